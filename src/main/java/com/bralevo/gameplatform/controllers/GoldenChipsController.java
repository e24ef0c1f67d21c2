/*
 * Tracks golden chips bonuses for the current game and shows their total count and value on the
 * right menu's golden-chips button. Data arrives two ways. A server balance notification or a
 * request event triggers a bonus fetch; the response is grouped into a value-to-count map, sent to
 * the game as JSON in a v1 or v2 shape chosen by config, and shown. The game can also push its own
 * chip map as JSON. Fetches wanted before a scene change has marked the game loaded wait in
 * requestChipsOnSceneChange until the "game" scene appears. Menu work runs on the Android main
 * thread through RxJava.
 */
package com.bralevo.gameplatform.controllers;

import android.content.Context;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.response.BalanceBreakdownInfo;
import com.bralevo.casino.common.types.game.response.BonusDataGCB;
import com.bralevo.casino.gateway.game.messages.BalanceBreakdownErrorResponse;
import com.bralevo.casino.gateway.game.messages.BalanceBreakdownResponse;
import com.bralevo.casino.gateway.game.messages.GoldenChipBalanceNotification;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.gameplatform.GameConfig;
import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.gameplatform.R;
import com.bralevo.nativeclient.event.game.GameSceneChangedEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.GoldenChipsRequestedEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.GoldenChipsUpdatedGameEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.ShowGoldenChipInfoPageEvent;
import com.bralevo.gameplatform.overlay.RightMenuInterface;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.network.NCNetworkManager;
import com.bralevo.unified.utils.Logger;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Class that manage Golden Chips logic
 */
public class GoldenChipsController {

    private static final String LOG_TAG = GoldenChipsController.class.getSimpleName();
    private static final RightMenuItem GOLDEN_CHIPS_BUTTON = RightMenuItem.GOLDEN_CHIPS;
    /**
     * Version 2 sends one "value:count:bonusId" entry per bonus instead of the map aggregated by
     * chip value.
     */
    private static final int GOLDEN_CHIP_VERSION_2 = 2;
    private static final String AVAILABLE_CHIPS = "availableChips";

    public static final String COUNT_PLACEHOLDER = "[count]";
    public static final String VALUE_PLACEHOLDER = "[value]";
    public static final String OLD_COUNT_PLACEHOLDER = "{0}";

    private final Context context;
    private final ComponentProvider componentProvider;
    private final RightMenuInterface rightMenu;
    private final GameConfig gameConfig;
    /**
     * Pending-fetch flag, set when a fetch was wanted before the game loaded and consumed by the
     * next "game" scene change.
     */
    private boolean requestChipsOnSceneChange = false;
    /**
     * Set by any scene change, not only "game", and never cleared.
     */
    private boolean gameLoaded = false;
    /**
     * The network handler is registered at most once. unSubscribe does not remove it; the handler
     * checks subscribed instead.
     */
    private boolean networkHandlerRegistered = false;
    /**
     * Volatile because the network handler reads it from outside the subscribing code path.
     */
    private volatile boolean subscribed = false;
    /**
     * Makes the first server response notify even if the count has not risen.
     */
    private boolean firstBonusUpdate = true;

    /**
     * Starts at Integer.MAX_VALUE so "count rose" cannot hold before the first menu update. A
     * game-pushed map therefore notifies only after some count has been recorded.
     */
    int lastGoldenChipsCount = Integer.MAX_VALUE;

    public GoldenChipsController(Context context, ComponentProvider componentProvider) {
        this.context = context;
        this.componentProvider = componentProvider;
        this.rightMenu = componentProvider.getRightMenuController();
        this.gameConfig = componentProvider.getGameConfig();
    }

    public void subscribe() {
        final GameConfig.GameSettings gameSettings = gameConfig.getSettings();
        // Nothing is registered unless the resource flag is on and the game settings exist and
        // have golden chips active.
        if (context.getResources().getBoolean(R.bool.com_pt_show_golden_chips) && gameSettings != null && gameSettings.isGoldenChipActive()) {
            subscribed = true;
            subscribeToNetworkEvents();
            componentProvider.getEventBus().register(this);
        }
    }

    public void unSubscribe() {
        subscribed = false;
        componentProvider.getEventBus().unregister(this);
    }

    private void subscribeToNetworkEvents() {
        if (networkHandlerRegistered) {
            return;
        }
        networkHandlerRegistered = true;
        componentProvider.getNetworkManager().registerEventHandler(new IEventHandler<GoldenChipBalanceNotification>() {
            @Override
            public void onEvent(final GoldenChipBalanceNotification responseMessage) {
                // After unSubscribe the handler is still registered, so this check turns it into a
                // no-op.
                if (!subscribed) {
                    return;
                }
                if (gameLoaded) {
                    requestBonuses();
                } else {
                    requestChipsOnSceneChange = true;
                }
            }
        }, GoldenChipBalanceNotification.class);
    }

