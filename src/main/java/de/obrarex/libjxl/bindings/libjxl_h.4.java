/*
 * Binds a set of libjxl decoder entry points to Java through the Foreign Function and Memory API:
 * ICC profile queries, preferred and output color profiles, intensity target, color management,
 * preview and image output buffers, and frame header, name and blend info. Each nested holder
 * class resolves its symbol from the shared SYMBOL_LOOKUP and links a downcall handle in its
 * static initializer. Because a nested class is initialized only on first use, lookup and linking
 * for one function happen the first time one of its accessors or wrappers runs, not when libjxl_h
 * loads. Wrappers take raw MemorySegment pointers, so callers own all native memory and must keep
 * it alive across the call.
 */
package de.obrarex.libjxl.bindings;

import de.obrarex.libjxl.NativeLoader;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/*
 * Native downcall bindings for the libjxl decoder functions that configure color profiles,
 * intensity targets, output buffers and frame information. Each binding keeps its descriptor,
 * address and downcall handle in a nested holder class, with static accessors and, for most
 * bindings, a static wrapper that performs the call.
 */
public class libjxl_h extends libjxl_h$shared
{
	/**
	 * Resolved once, when libjxl_h itself initializes, from NativeLoader.symbolLookup(); every
	 * holder below reads it, so the outer class is always initialized before any symbol is
	 * searched.
	 */
	static final SymbolLookup SYMBOL_LOOKUP = NativeLoader.symbolLookup();
	
