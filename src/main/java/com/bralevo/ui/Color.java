package com.bralevo.ui;

/**
 * Utility methods for ARGB colours packed into <code>int</code> values.
 */
public final class Color {
	
	/**
	 * TRANSPARENT is 0, which is also what WebColor.parse returns by default on failure, so a
	 * parsed 0 cannot tell the two apart.
	 */
	public static final int TRANSPARENT = 0;
	public static final int BLACK       = 0xFF000000;
	public static final int WHITE       = 0xFFFFFFFF;
	public static final int SILVER      = 0xFFC0C0C0;
	public static final int GRAY        = 0xFF808080;
	public static final int DIMGRAY     = 0xFF696969;
	public static final int RED         = 0xFFFF0000;
	public static final int YELLOW      = 0xFFFFFF00;
	public static final int GREEN       = 0xFF00FF00;
	public static final int CYAN        = 0xFF00FFFF;
	public static final int BLUE        = 0xFF0000FF;
	public static final int MAGENTA     = 0xFFFF00FF;
	
	private static final int OPAQUE = 0xFF000000;
	
	private Color() {
		// nothing to instantiate
	}
	
	/**
	 * Creates a color value from its aRGB components. 
	 * The arguments are expected in the range [0..255], they are not clipped. 
	 * @param a	alpha component (0..255)
	 * @param r red component (0..255)
	 * @param g green component (0..255)
	 * @param b blue component (0..255)
	 * @return aRGB color
	 */
	public static int argb(int a, int r, int g, int b) {
		// Components are OR-ed without masking, so an out-of-range value spills into its
		// neighbours: b = 256 sets the lowest green bit, and b = -1 sets every bit, giving
		// 0xFFFFFFFF.
		return a << ALPHA_SHIFT | r << RED_SHIFT | g << GREEN_SHIFT | b;
	}
	
	/**
	 * Creates a color value from its aRGB components. 
	 * The arguments are in the range [0..255], values outside this range will be clipped. 
	 * @param a	alpha component (0..255)
	 * @param r red component (0..255)
	 * @param g green component (0..255)
	 * @param b blue component (0..255)
	 * @return aRGB color
	 */
	public static int argbClamp(int a, int r, int g, int b) {
		return Color.argb(clampComponent(a), clampComponent(r), clampComponent(g), clampComponent(b));
	}
	
	/**
	 * Tests to see if the component is in the valid range [0, 255]. 
	 * If is not within this range it is clipped to the appropriate end of the valid range. 
	 * @param val value in range [0, 255] expected
	 * @return clipped value
	 */
	public static int clampComponent(int val) {
		if(val < 0) {
			val = 0;
		} else if(val > MAX_CHANNEL) {
			val = MAX_CHANNEL;
		}
		return val;
	}
	
	/**
	 * Creates an opaque color value from its RGB components. 
	 * The arguments are expected in the range [0..255], they are not clipped. 
	 * @param r red component (0..255)
	 * @param g green component (0..255)
	 * @param b blue component (0..255)
	 * @return aRGB color
	 */
	public static int rgb(int r, int g, int b) {
		return Color.argb(MAX_CHANNEL, r, g, b);
	}
	
	/**
	 * Creates a color value from the original color by replacing its alpha component to specified value. 
	 * @param color ARGB color value
	 * @param alpha alpha component
	 * @return ARGB color with replaced alpha component
	 */
	public static int withAlpha(int color, int alpha) {
		// Only the low 8 bits of alpha survive the shift: 256 becomes alpha 0 and -1 becomes alpha
		// 0xFF.
		return (color & 0xFFFFFF) | (alpha << ALPHA_SHIFT);
	}
	
	/**
	 * Creates a color value from the original color by replacing its alpha component to specified value. 
	 * @param color ARGB color value
	 * @param alpha alpha component in percentage form (0;1)
	 * @return ARGB color with replaced alpha component
	 */
	public static int withAlphaPct(int color, float alpha) {
		// The product is truncated, not rounded: 0.5 gives 127 (from 127.5), and only exactly 1.0
		// reaches 255.
		return withAlpha(color, (int)(alpha * MAX_CHANNEL_PCT));
	}
	
