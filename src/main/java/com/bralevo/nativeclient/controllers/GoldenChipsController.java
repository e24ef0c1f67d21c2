/*
 * Keeps golden-chip bonuses for the current game in step between the server, the game and the
 * right-menu GOLDEN_CHIPS button. A bus event asks for bonuses, and the request is held in
 * chipsRequested until a scene change marks the game loaded. requestBonuses calls getAllBonuses
 * for the current window off the UI thread. The server's BalanceBreakdownResponse is reduced to a
 * map from chip value to chip count for the current game id, sent to the game as a
 * GoldenChipNotification and shown in the menu. A GoldenChipBalanceNotification triggers a new
 * request, while counts the game reports back only refresh the menu.
 */
package com.bralevo.nativeclient.controllers;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.response.BalanceBreakdownInfo;
import com.bralevo.casino.common.types.game.response.BonusDataGCB;
import com.bralevo.casino.gateway.game.messages.BalanceBreakdownResponse;
import com.bralevo.casino.gateway.game.messages.GoldenChipBalanceNotification;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.nativeclient.event.game.GameSceneChangedEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.GoldenChipsRequestedEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.GoldenChipsUpdatedGameEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.ShowGoldenChipInfoPageEvent;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.rightmenu.RightMenuView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.ngm.messenger.api.IMessenger;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldenChipsController {

  private static final String LOG_TAG = GoldenChipsController.class.getSimpleName();

  private static final RightMenuItem GOLDEN_CHIPS_BUTTON = RightMenuItem.GOLDEN_CHIPS;

  private RightMenuView rightMenu;
  private IMessenger<String> messenger;

  /**
   * Holds a bonus request made before the game was loaded until the next "game" scene change.
   */
  boolean chipsRequested = false;
  /**
   * Set by any scene change and never cleared here.
   */
  boolean gameLoaded = false;

  /**
   * Starts at Integer.MAX_VALUE so the first update never counts as an increase; the first server
   * update notifies through isFirstLaunch instead.
   */
  int lastGoldenChipsCount = Integer.MAX_VALUE;
  /**
   * True until the first server update is processed; only that update forces a notification.
   */
  boolean isFirstLaunch = true;
  private boolean networkHandlerRegistered = false;
  /**
   * Gates the network handlers, which stay registered after unsubscribe; volatile so their reads
   * see the latest value whichever thread runs them.
   */
  private volatile boolean subscribed = false;

  public GoldenChipsController(RightMenuView rightMenu, IMessenger<String> messenger) {
    this.rightMenu = rightMenu;
    this.messenger = messenger;
  }

  /**
   * The bus is always registered; network handlers only when com_pt_show_golden_chips is set. They
   * are registered once and ignore events while unsubscribed.
   */
  public void subscribe() {
    subscribed = true;
    EventBus.getDefault().register(this);
    if (NativeClient.app().getResources().getBoolean(R.bool.com_pt_show_golden_chips)) {
      subscribeToNetworkEvents();
    }
    NCLog.i(LOG_TAG, "subscribe");
  }

  public void unsubscribe() {
    subscribed = false;
    EventBus.getDefault().unregister(this);
    NCLog.i(LOG_TAG, "unsubscribe");
  }

  private void subscribeToNetworkEvents() {
    // Handlers are registered at most once per controller, even across repeated subscribe calls.
    if (networkHandlerRegistered) {
      return;
    }
    networkHandlerRegistered = true;
    Network.getNetworkManager().registerEventHandler(new IEventHandler<BalanceBreakdownResponse>() {
      @Override
      public void onEvent(BalanceBreakdownResponse responseMessage) {
        if (!subscribed) {
          return;
        }
        NCLog.d(LOG_TAG, responseMessage.toString());
        processServerGoldenChipsUpdate(responseMessage.getData());
      }
    }, BalanceBreakdownResponse.class);

    Network.getNetworkManager().registerEventHandler(new IEventHandler<GoldenChipBalanceNotification>() {

      @Override
      public void onEvent(GoldenChipBalanceNotification responseMessage) {
        if (!subscribed) {
          return;
        }
        NCLog.d(LOG_TAG, responseMessage.toString());
        requestBonuses();
      }
    }, GoldenChipBalanceNotification.class);
  }

  private void processServerGoldenChipsUpdate(BalanceBreakdownInfo info) {
    Map<Double, Integer> chipsMap = getChipsMapFromBonusInfo(info);
    sendValuesToGame(chipsMap);
    // The game is sent the values before the menu refresh is posted; only the first server update
    // passes true.
    updateUI(chipsMap, isFirstLaunch);
    isFirstLaunch = false;
  }

  private void updateUI(final Map<Double, Integer> chipsMap, final boolean showNotification) {
    Runnable action = new Runnable() {
      @Override
      public void run() {
        // Totals across chip values, e.g. {0.5:5, 1.0:1} gives 6 chips worth 3.5.
        double goldenChipsValue = 0;
        int goldenChipsCount = 0;
        for (Map.Entry<Double, Integer> entry : chipsMap.entrySet()) {
          goldenChipsCount += entry.getValue();
          goldenChipsValue += entry.getValue() * entry.getKey();
        }
        if (goldenChipsCount > 0) {
          // Notifies when forced or when the count grows, e.g. 2 then 4 notifies, while 4 then 3
          // only updates the indicator. After a zero update lastGoldenChipsCount is 0, so any
          // later positive count notifies.
          if (showNotification || goldenChipsCount > lastGoldenChipsCount) {
            rightMenu.showNotification(GOLDEN_CHIPS_BUTTON, getNotificationMessage(goldenChipsCount, goldenChipsValue));
          }
          rightMenu.updateIndicatorForButton(GOLDEN_CHIPS_BUTTON, goldenChipsCount);
          rightMenu.setButtonVisibility(GOLDEN_CHIPS_BUTTON, true);
        } else {
          rightMenu.setButtonVisibility(GOLDEN_CHIPS_BUTTON, false);
        }
        // Saved after every run, including zero counts that hide the button.
        lastGoldenChipsCount = goldenChipsCount;
      }
    };
    AndroidUtils.postInUiThread(action);
  }

  private String getNotificationMessage(int goldenChipsCount, double goldenChipsValue) {
    String rawMessage = AndroidUtils.getResourceStringById(R.string.com_pt_golden_chips_notification);
    // The format string receives the count, the currency sign and the total value as arguments 0,
    // 1 and 2.
    String message = MessageFormat.format(rawMessage, goldenChipsCount,
            UserStateManager.getInstance().getState().getCurrencySign(), goldenChipsValue);
    return message;
  }

  private static final String AVAILABLE_CHIPS = "availableChips";

  private void sendValuesToGame(Map<Double, Integer> chipsMap) {
    JSONObject request = new JSONObject();
    try {
      request.put("classifier", "GoldenChipNotification");
      JSONObject valuesMap = new JSONObject();
      for (Map.Entry<Double, Integer> entry : chipsMap.entrySet()) {
        // Keys are the Double.toString of each chip value, e.g. "0.5", which getChipsMapFromJson
        // parses back with parseDouble.
        valuesMap.put(entry.getKey().toString(), entry.getValue());
      }
      request.put(AVAILABLE_CHIPS, valuesMap);
    } catch (Exception e) {
      // Any failure while building the JSON surfaces as a RuntimeException, and no request is
      // sent.
      throw new RuntimeException("Error while creating request GoldenChipNotification");
    }
    messenger.request(request.toString(), null);
  }

  private Map<Double, Integer> getChipsMapFromBonusInfo(BalanceBreakdownInfo info) {
    Map<Double, Integer> chipsMap = new HashMap<Double, Integer>();
    List<BonusDataGCB> goldenChipBonusListData = info.getGcbBonuses();
    for (int i = 0; i < goldenChipBonusListData.size(); i++) {
      BonusDataGCB bonus = goldenChipBonusListData.get(i);
      String gameId = CoreManager.getCoreHelper().getGameId();
      // Bonuses whose game codes do not include the current game id are skipped, and counts for
      // the same chip value add up, e.g. two 0.5 bonuses with 2 and 3 chips give 0.5 -> 5. An
      // empty bonus list yields an empty map.
      if (bonus.getGameCodes().contains(gameId)) {
        int value = bonus.getGoldenCoinsCounts();
        if (chipsMap.containsKey(bonus.getGoldenCoinsValue())) {
          value += chipsMap.get(bonus.getGoldenCoinsValue());
        }
        chipsMap.put(bonus.getGoldenCoinsValue(), value);
      }
    }
    return chipsMap;
  }

  private Map<Double, Integer> getChipsMapFromJson(JSONObject jsonObject) throws JSONException {
    Map<Double, Integer> chipsMap = new HashMap<Double, Integer>();
    // Without an availableChips object the map is empty, which hides the button.
    if (jsonObject.has(AVAILABLE_CHIPS)) {
      JSONObject availableChips = jsonObject.getJSONObject(AVAILABLE_CHIPS);
      Iterator it = availableChips.keys();
      while (it.hasNext()) {
        String key = (String) it.next();
        chipsMap.put(Double.parseDouble(key), availableChips.getInt(key));
      }
    }
    return chipsMap;
  }

  public void onEvent(GoldenChipsRequestedEvent event) {
    NCLog.d(LOG_TAG, event.getClass().getSimpleName());
    chipsRequested = true;
    // Before any scene change, the request waits in chipsRequested.
    if (gameLoaded) {
      requestBonuses();
      chipsRequested = false;
    }
  }

  private void requestBonuses() {
    // The network call runs on a separate thread, and its answer arrives later as a
    // BalanceBreakdownResponse.
    AndroidUtils.postInSeparateThread(new Runnable() {
      @Override
      public void run() {
        Network.getNetworkManager().getServiceImplementation(IGameService.class).getAllBonuses(CoreManager.getCoreHelper().getWindowId());
      }
    });
  }

  public void onEvent(GoldenChipsUpdatedGameEvent event) {
    NCLog.d(LOG_TAG, event.getClass().getSimpleName());
    try {
      // Game-reported counts refresh the menu without a forced notification and are not sent back
      // to the game.
      updateUI(getChipsMapFromJson(event.getJson()), false);
    } catch (JSONException e) {
      // Unparseable JSON from the game ends in a RuntimeException carrying the raw text.
      throw new RuntimeException("Can not parse JSON from Game: " + event.getJson());
    }
  }

  public void onEvent(ShowGoldenChipInfoPageEvent event) {
    String messageToGame = "{\"classifier\":\"GoldenChipInfoPageNotification\"}";
    messenger.request(messageToGame, null);
    NCLog.d(LOG_TAG, messageToGame);
  }

  public void onEvent(GameSceneChangedEvent event) {
    // Any scene change marks the game loaded, but a held request is sent only on the "game" scene.
    gameLoaded = true;
    if (event.getGameScene().equals("game") && chipsRequested) {
      requestBonuses();
      chipsRequested = false;
    }
  }

}
