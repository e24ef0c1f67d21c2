/*
 * Runs a timed pick-three bonus round. init reads the round data from the game context and may
 * count down a start delay on a label. It then either shows the win panel at once or plays a
 * "match 3" intro, after which it enables the symbol buttons and a 30-second countdown. Each pick
 * reveals the level stored at that slot and counts it in winInfo; when a level reaches three
 * picks, the rest of the symbols fade in and the win panel slides in once the pick sound ends. If
 * time runs out, picks are made automatically once per second; clicking the win panel resets the
 * UI and returns to the main scene.
 */
package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.ActivateGameScreenEvent;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.UiUtil;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.game.widget.controls.IImage;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.ngm.core.jmm.model.resource.TextResource;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.event.JackpotEndEvent;
import com.bralevo.ngm.game.common.slot.marvel.MarvelJackpotType;
import com.bralevo.ngm.game.common.slot.model.MarvelData;
import com.bralevo.ngm.game.common.slot.ui.layout.MarvelLayout;
import com.bralevo.ngm.game.common.slot.ui.view.MarvelView;
import com.bralevo.utils.collections.ArrayUtils;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pythagoras.i.Point;

@SuppressWarnings("unchecked")
public class MarvelActivity extends Scene<MarvelView> {

	/**
	 * Seconds the player has to pick before selectForUser takes over; restored on each init.
	 */
	private static final int DEFAULT_TIME_LEFT = 30;

	/**
	 * Milliseconds the match-3 intro stays fully shown before the buttons are enabled and it fades
	 * out.
	 */
	private static final int MATCH_3_SYM_TIME = 1500;

	/**
	 * Picks of one level that end the round.
	 */
	private static final int WIN_COUNT = 3;

	/**
	 * Milliseconds for each alpha fade: each half of the shine pulse, the symbol reveal and the
	 * intro fade-out.
	 */
	private static final int ANIMATION_TIME = 375;

	/**
	 * Milliseconds for each half of the continue button's scale pulse.
	 */
	private static final int FLICK_ANIMATION_SPEED = 600;

	private static final Random random = new Random();

	/**
	 * Pick count per level, keyed 1 to 4 by resetWinInfo; selectSymbol unboxes these values, so
	 * every level that can be picked needs an entry.
	 */
	private Map<Integer, Integer> winInfo = new HashMap<Integer, Integer>();
	
	/**
	 * Aim animations added to the game area, one per pick; resetUI stops and removes them.
	 */
	private List<AnimationWidget> aimAnimations = new LinkedList<AnimationWidget>();
	
	/**
	 * Looping animations for winning-level picks, held back until showAllSymbols adds them to the
	 * scene.
	 */
	private List<AnimationWidget> winAnimations = new LinkedList<AnimationWidget>();
	
	/**
	 * Reveal animators for unpicked symbols; resetUI removes their widgets from the scene.
	 */
	private List<WidgetAnimator> winAnimators = new LinkedList<WidgetAnimator>();

	private MarvelData data;
	
	/**
	 * Per-second countdown; cancelled when time runs out, on the third match, or in reset.
	 */
	private Timer.Handle countingTimerHanler;
	
	private int timeLeft;

	private WidgetFactory widgetFactory;

	/**
	 * Level shown behind each button slot, with indexes matching view.powerButtons(); -1 marks a
	 * slot already picked or revealed.
	 */
	private List<Integer> symbolsData;

	/**
	 * Registrations made by configureView; reset removes and clears them, and init treats an empty
	 * list as a sign to register again.
	 */
	private List<HandlerRegistration> hRegs = new ArrayList<HandlerRegistration>();
	
	private static final String START_TIME_TEXT = "marvel_start_time";
	
	private static final String WAIT_TIME_TEXT = "marvel_wait_time";
	
	private static final String SYMBOL_SOUND_PREFIX = "marvel_button_";

	private WidgetAnimator winPanelAnimation;

	private WidgetAnimator flickButtonAnimation;

	/**
	 * Scene activated when the player leaves the round from the win panel.
	 */
	private final Class<? extends Scene<?>> mainSceneClass;

	private WidgetAnimator shineAnimator;

	private Timer timer;

	/**
	 * Handle of the start-delay countdown started in init.
	 */
	private Timer.Handle timerHandle;

