/*
 * Maps a two-field native struct holding a preview image's width and height onto Java's foreign
 * memory API. LAYOUT places xsize then ysize, each field's layout and offset are resolved from it
 * once, and the static accessors apply them to a caller-owned MemorySegment that must be
 * allocated, reinterpreted or sliced first.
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
 * Preview image size
 * {@snippet lang=c :
 * struct JxlPreviewHeader {
 *     uint32_t xsize;
 *     uint32_t ysize;
 * }
 * }
 */
public class JxlPreviewHeader {

    JxlPreviewHeader() {
        // Should not be called directly
    }

    /**
     * Two ints and no padding: with 4-byte ints xsize is at 0, ysize is at 4, and sizeof() is 8.
     */
    private static final GroupLayout LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("xsize"),
        libjxl_h.C_INT.withName("ysize")
    ).withName("$anon$65:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return LAYOUT;
    }

    /**
     * Must follow LAYOUT, since static initialisers run top to bottom and LAYOUT would otherwise
     * still be null here.
     */
    private static final ValueLayout.OfInt xsizeLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("xsize"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * uint32_t xsize
     * }
     */
    public static final ValueLayout.OfInt xsize$layout() {
        return xsizeLayout;
    }

    private static final long xsizeOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("xsize"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * uint32_t xsize
     * }
     */
    public static final long xsize$offset() {
        return xsizeOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * uint32_t xsize
     * }
     */
    public static int xsize(MemorySegment struct) {
        // uint32_t is read as a signed int, so a width of 2^31 or more appears negative unless it
        // is passed through Integer.toUnsignedLong.
        return struct.get(xsizeLayout, xsizeOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * uint32_t xsize
     * }
     */
    public static void xsize(MemorySegment struct, int fieldValue) {
        struct.set(xsizeLayout, xsizeOffset, fieldValue);
    }

    private static final ValueLayout.OfInt ysizeLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("ysize"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * uint32_t ysize
     * }
     */
    public static final ValueLayout.OfInt ysize$layout() {
        return ysizeLayout;
    }

    private static final long ysizeOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("ysize"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * uint32_t ysize
     * }
     */
    public static final long ysize$offset() {
        return ysizeOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * uint32_t ysize
     * }
     */
    public static int ysize(MemorySegment struct) {
        // The same signed reading as xsize applies to the height.
        return struct.get(ysizeLayout, ysizeOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * uint32_t ysize
     * }
     */
    public static void ysize(MemorySegment struct, int fieldValue) {
        // Nothing ties xsize and ysize together; each setter writes only its own field.
        struct.set(ysizeLayout, ysizeOffset, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // Slice runs from element index to the end of array; with 8-byte elements index 5 starts
        // at byte 40, and an index beyond the array's size throws IndexOutOfBoundsException.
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
        // A negative elementCount or a byte size that overflows long makes sequenceLayout throw
        // before any allocation.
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
        // Gives a raw address the size of elementCount structs, so 3 previews span 24 bytes with
        // 4-byte ints; as a restricted call it cannot check that this memory exists.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
