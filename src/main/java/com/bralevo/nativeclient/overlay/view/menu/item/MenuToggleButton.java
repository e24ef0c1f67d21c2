/*
 * Menu row with a label and a sound switch inflated from menu_switch_sound; the switch starts from
 * the stored mute preference and reports each change to the handler's onCheckedChanged. Text and
 * icon go to the label, while getView returns the whole row.
 */
package com.bralevo.nativeclient.overlay.view.menu.item;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.view.switchbutton.SwitchButton;

public class MenuToggleButton extends AbstractMenuItem {
	TextView textView;
	View view;

	public MenuToggleButton(Context context) {
		view = View.inflate(context, R.layout.menu_switch_sound, null);
		textView = (TextView) view.findViewById(R.id.sound_switcher_text);
		SwitchButton button = (SwitchButton) view
				.findViewById(R.id.sound_switcher);
		// the switch shows sound on, while the preference stores mute
		button.setChecked(!LobbyPreferences.getBoolean("mute_sound", false));
		button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Changes made before setHandler is called are dropped by this null check.
				if (iMenuHandler != null) {
					iMenuHandler.onCheckedChanged(isChecked);
				}
			}
		});
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void setText(String text) {
		textView.setText(text);
	}

	@Override
	public void setIcon(int drawableId) {
		textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
	}

	/**
	 * Looks up both views again in the inflated row and sets the switch state directly, without
	 * touching the stored preference.
	 */
	public void setChecked(boolean checked) {
		textView = (TextView) view.findViewById(R.id.sound_switcher_text);
		SwitchButton button = (SwitchButton) view
				.findViewById(R.id.sound_switcher);
		button.setChecked(checked);
	}
}
