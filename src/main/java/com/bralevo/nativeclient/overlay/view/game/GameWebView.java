/*
 * Adds nothing to AbstractView; it only passes the wrapped view and context to the base
 * constructor.
 */
package com.bralevo.nativeclient.overlay.view.game;

import android.content.Context;
import android.view.View;

import com.bralevo.nativeclient.overlay.view.AbstractView;

public class GameWebView extends AbstractView {

	public GameWebView(View view, Context context) {
        super(view, context);
    }
}
