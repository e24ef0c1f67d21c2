/*
 * Draws game loading progress by cropping the progress_bar bitmap to the given percent of its
 * width and moving the glow view to that edge. setProgress stores the value and posts the redraw
 * to a Handler bound to the constructing thread, which then runs on that thread.
 */
package com.bralevo.nativeclient.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.nativeclient.R;

public class GameLoadingProgressBar {
	/**
	 * Root view that holds the fill image and glow views.
	 */
	View content;
	ImageView fill;
	View glow;
	Bitmap currentBitmap;
	Bitmap progressBitmap;
	int progress = 0;
	int maxWidth = 0;
	int glowWidth = 0;
	Context context;

	public GameLoadingProgressBar(View parent, Context context) {
		this.context = context;
		this.content = parent;
		this.fill = (ImageView) content.findViewById(R.id.fill);
		this.glow = content.findViewById(R.id.glow);
		progressBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.progress_bar);
		// Full bitmap width, i.e. the crop width at 100.
		maxWidth = progressBitmap.getWidth();
		glowWidth = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.glow).getWidth();
		// Draws the initial, nearly empty state.
		setProgress(0);

	}

	
	private final Runnable progressRunnable = new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			// Integer maths: progress 50 on a 400 px bitmap puts the glow at x = 200.
			float stage = progress * progressBitmap.getWidth() / 100;
			glow.setX(stage);
			fill.setImageDrawable(getBitmapDrawable());

		}
	};
	/**
	 * Handler() binds to the looper of the thread that builds this object.
	 */
	private final Handler updateHandler = new Handler();

	@SuppressLint("NewApi")
	public void setProgress(int progress) {
		this.progress = progress;
		// Each call posts a redraw; every run reads the latest progress.
		updateHandler.post(progressRunnable);

	}

	public int getProgress() {
		return progress;
	}

	private BitmapDrawable getBitmapDrawable() {
		int b = progress * progressBitmap.getWidth() / 100;
		// createBitmap rejects a zero width, so 0% draws a one-pixel column.
		if (b <= 0) b = 1;
		Bitmap cb = Bitmap.createBitmap(progressBitmap, 0, 0, b,
				progressBitmap.getHeight());
		return new BitmapDrawable(context.getResources(), cb);
	}

}
