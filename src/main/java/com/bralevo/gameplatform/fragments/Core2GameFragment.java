package com.bralevo.gameplatform.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.gameplatform.GameConfig;
import com.bralevo.gameplatform.GameFragmentWrapper;
import com.bralevo.gameplatform.GameStateController;
import com.bralevo.gameplatform.IGameFragment;
import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.gameplatform.PlatformGameInfo;
import com.bralevo.gameplatform.context.GameContext;
import com.bralevo.gameplatform.overlay.RightMenuInterface;
import com.bralevo.gameplatform.platform.Platform;
import com.bralevo.gameplatform.regulations.AbstractRegulation;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.gameplatform.regulations.spain.SpainRegulation;
import com.bralevo.gameplatform.sky.SkyErrorNotificationHandler;
import com.bralevo.casino.gateway.game.messages.ErrorNotification;
import com.bralevo.unified.commons.game.GameWrapper;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.event.LobbyEventBus;
import com.bralevo.game.AndroidCoreEssentials;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.canvas.G2DSurface;
import com.bralevo.game.context.Key;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.services.AndroidServiceProvider;
import com.bralevo.game.view.identify.IdentifierLocatorRegistry;
import com.bralevo.nativeclient.game.IGameCore;
import com.bralevo.nativeclient.game.IGameLegacyCore;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.rebind.ReflectionIdentifierLocator;
import com.bralevo.utils.AndroidEssentials;
import com.bralevo.utils.tracking.Benchmark;
import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.messengers.MessengerAndroid;
import com.bralevo.nativeclient.messengers.RemoteMessengerAndroid;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.model.RegulationsProvider;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.model.regulations.RegulationResponse;
import com.bralevo.nativeclient.model.regulations.RegulationType;
import com.bralevo.nativeclient.utils.AndroidDexClassHelper;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.platform.AndroidGameClientDelegate;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.network.NCNetworkManager;
import com.bralevo.utils.reflection.Reflection;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playn.android.AndroidPlatform;
import playn.android.ExternalNativeClientAssets;
import playn.android.NativeClientExternalAssets;
import playn.android.GameActivity;
import playn.android.GameViewController;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The fragment a native game runs in: the game's view and PlayN platform inside the host activity,
 * the game created from the core class its game record names (core 2, or a core-1 game through its
 * legacy core), as the game activities do, and the game's components for its host
 * ({@link IGameFragment}).
 */
