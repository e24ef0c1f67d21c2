/*
 * Win animator for the sparta slot; it adds nothing and passes its data straight to WinAnimator.
 */
package com.bralevo.ngm.games.common.sparta.animation.win;

import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.animation.win.WinAnimator;

/**
 * The sparta slot's win animation: the slot's.
 */
public class SpartaWinAnimator extends WinAnimator {

    public SpartaWinAnimator(IWinAnimatorData data) {
        super(data);
    }
}
