package de.obrarex.libjxl.bindings;

import static de.obrarex.libjxl.bindings.libjxl_h.*;
import static java.lang.foreign.ValueLayout.ADDRESS;
import static java.lang.foreign.ValueLayout.JAVA_BYTE;
import static java.lang.foreign.ValueLayout.JAVA_LONG;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EncodeDecodeTest {

    static final int W = 40, H = 30;
    final Arena arena = Arena.ofShared();

    @AfterEach
    void close() {
        arena.close();
    }

    static byte[] image(int channels) {
        byte[] pixels = new byte[W * H * channels];
        for (int i = 0; i < pixels.length; i++) {
            int p = i / channels, c = i % channels;
            pixels[i] = (byte) (c == 3 ? 255 - p % W : (p % W) * 6 + (p / W) * 3 * c);
        }
        return pixels;
    }

    MemorySegment format(int channels) {
        MemorySegment format = JxlPixelFormat.allocate(arena);
        JxlPixelFormat.num_channels(format, channels);
        JxlPixelFormat.data_type(format, JXL_TYPE_UINT8());
        return format;
    }

    MemorySegment bytes(byte[] data) {
        return arena.allocateFrom(JAVA_BYTE, data);
    }

    MemorySegment basicInfo(int channels) {
        MemorySegment info = JxlBasicInfo.allocate(arena);
        JxlEncoderInitBasicInfo(info);
        JxlBasicInfo.xsize(info, W);
        JxlBasicInfo.ysize(info, H);
        JxlBasicInfo.bits_per_sample(info, 8);
        JxlBasicInfo.num_color_channels(info, channels < 3 ? 1 : 3);
        JxlBasicInfo.num_extra_channels(info, channels % 2 == 0 ? 1 : 0);
        JxlBasicInfo.alpha_bits(info, channels % 2 == 0 ? 8 : 0);
        JxlBasicInfo.uses_original_profile(info, JXL_TRUE());
        return info;
    }

    /** Encodes one frame of image(channels); configure sees the encoder and its frame settings first. */
    byte[] encode(int channels, BiConsumer<MemorySegment, MemorySegment> configure) {
        MemorySegment enc = JxlEncoderCreate(MemorySegment.NULL);
        try {
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetBasicInfo(enc, basicInfo(channels)));
            MemorySegment color = JxlColorEncoding.allocate(arena);
            JxlColorEncodingSetToSRGB(color, channels < 3 ? JXL_TRUE() : JXL_FALSE());
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetColorEncoding(enc, color));
            MemorySegment settings = JxlEncoderFrameSettingsCreate(enc, MemorySegment.NULL);
            configure.accept(enc, settings);
            MemorySegment pixels = bytes(image(channels));
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderAddImageFrame(settings, format(channels), pixels, pixels.byteSize()));
            JxlEncoderCloseInput(enc);
            return output(enc);
        }
        finally {
            JxlEncoderDestroy(enc);
        }
    }

    /** Drains the encoder through a small buffer, so JXL_ENC_NEED_MORE_OUTPUT comes up. */
    byte[] output(MemorySegment enc) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MemorySegment chunk = arena.allocate(256);
        MemorySegment next = arena.allocate(ADDRESS), avail = arena.allocate(JAVA_LONG);
        int status;
        do {
            next.set(ADDRESS, 0, chunk);
            avail.set(JAVA_LONG, 0, chunk.byteSize());
            status = JxlEncoderProcessOutput(enc, next, avail);
            out.writeBytes(chunk.asSlice(0, chunk.byteSize() - avail.get(JAVA_LONG, 0)).toArray(JAVA_BYTE));
        } while (status == JXL_ENC_NEED_MORE_OUTPUT());
        assertEquals(JXL_ENC_SUCCESS(), status);
        return out.toByteArray();
    }

    interface Events {
        void on(MemorySegment dec, int status);
    }

    /** Runs the decoder over data until success, passing every event to the handler; returns the events. */
    static List<Integer> decode(MemorySegment dec, MemorySegment data, int events, Events handler) {
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSubscribeEvents(dec, events));
        JxlDecoderSetInput(dec, data, data.byteSize());
        JxlDecoderCloseInput(dec);
        List<Integer> seen = new ArrayList<>();
        for (int status; (status = JxlDecoderProcessInput(dec)) != JXL_DEC_SUCCESS(); ) {
            assertTrue(status != JXL_DEC_ERROR() && status != JXL_DEC_NEED_MORE_INPUT(), "status " + status + " after " + seen);
            seen.add(status);
            handler.on(dec, status);
        }
        return seen;
    }

    MemorySegment imageOut(MemorySegment dec, MemorySegment format) {
        MemorySegment size = arena.allocate(JAVA_LONG);
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderImageOutBufferSize(dec, format, size));
        MemorySegment buffer = arena.allocate(size.get(JAVA_LONG, 0));
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetImageOutBuffer(dec, format, buffer, buffer.byteSize()));
        return buffer;
    }

    @Test
    void decodesBasicInfoColourProfilesAndPixels() {
        MemorySegment data = bytes(encode(4, (enc, s) -> JxlEncoderSetFrameLossless(s, JXL_TRUE())));
        assertEquals(JXL_SIG_CODESTREAM(), JxlSignatureCheck(data, data.byteSize()));
        MemorySegment info = JxlBasicInfo.allocate(arena), color = JxlColorEncoding.allocate(arena);
        MemorySegment[] pixels = new MemorySegment[1];
        byte[][] icc = new byte[1][];
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL);
        decode(dec, data, JXL_DEC_BASIC_INFO() | JXL_DEC_COLOR_ENCODING() | JXL_DEC_FULL_IMAGE(), (d, status) -> {
            if (status == JXL_DEC_BASIC_INFO()) {
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetBasicInfo(d, info));
            }
            else if (status == JXL_DEC_COLOR_ENCODING()) {
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetColorAsEncodedProfile(d, JXL_COLOR_PROFILE_TARGET_DATA(), color));
                MemorySegment size = arena.allocate(JAVA_LONG);
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetICCProfileSize(d, JXL_COLOR_PROFILE_TARGET_DATA(), size));
                MemorySegment profile = arena.allocate(size.get(JAVA_LONG, 0));
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetColorAsICCProfile(d, JXL_COLOR_PROFILE_TARGET_DATA(), profile, profile.byteSize()));
                icc[0] = profile.toArray(JAVA_BYTE);
            }
            else if (status == JXL_DEC_NEED_IMAGE_OUT_BUFFER()) {
                pixels[0] = imageOut(d, format(4));
            }
        });
        JxlDecoderDestroy(dec);
        assertEquals(W, JxlBasicInfo.xsize(info));
        assertEquals(H, JxlBasicInfo.ysize(info));
        assertEquals(8, JxlBasicInfo.alpha_bits(info));
        assertEquals(1, JxlBasicInfo.num_extra_channels(info));
        assertEquals(JXL_COLOR_SPACE_RGB(), JxlColorEncoding.color_space(color));
        assertEquals(JXL_TRANSFER_FUNCTION_SRGB(), JxlColorEncoding.transfer_function(color));
        assertEquals(JXL_WHITE_POINT_D65(), JxlColorEncoding.white_point(color));
        assertEquals("acsp", new String(icc[0], 36, 4));
        assertEquals(icc[0].length, java.nio.ByteBuffer.wrap(icc[0]).getInt(0));
        assertArrayEquals(image(4), pixels[0].toArray(JAVA_BYTE));
    }

    @Test
    void aTruncatedStreamNeedsMoreInputAndGarbageIsAnError() {
        byte[] full = encode(3, (enc, s) -> { });
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL);
        JxlDecoderSubscribeEvents(dec, JXL_DEC_BASIC_INFO());
        MemorySegment part = bytes(java.util.Arrays.copyOf(full, 3));
        JxlDecoderSetInput(dec, part, part.byteSize());
        assertEquals(JXL_DEC_NEED_MORE_INPUT(), JxlDecoderProcessInput(dec));
        JxlDecoderReleaseInput(dec);
        JxlDecoderReset(dec);
        JxlDecoderSubscribeEvents(dec, JXL_DEC_BASIC_INFO());
        MemorySegment garbage = bytes(new byte[] {(byte) 0xff, 0x0a, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        assertEquals(JXL_SIG_CODESTREAM(), JxlSignatureCheck(garbage, 2));
        assertEquals(JXL_SIG_INVALID(), JxlSignatureCheck(bytes(new byte[] {1, 2}), 2));
        JxlDecoderSetInput(dec, garbage.asSlice(2), 12);
        assertEquals(JXL_DEC_ERROR(), JxlDecoderProcessInput(dec));
        JxlDecoderDestroy(dec);
    }

    /** Pixels arrive through a single-threaded callback and through the multithreaded run callback. */
    @Test
    void decodesPixelsThroughImageOutCallbacks() throws Exception {
        MemorySegment data = bytes(encode(3, (enc, s) -> JxlEncoderSetFrameLossless(s, JXL_TRUE())));
        byte[] expected = image(3);
        for (boolean multithreaded : new boolean[] {false, true}) {
            byte[] got = new byte[expected.length];
            long[] calls = new long[2];
            JxlImageOutRunCallback.Function run = (opaque, thread, x, y, n, pixels) ->
                    MemorySegment.copy(pixels.reinterpret(n * 3), JAVA_BYTE, 0, got, (int) (y * W + x) * 3, (int) n * 3);
            MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL);
            MemorySegment runner = JxlThreadParallelRunnerCreate(MemorySegment.NULL, 2);
            JxlDecoderSetParallelRunner(dec, JxlThreadParallelRunner$address(), runner);
            decode(dec, data, JXL_DEC_FULL_IMAGE(), (d, status) -> {
                if (status != JXL_DEC_NEED_IMAGE_OUT_BUFFER()) {
                    return;
                }
                if (multithreaded) {
                    assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetMultithreadedImageOutCallback(d, format(3),
                            stub(Init.class, (Init) (opaque, threads, perThread) -> { calls[0] += threads; return opaque; },
                                    FunctionDescriptor.of(ADDRESS, ADDRESS, JAVA_LONG, JAVA_LONG)),
                            JxlImageOutRunCallback.allocate(run, arena),
                            stub(Destroy.class, (Destroy) opaque -> calls[1]++, FunctionDescriptor.ofVoid(ADDRESS)),
                            arena.allocate(1)));
                }
                else {
                    FunctionDescriptor desc = FunctionDescriptor.ofVoid(ADDRESS, JAVA_LONG, JAVA_LONG, JAVA_LONG, ADDRESS);
                    ImageOut single = (opaque, x, y, n, pixels) -> run.apply(opaque, 0, x, y, n, pixels);
                    assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetImageOutCallback(d, format(3),
                            stub(ImageOut.class, single, desc), MemorySegment.NULL));
                }
            });
            JxlDecoderDestroy(dec);
            JxlThreadParallelRunnerDestroy(runner);
            assertArrayEquals(expected, got, multithreaded ? "multithreaded" : "single");
            assertEquals(multithreaded, calls[0] >= 1 && calls[1] == 1);
        }
    }

    <T> MemorySegment stub(Class<T> type, T function, FunctionDescriptor desc) {
        return Linker.nativeLinker().upcallStub(upcallHandle(type, "apply", desc).bindTo(function), desc, arena);
    }

    /** JxlImageOutCallback, JxlImageOutInitCallback and JxlImageOutDestroyCallback, left to the caller. */
    interface ImageOut {
        void apply(MemorySegment opaque, long x, long y, long numPixels, MemorySegment pixels);
    }

    interface Init {
        MemorySegment apply(MemorySegment opaque, long threads, long pixelsPerThread);
    }

    interface Destroy {
        void apply(MemorySegment opaque);
    }
}
