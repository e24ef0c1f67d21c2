/*
 * Adapts a PlayN font to the Font interface, forwarding name, size and text measurement to it.
 * Style is derived once in the constructor from the PlayN style's bold and italic flags, and
 * metrics are wrapped on first request and then reused.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.FontStyle;

class SystemFont implements Font {

    private playn.core.Font real;
    private FontStyle style;
    private FontMetrics metrics;

    public SystemFont(playn.core.Font real) {
        this.real = real;
        this.style = FontStyle.valueOf(real.style().isBold(), real.style().isItalic());
    }

    public String getName() {
        return real.name();
    }

    public FontStyle getStyle() {
        return style;
    }

    public float getSize() {
        return real.size();
    }

    public FontMetrics getMetrics() {
        // Created lazily and cached, so every later call returns the same Metrics wrapper.
        if (metrics == null) {
            metrics = new Metrics(real.getMetrics());
        }
        return metrics;
    }

    public float measureText(String text, boolean antialiased) {
        return real.measureText(text, antialiased);
    }

    static class Metrics implements FontMetrics {
        playn.core.FontMetrics real;

        public Metrics(playn.core.FontMetrics real) {
            this.real = real;
        }

        public float height() {
            return real.height();
        }

        public float ascent() {
            return real.ascent();
        }

        public float descent() {
            return real.descent();
        }

        public float leading() {
            return real.leading();
        }

        /**
         * Maps emWidth and scWidth onto PlayN's emwidth and scwidth.
         */
        public float emWidth() {
            return real.emwidth();
        }

        public float scWidth() {
            return real.scwidth();
        }

        @Override
        public String toString() {
            return "SystemFontMetrics{" + real + '}';
        }
    }

}
