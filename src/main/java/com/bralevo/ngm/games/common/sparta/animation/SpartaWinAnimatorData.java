package com.bralevo.ngm.games.common.sparta.animation;

import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.animation.win.WinAnimatorData;

/**
 * The sparta slot's win animation data: the slot's.
 */
public class SpartaWinAnimatorData extends WinAnimatorData {

    public SpartaWinAnimatorData(UI ui) {
        super(ui);
    }
}
