/*
 * Standard menu button inflated from menu_button: a TextView whose clicks are forwarded to the
 * handler once one is set, with an optional icon.
 */
package com.bralevo.nativeclient.overlay.view.menu.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralevo.nativeclient.R;

public class MenuButton extends AbstractMenuItem {
    TextView view;

    public MenuButton(Context context) {
        view = (TextView) View.inflate(context, R.layout.menu_button, null);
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
    	// Places the drawable on the left side of the text; the zeros leave the top, right and
    	// bottom without drawables.
    	view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }
}
