/*
 * Sets up the blackjack table game on top of the shared table-game core. It builds the list of
 * resource files for the current device, language and brand, and publishes a GameServer in the
 * shared GameContext. It also supplies the blackjack config parser, offline configurator, login
 * helper and broken-game restore hook. Finally it builds the stage, which activates the main
 * activity once table elements have loaded. The list of resource names lives in a static field
 * that the constructor fills. Each new instance therefore overwrites the list that jmmUrls returns
 * for every instance.
 */
package com.bralevo.ngm.game.bj.core;

import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackClientStateNotification;
import com.bralevo.game.CoreEssentials;
import com.bralevo.game.activity.GameStage;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.bj.core.factories.BjSceneFactory;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.bj.core.main.MainActivity;
import com.bralevo.ngm.game.bj.core.net.BjOfflineConfigurator;
import com.bralevo.ngm.game.bj.core.net.BrokenGameData;
import com.bralevo.ngm.game.bj.core.net.GameServer;
import com.bralevo.ngm.game.bj.core.net.LoginHelper;
import com.bralevo.ngm.game.bj.core.utils.BJConfigParser;
import com.bralevo.ngm.game.common.core.net.ILoginHelper;
import com.bralevo.ngm.game.common.core.net.IOfflineConfigurator;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.core.utils.JmmNamesBuilder;
import com.bralevo.ngm.game.common.core.utils.ResolutionTable;
import com.bralevo.ngm.game.common.table.Settings;
import com.bralevo.ngm.game.common.table.TableGameCore;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ui.device.IDevice;
import com.bralevo.utils.game.GameStateOriginator;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlackjackCore extends TableGameCore<BlackJackClientStateNotification> {

    /**
     * Static and shared by every instance: null until a constructor has run, then replaced by each
     * new BlackjackCore.
     */
    private static String[] JMM_NAMES;
    /**
     * Each of these arrays goes to a different setter of JmmNamesBuilder, which merges them into
     * the single list stored in JMM_NAMES; the paths starting with ../../common point into the
     * shared common folder.
     */
    private static final String[] COMMON_JMM_NAMES = new String[] {
            "../../common/jmm/config.jmm"
    };
    private static final String[] SPECIFIC_DEVICE_JMM_NAMES = new String[] {
            "../../common/jmm/resources/limits/limits.jmm"
    };
    private static final String[] RESOURCES_JMM_NAMES = new String[] {
            "../../common/jmm/texts/texts.jmm",
            "main.jmm",
            "hands.jmm",
            "popup.jmm"
    };
    private static final String[] SPECIFIC_OS_JMM_NAMES = new String[] {
            "../../common/jmm/resources/text_fonts/fonts.jmm"
    };
    private static final String[] SPECIFIC_OGG_JMM_NAMES = new String[] {
            "../../common/jmm/sounds/ogg_sound.jmm"
    };

    /**
     * Language and brand come from the base core, so the base constructor must have set them
     * before this runs.
     */
    private void initJmmNamesBuilder(IDevice device, Map<String, List<String>> paramMap) {
        JmmNamesBuilder jmmNamesBuilder = new JmmNamesBuilder();
        jmmNamesBuilder.setDevice(device);
        jmmNamesBuilder.setLanguage(getLanguage());
        jmmNamesBuilder.setBrand(getBrand());
        jmmNamesBuilder.setJmmNames(RESOURCES_JMM_NAMES);
        jmmNamesBuilder.setConfigJmmNames(COMMON_JMM_NAMES);
        jmmNamesBuilder.setSpecificDeviceJmmNames(SPECIFIC_DEVICE_JMM_NAMES);
        jmmNamesBuilder.setSpecificOsJmmNames(SPECIFIC_OS_JMM_NAMES);
        jmmNamesBuilder.setOggMediaJmmNames(SPECIFIC_OGG_JMM_NAMES);
        JMM_NAMES = jmmNamesBuilder.getJmmNames();
    }

    /**
     * The base constructor runs first; only after it returns is the resource list computed for
     * this device.
     */
    public BlackjackCore(CoreEssentials coreEssentials, Map<String, List<String>> paramMap, IMessenger<String> messenger, IRemoteMessenger<String> remoteMessenger) {
        super(coreEssentials, paramMap, messenger, remoteMessenger);
        initJmmNamesBuilder(coreEssentials.getDevice(), paramMap);
    }

    @Override
    protected String[] jmmUrls() {
        return JMM_NAMES;
    }

    /**
     * Runs the base setup first and then wraps its networkManager in a GameServer, stored under
     * "game_server" for other code to look up.
     */
    @Override
    protected void initNetworkManager() {
        super.initNetworkManager();
        GameServer gameServer = new GameServer(networkManager);
        GameContext.set("game_server", gameServer);
    }

    /**
     * Returns one originator: when a saved state is restored, its data is wrapped in
     * BrokenGameData and stored under "brokenGameInfo" so the game can resume the interrupted
     * round.
     */
    @Override
    protected List<GameStateOriginator<BlackJackClientStateNotification>> getOriginators() {
        List<GameStateOriginator<BlackJackClientStateNotification>> list = new ArrayList<>();
        list.add(new GameStateOriginator<BlackJackClientStateNotification>() {
            @Override
            public void restore(BlackJackClientStateNotification state) {
                GameContext.set("brokenGameInfo", new BrokenGameData(state.getData()));
            }
        });
        return list;
    }

    @Override
    protected ConfigurationParser getConfigurationParser(JsonObject jmmConfig) {
        return new BJConfigParser(jmmConfig);
    }

    @Override
    protected IOfflineConfigurator getOfflineConfigurator() {
        return new BjOfflineConfigurator(config);
    }

    @Override
    protected Class<BlackJackClientStateNotification> getBrokenDataClass() {
        return BlackJackClientStateNotification.class;
    }

    /**
     * The stage and its MainActivity/BjView pairing are created only on the first call and reused
     * afterwards; activation waits for the Settings callback, so MainActivity starts only after
     * the table elements are loaded.
     */
    @Override
    protected void createStage() {
        if (stage == null) {
            stage = new GameStage(new BjSceneFactory(), uiBuilder);
            stage.register(MainActivity.class, BjView.class);
        }
        Settings.loadTableElements(new Runnable() {
            @Override
            public void run() {
                stage.activate(MainActivity.class);
            }
        });
    }


    /**
     * Adds the blackjack layouts to the base set. Because putAll overwrites equal keys, a later
     * table replaces an earlier entry for the same resolution, and the withSpecificFolder entries
     * point those devices at the named folder.
     */
    @Override
    protected void initSupportedResolutions() {
        super.initSupportedResolutions();

        supportedResolutions.putAll(ResolutionTable.r960x640);
        supportedResolutions.putAll(ResolutionTable.r960x538);

        supportedResolutions.putAll(ResolutionTable.r1136x640);
        supportedResolutions.putAll(ResolutionTable.r1136x538);

        supportedResolutions.putAll(ResolutionTable.r800x442);

        supportedResolutions.putAll(ResolutionTable.r1024x480);
        supportedResolutions.putAll(ResolutionTable.withSpecificFolder(ResolutionTable.NOKIA_LUMIA, "r1024x522/"));
        supportedResolutions.putAll(ResolutionTable.withSpecificFolder(ResolutionTable.GALAXY_TAB2_70_CHROME_V28, "r1024x480/"));
        supportedResolutions.putAll(ResolutionTable.withSpecificFolder(ResolutionTable.GALAXY_TAB3_7_CHROME_V28, "r1024x522/"));

        supportedResolutions.putAll(ResolutionTable.r1280x800);
        supportedResolutions.putAll(ResolutionTable.r1280x588);

        supportedResolutions.putAll(ResolutionTable.r1334x750);
        supportedResolutions.putAll(ResolutionTable.r1366x768);
        supportedResolutions.putAll(ResolutionTable.r1196x720);
        supportedResolutions.putAll(ResolutionTable.r1196x622);

    }

    @Override
    protected ILoginHelper<BlackJackClientStateNotification> getLoginHelper() {
        return new LoginHelper(getBrokenDataClass());
    }

    /**
     * Clears the cached limits on any real mode change except a switch between REAL and GAME_BONUS
     * in either direction. For example, REAL to GAME_BONUS keeps the limits, while REAL to any
     * other mode clears them, and a call with the current mode clears nothing. The clear happens
     * before the base switch runs.
     */
    @Override
    public void switchGameMode(UserContext.GameMode gameMode) {
        if (userContext.getGameMode() != gameMode &&
                (userContext.getGameMode() != UserContext.GameMode.REAL || gameMode != UserContext.GameMode.GAME_BONUS) &&
                (userContext.getGameMode() != UserContext.GameMode.GAME_BONUS || gameMode != UserContext.GameMode.REAL)) {
            GameContext.set("limits", null);
        }
        super.switchGameMode(gameMode);
    }
}
