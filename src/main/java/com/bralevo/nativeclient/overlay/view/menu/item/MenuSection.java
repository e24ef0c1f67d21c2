/*
 * Non-clickable section header inflated from menu_section: it registers no listener, so a handler
 * set on it is never called, and it only shows text and a left icon.
 */
package com.bralevo.nativeclient.overlay.view.menu.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralevo.nativeclient.R;

public class MenuSection extends AbstractMenuItem {
	TextView view;
	
	public MenuSection(Context context) {
		view = (TextView) View.inflate(context, R.layout.menu_section, null);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void setText(String text) {
		view.setText(text);
	}

	@Override
	public void setIcon(int drawableId) {
		view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
	}
}
