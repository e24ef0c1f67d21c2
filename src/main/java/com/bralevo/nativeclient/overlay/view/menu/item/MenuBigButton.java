/*
 * Large text-only menu button inflated from menu_big_button; its clicks go to the handler once one
 * has been set.
 */
package com.bralevo.nativeclient.overlay.view.menu.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralevo.nativeclient.R;

public class MenuBigButton extends AbstractMenuItem {
	TextView view;

	public MenuBigButton(Context context) {
		// Inflated without a parent, so the caller must add the result of getView to a layout.
		view = (TextView) View.inflate(context, R.layout.menu_big_button, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iMenuHandler != null) {
					iMenuHandler.onClick(v);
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
		view.setText(text);
	}

	/**
	 * Ignores the icon, so this style never shows one.
	 */
	@Override
	public void setIcon(int drawableId) {
		//do nothing
	}
}
