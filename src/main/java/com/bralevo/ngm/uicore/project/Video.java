package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.media.MediaPlayer;
import com.bralevo.ngm.uicore.platform.device.features.Media;

/**
 * The project's video facilities: players come from the device's media feature.
 */
public class Video {

    /**
     * A new video player of the platform.
     *
     * @throws UnsupportedOperationException when the platform plays no video
     */
    public static MediaPlayer createPlayer() {
        Media media = Device.getFeature(Media.class);
        if (media == null) {
            throw new UnsupportedOperationException("No media feature on this device");
        }
        return media.createVideoPlayer();
    }
}
