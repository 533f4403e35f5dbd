/*
 * Describes a fixed-size native record to the Java foreign memory API, and reads and writes its
 * members directly in off-heap memory. One struct layout fixes the order and size of every member.
 * From it the class computes each member's layout and byte offset once, at class initialization.
 * Each getter and setter pairs those two constants with a MemorySegment that the caller passes in.
 * Scalar members use typed get and set calls, while the two nested records and the trailing char
 * array are exposed as slices and written by bulk copies. Static helpers size, allocate, index and
 * reinterpret segments holding one or many records, and the memory and its lifetime belong to the
 * caller's segment or allocator.
 */
package de.obrarex.libjxl.bindings;

import static java.lang.foreign.MemoryLayout.PathElement.groupElement;
import static java.lang.foreign.MemoryLayout.PathElement.sequenceElement;

import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.SequenceLayout;
import java.lang.foreign.ValueLayout.OfFloat;
import java.lang.foreign.ValueLayout.OfInt;
import java.lang.invoke.VarHandle;
import java.util.function.Consumer;

/**
 * {@snippet lang = c:
 * struct JxlBasicInfo {
 *     int have_container;
 *     int xsize;
 *     int ysize;
 *     int bits_per_sample;
 *     int exponent_bits_per_sample;
 *     float intensity_target;
 *     float min_nits;
 *     int relative_to_max_display;
 *     float linear_below;
 *     int uses_original_profile;
 *     int have_preview;
 *     int have_animation;
 *     int orientation;
 *     int num_color_channels;
 *     int num_extra_channels;
 *     int alpha_bits;
 *     int alpha_exponent_bits;
 *     int alpha_premultiplied;
 *     struct JxlPreviewHeader preview;
 *     struct JxlAnimationHeader animation;
 *     int intrinsic_xsize;
 *     int intrinsic_ysize;
 *     char padding[100];
 * }
 *}
 */
public class JxlBasicInfo {

    /**
     * Every member is static and works on a segment supplied by the caller, so an instance would
     * carry no data; package-private access keeps outside packages from creating one.
     */
    JxlBasicInfo() {
        // Should not be called directly
    }