    public void onEvent(GoldenChipsUpdatedGameEvent event) {
        try {
            // Game-pushed maps never force a notification; one appears only if the count rises
            // above the last recorded count.
            updateUI(getChipsMapFromJson(event.getJson()), false);
        } catch (JSONException e) {
            // Parse failures become an unchecked exception whose message carries the raw JSON.
            throw new RuntimeException("Can not parse JSON from Game: " + event.getJson());
        }
    }

    public void onEvent(ShowGoldenChipInfoPageEvent event) {
        String messageToGame = "{\"classifier\":\"GoldenChipInfoPageNotification\"}";
        componentProvider.getMessenger().request(messageToGame, null);
    }

    public void onEvent(GameSceneChangedEvent event) {
        gameLoaded = true;
        // gameLoaded is set before the check, so any scene marks the game loaded, but a pending
        // fetch runs only on "game".
        if (event.getGameScene().equals("game") && requestChipsOnSceneChange) {
            requestBonuses();
            requestChipsOnSceneChange = false;
        }
    }

    public void onEvent(GoldenChipsRequestedEvent event) {
        // Both branches overwrite this assignment. If loaded, it fetches now and clears the flag;
        // otherwise it leaves the flag set for the next "game" scene.
        requestChipsOnSceneChange = true;
        if (gameLoaded) {
            requestBonuses();
            requestChipsOnSceneChange = false;
        } else {
            requestChipsOnSceneChange = true;
        }
    }

    private void processServerGoldenChipsUpdate(BalanceBreakdownInfo balanceBreakdownInfo) {
        Map<Double, Integer> availableChipsMap = getChipsMapFromBonusInfo(balanceBreakdownInfo);
        // The version only chooses the message sent to the game; the menu is updated from the
        // aggregated map either way.
        if (gameConfig.getSettings().getGoldenChipVersion() == GOLDEN_CHIP_VERSION_2) {
            sendGoldenChipNotificationV2(balanceBreakdownInfo.getGcbBonuses());
        } else {
            sendGoldenChipNotification(availableChipsMap);
        }
        // This runs in the fetch's success callback, off the main thread; updateUI moves the menu
        // work onto it.
        updateUI(availableChipsMap, firstBonusUpdate);
        firstBonusUpdate = false;
    }

    private void updateUI(final Map<Double, Integer> chipsMap, final boolean showNotification) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, {0.5→4, 1.0→2} gives a count of 6 and a value of 0.5*4 + 1.0*2 =
                // 4.0.
                double goldenChipsValue = 0;
                int goldenChipsCount = 0;
                for (Map.Entry<Double, Integer> chip : chipsMap.entrySet()) {
                    goldenChipsCount += chip.getValue();
                    goldenChipsValue += chip.getValue() * chip.getKey();
                }

                if (goldenChipsCount > 0) {
                    // For example, going from 6 to 8 notifies, while 6 to 5 only updates the
                    // badge.
                    if (showNotification || goldenChipsCount > lastGoldenChipsCount) {
                        rightMenu.showNotification(GOLDEN_CHIPS_BUTTON, getNotificationMessage(goldenChipsCount, goldenChipsValue));
                    }
                    rightMenu.updateIndicatorForButton(GOLDEN_CHIPS_BUTTON, goldenChipsCount);
                    rightMenu.setButtonVisibility(GOLDEN_CHIPS_BUTTON, true);
                } else {
                    rightMenu.setButtonVisibility(GOLDEN_CHIPS_BUTTON, false);
                }

