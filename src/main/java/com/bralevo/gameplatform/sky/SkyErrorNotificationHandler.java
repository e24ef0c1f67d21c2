/*
 * Turns error notifications from the game server into dialogs. onError reads a behaviour from the
 * notification's parameters, or picks one from the fatal flag and error code, and passes it to
 * baseErrorNotification. For error code 710 carrying the session-time prompt,
 * baseErrorNotification shows a time-limit dialog whose buttons clear game state or request a
 * session extension. Every other case becomes a message dialog via createMessagePopup, with a
 * request code that getDialogRequestCode derives from the behaviour, the error code and the fatal
 * flag. The activity handed to the constructor is cast to FragmentActivity for every dialog.
 */
package com.bralevo.gameplatform.sky;

import android.app.Activity;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.gameplatform.GameStateController;
import com.bralevo.gameplatform.Lobby;
import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.gameplatform.R;
import com.bralevo.nativeclient.event.ErrorNotificationHandler;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.unified.commons.dialogs.CommonDialogs;
import com.bralevo.unified.commons.dialogs.DialogType;

import java.util.ArrayList;
import java.util.List;

public class SkyErrorNotificationHandler implements ErrorNotificationHandler {

	private final String TAG = SkyErrorNotificationHandler.class.getSimpleName();
	private final Lobby lobby;
	private final ComponentProvider componentProvider;
	private Activity activity;
	/**
	 * Used only by doBehaviour and goToLogin; the time-limit dialog's lobby action takes its
	 * controller from componentProvider instead.
	 */
	private GameStateController iClearGameState;

	private static final int OVER_BET_BONUS_ERROR = 129;
	private static final int RESPONSIBLE_GAMBLING_SELF_EXCLUSION_ERROR = 719;

	private class StringConsts {
		private static final String BEHAVIOUR = "behaviour";
		private static final String LOGOUT = "logout";

	}

	// Behaviours
	private static final String LOGOUT_BEHAVIOUR = "logout";
	private static final String CLOSE_CLIENT_BEHAVIOUR = "closeClient";
	private static final String GAME_FATAL_BEHAVIOUR = "gameFatal";
	private static final String OPEN_LOGIN = "openLogin";

	public SkyErrorNotificationHandler(Lobby lobby, ComponentProvider componentProvider, Activity activity, GameStateController iClearGameState) {
		this.lobby = lobby;
		this.componentProvider = componentProvider;
		this.activity = activity;
		this.iClearGameState = iClearGameState;
	}

	@Override
	public void onError(ErrorNotificationInfo errorNotificationInfo, boolean isFatal) {
		// Error params are a flat list in which each key is followed by its value, so a key's
		// value sits at indexOf(key) + 1.
		List<String> params = errorNotificationInfo.getErrorParams();
		String behaviour = null;
		if (params.contains(StringConsts.BEHAVIOUR)) {
			behaviour = params.get(params.indexOf(StringConsts.BEHAVIOUR) + 1);
		}

		if (isFatal) {
			// A fatal error with no behaviour, or an empty one, falls back to gameFatal, so fatal
			// popups always carry a behaviour.
			if (behaviour == null || behaviour.isEmpty()) {
				behaviour = GAME_FATAL_BEHAVIOUR;
			}
			baseErrorNotification(errorNotificationInfo, behaviour, true);
		} else {
			// The boxed error code is unboxed to long and then narrowed to int for the switch;
			// codes 6 and 105 always use closeClient, whatever behaviour the params hold.
			switch ((int) (long) errorNotificationInfo.getErrorCode()) {
				case 6:
				case 105:
					baseErrorNotification(errorNotificationInfo, CLOSE_CLIENT_BEHAVIOUR, false);
					break;
				default:
					baseErrorNotification(errorNotificationInfo, behaviour, false);
					break;
			}
		}
	}