	/**
	 * Creates a color with alpha, equal R, G and B components of the same value. 
	 * Both arguments are expected in the range [0..255], they are not clipped.
	 * @param alpha alpha component (0..255)
	 * @param val value of components for created colour (0..255)
	 * @return ARGB colour
	 */
	public static int gray(int alpha, int val) {
		return argb(alpha, val, val, val);
	}
	
	/**
	 * Creates an opaque color with equal R, G and B components of the same value. 
	 * Argument is expected in the range [0..255], it is not clipped.
	 * @param val value of components for created colour (0..255)
	 * @return ARGB colour
	 */
	public static int gray(int val) {
		return argb(MAX_CHANNEL, val, val, val);
	}
	
	/**
	 * Creates a color value from its aRGB components. The arguments are in the range [0.0... 1.0]. 
	 * Values are converted to integers by multiplying them by 255. 
	 * Values outside this range are not clipped. 
	 * @param a alpha component in percentage form (0;1)
	 * @param r red component in percentage form (0;1)
	 * @param g green component in percentage form (0;1)
	 * @param b blue component in percentage form (0;1)
	 * @return ARGB color
	 */
	public static int argbPct(float a, float r, float g, float b) {
		// Same truncation as withAlphaPct; out-of-range inputs go unclipped into argb and can
		// spill into neighbouring components.
		return argb((int)(a * MAX_CHANNEL_PCT), (int)(r * MAX_CHANNEL_PCT), (int)(g * MAX_CHANNEL_PCT), (int)(b * MAX_CHANNEL_PCT));
	}
	
	/**
	 * Creates a color value from its aRGB components. The arguments are in the range [0.0... 1.0]. 
	 * Values are converted to integers by multiplying them by 255. 
	 * Values outside this range will be clipped. 
	 * @param a alpha component in percentage form (0;1)
	 * @param r red component in percentage form (0;1)
	 * @param g green component in percentage form (0;1)
	 * @param b blue component in percentage form (0;1)
	 * @return ARGB color
	 */
	public static int argbClampPct(float a, float r, float g, float b) {
		return argbClamp((int)(a * MAX_CHANNEL_PCT), (int)(r * MAX_CHANNEL_PCT), (int)(g * MAX_CHANNEL_PCT), (int)(b * MAX_CHANNEL_PCT));
	}
	
	/**
	 * Deprecated alias that returns exactly what rgbPct returns.
	 */
	@Deprecated
	public static int rgbPerc(float r, float g, float b) {
		return rgbPct(r, g, b);
	}
	
	/**
	 * Creates an opaque color value from its RGB components specified as percentage. 
	 * 
	 * The arguments are in the range [0.0... 1.0]. 
	 * Values are converted to integers by multiplying each of them by 255. 
	 * Values outside this range are not clipped. 
	 * @param r red component in percentage form (0;1)
	 * @param g green component in percentage form (0;1)
	 * @param b blue component in percentage form (0;1)
	 * @return ARGB color (opaque)
	 */
	public static int rgbPct(float r, float g, float b) {
		return argbPct(1.0f, r, g, b);
	}
	
	/**
	 * Creates a color value from its aHSB components. 
	 * @param a  alpha component in percentage form (0;1)
	 * @param h  hue in degrees, will be normalized to the range [0..360].
	 * @param s  saturation component in percentage form (0;1)
	 * @param b brightness component in percentage form (0;1)
	 * @return  RGB color corresponding to color with given aHSB color values.
	 */
	public static int ahsb(float a, float h, float s, float b) {
		int rgb;
		
		// Throws IllegalArgumentException when s or b is outside [0, 1]; hue and alpha are not
		// range-checked.
		checkSB(s, b);
		
		if(s == 0) {
			// achromatic (grey)
			rgb = Color.argbPct(a, b, b, b);  
	    } else {
			// 0 <= h < 360
			float normHue = ((h % 360) + 360) % 360 / 360f;			
			// The modulo pair also maps negative hues, e.g. -90 becomes 270, which is 0.75. A
			// value just below 360 can divide to exactly 1.0f, and subtracting the floor wraps it
			// to 0 so the sector stays within 0..5.
			float hue = normHue - (float)Math.floor(normHue);
			// Six sectors of 60 degrees each. For h = 90: 0.25 * 6 = 1.5, which is sector 1 with f
			// = 0.5.
			hue *= 6;
			
			//  0 <= (int)hue <= 5
			float f = hue - (float)Math.floor(hue);
			// p is the smallest channel and b the largest; t rises from p to b across a sector,
			// and q falls from b to p. For h = 90, s = 1, b = 1: q = 0.5, so the result is red
			// 127, green 255, blue 0.
			float p = b * (1 - s);
			float q = b * (1 - s * f);
			float t = b * (1 - s * (1 - f));
			switch((int)hue) {
				case 0:
					rgb = Color.argbPct(a, b, t, p);
					break;
				case 1:
					rgb = Color.argbPct(a, q, b, p);
					break;
				case 2:
					rgb = Color.argbPct(a, p, b, t);
					break;
				case 3:
					rgb = Color.argbPct(a, p, q, b);
					break;
				case 4:
					rgb = Color.argbPct(a, t, p, b);
					break;
				case 5:
					rgb = Color.argbPct(a, b, p, q);
					break;
				default:
					rgb = 0;
			}
	    }
		return rgb;
	}
	
