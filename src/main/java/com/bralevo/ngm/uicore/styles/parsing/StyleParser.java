/*
 * Splits style text into "key: value" declarations and applies each to the given Style through one
 * switch on the lower-cased key. Keyword properties (display, white-space, text-align) pass the
 * style's current value as the default, so an unrecognised word leaves that property as it was.
 * The "font" shorthand goes through parseFont, and numeric weights go through isBoldWeight. Sub
 * and superscript offsets and the "smaller" size share the immutable constants below, so parsing
 * never builds new values for them.
 */
package com.bralevo.ngm.uicore.styles.parsing;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Border;
import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitInsets;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.styles.Style;
import com.bralevo.ngm.uicore.styles.properties.DebugLayout;
import com.bralevo.ngm.uicore.styles.properties.DisplayMode;
import com.bralevo.ngm.uicore.styles.properties.Spacing;
import com.bralevo.ui.WebColor;

/**
 * Reads CSS declarations ("font-size: 2em; color: #f00") into a {@link Style}. Unknown
 * properties are ignored, as a browser does.
 */
public class StyleParser {

    /** The size of sub- and superscript text: the CSS "smaller" step. */
    public static final UnitValue FONTSIZE_SMALLER = new UnitValue.Immutable(new UnitValue(0.83f, Unit.EM));
    /** The baseline shift of subscript text. */
    public static final UnitValue VPOS_SUB = new UnitValue.Immutable(new UnitValue(0.3f, Unit.EM));
    /** The baseline shift of superscript text. */
    public static final UnitValue VPOS_SUP = new UnitValue.Immutable(new UnitValue(-0.4f, Unit.EM));

    /**
     * A null string does nothing. Each piece is cut at its first colon, so a value may hold
     * colons. A piece with no colon, or an empty key, is skipped: in "font-size: 2em; color:
     * #f00;" the empty piece after the last semicolon is dropped.
     */
    public void parse(Style style, String css) {
        if (css == null) return;
        for (String decl : css.split(";")) {
            int colon = decl.indexOf(':');
            if (colon > 0) {
                // The key is lower-cased with Locale.ROOT so matching does not depend on the
                // platform locale. The value keeps its case.
                parseProperty(style, decl.substring(0, colon).trim().toLowerCase(java.util.Locale.ROOT), decl.substring(colon + 1).trim());
            }
        }
    }

    public void parseProperty(Style style, String key, String value) {
        // Rejecting empty values here keeps the charAt(0) check for font-weight below from
        // throwing.
        if (value == null || value.isEmpty()) return;
        switch (key) {
            case "display":
                style.setDisplayMode(DisplayMode.parse(value, style.displayMode()));
                break;
            case "white-space":
            // Both names set the same white-space mode.
            case "spacing":
                style.setSpacing(Spacing.parse(value, style.spacing()));
                break;
            case "font-family":
                style.setTextFont(value);
                break;
            case "font-size":
                style.setTextSize("smaller".equals(value) ? FONTSIZE_SMALLER : UnitValue.parse(value, Unit.PX));
                break;
            case "font-weight":
                // Any other word, such as "normal" or "lighter", clears bold rather than leaving
                // it unchanged. For example, "700" gives true, "400" gives false, and "5x" gives
                // false.
                style.setTextBold("bold".equals(value) || "bolder".equals(value) || Character.isDigit(value.charAt(0)) && isBoldWeight(value));
                break;
            case "font-style":
                // Any other value, including "normal", clears italic.
                style.setTextItalic("italic".equals(value) || "oblique".equals(value));
                break;
            case "font":
                parseFont(style, value);
                break;
            case "color":
                style.setTextColor(WebColor.parse(value));
                break;
            case "text-align":
                style.setHPos(HPos.parse(value, style.hPos()));
                break;
            case "text-decoration":
                // These are substring tests, so "underline line-through" sets both. "none" clears
                // nothing that an earlier declaration set.
                if (value.contains("underline")) style.setTextUnderline(null, -1);
                if (value.contains("line-through")) style.setTextLinethrough(null, -1);
                break;
            case "vertical-align":
                if ("sub".equals(value)) style.setVPosOffset(VPOS_SUB);
                else if ("super".equals(value)) style.setVPosOffset(VPOS_SUP);
                else style.setVPosOffset(UnitValue.parse(value, Unit.PX));
                break;
            case "margin":
                style.setMargin(new UnitInsets(value));
                break;
            case "padding":
                style.setPadding(new UnitInsets(value));
                break;
            case "background":
            case "background-color":
                // Both names build a Background from the whole value text.
                style.setBackground(new Background(value));
                break;
            case "border":
                style.setBorder(new Border(value));
                break;
            case "debug-layout":
                style.setDebugLayout(DebugLayout.parse(value));
                break;
            case "format":
                style.setTextFormatId(value);
                break;
            // Unknown properties fall through without error.
            default:
                break;
        }
    }

    /** True when a numeric font weight is 600 or heavier. */
    private static boolean isBoldWeight(String value) {
        try {
            // parseFloat also accepts forms like "650.5" or "1e3". 600 counts as bold and 599 does
            // not.
            return Float.parseFloat(value) >= 600;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The CSS "font" shorthand: [style] [weight] size family, e.g. "bold 13px Arial". */
    protected void parseFont(Style style, String value) {
        // For "italic bold 13px Times New Roman": italic and bold are set, 13px becomes the size,
        // and the remaining tokens are rejoined with single spaces as the family. Other words
        // before the size, such as "oblique", are ignored.
        String[] parts = value.trim().split("\\s+");
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if ("bold".equals(p)) {
                style.setTextBold(true);
            } else if ("italic".equals(p)) {
                style.setTextItalic(true);
            } else if (!p.isEmpty() && (Character.isDigit(p.charAt(0)) || p.charAt(0) == '.')) {
                style.setTextSize(UnitValue.parse(p, Unit.PX));
                // A size given as the last token leaves the font family unchanged.
                if (i + 1 < parts.length) {
                    StringBuilder family = new StringBuilder();
                    for (int j = i + 1; j < parts.length; j++) {
                        if (family.length() > 0) family.append(' ');
                        family.append(parts[j]);
                    }
                    style.setTextFont(family.toString());
                }
                // Parsing stops at the first size token; anything after it is treated as family,
                // never as another size.
                return;
            }
        }
    }
}
