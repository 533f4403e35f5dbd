/*
 * Static helpers read and write a four-int native struct held in a MemorySegment, with every field
 * at a fixed offset within it. The struct layout is built once; each field's layout and byte
 * offset are derived from it by name when the class initializes, and every getter and setter
 * reuses those cached values. The helpers at the end size, allocate, slice and reinterpret
 * segments as single structs or arrays of them, and all of that arithmetic is based on
 * layout().byteSize(). No instance state exists, so calls can come in any order once the segment
 * is large enough and still open.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.ValueLayout;
import java.util.function.Consumer;

/**
 * Accessors for a native struct with the int fields {@code tps_numerator}, {@code tps_denominator},
 * {@code num_loops} and {@code have_timecodes}.
 */
public class JxlAnimationHeader {

    /**
     * The constructor is package-private and empty because every member is static; instances carry
     * nothing.
     */
    JxlAnimationHeader() {
        // Should not be called directly
    }

    /**
     * The fields appear in declaration order with no padding elements. If libjxl_h.C_INT is four
     * bytes, the offsets come out as 0, 4, 8 and 12, and the struct is 16 bytes. This must stay
     * the first static field, because static initializers run in textual order and each field's
     * select and byteOffset below reads $LAYOUT.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("tps_numerator"),
        libjxl_h.C_INT.withName("tps_denominator"),
        libjxl_h.C_INT.withName("num_loops"),
        libjxl_h.C_INT.withName("have_timecodes")
    ).withName("$anon$77:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * select looks the field up by its string name and returns a plain MemoryLayout, so the cast
     * must succeed. A misspelt name or a non-int element would fail during class initialization
     * and leave the whole class unusable.
     */
    private static final ValueLayout.OfInt tps_numerator$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("tps_numerator"));

    /**
     * Layout for field {@code tps_numerator}
     */
    public static final ValueLayout.OfInt tps_numerator$layout() {
        return tps_numerator$LAYOUT;
    }

    /**
     * The offset is computed once from the path, not on each access. With four-byte ints, this
     * field lies at offset 0.
     */
    private static final long tps_numerator$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("tps_numerator"));

    /**
     * Offset for field {@code tps_numerator}
     */
    public static final long tps_numerator$offset() {
        return tps_numerator$OFFSET;
    }

    /**
     * Getter for field {@code tps_numerator}
     */
    public static int tps_numerator(MemorySegment struct) {
        // The access is bounds-checked against the segment. A segment shorter than offset plus
        // four bytes throws IndexOutOfBoundsException, and one whose arena is closed throws
        // IllegalStateException.
        return struct.get(tps_numerator$LAYOUT, tps_numerator$OFFSET);
    }

    /**
     * Setter for field {@code tps_numerator}
     */
    public static void tps_numerator(MemorySegment struct, int fieldValue) {
        // The value is written in place with no range check, so any int is stored as is.
        struct.set(tps_numerator$LAYOUT, tps_numerator$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt tps_denominator$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("tps_denominator"));

    /**
     * Layout for field {@code tps_denominator}
     */
    public static final ValueLayout.OfInt tps_denominator$layout() {
        return tps_denominator$LAYOUT;
    }

    private static final long tps_denominator$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("tps_denominator"));

    /**
     * Offset for field {@code tps_denominator}
     */
    public static final long tps_denominator$offset() {
        return tps_denominator$OFFSET;
    }

    /**
     * Getter for field {@code tps_denominator}
     */
    public static int tps_denominator(MemorySegment struct) {
        return struct.get(tps_denominator$LAYOUT, tps_denominator$OFFSET);
    }

    /**
     * Setter for field {@code tps_denominator}
     */
    public static void tps_denominator(MemorySegment struct, int fieldValue) {
        struct.set(tps_denominator$LAYOUT, tps_denominator$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt num_loops$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("num_loops"));

    /**
     * Layout for field {@code num_loops}
     */
    public static final ValueLayout.OfInt num_loops$layout() {
        return num_loops$LAYOUT;
    }

    private static final long num_loops$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("num_loops"));

    /**
     * Offset for field {@code num_loops}
     */
    public static final long num_loops$offset() {
        return num_loops$OFFSET;
    }

    /**
     * Getter for field {@code num_loops}
     */
    public static int num_loops(MemorySegment struct) {
        return struct.get(num_loops$LAYOUT, num_loops$OFFSET);
    }

    /**
     * Setter for field {@code num_loops}
     */
    public static void num_loops(MemorySegment struct, int fieldValue) {
        struct.set(num_loops$LAYOUT, num_loops$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt have_timecodes$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("have_timecodes"));

    /**
     * Layout for field {@code have_timecodes}
     */
    public static final ValueLayout.OfInt have_timecodes$layout() {
        return have_timecodes$LAYOUT;
    }

    private static final long have_timecodes$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("have_timecodes"));

    /**
     * Offset for field {@code have_timecodes}
     */
    public static final long have_timecodes$offset() {
        return have_timecodes$OFFSET;
    }

    /**
     * Getter for field {@code have_timecodes}
     */
    public static int have_timecodes(MemorySegment struct) {
        return struct.get(have_timecodes$LAYOUT, have_timecodes$OFFSET);
    }

    /**
     * Setter for field {@code have_timecodes}
     */
    public static void have_timecodes(MemorySegment struct, int fieldValue) {
        struct.set(have_timecodes$LAYOUT, have_timecodes$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The offset is byteSize times index, and the slice runs from there to the end of array,
        // not just one struct. For example, index 2 of five 16-byte structs starts at byte 32 and
        // spans 48 bytes. An index past the end throws.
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
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // A negative elementCount is rejected by sequenceLayout before anything is allocated.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Delegates with a count of one, so the result covers exactly one struct.
        return reinterpret(addr, 1L, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // MemorySegment.reinterpret is a restricted method, so native access must be enabled for
        // the caller. The returned segment lives as long as arena, and cleanup runs when that
        // arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
