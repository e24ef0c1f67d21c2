/*
 * Android ImageView that draws a bitmap at the centre of its canvas and spins it with an endlessly
 * repeating, one-second linear rotation around that centre. The bitmap is decoded once in the
 * constructor from a class-loader resource. The rotation is created on the first draw and again
 * whenever the canvas width changes, because its pivot is in canvas pixels.
 */
package com.bralevo.game.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loading screen animation implementation.
 */
public class LoadingScreenAnimation extends ImageView {

	/**
	 * Half the bitmap size, used to centre the image on the canvas.
	 */
	float offsetX;
	float offsetY;
	RotateAnimation rotate;
	Bitmap bitmap;
	float centerX;
	float centerY;
	private String imagePath;
	private final Context context;

	public LoadingScreenAnimation(Context context, String loadingImageUrl) {
		super(context);
		imagePath = loadingImageUrl;
		this.context = context;
		// Any exception while opening or decoding is only printed, leaving the fields at their
		// defaults.
		try (InputStream in = openAsset()) {
			bitmap = BitmapFactory.decodeStream(in);
			offsetX = bitmap.getWidth() / 2;
			offsetY = bitmap.getHeight() / 2;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a 1080x1920 canvas gives a centre of (540, 960), so a 200x200 bitmap is drawn
		// with its top-left corner at (440, 860).
		if (rotate == null || centerX != canvas.getWidth() / 2) {
			centerX = canvas.getWidth() / 2;
			centerY =  canvas.getHeight() / 2;
			createAnimation();
		}
		System.out.println("Canvas:"+canvas.getWidth()+" x "+canvas.getHeight());
		canvas.drawBitmap(bitmap, centerX - offsetX, centerY - offsetY, null);
	}

	private void createAnimation() {
		// The pivot is given in absolute pixels, so it has to follow the canvas centre.
		rotate = new RotateAnimation(0, 360, centerX, centerY);
		rotate.setRepeatMode(Animation.INFINITE);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setDuration(1000);
		rotate.setStartOffset (0);
		rotate.setInterpolator (new LinearInterpolator());
		startAnimation();
	}

	public void startAnimation() {
		if(rotate != null)
			startAnimation(rotate);
	}

	public void stopAnimation() {
		clearAnimation();
	}


	private InputStream openAsset() throws IOException {
		java.lang.StringBuilder sb = new java.lang.StringBuilder(Environment.getExternalStorageDirectory().getPath());
		if(sb.charAt(0) == '/')
			sb.deleteCharAt(0);
		if(sb.charAt(sb.length()-1) != '/')
			sb.append('/');
		System.out.println("Hello before opening speedTest.png");
		// The stream comes from the class loader's resources at imagePath.
		return getClass().getClassLoader().getResourceAsStream(imagePath);
	}

}
