/*
 * Turns menu button actions into EventBus events and handles those events by opening pages,
 * starting login, showing dialogs or delegating to a host callback. A caller passes an action
 * string to the static fireEventForAction, which posts a new event object. A registered instance
 * receives it in the matching onEvent overload and routes it to externalPagesController, the
 * activity, the game core or MenuButtonsListenerCallback. Instances receive nothing until register
 * is called. Logout posts a LogOutEvent carrying a confirmation runnable, and this class runs that
 * runnable itself when the bus reports no subscriber for it.
 */
package com.bralevo.nativeclient.overlay.view.menu.event;

import android.app.Activity;
import android.content.Intent;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.LobbyActivity;
import com.bralevo.nativeclient.activities.LoginActivity;
import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.controllers.ExternalPagesController;
import com.bralevo.nativeclient.event.advisor.LogOutEvent;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;
import com.bralevo.ngm.messenger.api.IMessenger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.NoSubscriberEvent;

import java.util.HashMap;
import java.util.Map;

public class MenuButtonsListener {

    // if new custom button added the Action and according Event should be added here
    private static final Map<String, Class> eventMap = new HashMap<String, Class>() {
        {
            put(Action.UPDATE_APP.toString(), DownloadAppEvent.class);
            put(Action.DOWNLOAD_APP.toString(), DownloadAppEvent.class);
            put(Action.LOGIN.toString(), OpenLoginEvent.class);
            put(Action.LOGOUT.toString(), ShowLogoutEvent.class);
            put(Action.SWITCHTOREAL.toString(), OpenLoginEvent.class);
            put(Action.LOBBY.toString(), ReturnToLobbyEvent.class);
            put(Action.PAYTABLE.toString(), OpenPaytableEvent.class);
            put(Action.HELP.toString(), OpenHelpEvent.class);
            put(Action.SETTINGS.toString(), OpenSettingsEvent.class);
            put(Action.STATISTIC.toString(), OpenStatisticsEvent.class);
            put(Action.SWITCH_BALANCE_VISIBILITY.toString(), SwitchBalanceVisibilityEvent.class);
            put(Action.SHOW_FORGOT_PASS.toString(), ShowForgotPasswordEvent.class);
            put(Action.PANIC.toString(), SendPanicEvent.class);
            put(Action.CHECK_FOR_UPDATE.toString(), CheckForUpdateEvent.class);
            put(Action.DEPOSIT.toString(), OpenDepositEvent.class);

        }
    };

    private final MenuButtonsListenerCallback callback;
    private final Activity context;
    private final ExternalPagesController externalPagesController;
    /**
     * Null when the three-argument constructor is used, which makes statistic, settings,
     * openPaytable and openHelp do nothing.
     */
    private final IMessenger<String> messenger;

    public MenuButtonsListener(Activity activity, ExternalPagesController externalPagesController, MenuButtonsListenerCallback callback) {
        this(activity, externalPagesController, callback, null);
    }

    public MenuButtonsListener(Activity activity, ExternalPagesController externalPagesController, MenuButtonsListenerCallback callback, IMessenger<String> messenger) {
        this.callback = callback;
        this.messenger = messenger;
        this.context = activity;
        this.externalPagesController = externalPagesController;
    }

