/*
 * Applies the Spain gambling rules inside a running game by mapping regulation actions, alerts and
 * server notifications onto dialogs, autoplay stops and self-exclusion requests. Limit tracking
 * lives in a LimitationsManager that is driven through the lifecycle callbacks and supplies the
 * bet, win and playing-time figures for summaries and spin checks. Dialogs go through a
 * RegulationsDialogController bound to the game activity, except the exit dialog. That dialog's
 * button click completes the callback saved when it was shown.
 */
package com.bralevo.gameplatform.regulations.spain;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.casino.gateway.game.messages.CasinoAlertNotification;
import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.gameplatform.Lobby;
import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.gameplatform.context.GameContext;
import com.bralevo.gameplatform.regulations.AbstractRegulation;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.gameplatform.regulations.RegulationCallback;
import com.bralevo.nativeclient.regulations.RegulationListener;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.model.regulations.RegulationType;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.utils.Logger;

import java.util.List;

import rx.Completable;

public class SpainRegulation extends AbstractRegulation {
	public static final String LOG_TAG = SpainRegulation.class.getSimpleName();
	public static final String SUMMARY_DIALOG_TAG = "SpainSummary";

	private final CoreManager coreManager;
	private final ComponentProvider componentProvider;
	private final GameContext gameContext;
	
	private LimitationsManager manager;
	private RegulationsDialogController dialogController;

	private final NCGamePlatform platform;
	private final Lobby lobby;

	private RegulationCallback lastRegulationCallback;

	/**
	 * Keeps the limits dialog to one showing until onDestroy, the only place that clears it.
	 */
	private boolean mLimitsShown = false;

	public SpainRegulation(Context context, RegulationRecord record, ComponentProvider componentProvider) {
		super(context, record);
		this.componentProvider = componentProvider;
		this.coreManager = componentProvider.getCoreManager();
		this.gameContext = componentProvider.getGameContext();
		this.manager = new LimitationsManager(componentProvider, this);
		this.platform = NCGamePlatform.get();
		this.lobby = platform.getLobby();
		// The controller keeps the game activity fetched here, so its dialogs go to the activity
		// current at construction.
		this.dialogController = new RegulationsDialogController(gameContext.getGameActivity(), componentProvider, lobby.getSpainDialogs());
	}

	@Override
	public void setListener(RegulationListener listener) {
		super.setListener(listener);
		// The controller needs the same listener to leave the game from its own dialogs.
		dialogController.setRegulationListener(listener);
	}

	@Override
	public void onResume(Completable gameLoadedCompletable) {
		manager.onResume();
	}

	@Override
	public void onPause() {
		manager.onStop();
	}

	@Override
	public void onDestroy() {
		// Clearing the flag lets a later SHOW_LIMITS open the limits dialog again after a destroy.
		manager.onReset();
		mLimitsShown = false;
	}

	@Override
	public RegulationType getType() {
		return RegulationType.SPAIN;
	}

	@Override
	public boolean sendAction(RegulationAction action, RegulationCallback callback) {
		Logger.INSTANCE.d(LOG_TAG, "Received action: " + action);
		
		switch (action) {
			case FORCE_EXIT_TO_LOBBY: {
				mListener.exitToLobby();
				return true;
			}
			case SHOW_TIMEOUT: {
				checkAndStopAutoPlay();
				dialogController.requestTimeoutDialog(getSessionSummary());
				return true;
			}
			case EXCLUDE_PLAYER: {
				excludePlayer(callback);
				return true;
			}
			case RESET_SELF_EXCLUDE: {
				resetSelfExclude();
				return true;
			}
			case SHOW_LOSS_OUT: {
				dialogController.requestLossDialog(mListener, getSessionSummary());
				return true;
			}
			case SHOW_GAMBLING_INTERVAL_DIALOG: {
				// Index 0 of the summary is the formatted bet total.
				dialogController.requestGameIntervalDialog(manager.getPlayingTime(), getSessionSummary()[0]);
				return true;
			}
			case SHOW_BET_IS_TOO_HIGH_DIALOG: {
				dialogController.showBetIsTooHighDialog();
				return true;
			}
			case SHOW_TIME_LIMIT_PROXIMITY_DIALOG: {
				checkAndStopAutoPlay();
				dialogController.requestTimeLimitProximityDialog();
				return true;
			}
			case SHOW_LOSS_LIMIT_PROXIMITY_DIALOG: {
				checkAndStopAutoPlay();
				dialogController.requestLossLimitProximityDialog();
				return true;
			}
			case SHOW_LIMITS: {
				if (!mLimitsShown) {
					dialogController.requestShowLimitsDialog();
					mLimitsShown = true;
				}
				return true;
			}
			case SHOW_EXIT_DIALOG: {
				// Pending manager updates are cancelled before the summary is read for the dialog.
				manager.cancelUpdate();
				showExitDialog(callback);
				return true;
			}
		}

		return false;
	}
	
