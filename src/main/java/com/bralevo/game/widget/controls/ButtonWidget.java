/*
 * Implements a clickable button whose look follows its current state: enabled, pressed, hover or
 * disabled. Pointer and mouse callbacks move the state through setState, which records the
 * previous state, may start a fade of the overlay, and requests a fresh text render and a repaint.
 * Maps keyed by state hold background, icon and overlay slices, text formats and cached snapshots,
 * and lookups fall back to the enabled entry when a state has none. Painting draws background,
 * icon, text and overlay in that order, and repaint chooses between this live paint and a cached
 * snapshot image.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.animation.Animator;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.canvas.util.TextPainter;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.game.events.interaction.ClickEvent;
import com.bralevo.game.events.interaction.IEventRecognitionStrategy;
import com.bralevo.game.events.manager.EventManagerType;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.SnapshotElement;
import com.bralevo.game.widget.SnapshotFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.Shrink;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import playn.core.Image;

import pythagoras.d.MathUtil;
import pythagoras.f.IPoint;
import pythagoras.f.Rectangle;
import pythagoras.i.Point;

/**
 *  Button widget. Button is composed of common label (Text), icon (Slice) and
 * 
 * common background slice, which changes depending on the state of the button.
 * Slices will try to scale up to button size.
 */
public class ButtonWidget extends InteractiveWidget implements IButton {

	static final Log logger = Logger.getLogger(ButtonWidget.class);
	protected boolean					animated;
	boolean								animating;
	/**
	 * State to return to when the pointer leaves while hovering; setEnabled rewrites it during
	 * hover so that leaving applies the requested enabled setting.
	 */
	private IButton.State		lastState;
	/**
	 * State before the latest change; recognizeState and the fade logic read it, and while
	 * animating the overlay of this older state is the one shown and faded out.
	 */
	protected IButton.State					prevState;
	protected IButton.State					state					= IButton.State.ENABLED;
	protected final Map<IButton.State, Slice>		stateSlices			= new EnumMap<IButton.State, Slice>(IButton.State.class);
	protected final Map<IButton.State, Slice>		stateIconSlices		= new EnumMap<IButton.State, Slice>(IButton.State.class);
	protected final Map<IButton.State, Slice>		stateOverlaySlices	= new EnumMap<IButton.State, Slice>(IButton.State.class);
	/**
	 * The constructor creates one snapshot for each of the four states, so get(state) in the
	 * setters and in paintSnapshot finds an entry for each of them.
	 */
	protected final Map<IButton.State, SnapshotElement> 	multiSnapshot	    = new EnumMap<IButton.State, SnapshotElement>(IButton.State.class);
	protected final List<IEventRecognitionStrategy>			strategies			= new ArrayList<IEventRecognitionStrategy>();
	private final Text									text				= new Text();
	private TextFormat									defaultTextFormat	= TextFormat.DEFAULT;
	private final Map<IButton.State, TextFormat>					stateTextFormats	= new EnumMap<IButton.State, TextFormat>(IButton.State.class);
	private final ChangeStateAnimator					changeStateAnimator	= new ChangeStateAnimator();
	private float										overlayAlpha		= 1f;
	protected final TextPainter					tp					= new TextPainter();
	protected final ButtonRenderImpl					rendering;
	private boolean 									wrapping			= true;
	private boolean 									clip				= false;

	public ButtonWidget() {
		// The default strategy yields a click only when every pointer point lies inside the
		// button; any point outside gives null and no event, while an empty list of points still
		// yields a click.
		strategies.add(new IEventRecognitionStrategy() {

			@Override
			public Event<? extends Handler> execute(List<IPoint> points) {
				for (IPoint p : points) {
					if (!ButtonWidget.this.hitTest(p)) {
						return null;
					}
				}
				return new ClickEvent();
			}
		});
		rendering = new ButtonRenderImpl(this);
		multiSnapshot.put(IButton.State.ENABLED, SnapshotFactory.create());
		multiSnapshot.put(IButton.State.DISABLED, SnapshotFactory.create());
		multiSnapshot.put(IButton.State.PRESSED, SnapshotFactory.create());
		multiSnapshot.put(IButton.State.HOVER, SnapshotFactory.create());
	}


	/**
	 * Set the transparency of overlapping slice which respects to current button
	 * state.
	 * 
	 * @param alpha
	 *            - float [0, 1], where 0 is completely transparent, 1 is fully
	 *            visible.
	 */
	void setOverlayAlpha(float alpha) {
		// The fade animator calls this on each frame, and every call requests a repaint.
		overlayAlpha = alpha;
		requestRepaint();
	}

