/*
 * Exposes a set of native encoder functions to Java through the foreign function and memory API.
 * Each native function gets a private nested holder whose static fields resolve the symbol from
 * the lookup that NativeLoader supplies and link a downcall handle from a fixed C signature. The
 * JVM initializes a nested class only when one of its fields is first read, so each symbol is
 * resolved and linked lazily, one function at a time. Public static wrappers take MemorySegment
 * and primitive arguments, optionally report the call through the tracing hook, and invoke the
 * handle; the descriptor, handle and address accessors give callers the same linked objects for
 * direct use.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * The C_* layouts, TRACE_DOWNCALLS and traceDowncall are used unqualified throughout and are
 * neither declared nor imported here, so they come from the libjxl_h$shared superclass.
 */
public class libjxl_h extends libjxl_h$shared {
  /**
   * Initialized once, when libjxl_h itself is initialized, which always happens before a nested
   * holder can read it. If NativeLoader.symbolLookup() fails here, no function in this class can
   * be linked.
   */
  static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();

    /**
     * DESC gives the C signature (int result; pointer, 64-bit integer and pointer arguments), ADDR
     * the resolved address and HANDLE the linked downcall. The fields are set in declaration
     * order, so HANDLE can rely on ADDR and DESC being ready.
     */
    private static class JxlEncoderSetExtraChannelBlendInfo {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, C_LONG_LONG, C_POINTER);

        /**
         * findOrThrow throws NoSuchElementException when the library lacks the name. Inside a
         * static initializer this surfaces as ExceptionInInitializerError on first use and as
         * NoClassDefFoundError on every later use of this holder.
         */
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetExtraChannelBlendInfo");

