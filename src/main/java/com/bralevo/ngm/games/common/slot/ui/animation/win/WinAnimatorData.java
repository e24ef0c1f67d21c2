package com.bralevo.ngm.games.common.slot.ui.animation.win;

import com.bralevo.ngm.games.common.slot.audio.ISoundResolver;
import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations.Entry;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations.Type;
import com.bralevo.ngm.games.common.slot.model.config.ReelsConfiguration.ReelsType;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.animation.widget.SymbolDefaultAnimation;
import com.bralevo.ngm.games.common.slot.ui.widgets.WinPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.winlines.Rectangle;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Per-spin win data: frames, win and special symbol widgets, and merged special wins.
 * prepareData() rebuilds it all from a spin result.
 */
public class WinAnimatorData implements IWinAnimatorData {

	/** UI root */
	protected UI ui;
	/** Spins result */
	protected ISpinResult spinResult;
	/** Configuration object */
	protected SlotGameConfiguration configuration;
	/** GameState object */
	protected IBaseGameState gameState;
	/** Sound resolver */
	protected ISoundResolver soundResolver;
	/** Symbol grid */
	protected IDisplay display;

	/** List of locked reels */
	protected Collection<Integer> lockedReels;
	/** Map of RoundWin with list of rectangles to show frames */
	protected Map<RoundWin, List<Rectangle>> winFrames;
	/** List of special symbol roundWins */
	protected List<RoundWin> specialWins;
	/** Map of winning slots and corresponding symbol animations */
	protected Map<Slot, Widget> winAnimations;
	/** Map of special win slots and corresponding symbol animations */
	protected Map<Slot, Widget> specialAnimations;

	public WinAnimatorData(UI ui) {
		this.ui = ui;
		this.configuration = SlotGame.config();
		this.gameState = SlotGame.state();
		this.soundResolver = SlotGame.soundResolver();
		this.display = SlotGame.engine().getDisplay();

		winFrames = new LinkedHashMap<>();
		specialWins = new ArrayList<>();
		winAnimations = new HashMap<>();
		specialAnimations = new HashMap<>();
	}

	@Override
	public void prepareData(ISpinResult spinResult) {

		this.spinResult = spinResult;
		// A null list of locked reels becomes an empty list so contains() checks need no null
		// guard.
		this.lockedReels = ui.getReelsController().getLockedReels() != null ? ui.getReelsController().getLockedReels() : Collections.<Integer>emptyList();

		// Clearing before preparing removes the previous spin's widgets from the scene.
		clear();
		prepareWinAnimation();
		prepareSpecialAnimation();
	}

	@Override
	public void clear() {
		winFrames.clear();
		specialWins.clear();

		clearAnimations(winAnimations);
		clearAnimations(specialAnimations);
	}

	protected void clearAnimations(Map<Slot, Widget> animations) {
		for (Widget animation : animations.values()) {
			// Widgets are detached before the map is cleared so none stay on screen.
			animation.removeFromParent();
		}
		animations.clear();
	}

	/**
	 * Fills required structures for regular wins
	 */
	protected void prepareWinAnimation() {
		// Only animated wins get widgets and only framed wins get frames. winFrames keeps
		// round-win order.
		int size = spinResult.getRoundWins().size();
		for (int i = 0; i < size; i++) {
			RoundWin w = spinResult.getRoundWins().get(i);
			if (w.isAnimated()) {
				createSymbolAnimations(w);
			}
			if (w.isFramed()) {
				winFrames.put(w, createWinFrames(w));
			}
		}
	}

	/**
	 * Creates animations to show on the win
	 */
	protected void createSymbolAnimations(RoundWin w) {
		for (Slot slot : w.getWinningSlots()) {
			// don't process winning slots on locked reels (if animateLockedReels isn't set in config)
			if ((lockedReels.contains(slot.getX())	&& !configuration.getAnimationsConfig().isAnimateLockedReels())
					|| winAnimations.containsKey(slot) && w.getPayout().getSymbolId() != configuration.getWildSymbolId()) {
				continue;
			}
			int uiId = display.getSymbolUIId(slot);
			int payoutId = display.getSymbolPayoutId(slot);
			SymbolAnimations animations = configuration.getSymbolAnimations().get(uiId);
			if (animations != null) {
				Entry cfg;
				// special logic if we have wild symbol but winning it is another symbol 
				if ( payoutId == configuration.getWildSymbolId() && w.getPayout().getSymbolId() != configuration.getWildSymbolId()
						&& animations.get(Type.SUBSTITUTE) != null) {
					cfg = animations.get(Type.SUBSTITUTE);
				} else {
					cfg = animations.get(Type.WIN);
				}
				if (cfg != null) {
					Widget previous = winAnimations.put(slot, createSymbolAnimation(uiId, slot, cfg));
					if (previous != null) {
						previous.removeFromParent();
					}
				}
			}
		}
	}

