package com.bralevo.ngm.games.common.slot.ui.stage;

import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.games.common.slot.model.common.Payout;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.view.BasePayTableView;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Handler;

/**
 * The paytable shown as a scene of the game: each symbol's art and pays from the game's config; its
 * quit button goes back to the main scene it knows (as core 1's paytable scene).
 */
public class BasePaytableScene<T extends BasePayTableView> extends Scene<T> {

    protected SlotMainScene<?> mainScene;

    public void setMainScene(SlotMainScene<?> mainScene) {
        this.mainScene = mainScene;
    }

    public SlotMainScene<?> getMainScene() {
        return mainScene;
    }

    @Override
    public void init() {
        super.init();
        for (int id = 0; id < view().pays().size(); id++) {
            view().symbols().get(id).setBackground(new Background(SlotGame.config().getSymbols().get(id).getSlice()));
            StringBuilder pays = new StringBuilder();
            for (Payout payout : SlotGame.config().getPayouts()) {
                if (payout.getSymbolId() == id) {
                    pays.append(pays.length() > 0 ? "   " : "").append(payout.getSymbolCount()).append("x ").append(payout.getMultiplier());
                }
            }
            view().pays().get(id).setText(pays.toString());
        }
        view().quit().addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent event) {
                quitPaytable();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        SlotGame.cp().sendActiveSceneRequest(PlatformMSGValues.SceneNames.Paytable.id());
    }

    /** Back to the main scene; the platform's menu, hidden while the paytable shows, shows again. */
    protected void quitPaytable() {
        SlotGame.cp().sendSetUiElementsStateRequest(true, true);
        SlotGame.cp().sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
        Stage.show(mainScene);
    }
}
