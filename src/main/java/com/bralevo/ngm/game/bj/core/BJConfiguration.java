/*
 * Blackjack table configuration layered on the shared table configuration. It adds confirm
 * thresholds, payout multipliers, a turbo timing section and a layout section, and it narrows the
 * inherited card and animation sections to blackjack subclasses with extra fields. Key collects
 * string names whose snake_case spelling mirrors these fields. Setters store values without range
 * checks. getCards and getAnimations only cast what the base class holds, so whatever fills the
 * base sections must create BJCards and BJAnimations.
 */
package com.bralevo.ngm.game.bj.core;

import com.bralevo.ngm.game.common.table.TableGameConfiguration;

import java.util.Map;

import pythagoras.i.IPoint;

public class BJConfiguration extends TableGameConfiguration {
		
	/**
	 * Plain ints with no range check; both read 0 until their setters run.
	 */
	private int hitConfirmStart;
	private int standConfirmEnd;
	/**
	 * Multipliers are floats stored as given; they read 0 until set, and zero or negative values
	 * are not rejected here.
	 */
	private float blackjackWinMultiplier;
	private float insuranceBetMultiplier;
	private float insuranceWinMultiplier;

	/**
	 * Nested sections stay null until set, so callers of getTurbo or getLayout must handle a
	 * missing section.
	 */
	private Turbo turbo;
	private Layout layout;
	
	public int getHitConfirmStart() {
		return hitConfirmStart;
	}

	public void setHitConfirmStart(int hitConfirmStart) {
		this.hitConfirmStart = hitConfirmStart;
	}

	public int getStandConfirmEnd() {
		return standConfirmEnd;
	}

	public void setStandConfirmEnd(int standConfirmEnd) {
		this.standConfirmEnd = standConfirmEnd;
	}

	public float getBlackjackWinMultiplier() {
		return blackjackWinMultiplier;
	}

	public void setBlackjackWinMultiplier(float blackjackWinMultiplier) {
		this.blackjackWinMultiplier = blackjackWinMultiplier;
	}

	public float getInsuranceBetMultiplier() {
		return insuranceBetMultiplier;
	}

	public void setInsuranceBetMultiplier(float insuranceBetMultiplier) {
		this.insuranceBetMultiplier = insuranceBetMultiplier;
	}

	public float getInsuranceWinMultiplier() {
		return insuranceWinMultiplier;
	}

	public void setInsuranceWinMultiplier(float insuranceWinMultiplier) {
		this.insuranceWinMultiplier = insuranceWinMultiplier;
	}

	public Turbo getTurbo() {
		return turbo;
	}

	public void setTurbo(Turbo turbo) {
		this.turbo = turbo;
	}

