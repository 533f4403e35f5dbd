/*
 * Exposes the native JPEG XL library to Java through the Foreign Function and Memory API, as named
 * integer constants behind static accessors plus downcall wrappers for three native functions.
 * Every native symbol is resolved through the shared SYMBOL_LOOKUP. Each fixed-signature function
 * keeps its descriptor, address and method handle in a private nested holder class, so lookup and
 * linking happen on first use of that function rather than when the outer class loads. Wrappers
 * optionally trace the call, then use invokeExact, so their Java parameter types must match the
 * descriptor exactly. JxlGetDefaultCms is linked per invoker through makeInvoker, because its
 * argument list is built from layouts given at run time.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.foreign.ValueLayout;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members. The C layouts (C_INT, C_POINTER, C_LONG_LONG), the TRACE_DOWNCALLS
 * flag and the traceDowncall helper used below are not declared here, so they come from the
 * superclass libjxl_h$shared.
 */
public class libjxl_h extends libjxl_h$shared {

    /**
     * Package-private and empty, so code outside the package cannot instantiate this class and
     * reaches the bindings only through its static members.
     */
    libjxl_h() {
        // Should not be called directly
    }

    /**
     * Automatic arena: memory allocated from it is freed by the garbage collector once the arena
     * becomes unreachable, which this static final reference prevents while the class stays
     * loaded.
     */
    static final  Arena LIBRARY_ARENA = Arena.ofAuto();
    /**
     * Assigned during this class's initialization. Every nested holder reads SYMBOL_LOOKUP, which
     * triggers that initialization, so the lookup is ready before any findOrThrow below runs.
     */
    static final  SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();

    /**
     * Each constant is a private int cast from a long literal and is exposed only through an
     * accessor of the same name. The largest value in the class is 65536, so none of the casts
     * truncate.
     */
    private static final int JXL_TRUE = (int) 1L;
    private static final int JXL_FALSE = (int) 0L;
    /**
     * Version numbers fixed into these bindings as literals; nothing here reads them from the
     * loaded native library.
     */
    private static final int JPEGXL_MAJOR_VERSION = (int) 0L;
    private static final int JPEGXL_MINOR_VERSION = (int) 12L;
    private static final int JPEGXL_PATCH_VERSION = (int) 0L;
    private static final int JXL_COLOR_SPACE_RGB = (int) 0L;
    private static final int JXL_COLOR_SPACE_GRAY = (int) 1L;
    private static final int JXL_COLOR_SPACE_XYB = (int) 2L;
    private static final int JXL_COLOR_SPACE_UNKNOWN = (int) 3L;
    private static final int JXL_WHITE_POINT_D65 = (int) 1L;
    private static final int JXL_WHITE_POINT_CUSTOM = (int) 2L;
    private static final int JXL_WHITE_POINT_E = (int) 10L;
    private static final int JXL_WHITE_POINT_DCI = (int) 11L;
    private static final int JXL_PRIMARIES_SRGB = (int) 1L;
    private static final int JXL_PRIMARIES_CUSTOM = (int) 2L;
    private static final int JXL_PRIMARIES_2100 = (int) 9L;
    private static final int JXL_PRIMARIES_P3 = (int) 11L;
    /**
     * Transfer-function codes are sparse (1, 2, 8, 13, 16, 17, 18, 65535), so they cannot index a
     * small array; compare against the accessor values instead.
     */
    private static final int JXL_TRANSFER_FUNCTION_709 = (int) 1L;
    private static final int JXL_TRANSFER_FUNCTION_UNKNOWN = (int) 2L;
    private static final int JXL_TRANSFER_FUNCTION_LINEAR = (int) 8L;
    private static final int JXL_TRANSFER_FUNCTION_SRGB = (int) 13L;
    private static final int JXL_TRANSFER_FUNCTION_PQ = (int) 16L;
    private static final int JXL_TRANSFER_FUNCTION_DCI = (int) 17L;
    private static final int JXL_TRANSFER_FUNCTION_HLG = (int) 18L;
    private static final int JXL_TRANSFER_FUNCTION_GAMMA = (int) 65535L;
    private static final int JXL_RENDERING_INTENT_PERCEPTUAL = (int) 0L;
    private static final int JXL_RENDERING_INTENT_RELATIVE = (int) 1L;
    private static final int JXL_RENDERING_INTENT_SATURATION = (int) 2L;
    private static final int JXL_RENDERING_INTENT_ABSOLUTE = (int) 3L;
    /**
     * Pixel data type codes skip values (0, 2, 3, 5), so a plain range check between the lowest
     * and highest code would also accept unlisted values.
     */
    private static final int JXL_TYPE_FLOAT = (int) 0L;
    private static final int JXL_TYPE_UINT8 = (int) 2L;
    private static final int JXL_TYPE_UINT16 = (int) 3L;
    private static final int JXL_TYPE_FLOAT16 = (int) 5L;
    /**
     * Endianness codes; 0 selects the platform's native byte order, and the other two name a fixed
     * order.
     */
    private static final int JXL_NATIVE_ENDIAN = (int) 0L;
    private static final int JXL_LITTLE_ENDIAN = (int) 1L;
    private static final int JXL_BIG_ENDIAN = (int) 2L;
    private static final int JXL_BIT_DEPTH_FROM_PIXEL_FORMAT = (int) 0L;
    private static final int JXL_BIT_DEPTH_FROM_CODESTREAM = (int) 1L;
    private static final int JXL_BIT_DEPTH_CUSTOM = (int) 2L;

