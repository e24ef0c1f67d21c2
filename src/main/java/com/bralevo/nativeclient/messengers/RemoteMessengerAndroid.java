/*
 * Receives JSON requests from a running game and routes each one by its "classifier" string to a
 * private handler. A handler may answer the game at once by passing a JSON string to the
 * IMessageCallback, or post an event on the greenrobot EventBus or fire one on the LobbyContext
 * bus for other parts of the client to act on. Some handlers instead show a MessageBoxWidget
 * dialog and act when a button is pressed. The MessengerCallback and ExternalPagesController come
 * through setters after construction, and the handlers that use them call them without a null
 * check, so both must be set before those requests arrive. Menu-button state from
 * ISetUiElementsStateRequest is kept in fields between calls, and the logout-confirm flag is kept
 * in the GameModel.
 */
package com.bralevo.nativeclient.messengers;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.controllers.ExternalPagesController;
import com.bralevo.nativeclient.event.CloseGamePageButtonStateEvent;
import com.bralevo.nativeclient.event.GameAutoPlayStopEvent;
import com.bralevo.nativeclient.event.GameErrorNotificationEvent;
import com.bralevo.nativeclient.event.GameJackpotWonEvent;
import com.bralevo.nativeclient.event.MenuStateChangeEvent;
import com.bralevo.nativeclient.event.ServerTimeoutEvent;
import com.bralevo.nativeclient.event.UpdateBalanceEvent;
import com.bralevo.nativeclient.event.freespinbonus.FreeSpinsBonusActiveEvent;
import com.bralevo.nativeclient.event.freespinbonus.StartGameFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.freespinbonus.StopGameFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.game.ChangeMenuButtonVisibilityEvent;
import com.bralevo.nativeclient.event.game.GameBalanceUpdateEvent;
import com.bralevo.nativeclient.event.game.GameSceneChangedEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.GoldenChipsRequestedEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.GoldenChipsUpdatedGameEvent;
import com.bralevo.nativeclient.event.regulation.GameAutoPlayStartEvent;
import com.bralevo.nativeclient.event.regulation.GameBalanceChangeEvent;
import com.bralevo.nativeclient.event.regulation.GameBusyEvent;
import com.bralevo.nativeclient.event.regulation.GameLoggedInEvent;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.games.GameConfig;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.interfaces.IPlatformRequest;
import com.bralevo.nativeclient.model.game.SupportedOrientationRequest;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.regulations.Regulations;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.webkit.HtmlUtils;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handles requests from game and responds or notifies.
 */
public class RemoteMessengerAndroid<T> implements IRemoteMessenger<T> {

    private static final String TAG = RemoteMessengerAndroid.class.getSimpleName();

    /**
     * The Activity supplies resources, the UI thread for runOnUiThread, the window for display
     * metrics, and the host for every dialog shown here.
     */
    private final Activity context;
    /**
     * Used only by showMessage, so that the acknowledgement reaches the game on its GL thread and
     * not on the UI thread where the dialog button runs.
     */
    private final GLThreadExecutor glThreadExecutor;
    /**
     * Stays null until setExternalPagesController is called; only the deposit button of the
     * real-money insufficient-balance dialog uses it.
     */
    private ExternalPagesController externalPagesController;
    /**
     * Stays null until setMessangerCallback is called; scene, close, orientation, login and
     * activity-indicator requests are all delegated to it.
     */
    private MessengerCallback messengerCallback;
    /**
     * Created once and shared through getGameModel; a SetGameLogoutConfirmRequest sets its
     * logout-confirm flag to true, and nothing in this class clears it again.
     */
    private final GameModel gameModel = new GameModel();
    /**
     * Posted to the UI thread on IGameUnavailableRequest, because it shows a Toast and closes the
     * game, and both touch views.
     */
    private final Runnable canNotLoginToGameRunnable = new Runnable() {
        @Override
        public void run() {
            NCLog.d(TAG, "CanNotLoginToGameRunnable");
            messengerCallback.hideActivityIndicator();
            Toast.makeText(context, AndroidUtils.getResourceStringById(R.string.com_pt_can_not_login_to_game), Toast.LENGTH_LONG).show();
            messengerCallback.closeGame();
        }
    };
    /**
     * These three hold the last menu values the game sent. A null means that key has never
     * arrived, so a later request that carries only some keys still reports the earlier values of
     * the others.
     */
    private Boolean visible = null;
    private Boolean enabled = null;
    private Boolean btmpanel = null;
    private Runnable action;

