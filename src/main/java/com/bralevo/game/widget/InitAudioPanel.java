/*
 * Deprecated full-screen widget that waits for the first click or swipe to initialise audio and
 * then removes itself. It sits at the highest depth and passes events on to what lies below, and
 * it paints nothing. attachTo decides whether it is shown at all.
 */
package com.bralevo.game.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.SwipeEvent;
import com.bralevo.game.events.interaction.SwipeHandler;

import playn.core.PlayN;

@Deprecated
public class InitAudioPanel extends InteractiveWidget {

	public InitAudioPanel() {
		// Highest depth, so it sits above the other widgets and gets the first touch.
		setDepth(IWidget.MAX_DEPTH);
		setPropagative(true);
		setPassOver(true);
		onClick();
		onSwipe();		
	}
	
	@Override
	public void repaint(G2D g) {
	}
	
	@Override
	public void requestRepaint() {

	}
	
	/**
	 * Detaches first so the same panel instance is not added twice, then sizes itself to the
	 * screen before deciding whether to attach.
	 */
	public void attachTo(ParentWidget panel) {
		removeFromParent();
		setSize(PlayN.graphics().width(), PlayN.graphics().height());
		if(GameContext.device().isIphone()) {
			float factor = G2D.globalTransform().scale().x();
			// On an iPhone, for one of four specific global scale factors the size is doubled; for
			// any other factor it stays at screen size.
			if (factor == 0.5f || factor == 0.574712634f || factor == 0.520562232f || factor == 0.426666677f) {
				setSize(PlayN.graphics().width() * 2, PlayN.graphics().height() * 2);
			}
		}
		
		// Attached when sounds exist but are not loaded yet, and always on Android; otherwise it
		// stays detached after the removal above.
		if((!GameContext.audio().isLoaded() && GameContext.audio().hasSounds()) || GameContext.device().isAndroid()) {
			panel.addChild(this);
		}
	}
	
	private void onClick() {
		addClickHandler(new ClickHandler(){
			@Override
			public void onClick() {
				initAudioManager();
			}
		});
	}
	
	private void onSwipe() {
		addSwipeHandler(new SwipeHandler(){
			@Override
			public void onSwipe(SwipeEvent e) {
				initAudioManager();
			}
		});
	}
	
	void initAudioManager() {
		// While audio is muted nothing happens and the panel stays, so a later click or swipe
		// tries again.
		if(!GameContext.audio().isMuted()) {
			GameContext.audio().init();
			removeFromParent();
		}
	}
	
	/**
	 * Resets the size to the screen size only; the iPhone doubling from attachTo is not repeated
	 * here.
	 */
	protected void onRotate() {
		setSize(PlayN.graphics().width(), PlayN.graphics().height());
	}
}
