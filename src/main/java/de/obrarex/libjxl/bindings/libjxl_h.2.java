/*
 * Exposes native JPEG XL decoder functions and enum values to Java through the Foreign Function
 * and Memory API. Each native function gets a private nested holder that builds a descriptor,
 * finds the symbol through the shared SYMBOL_LOOKUP and links a downcall handle. Four public
 * static methods then expose it: descriptor, handle, address and a typed wrapper that invokes the
 * handle. Enum values are private int constants read through same-named static methods, so callers
 * can compare native return codes against them. The decoder pointer returned by JxlDecoderCreate
 * is what the reset, destroy, rewind, skip, runner and size-hint wrappers take as dec.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * TRACE_DOWNCALLS, traceDowncall and the C_ layout constants are not declared here, so they are
 * inherited from libjxl_h$shared. Every member shown here is static.
 */
public class libjxl_h extends libjxl_h$shared {

    /**
     * Initialized once, when this class is initialized. Every holder class resolves its native
     * symbol through this lookup, so it must be assigned before any holder's ADDR is read.
     */
    static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();

    /**
     * Signature-check results, numbered 0 to 3. JXL_SIG_NOT_ENOUGH_BYTES shares the value 0 with
     * JXL_DEC_SUCCESS and kFrames, so a code is only meaningful when compared against constants
     * from its own group.
     */
    private static final int JXL_SIG_NOT_ENOUGH_BYTES = (int)0L;

    private static final int JXL_SIG_INVALID = (int)1L;

    private static final int JXL_SIG_CODESTREAM = (int)2L;

    private static final int JXL_SIG_CONTAINER = (int)3L;

    /**
     * Decoder status codes use the small values 0 to 7, with 4 not defined here. These are the
     * values returned by int-returning decoder calls such as JxlDecoderSkipCurrentFrame.
     */
    private static final int JXL_DEC_SUCCESS = (int)0L;

    private static final int JXL_DEC_ERROR = (int)1L;

    private static final int JXL_DEC_NEED_MORE_INPUT = (int)2L;

    private static final int JXL_DEC_NEED_PREVIEW_OUT_BUFFER = (int)3L;

    private static final int JXL_DEC_NEED_IMAGE_OUT_BUFFER = (int)5L;

    private static final int JXL_DEC_JPEG_NEED_MORE_OUTPUT = (int)6L;

    private static final int JXL_DEC_BOX_NEED_MORE_OUTPUT = (int)7L;

    /**
     * The event values from here to JXL_DEC_BOX_COMPLETE are each a distinct single bit. For
     * example, 0x40 | 0x1000 = 0x1040, so they can be OR-ed together and tested with AND without
     * overlapping one another or the status codes 0 to 7.
     */
    private static final int JXL_DEC_BASIC_INFO = (int)0x40L;

    private static final int JXL_DEC_COLOR_ENCODING = (int)0x100L;

    private static final int JXL_DEC_PREVIEW_IMAGE = (int)0x200L;

    private static final int JXL_DEC_FRAME = (int)0x400L;

    private static final int JXL_DEC_FULL_IMAGE = (int)0x1000L;

    private static final int JXL_DEC_JPEG_RECONSTRUCTION = (int)0x2000L;

    private static final int JXL_DEC_BOX = (int)0x4000L;

    private static final int JXL_DEC_FRAME_PROGRESSION = (int)0x8000L;

    private static final int JXL_DEC_BOX_COMPLETE = (int)0x10000L;

    /**
     * Sequential values 0 to 6, separate from both the status codes and the event bits.
     */
    private static final int kFrames = (int)0L;

    private static final int kDC = (int)1L;

    private static final int kLastPasses = (int)2L;

    private static final int kPasses = (int)3L;

    private static final int kDCProgressive = (int)4L;

    private static final int kDCGroups = (int)5L;

    private static final int kGroups = (int)6L;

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
}
