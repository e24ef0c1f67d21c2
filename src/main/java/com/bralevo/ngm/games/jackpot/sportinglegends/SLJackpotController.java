/*
 * Drives the daily, weekly and legends jackpot panels of a slot game. init wires the view's
 * panels, reads config and registers the network handlers. Update notifications recompute each
 * level's amount from the current total bet and record guaranteed hit times. A server-time request
 * then turns those hit times into countdowns and "must pay by" labels, and a one-second timer from
 * startJackpotNotifier ticks the countdowns down. Win notifications overwrite one level's amount
 * and fire a JackpotEvent. The handlers and the timer share the jackpots map, the time-left fields
 * and jackpotData, so every other method depends on init having run with an SLJackpotView.
 */
package com.bralevo.ngm.games.jackpot.sportinglegends;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.common.notification.SportingLegendsJackpotInfo;
import com.bralevo.casino.common.types.game.response.JackpotUpdateRedesignInfo;
import com.bralevo.casino.common.types.game.response.JackpotUpdatesRedesign;
import com.bralevo.casino.gateway.game.messages.JackpotUpdatesRedesignNotification;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotGameNotification;
import com.bralevo.casino.gateway.game.messages.common.ServerTimeResponse;
import com.bralevo.casino.gateway.game.messages.common.SportinLegendsJackpotNotification;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common4.core.context.GameContext;
import com.bralevo.ngm.games.common4.core.context.Network;
import com.bralevo.ngm.games.common4.core.events.GameResetEvent;
import com.bralevo.ngm.games.common4.core.events.JackpotEvent;
import com.bralevo.ngm.games.common4.core.events.JackpotUpdateEvent;
import com.bralevo.ngm.games.common4.core.ui.controller.IJackpotController;
import com.bralevo.ngm.games.common4.slot.project.SlotGame;
import com.bralevo.ngm.games.common4.slot.project.SlotText;
import com.bralevo.ngm.games.jackpot.sportinglegends.config.SLJackpotConfig;
import com.bralevo.ngm.games.jackpot.sportinglegends.config.SLJackpotType;
import com.bralevo.ngm.games.jackpot.sportinglegends.stage.view.SLJackpotView;
import com.bralevo.ngm.games.jackpot.sportinglegends.ui.SLJackpotWinAnimator;
import com.bralevo.ngm.games.jackpot.sportinglegends.ui.widgets.SLJackpotPanel;
import com.bralevo.ngm.games.jackpot.sportinglegends.utils.DateTimeUtils;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.Essentials;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.i18n.DateFormatter;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.Timer;

import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import playn.core.PlayN;

import static com.bralevo.ngm.games.jackpot.sportinglegends.config.SLJackpotType.DAILY;
import static com.bralevo.ngm.games.jackpot.sportinglegends.config.SLJackpotType.LEGENDS;
import static com.bralevo.ngm.games.jackpot.sportinglegends.config.SLJackpotType.WEEKLY;

/**
 * Implements the game's jackpot-controller contract; the bonus-round and notifier hooks are called
 * from outside, while amounts and timings arrive only through the handlers registered in init.
 */
public class SLJackpotController implements IJackpotController {

    /**
     * Starting amounts copied from config in init; the panels are filled from the jackpots map
     * instead.
     */
    protected long legendsJackpotValue;
    protected long weeklyJackpotValue;
    protected long dailyJackpotValue;

    protected SLJackpotConfig config;

    protected SLJackpotView view;

    protected SLJackpotWinAnimator animator;

    /**
     * Handle of the repeating countdown timer; null while no countdown runs, so
     * stopJackpotNotifier can be called repeatedly.
     */
    private Timer.Handle timeLeftUpdateHandle;

    protected EnumMap<SLJackpotType, SLJackpotPanel> jackpotPanels;

    /**
     * Current amount per level, pushed to the panels by update; each level starts at -1 until an
     * update or win notification supplies a value.
     */
    private Map<SLJackpotType, Long> jackpots;

    protected String sportingLegendsMessage;

    /**
     * Level and win from the latest win notification, handed to the animator when the bonus round
     * is shown.
     */
    protected SportingLegendsJackpotInfo jackpotData;

