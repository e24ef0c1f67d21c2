/*
 * Shows a web lobby page in a WebView and connects it to native code: commands sent by the page,
 * network errors and game download events. The constructor finds or adds two fragments by tag. One
 * owns the WebView and its client; the other shows the no-connection screen and the activity
 * indicator. The WebView is attached at once if its fragment already existed, otherwise on the
 * first onActivityStart. Download events reach the page as JavaScript calls between
 * onActivityStart and onActivityStop, only for the LOBBY style. onActivityDestroy detaches the
 * view and unregisters the command handlers.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.ExternalPageActivity;
import com.bralevo.nativeclient.activities.LobbyActivity;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.fragments.BaseWebHelperFragment;
import com.bralevo.nativeclient.fragments.LobbyWebViewFragment;
import com.bralevo.nativeclient.fragments.WebPageHelperFragment;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.webkit.Htcmd;
import com.bralevo.nativeclient.webkit.HtcmdCommandHandler;
import com.bralevo.nativeclient.webkit.JsUtils;
import com.bralevo.nativeclient.webkit.NativeWebViewClient;
import com.bralevo.nativeclient.webkit.externalpages.impl.ExternalPageUrl;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

public class LobbyWebView extends AbstractView {

    /**
     * Only LOBBY subscribes to the downloading service; EXTERNAL_PAGE gets no download callbacks.
     */
    public enum Style {
        LOBBY,
        EXTERNAL_PAGE
    }

    /**
     * The protected constructor overwrites this default after the public constructor has run, so
     * nothing in the constructor chain may depend on it.
     */
    private Style mStyle = Style.LOBBY;
    /**
     * Set true when a page starts and false on any reported error. onPageFinished reads it, so a
     * host-lookup failure during a load keeps the no-connection screen visible after that load
     * finishes.
     */
    private boolean success;
    protected BaseWebHelperFragment webViewFragment;
    protected ExternalPageUrl externalPageUrl;
    protected String urlTemplate;
    private ViewGroup webViewContainer;
    protected WebView webView;
    private WebPageHelperFragment noInetFragment;
    private NativeWebViewClient nativeWebClient;

    /**
     * These runnables go through webView.post, so dialogs and visibility changes run on the UI
     * thread even when a client callback triggers them.
     */
    private final Runnable unrecognizedGameRunnable = new Runnable() {
        @Override
        public void run() {
            showDialog(R.string.com_pt_game_unrecognized, R.string.com_pt_ok_title);
        }
    };

    private final Runnable wrongUrlParameterRunnable = new Runnable() {
        @Override
        public void run() {
            showDialog(R.string.com_pt_wrong_url_parameter, R.string.com_pt_ok_title);
        }
    };

    /**
     * Hides the WebView behind the helper fragment's error screen; hideNoConnectionRunnable
     * reverses both steps.
     */
    private final Runnable showNoConnectionRunnable = new Runnable() {
        @Override
        public void run() {
            webView.setVisibility(View.INVISIBLE);
            noInetFragment.showNoConnectionError();
        }
    };
    private final Runnable hideNoConnectionRunnable = new Runnable() {
        @Override
        public void run() {
            webView.setVisibility(View.VISIBLE);
            noInetFragment.hideNoConnectionError();
        }
    };

    protected final Runnable showActivityIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            noInetFragment.showActivityIndicator();
        }
    };

    protected final Runnable hideActivityIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            noInetFragment.hideActivityIndicator();
        }
    };

    /**
     * Runs for the page's "pageloaded" command and hides the indicator that loadUrl or the retry
     * button showed.
     */
    private HtcmdCommandHandler onLoadCallback = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd command) {
            webView.post(hideActivityIndicatorRunnable);
        }
    };

    /**
     * The "target" value picks where the URL opens: "blank" loads it in this view, "newwindow"
     * opens ExternalPageActivity, and "external" hands it to an ACTION_VIEW intent. A null or
     * non-http(s) URL, or any other target, is ignored.
     */
    private HtcmdCommandHandler onOpenUrlCallback = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd command) {
            String target = command.get("target");
            String url = command.get("url");
            if (!isWebUrl(url)) {
                return;
            }
            if ("blank".equals(target)) {
                webView.loadUrl(url);
            } else if ("newwindow".equals(target)) {
                ExternalPageActivity.openUrl(context, url);
            } else if ("external".equals(target)) {
                Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(internetIntent);
            }
        }
    };

    /**
     * Stops the current load, then looks up the game by "code". An unknown code shows a dialog; a
     * known one is passed to the hosting activity, which must implement GameItemViewListener or
     * this throws.
     */
    private HtcmdCommandHandler onSwitchToGameCallback = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd command) {
            webView.stopLoading();
            String gameCode = command.get("code");
            GameRecord gameRecord = GamesProvider.getInstance().getGame(gameCode);
            if (gameRecord == null) {
                webView.post(unrecognizedGameRunnable);
            } else {
                if (context instanceof AbstractGameItemView.GameItemViewListener) {
                    ((AbstractGameItemView.GameItemViewListener) context).startNewGame(gameRecord);
                } else {
                    throw new IllegalArgumentException("Activity must implement "
                            + AbstractGameItemView.GameItemViewListener.class);
                }
            }
        }
    };

    /**
     * Passes each download event to the page as a JavaScript call named after the event, with the
     * game id as its first argument.
     */
    private DownloadingServiceHelper.IDownloadingServiceHelperListener downloadListener = new DownloadingServiceHelper.IDownloadingServiceHelperListener() {
        // Progress throttle: an update within 500 ms of the last forwarded one is dropped. For
        // updates at 1000, 1300 and 1600 ms, 1300 is dropped (300 ms gap) and 1600 is sent (600
        // ms). The first update always passes because the start time is 0.
        private static final long DELTA = 500l;
        private long lastProgressUpdateTime;

        @Override
        public void onProgress(int downloaded, int totalSize, String gameId) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastProgressUpdateTime > DELTA) {
                JsUtils.execute(webView, "onProgress", gameId, String.valueOf(downloaded), String.valueOf(totalSize));
                lastProgressUpdateTime = currentTime;
            }
        }

        @Override
        public void downloadStarted(String gameId) {
            JsUtils.execute(webView, "downloadStarted", gameId);
        }

        @Override
        public void anotherDownloadStarted(String gameId) {
            JsUtils.execute(webView, "anotherDownloadStarted", gameId);
        }

        // A download that finishes without being enqueued launches its game at once; an enqueued
        // one only notifies the page.
        @Override
        public void downloadFinished(String gameId, boolean enqueued) {
            Log.d("GAME_DOWNLOADING", "finished " + gameId + " deffered " + enqueued);
            JsUtils.execute(webView, "downloadFinished", gameId);
            if (!enqueued) {
                GamesProvider.getInstance().launchGame(context,GamesProvider.getInstance().getGame(gameId));
            }
        }

        @Override
        public void downloadEnqueued(String gameId) {
            JsUtils.execute(webView, "downloadEnqueued", gameId);
        }

        @Override
        public void onDownloadFailed(int code, String gameId, boolean wasEnqueued) {
            JsUtils.execute(webView, "onDownloadFailed", gameId);
        }

        @Override
        public void onConnectionLost(int code) {
        }
    };

    /**
     * Builds a fresh ExternalPageUrl from the template, then loads its compiled URL. Unlike
     * loadUrl, this does not show the activity indicator.
     */
    public void reloadUrl() {
        externalPageUrl = new ExternalPageUrl(urlTemplate);
        String url = externalPageUrl.compileAndGetUrl();
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public LobbyWebView(ViewGroup containerView, Activity activity, String urlTemplate) {
        super(containerView, activity);
        this.urlTemplate = urlTemplate;
        externalPageUrl = new ExternalPageUrl(urlTemplate);
        webViewContainer = containerView;
        FragmentManager fragmentManager = activity.getFragmentManager();
        // Looking fragments up by tag reuses instances the FragmentManager already holds instead
        // of adding duplicates.
        webViewFragment = (BaseWebHelperFragment) fragmentManager.findFragmentByTag(BaseWebHelperFragment.class.getName());
        noInetFragment = (WebPageHelperFragment) fragmentManager.findFragmentByTag(WebPageHelperFragment.TAG);
        // A new helper fragment is added to fragmentsContainer hidden; the runnables show its
        // error screen or indicator later.
        if (noInetFragment == null) {
            noInetFragment = getWebPageHelperFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragmentsContainer, noInetFragment, WebPageHelperFragment.TAG)
                    .hide(noInetFragment);
            ft.commit();
        }
        // FragmentTransaction.commit is asynchronous, so a newly added fragment's WebView may not
        // exist yet, and initWebView waits for onActivityStart. An existing fragment can be
        // initialised now.
        if (webViewFragment == null) {
            webViewFragment = getBaseWebHelperFragment();
            fragmentManager.beginTransaction().add(webViewFragment, BaseWebHelperFragment.class.getName()).commit();
        } else {
            initWebView();
        }
    }

    protected LobbyWebView(ViewGroup containerView, Activity activity, String urlTemplate, Style style) {
        this(containerView, activity, urlTemplate);

        mStyle = style;
    }

    /**
     * Subclasses override these two factories to supply their own fragments; they are used only
     * when no fragment with the tag exists.
     */
    protected BaseWebHelperFragment getBaseWebHelperFragment() {
        return new LobbyWebViewFragment();
    }

    public WebPageHelperFragment getWebPageHelperFragment(){
        return  new WebPageHelperFragment();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = webViewFragment.getWebView();
        webViewContainer.addView(webView);
        nativeWebClient = webViewFragment.getWebViewClient();
        initListeners();
        if (TextUtils.isEmpty(webView.getUrl())) {
            loadUrl(externalPageUrl.compileAndGetUrl());
        }
    }

    /**
     * Shows the indicator before loading; the page's "pageloaded" command hides it again.
     */
    protected void loadUrl(String url) {
        webView.post(showActivityIndicatorRunnable);
        webView.loadUrl(url);
    }

    @Override
    public void onActivityStart() {
        if (webView == null) {
            initWebView();
        }

        if (Style.LOBBY.equals(mStyle)) {
            DownloadingServiceHelper.getInstance().addBroadcastListener(downloadListener);
        }
    }

    @Override
    public void onActivityStop() {
        if (Style.LOBBY.equals(mStyle)) {
            DownloadingServiceHelper.getInstance().removeBroadcastListener(downloadListener);
        }
    }

    @Override
    public void onActivityDestroy() {
        webViewContainer.removeView(webView);
        unSubscribeFromWebViewClient();
    }

    /**
     * Accepts only http and https schemes. A "javascript:" URL, a "file:" URL or a relative URL
     * with no scheme returns false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * The cast means this dialog can only be shown while the context is a LobbyActivity.
     */
    private void showDialog(int messageId, int positiveBtnTitleId) {
        String message = context.getResources().getString(messageId);
        String positiveTitle = context.getResources().getString(positiveBtnTitleId);
        MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(message);
        builder.setPositiveButtonTitle(positiveTitle);
        MessageBoxWidget widget = builder.build();
        widget.show((LobbyActivity) context);
    }

    /**
     * Needs webView and nativeWebClient to be set first, as initWebView does before calling it.
     */
    public void initListeners() {
        noInetFragment
                .setStateChangedListener(new WebPageHelperFragment.StateChangedListener() {
                    @Override
                    public void onRetryButtonClicked() {
                        webView.post(showActivityIndicatorRunnable);
                        webView.loadUrl(externalPageUrl.compileAndGetUrl());
                    }
                });

        initCommandHandlers();

        nativeWebClient.setWebViewStateListener(new NativeWebViewClient.StateChangedListener() {
            @Override
            public void onReceivedHtcmdError() {
                webView.stopLoading();
                webView.post(wrongUrlParameterRunnable);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                success = false;
                switch (errorCode) {
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        webView.post(showNoConnectionRunnable);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                success = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (success) {
                    webView.post(hideNoConnectionRunnable);
                }
            }

            @Override
            public void onPageTimeout() {
                webView.stopLoading();
                webView.post(showNoConnectionRunnable);
            }
        });
    }

    /**
     * Goes back when the WebView has history and returns true if it did, so the caller can
     * otherwise fall back to its own back handling.
     */
    public boolean canGoBack() {
        boolean back = false;
        if (webView.canGoBack()) {
            webView.goBack();
            back = true;
        }
        return back;
    }

    public void clearAllData() {
        // clear local storage
        webViewFragment.disableTimeout();
        webView.loadUrl("javascript:localStorage.clear()");
        final String BLANK_HTML = "<html><body bgcolor=\"#000000\"></body></html>";
        webView.loadData(BLANK_HTML, "text/html", null);
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    /**
     * Empty hook for subclasses to register more handlers; it is called after the three built-in
     * handlers are registered.
     */
    protected void setupWebViewClient(NativeWebViewClient nativeWebClient) {}

    private void initCommandHandlers() {
        nativeWebClient.registerHtcmdCommandHandler("pageloaded", onLoadCallback);
        nativeWebClient.registerHtcmdCommandHandler("openurl", onOpenUrlCallback);
        nativeWebClient.registerHtcmdCommandHandler("switchtogame", onSwitchToGameCallback);
        setupWebViewClient(nativeWebClient);
    }

    /**
     * Unregisters only the three built-in handlers; handlers a subclass added in
     * setupWebViewClient stay registered.
     */
    private void unSubscribeFromWebViewClient() {
        nativeWebClient.unregisterHtcmdCommandHandler(onLoadCallback);
        nativeWebClient.unregisterHtcmdCommandHandler(onOpenUrlCallback);
        nativeWebClient.unregisterHtcmdCommandHandler(onSwitchToGameCallback);
    }

}
