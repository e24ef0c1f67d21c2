package com.bralevo.ngm.games.common.slot.ui.animation;

import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations.Entry;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations.Type;
import com.bralevo.ngm.games.common.slot.model.config.ReelsRotationConfig;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.animation.widget.SymbolDefaultAnimation;
import com.bralevo.ngm.games.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.AbstractReel;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.ReelWidget;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.animation.SpriteAnimation;
import com.bralevo.ngm.uicore.widget.controls.Sprite;
import com.bralevo.ngm.uicore.widget.layouts.AnchorLayout;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.ngm.uicore.widget.parents.Panel;

import java.util.LinkedList;
import java.util.List;

/**
 * Plays per-symbol animations when a reel stops and keeps every started one in symbolAnimations,
 * so stop() can end any that are still running.
 */
public class SymbolAnimator {

	/**
	 * Holds already created symbol animations. Their stop() method will be called in stop() method 
	 */
	protected List<Animation> symbolAnimations = new LinkedList<>();
	
	/** Root view */
	protected IBaseMainView view;	
	/** List of reels */
	protected List<? extends AbstractReel> reels;
	/** Display */
	protected final IDisplay display;
	/** Configuration object */
	protected final SlotGameConfiguration config; 
	/** GameState object */
	protected IBaseGameState gameState;


	/**
	 * Constructor
	 * @param view - root widget for the game
	 */
	public SymbolAnimator(IBaseMainView view) {
		config = SlotGame.config();
		gameState = SlotGame.state();
		
		this.view = view;
		this.reels = view.reels();		
		this.display = SlotGame.engine().getDisplay();
	}
	
	/**
	 * Stops all the animations
	 */
	public void stop() {
		// Walks backward because an animation's end handler removes it from this list; going from
		// the end keeps the remaining indexes valid if that happens during stop().
		for (int i = symbolAnimations.size()-1; i >= 0; i--) {
			symbolAnimations.get(i).stop();
		}
		// Drops any entries still left after stopping.
		symbolAnimations.clear();
	}
	
	/**
	 * Starts animation for the symbols on the reel that may still trigger a feature
	 * @param reelIndex - index of the reel
	 */
	public void animateSymbolsOnReelStop(int reelIndex) {
		// Only rows the anticipation logic still marks as able to trigger a feature get a stop
		// animation.
		for (int y = 0; y < display.getHeight(reelIndex); y++) {
			if (SlotGame.anticipation().isFeaturePossible(new Slot(reelIndex, y))) {
				animateSymbolsOnReelStop(reelIndex, y);
			}
		}
	}
	
	/**
	 * Starts animation for a single symbol
	 * @param x - x position on the grid
	 * @param y - y position on the grid
	 */
	public void animateSymbolsOnReelStop(int x, int y) {
		animateSymbolsOnReelStop(x, y, reels.get(x));
	}

	/**
	 * Starts animation for a single symbol
	 * @param x - x position on the grid
	 * @param y - y position on the grid
	 */
	public void animateSymbolsOnReelStop(int x, int y, AbstractReel reel) {
		// The animation config is looked up by UI id, not payout id. A missing config, a missing
		// REEL_STOP entry or a null or empty id means nothing is played.
		int symbolId = display.getSymbolUIId(x, y);
		SymbolAnimations animations = config.getSymbolAnimations().get(symbolId);

		if (animations != null) {
			Entry animation = animations.get(Type.REEL_STOP);
			if (animation != null && animation.getId() != null && !animation.getId().isEmpty()) {
				animateSymbolStop(x, y, reel, symbolId, animation);
			}
		}
	}
	
	/**
	 * Starts symbol stop animation
	 */
	protected void animateSymbolStop(int x, int y, int symbolId, Entry entry) {
		animateSymbolStop(x, y, reels.get(x), symbolId, entry);
	}
	
