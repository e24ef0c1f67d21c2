/*
 * Deprecated callback with one no-argument method, invoked by HelpPanelEvent during dispatch.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

@Deprecated
public interface HelpPanelHandler extends Handler {
    void showHelpPanel();
}
