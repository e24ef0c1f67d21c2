/*
 * Menu button for nested entries, inflated from menu_nested_button; like MenuButton it forwards
 * clicks to the handler when one is set and shows its icon on the left of the text.
 */
package com.bralevo.nativeclient.overlay.view.menu.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralevo.nativeclient.R;

public class MenuNestedButton extends AbstractMenuItem {
	TextView view;
	
	public MenuNestedButton(Context context) {
		view = (TextView) View.inflate(context, R.layout.menu_nested_button, null);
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

	@Override
	public void setIcon(int drawableId) {
		view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
	}
	
}
