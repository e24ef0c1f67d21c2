/*
 * Draws one image stretched to fill the widget's current width and height. It reports the image's
 * own size as the preferred size and its width-to-height ratio as the aspect ratio. Because an
 * image's size may not be known until it finishes loading, setImage asks for a new layout when
 * loading succeeds or fails.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.widget.parents.Region;

import playn.core.Image;
import playn.core.util.Callback;

/**
 * The {@link ImageView} draws an image stretched to the widget's size.
 */
public class ImageView extends Region {

	private Image image;

	public ImageView() {
		setAspectRatio(-1);
	}

	public  ImageView(Image image) {
		this();
		setImage(image);
	}

	public void setFitSize(float x, float y) {
		setSize(x, y);
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image img) {
		this.image = img;
		if (image != null) {
			// A callback is added on every call, so layout is requested again once this image's
			// load completes either way.
			image.addCallback(new Callback<Image>() {
				@Override
				public void onSuccess(Image result) {
					requestLayout();
				}

				@Override
				public void onFailure(Throwable cause) {
					requestLayout();
				}
			});
		} else {
			// Clearing the image also requests layout, because the preferred size falls back to
			// the region's defaults.
			requestLayout();
		}
	}

	@Override
	public void paint(G2D g2d) {
		super.paint(g2d);
		g2d.drawImage(getImage(), 0, 0, width(), height());
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public Float computeAspectRatio() {
		Image img = getImage();
		// The ratio is a float division, for example 200 by 100 gives 2.0. Without an image it
		// returns null.
		return img == null ? null : img.width() / img.height();
	}

	@Override
	protected float computePrefWidth(float height) {
		// Without an image the region's default applies; otherwise the preferred size is the image's own size.
		Image img = getImage();
		return img == null ? super.computePrefWidth(height) : img.width();
	}

	@Override
	protected float computePrefHeight(float width) {
		Image img = getImage();
		// Without an image the region's default height applies.
		return img == null ? super.computePrefHeight(width) : img.height();
	}
}
