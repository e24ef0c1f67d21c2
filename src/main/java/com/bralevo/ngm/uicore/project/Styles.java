package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.styles.parsing.StyleParser;

/**
 * The project's style facilities: the parser that reads CSS-like style text for rich text.
 */
public class Styles {

    private static StyleParser styleParser = new StyleParser();

    public static StyleParser getStyleParser() {
        return styleParser;
    }

    public static void setStyleParser(StyleParser parser) {
        styleParser = parser;
    }
}
