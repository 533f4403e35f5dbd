/*
 * Describes a native struct that mixes a byte, a short, three 32-bit ints, three pointers and an
 * embedded JxlColorEncoding, and gives static accessors over a caller-supplied MemorySegment.
 * Explicit padding puts each member at its natural alignment. Offsets of members before
 * color_encoding are fixed numbers, while those after it are computed from the layout because they
 * depend on JxlColorEncoding's size. Scalar and pointer fields are read and written in place, and
 * the nested struct is handed out as a slice or filled by copy. The remaining helpers allocate,
 * slice and reinterpret memory sized by layout().
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.AddressLayout;
import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.ValueLayout;
import java.util.function.Consumer;

/**
 * Accessors for the native {@code JxlGainMapBundle} struct.
 */
public class JxlGainMapBundle {

    JxlGainMapBundle() {
        // Should not be called directly
    }

    /**
     * Trace: jhgm_version takes byte 0, one padding byte puts the short at 2, four padding bytes
     * bring the first pointer to 8, has_color_encoding sits at 16 and four more padding bytes
     * start color_encoding at 24. The hard-coded 8 and 16 hold only because C_POINTER is 8 bytes
     * wide. structLayout throws when a member lands at an offset its alignment forbids, so
     * misplaced padding fails class initialization.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_CHAR.withName("jhgm_version"),
        MemoryLayout.paddingLayout(1),
        libjxl_h.C_SHORT.withName("gain_map_metadata_size"),
        MemoryLayout.paddingLayout(4),
        libjxl_h.C_POINTER.withName("gain_map_metadata"),
        libjxl_h.C_INT.withName("has_color_encoding"),
        MemoryLayout.paddingLayout(4),
        JxlColorEncoding.layout().withName("color_encoding"),
        libjxl_h.C_INT.withName("alt_icc_size"),
        MemoryLayout.paddingLayout(4),
        libjxl_h.C_POINTER.withName("alt_icc"),
        libjxl_h.C_INT.withName("gain_map_size"),
        MemoryLayout.paddingLayout(4),
        libjxl_h.C_POINTER.withName("gain_map")
    ).withName("$anon$38:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    private static final ValueLayout.OfByte jhgm_version$LAYOUT = (ValueLayout.OfByte)$LAYOUT.select(MemoryLayout.PathElement.groupElement("jhgm_version"));

    /**
     * Layout for field {@code jhgm_version}
     */
    public static final ValueLayout.OfByte jhgm_version$layout() {
        return jhgm_version$LAYOUT;
    }

    private static final long jhgm_version$OFFSET = 0;

    /**
     * Offset for field {@code jhgm_version}
     */
    public static final long jhgm_version$offset() {
        return jhgm_version$OFFSET;
    }

    /**
     * Getter for field {@code jhgm_version}
     */
    public static byte jhgm_version(MemorySegment struct) {
        // Returns the raw signed byte, so stored values above 127 come back negative;
        // Byte.toUnsignedInt gives the 0 to 255 reading if that is needed.
        return struct.get(jhgm_version$LAYOUT, jhgm_version$OFFSET);
    }

