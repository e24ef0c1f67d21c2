/*
 * Speaks phrases through an Android TextToSpeech engine, flushing queued speech for each new
 * phrase. Only the phrase text is passed, not its language, rate or pitch.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import android.speech.tts.TextToSpeech;

public class AndroidSpeechSynthesizer extends SpeechSynthesizer {

    TextToSpeech textToSpeech;

    /**
     * Supported only once textToSpeech is set.
     */
    @Override
    public boolean isSupported() {
        return textToSpeech != null;
    }

    @Override
    public void speak(Phrase phrase) {
        if (isActive()) {
            textToSpeech.speak(phrase.getText(), TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
