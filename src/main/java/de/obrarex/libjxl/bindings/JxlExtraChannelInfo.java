/*
 * Maps the native JxlExtraChannelInfo struct onto a memory layout, so that Java code can read and
 * write its fields inside a MemorySegment through static accessors. Layouts and byte offsets are
 * computed once from the struct layout at class initialization. Every getter and setter works on a
 * segment the caller supplies, either allocated here or reinterpreted from a native address.
 * Scalar fields are accessed directly by value layout and offset. The four-float spot_color array
 * has three kinds of access: a slice view, a bulk-copy setter and per-element accessors built on
 * an indexed VarHandle. Unsigned C fields are exposed as signed Java int values.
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
 * {@snippet lang = c :
 * typedef struct JxlExtraChannelInfo {
 *     int type;
 *     uint32_t bits_per_sample;
 *     uint32_t exponent_bits_per_sample;
 *     uint32_t dim_shift;
 *     uint32_t name_length;
 *     JxlBool alpha_premultiplied;
 *     float spot_color[4];
 *     uint32_t cfa_channel;
 * } JxlExtraChannelInfo;
 * }
 */
public class JxlExtraChannelInfo {

    JxlExtraChannelInfo() {
        // Should not be called directly
    }

    /**
     * With 4-byte int and float, the six leading ints take offsets 0 through 20, spot_color
     * occupies bytes 24 to 39 and cfa_channel sits at 40, for a 44-byte struct. Every member is
     * 4-byte aligned, so no padding is inserted. All offsets below are derived from this layout by
     * name, so member order here must match the C declaration.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("type"),
        libjxl_h.C_INT.withName("bits_per_sample"),
        libjxl_h.C_INT.withName("exponent_bits_per_sample"),
        libjxl_h.C_INT.withName("dim_shift"),
        libjxl_h.C_INT.withName("name_length"),
        libjxl_h.C_INT.withName("alpha_premultiplied"),
        MemoryLayout.sequenceLayout(4, libjxl_h.C_FLOAT).withName("spot_color"),
        libjxl_h.C_INT.withName("cfa_channel")
    ).withName("$anon$265:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    private static final ValueLayout.OfInt type$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("type"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * int type
     * }
     */
    public static final ValueLayout.OfInt type$layout() {
        return type$LAYOUT;
    }