	@Override
	public void onAlertButtonClicked(int requestId, int button, @Nullable Bundle extras) {
		super.onAlertButtonClicked(requestId, button, extras);
		// request id of the exit dialog shown in showExitDialog
		if (requestId == 41) {
			// The callback saved by showExitDialog is completed on any button of that dialog, so
			// showExitDialog must have run first.
			lastRegulationCallback.onSuccess();
		}

        // Every click is also forwarded, so the controller's own dialog ids still reach their exit
        // handling.
        dialogController.onAlertButtonClicked(requestId, button, extras);
	}

	private void showExitDialog(RegulationCallback callback) {
		String text = I18N.get("GAMEUI_SPAIN_REGULATION_GAME_SESSION_END");
		String[] summary = getSessionSummary();
		// Fills the [bets] and [wins] placeholders of the translated text from the summary, bets
		// first.
		text = text.replace("[bets]", summary[0])
			.replace("[wins]", summary[1]);
		lastRegulationCallback = callback;
		lobby.getCommonDialogs().showMessageDialog(gameContext.getGameActivity(),
				"spainRegulationExitDialog",
				41, text, null);
	}

	@Override
    public boolean handleCasinoAlertNotification(CasinoAlertNotification response) {
        // Assumes the notification data is CasinoAlertInfo.
        List<String> params = response.getData().getParams();
        String message = response.getData().getMessage();
        // Only alerts whose params contain that marker are claimed; a null list or any other alert
        // returns false.
        if (params != null && params.contains("gambling_session_recently_ended")) {
            dialogController.showResponsibleGamingWarning(message);
            return true;
        }
        return false;
    }

    @Override
    public boolean handleErrorNotification(ErrorNotificationInfo response) {
        if (response.getErrorCode() == 761 || response.getErrorCode() == 178) {
            List<String> errorParams = response.getErrorParams();
            // The message text is the entry right after the "message" key in the flat parameter
            // list, so [code, x, message, Limit hit] yields Limit hit.
            String message = errorParams.get(errorParams.indexOf("message") + 1);
            dialogController.showInfoMessageDialog(message);
            return true;
        }
        return false;
    }

    @Override
	public boolean canSpin(long betIncrease) {
		return manager.canSpin(betIncrease);
	}
	
	private void resetSelfExclude() {
		// Stores -1 so excludePlayer, which needs a positive stored time, sends no self-exclusion
		// request afterwards.
		platform.getGamePreferences().storeSelfExclusionTimeInMinutes(-1);
	}

	private void excludePlayer(RegulationCallback callback) {
		int selfExclusionTime = platform.getGamePreferences().getSelfExclusionTimeInMinutes();

		// A stored time of zero or less skips the server call entirely.
		if (selfExclusionTime > 0) {
			IGameService gameService = componentProvider.getNetworkManager().getServiceImplementation(IGameService.class);
			gameService.selfExclude(coreManager.getCoreHelper().getWindowId(), selfExclusionTime);
		}
	}

	private void checkAndStopAutoPlay() {
		if (gameContext.isAutoPlay()) {
			// stop autoplay
			coreManager.getGameEvents().stopAutoPlay();
		}
	}

    private String[] getSessionSummary() {
		// Divides the manager's bet and win totals by 100.0 before formatting, so 1250 becomes
		// 12.5; index 0 is bets, index 1 is wins.
		return new String[]{lobby.formatMoney(manager.getBets() / 100.0), lobby.formatMoney(manager.getWins() / 100.0)};
	}
}
