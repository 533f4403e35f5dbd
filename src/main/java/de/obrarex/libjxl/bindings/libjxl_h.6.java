/*
 * Exposes a set of libjxl decoder and encoder C functions to Java through the Foreign Function and
 * Memory API, together with the integer values of several libjxl enums. Each function gets a
 * private nested holder class whose static fields build a FunctionDescriptor, resolve the symbol
 * through the shared SYMBOL_LOOKUP and link a downcall MethodHandle. The public static wrapper of
 * the same name reads that handle, optionally traces the call, and invokes it. Because a holder is
 * initialized only when first touched, a symbol is looked up the first time its wrapper or
 * accessor is used, not when libjxl_h loads. Enum values are private constants read through
 * same-named static methods.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * Inherits the C_* layouts, TRACE_DOWNCALLS and traceDowncall from libjxl_h$shared; every member
 * declared here is static, so the class is used without instances.
 */
public class libjxl_h extends libjxl_h$shared {
    /**
     * Resolved once when libjxl_h is initialized, so NativeLoader.symbolLookup() must be able to
     * reach the native library by then; every holder's ADDR field searches this one lookup.
     */
    static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();

    /**
     * For this function only the invoking wrapper is public; unlike the holders below, its
     * descriptor, handle and address have no public accessors.
     */
    private static class JxlDecoderGetBoxSizeContents {

        /**
         * Return layout first, then parameter layouts, giving int (pointer, pointer); the linked
         * HANDLE therefore has the Java type (MemorySegment, MemorySegment)int.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
                libjxl_h.C_INT,
                libjxl_h.C_POINTER,
                libjxl_h.C_POINTER
        );

        /**
         * findOrThrow throws NoSuchElementException if the symbol is absent; raised inside a
         * static initializer, this surfaces as ExceptionInInitializerError on first use of the
         * holder and NoClassDefFoundError on any later use.
         */
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetBoxSizeContents");

        /**
         * Linking happens once, when the holder initializes; every later call reuses this same
         * handle.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetBoxSizeContents.ADDR, JxlDecoderGetBoxSizeContents.DESC);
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

    /**
     * Each constant is written as a long literal narrowed with (int); values this small convert
     * without loss, so 0L becomes 0.
     */
    private static final int JXL_ENC_STAT_HEADER_BITS = (int) 0L;

    public static int JXL_ENC_STAT_TOC_BITS() {
        return JXL_ENC_STAT_TOC_BITS;
    }

    private static final int JXL_ENC_STAT_TOC_BITS = (int) 1L;

    public static int JXL_ENC_STAT_DICTIONARY_BITS() {
        return JXL_ENC_STAT_DICTIONARY_BITS;
    }

    private static final int JXL_ENC_STAT_DICTIONARY_BITS = (int) 2L;

    public static int JXL_ENC_STAT_SPLINES_BITS() {
        return JXL_ENC_STAT_SPLINES_BITS;
    }

    private static final int JXL_ENC_STAT_SPLINES_BITS = (int) 3L;

    public static int JXL_ENC_STAT_NOISE_BITS() {
        return JXL_ENC_STAT_NOISE_BITS;
    }

    private static final int JXL_ENC_STAT_NOISE_BITS = (int) 4L;

    public static int JXL_ENC_STAT_QUANT_BITS() {
        return JXL_ENC_STAT_QUANT_BITS;
    }

    private static final int JXL_ENC_STAT_QUANT_BITS = (int) 5L;

    public static int JXL_ENC_STAT_MODULAR_TREE_BITS() {
        return JXL_ENC_STAT_MODULAR_TREE_BITS;
    }

    private static final int JXL_ENC_STAT_MODULAR_TREE_BITS = (int) 6L;

    public static int JXL_ENC_STAT_MODULAR_GLOBAL_BITS() {
        return JXL_ENC_STAT_MODULAR_GLOBAL_BITS;
    }

    private static final int JXL_ENC_STAT_MODULAR_GLOBAL_BITS = (int) 7L;

    public static int JXL_ENC_STAT_DC_BITS() {
        return JXL_ENC_STAT_DC_BITS;
    }

    private static final int JXL_ENC_STAT_DC_BITS = (int) 8L;

    public static int JXL_ENC_STAT_MODULAR_DC_GROUP_BITS() {
        return JXL_ENC_STAT_MODULAR_DC_GROUP_BITS;
    }

    private static final int JXL_ENC_STAT_MODULAR_DC_GROUP_BITS = (int) 9L;

    public static int JXL_ENC_STAT_CONTROL_FIELDS_BITS() {
        return JXL_ENC_STAT_CONTROL_FIELDS_BITS;
    }

    private static final int JXL_ENC_STAT_CONTROL_FIELDS_BITS = (int) 10L;

    public static int JXL_ENC_STAT_COEF_ORDER_BITS() {
        return JXL_ENC_STAT_COEF_ORDER_BITS;
    }

    private static final int JXL_ENC_STAT_COEF_ORDER_BITS = (int) 11L;

    public static int JXL_ENC_STAT_AC_HISTOGRAM_BITS() {
        return JXL_ENC_STAT_AC_HISTOGRAM_BITS;
    }

    private static final int JXL_ENC_STAT_AC_HISTOGRAM_BITS = (int) 12L;

    public static int JXL_ENC_STAT_AC_BITS() {
        return JXL_ENC_STAT_AC_BITS;
    }

    private static final int JXL_ENC_STAT_AC_BITS = (int) 13L;

    public static int JXL_ENC_STAT_MODULAR_AC_GROUP_BITS() {
        return JXL_ENC_STAT_MODULAR_AC_GROUP_BITS;
    }

