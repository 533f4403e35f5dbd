/*
 * Maps one native struct onto raw memory as a 104-byte block, given a 4-byte int and an 8-byte
 * double. At class load it builds a single struct layout and derives each field's layout and byte
 * offset from it, plus an element VarHandle for each 2-element double array, caching them all in
 * static finals. Scalar accessors read or write the segment at the cached offset. Array accessors
 * can return a view slice, copy 16 bytes in, or address one element through the VarHandle. A
 * caller first gets a segment from allocate, allocateArray, asSlice or reinterpret, then passes it
 * as the first argument to any accessor.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.SequenceLayout;
import java.lang.foreign.ValueLayout;
import java.lang.invoke.VarHandle;
import java.util.function.Consumer;

/**
 * No instance state exists: every accessor takes the struct segment as an argument, so one class
 * serves any number of native structs.
 */
public class JxlColorEncoding {

    JxlColorEncoding() {
        // Should not be called directly
    }

    /**
     * Members follow declaration order. structLayout rejects a member whose offset breaks its
     * alignment, so the 4-byte pads after primaries and transfer_function move the next doubles
     * onto 8-byte boundaries. The pad after rendering_intent rounds the size up to a multiple of
     * 8, which keeps array elements aligned. Resulting offsets: color_space 0, white_point 4,
     * white_point_xy 8, primaries 24, red 32, green 48, blue 64, transfer_function 80, gamma 88,
     * rendering_intent 96, for 104 bytes in total.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("color_space"),
        libjxl_h.C_INT.withName("white_point"),
        MemoryLayout.sequenceLayout(2, libjxl_h.C_DOUBLE).withName("white_point_xy"),
        libjxl_h.C_INT.withName("primaries"),
        MemoryLayout.paddingLayout(4),
        MemoryLayout.sequenceLayout(2, libjxl_h.C_DOUBLE).withName("primaries_red_xy"),
        MemoryLayout.sequenceLayout(2, libjxl_h.C_DOUBLE).withName("primaries_green_xy"),
        MemoryLayout.sequenceLayout(2, libjxl_h.C_DOUBLE).withName("primaries_blue_xy"),
        libjxl_h.C_INT.withName("transfer_function"),
        MemoryLayout.paddingLayout(4),
        libjxl_h.C_DOUBLE.withName("gamma"),
        libjxl_h.C_INT.withName("rendering_intent"),
        MemoryLayout.paddingLayout(4)
    ).withName("$anon$114:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        // Layouts are immutable, so one shared instance is returned. sizeof, asSlice, allocate,
        // allocateArray and reinterpret all take their sizes from it.
        return $LAYOUT;
    }

    /**
     * select resolves the member by name once, at class init. If a name here drifts from the one
     * in $LAYOUT, class loading fails, because select throws. The cast holds because that member
     * is C_INT.
     */
    private static final ValueLayout.OfInt color_space$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("color_space"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int color_space
     * }
     */
    public static final ValueLayout.OfInt color_space$layout() {
        return color_space$LAYOUT;
    }

