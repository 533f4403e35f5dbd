/*
 * Runs the libjxl bindings end to end on a small test image. The helpers build the basic info, the
 * pixel formats and images in a shared arena that closes after each test. encode makes an encoder
 * on memoryManager, lets a callback set options and add frames, closes the input and drains the
 * output in 256-byte rounds. decode subscribes to events, gives the whole stream at once and hands
 * each status to a handler until success. The tests cover lossless, lossy and JPEG round trips,
 * animation frames, extra channels, boxes, callbacks, runners, output processors, the CMS, gain
 * maps, memory managers and stats. Upcall stubs and the data they touch live in the arena, so
 * every native object that calls back must be destroyed before the arena closes.
 */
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

    /**
     * 40 by 30 gives 1200 pixels, small enough that every output fits test buffers.
     */
    static final int W = 40, H = 30;
    /**
     * Shared, so native worker threads calling back into Java can allocate from this arena and
     * access its memory.
     */
    final Arena arena = Arena.ofShared();
    /**
     * NULL selects libjxl's own allocator; the memory manager test replaces it before encoding.
     */
    MemorySegment memoryManager = MemorySegment.NULL;

    @AfterEach
    void close() {
        // Frees every segment and upcall stub of the test; encoders, decoders and runners are
        // destroyed earlier by their own calls.
        arena.close();
    }

    static byte[] image(int channels) {
        byte[] pixels = new byte[W * H * channels];
        for (int i = 0; i < pixels.length; i++) {
            int p = i / channels, c = i % channels;
            // Alpha (channel 3) is 255 - x. Other channels are x * 6 + y * 3 * c, cut to a byte,
            // so channel 0 ignores the row. For pixel 41 (x 1, y 1), channel 2 is 6 + 6 = 12; at x
            // 39, y 29, channel 2 reaches 408 and wraps to 152.
            pixels[i] = (byte) (c == 3 ? 255 - p % W : (p % W) * 6 + (p / W) * 3 * c);
        }
        return pixels;
    }

    MemorySegment format(int channels) {
        // Other fields stay zero from the arena allocation, which is harmless for one-byte
        // samples.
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
        // 1 channel is gray, 2 gray plus alpha, 3 RGB and 4 RGBA: fewer than three means one
        // colour channel, and an even count adds one 8-bit alpha extra channel.
        JxlBasicInfo.num_color_channels(info, channels < 3 ? 1 : 3);
        JxlBasicInfo.num_extra_channels(info, channels % 2 == 0 ? 1 : 0);
        JxlBasicInfo.alpha_bits(info, channels % 2 == 0 ? 8 : 0);
        // Callers that want XYB coding reset this to JXL_FALSE.
        JxlBasicInfo.uses_original_profile(info, JXL_TRUE());
        return info;
    }

    /** Encodes one frame of image(channels); configure sees the encoder and its frame settings first. */
    byte[] encode(int channels, BiConsumer<MemorySegment, MemorySegment> configure) {
        return encode(basicInfo(channels), (enc, settings) -> {
            // configure runs before the frame is added, so options it sets on the frame settings
            // apply to that frame.
            configure.accept(enc, settings);
            addFrame(settings, channels);
        });
    }

    /** Encodes with the given basic info and sRGB colour; frames adds the frames. */
    byte[] encode(MemorySegment info, BiConsumer<MemorySegment, MemorySegment> frames) {
        MemorySegment enc = encoder(info);
        try {
            // Frame settings made from NULL start at the defaults.
            frames.accept(enc, JxlEncoderFrameSettingsCreate(enc, MemorySegment.NULL));
            JxlEncoderCloseInput(enc);
            return output(enc);
        }
        finally {
            // The encoder is destroyed even when an assertion in frames fails.
            JxlEncoderDestroy(enc);
        }
    }

    /** An encoder on memoryManager with the given basic info and sRGB colour. */
    MemorySegment encoder(MemorySegment info) {
        MemorySegment enc = JxlEncoderCreate(memoryManager);
        assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetBasicInfo(enc, info));
        MemorySegment color = JxlColorEncoding.allocate(arena);
        // One colour channel asks for gray sRGB, otherwise RGB.
        JxlColorEncodingSetToSRGB(color, JxlBasicInfo.num_color_channels(info) == 1 ? JXL_TRUE() : JXL_FALSE());
        assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetColorEncoding(enc, color));
        return enc;
    }

    void addFrame(MemorySegment settings, int channels) {
        MemorySegment pixels = bytes(image(channels));
        assertEquals(JXL_ENC_SUCCESS(), JxlEncoderAddImageFrame(settings, format(channels), pixels, pixels.byteSize()));
    }

    /** Drains the encoder through a small buffer, so JXL_ENC_NEED_MORE_OUTPUT comes up. */
    byte[] output(MemorySegment enc) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 256 bytes is smaller than any stream here, so several rounds are needed.
        MemorySegment chunk = arena.allocate(256);
        MemorySegment next = arena.allocate(ADDRESS), avail = arena.allocate(JAVA_LONG);
        int status;
        do {
            // Pointer and count are reset each round, because the encoder advances next and lowers
            // avail as it writes.
            next.set(ADDRESS, 0, chunk);
            avail.set(JAVA_LONG, 0, chunk.byteSize());
            status = JxlEncoderProcessOutput(enc, next, avail);
            // Written bytes are the chunk size minus what is left in avail. They are appended on
            // every round, including the last one.
            out.writeBytes(chunk.asSlice(0, chunk.byteSize() - avail.get(JAVA_LONG, 0)).toArray(JAVA_BYTE));
        } while (status == JXL_ENC_NEED_MORE_OUTPUT());
        // Any status other than NEED_MORE_OUTPUT ends the loop, and it must then be success.
        assertEquals(JXL_ENC_SUCCESS(), status);
        return out.toByteArray();
    }

    /**
     * The handler decode calls for each status before success, with the decoder it runs.
     */
    interface Events {
        void on(MemorySegment dec, int status);
    }

    /** Runs the decoder over data until success, passing every event to the handler; returns the events. */
    static List<Integer> decode(MemorySegment dec, MemorySegment data, int events, Events handler) {
        // Events must be subscribed before input is processed.
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSubscribeEvents(dec, events));
        JxlDecoderSetInput(dec, data, data.byteSize());
        // With the input closed, the whole stream is all there is, so asking for more is a failure
        // here.
        JxlDecoderCloseInput(dec);
        List<Integer> seen = new ArrayList<>();
        for (int status; (status = JxlDecoderProcessInput(dec)) != JXL_DEC_SUCCESS(); ) {
            // An error or a request for more input fails at once and lists the statuses seen so
            // far.
            assertTrue(status != JXL_DEC_ERROR() && status != JXL_DEC_NEED_MORE_INPUT(), "status " + status + " after " + seen);
            seen.add(status);
            handler.on(dec, status);
        }
        return seen;
    }

    MemorySegment imageOut(MemorySegment dec, MemorySegment format) {
        MemorySegment size = arena.allocate(JAVA_LONG);
        // The size follows from the format and the image; RGBA at 40 by 30 needs 40 * 30 * 4 =
        // 4800 bytes.
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderImageOutBufferSize(dec, format, size));
        MemorySegment buffer = arena.allocate(size.get(JAVA_LONG, 0));
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetImageOutBuffer(dec, format, buffer, buffer.byteSize()));
        return buffer;
    }

    @Test
    void decodesBasicInfoColourProfilesAndPixels() {
        MemorySegment data = bytes(encode(4, (enc, s) -> JxlEncoderSetFrameLossless(s, JXL_TRUE())));
        // Encoding without boxes or a high codestream level gives a bare codestream, not a
        // container.
        assertEquals(JXL_SIG_CODESTREAM(), JxlSignatureCheck(data, data.byteSize()));
        MemorySegment info = JxlBasicInfo.allocate(arena), color = JxlColorEncoding.allocate(arena);
        // One-element arrays let the handler lambda hand results out.
        MemorySegment[] pixels = new MemorySegment[1];
        byte[][] icc = new byte[1][];
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL);
        decode(dec, data, JXL_DEC_BASIC_INFO() | JXL_DEC_COLOR_ENCODING() | JXL_DEC_FULL_IMAGE(), (d, status) -> {
            if (status == JXL_DEC_BASIC_INFO()) {
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetBasicInfo(d, info));
            }
            else if (status == JXL_DEC_COLOR_ENCODING()) {
                // TARGET_DATA asks for the colour encoding of the decoded pixels.
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetColorAsEncodedProfile(d, JXL_COLOR_PROFILE_TARGET_DATA(), color));
                MemorySegment size = arena.allocate(JAVA_LONG);
                // The ICC profile is fetched in two steps: first its size, then the bytes into a
                // buffer of that size.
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
        // In an ICC header, bytes 36 to 39 hold "acsp" and the first four bytes give the profile
        // size big-endian, which must equal the length received.
        assertEquals("acsp", new String(icc[0], 36, 4));
        assertEquals(icc[0].length, java.nio.ByteBuffer.wrap(icc[0]).getInt(0));
        assertArrayEquals(image(4), pixels[0].toArray(JAVA_BYTE));
    }

    @Test
    void aTruncatedStreamNeedsMoreInputAndGarbageIsAnError() {
        // Default settings, so this stream is lossy RGB.
        byte[] full = encode(3, (enc, s) -> { });
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL);
        JxlDecoderSubscribeEvents(dec, JXL_DEC_BASIC_INFO());
        // Only the first 3 bytes are given and the input is left open, so the decoder asks for
        // more instead of failing.
        MemorySegment part = bytes(java.util.Arrays.copyOf(full, 3));
        JxlDecoderSetInput(dec, part, part.byteSize());
        assertEquals(JXL_DEC_NEED_MORE_INPUT(), JxlDecoderProcessInput(dec));
        // The input is released before the reset, and events are subscribed again after it.
        JxlDecoderReleaseInput(dec);
        JxlDecoderReset(dec);
        JxlDecoderSubscribeEvents(dec, JXL_DEC_BASIC_INFO());
        MemorySegment garbage = bytes(new byte[] {(byte) 0xff, 0x0a, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        // The first two bytes alone pass the signature check as a codestream, because only 2 is
        // passed as the length.
        assertEquals(JXL_SIG_CODESTREAM(), JxlSignatureCheck(garbage, 2));
        assertEquals(JXL_SIG_INVALID(), JxlSignatureCheck(bytes(new byte[] {1, 2}), 2));
        // The decoder gets the 12 bytes after those two, so its data does not start with a
        // signature and decoding fails.
        JxlDecoderSetInput(dec, garbage.asSlice(2), 12);
        assertEquals(JXL_DEC_ERROR(), JxlDecoderProcessInput(dec));
        JxlDecoderDestroy(dec);
    }

    /** Pixels arrive through a single-threaded callback and through the multithreaded run callback. */
    @Test
    void decodesPixelsThroughImageOutCallbacks() throws Exception {
        // Lossless RGB, so the callbacks must reproduce image(3) exactly.
        MemorySegment data = bytes(encode(3, (enc, s) -> JxlEncoderSetFrameLossless(s, JXL_TRUE())));
        byte[] expected = image(3);
        for (boolean multithreaded : new boolean[] {false, true}) {
            byte[] got = new byte[expected.length];
            // calls[0] sums the thread counts passed to init, and calls[1] counts destroy calls.
            long[] calls = new long[2];
            // Copies n three-byte pixels of row y, starting at column x, into got at (y * W + x) *
            // 3. For x 0, y 2, n 40, that is 120 bytes at offset 240. reinterpret gives the native
            // pointer that length.
            JxlImageOutRunCallback.Function run = (opaque, thread, x, y, n, pixels) ->
                    MemorySegment.copy(pixels.reinterpret(n * 3), JAVA_BYTE, 0, got, (int) (y * W + x) * 3, (int) n * 3);
            MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL);
            // A two-thread runner, used by the decoder for both passes.
            MemorySegment runner = JxlThreadParallelRunnerCreate(MemorySegment.NULL, 2);
            JxlDecoderSetParallelRunner(dec, JxlThreadParallelRunner$address(), runner);
            decode(dec, data, JXL_DEC_FULL_IMAGE(), (d, status) -> {
                // Only the buffer request matters; the callback replaces a buffer, so no imageOut
                // is made.
                if (status != JXL_DEC_NEED_IMAGE_OUT_BUFFER()) {
                    return;
                }
                if (multithreaded) {
                    // Init returns its opaque as the per-run state. The one-byte arena segment is
                    // only a non-NULL opaque.
                    assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetMultithreadedImageOutCallback(d, format(3),
                            stub(Init.class, (Init) (opaque, threads, perThread) -> { calls[0] += threads; return opaque; },
                                    FunctionDescriptor.of(ADDRESS, ADDRESS, JAVA_LONG, JAVA_LONG)),
                            JxlImageOutRunCallback.allocate(run, arena),
                            stub(Destroy.class, (Destroy) opaque -> calls[1]++, FunctionDescriptor.ofVoid(ADDRESS)),
                            arena.allocate(1)));
                }
                else {
                    FunctionDescriptor desc = FunctionDescriptor.ofVoid(ADDRESS, JAVA_LONG, JAVA_LONG, JAVA_LONG, ADDRESS);
                    // The single-threaded callback reuses run and reports thread 0.
                    ImageOut single = (opaque, x, y, n, pixels) -> run.apply(opaque, 0, x, y, n, pixels);
                    assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetImageOutCallback(d, format(3),
                            stub(ImageOut.class, single, desc), MemorySegment.NULL));
                }
            });
            // The decoder is destroyed before the runner it uses.
            JxlDecoderDestroy(dec);
            JxlThreadParallelRunnerDestroy(runner);
            assertArrayEquals(expected, got, multithreaded ? "multithreaded" : "single");
            // Init and destroy are called only for the multithreaded callback, once for destroy;
            // in the single pass both counters stay 0.
            assertEquals(multithreaded, calls[0] >= 1 && calls[1] == 1);
        }
    }

    /** Decodes data on dec to pixels of the given channel count and destroys dec. */
    byte[] pixels(MemorySegment dec, MemorySegment data, int channels) {
        MemorySegment[] out = new MemorySegment[1];
        decode(dec, data, JXL_DEC_FULL_IMAGE(), (d, status) -> {
            if (status == JXL_DEC_NEED_IMAGE_OUT_BUFFER()) {
                out[0] = imageOut(d, format(channels));
            }
        });
        // dec is destroyed here, so each call needs a fresh decoder.
        JxlDecoderDestroy(dec);
        return out[0].toArray(JAVA_BYTE);
    }

    @Test
    void decodesFrameHeadersAndNamesOfAnAnimation() {
        MemorySegment info = basicInfo(4);
        // An animation at 100 ticks per second (numerator 100 over denominator 1).
        JxlBasicInfo.have_animation(info, JXL_TRUE());
        JxlAnimationHeader.tps_numerator(JxlBasicInfo.animation(info), 100);
        JxlAnimationHeader.tps_denominator(JxlBasicInfo.animation(info), 1);
        String[] names = {"first", "second frame"};
        MemorySegment data = bytes(encode(info, (enc, settings) -> {
            JxlEncoderSetFrameLossless(settings, JXL_TRUE());
            for (int i = 0; i < 2; i++) {
                MemorySegment header = JxlFrameHeader.allocate(arena);
                JxlEncoderInitFrameHeader(header);
                // Durations of 5 and 6 ticks, with replace blending for the first frame and add
                // for the second.
                JxlFrameHeader.duration(header, 5 + i);
                JxlBlendInfo.blendmode(JxlLayerInfo.blend_info(JxlFrameHeader.layer_info(header)),
                        i == 0 ? JXL_BLEND_REPLACE() : JXL_BLEND_ADD());
                assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetFrameHeader(settings, header));
                // allocateFrom(String) gives a NUL-terminated UTF-8 copy.
                assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetFrameName(settings, arena.allocateFrom(names[i])));
                // The header and the name apply to the frame added after them.
                addFrame(settings, 4);
            }
        }));
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL);
        // Without coalescing, each frame is reported as stored, with its own duration and blend
        // mode, rather than merged into full frames.
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetCoalescing(dec, JXL_FALSE()));
        List<String> frames = new ArrayList<>();
        // With no full image subscribed, no pixels are decoded, and every status other than basic
        // info here is a frame.
        decode(dec, data, JXL_DEC_BASIC_INFO() | JXL_DEC_FRAME(), (d, status) -> {
            if (status == JXL_DEC_BASIC_INFO()) {
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetBasicInfo(d, info));
                return;
            }
            MemorySegment header = JxlFrameHeader.allocate(arena);
            assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetFrameHeader(d, header));
            // name_length excludes the terminator, so "second frame" (12) needs a 13-byte buffer.
            MemorySegment name = arena.allocate(JxlFrameHeader.name_length(header) + 1);
            assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetFrameName(d, name, name.byteSize()));
            // is_last reads 0 for the first frame and 1 for the second.
            frames.add(name.getString(0) + " " + JxlFrameHeader.duration(header) + " " + JxlFrameHeader.is_last(header)
                    + " " + JxlBlendInfo.blendmode(JxlLayerInfo.blend_info(JxlFrameHeader.layer_info(header))));
        });
        JxlDecoderDestroy(dec);
        assertEquals(JXL_TRUE(), JxlBasicInfo.have_animation(info));
        assertEquals(100, JxlAnimationHeader.tps_numerator(JxlBasicInfo.animation(info)));
        assertEquals(List.of("first 5 0 " + JXL_BLEND_REPLACE(), "second frame 6 1 " + JXL_BLEND_ADD()), frames);
    }

    @Test
    void encodesAndDecodesANamedExtraChannel() {
        byte[] depth = new byte[W * H];
        for (int i = 0; i < depth.length; i++) {
            // Values i * 7 cut to a byte, a pattern unlike any colour channel.
            depth[i] = (byte) (i * 7);
        }
        MemorySegment info = basicInfo(3);
        // basicInfo(3) sets no extra channel and no alpha, so this adds one channel besides alpha.
        JxlBasicInfo.num_extra_channels(info, 1);
        MemorySegment channel = JxlExtraChannelInfo.allocate(arena);
        MemorySegment data = bytes(encode(info, (enc, settings) -> {
            // The same segment is later filled by the decoder.
            JxlEncoderInitExtraChannelInfo(JXL_CHANNEL_DEPTH(), channel);
            JxlExtraChannelInfo.bits_per_sample(channel, 8);
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetExtraChannelInfo(enc, 0, channel));
            // The name is given as its 5 bytes with an explicit length, so no terminator is
            // needed.
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetExtraChannelName(enc, 0, bytes("depth".getBytes()), 5));
            JxlEncoderSetFrameLossless(settings, JXL_TRUE());
            addFrame(settings, 3);
            // The extra channel buffer for index 0 follows AddImageFrame and uses a one-channel
            // 8-bit format.
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetExtraChannelBuffer(settings, format(1), bytes(depth), depth.length, 0));
        }));
        // 16 bytes leave room for "depth" and its terminator.
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL), name = arena.allocate(16);
        MemorySegment[] out = new MemorySegment[2];
        decode(dec, data, JXL_DEC_BASIC_INFO() | JXL_DEC_FULL_IMAGE(), (d, status) -> {
            if (status == JXL_DEC_BASIC_INFO()) {
                // Zeroed first, so the asserted fields must come from the decoder and not from the
                // encoding.
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetExtraChannelInfo(d, 0, channel.fill((byte) 0)));
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetExtraChannelName(d, 0, name, name.byteSize()));
            }
            else if (status == JXL_DEC_NEED_IMAGE_OUT_BUFFER()) {
                out[0] = imageOut(d, format(3));
                MemorySegment size = arena.allocate(JAVA_LONG);
                // Extra channel 0 gets its own buffer, sized by the decoder for the one-channel
                // format.
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderExtraChannelBufferSize(d, format(1), size, 0));
                out[1] = arena.allocate(size.get(JAVA_LONG, 0));
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetExtraChannelBuffer(d, format(1), out[1], out[1].byteSize(), 0));
            }
        });
        JxlDecoderDestroy(dec);
        assertEquals(JXL_CHANNEL_DEPTH(), JxlExtraChannelInfo.type(channel));
        assertEquals(8, JxlExtraChannelInfo.bits_per_sample(channel));
        // name_length counts the 5 characters without the terminator.
        assertEquals(5, JxlExtraChannelInfo.name_length(channel));
        assertEquals("depth", name.getString(0));
        assertArrayEquals(image(3), out[0].toArray(JAVA_BYTE));
        assertArrayEquals(depth, out[1].toArray(JAVA_BYTE));
    }

    /** Lossy at the distance for quality 90, in a level 10 container; bad options and levels are refused. */
    @Test
    void encodesLossyAndRefusesInvalidOptions() {
        float distance = JxlEncoderDistanceFromQuality(90);
        // Quality 90 maps to distance 1.0.
        assertEquals(1.0f, distance, 1e-6f);
        MemorySegment data = bytes(encode(3, (enc, settings) -> {
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetFrameDistance(settings, distance));
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderFrameSettingsSetOption(settings, JXL_ENC_FRAME_SETTING_EFFORT(), 3));
            // This image needs level 5. Setting level 10 anyway makes the output a container,
            // which the signature check below confirms.
            assertEquals(5, JxlEncoderGetRequiredCodestreamLevel(enc));
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetCodestreamLevel(enc, 10));
        }));
        assertEquals(JXL_SIG_CONTAINER(), JxlSignatureCheck(data, data.byteSize()));
        byte[] expected = image(3), got = pixels(JxlDecoderCreate(MemorySegment.NULL), data, 3);
        long error = 0;
        for (int i = 0; i < got.length; i++) {
            // Sums the absolute difference of every sample.
            error += Math.abs((got[i] & 255) - (expected[i] & 255));
        }
        // Lossy, so the error is above zero, with a mean below 3 per sample.
        assertTrue(error > 0 && error < 3L * got.length, "mean error " + (double) error / got.length);

        // A fresh encoder with no basic info, used only to test how its setters refuse bad values.
        MemorySegment enc = JxlEncoderCreate(MemorySegment.NULL), settings = JxlEncoderFrameSettingsCreate(enc, MemorySegment.NULL);
        assertEquals(JXL_ENC_ERROR(), JxlEncoderFrameSettingsSetOption(settings, JXL_ENC_FRAME_SETTING_EFFORT(), 42));
        // Effort 42 is out of range and reported as not supported, while a negative distance is an
        // API usage error.
        assertEquals(JXL_ENC_ERR_NOT_SUPPORTED(), JxlEncoderGetError(enc));
        assertEquals(JXL_ENC_ERROR(), JxlEncoderSetFrameDistance(settings, -1));
        assertEquals(JXL_ENC_ERR_API_USAGE(), JxlEncoderGetError(enc));
        // Only certain levels are accepted, and 7 is refused.
        assertEquals(JXL_ENC_ERROR(), JxlEncoderSetCodestreamLevel(enc, 7));
        JxlEncoderDestroy(enc);
    }

    @Test
    void addsBoxesAndReadsThemBackDecompressed() {
        byte[] exif = {0, 0, 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8, 0, 0};
        byte[] xml = "<x:xmpmeta xmlns:x='adobe:ns:meta/'></x:xmpmeta>".getBytes();
        MemorySegment data = bytes(encode(3, (enc, settings) -> {
            // Boxes must be enabled before AddBox.
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderUseBoxes(enc));
            // The Exif box is stored as it is, and the xml box compressed.
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderAddBox(enc, bytes("Exif".getBytes()), bytes(exif), exif.length, JXL_FALSE()));
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderAddBox(enc, bytes("xml ".getBytes()), bytes(xml), xml.length, JXL_TRUE()));
            // Closing boxes lets the stream end once the frame is done.
            JxlEncoderCloseBoxes(enc);
        }));
        // One 4096-byte buffer holds each box's contents in turn.
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL), buffer = arena.allocate(4096);
        // Compressed boxes come back decompressed, so the xml is compared as given.
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetDecompressBoxes(dec, JXL_TRUE()));
        List<String> boxes = new ArrayList<>();
        java.util.Map<String, byte[]> contents = new java.util.HashMap<>();
        Events handler = (d, status) -> {
            // A box's contents are complete at the next status. ReleaseBoxBuffer returns the
            // unused bytes, so size minus unused is what was written. It is stored under the
            // previous box's four-character type.
            if (!boxes.isEmpty()) {
                String last = boxes.getLast().substring(0, 4);
                contents.put(last, buffer.asSlice(0, buffer.byteSize() - JxlDecoderReleaseBoxBuffer(d)).toArray(JAVA_BYTE));
            }
            if (status == JXL_DEC_BOX()) {
                MemorySegment type = arena.allocate(4), raw = arena.allocate(JAVA_LONG), size = arena.allocate(JAVA_LONG);
                // JXL_TRUE reports the decompressed type, so the compressed box reads "xml ".
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetBoxType(d, type, JXL_TRUE()));
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetBoxSizeRaw(d, raw));
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderGetBoxSizeContents(d, size));
                // Each entry reads "type rawSize contentSize".
                boxes.add(new String(type.toArray(JAVA_BYTE)) + " " + raw.get(JAVA_LONG, 0) + " " + size.get(JAVA_LONG, 0));
                // The buffer is given again for each box, so writing restarts at offset 0.
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetBoxBuffer(d, buffer, buffer.byteSize()));
            }
        };
        decode(dec, data, JXL_DEC_BOX(), handler);
        // decode never passes success to the handler, so this last call stores the final box.
        handler.on(dec, JXL_DEC_SUCCESS());
        JxlDecoderDestroy(dec);
        // The uncompressed Exif box is an 8-byte header plus its contents, so 22 raw and 14
        // contents.
        assertTrue(boxes.contains("Exif " + (8 + exif.length) + " " + exif.length), boxes.toString());
        // The xml box is compressed, so only its type is checked.
        assertTrue(boxes.stream().anyMatch(box -> box.startsWith("xml ")), boxes.toString());
        assertArrayEquals(exif, contents.get("Exif"));
        assertArrayEquals(xml, contents.get("xml "));
    }

    @Test
    void recompressesAJpegAndReconstructsItsBytes() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(W, H, java.awt.image.BufferedImage.TYPE_3BYTE_BGR);
        // The raster takes image(3)'s bytes as BGR; the channel order does not matter here.
        image.getRaster().setDataElements(0, 0, W, H, image(3));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // ImageIO.write returns false when no JPEG writer exists.
        assertTrue(javax.imageio.ImageIO.write(image, "jpg", jpeg));
        byte[] original = jpeg.toByteArray();
        MemorySegment enc = JxlEncoderCreate(MemorySegment.NULL);
        // Storing JPEG metadata is what allows the exact bytes to be rebuilt later.
        assertEquals(JXL_ENC_SUCCESS(), JxlEncoderStoreJPEGMetadata(enc, JXL_TRUE()));
        MemorySegment settings = JxlEncoderFrameSettingsCreate(enc, MemorySegment.NULL), in = bytes(original);
        // The JPEG is transcoded, not decoded to pixels and encoded again.
        assertEquals(JXL_ENC_SUCCESS(), JxlEncoderAddJPEGFrame(settings, in, in.byteSize()));
        JxlEncoderCloseInput(enc);
        MemorySegment data = bytes(output(enc));
        JxlEncoderDestroy(enc);
        // The reconstruction data makes the output a container.
        assertEquals(JXL_SIG_CONTAINER(), JxlSignatureCheck(data, data.byteSize()));
        // Twice the original size, room for the rebuilt file.
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL), out = arena.allocate(original.length * 2L);
        long[] unused = new long[1];
        decode(dec, data, JXL_DEC_JPEG_RECONSTRUCTION() | JXL_DEC_FULL_IMAGE(), (d, status) -> {
            if (status == JXL_DEC_JPEG_RECONSTRUCTION()) {
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetJPEGBuffer(d, out, out.byteSize()));
            }
            else if (status == JXL_DEC_FULL_IMAGE()) {
                // At the full image the JPEG is written out, and release returns the bytes left
                // unused.
                unused[0] = JxlDecoderReleaseJPEGBuffer(d);
            }
        });
        JxlDecoderDestroy(dec);
        // The rebuilt file must equal the original byte for byte.
        assertArrayEquals(original, out.asSlice(0, out.byteSize() - unused[0]).toArray(JAVA_BYTE));
    }

    @Test
    void encodesAndDecodesOnThreadAndResizableRunners() {
        // For 40 by 30 the resizable runner suggests 0 threads, and for 1024 by 1024 between 1 and
        // 16.
        assertEquals(0, JxlResizableParallelRunnerSuggestThreads(W, H));
        long suggested = JxlResizableParallelRunnerSuggestThreads(1024, 1024);
        assertTrue(suggested >= 1 && suggested <= 16, "suggested " + suggested);
        MemorySegment threads = JxlThreadParallelRunnerCreate(MemorySegment.NULL, JxlThreadParallelRunnerDefaultNumWorkerThreads());
        MemorySegment data = bytes(encode(3, (enc, settings) -> {
            // The thread runner outlives the encoder, which encode destroys before the runner is
            // destroyed below.
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetParallelRunner(enc, JxlThreadParallelRunner$address(), threads));
            JxlEncoderSetFrameLossless(settings, JXL_TRUE());
        }));
        JxlThreadParallelRunnerDestroy(threads);
        MemorySegment resizable = JxlResizableParallelRunnerCreate(MemorySegment.NULL), dec = JxlDecoderCreate(MemorySegment.NULL);
        // Two threads are set on the resizable runner before the decoder uses it.
        JxlResizableParallelRunnerSetThreads(resizable, 2);
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetParallelRunner(dec, JxlResizableParallelRunner$address(), resizable));
        assertArrayEquals(image(3), pixels(dec, data, 3));
        // pixels has destroyed the decoder already, so the runner can go.
        JxlResizableParallelRunnerDestroy(resizable);
    }

    /** Writes at a position in one native file, seeking when asked; state holds {position, end, finalized}. */
    MemorySegment outputProcessor(MemorySegment file, long[] state) {
        // get_buffer offers the rest of the file from the current position and writes that size
        // through the size pointer. release_buffer moves the position by the bytes written and
        // raises the end mark. seek lets the encoder go back to patch earlier bytes without moving
        // the end.
        MemorySegment processor = JxlEncoderOutputProcessor.allocate(arena);
        JxlEncoderOutputProcessor.get_buffer(processor, JxlEncoderOutputProcessor.get_buffer.allocate((opaque, size) -> {
            // size is a bare pointer, so it is reinterpreted to the eight bytes of a long.
            size.reinterpret(JAVA_LONG.byteSize()).set(JAVA_LONG, 0, file.byteSize() - state[0]);
            return file.asSlice(state[0]);
        }, arena));
        JxlEncoderOutputProcessor.release_buffer(processor, JxlEncoderOutputProcessor.release_buffer.allocate((opaque, written) -> {
            state[0] += written;
            state[1] = Math.max(state[1], state[0]);
        }, arena));
        JxlEncoderOutputProcessor.seek(processor, JxlEncoderOutputProcessor.seek.allocate((opaque, position) -> state[0] = position, arena));
        JxlEncoderOutputProcessor.set_finalized_position(processor,
                JxlEncoderOutputProcessor.set_finalized_position.allocate((opaque, position) -> state[2] = position, arena));
        return processor;
    }

    /** The output processor gets the file JxlEncoderProcessOutput gives, also from rows handed out by a chunked source. */
    @Test
    void streamsOutputAndChunkedInput() {
        // The bytes encode writes through ProcessOutput are the reference both passes must match.
        byte[] expected = encode(3, (enc, s) -> JxlEncoderSetFrameLossless(s, JXL_TRUE()));
        MemorySegment pixels = bytes(image(3)), source = JxlChunkedFrameInputSource.allocate(arena);
        // Copies format(3) into the struct the encoder passes in.
        JxlChunkedFrameInputSource.get_color_channels_pixel_format(source, JxlChunkedFrameInputSource.get_color_channels_pixel_format.allocate(
                (opaque, format) -> format.reinterpret(JxlPixelFormat.sizeof()).copyFrom(format(3)), arena));
        JxlChunkedFrameInputSource.get_color_channel_data_at(source, JxlChunkedFrameInputSource.get_color_channel_data_at.allocate(
                (opaque, x, y, xsize, ysize, rowOffset) -> {
                    // Rows are W * 3 = 120 bytes apart. The slice starts at the requested pixel: x
                    // 0, y 5 is offset 600.
                    rowOffset.reinterpret(JAVA_LONG.byteSize()).set(JAVA_LONG, 0, W * 3);
                    return pixels.asSlice((y * W + x) * 3);
                }, arena));
        long[] released = new long[1];
        // Counts buffer releases, which only the chunked pass causes.
        JxlChunkedFrameInputSource.release_buffer(source,
                JxlChunkedFrameInputSource.release_buffer.allocate((opaque, buf) -> released[0]++, arena));
        for (boolean chunked : new boolean[] {false, true}) {
            // 64 KiB is more than any stream here.
            MemorySegment file = arena.allocate(1 << 16);
            long[] state = new long[3];
            MemorySegment enc = encoder(basicInfo(3)), settings = JxlEncoderFrameSettingsCreate(enc, MemorySegment.NULL);
            assertEquals(JXL_ENC_SUCCESS(), JxlEncoderSetOutputProcessor(enc, outputProcessor(file, state)));
            JxlEncoderSetFrameLossless(settings, JXL_TRUE());
            if (chunked) {
                // JXL_TRUE marks it as the last frame, so no CloseInput call follows.
                assertEquals(JXL_ENC_SUCCESS(), JxlEncoderAddChunkedFrame(settings, JXL_TRUE(), source));
            }
            else {
                assertEquals(JXL_ENC_SUCCESS(), JxlEncoderAddImageFrame(settings, format(3), pixels, pixels.byteSize()));
                JxlEncoderCloseInput(enc);
                // Flushing writes the stream to the output processor.
                assertEquals(JXL_ENC_SUCCESS(), JxlEncoderFlushInput(enc));
            }
            JxlEncoderDestroy(enc);
            // The end mark is the file length, since seeks back do not lower it.
            assertArrayEquals(expected, file.asSlice(0, state[1]).toArray(JAVA_BYTE), chunked ? "chunked" : "whole");
            // The finalized position must reach the end of the file.
            assertEquals(state[1], state[2]);
            assertEquals(chunked, released[0] > 0);
        }
    }

    /** The default CMS converts an XYB-encoded image on the decoder to linear sRGB. */
    @Test
    void decodesToLinearSrgbThroughTheDefaultCms() {
        // Calls JxlGetDefaultCms. The returned pointer has no length, so it is reinterpreted to
        // the struct's size before its fields are read.
        MemorySegment cms = JxlGetDefaultCms.makeInvoker().apply().reinterpret(JxlCmsInterface.sizeof());
        for (MemorySegment function : new MemorySegment[] {JxlCmsInterface.init(cms), JxlCmsInterface.run(cms), JxlCmsInterface.destroy(cms)}) {
            // All three function pointers must be set.
            assertTrue(function.address() != 0);
        }
        MemorySegment info = basicInfo(3);
        // Without the original profile the encoder codes in XYB, which needs the CMS set on it.
        JxlBasicInfo.uses_original_profile(info, JXL_FALSE());
        MemorySegment data = bytes(encode(info, (enc, settings) -> {
            JxlEncoderSetCms(enc, cms);
            addFrame(settings, 3);
        }));
        MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL), linear = JxlColorEncoding.allocate(arena);
        assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetCms(dec, cms));
        JxlColorEncodingSetToLinearSRGB(linear, JXL_FALSE());
        MemorySegment[] out = new MemorySegment[1];
        decode(dec, data, JXL_DEC_COLOR_ENCODING() | JXL_DEC_FULL_IMAGE(), (d, status) -> {
            if (status == JXL_DEC_COLOR_ENCODING()) {
                // The target profile is set at the colour encoding event, before any pixels are
                // requested; NULL and 0 pass no ICC profile.
                assertEquals(JXL_DEC_SUCCESS(), JxlDecoderSetOutputColorProfile(d, linear, MemorySegment.NULL, 0));
            }
            else if (status == JXL_DEC_NEED_IMAGE_OUT_BUFFER()) {
                out[0] = imageOut(d, format(3));
            }
        });
        JxlDecoderDestroy(dec);
        // Decoding the same data without a target gives the sRGB reference.
        byte[] srgb = pixels(JxlDecoderCreate(MemorySegment.NULL), data, 3), got = out[0].toArray(JAVA_BYTE);
        int changed = 0;
        for (int i = 0; i < got.length; i++) {
            // Applies the sRGB to linear curve to each reference sample; 128 becomes about 55.
            double v = (srgb[i] & 255) / 255.0, expected = 255 * (v <= 0.04045 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
            // Each sample may differ from the curve by up to 3.
            assertEquals(expected, got[i] & 255, 3, "sample " + i);
            changed += got[i] != srgb[i] ? 1 : 0;
        }
        // More than half of the samples must differ from sRGB, so the conversion really took
        // place.
        assertTrue(changed > got.length / 2, changed + " of " + got.length);
    }

    @Test
    void writesAndReadsBackAGainMapBundle() {
        // The map is a gray JPEG XL stream made by encode with default settings.
        byte[] metadata = "gain map metadata".getBytes(), icc = {1, 2, 3, 4, 5}, map = encode(1, (enc, s) -> { });
        MemorySegment bundle = JxlGainMapBundle.allocate(arena);
        JxlGainMapBundle.jhgm_version(bundle, (byte) 0);
        // The metadata size field is a short.
        JxlGainMapBundle.gain_map_metadata_size(bundle, (short) metadata.length);
        JxlGainMapBundle.gain_map_metadata(bundle, bytes(metadata));
        JxlGainMapBundle.has_color_encoding(bundle, JXL_TRUE());
        // The colour encoding is set in place inside the bundle.
        JxlColorEncodingSetToLinearSRGB(JxlGainMapBundle.color_encoding(bundle), JXL_FALSE());
        JxlGainMapBundle.alt_icc_size(bundle, icc.length);
        JxlGainMapBundle.alt_icc(bundle, bytes(icc));
        JxlGainMapBundle.gain_map_size(bundle, map.length);
        JxlGainMapBundle.gain_map(bundle, bytes(map));
        MemorySegment size = arena.allocate(JAVA_LONG), written = arena.allocate(JAVA_LONG), read = arena.allocate(JAVA_LONG);
        // The bundle size is computed first, and the write and the read must both use all of that
        // buffer.
        assertEquals(JXL_TRUE(), JxlGainMapGetBundleSize(bundle, size));
        MemorySegment buffer = arena.allocate(size.get(JAVA_LONG, 0)), back = JxlGainMapBundle.allocate(arena);
        assertEquals(JXL_TRUE(), JxlGainMapWriteBundle(bundle, buffer, buffer.byteSize(), written));
        assertEquals(JXL_TRUE(), JxlGainMapReadBundle(back, buffer, buffer.byteSize(), read));
        assertEquals(buffer.byteSize(), written.get(JAVA_LONG, 0));
        assertEquals(buffer.byteSize(), read.get(JAVA_LONG, 0));
        assertEquals(JXL_TRUE(), JxlGainMapBundle.has_color_encoding(back));
        assertEquals(JXL_TRANSFER_FUNCTION_LINEAR(), JxlColorEncoding.transfer_function(JxlGainMapBundle.color_encoding(back)));
        // The sizes read back give the lengths of the bundle's pointers.
        assertArrayEquals(metadata, JxlGainMapBundle.gain_map_metadata(back).reinterpret(JxlGainMapBundle.gain_map_metadata_size(back)).toArray(JAVA_BYTE));
        assertArrayEquals(icc, JxlGainMapBundle.alt_icc(back).reinterpret(JxlGainMapBundle.alt_icc_size(back)).toArray(JAVA_BYTE));
        assertArrayEquals(map, JxlGainMapBundle.gain_map(back).reinterpret(JxlGainMapBundle.gain_map_size(back)).toArray(JAVA_BYTE));
    }

    /**
     * Addresses the manager has handed out and not yet seen freed, mapped to their segments, plus
     * a count of all allocations. Concurrent, so upcalls on any thread can update them.
     */
    final java.util.Map<Long, MemorySegment> live = new java.util.concurrent.ConcurrentHashMap<>();
    final java.util.concurrent.atomic.AtomicLong allocations = new java.util.concurrent.atomic.AtomicLong();

    /** A memory manager whose alloc and free upcalls hand out arena memory and track what is live. */
    MemorySegment manager() {
        MemorySegment manager = JxlMemoryManagerStruct.allocate(arena);
        JxlMemoryManagerStruct.alloc(manager, stub(Alloc.class, (opaque, size) -> {
            allocations.incrementAndGet();
            // Memory is 64-byte aligned and stays until the arena closes; free only drops it from
            // live.
            MemorySegment memory = arena.allocate(size, 64);
            live.put(memory.address(), memory);
            return memory;
        }, FunctionDescriptor.of(ADDRESS, ADDRESS, JAVA_LONG)));
        // Free removes by address; a NULL address, if freed, matches no entry.
        JxlMemoryManagerStruct.free(manager, stub(Free.class, (opaque, address) -> live.remove(address.address()),
                FunctionDescriptor.ofVoid(ADDRESS, ADDRESS)));
        return manager;
    }

    @Test
    void encodesAndDecodesWithAJavaMemoryManager() {
        // Set before encode, so encoder creates the encoder on this manager.
        memoryManager = manager();
        MemorySegment data = bytes(encode(3, (enc, s) -> JxlEncoderSetFrameLossless(s, JXL_TRUE())));
        long encoding = allocations.get();
        assertArrayEquals(image(3), pixels(JxlDecoderCreate(memoryManager), data, 3));
        // Encoding allocates, and decoding on the same manager allocates more.
        assertTrue(encoding > 0 && allocations.get() > encoding, encoding + " then " + allocations);
        // Every allocation must have been freed by the time both are destroyed.
        assertEquals(java.util.Map.of(), live);
    }

    @Test
    void compressesAndDecompressesAnIccProfile() {
        // Java's built-in sRGB ICC profile.
        byte[] icc = java.awt.color.ICC_Profile.getInstance(java.awt.color.ColorSpace.CS_sRGB).getData();
        MemorySegment manager = manager(), out = arena.allocate(ADDRESS), size = arena.allocate(JAVA_LONG);
        // The result is allocated through the manager; its pointer is written to out and its
        // length to size.
        assertEquals(JXL_TRUE(), JxlICCProfileEncode(manager, bytes(icc), icc.length, out, size));
        // The caller owns the result, so it is taken out of live by hand and cut to the reported
        // size.
        MemorySegment compressed = live.remove(out.get(ADDRESS, 0).address()).asSlice(0, size.get(JAVA_LONG, 0));
        assertTrue(compressed.byteSize() < icc.length, compressed.byteSize() + " of " + icc.length);
        // The compressed profile must be smaller than the original and decode back to the same
        // bytes.
        assertEquals(JXL_TRUE(), JxlICCProfileDecode(manager, compressed, compressed.byteSize(), out, size));
        assertArrayEquals(icc, live.remove(out.get(ADDRESS, 0).address()).asSlice(0, size.get(JAVA_LONG, 0)).toArray(JAVA_BYTE));
        // All other memory used during the calls has been freed.
        assertEquals(java.util.Map.of(), live);
    }

    @Test
    void collectsStatsAndCallsTheDebugImageCallback() {
        MemorySegment stats = JxlEncoderStatsCreate(), twice = JxlEncoderStatsCreate();
        List<String> images = new ArrayList<>();
        byte[] data = encode(3, (enc, settings) -> {
            JxlEncoderAllowExpertOptions(enc);
            JxlEncoderCollectStats(settings, stats);
            // The label is a C string with no length, so it is reinterpreted before reading up to
            // its terminator.
            JxlEncoderSetDebugImageCallback(settings, JxlDebugImageCallback.allocate((opaque, label, xsize, ysize, color, pixels) ->
                    images.add(label.reinterpret(Long.MAX_VALUE).getString(0) + " " + xsize + "x" + ysize), arena), MemorySegment.NULL);
        });
        long bits = 0;
        // Sums every stat key from HEADER_BITS to MODULAR_AC_GROUP_BITS as consecutive ints, and
        // the total must equal the output size in bits.
        for (int key = JXL_ENC_STAT_HEADER_BITS(); key <= JXL_ENC_STAT_MODULAR_AC_GROUP_BITS(); key++) {
            bits += JxlEncoderStatsGet(stats, key);
        }
        assertEquals(data.length * 8L, bits);
        // One debug image, screenshot_like, at a quarter of the size rounded up: (40 + 3) / 4 = 10
        // by (30 + 3) / 4 = 8.
        assertEquals(List.of("screenshot_like " + (W + 3) / 4 + "x" + (H + 3) / 4), images);
        JxlEncoderStatsMerge(twice, stats);
        JxlEncoderStatsMerge(twice, stats);
        // Merging the same stats twice doubles each count.
        assertEquals(2 * JxlEncoderStatsGet(stats, JXL_ENC_STAT_AC_BITS()), JxlEncoderStatsGet(twice, JXL_ENC_STAT_AC_BITS()));
        JxlEncoderStatsDestroy(stats);
        JxlEncoderStatsDestroy(twice);
    }

    <T> MemorySegment stub(Class<T> type, T function, FunctionDescriptor desc) {
        // Finds apply on the interface with the descriptor's method type and binds it to function.
        // The stub lives until the arena closes.
        return Linker.nativeLinker().upcallStub(upcallHandle(type, "apply", desc).bindTo(function), desc, arena);
    }

    /** JxlImageOutCallback, JxlImageOutInitCallback and JxlImageOutDestroyCallback, left to the caller. */
    interface ImageOut {
        void apply(MemorySegment opaque, long x, long y, long numPixels, MemorySegment pixels);
    }

    /**
     * Matches init: returns the per-run state and takes the thread count and pixels per thread.
     */
    interface Init {
        MemorySegment apply(MemorySegment opaque, long threads, long pixelsPerThread);
    }

    interface Destroy {
        void apply(MemorySegment opaque);
    }

    /**
     * Matches alloc: returns memory of at least size bytes.
     */
    interface Alloc {
        MemorySegment apply(MemorySegment opaque, long size);
    }

    interface Free {
        void apply(MemorySegment opaque, MemorySegment address);
    }
}