                // This is recorded even when zero, so the next positive count counts as a rise and
                // notifies.
                lastGoldenChipsCount = goldenChipsCount;
            }
        });
    }

    /**
     * "{0}" gets the count only. "[count]" also has "[value]" replaced by the currency sign plus
     * the value as Double text, such as 4.0. Otherwise the uppercased template is formatted with
     * MessageFormat arguments {0}=count, {1}=sign and {2}=value.
     */
    private String getNotificationMessage(int goldenChipCount, double goldenChipsValue) {
        String template = context.getString(R.string.com_pt_golden_chips_notification).toUpperCase();
        String rawMessage = I18N.get("GAMEUI_NOTIFICATION_GOLDENCHIPS_AVAILABLE");
        if (rawMessage.contains(OLD_COUNT_PLACEHOLDER)) {
            rawMessage = rawMessage.replace(OLD_COUNT_PLACEHOLDER, String.valueOf(goldenChipCount));
        } else if (rawMessage.contains(COUNT_PLACEHOLDER)) {
            rawMessage = rawMessage.replace(COUNT_PLACEHOLDER, String.valueOf(goldenChipCount))
                    .replace(VALUE_PLACEHOLDER, NCGamePlatform.get().getLobby().getCurrencySign() + goldenChipsValue);
        } else {
            rawMessage = MessageFormat.format(template, goldenChipCount,
                    NCGamePlatform.get().getLobby().getCurrencySign(), goldenChipsValue);
        }

        return rawMessage;
    }

    private void sendGoldenChipNotification(Map<Double, Integer> availableChips) {
        JSONObject request = new JSONObject();
        try {
            request.put("classifier", "GoldenChipNotification");
            JSONObject chips = new JSONObject();
            for (Map.Entry<Double, Integer> chip : availableChips.entrySet()) {
                // Keys are Double text such as "0.5" or "1.0", which getChipsMapFromJson parses
                // back with parseDouble.
                chips.put(chip.getKey().toString(), chip.getValue().intValue());
            }
            request.put(AVAILABLE_CHIPS, chips);

        } catch (Exception e) {
            throw new RuntimeException("Error while creating request GoldenChipNotification");
        }
        componentProvider.getMessenger().request(request.toString(), null);
    }

    private void sendGoldenChipNotificationV2(List<BonusDataGCB> updateData) {
        JSONObject request = new JSONObject();
        try {
            request.put("classifier", "GoldenChipNotificationV2");

            JSONArray bonusData = new JSONArray();
            for (BonusDataGCB dataGCB : updateData) {
                String gameId = gameConfig.getSettings().getGameCode();
                // Only bonuses listing the configured game code are sent. Each becomes a string
                // such as "0.5:4:" followed by the bonus id.
                if (dataGCB.getGameCodes().contains(gameId)) {
                    bonusData.put(String.format("%s:%s:%s",
                            dataGCB.getGoldenCoinsValue(),
                            dataGCB.getGoldenCoinsCounts(),
                            dataGCB.getBonusId()));
                }
            }

            request.put("bonusData", bonusData);
        } catch (Exception e) {
            throw new RuntimeException("Error while creating request GoldenChipNotificationV2");
        }

        componentProvider.getMessenger().request(request.toString(), null);
    }

    /**
     * Bonuses are grouped by chip value with their counts summed. For example, (0.5,3), (0.5,1)
     * and (1.0,2) give {0.5→4, 1.0→2}.
     */
    private Map<Double, Integer> getChipsMapFromBonusInfo(BalanceBreakdownInfo balanceBreakdownInfo) {
        Map<Double, Integer> availableChips = new HashMap<>();

        List<BonusDataGCB> goldenChipBonusListData =
                balanceBreakdownInfo.getGcbBonuses();

        for (int i = 0; i < goldenChipBonusListData.size(); i++) {
            BonusDataGCB dataGCB = goldenChipBonusListData.get(i);
            // The game id comes from the core helper here, while the V2 message filters by the
            // game code from the config settings.
            String gameId = componentProvider.getCoreManager().getCoreHelper().getGameId();
            if (dataGCB.getGameCodes().contains(gameId)) {
                int chipsCount = dataGCB.getGoldenCoinsCounts();
                if (availableChips.containsKey(dataGCB.getGoldenCoinsValue())) {
                    chipsCount += availableChips.get(dataGCB.getGoldenCoinsValue());
                }
                availableChips.put(dataGCB.getGoldenCoinsValue(), chipsCount);
            }
        }

        return availableChips;
    }

    private Map<Double, Integer> getChipsMapFromJson(JSONObject json) throws JSONException {
        Map<Double, Integer> chipsMap = new HashMap<>();
        // Without the key the map is empty, which updateUI treats as zero chips and so hides the
        // button.
        if (json.has(AVAILABLE_CHIPS)) {
            JSONObject chipsJSON = json.getJSONObject(AVAILABLE_CHIPS);
            Iterator iterator = chipsJSON.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // A key that is not numeric throws NumberFormatException, which the JSONException
                // catch in the caller does not handle.
                chipsMap.put(Double.parseDouble(key), chipsJSON.getInt(key));
            }
        }
        return chipsMap;
    }

    private void requestBonuses() {
        // The network manager's apiCall suspends until the answer: it runs on an IO thread here.
        Single.<BalanceBreakdownResponse>fromCallable(() -> kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> componentProvider.getNetworkManager().apiCall(BalanceBreakdownResponse.class, BalanceBreakdownErrorResponse.class,
                new NCNetworkManager.NetworkCall() {
                    @Override
                    public void doNetworkCall(NCNetworkManager networkManager) {
                        // The window id is read when the call actually runs on the IO thread.
                        String windowId = componentProvider.getCoreManager().getCoreHelper().getWindowId();
                        networkManager.getServiceImplementation(IGameService.class).getAllBonuses(windowId);
                    }
                }, continuation))
        ).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new Action1<BalanceBreakdownResponse>() {
            @Override
            public void call(BalanceBreakdownResponse balanceBreakdownResponse) {
                // The response is handled on the IO worker. A failure is only logged and leaves
                // the menu and lastGoldenChipsCount unchanged.
                processServerGoldenChipsUpdate(balanceBreakdownResponse.getData());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.INSTANCE.e(LOG_TAG, "Golden chips balance request failed", throwable);
            }
        });
    }

    /**
     * The runnable runs on the Android main thread through the subscribe scheduler. Both callbacks
     * are empty, so an exception thrown by the runnable is not reported.
     */
    private void runOnUiThread(final Runnable runnable) {
        Single.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                runnable.run();
                return null;
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