    protected Animation.Group showTickersFullVersionAnimation;
    protected Animation.Group showTickersSmallVersionAnimation;
    /**
     * Guaranteed hit times in epoch milliseconds, parsed from update notifications; LEGENDS has
     * none.
     */
    private long weeklyHitTime;
    private long dailyHitTime;
    /**
     * Milliseconds until each hit, set from server time and reduced by 1000 on each timer tick.
     */
    private long weeklyTimeLeft;
    private long dailyTimeLeft;
    private DateFormatter dateParser;
    private DateFormatter weeklyFormatter;
    private DateFormatter dailyFormatter;

    /**
     * Jackpot codes in update notifications that start with this prefix belong to this controller;
     * all others are ignored.
     */
    private interface Key {
        String JACKPOT_KEY = "sljp";
    }

    @Override
    public void init(Scene<?> mainScene) {
        // Without an SLJackpotView nothing else is set up and no handlers are registered.
        if (!(mainScene.view() instanceof SLJackpotView)) {
            Logger.error("[SLJackpotController] main scenes view is not instance of SLJackpotView, jackpot can't work properly");
            return;
        }

        // Created before the network handlers, which use them to parse hit and server times and
        // format pay-by labels.
        dateParser    = Essentials.dateFormatter("yyyy-MM-dd HH:mm:ss");
        dailyFormatter   = Essentials.dateFormatter("HH:mm");
        weeklyFormatter   = Essentials.dateFormatter("HH:mm EE dd");

        // The view must be assigned before the panel map below is filled from it.
        view = (SLJackpotView)mainScene.view();

        config = new SLJackpotConfig(Project.config());

        animator = new SLJackpotWinAnimator();

        jackpots = new HashMap<>();
        jackpots.put(DAILY, -1L);
        jackpots.put(WEEKLY, -1L);
        jackpots.put(LEGENDS, -1L);
        jackpotPanels = new EnumMap<>(SLJackpotType.class);
        jackpotPanels.put(LEGENDS, view.legendsPanel());
        jackpotPanels.put(WEEKLY, view.weeklyPanel());
        jackpotPanels.put(DAILY, view.dailyPanel());
        legendsJackpotValue = config.getLegendsInitial();
        weeklyJackpotValue = config.getWeeklyInitial();
        dailyJackpotValue = config.getDailyInitial();

        showTickersFullVersionAnimation = new Animation.Group();
        showTickersSmallVersionAnimation = new Animation.Group();

        parseConfig();

        initNetwork();

        // A game reset stops the countdown timer and clears message handlers through reset.
        GameContext.addDisposableHandler(GameResetEvent.class, new Handler<GameResetEvent>() {
            @Override
            public void handle(GameResetEvent data) {
                SLJackpotController.this.reset();
            }
        });

        // Orientation changes re-place the panels only while the game is in jackpot state; in any
        // other state the listener does nothing.
        Stage.orientationProperty().addListener(new ChangeListener<Orientation>() {
            @Override
            public void changed(ObservableValue<? extends Orientation> obsVal, Orientation oldValue, Orientation newValue) {
                if (SlotGame.state().isJackpot()) {
                    if (Stage.orientation().isPortrait()) {
                        // Once the animator's ticker-scaling animation has finished, the panels
                        // move to their centred win-splash positions for the new orientation;
                        // otherwise they jump to the orientation's normal layout at once.
                        if(animator.isScaleTickersAnimationCompleted()) {
                            Animation.Group panelsTransition = new Animation.Group();
                            panelsTransition.add(Resources.getAnimation("win_splash_weekly_set_to_center_in_portrait")
                                    .createAnimation(jackpotPanels.get(WEEKLY)));
                            panelsTransition.add(Resources.getAnimation("win_splash_legends_set_to_center_in_portrait")
                                    .createAnimation(jackpotPanels.get(LEGENDS)));
                            panelsTransition.add(Resources.getAnimation("win_splash_daily_set_to_center_in_portrait")
                                    .createAnimation(jackpotPanels.get(DAILY)));
                            panelsTransition.start();
                        } else {
                            Animation.Group panelsTransition = new Animation.Group();
                            panelsTransition.add(Resources.getAnimation("weekly_transition_portrait_instantly")
                                    .createAnimation(jackpotPanels.get(WEEKLY)));
                            panelsTransition.add(Resources.getAnimation("legends_transition_portrait_instantly")
                                    .createAnimation(jackpotPanels.get(LEGENDS)));
                            panelsTransition.add(Resources.getAnimation("daily_transition_portrait_instantly")
                                    .createAnimation(jackpotPanels.get(DAILY)));
                            panelsTransition.start();
                        }
                    } else {
                        if(animator.isScaleTickersAnimationCompleted()) {
                            Animation.Group panelsTransition = new Animation.Group();
                            panelsTransition.add(Resources.getAnimation("win_splash_weekly_set_to_center_in_landscape")
                                    .createAnimation(jackpotPanels.get(WEEKLY)));
                            panelsTransition.add(Resources.getAnimation("win_splash_legends_set_to_center_in_landscape")
                                    .createAnimation(jackpotPanels.get(LEGENDS)));
                            panelsTransition.add(Resources.getAnimation("win_splash_daily_set_to_center_in_landscape")
                                    .createAnimation(jackpotPanels.get(DAILY)));
                            panelsTransition.start();
                        } else {
                            Animation.Group panelsTransition = new Animation.Group();
                            panelsTransition.add(Resources.getAnimation("weekly_transition_landscape_instantly")
                                    .createAnimation(jackpotPanels.get(WEEKLY)));
                            panelsTransition.add(Resources.getAnimation("legends_transition_landscape_instantly")
                                    .createAnimation(jackpotPanels.get(LEGENDS)));
                            panelsTransition.add(Resources.getAnimation("daily_transition_landscape_instantly")
                                    .createAnimation(jackpotPanels.get(DAILY)));
                            panelsTransition.start();
                        }
                    }
                }
            }
        });

    }

