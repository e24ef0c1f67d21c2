/*
 * Holds mouse hover settings in static fields shared across the process: an enable flag, the
 * default hover action, and the slice id suffix that action looks up. AlphaAction, the default,
 * swaps a widget's background for a hover slice when the jmm model has one under the background id
 * plus the suffix. Otherwise it lowers the widget's alpha. Mouse out restores whichever was
 * changed.
 */
package com.bralevo.game.events.manager;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public final class GlobalMouseBehavior {

	public static class AlphaAction implements DefaultAction {
		private static final String BEFORE_HOVER_ALPHA_KEY = "beforeHoverAlpha";
		private final float inAplha;

		public AlphaAction(final float alpha) {
			inAplha = alpha;
		}

		@Override
		public void handle(final IWidget element, final boolean mouseIn) {
			if (mouseIn) {
				// Acts only when no slice is cached, so a repeated mouse-in cannot cache the hover
				// slice in place of the original background.
				if (element.cachedSlice() == null) {
					final Slice suffix = hasSuffixSlice(element);
					if (suffix != null) { 
						element.setCachedSlice( element.getBGImage() ); 
						element.setBGImage(suffix);
					} else {
						final Float alpha = (Float) element.getData(BEFORE_HOVER_ALPHA_KEY);
						// The pre-hover alpha is saved only once, so a repeated mouse-in keeps the
						// original value rather than the hover alpha.
						if (alpha == null) {
							element.setData(BEFORE_HOVER_ALPHA_KEY, element.alpha());
						}
						element.setAlpha(inAplha);
					}
				}
			} else {
				// A cached slice means the hover slice path was taken; restoring it and clearing
				// the cache prepares the widget for the next hover.
				if(element.cachedSlice() != null){
					element.setBGImage( element.cachedSlice() );
					element.setCachedSlice(null);
				}else{
					final Float alpha = (Float) element.getData(BEFORE_HOVER_ALPHA_KEY);
					// Restores alpha only if it was saved, so a mouse-out without a prior mouse-in
					// changes nothing.
					if (alpha != null) {
						element.setAlpha(alpha);
						element.removeData(BEFORE_HOVER_ALPHA_KEY);
					}
				}
			}
		}


		/**
		 * Example: with background id "btn" and the default suffix, this looks up "btn_hover" in
		 * the jmm slices. It returns null when the background, its id or that slice is missing.
		 */
		private Slice hasSuffixSlice(final IWidget element){
			Slice suffix = null;
			if(element.getBGImage() != null && element.getBGImage().getId() != null){
				final com.bralevo.ngm.core.jmm.model.Slice jmmSlice = ((Jmm) GameContext.get("jmm")).getSlices().get(element.getBGImage().getId()+defaultSuffix());
				if( jmmSlice != null ){
					suffix = WidgetFactory.buildSlice(jmmSlice);
					suffix.getImage();
				}
			}
			return suffix;
		}
	}

	private static final Log logger = Logger.getLogger(GlobalMouseBehavior.class);
	private static boolean enable = false;
	private static DefaultAction defaultHandler = new AlphaAction(0.7f);
	private static String suffix = "_hover";

    private GlobalMouseBehavior() {
    }

    public static boolean isEnabling() {
        return enable;
    }
    public static void setEnable(final boolean flag) {
        enable = flag;
    }
    public static String defaultSuffix(){
        return suffix;
    }
    public static void setSuffix(final String slice) throws IllegalArgumentException {
    	// Whitespace-only values are rejected too because the check trims first, but the stored
    	// suffix itself is not trimmed.
    	if(slice == null || slice.trim().isEmpty() ){
    		logger.error( "The string suffix of hover slice can't be null or empty!" );
    		throw new IllegalArgumentException("The string suffix of hover slice can't be null or empty!");
    	}
    	 suffix = slice;
    }
    public static DefaultAction defaultAction(){
    	 return defaultHandler;
    }
    public static void setDefaulthandler(final DefaultAction action) {
        defaultHandler = action;
    }
}