    /**
     * Scans every key instead of calling get because matching ignores letter case, so an action
     * that differs from a key only in case still matches. At most one event is posted. An action
     * with no matching key posts and logs nothing, and a reflection failure is logged with nothing
     * posted.
     */
    public static void fireEventForAction(String action) {
        for (String actionTag : eventMap.keySet()) {
            if (actionTag.equalsIgnoreCase(action)) {
                Class eventClass = eventMap.get(actionTag);
                try {
                    EventBus.getDefault().post(eventClass.newInstance());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    NCLog.e("Can not instantiate event class: " + eventClass.getSimpleName());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    NCLog.e("Can not access constructor for class: " + eventClass.getSimpleName());
                }
                break;
            }
        }
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * When openInBrowser is set, the zoom flag is ignored, since the browser path takes only the
     * URL.
     */
    public void onEvent(OpenUrlEvent event) {
        if (event.isOpenInBrowser())
            openExternalPageInBrowser(event.getUrl());
        else
            openExternal(event.getUrl(), event.isZoomSupported());
    }

    public void onEvent(DownloadAppEvent event) {
        showUpdateDialog();
    }

    public void onEvent(CheckForUpdateEvent event) {
        callback.checkForUpdate();
    }

    /**
     * Logged-in users get the deposit page from the string resource. Others go through login with
     * a request code different from the one OpenLoginEvent uses.
     */
    public void onEvent(OpenDepositEvent event) {
        if (UserStateManager.isLoggedIn()) {
            externalPagesController.loadPage(context.getString(R.string.deposit_url), true);
        } else {
            login(103);
        }
    }

    public void onEvent(OpenHelpEvent event) {
        openHelp();
    }

    public void onEvent(OpenPaytableEvent event) {
        openPaytable();
    }

    public void onEvent(OpenLoginEvent event) {
        login(102);
    }

    /**
     * Leaves through the activity's normal back handling rather than starting the lobby directly.
     */
    public void onEvent(ReturnToLobbyEvent event) {
        context.onBackPressed();
    }

    public void onEvent(ShowForgotPasswordEvent event) {
        callback.showForgotPassword();
    }

    public void onEvent(ShowLogoutEvent event) {
        logout();
    }

    public void onEvent(OpenSettingsEvent event) {
        settings();
    }

    public void onEvent(OpenStatisticsEvent event) {
        statistic();
    }

    public void onEvent(SwitchBalanceVisibilityEvent event) {
        callback.switchBalanceVisibility();
    }

    public void onEvent(SendPanicEvent event) {
        panic();
    }

    /**
     * EventBus posts a NoSubscriberEvent when an event reaches no subscriber. For an unhandled
     * LogOutEvent, this runs its close runnable on the main thread, so the logout prompt still
     * appears. Other unhandled events are ignored.
     */
    public void onEventMainThread(NoSubscriberEvent event) {
        if (event.originalEvent instanceof LogOutEvent) {
            final LogOutEvent original = (LogOutEvent) event.originalEvent;
            Runnable closeRunnable = original.getCloseRunnable();
            if (closeRunnable != null) {
                closeRunnable.run();
            }
        }
    }

    private void showUpdateDialog() {
        callback.showAppUpdateDialog();
    }

    protected void openExternalPageInBrowser(String url) {
        externalPagesController.loadPageInBrowser(url);
    }

    protected void openExternal(String url, boolean isZoomSupported) {
        externalPagesController.loadPage(url, true, isZoomSupported);
    }

    /**
     * Default implementation. Can be overridden in subclasses if necessary
     */
    protected void statistic() {
        // Sends a fixed JSON request through the messenger with no response handler.
        if (messenger != null)
            messenger.request("{\"classifier\":\"MenuButtonActionRequest\", \"id\":\"statistic\", \"status\":\"pressed\"}", null);
    }

    /**
     * Default implementation. Can be overridden in subclasses if necessary
     */
    protected void settings() {
        // Same pattern as statistic, with a different fixed request.
        if (messenger != null)
            messenger.request("{\"classifier\":\"IShowSettingsRequest\"}", null);
    }

    /**
     * Default implementation. Can be overridden in subclasses if necessary
     */
    protected void openPaytable() {
        // The messenger only gates this step and is not called. The game web view is registered
        // with the core helper before the paytable is requested from game events.
        if (messenger != null) {
            CoreManager.getCoreHelper().registerWebView(R.id.gamewebview);
            CoreManager.getGameEvents().showPaytable();
        }
    }

    /**
     * Default implementation. Can be overridden in subclasses if necessary
     */
    protected void openHelp() {
        // Same order as openPaytable: the web view is registered first, then help is requested.
        if (messenger != null) {
            CoreManager.getCoreHelper().registerWebView(R.id.gamewebview);
            CoreManager.getGameEvents().showHelp();
        }
    }

    protected void login(int requestCode) {
        // The URL chooser is used only when both boolean resources are true and the context is a
        // LobbyActivity. In that branch requestCode is unused, and false marks the call as a login
        // rather than a logout.
        if (context.getResources().getBoolean(R.bool.showLoginOnStart) && context instanceof LobbyActivity && context.getResources().getBoolean(R.bool.show_manual_3dp_login)) { // show 3DP Url chooser if needed
            boolean isLogout = false;
            ((LobbyActivity) context).openLoginUrlChooser(isLogout);
        } else {
            // The request code comes back with the activity result, so the two callers' values
            // stay distinguishable there.
            Intent loginIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
            context.startActivityForResult(loginIntent, requestCode);
        }
    }

    protected void logout() {
        // Whichever subscriber takes the LogOutEvent receives the runnable. If none does,
        // onEventMainThread runs it.
        LogOutEvent logOutEvent = new LogOutEvent(createLogoutRunnable());
        EventBus.getDefault().post(logOutEvent);
    }

    private Runnable createLogoutRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // A true return means the game took the logout message, and no prompt is shown.
                // Otherwise a yes/no prompt appears, and only yes calls callback.logout because
                // the no button has no runnable.
                if (!callback.sendGameLogoutMessage()) {
                    MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(context.getResources().getString(R.string.com_pt_logout_prompt));
                    builder.setPositiveButtonTitle(context.getString(R.string.com_pt_yes_button_title));
                    builder.setNegativeButtonTitle(context.getString(R.string.com_pt_no_button_title));
                    builder.setPositiveRunnable(new Runnable() {
                        @Override
                        public void run() {
                            callback.logout();
                        }
                    });
                    builder.build().show(context);
                }
            }
        };
    }

    protected void panic() {
        // Same gate as the logout runnable: the prompt appears only when sendGameLogoutMessage
        // returns false.
        if (!callback.sendGameLogoutMessage()) {
            String exclude_time = LobbyPreferences.readFromPrefs("self_exclude_interval");
            // The interval is in minutes (GameMenuController). The cast applies before the division,
            // so fractions are truncated and whole hours kept. For example, "90.7" gives 90, which gives 1.
            int hours = (int) Float.parseFloat(exclude_time) / 60;

            // The whole-hour count fills the confirmation text. OK sends the panic request, and
            // Cancel has no runnable.
            String msg = String.format(context.getResources().getString(R.string.com_pt_panic_button_confirmation), Integer.toString(hours));
            MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(msg);
            builder.setPositiveButtonTitle(context.getString(R.string.com_pt_ok_title));
            builder.setNegativeButtonTitle(context.getString(R.string.com_pt_cancel));
            builder.setPositiveRunnable(new Runnable() {
                @Override
                public void run() {
                    Network.getLobbyOgpHelper().sendPanicButtonInUseRequest();
                }
            });
            builder.build().show(context);
        }
    }

    /**
     * Host hooks for actions this class does not perform itself. The return value of
     * sendGameLogoutMessage decides whether logout and panic show their own prompts.
     */
    public interface MenuButtonsListenerCallback {

        void checkForUpdate();

        boolean sendGameLogoutMessage();

        void logout();

        void showForgotPassword();

        void switchBalanceVisibility();

        void showAppUpdateDialog();

    }
}