	public Layout getLayout() {
		return layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	/**
	 * Casts the base value; a null passes through, but a plain Cards instance would throw
	 * ClassCastException here.
	 */
	@Override
	public BJCards getCards() {
		return (BJCards)super.getCards();
	}

	/**
	 * Same cast as getCards, applied to the animation section held by the base class.
	 */
	@Override
	public BJAnimations getAnimations() {
		return (BJAnimations)super.getAnimations();
	}

	/**
	 * Constant interface: each field is implicitly public static final, so implementing classes or
	 * static imports can use the names directly.
	 */
	public interface Key {
		
		/**
		 * Section name for the Turbo block; LAYOUT_SECTION below names the Layout block the same
		 * way.
		 */
		String TURBO_SECTION = "turbo";
		String HIT_CONFIRM_START = "hit_confirm_start";
		String STAND_CONFIRM_END = "stand_confirm_end";
		String BLACKJACK_WIN_MULTIPLIER = "blackjack_win_multiplier";
		String INSURANCE_BET_MULTIPLIER = "insurance_bet_multiplier";
		String INSURANCE_WIN_MULTIPLIER = "insurance_win_multiplier";
		
		String CARD_FLIP_DURATION = "card_flip_duration";
		String CARD_ROTATE_DURATION = "card_rotate_duration";
		
		/**
		 * Card sizing keys; small and portrait match the BJCards fields that hold the alternate
		 * BJCardProps sets.
		 */
		String CARDS_IN_LINE = "cards_in_line";
		String CARDS_PORTRAIT = "portrait";
		String CARDS_SMALL = "small";
		String CARDS_MAX_BEFORE_RESIZE = "max_cards_before_resize";
		String CARD_HAND_SKEW = "hand_skew";
		String CARD_DECK_SKEW = "deck_skew";
		String CARD_PACK_SKEW = "pack_skew";
		String CARD_DECK_ANGLE = "deck_angle";
		
		/**
		 * These three delay names pair with the fields of Turbo.
		 */
		String BUST_DELAY = "bust_delay";
		String CARD_ANIMATION_DELAY = "card_animation_delay";
		String CARDS_TO_PACK_DELAY = "cards_to_pack_delay";
		
		String SPLIT_CARD_DURATION = "split_card_duration";
		String CARD_TO_HAND_DURATION = "card_to_hand_duration";
		
		String GATHER_CARDS_DURATION = "gather_cards_duration";
		String CARD_TO_PACK_DURATION = "card_to_pack_duration";
		String FLIP_END_PROGRESS = "flip_end_progress";
		String LAYOUT_SECTION = "layout";
		String BET_LABEL_PADDING = "bet_label_padding";
		String BET_LABEL_MIN_WIDTH = "bet_label_min_width";
		String SCORE_LABEL_INDENTS = "score_label_indents";
		String CHIPS_ANIMATION_DURATION = "chips_animation_duration";
		String BEZIER_COEFFICIENT = "bezier_coefficient";
		String BET_HIGHLIGHT_DURATION = "bet_highlight_duration";
		String BET_HIGHLIGHT_ALPHA = "bet_highlight_alpha";
		String ACTIVE_SCORE_DURATION = "active_score_duration";
		String ACTIVE_SCORE_SHIFT = "active_score_shift";
		
	}
	
	/**
	 * Three int delays matching the bust, card animation and cards-to-pack keys; each reads 0
	 * until set.
	 */
	public static class Turbo {
		private int cardAnimationDelay;
		private int cardsToPackDelay;
		private int bustDelay;

		public int getBustDelay() {
			return bustDelay;
		}

		public void setBustDelay(int bustDelay) {
			this.bustDelay = bustDelay;
		}

		public int getCardAnimationDelay() {
			return cardAnimationDelay;
		}

		public void setCardAnimationDelay(int cardAnimationDelay) {
			this.cardAnimationDelay = cardAnimationDelay;
		}

		public int getCardsToPackDelay() {
			return cardsToPackDelay;
		}

		public void setCardsToPackDelay(int cardsToPackDelay) {
			this.cardsToPackDelay = cardsToPackDelay;
		}
		
	}
	
	/**
	 * Layout values for bet and score labels; the indent map is stored as given, so later changes
	 * to the caller's map show through.
	 */
	public static class Layout {
		private int betLabelPadding;
		private int betLabelMinWidth;
		/**
		 * Maps a string key to an IPoint; the map is null until set, and get returns null for an
		 * absent key.
		 */
		private Map<String, IPoint> scoreLabelIndents;
		
		public int getBetLabelPadding() {
			return betLabelPadding;
		}
		public void setBetLabelPadding(int betLabelPadding) {
			this.betLabelPadding = betLabelPadding;
		}
		public int getBetLabelMinWidth() {
			return betLabelMinWidth;
		}
		public void setBetLabelMinWidth(int betLabelMinWidth) {
			this.betLabelMinWidth = betLabelMinWidth;
		}
		
		public Map<String, IPoint> getScoreLabelIndents() {
			return scoreLabelIndents;
		}
		public void setScoreLabelIndents(Map<String, IPoint> scoreLabelIndents) {
			this.scoreLabelIndents = scoreLabelIndents;
		}
	}
	
	/**
	 * Adds cardsInLine to the inherited card properties; it reads 0 until set.
	 */
	public static class BJCardProps extends CardProps {
		private int cardsInLine;

		public int getCardsInLine() {
			return cardsInLine;
		}

		public void setCardsInLine(int cardsInLine) {
			this.cardsInLine = cardsInLine;
		}

	}
	
	/**
	 * Blackjack card section: beside the inherited default props, it holds small and portrait
	 * BJCardProps variants, a resize threshold, and skew and angle values.
	 */
	public static class BJCards extends Cards {
		private BJCardProps small;
		private BJCardProps portrait;
		/**
		 * Int threshold with no bounds check; it reads 0 until set.
		 */
		private int maxCardsBeforeResize;
		private float deckAngle;
		private float deckSkew;
		private float packSkew;
		/**
		 * Array field: the setter and getter share one array reference, so writes through either
		 * side change the stored values.
		 */
		private float[] handSkew;
		
		/**
		 * Narrows the inherited default props by cast; a default that is a plain CardProps would
		 * throw ClassCastException.
		 */
		@Override
		public BJCardProps getDefault() {
			return (BJCardProps)super.getDefault();
		}
		
		public BJCardProps getSmall() {
			return small;
		}
		public void setSmall(BJCardProps small) {
			this.small = small;
		}
		public BJCardProps getPortrait() {
			return portrait;
		}
		public void setPortrait(BJCardProps portrait) {
			this.portrait = portrait;
		}
		
		public int getMaxCardsBeforeResize() {
			return maxCardsBeforeResize;
		}

		public void setMaxCardsBeforeResize(int maxCardsBeforeResize) {
			this.maxCardsBeforeResize = maxCardsBeforeResize;
		}

		public float[] getHandSkew() {
			return handSkew;
		}
		public void setHandSkew(float[] handSkew) {
			this.handSkew = handSkew;
		}
		public float getDeckSkew() {
			return deckSkew;
		}
		public void setDeckSkew(float deckSkew) {
			this.deckSkew = deckSkew;
		}
		public float getPackSkew() {
			return packSkew;
		}
		public void setPackSkew(float packSkew) {
			this.packSkew = packSkew;
		}
		public float getDeckAngle() {
			return deckAngle;
		}
		public void setDeckAngle(float deckAngle) {
			this.deckAngle = deckAngle;
		}
		
	}
	
	/**
	 * Blackjack animation section that adds card, chip, highlight and score timings to the
	 * inherited animations; int fields read 0 and float fields 0.0 until set.
	 */
	public static class BJAnimations extends Animations {
		private int cardFlipDuration;
		private int cardRotateDuration;
		private int cardToPackDuration;
		/**
		 * Float progress value, kept apart from the int durations around it; no range is enforced.
		 */
		private float flipEndProgress;
		private int cardToHandDuration;
		private int splitCardDuration;
		private int chipsAnimationDuration;
		private float bezierCoefficient;
		private int betHighlightDuration;
		/**
		 * Float alpha value stored as given; nothing clamps it to a range.
		 */
		private float betHighlightAlpha;
		private int activeScoreDuration;
		private int activeScoreShift;
		
		public int getCardRotateDuration() {
			return cardRotateDuration;
		}
		public void setCardRotateDuration(int cardRotateDuration) {
			this.cardRotateDuration = cardRotateDuration;
		}
		public int getCardFlipDuration() {
			return cardFlipDuration;
		}
		public void setCardFlipDuration(int cardFlipDuration) {
			this.cardFlipDuration = cardFlipDuration;
		}
		public int getCardToHandDuration() {
			return cardToHandDuration;
		}
		public void setCardToHandDuration(int cardToHandDuration) {
			this.cardToHandDuration = cardToHandDuration;
		}
		public int getSplitCardDuration() {
			return splitCardDuration;
		}
		public void setSplitCardDuration(int splitCardDuration) {
			this.splitCardDuration = splitCardDuration;
		}
		public int getGatherCardsDuration() {
			return gatherCardsDuration;
		}
		public void setGatherCardsDuration(int gatherCardsDuration) {
			this.gatherCardsDuration = gatherCardsDuration;
		}
		/**
		 * Declared below its accessors; Java allows this, since field order does not affect access
		 * within the class.
		 */
		private int gatherCardsDuration;
		
		public int getCardToPackDuration() {
			return cardToPackDuration;
		}
		public void setCardToPackDuration(int cardToPackDuration) {
			this.cardToPackDuration = cardToPackDuration;
		}
		public float getFlipEndProgress() {
			return flipEndProgress;
		}
		public void setFlipEndProgress(float flipEndProgress) {
			this.flipEndProgress = flipEndProgress;
		}
		public int getChipsAnimationDuration() {
			return chipsAnimationDuration;
		}
		public void setChipsAnimationDuration(int chipsAnimationDuration) {
			this.chipsAnimationDuration = chipsAnimationDuration;
		}
		public float getBezierCoefficient() {
			return bezierCoefficient;
		}
		public void setBezierCoefficient(float bezierCoefficient) {
			this.bezierCoefficient = bezierCoefficient;
		}
		public int getBetHighlightDuration() {
			return betHighlightDuration;
		}
		public void setBetHighlightDuration(int betHighlightDuration) {
			this.betHighlightDuration = betHighlightDuration;
		}
		public float getBetHighlightAlpha() {
			return betHighlightAlpha;
		}
		public void setBetHighlightAlpha(float betHighlightAlpha) {
			this.betHighlightAlpha = betHighlightAlpha;
		}
		public int getActiveScoreDuration() {
			return activeScoreDuration;
		}
		public void setActiveScoreDuration(int activeScoreDuration) {
			this.activeScoreDuration = activeScoreDuration;
		}
		public int getActiveScoreShift() {
			return activeScoreShift;
		}
		public void setActiveScoreShift(int activeScoreShift) {
			this.activeScoreShift = activeScoreShift;
		}
		
	}
}