    /**
     * Setter for field {@code jhgm_version}
     */
    public static void jhgm_version(MemorySegment struct, byte fieldValue) {
        struct.set(jhgm_version$LAYOUT, jhgm_version$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfShort gain_map_metadata_size$LAYOUT = (ValueLayout.OfShort)$LAYOUT.select(MemoryLayout.PathElement.groupElement("gain_map_metadata_size"));

    /**
     * Layout for field {@code gain_map_metadata_size}
     */
    public static final ValueLayout.OfShort gain_map_metadata_size$layout() {
        return gain_map_metadata_size$LAYOUT;
    }

    /**
     * 2 rather than 1 because the short needs 2-byte alignment, and the padding byte at offset 1
     * provides it.
     */
    private static final long gain_map_metadata_size$OFFSET = 2;

    /**
     * Offset for field {@code gain_map_metadata_size}
     */
    public static final long gain_map_metadata_size$offset() {
        return gain_map_metadata_size$OFFSET;
    }

    /**
     * Getter for field {@code gain_map_metadata_size}
     */
    public static short gain_map_metadata_size(MemorySegment struct) {
        // Java short is signed, so stored values from 32768 to 65535 read back negative;
        // Short.toUnsignedInt restores them, turning -1 into 65535.
        return struct.get(gain_map_metadata_size$LAYOUT, gain_map_metadata_size$OFFSET);
    }

    /**
     * Setter for field {@code gain_map_metadata_size}
     */
    public static void gain_map_metadata_size(MemorySegment struct, short fieldValue) {
        struct.set(gain_map_metadata_size$LAYOUT, gain_map_metadata_size$OFFSET, fieldValue);
    }

    private static final AddressLayout gain_map_metadata$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("gain_map_metadata"));

    /**
     * Layout for field {@code gain_map_metadata}
     */
    public static final AddressLayout gain_map_metadata$layout() {
        return gain_map_metadata$LAYOUT;
    }

    /**
     * Reached as 1 byte of jhgm_version, 1 padding byte, 2 bytes of short and 4 padding bytes,
     * giving 8, the pointer's alignment.
     */
    private static final long gain_map_metadata$OFFSET = 8;

    /**
     * Offset for field {@code gain_map_metadata}
     */
    public static final long gain_map_metadata$offset() {
        return gain_map_metadata$OFFSET;
    }

    /**
     * Getter for field {@code gain_map_metadata}
     */
    public static MemorySegment gain_map_metadata(MemorySegment struct) {
        // Wraps the stored address in a segment whose size comes from C_POINTER's target layout;
        // without one it is zero-length and must be reinterpreted to a known size before its bytes
        // can be read. A null native pointer yields a segment whose address is 0.
        return struct.get(gain_map_metadata$LAYOUT, gain_map_metadata$OFFSET);
    }

    /**
     * Setter for field {@code gain_map_metadata}
     */
    public static void gain_map_metadata(MemorySegment struct, MemorySegment fieldValue) {
        // Stores only fieldValue's address, not the memory it points to, so that memory must stay
        // alive as long as native code may follow the pointer; a heap segment cannot supply a
        // native address and is rejected with IllegalArgumentException.
        struct.set(gain_map_metadata$LAYOUT, gain_map_metadata$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt has_color_encoding$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("has_color_encoding"));

    /**
     * Layout for field {@code has_color_encoding}
     */
    public static final ValueLayout.OfInt has_color_encoding$layout() {
        return has_color_encoding$LAYOUT;
    }

    private static final long has_color_encoding$OFFSET = 16;

    /**
     * Offset for field {@code has_color_encoding}
     */
    public static final long has_color_encoding$offset() {
        return has_color_encoding$OFFSET;
    }

    /**
     * Getter for field {@code has_color_encoding}
     */
    public static int has_color_encoding(MemorySegment struct) {
        return struct.get(has_color_encoding$LAYOUT, has_color_encoding$OFFSET);
    }

    /**
     * Setter for field {@code has_color_encoding}
     */
    public static void has_color_encoding(MemorySegment struct, int fieldValue) {
        struct.set(has_color_encoding$LAYOUT, has_color_encoding$OFFSET, fieldValue);
    }

    private static final GroupLayout color_encoding$LAYOUT = (GroupLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("color_encoding"));

    /**
     * Layout for field {@code color_encoding}
     */
    public static final GroupLayout color_encoding$layout() {
        return color_encoding$LAYOUT;
    }

    /**
     * 24 because has_color_encoding ends at byte 20 and four padding bytes follow it.
     */
    private static final long color_encoding$OFFSET = 24;

    /**
     * Offset for field {@code color_encoding}
     */
    public static final long color_encoding$offset() {
        return color_encoding$OFFSET;
    }

    /**
     * Getter for field {@code color_encoding}
     */
    public static MemorySegment color_encoding(MemorySegment struct) {
        // Like the other nested-struct getter, this is a view, so writes to it go straight into
        // the parent struct's bytes.
        return struct.asSlice(color_encoding$OFFSET, color_encoding$LAYOUT.byteSize());
    }

    /**
     * Setter for field {@code color_encoding}
     */
    public static void color_encoding(MemorySegment struct, MemorySegment fieldValue) {
        // Copies color_encoding's byte size from offset 0 of fieldValue; a shorter source throws
        // IndexOutOfBoundsException and bytes beyond that size are left out.
        MemorySegment.copy(fieldValue, 0L, struct, color_encoding$OFFSET, color_encoding$LAYOUT.byteSize());
    }

    private static final ValueLayout.OfInt alt_icc_size$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("alt_icc_size"));

    /**
     * Layout for field {@code alt_icc_size}
     */
    public static final ValueLayout.OfInt alt_icc_size$layout() {
        return alt_icc_size$LAYOUT;
    }

    /**
     * Computed from the layout instead of written as a constant because it follows color_encoding,
     * whose size is set in JxlColorEncoding; any change to that layout moves this offset with it.
     */
    private static final long alt_icc_size$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("alt_icc_size"));

