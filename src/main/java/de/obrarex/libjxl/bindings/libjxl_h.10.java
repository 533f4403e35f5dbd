/*
 * Exposes a set of libjxl encoder and color-encoding functions to Java through the Foreign
 * Function & Memory API. Each native function gets a private nested holder class whose static
 * fields describe its C signature, resolve its symbol through the shared SYMBOL_LOOKUP, and link a
 * downcall handle. Java initializes a nested class only on first use, so a symbol is looked up and
 * linked only when its function or accessor is first touched. Public static wrappers optionally
 * trace the call and then invoke the handle with invokeExact. The $descriptor, $handle and
 * $address accessors hand the raw pieces to callers that want to invoke differently; layouts and
 * the tracing switch come from the superclass.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * Java bindings for native libjxl functions.
 */
public class libjxl_h extends libjxl_h$shared {

    /**
     * Assigned while libjxl_h itself is initialized, so any exception from
     * NativeLoader.symbolLookup() fails initialization of the whole class. Every holder below
     * reads this field, which also forces libjxl_h to be initialized before any holder can resolve
     * a symbol.
     */
    static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();

    // downcall: int JxlEncoderUseContainer(ptr enc, int use_container)
    private static class JxlEncoderUseContainer {
        /**
         * The return layout comes first, then the parameters in C order. The handle's Java type is
         * derived from this descriptor, and the wrapper uses it as (MemorySegment, int)int, so the
         * wrapper's parameter and cast types must change whenever these layouts do.
         */
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            libjxl_h.C_INT,
            libjxl_h.C_POINTER,
            libjxl_h.C_INT
        );
        /**
         * findOrThrow raises NoSuchElementException when the loaded library has no such symbol.
         * Thrown inside this static initializer, it surfaces as ExceptionInInitializerError on
         * first use and NoClassDefFoundError on every later use, so only the bindings actually
         * touched need their symbol present.
         */
        public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlEncoderUseContainer");
        /**
         * Linking happens once, when the holder class initializes; every later call reuses this
         * handle.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlEncoderUseContainer.ADDR, JxlEncoderUseContainer.DESC);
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
}
