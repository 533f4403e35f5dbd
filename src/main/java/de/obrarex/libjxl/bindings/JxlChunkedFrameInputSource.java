/*
 * Maps a native struct of six pointer fields onto Java segments through the Foreign Function and
 * Memory API: one data pointer, then five function pointers. Static getters and setters read and
 * write each field in place at an offset worked out once from the struct layout, so each accessor
 * expects a segment at least as large as that layout. For each function-pointer field, a nested
 * class holds the C signature and supports calls in both directions. Its allocate wraps a Java
 * Function in a native stub whose address can be stored in the field, and its invoke calls the
 * native function found at a given address. Helpers at the end allocate, slice and resize segments
 * in whole-struct units.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.AddressLayout;
import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.Linker;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.invoke.MethodHandle;
import java.util.function.Consumer;

/**
 * Has only static members, and the package-private constructor keeps code outside the package from
 * creating instances, so no per-object state exists.
 */
public class JxlChunkedFrameInputSource {

    JxlChunkedFrameInputSource() {
        // Should not be called directly
    }

    /**
     * Fields follow the declared order with pointer alignment: with 8-byte pointers, opaque sits
     * at 0, each next field 8 bytes later, release_buffer at 40, and the struct is 48 bytes.
     * Reordering these entries moves every offset below and changes the size used by allocate,
     * asSlice and reinterpret.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_POINTER.withName("opaque"),
        libjxl_h.C_POINTER.withName("get_color_channels_pixel_format"),
        libjxl_h.C_POINTER.withName("get_color_channel_data_at"),
        libjxl_h.C_POINTER.withName("get_extra_channel_pixel_format"),
        libjxl_h.C_POINTER.withName("get_extra_channel_data_at"),
        libjxl_h.C_POINTER.withName("release_buffer")
    ).withName("JxlChunkedFrameInputSource");
    public static final GroupLayout layout() {
        return $LAYOUT;
    }
    /**
     * Selecting by name throws during class initialization if the name is not in the layout, so
     * renaming a field in the struct layout without renaming it here makes the whole class fail to
     * load.
     */
    private static final AddressLayout opaque$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("opaque"));
    public static final AddressLayout opaque$layout() {
        return opaque$LAYOUT;
    }
    /**
     * Resolved once from the layout; for the first field it is 0.
     */
    private static final long opaque$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("opaque"));
    public static final long opaque$offset() {
        return opaque$OFFSET;
    }
    /**
     * Each nested C signature takes a pointer named opaque as its first argument, and this field
     * holds such a pointer next to the functions.
     */
    public static MemorySegment opaque(MemorySegment struct) {
        return struct.get(opaque$LAYOUT, opaque$OFFSET);
    }
    /**
     * The write goes straight into struct, which must be writable and must cover the field, or
     * MemorySegment throws.
     */
    public static void opaque(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(opaque$LAYOUT, opaque$OFFSET, fieldValue);
    }

    public static final class get_color_channels_pixel_format {

        private get_color_channels_pixel_format() {
            // Should not be called directly
        }

        /**
         * Describes void f(void*, void*); both handles below are built from it, so Function.apply
         * and invoke must change together with it.
         */
        private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER, libjxl_h.C_POINTER
        );

        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        /**
         * Built once at class initialization from Function.apply; it gets a receiver only when
         * allocate binds one.
         */
        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(Function.class, "apply", $DESC);

        /**
         * Binding fi as the receiver makes the stub call fi.apply. The stub is freed when arena
         * closes, so its address may be stored in a struct only while that arena stays open. An
         * exception escaping apply ends the JVM, because the stub cannot hand it to native code.
         */
        public static MemorySegment allocate(Function fi, Arena arena) {
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        /**
         * Created without a target address, so the handle takes the function address as an extra
         * leading argument, which invoke passes as funcPtr.
         */
        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        /**
         * Calls the native function at funcPtr, for example an address read with
         * get_color_channels_pixel_format(struct), and passes opaque and pixel_format through as
         * is.
         */
        public static void invoke(MemorySegment funcPtr,MemorySegment opaque, MemorySegment pixel_format) {
            try {
                // invokeExact needs the call-site types to match the handle exactly; all three
                // arguments are MemorySegment and the call is a plain statement, matching the void
                // descriptor.
                DOWN$MH.invokeExact(funcPtr, opaque, pixel_format);
            } catch (Error | RuntimeException ex) {
                throw ex;
            } catch (Throwable throwable$) {
                throw new AssertionError("should not reach here", throwable$);
            }
        }

        /**
         * Implemented on the Java side; native code reaches apply through the stub that allocate
         * returns.
         */
        public interface Function {

            void apply(MemorySegment opaque, MemorySegment pixel_format);
        }
    }

    private static final AddressLayout get_color_channels_pixel_format$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("get_color_channels_pixel_format"));
    public static final AddressLayout get_color_channels_pixel_format$layout() {
        return get_color_channels_pixel_format$LAYOUT;
    }
    private static final long get_color_channels_pixel_format$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("get_color_channels_pixel_format"));
    public static final long get_color_channels_pixel_format$offset() {
        return get_color_channels_pixel_format$OFFSET;
    }
    public static MemorySegment get_color_channels_pixel_format(MemorySegment struct) {
        return struct.get(get_color_channels_pixel_format$LAYOUT, get_color_channels_pixel_format$OFFSET);
    }
    public static void get_color_channels_pixel_format(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(get_color_channels_pixel_format$LAYOUT, get_color_channels_pixel_format$OFFSET, fieldValue);
    }

    public static final class get_color_channel_data_at {

        private get_color_channel_data_at() {
            // Should not be called directly
        }

        /**
         * The C function returns a pointer and takes a pointer, four long long values that map to
         * Java long, and a pointer, in that order.
         */
        private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG, libjxl_h.C_LONG_LONG, libjxl_h.C_LONG_LONG, libjxl_h.C_LONG_LONG, libjxl_h.C_POINTER
        );

        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(Function.class, "apply", $DESC);

        public static MemorySegment allocate(Function fi, Arena arena) {
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        public static MemorySegment invoke(MemorySegment funcPtr,MemorySegment opaque, long xpos, long ypos, long xsize, long ysize, MemorySegment buf) {
            try {
                // The cast belongs to the call type that invokeExact matches; without it the call
                // site would return Object and fail with WrongMethodTypeException.
                return (MemorySegment)DOWN$MH.invokeExact(funcPtr, opaque, xpos, ypos, xsize, ysize, buf);
            } catch (Error | RuntimeException ex) {
                throw ex;
            } catch (Throwable throwable$) {
                throw new AssertionError("should not reach here", throwable$);
            }
        }

        public interface Function {

            /**
             * The segment returned here becomes the pointer value that the stub returns to native
             * code.
             */
            MemorySegment apply(MemorySegment opaque, long xpos, long ypos, long xsize, long ysize, MemorySegment row_offset);
        }
    }

    private static final AddressLayout get_color_channel_data_at$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("get_color_channel_data_at"));
    public static final AddressLayout get_color_channel_data_at$layout() {
        return get_color_channel_data_at$LAYOUT;
    }
    private static final long get_color_channel_data_at$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("get_color_channel_data_at"));
    public static final long get_color_channel_data_at$offset() {
        return get_color_channel_data_at$OFFSET;
    }
    public static MemorySegment get_color_channel_data_at(MemorySegment struct) {
        return struct.get(get_color_channel_data_at$LAYOUT, get_color_channel_data_at$OFFSET);
    }
    public static void get_color_channel_data_at(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(get_color_channel_data_at$LAYOUT, get_color_channel_data_at$OFFSET, fieldValue);
    }

    public static final class get_extra_channel_pixel_format {

        private get_extra_channel_pixel_format() {
            // Should not be called directly
        }

        /**
         * Same shape as the color-format signature, with a long long ec_index inserted between the
         * two pointers.
         */
        private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG, libjxl_h.C_POINTER
        );

        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(Function.class, "apply", $DESC);

        public static MemorySegment allocate(Function fi, Arena arena) {
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        /**
         * Passes ec_index as a Java long matching the C long long in the descriptor.
         */
        public static void invoke(MemorySegment funcPtr,MemorySegment opaque, long ec_index, MemorySegment pixel_format) {
            try {
                DOWN$MH.invokeExact(funcPtr, opaque, ec_index, pixel_format);
            } catch (Error | RuntimeException ex) {
                throw ex;
            } catch (Throwable throwable$) {
                throw new AssertionError("should not reach here", throwable$);
            }
        }

        public interface Function {

            void apply(MemorySegment opaque, long ec_index, MemorySegment pixel_format);
        }
    }

    private static final AddressLayout get_extra_channel_pixel_format$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("get_extra_channel_pixel_format"));
    public static final AddressLayout get_extra_channel_pixel_format$layout() {
        return get_extra_channel_pixel_format$LAYOUT;
    }
    private static final long get_extra_channel_pixel_format$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("get_extra_channel_pixel_format"));
    public static final long get_extra_channel_pixel_format$offset() {
        return get_extra_channel_pixel_format$OFFSET;
    }
    public static MemorySegment get_extra_channel_pixel_format(MemorySegment struct) {
        return struct.get(get_extra_channel_pixel_format$LAYOUT, get_extra_channel_pixel_format$OFFSET);
    }
    public static void get_extra_channel_pixel_format(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(get_extra_channel_pixel_format$LAYOUT, get_extra_channel_pixel_format$OFFSET, fieldValue);
    }

    public static final class get_extra_channel_data_at {

        private get_extra_channel_data_at() {
            // Should not be called directly
        }

        /**
         * Returns a pointer; takes a pointer, five long long values (ec_index, then the four
         * position and size values used in get_color_channel_data_at) and a final pointer.
         */
        private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG, libjxl_h.C_LONG_LONG, libjxl_h.C_LONG_LONG, libjxl_h.C_LONG_LONG, libjxl_h.C_LONG_LONG, libjxl_h.C_POINTER
        );

        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(Function.class, "apply", $DESC);

        public static MemorySegment allocate(Function fi, Arena arena) {
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        public static MemorySegment invoke(MemorySegment funcPtr,MemorySegment opaque, long ec_index, long xpos, long ypos, long xsize, long ysize, MemorySegment buf) {
            try {
                // Argument order must follow the descriptor exactly, because invokeExact matches
                // positions and types, not names.
                return (MemorySegment)DOWN$MH.invokeExact(funcPtr, opaque, ec_index, xpos, ypos, xsize, ysize, buf);
            } catch (Error | RuntimeException ex) {
                throw ex;
            } catch (Throwable throwable$) {
                throw new AssertionError("should not reach here", throwable$);
            }
        }

        public interface Function {

            MemorySegment apply(MemorySegment opaque, long ec_index, long xpos, long ypos, long xsize, long ysize, MemorySegment row_offset);
        }
    }

    private static final AddressLayout get_extra_channel_data_at$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("get_extra_channel_data_at"));
    public static final AddressLayout get_extra_channel_data_at$layout() {
        return get_extra_channel_data_at$LAYOUT;
    }
    private static final long get_extra_channel_data_at$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("get_extra_channel_data_at"));
    public static final long get_extra_channel_data_at$offset() {
        return get_extra_channel_data_at$OFFSET;
    }
    public static MemorySegment get_extra_channel_data_at(MemorySegment struct) {
        return struct.get(get_extra_channel_data_at$LAYOUT, get_extra_channel_data_at$OFFSET);
    }
    public static void get_extra_channel_data_at(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(get_extra_channel_data_at$LAYOUT, get_extra_channel_data_at$OFFSET, fieldValue);
    }

    public static final class release_buffer {

        private release_buffer() {
            // Should not be called directly
        }

        /**
         * Same C shape as get_color_channels_pixel_format, but kept as its own class so each field
         * has its own Function type and handles.
         */
        private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER, libjxl_h.C_POINTER
        );

        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(Function.class, "apply", $DESC);

        public static MemorySegment allocate(Function fi, Arena arena) {
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        /**
         * Calls the function at funcPtr with opaque and buf; nothing is returned.
         */
        public static void invoke(MemorySegment funcPtr,MemorySegment opaque, MemorySegment buf) {
            try {
                DOWN$MH.invokeExact(funcPtr, opaque, buf);
            } catch (Error | RuntimeException ex) {
                throw ex;
            } catch (Throwable throwable$) {
                throw new AssertionError("should not reach here", throwable$);
            }
        }

        public interface Function {

            void apply(MemorySegment opaque, MemorySegment buf);
        }
    }

    private static final AddressLayout release_buffer$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("release_buffer"));
    public static final AddressLayout release_buffer$layout() {
        return release_buffer$LAYOUT;
    }
    private static final long release_buffer$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("release_buffer"));
    public static final long release_buffer$offset() {
        return release_buffer$OFFSET;
    }
    public static MemorySegment release_buffer(MemorySegment struct) {
        return struct.get(release_buffer$LAYOUT, release_buffer$OFFSET);
    }
    public static void release_buffer(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(release_buffer$LAYOUT, release_buffer$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the struct layout at the {@code index} element.
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The offset is struct size times index: with a 48-byte struct, index 2 starts at byte 96.
        // The slice runs to the end of array rather than covering one element, and an index past
        // the end makes asSlice throw IndexOutOfBoundsException.
        return array.asSlice(layout().byteSize() * index);
    }
    public static long sizeof() { return layout().byteSize(); }
    /**
     * The segment comes from allocator with the struct's size and alignment; its lifetime is
     * whatever that allocator gives.
     */
    public static MemorySegment allocate(SegmentAllocator allocator) { return allocator.allocate(layout()); }
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // Allocates elementCount contiguous structs; for example, 3 gives 144 bytes with 8-byte
        // pointers. A negative count makes sequenceLayout throw IllegalArgumentException.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} to the size of this layout. Useful to map foreign pointers to this layout.
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Delegates with a count of one, covering exactly one struct.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} to the combined size of {@code elementCount} individual elements of this layout.
     * Useful to map foreign pointers to this layout.
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // reinterpret is a restricted method, so callers need native access enabled. The new
        // segment's size is struct size times elementCount (4 gives 192 bytes with 8-byte
        // pointers), and it lives as long as arena, with cleanup run when that arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
