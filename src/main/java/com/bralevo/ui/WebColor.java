package com.bralevo.ui;

import com.bralevo.utils.StrUtils;
import com.bralevo.utils.log.Logger;

/**
 * Web colours enumeration.
 * Contains all named web colours, is able to parse hex or named colour text.
 */
public enum WebColor {
	/* Transparent, black and white */
	TRANSPARENT(0x00000000),
	BLACK(0xFF000000),
	WHITE(0xFFFFFFFF),
	
	/* White colours */
	SNOW(0xFFFFFAFA),
	HONEYDEW(0xFFF0FFF0),
	MINTCREAM(0xFFF5FFFA),
	AZURE(0xFFF0FFFF),
	ALICEBLUE(0xFFF0F8FF),
	GHOSTWHITE(0xFFF8F8FF),
	WHITESMOKE(0xFFF5F5F5),
	SEASHELL(0xFFFFF5EE),
	BEIGE(0xFFF5F5DC),
	OLDLACE(0xFFFDF5E6),
	FLORALWHITE(0xFFFFFAF0),
	IVORY(0xFFFFFFF0),
	ANTIQUEWHITE(0xFFFAEBD7),
	LINEN(0xFFFAF0E6),
	LAVENDERBLUSH(0xFFFFF0F5),
	MISTYROSE(0xFFFFE4E1),
	
	/* Grey colours */
	GAINSBORO(0xFFDCDCDC),
	LIGHTGRAY(0xFFD3D3D3),
	SILVER(0xFFC0C0C0),
	DARKGRAY(0xFFA9A9A9),
	DIMGRAY(0xFF696969),
	GRAY(0xFF808080),
	LIGHTSLATEGRAY(0xFF778899),
	SLATEGRAY(0xFF708090),
	DARKSLATEGRAY(0xFF2F4F4F),
	
	/* Pink, purple and violet colours */
	PINK(0xFFFFC0CB),
	LIGHTPINK(0xFFFFB6C1),
	HOTPINK(0xFFFF69B4),
	DEEPPINK(0xFFFF1493),
	PALEVIOLETRED(0xFFDB7093),
	MEDIUMVIOLETRED(0xFFC71585),
	LAVENDER(0xFFE6E6FA),
	THISTLE(0xFFD8BFD8),
	PLUM(0xFFDDA0DD),
	ORCHID(0xFFDA70D6),
	VIOLET(0xFFEE82EE),
	FUCHSIA(0xFFFF00FF),
	MAGENTA(0xFFFF00FF),
	MEDIUMORCHID(0xFFBA55D3),
	DARKORCHID(0xFF9932CC),
	DARKVIOLET(0xFF9400D3),
	BLUEVIOLET(0xFF8A2BE2),
	DARKMAGENTA(0xFF8B008B),
	PURPLE(0xFF800080),
	MEDIUMPURPLE(0xFF9370DB),
	MEDIUMSLATEBLUE(0xFF7B68EE),
	SLATEBLUE(0xFF6A5ACD),
	DARKSLATEBLUE(0xFF483D8B),
	REBECCAPURPLE(0xFF663399),
	INDIGO(0xFF4B0082),
	
	/* Red, orange and gold colours */
	LIGHTSALMON(0xFFFFA07A),
	SALMON(0xFFFA8072),
	DARKSALMON(0xFFE9967A),
	LIGHTCORAL(0xFFF08080),
	INDIANRED(0xFFCD5C5C),
	CRIMSON(0xFFDC143C),
	RED(0xFFFF0000),
	FIREBRICK(0xFFB22222),
	DARKRED(0xFF8B0000),
	ORANGE(0xFFFFA500),
	DARKORANGE(0xFFFF8C00),
	CORAL(0xFFFF7F50),
	TOMATO(0xFFFF6347),
	ORANGERED(0xFFFF4500),
	GOLD(0xFFFFD700),
	
	/* Yellow colours */
	YELLOW(0xFFFFFF00),
	LIGHTYELLOW(0xFFFFFFE0),
	LEMONCHIFFON(0xFFFFFACD),
	LIGHTGOLDENRODYELLOW(0xFFFAFAD2),
	PAPAYAWHIP(0xFFFFEFD5),
	MOCCASIN(0xFFFFE4B5),
	PEACHPUFF(0xFFFFDAB9),
	PALEGOLDENROD(0xFFEEE8AA),
	KHAKI(0xFFF0E68C),
	DARKKHAKI(0xFFBDB76B),
	
