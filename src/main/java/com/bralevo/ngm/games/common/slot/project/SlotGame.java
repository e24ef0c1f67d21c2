/*
 * Starts a slot game. The constructor starts listening for platform requests and balances.
 * startGame then sets up resources, parses the config, builds the player and context, then the
 * engine and processors, registers widget types and shows the first scene. Each step reads what
 * the earlier ones stored, so the order must hold. The results are kept in static fields, so the
 * static accessors are only valid after startGame, and a second game would overwrite them.
 */
package com.bralevo.ngm.games.common.slot.project;

import com.bralevo.ngm.games.common.core.ui.widgets.ReversePanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.AutoplayPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.BetControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.BottomPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.FSBControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.MessagePanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButton;
import com.bralevo.ngm.games.common.slot.ui.widgets.WinPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.ReelWidget;
import com.bralevo.ngm.games.common.slot.ui.widgets.winlines.LineWinPanel;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.layouts.HBoxLayout;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.ngm.core.jmm.json.playn.JsonObjectImpl;
import com.bralevo.ngm.game.common.slot.utils.Anticipation;
import com.bralevo.ngm.games.common.slot.audio.ISoundResolver;
import com.bralevo.ngm.games.common.slot.audio.SoundResolver;
import com.bralevo.ngm.games.common.slot.model.common.IAnticipation;
import com.bralevo.ngm.games.common.slot.platform.SlotPlatformMessenger;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceHandler;
import com.bralevo.ngm.game.common.core.platformrequests.handlers.MessageHandler;
import com.bralevo.ngm.game.common.core.net.ServerTimeout;
import com.bralevo.ngm.game.common.core.requlation.MoneyFormat;
import com.bralevo.ngm.game.common.slot.CasinoRoundProcessor;
import com.bralevo.ngm.game.common.slot.IRoundProcessor;
import com.bralevo.ngm.game.common.slot.RoundWinProcessor;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.utils.JmmWinRangeResolver;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.events.UpdateBalanceEvent;
import com.bralevo.ngm.games.common.core.context.Network;
import com.bralevo.ngm.games.common.core.context.UserContext;
import com.bralevo.ngm.games.common.core.model.Regulations;
import com.bralevo.ngm.games.common.core.platform.PlatformMessenger;
import com.bralevo.ngm.games.common.slot.model.config.SlotConfigurationParser;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common.slot.model.engine.math.LinesWinCalculator;
import com.bralevo.ngm.games.common.slot.model.engine.math.ScatterWinCalculator;
import com.bralevo.ngm.games.common.slot.model.state.GameState;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.net.SlotCasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.core.platformrequests.IRequest;
import com.bralevo.ngm.games.common.core.platform.requests.SoundRequest;
import com.bralevo.ngm.games.common.core.platform.requests.StartFreeSpinBonusRequest;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IMessageHandler;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ngm.uicore.BaseGameCore;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.game.model.GameLimits;
import com.bralevo.utils.i18n.MoneyFormatter;

import playn.core.PlayN;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A slot game of core 2: loads its project, then builds the game from the project's config - the
 * player (mode from the "real" argument, demo balance offline), the engine with its line wins,
 * the round processor on the casino server (the game's own offline server when it does not play
 * for real money) - and shows its scenes. The running game's parts are reached statically.
 */
public abstract class SlotGame extends BaseGameCore {

    /** Milliseconds the server has to answer a spin. */
    private static final int SERVER_TIMEOUT = 30000;

    /**
     * Null until startGame runs, and shared by every caller through the static accessors.
     */
    protected static SlotGameConfiguration config;
    protected static IBaseGameState state;
    protected static SlotEngine engine;
    protected static RoundWinProcessor winProcessor;
    protected static IRoundProcessor roundProcessor;
    protected static SlotSettings settings;
    protected static ISoundResolver soundResolver;
    protected static IAnticipation anticipation;

    /**
     * May be null, in which case no platform request handler or balance listener is installed.
     */
    protected final IMessenger<String> localMessenger;
    protected final IRemoteMessenger<String> remoteMessenger;
    /** The balance the platform sets (its ISetGameBalanceRequest, which may come before the player is set up), and the player. */
    private Long platformBalance;
    /**
     * Set near the end of building the player in initContext. Until then, the balance listener
     * only stores the amount.
     */
    private UserContext player;
    /** The core-1 requests the platform sends (the balance...), heard from the game's creation. */
    private MessageHandler platformRequests;

    public SlotGame(GameClient client, String jmp, IMessenger<String> localMessenger, IRemoteMessenger<String> remoteMessenger) {
        super(client, jmp);
        this.localMessenger = localMessenger;
        this.remoteMessenger = remoteMessenger;
        // the platform's requests reach the game from its creation, as the core-1 game core hears them
        if (localMessenger != null) {
            // initContext later installs a handler that passes any request it does not take to
            // this one.
            localMessenger.initHandler(platformRequests = new MessageHandler());
            com.bralevo.game.context.GameContext.eventBus().addHandler(SetGameBalanceHandler.class, new SetGameBalanceHandler() {
                @Override
                public void handle(SetGameBalanceEvent event) {
                    // The amount is stored so that initContext can apply it if it arrives before
                    // the player exists. Once the player exists, it is applied at once and the
                    // display is told.
                    platformBalance = event.getAmount().longValue();
                    if (player != null) {
                        player.getBalance().init(platformBalance);
                        Events.fire(new UpdateBalanceEvent());
                    }
                }
            });
        }
    }