    /**
     * Accessor form of the C boolean values: 1 for true and 0 for false, returned as plain ints.
     */
    public static int JXL_TRUE() {
        return JXL_TRUE;
    }

    public static int JXL_FALSE() {
        return JXL_FALSE;
    }

    public static int JPEGXL_MAJOR_VERSION() {
        return JPEGXL_MAJOR_VERSION;
    }

    public static int JPEGXL_MINOR_VERSION() {
        return JPEGXL_MINOR_VERSION;
    }

    public static int JPEGXL_PATCH_VERSION() {
        return JPEGXL_PATCH_VERSION;
    }

    public static int JXL_COLOR_SPACE_RGB() {
        return JXL_COLOR_SPACE_RGB;
    }

    public static int JXL_COLOR_SPACE_GRAY() {
        return JXL_COLOR_SPACE_GRAY;
    }

    public static int JXL_COLOR_SPACE_XYB() {
        return JXL_COLOR_SPACE_XYB;
    }

    public static int JXL_COLOR_SPACE_UNKNOWN() {
        return JXL_COLOR_SPACE_UNKNOWN;
    }

    public static int JXL_WHITE_POINT_D65() {
        return JXL_WHITE_POINT_D65;
    }

    public static int JXL_WHITE_POINT_CUSTOM() {
        return JXL_WHITE_POINT_CUSTOM;
    }

    public static int JXL_WHITE_POINT_E() {
        return JXL_WHITE_POINT_E;
    }

    public static int JXL_WHITE_POINT_DCI() {
        return JXL_WHITE_POINT_DCI;
    }

    public static int JXL_PRIMARIES_SRGB() {
        return JXL_PRIMARIES_SRGB;
    }

    public static int JXL_PRIMARIES_CUSTOM() {
        return JXL_PRIMARIES_CUSTOM;
    }

    public static int JXL_PRIMARIES_2100() {
        return JXL_PRIMARIES_2100;
    }

    public static int JXL_PRIMARIES_P3() {
        return JXL_PRIMARIES_P3;
    }

    public static int JXL_TRANSFER_FUNCTION_709() {
        return JXL_TRANSFER_FUNCTION_709;
    }

    public static int JXL_TRANSFER_FUNCTION_UNKNOWN() {
        return JXL_TRANSFER_FUNCTION_UNKNOWN;
    }

    public static int JXL_TRANSFER_FUNCTION_LINEAR() {
        return JXL_TRANSFER_FUNCTION_LINEAR;
    }