    /**
     * byteOffset is computed once and reused by every access; it is 0 here because color_space is
     * the first member.
     */
    private static final long color_space$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("color_space"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int color_space
     * }
     */
    public static final long color_space$offset() {
        return color_space$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int color_space
     * }
     */
    public static int color_space(MemorySegment struct) {
        // Reads the 4 bytes at offset 0. This throws IndexOutOfBoundsException if the segment is
        // shorter than 4 bytes, and IllegalStateException if its arena is already closed.
        return struct.get(color_space$LAYOUT, color_space$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int color_space
     * }
     */
    public static void color_space(MemorySegment struct, int fieldValue) {
        // Writes only these 4 bytes and leaves neighbouring fields untouched; a read-only segment
        // makes this throw.
        struct.set(color_space$LAYOUT, color_space$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt white_point$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("white_point"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int white_point
     * }
     */
    public static final ValueLayout.OfInt white_point$layout() {
        return white_point$LAYOUT;
    }

    /**
     * Offset 4: it follows color_space directly, since two 4-byte ints need no padding between
     * them.
     */
    private static final long white_point$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("white_point"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int white_point
     * }
     */
    public static final long white_point$offset() {
        return white_point$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int white_point
     * }
     */
    public static int white_point(MemorySegment struct) {
        return struct.get(white_point$LAYOUT, white_point$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int white_point
     * }
     */
    public static void white_point(MemorySegment struct, int fieldValue) {
        struct.set(white_point$LAYOUT, white_point$OFFSET, fieldValue);
    }

    /**
     * Two doubles, 16 bytes. The cast holds because the member was built with sequenceLayout.
     */
    private static final SequenceLayout white_point_xy$LAYOUT = (SequenceLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("white_point_xy"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * double white_point_xy[2]
     * }
     */
    public static final SequenceLayout white_point_xy$layout() {
        return white_point_xy$LAYOUT;
    }

    /**
     * Offset 8: the two leading ints fill exactly 8 bytes, so the doubles are already aligned.
     */
    private static final long white_point_xy$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("white_point_xy"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * double white_point_xy[2]
     * }
     */
    public static final long white_point_xy$offset() {
        return white_point_xy$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * double white_point_xy[2]
     * }
     */
    public static MemorySegment white_point_xy(MemorySegment struct) {
        // Returns a view, not a copy. It covers bytes 8 to 23 and shares the struct's memory and
        // lifetime, so writes through it change the struct.
        return struct.asSlice(white_point_xy$OFFSET, white_point_xy$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * double white_point_xy[2]
     * }
     */
    public static void white_point_xy(MemorySegment struct, MemorySegment fieldValue) {
        // Copies exactly 16 bytes from the start of fieldValue into bytes 8 to 23. Extra bytes in
        // fieldValue are ignored; a source shorter than 16 bytes makes the copy throw
        // IndexOutOfBoundsException.
        MemorySegment.copy(fieldValue, 0L, struct, white_point_xy$OFFSET, white_point_xy$LAYOUT.byteSize());
    }

    /**
     * One entry because the array has one dimension; the entry is the element count, matching the
     * 2 in the layout.
     */
    private static long[] white_point_xy$DIMS = { 2 };

    /**
     * Dimensions for array field:
     * {@snippet lang=c :
     * double white_point_xy[2]
     * }
     */
    public static long[] white_point_xy$dimensions() {
        return white_point_xy$DIMS;
    }

    /**
     * The open sequenceElement path yields a handle with the coordinates (segment, base offset,
     * index). It adds index times 8 to the base offset passed at each call.
     */
    private static final VarHandle white_point_xy$ELEM_HANDLE = white_point_xy$LAYOUT.varHandle(MemoryLayout.PathElement.sequenceElement());

    /**
     * Indexed getter for field:
     * {@snippet lang=c :
     * double white_point_xy[2]
     * }
     */
    public static double white_point_xy(MemorySegment struct, long index0) {
        // Example: index0 = 1 reads the double at 8 + 1 * 8 = 16. Any index outside 0 to 1 throws
        // IndexOutOfBoundsException. The cast matches the handle's double type, which the
        // invocation requires.
        return (double)white_point_xy$ELEM_HANDLE.get(struct, white_point_xy$OFFSET, index0);
    }

    /**
     * Indexed setter for field:
     * {@snippet lang=c :
     * double white_point_xy[2]
     * }
     */
    public static void white_point_xy(MemorySegment struct, long index0, double fieldValue) {
        // Uses the same addressing as the indexed getter: writing index 1 stores at byte 16 and
        // leaves element 0 at byte 8 unchanged.
        white_point_xy$ELEM_HANDLE.set(struct, white_point_xy$OFFSET, index0, fieldValue);
    }

    private static final ValueLayout.OfInt primaries$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("primaries"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int primaries
     * }
     */
    public static final ValueLayout.OfInt primaries$layout() {
        return primaries$LAYOUT;
    }

    /**
     * Offset 24: white_point_xy ends there, and an int needs no extra padding.
     */
    private static final long primaries$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("primaries"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int primaries
     * }
     */
    public static final long primaries$offset() {
        return primaries$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int primaries
     * }
     */
    public static int primaries(MemorySegment struct) {
        return struct.get(primaries$LAYOUT, primaries$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int primaries
     * }
     */
    public static void primaries(MemorySegment struct, int fieldValue) {
        struct.set(primaries$LAYOUT, primaries$OFFSET, fieldValue);
    }

    private static final SequenceLayout primaries_red_xy$LAYOUT = (SequenceLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("primaries_red_xy"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * double primaries_red_xy[2]
     * }
     */
    public static final SequenceLayout primaries_red_xy$layout() {
        return primaries_red_xy$LAYOUT;
    }

    /**
     * Offset 32: primaries occupies bytes 24 to 27, and the 4-byte pad that follows lifts this
     * double array onto an 8-byte boundary.
     */
    private static final long primaries_red_xy$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("primaries_red_xy"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * double primaries_red_xy[2]
     * }
     */
    public static final long primaries_red_xy$offset() {
        return primaries_red_xy$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * double primaries_red_xy[2]
     * }
     */
    public static MemorySegment primaries_red_xy(MemorySegment struct) {
        // View of bytes 32 to 47 that shares the struct's memory; nothing is copied.
        return struct.asSlice(primaries_red_xy$OFFSET, primaries_red_xy$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * double primaries_red_xy[2]
     * }
     */
    public static void primaries_red_xy(MemorySegment struct, MemorySegment fieldValue) {
        // Overwrites bytes 32 to 47 from the first 16 bytes of fieldValue.
        MemorySegment.copy(fieldValue, 0L, struct, primaries_red_xy$OFFSET, primaries_red_xy$LAYOUT.byteSize());
    }

    private static long[] primaries_red_xy$DIMS = { 2 };

    /**
     * Dimensions for array field:
     * {@snippet lang=c :
     * double primaries_red_xy[2]
     * }
     */
    public static long[] primaries_red_xy$dimensions() {
        return primaries_red_xy$DIMS;
    }

    /**
     * Same shape as the white point handle; only the base offset passed at each call differs.
     */
    private static final VarHandle primaries_red_xy$ELEM_HANDLE = primaries_red_xy$LAYOUT.varHandle(MemoryLayout.PathElement.sequenceElement());

    /**
     * Indexed getter for field:
     * {@snippet lang=c :
     * double primaries_red_xy[2]
     * }
     */
    public static double primaries_red_xy(MemorySegment struct, long index0) {
        // Example: index0 = 1 reads byte 32 + 8 = 40.
        return (double)primaries_red_xy$ELEM_HANDLE.get(struct, primaries_red_xy$OFFSET, index0);
    }

    /**
     * Indexed setter for field:
     * {@snippet lang=c :
     * double primaries_red_xy[2]
     * }
     */
    public static void primaries_red_xy(MemorySegment struct, long index0, double fieldValue) {
        primaries_red_xy$ELEM_HANDLE.set(struct, primaries_red_xy$OFFSET, index0, fieldValue);
    }

    private static final SequenceLayout primaries_green_xy$LAYOUT = (SequenceLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("primaries_green_xy"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * double primaries_green_xy[2]
     * }
     */
    public static final SequenceLayout primaries_green_xy$layout() {
        return primaries_green_xy$LAYOUT;
    }

    /**
     * Offset 48, directly after the red pair's 16 bytes.
     */
    private static final long primaries_green_xy$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("primaries_green_xy"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * double primaries_green_xy[2]
     * }
     */
    public static final long primaries_green_xy$offset() {
        return primaries_green_xy$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * double primaries_green_xy[2]
     * }
     */
    public static MemorySegment primaries_green_xy(MemorySegment struct) {
        return struct.asSlice(primaries_green_xy$OFFSET, primaries_green_xy$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * double primaries_green_xy[2]
     * }
     */
    public static void primaries_green_xy(MemorySegment struct, MemorySegment fieldValue) {
        MemorySegment.copy(fieldValue, 0L, struct, primaries_green_xy$OFFSET, primaries_green_xy$LAYOUT.byteSize());
    }

    private static long[] primaries_green_xy$DIMS = { 2 };

    /**
     * Dimensions for array field:
     * {@snippet lang=c :
     * double primaries_green_xy[2]
     * }
     */
    public static long[] primaries_green_xy$dimensions() {
        return primaries_green_xy$DIMS;
    }

    private static final VarHandle primaries_green_xy$ELEM_HANDLE = primaries_green_xy$LAYOUT.varHandle(MemoryLayout.PathElement.sequenceElement());

    /**
     * Indexed getter for field:
     * {@snippet lang=c :
     * double primaries_green_xy[2]
     * }
     */
    public static double primaries_green_xy(MemorySegment struct, long index0) {
        // index0 = 0 reads byte 48 and index0 = 1 reads byte 56.
        return (double)primaries_green_xy$ELEM_HANDLE.get(struct, primaries_green_xy$OFFSET, index0);
    }

    /**
     * Indexed setter for field:
     * {@snippet lang=c :
     * double primaries_green_xy[2]
     * }
     */
    public static void primaries_green_xy(MemorySegment struct, long index0, double fieldValue) {
        primaries_green_xy$ELEM_HANDLE.set(struct, primaries_green_xy$OFFSET, index0, fieldValue);
    }

    private static final SequenceLayout primaries_blue_xy$LAYOUT = (SequenceLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("primaries_blue_xy"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * double primaries_blue_xy[2]
     * }
     */
    public static final SequenceLayout primaries_blue_xy$layout() {
        return primaries_blue_xy$LAYOUT;
    }

    /**
     * Offset 64, directly after the green pair.
     */
    private static final long primaries_blue_xy$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("primaries_blue_xy"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * double primaries_blue_xy[2]
     * }
     */
    public static final long primaries_blue_xy$offset() {
        return primaries_blue_xy$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * double primaries_blue_xy[2]
     * }
     */
    public static MemorySegment primaries_blue_xy(MemorySegment struct) {
        return struct.asSlice(primaries_blue_xy$OFFSET, primaries_blue_xy$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * double primaries_blue_xy[2]
     * }
     */
    public static void primaries_blue_xy(MemorySegment struct, MemorySegment fieldValue) {
        // Overwrites bytes 64 to 79 from the first 16 bytes of fieldValue.
        MemorySegment.copy(fieldValue, 0L, struct, primaries_blue_xy$OFFSET, primaries_blue_xy$LAYOUT.byteSize());
    }

    private static long[] primaries_blue_xy$DIMS = { 2 };

    /**
     * Dimensions for array field:
     * {@snippet lang=c :
     * double primaries_blue_xy[2]
     * }
     */
    public static long[] primaries_blue_xy$dimensions() {
        return primaries_blue_xy$DIMS;
    }

    private static final VarHandle primaries_blue_xy$ELEM_HANDLE = primaries_blue_xy$LAYOUT.varHandle(MemoryLayout.PathElement.sequenceElement());

    /**
     * Indexed getter for field:
     * {@snippet lang=c :
     * double primaries_blue_xy[2]
     * }
     */
    public static double primaries_blue_xy(MemorySegment struct, long index0) {
        // Example: index0 = 1 reads byte 64 + 8 = 72.
        return (double)primaries_blue_xy$ELEM_HANDLE.get(struct, primaries_blue_xy$OFFSET, index0);
    }

    /**
     * Indexed setter for field:
     * {@snippet lang=c :
     * double primaries_blue_xy[2]
     * }
     */
    public static void primaries_blue_xy(MemorySegment struct, long index0, double fieldValue) {
        primaries_blue_xy$ELEM_HANDLE.set(struct, primaries_blue_xy$OFFSET, index0, fieldValue);
    }

    private static final ValueLayout.OfInt transfer_function$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("transfer_function"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int transfer_function
     * }
     */
    public static final ValueLayout.OfInt transfer_function$layout() {
        return transfer_function$LAYOUT;
    }

    /**
     * Offset 80, directly after the blue pair ends.
     */
    private static final long transfer_function$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("transfer_function"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int transfer_function
     * }
     */
    public static final long transfer_function$offset() {
        return transfer_function$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int transfer_function
     * }
     */
    public static int transfer_function(MemorySegment struct) {
        return struct.get(transfer_function$LAYOUT, transfer_function$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int transfer_function
     * }
     */
    public static void transfer_function(MemorySegment struct, int fieldValue) {
        struct.set(transfer_function$LAYOUT, transfer_function$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfDouble gamma$LAYOUT = (ValueLayout.OfDouble)$LAYOUT.select(MemoryLayout.PathElement.groupElement("gamma"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * double gamma
     * }
     */
    public static final ValueLayout.OfDouble gamma$layout() {
        return gamma$LAYOUT;
    }

    /**
     * Offset 88: transfer_function fills bytes 80 to 83, and the 4-byte pad that follows aligns
     * this double.
     */
    private static final long gamma$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("gamma"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * double gamma
     * }
     */
    public static final long gamma$offset() {
        return gamma$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * double gamma
     * }
     */
    public static double gamma(MemorySegment struct) {
        // The OfDouble overload of get returns a double directly, so no cast is needed.
        return struct.get(gamma$LAYOUT, gamma$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * double gamma
     * }
     */
    public static void gamma(MemorySegment struct, double fieldValue) {
        struct.set(gamma$LAYOUT, gamma$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt rendering_intent$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("rendering_intent"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int rendering_intent
     * }
     */
    public static final ValueLayout.OfInt rendering_intent$layout() {
        return rendering_intent$LAYOUT;
    }

    /**
     * Offset 96. The int ends at 100, and the trailing pad brings the struct to 104 bytes.
     */
    private static final long rendering_intent$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("rendering_intent"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int rendering_intent
     * }
     */
    public static final long rendering_intent$offset() {
        return rendering_intent$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int rendering_intent
     * }
     */
    public static int rendering_intent(MemorySegment struct) {
        return struct.get(rendering_intent$LAYOUT, rendering_intent$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int rendering_intent
     * }
     */
    public static void rendering_intent(MemorySegment struct, int fieldValue) {
        struct.set(rendering_intent$LAYOUT, rendering_intent$OFFSET, fieldValue);
    }

    /**
     * {@snippet lang=c :
     * struct JxlColorEncoding
     * }
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The slice starts at 104 * index and runs to the end of array, not for just one struct.
        // Example: index 3 starts at byte 312. Index 0 returns the whole array, and an offset past
        // the end throws IndexOutOfBoundsException.
        return array.asSlice(layout().byteSize() * index);
    }

    /**
     * The size (in bytes) of this struct
     */
    public static long sizeof() { return layout().byteSize(); }

    /**
     * Allocate a segment of size {@code layout().byteSize()} using {@code allocator}
     */
    public static MemorySegment allocate(SegmentAllocator allocator) {
        // Size and alignment both come from the layout: 104 bytes, aligned to 8 bytes because the
        // widest members are doubles.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code layout().byteSize() * elementCount} using {@code allocator}
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // The elements are contiguous, so elementCount 3 gives 312 bytes. A negative count is
        // rejected by sequenceLayout before anything is allocated.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Delegates with a count of 1, giving a 104-byte segment.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize() * elementCount}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // reinterpret is a restricted method and needs native access enabled. It turns an address
        // that native code handed over, often as a zero-length segment, into one of 104 *
        // elementCount bytes whose lifetime is tied to arena; cleanup, if not null, runs when that
        // arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
