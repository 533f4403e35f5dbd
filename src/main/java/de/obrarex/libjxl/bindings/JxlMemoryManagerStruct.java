/*
 * Describes a native struct of three pointers, an opaque context plus alloc and free function
 * pointers, as a foreign-memory layout with static accessors. Each field's AddressLayout and
 * offset are resolved once from LAYOUT and cached; getters read a raw address into a
 * MemorySegment, and setters write a segment's address into the struct. Callers first allocate or
 * reinterpret a segment of sizeof() bytes, then fill the three fields before native code reads the
 * struct.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.AddressLayout;
import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.util.function.Consumer;

/**
 * {@snippet lang=c :
 * struct JxlMemoryManagerStruct {
 *     void *opaque;
 *     jpegxl_alloc_func alloc;
 *     jpegxl_free_func free;
 * }
 * }
 */
public class JxlMemoryManagerStruct {

    JxlMemoryManagerStruct() {
        // Should not be called directly
    }

    /**
     * Only pointer-sized members, so no padding is needed; on a platform with 8-byte pointers
     * opaque, alloc and free sit at 0, 8 and 16 and sizeof() is 24.
     */
    private static final GroupLayout LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_POINTER.withName("opaque"),
        libjxl_h.C_POINTER.withName("alloc"),
        libjxl_h.C_POINTER.withName("free")
    ).withName("JxlMemoryManagerStruct");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return LAYOUT;
    }

    /**
     * LAYOUT must be declared above this line because static fields initialise in textual order;
     * the cast relies on the member being declared with C_POINTER.
     */
    private static final AddressLayout opaqueLayout = (AddressLayout)LAYOUT.select(MemoryLayout.PathElement.groupElement("opaque"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * void *opaque
     * }
     */
    public static final AddressLayout opaque$layout() {
        return opaqueLayout;
    }

    private static final long opaqueOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("opaque"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * void *opaque
     * }
     */
    public static final long opaque$offset() {
        return opaqueOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * void *opaque
     * }
     */
    public static MemorySegment opaque(MemorySegment struct) {
        // Wraps whatever address is stored; a zero pointer comes back as a segment whose address()
        // is 0, not as a Java null.
        return struct.get(opaqueLayout, opaqueOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * void *opaque
     * }
     */
    public static void opaque(MemorySegment struct, MemorySegment fieldValue) {
        // Stores only fieldValue's address; the struct keeps no link to the Java segment or its
        // arena, so the memory behind it must stay alive for as long as native code may use the
        // pointer.
        struct.set(opaqueLayout, opaqueOffset, fieldValue);
    }

    private static final AddressLayout allocLayout = (AddressLayout)LAYOUT.select(MemoryLayout.PathElement.groupElement("alloc"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * jpegxl_alloc_func alloc
     * }
     */
    public static final AddressLayout alloc$layout() {
        return allocLayout;
    }

    private static final long allocOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("alloc"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * jpegxl_alloc_func alloc
     * }
     */
    public static final long alloc$offset() {
        return allocOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * jpegxl_alloc_func alloc
     * }
     */
    public static MemorySegment alloc(MemorySegment struct) {
        return struct.get(allocLayout, allocOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * jpegxl_alloc_func alloc
     * }
     */
    public static void alloc(MemorySegment struct, MemorySegment fieldValue) {
        // Meant to hold a function address such as an upcall stub; if that stub's arena is closed
        // while native code still holds the pointer, a later call through it jumps into freed
        // code.
        struct.set(allocLayout, allocOffset, fieldValue);
    }

    private static final AddressLayout freeLayout = (AddressLayout)LAYOUT.select(MemoryLayout.PathElement.groupElement("free"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * jpegxl_free_func free
     * }
     */
    public static final AddressLayout free$layout() {
        return freeLayout;
    }

    private static final long freeOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("free"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * jpegxl_free_func free
     * }
     */
    public static final long free$offset() {
        return freeOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * jpegxl_free_func free
     * }
     */
    public static MemorySegment free(MemorySegment struct) {
        return struct.get(freeLayout, freeOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * jpegxl_free_func free
     * }
     */
    public static void free(MemorySegment struct, MemorySegment fieldValue) {
        // Same rule as alloc: Java does not track the address written here, so the function it
        // points to must outlive every native use of this struct.
        struct.set(freeLayout, freeOffset, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // Slice runs from element index to the end of array, not one element; with 24-byte
        // elements index 2 starts at byte 48.
        return array.asSlice(layout().byteSize() * index);
    }

    /**
     * The size (in bytes) of this struct
     */
    public static long sizeof() { return layout().byteSize(); }

    /**
     * Allocate a segment of size {@code layout().byteSize()} using {@code allocator}
     */
    public static MemorySegment allocate(SegmentAllocator allocator) {
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // A negative elementCount or a byte size that overflows long makes sequenceLayout throw
        // before any allocation happens.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // Restricted call that takes the caller's word on the size; cleanup, when not null, runs
        // as arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