    public static int JXL_TRANSFER_FUNCTION_SRGB() {
        return JXL_TRANSFER_FUNCTION_SRGB;
    }

    public static int JXL_TRANSFER_FUNCTION_PQ() {
        return JXL_TRANSFER_FUNCTION_PQ;
    }

    public static int JXL_TRANSFER_FUNCTION_DCI() {
        return JXL_TRANSFER_FUNCTION_DCI;
    }

    public static int JXL_TRANSFER_FUNCTION_HLG() {
        return JXL_TRANSFER_FUNCTION_HLG;
    }

    public static int JXL_TRANSFER_FUNCTION_GAMMA() {
        return JXL_TRANSFER_FUNCTION_GAMMA;
    }

    public static int JXL_RENDERING_INTENT_PERCEPTUAL() {
        return JXL_RENDERING_INTENT_PERCEPTUAL;
    }

    public static int JXL_RENDERING_INTENT_RELATIVE() {
        return JXL_RENDERING_INTENT_RELATIVE;
    }

    public static int JXL_RENDERING_INTENT_SATURATION() {
        return JXL_RENDERING_INTENT_SATURATION;
    }

    public static int JXL_RENDERING_INTENT_ABSOLUTE() {
        return JXL_RENDERING_INTENT_ABSOLUTE;
    }

    public static int JXL_TYPE_FLOAT() {
        return JXL_TYPE_FLOAT;
    }

    public static int JXL_TYPE_UINT8() {
        return JXL_TYPE_UINT8;
    }

    public static int JXL_TYPE_UINT16() {
        return JXL_TYPE_UINT16;
    }

    public static int JXL_TYPE_FLOAT16() {
        return JXL_TYPE_FLOAT16;
    }

    public static int JXL_NATIVE_ENDIAN() {
        return JXL_NATIVE_ENDIAN;
    }

    public static int JXL_LITTLE_ENDIAN() {
        return JXL_LITTLE_ENDIAN;
    }

    public static int JXL_BIG_ENDIAN() {
        return JXL_BIG_ENDIAN;
    }

    public static int JXL_BIT_DEPTH_FROM_PIXEL_FORMAT() {
        return JXL_BIT_DEPTH_FROM_PIXEL_FORMAT;
    }

    public static int JXL_BIT_DEPTH_FROM_CODESTREAM() {
        return JXL_BIT_DEPTH_FROM_CODESTREAM;
    }

    public static int JXL_BIT_DEPTH_CUSTOM() {
        return JXL_BIT_DEPTH_CUSTOM;
    }

    /**
     * Invoker for the native function {@code JxlGetDefaultCms}, which takes no fixed
     * arguments and returns a pointer.
     */
    public static class JxlGetDefaultCms {

        /**
         * The function descriptor of this varargs function.
         * The return layout is: {@code C_POINTER}
         */
        private static final FunctionDescriptor BASE_DESC = FunctionDescriptor.of(
                C_POINTER);

        /**
         * Resolved when this nested class initializes, which happens on the first makeInvoker or
         * address call. findOrThrow throws NoSuchElementException if the symbol is absent, and
         * that failure then surfaces as a class initialization error.
         */
        private static final MemorySegment ADDR =
                    SYMBOL_LOOKUP.findOrThrow("JxlGetDefaultCms");

        /**
         * The raw downcall, whose parameters are the variadic layouts passed to makeInvoker; apply
         * does not call it directly.
         */
        private final MethodHandle handle;
        /**
         * Descriptor after the variadic layouts were appended, kept so callers can inspect the
         * exact signature that was linked.
         */
        private final FunctionDescriptor descriptor;
        /**
         * Wraps handle so that it takes all arguments as a single Object array; this is what apply
         * invokes.
         */
        private final MethodHandle spreader;

        /**
         * Private, so instances come only from makeInvoker with a matching handle, descriptor and
         * spreader.
         */
        private JxlGetDefaultCms(MethodHandle handle, FunctionDescriptor descriptor, MethodHandle spreader) {
            this.handle = handle;
            this.descriptor = descriptor;
            this.spreader = spreader;
        }

