package com.bralevo.ngm.game.common.core;

/**
 * Names shared by the common game library: the GameContext keys its objects are kept under and
 * the ids of the sounds every game's sound JMM provides.
 */
public final class CommonConsts {

    private CommonConsts() {
    }

    /** GameContext keys. */
    public static final class Key {
        public static final String CONFIGURATION = "configuration";
        public static final String REMOTE_MESSENGER = "remoteMessenger";
        public static final String REGULATIONS = "regulations";
        public static final String MONEY_FORMAT = "moneyFormat";
        public static final String SERVER_TIMEOUT = "serverTimeout";
        public static final String ENGINE = "engine";
        public static final String GAME_STATE = "gameState";
        public static final String SOUND_RESOLVER = "soundResolver";
        public static final String ANTICIPATION = "anticipation";
        public static final String LINE_GENERATOR = "lineGenerator";
        public static final String ROUND_PROCESSOR = "roundProcessor";
        public static final String ROUND_WIN_PROCESSOR = "roundWinProcessor";

        private Key() {
        }
    }

    /** The sounds every game of the library plays, by their id in the sound JMM. */
    public enum Sound {
        Ambient("ambient"),
        Anticipation("anticipation"),
        AutoplayStart("autoplay_start"),
        AutoplayStop("autoplay_stop"),
        Coins("coins"),
        ContinueButton("continue_button"),
        LineButton("line_button"),
        ManualStop("manual_stop"),
        MarvelIntro("marvel_intro"),
        MarvelOutro("marvel_outro"),
        MarvelTimer("marvel_timer"),
        MaxBet("max_bet"),
        MinusButton("minus_button"),
        PlusButton("plus_button"),
        SlideIn("slide_in"),
        SlideOut("slide_out"),
        SpinButton("spin_button"),
        StartButton("start_button");

        private final String key;

        Sound(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