    /**
     * As the first member, type sits at offset 0.
     */
    private static final long type$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("type"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * int type
     * }
     */
    public static final long type$offset() {
        return type$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * int type
     * }
     */
    public static int type(MemorySegment struct) {
        // Reads a 32-bit int at the field's offset; struct must be large enough, or the access
        // throws IndexOutOfBoundsException.
        return struct.get(type$LAYOUT, type$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * int type
     * }
     */
    public static void type(MemorySegment struct, int fieldValue) {
        struct.set(type$LAYOUT, type$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt bits_per_sample$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("bits_per_sample"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * uint32_t bits_per_sample
     * }
     */
    public static final ValueLayout.OfInt bits_per_sample$layout() {
        return bits_per_sample$LAYOUT;
    }

    private static final long bits_per_sample$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("bits_per_sample"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * uint32_t bits_per_sample
     * }
     */
    public static final long bits_per_sample$offset() {
        return bits_per_sample$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * uint32_t bits_per_sample
     * }
     */
    public static int bits_per_sample(MemorySegment struct) {
        // A uint32_t is read into a signed int, so a stored 3000000000 comes back as -1294967296.
        // Integer.toUnsignedLong recovers the unsigned value.
        return struct.get(bits_per_sample$LAYOUT, bits_per_sample$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * uint32_t bits_per_sample
     * }
     */
    public static void bits_per_sample(MemorySegment struct, int fieldValue) {
        // The low 32 bits are written as they are, so unsigned values above Integer.MAX_VALUE are
        // passed as their negative int equivalents, for example (int) 3000000000L.
        struct.set(bits_per_sample$LAYOUT, bits_per_sample$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt exponent_bits_per_sample$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("exponent_bits_per_sample"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * uint32_t exponent_bits_per_sample
     * }
     */
    public static final ValueLayout.OfInt exponent_bits_per_sample$layout() {
        return exponent_bits_per_sample$LAYOUT;
    }

    private static final long exponent_bits_per_sample$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("exponent_bits_per_sample"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * uint32_t exponent_bits_per_sample
     * }
     */
    public static final long exponent_bits_per_sample$offset() {
        return exponent_bits_per_sample$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * uint32_t exponent_bits_per_sample
     * }
     */
    public static int exponent_bits_per_sample(MemorySegment struct) {
        // Same unsigned-as-signed reading as bits_per_sample.
        return struct.get(exponent_bits_per_sample$LAYOUT, exponent_bits_per_sample$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * uint32_t exponent_bits_per_sample
     * }
     */
    public static void exponent_bits_per_sample(MemorySegment struct, int fieldValue) {
        struct.set(exponent_bits_per_sample$LAYOUT, exponent_bits_per_sample$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt dim_shift$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("dim_shift"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * uint32_t dim_shift
     * }
     */
    public static final ValueLayout.OfInt dim_shift$layout() {
        return dim_shift$LAYOUT;
    }

    private static final long dim_shift$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("dim_shift"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * uint32_t dim_shift
     * }
     */
    public static final long dim_shift$offset() {
        return dim_shift$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * uint32_t dim_shift
     * }
     */
    public static int dim_shift(MemorySegment struct) {
        // Same unsigned-as-signed reading as bits_per_sample.
        return struct.get(dim_shift$LAYOUT, dim_shift$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * uint32_t dim_shift
     * }
     */
    public static void dim_shift(MemorySegment struct, int fieldValue) {
        struct.set(dim_shift$LAYOUT, dim_shift$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt name_length$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("name_length"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * uint32_t name_length
     * }
     */
    public static final ValueLayout.OfInt name_length$layout() {
        return name_length$LAYOUT;
    }

    private static final long name_length$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("name_length"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * uint32_t name_length
     * }
     */
    public static final long name_length$offset() {
        return name_length$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * uint32_t name_length
     * }
     */
    public static int name_length(MemorySegment struct) {
        // Same unsigned-as-signed reading as bits_per_sample.
        return struct.get(name_length$LAYOUT, name_length$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * uint32_t name_length
     * }
     */
    public static void name_length(MemorySegment struct, int fieldValue) {
        struct.set(name_length$LAYOUT, name_length$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt alpha_premultiplied$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("alpha_premultiplied"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * JxlBool alpha_premultiplied
     * }
     */
    public static final ValueLayout.OfInt alpha_premultiplied$layout() {
        return alpha_premultiplied$LAYOUT;
    }

    private static final long alpha_premultiplied$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("alpha_premultiplied"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * JxlBool alpha_premultiplied
     * }
     */
    public static final long alpha_premultiplied$offset() {
        return alpha_premultiplied$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * JxlBool alpha_premultiplied
     * }
     */
    public static int alpha_premultiplied(MemorySegment struct) {
        // JxlBool is carried as a plain int here and returned as stored, with no conversion to
        // boolean.
        return struct.get(alpha_premultiplied$LAYOUT, alpha_premultiplied$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * JxlBool alpha_premultiplied
     * }
     */
    public static void alpha_premultiplied(MemorySegment struct, int fieldValue) {
        struct.set(alpha_premultiplied$LAYOUT, alpha_premultiplied$OFFSET, fieldValue);
    }

    private static final SequenceLayout spot_color$LAYOUT = (SequenceLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("spot_color"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * float spot_color[4]
     * }
     */
    public static final SequenceLayout spot_color$layout() {
        return spot_color$LAYOUT;
    }

    /**
     * The array starts right after the six ints, at byte 24 with 4-byte ints.
     */
    private static final long spot_color$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("spot_color"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * float spot_color[4]
     * }
     */
    public static final long spot_color$offset() {
        return spot_color$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * float spot_color[4]
     * }
     */
    public static MemorySegment spot_color(MemorySegment struct) {
        // Returns a view rather than a copy: writes through the returned 16-byte slice change the
        // struct itself, and the slice is valid only while struct's memory is.
        return struct.asSlice(spot_color$OFFSET, spot_color$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * float spot_color[4]
     * }
     */
    public static void spot_color(MemorySegment struct, MemorySegment fieldValue) {
        // Copies exactly spot_color's byte size, 4 floats or 16 bytes, from the start of
        // fieldValue. A shorter fieldValue makes the copy throw, and any extra bytes are ignored.
        MemorySegment.copy(fieldValue, 0L, struct, spot_color$OFFSET, spot_color$LAYOUT.byteSize());
    }

    /**
     * Holds the single dimension, 4; spot_color$dimensions hands out this same array instance on
     * every call.
     */
    private static long[] spot_color$DIMS = { 4 };

    /**
     * Dimensions for array field:
     * {@snippet lang = c :
     * float spot_color[4]
     * }
     */
    public static long[] spot_color$dimensions() {
        return spot_color$DIMS;
    }

    /**
     * The handle's coordinates are (segment, base offset, element index). The accessors below pass
     * spot_color$OFFSET as the base and use the index to pick one of the four floats.
     */
    private static final VarHandle spot_color$ELEM_HANDLE = spot_color$LAYOUT.varHandle(MemoryLayout.PathElement.sequenceElement());

    /**
     * Indexed getter for field:
     * {@snippet lang = c :
     * float spot_color[4]
     * }
     */
    public static float spot_color(MemorySegment struct, long index0) {
        // Element i is read at spot_color$OFFSET + 4 * i, so index 2 reads bytes 32 to 35. An
        // index outside 0 to 3 throws IndexOutOfBoundsException. The cast gives the
        // signature-polymorphic get its float return type.
        return (float)spot_color$ELEM_HANDLE.get(struct, spot_color$OFFSET, index0);
    }

    /**
     * Indexed setter for field:
     * {@snippet lang = c :
     * float spot_color[4]
     * }
     */
    public static void spot_color(MemorySegment struct, long index0, float fieldValue) {
        // Same index rule as the getter: the value is written into the struct's own memory at
        // spot_color$OFFSET + 4 * index0.
        spot_color$ELEM_HANDLE.set(struct, spot_color$OFFSET, index0, fieldValue);
    }

    private static final ValueLayout.OfInt cfa_channel$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("cfa_channel"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * uint32_t cfa_channel
     * }
     */
    public static final ValueLayout.OfInt cfa_channel$layout() {
        return cfa_channel$LAYOUT;
    }

    /**
     * Follows spot_color, at byte 40 with 4-byte members.
     */
    private static final long cfa_channel$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("cfa_channel"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * uint32_t cfa_channel
     * }
     */
    public static final long cfa_channel$offset() {
        return cfa_channel$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * uint32_t cfa_channel
     * }
     */
    public static int cfa_channel(MemorySegment struct) {
        // Same unsigned-as-signed reading as bits_per_sample.
        return struct.get(cfa_channel$LAYOUT, cfa_channel$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * uint32_t cfa_channel
     * }
     */
    public static void cfa_channel(MemorySegment struct, int fieldValue) {
        struct.set(cfa_channel$LAYOUT, cfa_channel$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The slice runs from element index to the end of array, so with the 44-byte layout index
        // 3 starts at byte 132. A negative index, or an offset past array's size, throws
        // IndexOutOfBoundsException.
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
        // When allocator is an Arena, the struct starts zero-filled, so every field and all four
        // spot_color entries read as zero.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // A negative elementCount, or a total size that overflows a long, is rejected before
        // anything is allocated.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // One-element form of the method below.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // reinterpret is a restricted method that trusts the size, so addr must point to
        // elementCount whole structs; for example, 3 structs means 132 bytes. The result is bound
        // to arena, and cleanup may be null.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
