/*
 * Handles the balance-visibility menu item: a click closes the menu, fires the action through
 * MenuButtonsListener, and then flips the button's own label between the hide-balance and
 * show-balance titles.
 */
package com.bralevo.nativeclient.overlay.view.menu.handler;

import android.view.View;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.overlay.view.menu.IMenuHandler;
import com.bralevo.nativeclient.overlay.view.menu.event.CloseMenuEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.MenuButtonsListener;

import de.greenrobot.event.EventBus;

public class SwitchBalanceHandler implements IMenuHandler {
    private final Action action;

    public SwitchBalanceHandler(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new CloseMenuEvent());
        MenuButtonsListener.fireEventForAction(action.toString());
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The current text is compared with the localized hide title; on a match the label
            // becomes the show title, and any other text, including the show title, becomes the
            // hide title.
            if (textView.getText().equals(
                    NativeClient.app().getString(R.string.com_pt_hide_balance_button_title))) {
                textView.setText(R.string.com_pt_show_balance_button_title);
            } else {
                textView.setText(R.string.com_pt_hide_balance_button_title);
            }
        }
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // do nothing
    }
}