	/**
	 * Creates symbol animation and adds it to the scene
	 */
	protected Widget createSymbolAnimation(int uiId, Slot slot, Entry cfg) {
		Widget animation = ui.getSymbolAnimator().getSymbolAnimation(uiId, cfg.getId());
		// Stored so getHiddenSlots(Map) can later read the hide setting from the widget.
		animation.setProperty(Entry.class, cfg);		
		// The front place is used only when configured and when the real animation was created,
		// not the default fallback.
		ui.getSymbolAnimator().addToScene(animation, slot, cfg.isFront() && !(animation instanceof SymbolDefaultAnimation));
		return animation;
	}

	/**
	 * Creates list of rectangles for every winning slot
	 */
	protected List<Rectangle> createWinFrames(RoundWin win) {
		List<Rectangle> result = new ArrayList<>();
		for (Slot slot : win.getWinningSlots()) {
			// draw a long rectangle over the whole locked reel
			if (configuration.getReelsConfig().getType() != ReelsType.TV

					&& !configuration.getAnimationsConfig().isAnimateLockedReels()
					&& lockedReels.contains(slot.getX())) {
				result.add(new Rectangle(slot.getX(), 0, 1, display.getHeight(slot.getX())));
			} else {
				result.add(new Rectangle(slot.getX(), slot.getY()));
			}
		}
		return result;
	}


	/**
	 * Fills required structures for special animations
	 */
	protected void prepareSpecialAnimation() {
		createSpecialWins();
		createSpecialAnimations();
	}
	
	/** 
	 * Creates RoundWin objects with correct slots in order to find correct number of special symbols appeared in a spin
	 */
	protected void createSpecialWins() {
		
		// Ordered by group, then payout id; symbols equal in both share one list.
		Map<Symbol, List<RoundWin>> resultMap = new TreeMap<>(
				new Comparator<Symbol>() {
					@Override
					public int compare(Symbol s1, Symbol s2) {
						int result = s1.getGroup().compareTo(s2.getGroup());
						if (result == 0) {
							result = s1.getPayoutId().compareTo(s2.getPayoutId());
						}
						return result;
					}
				});
		
		for (RoundWin win : this.spinResult.getRoundWins()) {
			if (win.getPayout() != null) {
				int payoutId = win.getPayout().getSymbolId();
				// The mapped value is the minimum symbol count. Payout ids without an entry, and
				// wins below the count, are ignored.
				Integer quantity = configuration.getSpecSymbolCombinations().get(payoutId);
				// Analyse every win from spinResult to catch special symbols combo
				if (quantity != null  &&    win.getPayout().getSymbolCount() >= quantity) {
					Symbol symbol = getSymbol(payoutId);
					List<RoundWin> list = resultMap.get(symbol);
					if (list == null) {
						list = new ArrayList<RoundWin>();
						resultMap.put(symbol, list);
					}
					list.add(win);
				}
			}
		}
		
		// form special combos
		for (Symbol symbol : resultMap.keySet()) {
			List<RoundWin> wins = resultMap.get(symbol);
			// Slots are merged across all wins of the same symbol, without duplicates. E.g. two
			// wins of 3 slots sharing 2 give 4.
			List<Slot> slots = new ArrayList<Slot>();
			for (RoundWin win : wins) {
				for (Slot slot : win.getWinningSlots()) {
					if (	!slots.contains(slot)
							&& (!lockedReels.contains(slot.getX()) || configuration.getAnimationsConfig().isAnimateLockedReels()) 
							&& isAnimateSpecial(win, slot)) {
						slots.add(slot);
					}
				}
			}
			RoundWin baseWin = wins.get(0);
			// A synthetic win carrying the merged slots and the first win's payout.
			RoundWin win = new RoundWin(null, 0, slots, baseWin.getPayout(), 0.0);
			specialWins.add(win);
		}
	}
	
	
	/**
	 * Whether showing win animation is allowed for the specific position in a combo
	 */
	protected boolean isAnimateSpecial(RoundWin win, Slot slot) {
		return display.getSymbolPayoutId(slot) == win.getPayout().getSymbolId(); // only symbols with the win's payout id are allowed
	}
	