    /**
     * Only the Activity and GL executor are given here; the two collaborators are added later
     * through the setters.
     */
    public RemoteMessengerAndroid(Activity context, GLThreadExecutor glThreadExecutor) {
        this.context = context;
        this.glThreadExecutor = glThreadExecutor;
    }

    public void setExternalPagesController(ExternalPagesController externalPagesController) {
        this.externalPagesController = externalPagesController;
    }

    public void setMessangerCallback(MessengerCallback messangerCallback) {
        this.messengerCallback = messangerCallback;
    }

    /**
     * The request is parsed as JSON and its "classifier" is checked against every branch in turn,
     * with no else between them, so any branch that matches runs. A JSONException from parsing or
     * from a handler stops the remaining checks, is printed, and the game gets no reply.
     */
    @Override
    public void sendRequest(String appId, T request, final IMessageCallback<T> callback) {
        NCLog.d(TAG, "Request to platform: " + request.toString() + " in thread: " + Thread.currentThread().getName());

        try {
            JSONObject object = (JSONObject) new JSONTokener(request.toString()).nextValue();
            // getString throws JSONException when "classifier" is missing, so a request without
            // one is dropped before any handler runs.
            String query = object.getString("classifier");

            // This reply gives the balance in currency units, not cents: a dynamic balance of
            // 12345 cents is sent as 123.45.
            if (query.equals("IBalanceRequest")) {
                NCLog.i("IBalanceRequest: " + String.valueOf(UserStateManager.getInstance().getState().getGameDynamicBalanceInCents() / 100d));
                callback.done((T) ("{\"classifier\":\"IBalanceResponse\", \"amount\":" + String.valueOf(UserStateManager.getInstance().getState().getGameDynamicBalanceInCents()/100d) + "}"));
            }

            if (query.equals("IInsufficientBalanceRequest")) {
                insufficientBalanceHandler(object);
            }

            if (query.equals("ISetMenuStateRequest")) {
                menuStateHandler(object);
            }

            if (query.equals("ISetBalanceRequest")) {
                setBalanceHandler(object);
            }

            if (query.equals("ISetSettingsHelpStateRequest")) {
                setSettingsHandler(object);
            }

            if (query.equals("ISetPlatformSupportedOrientationRequest")) {
                platformSupportedOrientationHandler(object);
            }

            if (query.equals("IGameBusyRequest")) {
                gameBusyHandler(object);
            }

            if (query.equals("IInfoMessageRequest")) {
                showMessage(object, callback);
            }

            if (query.equals("IEndCasinoSessionRequest")) {
                endCasinoSession(object);
            }

            if (query.equals("IWidgetBoundsRequest")) {
                stub(query);
            }

            if (query.equals("IDeviceOptsRequest")) {
                deviceOptionsRequest(object, callback);
            }

            if (query.equals("IFormatBalanceRequest")) {
                formatBalanceRequest(object, callback);
            }

            if (query.equals("IUserDataRequest")) {
                userDataRequest(object, callback);
            }

            if (query.equals("IGetRegulationsRequest")) {
                // The regulations string from LobbyConfig goes back to the game as it is, without
                // being wrapped in a classifier object.
                String response = LobbyConfig.getRegulationsString();
                callback.done((T) response);
            }

            if (query.equals("ILoadScreenRequest")) {
                stub(query);
            }

            if (query.equals("IPlatformEnabledRequest")) {
                stub(query);
            }

            // Unlike IBalanceRequest, this reply carries the raw cent value, so 12345 cents is
            // sent as 12345.
            if (query.equals("IGetBalanceRequest")) {
                getBalance(object, callback);
            }

            if (query.equals("OpenTutorialRequest")) {
                openTutorial(object, callback);
            }

            if (query.equals("ShowTutorialPageResponse")) {
                showTutorialPage(object, callback);
            }

            if (query.equals("UpdateTutorialPageRequest")) {
                System.out.print("UPDATE_TUTORIAL_PAGE_REQUEST");
            }

            if (query.equals("IGameLoggedInRequest")) {
                gameLoggedIn(object, callback);
            }

            if (query.equals("AddMenuButtonRequest")) {
                addMenuButton(object, callback);
            }

            // Closing the game touches views, so it is posted to the UI thread; sendRequest itself
            // may run on another thread, which is why the first log line records the thread name.
            if (query.equals("GoToPageRequest")) {
                NCLog.i("GO TO PAGE REQUEST");

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messengerCallback.closeGame();
                    }
                });
            }

            // This classifier comes from the IPlatformRequest constant and not from a string
            // literal.
            if (query.equals(IPlatformRequest.TIMEOUT_NOTIFICATION)) {
                processServerTimeout();
            }

            if (query.equals("ISetUiElementsStateRequest")) {
                menuAfterPaytableHandler(object);
            }

            if (query.equals("ISetActiveSceneRequest")) {
                setCurrentScene(object);
            }

            // Only ever sets the flag to true; whatever owns the GameModel reads it later.
            if (query.equals("SetGameLogoutConfirmRequest")) {
                gameModel.setGameLogoutConfirmRequired(true);
            }

            if (query.equals("IGameUnavailableRequest")) {
                context.runOnUiThread(canNotLoginToGameRunnable);
            }

            if (query.equals("GameErrorNotification")) {
                sendGameErrorNotification(object);
            }
            // The branches from here on compare with equalsIgnoreCase, so a classifier in any
            // letter case matches them, while the ones above need an exact match.
            if(query.equalsIgnoreCase("ChangeBalanceRequest"))
            {
                handleBalanceChangeRequest(object, callback );
            }

            if(query.equalsIgnoreCase("GameStartFSBRequest")){
                handleGameStartFSBRequest(object, callback);
            }
            if(query.equalsIgnoreCase("GameStopFSBRequest")){
                handleGameStopFSBRequest(object, callback);
            }

            if(query.equalsIgnoreCase("AutoPlayStartRequest")){
                handleAutoplayStart(object, callback);
            }

            if(query.equalsIgnoreCase("AutoPlayStoppedNotification")){
                handleAutoplayStop(object, callback);
            }
            if(query.equalsIgnoreCase("JackpotWonNotification")){
                handleJackpotWon(object, callback);
            }

            if(query.equalsIgnoreCase("GoldenChipRequest")){
                handleGoldenChipsRequest(object, callback);
            }

            if(query.equalsIgnoreCase("GoldenChipNotification")){
                handleGoldenChipsNotification(object, callback);
            }
            if(query.equalsIgnoreCase("ISetPlatformSupportedOrientationRequest")){
                handleOrientationRequest(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the game's supported orientations to one value. "Both" is checked first, so it wins
     * even when portrait is also set, and anything else falls back to sensor landscape. The value
     * is stored in the game settings before the host is asked to apply it.
     */
    private void handleOrientationRequest(JSONObject object) {
        SupportedOrientationRequest request = SupportedOrientationRequest.fromJsonObject(object);
        int orientation;
        // ActivityInfo screen orientation values: 2 user, 7 sensor portrait, 6 sensor landscape
        if(request.isBoth()){
            orientation = 2;
        }else if(request.isPortrait()){
            orientation = 7;
        }else{
            orientation = 6;
        }
        GameConfig.getInstance().getSettings().setSupportedOrientation(orientation);
        messengerCallback.setRequestedOrientation(orientation);
    }

    /**
     * The whole JSON object is passed on in the event, so listeners read the chip data themselves.
     */
    private void handleGoldenChipsNotification(JSONObject object, IMessageCallback<T> callback) {
        EventBus.getDefault().post(new GoldenChipsUpdatedGameEvent(object));
    }

    private void handleGoldenChipsRequest(JSONObject object, IMessageCallback<T> callback) {
        EventBus.getDefault().post(new GoldenChipsRequestedEvent());
    }

    private void handleJackpotWon(JSONObject object, IMessageCallback<T> callback) {
        EventBus.getDefault().post( new GameJackpotWonEvent());
    }

    private void handleAutoplayStop(JSONObject object, IMessageCallback<T> callback) {
        EventBus.getDefault().post(new GameAutoPlayStopEvent());
    }

    /**
     * When the regulation asks for an autoplay dialog, no reply is sent here. The callback travels
     * inside the event so that whoever shows the dialog can answer the game later. optLong gives 0
     * when "totalBetPerSpinCents" is missing.
     */
    private void handleAutoplayStart(JSONObject object, IMessageCallback<T> callback) {
        if (Regulations.getRegulation().getRecord().isAutoplayDialogEnabled()) {
            final long totalBetPerSpinCents = object.optLong("totalBetPerSpinCents");
            EventBus.getDefault().post(new GameAutoPlayStartEvent<T>(totalBetPerSpinCents, callback));
        }else{
            // immediately send response - player is allowed to start autoplay
            callback.done((T)String.format("{\"classifier\":\"%s\", \"allow\":%s}", "AutoPlayStartResponse", true));
        }
    }

    /**
     * The free-spins request is passed on as its serialized JSON text, not as the parsed object;
     * the stop handler below does the same.
     */
    private void handleGameStartFSBRequest(JSONObject object, IMessageCallback<T> callback) {
        EventBus.getDefault().post(new StartGameFreeSpinsBonusEvent(object.toString()));
    }

    private void handleGameStopFSBRequest(JSONObject object, IMessageCallback<T> callback) {
        EventBus.getDefault().post(new StopGameFreeSpinsBonusEvent(object.toString()));
    }

    /** Posts a GameBalanceChangeEvent and replies that the player can bet. */
    private void handleBalanceChangeRequest(JSONObject object, IMessageCallback<T> callback) {
        // When "balanceChangeInCents" is absent, no event is posted and the game gets no answer at
        // all.
        if (object.has("balanceChangeInCents")) {
            boolean playerCanBet = true;
            // The default only applies when the key is present but not a number:
            // {"balanceChangeInCents":"x"} posts a change of 0.
            long balanceChange = object.optLong("balanceChangeInCents", 0);
            EventBus.getDefault().post(new GameBalanceChangeEvent(balanceChange));
            // immediately send response - player can bet
            if (callback != null) {
                callback.done((T) ("{\"playerCanBet\":"+playerCanBet+"}"));
            }
        }
    }

    /**
     * "isFatal" must be a boolean. A JSONException is caught here, so a bad value prints a stack
     * trace instead of ending sendRequest.
     */
    private void sendGameErrorNotification(JSONObject object) {
        try {
            Boolean b = object.getBoolean("isFatal");
            LobbyContext.getEventBus().fireEvent(new GameErrorNotificationEvent(b));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public GameModel getGameModel() {
        return gameModel;
    }

    /**
     * The scene name reaches the host callback first and the EventBus listeners second. If
     * "sceneName" is missing, neither is called.
     */
    private void setCurrentScene(JSONObject object) {
        try {
            messengerCallback.setCurrentScene(object.getString("sceneName"));
            EventBus.getDefault().post(new GameSceneChangedEvent(object.getString("sceneName")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processServerTimeout() {
        LobbyContext.getEventBus().fireEvent(new ServerTimeoutEvent());
    }

    /**
     * A missing or non-boolean "loggedIn" is caught here and no GameLoggedInEvent is posted.
     */
    private void gameLoggedIn(JSONObject object, IMessageCallback<T> callback) {
        try {
            final boolean loggedIn = object.getBoolean("loggedIn");
            EventBus.getDefault().post(new GameLoggedInEvent(loggedIn));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void insufficientBalanceHandler(JSONObject object) throws JSONException {
        // The bet value is not used, but getLong throws JSONException when "bet" is missing or not
        // a number, so no dialog appears for such a request.
        object.getLong("bet");

        final Resources resources = context.getResources();
        // Fun-money players are offered a login. Choosing No resets both the stored fun balance
        // and the in-game balance to the same fixed amount, so the game can keep playing.
        if (!UserStateManager.isRealMoneyMode()) {
            MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(resources.getString(R.string.com_pt_insufficient_title));
            builder.setPositiveButtonTitle(resources.getString(R.string.com_pt_yes_button_title));
            builder.setNegativeButtonTitle(resources.getString(R.string.com_pt_no_button_title));
            builder.setPositiveRunnable(new Runnable() {
                @Override
                public void run() {
                    messengerCallback.showLogin();
                }
            });
            builder.setNegativeRunnable(new Runnable() {
                @Override
                public void run() {
                    UserStateManager.getInstance().setGameFunBalance(100000l);
                    CoreManager.getGameEvents().setGameBalance(100000l);
                }
            });
            builder.build().show(context);
        } else {
            // In real-money mode, the cashier_present resource decides the dialog: with a cashier,
            // Yes opens the deposit page in the external pages controller; without one, only an OK
            // notice is shown.
            boolean cashierPresent = resources.getBoolean(R.bool.cashier_present);

            if (cashierPresent) {
                MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(resources.getString(R.string.com_pt_insufficient_realmode_title));
                builder.setPositiveButtonTitle(resources.getString(R.string.com_pt_yes_button_title));
                builder.setNegativeButtonTitle(resources.getString(R.string.com_pt_no_button_title));
                builder.setPositiveRunnable(new Runnable() {
                    @Override
                    public void run() {
                        externalPagesController.loadPage(resources.getString(R.string.deposit_url), false);
                    }
                });
                builder.build().show(context);
            } else {
                MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(resources.getString(R.string.com_pt_insufficient_realmode_title_no_cashier));
                builder.setPositiveButtonTitle(resources.getString(R.string.com_pt_ok_title));
                builder.build().show(context);
            }
        }


    }

    /**
     * Any keys that are present update the stored fields, and "closeGamePageButtonVisibility" is
     * posted on its own. A MenuStateChangeEvent is always fired with all three stored values,
     * which can still be null. It fires on the calling thread, unlike menuStateHandler.
     */
    private void menuAfterPaytableHandler(JSONObject object) throws JSONException {

        if (object.has("menuButtonVisibility")) {
            this.visible = object.getBoolean("menuButtonVisibility");
        }

        if (object.has("enableMenuButton")) {
            this.enabled = object.getBoolean("enableMenuButton");
        }

        if (object.has("bottomPanelVisibility")) {
            this.btmpanel = object.getBoolean("bottomPanelVisibility");
        }

        if (object.has("closeGamePageButtonVisibility")) {
            boolean isVisible = object.getBoolean("closeGamePageButtonVisibility");
            EventBus.getDefault().post(new CloseGamePageButtonStateEvent(isVisible));
        }
        LobbyContext.getEventBus().fireEvent(new MenuStateChangeEvent(this.visible, this.enabled, this.btmpanel));
    }

    /**
     * "visible" and "enabled" are required and throw if missing, while "btmpanel" defaults to
     * true. The event is fired on the UI thread.
     */
    private void menuStateHandler(JSONObject object) throws JSONException {
        boolean visible = object.getBoolean("visible");
        boolean enabled = object.getBoolean("enabled");
        final boolean btmpanel;

        if (object.has("btmpanel")) {
            btmpanel = object.getBoolean("btmpanel");
        } else {
            btmpanel = true;
        }

        // The final copies let the anonymous Runnable capture the values.
        final boolean finalVisible = visible;
        final boolean finalEnabled = enabled;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LobbyContext.getEventBus().fireEvent(new MenuStateChangeEvent(finalVisible, finalEnabled, btmpanel));
            }
        });
    }

    /**
     * "amount" is required. It is written to the stored user state only when no user is logged in,
     * but the GameBalanceUpdateEvent is posted either way.
     */
    private void setBalanceHandler(JSONObject object) throws JSONException {
        long amount = object.getLong("amount");
        NCLog.i("setBalanceHandler:" + amount + " busy: " + LobbyConfig.isBusy());

        if (!UserStateManager.isLoggedIn()) {
            UserStateManager.getInstance().getState().setGameBalance(amount);
        }

        EventBus.getDefault().post(new GameBalanceUpdateEvent(amount));
    }

    /**
     * Each flag starts at a default (settings false, help true, fsbActive false, paytable true)
     * and is replaced only if its key is present. The free-spins event is posted even when
     * "fsbActive" is absent, then three visibility events follow in the order paytable, help,
     * settings.
     */
    private void setSettingsHandler(JSONObject object) throws JSONException {
        boolean settings = false;
        boolean help = true;
        boolean fsbActive = false;
        boolean paytable = true;

        if(object.has("fsbActive"))
        {
            fsbActive = object.getBoolean("fsbActive");
        }
        EventBus.getDefault().post(new FreeSpinsBonusActiveEvent(fsbActive));

        if (object.has("help")) {
            help = object.getBoolean("help");
        }

        if (object.has("settings")) {
            settings = object.getBoolean("settings");
        }
        if(object.has("paytable"))
        {
            paytable = object.getBoolean("paytable");
        }else{
            // Without an explicit "paytable" key, two game codes get the paytable button hidden,
            // and every other game keeps it visible.
            String gameCode = GameConfig.getInstance().getSettings().getGameCode();
            if("longlong".equals(gameCode)
                    || "chao".equals(gameCode)) {
                paytable = false;
            }
        }
        EventBus.getDefault().post(new ChangeMenuButtonVisibilityEvent(Action.PAYTABLE, paytable));
        EventBus.getDefault().post(new ChangeMenuButtonVisibilityEvent(Action.HELP, help));
        EventBus.getDefault().post(new ChangeMenuButtonVisibilityEvent(Action.SETTINGS, settings));
    }

    /**
     * The busy flag is stored in LobbyConfig before the event is posted, so listeners that read
     * LobbyConfig.isBusy() see the new value. When the game reports it is no longer busy, a
     * balance refresh is also requested.
     */
    private void gameBusyHandler(JSONObject object) throws JSONException {
        boolean isBusy = object.getBoolean("isBusy");
        NCLog.i("IBusyRequest:" + isBusy);
        LobbyConfig.setBusy(isBusy);
        EventBus.getDefault().post(new GameBusyEvent(isBusy));
        if (!isBusy) {

            LobbyContext.getEventBus().fireEvent(new UpdateBalanceEvent());
        }
    }

    private void platformSupportedOrientationHandler(JSONObject object) throws JSONException {
        object.getBoolean("portrait");
        object.getBoolean("landscape");
    }

    /**
     * HTML tags are removed before the text is shown. The game is answered only after the player
     * presses OK, so a dialog that is never confirmed never sends a reply.
     */
    private void showMessage(JSONObject object, final IMessageCallback<T> callback) throws JSONException {
        String message = object.getString("message");
        message = HtmlUtils.filterHtmlTags(message);

        MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(message);
        builder.setPositiveButtonTitle(context.getResources().getString(R.string.com_pt_ok_title));
        builder.setPositiveRunnable(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // acknowledge the message to the game on the GL thread
                glThreadExecutor.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is checked for null here, unlike in most other handlers
                        // that reply.
                        if (callback != null) {
                            final String response = "{\"classifier\":\"IInfoMessageResponse\", \"status\":true}";
                            NCLog.i("InfoMessageRequest response: " + response);
                            callback.done((T) response);
                        }
                    }
                });
            }
        });
        builder.build().show(context);
    }

    private void endCasinoSession(JSONObject object) throws JSONException {
        object.getString("message");
    }

    /**
     * The mode is "online" in real-money mode and "offline" otherwise, and the user name comes
     * from the current state's token.
     */
    private void userDataRequest(JSONObject object, IMessageCallback<T> callback) throws JSONException {
        String gameMode = UserStateManager.isRealMoneyMode() ? "online" : "offline";
        String language = LobbyConfig.getLanguage();
        String userName = UserStateManager.getInstance().getState().getToken().getUserName();


        String str = "{\"classifier\":\"IUserDataResponse\", \"userName\":\"" + userName + "\", \"mode\":\"" + gameMode + "\", \"language\": \"" + language + "\"}";
        callback.done((T) str);
    }

    /**
     * "amount" is read as a double and formatted by LobbyConfig.formatMoney, and that formatted
     * string is what the reply carries.
     */
    private void formatBalanceRequest(JSONObject object, IMessageCallback<T> callback) throws JSONException {
        double balance = object.getDouble("amount");
        String formattedBalance = LobbyConfig.formatMoney(balance);
        String str = "{\"classifier\":\"IFormatBalanceRequest\", \"userName\":\"" + formattedBalance + "\"}";
        callback.done((T) str);
    }

    /**
     * Width and height come from the default display's metrics in pixels for the current window.
     * The OS string joins "Android " with the SDK level, so level 28 gives "Android 28".
     */
    private void deviceOptionsRequest(JSONObject object, IMessageCallback<T> callback) throws JSONException {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String orientation = "landscape";
        String deviceName = Build.MODEL;
        String OS = "Android " + Build.VERSION.SDK_INT;


        String str = "{\"classifier\":\"IDeviceOptsResponse\", \"width\":" + width + ", \"height\":" + height + ", \"deviceName\": \"" + deviceName + "\", \"orientation\": \"" + orientation + "\", \"deviceOS\": \"" + OS + "\"}";
        callback.done((T) str);
    }

    private void getBalance(JSONObject object, IMessageCallback<T> callback) throws JSONException {
        String str = "{\"classifier\":\"IGetBalanceResponse\", " + "\"amount\":" + UserStateManager.getInstance().getState().getGameDynamicBalanceInCents() + "}";
        callback.done((T) str);

    }

    private void openTutorial(JSONObject object, IMessageCallback<T> callback) {
    }

    private void showTutorialPage(JSONObject object, IMessageCallback<T> callback) {
    }

    /**
     * The requested button id is sent back at once with the status "pressed".
     */
    private void addMenuButton(JSONObject object, IMessageCallback<T> callback) throws JSONException {
        String id = object.getString("id");
        callback.done((T) ("{\"classifier\":\"AddMenuButtonResponse\", " + "\"id\": \"" + id + "\"," + "\"status\": \"pressed\"}"));
    }

    /**
     * Classifiers that have no handler come here and are only logged as errors, and the game gets
     * no reply.
     */
    private void stub(String classifier) {
        NCLog.e(getClass().getSimpleName(), "No listeners for classifier: " + classifier);
    }

    /**
     * Implemented by the host of the game view. This class calls it for scene changes, closing the
     * game, setting orientation, showing login and hiding the activity indicator.
     */
    public interface MessengerCallback {
        void setCurrentScene(String sceneName);

        void closeGame();

        void setMenuButtonVisibility(String menuItem, boolean setVisible);

        void setRequestedOrientation(int orientation);

        void showLogin();

        void hideActivityIndicator();

        void showCloseDialog();
    }

}