	@Override
	public IButtonIconRender getIconRenderBehavior() {
		return rendering;
	}

	@Override
	public void setIcon(Slice slice) {
		stateIconSlices.put(IButton.State.ENABLED, slice);
		// A repaint and a snapshot reset happen only when the button is currently in the enabled
		// state.
		if (getState() == IButton.State.ENABLED) {
			requestRepaint();
			discardSnapshot();
		}
	}

	@Override
	public void setIcon(IButton.State state, Slice slice) {
		stateIconSlices.put(state, slice);
		if (getState() == state) {
			requestRepaint();
			discardSnapshot();
		}
	}

	@Override
	public IButton.State getState() {
		return state;
	}

	@Override
	public TextFormat getTextFormat() {
		// Lookup falls back from the current state's format to the enabled state's format and then
		// to defaultTextFormat, which setTextFormat keeps non-null.
		TextFormat stateFormat = stateTextFormats.get(getState());
		if (stateFormat == null) {
			stateFormat = stateTextFormats.get(IButton.State.ENABLED);
		}
		if (stateFormat == null) {
			stateFormat = defaultTextFormat;
		}
		return stateFormat;
	}

	@Override
	public String getValue() {
		return text.toString();
	}

	@Override
	public boolean hitTest(InteractionEvent event) {
		// A disabled button never hits, so the interaction callbacks below never press it.
		return isEnabled() && super.hitTest(event);
	}

	@Override
	public final boolean isEnabled() {
		return getState() != IButton.State.DISABLED;
	}

	@Override
	public void onInteractionCancel() {
		setState(IButton.State.ENABLED);
		super.onInteractionCancel();
	}

	@Override
	public void onInteractionEnd(InteractionEvent event) {
		// Release returns to enabled, or to hover when the state before the press was hover.
		recognizeState(IButton.State.ENABLED);
		super.onInteractionEnd(event);
	}

	@Override
	public void onInteractionMove(InteractionEvent event) {
		// Dragging off the button drops the pressed look back to enabled.
		if (!hitTest(event)) {
			setState(IButton.State.ENABLED);
		}
		super.onInteractionMove(event);
	}

	@Override
	public void onInteractionStart(InteractionEvent event) {
		if (hitTest(event)) {
			setState(IButton.State.PRESSED);
		}
		super.onInteractionStart(event);
	}

