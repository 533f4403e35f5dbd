/*
 * Exposes the native JPEG XL library to Java through the Foreign Function and Memory API, as named
 * integer constants behind static accessors plus downcall wrappers for its native functions.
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

    /**
     * Encoder frame-setting identifiers, numbered consecutively from 8 to 40. They are followed by
     * a separate 65535 value.
     */
    private static final int JXL_ENC_FRAME_SETTING_PATCHES = (int)8L;

    private static final int JXL_ENC_FRAME_SETTING_EPF = (int)9L;

    private static final int JXL_ENC_FRAME_SETTING_GABORISH = (int)10L;

    private static final int JXL_ENC_FRAME_SETTING_MODULAR = (int)11L;

    private static final int JXL_ENC_FRAME_SETTING_KEEP_INVISIBLE = (int)12L;

    private static final int JXL_ENC_FRAME_SETTING_GROUP_ORDER = (int)13L;

    private static final int JXL_ENC_FRAME_SETTING_GROUP_ORDER_CENTER_X = (int)14L;

    private static final int JXL_ENC_FRAME_SETTING_GROUP_ORDER_CENTER_Y = (int)15L;

    private static final int JXL_ENC_FRAME_SETTING_RESPONSIVE = (int)16L;

    private static final int JXL_ENC_FRAME_SETTING_PROGRESSIVE_AC = (int)17L;

    private static final int JXL_ENC_FRAME_SETTING_QPROGRESSIVE_AC = (int)18L;

    private static final int JXL_ENC_FRAME_SETTING_PROGRESSIVE_DC = (int)19L;

    private static final int JXL_ENC_FRAME_SETTING_CHANNEL_COLORS_GLOBAL_PERCENT = (int)20L;

    private static final int JXL_ENC_FRAME_SETTING_CHANNEL_COLORS_GROUP_PERCENT = (int)21L;

    private static final int JXL_ENC_FRAME_SETTING_PALETTE_COLORS = (int)22L;

    private static final int JXL_ENC_FRAME_SETTING_LOSSY_PALETTE = (int)23L;

    private static final int JXL_ENC_FRAME_SETTING_COLOR_TRANSFORM = (int)24L;

    private static final int JXL_ENC_FRAME_SETTING_MODULAR_COLOR_SPACE = (int)25L;

    private static final int JXL_ENC_FRAME_SETTING_MODULAR_GROUP_SIZE = (int)26L;

    private static final int JXL_ENC_FRAME_SETTING_MODULAR_PREDICTOR = (int)27L;

    private static final int JXL_ENC_FRAME_SETTING_MODULAR_MA_TREE_LEARNING_PERCENT = (int)28L;

    private static final int JXL_ENC_FRAME_SETTING_MODULAR_NB_PREV_CHANNELS = (int)29L;

    private static final int JXL_ENC_FRAME_SETTING_JPEG_RECON_CFL = (int)30L;

    private static final int JXL_ENC_FRAME_INDEX_BOX = (int)31L;

    private static final int JXL_ENC_FRAME_SETTING_BROTLI_EFFORT = (int)32L;

    private static final int JXL_ENC_FRAME_SETTING_JPEG_COMPRESS_BOXES = (int)33L;

    private static final int JXL_ENC_FRAME_SETTING_BUFFERING = (int)34L;

    private static final int JXL_ENC_FRAME_SETTING_JPEG_KEEP_EXIF = (int)35L;

    private static final int JXL_ENC_FRAME_SETTING_JPEG_KEEP_XMP = (int)36L;

    private static final int JXL_ENC_FRAME_SETTING_JPEG_KEEP_JUMBF = (int)37L;

    private static final int JXL_ENC_FRAME_SETTING_USE_FULL_IMAGE_HEURISTICS = (int)38L;

    private static final int JXL_ENC_FRAME_SETTING_DISABLE_PERCEPTUAL_HEURISTICS = (int)39L;

    private static final int JXL_ENC_FRAME_SETTING_OUTPUT_MODE = (int)40L;

    private static final int JXL_ENC_FRAME_SETTING_FILL_ENUM = (int)65535L;

    /**
     * A runner result of 0 means success and -1 means a runner error. The (int) cast keeps -1L as
     * -1.
     */
    private static final int JXL_PARALLEL_RET_SUCCESS = (int)0L;

    private static final int JXL_PARALLEL_RET_RUNNER_ERROR = (int)-1L;

    private static final int JPEGXL_NUMERIC_VERSION = (int)786432L;

    /**
     * Java initializes a nested class only on first use. The symbol lookup and linking below
     * therefore happen the first time one of this function's accessors or its wrapper runs, not
     * when libjxl_h itself loads.
     */
    private static class JxlDecoderVersion {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT
        );

        /**
         * findOrThrow throws if the library lacks the symbol. Because this runs in a static
         * initializer, that failure surfaces as ExceptionInInitializerError on first use, and as
         * NoClassDefFoundError on any later use of this holder.
         */
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderVersion");

        /**
         * Static initializers run in textual order, so DESC and ADDR are already set when this
         * line reads them. Moving HANDLE above either of them would pass null to downcallHandle.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderVersion.ADDR, JxlDecoderVersion.DESC);
    }

    /**
     * The descriptor, handle and address accessors give raw access to the linked function. For
     * example, the handle can be invoked directly, or the address can be passed on as a function
     * pointer. Each accessor triggers holder initialization just as the wrapper does.
     */
    public static FunctionDescriptor JxlDecoderVersion$descriptor() {
        return JxlDecoderVersion.DESC;
    }

    public static MethodHandle JxlDecoderVersion$handle() {
        return JxlDecoderVersion.HANDLE;
    }

    public static MemorySegment JxlDecoderVersion$address() {
        return JxlDecoderVersion.ADDR;
    }

    /**
     * Takes no arguments and returns the native int result unchanged.
     */
    public static int JxlDecoderVersion() {
        var mh$ = JxlDecoderVersion.HANDLE;
        try {
            // When tracing is on, the name and any arguments are logged before the native call is
            // made, so a call that crashes natively has still been recorded.
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderVersion");
            }
            // invokeExact performs no conversions. The (int) cast and the argument types must
            // match the descriptor's carrier types exactly, or a WrongMethodTypeException is
            // thrown at the call.
            return (int)mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * These four accessors return the JXL_SIG_ values to compare against JxlSignatureCheck's
     * result.
     */
    public static int JXL_SIG_NOT_ENOUGH_BYTES() {
        return JXL_SIG_NOT_ENOUGH_BYTES;
    }

    public static int JXL_SIG_INVALID() {
        return JXL_SIG_INVALID;
    }

    public static int JXL_SIG_CODESTREAM() {
        return JXL_SIG_CODESTREAM;
    }

    public static int JXL_SIG_CONTAINER() {
        return JXL_SIG_CONTAINER;
    }

    /**
     * Links a native function that takes a pointer and a long long and returns an int.
     */
    private static class JxlSignatureCheck {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlSignatureCheck");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlSignatureCheck.ADDR, JxlSignatureCheck.DESC);
    }

    public static FunctionDescriptor JxlSignatureCheck$descriptor() {
        return JxlSignatureCheck.DESC;
    }

    public static MethodHandle JxlSignatureCheck$handle() {
        return JxlSignatureCheck.HANDLE;
    }

    public static MemorySegment JxlSignatureCheck$address() {
        return JxlSignatureCheck.ADDR;
    }

    /**
     * buf and len are passed through as given, and nothing here checks len against buf.byteSize().
     * The caller must keep len within the bytes buf actually covers. The int result is matched
     * against the JXL_SIG_ accessors.
     */
    public static int JxlSignatureCheck(MemorySegment buf, long len) {
        var mh$ = JxlSignatureCheck.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlSignatureCheck", buf, len);
            }
            return (int)mh$.invokeExact(buf, len);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Links a native function that takes one pointer and returns a pointer.
     */
    private static class JxlDecoderCreate {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderCreate");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderCreate.ADDR, JxlDecoderCreate.DESC);
    }

    public static FunctionDescriptor JxlDecoderCreate$descriptor() {
        return JxlDecoderCreate.DESC;
    }

    public static MethodHandle JxlDecoderCreate$handle() {
        return JxlDecoderCreate.HANDLE;
    }

    public static MemorySegment JxlDecoderCreate$address() {
        return JxlDecoderCreate.ADDR;
    }

    /**
     * The native pointer comes back as a MemorySegment. A native null therefore arrives as a
     * segment whose address is zero, not as a Java null. The returned segment is the dec argument
     * for the other decoder wrappers. No Java object tracks its lifetime, so releasing it with
     * JxlDecoderDestroy is up to the caller.
     */
    public static MemorySegment JxlDecoderCreate(MemorySegment memory_manager) {
        var mh$ = JxlDecoderCreate.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderCreate", memory_manager);
            }
            return (MemorySegment)mh$.invokeExact(memory_manager);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Links a void native function taking a single pointer.
     */
    private static class JxlDecoderReset {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderReset");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderReset.ADDR, JxlDecoderReset.DESC);
    }

    public static FunctionDescriptor JxlDecoderReset$descriptor() {
        return JxlDecoderReset.DESC;
    }

    public static MethodHandle JxlDecoderReset$handle() {
        return JxlDecoderReset.HANDLE;
    }

    public static MemorySegment JxlDecoderReset$address() {
        return JxlDecoderReset.ADDR;
    }

    /**
     * Passes dec through unchanged and returns nothing, so this call reports no status.
     */
    public static void JxlDecoderReset(MemorySegment dec) {
        var mh$ = JxlDecoderReset.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderReset", dec);
            }
            mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Links a void native function taking a single pointer. Its shape is the same as the reset and
     * rewind functions.
     */
    private static class JxlDecoderDestroy {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderDestroy");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderDestroy.ADDR, JxlDecoderDestroy.DESC);
    }

    public static FunctionDescriptor JxlDecoderDestroy$descriptor() {
        return JxlDecoderDestroy.DESC;
    }

    public static MethodHandle JxlDecoderDestroy$handle() {
        return JxlDecoderDestroy.HANDLE;
    }

    public static MemorySegment JxlDecoderDestroy$address() {
        return JxlDecoderDestroy.ADDR;
    }

    /**
     * Nothing here records that dec was destroyed. The segment keeps its address afterwards, and
     * passing it again to any wrapper in this class is not prevented on the Java side.
     */
    public static void JxlDecoderDestroy(MemorySegment dec) {
        var mh$ = JxlDecoderDestroy.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderDestroy", dec);
            }
            mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Read-only accessors for the decoder status codes. They return the private constants above,
     * which can then be compared with int results such as JxlDecoderSkipCurrentFrame's.
     */
    public static int JXL_DEC_SUCCESS() {
        return JXL_DEC_SUCCESS;
    }

    public static int JXL_DEC_ERROR() {
        return JXL_DEC_ERROR;
    }

    public static int JXL_DEC_NEED_MORE_INPUT() {
        return JXL_DEC_NEED_MORE_INPUT;
    }

    public static int JXL_DEC_NEED_PREVIEW_OUT_BUFFER() {
        return JXL_DEC_NEED_PREVIEW_OUT_BUFFER;
    }

    public static int JXL_DEC_NEED_IMAGE_OUT_BUFFER() {
        return JXL_DEC_NEED_IMAGE_OUT_BUFFER;
    }

    public static int JXL_DEC_JPEG_NEED_MORE_OUTPUT() {
        return JXL_DEC_JPEG_NEED_MORE_OUTPUT;
    }

    public static int JXL_DEC_BOX_NEED_MORE_OUTPUT() {
        return JXL_DEC_BOX_NEED_MORE_OUTPUT;
    }

    /**
     * Accessors for the single-bit event values. Their results can be combined with | when a mask
     * of several events is needed.
     */
    public static int JXL_DEC_BASIC_INFO() {
        return JXL_DEC_BASIC_INFO;
    }

    public static int JXL_DEC_COLOR_ENCODING() {
        return JXL_DEC_COLOR_ENCODING;
    }

    public static int JXL_DEC_PREVIEW_IMAGE() {
        return JXL_DEC_PREVIEW_IMAGE;
    }

    public static int JXL_DEC_FRAME() {
        return JXL_DEC_FRAME;
    }

    public static int JXL_DEC_FULL_IMAGE() {
        return JXL_DEC_FULL_IMAGE;
    }

    public static int JXL_DEC_JPEG_RECONSTRUCTION() {
        return JXL_DEC_JPEG_RECONSTRUCTION;
    }

    public static int JXL_DEC_BOX() {
        return JXL_DEC_BOX;
    }

    public static int JXL_DEC_FRAME_PROGRESSION() {
        return JXL_DEC_FRAME_PROGRESSION;
    }

    public static int JXL_DEC_BOX_COMPLETE() {
        return JXL_DEC_BOX_COMPLETE;
    }

    /**
     * Accessors for the sequential 0 to 6 values declared with kFrames.
     */
    public static int kFrames() {
        return kFrames;
    }

    public static int kDC() {
        return kDC;
    }

    public static int kLastPasses() {
        return kLastPasses;
    }

    public static int kPasses() {
        return kPasses;
    }

    public static int kDCProgressive() {
        return kDCProgressive;
    }

    public static int kDCGroups() {
        return kDCGroups;
    }

    public static int kGroups() {
        return kGroups;
    }

    /**
     * Links a void native function taking a single pointer.
     */
    private static class JxlDecoderRewind {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderRewind");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderRewind.ADDR, JxlDecoderRewind.DESC);
    }

    public static FunctionDescriptor JxlDecoderRewind$descriptor() {
        return JxlDecoderRewind.DESC;
    }

    public static MethodHandle JxlDecoderRewind$handle() {
        return JxlDecoderRewind.HANDLE;
    }

    public static MemorySegment JxlDecoderRewind$address() {
        return JxlDecoderRewind.ADDR;
    }

    /**
     * Passes dec through unchanged and returns nothing. Any outcome of the native call is not
     * reported back to Java.
     */
    public static void JxlDecoderRewind(MemorySegment dec) {
        var mh$ = JxlDecoderRewind.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderRewind", dec);
            }
            mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Links a void native function that takes a pointer and a long long count.
     */
    private static class JxlDecoderSkipFrames {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSkipFrames");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSkipFrames.ADDR, JxlDecoderSkipFrames.DESC);
    }

    public static FunctionDescriptor JxlDecoderSkipFrames$descriptor() {
        return JxlDecoderSkipFrames.DESC;
    }

    public static MethodHandle JxlDecoderSkipFrames$handle() {
        return JxlDecoderSkipFrames.HANDLE;
    }

    public static MemorySegment JxlDecoderSkipFrames$address() {
        return JxlDecoderSkipFrames.ADDR;
    }

    /**
     * amount is passed as a long to match C_LONG_LONG, since invokeExact would reject an int. It
     * is forwarded without a range check, so negative values reach the native side as given.
     */
    public static void JxlDecoderSkipFrames(MemorySegment dec, long amount) {
        var mh$ = JxlDecoderSkipFrames.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSkipFrames", dec, amount);
            }
            mh$.invokeExact(dec, amount);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Links a native function that takes one pointer and returns an int status.
     */
    private static class JxlDecoderSkipCurrentFrame {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSkipCurrentFrame");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSkipCurrentFrame.ADDR, JxlDecoderSkipCurrentFrame.DESC);
    }

    public static FunctionDescriptor JxlDecoderSkipCurrentFrame$descriptor() {
        return JxlDecoderSkipCurrentFrame.DESC;
    }

    public static MethodHandle JxlDecoderSkipCurrentFrame$handle() {
        return JxlDecoderSkipCurrentFrame.HANDLE;
    }

    public static MemorySegment JxlDecoderSkipCurrentFrame$address() {
        return JxlDecoderSkipCurrentFrame.ADDR;
    }

    /**
     * The returned int is a status code, to be compared with the JXL_DEC_ accessors, for example
     * JXL_DEC_SUCCESS() == 0.
     */
    public static int JxlDecoderSkipCurrentFrame(MemorySegment dec) {
        var mh$ = JxlDecoderSkipCurrentFrame.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSkipCurrentFrame", dec);
            }
            return (int)mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Links a native function that takes three pointers and returns an int status.
     */
    private static class JxlDecoderSetParallelRunner {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetParallelRunner");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetParallelRunner.ADDR, JxlDecoderSetParallelRunner.DESC);
    }

    public static FunctionDescriptor JxlDecoderSetParallelRunner$descriptor() {
        return JxlDecoderSetParallelRunner.DESC;
    }

    public static MethodHandle JxlDecoderSetParallelRunner$handle() {
        return JxlDecoderSetParallelRunner.HANDLE;
    }

    public static MemorySegment JxlDecoderSetParallelRunner$address() {
        return JxlDecoderSetParallelRunner.ADDR;
    }

    /**
     * All three segments are forwarded unchanged. A native null for either runner argument is
     * passed as MemorySegment.NULL, not as a Java null. The int result is compared against the
     * JXL_DEC_ status codes.
     */
    public static int JxlDecoderSetParallelRunner(MemorySegment dec, MemorySegment parallel_runner, MemorySegment parallel_runner_opaque) {
        var mh$ = JxlDecoderSetParallelRunner.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetParallelRunner", dec, parallel_runner, parallel_runner_opaque);
            }
            return (int)mh$.invokeExact(dec, parallel_runner, parallel_runner_opaque);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Links a native function that takes one pointer and returns a long long.
     */
    private static class JxlDecoderSizeHintBasicInfo {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSizeHintBasicInfo");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSizeHintBasicInfo.ADDR, JxlDecoderSizeHintBasicInfo.DESC);
    }

    public static FunctionDescriptor JxlDecoderSizeHintBasicInfo$descriptor() {
        return JxlDecoderSizeHintBasicInfo.DESC;
    }

    public static MethodHandle JxlDecoderSizeHintBasicInfo$handle() {
        return JxlDecoderSizeHintBasicInfo.HANDLE;
    }

    public static MemorySegment JxlDecoderSizeHintBasicInfo$address() {
        return JxlDecoderSizeHintBasicInfo.ADDR;
    }

    /**
     * Returns the native long long result directly as a Java long.
     */
    public static long JxlDecoderSizeHintBasicInfo(MemorySegment dec) {
        var mh$ = JxlDecoderSizeHintBasicInfo.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSizeHintBasicInfo", dec);
            }
            // The (long) cast must match the C_LONG_LONG return carrier for invokeExact. Casting
            // to int here would fail at the call instead of narrowing the value.
            return (long)mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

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
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetICCProfileSize(const JxlDecoder *dec, JxlColorProfileTarget target, size_t *size)
     * }
     */
    public static MethodHandle JxlDecoderGetICCProfileSize$handle()
    {
        // The handle must be called with invokeExact and the exact carrier types (MemorySegment,
        // int, MemorySegment) returning int, or the call throws WrongMethodTypeException.
        return JxlDecoderGetICCProfileSize.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetICCProfileSize(const JxlDecoder *dec, JxlColorProfileTarget target, size_t *size)
     * }
     */
    public static MemorySegment JxlDecoderGetICCProfileSize$address()
    {
        return JxlDecoderGetICCProfileSize.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetICCProfileSize(const JxlDecoder *dec, JxlColorProfileTarget target, size_t *size)
     * }
     */
    public static int JxlDecoderGetICCProfileSize(MemorySegment dec, int target, MemorySegment size)
    {
        // The handle is read into a local so the holder class is initialized, and linking done,
        // before tracing runs.
        var mh$ = JxlDecoderGetICCProfileSize.HANDLE;
        try
        {
            // Tracing is checked on every call and receives the same arguments as the native
            // function, before the call, so a trace line appears even if the call then fails.
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetICCProfileSize", dec, target, size);
            // The size argument is an out-parameter: the caller allocates a segment for
            // libjxl_h.C_LONG_LONG, the native side writes the profile byte count into it, and the
            // caller reads it back as a long to size the buffer for
            // JxlDecoderGetColorAsICCProfile.
            return (int)mh$.invokeExact(dec, target, size);
        }
        catch (Error | RuntimeException ex)
        {
            // Unchecked exceptions and errors, such as WrongMethodTypeException or an illegal
            // segment argument, pass through unchanged.
            throw ex;
        }
        catch (Throwable ex$)
        {
            // invokeExact is declared to throw Throwable, so checked exceptions must be caught
            // here even though a downcall handle raises none; wrapping them keeps the wrapper free
            // of a throws clause.
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderGetColorAsICCProfile
    {
        /**
         * The trailing size_t is described as C_LONG_LONG, so the Java wrapper takes it as a long.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetColorAsICCProfile");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetColorAsICCProfile.ADDR, JxlDecoderGetColorAsICCProfile.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetColorAsICCProfile(const JxlDecoder *dec, JxlColorProfileTarget target, uint8_t *icc_profile, size_t size)
     * }
     */
    public static FunctionDescriptor JxlDecoderGetColorAsICCProfile$descriptor()
    {
        return JxlDecoderGetColorAsICCProfile.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetColorAsICCProfile(const JxlDecoder *dec, JxlColorProfileTarget target, uint8_t *icc_profile, size_t size)
     * }
     */
    public static MethodHandle JxlDecoderGetColorAsICCProfile$handle()
    {
        return JxlDecoderGetColorAsICCProfile.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetColorAsICCProfile(const JxlDecoder *dec, JxlColorProfileTarget target, uint8_t *icc_profile, size_t size)
     * }
     */
    public static MemorySegment JxlDecoderGetColorAsICCProfile$address()
    {
        return JxlDecoderGetColorAsICCProfile.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetColorAsICCProfile(const JxlDecoder *dec, JxlColorProfileTarget target, uint8_t *icc_profile, size_t size)
     * }
     */
    public static int JxlDecoderGetColorAsICCProfile(MemorySegment dec, int target, MemorySegment icc_profile, long size)
    {
        var mh$ = JxlDecoderGetColorAsICCProfile.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetColorAsICCProfile", dec, target, icc_profile, size);
            // icc_profile must point to at least size bytes; the usual flow passes the value read
            // from JxlDecoderGetICCProfileSize's out-parameter, e.g. a reported 560 becomes a
            // 560-byte native segment and size 560L.
            return (int)mh$.invokeExact(dec, target, icc_profile, size);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderSetPreferredColorProfile
    {
        /**
         * Both arguments are pointers, so the JxlColorEncoding struct is passed by reference: the
         * caller fills a native segment laid out as that struct and passes its address.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetPreferredColorProfile");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetPreferredColorProfile.ADDR, JxlDecoderSetPreferredColorProfile.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetPreferredColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding)
     * }
     */
    public static FunctionDescriptor JxlDecoderSetPreferredColorProfile$descriptor()
    {
        return JxlDecoderSetPreferredColorProfile.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetPreferredColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding)
     * }
     */
    public static MethodHandle JxlDecoderSetPreferredColorProfile$handle()
    {
        return JxlDecoderSetPreferredColorProfile.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetPreferredColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding)
     * }
     */
    public static MemorySegment JxlDecoderSetPreferredColorProfile$address()
    {
        return JxlDecoderSetPreferredColorProfile.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetPreferredColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding)
     * }
     */
    public static int JxlDecoderSetPreferredColorProfile(MemorySegment dec, MemorySegment color_encoding)
    {
        var mh$ = JxlDecoderSetPreferredColorProfile.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetPreferredColorProfile", dec, color_encoding);
            // The returned int is the raw JxlDecoderStatus; nothing here checks it, so the caller
            // must compare it against libjxl's status values.
            return (int)mh$.invokeExact(dec, color_encoding);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderSetDesiredIntensityTarget
    {
        /**
         * The float parameter is described as C_FLOAT, so its Java carrier is float.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_FLOAT);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetDesiredIntensityTarget");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetDesiredIntensityTarget.ADDR, JxlDecoderSetDesiredIntensityTarget.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetDesiredIntensityTarget(JxlDecoder *dec, float desired_intensity_target)
     * }
     */
    public static FunctionDescriptor JxlDecoderSetDesiredIntensityTarget$descriptor()
    {
        return JxlDecoderSetDesiredIntensityTarget.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetDesiredIntensityTarget(JxlDecoder *dec, float desired_intensity_target)
     * }
     */
    public static MethodHandle JxlDecoderSetDesiredIntensityTarget$handle()
    {
        // When using this handle directly the literal must already be a float: (int)
        // handle.invokeExact(dec, 255.0f) links, while passing 255.0 as a double throws
        // WrongMethodTypeException.
        return JxlDecoderSetDesiredIntensityTarget.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetDesiredIntensityTarget(JxlDecoder *dec, float desired_intensity_target)
     * }
     */
    public static MemorySegment JxlDecoderSetDesiredIntensityTarget$address()
    {
        return JxlDecoderSetDesiredIntensityTarget.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetDesiredIntensityTarget(JxlDecoder *dec, float desired_intensity_target)
     * }
     */
    public static int JxlDecoderSetDesiredIntensityTarget(MemorySegment dec, float desired_intensity_target)
    {
        var mh$ = JxlDecoderSetDesiredIntensityTarget.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetDesiredIntensityTarget", dec, desired_intensity_target);
            // The float is passed through unchanged; no range check on desired_intensity_target is
            // made on the Java side.
            return (int)mh$.invokeExact(dec, desired_intensity_target);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderSetOutputColorProfile
    {
        /**
         * Two pointers plus a size: color_encoding points to a struct, icc_data to a byte buffer
         * whose length is icc_size as a long.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetOutputColorProfile");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetOutputColorProfile.ADDR, JxlDecoderSetOutputColorProfile.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetOutputColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding, const uint8_t *icc_data, size_t icc_size)
     * }
     */
    public static FunctionDescriptor JxlDecoderSetOutputColorProfile$descriptor()
    {
        return JxlDecoderSetOutputColorProfile.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetOutputColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding, const uint8_t *icc_data, size_t icc_size)
     * }
     */
    public static MethodHandle JxlDecoderSetOutputColorProfile$handle()
    {
        return JxlDecoderSetOutputColorProfile.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetOutputColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding, const uint8_t *icc_data, size_t icc_size)
     * }
     */
    public static MemorySegment JxlDecoderSetOutputColorProfile$address()
    {
        return JxlDecoderSetOutputColorProfile.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetOutputColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding, const uint8_t *icc_data, size_t icc_size)
     * }
     */
    public static int JxlDecoderSetOutputColorProfile(MemorySegment dec, MemorySegment color_encoding, MemorySegment icc_data, long icc_size)
    {
        var mh$ = JxlDecoderSetOutputColorProfile.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetOutputColorProfile", dec, color_encoding, icc_data, icc_size);
            // A C NULL for either pointer is written as MemorySegment.NULL; when icc_data is used,
            // icc_size must not exceed that segment's byteSize or native code may read past it.
            return (int)mh$.invokeExact(dec, color_encoding, icc_data, icc_size);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderSetCms
    {
        /**
         * Unlike the other bindings, the second parameter is the JxlCmsInterface struct layout
         * itself, not a pointer, so the struct is passed by value.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, JxlCmsInterface.layout());
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetCms");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetCms.ADDR, JxlDecoderSetCms.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetCms(JxlDecoder *dec, JxlCmsInterface cms)
     * }
     */
    public static FunctionDescriptor JxlDecoderSetCms$descriptor()
    {
        return JxlDecoderSetCms.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetCms(JxlDecoder *dec, JxlCmsInterface cms)
     * }
     */
    public static MethodHandle JxlDecoderSetCms$handle()
    {
        // Because the struct is passed by value, the handle's second carrier type is still
        // MemorySegment, but its contents, not its address, are handed to the native function.
        return JxlDecoderSetCms.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetCms(JxlDecoder *dec, JxlCmsInterface cms)
     * }
     */
    public static MemorySegment JxlDecoderSetCms$address()
    {
        return JxlDecoderSetCms.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetCms(JxlDecoder *dec, JxlCmsInterface cms)
     * }
     */
    public static int JxlDecoderSetCms(MemorySegment dec, MemorySegment cms)
    {
        var mh$ = JxlDecoderSetCms.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetCms", dec, cms);
            // cms must be a segment at least JxlCmsInterface.layout().byteSize() long; its bytes
            // are copied into the call, so changing the segment afterwards does not affect what
            // the decoder received.
            return (int)mh$.invokeExact(dec, cms);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderPreviewOutBufferSize
    {
        /**
         * Same shape as the image buffer-size query: decoder pointer, pixel-format pointer, and a
         * size_t out-parameter.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderPreviewOutBufferSize");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderPreviewOutBufferSize.ADDR, JxlDecoderPreviewOutBufferSize.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderPreviewOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
     * }
     */
    public static FunctionDescriptor JxlDecoderPreviewOutBufferSize$descriptor()
    {
        return JxlDecoderPreviewOutBufferSize.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderPreviewOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
     * }
     */
    public static MethodHandle JxlDecoderPreviewOutBufferSize$handle()
    {
        return JxlDecoderPreviewOutBufferSize.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderPreviewOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
     * }
     */
    public static MemorySegment JxlDecoderPreviewOutBufferSize$address()
    {
        return JxlDecoderPreviewOutBufferSize.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderPreviewOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
     * }
     */
    public static int JxlDecoderPreviewOutBufferSize(MemorySegment dec, MemorySegment format, MemorySegment size)
    {
        var mh$ = JxlDecoderPreviewOutBufferSize.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderPreviewOutBufferSize", dec, format, size);
            // format points to a filled JxlPixelFormat struct and size to a long-sized native slot
            // that receives the required preview buffer byte count; call this before
            // JxlDecoderSetPreviewOutBuffer to know how much to allocate.
            return (int)mh$.invokeExact(dec, format, size);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderSetPreviewOutBuffer
    {
        /**
         * The final size_t is a C_LONG_LONG, matching the long size parameter of the wrapper
         * below.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetPreviewOutBuffer");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetPreviewOutBuffer.ADDR, JxlDecoderSetPreviewOutBuffer.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetPreviewOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
     * }
     */
    public static FunctionDescriptor JxlDecoderSetPreviewOutBuffer$descriptor()
    {
        return JxlDecoderSetPreviewOutBuffer.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetPreviewOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
     * }
     */
    public static MethodHandle JxlDecoderSetPreviewOutBuffer$handle()
    {
        return JxlDecoderSetPreviewOutBuffer.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetPreviewOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
     * }
     */
    public static MemorySegment JxlDecoderSetPreviewOutBuffer$address()
    {
        return JxlDecoderSetPreviewOutBuffer.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetPreviewOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
     * }
     */
    public static int JxlDecoderSetPreviewOutBuffer(MemorySegment dec, MemorySegment format, MemorySegment buffer, long size)
    {
        var mh$ = JxlDecoderSetPreviewOutBuffer.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetPreviewOutBuffer", dec, format, buffer, size);
            // buffer must stay valid until the decoder has finished writing into it, so its Arena
            // must outlive the decoding steps that follow, not just this call; size is the byte
            // count of buffer, typically the value from JxlDecoderPreviewOutBufferSize.
            return (int)mh$.invokeExact(dec, format, buffer, size);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderGetFrameHeader
    {
        /**
         * header is a pointer to a caller-allocated JxlFrameHeader struct that the native side
         * fills in.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetFrameHeader");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetFrameHeader.ADDR, JxlDecoderGetFrameHeader.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetFrameHeader(const JxlDecoder *dec, JxlFrameHeader *header)
     * }
     */
    public static FunctionDescriptor JxlDecoderGetFrameHeader$descriptor()
    {
        return JxlDecoderGetFrameHeader.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetFrameHeader(const JxlDecoder *dec, JxlFrameHeader *header)
     * }
     */
    public static MethodHandle JxlDecoderGetFrameHeader$handle()
    {
        return JxlDecoderGetFrameHeader.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetFrameHeader(const JxlDecoder *dec, JxlFrameHeader *header)
     * }
     */
    public static MemorySegment JxlDecoderGetFrameHeader$address()
    {
        return JxlDecoderGetFrameHeader.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetFrameHeader(const JxlDecoder *dec, JxlFrameHeader *header)
     * }
     */
    public static int JxlDecoderGetFrameHeader(MemorySegment dec, MemorySegment header)
    {
        var mh$ = JxlDecoderGetFrameHeader.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetFrameHeader", dec, header);
            // On success the struct behind header holds the frame header; its fields are read from
            // that segment after the call, and on any other status its contents should not be
            // relied on.
            return (int)mh$.invokeExact(dec, header);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderGetFrameName
    {
        /**
         * name is a char buffer and size its capacity as a long; the descriptor has no string
         * type, so text crosses as raw bytes.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetFrameName");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetFrameName.ADDR, JxlDecoderGetFrameName.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetFrameName(const JxlDecoder *dec, char *name, size_t size)
     * }
     */
    public static FunctionDescriptor JxlDecoderGetFrameName$descriptor()
    {
        return JxlDecoderGetFrameName.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetFrameName(const JxlDecoder *dec, char *name, size_t size)
     * }
     */
    public static MethodHandle JxlDecoderGetFrameName$handle()
    {
        return JxlDecoderGetFrameName.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetFrameName(const JxlDecoder *dec, char *name, size_t size)
     * }
     */
    public static MemorySegment JxlDecoderGetFrameName$address()
    {
        return JxlDecoderGetFrameName.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetFrameName(const JxlDecoder *dec, char *name, size_t size)
     * }
     */
    public static int JxlDecoderGetFrameName(MemorySegment dec, MemorySegment name, long size)
    {
        var mh$ = JxlDecoderGetFrameName.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetFrameName", dec, name, size);
            // name must be a native segment of at least size bytes; after the call the caller
            // decodes it as a C string, for example with getString(0).
            return (int)mh$.invokeExact(dec, name, size);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderGetExtraChannelBlendInfo
    {
        /**
         * Here the size_t is the middle argument, an extra channel index, so the long comes before
         * the output pointer.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG, libjxl_h.C_POINTER);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetExtraChannelBlendInfo");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetExtraChannelBlendInfo.ADDR, JxlDecoderGetExtraChannelBlendInfo.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetExtraChannelBlendInfo(const JxlDecoder *dec, size_t index, JxlBlendInfo *blend_info)
     * }
     */
    public static FunctionDescriptor JxlDecoderGetExtraChannelBlendInfo$descriptor()
    {
        return JxlDecoderGetExtraChannelBlendInfo.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetExtraChannelBlendInfo(const JxlDecoder *dec, size_t index, JxlBlendInfo *blend_info)
     * }
     */
    public static MethodHandle JxlDecoderGetExtraChannelBlendInfo$handle()
    {
        return JxlDecoderGetExtraChannelBlendInfo.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetExtraChannelBlendInfo(const JxlDecoder *dec, size_t index, JxlBlendInfo *blend_info)
     * }
     */
    public static MemorySegment JxlDecoderGetExtraChannelBlendInfo$address()
    {
        return JxlDecoderGetExtraChannelBlendInfo.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderGetExtraChannelBlendInfo(const JxlDecoder *dec, size_t index, JxlBlendInfo *blend_info)
     * }
     */
    public static int JxlDecoderGetExtraChannelBlendInfo(MemorySegment dec, long index, MemorySegment blend_info)
    {
        var mh$ = JxlDecoderGetExtraChannelBlendInfo.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetExtraChannelBlendInfo", dec, index, blend_info);
            // index is an unsigned size_t in C but a signed long in Java; a negative long reaches
            // native code as a very large index. blend_info points to a caller-allocated
            // JxlBlendInfo struct that receives the result.
            return (int)mh$.invokeExact(dec, index, blend_info);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderImageOutBufferSize
    {
        /**
         * Same descriptor as the preview size query; only the native symbol differs.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderImageOutBufferSize");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderImageOutBufferSize.ADDR, JxlDecoderImageOutBufferSize.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderImageOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
     * }
     */
    public static FunctionDescriptor JxlDecoderImageOutBufferSize$descriptor()
    {
        return JxlDecoderImageOutBufferSize.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderImageOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
     * }
     */
    public static MethodHandle JxlDecoderImageOutBufferSize$handle()
    {
        return JxlDecoderImageOutBufferSize.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderImageOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
     * }
     */
    public static MemorySegment JxlDecoderImageOutBufferSize$address()
    {
        return JxlDecoderImageOutBufferSize.ADDR;
    }
    
    /**
     * {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderImageOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
     * }
     */
    public static int JxlDecoderImageOutBufferSize(MemorySegment dec, MemorySegment format, MemorySegment size)
    {
        var mh$ = JxlDecoderImageOutBufferSize.HANDLE;
        try
        {
            if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderImageOutBufferSize", dec, format, size);
            // The required main image buffer size is written through size as a long; allocate at
            // least that many native bytes before passing them to JxlDecoderSetImageOutBuffer with
            // the same format.
            return (int)mh$.invokeExact(dec, format, size);
        }
        catch (Error | RuntimeException ex)
        {
            throw ex;
        }
        catch (Throwable ex$)
        {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    
    private static class JxlDecoderSetImageOutBuffer
    {
        /**
         * Four arguments: decoder, pixel format, output buffer, and its byte count as C_LONG_LONG.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetImageOutBuffer");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetImageOutBuffer.ADDR, JxlDecoderSetImageOutBuffer.DESC);
    }
    
    /**
     * Function descriptor for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetImageOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
     * }
     */
    public static FunctionDescriptor JxlDecoderSetImageOutBuffer$descriptor()
    {
        return JxlDecoderSetImageOutBuffer.DESC;
    }
    
    /**
     * Downcall method handle for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetImageOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
     * }
     */
    public static MethodHandle JxlDecoderSetImageOutBuffer$handle()
    {
        // Calling this handle needs (int) handle.invokeExact(dec, format, buffer, size) with size
        // typed as long; an int literal such as 4096 must be written 4096L.
        return JxlDecoderSetImageOutBuffer.HANDLE;
    }
    
    /**
     * Address for: {@snippet lang=c :
     * JxlDecoderStatus JxlDecoderSetImageOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
     * }
     */
    public static MemorySegment JxlDecoderSetImageOutBuffer$address()
    {
        // Returns the resolved symbol address, which first triggers initialization of the holder,
        // including building HANDLE, so a missing symbol fails here too.
        return JxlDecoderSetImageOutBuffer.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderSetImageOutBuffer}.
    */
    public static int JxlDecoderSetImageOutBuffer(MemorySegment dec, MemorySegment format, MemorySegment buffer, long size) {
        var mh$ = JxlDecoderSetImageOutBuffer.HANDLE;
        try {
            // Tracing happens before the downcall, so the arguments are reported even if the
            // native call then throws.
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetImageOutBuffer", dec, format, buffer, size);
            }
            // The (int) cast is required because invokeExact compares the whole call-site type,
            // return type included, with the handle type. Without it the call site would return
            // Object and fail with WrongMethodTypeException. For the same reason size must be
            // passed as a long.
            return (int)mh$.invokeExact(dec, format, buffer, size);
        } catch (Error | RuntimeException ex) {
             // Unchecked throwables propagate unchanged, for example WrongMethodTypeException, or
             // IllegalArgumentException when a heap segment is passed where a pointer is expected.
             throw ex;
        } catch (Throwable ex$) {
             // invokeExact is declared to throw Throwable, so the checked case has to be caught
             // for this to compile. A downcall handle does not produce checked exceptions, so this
             // branch is not expected to run.
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The signature is int (pointer, pointer, pointer, pointer). The third argument is a C
     * function pointer, which on the Java side is typically an upcall stub from Linker.upcallStub.
     */
    private static class JxlDecoderSetImageOutCallback {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetImageOutCallback");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderSetImageOutCallback}.
    */
    public static FunctionDescriptor JxlDecoderSetImageOutCallback$descriptor() {
        // Any accessor initializes the holder, which looks up and links the symbol. That makes
        // these accessors usable as an eager check that the symbol exists.
        return JxlDecoderSetImageOutCallback.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderSetImageOutCallback}.
    */
    public static MethodHandle JxlDecoderSetImageOutCallback$handle() {
        // Invoking this handle directly skips the tracing done by the wrapper method. The caller
        // must then use invokeExact with four MemorySegment arguments and an int result.
        return JxlDecoderSetImageOutCallback.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderSetImageOutCallback}.
    */
    public static MemorySegment JxlDecoderSetImageOutCallback$address() {
        // The raw symbol address as returned by the lookup, a zero-length segment that can be
        // passed on as a function pointer.
        return JxlDecoderSetImageOutCallback.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderSetImageOutCallback}.
    */
    public static int JxlDecoderSetImageOutCallback(MemorySegment dec, MemorySegment format, MemorySegment callback, MemorySegment opaque) {
        var mh$ = JxlDecoderSetImageOutCallback.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetImageOutCallback", dec, format, callback, opaque);
            }
            // callback and opaque are passed only as addresses. If callback is an upcall stub, the
            // arena that owns it must stay open for as long as native code may call it; otherwise
            // native code holds a dangling function pointer.
            return (int)mh$.invokeExact(dec, format, callback, opaque);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The signature has six pointers and an int result: decoder, format, three callback pointers,
     * then one opaque pointer, in that order.
     */
    private static class JxlDecoderSetMultithreadedImageOutCallback {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetMultithreadedImageOutCallback");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderSetMultithreadedImageOutCallback}.
    */
    public static FunctionDescriptor JxlDecoderSetMultithreadedImageOutCallback$descriptor() {
        // A caller that builds its own downcall handle from the $address() result with this
        // descriptor gets a handle equivalent to HANDLE.
        return JxlDecoderSetMultithreadedImageOutCallback.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderSetMultithreadedImageOutCallback}.
    */
    public static MethodHandle JxlDecoderSetMultithreadedImageOutCallback$handle() {
        return JxlDecoderSetMultithreadedImageOutCallback.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderSetMultithreadedImageOutCallback}.
    */
    public static MemorySegment JxlDecoderSetMultithreadedImageOutCallback$address() {
        return JxlDecoderSetMultithreadedImageOutCallback.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderSetMultithreadedImageOutCallback}.
    */
    public static int JxlDecoderSetMultithreadedImageOutCallback(MemorySegment dec, MemorySegment format, MemorySegment init_callback, MemorySegment run_callback, MemorySegment destroy_callback, MemorySegment init_opaque) {
        var mh$ = JxlDecoderSetMultithreadedImageOutCallback.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetMultithreadedImageOutCallback", dec, format, init_callback, run_callback, destroy_callback, init_opaque);
            }
            // init_opaque is forwarded untouched as an address. Any of the three callbacks that is
            // an upcall stub has the same lifetime rule as the single-callback variant.
            return (int)mh$.invokeExact(dec, format, init_callback, run_callback, destroy_callback, init_opaque);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The signature is int (pointer, pointer, pointer, int), and the trailing C int carries the
     * index argument.
     */
    private static class JxlDecoderExtraChannelBufferSize {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderExtraChannelBufferSize");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderExtraChannelBufferSize}.
    */
    public static FunctionDescriptor JxlDecoderExtraChannelBufferSize$descriptor() {
        // The descriptor returned here is the one HANDLE was linked with, so its parameter order
        // and types match the wrapper's exactly.
        return JxlDecoderExtraChannelBufferSize.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderExtraChannelBufferSize}.
    */
    public static MethodHandle JxlDecoderExtraChannelBufferSize$handle() {
        return JxlDecoderExtraChannelBufferSize.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderExtraChannelBufferSize}.
    */
    public static MemorySegment JxlDecoderExtraChannelBufferSize$address() {
        return JxlDecoderExtraChannelBufferSize.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderExtraChannelBufferSize}.
    */
    public static int JxlDecoderExtraChannelBufferSize(MemorySegment dec, MemorySegment format, MemorySegment size, int index) {
        var mh$ = JxlDecoderExtraChannelBufferSize.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderExtraChannelBufferSize", dec, format, size, index);
            }
            // Here size is passed as an address rather than a count, unlike the long size of the
            // buffer setters. Any value the library stores there must be read back from that
            // segment by the caller.
            return (int)mh$.invokeExact(dec, format, size, index);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Takes both a size and an index: after the three pointers, size is passed as a C long long
     * (Java long) and index as a C int.
     */
    private static class JxlDecoderSetExtraChannelBuffer {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetExtraChannelBuffer");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderSetExtraChannelBuffer}.
    */
    public static FunctionDescriptor JxlDecoderSetExtraChannelBuffer$descriptor() {
        return JxlDecoderSetExtraChannelBuffer.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderSetExtraChannelBuffer}.
    */
    public static MethodHandle JxlDecoderSetExtraChannelBuffer$handle() {
        return JxlDecoderSetExtraChannelBuffer.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderSetExtraChannelBuffer}.
    */
    public static MemorySegment JxlDecoderSetExtraChannelBuffer$address() {
        return JxlDecoderSetExtraChannelBuffer.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderSetExtraChannelBuffer}.
    */
    public static int JxlDecoderSetExtraChannelBuffer(MemorySegment dec, MemorySegment format, MemorySegment buffer, long size, int index) {
        var mh$ = JxlDecoderSetExtraChannelBuffer.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetExtraChannelBuffer", dec, format, buffer, size, index);
            }
            // The order is buffer, size, index. Passing size and index swapped gives a call site
            // of (…, int, long), which fails at runtime with WrongMethodTypeException rather than
            // at compile time.
            return (int)mh$.invokeExact(dec, format, buffer, size, index);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The signature is int (pointer, pointer, long long): the decoder, a data address and its
     * size.
     */
    private static class JxlDecoderSetJPEGBuffer {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetJPEGBuffer");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderSetJPEGBuffer}.
    */
    public static FunctionDescriptor JxlDecoderSetJPEGBuffer$descriptor() {
        return JxlDecoderSetJPEGBuffer.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderSetJPEGBuffer}.
    */
    public static MethodHandle JxlDecoderSetJPEGBuffer$handle() {
        return JxlDecoderSetJPEGBuffer.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderSetJPEGBuffer}.
    */
    public static MemorySegment JxlDecoderSetJPEGBuffer$address() {
        return JxlDecoderSetJPEGBuffer.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderSetJPEGBuffer}.
    */
    public static int JxlDecoderSetJPEGBuffer(MemorySegment dec, MemorySegment data, long size) {
        var mh$ = JxlDecoderSetJPEGBuffer.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetJPEGBuffer", dec, data, size);
            }
            // Only the address and size reach native code. Nothing here compares size with
            // data.byteSize(), so the caller must keep size within the segment's bounds.
            return (int)mh$.invokeExact(dec, data, size);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The result is a C long long, so the handle returns long and the wrapper casts to (long)
     * instead of (int).
     */
    private static class JxlDecoderReleaseJPEGBuffer {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderReleaseJPEGBuffer");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderReleaseJPEGBuffer}.
    */
    public static FunctionDescriptor JxlDecoderReleaseJPEGBuffer$descriptor() {
        return JxlDecoderReleaseJPEGBuffer.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderReleaseJPEGBuffer}.
    */
    public static MethodHandle JxlDecoderReleaseJPEGBuffer$handle() {
        return JxlDecoderReleaseJPEGBuffer.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderReleaseJPEGBuffer}.
    */
    public static MemorySegment JxlDecoderReleaseJPEGBuffer$address() {
        return JxlDecoderReleaseJPEGBuffer.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderReleaseJPEGBuffer}.
    */
    public static long JxlDecoderReleaseJPEGBuffer(MemorySegment dec) {
        var mh$ = JxlDecoderReleaseJPEGBuffer.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderReleaseJPEGBuffer", dec);
            }
            // This cast must match the C_LONG_LONG return in DESC; an (int) cast here would throw
            // WrongMethodTypeException.
            return (long)mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Same shape as JxlDecoderSetJPEGBuffer: int (pointer, pointer, long long).
     */
    private static class JxlDecoderSetBoxBuffer {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetBoxBuffer");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderSetBoxBuffer}.
    */
    public static FunctionDescriptor JxlDecoderSetBoxBuffer$descriptor() {
        return JxlDecoderSetBoxBuffer.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderSetBoxBuffer}.
    */
    public static MethodHandle JxlDecoderSetBoxBuffer$handle() {
        return JxlDecoderSetBoxBuffer.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderSetBoxBuffer}.
    */
    public static MemorySegment JxlDecoderSetBoxBuffer$address() {
        return JxlDecoderSetBoxBuffer.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderSetBoxBuffer}.
    */
    public static int JxlDecoderSetBoxBuffer(MemorySegment dec, MemorySegment data, long size) {
        var mh$ = JxlDecoderSetBoxBuffer.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetBoxBuffer", dec, data, size);
            }
            // data must be a native segment, and its memory must stay valid for as long as the
            // library may use the address, which can extend past this call if the library keeps
            // the address.
            return (int)mh$.invokeExact(dec, data, size);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Takes a single pointer argument and returns long long, mirroring
     * JxlDecoderReleaseJPEGBuffer.
     */
    private static class JxlDecoderReleaseBoxBuffer {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderReleaseBoxBuffer");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderReleaseBoxBuffer}.
    */
    public static FunctionDescriptor JxlDecoderReleaseBoxBuffer$descriptor() {
        return JxlDecoderReleaseBoxBuffer.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderReleaseBoxBuffer}.
    */
    public static MethodHandle JxlDecoderReleaseBoxBuffer$handle() {
        return JxlDecoderReleaseBoxBuffer.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderReleaseBoxBuffer}.
    */
    public static MemorySegment JxlDecoderReleaseBoxBuffer$address() {
        return JxlDecoderReleaseBoxBuffer.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderReleaseBoxBuffer}.
    */
    public static long JxlDecoderReleaseBoxBuffer(MemorySegment dec) {
        var mh$ = JxlDecoderReleaseBoxBuffer.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderReleaseBoxBuffer", dec);
            }
            // Only the decoder pointer is passed, and the long result is returned to the caller
            // unchanged.
            return (long)mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The signature is int (pointer, int). The flag is a C int, so a Java boolean must be
     * converted to int before calling.
     */
    private static class JxlDecoderSetDecompressBoxes {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetDecompressBoxes");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderSetDecompressBoxes}.
    */
    public static FunctionDescriptor JxlDecoderSetDecompressBoxes$descriptor() {
        return JxlDecoderSetDecompressBoxes.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderSetDecompressBoxes}.
    */
    public static MethodHandle JxlDecoderSetDecompressBoxes$handle() {
        return JxlDecoderSetDecompressBoxes.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderSetDecompressBoxes}.
    */
    public static MemorySegment JxlDecoderSetDecompressBoxes$address() {
        return JxlDecoderSetDecompressBoxes.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderSetDecompressBoxes}.
    */
    public static int JxlDecoderSetDecompressBoxes(MemorySegment dec, int decompress) {
        var mh$ = JxlDecoderSetDecompressBoxes.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetDecompressBoxes", dec, decompress);
            }
            // decompress is passed as the int it was given, with no range check on the Java side.
            return (int)mh$.invokeExact(dec, decompress);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The signature is int (pointer, pointer, int): type is passed by address and decompressed as
     * a C int.
     */
    private static class JxlDecoderGetBoxType {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetBoxType");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderGetBoxType}.
    */
    public static FunctionDescriptor JxlDecoderGetBoxType$descriptor() {
        return JxlDecoderGetBoxType.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderGetBoxType}.
    */
    public static MethodHandle JxlDecoderGetBoxType$handle() {
        return JxlDecoderGetBoxType.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderGetBoxType}.
    */
    public static MemorySegment JxlDecoderGetBoxType$address() {
        return JxlDecoderGetBoxType.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderGetBoxType}.
    */
    public static int JxlDecoderGetBoxType(MemorySegment dec, MemorySegment type, int decompressed) {
        var mh$ = JxlDecoderGetBoxType.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderGetBoxType", dec, type, decompressed);
            }
            // type must be a native segment. Its required size depends on the native function and
            // is not checked here.
            return (int)mh$.invokeExact(dec, type, decompressed);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The signature is int (pointer, pointer), with the second pointer receiving the address where
     * a size may be stored.
     */
    private static class JxlDecoderGetBoxSizeRaw {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetBoxSizeRaw");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderGetBoxSizeRaw}.
    */
    public static FunctionDescriptor JxlDecoderGetBoxSizeRaw$descriptor() {
        return JxlDecoderGetBoxSizeRaw.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderGetBoxSizeRaw}.
    */
    public static MethodHandle JxlDecoderGetBoxSizeRaw$handle() {
        return JxlDecoderGetBoxSizeRaw.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderGetBoxSizeRaw}.
    */
    public static MemorySegment JxlDecoderGetBoxSizeRaw$address() {
        return JxlDecoderGetBoxSizeRaw.ADDR;
    }

    /**
    * Calls the native {@code JxlDecoderGetBoxSizeRaw}.
    */
    public static int JxlDecoderGetBoxSizeRaw(MemorySegment dec, MemorySegment size) {
        var mh$ = JxlDecoderGetBoxSizeRaw.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderGetBoxSizeRaw", dec, size);
            }
            // size is an address. If the library writes through it, the segment must be large
            // enough for that write, for example one allocated from an Arena that stays open for
            // the duration of the call.
            return (int)mh$.invokeExact(dec, size);
        } catch (Error | RuntimeException ex) {
             throw ex;
        } catch (Throwable ex$) {
             throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Same int (pointer, pointer) signature as JxlDecoderGetBoxSizeRaw, kept in its own holder so
     * that each symbol is looked up and linked independently.
     */
    private static class JxlDecoderGetBoxSizeContents {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = 
        libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetBoxSizeContents");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
    * Function descriptor for {@code JxlDecoderGetBoxSizeContents}.
    */
    public static FunctionDescriptor JxlDecoderGetBoxSizeContents$descriptor() {
        return JxlDecoderGetBoxSizeContents.DESC;
    }

    /**
    * Downcall method handle for {@code JxlDecoderGetBoxSizeContents}.
    */
    public static MethodHandle JxlDecoderGetBoxSizeContents$handle() {
        // A caller invoking this handle passes two MemorySegment arguments and casts the result to
        // int for invokeExact.
        return JxlDecoderGetBoxSizeContents.HANDLE;
    }

    /**
    * Address for {@code JxlDecoderGetBoxSizeContents}.
    */
    public static MemorySegment JxlDecoderGetBoxSizeContents$address() {
        // Calling this forces the holder to initialize, so a missing symbol fails here just as it
        // would on first use of the handle.
        return JxlDecoderGetBoxSizeContents.ADDR;
    }

    /**
     * dec and size are handed to native code as raw addresses, and the int result is the native
     * return value unchanged; no status checking is done here.
     */
    public static int JxlDecoderGetBoxSizeContents(MemorySegment dec, MemorySegment size) {
        var mh$ = JxlDecoderGetBoxSizeContents.HANDLE;
        try {
            // Tracing runs before the invocation, so a traced call is recorded even if the
            // invocation then throws.
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderGetBoxSizeContents", dec, size);
            }
            // invokeExact requires the call-site type to match the handle type exactly; the (int)
            // cast and the static argument types make the site (MemorySegment, MemorySegment)int,
            // and dropping the cast or passing a differently typed argument throws
            // WrongMethodTypeException.
            return (int) mh$.invokeExact(dec, size);
        } catch (Error | RuntimeException ex) {
            // Unchecked throwables, including WrongMethodTypeException, pass through unchanged.
            throw ex;
        } catch (Throwable ex$) {
            // invokeExact is declared to throw Throwable, but a downcall raises no checked
            // exception, so any other Throwable is wrapped in an AssertionError to satisfy the
            // compiler.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Holder for an int (pointer, int) downcall; the three public accessors below expose its
     * fields.
     */
    private static class JxlDecoderSetProgressiveDetail {

        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER,
                libjxl_h.C_INT
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetProgressiveDetail");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetProgressiveDetail.ADDR, JxlDecoderSetProgressiveDetail.DESC);
    }

    /**
     * Each of the descriptor, handle and address accessors forces the holder to initialize, so
     * calling any of them resolves and links the symbol, and throws if it is absent.
     */
    public static FunctionDescriptor JxlDecoderSetProgressiveDetail$descriptor() {
        return JxlDecoderSetProgressiveDetail.DESC;
    }

    /**
     * Returns the shared handle for callers that invoke it directly with the (MemorySegment,
     * int)int type, bypassing the trace check and the exception wrapping.
     */
    public static MethodHandle JxlDecoderSetProgressiveDetail$handle() {
        return JxlDecoderSetProgressiveDetail.HANDLE;
    }

    /**
     * The address is the symbol resolved from SYMBOL_LOOKUP, usable for linking with a different
     * descriptor.
     */
    public static MemorySegment JxlDecoderSetProgressiveDetail$address() {
        return JxlDecoderSetProgressiveDetail.ADDR;
    }

    /**
     * detail is passed as a C int with no range check on the Java side; the return is the raw
     * native status.
     */
    public static int JxlDecoderSetProgressiveDetail(MemorySegment dec, int detail) {
        var mh$ = JxlDecoderSetProgressiveDetail.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetProgressiveDetail", dec, detail);
            }
            return (int) mh$.invokeExact(dec, detail);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * One pointer parameter and a long long result, which the linker maps to a Java long.
     */
    private static class JxlDecoderGetIntendedDownsamplingRatio {

        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_LONG_LONG,
                libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetIntendedDownsamplingRatio");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetIntendedDownsamplingRatio.ADDR, JxlDecoderGetIntendedDownsamplingRatio.DESC);
    }

    public static FunctionDescriptor JxlDecoderGetIntendedDownsamplingRatio$descriptor() {
        return JxlDecoderGetIntendedDownsamplingRatio.DESC;
    }

    public static MethodHandle JxlDecoderGetIntendedDownsamplingRatio$handle() {
        return JxlDecoderGetIntendedDownsamplingRatio.HANDLE;
    }

    public static MemorySegment JxlDecoderGetIntendedDownsamplingRatio$address() {
        return JxlDecoderGetIntendedDownsamplingRatio.ADDR;
    }

    /**
     * Because the handle returns long, the cast must be (long) for invokeExact to match; the value
     * is returned as-is.
     */
    public static long JxlDecoderGetIntendedDownsamplingRatio(MemorySegment dec) {
        var mh$ = JxlDecoderGetIntendedDownsamplingRatio.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderGetIntendedDownsamplingRatio", dec);
            }
            return (long) mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderFlushImage {

        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderFlushImage");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderFlushImage.ADDR, JxlDecoderFlushImage.DESC);
    }

    public static FunctionDescriptor JxlDecoderFlushImage$descriptor() {
        return JxlDecoderFlushImage.DESC;
    }

    public static MethodHandle JxlDecoderFlushImage$handle() {
        return JxlDecoderFlushImage.HANDLE;
    }

    public static MemorySegment JxlDecoderFlushImage$address() {
        return JxlDecoderFlushImage.ADDR;
    }

    /**
     * Takes only the decoder pointer; its int result is returned without interpretation.
     */
    public static int JxlDecoderFlushImage(MemorySegment dec) {
        var mh$ = JxlDecoderFlushImage.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderFlushImage", dec);
            }
            return (int) mh$.invokeExact(dec);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlDecoderSetImageOutBitDepth {

        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetImageOutBitDepth");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetImageOutBitDepth.ADDR, JxlDecoderSetImageOutBitDepth.DESC);
    }

    public static FunctionDescriptor JxlDecoderSetImageOutBitDepth$descriptor() {
        return JxlDecoderSetImageOutBitDepth.DESC;
    }

    public static MethodHandle JxlDecoderSetImageOutBitDepth$handle() {
        return JxlDecoderSetImageOutBitDepth.HANDLE;
    }

    public static MemorySegment JxlDecoderSetImageOutBitDepth$address() {
        return JxlDecoderSetImageOutBitDepth.ADDR;
    }

    /**
     * bit_depth is a pointer, so the caller allocates and fills the struct in native memory and
     * must keep its arena open for the duration of the call.
     */
    public static int JxlDecoderSetImageOutBitDepth(MemorySegment dec, MemorySegment bit_depth) {
        var mh$ = JxlDecoderSetImageOutBitDepth.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlDecoderSetImageOutBitDepth", dec, bit_depth);
            }
            return (int) mh$.invokeExact(dec, bit_depth);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderStatsCreate {

        /**
         * FunctionDescriptor.of with only a return layout describes a function with no parameters
         * returning a pointer, so HANDLE has type ()MemorySegment.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderStatsCreate");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderStatsCreate.ADDR, JxlEncoderStatsCreate.DESC);
    }

    public static FunctionDescriptor JxlEncoderStatsCreate$descriptor() {
        return JxlEncoderStatsCreate.DESC;
    }

    public static MethodHandle JxlEncoderStatsCreate$handle() {
        return JxlEncoderStatsCreate.HANDLE;
    }

    public static MemorySegment JxlEncoderStatsCreate$address() {
        return JxlEncoderStatsCreate.ADDR;
    }

    /**
     * The returned segment is the native stats object that JxlEncoderStatsGet,
     * JxlEncoderStatsMerge and JxlEncoderStatsDestroy take; nothing in this wrapper frees it, so
     * releasing it is left to the caller through JxlEncoderStatsDestroy.
     */
    public static MemorySegment JxlEncoderStatsCreate() {
        var mh$ = JxlEncoderStatsCreate.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderStatsCreate");
            }
            return (MemorySegment) mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderStatsDestroy {

        /**
         * ofVoid describes a void return, so HANDLE has type (MemorySegment)void.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
                libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderStatsDestroy");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderStatsDestroy.ADDR, JxlEncoderStatsDestroy.DESC);
    }

    public static FunctionDescriptor JxlEncoderStatsDestroy$descriptor() {
        return JxlEncoderStatsDestroy.DESC;
    }

    public static MethodHandle JxlEncoderStatsDestroy$handle() {
        return JxlEncoderStatsDestroy.HANDLE;
    }

    public static MemorySegment JxlEncoderStatsDestroy$address() {
        return JxlEncoderStatsDestroy.ADDR;
    }

    /**
     * After this call the stats segment refers to released native memory, so it must not be passed
     * to JxlEncoderStatsGet or JxlEncoderStatsMerge again.
     */
    public static void JxlEncoderStatsDestroy(MemorySegment stats) {
        var mh$ = JxlEncoderStatsDestroy.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderStatsDestroy", stats);
            }
            // No cast is used because the handle returns void; the call site (MemorySegment)void
            // already matches exactly.
            mh$.invokeExact(stats);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Stat keys for JxlEncoderStatsGet run from 0 to 25 in declaration order, one value per
     * counter.
     */
    public static int JXL_ENC_STAT_HEADER_BITS() {
        return JXL_ENC_STAT_HEADER_BITS;
    }

    public static int JXL_ENC_STAT_TOC_BITS() {
        return JXL_ENC_STAT_TOC_BITS;
    }

    public static int JXL_ENC_STAT_DICTIONARY_BITS() {
        return JXL_ENC_STAT_DICTIONARY_BITS;
    }

    public static int JXL_ENC_STAT_SPLINES_BITS() {
        return JXL_ENC_STAT_SPLINES_BITS;
    }

    public static int JXL_ENC_STAT_NOISE_BITS() {
        return JXL_ENC_STAT_NOISE_BITS;
    }

    public static int JXL_ENC_STAT_QUANT_BITS() {
        return JXL_ENC_STAT_QUANT_BITS;
    }

    public static int JXL_ENC_STAT_MODULAR_TREE_BITS() {
        return JXL_ENC_STAT_MODULAR_TREE_BITS;
    }

    public static int JXL_ENC_STAT_MODULAR_GLOBAL_BITS() {
        return JXL_ENC_STAT_MODULAR_GLOBAL_BITS;
    }

    public static int JXL_ENC_STAT_DC_BITS() {
        return JXL_ENC_STAT_DC_BITS;
    }

    public static int JXL_ENC_STAT_MODULAR_DC_GROUP_BITS() {
        return JXL_ENC_STAT_MODULAR_DC_GROUP_BITS;
    }

    public static int JXL_ENC_STAT_CONTROL_FIELDS_BITS() {
        return JXL_ENC_STAT_CONTROL_FIELDS_BITS;
    }

    public static int JXL_ENC_STAT_COEF_ORDER_BITS() {
        return JXL_ENC_STAT_COEF_ORDER_BITS;
    }

    public static int JXL_ENC_STAT_AC_HISTOGRAM_BITS() {
        return JXL_ENC_STAT_AC_HISTOGRAM_BITS;
    }

    public static int JXL_ENC_STAT_AC_BITS() {
        return JXL_ENC_STAT_AC_BITS;
    }

    public static int JXL_ENC_STAT_MODULAR_AC_GROUP_BITS() {
        return JXL_ENC_STAT_MODULAR_AC_GROUP_BITS;
    }

    public static int JXL_ENC_STAT_NUM_SMALL_BLOCKS() {
        return JXL_ENC_STAT_NUM_SMALL_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_DCT4X8_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT4X8_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_AFV_BLOCKS() {
        return JXL_ENC_STAT_NUM_AFV_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_DCT8_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT8_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_DCT8X32_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT8X32_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_DCT16_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT16_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_DCT16X32_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT16X32_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_DCT32_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT32_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_DCT32X64_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT32X64_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_DCT64_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT64_BLOCKS;
    }

    public static int JXL_ENC_STAT_NUM_BUTTERAUGLI_ITERS() {
        return JXL_ENC_STAT_NUM_BUTTERAUGLI_ITERS;
    }

    /**
     * Equals the number of stat keys, 26, one past the last key JXL_ENC_STAT_NUM_BUTTERAUGLI_ITERS
     * at 25, so it serves as an exclusive upper bound when looping keys 0 through 25 into
     * JxlEncoderStatsGet.
     */
    public static int JXL_ENC_NUM_STATS() {
        return JXL_ENC_NUM_STATS;
    }

    /**
     * Descriptor long long (pointer, int): a stats pointer and a key in, a 64-bit counter out.
     */
    private static class JxlEncoderStatsGet {

        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_LONG_LONG,
                libjxl_h.C_POINTER,
                libjxl_h.C_INT
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderStatsGet");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderStatsGet.ADDR, JxlEncoderStatsGet.DESC);
    }

    public static FunctionDescriptor JxlEncoderStatsGet$descriptor() {
        return JxlEncoderStatsGet.DESC;
    }

    public static MethodHandle JxlEncoderStatsGet$handle() {
        return JxlEncoderStatsGet.HANDLE;
    }

    public static MemorySegment JxlEncoderStatsGet$address() {
        return JxlEncoderStatsGet.ADDR;
    }

    /**
     * key is passed straight through as an int; nothing here checks it against JXL_ENC_NUM_STATS,
     * so callers keep it between 0 and 25.
     */
    public static long JxlEncoderStatsGet(MemorySegment stats, int key) {
        var mh$ = JxlEncoderStatsGet.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderStatsGet", stats, key);
            }
            return (long) mh$.invokeExact(stats, key);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Both parameters are pointers and the function returns void, so any effect is only visible
     * afterward through JxlEncoderStatsGet.
     */
    private static class JxlEncoderStatsMerge {

        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderStatsMerge");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderStatsMerge.ADDR, JxlEncoderStatsMerge.DESC);
    }

    public static FunctionDescriptor JxlEncoderStatsMerge$descriptor() {
        return JxlEncoderStatsMerge.DESC;
    }

    public static MethodHandle JxlEncoderStatsMerge$handle() {
        return JxlEncoderStatsMerge.HANDLE;
    }

    public static MemorySegment JxlEncoderStatsMerge$address() {
        return JxlEncoderStatsMerge.ADDR;
    }

    /**
     * Both arguments must be live stats objects from JxlEncoderStatsCreate; neither is destroyed
     * by this call.
     */
    public static void JxlEncoderStatsMerge(MemorySegment stats, MemorySegment other) {
        var mh$ = JxlEncoderStatsMerge.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderStatsMerge", stats, other);
            }
            mh$.invokeExact(stats, other);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderVersion {

        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT
        );

        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderVersion");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderVersion.ADDR, JxlEncoderVersion.DESC);
    }

    public static FunctionDescriptor JxlEncoderVersion$descriptor() {
        return JxlEncoderVersion.DESC;
    }

    public static MethodHandle JxlEncoderVersion$handle() {
        return JxlEncoderVersion.HANDLE;
    }

    public static MemorySegment JxlEncoderVersion$address() {
        return JxlEncoderVersion.ADDR;
    }

    /**
     * Takes no arguments and returns the loaded encoder library's version packed into one int, as
     * libjxl encodes it: major * 1000000 + minor * 1000 + patch.
     */
    public static int JxlEncoderVersion() {
        var mh$ = JxlEncoderVersion.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderVersion");
            }
            return (int) mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Encoder status values 0, 1 and 2; they share numbers with the error and frame setting groups
     * below, so a bare int is only meaningful alongside the call that produced it.
     */
    public static int JXL_ENC_SUCCESS() {
        return JXL_ENC_SUCCESS;
    }

    public static int JXL_ENC_ERROR() {
        return JXL_ENC_ERROR;
    }

    public static int JXL_ENC_NEED_MORE_OUTPUT() {
        return JXL_ENC_NEED_MORE_OUTPUT;
    }

    /**
     * Encoder error codes, numbered separately from the status values above: JXL_ENC_ERR_OK is 0
     * just as JXL_ENC_SUCCESS is.
     */
    public static int JXL_ENC_ERR_OK() {
        return JXL_ENC_ERR_OK;
    }

    public static int JXL_ENC_ERR_GENERIC() {
        return JXL_ENC_ERR_GENERIC;
    }

    public static int JXL_ENC_ERR_OOM() {
        return JXL_ENC_ERR_OOM;
    }

    public static int JXL_ENC_ERR_JBRD() {
        return JXL_ENC_ERR_JBRD;
    }

    public static int JXL_ENC_ERR_BAD_INPUT() {
        return JXL_ENC_ERR_BAD_INPUT;
    }

    public static int JXL_ENC_ERR_NOT_SUPPORTED() {
        return JXL_ENC_ERR_NOT_SUPPORTED;
    }

    public static int JXL_ENC_ERR_API_USAGE() {
        return JXL_ENC_ERR_API_USAGE;
    }

    /**
     * Frame setting identifiers, numbered from 0 within this group: effort is 0, decoding speed 1,
     * resampling 2.
     */
    public static int JXL_ENC_FRAME_SETTING_EFFORT() {
        return JXL_ENC_FRAME_SETTING_EFFORT;
    }

    public static int JXL_ENC_FRAME_SETTING_DECODING_SPEED() {
        return JXL_ENC_FRAME_SETTING_DECODING_SPEED;
    }

    public static int JXL_ENC_FRAME_SETTING_RESAMPLING() {
        return JXL_ENC_FRAME_SETTING_RESAMPLING;
    }

    /**
     * Accessors return the constant value, so callers receive plain ints rather than reading the
     * fields directly.
     */
    public static int JXL_ENC_FRAME_SETTING_EXTRA_CHANNEL_RESAMPLING() {
        return JXL_ENC_FRAME_SETTING_EXTRA_CHANNEL_RESAMPLING;
    }

    public static int JXL_ENC_FRAME_SETTING_ALREADY_DOWNSAMPLED() {
        return JXL_ENC_FRAME_SETTING_ALREADY_DOWNSAMPLED;
    }

    public static int JXL_ENC_FRAME_SETTING_PHOTON_NOISE() {
        return JXL_ENC_FRAME_SETTING_PHOTON_NOISE;
    }

    public static int JXL_ENC_FRAME_SETTING_NOISE() {
        return JXL_ENC_FRAME_SETTING_NOISE;
    }

    public static int JXL_ENC_FRAME_SETTING_DOTS() {
        return JXL_ENC_FRAME_SETTING_DOTS;
    }

    public static int JXL_ENC_FRAME_SETTING_PATCHES() {
        return JXL_ENC_FRAME_SETTING_PATCHES;
    }

    public static int JXL_ENC_FRAME_SETTING_EPF() {
        return JXL_ENC_FRAME_SETTING_EPF;
    }

    public static int JXL_ENC_FRAME_SETTING_GABORISH() {
        return JXL_ENC_FRAME_SETTING_GABORISH;
    }

    public static int JXL_ENC_FRAME_SETTING_MODULAR() {
        return JXL_ENC_FRAME_SETTING_MODULAR;
    }

    public static int JXL_ENC_FRAME_SETTING_KEEP_INVISIBLE() {
        return JXL_ENC_FRAME_SETTING_KEEP_INVISIBLE;
    }

    public static int JXL_ENC_FRAME_SETTING_GROUP_ORDER() {
        return JXL_ENC_FRAME_SETTING_GROUP_ORDER;
    }

    public static int JXL_ENC_FRAME_SETTING_GROUP_ORDER_CENTER_X() {
        return JXL_ENC_FRAME_SETTING_GROUP_ORDER_CENTER_X;
    }

    public static int JXL_ENC_FRAME_SETTING_GROUP_ORDER_CENTER_Y() {
        return JXL_ENC_FRAME_SETTING_GROUP_ORDER_CENTER_Y;
    }

    public static int JXL_ENC_FRAME_SETTING_RESPONSIVE() {
        return JXL_ENC_FRAME_SETTING_RESPONSIVE;
    }

    public static int JXL_ENC_FRAME_SETTING_PROGRESSIVE_AC() {
        return JXL_ENC_FRAME_SETTING_PROGRESSIVE_AC;
    }

    public static int JXL_ENC_FRAME_SETTING_QPROGRESSIVE_AC() {
        return JXL_ENC_FRAME_SETTING_QPROGRESSIVE_AC;
    }

    public static int JXL_ENC_FRAME_SETTING_PROGRESSIVE_DC() {
        return JXL_ENC_FRAME_SETTING_PROGRESSIVE_DC;
    }

    /**
     * The two percent codes differ only in their global versus group scope and are adjacent
     * values, 20 and 21.
     */
    public static int JXL_ENC_FRAME_SETTING_CHANNEL_COLORS_GLOBAL_PERCENT() {
        return JXL_ENC_FRAME_SETTING_CHANNEL_COLORS_GLOBAL_PERCENT;
    }

    public static int JXL_ENC_FRAME_SETTING_CHANNEL_COLORS_GROUP_PERCENT() {
        return JXL_ENC_FRAME_SETTING_CHANNEL_COLORS_GROUP_PERCENT;
    }

    public static int JXL_ENC_FRAME_SETTING_PALETTE_COLORS() {
        return JXL_ENC_FRAME_SETTING_PALETTE_COLORS;
    }

    public static int JXL_ENC_FRAME_SETTING_LOSSY_PALETTE() {
        return JXL_ENC_FRAME_SETTING_LOSSY_PALETTE;
    }

    public static int JXL_ENC_FRAME_SETTING_COLOR_TRANSFORM() {
        return JXL_ENC_FRAME_SETTING_COLOR_TRANSFORM;
    }

    public static int JXL_ENC_FRAME_SETTING_MODULAR_COLOR_SPACE() {
        return JXL_ENC_FRAME_SETTING_MODULAR_COLOR_SPACE;
    }

    public static int JXL_ENC_FRAME_SETTING_MODULAR_GROUP_SIZE() {
        return JXL_ENC_FRAME_SETTING_MODULAR_GROUP_SIZE;
    }

    public static int JXL_ENC_FRAME_SETTING_MODULAR_PREDICTOR() {
        return JXL_ENC_FRAME_SETTING_MODULAR_PREDICTOR;
    }

    public static int JXL_ENC_FRAME_SETTING_MODULAR_MA_TREE_LEARNING_PERCENT() {
        return JXL_ENC_FRAME_SETTING_MODULAR_MA_TREE_LEARNING_PERCENT;
    }

    public static int JXL_ENC_FRAME_SETTING_MODULAR_NB_PREV_CHANNELS() {
        return JXL_ENC_FRAME_SETTING_MODULAR_NB_PREV_CHANNELS;
    }

    public static int JXL_ENC_FRAME_SETTING_JPEG_RECON_CFL() {
        return JXL_ENC_FRAME_SETTING_JPEG_RECON_CFL;
    }

    /**
     * The name lacks the SETTING part used by its neighbours, but the value continues the same
     * sequence at 31.
     */
    public static int JXL_ENC_FRAME_INDEX_BOX() {
        return JXL_ENC_FRAME_INDEX_BOX;
    }

    public static int JXL_ENC_FRAME_SETTING_BROTLI_EFFORT() {
        return JXL_ENC_FRAME_SETTING_BROTLI_EFFORT;
    }

    public static int JXL_ENC_FRAME_SETTING_JPEG_COMPRESS_BOXES() {
        return JXL_ENC_FRAME_SETTING_JPEG_COMPRESS_BOXES;
    }

    public static int JXL_ENC_FRAME_SETTING_BUFFERING() {
        return JXL_ENC_FRAME_SETTING_BUFFERING;
    }

    public static int JXL_ENC_FRAME_SETTING_JPEG_KEEP_EXIF() {
        return JXL_ENC_FRAME_SETTING_JPEG_KEEP_EXIF;
    }

    public static int JXL_ENC_FRAME_SETTING_JPEG_KEEP_XMP() {
        return JXL_ENC_FRAME_SETTING_JPEG_KEEP_XMP;
    }

    public static int JXL_ENC_FRAME_SETTING_JPEG_KEEP_JUMBF() {
        return JXL_ENC_FRAME_SETTING_JPEG_KEEP_JUMBF;
    }

    public static int JXL_ENC_FRAME_SETTING_USE_FULL_IMAGE_HEURISTICS() {
        return JXL_ENC_FRAME_SETTING_USE_FULL_IMAGE_HEURISTICS;
    }

    public static int JXL_ENC_FRAME_SETTING_DISABLE_PERCEPTUAL_HEURISTICS() {
        return JXL_ENC_FRAME_SETTING_DISABLE_PERCEPTUAL_HEURISTICS;
    }

    public static int JXL_ENC_FRAME_SETTING_OUTPUT_MODE() {
        return JXL_ENC_FRAME_SETTING_OUTPUT_MODE;
    }

    /**
     * Returns 65535, the largest code here; the value is passed through as given.
     */
    public static int JXL_ENC_FRAME_SETTING_FILL_ENUM() {
        return JXL_ENC_FRAME_SETTING_FILL_ENUM;
    }

    /**
     * The JVM initializes this holder class only when a member is first used, so the symbol lookup
     * and linking run lazily on first use of a JxlEncoderCreate method. If the symbol is absent,
     * findOrThrow throws during initialization, which then fails, and the failure is limited to
     * this function's holder.
     */
    private static class JxlEncoderCreate {
        /**
         * The first entry is the return layout, a pointer, and the remaining entries are the
         * parameter layouts, one pointer here.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER
                );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderCreate");
        /**
         * The linked handle's type follows from DESC, taking a MemorySegment and returning a
         * MemorySegment, and the wrapper's invokeExact call must match that type exactly.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * The descriptor, handle and address accessors let callers work with the raw linkage, for
     * example to link their own handle or pass the function address on, without going through the
     * wrapper.
     */
    public static FunctionDescriptor JxlEncoderCreate$descriptor() {
        return JxlEncoderCreate.DESC;
    }

    public static MethodHandle JxlEncoderCreate$handle() {
        return JxlEncoderCreate.HANDLE;
    }

    public static MemorySegment JxlEncoderCreate$address() {
        return JxlEncoderCreate.ADDR;
    }

    /**
     * Returns the native encoder pointer as a MemorySegment; that segment is the enc argument the
     * other encoder wrappers expect.
     */
    public static MemorySegment JxlEncoderCreate(MemorySegment memory_manager) {
        var mh$ = JxlEncoderCreate.HANDLE;
        try {
            // Tracing runs before the native call with the same arguments, so a trace entry
            // appears even when the native call then fails.
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderCreate", memory_manager);
            }
            // The cast fixes the call-site return type to MemorySegment. Without it invokeExact
            // would see an Object return and throw WrongMethodTypeException, because the types
            // must match the handle exactly.
            return (MemorySegment)mh$.invokeExact(memory_manager);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderReset {
        /**
         * ofVoid gives a handle with no return value, so the wrapper's invokeExact must be a bare
         * statement with no assignment or cast.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
                libjxl_h.C_POINTER
                );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderReset");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderReset$descriptor() {
        return JxlEncoderReset.DESC;
    }

    public static MethodHandle JxlEncoderReset$handle() {
        return JxlEncoderReset.HANDLE;
    }

    public static MemorySegment JxlEncoderReset$address() {
        return JxlEncoderReset.ADDR;
    }

    /**
     * Takes the encoder segment from JxlEncoderCreate; it returns nothing, so no failure code
     * comes back to the caller.
     */
    public static void JxlEncoderReset(MemorySegment enc) {
        var mh$ = JxlEncoderReset.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderReset", enc);
            }
            // Used as a statement, this call site has a void return type, which matches the handle
            // built from the ofVoid descriptor.
            mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderDestroy {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
                libjxl_h.C_POINTER
                );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderDestroy");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderDestroy$descriptor() {
        return JxlEncoderDestroy.DESC;
    }

    public static MethodHandle JxlEncoderDestroy$handle() {
        return JxlEncoderDestroy.HANDLE;
    }

    public static MemorySegment JxlEncoderDestroy$address() {
        return JxlEncoderDestroy.ADDR;
    }

    /**
     * Releases the native encoder, so the same segment should not be passed to any wrapper after
     * this call returns.
     */
    public static void JxlEncoderDestroy(MemorySegment enc) {
        var mh$ = JxlEncoderDestroy.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderDestroy", enc);
            }
            mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderSetCms {
        /**
         * The second parameter is a struct layout rather than a pointer, so the native function
         * receives the interface struct by value.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
                libjxl_h.C_POINTER,
                JxlCmsInterface.layout()
                );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetCms");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetCms$descriptor() {
        return JxlEncoderSetCms.DESC;
    }

    public static MethodHandle JxlEncoderSetCms$handle() {
        return JxlEncoderSetCms.HANDLE;
    }

    public static MemorySegment JxlEncoderSetCms$address() {
        return JxlEncoderSetCms.ADDR;
    }

    /**
     * cms must be a segment holding a struct laid out as JxlCmsInterface.layout(); the linker
     * copies its contents into the call according to the platform ABI instead of passing its
     * address.
     */
    public static void JxlEncoderSetCms(MemorySegment enc, MemorySegment cms) {
        var mh$ = JxlEncoderSetCms.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetCms", enc, cms);
            }
            mh$.invokeExact(enc, cms);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Returns a C int status and takes three pointers: the encoder, the runner and an opaque value
     * handed through for the runner's use.
     */
    private static class JxlEncoderSetParallelRunner {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER
                );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetParallelRunner");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetParallelRunner$descriptor() {
        return JxlEncoderSetParallelRunner.DESC;
    }

    public static MethodHandle JxlEncoderSetParallelRunner$handle() {
        return JxlEncoderSetParallelRunner.HANDLE;
    }

    public static MemorySegment JxlEncoderSetParallelRunner$address() {
        return JxlEncoderSetParallelRunner.ADDR;
    }

    public static int JxlEncoderSetParallelRunner(MemorySegment enc, MemorySegment parallel_runner, MemorySegment parallel_runner_opaque) {
        var mh$ = JxlEncoderSetParallelRunner.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetParallelRunner", enc, parallel_runner, parallel_runner_opaque);
            }
            // The int cast matches the C_INT return layout; a different primitive cast would make
            // invokeExact fail with a type mismatch.
            return (int)mh$.invokeExact(enc, parallel_runner, parallel_runner_opaque);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Like Create, this holder is initialized on its own first use, so a missing GetError symbol
     * only affects calls that reach this function.
     */
    private static class JxlEncoderGetError {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER
                );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderGetError");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderGetError$descriptor() {
        return JxlEncoderGetError.DESC;
    }

    public static MethodHandle JxlEncoderGetError$handle() {
        return JxlEncoderGetError.HANDLE;
    }

    public static MemorySegment JxlEncoderGetError$address() {
        return JxlEncoderGetError.ADDR;
    }

    /**
     * Returns the encoder's error code as a raw int; it is not mapped to a Java type here.
     */
    public static int JxlEncoderGetError(MemorySegment enc) {
        var mh$ = JxlEncoderGetError.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderGetError", enc);
            }
            return (int)mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Both output arguments are described as plain pointers, so the caller has to supply native
     * memory for them rather than Java values.
     */
    private static class JxlEncoderProcessOutput {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER
                );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderProcessOutput");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderProcessOutput$descriptor() {
        return JxlEncoderProcessOutput.DESC;
    }

    public static MethodHandle JxlEncoderProcessOutput$handle() {
        return JxlEncoderProcessOutput.HANDLE;
    }

    public static MemorySegment JxlEncoderProcessOutput$address() {
        return JxlEncoderProcessOutput.ADDR;
    }

    /**
     * next_out and avail_out are passed as addresses, so the caller allocates cells holding the
     * output pointer and the remaining size, and reads them back after the call to see what the
     * native side changed. The int result is returned to the caller without being checked here.
     */
    public static int JxlEncoderProcessOutput(MemorySegment enc, MemorySegment next_out, MemorySegment avail_out) {
        var mh$ = JxlEncoderProcessOutput.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderProcessOutput", enc, next_out, avail_out);
            }
            return (int)mh$.invokeExact(enc, next_out, avail_out);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Unlike the encoder functions above, the first pointer here is a frame settings handle rather
     * than the encoder itself.
     */
    private static class JxlEncoderSetFrameHeader {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER
                );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetFrameHeader");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetFrameHeader$descriptor() {
        return JxlEncoderSetFrameHeader.DESC;
    }

    public static MethodHandle JxlEncoderSetFrameHeader$handle() {
        return JxlEncoderSetFrameHeader.HANDLE;
    }

    public static MemorySegment JxlEncoderSetFrameHeader$address() {
        return JxlEncoderSetFrameHeader.ADDR;
    }

    /**
     * frame_header is passed by address, so the header struct stays in caller-owned memory during
     * the call and the descriptor does not copy it by value.
     */
    public static int JxlEncoderSetFrameHeader(MemorySegment frame_settings, MemorySegment frame_header) {
        var mh$ = JxlEncoderSetFrameHeader.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetFrameHeader", frame_settings, frame_header);
            }
            return (int)mh$.invokeExact(frame_settings, frame_header);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static class JxlEncoderSetExtraChannelBlendInfo {
        /**
         * The middle parameter is described with C_LONG_LONG, so any call site for this handle
         * must pass the Java type that layout maps to for invokeExact to match.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER,
                libjxl_h.C_LONG_LONG,
                libjxl_h.C_POINTER
                );
        /**
         * Resolved like the other symbols; the lookup only happens when this holder is first
         * touched through one of the accessors below.
         */
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetExtraChannelBlendInfo");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetExtraChannelBlendInfo$descriptor() {
        return JxlEncoderSetExtraChannelBlendInfo.DESC;
    }

    public static MethodHandle JxlEncoderSetExtraChannelBlendInfo$handle() {
        return JxlEncoderSetExtraChannelBlendInfo.HANDLE;
    }

    /**
     * Returns the resolved native address, which is also the target that HANDLE was linked
     * against.
     */
    public static MemorySegment JxlEncoderSetExtraChannelBlendInfo$address() {
        return JxlEncoderSetExtraChannelBlendInfo.ADDR;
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

    /**
     * enc is passed to native code as a bare address, so it should be a native segment or
     * MemorySegment.NULL. The linker rejects an ordinary heap segment as a pointer argument with
     * IllegalArgumentException.
     */
    public static void JxlEncoderCloseInput(
        java.lang.foreign.MemorySegment enc
    ) {
        var mh$ = JxlEncoderCloseInput.HANDLE;
        try {
            // The flag is read on every call. The arguments go to traceDowncall before the native
            // call starts, so the trace sees them even when the call itself then fails.
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderCloseInput", enc);
            }
            // invokeExact is signature-polymorphic: the call-site type comes from the static
            // argument types and from how the result is used, here (MemorySegment)void. It must
            // equal the handle's type, or WrongMethodTypeException is thrown.
            mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
         // Unchecked throwables, including WrongMethodTypeException and the linker's
         // IllegalArgumentException, reach the caller as they are.
         throw ex;
        } catch (Throwable ex$) {
         // invokeExact is declared to throw Throwable. Only a checked exception can reach this
         // catch; it is wrapped in an unchecked AssertionError so the public wrapper needs no
         // throws clause.
         throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Descriptor of an int-returning function that takes two pointers, giving the handle type
     * (MemorySegment,MemorySegment)int.
     */
    private static class JxlEncoderSetColorEncoding {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetColorEncoding");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Returns the same DESC instance the holder used for linking, so a caller relinking with it
     * gets a matching handle type.
     */
    public static FunctionDescriptor JxlEncoderSetColorEncoding$descriptor() {
        return JxlEncoderSetColorEncoding.DESC;
    }

    /**
     * Returns the cached handle. A caller invoking it directly must supply exactly
     * (MemorySegment,MemorySegment) and cast the result to int, as the wrapper below does.
     */
    public static MethodHandle JxlEncoderSetColorEncoding$handle() {
        return JxlEncoderSetColorEncoding.HANDLE;
    }

    /**
     * Address of the resolved native symbol, usable wherever a raw function pointer is expected.
     */
    public static MemorySegment JxlEncoderSetColorEncoding$address() {
        return JxlEncoderSetColorEncoding.ADDR;
    }

    public static int JxlEncoderSetColorEncoding (java.lang.foreign.MemorySegment enc, java.lang.foreign.MemorySegment color) {
        var mh$ = JxlEncoderSetColorEncoding.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetColorEncoding", enc, color);
            }
            // The (int) cast belongs to the call-site type. Without it the call site would return
            // Object, fail the exact match and throw WrongMethodTypeException.
            return (int)mh$.invokeExact(enc, color);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The trailing C_LONG_LONG carries the profile length, so the handle type is
     * (MemorySegment,MemorySegment,long)int.
     */
    private static class JxlEncoderSetICCProfile {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetICCProfile");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetICCProfile$descriptor() {
        return JxlEncoderSetICCProfile.DESC;
    }

    public static MethodHandle JxlEncoderSetICCProfile$handle() {
        return JxlEncoderSetICCProfile.HANDLE;
    }

    public static MemorySegment JxlEncoderSetICCProfile$address() {
        return JxlEncoderSetICCProfile.ADDR;
    }

    /**
     * size is forwarded as given and is not taken from icc_profile's own byte size. The native
     * side gets only the address and this count, so a 560-byte profile needs 560L here and a
     * segment of at least 560 bytes.
     */
    public static int JxlEncoderSetICCProfile (java.lang.foreign.MemorySegment enc, java.lang.foreign.MemorySegment icc_profile, long size) {
        var mh$ = JxlEncoderSetICCProfile.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetICCProfile", enc, icc_profile, size);
            }
            // All three static types line up with the handle, with size already a long, so no
            // widening happens at the exact-invocation site.
            return (int)mh$.invokeExact(enc, icc_profile, size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Holder for a void function whose only argument is a pointer to a caller-owned struct.
     */
    private static class JxlEncoderInitBasicInfo {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderInitBasicInfo");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderInitBasicInfo$descriptor() {
        return JxlEncoderInitBasicInfo.DESC;
    }

    public static MethodHandle JxlEncoderInitBasicInfo$handle() {
        return JxlEncoderInitBasicInfo.HANDLE;
    }

    public static MemorySegment JxlEncoderInitBasicInfo$address() {
        return JxlEncoderInitBasicInfo.ADDR;
    }

    /**
     * Only the struct's address crosses the boundary. The caller allocates info in native memory
     * and must keep its arena open for the whole call, or the access is rejected once the segment
     * is closed.
     */
    public static void JxlEncoderInitBasicInfo (java.lang.foreign.MemorySegment info) {
        var mh$ = JxlEncoderInitBasicInfo.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderInitBasicInfo", info);
            }
            mh$.invokeExact(info);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Same shape as the basic-info initializer, (MemorySegment)void, linked separately on first
     * use of its own holder.
     */
    private static class JxlEncoderInitFrameHeader {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderInitFrameHeader");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderInitFrameHeader$descriptor() {
        return JxlEncoderInitFrameHeader.DESC;
    }

    public static MethodHandle JxlEncoderInitFrameHeader$handle() {
        return JxlEncoderInitFrameHeader.HANDLE;
    }

    public static MemorySegment JxlEncoderInitFrameHeader$address() {
        return JxlEncoderInitFrameHeader.ADDR;
    }

    /**
     * frame_header is written through its address only. The wrapper neither allocates it nor
     * checks its size; that is the caller's job before the call.
     */
    public static void JxlEncoderInitFrameHeader (java.lang.foreign.MemorySegment frame_header) {
        var mh$ = JxlEncoderInitFrameHeader.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderInitFrameHeader", frame_header);
            }
            mh$.invokeExact(frame_header);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Third single-pointer initializer; its handle type is also (MemorySegment)void.
     */
    private static class JxlEncoderInitBlendInfo {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderInitBlendInfo");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderInitBlendInfo$descriptor() {
        return JxlEncoderInitBlendInfo.DESC;
    }

    public static MethodHandle JxlEncoderInitBlendInfo$handle() {
        return JxlEncoderInitBlendInfo.HANDLE;
    }

    public static MemorySegment JxlEncoderInitBlendInfo$address() {
        return JxlEncoderInitBlendInfo.ADDR;
    }

    /**
     * blend_info must stay valid for the duration of the call, since native code reaches it only
     * through the passed address.
     */
    public static void JxlEncoderInitBlendInfo (java.lang.foreign.MemorySegment blend_info) {
        var mh$ = JxlEncoderInitBlendInfo.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderInitBlendInfo", blend_info);
            }
            mh$.invokeExact(blend_info);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Encoder pointer plus struct pointer, with an int result.
     */
    private static class JxlEncoderSetBasicInfo {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetBasicInfo");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetBasicInfo$descriptor() {
        return JxlEncoderSetBasicInfo.DESC;
    }

    public static MethodHandle JxlEncoderSetBasicInfo$handle() {
        return JxlEncoderSetBasicInfo.HANDLE;
    }

    public static MemorySegment JxlEncoderSetBasicInfo$address() {
        return JxlEncoderSetBasicInfo.ADDR;
    }

    /**
     * The result is the native int return value, passed back unchanged, with no translation into
     * exceptions. Callers inspect it themselves.
     */
    public static int JxlEncoderSetBasicInfo (java.lang.foreign.MemorySegment enc, java.lang.foreign.MemorySegment info) {
        var mh$ = JxlEncoderSetBasicInfo.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetBasicInfo", enc, info);
            }
            return (int)mh$.invokeExact(enc, info);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Two C_LONG_LONG arguments follow the encoder pointer, so both become long in the handle
     * type.
     */
    private static class JxlEncoderSetUpsamplingMode {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_LONG_LONG
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetUpsamplingMode");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetUpsamplingMode$descriptor() {
        return JxlEncoderSetUpsamplingMode.DESC;
    }

    public static MethodHandle JxlEncoderSetUpsamplingMode$handle() {
        return JxlEncoderSetUpsamplingMode.HANDLE;
    }

    public static MemorySegment JxlEncoderSetUpsamplingMode$address() {
        return JxlEncoderSetUpsamplingMode.ADDR;
    }

    /**
     * factor and mode are declared long to match the handle exactly. An int argument is widened at
     * this method's boundary, so a factor of 2 arrives as 2L before invokeExact runs.
     */
    public static int JxlEncoderSetUpsamplingMode (java.lang.foreign.MemorySegment enc, long factor, long mode) {
        var mh$ = JxlEncoderSetUpsamplingMode.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetUpsamplingMode", enc, factor, mode);
            }
            return (int)mh$.invokeExact(enc, factor, mode);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The argument order differs from the other initializers: an int comes first, then the
     * pointer, and nothing is returned.
     */
    private static class JxlEncoderInitExtraChannelInfo {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderInitExtraChannelInfo");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderInitExtraChannelInfo$descriptor() {
        return JxlEncoderInitExtraChannelInfo.DESC;
    }

    public static MethodHandle JxlEncoderInitExtraChannelInfo$handle() {
        return JxlEncoderInitExtraChannelInfo.HANDLE;
    }

    public static MemorySegment JxlEncoderInitExtraChannelInfo$address() {
        return JxlEncoderInitExtraChannelInfo.ADDR;
    }

    /**
     * type is forwarded as a raw int with no mapping or range check in Java. Any value the caller
     * passes reaches the native function unchanged.
     */
    public static void JxlEncoderInitExtraChannelInfo (int type, java.lang.foreign.MemorySegment info) {
        var mh$ = JxlEncoderInitExtraChannelInfo.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderInitExtraChannelInfo", type, info);
            }
            mh$.invokeExact(type, info);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Pointer, long index and pointer, returning int.
     */
    private static class JxlEncoderSetExtraChannelInfo {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetExtraChannelInfo");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetExtraChannelInfo$descriptor() {
        return JxlEncoderSetExtraChannelInfo.DESC;
    }

    public static MethodHandle JxlEncoderSetExtraChannelInfo$handle() {
        return JxlEncoderSetExtraChannelInfo.HANDLE;
    }

    public static MemorySegment JxlEncoderSetExtraChannelInfo$address() {
        return JxlEncoderSetExtraChannelInfo.ADDR;
    }

    /**
     * index is a long to match C_LONG_LONG. A negative Java long is passed as the same 64-bit
     * pattern and is not checked here.
     */
    public static int JxlEncoderSetExtraChannelInfo (java.lang.foreign.MemorySegment enc, long index, java.lang.foreign.MemorySegment info) {
        var mh$ = JxlEncoderSetExtraChannelInfo.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetExtraChannelInfo", enc, index, info);
            }
            return (int)mh$.invokeExact(enc, index, info);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Four arguments: encoder, channel index, name pointer and name length.
     */
    private static class JxlEncoderSetExtraChannelName {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetExtraChannelName");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderSetExtraChannelName$descriptor() {
        return JxlEncoderSetExtraChannelName.DESC;
    }

    public static MethodHandle JxlEncoderSetExtraChannelName$handle() {
        return JxlEncoderSetExtraChannelName.HANDLE;
    }

    public static MemorySegment JxlEncoderSetExtraChannelName$address() {
        return JxlEncoderSetExtraChannelName.ADDR;
    }

    /**
     * size tells the native side how many bytes of name to use. The wrapper passes it unchanged
     * and doesn't measure name, so for a five-byte name the caller passes 5L.
     */
    public static int JxlEncoderSetExtraChannelName (java.lang.foreign.MemorySegment enc, long index, java.lang.foreign.MemorySegment name, long size) {
        var mh$ = JxlEncoderSetExtraChannelName.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetExtraChannelName", enc, index, name, size);
            }
            return (int)mh$.invokeExact(enc, index, name, size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Option setter taking an integer value. The option id is C_INT and the value is C_LONG_LONG.
     */
    private static class JxlEncoderFrameSettingsSetOption {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT,
            libjxl_h.C_LONG_LONG
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderFrameSettingsSetOption");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderFrameSettingsSetOption$descriptor() {
        return JxlEncoderFrameSettingsSetOption.DESC;
    }

    public static MethodHandle JxlEncoderFrameSettingsSetOption$handle() {
        return JxlEncoderFrameSettingsSetOption.HANDLE;
    }

    public static MemorySegment JxlEncoderFrameSettingsSetOption$address() {
        return JxlEncoderFrameSettingsSetOption.ADDR;
    }

    /**
     * value_ is a long while option is an int. Swapping their types at a call site would still
     * compile through widening but would not match the handle.
     */
    public static int JxlEncoderFrameSettingsSetOption (java.lang.foreign.MemorySegment frame_settings, int option, long value_) {
        var mh$ = JxlEncoderFrameSettingsSetOption.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderFrameSettingsSetOption", frame_settings, option, value_);
            }
            return (int)mh$.invokeExact(frame_settings, option, value_);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Float counterpart of the option setter. C_FLOAT makes the third handle parameter a Java
     * float, so a separate handle is needed.
     */
    private static class JxlEncoderFrameSettingsSetFloatOption {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT,
            libjxl_h.C_FLOAT
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderFrameSettingsSetFloatOption");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    public static FunctionDescriptor JxlEncoderFrameSettingsSetFloatOption$descriptor() {
        return JxlEncoderFrameSettingsSetFloatOption.DESC;
    }

    public static MethodHandle JxlEncoderFrameSettingsSetFloatOption$handle() {
        return JxlEncoderFrameSettingsSetFloatOption.HANDLE;
    }

    public static MemorySegment JxlEncoderFrameSettingsSetFloatOption$address() {
        return JxlEncoderFrameSettingsSetFloatOption.ADDR;
    }

    /**
     * The float parameter fixes the static type at the exact call. A double value has to be
     * narrowed by the caller first, for example 1.5 passed as 1.5f.
     */
    public static int JxlEncoderFrameSettingsSetFloatOption (java.lang.foreign.MemorySegment frame_settings, int option, float value_) {
        var mh$ = JxlEncoderFrameSettingsSetFloatOption.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderFrameSettingsSetFloatOption", frame_settings, option, value_);
            }
            // The call-site type is (MemorySegment,int,float)int. A double at this position would
            // raise WrongMethodTypeException, which the float parameter rules out.
            return (int)mh$.invokeExact(frame_settings, option, value_);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Encoder pointer and an int flag, with an int result.
     */
    private static class JxlEncoderUseContainer {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderUseContainer");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * The descriptor, handle and address are reached through the accessors below.
     */
    public static FunctionDescriptor JxlEncoderUseContainer$descriptor() {
        return JxlEncoderUseContainer.DESC;
    }

    /**
     * A caller using this handle directly must write the exact form, such as (int)
     * handle.invokeExact(enc, flag) with enc a MemorySegment and flag an int, or the exact-type
     * check throws.
     */
    public static MethodHandle JxlEncoderUseContainer$handle() {
        return JxlEncoderUseContainer.HANDLE;
    }

    /**
     * Calling this also initializes the holder, which resolves and links the symbol if no earlier
     * access has done so.
     */
    public static MemorySegment JxlEncoderUseContainer$address() {
        return JxlEncoderUseContainer.ADDR;
    }

    /**
     * The only way into this binding is this wrapper, since no accessors expose its descriptor,
     * handle or address. A signature change therefore means editing DESC and this method together.
     */
    public static int JxlEncoderUseContainer(MemorySegment enc, int use_container) {
        // Reading HANDLE is what triggers the holder's initialization, and it happens outside the
        // try block, so lookup or linking failures reach the caller directly rather than through
        // the catch clauses.
        var mh$ = JxlEncoderUseContainer.HANDLE;
        try {
            // Tracing runs before the native call, so a call is logged even if it then fails.
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderUseContainer", enc, use_container);
            }
            // invokeExact requires the static argument types and the (int) cast to match the
            // handle type exactly. Dropping the cast or passing a boxed Integer would throw
            // WrongMethodTypeException instead of converting the value.
            return (int)mh$.invokeExact(enc, use_container);
        } catch (Error | RuntimeException ex) {
            // Errors and runtime exceptions are rethrown unchanged, so callers see the real
            // failure type.
            throw ex;
        } catch (Throwable ex$) {
            // invokeExact is declared to throw Throwable, but no checked exception is expected
            // from a native downcall. Wrapping one in AssertionError keeps this method free of a
            // throws clause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: int JxlEncoderStoreJPEGMetadata(ptr enc, int store_jpeg_metadata)
    private static class JxlEncoderStoreJPEGMetadata {
        /**
         * Same pointer-plus-int shape as the binding above, so the same (MemorySegment, int)int
         * handle type applies.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderStoreJPEGMetadata");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderStoreJPEGMetadata.ADDR, JxlEncoderStoreJPEGMetadata.DESC);
    }

    /**
     * Each accessor initializes the holder class on first call, so it can raise the same
     * initializer errors as the wrapper.
     */
    public static FunctionDescriptor JxlEncoderStoreJPEGMetadata$descriptor() {
        return JxlEncoderStoreJPEGMetadata.DESC;
    }

    /**
     * The returned handle has to be invoked with the exact types that DESC implies, just as the
     * wrapper below does.
     */
    public static MethodHandle JxlEncoderStoreJPEGMetadata$handle() {
        return JxlEncoderStoreJPEGMetadata.HANDLE;
    }

    /**
     * This is the resolved symbol address used to link HANDLE.
     */
    public static MemorySegment JxlEncoderStoreJPEGMetadata$address() {
        return JxlEncoderStoreJPEGMetadata.ADDR;
    }

    public static int JxlEncoderStoreJPEGMetadata(MemorySegment enc, int store_jpeg_metadata) {
        var mh$ = JxlEncoderStoreJPEGMetadata.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderStoreJPEGMetadata", enc, store_jpeg_metadata);
            }
            // The cast to int is required for invokeExact; see the first wrapper for what breaks
            // without it.
            return (int)mh$.invokeExact(enc, store_jpeg_metadata);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: int JxlEncoderSetCodestreamLevel(ptr enc, int level)
    private static class JxlEncoderSetCodestreamLevel {
        /**
         * The level travels as a plain int; nothing on the Java side checks its range before it
         * reaches native code.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetCodestreamLevel");
        /**
         * Linked once per holder; the accessors below return this same handle instance each time.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderSetCodestreamLevel.ADDR, JxlEncoderSetCodestreamLevel.DESC);
    }

    public static FunctionDescriptor JxlEncoderSetCodestreamLevel$descriptor() {
        return JxlEncoderSetCodestreamLevel.DESC;
    }

    public static MethodHandle JxlEncoderSetCodestreamLevel$handle() {
        return JxlEncoderSetCodestreamLevel.HANDLE;
    }

    public static MemorySegment JxlEncoderSetCodestreamLevel$address() {
        return JxlEncoderSetCodestreamLevel.ADDR;
    }

    public static int JxlEncoderSetCodestreamLevel(MemorySegment enc, int level) {
        var mh$ = JxlEncoderSetCodestreamLevel.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetCodestreamLevel", enc, level);
            }
            // The int result is the native return value unchanged; interpreting it is left to
            // callers.
            return (int)mh$.invokeExact(enc, level);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: int JxlEncoderGetRequiredCodestreamLevel(ptr enc)
    private static class JxlEncoderGetRequiredCodestreamLevel {
        /**
         * A single-parameter descriptor, so the handle type is (MemorySegment)int and the wrapper
         * passes only enc.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderGetRequiredCodestreamLevel");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderGetRequiredCodestreamLevel.ADDR, JxlEncoderGetRequiredCodestreamLevel.DESC);
    }

    public static FunctionDescriptor JxlEncoderGetRequiredCodestreamLevel$descriptor() {
        return JxlEncoderGetRequiredCodestreamLevel.DESC;
    }

    public static MethodHandle JxlEncoderGetRequiredCodestreamLevel$handle() {
        return JxlEncoderGetRequiredCodestreamLevel.HANDLE;
    }

    public static MemorySegment JxlEncoderGetRequiredCodestreamLevel$address() {
        return JxlEncoderGetRequiredCodestreamLevel.ADDR;
    }

    /**
     * This is a query, not a setter: the int result comes straight from native code and depends on
     * what was configured on enc beforehand.
     */
    public static int JxlEncoderGetRequiredCodestreamLevel(MemorySegment enc) {
        var mh$ = JxlEncoderGetRequiredCodestreamLevel.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderGetRequiredCodestreamLevel", enc);
            }
            return (int)mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: int JxlEncoderSetFrameLossless(ptr frame_settings, int lossless)
    private static class JxlEncoderSetFrameLossless {
        /**
         * Same shape as the encoder-level setters, but the pointer is a frame-settings object
         * rather than the encoder. Both travel as MemorySegment, so the Java types alone do not
         * keep them apart.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetFrameLossless");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderSetFrameLossless.ADDR, JxlEncoderSetFrameLossless.DESC);
    }

    public static FunctionDescriptor JxlEncoderSetFrameLossless$descriptor() {
        return JxlEncoderSetFrameLossless.DESC;
    }

    public static MethodHandle JxlEncoderSetFrameLossless$handle() {
        return JxlEncoderSetFrameLossless.HANDLE;
    }

    public static MemorySegment JxlEncoderSetFrameLossless$address() {
        return JxlEncoderSetFrameLossless.ADDR;
    }

    /**
     * Passing an encoder segment where frame_settings belongs still compiles and links, because
     * both are MemorySegment.
     */
    public static int JxlEncoderSetFrameLossless(MemorySegment frame_settings, int lossless) {
        var mh$ = JxlEncoderSetFrameLossless.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetFrameLossless", frame_settings, lossless);
            }
            return (int)mh$.invokeExact(frame_settings, lossless);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: int JxlEncoderSetFrameDistance(ptr frame_settings, float distance)
    private static class JxlEncoderSetFrameDistance {
        /**
         * C_FLOAT keeps the second argument a 32-bit float. The wrapper's float parameter must
         * stay float, because invokeExact does not widen or narrow arguments.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_FLOAT
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetFrameDistance");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderSetFrameDistance.ADDR, JxlEncoderSetFrameDistance.DESC);
    }

    public static FunctionDescriptor JxlEncoderSetFrameDistance$descriptor() {
        return JxlEncoderSetFrameDistance.DESC;
    }

    public static MethodHandle JxlEncoderSetFrameDistance$handle() {
        return JxlEncoderSetFrameDistance.HANDLE;
    }

    public static MemorySegment JxlEncoderSetFrameDistance$address() {
        return JxlEncoderSetFrameDistance.ADDR;
    }

    public static int JxlEncoderSetFrameDistance(MemorySegment frame_settings, float distance) {
        var mh$ = JxlEncoderSetFrameDistance.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetFrameDistance", frame_settings, distance);
            }
            // A double argument at this call would compile but fail at run time with
            // WrongMethodTypeException; the float parameter keeps the static type exact.
            return (int)mh$.invokeExact(frame_settings, distance);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: int JxlEncoderSetExtraChannelDistance(ptr frame_settings, long index, float distance)
    private static class JxlEncoderSetExtraChannelDistance {
        /**
         * Three parameters, a pointer, a C_LONG_LONG index and a float, which the wrapper passes
         * as MemorySegment, long and float in that order.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_LONG_LONG,
            libjxl_h.C_FLOAT
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetExtraChannelDistance");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderSetExtraChannelDistance.ADDR, JxlEncoderSetExtraChannelDistance.DESC);
    }

    public static FunctionDescriptor JxlEncoderSetExtraChannelDistance$descriptor() {
        return JxlEncoderSetExtraChannelDistance.DESC;
    }

    public static MethodHandle JxlEncoderSetExtraChannelDistance$handle() {
        return JxlEncoderSetExtraChannelDistance.HANDLE;
    }

    public static MemorySegment JxlEncoderSetExtraChannelDistance$address() {
        return JxlEncoderSetExtraChannelDistance.ADDR;
    }

    /**
     * index is a Java long, so it matches the long long layout with no conversion step at the call
     * site.
     */
    public static int JxlEncoderSetExtraChannelDistance(MemorySegment frame_settings, long index, float distance) {
        var mh$ = JxlEncoderSetExtraChannelDistance.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetExtraChannelDistance", frame_settings, index, distance);
            }
            // No range check is done on index before the call; for example, -1L is passed through
            // as is.
            return (int)mh$.invokeExact(frame_settings, index, distance);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: float JxlEncoderDistanceFromQuality(float quality)
    private static class JxlEncoderDistanceFromQuality {
        /**
         * This is the only binding here with no pointer parameter: float in, float out. It can be
         * called without any encoder.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_FLOAT,
            libjxl_h.C_FLOAT
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderDistanceFromQuality");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderDistanceFromQuality.ADDR, JxlEncoderDistanceFromQuality.DESC);
    }

    public static FunctionDescriptor JxlEncoderDistanceFromQuality$descriptor() {
        return JxlEncoderDistanceFromQuality.DESC;
    }

    public static MethodHandle JxlEncoderDistanceFromQuality$handle() {
        return JxlEncoderDistanceFromQuality.HANDLE;
    }

    public static MemorySegment JxlEncoderDistanceFromQuality$address() {
        return JxlEncoderDistanceFromQuality.ADDR;
    }

    /**
     * The function is pure as far as this wrapper goes; it holds no state, and the result is
     * returned exactly as the native function gives it.
     */
    public static float JxlEncoderDistanceFromQuality(float quality) {
        var mh$ = JxlEncoderDistanceFromQuality.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderDistanceFromQuality", quality);
            }
            // The (float) cast matches the C_FLOAT return. Casting to double instead would fail
            // invokeExact's exact-type check.
            return (float)mh$.invokeExact(quality);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: ptr JxlEncoderFrameSettingsCreate(ptr enc, ptr source)
    private static class JxlEncoderFrameSettingsCreate {
        /**
         * This binding returns a pointer and takes two pointers, so the handle type is
         * (MemorySegment, MemorySegment)MemorySegment.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderFrameSettingsCreate");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderFrameSettingsCreate.ADDR, JxlEncoderFrameSettingsCreate.DESC);
    }

    public static FunctionDescriptor JxlEncoderFrameSettingsCreate$descriptor() {
        return JxlEncoderFrameSettingsCreate.DESC;
    }

    public static MethodHandle JxlEncoderFrameSettingsCreate$handle() {
        return JxlEncoderFrameSettingsCreate.HANDLE;
    }

    public static MemorySegment JxlEncoderFrameSettingsCreate$address() {
        return JxlEncoderFrameSettingsCreate.ADDR;
    }

    /**
     * source is forwarded unchanged, so callers may pass MemorySegment.NULL if the native side
     * accepts a null pointer there.
     */
    public static MemorySegment JxlEncoderFrameSettingsCreate(MemorySegment enc, MemorySegment source) {
        var mh$ = JxlEncoderFrameSettingsCreate.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderFrameSettingsCreate", enc, source);
            }
            // The returned segment is handed back as received. It is not compared against
            // MemorySegment.NULL here, so callers need to check it before use.
            return (MemorySegment)mh$.invokeExact(enc, source);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: void JxlColorEncodingSetToSRGB(ptr color_encoding, int is_gray)
    private static class JxlColorEncodingSetToSRGB {
        /**
         * ofVoid builds a descriptor with no return layout, which gives the handle a void return
         * type.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlColorEncodingSetToSRGB");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlColorEncodingSetToSRGB.ADDR, JxlColorEncodingSetToSRGB.DESC);
    }

    public static FunctionDescriptor JxlColorEncodingSetToSRGB$descriptor() {
        return JxlColorEncodingSetToSRGB.DESC;
    }

    public static MethodHandle JxlColorEncodingSetToSRGB$handle() {
        return JxlColorEncodingSetToSRGB.HANDLE;
    }

    public static MemorySegment JxlColorEncodingSetToSRGB$address() {
        return JxlColorEncodingSetToSRGB.ADDR;
    }

    /**
     * The function writes into the memory that color_encoding points at. That segment must be
     * large enough for the native structure, and nothing here checks its size.
     */
    public static void JxlColorEncodingSetToSRGB(MemorySegment color_encoding, int is_gray) {
        var mh$ = JxlColorEncodingSetToSRGB.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlColorEncodingSetToSRGB", color_encoding, is_gray);
            }
            // The handle is invoked as a statement with no cast, which gives the call site the
            // void return type the handle has. Assigning the result to a variable would break
            // invokeExact's exact match.
            mh$.invokeExact(color_encoding, is_gray);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: void JxlColorEncodingSetToLinearSRGB(ptr color_encoding, int is_gray)
    private static class JxlColorEncodingSetToLinearSRGB {
        /**
         * Same void (pointer, int) shape as JxlColorEncodingSetToSRGB, so the two wrappers differ
         * only in which symbol they call.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlColorEncodingSetToLinearSRGB");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlColorEncodingSetToLinearSRGB.ADDR, JxlColorEncodingSetToLinearSRGB.DESC);
    }

    public static FunctionDescriptor JxlColorEncodingSetToLinearSRGB$descriptor() {
        return JxlColorEncodingSetToLinearSRGB.DESC;
    }

    public static MethodHandle JxlColorEncodingSetToLinearSRGB$handle() {
        return JxlColorEncodingSetToLinearSRGB.HANDLE;
    }

    public static MemorySegment JxlColorEncodingSetToLinearSRGB$address() {
        return JxlColorEncodingSetToLinearSRGB.ADDR;
    }

    public static void JxlColorEncodingSetToLinearSRGB(MemorySegment color_encoding, int is_gray) {
        var mh$ = JxlColorEncodingSetToLinearSRGB.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlColorEncodingSetToLinearSRGB", color_encoding, is_gray);
            }
            // A void call, like the sRGB variant above; no cast is used.
            mh$.invokeExact(color_encoding, is_gray);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: void JxlEncoderAllowExpertOptions(ptr enc)
    private static class JxlEncoderAllowExpertOptions {
        /**
         * A single pointer parameter with no return value, so the handle type is
         * (MemorySegment)void.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderAllowExpertOptions");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderAllowExpertOptions.ADDR, JxlEncoderAllowExpertOptions.DESC);
    }

    public static FunctionDescriptor JxlEncoderAllowExpertOptions$descriptor() {
        return JxlEncoderAllowExpertOptions.DESC;
    }

    public static MethodHandle JxlEncoderAllowExpertOptions$handle() {
        return JxlEncoderAllowExpertOptions.HANDLE;
    }

    public static MemorySegment JxlEncoderAllowExpertOptions$address() {
        return JxlEncoderAllowExpertOptions.ADDR;
    }

    public static void JxlEncoderAllowExpertOptions(MemorySegment enc) {
        var mh$ = JxlEncoderAllowExpertOptions.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderAllowExpertOptions", enc);
            }
            // No status is returned, so the Java side cannot tell from this call whether it had
            // any effect.
            mh$.invokeExact(enc);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: void JxlEncoderSetDebugImageCallback(ptr frame_settings, ptr callback, ptr opaque)
    private static class JxlEncoderSetDebugImageCallback {
        /**
         * Three pointers: frame settings, a callback function pointer and an opaque value. This
         * binding only forwards addresses, so a Java callback must be turned into an upcall stub
         * by the caller, and that stub's arena must outlive its use by native code.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderSetDebugImageCallback");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderSetDebugImageCallback.ADDR, JxlEncoderSetDebugImageCallback.DESC);
    }

    public static FunctionDescriptor JxlEncoderSetDebugImageCallback$descriptor() {
        return JxlEncoderSetDebugImageCallback.DESC;
    }

    public static MethodHandle JxlEncoderSetDebugImageCallback$handle() {
        return JxlEncoderSetDebugImageCallback.HANDLE;
    }

    public static MemorySegment JxlEncoderSetDebugImageCallback$address() {
        return JxlEncoderSetDebugImageCallback.ADDR;
    }

    /**
     * callback and opaque are passed through untouched, so whatever segment the caller supplies is
     * what native code receives.
     */
    public static void JxlEncoderSetDebugImageCallback(MemorySegment frame_settings, MemorySegment callback, MemorySegment opaque) {
        var mh$ = JxlEncoderSetDebugImageCallback.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("JxlEncoderSetDebugImageCallback", frame_settings, callback, opaque);
            }
            // The call is made as a void statement with the same exact-type rule as the other void
            // wrappers.
            mh$.invokeExact(frame_settings, callback, opaque);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    // downcall: void JxlEncoderCollectStats(ptr, ptr)
    private static class JxlEncoderCollectStats {
        /**
         * Both parameters are pointers, passed as MemorySegment.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER,
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderCollectStats");
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderCollectStats.ADDR, JxlEncoderCollectStats.DESC);
    }

    /**
     * This binding is reachable only through these accessors. To call it, invoke the handle from
     * JxlEncoderCollectStats$handle() with two MemorySegment arguments as a void statement,
     * handling its declared Throwable as the other wrappers do.
     */
    public static FunctionDescriptor JxlEncoderCollectStats$descriptor() {
        return JxlEncoderCollectStats.DESC;
    }

    /**
     * First use of any of these accessors initializes the holder, which resolves and links the
     * symbol.
     */
    public static MethodHandle JxlEncoderCollectStats$handle() {
        return JxlEncoderCollectStats.HANDLE;
    }

    /**
     * The address comes from SYMBOL_LOOKUP, so it is only valid while the loaded library stays
     * loaded.
     */
    public static MemorySegment JxlEncoderCollectStats$address() {
        return JxlEncoderCollectStats.ADDR;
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