	/**
	 * Holds the linkage for JxlDecoderGetICCProfileSize; the three static finals initialize in
	 * textual order, so DESC and ADDR exist before HANDLE is built from them.
	 */
	private static class JxlDecoderGetICCProfileSize
	{
		/**
		 * Return C_INT carries the JxlDecoderStatus, the middle C_INT carries the
		 * JxlColorProfileTarget enum as a plain int, and both pointers map to MemorySegment.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_INT, libjxl_h.C_POINTER);
		/**
		 * findOrThrow throws NoSuchElementException if the library lacks the symbol; thrown inside
		 * this static initializer it surfaces as ExceptionInInitializerError on first use, and
		 * later uses of the holder fail with NoClassDefFoundError.
		 */
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetICCProfileSize");
		/**
		 * Linked without linker options, so pointer arguments must be native segments, for example
		 * from an Arena; passing a heap segment backed by a Java array is rejected by the linker.
		 */
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetICCProfileSize.ADDR, JxlDecoderGetICCProfileSize.DESC);
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetICCProfileSize(const JxlDecoder *dec, JxlColorProfileTarget target, size_t *size)
	 * }
	 */
	public static MethodHandle JxlDecoderGetICCProfileSize$handle()
	{
		// The handle must be called with invokeExact and the exact carrier types (MemorySegment,
		// int, MemorySegment) returning int, or the call throws WrongMethodTypeException.
		return JxlDecoderGetICCProfileSize.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetICCProfileSize(const JxlDecoder *dec, JxlColorProfileTarget target, size_t *size)
	 * }
	 */
	public static MemorySegment JxlDecoderGetICCProfileSize$address()
	{
		return JxlDecoderGetICCProfileSize.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetICCProfileSize(const JxlDecoder *dec, JxlColorProfileTarget target, size_t *size)
	 * }
	 */
	public static int JxlDecoderGetICCProfileSize(MemorySegment dec, int target, MemorySegment size)
	{
		// The handle is read into a local so the holder class is initialized, and linking done,
		// before tracing runs.
		var mh$ = JxlDecoderGetICCProfileSize.HANDLE;
		try
		{
			// Tracing is checked on every call and receives the same arguments as the native
			// function, before the call, so a trace line appears even if the call then fails.
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetICCProfileSize", dec, target, size);
			// The size argument is an out-parameter: the caller allocates a segment for
			// libjxl_h.C_LONG_LONG, the native side writes the profile byte count into it, and the
			// caller reads it back as a long to size the buffer for
			// JxlDecoderGetColorAsICCProfile.
			return (int)mh$.invokeExact(dec, target, size);
		}
		catch (Error | RuntimeException ex)
		{
			// Unchecked exceptions and errors, such as WrongMethodTypeException or an illegal
			// segment argument, pass through unchanged.
			throw ex;
		}
		catch (Throwable ex$)
		{
			// invokeExact is declared to throw Throwable, so checked exceptions must be caught
			// here even though a downcall handle raises none; wrapping them keeps the wrapper free
			// of a throws clause.
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderGetColorAsICCProfile
	{
		/**
		 * The trailing size_t is described as C_LONG_LONG, so the Java wrapper takes it as a long.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetColorAsICCProfile");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetColorAsICCProfile.ADDR, JxlDecoderGetColorAsICCProfile.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetColorAsICCProfile(const JxlDecoder *dec, JxlColorProfileTarget target, uint8_t *icc_profile, size_t size)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderGetColorAsICCProfile$descriptor()
	{
		return JxlDecoderGetColorAsICCProfile.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetColorAsICCProfile(const JxlDecoder *dec, JxlColorProfileTarget target, uint8_t *icc_profile, size_t size)
	 * }
	 */
	public static MethodHandle JxlDecoderGetColorAsICCProfile$handle()
	{
		return JxlDecoderGetColorAsICCProfile.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetColorAsICCProfile(const JxlDecoder *dec, JxlColorProfileTarget target, uint8_t *icc_profile, size_t size)
	 * }
	 */
	public static MemorySegment JxlDecoderGetColorAsICCProfile$address()
	{
		return JxlDecoderGetColorAsICCProfile.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetColorAsICCProfile(const JxlDecoder *dec, JxlColorProfileTarget target, uint8_t *icc_profile, size_t size)
	 * }
	 */
	public static int JxlDecoderGetColorAsICCProfile(MemorySegment dec, int target, MemorySegment icc_profile, long size)
	{
		var mh$ = JxlDecoderGetColorAsICCProfile.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetColorAsICCProfile", dec, target, icc_profile, size);
			// icc_profile must point to at least size bytes; the usual flow passes the value read
			// from JxlDecoderGetICCProfileSize's out-parameter, e.g. a reported 560 becomes a
			// 560-byte native segment and size 560L.
			return (int)mh$.invokeExact(dec, target, icc_profile, size);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderSetPreferredColorProfile
	{
		/**
		 * Both arguments are pointers, so the JxlColorEncoding struct is passed by reference: the
		 * caller fills a native segment laid out as that struct and passes its address.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetPreferredColorProfile");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetPreferredColorProfile.ADDR, JxlDecoderSetPreferredColorProfile.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetPreferredColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderSetPreferredColorProfile$descriptor()
	{
		return JxlDecoderSetPreferredColorProfile.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetPreferredColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding)
	 * }
	 */
	public static MethodHandle JxlDecoderSetPreferredColorProfile$handle()
	{
		return JxlDecoderSetPreferredColorProfile.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetPreferredColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding)
	 * }
	 */
	public static MemorySegment JxlDecoderSetPreferredColorProfile$address()
	{
		return JxlDecoderSetPreferredColorProfile.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetPreferredColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding)
	 * }
	 */
	public static int JxlDecoderSetPreferredColorProfile(MemorySegment dec, MemorySegment color_encoding)
	{
		var mh$ = JxlDecoderSetPreferredColorProfile.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetPreferredColorProfile", dec, color_encoding);
			// The returned int is the raw JxlDecoderStatus; nothing here checks it, so the caller
			// must compare it against libjxl's status values.
			return (int)mh$.invokeExact(dec, color_encoding);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderSetDesiredIntensityTarget
	{
		/**
		 * The float parameter is described as C_FLOAT, so its Java carrier is float.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_FLOAT);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetDesiredIntensityTarget");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetDesiredIntensityTarget.ADDR, JxlDecoderSetDesiredIntensityTarget.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetDesiredIntensityTarget(JxlDecoder *dec, float desired_intensity_target)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderSetDesiredIntensityTarget$descriptor()
	{
		return JxlDecoderSetDesiredIntensityTarget.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetDesiredIntensityTarget(JxlDecoder *dec, float desired_intensity_target)
	 * }
	 */
	public static MethodHandle JxlDecoderSetDesiredIntensityTarget$handle()
	{
		// When using this handle directly the literal must already be a float: (int)
		// handle.invokeExact(dec, 255.0f) links, while passing 255.0 as a double throws
		// WrongMethodTypeException.
		return JxlDecoderSetDesiredIntensityTarget.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetDesiredIntensityTarget(JxlDecoder *dec, float desired_intensity_target)
	 * }
	 */
	public static MemorySegment JxlDecoderSetDesiredIntensityTarget$address()
	{
		return JxlDecoderSetDesiredIntensityTarget.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetDesiredIntensityTarget(JxlDecoder *dec, float desired_intensity_target)
	 * }
	 */
	public static int JxlDecoderSetDesiredIntensityTarget(MemorySegment dec, float desired_intensity_target)
	{
		var mh$ = JxlDecoderSetDesiredIntensityTarget.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetDesiredIntensityTarget", dec, desired_intensity_target);
			// The float is passed through unchanged; no range check on desired_intensity_target is
			// made on the Java side.
			return (int)mh$.invokeExact(dec, desired_intensity_target);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderSetOutputColorProfile
	{
		/**
		 * Two pointers plus a size: color_encoding points to a struct, icc_data to a byte buffer
		 * whose length is icc_size as a long.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetOutputColorProfile");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetOutputColorProfile.ADDR, JxlDecoderSetOutputColorProfile.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetOutputColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding, const uint8_t *icc_data, size_t icc_size)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderSetOutputColorProfile$descriptor()
	{
		return JxlDecoderSetOutputColorProfile.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetOutputColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding, const uint8_t *icc_data, size_t icc_size)
	 * }
	 */
	public static MethodHandle JxlDecoderSetOutputColorProfile$handle()
	{
		return JxlDecoderSetOutputColorProfile.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetOutputColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding, const uint8_t *icc_data, size_t icc_size)
	 * }
	 */
	public static MemorySegment JxlDecoderSetOutputColorProfile$address()
	{
		return JxlDecoderSetOutputColorProfile.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetOutputColorProfile(JxlDecoder *dec, const JxlColorEncoding *color_encoding, const uint8_t *icc_data, size_t icc_size)
	 * }
	 */
	public static int JxlDecoderSetOutputColorProfile(MemorySegment dec, MemorySegment color_encoding, MemorySegment icc_data, long icc_size)
	{
		var mh$ = JxlDecoderSetOutputColorProfile.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetOutputColorProfile", dec, color_encoding, icc_data, icc_size);
			// A C NULL for either pointer is written as MemorySegment.NULL; when icc_data is used,
			// icc_size must not exceed that segment's byteSize or native code may read past it.
			return (int)mh$.invokeExact(dec, color_encoding, icc_data, icc_size);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderSetCms
	{
		/**
		 * Unlike the other bindings, the second parameter is the JxlCmsInterface struct layout
		 * itself, not a pointer, so the struct is passed by value.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, JxlCmsInterface.layout());
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetCms");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetCms.ADDR, JxlDecoderSetCms.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetCms(JxlDecoder *dec, JxlCmsInterface cms)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderSetCms$descriptor()
	{
		return JxlDecoderSetCms.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetCms(JxlDecoder *dec, JxlCmsInterface cms)
	 * }
	 */
	public static MethodHandle JxlDecoderSetCms$handle()
	{
		// Because the struct is passed by value, the handle's second carrier type is still
		// MemorySegment, but its contents, not its address, are handed to the native function.
		return JxlDecoderSetCms.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetCms(JxlDecoder *dec, JxlCmsInterface cms)
	 * }
	 */
	public static MemorySegment JxlDecoderSetCms$address()
	{
		return JxlDecoderSetCms.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetCms(JxlDecoder *dec, JxlCmsInterface cms)
	 * }
	 */
	public static int JxlDecoderSetCms(MemorySegment dec, MemorySegment cms)
	{
		var mh$ = JxlDecoderSetCms.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetCms", dec, cms);
			// cms must be a segment at least JxlCmsInterface.layout().byteSize() long; its bytes
			// are copied into the call, so changing the segment afterwards does not affect what
			// the decoder received.
			return (int)mh$.invokeExact(dec, cms);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderPreviewOutBufferSize
	{
		/**
		 * Same shape as the image buffer-size query: decoder pointer, pixel-format pointer, and a
		 * size_t out-parameter.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderPreviewOutBufferSize");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderPreviewOutBufferSize.ADDR, JxlDecoderPreviewOutBufferSize.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderPreviewOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderPreviewOutBufferSize$descriptor()
	{
		return JxlDecoderPreviewOutBufferSize.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderPreviewOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
	 * }
	 */
	public static MethodHandle JxlDecoderPreviewOutBufferSize$handle()
	{
		return JxlDecoderPreviewOutBufferSize.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderPreviewOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
	 * }
	 */
	public static MemorySegment JxlDecoderPreviewOutBufferSize$address()
	{
		return JxlDecoderPreviewOutBufferSize.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderPreviewOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
	 * }
	 */
	public static int JxlDecoderPreviewOutBufferSize(MemorySegment dec, MemorySegment format, MemorySegment size)
	{
		var mh$ = JxlDecoderPreviewOutBufferSize.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderPreviewOutBufferSize", dec, format, size);
			// format points to a filled JxlPixelFormat struct and size to a long-sized native slot
			// that receives the required preview buffer byte count; call this before
			// JxlDecoderSetPreviewOutBuffer to know how much to allocate.
			return (int)mh$.invokeExact(dec, format, size);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderSetPreviewOutBuffer
	{
		/**
		 * The final size_t is a C_LONG_LONG, matching the long size parameter of the wrapper
		 * below.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetPreviewOutBuffer");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetPreviewOutBuffer.ADDR, JxlDecoderSetPreviewOutBuffer.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetPreviewOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderSetPreviewOutBuffer$descriptor()
	{
		return JxlDecoderSetPreviewOutBuffer.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetPreviewOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
	 * }
	 */
	public static MethodHandle JxlDecoderSetPreviewOutBuffer$handle()
	{
		return JxlDecoderSetPreviewOutBuffer.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetPreviewOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
	 * }
	 */
	public static MemorySegment JxlDecoderSetPreviewOutBuffer$address()
	{
		return JxlDecoderSetPreviewOutBuffer.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetPreviewOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
	 * }
	 */
	public static int JxlDecoderSetPreviewOutBuffer(MemorySegment dec, MemorySegment format, MemorySegment buffer, long size)
	{
		var mh$ = JxlDecoderSetPreviewOutBuffer.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderSetPreviewOutBuffer", dec, format, buffer, size);
			// buffer must stay valid until the decoder has finished writing into it, so its Arena
			// must outlive the decoding steps that follow, not just this call; size is the byte
			// count of buffer, typically the value from JxlDecoderPreviewOutBufferSize.
			return (int)mh$.invokeExact(dec, format, buffer, size);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderGetFrameHeader
	{
		/**
		 * header is a pointer to a caller-allocated JxlFrameHeader struct that the native side
		 * fills in.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetFrameHeader");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetFrameHeader.ADDR, JxlDecoderGetFrameHeader.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetFrameHeader(const JxlDecoder *dec, JxlFrameHeader *header)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderGetFrameHeader$descriptor()
	{
		return JxlDecoderGetFrameHeader.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetFrameHeader(const JxlDecoder *dec, JxlFrameHeader *header)
	 * }
	 */
	public static MethodHandle JxlDecoderGetFrameHeader$handle()
	{
		return JxlDecoderGetFrameHeader.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetFrameHeader(const JxlDecoder *dec, JxlFrameHeader *header)
	 * }
	 */
	public static MemorySegment JxlDecoderGetFrameHeader$address()
	{
		return JxlDecoderGetFrameHeader.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetFrameHeader(const JxlDecoder *dec, JxlFrameHeader *header)
	 * }
	 */
	public static int JxlDecoderGetFrameHeader(MemorySegment dec, MemorySegment header)
	{
		var mh$ = JxlDecoderGetFrameHeader.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetFrameHeader", dec, header);
			// On success the struct behind header holds the frame header; its fields are read from
			// that segment after the call, and on any other status its contents should not be
			// relied on.
			return (int)mh$.invokeExact(dec, header);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderGetFrameName
	{
		/**
		 * name is a char buffer and size its capacity as a long; the descriptor has no string
		 * type, so text crosses as raw bytes.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetFrameName");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetFrameName.ADDR, JxlDecoderGetFrameName.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetFrameName(const JxlDecoder *dec, char *name, size_t size)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderGetFrameName$descriptor()
	{
		return JxlDecoderGetFrameName.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetFrameName(const JxlDecoder *dec, char *name, size_t size)
	 * }
	 */
	public static MethodHandle JxlDecoderGetFrameName$handle()
	{
		return JxlDecoderGetFrameName.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetFrameName(const JxlDecoder *dec, char *name, size_t size)
	 * }
	 */
	public static MemorySegment JxlDecoderGetFrameName$address()
	{
		return JxlDecoderGetFrameName.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetFrameName(const JxlDecoder *dec, char *name, size_t size)
	 * }
	 */
	public static int JxlDecoderGetFrameName(MemorySegment dec, MemorySegment name, long size)
	{
		var mh$ = JxlDecoderGetFrameName.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetFrameName", dec, name, size);
			// name must be a native segment of at least size bytes; after the call the caller
			// decodes it as a C string, for example with getString(0).
			return (int)mh$.invokeExact(dec, name, size);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderGetExtraChannelBlendInfo
	{
		/**
		 * Here the size_t is the middle argument, an extra channel index, so the long comes before
		 * the output pointer.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG, libjxl_h.C_POINTER);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderGetExtraChannelBlendInfo");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderGetExtraChannelBlendInfo.ADDR, JxlDecoderGetExtraChannelBlendInfo.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetExtraChannelBlendInfo(const JxlDecoder *dec, size_t index, JxlBlendInfo *blend_info)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderGetExtraChannelBlendInfo$descriptor()
	{
		return JxlDecoderGetExtraChannelBlendInfo.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetExtraChannelBlendInfo(const JxlDecoder *dec, size_t index, JxlBlendInfo *blend_info)
	 * }
	 */
	public static MethodHandle JxlDecoderGetExtraChannelBlendInfo$handle()
	{
		return JxlDecoderGetExtraChannelBlendInfo.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetExtraChannelBlendInfo(const JxlDecoder *dec, size_t index, JxlBlendInfo *blend_info)
	 * }
	 */
	public static MemorySegment JxlDecoderGetExtraChannelBlendInfo$address()
	{
		return JxlDecoderGetExtraChannelBlendInfo.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderGetExtraChannelBlendInfo(const JxlDecoder *dec, size_t index, JxlBlendInfo *blend_info)
	 * }
	 */
	public static int JxlDecoderGetExtraChannelBlendInfo(MemorySegment dec, long index, MemorySegment blend_info)
	{
		var mh$ = JxlDecoderGetExtraChannelBlendInfo.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderGetExtraChannelBlendInfo", dec, index, blend_info);
			// index is an unsigned size_t in C but a signed long in Java; a negative long reaches
			// native code as a very large index. blend_info points to a caller-allocated
			// JxlBlendInfo struct that receives the result.
			return (int)mh$.invokeExact(dec, index, blend_info);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderImageOutBufferSize
	{
		/**
		 * Same descriptor as the preview size query; only the native symbol differs.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderImageOutBufferSize");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderImageOutBufferSize.ADDR, JxlDecoderImageOutBufferSize.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderImageOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderImageOutBufferSize$descriptor()
	{
		return JxlDecoderImageOutBufferSize.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderImageOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
	 * }
	 */
	public static MethodHandle JxlDecoderImageOutBufferSize$handle()
	{
		return JxlDecoderImageOutBufferSize.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderImageOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
	 * }
	 */
	public static MemorySegment JxlDecoderImageOutBufferSize$address()
	{
		return JxlDecoderImageOutBufferSize.ADDR;
	}
	
	/**
	 * {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderImageOutBufferSize(const JxlDecoder *dec, const JxlPixelFormat *format, size_t *size)
	 * }
	 */
	public static int JxlDecoderImageOutBufferSize(MemorySegment dec, MemorySegment format, MemorySegment size)
	{
		var mh$ = JxlDecoderImageOutBufferSize.HANDLE;
		try
		{
			if (TRACE_DOWNCALLS) traceDowncall("JxlDecoderImageOutBufferSize", dec, format, size);
			// The required main image buffer size is written through size as a long; allocate at
			// least that many native bytes before passing them to JxlDecoderSetImageOutBuffer with
			// the same format.
			return (int)mh$.invokeExact(dec, format, size);
		}
		catch (Error | RuntimeException ex)
		{
			throw ex;
		}
		catch (Throwable ex$)
		{
			throw new AssertionError("should not reach here", ex$);
		}
	}
	
	private static class JxlDecoderSetImageOutBuffer
	{
		/**
		 * Four arguments: decoder, pixel format, output buffer, and its byte count as C_LONG_LONG.
		 */
		public static final FunctionDescriptor DESC = FunctionDescriptor.of(libjxl_h.C_INT, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_POINTER, libjxl_h.C_LONG_LONG);
		public static final MemorySegment ADDR = libjxl_h.SYMBOL_LOOKUP.findOrThrow("JxlDecoderSetImageOutBuffer");
		public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(JxlDecoderSetImageOutBuffer.ADDR, JxlDecoderSetImageOutBuffer.DESC);
	}
	
	/**
	 * Function descriptor for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetImageOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
	 * }
	 */
	public static FunctionDescriptor JxlDecoderSetImageOutBuffer$descriptor()
	{
		return JxlDecoderSetImageOutBuffer.DESC;
	}
	
	/**
	 * Downcall method handle for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetImageOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
	 * }
	 */
	public static MethodHandle JxlDecoderSetImageOutBuffer$handle()
	{
		// Calling this handle needs (int) handle.invokeExact(dec, format, buffer, size) with size
		// typed as long; an int literal such as 4096 must be written 4096L.
		return JxlDecoderSetImageOutBuffer.HANDLE;
	}
	
	/**
	 * Address for: {@snippet lang=c :
	 * JxlDecoderStatus JxlDecoderSetImageOutBuffer(JxlDecoder *dec, const JxlPixelFormat *format, void *buffer, size_t size)
	 * }
	 */
	public static MemorySegment JxlDecoderSetImageOutBuffer$address()
	{
		// Returns the resolved symbol address, which first triggers initialization of the holder,
		// including building HANDLE, so a missing symbol fails here too.
		return JxlDecoderSetImageOutBuffer.ADDR;
	}
}