public class Core2GameFragment extends Fragment implements IGameFragment, GameViewController, GLThreadExecutor,
        RemoteMessengerAndroid.MessengerCallback {

    private static final String GAME_ID = "gameID";
    private static final String GAME_NAME = "gameName";
    private static final String REAL_MODE = "realMode";

    private Platform platform;
    private GameActivity gameActivity;
    private AndroidGameClientDelegate client;
    private IGameCore coreInterface;
    private com.bralevo.game.GameCore legacyCore;
    private final BehaviorSubject<Integer> gameLoading = BehaviorSubject.create(0);
    private final de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault(); // the lobby's bus, where the game's messenger posts
    private final LobbyEventBus ncEventBus = new LobbyEventBus();
    private final CoreManager coreManager = new CoreManager();
    private final GameConfig gameConfig = new GameConfig();
    private final MessengerAndroid<String> messenger = new MessengerAndroid<>(this);
    /** The lobby's receiver of the game's own requests (balance, menu state, going to the lobby...), as the game activities make it. */
    private RemoteMessengerAndroid<String> remoteMessenger;
    private AbstractRegulation regulation;
    private final GameContext gameContext = new GameContext() {
        @Override
        public String getCurrentGameCode() {
            return Core2GameFragment.this.getCurrentGameCode();
        }

        @Override
        public FragmentActivity getGameActivity() {
            return getActivity();
        }

        @Override
        public boolean isAutoPlay() {
            return false;
        }

        @Override
        public boolean isBusy() {
            return !gameLoading.hasCompleted();
        }
    };

    public static Core2GameFragment newInstance(Bundle args) {
        Core2GameFragment fragment = new Core2GameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        gameActivity = GameActivity.embedIn(requireActivity());
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.addView(gameActivity.gameView());
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the licensee's regulation: Spain's tracks the player's session limits, the others add nothing
        MiddleLayer middleLayer = ((LobbyApplication) NativeClient.app()).getMiddleLayer();
        regulation = "ES".equalsIgnoreCase(middleLayer.getRepository().getConfigs().getRegulationType())
                ? new SpainRegulation(requireContext(), new RegulationRecord(), this)
                : new AbstractRegulation(requireContext(), new RegulationRecord()) {
            @Override
            public RegulationType getType() {
                return RegulationType.DEFAULT;
            }
        };
        regulation.setListener(() -> ((GameWrapper) requireActivity()).closeForceFromWrapper(false));
        // the server's error notifications to the player (the session time prompt among them): the regulation takes
        // its own, the Sky handler shows the others, as the older lobby hands them on; they go with the game's handlers
        SkyErrorNotificationHandler errors = new SkyErrorNotificationHandler(NCGamePlatform.get().getLobby(), this,
                requireActivity(), (GameStateController) getParentFragment());
        getNetworkManager().registerEventHandler(notification -> new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded() && !regulation.handleErrorNotification(notification.getData())) errors.onError(notification.getData(), false);
        }), ErrorNotification.class);
        gameConfig.initGameSettings(getExternalAssetsBaseDir());
        // the lobby's receiver of the game's requests reads the game's settings here, as the game activities set them
        com.bralevo.nativeclient.games.GameConfig.getInstance().initGameSettings(getExternalAssetsBaseDir());
        GameRecord record = GamesProvider.getInstance().getGame(getCurrentGameCode());
        // the game's files are read from its installed folder (as the core's game activity does)
        try {
            Field assets = AndroidPlatform.class.getDeclaredField("assets");
            assets.setAccessible(true);
            assets.set(platform(), record.isCore2() ? new ExternalNativeClientAssets(platform(), getExternalAssetsBaseDir())
                    : new NativeClientExternalAssets(platform(), getExternalAssetsBaseDir()));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        Reflection.setHelper(new AndroidDexClassHelper());
        remoteMessenger = new RemoteMessengerAndroid<>(requireActivity(), this);
        remoteMessenger.setMessangerCallback(this);
        if (isRealMode()) { // the game asks the platform's regulations for the player's currency (IGetRegulationsRequest)
            RegulationResponse regulations = RegulationsProvider.getInstance().getRegulationRecord().getRegulationResponse();
            regulations.setCurrency(NCGamePlatform.get().getLobby().getCurrencyCode());
            regulations.getCurrencyFormat().setSymbol(NCGamePlatform.get().getLobby().getCurrencySign());
        }
        try {
            Class<?> coreClass = Class.forName(record.getCoreClass());
            // the lobby's side of the game's core (its helper, events), as the game activities switch it
            CoreManager.switchCore(record.isCore2() ? CoreVersion.CORE20 : CoreVersion.CORE19);
            if (record.isCore2()) {
                startGame(coreClass);
            } else {
                startLegacyGame(coreClass);
            }
            // the game plays with the player's balance (demo play from 100000), as the game activities' helper sets it
            messenger.request("{\"classifier\":\"ISetGameBalanceRequest\",\"amount\":"
                    + (isRealMode() ? NCGamePlatform.get().getLobby().getGameBalance() : 100000L) + "}", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No core class for " + getCurrentGameCode(), e);
        }
        gameLoading.onNext(100);
        gameLoading.onCompleted();
        // as the game activities do: a logged-in player of a non-table game sets the limits first
        if (!gameConfig.getSettings().isTableGame() && NCGamePlatform.get().getLobby().isLoggedIn()) {
            regulation.sendAction(RegulationAction.SHOW_LIMITS, null);
        }
    }

    /** Creates a core-2 game from its record's core class and runs it (as CoreTwoActivityHelper does). */
    private void startGame(Class<?> coreClass) throws ReflectiveOperationException {
        Project.setArgument("real", isRealMode() ? "1" : "0");
        Project.setArgument("language", NCGamePlatform.get().getLobby().getLanguage(false));
        coreInterface = (IGameCore) coreClass.newInstance();
        // the game's network: the host's manager in the host context, registered before the game starts
        if (!com.bralevo.game.context.GameContext.isRegistered()) {
            com.bralevo.game.context.GameContext.register(
                    new com.bralevo.game.context.GameContext.Default(Project.timer(), null, new SimpleEventBus()));
        }
        reinitNetwork();
        client = new AndroidGameClientDelegate(this, null) {
            @Override
            public GameCore createCore() {
                return (GameCore) coreInterface.createGame(this, messenger, remoteMessenger, getNetworkManager());
            }
        };
        client.start();
    }

    /** Creates a core-1 game and runs it (as CoreOneActivityHelper and AndroidGame.main do). */
    private void startLegacyGame(Class<?> coreClass) throws ReflectiveOperationException {
        Map<String, List<String>> params = new HashMap<>();
        params.put("real", Collections.singletonList(isRealMode() ? "1" : "0"));
        params.put("language", Collections.singletonList(NCGamePlatform.get().getLobby().getLanguage(false)));
        AndroidEssentials.register();
        platform().assets().setPathPrefix("");
        IdentifierLocatorRegistry.registerLocator(new ReflectionIdentifierLocator());
        Benchmark.disable();
        legacyCore = (com.bralevo.game.GameCore) ((IGameLegacyCore) coreClass.newInstance())
                .createGame(new AndroidCoreEssentials(gameActivity), params, messenger, remoteMessenger, getNetworkManager());
        com.bralevo.game.context.GameContext.set(Key.Common.SERVICES, new AndroidServiceProvider());
        com.bralevo.game.context.GameContext.set("context", gameActivity); // the game's activity, as AndroidGame sets itself
        com.bralevo.game.context.GameContext.set("prefix_path", "");
        reinitNetwork();
        legacyCore.run();
    }

    @Override
    public void onResume() {
        super.onResume();
        platform().onResume();
        regulation.onResume(gameLoading.toCompletable());
        MessageBoxWidget.onStart(requireActivity()); // the game's messages to the player show, as the game activities let them
    }

    @Override
    public void onPause() {
        platform().onPause();
        regulation.onPause();
        MessageBoxWidget.onStop(requireActivity());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        clearGameState(false, false, false);
        super.onDestroyView();
    }

    private boolean isRealMode() {
        return requireArguments().getBoolean(REAL_MODE);
    }

    // ---- GameViewController ----

    @Override
    public GameActivity activity() {
        return gameActivity;
    }

    @Override
    public android.app.Activity getContext_2() {
        return requireActivity();
    }

    @Override
    public AndroidPlatform platform() {
        return gameActivity.platform();
    }

    /** The folder the game is installed in. */
    @Override
    public String getExternalAssetsBaseDir() {
        File dir = NCGamePlatform.get().getGameDestinationDirectory(getCurrentGameCode());
        return dir.getAbsolutePath();
    }

    @Override
    public boolean useExternalAssets() {
        return true;
    }

    @Override
    public void runOnGLThread(Runnable r) {
        gameActivity.gameView().queueEvent(r);
    }

    // ---- IGameFragment ----

    @Override
    public String getCurrentGameCode() {
        return requireArguments().getString(GAME_ID);
    }

    @Override
    public PlatformGameInfo getCurrentGame() {
        return new PlatformGameInfo(getCurrentGameCode(), requireArguments().getString(GAME_NAME), isRealMode());
    }

    @Override
    public Observable<Integer> getGameLoadingObservable() {
        return gameLoading;
    }

    @Override
    public boolean handleBackButton() {
        return false;
    }

    @Override
    public boolean isBackButtonEnabled() {
        return gameLoading.hasCompleted();
    }

    @Override
    public boolean hasGameAdvisor() {
        return NCGamePlatform.get().getLobby().hasGameAdvisor(getCurrentGameCode());
    }

    @Override
    public boolean isSupportBothScreenOrientations() {
        return gameConfig.getSettings() != null
                && gameConfig.getSettings().getOrientation() == GameConfig.Orientation.both;
    }

    @Override
    public void reinitNetwork() {
        com.bralevo.game.context.GameContext.set("getNetworkManager", getNetworkManager());
    }

    /** The player logged in from the game: the game's events hear it (as the game activities tell them). */
    @Override
    public void onUserLoggedIn() {
        CoreManager.getGameEvents().setCasinoLoggedIn(true);
    }

    /** A message over the game closed: the game runs on. */
    @Override
    public void onBonusMessageClosed(int requestId, int buttonType, Bundle extras) {
        platform().onResume();
    }

    @Override
    public void onRemoteMessageClosed(Bundle extras) {
        platform().onResume();
    }

    @Override
    public void realityCheckContinueClicked(String dialogId) {
        platform().onResume();
    }

    /** The player stops after the reality check: the game ends. */
    @Override
    public void realityCheckStopClicked(String dialogId) {
        ((GameStateController) getParentFragment()).clearGameState(false, false, false);
    }

    @Override
    public void clearGameState(boolean switchCore, boolean logout, boolean shouldStayAlive) {
        if (logout) {
            messenger.request("{\"classifier\":\"GameLogoutRequest\"}", null);
        }
        boolean closing = !shouldStayAlive && (client != null || legacyCore != null);
        if (client != null && !shouldStayAlive) {
            client.shutdown();
            client = null;
        }
        if (legacyCore != null && !shouldStayAlive) {
            platform().stop();
            legacyCore = null;
            // the core-1 game's surface and autotest stage go with it, as the core-1 helper's shutdown clears them
            G2D.use(new G2DSurface());
            AutotestApi.setStage(null);
        }
        if (closing) {
            // the game's network handlers and host context with its event buses go with it, as the game activities'
            // helpers clear them: the next game starts afresh
            getNetworkManager().clearAllHandlers();
            SimpleEventBus.clearAllHandlers();
            com.bralevo.game.context.GameContext.unregister();
        }
    }

    // ---- RemoteMessengerAndroid.MessengerCallback: what the game asks of the lobby ----

    /** The scene change reaches the lobby as the messenger's GameSceneChangedEvent: the host keeps no scene of its own. */
    @Override
    public void setCurrentScene(String sceneName) {
    }

    /** The game goes to the lobby (its lobby button): its host closes it. */
    @Override
    public void closeGame() {
        ((GameWrapper) requireActivity()).closeForceFromWrapper(false);
    }

    /** The host's menu takes its buttons from the game menu's config, not from the game. */
    @Override
    public void setMenuButtonVisibility(String menuItem, boolean setVisible) {
    }

    @Override
    public void setRequestedOrientation(int orientation) {
        requireActivity().setRequestedOrientation(orientation);
    }

    @Override
    public void showLogin() {
        ((GameWrapper) requireActivity()).showLogin();
    }

    @Override
    public void hideActivityIndicator() {
        ((com.bralevo.unified.commons.game.GameContract.View) getParentFragment()).setLoadingVisible(false);
    }

    /** The game asks to be closed: its host fragment asks the player, as on back. */
    @Override
    public void showCloseDialog() {
        ((GameFragmentWrapper) getParentFragment()).onBackPressed();
    }

    // ---- ComponentProvider ----

    @NonNull
    @Override
    public LobbyEventBus getNCEventBus() {
        return ncEventBus;
    }

    @NonNull
    @Override
    public de.greenrobot.event.EventBus getEventBus() {
        return eventBus;
    }

    @NonNull
    @Override
    public GameStateController getGameStateController() {
        return (GameStateController) getParentFragment(); // the game's host fragment: it ends the game and closes it
    }

    @NonNull
    @Override
    public CoreManager getCoreManager() {
        return coreManager;
    }

    @NonNull
    @Override
    public NCNetworkManager getNetworkManager() {
        MiddleLayer middleLayer = ((LobbyApplication) NativeClient.app()).getMiddleLayer();
        return middleLayer.getNetwork().getNetworkManager();
    }

    @NonNull
    @Override
    public RightMenuInterface getRightMenuController() {
        return platform.getRightMenuController();
    }

    @NonNull
    @Override
    public GameConfig getGameConfig() {
        return gameConfig;
    }

    @NonNull
    @Override
    public AbstractRegulation getRegulation() {
        return regulation;
    }

    @NonNull
    @Override
    public GameContext getGameContext() {
        return gameContext;
    }

    @NonNull
    @Override
    public IMessenger<String> getMessenger() {
        return messenger;
    }
}
