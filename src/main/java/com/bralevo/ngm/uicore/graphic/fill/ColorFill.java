/*
 * Paints a solid color over a rectangle or over a shape fitted to that rectangle. Instances come
 * from shared constants for white, black and the all-zero color, plus a small cache that holds up
 * to 64 other colors.
 */
package com.bralevo.ngm.uicore.graphic.fill;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ui.Color;

public class ColorFill extends FillPattern {
		
	public static final ColorFill TRANSPARENT = new ColorFill(0);
	public static final ColorFill WHITE = new ColorFill(0xFFFFFFFF);
	public static final ColorFill BLACK = new ColorFill(0xFF000000);
			
	private static TinyLRU lru = new TinyLRU(64);
	
	public static ColorFill getInstance(int color) {
		switch(color) {
			case 0xFFFFFFFF: 
				return WHITE;
			case 0xFF000000: 
				return BLACK;
			case 0: 
				return TRANSPARENT;
			default: 
				return lru.get(color);
		}		
	}
	
	private int color;
	
	public ColorFill(int color) {
		this.color = color;
	}
	
	public int color() {
		return color;
	}	

	@Override
	public void fill(G2D g2d, float tx, float ty, float w, float h, Shape shape) {
		// Nothing is drawn for a transparent color or for a zero or negative width or height.
		if(Color.isTransparent(color) || w <= 0 || h <=0) {
			return;
		}
		if(shape == null) {
			g2d.fillRect(tx, ty, w, h, color);
		} else {
			g2d.save();
			g2d.fillShape(fitShape(tx, ty, w, h, shape), color);
			g2d.restore();
		}	
	}

	@Override
	public String asString() {
		String fill = Integer.toHexString(color);
		// Left-pads the hex digits to eight: 0xFF00 gives "ff00", which becomes "#0000ff00".
		fill = "00000000".substring(fill.length()) + fill;
		return "#" + fill;
	}
	
	/**
	 * Very simple fixed-size cache of color fills
	 */
	private static class TinyLRU {
		
		int size = 0;
		int buf = 32;
		int[] colors;
		int[] usages;
		ColorFill[] fills;
		
		public TinyLRU(int buf) {
			this.buf = buf;
			colors = new int[buf];
			usages = new int[buf];
			fills = new ColorFill[buf];
		}
		
		ColorFill get(int color) {
			// Linear search over the stored colors. A hit returns the same instance every time.
			for(int i = 0; i < size; i++) {
				if(colors[i] == color) {
					usages[i]++;
					return fills[i];
				}
			}
			
			ColorFill fill = new ColorFill(color);
			// Once all buf slots are used, new colors are returned as fresh instances and not
			// stored, so repeated calls for such a color yield distinct objects.
			if(size < buf) {
				colors[size] = color;
				fills[size] = fill;
				size++;
			}
			return fill;
		}		
	}
}