	/**
	 * Creates an opaque color value from its HSB components.
	 * @param h  hue in degrees, will be normalized to the range [0..360].
	 * @param s  saturation component in percentage form (0;1)
	 * @param b brightness component in percentage form (0;1)
	 * @return  RGB color corresponding to color with given HSB color values.
	 */
	public static int hsb(float h, float s, float b) {
		// Alpha 1 makes the result opaque.
		return ahsb(1, h, s, b);
	}
	
	/**
	 * Identifies whether this Color is completely transparent. 
	 * @param color ARGB color
	 * @return true if this Color has alpha value of 0 (completely transparent) 
	 * and false if the alpha value is in range (0.0, 1.0]
	 */
	public static boolean isTransparent(int color) {
		// True whenever the alpha byte is 0, whatever the RGB bits are; 0x00FF0000 counts as
		// transparent.
		return color == TRANSPARENT || alpha(color) == 0;
	}
	
	/**
	 * Gets the alpha component in the range from 0 to 255.
	 * @param color ARGB color
	 * @return alpha component in the range [0;255]
	 */
	public static int alpha(int color) {
		// The >> operator sign-extends, so the mask is needed: 0xFF000000 >> 24 is -1, and -1 &
		// 0xFF is 255.
		return (color >> ALPHA_SHIFT) & 0xFF;
	}
	
	/**
	 * Gets the red component in the range from 0 to 255.
	 * @param color ARGB color
	 * @return red component in the range [0;255] of this Color
	 */
	public static int red(int color) {
		return (color >> RED_SHIFT) & 0xFF;
	}
	
	/**
	 * Gets the green component in the range from 0 to 255.
	 * @param color ARGB color
	 * @return green component in the range [0;255] of this Color
	 */
	public static int green(int color) {
		return (color >> GREEN_SHIFT) & 0xFF;
	}
	
	/**
	 * Gets the blue component in the range from 0 to 255.
	 * @param color ARGB color
	 * @return blue component in the range [0;255] of this Color
	 */
	public static int blue(int color) {
		return color & 0xFF;
	}
	
	/**
	 * Gets the alpha component in the range from 0.0 to 1.0.
	 * @param color ARGB color
	 * @return alpha component in the range [0.0;1.0] 
	 */
	public static float alphaPct(int color) {
		return ((color >> ALPHA_SHIFT) & 0xFF) / MAX_CHANNEL_PCT;
	}
	
	/**
	 * Gets the red component in the range from 0.0 to 1.0.
	 * @param color ARGB color
	 * @return red component in the range [0.0;1.0]
	 */
	public static float redPct(int color) {
		return ((color >> RED_SHIFT) & 0xFF) / MAX_CHANNEL_PCT;
	}
	
	/**
	 * Gets the green component in the range from 0.0 to 1.0.
	 * @param color ARGB color
	 * @return green component in the range [0.0;1.0]
	 */
	public static float greenPct(int color) {
		return ((color >> GREEN_SHIFT) & 0xFF) / MAX_CHANNEL_PCT;
	}
	
	/**
	 * Gets the blue component in the range from 0.0 to 1.0.
	 * @param color ARGB color
	 * @return blue component in the range [0.0;1.0]
	 */
	public static float bluePct(int color) {
		return (color & 0xFF) / MAX_CHANNEL_PCT; 
	}
	
