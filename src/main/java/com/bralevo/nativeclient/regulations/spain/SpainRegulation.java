/*
 * Applies the Spain rules by pairing a LimitationsManager, which tracks loss and time limits, with
 * a RegulationsDialogController that shows the dialogs. sendAction routes each action to a dialog
 * request or to self-exclusion handling. The notification handlers show a dialog for specific
 * server alerts and error codes and return true when they do. Lifecycle calls pass through to the
 * helpers, and canSpin defers to the manager's remaining loss allowance.
 */
package com.bralevo.nativeclient.regulations.spain;

import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.casino.gateway.game.messages.CasinoAlertNotification;
import com.bralevo.casino.gateway.game.messages.SelfExcludeResponse;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.model.regulations.RegulationType;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.regulations.AbstractRegulation;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.nativeclient.regulations.RegulationCallback;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.List;

public class SpainRegulation extends AbstractRegulation {

    public static final String LOG_TAG = SpainRegulation.class.getSimpleName();
    private LimitationsManager manager = new LimitationsManager();
    private RegulationsDialogController dialogController = new RegulationsDialogController();
    /**
     * Keeps the limits widget to one showing per session; onDestroy clears it.
     */
    private boolean mLimitsShown = false;
    /**
     * Keeps the SelfExcludeResponse handler from being registered with the network manager more
     * than once per instance.
     */
    private boolean mSelfExcludeHandlerRegistered = false;

    @Override
    public void onResume() {
        this.manager.onResume();
        this.dialogController.onResume();
    }

    @Override
    public void onPause() {
        // Pausing stops the timer and event delivery to both helpers until the next onResume.
        this.manager.onStop();
        this.dialogController.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears the manager's limits flag, so a new session must receive limits again before
        // timing resumes.
        this.manager.onReset();
        mLimitsShown = false;
    }

    @Override
    public RegulationType getType() {
        return RegulationType.SPAIN;
    }

    public void sendAction(RegulationAction action, RegulationCallback callback) {
        NCLog.d(LOG_TAG, "Received action: " + action);
        // The callback reaches only the self-exclusion and exclusion cases; actions with no case
        // here, such as SHOW_EXIT_DIALOG, do nothing.
        switch (action) {
            case SHOW_SELF_EXCLUDE:
                dialogController.requestShowSelfExclusionDialog(callback);
                break;
            case SHOW_LIMITS:
                if (!mLimitsShown) {
                    dialogController.requestShowLimitsDialog(mListener);
                    mLimitsShown = true;
                }
                break;
            case SHOW_TIMEOUT:
                dialogController.requestTimeoutDialog(mListener);
                break;
            case SHOW_LOSS_OUT:
                dialogController.requestLossDialog(mListener);
                break;
            case SHOW_GAMBLING_INTERVAL_DIALOG:
                // Playing time is in seconds; the controller turns it into whole minutes.
                dialogController.requestGameIntervalDialog(manager.getPlayingTime());
                break;
            case SHOW_BET_IS_TOO_HIGH_DIALOG:
                dialogController.showBetIsTooHighDialog();
                break;
            case RESET_SELF_EXCLUDE:
                resetSelfExclude();
                break;
            case EXCLUDE_PLAYER:
                excludePlayer(callback);
                break;
        }
    }

    @Override
    public boolean handleCasinoAlertNotification(CasinoAlertNotification response) {
        boolean result = false;

        // getData() must be non-null; if params is null, nothing is handled and false is returned.
        List<String> params = response.getData().getParams();

        String message = response.getData().getMessage();
        if (params != null) {
            // Only this marker in the params triggers the warning, and the alert's message becomes
            // its text.
            if (params.contains("gambling_session_recently_ended")) {
                dialogController.showResponsibleGamingWarning(message, mListener);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean handleErrorNotification(ErrorNotificationInfo response) {
        boolean result = false;
        // Only these two error codes are handled; any other code returns false.
        if (response.getErrorCode() == 761 || response.getErrorCode() == 178) {
            List<String> params = response.getErrorParams();
            // Params are read as name, value pairs, with the value following the "message" entry.
            // Example: [code, 5, message, Limit reached] gives "Limit reached". If "message" is
            // absent, indexOf returns -1 and the first element is used.
            String message = params.get(params.indexOf("message") + 1);
            dialogController.showInfoMessageDialog(message, mListener);
            result = true;
        }
        return result;
    }

    @Override
    public boolean canSpin(long balanceChangeInCents) {
        return manager.canSpin(balanceChangeInCents);
    }

    private void resetSelfExclude() {
        // -1 stores no exclusion time, so excludePlayer then does nothing.
        LobbyPreferences.storeSelfExclusionTimeInMinutes(-1);
    }

    private void excludePlayer(RegulationCallback callback) {
        int minutes = LobbyPreferences.getSelfExclusionTimeInMinutes();

        // Zero or negative stored minutes, including the -1 reset value, skip exclusion entirely.
        if (minutes > 0) {
            IEventHandler<SelfExcludeResponse> eventHandler = new IEventHandler<SelfExcludeResponse>() {
                public void onEvent(SelfExcludeResponse selfExcludeResponse) {
                }
            };

            if (!mSelfExcludeHandlerRegistered) {
                Network.getNetworkManager().registerEventHandler(eventHandler, SelfExcludeResponse.class);
                mSelfExcludeHandlerRegistered = true;
            }
            // Sends the exclusion request with the stored minutes on every call, even after the
            // handler was registered earlier.
            Network.getLobbyOgpHelper().selfExclude(minutes);
        }
    }
}
