/*
 * Shows a non-cancelable dialog with a message, an image and a spinner of time choices, offering
 * either to extend by the chosen time or to go to the lobby. showWidget builds everything on the
 * UI thread and stores the dialog, spinner and activity in fields. The two click listeners are
 * created with the object but read those fields, so they work only after the dialog is shown.
 * Extending sends the chosen number to the lobby helper; going to the lobby also clears game state
 * when the activity supports it.
 */
package com.bralevo.nativeclient.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.GameActivityStateListener;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.utils.AndroidUtils;

import java.util.List;

public class TimeLimitPopUpWidget extends AbstractBoxWidget {
	private String mes;
	private List<String> times;
	private Spinner spinner;
	private Dialog dialog;
	private int resIdImage;
	private Activity activity;

	public TimeLimitPopUpWidget(String mes, List<String> times, int resIdImage) {
		this.mes = mes;
		this.times = times;
		this.resIdImage = resIdImage;
	}

	@Override
	protected void showWidget(final Activity activity) {
		this.activity = activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog = new Dialog(activity, R.style.CustomDialog);
				// message is a static field of the base class, shared by all box widgets, and is
				// pointed at this dialog.
				TimeLimitPopUpWidget.message = dialog;

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(getLayout());

				dialog.setCancelable(false);

				TextView textView = (TextView) dialog.findViewById(R.id.popup_text);
				textView.setText(mes);

				View expiredButton = dialog.findViewById(R.id.extend_btn);
				View toLobbyButton = dialog.findViewById(R.id.to_lobby_btn);

				ImageView image = (ImageView) dialog.findViewById(R.id.display_type);
				image.setImageResource(resIdImage);

				expiredButton.setOnClickListener(extendClick);
				toLobbyButton.setOnClickListener(toLobbyClick);

				spinner = (Spinner) dialog.findViewById(R.id.spinner_time);

				ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(activity,
						R.layout.time_limit_spinner_title_item, times);
				// The closed spinner shows entries with the title-item layout, the open list with
				// this drop-down layout.
				timeAdapter.setDropDownViewResource(R.layout.time_limit_spiner_item);
				spinner.setAdapter(timeAdapter);

				dialog.show();
				dialogOnScreen = true;

			}
		});
	}

	View.OnClickListener toLobbyClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dismisses first, then clears game state only if the hosting activity implements the
			// listener interface; other activities just lose the dialog.
			dismiss(TimeLimitPopUpWidget.this, dialog);
			if (activity instanceof GameActivityStateListener) {
				GameActivityStateListener stateListener = (GameActivityStateListener) activity;
				stateListener.clearGameState(false, false, false);
			}

		}
	};

	View.OnClickListener extendClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each entry must be an integer, a space and the localized minutes word; stripping
			// that suffix leaves the number, so "30 " plus that word gives 30. Any other shape
			// makes parseInt throw before the dialog is dismissed.
			String timeString = (String) spinner.getSelectedItem();
			String minutes = AndroidUtils.getResourceStringById(R.string.com_pt_sky_exit_minutes);
			int time = Integer.parseInt(timeString.replace(" " + minutes, ""));
			Network.getLobbyOgpHelper().setTimeLimits(time);

			dismiss(TimeLimitPopUpWidget.this, dialog);

		}
	};

	@Override
	protected int getLayout() {
		return R.layout.time_limit_pop_up_widget;
	}

}
