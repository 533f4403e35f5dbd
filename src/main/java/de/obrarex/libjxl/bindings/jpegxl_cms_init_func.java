/*
 * Bridges a native callback type that takes a pointer, two 64-bit counts, two pointers and a float
 * and returns a pointer, in both directions. allocate turns a Java Function into a native upcall
 * stub, while invoke calls any native pointer of that shape through a downcall handle. Both use
 * DESC, so Function, the stub and the handle must keep the same parameter order and types.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public final class jpegxl_cms_init_func {

    private jpegxl_cms_init_func() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        MemorySegment apply(MemorySegment init_data, long num_threads, long pixels_per_thread, MemorySegment input_profile, MemorySegment output_profile, float intensity_target);
    }

    /**
     * The first layout is the return type; the rest follow apply's parameters in order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        libjxl_h.C_POINTER,
        libjxl_h.C_POINTER,
        libjxl_h.C_LONG_LONG,
        libjxl_h.C_LONG_LONG,
        libjxl_h.C_POINTER,
        libjxl_h.C_POINTER,
        libjxl_h.C_FLOAT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP = libjxl_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo supplies fi as the handle's first argument; the stub stays callable only while
        // arena is alive.
        return Linker.nativeLinker().upcallStub(UP.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static MemorySegment invoke(MemorySegment funcPtr, MemorySegment init_data, long num_threads, long pixels_per_thread, MemorySegment input_profile, MemorySegment output_profile, float intensity_target) {
        try {
            // invokeExact needs this cast and argument types exactly matching DESC's carriers.
            return (MemorySegment)DOWN.invokeExact(funcPtr, init_data, num_threads, pixels_per_thread, input_profile, output_profile, intensity_target);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