	/**
	 * Returns the RGB hue value.
	 * @param rgb RGB colour
	 * @return RGB colour hue value in degrees
	 */
	public static float hue(int rgb) {
		float r = red(rgb) / MAX_CHANNEL_PCT;
		float g = green(rgb) / MAX_CHANNEL_PCT;
		float b = blue(rgb) / MAX_CHANNEL_PCT;
		
		float max = max3(r, g, b);
		float min = min3(r, g, b);
		float delta = max - min;
		float hue;
		// Achromatic colours, black and white included, report hue 0.
		if(delta == 0) {
			hue = 0;
		} else {
			// When channels tie for the maximum, red is tested before green and green before blue.
			if(r == max) {
				hue = (g - b) / delta;
			} else if(g == max) {
				hue = 2 + (b - r) / delta;
			} else { // blue is max
				hue = 4 + (r - g) / delta;
			}
			
			hue *= 60;
			
			// Keeps the result in [0, 360). For r = 1, g = 0, b = 0.5: (0 - 0.5) / 1 * 60 = -30,
			// which is shifted to 330.
			if(hue < 0) {
				hue += 360;
			}
		}
		return hue;
	}
	
	/**
	 * Returns the RGB saturation value. 
	 * Saturation is defined as  (max - min) / max where max and min are, respectively, 
	 * the maximum and minimum values of the red, green, and blue components of the colour. 
	 * If max is zero, then saturation is zero.
	 * @param rgb RGB colour
	 * @return RGB colour saturation
	 */
	public static float saturation(int rgb) {
		float max = maxChannel(rgb);
		// Black has max 0, so the guard returns 0 instead of dividing by zero. For rgb(200, 100,
		// 50): 150 / 200 = 0.75.
		return  (max != 0 ? (max - minChannel(rgb)) / max : 0);
	}
	
	/**
	 * Returns the RGB brightness value. 
	 * Brightness is the maximum value of the red, green, and blue components of the colour.
	 * @param rgb RGB colour
	 * @return RGB colour brightness
	 */
	public static float brightness(int rgb) {
		return maxChannel(rgb) / MAX_CHANNEL_PCT;
	}
	
	/**
	 * Gets minimum from RGB channels 
	 * @param rgb RGB colour value
	 * @return minimum from RGB channels
	 */
	public static int minChannel(int rgb) {
		return min3(red(rgb), green(rgb), blue(rgb));
	}
	
	/**
	 * Gets maximum from RGB channels 
	 * @param rgb RGB colour value
	 * @return maximum from RGB channels
	 */
	public static int maxChannel(int rgb) {
		return max3(red(rgb), green(rgb), blue(rgb));
	}
	
	/**
	 * The float overloads serve hue; the int overloads serve minChannel and maxChannel.
	 */
	private static float min3(float v1, float v2, float v3) {
		return Math.min(Math.min(v1, v2), v3);
	}
	
	private static float max3(float v1, float v2, float v3) {
		return Math.max(Math.max(v1, v2), v3);
	}
	
	private static int min3(int v1, int v2, int v3) {
		return Math.min(Math.min(v1, v2), v3);
	}
	
	private static int max3(int v1, int v2, int v3) {
		return Math.max(Math.max(v1, v2), v3);
	}
	
	/**
	 * Gets brighter color for given color. 
	 * Each of the RGB components will be brighter by given percentage, 
	 * but values will not exceed 100%. 
	 * Alpha component will not be changed. 
	 * @param color original ARGB color.
	 * @param percent percentage of brighter, values should be in range [0..100]
	 * @return brighter color
	 * @throws IllegalArgumentException if the percentage value is negative 
	 */
	public static int brighter(int color, int percent) {
		if(percent < 0) {
			throw new IllegalArgumentException("Percent value is negative.");
		}
		
		int[] rgb = {
			red(color),
			green(color),
			blue(color)
		};
		
		// Capping at 1/brightness keeps the largest channel at most 255, so percent needs no upper
		// bound. For rgb(100, 50, 0): 50% gives factor 1.5, which is (150, 75, 0); 200% is capped
		// near 2.55, so red tops out at 255. For black, 1/0 is Infinity, percent wins, and the
		// channels stay 0.
		float factor = Math.min(1 / brightness(color), percent / 100f + 1);
		
		for(int i = 0; i < rgb.length; ++i) {
			// Truncated, not rounded.
			rgb[i] = (int)(rgb[i] * factor);
		}
		
		return argb(alpha(color), rgb[0], rgb[1], rgb[2]);
	}
	
