package com.bralevo.ngm.game.bj.core.utils;

import com.bralevo.ngm.game.common.core.utils.CommonUtils;

/**
 * Fetches display text by each constant's lower-cased name, so HIT_CONFIRM reads hit_confirm, with
 * params passed to CommonUtils.getText.
 */
public enum BJText {

    LIMITS, LOW_LIMIT, EMPTY_HANDS, HIGH_LIMIT, HIT_CONFIRM, STAND_CONFIRM, BLACKJACK, LABEL_WIN, CHARLIE;

    public String get(String... params) {
        return CommonUtils.getText(name().toLowerCase(java.util.Locale.ROOT), params);
    }

}
