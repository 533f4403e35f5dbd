/*
 * Maps the native pixel format struct, with its channel count, data type, endianness and size_t
 * align, onto Java's foreign memory API through static getters and setters. LAYOUT fixes the byte
 * positions, each field's layout and offset are looked up from it once by name, and the accessors
 * apply those to a caller-supplied MemorySegment. data_type and endianness are carried as plain
 * ints, so callers convert to and from the enums' numeric values themselves.
 */
package de.obrarex.libjxl.bindings;

import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.ValueLayout;
import java.util.function.Consumer;

/**
 * {@snippet lang=c :
 * struct JxlPixelFormat {
 *     uint32_t num_channels;
 *     JxlDataType data_type;
 *     JxlEndianness endianness;
 *     size_t align;
 * }
 * }
 */
public class JxlPixelFormat {

    JxlPixelFormat() {
        // Should not be called directly
    }

    /**
     * The explicit 4-byte padding lets align start on its own boundary: with 4-byte ints and an
     * 8-byte long long, the ints fill bytes 0 to 11, padding fills 12 to 15, and align fills 16 to
     * 23, for a sizeof() of 24. structLayout rejects a member that is not at a multiple of its
     * alignment, so removing or resizing the padding makes class initialisation fail.
     */
    private static final GroupLayout LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("num_channels"),
        libjxl_h.C_INT.withName("data_type"),
        libjxl_h.C_INT.withName("endianness"),
        MemoryLayout.paddingLayout(4),
        libjxl_h.C_LONG_LONG.withName("align")
    ).withName("$anon$80:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return LAYOUT;
    }

    /**
     * Declared after LAYOUT so that LAYOUT is already set when this static initializer runs.
     */
    private static final ValueLayout.OfInt num_channelsLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("num_channels"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * uint32_t num_channels
     * }
     */
    public static final ValueLayout.OfInt num_channels$layout() {
        return num_channelsLayout;
    }

    private static final long num_channelsOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("num_channels"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * uint32_t num_channels
     * }
     */
    public static final long num_channels$offset() {
        return num_channelsOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * uint32_t num_channels
     * }
     */
    public static int num_channels(MemorySegment struct) {
        // uint32_t is read into a signed int, so counts at or above 2^31 come back negative;
        // Integer.toUnsignedLong recovers the unsigned value.
        return struct.get(num_channelsLayout, num_channelsOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * uint32_t num_channels
     * }
     */
    public static void num_channels(MemorySegment struct, int fieldValue) {
        // Stores the int's 32 bits unchanged, so an unsigned value narrowed to int round-trips
        // through the getter and toUnsignedLong.
        struct.set(num_channelsLayout, num_channelsOffset, fieldValue);
    }

    private static final ValueLayout.OfInt data_typeLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("data_type"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * JxlDataType data_type
     * }
     */
    public static final ValueLayout.OfInt data_type$layout() {
        return data_typeLayout;
    }

    private static final long data_typeOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("data_type"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * JxlDataType data_type
     * }
     */
    public static final long data_type$offset() {
        return data_typeOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * JxlDataType data_type
     * }
     */
    public static int data_type(MemorySegment struct) {
        // Returns the raw enum number with no check that it matches a defined constant.
        return struct.get(data_typeLayout, data_typeOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * JxlDataType data_type
     * }
     */
    public static void data_type(MemorySegment struct, int fieldValue) {
        // Any int is written as given, with no range check against the enum.
        struct.set(data_typeLayout, data_typeOffset, fieldValue);
    }

    private static final ValueLayout.OfInt endiannessLayout = (ValueLayout.OfInt)LAYOUT.select(MemoryLayout.PathElement.groupElement("endianness"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * JxlEndianness endianness
     * }
     */
    public static final ValueLayout.OfInt endianness$layout() {
        return endiannessLayout;
    }

    private static final long endiannessOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("endianness"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * JxlEndianness endianness
     * }
     */
    public static final long endianness$offset() {
        return endiannessOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * JxlEndianness endianness
     * }
     */
    public static int endianness(MemorySegment struct) {
        return struct.get(endiannessLayout, endiannessOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * JxlEndianness endianness
     * }
     */
    public static void endianness(MemorySegment struct, int fieldValue) {
        struct.set(endiannessLayout, endiannessOffset, fieldValue);
    }

    /**
     * size_t is laid out here as C_LONG_LONG, hence OfLong; the cast would fail during class
     * initialisation if that member's layout kind changed.
     */
    private static final ValueLayout.OfLong alignLayout = (ValueLayout.OfLong)LAYOUT.select(MemoryLayout.PathElement.groupElement("align"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * size_t align
     * }
     */
    public static final ValueLayout.OfLong align$layout() {
        return alignLayout;
    }

    private static final long alignOffset = LAYOUT.byteOffset(MemoryLayout.PathElement.groupElement("align"));

    /**
     * Offset for field:
     * {@snippet lang=c :
     * size_t align
     * }
     */
    public static final long align$offset() {
        return alignOffset;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * size_t align
     * }
     */
    public static long align(MemorySegment struct) {
        // A size_t above Long.MAX_VALUE reads back negative; Long.toUnsignedString shows its
        // unsigned value.
        return struct.get(alignLayout, alignOffset);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * size_t align
     * }
     */
    public static void align(MemorySegment struct, long fieldValue) {
        // In the 4-byte-int case this writes bytes 16 to 23; no accessor in this class touches the
        // padding bytes before it.
        struct.set(alignLayout, alignOffset, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // Slice runs from element index to the end of array; with 24-byte elements index 3 begins
        // at byte 72.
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
        // before anything is allocated.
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
        // Restricted call that cannot verify the memory really holds elementCount structs;
        // cleanup, when not null, runs as arena closes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
