/*
 * Builds a blackjack configuration from a JSON game config by extending the shared table parser.
 * getConfig runs the inherited parse step first and then fills the blackjack-only sections: turbo
 * timings, engine rules, layout and limits. The overrides for cards, card props and animations
 * swap in the blackjack subtypes, so the common fields and the extra blackjack fields land on the
 * same objects. Required keys go through missingPropertyError. Optional keys either keep the
 * object's default or get an explicit 0 or an empty map.
 */
package com.bralevo.ngm.game.bj.core.utils;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.json.JsonTypedArray;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.utils.TableConfigurationParser;

import java.util.HashMap;
import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class BJConfigParser extends TableConfigurationParser {

    public BJConfigParser(JsonObject gameConfig) {
        super(gameConfig);
    }

    /**
     * Each call allocates a fresh BJConfiguration, so results are never shared between callers.
     * The inherited parse(config) runs before the blackjack sections.
     */
    public BJConfiguration getConfig() {
        BJConfiguration config = new BJConfiguration();
        parse(config);
        parseTurbo(config);
        parseEngine(config);
        parseLayout(config);
        parseLimits(config);
        return config;
    }

    /**
     * The parseTo argument is ignored: a new BJCards is created and attached to config before any
     * field is read. Its three size variants each get their own BJCardProps instance.
     */
    protected void parseCards(TableGameConfiguration config, TableGameConfiguration.Cards parseTo) {
        BJConfiguration.BJCards cards = new BJConfiguration.BJCards();
        config.setCards(cards);

        JsonObject cardsConfig = gameConfig.getObject("cards");
        if (cardsConfig == null) {
            missingPropertyError("cards");
        }

        cards.setDefault(parseCardProps(cardsConfig.getObject("default"), new BJConfiguration.BJCardProps()));
        cards.setSmall(parseCardProps(cardsConfig.getObject("small"), new BJConfiguration.BJCardProps()));
        cards.setPortrait(parseCardProps(cardsConfig.getObject("portrait"), new BJConfiguration.BJCardProps()));

        // A missing max_cards_before_resize becomes 0 rather than an error, unlike hand_skew
        // below.
        Integer maxCards = cardsConfig.getInt("max_cards_before_resize");
        if (maxCards == null){
            cards.setMaxCardsBeforeResize(0);
        } else {
            cards.setMaxCardsBeforeResize(maxCards);
        }
        if (cardsConfig.containsKey("hand_skew")) {
            // The JSON array is unboxed element by element into a primitive float[] of the same
            // length. For example, [0.1, -0.2] becomes {0.1f, -0.2f}, and an empty array gives an
            // empty float[].
            JsonTypedArray<Float> skewArr = cardsConfig.getArray("hand_skew", Float.class);
            float[] skew = new float[skewArr.length()];
            for (int i = 0; i < skewArr.length(); i++) {
                skew[i] = skewArr.get(i);
            }
            cards.setHandSkew(skew);
        } else {
            missingPropertyError("hand_skew");
        }
        // deck_skew, pack_skew and deck_angle are optional; when a key is absent its setter is
        // skipped and BJCards keeps its own default.
        Float deckSkew = cardsConfig.getNumber("deck_skew");
        if (deckSkew != null) {
            cards.setDeckSkew(deckSkew);
        }
        Float packSkew = cardsConfig.getNumber("pack_skew");
        if (packSkew != null) {
            cards.setPackSkew(packSkew);
        }
        Float deckAngle = cardsConfig.getNumber("deck_angle");
        if (deckAngle != null) {
            cards.setDeckAngle(deckAngle);
        }
    }

    @Override
    protected BJConfiguration.BJCardProps parseCardProps(JsonObject json, TableGameConfiguration.CardProps props) {
        // The base class reads the shared card properties first, and only then is the
        // blackjack-specific cards_in_line added. An absent cards_in_line leaves the props default
        // in place.
        super.parseCardProps(json, props);

        Integer cardsInLine = json.getInt("cards_in_line");
        if (cardsInLine != null) {
            ((BJConfiguration.BJCardProps) props).setCardsInLine(cardsInLine);
        }
        return (BJConfiguration.BJCardProps) props;
    }

    protected void parseAnimations(TableGameConfiguration config, TableGameConfiguration.Animations parseTo) {
        BJConfiguration.BJAnimations animations = new BJConfiguration.BJAnimations();
        // The blackjack subtype is passed as the target, so the base parser writes the common
        // animation fields into the same object that receives the blackjack durations below.
        super.parseAnimations(config, animations);

        JsonObject animationsConfig = gameConfig.getObject("animations");
        // Every key read below is required: a missing one reports its own key name, and the
        // matching setter is then skipped. Durations are read as integers, while
        // flip_end_progress, bezier_coefficient and bet_highlight_alpha are read as floats.
        Integer cardRotateDuration = animationsConfig.getInt("card_rotate_duration");
        if (cardRotateDuration == null) {
            missingPropertyError("card_rotate_duration");
        } else {
            animations.setCardRotateDuration(cardRotateDuration);
        }

        Integer cardFlipDuration = animationsConfig.getInt("card_flip_duration");
        if (cardFlipDuration == null) {
            missingPropertyError("card_flip_duration");
        } else {
            animations.setCardFlipDuration(cardFlipDuration);
        }

        Integer cardToHandDuration = animationsConfig.getInt("card_to_hand_duration");
        if (cardToHandDuration == null) {
            missingPropertyError("card_to_hand_duration");
        } else {
            animations.setCardToHandDuration(cardToHandDuration);
        }

        Integer splitCardDuration = animationsConfig.getInt("split_card_duration");
        if (splitCardDuration == null) {
            missingPropertyError("split_card_duration");
        } else {
            animations.setSplitCardDuration(splitCardDuration);
        }

        Integer gatherCardsDuration = animationsConfig.getInt("gather_cards_duration");
        if (gatherCardsDuration == null) {
            missingPropertyError("gather_cards_duration");
        } else {
            animations.setGatherCardsDuration(gatherCardsDuration);
        }

        Integer cardToPackDuration = animationsConfig.getInt("card_to_pack_duration");
        if (cardToPackDuration == null) {
            missingPropertyError("card_to_pack_duration");
        } else {
            animations.setCardToPackDuration(cardToPackDuration);
        }

        Float flipEndProgress = animationsConfig.getNumber("flip_end_progress");
        if (flipEndProgress == null) {
            missingPropertyError("flip_end_progress");
        } else {
            animations.setFlipEndProgress(flipEndProgress);
        }

        Integer chipsAnimationDuration = animationsConfig.getInt("chips_animation_duration");
        if (chipsAnimationDuration == null) {
            missingPropertyError("chips_animation_duration");
        } else {
            animations.setChipsAnimationDuration(chipsAnimationDuration);
        }

        Float bezierCoefficient = animationsConfig.getNumber("bezier_coefficient");
        if (bezierCoefficient == null) {
            missingPropertyError("bezier_coefficient");
        } else {
            animations.setBezierCoefficient(bezierCoefficient);
        }

        Integer betHighlightDuration = animationsConfig.getInt("bet_highlight_duration");
        if (betHighlightDuration == null) {
            missingPropertyError("bet_highlight_duration");
        } else {
            animations.setBetHighlightDuration(betHighlightDuration);
        }
        Float betHighlightAlpha = animationsConfig.getNumber("bet_highlight_alpha");
        if (betHighlightAlpha == null) {
            missingPropertyError("bet_highlight_alpha");
        } else {
            animations.setBetHighlightAlpha(betHighlightAlpha);
        }

        Integer activeScoreDuration = animationsConfig.getInt("active_score_duration");
        if (activeScoreDuration == null) {
            missingPropertyError("active_score_duration");
        } else {
            animations.setActiveScoreDuration(activeScoreDuration);
        }
        Integer activeScoreShift = animationsConfig.getInt("active_score_shift");
        if (activeScoreShift == null) {
            missingPropertyError("active_score_shift");
        } else {
            animations.setActiveScoreShift(activeScoreShift);
        }
    }

    /**
     * Reads three required delays from the turbo section. The Turbo object is attached to config
     * before its fields are read, so config holds it even when a delay is reported missing.
     */
    private void parseTurbo(BJConfiguration config) {
        JsonObject json = gameConfig.getObject("turbo");
        if (json == null) {
            missingPropertyError("turbo");
        }
        BJConfiguration.Turbo turbo = new BJConfiguration.Turbo();
        config.setTurbo(turbo);

        Integer bustDelay = json.getInt("bust_delay");
        if (bustDelay == null) {
            missingPropertyError("bust_delay");
        } else {
            turbo.setBustDelay(bustDelay);
        }

        Integer cardAnimationDelay = json.getInt("card_animation_delay");
        if (cardAnimationDelay == null) {
            missingPropertyError("card_animation_delay");
        } else {
            turbo.setCardAnimationDelay(cardAnimationDelay);
        }

        Integer cardsToPackDelay = json.getInt("cards_to_pack_delay");
        if (cardsToPackDelay == null) {
            missingPropertyError("cards_to_pack_delay");
        } else {
            turbo.setCardsToPackDelay(cardsToPackDelay);
        }
    }

    /**
     * Engine rules sit at the top level of the game config rather than under a sub-object.
     * Confirmation thresholds are integers and payout multipliers are floats, all of them
     * required.
     */
    private void parseEngine(BJConfiguration config) {
        Integer hitConfirmStart = gameConfig.getInt("hit_confirm_start");
        if (hitConfirmStart == null) {
            missingPropertyError("hit_confirm_start");
        } else {
            config.setHitConfirmStart(hitConfirmStart);
        }

        Integer standConfirmEnd = gameConfig.getInt("stand_confirm_end");
        if (standConfirmEnd == null) {
            missingPropertyError("stand_confirm_end");
        } else {
            config.setStandConfirmEnd(standConfirmEnd);
        }

        Float blackjackWinMultiplier = gameConfig.getNumber("blackjack_win_multiplier");
        if (blackjackWinMultiplier == null) {
            missingPropertyError("blackjack_win_multiplier");
        } else {
            config.setBlackjackWinMultiplier(blackjackWinMultiplier);
        }

        Float insuranceBetMultiplier = gameConfig.getNumber("insurance_bet_multiplier");
        if (insuranceBetMultiplier == null) {
            missingPropertyError("insurance_bet_multiplier");
        } else {
            config.setInsuranceBetMultiplier(insuranceBetMultiplier);
        }

        Float insuranceWinMultiplier = gameConfig.getNumber("insurance_win_multiplier");
        if (insuranceWinMultiplier == null) {
            missingPropertyError("insurance_win_multiplier");
        } else {
            config.setInsuranceWinMultiplier(insuranceWinMultiplier);
        }
    }

    private void parseLayout(BJConfiguration config) {
        // The Layout is always attached. When the layout section is absent, only an empty indent
        // map is set, so later map lookups never meet a null map; the padding and minimum width
        // then stay at the Layout defaults.
        BJConfiguration.Layout layout = new BJConfiguration.Layout();
        config.setLayout(layout);
        JsonObject json = gameConfig.getObject("layout");
        if (json == null) {
            layout.setScoreLabelIndents(new HashMap<>());
        } else {
            // Inside a present layout section, a missing bet_label_padding or bet_label_min_width
            // is set explicitly to 0.
            Integer betLabelPadding = json.getInt("bet_label_padding");
            if (betLabelPadding == null) {
                layout.setBetLabelPadding(0);
            } else {
                layout.setBetLabelPadding(betLabelPadding);
            }

            Integer betLabelMinWidth = json.getInt("bet_label_min_width");
            if (betLabelMinWidth == null) {
                layout.setBetLabelMinWidth(0);
            } else {
                layout.setBetLabelMinWidth(betLabelMinWidth);
            }

            JsonObject indentsJson = json.getObject("score_label_indents");
            // The map is created even when score_label_indents is absent, so layout always
            // receives a non-null, possibly empty map.
            Map<String, IPoint> indents = new HashMap<>();
            if (indentsJson != null) {
                parseScoreIndents(indentsJson, indents);
            }
            layout.setScoreLabelIndents(indents);
        }
    }

    private void parseScoreIndents(JsonObject json, Map<String, IPoint> indents) {
        // Only entries whose value is an array of exactly two numbers are kept; any other shape is
        // skipped without an error. For example, a key mapped to [10, -4] becomes Point(10, -4),
        // while a key mapped to [10] is dropped.
        for (String key : json.keys()) {
            JsonArray arr = json.getArray(key);
            if (arr != null && arr.length() == 2) {
                IPoint indent = new Point(arr.getInt(0), arr.getInt(1));
                indents.put(key, indent);
            }
        }
    }
}
