// Part of the replacement of the app's backend for the tests and the start (see GaloreBackend):
// pictures. The seed's photos have no files, so the server draws each one as a small PNG (a
// colour of its own with a lighter frame) in the size its URL asks for; uploaded avatars are
// served as they were sent.
package com.renlebex.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class Media {

    private Media() {
    }

    static boolean isPng(byte[] data) {
        return data.length > 8 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
    }

    static boolean isJpeg(byte[] data) {
        return data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
    }

    static boolean isImage(byte[] data) {
        return isPng(data) || isJpeg(data) || (data.length > 6 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F')
                || (data.length > 12 && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P');
    }

    static String contentType(byte[] data) {
        if (isPng(data)) return "image/png";
        if (isJpeg(data)) return "image/jpeg";
        if (data.length > 3 && data[0] == 'G') return "image/gif";
        return "image/webp";
    }

    /** A width x height RGB PNG in a colour taken from the seed. */
    static byte[] png(int width, int height, int seed) {
        int r = 80 + Math.floorMod(seed * 37, 150), g = 80 + Math.floorMod(seed * 91, 150), b = 80 + Math.floorMod(seed * 53, 150);
        int frame = Math.max(1, Math.min(width, height) / 20);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(Deflater.BEST_SPEED))) {
            byte[] row = new byte[1 + width * 3];
            for (int y = 0; y < height; y++) {
                row[0] = 0; // no filter
                for (int x = 0; x < width; x++) {
                    boolean edge = x < frame || y < frame || x >= width - frame || y >= height - frame;
                    row[1 + x * 3] = (byte) (edge ? Math.min(255, r + 60) : r);
                    row[2 + x * 3] = (byte) (edge ? Math.min(255, g + 60) : g);
                    row[3 + x * 3] = (byte) (edge ? Math.min(255, b + 60) : b);
                }
                z.write(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DataOutputStream d = new DataOutputStream(out)) {
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, deflate, no filter, no interlace
            chunk(d, "IHDR", header.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
