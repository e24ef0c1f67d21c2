package com.bralevo.ngm.games.common.slot.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Job 3 of issue 15 (model level): autoplay runs its spins and stops; free spins and the free-spins bonus run when awarded. */
public class SlotAutoplayFreeSpinsTest {

    @Test
    public void autoplayStopsAfterItsSpinsAndFreeSpinsRunInBetween() {
        GameState state = new GameState();
        state.startAutoPlay(new AutoPlayMode(3));
        assertTrue(state.isAutoPlay());
        state.update();
        assertEquals(2, state.getAutoPlayMode().getSpinsLeft());

        state.freeSpinWins(new FreeSpinsMode(2, 3, 3, Arrays.asList(4, 7, 1)));
        assertTrue(state.isBeforeFreeSpins());
        state.startFreeSpins();
        assertTrue(state.isFreeSpins());
        state.processWin(100);
        state.update();
        state.processWin(50);
        state.update();
        assertTrue(state.isLastFreeSpin());
        assertEquals(150, state.getFreeSpinsMode().getFeatureWin());
        state.stopFreeSpins();

        assertTrue(state.isAutoPlay());
        state.update();
        state.update();
        assertTrue(state.isAutoplayFinished());
        state.stopAutoPlay();
        assertFalse(state.isAnyFeature());
        assertTrue(state.isRoundFinished());

        state.startFSBonus(new FSBonusMode(2));
        state.update();
        state.update();
        assertTrue(state.isLastFSBonus());
    }
}
