package com.bralevo.ngm.games.common.slot.ui.animation.win;

import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.AbstractReel;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The slot's win animation: the winning symbols play their animations (their own symbols hidden
 * where the config says so) and the win panel counts the total win up with the win sound of its
 * range. Then the game goes on: a feature's symbols are animated, a finished autoplay closes, or,
 * while autoplay or a feature runs, the finish handler plays on.
 */
public class WinAnimator extends AbstractWinAnimator {

    protected final List<Slot> hiddenSlots = new ArrayList<>();

    public WinAnimator(IWinAnimatorData data) {
        super(data);
    }

    @Override
    public void start() {
        ISpinResult spinResult = data.getSpinResult();
        Runnable next = new Runnable() {
            @Override
            public void run() {
                next();
            }
        };
        if (spinResult != null && spinResult.getTotalWin() > 0) {
            animate(data.getWinAnimations());
            UI ui = data.getUI();
            ui.getWinPanel().show(SlotGame.soundResolver().getWinSound(spinResult.getWinRange()), next);
        } else {
            next.run();
        }
    }

    protected void next() {
        IBaseGameState state = data.getGameState();
        SlotGame.cp().animationFinished();
        if (state.isBeforeFeature()) {
            startFeatureSymbolAnimation();
        } else if (state.isAutoplayFinished()) {
            data.getUI().getSceneAnimator().finishAutoplay();
        } else if (state.isAnyFeature() || state.isFeatureFinished() || state.isBeforeMoreFreeSpins()) {
            finish();
        }
    }

    @Override
    public void startFeatureSymbolAnimation() {
        animate(data.getSpecialAnimations());
    }

    protected void animate(Map<Slot, ? extends Widget> animations) {
        List<? extends AbstractReel> reels = data.getUI().getView().reels();
        for (Slot slot : data.getHiddenSlots(animations)) {
            if (reels != null && slot.getX() < reels.size()) {
                reels.get(slot.getX()).hideSymbol(slot.getY());
                hiddenSlots.add(slot);
            }
        }
        for (Widget animation : animations.values()) {
            animation.setVisible(true);
            animation.startAnimation();
        }
    }

    @Override
    public void stop() {
        List<? extends AbstractReel> reels = data.getUI().getView().reels();
        for (Slot slot : hiddenSlots) {
            if (reels != null && slot.getX() < reels.size()) {
                reels.get(slot.getX()).showSymbol(slot.getY());
            }
        }
        hiddenSlots.clear();
        data.getUI().getSymbolAnimator().stop();
        data.clear();
    }
}
