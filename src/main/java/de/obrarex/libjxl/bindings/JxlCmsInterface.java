/*
 * Maps a native struct of eight pointer fields onto Java segments, with a static getter and setter
 * for each field at an offset worked out once from the layout. Unlike JxlChunkedFrameInputSource,
 * it has no nested call helpers, so callers only read or store raw addresses, and calling one
 * needs a downcall built elsewhere. A struct is either allocated in Java with allocate or mapped
 * from a native address with reinterpret. The accessors then work on that segment in place.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.AddressLayout;
import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.util.function.Consumer;

/**
 * Has only static members; the package-private constructor keeps code outside the package from
 * creating instances.
 */
public class JxlCmsInterface {

    JxlCmsInterface() {
        // Should not be called directly
    }

    /**
     * Eight pointers in declared order: with 8-byte pointers, set_fields_data is at 0, init at 24
     * and destroy at 56, making 64 bytes. The name given to the layout is only a label and does
     * not change size or offsets.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_POINTER.withName("set_fields_data"),
        libjxl_h.C_POINTER.withName("set_fields_from_icc"),
        libjxl_h.C_POINTER.withName("init_data"),
        libjxl_h.C_POINTER.withName("init"),
        libjxl_h.C_POINTER.withName("get_src_buf"),
        libjxl_h.C_POINTER.withName("get_dst_buf"),
        libjxl_h.C_POINTER.withName("run"),
        libjxl_h.C_POINTER.withName("destroy")
    ).withName("$anon$227:9");
    public static final GroupLayout layout() {
        return $LAYOUT;
    }
    /**
     * Selecting by name throws during class initialization if the name is missing, so field names
     * here must match the struct layout.
     */
    private static final AddressLayout set_fields_data$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("set_fields_data"));
    public static final AddressLayout set_fields_data$layout() {
        return set_fields_data$LAYOUT;
    }
    private static final long set_fields_data$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("set_fields_data"));
    public static final long set_fields_data$offset() {
        return set_fields_data$OFFSET;
    }
    /**
     * Returns only the stored address; no C signature is kept for it, so the caller must supply
     * the right descriptor before calling it.
     */
    public static MemorySegment set_fields_data(MemorySegment struct) {
        return struct.get(set_fields_data$LAYOUT, set_fields_data$OFFSET);
    }
    /**
     * Storing an upcall stub's address here keeps no link to that stub's arena, so the arena must
     * stay open while native code may read this field.
     */
    public static void set_fields_data(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(set_fields_data$LAYOUT, set_fields_data$OFFSET, fieldValue);
    }

    private static final AddressLayout set_fields_from_icc$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("set_fields_from_icc"));
    public static final AddressLayout set_fields_from_icc$layout() {
        return set_fields_from_icc$LAYOUT;
    }
    private static final long set_fields_from_icc$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("set_fields_from_icc"));
    public static final long set_fields_from_icc$offset() {
        return set_fields_from_icc$OFFSET;
    }
    public static MemorySegment set_fields_from_icc(MemorySegment struct) {
        return struct.get(set_fields_from_icc$LAYOUT, set_fields_from_icc$OFFSET);
    }
    public static void set_fields_from_icc(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(set_fields_from_icc$LAYOUT, set_fields_from_icc$OFFSET, fieldValue);
    }

    private static final AddressLayout init_data$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("init_data"));
    public static final AddressLayout init_data$layout() {
        return init_data$LAYOUT;
    }
    private static final long init_data$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("init_data"));
    public static final long init_data$offset() {
        return init_data$OFFSET;
    }
    /**
     * Reads the third pointer field, at offset 16 with 8-byte pointers.
     */
    public static MemorySegment init_data(MemorySegment struct) {
        return struct.get(init_data$LAYOUT, init_data$OFFSET);
    }
    public static void init_data(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(init_data$LAYOUT, init_data$OFFSET, fieldValue);
    }

    private static final AddressLayout init$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("init"));
    public static final AddressLayout init$layout() {
        return init$LAYOUT;
    }
    private static final long init$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("init"));
    public static final long init$offset() {
        return init$OFFSET;
    }
    /**
     * A static accessor called init; it only reads the field and runs nothing.
     */
    public static MemorySegment init(MemorySegment struct) {
        return struct.get(init$LAYOUT, init$OFFSET);
    }
    public static void init(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(init$LAYOUT, init$OFFSET, fieldValue);
    }

    private static final AddressLayout get_src_buf$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("get_src_buf"));
    public static final AddressLayout get_src_buf$layout() {
        return get_src_buf$LAYOUT;
    }
    private static final long get_src_buf$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("get_src_buf"));
    public static final long get_src_buf$offset() {
        return get_src_buf$OFFSET;
    }
    /**
     * Reads get_src_buf as a plain address; get_dst_buf below has the same form, 8 bytes further
     * on with 8-byte pointers.
     */
    public static MemorySegment get_src_buf(MemorySegment struct) {
        return struct.get(get_src_buf$LAYOUT, get_src_buf$OFFSET);
    }
    public static void get_src_buf(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(get_src_buf$LAYOUT, get_src_buf$OFFSET, fieldValue);
    }

    private static final AddressLayout get_dst_buf$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("get_dst_buf"));
    public static final AddressLayout get_dst_buf$layout() {
        return get_dst_buf$LAYOUT;
    }
    private static final long get_dst_buf$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("get_dst_buf"));
    public static final long get_dst_buf$offset() {
        return get_dst_buf$OFFSET;
    }
    public static MemorySegment get_dst_buf(MemorySegment struct) {
        return struct.get(get_dst_buf$LAYOUT, get_dst_buf$OFFSET);
    }
    public static void get_dst_buf(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(get_dst_buf$LAYOUT, get_dst_buf$OFFSET, fieldValue);
    }

    private static final AddressLayout run$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("run"));
    public static final AddressLayout run$layout() {
        return run$LAYOUT;
    }
    private static final long run$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("run"));
    public static final long run$offset() {
        return run$OFFSET;
    }
    /**
     * Reads the run pointer; calling it needs a separate downcall handle with the matching
     * descriptor.
     */
    public static MemorySegment run(MemorySegment struct) {
        return struct.get(run$LAYOUT, run$OFFSET);
    }
    public static void run(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(run$LAYOUT, run$OFFSET, fieldValue);
    }

    private static final AddressLayout destroy$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("destroy"));
    public static final AddressLayout destroy$layout() {
        return destroy$LAYOUT;
    }
    private static final long destroy$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("destroy"));
    public static final long destroy$offset() {
        return destroy$OFFSET;
    }
    public static MemorySegment destroy(MemorySegment struct) {
        return struct.get(destroy$LAYOUT, destroy$OFFSET);
    }
    /**
     * Writes the last field, at offset 56 with 8-byte pointers; struct must cover all 64 bytes.
     */
    public static void destroy(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(destroy$LAYOUT, destroy$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the struct layout at the {@code index} element.
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // With a 64-byte struct, index 2 starts at byte 128. The slice reaches the end of array,
        // and an index past the end throws IndexOutOfBoundsException.
        return array.asSlice(layout().byteSize() * index);
    }
    public static long sizeof() { return layout().byteSize(); }
    public static MemorySegment allocate(SegmentAllocator allocator) { return allocator.allocate(layout()); }
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // Allocates elementCount contiguous structs; for example, 3 gives 192 bytes with 8-byte
        // pointers. A negative count makes sequenceLayout throw.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} to the size of this layout. Useful to map foreign pointers to this layout.
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Delegates with a count of one.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} to the combined size of {@code elementCount} individual elements of this layout.
     * Useful to map foreign pointers to this layout.
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // reinterpret is a restricted method that needs native access enabled. Size is struct size
        // times elementCount (4 gives 256 bytes with 8-byte pointers), and the segment lives as
        // long as arena, with cleanup run when that arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
