/*
 * Connects the shared media player logic to Android: the media source is opened as an app asset,
 * and decoded PCM is written to a pooled audio track. A failure to open the asset is stored with
 * setException and a null stream is returned instead of being thrown. initLine builds the track
 * from the current media info, and writeLine, stopLine and closeLine pass on to it. Mute, volume
 * and pan changes become per-channel gains, and the playback thread runs at urgent audio priority.
 */
package com.bralevo.ngm.uicore.media;

import android.app.Activity;

import java.io.InputStream;

import playn.android.AndroidAssets;
import playn.core.PlayN;

public class JZAndroidMediaPlayer extends JZMediaPlayer {
	
	/**
	 * Null until initLine succeeds, which is why stop, close and parameter updates all check it
	 * first.
	 */
	private JZAudioTrack line;

	/**
	 * The activity argument is not kept; assets are reached through the PlayN platform instead.
	 */
	public JZAndroidMediaPlayer(Activity activity) {
	}

	@Override
	protected InputStream getStream() {
		String src = getSource();
		InputStream stream = null;
		try {
			stream = ((AndroidAssets) PlayN.platform().assets()).openAsset(src);
		} catch (Exception ex) {
			setException(new MediaException(ex));
		}
		return stream;
	}

	@Override
	protected PlayerThread createPlayerThread() {
		return new AndroidPlayerThread();
	}

	@Override
	protected void initLine() throws MediaException {
		try {
			line = new JZAudioTrack(getMediaInfo());
		} catch (Exception ex) {
			throw new MediaException(ex);
		}
	}

	@Override
	protected int writeLine(byte[] data, int ofs, int len) {
		return line.play(data, ofs, len);
	}

	@Override
	protected void closeLine() {
		if (line != null)
			line.dispose();
	}

	/**
	 * The base stop step runs only when a track exists, and it runs before the track is halted.
	 */
	@Override
	protected void stopLine() {
		if (line != null) {
			super.stopLine();
			line.stop();
		}
	}

	/**
	 * Only mute, volume and pan reach the track; other parameters are ignored, and nothing is
	 * applied before initLine creates the track.
	 */
	@Override
	protected void invalidateParam(Param param) {
		if (line != null) {
			switch (param) {
				case MUTED:
				case VOLUME:
				case PAN:
					updateVolume();
			}
		}
	}

	/**
	 * Pan is mapped from the range -1 to 1 onto 0 to 1. For example, pan 0.5 becomes 0.75, giving
	 * left v*0.25 and right v*0.75. Centre pan is handled on its own because the formula would
	 * give v*0.5 on each side, where both channels should stay at full v.
	 */
	private void updateVolume() {
		if (isLineMuted()) {
			line.setStereoVolume(0, 0);
		} else {
			float v = getLineVolume();
			if (getLinePan() == 0) {
				line.setStereoVolume(v, v);
			} else {
				float pan = (getLinePan() + 1) / 2;
				line.setStereoVolume(v * (1 - pan), v * pan);
			}
		}
	}

	@SuppressWarnings("unused")
	class AndroidPlayerThread extends PlayerThread {
		public AndroidPlayerThread() {
		}

		/**
		 * The priority is set inside run() because it applies to the calling thread, which must be
		 * the playback thread itself.
		 */
		@Override
		public void run() {
			// Playback runs with urgent audio priority
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			super.run();
		}
	}

}
