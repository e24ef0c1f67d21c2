/*
 * Text services that create fonts and layouts without measuring anything. createFont wraps the
 * given name, style and size in a StubFont bound to the stored Graphics. Both layoutText methods
 * build a StubTextLayout with null bounds; the consumer form hands it over synchronously and
 * ignores the wrap. Font registration does nothing and never calls onLoad.
 */
package com.bralevo.ngm.uicore.platform.stub.graphics;

import playn.core.AbstractFont;
import playn.core.AbstractTextLayout;
import playn.core.Consumer;
import playn.core.Font;
import playn.core.Graphics;
import playn.core.TextFormat;
import playn.core.TextLayout;
import playn.core.TextManager;
import playn.core.TextWrap;
import playn.core.util.Callback;

import pythagoras.f.Rectangle;

public class TextManagerStub implements TextManager {

    /**
     * Kept only to pass to each StubFont that createFont builds.
     */
    private Graphics graphics;

    public TextManagerStub(Graphics graphics) {
        this.graphics = graphics;
    }

    @Override
    public Font createFont(String name, Font.Style style, float size) {
        return new StubFont(graphics, name, style, size);
    }

    @Override
    public void registerFont(String family, String url, Callback<String> onLoad) {
        
    }

    @Override
    public void registerFont(Callback<String> onLoad, String family, Font.Style style, String... urls) {
        
    }

    @Override
    public TextLayout layoutText(String text, TextFormat format) {
        // Null bounds are passed to AbstractTextLayout; the line metrics come from StubTextLayout.
        return new StubTextLayout(text, format, null);
    }

    @Override
    public void layoutText(Consumer<TextLayout> consumer, String text, TextFormat format, TextWrap wrap) {
        // The consumer is called before this method returns, and the TextWrap argument is not
        // used.
        consumer.consume(new StubTextLayout(text, format, null));
    }

    
    /**
     * Line metrics are fixed: ascent 1, descent 0 and leading 0, so each line has a total height
     * of 1 whatever the format or font size.
     */
    static class StubTextLayout extends AbstractTextLayout {

        protected StubTextLayout(String text, TextFormat format, Rectangle bounds) {
            super(text, format, bounds);
        }

        @Override
        public float ascent() {
            return 1;
        }

        @Override
        public float descent() {
            return 0;
        }

        @Override
        public float leading() {
            return 0;
        }
    
    }
    
    static class StubFont extends AbstractFont {
        protected StubFont(Graphics graphics, String name, Style style, float size) {
            super(graphics, name, style, size);
        }

        /**
         * Every string measures 0 wide, for example "Hello" at any size, with or without
         * antialiasing.
         */
        @Override
        public float measureText(String text, boolean antialiased) {
            return 0;
        }
    }
}
