/*
 * Plays game audio on Android with two MediaPlayer instances. The first plays the sound file named
 * at construction; it is prepared once to loop, and each play request seeks it to a start
 * position. The second plays ambient music; it is loaded on request, and a CountDownTimer cuts it
 * off after the requested duration, optionally restarting it. If the constructor fails to prepare
 * the sound player, initialized stays false and the sound calls do nothing. Ambient requests pass
 * the state field's guard only while it is STOPPED, and the timer is created on the UI thread of
 * the GameActivity taken from GameContext.
 */
package com.bralevo.game.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.io.IOException;

import playn.android.GameActivity;
import playn.android.NativeClientAssets;
import playn.core.PlayN;

public final class AndroidAudioPlayer implements AudioPlayer {

	private GameActivity gameActivity;
	
	/**
	 * Values for state; playAmbient and stopAmbient switch on them.
	 */
	public final int STOPPED = 0;
	public final int PLAYING = 1;
	
	private MediaPlayer soundPlayer;
	private MediaPlayer musicPlayer;
	
	private AssetFileDescriptor soundFileDescriptor;
	private AssetFileDescriptor musicFileDescriptor;
	
	private String soundFilename;
	
	private String musicFilename = "";
	
	/**
	 * Sound position in ms saved by pause while the sound was playing, or -1 when no position is
	 * saved.
	 */
	private int soundLastPosition = -1;
	/**
	 * Music position in ms saved by pause; resume seeks back to it.
	 */
	private int musicLastPosition;
	
	/**
	 * Ambient state: set to PLAYING by startNextLoop and back to STOPPED by stopAmbient or when
	 * the timer ends the segment.
	 */
	private int state = STOPPED;
	/**
	 * Applied to the music player only once, when it is created.
	 */
	float volume = 1;
	/**
	 * Timer for the current ambient segment; stopAmbient cancels it.
	 */
	private CountDownTimer looper;

	/**
	 * Becomes true only after the sound player was prepared, and gates every sound operation.
	 */
	boolean initialized = false;

	private Log logger = Logger.getLogger(AndroidAudioPlayer.class);

	public AndroidAudioPlayer(String mp3filename) {
		
		soundFilename = mp3filename;
		init();
	}

	private void init() {
		
		try {
			gameActivity = (GameActivity) GameContext.get("context");
			// Collapses doubled slashes, so "sounds//a.mp3" becomes "sounds/a.mp3" before the
			// asset is opened.
			soundFilename = soundFilename.replace("//", "/");
			try {
				// The outer catch also catches the rethrown ClassCastException, so it ends up only
				// logged and initialized stays false.
				soundFileDescriptor = ((playn.android.NativeClientAssets)PlayN.platform().assets()).openAssetFd(soundFilename);
			}catch (ClassCastException cce) {
				throw new ClassCastException("AndroidAudioPlayer can work only with assets that extends NativeClientAssets");
			}
	
			logger.debug("AndroidAudioPlayer:" + soundFilename);
			soundPlayer = new MediaPlayer();
			// Offset and length are needed because an asset descriptor can cover more than this
			// one file.
			soundPlayer.setDataSource(soundFileDescriptor.getFileDescriptor(), soundFileDescriptor.getStartOffset(), soundFileDescriptor.getLength());
			// With looping on, the sound never ends by itself, so the caller's stop decides when a
			// slice is over.
			soundPlayer.setLooping(true);
			soundPlayer.prepare();
			initialized = true;
		}catch(Exception e) {
			logger.error("Can't create audio player", e);
		}
	}

	/**
	 * Calls the handler at once, because init already prepared the player synchronously.
	 */
	public void load(FinishedHandler handler) {
		
		if (handler != null)
			handler.onStop(); //media is loaded automatically
	}

	public boolean isPreloadable() {
		return true;
	}

	/**
	 * Seeks to the start in ms and then starts playback; an IllegalStateException is only printed.
	 */
	public void play(int startMilli) {
		
		if (initialized) {
			try {
				soundPlayer.seekTo(startMilli);
				soundPlayer.start();
			} catch (IllegalStateException ise) {
				ise.printStackTrace();
			}
		}
	}

	/**
	 * Ignores the duration, so the caller has to stop the sound when the slice ends.
	 */
	public void play(int startTime, int duration) {
		
		play(startTime);
	}

	/**
	 * Uses pause instead of MediaPlayer.stop, so the player stays prepared and a later play can
	 * seek and start without calling prepare again.
	 */
	public void stop() {
		
		if (initialized && isPlaying()) {
			soundPlayer.pause();
			soundLastPosition = -1;
			// When the activity is finishing, the ambient music is stopped along with the sound.
			if (gameActivity.isFinishing())
				stopAmbient();
		}
	}

