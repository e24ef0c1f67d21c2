package com.bralevo.ngm.games.common.slot.ui.stage;

import com.bralevo.ngm.games.common.slot.ui.view.BasePayTableView;
import com.bralevo.ngm.uicore.stage.Scene;

/**
 * The paytable shown as a scene of the game; it knows the main scene it goes back to.
 */
public class BasePaytableScene<T extends BasePayTableView> extends Scene<T> {

    protected SlotMainScene<?> mainScene;

    public void setMainScene(SlotMainScene<?> mainScene) {
        this.mainScene = mainScene;
    }

    public SlotMainScene<?> getMainScene() {
        return mainScene;
    }
}