    /**
     * Offset for field {@code alt_icc_size}
     */
    public static final long alt_icc_size$offset() {
        return alt_icc_size$OFFSET;
    }

    /**
     * Getter for field {@code alt_icc_size}
     */
    public static int alt_icc_size(MemorySegment struct) {
        return struct.get(alt_icc_size$LAYOUT, alt_icc_size$OFFSET);
    }

    /**
     * Setter for field {@code alt_icc_size}
     */
    public static void alt_icc_size(MemorySegment struct, int fieldValue) {
        struct.set(alt_icc_size$LAYOUT, alt_icc_size$OFFSET, fieldValue);
    }

    private static final AddressLayout alt_icc$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("alt_icc"));

    /**
     * Layout for field {@code alt_icc}
     */
    public static final AddressLayout alt_icc$layout() {
        return alt_icc$LAYOUT;
    }

    /**
     * The 4-byte int and the four padding bytes after it place this pointer at alt_icc_size$OFFSET
     * + 8.
     */
    private static final long alt_icc$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("alt_icc"));

    /**
     * Offset for field {@code alt_icc}
     */
    public static final long alt_icc$offset() {
        return alt_icc$OFFSET;
    }

    /**
     * Getter for field {@code alt_icc}
     */
    public static MemorySegment alt_icc(MemorySegment struct) {
        return struct.get(alt_icc$LAYOUT, alt_icc$OFFSET);
    }

    /**
     * Setter for field {@code alt_icc}
     */
    public static void alt_icc(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(alt_icc$LAYOUT, alt_icc$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt gain_map_size$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("gain_map_size"));

    /**
     * Layout for field {@code gain_map_size}
     */
    public static final ValueLayout.OfInt gain_map_size$layout() {
        return gain_map_size$LAYOUT;
    }

    /**
     * Also computed, and equal to alt_icc$OFFSET + 8 since the 8-byte pointer comes right before
     * it; four padding bytes then align gain_map.
     */
    private static final long gain_map_size$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("gain_map_size"));

    /**
     * Offset for field {@code gain_map_size}
     */
    public static final long gain_map_size$offset() {
        return gain_map_size$OFFSET;
    }

    /**
     * Getter for field {@code gain_map_size}
     */
    public static int gain_map_size(MemorySegment struct) {
        return struct.get(gain_map_size$LAYOUT, gain_map_size$OFFSET);
    }

    /**
     * Setter for field {@code gain_map_size}
     */
    public static void gain_map_size(MemorySegment struct, int fieldValue) {
        struct.set(gain_map_size$LAYOUT, gain_map_size$OFFSET, fieldValue);
    }

    private static final AddressLayout gain_map$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("gain_map"));

    /**
     * Layout for field {@code gain_map}
     */
    public static final AddressLayout gain_map$layout() {
        return gain_map$LAYOUT;
    }

    /**
     * Equals gain_map_size$OFFSET + 8, covering the int and its trailing padding.
     */
    private static final long gain_map$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("gain_map"));

    /**
     * Offset for field {@code gain_map}
     */
    public static final long gain_map$offset() {
        return gain_map$OFFSET;
    }

    /**
     * Getter for field {@code gain_map}
     */
    public static MemorySegment gain_map(MemorySegment struct) {
        // As with the other pointer getters, the result carries only an address and a size from
        // C_POINTER's target layout, so it may need reinterpreting before its bytes are read.
        return struct.get(gain_map$LAYOUT, gain_map$OFFSET);
    }

    /**
     * Setter for field {@code gain_map}
     */
    public static void gain_map(MemorySegment struct, MemorySegment fieldValue) {
        // Only the address is written, so the pointed-to memory stays owned by the caller.
        struct.set(gain_map$LAYOUT, gain_map$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The slice extends to the end of array rather than one element; index 1 starts sizeof()
        // bytes in.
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
        // Allocating by layout also uses the struct's alignment, the largest of its members', so
        // the aligned reads done by the accessors succeed on the result.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // A negative elementCount, or a total byte size overflowing a long, makes sequenceLayout
        // throw IllegalArgumentException.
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
        // A restricted method that trusts the caller about size and lifetime; with elementCount 2
        // the view covers 2 * sizeof() bytes until arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