	/**
	 * Converts ms to seconds, so 2500 becomes 2.5; returns 0 when not initialized.
	 */
	public float getCurrentPosition() {
		
		return !initialized ? 0 : (float) soundPlayer.getCurrentPosition()/1000;
	}

	public void pause() {
		
		if (initialized) {
			if (isPlaying()) {
				soundPlayer.pause();
				soundLastPosition = soundPlayer.getCurrentPosition();
			}else {
				soundLastPosition = -1;
			}
			
			if (isAmbientPlaying()){
				musicPlayer.pause();
				musicLastPosition = musicPlayer.getCurrentPosition();
			}
		}
	}

	/**
	 * Restarts only the ambient music, at the position pause saved, and only while the sound
	 * player is not playing; the sound itself is not resumed here.
	 */
	public void resume() {
		logger.debug("AndroidAudioPlayer resume:  initialized" + initialized);
		if (initialized && !isPlaying() && musicPlayer!= null) {
			musicPlayer.seekTo(musicLastPosition);
			musicPlayer.start();
		}
	}
	
	/**
	 * True whenever the sound is not playing, including when it was never started.
	 */
	public boolean isPaused() {
		return !isPlaying();
	}

	/**
	 * Starts an ambient segment of the given file from startMilli, lasting duration ms. Calls made
	 * while the state is PLAYING fall outside the switch and are ignored.
	 */
	public void playAmbient(String filename, final int startMilli, final int duration, final boolean loop) {

		switch(state) {
		case STOPPED:
			// The music player is created once, on the first request, and reused for every later
			// file.
			if (musicPlayer == null) {
				musicPlayer = new MediaPlayer();
				musicPlayer.setVolume(volume, volume);
				// A track that ends before its segment timer is stopped as stopAmbient does, so later
				// requests play again.
				musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						stopAmbient();
					}
				});
				System.out.println("AndroidAudioPlayer: musicPlayer created");
			}
			// The data source is reloaded only when the file name changes; reset returns the
			// player to idle, which setDataSource requires.
			if (!musicFilename.equals(filename)) {
				System.out.println("AndroidAudioPlayer: changeFilename: " + filename);
				musicFilename = filename;
				try {
					musicFileDescriptor = ((playn.android.NativeClientAssets)PlayN.platform().assets()).openAssetFd(filename);
					musicPlayer.reset();
					musicPlayer.setDataSource(musicFileDescriptor.getFileDescriptor(), musicFileDescriptor.getStartOffset(), musicFileDescriptor.getLength());
					musicFileDescriptor.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				musicPlayer.setLooping(false);
			}
			try {
				// Prepared on every request, because the timer and stopAmbient leave the player
				// stopped, and a stopped MediaPlayer must be prepared before seekTo or start. On
				// failure it returns with state still STOPPED.
				musicPlayer.prepare();
				musicPlayer.seekTo(startMilli);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			// CountDownTimer posts through a Handler, so startNextLoop runs on the UI thread,
			// which has a Looper.
			gameActivity.runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					startNextLoop(startMilli, duration, loop);
				}
			});
			break;
		}
		
		
	}
	
	/**
	 * This player ignores ambient requests that name no file.
	 */
	@Override
	public void playAmbient(int start, int duration, boolean loop) {
	}

	/**
	 * Sets PLAYING, starts the music, and arms a timer for duration ms. For example, startMillis
	 * 2000 with duration 3000 plays from 2000 to 5000 ms; when loop is set, it seeks back to 2000
	 * and calls itself again, so the segment repeats every 3 s.
	 */
	private void startNextLoop(final int startMillis, long duration, final boolean loop) {
		
		state = PLAYING;
		musicPlayer.start();
		
		looper = new CountDownTimer(duration, 1) {

			@Override
			public void onTick(long millisUntilFinished) { }

			@Override
			public void onFinish() {
				
				System.out.println("CountDownTimer onFinish(). Player is Playing: " + musicPlayer.isPlaying());
				// If the music is not playing when the timer ends (for example it was paused),
				// nothing is stopped and no loop restarts.
				if (!musicPlayer.isPlaying()) return;

				musicPlayer.stop();
				state = STOPPED;
				
				if (loop) {
					try {
						musicPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					musicPlayer.seekTo(startMillis);
					startNextLoop(startMillis, duration, loop);
				}
			}
		}.start();
	}

	@Override
	public boolean isPlaying() {
		
		return initialized && soundPlayer.isPlaying();
	}

	@Override
	public boolean isAmbientPlaying() {
		
		return musicPlayer != null && musicPlayer.isPlaying();
	}

	/**
	 * Acts only while PLAYING. It cancels the timer before stopping, so onFinish cannot restart a
	 * loop afterwards.
	 */
	@Override
	public void stopAmbient() {

		switch (state) {
		case PLAYING:
			looper.cancel();
			state = STOPPED;
			musicPlayer.stop();
			break;
		}
	}

}
