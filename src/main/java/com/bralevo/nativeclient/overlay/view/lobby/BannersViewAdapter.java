/*
 * Supplies banner pages to the cycled pager, and getMaxPageCount is the number of models. Each
 * page is a CustomImageView tied to one list position. Once its size is known, the page scales
 * that model's image to cover the view and center-crops the overflow. A click on the page calls
 * that model's openGame. cacheItem starts an image preload for a valid position.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.view.cycledviewpager.PageAdapter;

import java.util.List;

public class BannersViewAdapter implements PageAdapter {
	private final List<BannerViewGameModel> games;

	public BannersViewAdapter(List<BannerViewGameModel> games) {
		this.games = games;
	}
	
	private class CustomImageView extends ImageView {
		private final String LOG_TAG = CustomImageView.class.getSimpleName();
		private int position;
		
		public CustomImageView(Context context, int pos) {
			super(context);
			position = pos;
			setScaleType(ImageView.ScaleType.FIT_XY);
			initListeners();
		}

		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// The crop depends on the view size, so the image is set here. If no preload has
			// finished, getImage decodes on the UI thread.
			setImage(games.get(position).getImage().getBitmap(), w, h);
		}

		private void setImage(Bitmap bitmap, int viewWidth, int viewHeight) {
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			float widthRatio = (float) viewWidth / (float) bitmapWidth;
			float heightRatio = (float) viewHeight / (float) bitmapHeight;
			// Example: a 400x200 view with a 200x200 bitmap gives widthRatio 2 and heightRatio 1.
			// The ratio used is 2 and the scaled size is 400x400. offsetY is 200/2 = 100, so rows
			// 50 to 149 are kept. The crop stays centered.
			boolean cropVertically = widthRatio > heightRatio;

			// The larger ratio makes the scaled image cover the view on both axes, so only one
			// axis overflows and the other offset is zero. In the other direction, a 200x400 view
			// with a 200x200 bitmap uses ratio 2, gives offsetX 100, and keeps columns 50 to 149.
			float ratioToUse = cropVertically ? widthRatio : heightRatio;
			int scaledWidth = (int) (bitmapWidth * ratioToUse);
			int scaledHeight = (int) (bitmapHeight * ratioToUse);


			int descaledOffsetYDelta = (scaledHeight - viewHeight);
			int offsetY = (int) (descaledOffsetYDelta / ratioToUse);
			// 2 * (offset / 2) trims half the overflow from each side. With integer division, an
			// odd offset of 5 trims 2 from each side.
			int descaledCropedHeight = bitmapHeight - 2 * (offsetY / 2);

			int descaledOffsetXDelta = (scaledWidth - viewWidth);
			int offsetX = (int) (descaledOffsetXDelta / ratioToUse);
			int descaledCropedWidth = bitmapWidth - 2 * (offsetX / 2);

			Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, offsetX / 2,
					offsetY / 2, descaledCropedWidth, descaledCropedHeight);
			setImageDrawable(new BitmapDrawable(NativeClient.app().getResources(), croppedBitmap));
		}

		private void initListeners() {
			setClickable(true);
			setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					games.get(position).openGame();
				}
			});

		}

	}

	@Override
	public View createPage(Context context, int position) {
		return new CustomImageView(context, position);
	}

	@Override
	public int getMaxPageCount() {
		return games.size();
	}

	@Override
	public void cacheItem(int position) {
		// Positions outside 0 to size-1, such as -1, are ignored.
		if (position < games.size() && position >= 0) {
			games.get(position).preloadImage();
		}
	}

}
