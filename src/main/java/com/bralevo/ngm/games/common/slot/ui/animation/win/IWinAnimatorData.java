package com.bralevo.ngm.games.common.slot.ui.animation.win;

import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.widgets.winlines.Rectangle;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.List;
import java.util.Map;

/**
 * What a round's win animation shows, prepared from its spin result: the symbols' win and special
 * animations by slot, the win frames of each win, and the special wins.
 */
public interface IWinAnimatorData {

    void prepareData(ISpinResult spinResult);

    void clear();

    List<Slot> getHiddenSlots(Map<Slot, ? extends Widget> animations);

    List<Slot> getHiddenSlots(List<Slot> slots, SymbolAnimations.Type type);

    boolean isNeedHideSymbol(SymbolAnimations.Entry entry);

    boolean isBigWin();

    Map<Slot, ? extends Widget> getWinAnimations();

    Map<Slot, ? extends Widget> getSpecialAnimations();

    Map<RoundWin, List<Rectangle>> getWinFrames();

    List<RoundWin> getSpecialWins();

    ISpinResult getSpinResult();

    UI getUI();

    IBaseGameState getGameState();

    IDisplay getDisplay();
}