	/* Green colours */
	GREENYELLOW(0xFFADFF2F),
	CHARTREUSE(0xFF7FFF00),
	LAWNGREEN(0xFF7CFC00),
	LIME(0xFF00FF00),
	LIMEGREEN(0xFF32CD32),
	PALEGREEN(0xFF98FB98),
	LIGHTGREEN(0xFF90EE90),
	MEDIUMSPRINGGREEN(0xFF00FA9A),
	SPRINGGREEN(0xFF00FF7F),
	MEDIUMSEAGREEN(0xFF3CB371),
	SEAGREEN(0xFF2E8B57),
	FORESTGREEN(0xFF228B22),
	GREEN(0xFF008000),
	DARKGREEN(0xFF006400),
	YELLOWGREEN(0xFF9ACD32),
	OLIVEDRAB(0xFF6B8E23),
	DARKOLIVEGREEN(0xFF556B2F),
	MEDIUMAQUAMARINE(0xFF66CDAA),
	DARKSEAGREEN(0xFF8FBC8F),
	LIGHTSEAGREEN(0xFF20B2AA),
	DARKCYAN(0xFF008B8B),
	TEAL(0xFF008080),
	
	/* Blue colours */
	AQUA(0xFF00FFFF),
	CYAN(0xFF00FFFF),
	LIGHTCYAN(0xFFE0FFFF),
	PALETURQUOISE(0xFFAFEEEE),
	AQUAMARINE(0xFF7FFFD4),
	TURQUOISE(0xFF40E0D0),
	MEDIUMTURQUOISE(0xFF48D1CC),
	DARKTURQUOISE(0xFF00CED1),
	CADETBLUE(0xFF5F9EA0),
	STEELBLUE(0xFF4682B4),
	LIGHTSTEELBLUE(0xFFB0C4DE),
	LIGHTBLUE(0xFFADD8E6),
	POWDERBLUE(0xFFB0E0E6),
	LIGHTSKYBLUE(0xFF87CEFA),
	SKYBLUE(0xFF87CEEB),
	CORNFLOWERBLUE(0xFF6495ED),
	DEEPSKYBLUE(0xFF00BFFF),
	DODGERBLUE(0xFF1E90FF),
	ROYALBLUE(0xFF4169E1),
	BLUE(0xFF0000FF),
	MEDIUMBLUE(0xFF0000CD),
	DARKBLUE(0xFF00008B),
	NAVY(0xFF000080),
	MIDNIGHTBLUE(0xFF191970),
	
	/* Brown colours */
	CORNSILK(0xFFFFF8DC),
	BLANCHEDALMOND(0xFFFFEBCD),
	BISQUE(0xFFFFE4C4),
	NAVAJOWHITE(0xFFFFDEAD),
	WHEAT(0xFFF5DEB3),
	BURLYWOOD(0xFFDEB887),
	TAN(0xFFD2B48C),
	ROSYBROWN(0xFFBC8F8F),
	SANDYBROWN(0xFFF4A460),
	GOLDENROD(0xFFDAA520),
	DARKGOLDENROD(0xFFB8860B),
	PERU(0xFFCD853F),
	CHOCOLATE(0xFFD2691E),
	OLIVE(0xFF808000),
	SADDLEBROWN(0xFF8B4513),
	SIENNA(0xFFA0522D),
	BROWN(0xFFA52A2A),
	MAROON(0xFF800000); 
	
	private static final int SIXTEEN = 16;
	
	private static final int TWENTY_FOUR = 24;
	
	private static final int OPAQUE = 0xFF000000;
	
	private static final String PREFIX_RGB = "rgb(";
	
	private static final String PREFIX_RGBA = "rgba(";
	
	private static final String PREFIX_SHARP = "#";
	
	private static final String PREFIX_HSL = "hsl(";
	
	private static final String PREFIX_HSLA = "hsla(";
	
	private int value;
		
	private WebColor(int value) {
		this.value = value;
	}
	
	/**
	 * Gets web colour for color name
	 * @param color colour name, i.e. <tt>"darkblue"</tt>
	 * @param deflt default colour to return
	 * @return colour, or the <tt>deflt</tt> if colour is not found
	 */
	public static int valueOf(String color, int deflt) {
		// Case-insensitive match on the constant name, and the first match wins. Aliases such as
		// FUCHSIA and MAGENTA, or AQUA and CYAN, share values. A null name throws
		// NullPointerException.
		String webColor = color.toUpperCase(java.util.Locale.ROOT);
		for(WebColor c : values()) {
			if(c.name().equals(webColor)) {
				deflt = c.value;
				break;
			}
		}
		
		return deflt;
	}
	
	/**
	 * Gets actual colour value
	 * @return colour value
	 */
	public int color() {
		return value;
	}
	
	/**
	 * Checks if named web colour
	 * @param text web colour name
	 * @return checking result
	 */
	public static boolean isNamedWebColor(String text) {
		boolean found = false;
		String webColor = text.toUpperCase(java.util.Locale.ROOT);
		for(WebColor c : values()) {
			if(c.name().equals(webColor)) {
				found = true;
				break;
			}
		}
		
		return found;
	}
	
