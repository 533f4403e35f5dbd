/*
 * Maps a native struct of four 32-bit ints followed by an embedded JxlLayerInfo struct onto static
 * accessors over foreign memory. Each accessor takes the struct's MemorySegment as its first
 * argument, and the class keeps no state besides layout constants built once at class load. Each
 * int field has a layout, a fixed byte offset and a getter/setter pair that read or write at that
 * offset. The nested struct is handed out as a slice or filled by a byte copy. The allocation,
 * slicing and reinterpret helpers size everything from layout().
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
 * Accessors for the native {@code JxlFrameHeader} struct.
 */
public class JxlFrameHeader {

    JxlFrameHeader() {
        // Should not be called directly
    }

    /**
     * Four 4-byte ints fill bytes 0 to 15, so layer_info starts at 16 with no padding, which is
     * why the hard-coded offsets below are 0, 4, 8, 12 and 16; reordering or retyping members here
     * means changing those constants too.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("duration"),
        libjxl_h.C_INT.withName("timecode"),
        libjxl_h.C_INT.withName("name_length"),
        libjxl_h.C_INT.withName("is_last"),
        JxlLayerInfo.layout().withName("layer_info")
    ).withName("$anon$391:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * Looked up by member name at class load; a name that matches no member makes select throw, so
     * class initialization fails.
     */
    private static final ValueLayout.OfInt duration$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("duration"));

    /**
     * Layout for field {@code duration}
     */
    public static final ValueLayout.OfInt duration$layout() {
        return duration$LAYOUT;
    }

    private static final long duration$OFFSET = 0;

    /**
     * Offset for field {@code duration}
     */
    public static final long duration$offset() {
        return duration$OFFSET;
    }

    /**
     * Getter for field {@code duration}
     */
    public static int duration(MemorySegment struct) {
        // Reads 4 bytes at offset 0; a segment shorter than that raises IndexOutOfBoundsException,
        // and a closed or misaligned segment also fails.
        return struct.get(duration$LAYOUT, duration$OFFSET);
    }

    /**
     * Setter for field {@code duration}
     */
    public static void duration(MemorySegment struct, int fieldValue) {
        struct.set(duration$LAYOUT, duration$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt timecode$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("timecode"));

    /**
     * Layout for field {@code timecode}
     */
    public static final ValueLayout.OfInt timecode$layout() {
        return timecode$LAYOUT;
    }

    private static final long timecode$OFFSET = 4;

    /**
     * Offset for field {@code timecode}
     */
    public static final long timecode$offset() {
        return timecode$OFFSET;
    }

    /**
     * Getter for field {@code timecode}
     */
    public static int timecode(MemorySegment struct) {
        return struct.get(timecode$LAYOUT, timecode$OFFSET);
    }

    /**
     * Setter for field {@code timecode}
     */
    public static void timecode(MemorySegment struct, int fieldValue) {
        struct.set(timecode$LAYOUT, timecode$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt name_length$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("name_length"));

    /**
     * Layout for field {@code name_length}
     */
    public static final ValueLayout.OfInt name_length$layout() {
        return name_length$LAYOUT;
    }

    private static final long name_length$OFFSET = 8;

    /**
     * Offset for field {@code name_length}
     */
    public static final long name_length$offset() {
        return name_length$OFFSET;
    }

    /**
     * Getter for field {@code name_length}
     */
    public static int name_length(MemorySegment struct) {
        return struct.get(name_length$LAYOUT, name_length$OFFSET);
    }

    /**
     * Setter for field {@code name_length}
     */
    public static void name_length(MemorySegment struct, int fieldValue) {
        struct.set(name_length$LAYOUT, name_length$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt is_last$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("is_last"));

    /**
     * Layout for field {@code is_last}
     */
    public static final ValueLayout.OfInt is_last$layout() {
        return is_last$LAYOUT;
    }

    private static final long is_last$OFFSET = 12;

    /**
     * Offset for field {@code is_last}
     */
    public static final long is_last$offset() {
        return is_last$OFFSET;
    }

    /**
     * Getter for field {@code is_last}
     */
    public static int is_last(MemorySegment struct) {
        return struct.get(is_last$LAYOUT, is_last$OFFSET);
    }

    /**
     * Setter for field {@code is_last}
     */
    public static void is_last(MemorySegment struct, int fieldValue) {
        struct.set(is_last$LAYOUT, is_last$OFFSET, fieldValue);
    }

    private static final GroupLayout layer_info$LAYOUT = (GroupLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("layer_info"));

    /**
     * Layout for field {@code layer_info}
     */
    public static final GroupLayout layer_info$layout() {
        return layer_info$LAYOUT;
    }

    private static final long layer_info$OFFSET = 16;

    /**
     * Offset for field {@code layer_info}
     */
    public static final long layer_info$offset() {
        return layer_info$OFFSET;
    }

    /**
     * Getter for field {@code layer_info}
     */
    public static MemorySegment layer_info(MemorySegment struct) {
        // Returns a view, not a copy: writes through the slice change the parent struct, and the
        // slice is valid only while the parent segment's scope is alive.
        return struct.asSlice(layer_info$OFFSET, layer_info$LAYOUT.byteSize());
    }

    /**
     * Setter for field {@code layer_info}
     */
    public static void layer_info(MemorySegment struct, MemorySegment fieldValue) {
        // Copies exactly layer_info's byte size from the start of fieldValue; a shorter source
        // throws IndexOutOfBoundsException and any extra bytes are ignored.
        MemorySegment.copy(fieldValue, 0L, struct, layer_info$OFFSET, layer_info$LAYOUT.byteSize());
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // Only the start offset is passed, so the slice runs from element index to the end of
        // array rather than covering one element; for index 2 it starts 2 * sizeof() bytes in, and
        // an index past the end throws IndexOutOfBoundsException.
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
        // A negative elementCount, or one whose total byte size overflows a long, makes
        // sequenceLayout throw IllegalArgumentException before anything is allocated.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // Only changes the size and lifetime the JVM assumes for addr, without checking that
        // native memory of that size exists; reinterpret is a restricted method, so native access
        // must be enabled for the calling module. With elementCount 4 the view spans 4 * sizeof()
        // bytes and becomes invalid when arena closes, at which point cleanup runs if it is not
        // null.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