        /**
         * Creates an invoker object, allowing to perform downcall to the associated native function,
         * <b>with the specified variadic arguments</b>.
         * @param layouts the layouts of the variadic arguments (must match the layouts of the actual arguments being passed during invocation).
         * @return an invoker object, suitable to perform downcalls to the associated native function.
         */
        public static JxlGetDefaultCms makeInvoker(MemoryLayout... layouts) {
            // Appends the caller's layouts after the fixed ones. With no layouts, the descriptor
            // equals BASE_DESC: no arguments, returning a pointer.
            FunctionDescriptor desc = BASE_DESC.appendArgumentLayouts(layouts);
            // The variadic part starts right after the fixed arguments. BASE_DESC has none, so the
            // index is 0 and every appended layout is treated as a C variadic argument.
            Linker.Option firstVariadic = Linker.Option.firstVariadicArg(BASE_DESC.argumentLayouts().size());
            // A new downcall handle is linked on every makeInvoker call, so the linking cost is
            // paid per invoker and not per apply.
            MethodHandle methodHandle = Linker.nativeLinker().downcallHandle(ADDR, desc, firstVariadic);
            // Example: makeInvoker(C_INT) yields a handle of type (int)MemorySegment. The spreader
            // turns it into (Object[])MemorySegment, which needs an array of exactly one element
            // that unboxes to int.
            MethodHandle spreader = methodHandle.asSpreader(Object[].class, layouts.length);
            return new JxlGetDefaultCms(methodHandle, desc, spreader);
        }

        public static MemorySegment address() {
            return ADDR;
        }

        public MethodHandle handle() {
            return handle;
        }

        public FunctionDescriptor descriptor() {
            return descriptor;
        }

        /**
         * Downcalls to the associated native function, with the specified arguments.
         * @param args the arguments passed to the downcall.
         * @return the result of the downcall.
         */
        public MemorySegment apply(Object... args) {
            try {
                // Tracing is off unless the inherited flag is set; when it is set, the helper
                // receives the raw argument array before the call.
                if (TRACE_DOWNCALLS) {
                    traceDowncall("JxlGetDefaultCms", args);
                }
                // invokeExact needs the static call type (Object[])MemorySegment, which the
                // Object... parameter and the cast provide; the spreader then checks the array
                // length and element types.
                return (MemorySegment)spreader.invokeExact(args);
            } catch (IllegalArgumentException | ClassCastException ex) {
                throw ex;
            } catch (Throwable ex) {
                // Any other throwable, including other runtime exceptions and errors, is wrapped
                // here, because invokeExact declares Throwable while apply declares no checked
                // exceptions.
                throw new AssertionError("should not reach here", ex);
            }
        }
    }
    /**
     * Orientation codes run from 1 to 8 with no 0, so a zero-initialized field matches none of
     * them.
     */
    private static final int JXL_ORIENT_IDENTITY = (int) 1L;
    private static final int JXL_ORIENT_FLIP_HORIZONTAL = (int) 2L;
    private static final int JXL_ORIENT_ROTATE_180 = (int) 3L;
    private static final int JXL_ORIENT_FLIP_VERTICAL = (int) 4L;
    private static final int JXL_ORIENT_TRANSPOSE = (int) 5L;
    private static final int JXL_ORIENT_ROTATE_90_CW = (int) 6L;
    private static final int JXL_ORIENT_ANTI_TRANSPOSE = (int) 7L;
    private static final int JXL_ORIENT_ROTATE_90_CCW = (int) 8L;
    /**
     * Extra-channel type codes run from 0 to 16 without gaps.
     */
    private static final int JXL_CHANNEL_ALPHA = (int) 0L;
    private static final int JXL_CHANNEL_DEPTH = (int) 1L;
    private static final int JXL_CHANNEL_SPOT_COLOR = (int) 2L;
    private static final int JXL_CHANNEL_SELECTION_MASK = (int) 3L;
    private static final int JXL_CHANNEL_BLACK = (int) 4L;
    private static final int JXL_CHANNEL_CFA = (int) 5L;
    private static final int JXL_CHANNEL_THERMAL = (int) 6L;
    private static final int JXL_CHANNEL_RESERVED0 = (int) 7L;
    private static final int JXL_CHANNEL_RESERVED1 = (int) 8L;
    private static final int JXL_CHANNEL_RESERVED2 = (int) 9L;
    private static final int JXL_CHANNEL_RESERVED3 = (int) 10L;
    private static final int JXL_CHANNEL_RESERVED4 = (int) 11L;
    private static final int JXL_CHANNEL_RESERVED5 = (int) 12L;
    private static final int JXL_CHANNEL_RESERVED6 = (int) 13L;
    private static final int JXL_CHANNEL_RESERVED7 = (int) 14L;
    private static final int JXL_CHANNEL_UNKNOWN = (int) 15L;
    private static final int JXL_CHANNEL_OPTIONAL = (int) 16L;
    /**
     * Blend mode codes run from 0 to 4 without gaps.
     */
    private static final int JXL_BLEND_REPLACE = (int) 0L;
    private static final int JXL_BLEND_ADD = (int) 1L;
    private static final int JXL_BLEND_BLEND = (int) 2L;
    private static final int JXL_BLEND_MULADD = (int) 3L;
    private static final int JXL_BLEND_MUL = (int) 4L;