	/**
	 * Checks if text starts with a hex, rgb(a) or hsl(a) web colour prefix
	 * @param text web colour text
	 * @return checking result
	 */
	public static boolean isWebColor(String text) {
		// Case-sensitive prefix test only, so "RGB(1,2,3)" returns false; a null text throws.
		return text.startsWith(PREFIX_SHARP) || 
			   text.startsWith(PREFIX_RGB)   || 
			   text.startsWith(PREFIX_RGBA)  || 
			   text.startsWith(PREFIX_HSL)   || 
			   text.startsWith(PREFIX_HSLA);
	}
	
	public static boolean isWebColor(String text, boolean checkNames) {
		// With checkNames, bare names such as "darkblue" also pass.
		return checkNames ? isWebColor(text) || isNamedWebColor(text) : isWebColor(text);
	}
	
	/**
	 * Parses colour from text form, i.e. <tt>"#FFFF00"</tt>.
	 * @param webColor colour in textual form, <tt>"#"</tt>
	 * @return colour value, <code>0</code> if parsing failed
	 */
	public static int parse(String webColor) {
		// Returns 0 on failure, the same value as TRANSPARENT.
		return parse(webColor, false);
	}
	
	/**
	 * Parses colour from text form, i.e. <tt>"darkblue"</tt>
	 * @param webColor colour in textual form
	 * @param checkNames indicates that name-based search should be performed too
	 * @return colour value, <code>0</code> if parsing failed
	 */
	public static int parse(String webColor, boolean checkNames) {
		return parse(webColor, checkNames, 0);
	}
	
	public static int parse(String webColor, boolean checkNames, int deflt) {
		int color = deflt;
		
		if(webColor.startsWith(PREFIX_SHARP)) {
			String sHex = webColor.substring(PREFIX_SHARP.length());
			int hexLength = sHex.length();
			// Fewer than three digits leave the default.
			if(hexLength < 3) {
				Logger.warn("Incorrect color format: " + webColor + ", hex value length should be in range [3; 8] chars");
			} else {
				// Short forms double the last three digits: "#abc" gives "aabbcc". Four digits
				// also double the first as alpha, so "#8abc" gives "88aabbcc"; five digits keep
				// the first two as alpha, so "#80abc" gives "80aabbcc".
				if(hexLength == 3 || hexLength == 4 || hexLength == 5) {
					char b = sHex.charAt(hexLength - 1);
					char g = sHex.charAt(hexLength - 2);
					char r = sHex.charAt(hexLength - 3);
					StringBuilder rgb = new StringBuilder()
						.append(r).append(r)
						.append(g).append(g)
						.append(b).append(b);
					if(hexLength == 5) {
						rgb.insert(0, sHex.substring(0, 2));
					} else if(hexLength == 4) {
						rgb.insert(0, sHex.substring(0, 1)); 
						rgb.insert(0, sHex.substring(0, 1));
					}
					sHex = rgb.toString();
				}
				
				int iColor;
				int idx = sHex.length() - 6; // 2 when an alpha component is present
				try {
					iColor = Integer.parseInt(sHex.substring(idx), 16);
					// Six digits become opaque; with eight, the first two become alpha, so
					// "#80112233" gives 0x80112233.
					iColor |= idx == 2 ? Integer.parseInt(sHex.substring(0, 2), 16) << TWENTY_FOUR : OPAQUE;
				} catch(Exception ex) {
					Logger.warn("Can't parse color: " + webColor + ", error: " + ex.getMessage());
					// Invalid hex digits fall back to the incoming default.
					iColor = color;
				}
				deflt = color = iColor;
			}
		} else if(webColor.startsWith(PREFIX_RGBA)) {
			// Drops the final character, which is expected to be ')', without checking it.
			String cs = webColor.substring(PREFIX_RGBA.length(), webColor.length() - 1);
			// split drops trailing empty parts, so "rgba(1,2,3,)" yields three parts and is
			// rejected.
			String[] rgba = cs.split("[,]");
			
			if(rgba.length != 4) {
				Logger.warn("Can't parse rgba(r, g, b, a) color: " + webColor);
			} else {
				try {
					int r = Integer.parseInt(rgba[0].trim());
					int g = Integer.parseInt(rgba[1].trim());
					int b = Integer.parseInt(rgba[2].trim());
					float a = Float.parseFloat(rgba[3].trim());
					// Alpha is a fraction truncated to a byte, so 0.5 gives 127; the channels are
					// not clipped.
					color = Color.argb((int)(a * 255.0f), r, g, b);
				} catch(Exception ex) {
					Logger.warn("Can't parse rgba(r, g, b, a) color: " + webColor + ", err: " + ex.getMessage());
				}
			}
			// On any failure, color still holds the incoming default.
			deflt = color;
		} else if(webColor.startsWith(PREFIX_RGB)) {
			String cs = webColor.substring(PREFIX_RGB.length(), webColor.length() - 1);
			String[] rgb = cs.split("[,]");
			
			if(rgb.length != 3) {
				Logger.warn("Can't parse rgb(r, g, b) color: " + webColor);
			} else {
				try {
					int r = Integer.parseInt(rgb[0].trim());
					int g = Integer.parseInt(rgb[1].trim());
					int b = Integer.parseInt(rgb[2].trim());
					color = Color.rgb(r, g, b);
				} catch(Exception ex) {
					Logger.warn("Can't parse rgb(r, g, b) color: " + webColor + ", err: " + ex.getMessage());
				}
			}
			deflt = color;
		} else if(webColor.startsWith(PREFIX_HSLA)) {
			String cs = webColor.substring(PREFIX_HSLA.length(), webColor.length() - 1);
			String[] hsla = cs.split("[,]");
			
			if(hsla.length != 4) {
				Logger.warn("Can't parse hsla(h, s%, l%, a) color: " + webColor);
			} else {
				try {
					float h = Float.parseFloat(hsla[0].trim());
					float s = Float.parseFloat(StrUtils.trimTrailing(hsla[1].trim(), '%'));
					float l = Float.parseFloat(StrUtils.trimTrailing(hsla[2].trim(), '%'));
					float a = Float.parseFloat(hsla[3].trim());
					
					// Parse errors and range exceptions from ahsb's saturation and lightness
					// checks are caught here and leave the default.
					color = Color.ahsb(a, h, s, l);
				} catch(Exception ex) {
					Logger.warn("Can't parse hsla(h, s%, l%, a) color: " + webColor + ", err: " + ex.getMessage());
				}
			}
			deflt = color;
		} else if(webColor.startsWith(PREFIX_HSL)) {
			String cs = webColor.substring(PREFIX_HSL.length(), webColor.length() - 1);
			String[] hsl = cs.split("[,]");
			
			if(hsl.length != 3) {
				Logger.warn("Can't parse hsl(h, s%, l%) color: " + webColor);
			} else {
				try {
					float h = Float.parseFloat(hsl[0].trim());
					float s = Float.parseFloat(StrUtils.trimTrailing(hsl[1].trim(), '%'));
					float l = Float.parseFloat(StrUtils.trimTrailing(hsl[2].trim(), '%'));
					
					color = Color.hsb(h, s, l);
				} catch(Exception ex) {
					Logger.warn("Can't parse hsl(h, s%, l%) color: " + webColor + ", err: " + ex.getMessage());
				}
			}
			deflt = color;
		} else {
			// Bare names are looked up only when checkNames is set; otherwise unknown text returns
			// the default.
			deflt = checkNames ? valueOf(webColor, color) : color;
		}
		
		return deflt;
	}
	