    /**
     * Reads the offline demo message; if the "sporting_legends" node is absent,
     * sportingLegendsMessage stays null.
     */
    protected void parseConfig() {
        JMObject<JMNode> cfg = (JMObject<JMNode>) Project.config().get("sporting_legends");
        if (cfg != null) {
            sportingLegendsMessage = cfg.getString("demo_message");
        }
    }

    /**
     * Registers one handler for win notifications and one for amount and hit-time updates.
     */
    protected void initNetwork() {
        Network.registerEventHandler(new IEventHandler<SportinLegendsJackpotNotification>() {
            @Override
            public void onEvent(SportinLegendsJackpotNotification response) {
                Logger.info("[SLJackpotController] Sportin\u043fLegendsJackpotNotification: " + response);

                SportingLegendsJackpotInfo jackpotInfo = response.getData();

                // A fresh info object replaces jackpotData on every notification, even when the
                // level is 0 and nothing else happens.
                jackpotData = new SportingLegendsJackpotInfo();
                jackpotData.setJpWin(jackpotInfo.getJpWin());
                jackpotData.setJpLevel(jackpotInfo.getJpLevel());

                // Only a positive level counts as a win; it overwrites that level's displayed
                // amount with the win before the JackpotEvent is fired.
                if (jackpotData.getJpLevel() > 0) {
                    setWin(jackpotInfo.getJpLevel(), jackpotInfo.getJpWin().longValue());
                    update();
                    Events.fire(new JackpotEvent());
                }
            }
        }, SportinLegendsJackpotNotification.class);

        Network.registerEventHandler(new IEventHandler<JackpotUpdatesRedesignNotification>() {
            @Override
            public void onEvent(JackpotUpdatesRedesignNotification response) {
                Logger.info("[SLJackpotController] JackpotUpdatesRedesignNotification: " + response);

                // Each entry is keyed by jackpot code; the code's prefix filters it and
                // SLJackpotType maps it to a level.
                Map<String, JackpotUpdatesRedesign> jackpotUpdates = ((JackpotUpdateRedesignInfo) response.getData()).getJackpotUpdates();
                for (String jackpotCode : jackpotUpdates.keySet()) {
                    if (!jackpotCode.startsWith(Key.JACKPOT_KEY)) continue;

                    JackpotUpdatesRedesign jackpotUpdateRedesign = jackpotUpdates.get(jackpotCode);

                    SLJackpotType type = SLJackpotType.getByJackpotCode(jackpotCode);

                    if (type == DAILY) {
                        dailyHitTime = dateParser.parse(jackpotUpdateRedesign.getGuaranteedHitTime()).getTime();
                    } else if (type == WEEKLY) {
                        weeklyHitTime = dateParser.parse(jackpotUpdateRedesign.getGuaranteedHitTime()).getTime();
                    }

                    // The amount depends on the bet at the moment the update arrives; it is not
                    // recomputed when the bet changes later.
                    long jpAmount = calculateJackpotAmount(jackpotUpdateRedesign);
                    jackpots.put(type, jpAmount);
                }

                // Hit times are stored first so the server-time reply can turn them into
                // countdowns.
                alignTimeLeft();

                update();
            }
        }, JackpotUpdatesRedesignNotification.class);
    }

