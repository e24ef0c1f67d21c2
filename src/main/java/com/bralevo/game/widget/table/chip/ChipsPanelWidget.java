/*
 * A panel of chip widgets where clicking a chip makes it the active one. A shared highlight image
 * is repositioned over that chip and faded in. The highlight is added as a child in the
 * constructor, before any chip. Each added chip gets its own click handler.
 */
package com.bralevo.game.widget.table.chip;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.controls.IImage;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.model.Slice;

import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class ChipsPanelWidget extends PanelWidget{
	
	private static final Point CHIP_HIGHLIGHT_SIZE = new Point(81, 73);
	
	private ChipWidget activeWidget;
	private WidgetAnimator activeAnimator;
	private IImage highlight;
	
	public ChipsPanelWidget() {
		createCommonWidgets();
	}
	
	/**
	 * Any running fade is stopped first, so a new selection doesn't compete with the previous
	 * animation on the same image.
	 */
	private void activateChipWidget(ChipWidget widget){
		activeWidget = widget;
		
		if(activeAnimator != null && activeAnimator.isAnimating()){
			activeAnimator.stop();
		}
		
		highlight.setAlpha(0f);
		// Centers the highlight on the chip. Example: a 58-wide chip gives an x offset of
		// (81-58)/2 = 11 to the left.
		highlight.setPosition(widget.x() - (highlight.width() - widget.width())/2 , widget.y() - (highlight.height() - widget.height())/2);
		activeAnimator = highlight.getAnimator();
		activeAnimator.addAlpha(0, 1, 200, null);
		activeAnimator.start();
	}
	
	@SuppressWarnings("unchecked")
	private void createCommonWidgets() {
		highlight = WidgetFactory.buildImage(WidgetFactory.buildSlice(((Map<String, Slice>)GameContext.get("gameSlices")).get("chip_highlight")));
		highlight.setSize(CHIP_HIGHLIGHT_SIZE.x, CHIP_HIGHLIGHT_SIZE.y);
		highlight.setAlpha(0f);
		addChild(highlight);
	}
	
	/**
	 * Non-chip children, such as the highlight image, are skipped.
	 */
	private ChipWidget findFirstChipWidget(){
		for(IWidget child : getChildren()){
			if(child instanceof ChipWidget){
				return (ChipWidget)child;
			}
		}

		return null;		
	}
	
	public void addChipWidget(ChipWidget widget){
		addChild(widget);
		widget.addClickHandler(new ClickHandler(){
			public void onClick(){
				activateChipWidget(widget);
			}
		});
		
		// After every addition the selection resets to the first chip child, not the newly added
		// one.
		activateChipWidget(findFirstChipWidget());
	}
	
	public ChipWidget getActiveChipWidget(){
		return activeWidget;
	}
	
	/**
	 * Assumes at least one chip has been added, since activeWidget is set only by activation.
	 */
	public long getActiveChipValue(){
		return activeWidget.getValue();
	}
	
	public IPoint getActiveChipWidgetPosition(){
		// Adds the panel's position to the chip's local coordinates.
		return new Point(position().x() + activeWidget.x(), position().y() + activeWidget.y());
	}
}
