/*
 * Maps a native struct of five ints, an embedded JxlBlendInfo and one more int onto Java's foreign
 * memory API, so native memory holding it can be read and written without a Java object per
 * struct. LAYOUT is built once, then each field's layout and byte offset are looked up from it by
 * name and cached in static finals. The getters and setters pass those two cached values to
 * MemorySegment.get and set on whatever segment the caller supplies. The class holds no per-struct
 * state: callers first obtain a segment through allocate, allocateArray, reinterpret or asSlice,
 * and each accessor works on that segment alone.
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
 * All members are static and the constructor is package-private, so the struct's data lives only
 * in caller-owned MemorySegments; an instance of this class would hold no fields.
 */
public class JxlLayerInfo {

    JxlLayerInfo() {
        // Should not be called directly
    }

    /**
     * Field order and types must match the native struct exactly, because every offset below is
     * computed from this list. structLayout throws IllegalArgumentException if a member does not
     * land on a multiple of its alignment, so inserting a field with larger alignment may also
     * need explicit padding. The nested layout comes from JxlBlendInfo, so its size and alignment
     * decide where save_as_reference starts.
     */
    private static final GroupLayout LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("have_crop"),
        libjxl_h.C_INT.withName("crop_x0"),
        libjxl_h.C_INT.withName("crop_y0"),
        libjxl_h.C_INT.withName("xsize"),
        libjxl_h.C_INT.withName("ysize"),
        JxlBlendInfo.layout().withName("blend_info"),
        libjxl_h.C_INT.withName("save_as_reference")
    ).withName("$anon$351:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return LAYOUT;
    }

    /**
     * Static initializers run in textual order, so LAYOUT must stay declared above this and every
     * other select or byteOffset call; if it were moved below, it would still be null here and
     * class loading would fail with ExceptionInInitializerError. The cast holds only while
     * have_crop is declared with an int layout.
     */
    private static final ValueLayout.OfInt have_cropLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("have_crop"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int have_crop
     * }
     */
    public static final ValueLayout.OfInt have_crop$layout() {
        return have_cropLayout;
    }

    /**
     * Resolved once from the name path; with 4-byte ints the five leading int fields sit at
     * offsets 0, 4, 8, 12 and 16.
     */
    private static final long have_cropOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("have_crop"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int have_crop
     * }
     */
    public static final long have_crop$offset() {
        return have_cropOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int have_crop
     * }
     */
    public static int have_crop(MemorySegment struct) {
        // Reads at the cached offset; throws IndexOutOfBoundsException if struct is shorter than
        // that offset plus the field's size, and IllegalStateException if the segment's arena is
        // already closed.
        return struct.get(have_cropLayout, have_cropOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int have_crop
     * }
     */
    public static void have_crop(MemorySegment struct, int fieldValue) {
        // have_crop is a plain int here, so any nonzero value is stored exactly as given; nothing
        // normalises it to 0 or 1.
        struct.set(have_cropLayout, have_cropOffset, fieldValue);
    }

    private static final ValueLayout.OfInt crop_x0Layout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("crop_x0"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int crop_x0
     * }
     */
    public static final ValueLayout.OfInt crop_x0$layout() {
        return crop_x0Layout;
    }

    private static final long crop_x0Offset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("crop_x0"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int crop_x0
     * }
     */
    public static final long crop_x0$offset() {
        return crop_x0Offset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int crop_x0
     * }
     */
    public static int crop_x0(MemorySegment struct) {
        return struct.get(crop_x0Layout, crop_x0Offset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int crop_x0
     * }
     */
    public static void crop_x0(MemorySegment struct, int fieldValue) {
        struct.set(crop_x0Layout, crop_x0Offset, fieldValue);
    }

    private static final ValueLayout.OfInt crop_y0Layout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("crop_y0"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int crop_y0
     * }
     */
    public static final ValueLayout.OfInt crop_y0$layout() {
        return crop_y0Layout;
    }

    private static final long crop_y0Offset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("crop_y0"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int crop_y0
     * }
     */
    public static final long crop_y0$offset() {
        return crop_y0Offset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int crop_y0
     * }
     */
    public static int crop_y0(MemorySegment struct) {
        return struct.get(crop_y0Layout, crop_y0Offset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int crop_y0
     * }
     */
    public static void crop_y0(MemorySegment struct, int fieldValue) {
        struct.set(crop_y0Layout, crop_y0Offset, fieldValue);
    }

    private static final ValueLayout.OfInt xsizeLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("xsize"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int xsize
     * }
     */
    public static final ValueLayout.OfInt xsize$layout() {
        return xsizeLayout;
    }

    private static final long xsizeOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("xsize"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int xsize
     * }
     */
    public static final long xsize$offset() {
        return xsizeOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int xsize
     * }
     */
    public static int xsize(MemorySegment struct) {
        return struct.get(xsizeLayout, xsizeOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int xsize
     * }
     */
    public static void xsize(MemorySegment struct, int fieldValue) {
        struct.set(xsizeLayout, xsizeOffset, fieldValue);
    }

    private static final ValueLayout.OfInt ysizeLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("ysize"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int ysize
     * }
     */
    public static final ValueLayout.OfInt ysize$layout() {
        return ysizeLayout;
    }

    private static final long ysizeOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("ysize"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int ysize
     * }
     */
    public static final long ysize$offset() {
        return ysizeOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int ysize
     * }
     */
    public static int ysize(MemorySegment struct) {
        return struct.get(ysizeLayout, ysizeOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int ysize
     * }
     */
    public static void ysize(MemorySegment struct, int fieldValue) {
        struct.set(ysizeLayout, ysizeOffset, fieldValue);
    }

    /**
     * Cast to GroupLayout because blend_info is a nested struct rather than a scalar, so it gets
     * no get/set pair and is reached through slices and copies instead.
     */
    private static final GroupLayout blend_infoLayout = (GroupLayout)LAYOUT.select(MemoryLayout.PathElement.groupElement("blend_info"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * JxlBlendInfo blend_info
     * }
     */
    public static final GroupLayout blend_info$layout() {
        return blend_infoLayout;
    }

    private static final long blend_infoOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("blend_info"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * JxlBlendInfo blend_info
     * }
     */
    public static final long blend_info$offset() {
        return blend_infoOffset;
    }

    /**
     * Slice for field:
     * {@snippet lang=c :
     * JxlBlendInfo blend_info
     * }
     */
    public static MemorySegment blend_info(MemorySegment struct) {
        // Returns a view, not a copy: the slice shares memory with struct, so writing through
        // JxlBlendInfo's setters on it changes this struct's blend_info in place, and the slice
        // stops being usable once struct's arena closes.
        return struct.asSlice(blend_infoOffset, blend_infoLayout.byteSize());
    }

    /**
     * Copy from fieldValue into a slice for field:
     * {@snippet lang=c :
     * JxlBlendInfo blend_info
     * }
     */
    public static void blend_info(MemorySegment struct, MemorySegment fieldValue) {
        // Copies exactly blend_infoLayout.byteSize() bytes starting at offset 0 of fieldValue;
        // fieldValue must be at least that long or the copy throws IndexOutOfBoundsException, and
        // any bytes beyond that length are ignored.
        MemorySegment.copy(fieldValue, 0L, struct, blend_infoOffset, blend_infoLayout.byteSize());
    }

    private static final ValueLayout.OfInt save_as_referenceLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("save_as_reference"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * int save_as_reference
     * }
     */
    public static final ValueLayout.OfInt save_as_reference$layout() {
        return save_as_referenceLayout;
    }

    private static final long save_as_referenceOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("save_as_reference"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * int save_as_reference
     * }
     */
    public static final long save_as_reference$offset() {
        return save_as_referenceOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * int save_as_reference
     * }
     */
    public static int save_as_reference(MemorySegment struct) {
        return struct.get(save_as_referenceLayout, save_as_referenceOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * int save_as_reference
     * }
     */
    public static void save_as_reference(MemorySegment struct, int fieldValue) {
        struct.set(save_as_referenceLayout, save_as_referenceOffset, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // Passes only an offset, so the returned slice runs from element index to the end of array
        // rather than covering one element; index 2 starts at 2 * sizeof(). An index past the end
        // of array throws IndexOutOfBoundsException.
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
        // Size and alignment both come from the layout, so the segment is aligned for the int
        // fields and the nested blend_info.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // sequenceLayout multiplies count by element size, so a negative elementCount or a product
        // that overflows long makes it throw IllegalArgumentException before anything is
        // allocated.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Single-struct case of the overload below, with elementCount fixed at 1.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // reinterpret is a restricted method: it only resizes and re-scopes the address the caller
        // holds and cannot check that that many bytes really form a struct array, so the caller
        // must know the size is right; cleanup, when not null, runs as arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
