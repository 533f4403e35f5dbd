/*
 * Bridges the native parallel-runner function-pointer type in both directions: allocate wraps a
 * Java Function in an upcall stub that native code can call, and invoke calls a native function
 * pointer from Java. Both handles are built from DESC, which must be initialised before UP_MH and
 * DOWN_MH, because static fields initialise in textual order.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * int (*JxlParallelRunner)(void* runner_opaque, void* jpegxl_opaque, void(*init)(void* jpegxl_opaque, size_t),void(*func)(void*, uint32_t, size_t),uint32_t start_range, uint32_t end_range)
 * }
 */
public final class JxlParallelRunner {

    private JxlParallelRunner() {
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        libjxl_h.C_INT,
        libjxl_h.C_POINTER,
        libjxl_h.C_POINTER,
        libjxl_h.C_POINTER,
        libjxl_h.C_POINTER,
        libjxl_h.C_INT,
        libjxl_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(JxlParallelRunner.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of apply; the stub stays callable only until arena
        // closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    public interface Function {
        int apply(java.lang.foreign.MemorySegment runner_opaque, java.lang.foreign.MemorySegment jpegxl_opaque, java.lang.foreign.MemorySegment init, java.lang.foreign.MemorySegment func, int start_range, int end_range);
    }

    private static final MethodHandle UP_MH = libjxl_h.upcallHandle(JxlParallelRunner.Function.class, "apply", DESC);

    /**
     * Invokes the function pointer at {@code funcPtr}.
     */
    public static int invoke(MemorySegment funcPtr,MemorySegment runner_opaque, MemorySegment jpegxl_opaque, MemorySegment init, MemorySegment func, int start_range, int end_range) {
        var mh$ = DOWN_MH;

        try {
            // invokeExact needs the exact static signature, which the (int) cast and the
            // MemorySegment and int arguments supply; it declares Throwable, so checked exceptions
            // are wrapped while errors and runtime exceptions pass through.
            return (int)mh$.invokeExact(funcPtr, runner_opaque, jpegxl_opaque, init, func, start_range, end_range);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t) {
            throw new AssertionError("should not reach here", t);
        }

    }

    /**
     * Built without a target address, so the function pointer has to be passed as the first
     * argument on each call.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(JxlParallelRunner.DESC);
}
