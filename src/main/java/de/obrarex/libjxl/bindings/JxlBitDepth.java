/*
 * Static helpers read and write a three-int native struct in a MemorySegment. The field layouts
 * and byte offsets are derived once from the group layout at class initialization, and each getter
 * and setter uses them directly. The remaining methods size, allocate, slice and reinterpret
 * segments as one struct or an array of structs, always multiplying by layout().byteSize().
 * Nothing is held per instance, so each call depends only on the segment passed in.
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
 * Accessors for a native struct with the int fields {@code type}, {@code bits_per_sample}
 * and {@code exponent_bits_per_sample}.
 */
public class JxlBitDepth {

    JxlBitDepth() {
        // Should not be called directly
    }

    /**
     * The fields are laid out in order. With a four-byte libjxl_h.C_INT, the offsets are 0, 4 and
     * 8, and the size is 12. The later static fields read this one during initialization, so it
     * has to stay above them.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("type"),
        libjxl_h.C_INT.withName("bits_per_sample"),
        libjxl_h.C_INT.withName("exponent_bits_per_sample")
    ).withName("$anon$133:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * The cast on select's result only works while the named element is an int layout. A wrong
     * name fails class initialization.
     */
    private static final ValueLayout.OfInt type$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("type"));

    /**
     * Layout for field {@code type}
     */
    public static final ValueLayout.OfInt type$layout() {
        return type$LAYOUT;
    }

    /**
     * The offset is cached, so accessors skip the path lookup on every call.
     */
    private static final long type$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("type"));

    /**
     * Offset for field {@code type}
     */
    public static final long type$offset() {
        return type$OFFSET;
    }

    /**
     * Getter for field {@code type}
     */
    public static int type(MemorySegment struct) {
        // A segment too short to hold the field, or one from a closed arena, makes this get throw
        // instead of reading.
        return struct.get(type$LAYOUT, type$OFFSET);
    }

    /**
     * Setter for field {@code type}
     */
    public static void type(MemorySegment struct, int fieldValue) {
        // The int is stored unchanged, and no validation happens here.
        struct.set(type$LAYOUT, type$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt bits_per_sample$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("bits_per_sample"));

    /**
     * Layout for field {@code bits_per_sample}
     */
    public static final ValueLayout.OfInt bits_per_sample$layout() {
        return bits_per_sample$LAYOUT;
    }

    private static final long bits_per_sample$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("bits_per_sample"));

    /**
     * Offset for field {@code bits_per_sample}
     */
    public static final long bits_per_sample$offset() {
        return bits_per_sample$OFFSET;
    }

    /**
     * Getter for field {@code bits_per_sample}
     */
    public static int bits_per_sample(MemorySegment struct) {
        return struct.get(bits_per_sample$LAYOUT, bits_per_sample$OFFSET);
    }

    /**
     * Setter for field {@code bits_per_sample}
     */
    public static void bits_per_sample(MemorySegment struct, int fieldValue) {
        struct.set(bits_per_sample$LAYOUT, bits_per_sample$OFFSET, fieldValue);
    }

    /**
     * The pattern is the same as for the other two fields. With four-byte ints, this one is last
     * at offset 8.
     */
    private static final ValueLayout.OfInt exponent_bits_per_sample$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("exponent_bits_per_sample"));

    /**
     * Layout for field {@code exponent_bits_per_sample}
     */
    public static final ValueLayout.OfInt exponent_bits_per_sample$layout() {
        return exponent_bits_per_sample$LAYOUT;
    }

    private static final long exponent_bits_per_sample$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("exponent_bits_per_sample"));

    /**
     * Offset for field {@code exponent_bits_per_sample}
     */
    public static final long exponent_bits_per_sample$offset() {
        return exponent_bits_per_sample$OFFSET;
    }

    /**
     * Getter for field {@code exponent_bits_per_sample}
     */
    public static int exponent_bits_per_sample(MemorySegment struct) {
        return struct.get(exponent_bits_per_sample$LAYOUT, exponent_bits_per_sample$OFFSET);
    }

    /**
     * Setter for field {@code exponent_bits_per_sample}
     */
    public static void exponent_bits_per_sample(MemorySegment struct, int fieldValue) {
        struct.set(exponent_bits_per_sample$LAYOUT, exponent_bits_per_sample$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The slice starts at index times byteSize and extends to the end of array. Index 1 in a
        // four-element, 12-byte array gives offset 12 and a 36-byte slice.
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
        // The allocator receives a sequence layout, so the segment is elementCount times 12 bytes
        // with four-byte ints, aligned like one struct. A negative count is rejected.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        return reinterpret(addr, 1L, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // The size is the element count times byteSize, with no overflow check here.
        // Reinterpreting is restricted and needs native access enabled. The result is bound to
        // arena, whose closing triggers cleanup.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