    private static final int JXL_ENC_STAT_MODULAR_AC_GROUP_BITS = (int) 14L;

    public static int JXL_ENC_STAT_NUM_SMALL_BLOCKS() {
        return JXL_ENC_STAT_NUM_SMALL_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_SMALL_BLOCKS = (int) 15L;

    public static int JXL_ENC_STAT_NUM_DCT4X8_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT4X8_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_DCT4X8_BLOCKS = (int) 16L;

    public static int JXL_ENC_STAT_NUM_AFV_BLOCKS() {
        return JXL_ENC_STAT_NUM_AFV_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_AFV_BLOCKS = (int) 17L;

    public static int JXL_ENC_STAT_NUM_DCT8_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT8_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_DCT8_BLOCKS = (int) 18L;

    public static int JXL_ENC_STAT_NUM_DCT8X32_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT8X32_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_DCT8X32_BLOCKS = (int) 19L;

    public static int JXL_ENC_STAT_NUM_DCT16_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT16_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_DCT16_BLOCKS = (int) 20L;

    public static int JXL_ENC_STAT_NUM_DCT16X32_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT16X32_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_DCT16X32_BLOCKS = (int) 21L;

    public static int JXL_ENC_STAT_NUM_DCT32_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT32_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_DCT32_BLOCKS = (int) 22L;

    public static int JXL_ENC_STAT_NUM_DCT32X64_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT32X64_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_DCT32X64_BLOCKS = (int) 23L;

    public static int JXL_ENC_STAT_NUM_DCT64_BLOCKS() {
        return JXL_ENC_STAT_NUM_DCT64_BLOCKS;
    }

    private static final int JXL_ENC_STAT_NUM_DCT64_BLOCKS = (int) 24L;

    public static int JXL_ENC_STAT_NUM_BUTTERAUGLI_ITERS() {
        return JXL_ENC_STAT_NUM_BUTTERAUGLI_ITERS;
    }

    private static final int JXL_ENC_STAT_NUM_BUTTERAUGLI_ITERS = (int) 25L;

    /**
     * Equals the number of stat keys, 26, one past the last key JXL_ENC_STAT_NUM_BUTTERAUGLI_ITERS
     * at 25, so it serves as an exclusive upper bound when looping keys 0 through 25 into
     * JxlEncoderStatsGet.
     */
    public static int JXL_ENC_NUM_STATS() {
        return JXL_ENC_NUM_STATS;
    }

    private static final int JXL_ENC_NUM_STATS = (int) 26L;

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

    private static final int JXL_ENC_SUCCESS = (int) 0L;

    public static int JXL_ENC_ERROR() {
        return JXL_ENC_ERROR;
    }

    private static final int JXL_ENC_ERROR = (int) 1L;

    public static int JXL_ENC_NEED_MORE_OUTPUT() {
        return JXL_ENC_NEED_MORE_OUTPUT;
    }

    private static final int JXL_ENC_NEED_MORE_OUTPUT = (int) 2L;

    /**
     * Encoder error codes, numbered separately from the status values above: JXL_ENC_ERR_OK is 0
     * just as JXL_ENC_SUCCESS is.
     */
    public static int JXL_ENC_ERR_OK() {
        return JXL_ENC_ERR_OK;
    }

    private static final int JXL_ENC_ERR_OK = (int) 0L;

    public static int JXL_ENC_ERR_GENERIC() {
        return JXL_ENC_ERR_GENERIC;
    }

    private static final int JXL_ENC_ERR_GENERIC = (int) 1L;

    public static int JXL_ENC_ERR_OOM() {
        return JXL_ENC_ERR_OOM;
    }

    private static final int JXL_ENC_ERR_OOM = (int) 2L;

    public static int JXL_ENC_ERR_JBRD() {
        return JXL_ENC_ERR_JBRD;
    }

    private static final int JXL_ENC_ERR_JBRD = (int) 3L;

    public static int JXL_ENC_ERR_BAD_INPUT() {
        return JXL_ENC_ERR_BAD_INPUT;
    }

    private static final int JXL_ENC_ERR_BAD_INPUT = (int) 4L;

    public static int JXL_ENC_ERR_NOT_SUPPORTED() {
        return JXL_ENC_ERR_NOT_SUPPORTED;
    }

    /**
     * The error codes jump from 4 to 128 and 129, so the group is not dense and cannot be used
     * directly as an array index.
     */
    private static final int JXL_ENC_ERR_NOT_SUPPORTED = (int) 128L;

    public static int JXL_ENC_ERR_API_USAGE() {
        return JXL_ENC_ERR_API_USAGE;
    }

    private static final int JXL_ENC_ERR_API_USAGE = (int) 129L;

    /**
     * Frame setting identifiers, numbered from 0 within this group: effort is 0, decoding speed 1,
     * resampling 2.
     */
    public static int JXL_ENC_FRAME_SETTING_EFFORT() {
        return JXL_ENC_FRAME_SETTING_EFFORT;
    }

    private static final int JXL_ENC_FRAME_SETTING_EFFORT = (int) 0L;

    public static int JXL_ENC_FRAME_SETTING_DECODING_SPEED() {
        return JXL_ENC_FRAME_SETTING_DECODING_SPEED;
    }

    private static final int JXL_ENC_FRAME_SETTING_DECODING_SPEED = (int) 1L;

    public static int JXL_ENC_FRAME_SETTING_RESAMPLING() {
        return JXL_ENC_FRAME_SETTING_RESAMPLING;
    }

    private static final int JXL_ENC_FRAME_SETTING_RESAMPLING = (int) 2L;
}
