/*
 * Exposes a set of libjxl decoder entry points to Java through the foreign function and memory
 * API. Each native function gets a private holder class whose static fields look up the symbol
 * through the shared SYMBOL_LOOKUP, describe its C signature and link a downcall handle. A public
 * static method with the function's name invokes that handle. Most functions also get accessors
 * that return the descriptor, handle and address. The JVM initializes each holder lazily, so a
 * symbol is looked up and linked only when its method or accessor is first used. C int maps to
 * Java int, C long long to long, and every pointer to MemorySegment.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * The layout constants C_INT, C_POINTER and C_LONG_LONG, the TRACE_DOWNCALLS flag and
 * traceDowncall are used unqualified or through this class but not declared here, so they come
 * from libjxl_h$shared.
 */
public class libjxl_h extends libjxl_h$shared {
	
	/**
	 * Resolved once in this class's static initializer, and every holder's ADDR reads it. If
	 * symbolLookup() throws, initialization of libjxl_h fails and no binding here can be used
	 * afterwards.
	 */
	static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();
	
	/**
	 * The JVM runs these static initializers in declaration order on first access, so DESC and
	 * ADDR already exist when HANDLE links them. The signature is int (pointer, pointer, pointer,
	 * long long).
	 */
	private static class JxlDecoderSetImageOutBuffer {
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(
			libjxl_h.C_INT,
			libjxl_h.C_POINTER,
			libjxl_h.C_POINTER,
			libjxl_h.C_POINTER,
			libjxl_h.C_LONG_LONG
		);
		/**
		 * findOrThrow throws NoSuchElementException when the library lacks this symbol. Because
		 * that happens inside a static initializer, the caller sees ExceptionInInitializerError on
		 * first use and NoClassDefFoundError on later uses.
		 */
		public static final MemorySegment ADDR = 
		libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetImageOutBuffer");
		/**
		 * The handle's type, derived from DESC, is (MemorySegment, MemorySegment, MemorySegment,
		 * long)int, and the invokeExact call below must match it exactly.
		 */
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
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

}
