/*
 * Exposes native JPEG XL encoder functions as static Java methods through the foreign function and
 * memory API. For every function, a private nested holder class resolves the symbol from
 * SYMBOL_LOOKUP, pairs it with a FunctionDescriptor and builds a downcall MethodHandle. A nested
 * class is initialized only on first access, so a symbol is looked up and linked only when its
 * wrapper or accessor is first used. The public wrappers fetch the cached handle, optionally trace
 * the call, invoke it with invokeExact and return the native result unchanged. The $descriptor,
 * $handle and $address accessors return those same cached objects to callers that link or invoke
 * on their own.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * Bindings for native JPEG XL encoder functions: encoder setup, colour, ICC, basic info, blend,
 * extra channel and frame setting calls, each with its descriptor, handle and address accessors.
 */
public class libjxl_h extends libjxl_h$shared {

    /**
     * Assigned during libjxl_h's own initialization. Each holder class is reached only through a
     * static member of libjxl_h, so the outer class is initialized first and this lookup is ready
     * before any holder runs findOrThrow.
     */
    static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();

    /**
     * Lazy holder whose three fields are computed once, on first use, under the JVM's
     * class-initialization lock, so concurrent first callers share one handle. If findOrThrow
     * finds no symbol it throws NoSuchElementException; that surfaces as
     * ExceptionInInitializerError on first access and as NoClassDefFoundError on every later
     * access.
     */
    private static class JxlEncoderCloseInput {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            libjxl_h.C_POINTER
        );
        public static final MemorySegment ADDR = SYMBOL_LOOKUP.findOrThrow("JxlEncoderCloseInput");
        /**
         * downcallHandle derives the handle's Java type from the descriptor's carrier types, so
         * the parameter and return types of the wrapper that uses this handle must equal those
         * carriers exactly.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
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
}