    @Override
    protected void startGame() {
        // the project's images, slices, formats, texts and animations, which the symbols name
        Resources.getProvider().setup(Project.config());
        // Parsing must follow the resource setup, because symbols resolve their slices through
        // Resources.
        config = createConfigurationParser().getConfig();
        // initContext must come before initModel, because the engine reads GameContext.user() and
        // its balance.
        initContext();
        initModel();
        registerWidgets();
        showGame();
    }

    /** The widget and layout types the game's layouts name, the slot's own and the core's it uses. */
    protected void registerWidgets() {
        Widgets.register("pane", Pane.class);
        Widgets.register("label", Label.class);
        Widgets.register("reverse_panel", ReversePanel.class);
        Widgets.register("reel", ReelWidget.class);
        Widgets.register("round_button", RoundButton.class);
        Widgets.register("win_panel", WinPanel.class);
        Widgets.register("messages", MessagePanel.class);
        Widgets.register("bottom_panel", BottomPanel.class);
        Widgets.register("bet_controls", BetControls.class);
        Widgets.register("autoplay", AutoplayPanel.class);
        Widgets.register("fsb_controls", FSBControls.class);
        Widgets.register("line_win_panel", LineWinPanel.class);
        Widgets.registerLayout("hbox", HBoxLayout.class);
    }

    /**
     * A game with its own settings returns its own parser here.
     */
    protected SlotConfigurationParser createConfigurationParser() {
        return new SlotConfigurationParser(Project.config());
    }

    /** The player and the shared context of the game and its host. */
    protected void initContext() {
        UserContext user = new UserContext();
        // "1" selects REAL and "3" selects GAME_BONUS. Anything else, including a missing argument
        // read as "0", selects DEMO.
        String mode = Project.arg("real").asText("0");
        user.setGameMode("1".equals(mode) ? UserContext.GameMode.REAL
                : "3".equals(mode) ? UserContext.GameMode.GAME_BONUS : UserContext.GameMode.DEMO);
        user.getGameData().setLimits(new GameLimits());
        user.getGameData().setGameCode(config.getGameCode());
        user.getGameData().setGameVersion(config.getGameVersion());
        // An offline player gets the demo balance and currency. Online, the platform's balance is
        // used if it has arrived, and otherwise the balance listener sets it later.
        if (user.isOfflineMode()) {
            user.getBalance().init(config.getDemoBalance(), config.getLowBalance(), config.getDemoCurrencyCode());
        } else if (platformBalance != null) {
            user.getBalance().init(platformBalance);
        }
        // Assigned only after the balance is set, so an earlier platform balance is applied once,
        // through platformBalance above.
        player = user;
        settings = createSettings();
        MoneyFormat moneyFormat = new MoneyFormat();
        PlatformMessenger messenger = new SlotPlatformMessenger(remoteMessenger);
        // The context must exist before initMoneyFormatter, which reads its money format and user.
        GameContext.init(messenger, config, user, moneyFormat, new Regulations());
        initMoneyFormatter();
        // the platform learns the game's settings, help and free-spins bonus, as core 1's game tells it
        messenger.sendSetSettingsStateRequest(config.isSettingsEnabled(), config.isHelpEnabled(), config.isFreeSpinsBonusSupported());
        // core 2's own platform requests reach the game's bus; the others go on to the core-1 ones
        if (localMessenger != null) {
            // Only sound and free-spin bonus start requests are handled here. The first request
            // type that accepts the message executes it, and the method returns.
            final List<IRequest> requests = Arrays.<IRequest>asList(new SoundRequest(null), new StartFreeSpinBonusRequest(null));
            localMessenger.initHandler(new IMessageHandler<String>() {
                @Override
                public void onMessage(String request, IMessageCallback<String> callback) {
                    for (IRequest platformRequest : requests) {
                        if (platformRequest.checkRequestType(request)) {
                            platformRequest.execute(request, callback);
                            return;
                        }
                    }
                    // Every other request goes to the handler made in the constructor. It exists
                    // here because both are made only when localMessenger is non-null.
                    platformRequests.onMessage(request, callback);
                }
            });
        }

        // the core-1 slot engine and round processor read the host's context
        if (!com.bralevo.game.context.GameContext.isRegistered()) {
            // A default host context is registered only when none exists, so a context the host
            // set up is kept.
            com.bralevo.game.context.GameContext.register(new com.bralevo.game.context.GameContext.Default(Project.timer(), null, new SimpleEventBus()));
        }
        // The core-1 engine and round processor read the player, messenger and configuration under
        // these keys.
        com.bralevo.game.context.GameContext.set("userContext", user);
        com.bralevo.game.context.GameContext.set(CommonConsts.Key.REMOTE_MESSENGER, messenger);
        com.bralevo.game.context.GameContext.set(CommonConsts.Key.CONFIGURATION, config);
        // the player's currency: the platform's regulations fill the money format, as core 1's game asks for them
        com.bralevo.game.context.GameContext.set(CommonConsts.Key.MONEY_FORMAT, moneyFormat);
        com.bralevo.game.context.GameContext.eventBus().addHandler(RegulationHandler.class, new RegulationHandler() {
            @Override
            public void handle(RegulationEvent event) {
                // Each regulation event rebuilds the formatter from the money format as it stands
                // then.
                initMoneyFormatter();
            }
        });
        // The handler is registered first, so a reply delivered through the bus finds it.
        messenger.sendIGetRegulationsRequest();
    }

