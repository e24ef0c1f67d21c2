package com.bralevo.ngm.uicore.graphic.fill;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ui.WebColor;
import com.bralevo.utils.log.Logger;

/**
 * Strategy interface for generic "fill pattern", could be {@link ColorFill}, {@link TextureFill}, ...
 */
public abstract class FillPattern {		
			
	/**
	 * Accepts either a web color or "sliceId [repeat|alpha] [alpha]". When the slice is unknown it
	 * logs an error and returns null. A null value throws.
	 */
	public static FillPattern parse(String value) {
		FillPattern pattern = null;
		String fillChunk = value.trim();	
		if(WebColor.isWebColor(fillChunk)) {
			pattern = ColorFill.getInstance(WebColor.parse(fillChunk));
		} else {
			String slice = fillChunk;
			Repetition.XY repeat = Repetition.XY.STRETCH;
			float alpha = 1;
			if(fillChunk.contains(" ")) {
				String[] fillSlice = fillChunk.split("\\s+");
				slice = fillSlice[0].trim();
				String fillSecondParam = fillSlice[1].trim();
				// A second token that is not a repetition is read as alpha, and a non-numeric one
				// throws NumberFormatException.
				repeat = Repetition.XY.parse(fillSecondParam, null);
				if(repeat == null) {
					repeat = Repetition.XY.STRETCH;
					alpha = Float.parseFloat(fillSecondParam);
				}
				// A third token overrides any alpha from the second, and tokens past the third are
				// ignored.
				if(fillSlice.length == 3) {
					alpha = Float.parseFloat(fillSlice[2].trim());
				}
			}	
			
			if(Resources.hasSlice(slice)) {
				pattern = new TextureFill(Resources.slice(slice), repeat, alpha);
			} else {
				Logger.error("Slice with id " + slice + " not found");	
			}				
		}
		return pattern;
	}
	
	/**
	 * Draws this {@code FillPattern}.<br/> 
	 * If {@code shape} is specified than pattern should be fitted to shape bounds
	 * 
	 * @param g2d to use
	 * @param tx position
	 * @param ty position
	 * @param w width 
	 * @param h height
	 * @param shape OPTIONAL
	 */
	public abstract void fill(G2D g2d, float tx, float ty, float w, float h, Shape shape);
	
	/**
	 * @param tx position
	 * @param ty position
	 * @param w width 
	 * @param h height
	 * @param shape to fit
	 * @return {@code shape} scaled to {@code w} and {@code h}
	 */
	protected Shape fitShape(float tx, float ty, float w, float h, Shape shape) {
		return shape.fitToBounds(tx, ty, w, h);
	}
	
	/**
	 * @return this pattern as String
	 */
	public abstract String asString();

	/** 
	 * @return string representation of fill 
	 */
	@Override
	public String toString() {
		return asString();
	}

	/**
	 * @return this fill prefferred width
	 */
	public float getPrefWidth() {
		return 1.0f;
	}
	
	/**
	 * @return this fill prefferred height
	 */
	public float getPrefHeight() {
		return 1.0f;
	}
	
	/**
	 * @return this fill min width
	 */
	public float getMinWidth() {
		return 1.0f;
	}
	
	/**
	 * @return this fill min height
	 */
	public float getMinHeight() {
		return 1.0f;
	}

}
