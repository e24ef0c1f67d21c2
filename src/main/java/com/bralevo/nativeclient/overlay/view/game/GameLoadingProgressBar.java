/*
 * Drives a loading bar built on an existing view: an ImageView shows the progress bitmap cropped
 * to the current percentage, and a glow view moves to the crop's right edge. setProgress stores
 * the value and posts a redraw to the handler, which reads the latest value when it runs.
 */
package com.bralevo.nativeclient.overlay.view.game;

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

	int progress = 0;
	Bitmap progressBitmap;
	Context context;
	View content;
	Bitmap currentBitmap;
	ImageView fill;
	View glow;
	int maxWidth = 0;
	int glowWidth = 0;

	private final Runnable progressRunnable = new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			// Example: a 300 px bitmap at 50 gives x = 150.
			float x = progress * progressBitmap.getWidth() / 100;
			glow.setX(x);
			fill.setImageDrawable(getBitmapDrawable());
		}
	};
	private final Handler updateHandler = new Handler();

	public GameLoadingProgressBar(View v, Context context) {
		this.context = context;
		this.content = v;
		fill = (ImageView) content.findViewById(R.id.fill);
		glow = content.findViewById(R.id.glow);

		progressBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.progress_bar);
		maxWidth = progressBitmap.getWidth();
		glowWidth = BitmapFactory.decodeResource(context.getResources(), R.drawable.glow).getWidth();
		// progress already starts at 0, so this call posts no redraw.
		setProgress(0);

	}

	@SuppressLint("NewApi")
	public void setProgress(int progress) {
		if (this.progress != progress) {
			this.progress = progress;
			updateHandler.post(progressRunnable);
		}
	}

	public int getProgress() {
		return progress;
	}

	private BitmapDrawable getBitmapDrawable() {
		// Progress must stay within 0..100, or the width exceeds the bitmap and createBitmap
		// throws; a width of 0 is raised to 1 because createBitmap rejects it.
		int w = progress * progressBitmap.getWidth() / 100;
		if (w <= 0) {
			w = 1;
		}
		Bitmap b = Bitmap.createBitmap(progressBitmap, 0, 0, w, progressBitmap.getHeight());
		return new BitmapDrawable(context.getResources(), b);
	}
}
