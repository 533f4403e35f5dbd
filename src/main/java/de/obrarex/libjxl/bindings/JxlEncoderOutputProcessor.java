/*
 * Describes the native five-pointer JxlEncoderOutputProcessor struct for the Java foreign function
 * and memory API, and converts between its function-pointer fields and Java code. The struct
 * layout fixes each field's byte offset once at class initialization. The static getters and
 * setters read or write those fields inside a segment the caller supplies. Each nested class pairs
 * one callback signature with two paths: an upcall path that wraps a Java Function as a native
 * function pointer owned by an Arena, and a downcall path that calls a native function pointer of
 * that signature from Java. The pieces fit together as follows: allocate a struct, store an opaque
 * pointer with the opaque setter, then store each nested allocate result with its matching field
 * setter.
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
 * {@snippet lang = c :
 * typedef struct JxlEncoderOutputProcessor {
 *     void* opaque;
 *     void *(*get_buffer)(void* opaque, size_t* size);
 *     void (*release_buffer)(void* opaque, size_t written_bytes);
 *     void (*seek)(void* opaque, uint64_t position);
 *     void (*set_finalized_position)(void *opaque, uint64_t finalized_position);
 * } JxlEncoderOutputProcessor;
 * }
 */
public class JxlEncoderOutputProcessor {

    JxlEncoderOutputProcessor() {
        // Should not be called directly
    }

    /**
     * Fields are laid out in declaration order with no explicit padding, and all five are
     * pointer-sized. With 8-byte pointers the offsets are 0, 8, 16, 24 and 32 and the struct spans
     * 40 bytes. Every field layout and offset below is derived from this layout by name, so
     * renaming or reordering a member here changes all of them.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_POINTER.withName("opaque"),
        libjxl_h.C_POINTER.withName("get_buffer"),
        libjxl_h.C_POINTER.withName("release_buffer"),
        libjxl_h.C_POINTER.withName("seek"),
        libjxl_h.C_POINTER.withName("set_finalized_position")
    ).withName("JxlEncoderOutputProcessor");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * Looked up by name while the class initializes; a name that does not match a member of the
     * struct layout makes select throw, and the class then fails to load.
     */
    private static final AddressLayout opaque$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("opaque"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * void* opaque
     * }
     */
    public static final AddressLayout opaque$layout() {
        return opaque$LAYOUT;
    }

