/*
 * Puts the UACU win animator and the UAUI user-interface helper into the slot main scene by
 * overriding its two factory methods; everything else comes from SlotMainScene.
 */
package com.bralevo.ngm.games.common4.uacu.stage;

import com.bralevo.ngm.games.common4.slot.ui.IUserInterface;
import com.bralevo.ngm.games.common4.slot.ui.animation.win.AbstractWinAnimator;
import com.bralevo.ngm.games.common4.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common4.slot.ui.stage.SlotMainScene;
import com.bralevo.ngm.games.common4.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.games.common4.uacu.animation.win.UACUWinAnimator;
import com.bralevo.ngm.games.common4.uacu.ui.UAUI;

public class UACUMainScene<T extends IBaseMainView> extends SlotMainScene<T> {
    @Override
    protected AbstractWinAnimator createWinAnimator(IWinAnimatorData winAnimatorData) {
        return new UACUWinAnimator(winAnimatorData);
    }

    @Override
    protected IUserInterface createUIHelper() {
        return new UAUI();
    }
}