    public static int JXL_ORIENT_IDENTITY() {
        return JXL_ORIENT_IDENTITY;
    }

    public static int JXL_ORIENT_FLIP_HORIZONTAL() {
        return JXL_ORIENT_FLIP_HORIZONTAL;
    }

    public static int JXL_ORIENT_ROTATE_180() {
        return JXL_ORIENT_ROTATE_180;
    }

    public static int JXL_ORIENT_FLIP_VERTICAL() {
        return JXL_ORIENT_FLIP_VERTICAL;
    }

    public static int JXL_ORIENT_TRANSPOSE() {
        return JXL_ORIENT_TRANSPOSE;
    }

    public static int JXL_ORIENT_ROTATE_90_CW() {
        return JXL_ORIENT_ROTATE_90_CW;
    }

    public static int JXL_ORIENT_ANTI_TRANSPOSE() {
        return JXL_ORIENT_ANTI_TRANSPOSE;
    }

    public static int JXL_ORIENT_ROTATE_90_CCW() {
        return JXL_ORIENT_ROTATE_90_CCW;
    }

    public static int JXL_CHANNEL_ALPHA() {
        return JXL_CHANNEL_ALPHA;
    }

    public static int JXL_CHANNEL_DEPTH() {
        return JXL_CHANNEL_DEPTH;
    }

    public static int JXL_CHANNEL_SPOT_COLOR() {
        return JXL_CHANNEL_SPOT_COLOR;
    }

    public static int JXL_CHANNEL_SELECTION_MASK() {
        return JXL_CHANNEL_SELECTION_MASK;
    }

    public static int JXL_CHANNEL_BLACK() {
        return JXL_CHANNEL_BLACK;
    }

    public static int JXL_CHANNEL_CFA() {
        return JXL_CHANNEL_CFA;
    }

    public static int JXL_CHANNEL_THERMAL() {
        return JXL_CHANNEL_THERMAL;
    }

    public static int JXL_CHANNEL_RESERVED0() {
        return JXL_CHANNEL_RESERVED0;
    }

    public static int JXL_CHANNEL_RESERVED1() {
        return JXL_CHANNEL_RESERVED1;
    }

    public static int JXL_CHANNEL_RESERVED2() {
        return JXL_CHANNEL_RESERVED2;
    }

    public static int JXL_CHANNEL_RESERVED3() {
        return JXL_CHANNEL_RESERVED3;
    }

    public static int JXL_CHANNEL_RESERVED4() {
        return JXL_CHANNEL_RESERVED4;
    }

    public static int JXL_CHANNEL_RESERVED5() {
        return JXL_CHANNEL_RESERVED5;
    }