    /**
     * Registers a disposable handler for the server-time reply, then sends the request. It is
     * called once per update notification.
     */
    private void alignTimeLeft() {

        Network.registerEventHandler(new IDisposableEventHandler<ServerTimeResponse>() {
            @Override
            public void onEvent(ServerTimeResponse message) {
                // Server time in milliseconds, shifted by the reported zone in hours; a zone of 2
                // adds 2 * 3,600,000 = 7,200,000 ms.
                long serverTime = dateParser.parse(message.getServerTimeInfo().getTime()).getTime() + (message.getServerTimeInfo().getTimeZone() * 60 * 60 * 1000);

                // A negative result means the hit time has passed; updateTimeLeftValue shows it as
                // zero.
                dailyTimeLeft = (dailyHitTime - serverTime);
                weeklyTimeLeft = (weeklyHitTime - serverTime);

                // The remaining time is added to the local clock, so the pay-by labels show the
                // local time at which the countdown reaches zero.
                long payByDaily = (long) PlayN.currentTime() + dailyTimeLeft;
                long payByWeekly = (long) PlayN.currentTime() + weeklyTimeLeft;

                // Rounds to the nearest whole second: 1,499 ms becomes 1,000 and 1,500 becomes
                // 2,000.
                payByDaily = ((payByDaily+500)/1000) * 1000;
                payByWeekly = ((payByWeekly+500)/1000) * 1000;

                jackpotPanels.get(DAILY).setPayDayTime(Resources.getText("must.pay.by") + dailyFormatter.format(new Date(payByDaily)));
                jackpotPanels.get(WEEKLY).setPayDayTime(Resources.getText("must.pay.by") + weeklyFormatter.format(new Date(payByWeekly)));

            }

        }, ServerTimeResponse.class);

        Network.getServiceImplementation(IGameService.class).serverTime();

    }

    /**
     * Pushes every level's stored amount (possibly -1) to its panel, then fires JackpotUpdateEvent
     * so listeners can react.
     */
    private void update() {
        for (SLJackpotType type : SLJackpotType.values()) {
            Long value = jackpots.get(type);
            jackpotPanels.get(type).setJackpotAmountLabel(value);
            jackpotPanels.get(type).setJackpotAmount(value);
        }
        Events.fire(new JackpotUpdateEvent());
    }

    /**
     * Amount = min(totalBet, maxBet) * betMult + totalBet * seedMult + fixedWin, truncated to
     * long. For example, totalBet 100, maxBet 50, betMult 2, seedMult 10 and fixedWin 500 give 100
     * + 1000 + 500 = 1600.
     */
    private long calculateJackpotAmount(JackpotUpdatesRedesign jackpotUpdate) {
        long totalBet = SlotGame.engine().getBet().getTotalBet();
        long win = (long) (Math.min(totalBet, jackpotUpdate.getMaxBet().doubleValue()) * jackpotUpdate.getBetMult() +
                totalBet * jackpotUpdate.getSeedMult() + jackpotUpdate.getFixedWin());
        // A non-null, non-zero maxWin replaces the computed amount entirely, whether it is larger
        // or smaller.
        if (jackpotUpdate.getMaxWin() != null && jackpotUpdate.getMaxWin().doubleValue() != 0.0) win = jackpotUpdate.getMaxWin().longValue();
        return win;
    }