	/**
	 * Gets darker color for given color. 
	 * Each of the RGB components will be darker by given percentage. 
	 * Alpha component will not be changed.  
	 * @param color original ARGB color.
	 * @param percent percentage of darker, values should be in range [0..100]
	 * @return darker color
	 * @throws IllegalArgumentException if the percentage value is out of range [0..100]
	 */
	public static int darker(int color, float percent) {
		if(percent < 0 || percent > 100) {
			throw new IllegalArgumentException("Percent value is out of range [0; 100]");
		}
		
		int[] rgb = {
			red(color),
			green(color),
			blue(color)
		};
		
		float p = percent / 100;
		
		for(int i = 0; i < rgb.length; ++i) {
			// Rounded, not truncated: 101 at 50% gives 50.5, which becomes 51; 200 at 25% gives
			// 150.
			rgb[i] = Math.max(0, Math.round(rgb[i] - rgb[i] * p));
		}
		
		return argb(alpha(color), rgb[0], rgb[1], rgb[2]);
	}
	
	private static void checkSB(float s, float b) {
		if(s < 0.0 || s > 1.0) {
			throw new IllegalArgumentException("Color.hsb's saturation parameter (" + s + ") expects values 0.0-1.0");
		}
		
		if(b < 0.0 || b > 1.0) {
			throw new IllegalArgumentException("Color.hsb's brightness parameter (" + b + ") expects values 0.0-1.0");
		}
	}
	
	/**
	 * Gets ARGB hex string presentation of given color
	 * @param color ARGB color
	 * @return hex string presentation
	 */
	public static String hex(int color) {
		// Integer.toHexString is lowercase and drops leading zeros: 0x00FF0000 gives "ff0000", and
		// 0 gives "0".
		return Integer.toHexString(color);
	}
	
	/**
	 * Gets web hex string presentation of given color
	 * @param color ARGB color
	 * @return web hex string presentation (RGB), prefixed with #
	 */
	public static String cssHex(int color) {
		return WebColor.cssHex(color);
	}
	
	/**
	 * Gets RGB channels CSS notation. Format: <tt>rgb(r,g,b)</tt>
	 * @param color color to represent
	 * @return RGB channels CSS notation
	 */
	public static String cssRGB(int color) {
		return WebColor.cssRGB(color);
	}
	
	/**
	 * Gets RGBA channels CSS notation. Format: <tt>rgba(r,g,b,a)</tt>
	 * @param color color to represent
	 * @return RGBA channels CSS notation
	 */
	public static String cssRGBA(int color) {
		return WebColor.cssRGBA(color);
	}
	
	/**
	 * Checks if text describes web color
	 * @param text text to check
	 * @return checking result
	 */
	public static boolean isWebColor(String text) {
		// Prefix test only and case-sensitive; a named colour such as "red" returns false.
		return WebColor.isWebColor(text);
	}
	
	/**
	 * Parses colour from web notation
	 * @param webColor web colour
	 * @return parsed color, <code>0</code> if parsing failed
	 */
	public static int valueOf(String webColor) {
		// Names are not checked here, so valueOf("red") returns 0. A null string throws
		// NullPointerException from startsWith.
		return WebColor.parse(webColor);
	}
	
	/**
	 * Alias for {@link WebColor#parse(String)}
	 * @param webColor web colour
	 * @return parsed color, <code>0</code> if parsing failed
	 */
	public static int web(String webColor) {
		// Same result as valueOf(String).
		return WebColor.parse(webColor);
	}
	
	/** Max. channel colour component value, used to normalize to the [0;1] */
	private static final float MAX_CHANNEL_PCT = 255.0f;
	
	/** To shift to red component one, the component must be shifted by 16 bits */
	private static final int RED_SHIFT = 16;
	
	/** To shift to alpha component one, the component must be shifted by 24 bits */
	private static final int ALPHA_SHIFT = 24;
	
	/** To shift to green component one, the component must be shifted by 8 bits */
	private static final int GREEN_SHIFT = 8;
	
	/** Maximum channel component or integer aRGB color component */
	private static final int MAX_CHANNEL = 255;
}