        /**
         * The handle's Java type follows the descriptor: int(MemorySegment, long, MemorySegment).
         * Any call through it with invokeExact must use exactly these static types.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Reading HANDLE here is what triggers the holder's initialization, so the first call pays for
     * symbol lookup and linking and later calls do not.
     */
    public static int JxlEncoderSetExtraChannelBlendInfo (MemorySegment frame_settings, long index, MemorySegment blend_info) {
        var mh$ = JxlEncoderSetExtraChannelBlendInfo.HANDLE;
        try {
            // The trace hook sees the raw arguments before the native call, so it also records
            // calls that then fail inside native code.
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetExtraChannelBlendInfo", frame_settings, index, blend_info);
            }
            // The (int) cast is required, not cosmetic: invokeExact matches the call site's static
            // type against the handle's type, and without the cast the call would fail with
            // WrongMethodTypeException.
            return (int) mh$.invokeExact(frame_settings, index, blend_info);
        } catch (Error | RuntimeException ex) {
            // Unchecked exceptions and errors, such as a WrongMethodTypeException or a failure
            // while initializing the holder, propagate unchanged.
            throw ex;
        } catch (Throwable ex$) {
            // invokeExact is declared to throw Throwable, but a native downcall cannot raise a
            // checked exception. This branch exists only to satisfy the compiler.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderSetFrameName {
        /**
         * Two pointer arguments and an int result, so the handle type is int(MemorySegment,
         * MemorySegment).
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, C_POINTER);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetFrameName");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderSetFrameName}.
     */
    public static FunctionDescriptor JxlEncoderSetFrameName$descriptor() {
        // Calling any of these accessors reads a holder field, so it resolves the symbol just as a
        // first call would and fails the same way if the symbol is absent.
        return JxlEncoderSetFrameName.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderSetFrameName}.
     */
    public static MethodHandle JxlEncoderSetFrameName$handle() {
        return JxlEncoderSetFrameName.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderSetFrameName}.
     */
    public static MemorySegment JxlEncoderSetFrameName$address() {
        // This is the address segment returned by the lookup. Passing it to Linker.downcallHandle
        // with DESC yields a handle equivalent to HANDLE.
        return JxlEncoderSetFrameName.ADDR;
    }

    public static int JxlEncoderSetFrameName (MemorySegment frame_settings, MemorySegment frame_name) {
        var mh$ = JxlEncoderSetFrameName.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetFrameName", frame_settings, frame_name);
            }
            // frame_name crosses the boundary only as an address, so its bytes must remain valid
            // in native memory for as long as the native side reads them.
            return (int) mh$.invokeExact(frame_settings, frame_name);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderSetFrameBitDepth {
        /**
         * This signature matches JxlEncoderSetFrameName's, so the two holders link handles of the
         * same Java type even though they target different symbols.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, C_POINTER);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetFrameBitDepth");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderSetFrameBitDepth}.
     */
    public static FunctionDescriptor JxlEncoderSetFrameBitDepth$descriptor() {
        return JxlEncoderSetFrameBitDepth.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderSetFrameBitDepth}.
     */
    public static MethodHandle JxlEncoderSetFrameBitDepth$handle() {
        return JxlEncoderSetFrameBitDepth.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderSetFrameBitDepth}.
     */
    public static MemorySegment JxlEncoderSetFrameBitDepth$address() {
        return JxlEncoderSetFrameBitDepth.ADDR;
    }

    public static int JxlEncoderSetFrameBitDepth (MemorySegment frame_settings, MemorySegment bit_depth) {
        var mh$ = JxlEncoderSetFrameBitDepth.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetFrameBitDepth", frame_settings, bit_depth);
            }
            // bit_depth is passed as a pointer, not by value, so the native side reads the memory
            // it points to during the call.
            return (int) mh$.invokeExact(frame_settings, bit_depth);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderAddJPEGFrame {
        /**
         * The trailing C_LONG_LONG maps to a Java long. Its width is fixed by this descriptor, not
         * by the platform's native size type.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, C_POINTER, C_LONG_LONG);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderAddJPEGFrame");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderAddJPEGFrame}.
     */
    public static FunctionDescriptor JxlEncoderAddJPEGFrame$descriptor() {
        return JxlEncoderAddJPEGFrame.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderAddJPEGFrame}.
     */
    public static MethodHandle JxlEncoderAddJPEGFrame$handle() {
        return JxlEncoderAddJPEGFrame.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderAddJPEGFrame}.
     */
    public static MemorySegment JxlEncoderAddJPEGFrame$address() {
        return JxlEncoderAddJPEGFrame.ADDR;
    }

    /**
     * Only the raw address of buffer and the number in size reach native code, so callers keep
     * size within buffer.byteSize(). For example, a 4096-byte segment passed with size 4096 lets
     * native code read at most those 4096 bytes.
     */
    public static int JxlEncoderAddJPEGFrame (MemorySegment frame_settings, MemorySegment buffer, long size) {
        var mh$ = JxlEncoderAddJPEGFrame.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderAddJPEGFrame", frame_settings, buffer, size);
            }
            return (int) mh$.invokeExact(frame_settings, buffer, size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderAddImageFrame {
        /**
         * Three pointers then a length: settings, pixel format description, pixel data and its
         * byte count, in that order.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, C_POINTER, C_POINTER, C_LONG_LONG);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderAddImageFrame");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderAddImageFrame}.
     */
    public static FunctionDescriptor JxlEncoderAddImageFrame$descriptor() {
        return JxlEncoderAddImageFrame.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderAddImageFrame}.
     */
    public static MethodHandle JxlEncoderAddImageFrame$handle() {
        return JxlEncoderAddImageFrame.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderAddImageFrame}.
     */
    public static MemorySegment JxlEncoderAddImageFrame$address() {
        return JxlEncoderAddImageFrame.ADDR;
    }

    public static int JxlEncoderAddImageFrame (MemorySegment frame_settings, MemorySegment pixel_format, MemorySegment buffer, long size) {
        var mh$ = JxlEncoderAddImageFrame.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderAddImageFrame", frame_settings, pixel_format, buffer, size);
            }
            // The argument order must match the descriptor exactly. Swapping pixel_format and
            // buffer would still compile, because both are MemorySegment, and the native function
            // would read the wrong memory.
            return (int) mh$.invokeExact(frame_settings, pixel_format, buffer, size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderSetOutputProcessor {
        /**
         * The second parameter is a struct passed by value, described by
         * JxlEncoderOutputProcessor.layout(), not a pointer to one.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, JxlEncoderOutputProcessor.layout());

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetOutputProcessor");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderSetOutputProcessor}.
     */
    public static FunctionDescriptor JxlEncoderSetOutputProcessor$descriptor() {
        return JxlEncoderSetOutputProcessor.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderSetOutputProcessor}.
     */
    public static MethodHandle JxlEncoderSetOutputProcessor$handle() {
        return JxlEncoderSetOutputProcessor.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderSetOutputProcessor}.
     */
    public static MemorySegment JxlEncoderSetOutputProcessor$address() {
        return JxlEncoderSetOutputProcessor.ADDR;
    }

    /**
     * output_processor must be a segment at least as large as JxlEncoderOutputProcessor.layout().
     * The linker copies its bytes into the by-value argument at call time, so later writes to the
     * segment do not change what this call received.
     */
    public static int JxlEncoderSetOutputProcessor (MemorySegment enc, MemorySegment output_processor) {
        var mh$ = JxlEncoderSetOutputProcessor.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetOutputProcessor", enc, output_processor);
            }
            return (int) mh$.invokeExact(enc, output_processor);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderFlushInput {
        /**
         * A single pointer argument gives the handle type int(MemorySegment).
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderFlushInput");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderFlushInput}.
     */
    public static FunctionDescriptor JxlEncoderFlushInput$descriptor() {
        return JxlEncoderFlushInput.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderFlushInput}.
     */
    public static MethodHandle JxlEncoderFlushInput$handle() {
        return JxlEncoderFlushInput.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderFlushInput}.
     */
    public static MemorySegment JxlEncoderFlushInput$address() {
        return JxlEncoderFlushInput.ADDR;
    }

    public static int JxlEncoderFlushInput (MemorySegment enc) {
        var mh$ = JxlEncoderFlushInput.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderFlushInput", enc);
            }
            // enc is passed as a plain address; this binding does nothing to keep the memory
            // behind it alive.
            return (int) mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderAddChunkedFrame {
        /**
         * Three arguments: a pointer, an int flag, and a JxlChunkedFrameInputSource struct passed
         * by value.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, C_INT, JxlChunkedFrameInputSource.layout());

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderAddChunkedFrame");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderAddChunkedFrame}.
     */
    public static FunctionDescriptor JxlEncoderAddChunkedFrame$descriptor() {
        return JxlEncoderAddChunkedFrame.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderAddChunkedFrame}.
     */
    public static MethodHandle JxlEncoderAddChunkedFrame$handle() {
        return JxlEncoderAddChunkedFrame.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderAddChunkedFrame}.
     */
    public static MemorySegment JxlEncoderAddChunkedFrame$address() {
        return JxlEncoderAddChunkedFrame.ADDR;
    }

    /**
     * is_last_frame is forwarded as a raw int, and the struct in chunked_frame_input is copied by
     * value when the call is made, as with JxlEncoderSetOutputProcessor.
     */
    public static int JxlEncoderAddChunkedFrame (MemorySegment frame_settings, int is_last_frame, MemorySegment chunked_frame_input) {
        var mh$ = JxlEncoderAddChunkedFrame.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderAddChunkedFrame", frame_settings, is_last_frame, chunked_frame_input);
            }
            return (int) mh$.invokeExact(frame_settings, is_last_frame, chunked_frame_input);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderSetExtraChannelBuffer {
        /**
         * The trailing C_INT makes index a 32-bit Java int here, unlike the 64-bit long index that
         * JxlEncoderSetExtraChannelBlendInfo declares.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, C_POINTER, C_POINTER, C_LONG_LONG, C_INT);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetExtraChannelBuffer");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderSetExtraChannelBuffer}.
     */
    public static FunctionDescriptor JxlEncoderSetExtraChannelBuffer$descriptor() {
        return JxlEncoderSetExtraChannelBuffer.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderSetExtraChannelBuffer}.
     */
    public static MethodHandle JxlEncoderSetExtraChannelBuffer$handle() {
        return JxlEncoderSetExtraChannelBuffer.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderSetExtraChannelBuffer}.
     */
    public static MemorySegment JxlEncoderSetExtraChannelBuffer$address() {
        return JxlEncoderSetExtraChannelBuffer.ADDR;
    }

    /**
     * Because the method signature declares index as int, passing a long is rejected at compile
     * time, which keeps the call site in step with the C_INT in the descriptor.
     */
    public static int JxlEncoderSetExtraChannelBuffer (MemorySegment frame_settings, MemorySegment pixel_format, MemorySegment buffer, long size, int index) {
        var mh$ = JxlEncoderSetExtraChannelBuffer.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetExtraChannelBuffer", frame_settings, pixel_format, buffer, size, index);
            }
            return (int) mh$.invokeExact(frame_settings, pixel_format, buffer, size, index);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderAddBox {
        /**
         * This descriptor has the same shape as JxlEncoderSetExtraChannelBuffer's. Java type
         * checking therefore cannot tell the two handles apart; only the symbol name links them to
         * different functions.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER, C_POINTER, C_POINTER, C_LONG_LONG, C_INT);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderAddBox");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderAddBox}.
     */
    public static FunctionDescriptor JxlEncoderAddBox$descriptor() {
        return JxlEncoderAddBox.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderAddBox}.
     */
    public static MethodHandle JxlEncoderAddBox$handle() {
        return JxlEncoderAddBox.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderAddBox}.
     */
    public static MemorySegment JxlEncoderAddBox$address() {
        return JxlEncoderAddBox.ADDR;
    }

    /**
     * type, contents and size reach native code as two addresses and a count, and compress_box as
     * a raw int; none of them is checked on the Java side.
     */
    public static int JxlEncoderAddBox (MemorySegment enc, MemorySegment type, MemorySegment contents, long size, int compress_box) {
        var mh$ = JxlEncoderAddBox.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderAddBox", enc, type, contents, size, compress_box);
            }
            return (int) mh$.invokeExact(enc, type, contents, size, compress_box);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderUseBoxes {
        /**
         * Same one-pointer, int-result shape as JxlEncoderFlushInput.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(C_INT, C_POINTER);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderUseBoxes");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderUseBoxes}.
     */
    public static FunctionDescriptor JxlEncoderUseBoxes$descriptor() {
        return JxlEncoderUseBoxes.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderUseBoxes}.
     */
    public static MethodHandle JxlEncoderUseBoxes$handle() {
        return JxlEncoderUseBoxes.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderUseBoxes}.
     */
    public static MemorySegment JxlEncoderUseBoxes$address() {
        return JxlEncoderUseBoxes.ADDR;
    }

    public static int JxlEncoderUseBoxes (MemorySegment enc) {
        var mh$ = JxlEncoderUseBoxes.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderUseBoxes", enc);
            }
            // The int result is returned unchanged; interpreting it is left to the caller.
            return (int) mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderCloseBoxes {
        /**
         * ofVoid gives a handle type of void(MemorySegment), so there is no result to cast.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_POINTER);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderCloseBoxes");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderCloseBoxes}.
     */
    public static FunctionDescriptor JxlEncoderCloseBoxes$descriptor() {
        return JxlEncoderCloseBoxes.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderCloseBoxes}.
     */
    public static MethodHandle JxlEncoderCloseBoxes$handle() {
        return JxlEncoderCloseBoxes.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderCloseBoxes}.
     */
    public static MemorySegment JxlEncoderCloseBoxes$address() {
        return JxlEncoderCloseBoxes.ADDR;
    }

    public static void JxlEncoderCloseBoxes (MemorySegment enc) {
        var mh$ = JxlEncoderCloseBoxes.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderCloseBoxes", enc);
            }
            // invokeExact is written as a bare statement because the handle returns void. Adding a
            // cast or an assignment would change the call-site type and make invokeExact throw
            // WrongMethodTypeException.
            mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderCloseFrames {
        /**
         * Same void single-pointer signature as JxlEncoderCloseBoxes, resolved under a different
         * symbol name.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_POINTER);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderCloseFrames");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderCloseFrames}.
     */
    public static FunctionDescriptor JxlEncoderCloseFrames$descriptor() {
        return JxlEncoderCloseFrames.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderCloseFrames}.
     */
    public static MethodHandle JxlEncoderCloseFrames$handle() {
        return JxlEncoderCloseFrames.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderCloseFrames}.
     */
    public static MemorySegment JxlEncoderCloseFrames$address() {
        return JxlEncoderCloseFrames.ADDR;
    }

    public static void JxlEncoderCloseFrames (MemorySegment enc) {
        var mh$ = JxlEncoderCloseFrames.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderCloseFrames", enc);
            }
            // As in JxlEncoderCloseBoxes, a void call with no result; only exceptions from the
            // Java side of the call can come back.
            mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderCloseInput {
        /**
         * Another void(MemorySegment) signature, linked lazily like every other holder here.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_POINTER);

        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderCloseInput");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function type for {@link #JxlEncoderCloseInput}.
     */
    public static FunctionDescriptor JxlEncoderCloseInput$descriptor() {
        return JxlEncoderCloseInput.DESC;
    }

    /**
     * Downcall method handle for {@link #JxlEncoderCloseInput}.
     */
    public static MethodHandle JxlEncoderCloseInput$handle() {
        // Code using this handle directly calls invokeExact with one MemorySegment, written as a
        // statement with no cast, to match the void descriptor.
        return JxlEncoderCloseInput.HANDLE;
    }

    /**
     * Address for {@link #JxlEncoderCloseInput}.
     */
    public static MemorySegment JxlEncoderCloseInput$address() {
        return JxlEncoderCloseInput.ADDR;
    }

}