    public static int JXL_CHANNEL_RESERVED6() {
        return JXL_CHANNEL_RESERVED6;
    }

    public static int JXL_CHANNEL_RESERVED7() {
        return JXL_CHANNEL_RESERVED7;
    }

    public static int JXL_CHANNEL_UNKNOWN() {
        return JXL_CHANNEL_UNKNOWN;
    }

    public static int JXL_CHANNEL_OPTIONAL() {
        return JXL_CHANNEL_OPTIONAL;
    }

    public static int JXL_BLEND_REPLACE() {
        return JXL_BLEND_REPLACE;
    }

    public static int JXL_BLEND_ADD() {
        return JXL_BLEND_ADD;
    }

    public static int JXL_BLEND_BLEND() {
        return JXL_BLEND_BLEND;
    }

    public static int JXL_BLEND_MULADD() {
        return JXL_BLEND_MULADD;
    }

    public static int JXL_BLEND_MUL() {
        return JXL_BLEND_MUL;
    }

    /**
     * Holder idiom: DESC, ADDR and HANDLE are built when this private class first initializes, on
     * the first call to one of the three accessors or the wrapper below. A missing symbol
     * therefore fails at that point, and later uses of the class get NoClassDefFoundError.
     */
    private static class JxlICCProfileEncode {
        /**
         * The layout order must match the wrapper's Java types exactly: an int return, then
         * pointer, pointer, long long, pointer, pointer. The third parameter is therefore a Java
         * long.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlICCProfileEncode");

        /**
         * Linked once, when the class initializes, and shared by every caller.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * The descriptor, handle and address accessors let callers build their own calls, for example
     * with a different invocation style, without linking again.
     */
    public static FunctionDescriptor JxlICCProfileEncode$descriptor() {
        return JxlICCProfileEncode.DESC;
    }

    public static MethodHandle JxlICCProfileEncode$handle() {
        return JxlICCProfileEncode.HANDLE;
    }

    public static MemorySegment JxlICCProfileEncode$address() {
        return JxlICCProfileEncode.ADDR;
    }

    /**
     * Passes the arguments through unchanged and returns the native int result as is, with no
     * status check here. Both sizes are plain Java longs, and the other arguments are address
     * segments.
     */
    public static int JxlICCProfileEncode(MemorySegment memory_manager, MemorySegment icc, long icc_size, MemorySegment compressed_icc, MemorySegment compressed_icc_size) {
        var mh$ = JxlICCProfileEncode.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlICCProfileEncode", memory_manager, icc, icc_size, compressed_icc, compressed_icc_size);
            }
            // The int cast and the argument types make the call site exactly (MemorySegment,
            // MemorySegment, long, MemorySegment, MemorySegment)int. Changing any of them, even
            // int for long, causes WrongMethodTypeException.
            return (int)mh$.invokeExact(memory_manager, icc, icc_size, compressed_icc, compressed_icc_size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Has the same layout shape as the encode holder, so it uses the same Java types; only the
     * symbol and the meaning of each position differ.
     */
    private static class JxlICCProfileDecode {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );

        /**
         * Resolved separately from the encode symbol, so one of the two functions can fail to link
         * while the other still works.
         */
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlICCProfileDecode");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlICCProfileDecode$descriptor() {
        return JxlICCProfileDecode.DESC;
    }

    public static MethodHandle JxlICCProfileDecode$handle() {
        return JxlICCProfileDecode.HANDLE;
    }

    public static MemorySegment JxlICCProfileDecode$address() {
        return JxlICCProfileDecode.ADDR;
    }