	private void recognizeState(IButton.State state) {
		if (prevState == IButton.State.HOVER) {
			setState(IButton.State.HOVER);
		} else {
			setState(state);
		}
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	/**
	 *  Sets button enabled state ---- this is behavioral attribute. If
	 * button is enabled it behaves as usual. If disabled, it doesn't respond
	 * input. Though setting this property, current state will be immediately
	 * updated
	 * 
	 * @param enable
	 */
	@Override
	public final void setEnabled(boolean enable) {
		// While hovering, lastState records the requested setting; enabling then keeps the hover
		// look, because hover already counts as enabled, while disabling still switches to
		// DISABLED below.
		if (state == IButton.State.HOVER) {
			lastState = enable ? IButton.State.ENABLED : IButton.State.DISABLED;
		}
		if (enable && !isEnabled()) {
			setState(IButton.State.ENABLED);
		} else if (!enable && isEnabled()) {
			setState(IButton.State.DISABLED);
		}
	}

	@Override
	public final void setOverlaySlice(IButton.State state, Slice slice) {
		stateOverlaySlices.put(state, slice);
		requestRepaint();
		// Only the snapshot of the given state is discarded.
		multiSnapshot.get(state).discardElementSnapshot();
	}

	@Override
	public final void setSlice(IButton.State state, Slice slice) {
		stateSlices.put(state, slice);
		requestRepaint();
		multiSnapshot.get(state).discardElementSnapshot();
	}

	@Override
	public void setSlice(Slice slice) {
		setSlice(IButton.State.ENABLED, slice);
		requestRepaint();
		multiSnapshot.get(IButton.State.ENABLED).discardElementSnapshot();
	}

	@Override
	public final void setTextFormat(IButton.State state, TextFormat format) {
		stateTextFormats.put(state, format);
		// A format change alters the layout, so the text painter is re-rendered and the shrink is
		// recomputed.
		tp.requestRender();
		shrinkTextToWidth();
		requestRepaint();
		multiSnapshot.get(state).discardElementSnapshot();
	}

	@Override
	public void setTextFormat(TextFormat format) {
		// A null format resets to TextFormat.DEFAULT, which keeps the last fallback of
		// getTextFormat non-null.
		this.defaultTextFormat = format == null ? TextFormat.DEFAULT : format;
		tp.requestRender();
		shrinkTextToWidth();
		requestRepaint();
		discardSnapshot();
	}

	@Override
	public void setTextIndent(float x, float y) {
		text.setIndent(x, y);
		tp.requestRender();
		requestRepaint();
		discardSnapshot();
	}

	@Override
	public void setValue(String value) {
		// An equal value is ignored unless the text is empty, in which case it is set again.
		if (!text.isEmpty() && text.toString().equals(value)) {
			return;
		}
		text.setValue(value);
		tp.requestRender();
		shrinkTextToWidth();
		requestRepaint();
		discardSnapshot();
	}

	@Override
	public void shrinkToTextHeight() {
		// Empty text gives height 1; otherwise the laid-out height is rounded up, measured against
		// the button width when wrapping and against an unbounded width when not.
		int h = text.isEmpty() ? 1 : (int) Math.ceil(text.getMultipleLayout(wrapping ? width() : Float.MAX_VALUE).height());
		setSize(width(), h);
	}

	private int strokeMargin() {
		TextFormat fmt = text.getFormat();
		// The stroke thickness, rounded, is the extra room outlined text needs; it is 0 without a
		// format or stroke.
		return fmt != null && fmt.stroke() != null ? Math.round(fmt.stroke().thickness()) : 0;
	}

	@Override
	public void shrinkToTextWidth(int padding, int minWidth) {
		if (text.isEmpty()) {
			setSize(minWidth, height());
		} else {
			// The text width is rounded up and padded by the larger of twice the padding and the
			// stroke margin, the minimum applies, and the margin is added once more; text 57.2
			// wide, padding 4, stroke 3 and minWidth 0 gives 58 + 8 = 66, then 69.
			int margin = strokeMargin(), delta = padding * 2;
			int textSize = MathUtil.iceil(text.getMultipleLayout().width()) + (delta > margin ? delta : margin);
			int width = Math.max(minWidth, textSize);
			setSize(width + margin, height());
		}
	}

	public void shrinkToTextWidth(int minWidth) {
		// Padding comes from half the horizontal text indent, truncated, plus 2; an indent of 10
		// gives padding 7.
		shrinkToTextWidth(((int) text.getIndent().x()) / 2 + 2, minWidth);
	}

	public void shrinkToTextWidth() {
		shrinkToTextWidth(0);
	}

	@Override
	protected List<IEventRecognitionStrategy> getEventRecognitionStrategies() {
		return strategies;
	}

	@Override
	public void setSizes(Point landscape, Point portrait) {
		tp.setSizes(landscape, portrait);
		super.setSizes(landscape, portrait);
		discardSnapshot();
	}

	@Override
	public void setSize(int width, int height) {
		// The same size goes to both orientations for the text painter and the widget, and every
		// snapshot is dropped because each was made at the old size.
		Point p = new Point(width, height);
		tp.setSizes(p,p);
		super.setSizes(p, p);
		discardSnapshot();
	}

	/* ======================================================
	 * ============ PAINT ====================================
	 * ======================================================
	 */
	
	protected Slice getOverlaySlice() {
		// While the fade runs, the overlay of the state before the change is shown so it fades out
		// over the new state.
		return stateOverlaySlices.get(animating ? prevState : getState());
	}

	protected Slice getSlice() {
		return stateSlices.get(getState());
	}


	@Override
	protected void paint(G2D g) {
		super.paint(g);

		// The background falls back to the enabled slice when the current state has none, and
		// nothing is drawn if neither exists.
		Slice sliceToUse = null;
		sliceToUse = getSlice() != null ? getSlice() : null;
		if (sliceToUse == null) {
			sliceToUse = stateSlices.get(IButton.State.ENABLED);
		}
		if (sliceToUse != null) {
			g.drawSlice(sliceToUse, width(), height());
		}
		if (stateIconSlices.get(getState()) != null) {
			rendering.rendering(g, stateIconSlices.get(getState()));
		} else if (stateIconSlices.get(IButton.State.ENABLED) != null) {
			rendering.rendering(g, stateIconSlices.get(IButton.State.ENABLED));
		}
		if (!text.isEmpty()) {
			// The format is set again on each paint because getTextFormat depends on the current
			// state.
			text.setFormat(getTextFormat());
			if(wrapping){
				// Wrapped text is shrunk to the button width and rendered within its size, so no
				// enlarged area is kept.
				shrinkTextToWidth();
				g.drawImage(tp.render(g, text), 0, 0);
				realSize = null;
			}else {
				// Unwrapped text may be larger than the button; checkSizeCondition records the
				// enlarged area so repaint can mark it dirty.
				Image img = tp.renderNoWrap(g, text);
				checkSizeCondition(img.width(), img.height());
				g.drawImage(img, 0, 0);
			}
		}
		sliceToUse = getOverlaySlice() != null ? getOverlaySlice() : null;
		if (sliceToUse == null) {
			sliceToUse = stateOverlaySlices.get(IButton.State.ENABLED);
		}
		// The overlay is drawn last, with overlayAlpha inside save and restore, so the fade alpha
		// affects only this slice.
		if (sliceToUse != null) {
			g.save();
			g.alpha(overlayAlpha);
			g.drawSlice(sliceToUse, width(), height());
			g.restore();
		}
	}

	private void checkSizeCondition(float actualWidth, float actualHeight) {
	    if( actualWidth > width() || actualHeight > height() ){
	    	// realSize is the union of the text image and the button rectangle, both at the
	    	// origin; a 150x20 image on a 100x40 button gives 150x40.
	    	realSize = new Rectangle(0, 0, actualWidth, actualHeight).union(new Rectangle(0, 0, width(), height()));
	    	return;
	    }
	    realSize = null;
    }	
	
	@Override
	public void repaint(G2D g) {
		// In partial mode the area covered last time is marked dirty before drawing, using
		// realBounds when text overflowed and previousRect otherwise, and the area now covered is
		// marked again afterwards.
		if (G2D.isPartial() && isDirty()) {
			if(realSize != null) {
				g.markDirty(realBounds);
			}else {
				g.markDirty(previousRect);
			}
		}
		if (isVisible()) {
			g.save();
			transform(g);
			// snapshotIsValid is true when the snapshot for the current state is not valid, or
			// when the state has no background slice and the enabled snapshot is not valid; the
			// button then paints live, and otherwise it draws the cached image.
			if (snapshotIsValid()) {
				paint(g);
			} else {
				paintSnapshot(g);
			}
			if (isDebug())
				drawBorders(g);
			if (G2D.isPartial()) {
				if(realSize != null) {
					g.bounds(realBounds, realSize.x(), realSize.y(), realSize.width(), realSize.height());
				}else {
			        previousRect.setBounds(state().rectangle());
				}
				if (isDirty()) {
					if(realSize != null) {
						g.markDirty(realBounds);
					}else {
						g.markDirty(previousRect);
					}
				}
			}
			g.restore();
		}
		// The dirty and paint flags are reset even when the button is hidden.
		dirty = false;
		state().resetPaintFlag();
	}
	
	private boolean snapshotIsValid() {
		if(stateSlices.get(state) != null && !multiSnapshot.get(state).isValid() || stateSlices.get(state) == null && !multiSnapshot.get(IButton.State.ENABLED).isValid()) {
			return true;
		}
		return false;
	}

	@Override
	protected void paintSnapshot(G2D g){
		// The snapshot image is cut from its content rectangle's origin to its far edges and
		// stretched to the button size; a state with no background slice uses the enabled
		// snapshot.
		if(stateSlices.get(state) != null) {
		   g.drawImage(multiSnapshot.get(state).image(), 0, 0,width(),height() , 
					    multiSnapshot.get(state).contentRect().x(),multiSnapshot.get(state).contentRect().y(),
					    multiSnapshot.get(state).image().width()-multiSnapshot.get(state).contentRect().x(),multiSnapshot.get(state).image().height()-multiSnapshot.get(state).contentRect().y());
		}else {
		   g.drawImage(multiSnapshot.get(IButton.State.ENABLED).image(), 0, 0,width(),height() , 
				    multiSnapshot.get(IButton.State.ENABLED).contentRect().x(),multiSnapshot.get(IButton.State.ENABLED).contentRect().y(),
				    multiSnapshot.get(IButton.State.ENABLED).image().width()-multiSnapshot.get(IButton.State.ENABLED).contentRect().x(),multiSnapshot.get(IButton.State.ENABLED).image().height()-multiSnapshot.get(IButton.State.ENABLED).contentRect().y());
	    }
		AppKeysHolder.increaseElementAmount();
	}
	
	@Override
	public void discardSnapshot() {
		for(SnapshotElement snapshot : multiSnapshot.values()) {
			snapshot.discardElementSnapshot();
		}
	}

	@Override
	public void releaseResources(){
		tp.releaseResources();
		super.releaseResources();
		// Only the current state's background image is released; slices of other states are left
		// as they are.
		if (getSlice() != null) {
			getSlice().releaseImage();
		}
		discardSnapshot();
	}

	/* ======================================================
	 * ===== FADE IN / FADE OUT - transition animation ======
	 * ======================================================
	 */
	
	private void animateStateChange() {
		// The fade runs only when animated. Any running fade is stopped first, then a new one
		// starts only for PRESSED to ENABLED, or for PRESSED to HOVER under a mouse event manager.
		if (!animated)
			return;
		changeStateAnimator.stop();
		if (GameContext.events().type() == EventManagerType.MOUSE
				&& prevState == IButton.State.PRESSED && getState() == IButton.State.HOVER
				|| prevState == IButton.State.PRESSED && getState() == IButton.State.ENABLED) {
			changeStateAnimator.start();
		}
	}

	private void setState(IButton.State state) {
		// Setting the same state does nothing, so after any change prevState differs from the
		// current state.
		if (this.state != state) {
			prevState = this.state;
			this.state = state;
			animateStateChange();
			tp.requestRender();
			requestRepaint();
		}
	}

	@Override
	protected void mouseEntered(InteractionEvent event) {
		// lastState is taken only from a state other than hover, so a repeated enter keeps the
		// state to return to.
		if (state != IButton.State.HOVER) {
			lastState = state;
		}
		setState(IButton.State.HOVER);
		super.mouseEntered(event);
	}

	@Override
	protected void mouseExited(InteractionEvent event) {
		// lastState is restored only if still hovering; a press or a disable that came in between
		// keeps its own state.
		if (state == IButton.State.HOVER) {
			setState(lastState);
		}
		super.mouseExited(event);
	}

	@Override
	public void stateChanged() {
		if (state == IButton.State.HOVER) {
			setState(IButton.State.ENABLED);
		}
	}

	/* ======================================================
	 * ===== MASK FOR ACTIVE AREA OF BUTTON =================
	 * ======================================================
	 */

	@Override
	public boolean isTransparent() {
		// Transparent only if the widget is, and the current background or overlay slice is
		// missing or the button is disabled.
		return super.isTransparent() && (getSlice() == null || getOverlaySlice() == null || getState() == IButton.State.DISABLED);
	}

	/**
	 *  Returns whether the text can shrink to specified width. Text
	 * wraps {@link Shrink} object to allow this
	 */

	@Override
    public boolean isShrinkText() {
		return text.getShrink().isAvailable();
	}

	/**
	 *  Allows text to shrink to specified width. If width property is
	 * not set (all nulls), width will be guessed by button width (with specified
	 * shrinkWidth in percent ) If shrinkText is FALSE, shrinking will be
	 * disabled
	 * 
	 * @param shrinkText
	 */

	@Override
    public void setShrinkText(boolean shrinkText) {
		if (text.getShrink().isAvailable() != shrinkText) {
			text.getShrink().setAvailable(shrinkText);
			requestRepaint();
		}
	}

	/**
	 *  Sets text shrink property
	 * 
	 * @param shrink
	 */
	@Override
    public void setShrink(Shrink shrink) {
		text.setShrink(shrink);
	}

	/**
	 * Allow text to shrink to this text property or to the button width ({@link #width()}).
	 * Works only if shrinkText is TRUE, otherwise returns
	 * 
	 * @see #setShrinkText(boolean)
	 */

	@Override
    public void shrinkTextToWidth() {
		shrinkTextToWidth(text.getShrink().getWidth());
	}

	@Override
    public void shrinkTextToWidth(int widthToShrink) {
		if (text.isEmpty() || !text.getShrink().isAvailable())
			return;
		// A percentage outside 0..100 becomes 100, and the target width is that share of the
		// button width, rounded up and raised to 10 when small; width 200 at 40 percent gives w 80
		// and delta 60, so the painter area is 140 wide.
		int w = MathUtils.iceil(width() * shrinkWidthInPercent(widthToShrink));
		if (Cmp.inRange(w, 0, 10))
			w = 10; // prevent text to disappear
		int delta = (width() - w) / 2;
		Point size = new Point(w + delta, height());
		tp.setSizes(size, size);
		// Work is skipped when the text already fits within w and the stored delta is unchanged,
		// so repeated paints do not shrink or re-render the text.
		if (text.getMultipleLayout().width() <= w && text.getShrink().getDelta() == delta)
			return;
		text.getShrink().setDelta(delta);
		text.forceShrinkTextToWidth(w);
		renderTextPainter();
	}

	private void renderTextPainter() {
		tp.requestRender();
		requestRepaint();
		discardSnapshot();
	}

	private float shrinkWidthInPercent(int width) {
		int w = Cmp.inRange(width, 0, 100) ? width : 100;
		return w / 100f;
	}

	@Deprecated
	class ChangeStateAnimator {

		protected Animation.One	alphaAnimation;
		protected Animation.Delay	delayAnimation;

		/**
		 * Last step of the animation chain; it resets the overlay alpha and clears the animating
		 * flag.
		 */
		Animation.Action			animationEndHandler	= new Animation.Action(new Runnable() {

															@Override
															public void run() {
																endRoutine();
															}
														});

		public void start() {
			// A fade in progress keeps running; animateStateChange stops it before calling start,
			// so a new fade can begin.
			if (animating) {
				logger.debug("Button has been already in animation state");
				return;
			}
			startRoutine();
			Animator animator = GameContext.animator();
			// The chain waits 500, then fades overlayAlpha from 1 to 0 over 500, then runs the end
			// action.
			delayAnimation = new Animation.Delay(500);
			animator = animator.add(delayAnimation).then();
			alphaAnimation = new Animation.One(new Animation.AbstractValue() {
				@Override
				public void set(float value) {
					setOverlayAlpha(value);
				}
			});
			animator = animator.add(alphaAnimation).from(1).to(0).in(500).then();
			animator.add(animationEndHandler);
		}

		public void stop() {
			if (!animating) {
				logger.debug("Button isn't animated now");
				return;
			}
			// All three chained steps are cancelled before endRoutine, so none of them runs after
			// the stop.
			delayAnimation.handle().cancel();
			alphaAnimation.handle().cancel();
			animationEndHandler.handle().cancel();
			endRoutine();
		}

		protected void endRoutine() {
			setOverlayAlpha(1);
			animating = false;
		}

		protected void startRoutine() {
			setOverlayAlpha(1);
			animating = true;
		}
	}

	/**
	 *  Returns whether button will wrap text on appropriate text area
	 * ({@link #width()}).
	 */

	@Override
    public boolean isWrapping() {
		return wrapping;
	}

	/**
	 * Allows text to wrap if it doesn't fit into button {@link #width()}.
	 * 
	 * @param wrapping
	 */

	@Override
    public void setWrapping(boolean wrapping) {
		if (this.wrapping != wrapping) {
			this.wrapping = wrapping;
			tp.requestRender();
			requestRepaint();
			discardSnapshot();
		}
	}
	
	/**
	 *  Returns whether button content is clipped to its bounds.
	 */

	@Override
    public boolean isClip() {
		return clip;
	}
	
	@Override
    public void setClip(boolean clip) {
		if (this.clip != clip) {
			this.clip = clip;
			// The clip flag is pushed to both orientation states, so it holds after a change of
			// orientation.
			this.state(Orientation.LANDSCAPE).clip(clip);
			this.state(Orientation.PORTRAIT).clip(clip);
		}
	}
	
	@Override
	public String toString() {
		return "ButtonWidget [animated=" + animated + ", prevState=" + prevState + ", state=" + state + ", stateSlices=" + stateSlices + ", stateIconSlices=" + stateIconSlices
				+ ", stateOverlaySlices=" + stateOverlaySlices + ", multiSnapshot=" + multiSnapshot + ", strategies=" + strategies
				+ ", text=" + text + ", defaultTextFormat=" + defaultTextFormat + ", stateTextFormats=" + stateTextFormats
				+ ", changeStateAnimator=" + changeStateAnimator + ", overlayAlpha=" + overlayAlpha + ", animating=" + animating
				+ ", tp=" + tp + ", rendering=" + rendering + ", lastState=" + lastState + ", wrapping=" + wrapping + ", clip=" + clip + "]";
	}	
}
