/*
 * Builds the user-facing messages for module downloads, replacing the "{0}" placeholder in each
 * string resource with the game's title from GamesProvider, or removing it when the id has no
 * game. Yes/no prompts, results and failures are MessageBoxWidget dialogs shown on NativeClient's
 * current activity. The in-progress and enqueued notices are toasts posted to a main-looper
 * handler. The restart prompt's positive action kills the app's own process.
 */
package com.bralevo.nativeclient.dynamicload;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

public class ModuleDialogsHelper {

	/**
	 * Bound to the main looper, so toasts posted through it are created on the UI thread even when
	 * the caller runs on a worker thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The given action is attached only to the positive button; no runnable is set for the
	 * negative one.
	 */
	public static void showStartDownloadDialog(Runnable action, String id) {
		String title = NativeClient.app().getResources().getString(R.string.com_pt_game_download_start_dialog);
		// getGame is looked up twice, once to test for null and once for the title. With a
		// template such as "Download {0}?" and title "Chess" the text becomes "Download Chess?";
		// with an unknown id it becomes "Download ?".
		if (GamesProvider.getInstance().getGame(id) == null) {
			title = title.replace("{0}", "");
		} else {
			title = title.replace("{0}", GamesProvider.getInstance().getGame(id).getTitle());
		}
		MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(title);
		builder.setPositiveButtonTitle(NativeClient.app().getString(R.string.com_pt_yes_button_title));
		builder.setNegativeButtonTitle(NativeClient.app().getString(R.string.com_pt_no_button_title));
		builder.setPositiveRunnable(action);
		builder.build().show(NativeClient.getCurrentActivity());
	}

	public static void showFinishedDownloadDialog(String id) {
		String title = NativeClient.app().getResources().getString(R.string.com_pt_game_download_end_dialog);
		if (GamesProvider.getInstance().getGame(id) == null) {
			title = title.replace("{0}", "");
		} else {
			title = title.replace("{0}", GamesProvider.getInstance().getGame(id).getTitle());
		}
		MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(title);
		builder.setPositiveButtonTitle(NativeClient.app().getString(R.string.com_pt_ok_title));
		builder.build().show(NativeClient.getCurrentActivity());
	}

	public static void showNoConnectionDialog() {
		MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(NativeClient.app().getResources()
				.getString(R.string.com_pt_download_failed_no_connection));
		builder.setPositiveButtonTitle(NativeClient.app().getString(R.string.com_pt_ok_title));
		builder.build().show(NativeClient.getCurrentActivity());
	}

	public static void showRestartAppDialog() {
		Runnable restartAction = new Runnable() {

			@Override
			public void run() {
				// Ends this process immediately; nothing after this call in the process runs.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		};
		MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(
				NativeClient.app().getResources().getString(R.string.com_pt_app_restart_dialog));
		builder.setPositiveButtonTitle(NativeClient.app().getString(R.string.com_pt_yes_button_title));
		builder.setNegativeButtonTitle(NativeClient.app().getString(R.string.com_pt_no_button_title));
		builder.setPositiveRunnable(restartAction);
		builder.build().show(NativeClient.getCurrentActivity());
	}

	public static void showAlreadyDownloading(String id) {
		String title = NativeClient.app().getResources()
				.getString(R.string.com_pt_download_failed_downloading_in_progress);
		if (GamesProvider.getInstance().getGame(id) == null) {
			title = title.replace("{0}", "");
		} else {
			title = title.replace("{0}", GamesProvider.getInstance().getGame(id).getTitle());
		}

		// The title is reassigned above, so a final copy is needed for the anonymous Runnable to
		// capture it.
		final String t = title;

		// Uses the application context rather than an activity, so the toast does not depend on
		// which screen is showing.
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(NativeClient.app(), t, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void showDownloadEnqueued(String id) {
		String title = NativeClient.app().getResources().getString(R.string.com_pt_download_started);
		if (GamesProvider.getInstance().getGame(id) == null) {
			title = title.replace("{0}", "");
		} else {
			title = title.replace("{0}", GamesProvider.getInstance().getGame(id).getTitle());
		}

		final String t = title;

		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(NativeClient.app(), t, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Each of the three handled codes picks one explanatory string resource; any other code leaves
	 * the cause empty.
	 */
	public static void showDownloadFailed(String id, int cause) {
		String causeString = "";
		switch (cause) {
		case 1002:
			causeString = NativeClient.app().getResources()
					.getString(R.string.com_pt_download_failed_cannot_connect_to_server);
			break;
		case 1001:
			causeString = NativeClient.app().getResources()
					.getString(R.string.com_pt_download_failed_connection_lost);
			break;
		case 1003:
			causeString = NativeClient.app().getResources().getString(R.string.com_pt_download_failed_free_space);
			break;
		default:
			// no cause
		}
		String title = NativeClient.app().getResources().getString(R.string.com_pt_game_download_failed_dialog);
		if (GamesProvider.getInstance().getGame(id) == null) {
			title = title.replace("{0}", "");
		} else {
			title = title.replace("{0}", GamesProvider.getInstance().getGame(id).getTitle());
		}
		// The second placeholder takes the cause text, so for an unhandled code "{1}" is replaced
		// with an empty string rather than left in the message.
		title = title.replace("{1}", causeString);
		MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(title);
		builder.setPositiveButtonTitle(NativeClient.app().getString(R.string.com_pt_ok_title));
		builder.build().show(NativeClient.getCurrentActivity());
	}

}
