package com.bralevo.game.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The full-screen backdrop of the Android loading screen, behind its spinning
 * {@link LoadingScreenAnimation}: it hides the game view while the game loads.
 */
public class LoadingScreenBackground extends View {

	public LoadingScreenBackground(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}
}