	private AudioManager audioManager;

	private UserContext userContext;
	
	/**
	 * Handlers are registered here, so they exist before the first init.
	 */
	public MarvelActivity(MarvelView view, Class<? extends Scene<?>> mainSceneClass) {
		super(view);
		this.mainSceneClass = mainSceneClass;
		this.timer = GameContext.timer();
		this.widgetFactory = (WidgetFactory) GameContext.get("gameWidgetFactory");
		this.audioManager = GameContext.audio();
		this.userContext = (UserContext) GameContext.get("userContext");
		configureView();
	}

	@Override
	public void init() {
		data = (MarvelData) GameContext.get("marvelBonusRoundDataObject");
		// With no data the round does not start: the loading panel is hidden and the handlers are
		// registered again if reset has cleared them.
		if(data == null) {
			view.marvelLoadingPanel().setVisible(false);
			if (hRegs.isEmpty()) {
				configureView();
			}
			Logger.error("[MarvelActivity] Marvel data is null");
		}
		else {
			symbolsData = ArrayUtils.toList(data.getSymbolsData());
			winInfo.clear();
			timeLeft = DEFAULT_TIME_LEFT;
			updateWinValues();
			updateTimeLeft();
			// winInfo was cleared above, so this sets every level's count back to zero.
			resetWinInfo();
			
			// Fires at once and then every second; each tick shows the delay and then lowers it by
			// one. With a delay of 3 the label reads 3, 2, 1, and on the fourth tick the delay is
			// 0, so the timer is cancelled and the round starts.
			if (data.getStartDelay() > 0L) {
				timerHandle = timer.atThenEvery(0, 1000, new Runnable() {
					public void run() {
						if (data.getStartDelay() <= 0L) {
							timerHandle.cancel();
							if (data.isHideJackpotGameStage()) {
								showWinImmediatelly();
							} else {
								startMarvelRound();
							}
						} else {
							Map<String, TextResource> texts = (Map<String, TextResource>) GameContext.get("gameTexts");
							// The wait text is used when the game stage is hidden; the first "(0)"
							// in it is replaced by the seconds left.
							String startTimeStr = texts.get(data.isHideJackpotGameStage() ? WAIT_TIME_TEXT : START_TIME_TEXT).getValue();
							startTimeStr = startTimeStr.replaceFirst("\\(0\\)", "" + data.getStartDelay());
							data.setStartDelay(data.getStartDelay() - 1L);
							view.startTimeLabel().setValue(startTimeStr);
						}
					}
				});
			} else {
				if(data.isHideJackpotGameStage()) {
					showWinImmediatelly();
				} else {
					startMarvelRound();
				}
			}
		}
	}
	
	/**
	 * Used when the game stage is hidden: picking is skipped and the result goes straight to the
	 * win panel.
	 */
	private void showWinImmediatelly() {
		Logger.info("[MarvelActivity] Regulation: Hide Jackpot Game Stage!");
		view.marvelLoadingPanel().setVisible(false);
		showWinPanel();
	}
	
	/**
	 * Buttons stay disabled until the first action of the intro animator enables them.
	 */
	private void startMarvelRound() {
		view.marvelLoadingPanel().setVisible(false);
		enablePowerButtons(false);
		start3SymbolAnimation();
		audioManager.playImmediately(CommonConsts.Sound.MarvelIntro.getKey());
	}
	
	/**
	 * Each tick lowers timeLeft and redraws it. From 30, the 30th tick reaches 0, which cancels
	 * the countdown, disables the buttons and starts automatic picks; every earlier tick plays the
	 * timer sound.
	 */
	private void startCounting() {
		countingTimerHanler = timer.every(1000, new Runnable() {
			public void run() {
				--timeLeft;
				updateTimeLeft();
				if(timeLeft <= 0) {
					countingTimerHanler.cancel();
					enablePowerButtons(false);
					selectForUser();
				} else {
					audioManager.playNonStack(CommonConsts.Sound.MarvelTimer.getKey());
				}
			}
		});		
	}

