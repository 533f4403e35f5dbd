/*
 * Encodes a small RGBA gradient losslessly to JPEG XL, writes the file, decodes it back and checks
 * that the pixels survive. Run it as the README shows.
 */
package de.obrarex.libjxl.example;

import static de.obrarex.libjxl.bindings.libjxl_h.*;

import de.obrarex.libjxl.bindings.JxlBasicInfo;
import de.obrarex.libjxl.bindings.JxlColorEncoding;
import de.obrarex.libjxl.bindings.JxlPixelFormat;

import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.ValueLayout;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * Builds a 64x48 RGBA gradient, encodes it losslessly, writes the file, then reads it back,
 * decodes it and compares every byte with the source. All native memory lives in one arena, and
 * failed libjxl calls end the run through check.
 */
public class RoundTrip {

    public static void main(String[] args) throws Exception {
        int width = 64, height = 48;
        // Four bytes per pixel in R, G, B, A order, row by row, so 64x48 pixels take 12288 bytes.
        byte[] rgba = new byte[width * height * 4];
        for (int i = 0; i < width * height; i++) {
            // Pixel index i maps to column i % width and row i / width; for example, i = 70 gives
            // x = 6 and y = 1.
            int x = i % width, y = i / width;
            // The byte cast keeps each channel in range: red reaches 252 at x = 63, green 235 at y
            // = 47, and alpha falls from 255 to 192 across a row.
            rgba[i * 4] = (byte) (x * 4);
            rgba[i * 4 + 1] = (byte) (y * 5);
            rgba[i * 4 + 2] = (byte) (x ^ y);
            rgba[i * 4 + 3] = (byte) (255 - x);
        }
        // Every struct and buffer below belongs to this confined arena, so it may be used only on
        // this thread and only until the block ends.
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment format = JxlPixelFormat.allocate(arena);
            JxlPixelFormat.num_channels(format, 4);
            JxlPixelFormat.data_type(format, JXL_TYPE_UINT8());
            // The same format describes the encoder's input and the decoder's output, so the
            // decoded bytes share rgba's layout and can be compared directly.
            JxlPixelFormat.endianness(format, JXL_NATIVE_ENDIAN());

            // encode
            MemorySegment enc = JxlEncoderCreate(MemorySegment.NULL);
            MemorySegment info = JxlBasicInfo.allocate(arena);
            // Init fills every field with defaults first; the setters after it override only the
            // fields that differ.
            JxlEncoderInitBasicInfo(info);
            JxlBasicInfo.xsize(info, width);
            JxlBasicInfo.ysize(info, height);
            JxlBasicInfo.bits_per_sample(info, 8);
            // Three colour channels plus one 8-bit alpha extra channel match the four-channel
            // pixel format.
            JxlBasicInfo.num_color_channels(info, 3);
            JxlBasicInfo.num_extra_channels(info, 1);
            JxlBasicInfo.alpha_bits(info, 8);
            JxlBasicInfo.uses_original_profile(info, JXL_TRUE());
            check(JxlEncoderSetBasicInfo(enc, info) == JXL_ENC_SUCCESS(), "JxlEncoderSetBasicInfo");
            MemorySegment color = JxlColorEncoding.allocate(arena);
            JxlColorEncodingSetToSRGB(color, JXL_FALSE());
            check(JxlEncoderSetColorEncoding(enc, color) == JXL_ENC_SUCCESS(), "JxlEncoderSetColorEncoding");
            MemorySegment settings = JxlEncoderFrameSettingsCreate(enc, MemorySegment.NULL);
            check(JxlEncoderSetFrameLossless(settings, JXL_TRUE()) == JXL_ENC_SUCCESS(), "JxlEncoderSetFrameLossless");
            MemorySegment pixels = arena.allocateFrom(ValueLayout.JAVA_BYTE, rgba);
            check(JxlEncoderAddImageFrame(settings, format, pixels, pixels.byteSize()) == JXL_ENC_SUCCESS(),
                    "JxlEncoderAddImageFrame");
            JxlEncoderCloseInput(enc);
            // One 1 MiB buffer must hold the whole stream, because check accepts only success from
            // a single ProcessOutput call.
            MemorySegment out = arena.allocate(1 << 20);
            // The encoder advances the pointer stored in nextOut and lowers availOut by each byte
            // it writes.
            MemorySegment nextOut = arena.allocateFrom(ValueLayout.ADDRESS, out);
            MemorySegment availOut = arena.allocateFrom(ValueLayout.JAVA_LONG, out.byteSize());
            check(JxlEncoderProcessOutput(enc, nextOut, availOut) == JXL_ENC_SUCCESS(), "JxlEncoderProcessOutput");
            // Bytes written are the buffer size minus what is still available; for example,
            // 1048576 - 1047000 leaves 1576 bytes.
            byte[] jxl = out.asSlice(0, out.byteSize() - availOut.get(ValueLayout.JAVA_LONG, 0)).toArray(ValueLayout.JAVA_BYTE);
            JxlEncoderDestroy(enc);
            Path file = Path.of(args.length > 0 ? args[0] : "roundtrip.jxl");
            Files.write(file, jxl);

            // decode
            MemorySegment data = arena.allocateFrom(ValueLayout.JAVA_BYTE, Files.readAllBytes(file));
            int signature = JxlSignatureCheck(data, data.byteSize());
            // Both a bare codestream and the container format are accepted.
            check(signature == JXL_SIG_CONTAINER() || signature == JXL_SIG_CODESTREAM(), "JxlSignatureCheck");
            MemorySegment dec = JxlDecoderCreate(MemorySegment.NULL);
            JxlDecoderSubscribeEvents(dec, JXL_DEC_BASIC_INFO() | JXL_DEC_FULL_IMAGE());
            JxlDecoderSetInput(dec, data, data.byteSize());
            // All input is present and closed, so any status other than the three handled below,
            // including a request for more input, fails check.
            JxlDecoderCloseInput(dec);
            MemorySegment decoded = MemorySegment.NULL;
            for (int status; (status = JxlDecoderProcessInput(dec)) != JXL_DEC_SUCCESS(); ) {
                if (status == JXL_DEC_BASIC_INFO()) {
                    // Overwrites the encoder's info struct with the decoded values that are
                    // printed below.
                    JxlDecoderGetBasicInfo(dec, info);
                }
                else if (status == JXL_DEC_NEED_IMAGE_OUT_BUFFER()) {
                    MemorySegment size = arena.allocate(ValueLayout.JAVA_LONG);
                    JxlDecoderImageOutBufferSize(dec, format, size);
                    // The decoder reports the size for this format and the decoded dimensions, and
                    // the buffer is sized to match exactly.
                    decoded = arena.allocate(size.get(ValueLayout.JAVA_LONG, 0));
                    JxlDecoderSetImageOutBuffer(dec, format, decoded, decoded.byteSize());
                }
                else {
                    check(status == JXL_DEC_FULL_IMAGE(), "JxlDecoderProcessInput returned " + status);
                }
            }
            JxlDecoderDestroy(dec);
            boolean same = Arrays.equals(rgba, decoded.toArray(ValueLayout.JAVA_BYTE));
            System.out.printf("%s: %dx%d, %d bytes of RGBA, %d bytes of JPEG XL, decoded %dx%d, lossless round trip %s%n",
                    file, width, height, rgba.length, jxl.length, JxlBasicInfo.xsize(info), JxlBasicInfo.ysize(info),
                    same ? "matches" : "DIFFERS");
            if (!same) {
                // A nonzero exit status lets scripts detect a mismatch.
                System.exit(1);
            }
        }
    }

    /**
     * Turns a failed libjxl status into an exception that names the call.
     */
    static void check(boolean ok, String call) {
        if (!ok) {
            throw new IllegalStateException(call + " failed");
        }
    }
}
