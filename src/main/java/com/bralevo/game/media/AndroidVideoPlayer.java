/*
 * Plays video by launching an activity chosen by an action string taken from GameContext. Path,
 * position, size, mute flag and fullscreen flag travel in a Bundle stored under the "values"
 * extra. A mute flag set by setMute affects only later launches.
 */
package com.bralevo.game.media;

import android.content.Intent;
import android.os.Bundle;

import com.bralevo.game.context.GameContext;

import playn.android.GameActivity;

public class AndroidVideoPlayer implements VideoPlayer {
	
	private boolean muted = false;
	private GameActivity context;
	private String activityAction;

	public AndroidVideoPlayer() {
		super();
		context = (GameActivity) GameContext.get("context");
		// Read once at construction, so every video starts the same activity action.
		activityAction = (String) GameContext.get("video_activity_action");
	}

	@Override
	public void playVideo(String path, int offsetX, int offsetY, int width, int height) {
		
		Intent i = new Intent();
		i.setAction(activityAction);
		
		Bundle extras = new Bundle();
		
		extras.putInt("width", width);
		extras.putInt("height", height);
		extras.putInt("offsetX", offsetX);
		extras.putInt("offsetY", offsetY);
		extras.putString("path", path);
		extras.putBoolean("muted", muted);
		extras.putBoolean("fullscreen", false);
		
		i.putExtra("values", extras);
		System.out.println("AndroidVideoPlayer before startVideoActivity");
		// startActivity returns right away, so this call does not wait for the video.
		context.startActivity(i);
	}

	@Override
	public void playVideoFullScreen(String path) {
		
		Intent i = new Intent();
		i.setAction(activityAction);
		
		Bundle extras = new Bundle();
		
		// In fullscreen mode, size and offsets are sent as zeros next to a true fullscreen flag.
		extras.putInt("width", 0);
		extras.putInt("height", 0);
		extras.putInt("offsetX", 0);
		extras.putInt("offsetY", 0);
		extras.putString("path", path);
		extras.putBoolean("muted", muted);
		extras.putBoolean("fullscreen", true);
		
		i.putExtra("values", extras);
		context.startActivity(i);
	}

	@Override
	public void setMute(boolean muted) {
		this.muted = muted;
	}

}
