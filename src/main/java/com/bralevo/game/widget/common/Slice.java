package com.bralevo.game.widget.common;

import com.bralevo.game.context.GameContext;
import com.bralevo.ui.Repeat;
import com.bralevo.utils.log.Logger;

import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;
import playn.core.util.Callback;

/**
 * Slice is an elementary image cell in an image map.
 *
 */
public final class Slice {

	private static final String PNG_EXTENSION = "PNG";

	/**
	 * Builds a Slice object
	 */
	public static class Builder {
		private int borderBottom = 0;
		private int borderLeft = 0;
		private int borderRight = 0;
		private int borderTop = 0;
		private float height = 0;
		private float width = 0;
		private float x = 0;
		private float y = 0;
		private Image image = null;
		private SliceMirror mirror = null;
		private Repeat repeat = Repeat.NO;
		private String id = null;
		private final String url;

		/**
		 * Sets the source URL for make a new layout image.
		 * 
		 * @param imageUrl
		 */
		public Builder(String imageUrl) {
			super();
			this.url = imageUrl;
		}

		public Builder(Image img) {
			super();
			// This marker means the image was supplied directly. isTransparent and releaseImage
			// check it instead of a real URL.
			this.url = "CACHED_IMAGE";
			this.image = img;
		}

		/**
		 * Sets the same border around the slice
		 * 
		 * @param val
		 *            non-negative border value in pixels
		 * @return this Slice builder
		 */
		public Builder borders(int val) {
			return borders(val, val, val, val);
		}

		/**
		 * Sets the top, right, bottom and left borders, if any.
		 * 
		 * @param top
		 *            non-negative border height
		 * @param right
		 *            non-negative border width
		 * @param bottom
		 *            non-negative border height
		 * @param left
		 *            non-negative border width
		 * @return this Slice builder
		 */
		public Builder borders(int top, int right, int bottom, int left) {
			if (top < 0 || right < 0 || bottom < 0 || left < 0) {
				throw new IllegalArgumentException("Border can't be negative");
			}
			borderTop = top;
			borderRight = right;
			borderBottom = bottom;
			borderLeft = left;
			return this;
		}

		/**
		 * Sets this builder Slice's id
		 * 
		 * @param id
		 *            (nullable) slice's id
		 * @return this Slice builder
		 */
		public Builder id(String id) {
			this.id = id;
			return this;
		}

		/**
		 * Creates the Slice
		 * 
		 * @return the new Slice
		 */
		public Slice build() {
			return new Slice(this);
		}

		/**
		 * Sets the slice coordinates offset
		 * 
		 * @param x
		 *            non-negative value
		 * @param y
		 *            non-negative value
		 * @return this Slice builder
		 */
		public Builder offset(float x, float y) {
			this.x = x;
			this.y = y;
			return this;
		}

		/**
		 * Sets the slice size
		 * 
		 * @param width
		 *            positive value
		 * @param height
		 *            positive value
		 * @return this Slice builder
		 */
		public Builder size(float width, float height) {
			if (width <= 0 || height <= 0) {
				throw new IllegalArgumentException("Slice dimensions expected to be greater than 0, " + width + "x" + height + " given.");
			}
			this.width = width;
			this.height = height;
			return this;
		}

		/**
		 * Converted by constant name, so both enums must keep matching names.
		 */
		public Builder mirror(com.bralevo.ngm.core.jmm.model.common.SliceMirror mirror) {
			this.mirror = SliceMirror.valueOf(mirror.toString());
			return this;
		}

		public Builder repeat(Repeat repeat) {
			this.repeat = repeat;
			return this;
		}
	}

	private Image image;
	private SliceMirror mirror = null;
	private Repeat repeat = Repeat.NO;

	private boolean isBorder = false;
	/**
	 * Depth defaults to 1 until setDepth is called.
	 */
	private double depth = 1.0f;
	private String url;
	private float width;
	private float height;
	private float x;
	private float y;
	private int borderTop;
	private int borderRight;
	private int borderBottom;
	private int borderLeft;

	private final String id;

	private Slice(Builder builder) {
		super();
		this.url = builder.url;
		this.width = builder.width;
		this.height = builder.height;
		this.x = builder.x;
		this.y = builder.y;
		this.borderTop = builder.borderTop;
		this.borderRight = builder.borderRight;
		this.borderBottom = builder.borderBottom;
		this.borderLeft = builder.borderLeft;
		this.id = builder.id;
		this.mirror = builder.mirror;
		// The mirror must be assigned before this call. For URL builders the image is null here,
		// so mirroring waits for getImage.
		generateMirrorImage(builder.image);
		this.repeat = builder.repeat;

		// offset() does not validate, so negative coordinates are first rejected here. A size left
		// at its default 0 passes.
		if (width < 0 || height < 0 || x < 0 || y < 0 || borderLeft < 0 || borderTop < 0 || borderRight < 0 || borderBottom < 0) {
			throw new IllegalArgumentException("Invalid slice dimensions " + this.toString());
		}

		this.isBorder = borderTop > 0 || borderRight > 0 || borderBottom > 0 || borderLeft > 0;
	}

	public int borderBottom() {
		return borderBottom;
	}

	public int borderLeft() {
		return borderLeft;
	}