    /**
     * Members are placed back to back in exactly this order, and structLayout inserts no padding
     * of its own, so this sequence must match the native declaration byte for byte. Moving or
     * resizing one entry shifts every later offset and makes the accessors read the wrong bytes,
     * and a member whose offset breaks its alignment makes structLayout throw during class
     * initialization. If C_INT and C_FLOAT are four bytes each, the eighteen scalars before
     * preview fill bytes 0 to 71, so preview starts at 72. Static initializers run top to bottom,
     * so this field must stay above every select and byteOffset call that reads it.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        libjxl_h.C_INT.withName("have_container"),
        libjxl_h.C_INT.withName("xsize"),
        libjxl_h.C_INT.withName("ysize"),
        libjxl_h.C_INT.withName("bits_per_sample"),
        libjxl_h.C_INT.withName("exponent_bits_per_sample"),
        libjxl_h.C_FLOAT.withName("intensity_target"),
        libjxl_h.C_FLOAT.withName("min_nits"),
        libjxl_h.C_INT.withName("relative_to_max_display"),
        libjxl_h.C_FLOAT.withName("linear_below"),
        libjxl_h.C_INT.withName("uses_original_profile"),
        libjxl_h.C_INT.withName("have_preview"),
        libjxl_h.C_INT.withName("have_animation"),
        libjxl_h.C_INT.withName("orientation"),
        libjxl_h.C_INT.withName("num_color_channels"),
        libjxl_h.C_INT.withName("num_extra_channels"),
        libjxl_h.C_INT.withName("alpha_bits"),
        libjxl_h.C_INT.withName("alpha_exponent_bits"),
        libjxl_h.C_INT.withName("alpha_premultiplied"),
        JxlPreviewHeader.layout().withName("preview"),
        JxlAnimationHeader.layout().withName("animation"),
        libjxl_h.C_INT.withName("intrinsic_xsize"),
        libjxl_h.C_INT.withName("intrinsic_ysize"),
        MemoryLayout.sequenceLayout(100, libjxl_h.C_CHAR).withName("padding")
    ).withName("$anon$95:9");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        // Memory layouts are immutable, so returning the one shared instance is enough; callers
        // can allocate, size or copy records from it without affecting this class.
        return $LAYOUT;
    }

    /**
     * select follows one path step by member name and returns that member's layout. A misspelt
     * name throws IllegalArgumentException while the class initializes, which leaves the whole
     * class unusable. The cast to OfInt holds because the member was declared from C_INT.
     */
    private static final OfInt have_container$LAYOUT = (OfInt)$LAYOUT.select(groupElement("have_container"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int have_container
     *}
     */
    public static final OfInt have_container$layout() {
        return have_container$LAYOUT;
    }

    /**
     * Computed once from the layout; have_container is the first member, so its offset is 0.
     */
    private static final long have_container$OFFSET = $LAYOUT.byteOffset(groupElement("have_container"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int have_container
     *}
     */
    public static final long have_container$offset() {
        return have_container$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int have_container
     *}
     */
    public static int have_container(MemorySegment struct) {
        // Reads at a fixed offset from the segment's start using the member layout's byte order. A
        // segment shorter than offset plus member size throws IndexOutOfBoundsException, and a
        // segment whose arena is already closed throws IllegalStateException.
        return struct.get(have_container$LAYOUT, have_container$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int have_container
     *}
     */
    public static void have_container(MemorySegment struct, int fieldValue) {
        // Writes straight into the segment's memory without an intermediate copy, so native code
        // holding the same address sees the new value immediately.
        struct.set(have_container$LAYOUT, have_container$OFFSET, fieldValue);
    }

    private static final OfInt xsize$LAYOUT = (OfInt)$LAYOUT.select(groupElement("xsize"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int xsize
     *}
     */
    public static final OfInt xsize$layout() {
        return xsize$LAYOUT;
    }

    /**
     * Under the four-byte sizes noted at the layout, xsize sits at offset 4.
     */
    private static final long xsize$OFFSET = $LAYOUT.byteOffset(groupElement("xsize"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int xsize
     *}
     */
    public static final long xsize$offset() {
        return xsize$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int xsize
     *}
     */
    public static int xsize(MemorySegment struct) {
        // The value comes back as a signed Java int exactly as stored; no range or sign check is
        // made, so zero or negative sizes pass through unchanged.
        return struct.get(xsize$LAYOUT, xsize$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int xsize
     *}
     */
    public static void xsize(MemorySegment struct, int fieldValue) {
        // Any int is accepted and stored as given; limits on width, if any, are left to whatever
        // code reads the record.
        struct.set(xsize$LAYOUT, xsize$OFFSET, fieldValue);
    }

    private static final OfInt ysize$LAYOUT = (OfInt)$LAYOUT.select(groupElement("ysize"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int ysize
     *}
     */
    public static final OfInt ysize$layout() {
        return ysize$LAYOUT;
    }

    /**
     * Under the same sizes ysize is at offset 8, directly after xsize.
     */
    private static final long ysize$OFFSET = $LAYOUT.byteOffset(groupElement("ysize"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int ysize
     *}
     */
    public static final long ysize$offset() {
        return ysize$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int ysize
     *}
     */
    public static int ysize(MemorySegment struct) {
        return struct.get(ysize$LAYOUT, ysize$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int ysize
     *}
     */
    public static void ysize(MemorySegment struct, int fieldValue) {
        struct.set(ysize$LAYOUT, ysize$OFFSET, fieldValue);
    }

    private static final OfInt bits_per_sample$LAYOUT = (OfInt)$LAYOUT.select(groupElement("bits_per_sample"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int bits_per_sample
     *}
     */
    public static final OfInt bits_per_sample$layout() {
        return bits_per_sample$LAYOUT;
    }

    /**
     * Offset 12 under the four-byte sizes; exponent_bits_per_sample follows at 16.
     */
    private static final long bits_per_sample$OFFSET = $LAYOUT.byteOffset(groupElement("bits_per_sample"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int bits_per_sample
     *}
     */
    public static final long bits_per_sample$offset() {
        return bits_per_sample$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int bits_per_sample
     *}
     */
    public static int bits_per_sample(MemorySegment struct) {
        return struct.get(bits_per_sample$LAYOUT, bits_per_sample$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int bits_per_sample
     *}
     */
    public static void bits_per_sample(MemorySegment struct, int fieldValue) {
        struct.set(bits_per_sample$LAYOUT, bits_per_sample$OFFSET, fieldValue);
    }

    private static final OfInt exponent_bits_per_sample$LAYOUT = (OfInt)$LAYOUT.select(groupElement("exponent_bits_per_sample"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int exponent_bits_per_sample
     *}
     */
    public static final OfInt exponent_bits_per_sample$layout() {
        return exponent_bits_per_sample$LAYOUT;
    }

    /**
     * Offset 16 under the four-byte sizes.
     */
    private static final long exponent_bits_per_sample$OFFSET = $LAYOUT.byteOffset(groupElement("exponent_bits_per_sample"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int exponent_bits_per_sample
     *}
     */
    public static final long exponent_bits_per_sample$offset() {
        return exponent_bits_per_sample$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int exponent_bits_per_sample
     *}
     */
    public static int exponent_bits_per_sample(MemorySegment struct) {
        return struct.get(exponent_bits_per_sample$LAYOUT, exponent_bits_per_sample$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int exponent_bits_per_sample
     *}
     */
    public static void exponent_bits_per_sample(MemorySegment struct, int fieldValue) {
        struct.set(exponent_bits_per_sample$LAYOUT, exponent_bits_per_sample$OFFSET, fieldValue);
    }

    /**
     * Along with min_nits and linear_below, intensity_target is one of the three float members.
     * Their constants are OfFloat, so the getters return float, and a cast to OfInt here would
     * fail at class initialization.
     */
    private static final OfFloat intensity_target$LAYOUT = (OfFloat)$LAYOUT.select(groupElement("intensity_target"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * float intensity_target
     *}
     */
    public static final OfFloat intensity_target$layout() {
        return intensity_target$LAYOUT;
    }

    /**
     * Offset 20 under the four-byte sizes, after the five leading ints.
     */
    private static final long intensity_target$OFFSET = $LAYOUT.byteOffset(groupElement("intensity_target"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * float intensity_target
     *}
     */
    public static final long intensity_target$offset() {
        return intensity_target$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * float intensity_target
     *}
     */
    public static float intensity_target(MemorySegment struct) {
        // No range check is applied, so NaN, infinities or negative values written by native code
        // reach the caller as floats unchanged.
        return struct.get(intensity_target$LAYOUT, intensity_target$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * float intensity_target
     *}
     */
    public static void intensity_target(MemorySegment struct, float fieldValue) {
        struct.set(intensity_target$LAYOUT, intensity_target$OFFSET, fieldValue);
    }

    private static final OfFloat min_nits$LAYOUT = (OfFloat)$LAYOUT.select(groupElement("min_nits"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * float min_nits
     *}
     */
    public static final OfFloat min_nits$layout() {
        return min_nits$LAYOUT;
    }

    /**
     * Offset 24 under the four-byte sizes.
     */
    private static final long min_nits$OFFSET = $LAYOUT.byteOffset(groupElement("min_nits"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * float min_nits
     *}
     */
    public static final long min_nits$offset() {
        return min_nits$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * float min_nits
     *}
     */
    public static float min_nits(MemorySegment struct) {
        return struct.get(min_nits$LAYOUT, min_nits$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * float min_nits
     *}
     */
    public static void min_nits(MemorySegment struct, float fieldValue) {
        struct.set(min_nits$LAYOUT, min_nits$OFFSET, fieldValue);
    }

    private static final OfInt relative_to_max_display$LAYOUT = (OfInt)$LAYOUT.select(groupElement("relative_to_max_display"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int relative_to_max_display
     *}
     */
    public static final OfInt relative_to_max_display$layout() {
        return relative_to_max_display$LAYOUT;
    }

    /**
     * Offset 28 under the four-byte sizes, between the two float members min_nits and
     * linear_below.
     */
    private static final long relative_to_max_display$OFFSET = $LAYOUT.byteOffset(groupElement("relative_to_max_display"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int relative_to_max_display
     *}
     */
    public static final long relative_to_max_display$offset() {
        return relative_to_max_display$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int relative_to_max_display
     *}
     */
    public static int relative_to_max_display(MemorySegment struct) {
        return struct.get(relative_to_max_display$LAYOUT, relative_to_max_display$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int relative_to_max_display
     *}
     */
    public static void relative_to_max_display(MemorySegment struct, int fieldValue) {
        struct.set(relative_to_max_display$LAYOUT, relative_to_max_display$OFFSET, fieldValue);
    }

    private static final OfFloat linear_below$LAYOUT = (OfFloat)$LAYOUT.select(groupElement("linear_below"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * float linear_below
     *}
     */
    public static final OfFloat linear_below$layout() {
        return linear_below$LAYOUT;
    }

    /**
     * Offset 32 under the four-byte sizes.
     */
    private static final long linear_below$OFFSET = $LAYOUT.byteOffset(groupElement("linear_below"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * float linear_below
     *}
     */
    public static final long linear_below$offset() {
        return linear_below$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * float linear_below
     *}
     */
    public static float linear_below(MemorySegment struct) {
        return struct.get(linear_below$LAYOUT, linear_below$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * float linear_below
     *}
     */
    public static void linear_below(MemorySegment struct, float fieldValue) {
        struct.set(linear_below$LAYOUT, linear_below$OFFSET, fieldValue);
    }

    private static final OfInt uses_original_profile$LAYOUT = (OfInt)$LAYOUT.select(groupElement("uses_original_profile"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int uses_original_profile
     *}
     */
    public static final OfInt uses_original_profile$layout() {
        return uses_original_profile$LAYOUT;
    }

    /**
     * Offset 36 under the four-byte sizes.
     */
    private static final long uses_original_profile$OFFSET = $LAYOUT.byteOffset(groupElement("uses_original_profile"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int uses_original_profile
     *}
     */
    public static final long uses_original_profile$offset() {
        return uses_original_profile$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int uses_original_profile
     *}
     */
    public static int uses_original_profile(MemorySegment struct) {
        return struct.get(uses_original_profile$LAYOUT, uses_original_profile$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int uses_original_profile
     *}
     */
    public static void uses_original_profile(MemorySegment struct, int fieldValue) {
        struct.set(uses_original_profile$LAYOUT, uses_original_profile$OFFSET, fieldValue);
    }

    private static final OfInt have_preview$LAYOUT = (OfInt)$LAYOUT.select(groupElement("have_preview"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int have_preview
     *}
     */
    public static final OfInt have_preview$layout() {
        return have_preview$LAYOUT;
    }

    /**
     * Offset 40 under the four-byte sizes; have_animation follows at 44.
     */
    private static final long have_preview$OFFSET = $LAYOUT.byteOffset(groupElement("have_preview"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int have_preview
     *}
     */
    public static final long have_preview$offset() {
        return have_preview$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int have_preview
     *}
     */
    public static int have_preview(MemorySegment struct) {
        // The int is returned as stored and is not turned into a boolean, so callers choose how to
        // test it.
        return struct.get(have_preview$LAYOUT, have_preview$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int have_preview
     *}
     */
    public static void have_preview(MemorySegment struct, int fieldValue) {
        struct.set(have_preview$LAYOUT, have_preview$OFFSET, fieldValue);
    }

    private static final OfInt have_animation$LAYOUT = (OfInt)$LAYOUT.select(groupElement("have_animation"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int have_animation
     *}
     */
    public static final OfInt have_animation$layout() {
        return have_animation$LAYOUT;
    }

    /**
     * Offset 44 under the four-byte sizes.
     */
    private static final long have_animation$OFFSET = $LAYOUT.byteOffset(groupElement("have_animation"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int have_animation
     *}
     */
    public static final long have_animation$offset() {
        return have_animation$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int have_animation
     *}
     */
    public static int have_animation(MemorySegment struct) {
        return struct.get(have_animation$LAYOUT, have_animation$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int have_animation
     *}
     */
    public static void have_animation(MemorySegment struct, int fieldValue) {
        struct.set(have_animation$LAYOUT, have_animation$OFFSET, fieldValue);
    }

    private static final OfInt orientation$LAYOUT = (OfInt)$LAYOUT.select(groupElement("orientation"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int orientation
     *}
     */
    public static final OfInt orientation$layout() {
        return orientation$LAYOUT;
    }

    /**
     * Offset 48 under the four-byte sizes.
     */
    private static final long orientation$OFFSET = $LAYOUT.byteOffset(groupElement("orientation"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int orientation
     *}
     */
    public static final long orientation$offset() {
        return orientation$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int orientation
     *}
     */
    public static int orientation(MemorySegment struct) {
        // Returned as a raw int; no mapping to an enum or range check happens here.
        return struct.get(orientation$LAYOUT, orientation$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int orientation
     *}
     */
    public static void orientation(MemorySegment struct, int fieldValue) {
        struct.set(orientation$LAYOUT, orientation$OFFSET, fieldValue);
    }

    private static final OfInt num_color_channels$LAYOUT = (OfInt)$LAYOUT.select(groupElement("num_color_channels"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int num_color_channels
     *}
     */
    public static final OfInt num_color_channels$layout() {
        return num_color_channels$LAYOUT;
    }

    /**
     * Offset 52 under the four-byte sizes.
     */
    private static final long num_color_channels$OFFSET = $LAYOUT.byteOffset(groupElement("num_color_channels"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int num_color_channels
     *}
     */
    public static final long num_color_channels$offset() {
        return num_color_channels$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int num_color_channels
     *}
     */
    public static int num_color_channels(MemorySegment struct) {
        return struct.get(num_color_channels$LAYOUT, num_color_channels$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int num_color_channels
     *}
     */
    public static void num_color_channels(MemorySegment struct, int fieldValue) {
        struct.set(num_color_channels$LAYOUT, num_color_channels$OFFSET, fieldValue);
    }

    private static final OfInt num_extra_channels$LAYOUT = (OfInt)$LAYOUT.select(groupElement("num_extra_channels"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int num_extra_channels
     *}
     */
    public static final OfInt num_extra_channels$layout() {
        return num_extra_channels$LAYOUT;
    }

    /**
     * Offset 56 under the four-byte sizes.
     */
    private static final long num_extra_channels$OFFSET = $LAYOUT.byteOffset(groupElement("num_extra_channels"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int num_extra_channels
     *}
     */
    public static final long num_extra_channels$offset() {
        return num_extra_channels$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int num_extra_channels
     *}
     */
    public static int num_extra_channels(MemorySegment struct) {
        return struct.get(num_extra_channels$LAYOUT, num_extra_channels$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int num_extra_channels
     *}
     */
    public static void num_extra_channels(MemorySegment struct, int fieldValue) {
        struct.set(num_extra_channels$LAYOUT, num_extra_channels$OFFSET, fieldValue);
    }

    private static final OfInt alpha_bits$LAYOUT = (OfInt)$LAYOUT.select(groupElement("alpha_bits"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int alpha_bits
     *}
     */
    public static final OfInt alpha_bits$layout() {
        return alpha_bits$LAYOUT;
    }

    /**
     * Offset 60 under the four-byte sizes; alpha_exponent_bits and alpha_premultiplied follow at
     * 64 and 68.
     */
    private static final long alpha_bits$OFFSET = $LAYOUT.byteOffset(groupElement("alpha_bits"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int alpha_bits
     *}
     */
    public static final long alpha_bits$offset() {
        return alpha_bits$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int alpha_bits
     *}
     */
    public static int alpha_bits(MemorySegment struct) {
        return struct.get(alpha_bits$LAYOUT, alpha_bits$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int alpha_bits
     *}
     */
    public static void alpha_bits(MemorySegment struct, int fieldValue) {
        struct.set(alpha_bits$LAYOUT, alpha_bits$OFFSET, fieldValue);
    }

    private static final OfInt alpha_exponent_bits$LAYOUT = (OfInt)$LAYOUT.select(groupElement("alpha_exponent_bits"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int alpha_exponent_bits
     *}
     */
    public static final OfInt alpha_exponent_bits$layout() {
        return alpha_exponent_bits$LAYOUT;
    }

    /**
     * Offset 64 under the four-byte sizes.
     */
    private static final long alpha_exponent_bits$OFFSET = $LAYOUT.byteOffset(groupElement("alpha_exponent_bits"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int alpha_exponent_bits
     *}
     */
    public static final long alpha_exponent_bits$offset() {
        return alpha_exponent_bits$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int alpha_exponent_bits
     *}
     */
    public static int alpha_exponent_bits(MemorySegment struct) {
        return struct.get(alpha_exponent_bits$LAYOUT, alpha_exponent_bits$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int alpha_exponent_bits
     *}
     */
    public static void alpha_exponent_bits(MemorySegment struct, int fieldValue) {
        struct.set(alpha_exponent_bits$LAYOUT, alpha_exponent_bits$OFFSET, fieldValue);
    }

    private static final OfInt alpha_premultiplied$LAYOUT = (OfInt)$LAYOUT.select(groupElement("alpha_premultiplied"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int alpha_premultiplied
     *}
     */
    public static final OfInt alpha_premultiplied$layout() {
        return alpha_premultiplied$LAYOUT;
    }

    /**
     * Offset 68 under the four-byte sizes, the last scalar before the nested preview record.
     */
    private static final long alpha_premultiplied$OFFSET = $LAYOUT.byteOffset(groupElement("alpha_premultiplied"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int alpha_premultiplied
     *}
     */
    public static final long alpha_premultiplied$offset() {
        return alpha_premultiplied$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int alpha_premultiplied
     *}
     */
    public static int alpha_premultiplied(MemorySegment struct) {
        return struct.get(alpha_premultiplied$LAYOUT, alpha_premultiplied$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int alpha_premultiplied
     *}
     */
    public static void alpha_premultiplied(MemorySegment struct, int fieldValue) {
        struct.set(alpha_premultiplied$LAYOUT, alpha_premultiplied$OFFSET, fieldValue);
    }

    /**
     * The nested member is selected as a GroupLayout, so its size and inner layout come from
     * JxlPreviewHeader.layout() and stay in step with that class.
     */
    private static final GroupLayout preview$LAYOUT = (GroupLayout)$LAYOUT.select(groupElement("preview"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * struct JxlPreviewHeader preview
     *}
     */
    public static final GroupLayout preview$layout() {
        return preview$LAYOUT;
    }

    /**
     * Offset 72 under the four-byte sizes; animation then starts at this offset plus the preview
     * layout's byte size.
     */
    private static final long preview$OFFSET = $LAYOUT.byteOffset(groupElement("preview"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * struct JxlPreviewHeader preview
     *}
     */
    public static final long preview$offset() {
        return preview$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * struct JxlPreviewHeader preview
     *}
     */
    public static MemorySegment preview(MemorySegment struct) {
        // Returns a view, not a copy: the slice shares memory and lifetime with struct, so writes
        // through it change the enclosing record, and it stops working once struct's arena closes.
        // Its length equals the preview layout's size, so JxlPreviewHeader's accessors can be
        // applied to it directly.
        return struct.asSlice(preview$OFFSET, preview$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * struct JxlPreviewHeader preview
     *}
     */
    public static void preview(MemorySegment struct, MemorySegment fieldValue) {
        // Copies exactly the preview layout's byte size from the start of fieldValue. A shorter
        // fieldValue throws IndexOutOfBoundsException, and bytes past that size are ignored.
        // Overlapping source and target are handled, since MemorySegment.copy behaves as if
        // through a temporary buffer.
        MemorySegment.copy(fieldValue, 0L, struct, preview$OFFSET, preview$LAYOUT.byteSize());
    }

    /**
     * Taken from JxlAnimationHeader.layout(), so the nested size tracks that class just as preview
     * tracks JxlPreviewHeader.
     */
    private static final GroupLayout animation$LAYOUT = (GroupLayout)$LAYOUT.select(groupElement("animation"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * struct JxlAnimationHeader animation
     *}
     */
    public static final GroupLayout animation$layout() {
        return animation$LAYOUT;
    }

    /**
     * Equals the preview offset plus the preview layout's byte size, because the two nested
     * records are adjacent.
     */
    private static final long animation$OFFSET = $LAYOUT.byteOffset(groupElement("animation"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * struct JxlAnimationHeader animation
     *}
     */
    public static final long animation$offset() {
        return animation$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * struct JxlAnimationHeader animation
     *}
     */
    public static MemorySegment animation(MemorySegment struct) {
        // Same view semantics as preview: the slice aliases the enclosing record and shares its
        // lifetime.
        return struct.asSlice(animation$OFFSET, animation$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * struct JxlAnimationHeader animation
     *}
     */
    public static void animation(MemorySegment struct, MemorySegment fieldValue) {
        // Same copy rules as the preview setter: the source must hold at least the animation
        // layout's byte size, and only that many bytes are written.
        MemorySegment.copy(fieldValue, 0L, struct, animation$OFFSET, animation$LAYOUT.byteSize());
    }

    private static final OfInt intrinsic_xsize$LAYOUT = (OfInt)$LAYOUT.select(groupElement("intrinsic_xsize"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int intrinsic_xsize
     *}
     */
    public static final OfInt intrinsic_xsize$layout() {
        return intrinsic_xsize$LAYOUT;
    }

    /**
     * Lies right after the animation record, at its offset plus its byte size; intrinsic_ysize
     * then follows one int later.
     */
    private static final long intrinsic_xsize$OFFSET = $LAYOUT.byteOffset(groupElement("intrinsic_xsize"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int intrinsic_xsize
     *}
     */
    public static final long intrinsic_xsize$offset() {
        return intrinsic_xsize$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int intrinsic_xsize
     *}
     */
    public static int intrinsic_xsize(MemorySegment struct) {
        return struct.get(intrinsic_xsize$LAYOUT, intrinsic_xsize$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int intrinsic_xsize
     *}
     */
    public static void intrinsic_xsize(MemorySegment struct, int fieldValue) {
        struct.set(intrinsic_xsize$LAYOUT, intrinsic_xsize$OFFSET, fieldValue);
    }

    private static final OfInt intrinsic_ysize$LAYOUT = (OfInt)$LAYOUT.select(groupElement("intrinsic_ysize"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * int intrinsic_ysize
     *}
     */
    public static final OfInt intrinsic_ysize$layout() {
        return intrinsic_ysize$LAYOUT;
    }

    private static final long intrinsic_ysize$OFFSET = $LAYOUT.byteOffset(groupElement("intrinsic_ysize"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * int intrinsic_ysize
     *}
     */
    public static final long intrinsic_ysize$offset() {
        return intrinsic_ysize$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * int intrinsic_ysize
     *}
     */
    public static int intrinsic_ysize(MemorySegment struct) {
        // Read the same way as xsize and ysize, as a raw signed int with no check.
        return struct.get(intrinsic_ysize$LAYOUT, intrinsic_ysize$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * int intrinsic_ysize
     *}
     */
    public static void intrinsic_ysize(MemorySegment struct, int fieldValue) {
        struct.set(intrinsic_ysize$LAYOUT, intrinsic_ysize$OFFSET, fieldValue);
    }

    /**
     * The trailing array is a SequenceLayout of 100 C_CHAR elements, so its byte size is 100 times
     * the element size.
     */
    private static final SequenceLayout padding$LAYOUT = (SequenceLayout)$LAYOUT.select(groupElement("padding"));

    /**
     * Layout for field:
     * {@snippet lang = c:
     * char padding[100]
     *}
     */
    public static final SequenceLayout padding$layout() {
        return padding$LAYOUT;
    }

    /**
     * Padding is the last member, and structLayout adds no trailing padding, so this offset plus
     * the array's byte size equals sizeof().
     */
    private static final long padding$OFFSET = $LAYOUT.byteOffset(groupElement("padding"));

    /**
     * Offset for field:
     * {@snippet lang = c:
     * char padding[100]
     *}
     */
    public static final long padding$offset() {
        return padding$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang = c:
     * char padding[100]
     *}
     */
    public static MemorySegment padding(MemorySegment struct) {
        // A view of the whole array, padding$LAYOUT.byteSize() bytes long, aliasing the record
        // like the nested-record getters do.
        return struct.asSlice(padding$OFFSET, padding$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang = c:
     * char padding[100]
     *}
     */
    public static void padding(MemorySegment struct, MemorySegment fieldValue) {
        // Copies the array's full byte size from the start of fieldValue; a shorter source throws
        // IndexOutOfBoundsException.
        MemorySegment.copy(fieldValue, 0L, struct, padding$OFFSET, padding$LAYOUT.byteSize());
    }

    /**
     * Holds the declared length of each array dimension, with one entry because the array is
     * one-dimensional. It mirrors the 100 in the layout, so the two must change together.
     */
    private static long[] padding$DIMS = { 100 };

    /**
     * Dimensions for array field:
     * {@snippet lang = c:
     * char padding[100]
     *}
     */
    public static long[] padding$dimensions() {
        return padding$DIMS;
    }
    /**
     * With the open sequenceElement path, the handle takes a segment, a base offset and an element
     * index, and addresses base plus index times the element size. For example, index 5 with
     * one-byte chars reaches padding$OFFSET + 5. An index outside 0 to 99 throws
     * IndexOutOfBoundsException.
     */
    private static final VarHandle padding$ELEM_HANDLE = padding$LAYOUT.varHandle(sequenceElement());

    /**
     * Indexed getter for field:
     * {@snippet lang = c:
     * char padding[100]
     *}
     */
    public static byte padding(MemorySegment struct, long index0) {
        // The byte cast sets the return type of the signature-polymorphic get to match the
        // handle's element type, so the value is not boxed.
        return (byte)padding$ELEM_HANDLE.get(struct, padding$OFFSET, index0);
    }

    /**
     * Indexed setter for field:
     * {@snippet lang = c:
     * char padding[100]
     *}
     */
    public static void padding(MemorySegment struct, long index0, byte fieldValue) {
        // fieldValue is a byte to match the handle's value type, and the write lands in place in
        // struct's memory.
        padding$ELEM_HANDLE.set(struct, padding$OFFSET, index0, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The offset is index times the struct size; for example, index 2 starts 2 × sizeof()
        // bytes in. The one-argument asSlice keeps everything from that offset to the end of
        // array, so the slice can span several records, and the accessors only look at its first
        // sizeof() bytes. An offset beyond the end of array throws IndexOutOfBoundsException.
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
        // Allocating by layout rather than by byte count gives the segment the struct's alignment
        // as well as its size; the allocator decides how long the memory lives and when it is
        // freed.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // The sequence layout yields elementCount × sizeof() bytes with the struct's alignment. A
        // count of zero gives an empty segment, and a negative count throws
        // IllegalArgumentException. Element i is then reached with asSlice(array, i).
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Same as asking for exactly one record.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // A zero-length address segment, such as a pointer received from native code, gains a
        // length of elementCount × sizeof() and the lifetime of arena; cleanup, which may be null,
        // runs when that arena closes. reinterpret is a restricted method of the foreign memory
        // API, so the calling module needs native access enabled.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