	private void selectSymbol(int symbolIndex) {
		int selectedPower = symbolsData.get(symbolIndex);
		// Only the winning level may reach the win count: swap a winning symbol into this slot instead
		if(data.getWinningLevel() != selectedPower && winInfo.get(selectedPower) == WIN_COUNT - 1) {
			changeReelInfo(symbolIndex);
			selectSymbol(symbolIndex);
		} else {
			AnimationWidget aimAnimation = getPowerAimAnimation(selectedPower, false);
			aimAnimation.setPosition(view.powerButtons().get(symbolIndex).x(), view.powerButtons().get(symbolIndex).y());
			view.gameArea().addChild(aimAnimation);
			aimAnimation.setVisible(true);
			aimAnimation.start(false);
			aimAnimations.add(aimAnimation);
			
			// Winning picks also get a looping animation, which showAllSymbols adds to the scene.
			if (data.getWinningLevel() == selectedPower) {
				AnimationWidget winAnimationLoop = getPowerAimAnimation(selectedPower, true);
				winAnimationLoop.setPosition(view.powerButtons().get(symbolIndex).x(), view.powerButtons().get(symbolIndex).y());
				winAnimations.add(winAnimationLoop);
			}
			// Marks the slot as used, so later random picks and the reveal in showAllSymbols skip
			// it.
			symbolsData.set(symbolIndex, -1);
			// For example, the third pick of the winning level makes the count 3, which stops the
			// countdown, disables the buttons and reveals the remaining symbols.
			final int currentCounter = winInfo.get(selectedPower) +1;
			winInfo.put(selectedPower, currentCounter);
			
			if(currentCounter >= WIN_COUNT) {
				countingTimerHanler.cancel();
				enablePowerButtons(false);
				showAllSymbols();
			}
			
			// The sound depends on the count, so a second match plays marvel_button_2. The win
			// panel waits until the sound for the third match has stopped.
			audioManager.playImmediately(getMarvelButtonSound(currentCounter), new FinishedHandler() {
				@Override
				public void onStop() {
					if(currentCounter >= WIN_COUNT) {
						showWinPanel();
					}
				}
			});			
		}
	}

	/**
	 * Swaps the aimed slot with the first slot holding the winning level. With symbolsData [2, 1,
	 * 3], winning level 1 and aimIndex 0, the match at index 1 gives [1, 2, 3]. Picked slots hold
	 * -1, so they match only if the winning level is -1.
	 */
	private void changeReelInfo(int aimIndex) {
		int winIndex = symbolsData.get(aimIndex);
		for(int i = 0; i < symbolsData.size(); i++) {
			if(symbolsData.get(i) == data.getWinningLevel()) {
				symbolsData.set(i, winIndex);
				symbolsData.set(aimIndex, data.getWinningLevel());
				break;
			}
		}
	}

	/**
	 * Starts the held-back loop animations, pulses the winning level's shine image without end,
	 * and fades each unpicked symbol to 0.6 alpha at its button position. Those slots are marked
	 * -1, and the animators start only after every button is hidden.
	 */
	private void showAllSymbols() {
		for (AnimationWidget animation : winAnimations) {
			view.gameArea().addChild(animation);
			animation.setVisible(true);
			animation.start(true);
		}
		
		IWidget shinePowerImage = getPowerShine(data.getWinningLevel());
		shinePowerImage.setVisible(true);
		
		shineAnimator = new WidgetAnimator(shinePowerImage);
		shineAnimator.addAlpha(0f, 1f, ANIMATION_TIME);
		shineAnimator.addAlpha(1f, 0f, ANIMATION_TIME);
		shineAnimator.repeat();
		
		List<WidgetAnimator> animations = new ArrayList<WidgetAnimator>();
		
		for(int i = 0; i < symbolsData.size(); i++) {
			if(symbolsData.get(i) != -1) {
				Slice slice = getSymbolSlice(symbolsData.get(i));
				IImage symbol = new ImageWidget(slice);
				symbol.setSize((int)slice.width(), (int)slice.height());
				symbol.setPosition(view.powerButtons().get(i).x(), view.powerButtons().get(i).y());
				symbol.setAlpha(0);
				view.gameArea().addChild(symbol);
				
				WidgetAnimator animator = new WidgetAnimator(symbol);
				animator.addAlpha(0, 0.6f, ANIMATION_TIME);
				animations.add(animator);
				winAnimators.add(animator);
				symbolsData.set(i, -1);
			}
		}
		
		UiUtil.setGroupVisibility(view.powerButtons(), false);
		
		for (WidgetAnimator animator : animations) {
			animator.start();
		}
	}

