/*
 * Exposes native JPEG XL library functions to Java through the foreign function and memory API.
 * The class gets its symbol lookup once from NativeLoader. Each native function then has a private
 * holder class whose static fields build a FunctionDescriptor, resolve the symbol's address and
 * link a downcall MethodHandle. A public static wrapper of the same name invokes that handle,
 * tracing the call first when tracing is on. Most functions also get $descriptor, $handle and
 * $address accessors that hand out those pieces, and header constants are kept in private fields
 * that accessor methods return.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * Inherits the C_INT, C_LONG_LONG and C_POINTER layouts, TRACE_DOWNCALLS and traceDowncall from
 * libjxl_h$shared, and every wrapper below relies on those members.
 */
public class libjxl_h extends libjxl_h$shared {

    /**
     * Set when libjxl_h itself is initialized, so NativeLoader must be able to supply a lookup
     * before any member here is touched; every holder class reads this field to find its symbol.
     */
    static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();

    /**
     * Returned unchanged by JPEGXL_NUMERIC_VERSION(); the hex literal and the decimal in the
     * trailing comment are the same value.
     */
    private static final int JPEGXL_NUMERIC_VERSION = 0x000C_0000; // 786432

    /**
     * Success status for the parallel runner functions, exposed through
     * JXL_PARALLEL_RET_SUCCESS().
     */
    private static final int JXL_PARALLEL_RET_SUCCESS = 0;

    /**
     * Error status exposed through JXL_PARALLEL_RET_RUNNER_ERROR(); the int results of
     * JxlThreadParallelRunner and JxlResizableParallelRunner can be compared against it and the
     * success value.
     */
    private static final int JXL_PARALLEL_RET_RUNNER_ERROR = -1;

