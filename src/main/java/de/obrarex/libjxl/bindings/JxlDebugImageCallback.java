/*
 * Bridges a native function-pointer type that takes two pointers, two 64-bit counts and two more
 * pointers, and returns nothing. allocate wraps a Java Function in an upcall stub so native code
 * can call it. invoke goes the other way, calling a native pointer through a downcall handle. Both
 * handles share one descriptor and are built once, at class load.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public final class JxlDebugImageCallback {

    private JxlDebugImageCallback() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(MemorySegment opaque, MemorySegment label, long xsize, long ysize, MemorySegment color, MemorySegment pixels);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        libjxl_h.C_POINTER,
        libjxl_h.C_POINTER,
        libjxl_h.C_LONG_LONG,
        libjxl_h.C_LONG_LONG,
        libjxl_h.C_POINTER,
        libjxl_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = libjxl_h.upcallHandle(JxlDebugImageCallback.Function.class, "apply", $DESC);

    /**
     * Allocate an upcall stub for the given functional interface. Useful to implement functions
     * pointers that can be passed to downcall handles as parameters.
     */
    public static MemorySegment allocate(JxlDebugImageCallback.Function fi, Arena arena) {
        // The stub stays callable only until arena closes. An exception that escapes apply during
        // an upcall terminates the JVM, so Function implementations must handle their own
        // exceptions.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * No address is bound to this handle, so the target function pointer becomes its first
     * argument on every call.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke a function pointer with the given {@code funcPtr}.
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment opaque, MemorySegment label, long xsize, long ysize, MemorySegment color, MemorySegment pixels) {
        try {
            // invokeExact requires the argument types to match exactly. A NULL funcPtr is rejected
            // with IllegalArgumentException.
            DOWN$MH.invokeExact(funcPtr, opaque, label, xsize, ysize, color, pixels);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
            // The handle can surface no checked throwable here, so this wrapping lets the method
            // omit a throws clause.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
