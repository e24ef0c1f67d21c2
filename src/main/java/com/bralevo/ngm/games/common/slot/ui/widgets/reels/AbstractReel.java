package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;
import com.bralevo.ngm.games.common.slot.model.config.ReelsRotationConfig;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.utils.binding.properties.ObjectProperty;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract reel widget. Exposes control methods and implements common logic for the symbol sequence.
 */
public abstract class AbstractReel extends Pane {

	/**
	 * Symbols collection, indexed by symbol id. Filled from the game config during setup.
	 */
	protected List<Symbol> symbols = new ArrayList<>();

	protected boolean canBlur;

	/**
	 * Symbols order. Contains symbol ids.
	 */
	protected List<Integer> sequence, newSequence;

	protected ObjectProperty<Background> foreground = new ObjectProperty<>();

	/**
	 * Rotation parameters
	 */
	protected ReelsRotationConfig rotationConfig;

	/**
	 * Symbols drawing order based on symbol's orders. By default false, if symbols in reel have
	 * different orders it switches to true.
	 */
	protected boolean ordered = false;

	/**
	 * Time the current spin started
	 */
	protected double spinStartTime;

	/**
	 * Spins the reel
	 */
	public void spin(Dir direction, int reelIndex, int startDelay) {
		//mark spin started time
		spinStartTime = Project.now();
	}

	/**
	 * Stops spinning of the reel at "stopIndex" symbol after "stopDelay". If "anticipate" is true,
	 * the reel changes its speed before stopping.
	 */
	public abstract void stop(int stopIndex, int stopDelay, boolean anticipate);

	/**
	 * Stop spinning immediately
	 */
	public abstract void cancel();

	public abstract boolean isSpinning();

	public abstract void setIndex(int index);

	public abstract void hideSymbol(int index);

	public abstract void showSymbol(int index);

	public abstract void showAllSymbols();

	public abstract void replaceSymbol(int index, int newId);

	//////////////////////////////////////////////////////

	@Override
	public void setup(JMObject<JMNode> cfg) {
		super.setup(cfg);
		if (cfg.contains("foreground")) {
			setForeground(new Background(cfg.<JMNode>get("foreground")));
		}
		//setup sequence from config if it's defined
		Integer reelId = cfg.getInt("reel_id");
		if (reelId != null) {
			JMArray<JMObject<JMNode>> reels = (JMArray<JMObject<JMNode>>) Project.config("reels");
			if (reels == null) {
				throw new IllegalArgumentException("reels definition is not specified");
			}
			for (JMObject<JMNode> rcfg : reels) {
				Integer cfgId = rcfg.getInt("id");
				// Every matching entry calls setSequence, so with duplicate ids the last one is
				// kept. With no match the sequence is left as it was.
				if (reelId.equals(cfgId)) {
					setSequence((List<Integer>) JMM.intCollection(rcfg.get("symbols"), new ArrayList<Integer>()));
				}
			}
		}
		//setting up symbols
		Map<Integer, Symbol> origSymbols = SlotGame.config().getSymbols();
		int order = -1;
		for (Integer id : origSymbols.keySet()) {
			// Pads with nulls so that index id exists. With size 2 and id 5, grow is 3 and four
			// nulls are added, giving size 6. Ids absent from the config stay null.
			if (id >= symbols.size()) {
				int grow = id - symbols.size();
				//grow list
				for (int i = 0; i <= grow; i++) {
					symbols.add(null);
				}
			}
			Symbol symbol = origSymbols.get(id);
			symbols.set(id, symbol);
			//check ordered
			if (order != -1 && order != symbol.getOrder()) {
				ordered = true;
			}
			order = symbol.getOrder();
		}
	}

	@Override
	public void paint(G2D g2d) {
		super.paint(g2d);
		// The foreground is drawn last so it covers the symbols.
		paintSymbols(g2d);
		paintBackground(g2d, getForeground());
	}

	protected void paintSymbols(G2D g2d) {
		//painted by subclasses
	}

	@Override
	public void destroy() {
		//destroy internal symbols
		for (Symbol symbol : getSymbols()) {
			// Slots for ids missing from the config are null.
			if (symbol != null) {
				for (Slice slice : symbol.getSlices()) {
					slice.releaseImage();
				}
			}
		}
		super.destroy();
	}

	public boolean isCanBlur() {
		return this.canBlur;
	}

	/**
	 * Returns the sequence of symbol IDs. If a new sequence was set and not applied yet, then the parameter
	 * from {@code setSequence(List)} will be returned.
	 */
	public List<Integer> getSequence() {
		// During a spin this may return a sequence the painter is not drawing yet.
		return (this.newSequence != null ? this.newSequence : this.sequence);
	}

	/**
	 * Returns the currently applied sequence of symbol IDs.
	 */
	public List<Integer> getRealSequence() {
		return sequence;
	}

	/**
	 * Sets new sequence; it is applied at once if no sequence was applied yet
	 */
	public void setSequence(List<Integer> newSequence) {
		this.newSequence = newSequence;
		// Only the first sequence is applied at once. Later ones wait in newSequence until
		// applySequence, so the painter keeps drawing the old one meanwhile.
		if (this.sequence == null) {
			applySequence();
		}
	}

	public void applySequence() {
		if (this.newSequence != null) {
			// A null pending sequence leaves the current one in place.
			this.sequence = this.newSequence;
			this.newSequence = null;
		}
	}

	protected List<Symbol> getSymbols() {
		return this.symbols;
	}

	protected void setSymbols(List<Symbol> newSymbols) {
		this.symbols = newSymbols;
	}

	/**
	 * @deprecated use {@code addEventHandler(AnimationEvent.class, handler)}
	 */
	@Deprecated
	public HandlerRegistration addAnimationHandler(AnimationHandler handler) {
		return addEventHandler(AnimationEvent.class, (Handler) handler);
	}

	protected Slice getSymbolSlice(int id) {
		Symbol symbol = getSymbols().get(id);
		// The blurred slice is picked only while canBlur is set, and then rotationConfig must be
		// set too.
		return isCanBlur() ? symbol.getSlice(rotationConfig.getBlurringLevel()) : symbol.getSlice();
	}

	public void setRotationConfig(ReelsRotationConfig rotationConfig) {
		this.rotationConfig = rotationConfig;
	}

	public ReelsRotationConfig getRotationConfig() {
		return rotationConfig;
	}

	public float getRollTime() {
		// This is the time since the last spin call. Before any spin it counts from zero.
		return (float) (Project.now() - spinStartTime);
	}

	/**
	 * Returns estimated time until the reel stops. The base implementation returns 0.
	 */
	public int getTimeToStop(boolean anticipation) {
		return 0;
	}

	public ObjectProperty<Background> getForegroundProperty() {
		return this.foreground;
	}

	public void setForeground(Background value) {
		this.foreground.setValue(value);
	}

	public Background getForeground() {
		return this.foreground.getValue();
	}

}
