/*
 * Keeps bitmap fonts in named families, each indexed by style and integer size. addFont registers
 * a new UserFont at once, then fills it either from inline config or asynchronously from a FNT
 * text file, after which TextPainter's layouts for that family are refreshed. Lookups pick the
 * nearest size. The layouts and lines it creates are UserTextLayout and UserTextLine.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.FontStyle;
import com.bralevo.ngm.uicore.graphic.paint.TextPainter;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Logger;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserFontProvider implements FontProvider {
	
	private Map<String, Family> fonts = new HashMap<String, UserFontProvider.Family>();
	
	@Override
	public UserFont getFont(String family, FontStyle style, float size) {
		Family fam = fonts.get(family);
		// Returns null for an unknown family.
		return fam == null ? null : fam.getFont(style, size);
	} 
	
	private UserFont getFont(TextFormat format) {
		return getFont(format.getFont(), format.getStyle(), format.getSize());
	}
	
	@Override
	public TextLine createTextLine(TextFormat format, String text) {
		return new UserTextLine(text, format);
	}
	
	@Override
	public TextLayout createLayout(TextFormat format, String text, float wrapWidth) {
		// The font passed in is null when the family is unknown.
		return new UserTextLayout(getFont(format), format, text, wrapWidth);
	}

	public void addFont(final String family, JMObject<JMNode> config) {
		final UserFont font = new UserFont();
		Family fam = fonts.get(family);
		if (fam == null) {
			fam = new Family();
			fonts.put(family, fam);
		}
		// The font is registered before any config is read, so the family files it under the
		// defaults PLAIN and 12 whatever the config sets later.
		fam.addFont(font);
		if (config.contains("url")) {
			String url = config.getString("url");
			String path = Resources.resolve(url, Resources.Dir.FONTS);
			Resources.loadText(path, new Callback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						new FNTLoader().configure(result, font);
					} catch (Exception e) {
						Logger.error("Can't load font '" + family + "'", e);
					}
					// Runs even when configure threw, so layouts refresh after every successful
					// text load.
					TextPainter.updateFontLayouts(family);
				}
				@Override
				public void onFailure(Throwable cause) {
					Logger.error("Can't load font '" + family + "'", cause);
				}
			});
		} else {
			font.setup(config);
		}
	}

	private static class Family {
		
		private Map<FontStyle, Map<Integer, UserFont>> fontMap = new EnumMap<FontStyle, Map<Integer,UserFont>>(FontStyle.class);

		/**
		 * A second font with the same style and size is not stored. The first one stays and a
		 * warning is logged.
		 */
		public void addFont(UserFont font) {
			FontStyle style = font.getStyle();
			Map<Integer, UserFont> styleMap = fontMap.get(style);
			if (styleMap == null) {
				styleMap = new HashMap<Integer, UserFont>();
				fontMap.put(style, styleMap);
			}
			int size = (int) font.getSize();
			if (styleMap.containsKey(size)) {
				Logger.warn("Font face with style=" + style + " and size=" + size + " already registered in family ");
			} else {
				styleMap.put(size, font);
			}
		}
		
		/**
		 * A style with no fonts falls back to the PLAIN map. The entry whose size is nearest
		 * the requested one is returned.
		 */
		public UserFont getFont(FontStyle style, float size) {
			UserFont value = null;
			Map<Integer, UserFont> sizeMap = fontMap.get(style);
			if (sizeMap == null) {
				sizeMap = fontMap.get(FontStyle.PLAIN);
			}
			// The size is truncated to an int. For example, sizes 12 and 16 with 15 requested give
			// 16, and on a tie the first entry in map iteration order wins. An empty map returns
			// null. If neither the style nor PLAIN has a map, sizeMap is null and the iteration
			// throws NullPointerException.
			int wanted = (int) size;
			int best = Integer.MAX_VALUE;
			Iterator<Map.Entry<Integer, UserFont>> iterator = sizeMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, UserFont> entry = iterator.next();
				int diff = Math.abs(entry.getKey() - wanted);
				if (diff < best) {
					best = diff;
					value = entry.getValue();
				}
			}
			return value;
		}
	}

	
	
}
