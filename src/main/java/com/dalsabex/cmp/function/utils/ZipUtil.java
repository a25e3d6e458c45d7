/*
 * Compresses and decompresses byte arrays in two formats: GZIP through the java.util.zip stream
 * classes, and zlib through Deflater and Inflater directly. The two formats differ, so data zipped
 * with one pair must be unzipped with the same pair. All four methods return an empty array for
 * null or empty input. The GZIP methods and unzipWithZlib also print the stack trace and return an
 * empty array when the data cannot be written or parsed, so an empty result does not tell failure
 * from empty data.
 */
package com.dalsabex.cmp.function.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

public class ZipUtil {
    public static byte[] zipWithGzip(byte[] infoBytes) {
        if(infoBytes == null || infoBytes.length == 0)
            return new byte[0];

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(infoBytes);
            // Closing finishes the GZIP stream and writes its trailer before out is read; reading
            // out before close would give incomplete data.
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }

        return out.toByteArray();
    }

    public static byte[] unzipWithGzip(byte[] infoBytes) {
        if(infoBytes == null || infoBytes.length == 0)
            return new byte[0];

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ByteArrayInputStream in = new ByteArrayInputStream(infoBytes);

        try {
            final byte[] buffer = new byte[256];
            int n;
            try (GZIPInputStream gzip = new GZIPInputStream(in)) {
                // read returns -1 at the end of the stream and copies at most 256 bytes per pass;
                // try-with-resources closes the GZIP stream even when read throws.
                while ((n = gzip.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }

        return out.toByteArray();
    }

    public static byte[] zipWithZlib(byte[] infoBytes) {
        if(infoBytes == null || infoBytes.length == 0)
            return new byte[0];

        // 输出缓冲区按原长度两倍加余量分配
        final int prefix = 10;
        // Math.ceil(n + 0.25F) is n + 1 for a whole n, so the size is 2n + 11; for example, 100
        // input bytes give a 211-byte buffer.
        int outputLength = infoBytes.length + prefix + (int) Math.ceil(infoBytes.length + 0.25F);
        final byte[] output = new byte[outputLength];

        final Deflater compresser = new Deflater();
        compresser.setInput(infoBytes);
        compresser.finish();
        // deflate runs once and returns how many bytes it wrote, and copyOf trims the buffer to
        // exactly that length.
        outputLength = compresser.deflate(output);
        // end() releases the Deflater's native memory, which is not freed until then.
        compresser.end();

        return Arrays.copyOf(output, outputLength);
    }

    public static byte[] unzipWithZlib(byte[] infoBytes) {
        if(infoBytes == null || infoBytes.length == 0)
            return new byte[0];

        // 解压缓冲区按输入长度的20倍分配
        final int bufferFactor = 20;
        // For example, 50 input bytes give a 1000-byte buffer. inflate() is called repeatedly
        // until the stream ends.
        final byte[] output = new byte[infoBytes.length * bufferFactor];

        final Inflater uncompresser = new Inflater();
        uncompresser.setInput(infoBytes);

        int outputLength;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            while (!uncompresser.finished()) {
                outputLength = uncompresser.inflate(output);
                // When inflate produces nothing and the Inflater needs more input or a preset
                // dictionary, the loop stops and returns what was inflated so far. For a truncated
                // stream, for example, it returns the partial output instead of spinning forever.
                if (outputLength == 0 && (uncompresser.needsInput() || uncompresser.needsDictionary()))
                    break;
                out.write(output, 0, outputLength);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            // In finally, so the Inflater's native memory is released on both the normal and the
            // DataFormatException path.
            uncompresser.end();
        }

        return out.toByteArray();
    }
}