	private void baseErrorNotification(ErrorNotificationInfo errorNotificationInfo, String behaviour, boolean isFatal) {
		String message;
		List<String> params = errorNotificationInfo.getErrorParams();
		// The message and displayType keys are read without a contains check, so the params are
		// expected to hold both.
		message = params.get(params.indexOf("message") + 1);
		String type = params.get(params.indexOf("displayType") + 1);

		DialogType dialogType = DialogType.Companion.getType(type);
		String minutes = AndroidUtils.getResourceStringById(R.string.com_pt_sky_exit_minutes);

		// Only code 710 can lead to the time-limit dialog, and only when the value after messageId
		// is rg_sessiontime_prompt.
		if (errorNotificationInfo.getErrorCode() == 710) {

			// session time prompt offers extension periods; other message ids fall back to a logout popup
			int index = params.indexOf("messageId");
			if (params.get(index + 1).equals("rg_sessiontime_prompt")) {
				index = params.indexOf("extension_periods");
				List<String> times = new ArrayList<>();
				String str = params.get(index + 1);
				// The value is a comma-separated list, so "15,30" becomes two entries, each number
				// followed by the localized minutes string.
				String[] timesArray = str.split(",");
				for(int i = 0; i < timesArray.length; i++){
					times.add(timesArray[i] + " " + minutes);
				}
				// The extend button flag is true only when the behaviour value equals logout,
				// ignoring case; this re-reads the params rather than using the behaviour
				// argument.
				boolean showExtendButton = StringConsts.LOGOUT.equalsIgnoreCase(params.get(params.indexOf(StringConsts.BEHAVIOUR) + 1));
				// The cast requires the activity passed to the constructor to be a
				// FragmentActivity.
				lobby.getCommonDialogs().showTimeLimitDialog(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), message, times, dialogType, showExtendButton,
						new CommonDialogs.TimeLimitDialogListener() {

					@Override
					public void goToLobby() {
						componentProvider.getGameStateController().clearGameState(false, false, false);
					}

					@Override
					public void extend(int time) {
						// The chosen period is sent to the game service obtained from the network
						// manager; this handler does nothing further after the call.
						componentProvider.getNetworkManager().getServiceImplementation(IGameService.class).respGamingSessionTimeExtend(time);
					}
				});
			} else {
				// Any other 710 message ignores the passed behaviour and always uses the logout
				// request code.
				createMessagePopup(message, getDialogRequestCode(LOGOUT_BEHAVIOUR, errorNotificationInfo.getErrorCode(), isFatal));
			}
		} else {
			createMessagePopup(message, getDialogRequestCode(behaviour, errorNotificationInfo.getErrorCode(), isFatal));
		}
	}

	private int getDialogRequestCode(String behaviour, long errorCode, boolean isFatal) {
		// Checks run in order and the first match wins: openLogin gives 22, logout gives 7, then
		// code 129 or 719 give 30 or 43 only for a non-fatal call whose behaviour is not
		// gameFatal. Anything else gives 6. For example, behaviour null, code 129 and not fatal
		// gives 30, while behaviour logout with code 129 gives 7.
		int result = 6;
		if (OPEN_LOGIN.equals(behaviour)) {
			result = 22;
		} else if (LOGOUT_BEHAVIOUR.equals(behaviour)) {
			result = 7;
		} else if (errorCode == OVER_BET_BONUS_ERROR && !isFatal
				&& !GAME_FATAL_BEHAVIOUR.equals(behaviour)){
			result = 30;
		} else if (!isFatal && !GAME_FATAL_BEHAVIOUR.equals(behaviour) &&
				RESPONSIBLE_GAMBLING_SELF_EXCLUSION_ERROR == errorCode) {
			result = 43;
		}
		return result;
	}

	private void createMessagePopup(String message, int requestId) {
		// TAG is passed as the dialog's identifier together with the request code, and no listener
		// is attached.
		lobby.getCommonDialogs().showMessageDialog((androidx.fragment.app.FragmentActivity) activity, TAG, requestId, message, null);
	}

	private void doBehaviour(String behaviour) {
		if (behaviour.equals(OPEN_LOGIN)) {
			goToLogin();
		} else if (behaviour.equals(LOGOUT_BEHAVIOUR)) {
			iClearGameState.clearGameState(false, true, false);
		} else if (behaviour.equals(GAME_FATAL_BEHAVIOUR)) {
			iClearGameState.clearGameState(false, true, false);
		} else if (behaviour.equals(CLOSE_CLIENT_BEHAVIOUR)) {
			iClearGameState.clearGameState(false, true, false);
		}
	}


	/**
	 * The login screen is requested first, and game state is cleared afterwards.
	 */
	private void goToLogin() {
		NCGamePlatform.get().getLobby().showLogin(activity, 1);
		iClearGameState.clearGameState(false, true, false);
	}
}
