/*
 * Embeds an Android WebView in the overlay layout and reports what happens in it as WebEvents to
 * one handler. Navigation, loading and script calls are posted to the UI thread. Each finished
 * page fires a Load event. URLs with the command prefix, or matching a command title, become
 * Message events instead of navigations. Page script can call this object through the JavaScript
 * interface named Android, and postMessage sends strings back by running window.postMessage in the
 * page.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.web.WebEvent;
import com.bralevo.ngm.uicore.platform.AndroidToolkit;
import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;
import com.bralevo.utils.Mime;
import com.bralevo.utils.concurrent.Handler;

import playn.android.GameActivity;

public class AndroidWebView extends AndroidControl implements PlatformWebView {

    /**
     * Prefix of URLs the page uses to send messages; what follows it becomes the message text.
     */
    private static final String HTCMD_SCHEME = "htcmd:";
    private Handler<WebEvent> events;
    private WebView webView;
    /**
     * Built once in initComponents; the same LOAD instance is passed to the handler for every
     * finished page.
     */
    WebEvent LOAD;
    WebEvent UNLOAD;

    public AndroidWebView(GameActivity context, NativeControl owner) {
        super(context, owner);
    }

    @Override
    protected void initComponents(ViewGroup parent) {
        LOAD = new WebEvent.Load(this);
        UNLOAD = new WebEvent.UnLoad(this);
        webView = new WebView(parent.getContext());
        // JavaScript must be on for executeScript, postMessage and the prefixed messaging; file
        // access allows pages and resources from file URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new AndroidViewWebClient());
        webView.setWebChromeClient(new AndroidViewWebChromeClient());
        // Exposes this object to page script under the global name Android.
        webView.addJavascriptInterface(this, "Android");
        webView.setBackgroundColor(0xFF000000);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(webView);
    }

    @Override
    public void setEventsHandler(Handler<WebEvent> handler) {
        this.events = handler;
    }

    /**
     * Events are dropped silently while no handler is set.
     */
    protected void fireEvent(WebEvent event) {
        if (events != null) {
            events.handle(event);
        }
    }

    @Override
    public IPoint2D getContentSize() {
        return null;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        // Always reports false; goForward instead asks the WebView for its own forward history on
        // the UI thread.
        return false;
    }

    @Override
    public void goBack() {
        // canGoBack is checked before posting, and the back step itself runs later on the UI
        // thread.
        if (canGoBack()) {
            invokeOnUI(new Runnable() {
                @Override
                public void run() {
                    webView.goBack();
                }

            });
        }
    }

    @Override
    public void goForward() {
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }

        });
    }

    @Override
    public void loadUrl(final String url) {
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                // Adds a platform query parameter, using & when the URL already has a query:
                // page.html becomes page.html?platform=nativeAndroid, and page.html?a=1 becomes
                // page.html?a=1&platform=nativeAndroid, before AndroidToolkit.assetsUrl is
                // applied.
                String s = url.contains("?") ? "&" : "?";
                String tempUrl = url + s + "platform=nativeAndroid";
                webView.loadUrl(AndroidToolkit.assetsUrl((tempUrl)));
            }

        });
    }

    @Override
    public void loadContent(final String data, final Mime type, final String encoding, final String baseUrl) {
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                // Without a base URL, loadData is used; with one, the current location is given as
                // the history URL for the new content.
                if (baseUrl == null) {
                    webView.loadData(data, type.type(), encoding);
                } else {
                    webView.loadDataWithBaseURL(baseUrl, data, type.type(), encoding, getLocation());
                }
            }

        });
    }

    @Override
    public void reload() {
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }

        });
    }

    @Override
    public void stop() {
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                webView.stopLoading();
            }

        });
    }

    @Override
    public String getLocation() {
        return webView.getUrl();
    }

    // The script result is not reported to onFinish
    @Override
    public void executeScript(final String script, Handler<Object> onFinish) {
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                // The script runs in the current page by loading a javascript: URL.
                webView.loadUrl("javascript:" + script);
            }

        });
    }

    @Override
    public void postMessage(String message, String origin) {
        // Both values are escaped and put in double quotes. For example, the message say "hi" with
        // origin * gives window.postMessage("say \"hi\"", "*"). A null value becomes the quoted
        // text "null".
        executeScript("window.postMessage(\"" + escapeJs(message) + "\", \"" + escapeJs(origin) + "\");", null);
    }

    // Escapes a value for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first, so the backslashes added next for quotes and line breaks
        // are not escaped again; line and paragraph separators are escaped because older
        // JavaScript engines reject them raw inside string literals.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    public void onHide() {
        // Runs on the UI thread before the layout is removed, stopping any load still in progress.
        webView.stopLoading();
    }

    private class AndroidViewWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Message URLs are checked before commands; returning true keeps the WebView from
            // navigating, and htcmd:close yields the message close.
            if (url.startsWith(HTCMD_SCHEME)) {
                // Use a prefixed URL to implement a simple messaging system from JS code
                events.handle(new WebEvent.Message(AndroidWebView.this, url.replace(HTCMD_SCHEME, "")));
                return true;
            }
            Uri uri = Uri.parse(url);
            for (COMMAND com : COMMAND.values()) {
                if (com.getTitle().equals(url) || com.getTitle().equals(uri.getHost())
                        || com.getTitle().equals(uri.getLastPathSegment())) {
                    events.handle(new WebEvent.Message(AndroidWebView.this, com.getTitle()));
                    return true;
                }
            }
            // Any other URL loads in this WebView as usual.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            System.out.println("onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            fireEvent(LOAD);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            System.out.println("Error with code:" + errorCode + " desc:" + description);
        }
    }

    private class AndroidViewWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Titles of URLs that shouldOverrideUrlLoading turns into Message events carrying the title.
     */
    private enum COMMAND {
        CLOSE("close"), GENERAL("general");
        private String title;

        private COMMAND(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

}