    /**
     * As the first member, opaque sits at offset 0.
     */
    private static final long opaque$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("opaque"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * void* opaque
     * }
     */
    public static final long opaque$offset() {
        return opaque$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * void* opaque
     * }
     */
    public static MemorySegment opaque(MemorySegment struct) {
        // Reads the pointer value stored at the field's offset; struct must span at least that
        // far, or the access throws IndexOutOfBoundsException.
        return struct.get(opaque$LAYOUT, opaque$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * void* opaque
     * }
     */
    public static void opaque(MemorySegment struct, MemorySegment fieldValue) {
        // Only fieldValue's address is stored, so the memory it points to must stay alive for as
        // long as the address is read back through this field.
        struct.set(opaque$LAYOUT, opaque$OFFSET, fieldValue);
    }

    /**
     * {@snippet lang = c :
     * void *(*get_buffer)(void* opaque, size_t* size)
     * }
     */
    public static final class get_buffer {

        private get_buffer() {
            // Should not be called directly
        }

        /**
         * The function pointer signature, expressed as a functional interface
         */
        public interface Function {
            /**
             * Receives the opaque value and a pointer to a size_t, both as raw segments, and
             * returns the buffer address as a segment.
             */
            MemorySegment apply(MemorySegment opaque, MemorySegment size);
        }

        /**
         * The first layout is the return type and the rest are the parameter types, so here the
         * result and both parameters are pointers.
         */
        private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );

        /**
         * The descriptor of this function pointer
         */
        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        /**
         * This handle is obtained from libjxl_h for Function.apply with this descriptor; it still
         * lacks a receiver, which allocate supplies with bindTo.
         */
        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(get_buffer.Function.class, "apply", $DESC);

        /**
         * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
         * The lifetime of the returned segment is managed by {@code arena}
         */
        public static MemorySegment allocate(Function fi, Arena arena) {
            // bindTo fixes fi as the receiver, which leaves a handle whose parameters match $DESC,
            // as upcallStub requires. The stub is a native function pointer that runs fi.apply
            // when it is called. Closing arena frees the stub, so arena must outlive every use of
            // the pointer once it is stored in the struct.
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        /**
         * The handle has no fixed target: its first parameter is the address of the function to
         * call, and the parameters in $DESC follow it.
         */
        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        /**
         * Invoke the upcall stub {@code funcPtr}, with given parameters
         */
        public static MemorySegment invoke(MemorySegment funcPtr,MemorySegment opaque, MemorySegment size) {
            try {
                // invokeExact needs the call-site types to match the handle exactly, which is why
                // the result is cast to MemorySegment. funcPtr can be any native function pointer
                // of this signature, such as one read with the get_buffer getter, not only a stub
                // made by allocate.
                return (MemorySegment) DOWN$MH.invokeExact(funcPtr, opaque, size);
            } catch (Error | RuntimeException ex) {
                 // Unchecked exceptions pass through unchanged. Only checked throwables, which
                 // invokeExact declares, are wrapped in AssertionError.
                 throw ex;
            } catch (Throwable ex$) {
                 throw new AssertionError("should not reach here", ex$);
            }
        }
    }

    /**
     * Uses the same select-by-name pattern as opaque.
     */
    private static final AddressLayout get_buffer$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("get_buffer"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * void *(*get_buffer)(void* opaque, size_t* size)
     * }
     */
    public static final AddressLayout get_buffer$layout() {
        return get_buffer$LAYOUT;
    }

    /**
     * One pointer size past the start, which is 8 with 8-byte pointers.
     */
    private static final long get_buffer$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("get_buffer"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * void *(*get_buffer)(void* opaque, size_t* size)
     * }
     */
    public static final long get_buffer$offset() {
        return get_buffer$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * void *(*get_buffer)(void* opaque, size_t* size)
     * }
     */
    public static MemorySegment get_buffer(MemorySegment struct) {
        return struct.get(get_buffer$LAYOUT, get_buffer$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * void *(*get_buffer)(void* opaque, size_t* size)
     * }
     */
    public static void get_buffer(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(get_buffer$LAYOUT, get_buffer$OFFSET, fieldValue);
    }

    /**
     * {@snippet lang = c :
     * void (*release_buffer)(void* opaque, size_t written_bytes)
     * }
     */
    public static final class release_buffer {

        private release_buffer() {
            // Should not be called directly
        }

        /**
         * The function pointer signature, expressed as a functional interface
         */
        public interface Function {
            /**
             * written_bytes arrives as a signed Java long, so a size_t above Long.MAX_VALUE would
             * appear negative; unsigned comparisons such as Long.compareUnsigned treat it
             * correctly.
             */
            void apply(MemorySegment opaque, long writtenBytes);
        }

        /**
         * The result is void, and size_t is carried through the C long long layout as a Java long.
         */
        private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        /**
         * The descriptor of this function pointer
         */
        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(release_buffer.Function.class, "apply", $DESC);

        /**
         * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
         * The lifetime of the returned segment is managed by {@code arena}
         */
        public static MemorySegment allocate(Function fi, Arena arena) {
            // Same binding as get_buffer.allocate: the returned pointer is valid only while arena
            // stays open.
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        /**
         * Invoke the upcall stub {@code funcPtr}, with given parameters
         */
        public static void invoke(MemorySegment funcPtr,MemorySegment opaque, long writtenBytes) {
            try {
                // No cast is needed because the handle returns void. The call-site type
                // (MemorySegment, MemorySegment, long) must still match exactly, or the call fails
                // with WrongMethodTypeException.
                DOWN$MH.invokeExact(funcPtr, opaque, writtenBytes);
            } catch (Error | RuntimeException ex) {
                 throw ex;
            } catch (Throwable ex$) {
                 throw new AssertionError("should not reach here", ex$);
            }
        }
    }

    private static final AddressLayout release_buffer$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("release_buffer"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * void (*release_buffer)(void* opaque, size_t written_bytes)
     * }
     */
    public static final AddressLayout release_buffer$layout() {
        return release_buffer$LAYOUT;
    }

    /**
     * Two pointer sizes in, which is 16 with 8-byte pointers.
     */
    private static final long release_buffer$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("release_buffer"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * void (*release_buffer)(void* opaque, size_t written_bytes)
     * }
     */
    public static final long release_buffer$offset() {
        return release_buffer$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * void (*release_buffer)(void* opaque, size_t written_bytes)
     * }
     */
    public static MemorySegment release_buffer(MemorySegment struct) {
        return struct.get(release_buffer$LAYOUT, release_buffer$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * void (*release_buffer)(void* opaque, size_t written_bytes)
     * }
     */
    public static void release_buffer(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(release_buffer$LAYOUT, release_buffer$OFFSET, fieldValue);
    }

    /**
     * {@snippet lang = c :
     * void (*seek)(void* opaque, uint64_t position)
     * }
     */
    public static final class seek {

        private seek() {
            // Should not be called directly
        }

        /**
         * The function pointer signature, expressed as a functional interface
         */
        public interface Function {
            /**
             * position is a uint64_t passed as a signed long, so positions of 2^63 or more arrive
             * negative.
             */
            void apply(MemorySegment opaque, long position);
        }

        private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        /**
         * The descriptor of this function pointer
         */
        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(seek.Function.class, "apply", $DESC);

        /**
         * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
         * The lifetime of the returned segment is managed by {@code arena}
         */
        public static MemorySegment allocate(Function fi, Arena arena) {
            // The stub stays callable only while arena is open.
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        /**
         * Invoke the upcall stub {@code funcPtr}, with given parameters
         */
        public static void invoke(MemorySegment funcPtr,MemorySegment opaque, long position) {
            try {
                // Same exact-type rule as release_buffer.invoke: the position must reach here as a
                // long.
                DOWN$MH.invokeExact(funcPtr, opaque, position);
            } catch (Error | RuntimeException ex) {
                 throw ex;
            } catch (Throwable ex$) {
                 throw new AssertionError("should not reach here", ex$);
            }
        }
    }

    private static final AddressLayout seek$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("seek"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * void (*seek)(void* opaque, uint64_t position)
     * }
     */
    public static final AddressLayout seek$layout() {
        return seek$LAYOUT;
    }

    /**
     * Three pointer sizes in, which is 24 with 8-byte pointers.
     */
    private static final long seek$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("seek"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * void (*seek)(void* opaque, uint64_t position)
     * }
     */
    public static final long seek$offset() {
        return seek$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * void (*seek)(void* opaque, uint64_t position)
     * }
     */
    public static MemorySegment seek(MemorySegment struct) {
        return struct.get(seek$LAYOUT, seek$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * void (*seek)(void* opaque, uint64_t position)
     * }
     */
    public static void seek(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(seek$LAYOUT, seek$OFFSET, fieldValue);
    }

    /**
     * {@snippet lang = c :
     * void (*set_finalized_position)(void *opaque, uint64_t finalized_position)
     * }
     */
    public static final class set_finalized_position {

        private set_finalized_position() {
            // Should not be called directly
        }

        /**
         * The function pointer signature, expressed as a functional interface
         */
        public interface Function {
            /**
             * finalizedPosition follows the same unsigned-as-signed rule as seek's position.
             */
            void apply(MemorySegment opaque, long finalizedPosition);
        }

        private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        /**
         * The descriptor of this function pointer
         */
        public static FunctionDescriptor descriptor() {
            return $DESC;
        }

        private static final MethodHandle UP$MH = libjxl_h.upcallHandle(set_finalized_position.Function.class, "apply", $DESC);

        /**
         * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
         * The lifetime of the returned segment is managed by {@code arena}
         */
        public static MemorySegment allocate(Function fi, Arena arena) {
            // Same lifetime rule as the other stubs: the arena owns the native pointer.
            return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
        }

        private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

        /**
         * Invoke the upcall stub {@code funcPtr}, with given parameters
         */
        public static void invoke(MemorySegment funcPtr,MemorySegment opaque, long finalizedPosition) {
            try {
                DOWN$MH.invokeExact(funcPtr, opaque, finalizedPosition);
            } catch (Error | RuntimeException ex) {
                 throw ex;
            } catch (Throwable ex$) {
                 throw new AssertionError("should not reach here", ex$);
            }
        }
    }

    private static final AddressLayout set_finalized_position$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("set_finalized_position"));

    /**
     * Layout for field:
     * {@snippet lang = c :
     * void (*set_finalized_position)(void *opaque, uint64_t finalized_position)
     * }
     */
    public static final AddressLayout set_finalized_position$layout() {
        return set_finalized_position$LAYOUT;
    }

    /**
     * The last member, at 32 with 8-byte pointers.
     */
    private static final long set_finalized_position$OFFSET = $LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("set_finalized_position"));

    /**
     * Offset for field:
     * {@snippet lang = c :
     * void (*set_finalized_position)(void *opaque, uint64_t finalized_position)
     * }
     */
    public static final long set_finalized_position$offset() {
        return set_finalized_position$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c :
     * void (*set_finalized_position)(void *opaque, uint64_t finalized_position)
     * }
     */
    public static MemorySegment set_finalized_position(MemorySegment struct) {
        return struct.get(set_finalized_position$LAYOUT, set_finalized_position$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c :
     * void (*set_finalized_position)(void *opaque, uint64_t finalized_position)
     * }
     */
    public static void set_finalized_position(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(set_finalized_position$LAYOUT, set_finalized_position$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // Returns a slice that starts at element index and runs to the end of array, so it is not
        // one element long. With a 40-byte struct, index 2 starts at byte 80. A negative index, or
        // one whose offset passes array's size, makes asSlice throw IndexOutOfBoundsException.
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
        // Size and alignment come from the struct layout. When allocator is an Arena the memory is
        // zero-filled, so all five fields start as NULL until they are set.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // sequenceLayout rejects a negative elementCount, or one whose total byte size overflows a
        // long, by throwing before anything is allocated.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // One-element form of the method below.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // reinterpret is a restricted method that trusts the given size, so addr must really point
        // to that many bytes of struct data. The result's lifetime is tied to arena, and cleanup,
        // which may be null, runs when arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
