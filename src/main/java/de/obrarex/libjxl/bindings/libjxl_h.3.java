/*
 * Java foreign-function bindings that call functions of the native JPEG XL decoder library from
 * Java. Each native function gets a private nested holder class whose static fields build a
 * descriptor of its C signature, resolve its symbol and create a downcall handle once, the first
 * time that holder is touched. Public accessors expose the descriptor, handle and address, and a
 * same-named static wrapper optionally traces the call and then invokes the handle exactly. All
 * holders resolve symbols through the one SYMBOL_LOOKUP field, and use the C layouts and tracing
 * switch inherited from the shared base class.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members, so the decoder is driven as a sequence of static calls that each
 * receive the native decoder pointer as their first argument.
 */
public class libjxl_h extends libjxl_h$shared {

    /**
     * Initialized when libjxl_h itself initializes, before any holder runs, so the native library
     * must be loadable through NativeLoader before the first binding is used; every holder's
     * findOrThrow searches this one lookup.
     */
    static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();
    /**
     * Integer values for the target parameter of JxlDecoderGetColorAsEncodedProfile and
     * JxlDecoderGetICCProfileSize; the cast from a long literal keeps them C int sized, so (int)
     * 0L gives 0 here and (int) 1L gives 1 below.
     */
    private static final int JXL_COLOR_PROFILE_TARGET_ORIGINAL = (int) 0L;
    private static final int JXL_COLOR_PROFILE_TARGET_DATA = (int) 1L;

    /**
     * Lazy-holder idiom: the JVM runs these static initializers only on the first access to the
     * nested class, so a function that is never called never has its symbol resolved or its handle
     * linked.
     */
    private static class JxlDecoderSubscribeEvents {
        /**
         * Signature int(pointer, int): the decoder pointer plus one int flag or bitmask, returning
         * an int status code.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );

        /**
         * findOrThrow throws when the symbol is absent, and because it runs inside a static
         * initializer that failure stops the holder from initializing, so the error surfaces at
         * the first use of this function rather than at startup.
         */
        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSubscribeEvents");

        /**
         * The handle's Java type follows from DESC, here (MemorySegment, int) int, and every
         * invokeExact call site must match that type exactly.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Returns the cached descriptor; like the handle and address accessors below it, calling it
     * initializes the holder and therefore resolves the symbol and links the handle as well.
     */
    public static FunctionDescriptor JxlDecoderSubscribeEvents$descriptor() {
        return JxlDecoderSubscribeEvents.DESC;
    }

    public static MethodHandle JxlDecoderSubscribeEvents$handle() {
        return JxlDecoderSubscribeEvents.HANDLE;
    }

    public static MemorySegment JxlDecoderSubscribeEvents$address() {
        return JxlDecoderSubscribeEvents.ADDR;
    }

