/*
 * Java bindings to native libjxl encoder functions, built on the foreign function and memory API.
 * Integer setting codes are kept in private constants and exposed through static accessor methods.
 * Each native function has a private holder class that resolves its symbol through the shared
 * lookup and links a downcall handle from a function descriptor. A public wrapper of the same name
 * optionally traces the call, then invokes the handle. The encoder pointer returned by
 * JxlEncoderCreate is the value that later encoder calls such as Reset, Destroy, SetCms, GetError
 * and ProcessOutput take as their first argument.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

public class libjxl_h extends libjxl_h$shared {

        /**
         * Created once during this class's static initialization, before any holder class can read
         * it, so every native symbol below is resolved through the same lookup.
         */
        static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();

    /**
     * Codes passed to the native side as integer setting identifiers; each is private and has a
     * public accessor of the same name further down.
     */
    private static final int JXL_ENC_FRAME_SETTING_EXTRA_CHANNEL_RESAMPLING = 3;
    private static final int JXL_ENC_FRAME_SETTING_ALREADY_DOWNSAMPLED = 4;
    private static final int JXL_ENC_FRAME_SETTING_PHOTON_NOISE = 5;
    private static final int JXL_ENC_FRAME_SETTING_NOISE = 6;
    private static final int JXL_ENC_FRAME_SETTING_DOTS = 7;
    private static final int JXL_ENC_FRAME_SETTING_PATCHES = 8;
    private static final int JXL_ENC_FRAME_SETTING_EPF = 9;
    private static final int JXL_ENC_FRAME_SETTING_GABORISH = 10;
    private static final int JXL_ENC_FRAME_SETTING_MODULAR = 11;
    private static final int JXL_ENC_FRAME_SETTING_KEEP_INVISIBLE = 12;
    private static final int JXL_ENC_FRAME_SETTING_GROUP_ORDER = 13;
    private static final int JXL_ENC_FRAME_SETTING_GROUP_ORDER_CENTER_X = 14;
    private static final int JXL_ENC_FRAME_SETTING_GROUP_ORDER_CENTER_Y = 15;
    private static final int JXL_ENC_FRAME_SETTING_RESPONSIVE = 16;
    private static final int JXL_ENC_FRAME_SETTING_PROGRESSIVE_AC = 17;
    private static final int JXL_ENC_FRAME_SETTING_QPROGRESSIVE_AC = 18;
    private static final int JXL_ENC_FRAME_SETTING_PROGRESSIVE_DC = 19;
    private static final int JXL_ENC_FRAME_SETTING_CHANNEL_COLORS_GLOBAL_PERCENT = 20;
    private static final int JXL_ENC_FRAME_SETTING_CHANNEL_COLORS_GROUP_PERCENT = 21;
    private static final int JXL_ENC_FRAME_SETTING_PALETTE_COLORS = 22;
    private static final int JXL_ENC_FRAME_SETTING_LOSSY_PALETTE = 23;
    private static final int JXL_ENC_FRAME_SETTING_COLOR_TRANSFORM = 24;
    private static final int JXL_ENC_FRAME_SETTING_MODULAR_COLOR_SPACE = 25;
    private static final int JXL_ENC_FRAME_SETTING_MODULAR_GROUP_SIZE = 26;
    private static final int JXL_ENC_FRAME_SETTING_MODULAR_PREDICTOR = 27;
    private static final int JXL_ENC_FRAME_SETTING_MODULAR_MA_TREE_LEARNING_PERCENT = 28;
    private static final int JXL_ENC_FRAME_SETTING_MODULAR_NB_PREV_CHANNELS = 29;
    private static final int JXL_ENC_FRAME_SETTING_JPEG_RECON_CFL = 30;
    private static final int JXL_ENC_FRAME_INDEX_BOX = 31;
    private static final int JXL_ENC_FRAME_SETTING_BROTLI_EFFORT = 32;
    private static final int JXL_ENC_FRAME_SETTING_JPEG_COMPRESS_BOXES = 33;
    private static final int JXL_ENC_FRAME_SETTING_BUFFERING = 34;
    private static final int JXL_ENC_FRAME_SETTING_JPEG_KEEP_EXIF = 35;
    private static final int JXL_ENC_FRAME_SETTING_JPEG_KEEP_XMP = 36;
    private static final int JXL_ENC_FRAME_SETTING_JPEG_KEEP_JUMBF = 37;
    private static final int JXL_ENC_FRAME_SETTING_USE_FULL_IMAGE_HEURISTICS = 38;
    private static final int JXL_ENC_FRAME_SETTING_DISABLE_PERCEPTUAL_HEURISTICS = 39;
    private static final int JXL_ENC_FRAME_SETTING_OUTPUT_MODE = 40;
    /**
     * Kept as a plain int like the others, so it fits any int parameter that takes one of these
     * codes.
     */
    private static final int JXL_ENC_FRAME_SETTING_FILL_ENUM = 65535;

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

}
