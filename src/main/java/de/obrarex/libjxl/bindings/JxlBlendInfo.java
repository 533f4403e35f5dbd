/*
 * Static helpers read and write a four-int native struct stored in a MemorySegment. A single group
 * layout defines the struct, and each field's layout and offset are taken from it by name when the
 * class initializes. All accessors share those cached values. The trailing methods use
 * layout().byteSize() to allocate, slice and reinterpret segments holding one struct or several.
 * Because nothing is kept per instance, the only requirement is a segment large enough and still
 * alive.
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
 * Accessors for a native struct with the int fields {@code blendmode}, {@code source},
 * {@code alpha} and {@code clamp}.
 */
public class JxlBlendInfo {

    JxlBlendInfo() {
        // Should not be called directly
    }

    /**
     * The four ints have no explicit padding between them. With a four-byte libjxl_h.C_INT, the
     * offsets are 0, 4, 8 and 12, and the size is 16. Keep this first among the statics, since the
     * field lookups below run in textual order and read it.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("blendmode"),
        libjxl_h.C_INT.withName("source"),
        libjxl_h.C_INT.withName("alpha"),
        libjxl_h.C_INT.withName("clamp")
    ).withName("$anon$330:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * select returns a general MemoryLayout, and the cast to OfInt holds because the element is an
     * int. Renaming the element without updating this string breaks class initialization.
     */
    private static final ValueLayout.OfInt blendmode$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("blendmode"));

    /**
     * Layout for field {@code blendmode}
     */
    public static final ValueLayout.OfInt blendmode$layout() {
        return blendmode$LAYOUT;
    }

    /**
     * The byte offset is resolved once. Under four-byte ints, blendmode sits at 0.
     */
    private static final long blendmode$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("blendmode"));

    /**
     * Offset for field {@code blendmode}
     */
    public static final long blendmode$offset() {
        return blendmode$OFFSET;
    }

    /**
     * Getter for field {@code blendmode}
     */
    public static int blendmode(MemorySegment struct) {
        // The read is bounds- and liveness-checked. A segment shorter than the field's end throws
        // IndexOutOfBoundsException rather than reading past it.
        return struct.get(blendmode$LAYOUT, blendmode$OFFSET);
    }

    /**
     * Setter for field {@code blendmode}
     */
    public static void blendmode(MemorySegment struct, int fieldValue) {
        // Any int is accepted and written without checks.
        struct.set(blendmode$LAYOUT, blendmode$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt source$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("source"));

    /**
     * Layout for field {@code source}
     */
    public static final ValueLayout.OfInt source$layout() {
        return source$LAYOUT;
    }

    private static final long source$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("source"));

    /**
     * Offset for field {@code source}
     */
    public static final long source$offset() {
        return source$OFFSET;
    }

    /**
     * Getter for field {@code source}
     */
    public static int source(MemorySegment struct) {
        return struct.get(source$LAYOUT, source$OFFSET);
    }

    /**
     * Setter for field {@code source}
     */
    public static void source(MemorySegment struct, int fieldValue) {
        struct.set(source$LAYOUT, source$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt alpha$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("alpha"));

    /**
     * Layout for field {@code alpha}
     */
    public static final ValueLayout.OfInt alpha$layout() {
        return alpha$LAYOUT;
    }

    private static final long alpha$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("alpha"));

    /**
     * Offset for field {@code alpha}
     */
    public static final long alpha$offset() {
        return alpha$OFFSET;
    }

    /**
     * Getter for field {@code alpha}
     */
    public static int alpha(MemorySegment struct) {
        return struct.get(alpha$LAYOUT, alpha$OFFSET);
    }

    /**
     * Setter for field {@code alpha}
     */
    public static void alpha(MemorySegment struct, int fieldValue) {
        struct.set(alpha$LAYOUT, alpha$OFFSET, fieldValue);
    }

    /**
     * The pattern matches the other fields. With four-byte ints, clamp is the last at offset 12
     * and ends the 16-byte struct.
     */
    private static final ValueLayout.OfInt clamp$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("clamp"));

    /**
     * Layout for field {@code clamp}
     */
    public static final ValueLayout.OfInt clamp$layout() {
        return clamp$LAYOUT;
    }

    private static final long clamp$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("clamp"));

    /**
     * Offset for field {@code clamp}
     */
    public static final long clamp$offset() {
        return clamp$OFFSET;
    }

    /**
     * Getter for field {@code clamp}
     */
    public static int clamp(MemorySegment struct) {
        return struct.get(clamp$LAYOUT, clamp$OFFSET);
    }

    /**
     * Setter for field {@code clamp}
     */
    public static void clamp(MemorySegment struct, int fieldValue) {
        struct.set(clamp$LAYOUT, clamp$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The slice begins at index times byteSize and continues to the end of array. Index 3 of
        // an 8-element, 16-byte array starts at 48 and spans 80 bytes. A negative or too-large
        // index throws.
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
        // The allocated segment has the struct's size and alignment, and its lifetime follows the
        // allocator.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // The sequence layout makes the segment elementCount times the struct size. A negative
        // count is rejected before allocation.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Uses a count of one, so the segment covers exactly one struct.
        return reinterpret(addr, 1L, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // This call relies on the restricted MemorySegment.reinterpret, which requires native
        // access. The new size is byteSize times elementCount, the segment lives until arena
        // closes, and cleanup then runs.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
