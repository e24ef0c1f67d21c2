/*
 * Names blackjack sound effects and announcement groups, using each constant's lower-cased name as
 * the audio id. It plays score and hand-result announcements through GameContext audio, then uses
 * the game timer to call a FinishedHandler after the length of a representative clip. A static
 * lastHandResult suppresses a repeated result announcement until clearLastHandResult resets it.
 */
package com.bralevo.ngm.game.bj.core.utils;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.ngm.game.bj.core.hands.Hand;

public enum BJSound {
    CARD_SLIDE_ON_TABLE, CARD_FLIP, WIN_SOUND, CARD_DEAL;

    @Override
    public String toString() {
        // Locale.ROOT keeps ids stable whatever the default locale; CARD_SLIDE_ON_TABLE gives
        // card_slide_on_table.
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    public String getId() {
        return toString();
    }

    public enum Group {
        YOU_WIN,
        PLAYER_WIN,
        DEALER_WINS,
        INSURANCE,
        BUST,
        PUSH,
        PLACE_YOUR_BETS,
        BLACKJACK;

        @Override
        public String toString() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }

        public String getId() {
            return toString();
        }
    }

    /**
     * Shared by all callers. It holds the last announced result so the same result is not voiced
     * twice in a row.
     */
    private static Hand.Result lastHandResult = null;

    /**
     * handler.onStop runs once, after the game timer has waited delay units; callers pass clip
     * frame durations.
     */
    public static void performActionWithDelay(final int delay, FinishedHandler handler) {
        GameContext.timer().after(delay, new Runnable() {
            @Override
            public void run() {
                handler.onStop();
            }
        });
    }

    /**
     * handler may be null, in which case the sound plays with no callback. A blackjack plays a
     * random clip from the blackjack group but waits for the length of blackjack_1. Any other hand
     * plays the clip named by moreScore, so a value of 17 plays clip 17 and waits for its length.
     */
    public static void playScore(Hand hand, FinishedHandler handler) {
        if (hand.isBlackjack()) {
            GameContext.audio().playFromGroup("" + BJSound.Group.BLACKJACK.getId());
            if (handler != null) {
                performActionWithDelay(GameContext.audio().getFrame("blackjack_1").getDuration(), handler);
            }
        } else {
            GameContext.audio().playImmediately(String.valueOf(hand.getScore().moreScore()));
            if (handler != null) {
                performActionWithDelay(GameContext.audio().getFrame(String.valueOf(hand.getScore().moreScore()))
                        .getDuration(), handler);
            }
        }
    }

    public static void playHandResult(Hand.Result result, FinishedHandler endHandler) {
        // A repeat of the previous result skips the sound and ends at once. Initially
        // lastHandResult is null, so a null result also ends here.
        if (result == lastHandResult) {
            endHandler.onStop();
        } else {
            lastHandResult = result;
            switch (result) {
                // A loss is remembered but voiced with no sound. Push and win wait for the length
                // of the group's first clip.
                case LOSS:
                    endHandler.onStop();
                    break;
                case PUSH:
                    GameContext.audio().playFromGroup(Group.PUSH.getId());
                    performActionWithDelay(GameContext.audio().getFrame("push_1").getDuration(), endHandler);
                    break;
                case WIN:
                    GameContext.audio().playFromGroup(Group.YOU_WIN.getId());
                    performActionWithDelay(GameContext.audio().getFrame("you_win_1").getDuration(), endHandler);
                    break;
            }
        }
    }

    public static void clearLastHandResult() {
        lastHandResult = null;
    }
}
