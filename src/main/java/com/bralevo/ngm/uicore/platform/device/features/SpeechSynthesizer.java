/*
 * Base speech feature: it is unsupported and speak does nothing, so platform subclasses override
 * both. A Phrase carries the text and defaults to language en-US, rate 1, pitch 1 and voice 0.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.platform.device.Feature;

public class SpeechSynthesizer extends Feature {
    @Override
    public String getTitle() {
        return "Speech synthesizer";
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    public void speak(Phrase phrase) {
    }

    public static class Phrase {
        /**
         * Every constructor overwrites this empty default, so the text is whatever was passed,
         * null included.
         */
        private String text = "";
        private String lang = "en-US";
        private float rate = 1;
        private float pitch = 1;
        private int voice = 0;

        public Phrase(String text) {
            this.text = text;
        }

        public Phrase(String text, String lang) {
            this(text);
            this.lang = lang;
        }

        public String getText() {
            return text;
        }

        public String getLang() {
            return lang;
        }

        public float getRate() {
            return rate;
        }

        public float getPitch() {
            return pitch;
        }

        public int getVoice() {
            return voice;
        }
    }
}
