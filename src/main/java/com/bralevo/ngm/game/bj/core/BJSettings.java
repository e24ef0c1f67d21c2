/*
 * Switches the table's look to a named color by looking up JMM slices whose names join a fixed
 * prefix with the color. It applies those slices to the background, the logo, every bet area and
 * every bet highlight.
 */
package com.bralevo.ngm.game.bj.core;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.common.table.Settings;
import com.bralevo.ui.Orientable;

import java.util.Map;

public class BJSettings extends Settings {

	public final static String BACKGROUND_SLICE_PREFIX = "background_";
	public final static String LOGO_SLICE_PREFIX = "logo_";
	public final static String HAND_SLICE_PREFIX = "bet_area_";
	public final static String HAND_OVER_SLICE_PREFIX = "bet_area_over_";
	
	public BJSettings(BjView view) {
		super(view);
	}

	@Override
	protected void changeTableColor(String color) {
		BjView v = (BjView)view;
		Jmm jmm = GameContext.get("jmm");
		Map<String, Slice> slices = jmm.getSlices();
		
		Orientable<com.bralevo.game.widget.common.Slice> bgSlice = WidgetFactory
				.buildSlices(slices.get(BACKGROUND_SLICE_PREFIX+color));
		v.background().setBGImages(bgSlice);
		
		com.bralevo.game.widget.common.Slice logo = WidgetFactory
				.buildSlice(slices.get(LOGO_SLICE_PREFIX+color));
		v.logo().setSlice(logo);
		
		// One slice is built and shared by all bet areas. With color green, the names are
		// background_green, logo_green, bet_area_green and bet_area_over_green. Because bet_area_
		// is a prefix of bet_area_over_, a color starting with over_ would pick up a highlight
		// slice here.
		com.bralevo.game.widget.common.Slice hand = WidgetFactory
				.buildSlice(slices.get(HAND_SLICE_PREFIX+color));
		for (PanelWidget p : v.betAreas()) {
			p.setBGImage(hand);
		}

		com.bralevo.game.widget.common.Slice hand_over = WidgetFactory
				.buildSlice(slices.get(HAND_OVER_SLICE_PREFIX+color));
		for (ImageWidget p : v.betHighlights()) {
			p.setSlice(hand_over);
		}
	}
	
}
