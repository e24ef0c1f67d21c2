/*
 * Loads a line-based font descriptor into a UserFont: each non-blank line is a command word
 * followed by key=value pairs. parse fills the shared DataVisitor with a line's pairs, then
 * dispatches on the command to set size, style and line height, register page images, add glyphs
 * or attach kerning. Page lines must precede the char lines that use them, since a glyph only gets
 * an image if its page id is already registered.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.FontStyle;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.ImageResource;
import com.bralevo.utils.Visitor;

import java.util.HashMap;
import java.util.Map;

public class FNTLoader {

    UserFont font;
    /**
     * Reused for every line; parsePairs clears it first, so keys from an earlier line never leak
     * into the next.
     */
    DataVisitor dv = new DataVisitor();
    Map<String, ImageResource> texMap = new HashMap<>();

    /**
     * The font must be set before parsing because each command handler writes into it.
     */
    public void configure(String fnt, UserFont font) {
        this.font = font;
        parse(fnt);
    }

    public void parse(String result) {
        String[] lines = result.split("\n");
        for (String rawLine : lines) {
            String line = rawLine.trim();
            if (!line.isEmpty()) {
                // Splits at the first space only: "char id=65 x=10" gives command char and data
                // "id=65 x=10".
                String[] chunks = line.split(" ", 2);
                String cmd = chunks[0];
                String data = chunks[1];
                parsePairs(data, dv);
                if (cmd.equals("info")) parseInfo(dv);
                if (cmd.equals("common")) parseCommon(dv);
                if (cmd.equals("page")) parsePage(dv);
                if (cmd.equals("char")) {
                    UserFont.Glyph g = parseGlyph(dv);
                    font.addGlyph(g);
                }
                if (cmd.equals("kerning")) parseKerning(dv);
            }
        }
    }

    private void parseInfo(DataVisitor dv) {
        font.setSize(dv.getInt("size"));
        boolean bold = false;
        // Only the value 1 counts as set, and a missing flag reads as 0; bold=1 italic=1 gives
        // BOLD_ITALIC.
        if (dv.getInt("bold") == 1) bold = true;
        boolean italic = false;
        if (dv.getInt("italic") == 1) italic = true;
        FontStyle style = FontStyle.PLAIN;
        if (bold && italic) style = FontStyle.BOLD_ITALIC;
        else if (bold) style = FontStyle.BOLD;
        else if (italic) style = FontStyle.ITALIC;
        font.setStyle(style);
    }

    private void parseCommon(DataVisitor dv) {
        font.setLineHeight(dv.getInt("lineHeight"));
    }

    private void parsePage(DataVisitor dv) {
        String id = dv.getString("id");
        String url = dv.getString("file");
        String img = dv.getString("image");
        // A non-empty file value wins and becomes a new ImageResource; otherwise the image value
        // is resolved through Resources.
        if (url != null && !url.isEmpty()) {
            // Quotes survive parsePairs, so one character is cut from each end: a quoted a b.png
            // becomes a b.png.
            if (url.startsWith("\"")) url = url.substring(1, url.length() - 1);
            ImageResource image = new ImageResource(url);
            texMap.put(id, image);
        } else if (img != null) {
            if (img.startsWith("\"")) img = img.substring(1, img.length() - 1);
            texMap.put(id, Resources.image(img));
        }
    }

    private UserFont.Glyph parseGlyph(DataVisitor dv) {
        UserFont.Glyph glyph = new UserFont.Glyph(dv.getInt("id"));
        glyph.setAdvance(dv.getInt("xadvance"));
        glyph.setOffset(dv.getInt("xoffset"),
                dv.getInt("yoffset"));
        glyph.setPos(dv.getInt("x"),
                dv.getInt("y"));
        glyph.setSize(dv.getInt("width"),
                dv.getInt("height"));
        // Matched as a string against the ids parsePage stored; with no such page the glyph gets
        // no source.
        ImageResource img = texMap.get(dv.getString("page"));
        if (img != null) {
            glyph.setSource(img);
        }
        return glyph;
    }

    private void parseKerning(DataVisitor dv) {
        int charA = dv.getInt("first");
        int charB = dv.getInt("second");
        int ofs = dv.getInt("amount");
        UserFont.Glyph glyph = font.getGlyph(charA);
        // Kerning lives on the first character's glyph, keyed by the second character code.
        if (glyph.getCharCode() == charA) {
            glyph.setKerning(charB, ofs);
        }
    }

    /**
     * Splits on single spaces outside double quotes. Two spaces in a row give an empty token, stored under key "". A key
     * without a value is stored with the value "".
     */
    private void parsePairs(String pairs, DataVisitor visitor) {
        visitor.reset();
        // A space splits only when an even number of quotes follows it, so file="a b.png" id=0
        // gives two pairs.
        String[] rawPairs = pairs.split(" (?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        for (String s : rawPairs) {
            String[] kv = s.split("=");
            if (kv.length == 1) {
                // key without a value
                visitor.visit(new String[]{kv[0].trim(), ""});
            } else {
                kv[0] = kv[0].trim();
                kv[1] = kv[1].trim();
                visitor.visit(kv);
            }
        }
    }

    private static class DataVisitor implements Visitor<String[]> {

        Map<String, String> vals = new HashMap<>();

        public void reset() {
            vals.clear();
        }

        public Visitor.Result visit(String[] item) {
            vals.put(item[0].trim(), item[1].trim());
            return Visitor.Result.CONTINUE;
        }

        public String getString(String key) {
            return (vals.containsKey(key) ? vals.get(key) : "");
        }

        public int getInt(String key) {
            // A missing key gives 0; a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            return (vals.containsKey(key) ? Integer.parseInt(vals.get(key)) : 0);
        }
    }
}
