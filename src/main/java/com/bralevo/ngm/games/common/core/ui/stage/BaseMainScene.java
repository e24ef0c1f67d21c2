package com.bralevo.ngm.games.common.core.ui.stage;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.games.common.core.events.UpdateBalanceEvent;
import com.bralevo.ngm.games.common.core.platform.events.HelpPanelEvent;
import com.bralevo.ngm.games.common.core.platform.events.PaytableEvent;
import com.bralevo.ngm.games.common.core.utils.ResourcesHelper;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.events.web.WebEvent;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.controls.natives.WebView;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's main scene: it keeps the handlers it registers, its resources helper, the shown
 * balance (updated on UpdateBalanceEvent), the game's saved items, and the debug and cheat hooks.
 */
public class BaseMainScene<T extends View> extends Scene<T> {

    protected final List<HandlerRegistration> handlers = new ArrayList<>();
    protected ResourcesHelper resources;

    @Override
    public void init() {
        super.init();
        resources = createResourcesHelper();
        handlers.add(Events.addHandler(UpdateBalanceEvent.class, new Handler<UpdateBalanceEvent>() {
            @Override
            public void handle(UpdateBalanceEvent event) {
                updateBalance();
            }
        }));
        if (Flag.DEBUG.isActive()) {
            initDebug();
        }
    }

    protected ResourcesHelper createResourcesHelper() {
        return new ResourcesHelper();
    }

    /** Adds the game's entries to the debug panel (a debug build's). */
    protected void initDebug() {
    }

    /** Cheats (reel stops) from the debug panel; run: play a round with them at once. */
    protected void applyCheats(List<Integer> cheats, boolean run) {
    }

    /** The game goes on after the platform paused it. */
    protected void resume() {
    }

    protected void configureEngine() {
    }

    /** The platform's paytable and help buttons (their events) open the paytable and the help. */
    protected void configurePlatform() {
        handlers.add(Events.addHandler(PaytableEvent.class, new Handler<PaytableEvent>() {
            @Override
            public void handle(PaytableEvent event) {
                showPayTable();
            }
        }));
        handlers.add(Events.addHandler(HelpPanelEvent.class, new Handler<HelpPanelEvent>() {
            @Override
            public void handle(HelpPanelEvent event) {
                showHelpPanel();
            }
        }));
    }

    public void showPayTable() {
    }

    /** The help page (the config's help url, the stage height as its parameter) over the game. */
    public void showHelpPanel() {
        showFrame(Resources.resolve(GameContext.config().getHelpUrl(), Resources.Dir.HTML, true), ";" + Stage.height(),
                PlatformMSGValues.SceneNames.Help.id());
    }

    @Override
    public void onShow() {
        super.onShow();
        updateBalance();
    }

    /** The shown balance (the scene's "balance" labels) follows the player's. */
    protected void updateBalance() {
        for (Labeled balance : this.<Labeled>lookupAll("balance")) {
            balance.setText(GameContext.formatAmount(GameContext.user().getBalance().getAmount()));
        }
    }

    /** A game interrupted in its last session goes on where it stopped. */
    protected void processBrokenGame() {
        restoreBrokenGame();
    }

    protected void restoreBrokenGame() {
    }

    /**
     * A page (the paytable, the help) over the game in the game's web view as the given scene: its
     * parameters are posted to it once loaded, and any message from it closes it.
     */
    protected void showFrame(String url, final String params, final String sceneName) {
        GameContext.cp().sendActiveSceneRequest(sceneName);
        final WebView frame = new WebView();
        frame.setSize(width(), height());
        root().addChildren(frame);
        frame.getWebView().setEventsHandler(new Handler<WebEvent>() {
            @Override
            public void handle(WebEvent event) {
                if (event instanceof WebEvent.Load) {
                    frame.getWebView().postMessage(params, "*");
                } else if (event instanceof WebEvent.Message) {
                    closeFrame(frame);
                }
            }
        });
        frame.getWebView().loadUrl(url);
    }

    /** The page closes and the game is the platform's scene again. */
    protected void closeFrame(WebView frame) {
        frame.setVisible(false);
        root().removeChildren(frame);
        frame.destroy();
        GameContext.cp().sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
    }

    protected void saveItem(String key, String value) {
        Resources.storage().setItem(itemKey(key), value);
    }

    protected String getItem(String key) {
        return Resources.storage().getItem(itemKey(key));
    }

    private String itemKey(String key) {
        return GameContext.user().getGameData().getGameCode() + '.' + GameContext.user().getGameMode().name() + '.' + key;
    }

    @Override
    public void destroy() {
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        super.destroy();
    }
}
