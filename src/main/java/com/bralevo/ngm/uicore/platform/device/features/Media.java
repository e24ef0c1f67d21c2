package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.media.MediaPlayer;
import com.bralevo.ngm.uicore.platform.device.Feature;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.utils.Mime;

/**
 * Reported as supported, but both player factories throw until a platform subclass overrides them.
 */
public class Media extends Feature {

    @Override
    public String getTitle() {
        return "Media";
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    public boolean isPolyphonic() {
        return Flag.POLYPHONY.isActive();
    }

    /**
     * Returns media type preferred by this platform.
     * @return preferred media extension
     */
    public Mime.Audio preferredAudioFormat() {
        Mime.Audio audio;
        // A user-defined AUDIO_FILETYPE is used only if it maps to a known extension. Otherwise,
        // and by default, the result is MP3.
        if (Flag.AUDIO_FILETYPE.isUserDefined()) {
            audio = Mime.Audio.byExtension(Flag.AUDIO_FILETYPE.getValue());
            if (audio != null) {
                return audio;
            }
        }
        audio = Mime.Audio.MP3;
        return audio;
    }

    @Override
    protected void featureInfo(JMObject<JMNode> proto) {
        super.featureInfo(proto);
        proto.put("polyphonic", isPolyphonic());
    }

    /**
     * Creates and returns audio {@code MediaPlayer} to play sound
     * for the current platform.
     *
     * This method is deprecated, use {@link #createAudioPlayer(DecodeMode)}
     * 
     * @return a {@code MediaPlayer}
     */
    @Deprecated
    public MediaPlayer createPlayer() {
        // A platform subclass must override this or createAudioPlayer, or audio playback fails
        // here.
        throw new UnsupportedOperationException("Stub Media feature can't create MediaPlayers, register platform implementation of it");
    }

    /**
     * Creates and returns audio {@code MediaPlayer} to play sound
     * for the current platform with specified {@link DecodeMode}.
     *
     * By default delegates to {@link #createPlayer()}.
     *
     * @return a {@code MediaPlayer}
     */
    public MediaPlayer createAudioPlayer(DecodeMode mode) {
        // mode is ignored by default, so a subclass that only overrides createPlayer returns the
        // same kind of player for STATIC and STREAM.
        return createPlayer();
    }

    /**
     * Creates and returns video {@code MediaPlayer} to play video
     * for the current platform.
     *
     * @return a {@code MediaPlayer}
     */
    public MediaPlayer createVideoPlayer() {
        // A platform subclass must override this to support video.
        throw new UnsupportedOperationException("Stub Media feature can't create video MediaPlayers, register platform implementation of it");
    }

    public enum DecodeMode {
        /**
         * The sound that will be preloaded to memory
         */
        STATIC,
        /**
         * The sound that will be streamed
         */
        STREAM
    }
}