	/**
	 * In hidden-stage mode the panel simply appears. Otherwise it starts above the screen at -y -
	 * height and slides to y over 500 ms, and the stop handler pins it at y. With y 100 and height
	 * 300 it starts at -400.
	 */
	private void showWinPanel() {
	    getWinImage(data.getWinningLevel()).setVisible(true);
		view.jackpotSummary().setValue(userContext.getMoneyFormatter().formatAmount(data.getTotalWin()));
		
		audioManager.play(CommonConsts.Sound.MarvelOutro.getKey());
		
		final IPanel winPanel = view.jackpotWinPanel();
		
		if(data.isHideJackpotGameStage()) {
			winPanel.setVisible(true);
		} else {
			final int y = winPanel.y();
			winPanel.setPosition(winPanel.x(), -y - winPanel.height());
			winPanel.setVisible(true);
			winPanelAnimation = new WidgetAnimator(winPanel);
			winPanelAnimation.addTranslate(new Point(winPanel.x(), -y - winPanel.height()), new Point(winPanel.x(), y), 500);
			winPanelAnimation.setStopHandler(new Runnable() {
				public void run() {
					view.jackpotWinPanel().setPosition(view.jackpotWinPanel().x(), y);
				}
			});
			winPanelAnimation.start();
		}
		// Sets up the continue button's pulse between scale 1 and 0.93.
		showFlickButtonAnimation(view.continueButton(), FLICK_ANIMATION_SPEED, new pythagoras.f.Point(1, 1), new pythagoras.f.Point(0.93f, 0.93f));
	}

	/**
	 * Picks a random free slot, then schedules the next pick one second later until the winning
	 * level's count reaches three. Only the winning level's count is checked here.
	 */
	private void selectForUser() {
		selectSymbol(getRandomSymbolIndex());
		if(winInfo.get(data.getWinningLevel()) < WIN_COUNT) {
			timer.after(1000, new Runnable() {
				public void run() {
					selectForUser();
				}
			});
		}
	}


	/**
	 * Returns -1 when every entry of data.getSymbolsData() is -1. Otherwise it draws uniform
	 * indexes into symbolsData until one is not marked -1.
	 */
	private int getRandomSymbolIndex() {
		boolean hasFreePowerType = false;
		for(int powerType : data.getSymbolsData()) {
			if(powerType != -1) {
				hasFreePowerType = true;
				break;
			}
		}
		int nextInt;
		while(hasFreePowerType) {
			nextInt = random.nextInt(symbolsData.size());
			if(symbolsData.get(nextInt) != -1) {
				return nextInt;
			}				
		}
		return -1;
	}

	/**
	 * The order is: hold for MATCH_3_SYM_TIME, enable the buttons and start the countdown, fade
	 * out, then hide the intro and restore its alpha so it starts opaque the next time it is
	 * shown.
	 */
	private void start3SymbolAnimation() {
		view.marvelMatch3Symbols().setVisible(true);
		WidgetAnimator animator = new WidgetAnimator(view.marvelMatch3Symbols());
		animator.addDelay(MATCH_3_SYM_TIME);
		animator.addAction(new Runnable() {
			public void run() {
				enablePowerButtons(true);
				startCounting();
			}
		});
		animator.addAlpha(1, 0, ANIMATION_TIME);
		animator.addAction(new Runnable() {
			public void run() {
				view.marvelMatch3Symbols().setVisible(false);
				view.marvelMatch3Symbols().setAlpha(1);
			}
		});
		animator.start();
	}
	
	/**
	 * Shifts the position and origin by half the size so the scale works around the centre; a
	 * 200x80 button at (10, 10) moves to (110, 50). resetUI subtracts the same halves, but only
	 * while the animator is still running.
	 */
	private void showFlickButtonAnimation(final IButton button, float animTime, pythagoras.f.Point from, pythagoras.f.Point to) {
		button.setVisible(true);
		flickButtonAnimation = new WidgetAnimator(button);
		button.setPosition(button.x() + button.width()/2, button.y() + button.height()/2);
		button.setOrigin(button.originX() + button.width()/2, button.originY() + button.height()/2);
		flickButtonAnimation.addScale(from, to, animTime);
		flickButtonAnimation.addScale(to, from, animTime);
		flickButtonAnimation.repeat();
	}

