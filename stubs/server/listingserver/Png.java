/*
 * Local stand-in for the listings server, written for this project's tests and local start.
 * A tiny PNG encoder for the solid-colour placeholder images it serves (no AWT or ImageIO).
 */
package listingserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {
    private Png() {}

    private static final Map<String, Integer> PAINT = Map.ofEntries(
            Map.entry("black", 0x222222), Map.entry("white", 0xF4F4F4), Map.entry("silver", 0xC4C8CC),
            Map.entry("grey", 0x7D8288), Map.entry("gray", 0x7D8288), Map.entry("blue", 0x1E4FA0),
            Map.entry("red", 0xB3261E), Map.entry("green", 0x2E7D32), Map.entry("orange", 0xE67E22),
            Map.entry("yellow", 0xF2C511), Map.entry("brown", 0x6D4C41), Map.entry("beige", 0xD9C9A8),
            Map.entry("gold", 0xC9A227), Map.entry("bronze", 0xA0703A), Map.entry("purple", 0x6A1B9A));

    /** RGB for a paint colour name; names not in the table get a colour derived from the name. */
    static int paint(String colourName) {
        Integer rgb = colourName == null ? null : PAINT.get(colourName.trim().toLowerCase(Locale.ROOT));
        return rgb != null ? rgb : fromText(String.valueOf(colourName));
    }

    /** "#RRGGBB" to RGB; anything else gets a colour derived from the text. */
    static int hex(String hex, String fallbackText) {
        if (hex != null && hex.matches("#[0-9A-Fa-f]{6}")) return Integer.parseInt(hex.substring(1), 16);
        return fromText(fallbackText);
    }

    /** A mid-tone colour that depends only on the text. */
    static int fromText(String text) {
        int h = text.hashCode() * 0x9E3779B1;
        return (((h >>> 16) & 0x7F) + 0x40) << 16 | (((h >>> 8) & 0x7F) + 0x40) << 8 | ((h & 0x7F) + 0x40);
    }

    /** The colour darkened by the given fraction (0 = unchanged). */
    static int shade(int rgb, double darker) {
        double f = Math.max(0, 1 - darker);
        int r = (int) (((rgb >> 16) & 0xFF) * f), g = (int) (((rgb >> 8) & 0xFF) * f), b = (int) ((rgb & 0xFF) * f);
        return r << 16 | g << 8 | b;
    }

    /** An 8-bit RGB PNG of the given size filled with one colour. */
    static byte[] solid(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0; // filter type: none
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.writeBytes(new byte[] {8, 2, 0, 0, 0}); // bit depth 8, colour type RGB, deflate, no filter, no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
