/*
 * Builds a Path from whitespace-separated command tokens, each a letter followed by
 * comma-separated numbers, as in "M0,0 l10,0 v5 Z". Command matches each token's letter and calls
 * moveTo, lineTo, quadTo, cubicTo or close on the given path. The current point is kept in the
 * static xc and yc, which relative commands and H/V read and every command except Z rewrites. Each
 * parse resets that point before reading its first token.
 */
package com.bralevo.ngm.uicore.graphic.svg;

import com.bralevo.ngm.uicore.graphic.shapes.Path;
import com.bralevo.utils.log.Logger;

@Deprecated
final class ShapeParser {

    /**
     * The current point lives in static fields that every parse shares. Absolute and relative
     * commands update it.
     */
    private static float xc,  yc;

    public static Path parse(String svg, Path path) {

        // Without this reset, a relative first command would start from the end point of the
        // previous parse.
        xc = yc = 0;

        if (path == null) {
            throw new IllegalArgumentException("Path prototype is null");
        }
        if (svg == null || svg.isEmpty()) {
            throw new IllegalArgumentException("Can't parse null or empty path");
        }
        // Because tokens split on whitespace, a letter written apart from its numbers, as in "L
        // 10,20", fails: the "L" token yields only one zero argument, so c[1] is out of range.
        // Leading whitespace gives an empty first token, which also fails.
        for (String cmd : svg.split("\\s+")) {
            Command.parse(path, cmd);
        }

        return path;

    }

    private static boolean isSpaceChar(char c) {
        return c == '\f' || c == '\r' || c == '\016';
    }

    private static void setZero(float x, float y) {
        xc = x;
        yc = y;
    }

    private static void setZero(float[] params) {
        setZero(params[0], params[1]);
    }

    /**
     * The array is sized to every comma piece, but empty pieces are skipped, so trailing slots
     * stay 0. For "L10,,20" the pieces are "10", "" and "20", giving [10, 20, 0]. A piece that
     * fails to parse logs a warning and leaves 0 in its slot.
     */
    private static float[] parseArgs(String params) {
        String[] args = params.substring(1).split(",");
        float[] data = new float[args.length];
        int i = 0;
        for (String arg : args) {
            if (!arg.isEmpty()) {
                try {
                    data[i] = Float.parseFloat(arg.trim());
                } catch (Exception e) {
                    Logger.warn("Can't parse SVG path command args " + params + "\n" + e.getMessage());
                }
                ++i;
            }
        }
        return data;
    }

    private static enum Command {

        M, m,
        L, l, H, h, V, v,
        Q, q, C, c, Z;

        static void parse(Path p, String cmd) {
            try {
                // The constant is matched by exact name, so case selects absolute or relative. An
                // unknown letter or a short argument array is rethrown as IllegalArgumentException
                // naming the token.
                Command c = Command.valueOf(cmd.trim().substring(0, 1));
                c.execute(p, cmd);
            } catch (Exception e) {
                throw new IllegalArgumentException("Can't parse shape config command: '" + cmd + "'", e);
            }
        }

        // params is a single command token: the command letter followed by comma-separated args
        void execute(Path path, String params) {
            float[] c = parseArgs(params);
            switch (this) {
                case M:
                    path.moveTo(c[0], c[1]);
                    setZero(c);
                    break;
                case L:
                    path.lineTo(c[0], c[1]);
                    setZero(c);
                    break;
                // H keeps the current y and V keeps the current x.
                case H:
                    path.lineTo(c[0], yc);
                    setZero(c[0], yc);
                    break;
                case V:
                    path.lineTo(xc, c[0]);
                    setZero(xc, c[0]);
                    break;
                case Q:
                    path.quadTo(c[0], c[1], c[2], c[3]);
                    setZero(c[2], c[3]);
                    break;
                case C:
                    path.cubicTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    setZero(c[4], c[5]);
                    break;
                // Relative offsets are added to the current point. From (10,5), "l3,4" draws to
                // (13,9), which becomes the new current point.
                case m:
                    path.moveTo(xc + c[0], yc + c[1]);
                    setZero(xc + c[0], yc + c[1]);
                    break;
                case l:
                    path.lineTo(xc + c[0], yc + c[1]);
                    setZero(xc + c[0], yc + c[1]);
                    break;
                case h:
                    path.lineTo(xc + c[0], yc);
                    setZero(xc + c[0], yc);
                    break;
                case v:
                    path.lineTo(xc, yc + c[0]);
                    setZero(xc, yc + c[0]);
                    break;
                case q:
                    path.quadTo(xc + c[0], yc + c[1], xc + c[2], yc + c[3]);
                    setZero(xc + c[2], yc + c[3]);
                    break;
                case c:
                    path.cubicTo(xc + c[0], yc + c[1], xc + c[2], yc + c[3], xc + c[4], yc + c[5]);
                    setZero(xc + c[4], yc + c[5]);
                    break;
                // Z leaves the current point where the last segment ended, so a following relative
                // command is measured from there, not from the subpath start.
                case Z:
                    path.close();
                    break;
            }
        }
    }
}