	/**
	 * Creates animations for all winning slots
	 */
	protected void createSpecialAnimations() {
		for (RoundWin win : this.specialWins) {
			for (Slot slot : win.getWinningSlots()) {
				// A slot in several special wins gets only one widget. SPECIAL falls back to WIN.
				if (!specialAnimations.containsKey(slot)) {
					int uiId = display.getSymbolUIId(slot);
					SymbolAnimations animations = configuration.getSymbolAnimations().get(uiId);
					if (animations != null) {
						Entry cfg = animations.get(Type.SPECIAL);
						if (cfg == null) {
							cfg = animations.get(Type.WIN);
						}
						if (cfg != null) {
							specialAnimations.put(slot, createSpecialAnimation(uiId, slot, cfg));
						}						
					}
				}
			}
		}		
	}
	
	
	/**
	 * Creates special symbol animation and adds it to the scene
	 */
	protected Widget createSpecialAnimation(int uiId, Slot slot, Entry cfg) {
		return createSymbolAnimation(uiId, slot, cfg);
	}
	
	
	/**
	 * Returns symbol object by its payout id.
	 */
	protected Symbol getSymbol(Integer payoutId) {
		// Linear scan; returns null when no symbol has this payout id.
		for (Symbol symbol : configuration.getSymbols().values()) {
			if(symbol.getPayoutId().intValue() == payoutId.intValue()) {
				return symbol;
			}
		}
		return null;
	}
	
	
	/**
	 * Collects list of slots that needs to be hidden based on animations list
	 */
	@Override
	public List<Slot> getHiddenSlots(Map<Slot, ? extends Widget> animations) {
		List<Slot> hidden = new ArrayList<>();
		for (Slot slot : animations.keySet()) {
			Widget animation = animations.get(slot);
			// Widgets created without an Entry property give null, which falls back to the game
			// default.
			Entry entry = (Entry) animation.getProperty(Entry.class);
			if (isNeedHideSymbol(entry)) {
				hidden.add(slot);
			}
		}
		return hidden;
	}
	
	/**
	 * Collects list of slots that needs to be hidden by specified winnings list and animation type
	 */
	@Override
	public List<Slot> getHiddenSlots(List<Slot> slots, Type type) {
		List<Slot> hidden = new ArrayList<>();
		for (Slot slot : slots) {
			int uiId = display.getSymbolUIId(slot);
			SymbolAnimations animations = configuration.getSymbolAnimations().get(uiId);
			Entry entry = animations != null ? animations.get(type) : null;
			if (isNeedHideSymbol(entry)) {
				hidden.add(slot);
			}
		}
		return hidden;
	}
	
	@Override
	public boolean isNeedHideSymbol(Entry entry) {
		// An explicit hide flag on the entry wins; a null entry or flag uses the game-wide
		// setting.
		return entry != null && entry.isHideSymbol() != null ? entry.isHideSymbol() : configuration.isHideAnimatedSymbols();
	}
	
	@Override
	public boolean isBigWin() {
		return spinResult.getWinRange() >= WinPanel.BIG_WIN_LEVEL;
	}

	@Override
	public Map<Slot, ? extends Widget> getWinAnimations() {
		// Returns the live map, which is cleared by the next prepareData() or clear().
		return winAnimations;
	}
	
	@Override
	public Map<Slot, ? extends Widget> getSpecialAnimations() {
		return specialAnimations;
	}

	@Override
	public Map<RoundWin, List<Rectangle>> getWinFrames() {
		return winFrames;
	}	
	
	@Override
	public List<RoundWin> getSpecialWins() {
		return specialWins;
	}

	@Override
	public ISpinResult getSpinResult() {
		return spinResult;
	}

	@Override
	public UI getUI() {
		return ui;
	}

	@Override
	public IBaseGameState getGameState() {
		return gameState;
	}

	@Override
	public IDisplay getDisplay() {
		return display;
	}
}
