/*
 * Keeps the jackpot amounts for the Marvel jackpot and writes four of them to the view's labels.
 * When online, amounts start at zero and are replaced by server notifications. In offline mode
 * they are either replaced by a demo message or seeded from config and raised by a repeating
 * timer. A win notification records the winning amount and keeps a data object, which
 * showJackpotBonusRound pushes onto the mode stack before showing the bonus scene.
 * hideJackpotBonusRound pops that mode and returns to the main scene, and a game reset event
 * unregisters handlers and stops the timer.
 */
package com.bralevo.ngm.games.common.core.ui.controller;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.response.JackpotUpdates;
import com.bralevo.casino.common.types.game.response.MarvelJackpotGameInfo;
import com.bralevo.casino.gateway.game.messages.JackpotUpdatesNotification;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotGameNotification;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.audio.SoundSet;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.context.Network;
import com.bralevo.ngm.games.common.core.events.GameResetEvent;
import com.bralevo.ngm.games.common.core.events.JackpotEvent;
import com.bralevo.ngm.games.common.core.events.JackpotUpdateEvent;
import com.bralevo.ngm.games.common.core.marvel.MarvelData;
import com.bralevo.ngm.games.common.core.marvel.MarvelJackpotType;
import com.bralevo.ngm.games.common.core.ui.ScenesHelper;
import com.bralevo.ngm.games.common.core.ui.stage.MarvelLoadingScene;
import com.bralevo.ngm.games.common.core.ui.stage.MarvelScene;
import com.bralevo.ngm.games.common.core.ui.view.IMarvelView;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarvelController implements IJackpotController {

    /**
     * Set only in offline mode when show_demo_message is true; update() then writes it into all
     * four labels instead of amounts.
     */
    protected String marvelMessage;
    protected boolean showDemoMessage;
    /**
     * Period handed to Project.runEvery; read from config only in offline non-demo mode.
     */
    protected int updateInterval;
    protected Timer.Handle jackpotUpdateHandle;

    /**
     * One amount per jackpot type, read by update() through formatAmount and overwritten by wins,
     * server updates and timer ticks.
     */
    protected Map<MarvelJackpotType, Long>    jackpots = new HashMap<MarvelJackpotType, Long>();
    /**
     * Per-type increment added on each offline timer tick; stays empty outside offline non-demo
     * mode.
     */
    protected Map<MarvelJackpotType, Integer> delta    = new HashMap<MarvelJackpotType, Integer>();

    protected Scene<?> mainScene;

    protected IMarvelView view;
    protected IGameService gameService;

    /**
     * Event-bus registrations removed by reset(); the network handlers registered in init are not
     * kept here.
     */
    protected List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>();

    /**
     * Built by the win notification and consumed by showJackpotBonusRound, which pushes it and
     * sets it back to null.
     */
    protected MarvelData marvelData;

    /**
     * The constructor calls the overridable init(), so a subclass's init runs before that
     * subclass's own field initialisers.
     */
    public MarvelController(Scene<?> mainScene, IMarvelView view) {
        this.mainScene = mainScene;
        this.view = view;
        this.gameService = Network.getManager().getServiceImplementation(IGameService.class);
        init();
    }

    protected void init() {
		// Without a marvel_jackpot config no amounts are seeded, but the network and reset
		// handlers below are still registered.
		JMObject<JMNode> cfg = (JMObject<JMNode>) Project.config().get("marvel_jackpot");
        if (cfg != null) {
            // Online, every type starts at 0 until the first JackpotUpdatesNotification fills in
            // real amounts.
            if (!GameContext.user().isOfflineMode()) {
                for (MarvelJackpotType type : MarvelJackpotType.values()) {
                    jackpots.put(type, 0L);
                }
            } else {
                showDemoMessage = cfg.getBoolean("show_demo_message");
                if (!showDemoMessage) {
                    updateInterval = cfg.getInt("update_interval");
                    for (MarvelJackpotType type : MarvelJackpotType.values()) {
                        // Config keys come from the lower-cased type name, for example POWER gives
                        // power_jackpot and power_delta. Locale.ROOT keeps this lower-casing the
                        // same on every device locale.
                        jackpots.put(type, cfg.getLong(type.name().toLowerCase(java.util.Locale.ROOT) + "_jackpot"));
                        delta.put(type, cfg.getInt(type.name().toLowerCase(java.util.Locale.ROOT) + "_delta"));
                    }
                } else {
                    marvelMessage = Resources.getText(cfg.getString("demo_message"));
                }
            }
        }
        Network.registerEventHandler(new IEventHandler<MarvelJackpotGameNotification>() {
            @Override
            public void onEvent(MarvelJackpotGameNotification response) {
                MarvelJackpotGameInfo gameInfo = response.getData();
				// The won amount overwrites the level's entry before the map is attached to the
				// new MarvelData.
				setWin(gameInfo.getWinningLevel(), gameInfo.getTotalWin());
                marvelData = new MarvelData();
                marvelData.setGameInfo(gameInfo);
                marvelData.setJackpots(jackpots);
                update();
                // Fired after the labels are refreshed, so listeners see the win amount already
                // displayed.
                Events.fire(new JackpotEvent(true));
            }
        }, MarvelJackpotGameNotification.class);
        Network.registerEventHandler(new IEventHandler<JackpotUpdatesNotification>() {
            @Override
            public void onEvent(JackpotUpdatesNotification responseMessage) {
                // Only the list under game code mrj is used. Each coin size is divided by 100 with
                // integer division to pick the level, so a coin size of 250 passes 2 to
                // MarvelJackpotType.get.
                Map<String, List<JackpotUpdates>> jackpotUpdates = responseMessage.getData().getJackpotUpdates();
                // An exception logs the message and skips the rest of it, but amounts already put
                // into the map stay.
                try {
                    for (String gameCode : jackpotUpdates.keySet()) {
                        if (gameCode.equals("mrj")) {
                            List<JackpotUpdates> updates = jackpotUpdates.get(gameCode);
                            for (JackpotUpdates update : updates) {
                                jackpots.put(MarvelJackpotType.get(update.getCoinSize() / 100), update.getJackpot());
                            }
                            update();
                        }
                    }
                } catch (Exception e) {
					Logger.error("[MarvelController] Cannot process JackpotUpdatesNotification: " + responseMessage);
                }
            }
        }, JackpotUpdatesNotification.class);

        // Keeps the registration so reset() can remove it.
        handlers.add(Events.addHandler(GameResetEvent.class,
                new Handler<GameResetEvent>() {
                    @Override
                    public void handle(GameResetEvent event) {
                        reset();
                    }
                })
        );
    }

    public void startJackpotNotifier() {
        // Cancels any running timer first, so calling this twice does not leave two timers adding
        // deltas.
        stopJackpotNotifier();
        // Online this method does nothing, because the labels are refreshed by notifications.
        if (GameContext.user().isOfflineMode()) {
            if (!showDemoMessage) {
                jackpotUpdateHandle = Project.runEvery(updateInterval, new Runnable() {
                    @Override
                    public void run() {
                        for (MarvelJackpotType type : MarvelJackpotType.values()) {
                            // Each tick adds the type's delta to its amount, for example 1000 plus
                            // a delta of 5 gives 1005.
                            jackpots.put(type, jackpots.get(type) + delta.get(type));
                        }
                        update();
                    }
                });
            }
            // Refreshes the labels immediately rather than waiting for the first tick; in demo
            // mode this shows the message.
            update();
        }
    }

    public void stopJackpotNotifier() {
        if (jackpotUpdateHandle != null) {
            jackpotUpdateHandle.cancel();
            jackpotUpdateHandle = null;
        }
    }

    public void showJackpotBonusRound() {

        // Proceeds when a win is pending or the top mode reports it was restored. In the restored
        // case nothing is pushed and the existing top mode is shown.
        if (marvelData != null || GameContext.state().getModeStack().peek().isRestored()) {
            playLoadingSound();

            if (!GameContext.state().getModeStack().peek().isRestored()) {
                // Clearing marvelData after the push means a second call without a new win does
                // not push the same data again.
                GameContext.state().getModeStack().push(marvelData);
                marvelData = null;
            }
            showJackpotScene();
        }

    }

	protected void showJackpotScene() {
		ScenesHelper.showWithLoading(MarvelScene.class, MarvelLoadingScene.class);
	}

	protected void playLoadingSound() {
		SoundSet.MarvelLoadingScreen.stopPool();
		SoundSet.MarvelLoadingScreen.play();
	}

    public void hideJackpotBonusRound() {
        // Notifies the game service, then pops the mode that showJackpotBonusRound pushed. This
        // relies on that mode still being on top of the stack.
        gameService.marvelJackpotGame();
        GameContext.state().getModeStack().pop();
        mainScene.loadAndShow();
    }

    public void update() {
        if (showDemoMessage) {
            view.powerLabel().setText(marvelMessage);
            view.powerExtraLabel().setText(marvelMessage);
            view.powerSuperLabel().setText(marvelMessage);
            view.powerUltimateLabel().setText(marvelMessage);
        } else {
            view.powerLabel().setText(
                    GameContext.formatAmount(jackpots.get(MarvelJackpotType.POWER))
            );
            view.powerExtraLabel().setText(
                    GameContext.formatAmount(jackpots.get(MarvelJackpotType.EXTRA_POWER))
            );
            view.powerSuperLabel().setText(
                    GameContext.formatAmount(jackpots.get(MarvelJackpotType.SUPER_POWER))
            );
            view.powerUltimateLabel().setText(
                    GameContext.formatAmount(jackpots.get(MarvelJackpotType.ULTIMATE_POWER))
            );
        }
		// Fired in both branches, so listeners are notified even when only the demo message is
		// shown.
		Events.fire(new JackpotUpdateEvent());
    }

	public void setWin(Integer winningLevel, Long win) {
		// The level is mapped to a type through MarvelJackpotType.get, and the won amount replaces
		// that type's current amount.
		jackpots.put(MarvelJackpotType.get(winningLevel), win);
	}

    public void reset() {
        // Only handlers for win notifications are cleared; the JackpotUpdatesNotification handler
        // registered in init is not touched here.
        Network.clearMessageHandlers(MarvelJackpotGameNotification.class);
        for (HandlerRegistration handler : handlers) {
            handler.removeHandler();
        }
        handlers.clear();
        stopJackpotNotifier();
    }
}
