package com.bralevo.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * STAND-IN backend, not product code: the images the configs name and this stand-in has no file
 * of, made on request as plain placeholders of one solid shape. A game's images (under
 * "games/ID/": its icons, screenshots) fill their whole size in the game's own colour (from its
 * id), an icon sized by its name's "_WxH" (10x10: 200x200 pixels); a promotion's picture fills its
 * size in a colour of its name; a check box ("checkbox" in its name) is a square, filled green when
 * "_selected" (ticked), else a grey frame (empty); other art (the lobby's buttons) is a disc in a
 * colour of its own name.
 */
final class Placeholders {
    private static final Pattern GAME = Pattern.compile("games/+([^/]+)/");
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.png$");
    /** Mid-dark colours that white and black text both read on. */
    private static final int[] COLOURS = {0xC62828, 0xAD1457, 0x6A1B9A, 0x4527A0, 0x283593, 0x1565C0,
            0x00838F, 0x2E7D32, 0x9E9D24, 0xEF6C00, 0x4E342E};

    private Placeholders() {}

    static byte[] png(String path) throws IOException {
        Matcher game = GAME.matcher(path);
        boolean isGame = game.find();
        boolean isPicture = isGame || path.contains("/promotion"); // a promotion's picture fills its place as a game's
        String owner = isGame ? game.group(1) : path.substring(path.lastIndexOf('/') + 1);
        int w = 48, h = 48;
        Matcher size = SIZE.matcher(path);
        if (isGame && size.find()) {
            w = 20 * Integer.parseInt(size.group(1));
            h = 20 * Integer.parseInt(size.group(2));
        } else if (isPicture) {
            w = 320;
            h = 180;
        }
        CRC32 crc = new CRC32();
        crc.update(owner.getBytes(StandardCharsets.UTF_8));
        int rgb = COLOURS[(int) (crc.getValue() % COLOURS.length)];
        boolean box = !isGame && owner.contains("checkbox"), ticked = box && owner.contains("_selected");
        if (box) rgb = ticked ? 0x2E7D32 : 0x757575;
        // rows of RGBA pixels, each row after its filter byte (0: none)
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        float r = Math.min(w, h) / 2f;
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                float dx = x + 0.5f - w / 2f, dy = y + 0.5f - h / 2f;
                boolean in = isPicture || dx * dx + dy * dy <= r * r;
                if (box) in = ticked || Math.max(Math.abs(dx), Math.abs(dy)) > r - 5;
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
                raw.write(in ? 0xff : 0);
            }
        }
        return encode(w, h, raw);
    }

    /**
     * A card code of the text (the QR code service's): 16x16 black or white squares of 10 pixels, the bits
     * of the text's SHA-256, in a white margin of two squares.
     */
    static byte[] code(String text) throws IOException {
        byte[] bits;
        try {
            bits = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        int side = 200;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < side; y++) {
            raw.write(0);
            for (int x = 0; x < side; x++) {
                int mx = x / 10 - 2, my = y / 10 - 2, i = my * 16 + mx;
                boolean dark = mx >= 0 && mx < 16 && my >= 0 && my < 16 && (bits[i / 8] >> (7 - i % 8) & 1) == 1;
                int v = dark ? 0 : 0xff;
                raw.write(v);
                raw.write(v);
                raw.write(v);
                raw.write(0xff);
            }
        }
        return encode(side, side, raw);
    }

    /** A PNG of RGBA rows, each after its filter byte. */
    private static byte[] encode(int w, int h, ByteArrayOutputStream raw) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, w);
        writeInt(header, h);
        header.write(new byte[]{8, 6, 0, 0, 0}); // 8 bits a channel, RGBA
        chunk(out, "IHDR", header.toByteArray());
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(data)) {
            raw.writeTo(z);
        }
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xff);
        out.write(v >>> 8 & 0xff);
        out.write(v & 0xff);
    }
}