	public int borderRight() {
		return borderRight;
	}

	public int borderTop() {
		return borderTop;
	}
	
	public Repeat repeat() {
		return repeat;
	}

	/**
	 * Returns the slice image, starting an asynchronous load if it isn't loaded yet.
	 */
	public Image getImage() {
		// This returns the current field, which is null until the load callback has stored the
		// image.
		if (image == null) {
			GameContext.resources().getImage(getUrl()).addCallback(new Callback<Image>() {
				@Override
				public void onSuccess(Image result) {
					image = result;
					// Crops the slice to the source image. For example, an image 100 wide with x
					// 60 and width 50 gives width 40.
					if (image.width() < x + width() || image.height() < y + height()) {
						float r = Math.min(x + width(), image.width()) - x;
						float b = Math.min(y + height(), image.height()) - y;
						Logger.warn(Slice.this.toString() + " state is inconsistent with source image dimensions: " + image.width() + "x" + image.height()
								+ ", cropped to " + x + " " + y + " " + r + "x" + b);
						width = r;
						height = b;
					}
					// The full image is replaced by the slice region before mirroring, so the
					// mirror canvas matches the slice size.
					image = image.subImage(x, y, width(), height());
					generateMirrorImage(image);
				}

				@Override
				public void onFailure(Throwable cause) {
					// Drops the resource reference on failure, and the image stays null.
					GameContext.resources().releaseImage(getUrl());
					Logger.error("can't properly load image. Cause : " + cause.getMessage());
				}
			});
		}

		return image;
	}

	private void generateMirrorImage(Image im) {
		if (im != null && mirror != null) {
			final CanvasImage canvasImg = PlayN.graphics().createImage(width(), height());

			canvasImg.canvas().save();

			switch (mirror) {
			case VERTICAL:
				// VERTICAL flips left to right: after translating by width and scaling x by -1,
				// pixel x lands at width - x.
				canvasImg.canvas().translate(width(), 0.0f);
				canvasImg.canvas().scale(-1.0f, 1.0f);
				break;
			case HORIZONTAL:
				// HORIZONTAL flips top to bottom in the same way using the height.
				canvasImg.canvas().translate(0.0f, height());
				canvasImg.canvas().scale(1.0f, -1.0f);
				break;
			default:
				throw new IllegalStateException("This is unpredictable value of enum.");
			}

			canvasImg.canvas().drawImage(im, 0, 0);

			canvasImg.canvas().restore();

			// The canvas is used right away and is replaced by its snapshot when the snapshot
			// callback arrives.
			image = canvasImg;
			canvasImg.snapshot().addCallback(new ImageLoaderCallback());
		} else {
			image = im;
		}
	}

	private final class ImageLoaderCallback implements Callback<Image> {
		@Override
		public void onSuccess(Image result) {
			image = result;
		}

		@Override
		public void onFailure(Throwable cause) {
			PlayN.log().error("Couldn't properly save image as a snapshot!");
			cause.printStackTrace();
		}
	}

	public SliceMirror getMirrorType() {
		return mirror;
	}

	public String getId() {
		return id;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean hasBorders() {
		return isBorder;
	}

	public float height() {
		return height;
	}

	public float width() {
		return width;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns true if the image should contain alpha-channel
	 * 
	 * @return true for .png
	 */
	public boolean isTransparent() {
		// Case-insensitive suffix check, so "a.png" and "a.PNG" are true. Directly supplied images
		// always report false.
		return (url != null) && !url.isEmpty() && !"CACHED_IMAGE".equals(url) && url.toUpperCase().endsWith(PNG_EXTENSION);
	}

	/**
	 * Coordinates are relative to the slice, within 0 to width - 1 and 0 to height - 1.
	 */
	public int getARGB(int x, int y) {
		if (x < 0 || y < 0 || x >= width() || y >= height()) {
			throw new IllegalArgumentException("Illegal coordinate x or y");
		}

		int[] rgbArray = new int[1];
		Image img = getImage();
		if (img != null) {
			img.getRgb(x, y, 1, 1, rgbArray, 0, 1);
		}
		return rgbArray[0];
	}

	/**
	 * Releases the image instance allowing GC to collect it, if it's not cached. The method itself clears the texture that image used.
	 * 
	 */
	public void releaseImage() {
		if ("CACHED_IMAGE".equals(url)) {
			// cached images keep their instance
			if (image != null && PlayN.graphics().ctx() != null) {
				// The texture is cleared only while a graphics context exists.
				image.clearTexture();
			}
		} else {
			if (image != null) {
				// This releases the resource reference and nulls the field, so the next getImage
				// loads it again.
				GameContext.resources().releaseImage(url);
				if (PlayN.graphics().ctx() != null) {
					image.clearTexture();
				}
				image = null;
			}
		}
	}

	public double getDepth() {
		return depth;
	}

	public void setDepth(double depth) {
		this.depth = depth;
	}

	@Override
	public String toString() {
		return "Slice [url=" + getUrl() + ", x=" + x + ", y=" + y + ", size=" + width + "x" + height + " depth " + depth + ", borders={" + borderTop + ", "
				+ borderRight + ", " + borderBottom + ", " + borderLeft + "}]";
	}
}
