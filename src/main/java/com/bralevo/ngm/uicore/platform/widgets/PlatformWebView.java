/*
 * Contract for an embedded web page widget: navigation, loading URLs or raw content, running
 * scripts, posting messages into the page, and reporting WebEvents to one handler.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.web.WebEvent;
import com.bralevo.utils.Mime;
import com.bralevo.utils.concurrent.Handler;

public interface PlatformWebView extends PlatformWidget {

    void setEventsHandler(Handler<WebEvent> handler);

    IPoint2D getContentSize();

    void goBack();

    void goForward();

    void loadUrl(String url);

    void loadContent(String data, Mime type, String encoding, String baseUrl);

    void reload();

    void stop();

    String getLocation();

    void executeScript(String script, Handler<Object> onFinish);

    void postMessage(String message, String origin);

}