    @Override
    public void startJackpotNotifier() {
        // Offline, no countdown runs; the panels show the demo message instead of amounts when
        // config enables it.
        if (GameContext.user().isOfflineMode()) {
            if (config.isShowDemoMsg()) {
                for (SLJackpotPanel panel : jackpotPanels.values()) {
                    if (panel != null) panel.getJackpotAmountLabel().setText(sportingLegendsMessage);
                }
            }
        } else {
            // First tick runs immediately and then every 1000 ms, so a second is taken off both
            // countdowns straight away.
            timeLeftUpdateHandle = Essentials.createTimer().atThenEvery(0, 1000, new Runnable() {
                @Override
                public void run() {
                    dailyTimeLeft -= 1000;
                    weeklyTimeLeft -= 1000;
                    updateTimeLeftValue(dailyTimeLeft, view.dailyTickupLabel(), "daily.remaining");
                    updateTimeLeftValue(weeklyTimeLeft, view.weeklyTickupLabel(), "weekly.remaining");
                }
            });
        }
    }


    @Override
    public void stopJackpotNotifier() {
        if (timeLeftUpdateHandle != null) {
            timeLeftUpdateHandle.cancel();
            timeLeftUpdateHandle = null;
        }
    }

    @Override
    public void showJackpotBonusRound() {
        Logger.info("[SLJackpotController] jackpot win showing!");
        // Relies on jackpotData from the latest win notification; before any has arrived it is
        // null.
        animator.showWinAnimation(jackpotPanels, jackpotData);
    }

    @Override
    public void hideJackpotBonusRound() {
        Logger.info("[SLJackpotController] jackpot win hiding!");
    }

    public Animation.Group getShowTickersFullVersionAnimation() {
        // Each call builds a fresh group holding one action and one set of panel animations.
        showTickersFullVersionAnimation = new Animation.Group();
        showTickersFullVersionAnimation.add(new Animation.Action(new Runnable() {
            @Override
            public void run() {
                // Reads the field at run time, so it stops whichever small-version group was built
                // most recently.
                if (showTickersSmallVersionAnimation.isAnimating()) {
                    showTickersSmallVersionAnimation.stop();
                }
            }
        }));
        for (SLJackpotPanel panel : jackpotPanels.values()) {
            showTickersFullVersionAnimation.add(panel.getPanelMaximizeAnimation());
        }
        return showTickersFullVersionAnimation;
    }

    /**
     * Counterpart of the full-version getter: it rebuilds its group on each call, and its leading
     * action stops the full-version group if that is still running.
     */
    public Animation.Group getShowTickersSmallVersionAnimation() {
        showTickersSmallVersionAnimation = new Animation.Group();
        showTickersSmallVersionAnimation.add(new Animation.Action(new Runnable() {
            @Override
            public void run() {
                if (showTickersFullVersionAnimation.isAnimating()) {
                    showTickersFullVersionAnimation.stop();
                }
            }
        }));
        for (SLJackpotPanel panel : jackpotPanels.values()) {
            showTickersSmallVersionAnimation.add(panel.getPanelMinimizeAnimation());
        }
        return showTickersSmallVersionAnimation;
    }

    /**
     * Milliseconds become whole seconds, with negatives clamped to 0 (90,500 ms gives 90), before
     * they are formatted into the localized text for key.
     */
    private void updateTimeLeftValue(long timeLeft, Label tickUpLabel, String key) {
        String[] result = DateTimeUtils.parseTime(timeLeft >= 0 ? timeLeft / 1000 : 0);
        tickUpLabel.setText(SlotText.format(key, result));
    }

    /**
     * winningLevel is 1-based: level 1 maps to the first SLJackpotType constant. Values below 1 or
     * above the number of constants throw an ArrayIndexOutOfBoundsException.
     */
    public void setWin(Integer winningLevel, Long win) {
        jackpots.put(SLJackpotType.values()[winningLevel - 1], win);
    }

    /**
     * Stops the countdown timer after clearing handlers for the notification class named here.
     */
    public void reset() {
        Network.clearMessageHandlers(MarvelJackpotGameNotification.class);
        stopJackpotNotifier();
    }
}
