/*
 * Maps a native struct that nests two others. It holds an icc sub-struct (an address and a 64-bit
 * size, modelled by the inner class), a full color encoding taken from JxlColorEncoding's layout,
 * and a 64-bit num_channels. The outer layout is built from the two nested layouts, so offsets
 * follow from them: on a 64-bit platform icc fills bytes 0 to 15, color_encoding starts at 16 and
 * spans 104 bytes, num_channels sits at 120, and the total is 128. To reach nested fields, a
 * caller takes a slice with icc or color_encoding and passes it to the inner class's or
 * JxlColorEncoding's accessors.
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

public class JxlColorProfile {

    JxlColorProfile() {
        // Should not be called directly
    }

    /**
     * No explicit padding is needed. On 64-bit, icc ends at 16, already a multiple of
     * color_encoding's 8-byte alignment, and the 104 bytes of color_encoding end on an 8-byte
     * boundary for num_channels. Because every offset below is read back from this layout, a
     * change to JxlColorEncoding's layout moves num_channels automatically.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        JxlColorProfile.icc.layout().withName("icc"),
        JxlColorEncoding.layout().withName("color_encoding"),
        libjxl_h.C_LONG_LONG.withName("num_channels")
    ).withName("$anon$47:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * The cast holds because the member is itself a struct layout.
     */
    private static final GroupLayout icc$LAYOUT = (GroupLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("icc"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * struct JxlColorProfile_icc icc
     * }
     */
    public static final GroupLayout icc$layout() {
        return icc$LAYOUT;
    }

    /**
     * Offset 0, since icc is the first member.
     */
    private static final long icc$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("icc"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * struct JxlColorProfile_icc icc
     * }
     */
    public static final long icc$offset() {
        return icc$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * struct JxlColorProfile_icc icc
     * }
     */
    public static MemorySegment icc(MemorySegment struct) {
        // A 16-byte view that shares this struct's memory. Pass it to icc.data and icc.size to
        // read the address and its length; writes through it change this struct.
        return struct.asSlice(icc$OFFSET, icc$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * struct JxlColorProfile_icc icc
     * }
     */
    public static void icc(MemorySegment struct, MemorySegment fieldValue) {
        // Copies the whole icc pair, address and size. Only the address value is copied, not the
        // bytes it points to.
        MemorySegment.copy(fieldValue, 0L, struct, icc$OFFSET, icc$LAYOUT.byteSize());
    }

    private static final GroupLayout color_encoding$LAYOUT = (GroupLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("color_encoding"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * struct JxlColorEncoding color_encoding
     * }
     */
    public static final GroupLayout color_encoding$layout() {
        return color_encoding$LAYOUT;
    }

    /**
     * Offset 16 on a 64-bit platform, directly after the 16-byte icc pair.
     */
    private static final long color_encoding$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("color_encoding"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * struct JxlColorEncoding color_encoding
     * }
     */
    public static final long color_encoding$offset() {
        return color_encoding$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * struct JxlColorEncoding color_encoding
     * }
     */
    public static MemorySegment color_encoding(MemorySegment struct) {
        // A 104-byte view starting at 16 that JxlColorEncoding's accessors accept directly.
        // Example: JxlColorEncoding.gamma(slice) reads absolute byte 16 + 88 = 104.
        return struct.asSlice(color_encoding$OFFSET, color_encoding$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * struct JxlColorEncoding color_encoding
     * }
     */
    public static void color_encoding(MemorySegment struct, MemorySegment fieldValue) {
        // Copies all 104 bytes in one block, padding bytes included.
        MemorySegment.copy(fieldValue, 0L, struct, color_encoding$OFFSET, color_encoding$LAYOUT.byteSize());
    }

    private static final ValueLayout.OfLong num_channels$LAYOUT = (ValueLayout.OfLong)$LAYOUT.select(MemoryLayout.PathElement.groupElement("num_channels"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * long long num_channels
     * }
     */
    public static final ValueLayout.OfLong num_channels$layout() {
        return num_channels$LAYOUT;
    }

    /**
     * 16 + 104 = 120 on a 64-bit platform.
     */
    private static final long num_channels$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("num_channels"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * long long num_channels
     * }
     */
    public static final long num_channels$offset() {
        return num_channels$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * long long num_channels
     * }
     */
    public static long num_channels(MemorySegment struct) {
        // Reads 8 bytes as a signed Java long.
        return struct.get(num_channels$LAYOUT, num_channels$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * long long num_channels
     * }
     */
    public static void num_channels(MemorySegment struct, long fieldValue) {
        struct.set(num_channels$LAYOUT, num_channels$OFFSET, fieldValue);
    }

    /**
     * {@snippet lang=c :
     * struct JxlColorProfile
     * }
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The slice starts at sizeof() * index and runs to the end of array. Example, on 64-bit:
        // index 2 starts at byte 256.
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
        // One struct: 128 bytes on a 64-bit platform, aligned for its 8-byte members.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code layout().byteSize() * elementCount} using {@code allocator}
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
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
     * The returned segment has size {@code layout().byteSize() * elementCount}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // Restricted method. The size becomes sizeof() * elementCount, the lifetime is tied to
        // arena, and cleanup runs when that arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }

    /**
     * Nested struct pairing an address with a 64-bit size. Its layout is also the icc member of
     * the outer layout, so its accessors work on a slice returned by JxlColorProfile.icc.
     */
    public static class icc {

        icc() {
            // Should not be called directly
        }

        /**
         * data sits at offset 0 and size follows right after it (offset 8 on 64-bit), so no
         * padding is needed.
         */
        private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
            libjxl_h.C_POINTER.withName("data"),
            libjxl_h.C_LONG_LONG.withName("size")
        ).withName("$anon$49:3");

        /**
         * The layout of this struct
         */
        public static final GroupLayout layout() {
            return $LAYOUT;
        }

        /**
         * The cast holds because the member is C_POINTER.
         */
        private static final AddressLayout data$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("data"));

        /**
         * Layout for pointer field {@code data}
         */
        public static final AddressLayout data$layout() {
            return data$LAYOUT;
        }

        private static final long data$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("data"));

        /**
         * Offset for pointer field {@code data}
         */
        public static final long data$offset() {
            return data$OFFSET;
        }

        /**
         * Getter for pointer field {@code data}
         */
        public static MemorySegment data(MemorySegment struct) {
            // Returns the stored address wrapped as a MemorySegment whose length comes from
            // data$LAYOUT. To read the buffer as size(struct) bytes, reinterpret the result to
            // that length.
            return struct.get(data$LAYOUT, data$OFFSET);
        }

        /**
         * Setter for pointer field {@code data}
         */
        public static void data(MemorySegment struct, MemorySegment fieldValue) {
            // Stores only fieldValue's address. The memory it points to must stay alive for as
            // long as native code reads this field, because storing the address does not keep that
            // segment alive.
            struct.set(data$LAYOUT, data$OFFSET, fieldValue);
        }

        private static final ValueLayout.OfLong size$LAYOUT = (ValueLayout.OfLong)$LAYOUT.select(MemoryLayout.PathElement.groupElement("size"));

        /**
         * Layout for field:
         * {@snippet lang=c :
         * long long size
         * }
         */
        public static final ValueLayout.OfLong size$layout() {
            return size$LAYOUT;
        }

        /**
         * Offset 8 on a 64-bit platform, directly after the address.
         */
        private static final long size$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("size"));

        /**
         * Offset for field:
         * {@snippet lang=c :
         * long long size
         * }
         */
        public static final long size$offset() {
            return size$OFFSET;
        }

        /**
         * Getter for field:
         * {@snippet lang=c :
         * long long size
         * }
         */
        public static long size(MemorySegment struct) {
            // Reads 8 bytes as a signed Java long.
            return struct.get(size$LAYOUT, size$OFFSET);
        }

        /**
         * Setter for field:
         * {@snippet lang=c :
         * long long size
         * }
         */
        public static void size(MemorySegment struct, long fieldValue) {
            struct.set(size$LAYOUT, size$OFFSET, fieldValue);
        }

        /**
         * {@snippet lang=c :
         * struct JxlColorProfile_icc
         * }
         */
        public static MemorySegment asSlice(MemorySegment array, long index) {
            // Example: on 64-bit, index 2 starts at byte 32, and the slice runs to the end of
            // array.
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
         * Allocate an array of size {@code layout().byteSize() * elementCount} using {@code allocator}
         */
        public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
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
         * The returned segment has size {@code layout().byteSize() * elementCount}
         */
        public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
            // Restricted method. The size becomes sizeof() * elementCount, with lifetime and
            // cleanup taken from arena.
            return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
        }
    }
}