	private void enablePowerButtons(boolean enable) {
		for (IButton powerButton : view.powerButtons()) {
			powerButton.setEnabled(enable);
		}
	}

	private void configureView() {
		// Applies MarvelLayout on every screen resize; the loading panel stops clicks from passing
		// through it.
		hRegs.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new MarvelLayout(view)));
		((InteractiveWidget)view.marvelLoadingPanel()).setPropagative(false);
		for (int i=0; i<view.powerButtons().size(); i++) {
			final IButton button = view.powerButtons().get(i);
			final int index = i;
			// index is a final copy of i, so each handler hides its own button and selects its own
			// slot.
			hRegs.add(button.addClickHandler(new ClickHandler() {
				public void onClick() {
					button.setVisible(false);
					selectSymbol(index);
				}
			}));
		}
		
		// Clicking the panel ends the round: it stops the audio, resets the UI, switches to the
		// main scene and reports the total win. resetUI and the event both read data, so data must
		// still be set.
		hRegs.add(view.jackpotWinPanel().addClickHandler(new ClickHandler() {
			public void onClick() {
				audioManager.stop();
				resetUI();
				GameContext.eventBus().fireEvent(new ActivateGameScreenEvent(mainSceneClass, true));
				GameContext.eventBus().fireEvent(new JackpotEndEvent(data.getTotalWin()));
			}
		}));
	}

	/**
	 * Restores the starting visibility and removes every widget and animation created during the
	 * round.
	 */
	protected void resetUI() {
		view.marvelLoadingPanel().setVisible(true);
		UiUtil.setGroupVisibility(view.powerButtons(), true);
		
		for (AnimationWidget anim : aimAnimations) {
			anim.stop();
			anim.removeFromParent();
		}
		aimAnimations.clear();
		
		for (AnimationWidget anim : winAnimations) {
			anim.stop();
			anim.removeFromParent();
		}
		winAnimations.clear();
		
		for (WidgetAnimator anim : winAnimators) {
			anim.stop();
			anim.getWidget().removeFromParent();
		}
		winAnimators.clear();
		
		if (shineAnimator != null) {
			shineAnimator.stop();
			shineAnimator.getWidget().setVisible(false);
			shineAnimator = null;
		}
		
		if (flickButtonAnimation != null && flickButtonAnimation.isAnimating()) {
			flickButtonAnimation.stop();
			IWidget widget = flickButtonAnimation.getWidget();
			widget.setPosition(widget.x() - widget.width()/2, widget.y() - widget.height()/2);
			widget.setOrigin(widget.originX() - widget.width()/2, widget.originY() - widget.height()/2);
			flickButtonAnimation = null;
		}
		
		if (winPanelAnimation != null) {
			winPanelAnimation.stop();
			winPanelAnimation = null;
		}
		
		// Reads the winning level from data, so data must not be null here.
		getWinImage(data.getWinningLevel()).setVisible(false);
		view.jackpotWinPanel().setVisible(false);
	}
	
	/**
	 * Formats the four jackpot amounts with the user's money formatter.
	 */
	private void updateWinValues() {
		view.powerLabel().setValue(userContext.getMoneyFormatter().formatAmount(data.getPowerJackpot()));
		view.extraPowerLabel().setValue(userContext.getMoneyFormatter().formatAmount(data.getPowerExtraJackpot()));
		view.superPowerLabel().setValue(userContext.getMoneyFormatter().formatAmount(data.getPowerSuperJackpot()));
		view.ultimatePowerLabel().setValue(userContext.getMoneyFormatter().formatAmount(data.getPowerUltimateJackpot()));
	}
	
	private void updateTimeLeft() {
		view.marvelTimer().setValue(String.valueOf(timeLeft));
	}
	
	private void resetWinInfo() {
		// Levels 1 to 4 are the keys that selectSymbol and selectForUser read.
		for(int i = 1; i <= 4; i++) {
			winInfo.put(i, 0);
		}
	}
	
	/**
	 * Maps the level through MarvelJackpotType to a sprite name; the loop flag selects the looping
	 * variant. A type with no case here returns null.
	 */
	private AnimationWidget getPowerAimAnimation(final Integer powerType, final Boolean isAnimationLoop) {
		AnimationWidget widget = null;

		switch (MarvelJackpotType.getMarvelJackpot(powerType)) {
		case POWER_JACKPOT:
			widget = isAnimationLoop ? widgetFactory.<AnimationWidget>getSpriteAnimation("marvel_power_animation_loop") : widgetFactory
					.<AnimationWidget>getSpriteAnimation("marvel_power_animation");
			break;
		case EXTRA_POWER_JACKPOT:
			widget = isAnimationLoop ? widgetFactory.<AnimationWidget>getSpriteAnimation("marvel_extra_power_animation_loop") : widgetFactory
					.<AnimationWidget>getSpriteAnimation("marvel_extra_power_animation");
			break;
		case SUPER_POWER_JACKPOT:
			widget = isAnimationLoop ? widgetFactory.<AnimationWidget>getSpriteAnimation("marvel_super_power_animation_loop") : widgetFactory
					.<AnimationWidget>getSpriteAnimation("marvel_super_power_animation");
			break;
		case ULTIMATE_POWER_JACKPOT:
			widget = isAnimationLoop ? widgetFactory.<AnimationWidget>getSpriteAnimation("marvel_ultimate_power_animation_loop") : widgetFactory
					.<AnimationWidget>getSpriteAnimation("marvel_ultimate_power_animation");
			break;
		}
		return widget;
	}
	
	/**
	 * Selects the info-panel shine image that matches the level; a type with no case here returns
	 * null.
	 */
	private IWidget getPowerShine(int powerType) {
		IImage image = null;
		
		switch (MarvelJackpotType.getMarvelJackpot(powerType)) {
		case POWER_JACKPOT:
			image = view.powerInfoShine();
			break;
		case EXTRA_POWER_JACKPOT:
			image = view.extraInfoShine();
			break;
		case SUPER_POWER_JACKPOT:
			image = view.superInfoShine();
			break;
		case ULTIMATE_POWER_JACKPOT:
			image = view.ultimateInfoShine();
			break;
		}
		return image;
	}
	
	/**
	 * Selects the jackpot image that matches the level, for the win panel.
	 */
	private IWidget getWinImage(int powerType) {
		IImage image = null;
		
		switch (MarvelJackpotType.getMarvelJackpot(powerType)) {
		case POWER_JACKPOT:
			image = view.powerJackpot();
			break;
		case EXTRA_POWER_JACKPOT:
			image = view.extraPowerJackpot();
			break;
		case SUPER_POWER_JACKPOT:
			image = view.superPowerJackpot();
			break;
		case ULTIMATE_POWER_JACKPOT:
			image = view.ultimatePowerJackpot();
			break;
		}
		return image;
	}
	
	/**
	 * Selects the static symbol slice used to reveal unpicked slots.
	 */
	private Slice getSymbolSlice(int powerType) {
		Slice slice = null;
		
		switch (MarvelJackpotType.getMarvelJackpot(powerType)) {
		case POWER_JACKPOT:
			slice = widgetFactory.getSlice("marvel_power");
			break;
		case EXTRA_POWER_JACKPOT:
			slice = widgetFactory.getSlice("marvel_extra_power");
			break;
		case SUPER_POWER_JACKPOT:
			slice = widgetFactory.getSlice("marvel_super_power");
			break;
		case ULTIMATE_POWER_JACKPOT:
			slice = widgetFactory.getSlice("marvel_ultimate_power");
			break;
		}
		return slice;
	}
	
	/**
	 * Level 2 gives "marvel_button_2".
	 */
	public static String getMarvelButtonSound(int level) {
		return SYMBOL_SOUND_PREFIX + level;
	}
	
	/**
	 * Removes every registered handler and cancels both timers; the emptied hRegs is what init
	 * checks before registering again when data is null.
	 */
	protected void reset() {
		for(HandlerRegistration reg :hRegs) {
			reg.removeHandler();
		}
		hRegs.clear();
		if (timerHandle != null) {
			timerHandle.cancel();
		}
		if (countingTimerHanler != null) {
			countingTimerHanler.cancel();
		}
	}
}