    /**
     * Passes events_wanted through unchanged as a C int; any combination of bits is left for the
     * native side to interpret.
     */
    public static int JxlDecoderSubscribeEvents(MemorySegment dec, int events_wanted) {
        var mh$ = JxlDecoderSubscribeEvents.HANDLE;
        try {
            // The tracing switch is checked on every call, so tracing adds a name and argument
            // list only when enabled, e.g. ("JxlDecoderSubscribeEvents", dec, events_wanted).
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSubscribeEvents", dec, events_wanted);
            }
            // The (int) cast is part of the call-site type: invokeExact demands an exact match
            // with (MemorySegment, int) int, and without the cast the call would be typed as
            // returning Object and fail with WrongMethodTypeException.
            return (int)mh$.invokeExact(dec, events_wanted);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderSetKeepOrientation {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetKeepOrientation");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderSetKeepOrientation$descriptor() {
        return JxlDecoderSetKeepOrientation.DESC;
    }

    public static MethodHandle JxlDecoderSetKeepOrientation$handle() {
        return JxlDecoderSetKeepOrientation.HANDLE;
    }

    public static MemorySegment JxlDecoderSetKeepOrientation$address() {
        return JxlDecoderSetKeepOrientation.ADDR;
    }

    /**
     * Same int(pointer, int) shape as the subscribe binding; the int argument is passed as-is, so
     * any nonzero value reaches native code unchanged.
     */
    public static int JxlDecoderSetKeepOrientation(MemorySegment dec, int skip_reorientation) {
        var mh$ = JxlDecoderSetKeepOrientation.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetKeepOrientation", dec, skip_reorientation);
            }
            return (int)mh$.invokeExact(dec, skip_reorientation);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderSetUnpremultiplyAlpha {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetUnpremultiplyAlpha");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderSetUnpremultiplyAlpha$descriptor() {
        return JxlDecoderSetUnpremultiplyAlpha.DESC;
    }

    public static MethodHandle JxlDecoderSetUnpremultiplyAlpha$handle() {
        return JxlDecoderSetUnpremultiplyAlpha.HANDLE;
    }

    public static MemorySegment JxlDecoderSetUnpremultiplyAlpha$address() {
        return JxlDecoderSetUnpremultiplyAlpha.ADDR;
    }

    /**
     * The unpremul_alpha flag travels as a plain C int; Java booleans must be converted to 0 or 1
     * by the caller.
     */
    public static int JxlDecoderSetUnpremultiplyAlpha(MemorySegment dec, int unpremul_alpha) {
        var mh$ = JxlDecoderSetUnpremultiplyAlpha.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetUnpremultiplyAlpha", dec, unpremul_alpha);
            }
            return (int)mh$.invokeExact(dec, unpremul_alpha);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderSetRenderSpotcolors {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetRenderSpotcolors");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderSetRenderSpotcolors$descriptor() {
        return JxlDecoderSetRenderSpotcolors.DESC;
    }

    public static MethodHandle JxlDecoderSetRenderSpotcolors$handle() {
        return JxlDecoderSetRenderSpotcolors.HANDLE;
    }

    public static MemorySegment JxlDecoderSetRenderSpotcolors$address() {
        return JxlDecoderSetRenderSpotcolors.ADDR;
    }

    /**
     * render_spotcolors is forwarded without validation; the native status code is returned to the
     * caller unchanged.
     */
    public static int JxlDecoderSetRenderSpotcolors(MemorySegment dec, int render_spotcolors) {
        var mh$ = JxlDecoderSetRenderSpotcolors.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetRenderSpotcolors", dec, render_spotcolors);
            }
            return (int)mh$.invokeExact(dec, render_spotcolors);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderSetCoalescing {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetCoalescing");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderSetCoalescing$descriptor() {
        return JxlDecoderSetCoalescing.DESC;
    }

    public static MethodHandle JxlDecoderSetCoalescing$handle() {
        return JxlDecoderSetCoalescing.HANDLE;
    }

    public static MemorySegment JxlDecoderSetCoalescing$address() {
        return JxlDecoderSetCoalescing.ADDR;
    }

    /**
     * Wrapper for the coalescing switch; it only forwards the int and returns the native status.
     */
    public static int JxlDecoderSetCoalescing(MemorySegment dec, int coalescing) {
        var mh$ = JxlDecoderSetCoalescing.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetCoalescing", dec, coalescing);
            }
            return (int)mh$.invokeExact(dec, coalescing);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderProcessInput {
        /**
         * Only the decoder pointer is passed, and the int result is the native status for one
         * processing step.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderProcessInput");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderProcessInput$descriptor() {
        return JxlDecoderProcessInput.DESC;
    }

    public static MethodHandle JxlDecoderProcessInput$handle() {
        return JxlDecoderProcessInput.HANDLE;
    }

    public static MemorySegment JxlDecoderProcessInput$address() {
        return JxlDecoderProcessInput.ADDR;
    }

    /**
     * Callers typically call this repeatedly and branch on the returned int; the wrapper itself
     * keeps no state between calls.
     */
    public static int JxlDecoderProcessInput(MemorySegment dec) {
        var mh$ = JxlDecoderProcessInput.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderProcessInput", dec);
            }
            return (int)mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderSetInput {
        /**
         * Signature int(pointer, pointer, long long): decoder, input buffer address and its byte
         * count as a 64-bit C value mapped to Java long.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetInput");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderSetInput$descriptor() {
        return JxlDecoderSetInput.DESC;
    }

    public static MethodHandle JxlDecoderSetInput$handle() {
        return JxlDecoderSetInput.HANDLE;
    }

    public static MemorySegment JxlDecoderSetInput$address() {
        return JxlDecoderSetInput.ADDR;
    }

    /**
     * The data segment is passed only as a raw address, so native code sees no bounds except the
     * explicit size; size should not exceed data.byteSize(), e.g. a 4096-byte segment with size
     * 4096.
     */
    public static int JxlDecoderSetInput(MemorySegment dec, MemorySegment data, long size) {
        var mh$ = JxlDecoderSetInput.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetInput", dec, data, size);
            }
            return (int)mh$.invokeExact(dec, data, size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderReleaseInput {
        /**
         * Returns a C long long, which the linker maps to Java long instead of int.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderReleaseInput");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderReleaseInput$descriptor() {
        return JxlDecoderReleaseInput.DESC;
    }

    public static MethodHandle JxlDecoderReleaseInput$handle() {
        return JxlDecoderReleaseInput.HANDLE;
    }

    public static MemorySegment JxlDecoderReleaseInput$address() {
        return JxlDecoderReleaseInput.ADDR;
    }

    public static long JxlDecoderReleaseInput(MemorySegment dec) {
        var mh$ = JxlDecoderReleaseInput.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderReleaseInput", dec);
            }
            // The cast here is (long), not (int), to match the handle type (MemorySegment) long
            // exactly.
            return (long)mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderCloseInput {
        /**
         * ofVoid declares no return value, so the handle type is (MemorySegment) void.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderCloseInput");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderCloseInput$descriptor() {
        return JxlDecoderCloseInput.DESC;
    }

    public static MethodHandle JxlDecoderCloseInput$handle() {
        return JxlDecoderCloseInput.HANDLE;
    }

    public static MemorySegment JxlDecoderCloseInput$address() {
        return JxlDecoderCloseInput.ADDR;
    }

    public static void JxlDecoderCloseInput(MemorySegment dec) {
        var mh$ = JxlDecoderCloseInput.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderCloseInput", dec);
            }
            // No cast is used because the call site must be typed void to match the handle;
            // assigning the result would break invokeExact.
            mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderGetBasicInfo {
        /**
         * The second pointer is an output buffer that native code writes into; the caller
         * allocates it with the matching struct layout.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetBasicInfo");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderGetBasicInfo$descriptor() {
        return JxlDecoderGetBasicInfo.DESC;
    }

    public static MethodHandle JxlDecoderGetBasicInfo$handle() {
        return JxlDecoderGetBasicInfo.HANDLE;
    }

    public static MemorySegment JxlDecoderGetBasicInfo$address() {
        return JxlDecoderGetBasicInfo.ADDR;
    }

    /**
     * Returns only the status int; any info the native function produces is read back from the
     * info segment after the call.
     */
    public static int JxlDecoderGetBasicInfo(MemorySegment dec, MemorySegment info) {
        var mh$ = JxlDecoderGetBasicInfo.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderGetBasicInfo", dec, info);
            }
            return (int)mh$.invokeExact(dec, info);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderGetExtraChannelInfo {
        /**
         * The channel index is a C long long, so Java callers pass a long even for small indices
         * such as 0.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetExtraChannelInfo");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderGetExtraChannelInfo$descriptor() {
        return JxlDecoderGetExtraChannelInfo.DESC;
    }

    public static MethodHandle JxlDecoderGetExtraChannelInfo$handle() {
        return JxlDecoderGetExtraChannelInfo.HANDLE;
    }

    public static MemorySegment JxlDecoderGetExtraChannelInfo$address() {
        return JxlDecoderGetExtraChannelInfo.ADDR;
    }

    /**
     * Parameter order matches the C signature: decoder, index, then the output info buffer.
     */
    public static int JxlDecoderGetExtraChannelInfo(MemorySegment dec, long index, MemorySegment info) {
        var mh$ = JxlDecoderGetExtraChannelInfo.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderGetExtraChannelInfo", dec, index, info);
            }
            return (int)mh$.invokeExact(dec, index, info);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderGetExtraChannelName {
        /**
         * Carries an output buffer pointer followed by its capacity in bytes as a long long.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetExtraChannelName");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderGetExtraChannelName$descriptor() {
        return JxlDecoderGetExtraChannelName.DESC;
    }

    public static MethodHandle JxlDecoderGetExtraChannelName$handle() {
        return JxlDecoderGetExtraChannelName.HANDLE;
    }

    public static MemorySegment JxlDecoderGetExtraChannelName$address() {
        return JxlDecoderGetExtraChannelName.ADDR;
    }

    /**
     * name is written through its raw address, so size tells native code how many bytes it may
     * use, e.g. a 64-byte segment with size 64.
     */
    public static int JxlDecoderGetExtraChannelName(MemorySegment dec, long index, MemorySegment name, long size) {
        var mh$ = JxlDecoderGetExtraChannelName.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderGetExtraChannelName", dec, index, name, size);
            }
            return (int)mh$.invokeExact(dec, index, name, size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Accessor methods expose the constants, keeping the fields themselves private while callers
     * read the values.
     */
    public static int JXL_COLOR_PROFILE_TARGET_ORIGINAL() {
        return JXL_COLOR_PROFILE_TARGET_ORIGINAL;
    }

    public static int JXL_COLOR_PROFILE_TARGET_DATA() {
        return JXL_COLOR_PROFILE_TARGET_DATA;
    }

    private static class JxlDecoderGetColorAsEncodedProfile {
        /**
         * Shape int(pointer, int, pointer): decoder, one of the target constants above, and an
         * output struct pointer.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetColorAsEncodedProfile");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlDecoderGetColorAsEncodedProfile$descriptor() {
        return JxlDecoderGetColorAsEncodedProfile.DESC;
    }

    public static MethodHandle JxlDecoderGetColorAsEncodedProfile$handle() {
        return JxlDecoderGetColorAsEncodedProfile.HANDLE;
    }

    public static MemorySegment JxlDecoderGetColorAsEncodedProfile$address() {
        return JxlDecoderGetColorAsEncodedProfile.ADDR;
    }

    /**
     * target is not checked against the two constants; any int is forwarded to native code as
     * given.
     */
    public static int JxlDecoderGetColorAsEncodedProfile(MemorySegment dec, int target, MemorySegment color_encoding) {
        var mh$ = JxlDecoderGetColorAsEncodedProfile.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderGetColorAsEncodedProfile", dec, target, color_encoding);
            }
            return (int)mh$.invokeExact(dec, target, color_encoding);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderGetICCProfileSize {
        /**
         * Same int(pointer, int, pointer) shape, with the last pointer receiving the profile size
         * written by native code.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR =
            libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetICCProfileSize");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Reading the descriptor initializes this holder too, so it already resolves
     * JxlDecoderGetICCProfileSize and fails if that symbol is absent.
     */
    public static FunctionDescriptor JxlDecoderGetICCProfileSize$descriptor() {
        return JxlDecoderGetICCProfileSize.DESC;
    }
}