	/**
	 * Starts symbol stop animation
	 */
	protected void animateSymbolStop(int x, int y, AbstractReel reel, int symbolId, Entry entry) {
		
		// May be null when the widget cannot be created; then no sequence is built or registered.
		Widget w = getSymbolAnimation(symbolId, entry.getId());
		if (w != null) {

			Animation move = getStopTranslate(x, y, reel, w);

			// After an external stop() the sequence is put into INACTIVE state explicitly.
			Animation.Sequence animation = new Animation.Sequence() {
				@Override
				public void stop() {
					super.stop();
					setState(Animation.State.INACTIVE);
				}
			};

			// First step: start the tilt, attach the widget to the slot's sprite place, then show
			// and start it. The widget has to be in the scene before startAnimation(), as
			// getSymbolAnimation requires.
			animation.add(new Animation.Action() {
				@Override 
				public void run() {
					if (move != null) {
						move.start();
					}
					addToScene(w, new Slot(x, y));
					w.setVisible(true);
					w.startAnimation();
				}
			});
			// Second step holds the sequence until the widget's own animation reports its end.
			animation.add(new WidgetAnimation(w));
			animation.setAnimationHandler(new AnimationHandler() {
				@Override
				public void onStart() {
					// A null hide flag counts as false here. There is no fallback to the game-wide
					// default.
					if (Boolean.TRUE.equals(entry.isHideSymbol())) {
						reel.hideSymbol(y);
					}
				}
				@Override
				public void onEnd() {
					// Undoes the first step: restores the symbol, stops the tilt, detaches the
					// widget and unregisters the sequence.
					if (Boolean.TRUE.equals(entry.isHideSymbol())) {
						reel.showSymbol(y);
					}
					if (move != null) {
						move.stop();
					}
					w.setVisible(false);
					w.removeFromParent();
					symbolAnimations.remove(animation);
				}
			});
			
			// Registered before start so stop() can reach it even while it is running.
			symbolAnimations.add(animation);
			animation.start();
		}
	}

	/**
	 * Creates symbol tilt animation played after the reel stops
	 */
	protected Animation getStopTranslate(int x, int y, AbstractReel abstractReel, final Widget animation) {

		// The tilt exists only for a ReelWidget that is still spinning and has a positive end tilt
		// duration; otherwise the result is null.
		if (abstractReel instanceof ReelWidget) {

			ReelWidget reel = (ReelWidget) abstractReel;
			ReelsRotationConfig reelsConfig = reel.getRotationConfig();

			if (reel.isSpinning() && reelsConfig != null && reelsConfig.getEndTiltDuration() > 0) {

				// Height of one visible row; e.g. a reel 300 high with 3 visible symbols gives
				// 100.
				float symbolHeight = reel.height() / reel.getVisibleCount();
				float symbolWidth = reel.width();

				float endTiltSize = reelsConfig.getEndTiltSize(); // share of symbol height to tilt
				// Signed by spin direction, e.g. 100 * 0.2 = +20 when moving down and -20 when
				// moving up.
				float tiltHeight = symbolHeight * (reel.getState().getDir().isDown() ? 1 : -1 ) * endTiltSize;

				// The widget starts displaced by the tilt and the translate below brings it back
				// to 0.
				animation.transform().setTy(tiltHeight); // offset for animation

				// clip the sprite place of the edge symbols
				if (y == 0) {
					// The clip spans one symbol width on each side and the full reel height from
					// this panel. The edge rows are clipped so the displaced sprite cannot draw
					// past the reel's top or bottom.
					getSpritePlacePanel(x, y).setClip(-symbolWidth, 0, symbolWidth * 3, reel.height());
				} else if (y == reel.getVisibleCount() - 1) {
					// Shifted up by y rows so the clip still starts at the reel top; e.g. y=2 and
					// row height 100 gives a clip from -200 to +100.
					getSpritePlacePanel(x, y).setClip(-symbolWidth, -symbolHeight * (y), symbolWidth * 3, reel.height());
				}


				Animation tilt = (Animation) (new SFX.Translate(animation) {

					// The start time is taken when the tilt is built, and init() uses it instead
					// of the time passed in.
					float startTime = (float) Project.timer().now();

					@Override
					protected void init(float time) {
						super.init(startTime);
					};

				}.from(0, tiltHeight).to(0, 0).in(reelsConfig.getEndTiltDuration())).easeOut();

				tilt.setAnimationHandler(new AnimationHandler() {

					@Override
					public void onEnd() {
						// Removes the edge clip once the tilt has settled.
						getSpritePlacePanel(x, y).setClip(null);
					}

				});

				return tilt;
			}
		}
		return null;
	}
	