    /**
     * Same pass-through contract as JxlICCProfileEncode: the compressed size is a Java long, and
     * the int status comes back without any check.
     */
    public static int JxlICCProfileDecode(MemorySegment memory_manager, MemorySegment compressed_icc, long compressed_icc_size, MemorySegment icc, MemorySegment icc_size) {
        var mh$ = JxlICCProfileDecode.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlICCProfileDecode", memory_manager, compressed_icc, compressed_icc_size, icc, icc_size);
            }
            // The call type must stay (MemorySegment, MemorySegment, long, MemorySegment,
            // MemorySegment)int to satisfy invokeExact.
            return (int)mh$.invokeExact(memory_manager, compressed_icc, compressed_icc_size, icc, icc_size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef int JxlParallelRetCode
     * }
     */
    public static final ValueLayout.OfInt JxlParallelRetCode = libjxl_h.C_INT;
    /**
     * Signature check results run from 0 to 3 without gaps.
     */
    private static final int JXL_SIG_NOT_ENOUGH_BYTES = (int) 0L;
    private static final int JXL_SIG_INVALID = (int) 1L;
    private static final int JXL_SIG_CODESTREAM = (int) 2L;
    private static final int JXL_SIG_CONTAINER = (int) 3L;
    /**
     * Decoder status codes are small values from 0 to 7, with 4 absent, so none of them overlaps
     * the event bits that follow.
     */
    private static final int JXL_DEC_SUCCESS = (int) 0L;
    private static final int JXL_DEC_ERROR = (int) 1L;
    private static final int JXL_DEC_NEED_MORE_INPUT = (int) 2L;
    private static final int JXL_DEC_NEED_PREVIEW_OUT_BUFFER = (int) 3L;
    private static final int JXL_DEC_NEED_IMAGE_OUT_BUFFER = (int) 5L;
    private static final int JXL_DEC_JPEG_NEED_MORE_OUTPUT = (int) 6L;
    private static final int JXL_DEC_BOX_NEED_MORE_OUTPUT = (int) 7L;
    /**
     * Each event code is a single bit, from 64 (1<<6) through 65536 (1<<16), with 128 and 2048
     * absent. Events can therefore be ORed into one mask; for example, BASIC_INFO | FULL_IMAGE =
     * 64 + 4096 = 4160.
     */
    private static final int JXL_DEC_BASIC_INFO = (int) 64L;
    private static final int JXL_DEC_COLOR_ENCODING = (int) 256L;
    private static final int JXL_DEC_PREVIEW_IMAGE = (int) 512L;
    private static final int JXL_DEC_FRAME = (int) 1024L;
    private static final int JXL_DEC_FULL_IMAGE = (int) 4096L;
    private static final int JXL_DEC_JPEG_RECONSTRUCTION = (int) 8192L;
    private static final int JXL_DEC_BOX = (int) 16384L;
    private static final int JXL_DEC_FRAME_PROGRESSION = (int) 32768L;
    private static final int JXL_DEC_BOX_COMPLETE = (int) 65536L;
    /**
     * Progressive detail levels, numbered from 0 to 6 without gaps.
     */
    private static final int kFrames = (int) 0L;
    private static final int kDC = (int) 1L;
    private static final int kLastPasses = (int) 2L;
    private static final int kPasses = (int) 3L;
    private static final int kDCProgressive = (int) 4L;
    private static final int kDCGroups = (int) 5L;
    private static final int kGroups = (int) 6L;
    /**
     * The two color profile targets, 0 and 1.
     */
    private static final int JXL_COLOR_PROFILE_TARGET_ORIGINAL = (int) 0L;
    private static final int JXL_COLOR_PROFILE_TARGET_DATA = (int) 1L;
    /**
     * Stat keys run from 0 to 25 without gaps. JXL_ENC_NUM_STATS is 26, one past the last key, so
     * it equals the number of keys and can size an array indexed by them.
     */
    private static final int JXL_ENC_STAT_HEADER_BITS = (int) 0L;
    private static final int JXL_ENC_STAT_TOC_BITS = (int) 1L;
    private static final int JXL_ENC_STAT_DICTIONARY_BITS = (int) 2L;
    private static final int JXL_ENC_STAT_SPLINES_BITS = (int) 3L;
    private static final int JXL_ENC_STAT_NOISE_BITS = (int) 4L;
    private static final int JXL_ENC_STAT_QUANT_BITS = (int) 5L;
    private static final int JXL_ENC_STAT_MODULAR_TREE_BITS = (int) 6L;
    private static final int JXL_ENC_STAT_MODULAR_GLOBAL_BITS = (int) 7L;
    private static final int JXL_ENC_STAT_DC_BITS = (int) 8L;
    private static final int JXL_ENC_STAT_MODULAR_DC_GROUP_BITS = (int) 9L;
    private static final int JXL_ENC_STAT_CONTROL_FIELDS_BITS = (int) 10L;
    private static final int JXL_ENC_STAT_COEF_ORDER_BITS = (int) 11L;
    private static final int JXL_ENC_STAT_AC_HISTOGRAM_BITS = (int) 12L;
    private static final int JXL_ENC_STAT_AC_BITS = (int) 13L;
    private static final int JXL_ENC_STAT_MODULAR_AC_GROUP_BITS = (int) 14L;
    private static final int JXL_ENC_STAT_NUM_SMALL_BLOCKS = (int) 15L;
    private static final int JXL_ENC_STAT_NUM_DCT4X8_BLOCKS = (int) 16L;
    private static final int JXL_ENC_STAT_NUM_AFV_BLOCKS = (int) 17L;
    private static final int JXL_ENC_STAT_NUM_DCT8_BLOCKS = (int) 18L;
    private static final int JXL_ENC_STAT_NUM_DCT8X32_BLOCKS = (int) 19L;
    private static final int JXL_ENC_STAT_NUM_DCT16_BLOCKS = (int) 20L;
    private static final int JXL_ENC_STAT_NUM_DCT16X32_BLOCKS = (int) 21L;
    private static final int JXL_ENC_STAT_NUM_DCT32_BLOCKS = (int) 22L;
    private static final int JXL_ENC_STAT_NUM_DCT32X64_BLOCKS = (int) 23L;
    private static final int JXL_ENC_STAT_NUM_DCT64_BLOCKS = (int) 24L;
    private static final int JXL_ENC_STAT_NUM_BUTTERAUGLI_ITERS = (int) 25L;
    private static final int JXL_ENC_NUM_STATS = (int) 26L;
    /**
     * Encoder status codes: 0, 1, and 2 for the case that needs more output.
     */
    private static final int JXL_ENC_SUCCESS = (int) 0L;
    private static final int JXL_ENC_ERROR = (int) 1L;
    private static final int JXL_ENC_NEED_MORE_OUTPUT = (int) 2L;
    /**
     * Error codes run from 0 to 4, then jump to 128 and 129, so they cannot be treated as one
     * continuous range.
     */
    private static final int JXL_ENC_ERR_OK = (int) 0L;
    private static final int JXL_ENC_ERR_GENERIC = (int) 1L;
    private static final int JXL_ENC_ERR_OOM = (int) 2L;
    private static final int JXL_ENC_ERR_JBRD = (int) 3L;
    private static final int JXL_ENC_ERR_BAD_INPUT = (int) 4L;
    private static final int JXL_ENC_ERR_NOT_SUPPORTED = (int) 128L;
    private static final int JXL_ENC_ERR_API_USAGE = (int) 129L;
    /**
     * Frame setting identifiers run from 0 to 7 without gaps.
     */
    private static final int JXL_ENC_FRAME_SETTING_EFFORT = (int) 0L;
    private static final int JXL_ENC_FRAME_SETTING_DECODING_SPEED = (int) 1L;
    private static final int JXL_ENC_FRAME_SETTING_RESAMPLING = (int) 2L;
    private static final int JXL_ENC_FRAME_SETTING_EXTRA_CHANNEL_RESAMPLING = (int) 3L;
    private static final int JXL_ENC_FRAME_SETTING_ALREADY_DOWNSAMPLED = (int) 4L;
    private static final int JXL_ENC_FRAME_SETTING_PHOTON_NOISE = (int) 5L;
    private static final int JXL_ENC_FRAME_SETTING_NOISE = (int) 6L;
    private static final int JXL_ENC_FRAME_SETTING_DOTS = (int) 7L;

}
