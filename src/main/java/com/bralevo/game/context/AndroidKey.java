/*
 * String constants that name keys for Android-only settings; as non-enum keys, GameContext.Default
 * would store values under them in its general HashMap.
 */
package com.bralevo.game.context;

/**
 * Class describing all supported keys only for Android platform
 *
 */
public interface AndroidKey {
	public final static String PREFIX_PATH = "prefix_path";

	public final static String ACTIVITY = "activity";
	public final static String VOLUME_CONTROL_STREAM = "volume_control_stream";
	public final static String VIDEO_ACTIVITY_ACTION = "video_activity_action";
	public final static String LOGIN = "login";
	public final static String PWD = "pwd";
	public final static String IFRAME_ID = "iframe_id";
	public final static String CONTEXT = "context";

	public final static String MESSAGE_EXECUTOR = "message_executor";
}