	/**
	 * Gets web hex string presentation of given color
	 * @param color ARGB color
	 * @return web hex string presentation (RGB), prefixed with #
	 */
	public static String cssHex(int color) {
		// force a full 8-digit hex string so that the alpha digits can be stripped
		return PREFIX_SHARP + Color.hex(color | OPAQUE).substring(2);
	}
	
	/**
	 * Gets RGB channels CSS notation. Format: <tt>rgb(r,g,b)</tt>
	 * @param color color to represent
	 * @return RGB channels CSS notation
	 */
	public static String cssRGB(int color) {
		// Alpha is dropped.
		return PREFIX_RGB + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color) + ")";
	}
	
	/**
	 * Gets RGBA channels CSS notation. Format: <tt>rgba(r,g,b,a)</tt>
	 * @param color color to represent
	 * @return RGBA channels CSS notation
	 */
	public static String cssRGBA(int color) {
		// Alpha is written as a fraction from alphaPct, e.g. 0x80 gives about 0.50196.
		return PREFIX_RGBA + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color) + "," + Color.alphaPct(color) + ")";
	}
	
	public static void main(String[] args) {
		String text = "rgb(221, 221, 221)";
		parse(text);
	}
	
	/**
	 * Checks if text starts with a channels notation prefix, i.e. "rgb(221, 221, 221)" or "hsl(...)"
	 * @param text string to check
	 * @return result of check
	 */
	public static boolean lookLikeChannelsNotation(String text) {
		// Unlike isWebColor, '#' hex notation is not accepted.
		return 
		   text.startsWith(PREFIX_RGB)  || 
		   text.startsWith(PREFIX_RGBA) || 
		   text.startsWith(PREFIX_HSL)  || 
		   text.startsWith(PREFIX_HSLA);
	}
}
