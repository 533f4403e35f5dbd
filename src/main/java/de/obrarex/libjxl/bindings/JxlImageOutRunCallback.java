/*
 * Bridges a native void callback taking a pointer, four 64-bit integers and a pixel pointer, in
 * both directions. allocate wraps a Java Function in an upcall stub native code can call, and
 * invoke calls a native function pointer; both share one descriptor.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Upcall and downcall support for the native {@code JxlImageOutRunCallback} function pointer.
 */
public final class JxlImageOutRunCallback {

    private JxlImageOutRunCallback() {
        // Should not be called directly
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        libjxl_h.C_POINTER,
        libjxl_h.C_LONG_LONG,
        libjxl_h.C_LONG_LONG,
        libjxl_h.C_LONG_LONG,
        libjxl_h.C_LONG_LONG,
        libjxl_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = libjxl_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is valid only until arena closes. An exception escaping fi.apply makes the JVM
        // terminate instead of reaching native code, so apply must catch its own failures.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr} with the given arguments
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment run_opaque, long thread_id, long x, long y, long num_pixels, MemorySegment pixels) {
        try {
            // invokeExact needs argument types that match the descriptor exactly, so each long
            // must stay long; checked Throwables cannot arise and are wrapped in AssertionError.
            DOWN$MH.invokeExact(funcPtr, run_opaque, thread_id, x, y, num_pixels, pixels);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable throwable) {
            throw new AssertionError("should not reach here", throwable);
        }
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(MemorySegment run_opaque, long thread_id, long x, long y, long num_pixels, MemorySegment pixels);
    }
}
