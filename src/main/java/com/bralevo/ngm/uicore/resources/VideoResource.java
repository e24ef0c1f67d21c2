/*
 * A video resource backed by a media player created lazily from Video. prepare creates the player,
 * attaches a one-shot READY listener for the callback, then loads the URL resolved in the media
 * directory. Later calls join a preparation in progress or report success at once when ready.
 * player() starts preparation without a callback.
 */
package com.bralevo.ngm.uicore.resources;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.media.MediaPlayer;
import com.bralevo.ngm.uicore.media.MediaPlayer.State;
import com.bralevo.ngm.uicore.media.VideoImage;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Video;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.concurrent.Callback;

public class VideoResource extends LoadableResource {
	
	private MediaPlayer player;

	public VideoResource(JMObject<JMNode> config) {
		super(config);
	}
	
	public VideoResource(String url) {
		super(url);
	}

	@Override
	public void prepare(final Callback<LoadableResource> prepareCallback) {
		if (player == null) {
			try {
				player = Video.createPlayer();
				// Registered before player.prepare so that a change to READY during that call is
				// not missed.
				addPlayerStateListenerForCallback(prepareCallback);
				player.prepare(Resources.resolve(getUrl(), Resources.Dir.MEDIA));
			}
			catch (UnsupportedOperationException e) {
				// If createPlayer threw, player stays null, so a later call tries again.
				if (prepareCallback != null) prepareCallback.onFailure(e);
			}
		}
		else if (player.getState() == State.PREPARING) {
			addPlayerStateListenerForCallback(prepareCallback);
		}
		else if (prepareCallback != null && player.getState().isReady()) {
			prepareCallback.onSuccess(this);
		}
	}
	
	private void addPlayerStateListenerForCallback(final Callback<LoadableResource> prepareCallback) {
		if (prepareCallback != null) {
			ChangeListener<State> listener = new ChangeListener<MediaPlayer.State>() {
				@Override
				public void changed(ObservableValue<? extends State> v, State oldVal, State newVal) {
					if (newVal == State.READY) {
						prepareCallback.onSuccess(VideoResource.this);
						// Removes itself so each callback fires at most once.
						player.stateProperty().removeListener(this);
					}
				}
			};
			player.stateProperty().addListener(listener);
		}
	}
	
	public MediaPlayer player() {
		if (player == null) {
			// player can still be null after this when video is unsupported, and getVideoImage
			// then returns null.
			prepare(null);
		}
		return player;
	}
	
	public VideoImage getVideoImage() {
		return player() != null ? player.getVideoImage() : null;
	}

}
