/*
 * Platform widget whose playback is driven through the MediaPlayer it exposes.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import com.bralevo.ngm.uicore.media.MediaPlayer;

public interface PlatformVideo extends PlatformWidget {

    MediaPlayer getMediaPlayer();

}