    // Each holder class resolves its native symbol and downcall handle lazily on first use.
    private static class JxlEncoderCollectStats {
        /**
         * A void function taking two pointers. The descriptor must match the native signature
         * exactly, because the linker cannot check it against the library and a mismatch produces
         * an incorrect native call.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER
        );

        /**
         * findOrThrow throws NoSuchElementException when the symbol is absent. Because this runs
         * in the holder's static initializer, the first call fails with
         * ExceptionInInitializerError and later calls fail with NoClassDefFoundError, not when
         * libjxl_h loads.
         */
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderCollectStats");
        /**
         * Linking happens once per holder and every call reuses the handle. Its type,
         * (MemorySegment, MemorySegment)void, is derived from DESC.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Reachable only through this method, since its holder is private and no accessor returns its
     * descriptor, handle or address.
     */
    public static void JxlEncoderCollectStats(MemorySegment frame_settings, MemorySegment stats) {
        var mh$ = JxlEncoderCollectStats.HANDLE;
        try {
            // Checked on every call. Tracing runs before the native call and receives the function
            // name followed by the arguments as passed.
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderCollectStats", frame_settings, stats);
            }
            // invokeExact requires the call site's static types to match the handle type exactly;
            // here both arguments are MemorySegment and no result is taken, which matches the void
            // descriptor.
            mh$.invokeExact(frame_settings, stats);
        } catch (Error | RuntimeException ex) {
            // Unchecked exceptions and errors from the call, such as WrongMethodTypeException,
            // propagate unchanged.
            throw ex;
        } catch (Throwable ex$) {
            // invokeExact is declared to throw Throwable, so a checked exception has to be
            // wrapped; with a fixed descriptor and native code that cannot raise Java checked
            // exceptions, this branch is treated as unreachable.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Same holder pattern; this one links a function taking two pointers and returning a C int.
     */
    private static class JxlGainMapGetBundleSize {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlGainMapGetBundleSize");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Returns the very descriptor the handle was linked from, so a caller can link its own
     * variant, for example with extra Linker options, without restating the layouts.
     */
    public static FunctionDescriptor JxlGainMapGetBundleSize$descriptor() {
        return JxlGainMapGetBundleSize.DESC;
    }

    /**
     * Calling this initializes the holder, so symbol lookup and linking errors surface here rather
     * than on the first wrapper call.
     */
    public static MethodHandle JxlGainMapGetBundleSize$handle() {
        return JxlGainMapGetBundleSize.HANDLE;
    }

    /**
     * The raw function address, usable where native code expects a function pointer to this
     * symbol.
     */
    public static MemorySegment JxlGainMapGetBundleSize$address() {
        return JxlGainMapGetBundleSize.ADDR;
    }

    /**
     * The int result is returned unchanged. bundle_size goes over as a pointer and nothing is
     * copied back into Java values, so it must be a native segment the caller reads after the
     * call.
     */
    public static int JxlGainMapGetBundleSize(MemorySegment map_bundle, MemorySegment bundle_size) {
        var mh$ = JxlGainMapGetBundleSize.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlGainMapGetBundleSize", map_bundle, bundle_size);
            }
            // The (int) cast is required: without it the call site's return type would be Object
            // and invokeExact would throw WrongMethodTypeException.
            return (int)mh$.invokeExact(map_bundle, bundle_size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlGainMapWriteBundle {
        /**
         * C_LONG_LONG maps to a Java long, so the wrapper's buffer size parameter is a long;
         * output_buffer.byteSize() can be passed directly.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlGainMapWriteBundle");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlGainMapWriteBundle$descriptor() {
        return JxlGainMapWriteBundle.DESC;
    }

    public static MethodHandle JxlGainMapWriteBundle$handle() {
        return JxlGainMapWriteBundle.HANDLE;
    }

    public static MemorySegment JxlGainMapWriteBundle$address() {
        return JxlGainMapWriteBundle.ADDR;
    }

    /**
     * output_buffer_size is forwarded as given and never checked against output_buffer.byteSize(),
     * so keeping it within the segment's length is the caller's rule.
     */
    public static int JxlGainMapWriteBundle(MemorySegment map_bundle, MemorySegment output_buffer, long output_buffer_size, MemorySegment bytes_written) {
        var mh$ = JxlGainMapWriteBundle.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlGainMapWriteBundle", map_bundle, output_buffer, output_buffer_size, bytes_written);
            }
            return (int)mh$.invokeExact(map_bundle, output_buffer, output_buffer_size, bytes_written);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Same four-argument shape as the write function: two pointers, a C_LONG_LONG size and a
     * pointer, returning a C int.
     */
    private static class JxlGainMapReadBundle {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlGainMapReadBundle");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlGainMapReadBundle$descriptor() {
        return JxlGainMapReadBundle.DESC;
    }

    public static MethodHandle JxlGainMapReadBundle$handle() {
        return JxlGainMapReadBundle.HANDLE;
    }

    public static MemorySegment JxlGainMapReadBundle$address() {
        return JxlGainMapReadBundle.ADDR;
    }

    /**
     * input_buffer_size is forwarded unchecked, as on the write path; bytes_read is passed only as
     * a pointer, so it must refer to native memory that stays alive for the call.
     */
    public static int JxlGainMapReadBundle(MemorySegment map_bundle, MemorySegment input_buffer, long input_buffer_size, MemorySegment bytes_read) {
        var mh$ = JxlGainMapReadBundle.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlGainMapReadBundle", map_bundle, input_buffer, input_buffer_size, bytes_read);
            }
            return (int)mh$.invokeExact(map_bundle, input_buffer, input_buffer_size, bytes_read);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Four pointers followed by two C ints, in that order, so start_range and end_range map to
     * Java int.
     */
    private static class JxlResizableParallelRunner {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT,
            libjxl_h.C_INT
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlResizableParallelRunner");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlResizableParallelRunner$descriptor() {
        return JxlResizableParallelRunner.DESC;
    }

    public static MethodHandle JxlResizableParallelRunner$handle() {
        return JxlResizableParallelRunner.HANDLE;
    }

    public static MemorySegment JxlResizableParallelRunner$address() {
        return JxlResizableParallelRunner.ADDR;
    }

    /**
     * init and func are passed as raw pointers, so a Java callback has to be supplied as an upcall
     * stub segment; the int result is the native status.
     */
    public static int JxlResizableParallelRunner(MemorySegment runner_opaque, MemorySegment jpegxl_opaque, MemorySegment init, MemorySegment func, int start_range, int end_range) {
        var mh$ = JxlResizableParallelRunner.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlResizableParallelRunner", runner_opaque, jpegxl_opaque, init, func, start_range, end_range);
            }
            // Arguments follow the descriptor's order. Swapping start_range and end_range still
            // compiles because both are int, and the swapped values reach native code as given.
            return (int)mh$.invokeExact(runner_opaque, jpegxl_opaque, init, func, start_range, end_range);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Takes one pointer and returns a pointer, which comes back to Java as a MemorySegment.
     */
    private static class JxlResizableParallelRunnerCreate {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlResizableParallelRunnerCreate");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlResizableParallelRunnerCreate$descriptor() {
        return JxlResizableParallelRunnerCreate.DESC;
    }

    public static MethodHandle JxlResizableParallelRunnerCreate$handle() {
        return JxlResizableParallelRunnerCreate.HANDLE;
    }

    public static MemorySegment JxlResizableParallelRunnerCreate$address() {
        return JxlResizableParallelRunnerCreate.ADDR;
    }

    /**
     * The returned segment has zero length, as any pointer returned without a target layout does.
     * It can be passed to the other wrappers here but must be reinterpreted before Java reads
     * through it, and a null native pointer comes back with address 0, which
     * equals(MemorySegment.NULL) detects.
     */
    public static MemorySegment JxlResizableParallelRunnerCreate(MemorySegment memory_manager) {
        var mh$ = JxlResizableParallelRunnerCreate.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlResizableParallelRunnerCreate", memory_manager);
            }
            // The (MemorySegment) cast makes the call-site type match the handle's pointer return;
            // without it invokeExact fails.
            return (MemorySegment)mh$.invokeExact(memory_manager);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The thread count is a C_LONG_LONG, so the wrapper takes a long.
     */
    private static class JxlResizableParallelRunnerSetThreads {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlResizableParallelRunnerSetThreads");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlResizableParallelRunnerSetThreads$descriptor() {
        return JxlResizableParallelRunnerSetThreads.DESC;
    }

    public static MethodHandle JxlResizableParallelRunnerSetThreads$handle() {
        return JxlResizableParallelRunnerSetThreads.HANDLE;
    }

    public static MemorySegment JxlResizableParallelRunnerSetThreads$address() {
        return JxlResizableParallelRunnerSetThreads.ADDR;
    }

    /**
     * An int from JxlResizableParallelRunnerSuggestThreads widens to long automatically and can be
     * passed straight in as num_threads. The void result means nothing here reports whether the
     * count took effect.
     */
    public static void JxlResizableParallelRunnerSetThreads(MemorySegment runner_opaque, long num_threads) {
        var mh$ = JxlResizableParallelRunnerSetThreads.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlResizableParallelRunnerSetThreads", runner_opaque, num_threads);
            }
            mh$.invokeExact(runner_opaque, num_threads);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Two C_LONG_LONG inputs and a C int result.
     */
    private static class JxlResizableParallelRunnerSuggestThreads {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_LONG_LONG
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlResizableParallelRunnerSuggestThreads");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlResizableParallelRunnerSuggestThreads$descriptor() {
        return JxlResizableParallelRunnerSuggestThreads.DESC;
    }

    public static MethodHandle JxlResizableParallelRunnerSuggestThreads$handle() {
        return JxlResizableParallelRunnerSuggestThreads.HANDLE;
    }

    public static MemorySegment JxlResizableParallelRunnerSuggestThreads$address() {
        return JxlResizableParallelRunnerSuggestThreads.ADDR;
    }

    /**
     * xsize and ysize are longs matching C_LONG_LONG. The result is an int while the setter takes
     * a long, so a suggestion of 4 becomes 4L when passed on.
     */
    public static int JxlResizableParallelRunnerSuggestThreads(long xsize, long ysize) {
        var mh$ = JxlResizableParallelRunnerSuggestThreads.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlResizableParallelRunnerSuggestThreads", xsize, ysize);
            }
            return (int)mh$.invokeExact(xsize, ysize);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Single pointer argument, no result.
     */
    private static class JxlResizableParallelRunnerDestroy {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlResizableParallelRunnerDestroy");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlResizableParallelRunnerDestroy$descriptor() {
        return JxlResizableParallelRunnerDestroy.DESC;
    }

    public static MethodHandle JxlResizableParallelRunnerDestroy$handle() {
        return JxlResizableParallelRunnerDestroy.HANDLE;
    }

    public static MemorySegment JxlResizableParallelRunnerDestroy$address() {
        return JxlResizableParallelRunnerDestroy.ADDR;
    }

    /**
     * Nothing in the wrapper records whether runner_opaque was already passed here; the segment is
     * forwarded exactly as given.
     */
    public static void JxlResizableParallelRunnerDestroy(MemorySegment runner_opaque) {
        var mh$ = JxlResizableParallelRunnerDestroy.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlResizableParallelRunnerDestroy", runner_opaque);
            }
            mh$.invokeExact(runner_opaque);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Same shape as the resizable runner: four pointers then two C ints, returning a C int.
     */
    private static class JxlThreadParallelRunner {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT,
            libjxl_h.C_INT
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlThreadParallelRunner");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlThreadParallelRunner$descriptor() {
        return JxlThreadParallelRunner.DESC;
    }

    public static MethodHandle JxlThreadParallelRunner$handle() {
        return JxlThreadParallelRunner.HANDLE;
    }

    public static MemorySegment JxlThreadParallelRunner$address() {
        return JxlThreadParallelRunner.ADDR;
    }

    /**
     * Same calling rules as JxlResizableParallelRunner; the int result can be compared with
     * JXL_PARALLEL_RET_SUCCESS() and JXL_PARALLEL_RET_RUNNER_ERROR().
     */
    public static int JxlThreadParallelRunner(MemorySegment runner_opaque, MemorySegment jpegxl_opaque, MemorySegment init, MemorySegment func, int start_range, int end_range) {
        var mh$ = JxlThreadParallelRunner.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlThreadParallelRunner", runner_opaque, jpegxl_opaque, init, func, start_range, end_range);
            }
            return (int)mh$.invokeExact(runner_opaque, jpegxl_opaque, init, func, start_range, end_range);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A pointer result from a pointer and a C_LONG_LONG worker count.
     */
    private static class JxlThreadParallelRunnerCreate {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlThreadParallelRunnerCreate");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlThreadParallelRunnerCreate$descriptor() {
        return JxlThreadParallelRunnerCreate.DESC;
    }

    public static MethodHandle JxlThreadParallelRunnerCreate$handle() {
        return JxlThreadParallelRunnerCreate.HANDLE;
    }

    public static MemorySegment JxlThreadParallelRunnerCreate$address() {
        return JxlThreadParallelRunnerCreate.ADDR;
    }

    /**
     * num_worker_threads is a long, so the value from
     * JxlThreadParallelRunnerDefaultNumWorkerThreads passes through without conversion. The
     * returned pointer is a zero-length segment, as with the resizable variant.
     */
    public static MemorySegment JxlThreadParallelRunnerCreate(MemorySegment memory_manager, long num_worker_threads) {
        var mh$ = JxlThreadParallelRunnerCreate.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlThreadParallelRunnerCreate", memory_manager, num_worker_threads);
            }
            // Cast required so the call-site return type is MemorySegment, matching the C_POINTER
            // result.
            return (MemorySegment)mh$.invokeExact(memory_manager, num_worker_threads);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Single pointer argument, no result, matching the resizable variant's destroy function.
     */
    private static class JxlThreadParallelRunnerDestroy {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlThreadParallelRunnerDestroy");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlThreadParallelRunnerDestroy$descriptor() {
        return JxlThreadParallelRunnerDestroy.DESC;
    }

    public static MethodHandle JxlThreadParallelRunnerDestroy$handle() {
        return JxlThreadParallelRunnerDestroy.HANDLE;
    }

    public static MemorySegment JxlThreadParallelRunnerDestroy$address() {
        return JxlThreadParallelRunnerDestroy.ADDR;
    }

    /**
     * runner_opaque is forwarded unchanged; the wrapper keeps no record of which runners were
     * created or destroyed.
     */
    public static void JxlThreadParallelRunnerDestroy(MemorySegment runner_opaque) {
        var mh$ = JxlThreadParallelRunnerDestroy.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlThreadParallelRunnerDestroy", runner_opaque);
            }
            mh$.invokeExact(runner_opaque);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * No arguments and a C_LONG_LONG result.
     */
    private static class JxlThreadParallelRunnerDefaultNumWorkerThreads {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_LONG_LONG
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlThreadParallelRunnerDefaultNumWorkerThreads");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlThreadParallelRunnerDefaultNumWorkerThreads$descriptor() {
        return JxlThreadParallelRunnerDefaultNumWorkerThreads.DESC;
    }

    public static MethodHandle JxlThreadParallelRunnerDefaultNumWorkerThreads$handle() {
        return JxlThreadParallelRunnerDefaultNumWorkerThreads.HANDLE;
    }

    public static MemorySegment JxlThreadParallelRunnerDefaultNumWorkerThreads$address() {
        return JxlThreadParallelRunnerDefaultNumWorkerThreads.ADDR;
    }

    /**
     * The value comes straight from native code, and nothing here clamps or validates it.
     */
    public static long JxlThreadParallelRunnerDefaultNumWorkerThreads() {
        var mh$ = JxlThreadParallelRunnerDefaultNumWorkerThreads.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlThreadParallelRunnerDefaultNumWorkerThreads");
            }
            // The (long) cast must match the descriptor's return type; casting to int would throw
            // WrongMethodTypeException rather than narrowing the value.
            return (long)mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Returns the private constant, so callers read the status through a method like every other
     * constant here.
     */
    public static int JXL_PARALLEL_RET_SUCCESS() {
        return JXL_PARALLEL_RET_SUCCESS;
    }

    /**
     * Returns -1 from the private constant, the value runner results are compared with to detect
     * an error.
     */
    public static int JXL_PARALLEL_RET_RUNNER_ERROR() {
        return JXL_PARALLEL_RET_RUNNER_ERROR;
    }

    /**
     * Returns the private version constant unchanged.
     */
    public static int JPEGXL_NUMERIC_VERSION() {
        return JPEGXL_NUMERIC_VERSION;
    }
}
