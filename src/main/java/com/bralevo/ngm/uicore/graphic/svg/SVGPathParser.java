/*
 * Parses SVG path data in one pass. The read position and the pen state (current point, sub-path
 * start, last control point and last command) live in fields, so each instance serves a single
 * parse. run finds command letters and repeats the current command while numbers follow. command
 * reads arguments through num and flag, emits segments on the Path, and updates the pen state.
 * Malformed input raises IllegalArgumentException, and segments added before the error stay in the
 * path.
 */
package com.bralevo.ngm.uicore.graphic.svg;

import com.bralevo.ngm.uicore.graphic.shapes.Path;

/**
 * Reads SVG path data ("M10 20 L30,40 q5-5 10 0 Z") into a {@link Path}: every command of the
 * SVG syntax, absolute (upper case) and relative (lower case), with numbers separated by spaces,
 * commas or signs, and repeated argument groups after one command letter. Arcs are drawn as cubic
 * curves. It takes the place of the older {@link ShapeParser}.
 */
public final class SVGPathParser {

    private final String s;
    private int pos;
    private float cx, cy;       // current point
    private float sx, sy;       // start of the current sub-path
    private float lcx, lcy;     // last control point (for S and T)
    /**
     * The previous command letter, with its case kept, which S and T test before reflecting a
     * control point; it is zero before the first command.
     */
    private char lastCmd;

    private SVGPathParser(String s) {
        this.s = s;
    }

    /**
     * Adds the path data to the path and returns it.
     *
     * @throws IllegalArgumentException when the path is null, the data empty, or the data malformed
     */
    public static Path parse(String data, Path path) {
        if (path == null) {
            throw new IllegalArgumentException("Path prototype is null");
        }
        if (data == null || data.trim().isEmpty()) {
            throw new IllegalArgumentException("Can't parse null or empty path");
        }
        new SVGPathParser(data).run(path);
        return path;
    }