    /** The player's money format: the platform's currency and separators, else the demo config's (as core 1's game builds it). */
    protected void initMoneyFormatter() {
        MoneyFormat format = GameContext.moneyFormat();
        String code = format.getCurrencyCode() != null ? format.getCurrencyCode() : config.getDemoCurrencyCode();
        Map<String, String> currencySigns = new HashMap<>();
        currencySigns.put(code.toLowerCase(java.util.Locale.ROOT), format.getCurrencySign() != null ? format.getCurrencySign() : config.getDemoCurrencySign());
        GameContext.user().setMoneyFormatter(new MoneyFormatter(currencySigns,
                format.getDecimalSeparator() != null ? format.getDecimalSeparator() : config.getNumberSeparator(),
                format.getGroupSeparator() != null ? format.getGroupSeparator() : config.getGroupSeparator(),
                code, config.isKeepZeroDecimalNumber()));
    }

    /** The engine, its win calculators, the win processor and the round processor. */
    protected void initModel() {
        // The state is made first, because the scatter calculator and the round processor both
        // take it.
        state = createGameState();
        GameContext.setState(state);
        winProcessor = new RoundWinProcessor(0);
        com.bralevo.game.context.GameContext.set(CommonConsts.Key.ROUND_WIN_PROCESSOR, winProcessor);
        // Takes the player's balance, so initContext must have run before this.
        engine = new SlotEngine(config, GameContext.user().getBalance(), new JmmWinRangeResolver(config.getWinRanges()), null);
        // Line wins are added before scatter wins, which the scatter calculator's constructor also
        // asks for.
        engine.addCalculator(new LinesWinCalculator(engine));
        engine.addCalculator(new ScatterWinCalculator(engine, state));

        INetworkManager networkManager = Network.getManager();
        // The offline server is configured in every case, and the network manager uses it only in
        // offline mode.
        networkManager.setOffline(GameContext.user().isOfflineMode());
        networkManager.setOfflineServer(new SlotCasinoOfflineConfigurator(config).configureServer(new OfflineServer()));
        ServerTimeout serverTimeout = new ServerTimeout(SERVER_TIMEOUT);
        soundResolver = new SoundResolver();
        // Anticipation gets the project config again, parsed from its text into a JSON object of
        // its own kind.
        anticipation = new Anticipation(config, new JsonObjectImpl(PlayN.json().parse(Project.config().toString())));
        roundProcessor = new CasinoRoundProcessor(engine, state, com.bralevo.game.context.GameContext.eventBus(), networkManager, serverTimeout);
        // the round processor's balance changes (the bet taken, or given back when a round fails) show as the game's
        com.bralevo.game.context.GameContext.eventBus().addHandler(com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent.Handler.class,
                new com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent.Handler() {
                    @Override
                    public void handle(com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent event) {
                        Events.fire(new UpdateBalanceEvent());
                    }
                });
    }

    protected SlotSettings createSettings() {
        return new SlotSettings(config.getGameCode());
    }

    protected IBaseGameState createGameState() {
        return new GameState();
    }

    /** Shows the game's first scene. */
    protected abstract void showGame();

    /**
     * Every static accessor returns null, or a context that is not set, before startGame has run.
     */
    public static SlotGameConfiguration config() {
        return config;
    }

    public static IBaseGameState state() {
        return state;
    }

    public static SlotEngine engine() {
        return engine;
    }

    public static RoundWinProcessor winProcessor() {
        return winProcessor;
    }

    public static IRoundProcessor roundProcessor() {
        return roundProcessor;
    }

    public static SlotSettings settings() {
        return settings;
    }

    public static UserContext user() {
        return GameContext.user();
    }

    public static SlotPlatformMessenger cp() {
        // The cast expects the platform messenger that initContext creates as a
        // SlotPlatformMessenger.
        return (SlotPlatformMessenger) GameContext.cp();
    }

    public static Regulations regulations() {
        return GameContext.regulations();
    }

    /**
     * Takes an amount in cents and formats it with the player's money formatter from the context.
     */
    public static String formatAmount(long amountInCents) {
        return GameContext.formatAmount(amountInCents);
    }

    public static ISoundResolver soundResolver() {
        return soundResolver;
    }

    public static IAnticipation anticipation() {
        return anticipation;
    }
}
