/*
 * Chooses a shape kind from the start of a string and hands the rest to one shared Parser
 * instance. Text starting with M or m followed by whitespace or a digit goes to SVGPathParser. A
 * "rect " or "ellipse " prefix has its remainder read by Insets.valueOf, and the four values go to
 * the Rectangle or Ellipse constructor. Strings shorter than two characters, or with no matching
 * prefix, return the given default unchanged.
 */
package com.bralevo.ngm.uicore.graphic.svg;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.graphic.shapes.Ellipse;
import com.bralevo.ngm.uicore.graphic.shapes.Path;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;

public class SVG {

    private static Parser parser = new Parser();

    public static Shape parseShape(String str, Shape deflt) {
        // The length guard is needed because isLooksLikePath reads charAt(1) and would throw on a
        // one-character string.
        if (str.length() >= 2) {
            if (isLooksLikePath(str)) {
                deflt = parsePath(str);
            } else if (str.startsWith("rect ")) {
                // Dropping five characters removes "rect " including its space, so "rect" with no
                // trailing space falls through to the default.
                deflt = parseRect(str.substring(5));
            } else if (str.startsWith("ellipse ")) {
                deflt = parseEllipse(str.substring(8));
            }
        }
        return deflt;
    }

    public static Shape parseShape(String str) {
        return parseShape(str, null);
    }

    /**
     * For example "M10" and "m 5" qualify while "Mx" does not; callers must pass at least two
     * characters.
     */
    public static boolean isLooksLikePath(String str) {
        char fc = str.charAt(0);
        char sc = str.charAt(1);
        return (fc == 'M' || fc == 'm') && (sc == ' ' || sc == '\t' || Character.isDigit(sc));
    }

    public static Path parsePath(String str, Path target) {
        return parser.parsePath(str, target);
    }

    public static Path parsePath(String str) {
        return parsePath(str, new Path());
    }

    public static Rectangle parseRect(String str) {
        return parser.parseRect(str);
    }

    public static Ellipse parseEllipse(String str) {
        return parser.parseEllipse(str);
    }


    static class Parser {

        Rectangle parseRect(String data) {
            Insets i = Insets.valueOf(data);
            return new Rectangle(i.top(), i.right(), i.bottom(), i.left());
        }

        Ellipse parseEllipse(String data) {
            Insets i = Insets.valueOf(data);
            return new Ellipse(i.top(), i.right(), i.bottom(), i.left());
        }

        Path parsePath(String data, Path target) {
            return SVGPathParser.parse(data, target);
        }

    }

}