	/**
	 * Creates and returns symbol animation widget specified by animationId
	 * Warning: the animation should be started manually after adding it to the scene
	 */
	public Widget getSymbolAnimation(int symbolUIId, String animationId) {
		
		// Empty or null ids are rejected here, so callers must filter them first.
		if (animationId == null || animationId.isEmpty()) {
			throw new IllegalArgumentException("Cannot create Symbol Animation, the animationId is null or empty.");
		}

		Widget w = Widgets.createAndSetupWidget(animationId);
		if (w != null) {
			// A sprite whose resources are not ready is replaced by the default animation.
			if ((w instanceof SpriteAnimation && !((SpriteAnimation) w).isReady())
					||
					(w instanceof Sprite && !((Sprite) w).isReady())
			) {
				w = new SymbolDefaultAnimation();
			}
			// Stays hidden until the caller adds it to the scene and shows it.
			w.setVisible(false);
			if (w instanceof ISymbolAnimation) {
				// A symbol id already set on the widget is kept; only a missing one is filled in.
				if (((ISymbolAnimation) w).getSymbolId() == null) {
					((ISymbolAnimation) w).setSymbolId(symbolUIId);
				}
			}
		}
		return w;
	}
	
	/**
	 * Creates and returns symbol highlight shape
	 */
	public Widget getSymbolHighlighting(Slot slot) {
		Slice slice = Resources.slice(SlotGame.config().getSymbols().get(SlotGame.engine().getDisplay().getSymbolUIId(slot)).getSliceId());
		Panel w = new Panel();
		w.setBackground(new Background(slice));
		// Anchors 0 make the highlight fill its parent.
		AnchorLayout.setAnchors(w, 0);
		return w;
	}
	
	/**
	 * Adds widget to the sprite place of the reel symbol specified by slot
	 */
	public void addToScene(Widget w, Slot slot) {
		addToScene(w, slot, false);
	}
	
	/**
	 * Adds widget to the sprite place of the reel symbol specified by slot. If front argument is set to true adds it in front of the symbols.
	 */
	public void addToScene(Widget w, Slot slot, boolean front) {
		getSpritePlacePanel(slot.getX(), slot.getY(), front).addChildren(w);
		// Anchors 0 stretch the widget over the symbol's sprite place.
		AnchorLayout.setAnchors(w, 0);
	}
	
	public Pane getSpritePlacePanel(final Slot slot) {
		return getSpritePlacePanel(slot, false);
	}
	
	public Pane getSpritePlacePanel(final Slot slot, boolean front) {
		return getSpritePlacePanel(slot.getX(), slot.getY(), front);
	}
	
	public Pane getSpritePlacePanel(int x, int y) {
		return getSpritePlacePanel(x, y, false);
	}
	
	public Pane getSpritePlacePanel(int x, int y, boolean front) {
		// Sprite places are indexed by reel (x), then by row (y). A front request falls back to
		// the normal place when the view has no front place.
		return (Pane) (front && view.frontSpritePlace() != null ? view.frontSpritePlace() : view.spritePlace()).get(x).getChildren().get(y);
	}
	
	
	/**
	 * Reports 1 until the widget's animation handler fires, then 0; this is what lets the
	 * enclosing sequence wait for the widget.
	 */
	private class WidgetAnimation extends Animation {
		
		private boolean finished;
		
		public WidgetAnimation(Widget w) {
			w.setAnimationHandler(new AnimationHandler() {
				@Override
				public void onEnd() {
					finished = true;
				}
			});
		}

		@Override
		protected float apply(float time) {
			return finished ? 0f : 1f;
		}
	}

}