    private void run(Path p) {
        char cmd = 0;
        skipSeparators();
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (Character.isLetter(c)) {
                cmd = c;
                pos++;
            } else if (cmd == 0) {
                throw new IllegalArgumentException("SVG path must start with a command: " + s);
            } else if (cmd == 'Z' || cmd == 'z') {
                throw new IllegalArgumentException("Unexpected number after close-path in " + s);
            } else if (cmd == 'M') {
                // Extra pairs after M become L, and after m become l, so "M0 0 10 10" draws a line
                // from (0,0) to (10,10) instead of moving twice.
                cmd = 'L'; // further pairs after a moveto are linetos
            } else if (cmd == 'm') {
                cmd = 'l';
            }
            command(p, cmd);
            skipSeparators();
        }
    }

    private void command(Path p, char cmd) {
        boolean rel = Character.isLowerCase(cmd);
        // Relative commands add their numbers to the current point as it was before this command:
        // with the pen at (10,20), "l5 5" goes to (15,25).
        float ox = rel ? cx : 0, oy = rel ? cy : 0;
        switch (Character.toUpperCase(cmd)) {
            case 'M':
                cx = ox + num();
                cy = oy + num();
                sx = cx;
                sy = cy;
                p.moveTo(cx, cy);
                lcx = cx;
                lcy = cy;
                break;
            case 'L':
                cx = ox + num();
                cy = oy + num();
                p.lineTo(cx, cy);
                lcx = cx;
                lcy = cy;
                break;
            case 'H':
                cx = ox + num();
                p.lineTo(cx, cy);
                lcx = cx;
                lcy = cy;
                break;
            case 'V':
                cy = oy + num();
                p.lineTo(cx, cy);
                lcx = cx;
                lcy = cy;
                break;
            case 'C': {
                float x1 = ox + num(), y1 = oy + num(), x2 = ox + num(), y2 = oy + num();
                float x = ox + num(), y = oy + num();
                p.cubicTo(x1, y1, x2, y2, x, y);
                lcx = x2;
                lcy = y2;
                cx = x;
                cy = y;
                break;
            }
            case 'S': {
                boolean smooth = "CcSs".indexOf(lastCmd) >= 0;
                // After C or S, the first control point is the previous second control point
                // mirrored through the current point: pen (10,10) with last control (5,10) gives
                // (15,10). After any other command it is the current point.
                float x1 = smooth ? 2 * cx - lcx : cx, y1 = smooth ? 2 * cy - lcy : cy;
                float x2 = ox + num(), y2 = oy + num(), x = ox + num(), y = oy + num();
                p.cubicTo(x1, y1, x2, y2, x, y);
                lcx = x2;
                lcy = y2;
                cx = x;
                cy = y;
                break;
            }
            case 'Q': {
                float x1 = ox + num(), y1 = oy + num(), x = ox + num(), y = oy + num();
                p.quadTo(x1, y1, x, y);
                lcx = x1;
                lcy = y1;
                cx = x;
                cy = y;
                break;
            }
            case 'T': {
                boolean smooth = "QqTt".indexOf(lastCmd) >= 0;
                float x1 = smooth ? 2 * cx - lcx : cx, y1 = smooth ? 2 * cy - lcy : cy;
                float x = ox + num(), y = oy + num();
                p.quadTo(x1, y1, x, y);
                // The computed control point is stored, so a chain of T commands keeps reflecting.
                lcx = x1;
                lcy = y1;
                cx = x;
                cy = y;
                break;
            }
            case 'A': {
                // Radii and the angle in degrees are never offset for relative arcs; only the end
                // point is.
                float rx = Math.abs(num()), ry = Math.abs(num()), angle = num();
                // Flags are read as single characters, so "a5 5 0 1110 10" reads large 1, sweep 1,
                // then x 10.
                boolean large = flag(), sweep = flag();
                float x = ox + num(), y = oy + num();
                arc(p, cx, cy, rx, ry, angle, large, sweep, x, y);
                cx = x;
                cy = y;
                lcx = cx;
                lcy = cy;
                break;
            }
            case 'Z':
                p.close();
                // Closing returns the pen to the sub-path start, so relative commands after Z are
                // measured from the last M point.
                cx = sx;
                cy = sy;
                lcx = cx;
                lcy = cy;
                break;
            default:
                throw new IllegalArgumentException("Unknown SVG path command '" + cmd + "' in " + s);
        }
        lastCmd = cmd;
    }

    /** An elliptical arc (SVG endpoint form) as cubic curves of at most a quarter turn each. */
    private static void arc(Path p, float x0, float y0, float rx, float ry, float angleDeg,
                            boolean large, boolean sweep, float x, float y) {
        // A zero radius gives a straight line, and an end equal to the start gives a zero-length
        // line.
        if (rx == 0 || ry == 0 || (x0 == x && y0 == y)) {
            p.lineTo(x, y);
            return;
        }
        double phi = Math.toRadians(angleDeg % 360);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        // Converting from endpoint to center form starts by moving the start point into a frame
        // centred on the chord midpoint and rotated by minus the ellipse angle.
        double dx = (x0 - x) / 2.0, dy = (y0 - y) / 2.0;
        double x1 = cos * dx + sin * dy, y1 = -sin * dx + cos * dy;
        double rx2 = rx * rx, ry2 = ry * ry;
        double lambda = x1 * x1 / rx2 + y1 * y1 / ry2;
        // Radii too small to span the chord are scaled up evenly by the square root of lambda: a
        // lambda of 4 doubles both.
        if (lambda > 1) {
            double k = Math.sqrt(lambda);
            rx *= k;
            ry *= k;
            rx2 = rx * rx;
            ry2 = ry * ry;
        }
        double num = rx2 * ry2 - rx2 * y1 * y1 - ry2 * x1 * x1;
        double den = rx2 * y1 * y1 + ry2 * x1 * x1;
        // The flags choose which side of the chord the center lies on. Math.max clamps rounding
        // below zero after the radii have just been scaled to fit.
        double co = Math.sqrt(Math.max(0, num / den)) * (large == sweep ? -1 : 1);
        double cxp = co * rx * y1 / ry, cyp = -co * ry * x1 / rx;
        double ccx = cos * cxp - sin * cyp + (x0 + x) / 2.0;
        double ccy = sin * cxp + cos * cyp + (y0 + y) / 2.0;
        double t1 = Math.atan2((y1 - cyp) / ry, (x1 - cxp) / rx);
        double t2 = Math.atan2((-y1 - cyp) / ry, (-x1 - cxp) / rx);
        double dt = t2 - t1;
        // The sweep flag fixes the turning direction, so a span of -pi/2 with sweep 1 becomes
        // 3pi/2.
        if (sweep && dt < 0) dt += 2 * Math.PI;
        else if (!sweep && dt > 0) dt -= 2 * Math.PI;
        // Each cubic covers at most a quarter turn, so a 3pi/2 span gives three segments.
        int segs = (int) Math.ceil(Math.abs(dt) / (Math.PI / 2));
        double step = dt / segs;
        // Tangent length for a cubic that approximates a unit-circle arc of the given step; for a
        // quarter turn it is about 0.552.
        double kappa = 4.0 / 3.0 * Math.tan(step / 4);
        double t = t1;
        for (int i = 0; i < segs; i++) {
            double ca = Math.cos(t), sa = Math.sin(t), cb = Math.cos(t + step), sb = Math.sin(t + step);
            double ex1 = ca - kappa * sa, ey1 = sa + kappa * ca;
            double ex2 = cb + kappa * sb, ey2 = sb - kappa * cb;
            // Points are computed on the unit circle, then scaled by the radii, rotated by the
            // ellipse angle, and moved to the center.
            p.cubicTo(
                    (float) (ccx + rx * ex1 * cos - ry * ey1 * sin), (float) (ccy + rx * ex1 * sin + ry * ey1 * cos),
                    (float) (ccx + rx * ex2 * cos - ry * ey2 * sin), (float) (ccy + rx * ex2 * sin + ry * ey2 * cos),
                    (float) (ccx + rx * cb * cos - ry * sb * sin), (float) (ccy + rx * cb * sin + ry * sb * cos));
            t += step;
        }
    }

    private void skipSeparators() {
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (c == ',' || Character.isWhitespace(c)) pos++;
            else break;
        }
    }

    private boolean flag() {
        skipSeparators();
        if (pos >= s.length()) throw new IllegalArgumentException("Missing arc flag in " + s);
        char c = s.charAt(pos++);
        if (c != '0' && c != '1') throw new IllegalArgumentException("Bad arc flag '" + c + "' in " + s);
        return c == '1';
    }

    private float num() {
        skipSeparators();
        int start = pos;
        // Taking a leading sign as part of the number lets "5-5" read as 5 then -5.
        if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) pos++;
        boolean dot = false, digits = false;
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (Character.isDigit(c)) {
                digits = true;
                pos++;
            } else if (c == '.' && !dot) {
                dot = true;
                pos++;
            } else if ((c == 'e' || c == 'E') && digits) {
                pos++;
                if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) pos++;
            } else {
                break;
            }
        }
        if (!digits) {
            throw new IllegalArgumentException("Number expected at " + start + " in " + s);
        }
        // Float.parseFloat rejects leftovers such as "1e" with NumberFormatException, which is
        // itself an IllegalArgumentException.
        return Float.parseFloat(s.substring(start, pos));
    }
}
