/*
 * Web view for external pages that loads a URL only after fetching a temporary token. loadUrl
 * shows or hides the activity indicator according to a resource flag, stores the URL as the
 * pattern of an ExternalPageUrl and starts the token request; when the token arrives it is stored
 * as the user's secret key and the compiled URL is loaded. Pages send login, close, logout and
 * passwordChanged commands, whose handlers start the login activity or set a result, then finish
 * the activity.
 */
package com.bralevo.nativeclient.overlay.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.LoginActivity;
import com.bralevo.nativeclient.fragments.BaseWebHelperFragment;
import com.bralevo.nativeclient.fragments.ExternalWebPageHelperFragment;
import com.bralevo.nativeclient.fragments.WebPageHelperFragment;
import com.bralevo.nativeclient.fragments.WebViewFragment;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.lobby.LobbyWebView;
import com.bralevo.nativeclient.pas.PASAsynkGetTempToken;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.webkit.Htcmd;
import com.bralevo.nativeclient.webkit.HtcmdCommandHandler;
import com.bralevo.nativeclient.webkit.NativeWebViewClient;
import com.bralevo.nativeclient.webkit.externalpages.impl.ExternalPageUrl;

public class ExternalPageWebView extends LobbyWebView {
    private static final String TAG = ExternalPageWebView.class.getSimpleName();
    private final Activity activity;

    private ExternalPageUrl externalPageUrl;

    public ExternalPageWebView(ViewGroup webViewContainer, Activity activity, String url, boolean isZoomSupported) {
        super(webViewContainer, activity, url, Style.EXTERNAL_PAGE);
        this.activity = activity;
        externalPageUrl = new ExternalPageUrl(url);
        // webViewFragment comes from the superclass and may be null, in which case the zoom
        // setting is skipped.
        if (webViewFragment != null) {
            webViewFragment.setZoomSupported(isZoomSupported);
        }
    }

    @Override
    protected void loadUrl(String url) {
        if (AndroidUtils.getResourceBooleanById(R.bool.showActivityIndicatorOnExternalPages)) {
            webView.post(showActivityIndicatorRunnable);
        } else {
            webView.post(hideActivityIndicatorRunnable);
            // With no indicator shown, the fragment's timeout is turned off as well.
            webViewFragment.disableTimeout();
        }

        // The URL given here replaces the pattern set in the constructor.
        externalPageUrl.setPattern(url);
        getPasTempToken();
    }

    private void getPasTempToken() {
        // The null argument goes to the PASAsynkGetTempToken constructor; only the result
        // delivered to onPostExecute is used here.
        new PASAsynkGetTempToken(null) {
            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                UserStateManager.getInstance().getState().getToken().setSecretKey(result);

                String url = externalPageUrl.compileAndGetUrl();
                webView.loadUrl(url);
                NCLog.d(ExternalPageWebView.TAG, "Load Url: " + url);
            }
        }.execute();
    }


    @Override
    public WebPageHelperFragment getWebPageHelperFragment() {
        return new ExternalWebPageHelperFragment();
    }

    @Override
    protected BaseWebHelperFragment getBaseWebHelperFragment() {
        return new WebViewFragment();
    }

    @Override
    protected void setupWebViewClient(NativeWebViewClient webViewClient) {
        super.setupWebViewClient(webViewClient);

        // Command names the loaded page can send, each mapped to one handler below.
        webViewClient.registerHtcmdCommandHandler("login", htcmdLoginCommandHandler);
        webViewClient.registerHtcmdCommandHandler("close", htcmdCloseCommandHandler);
        webViewClient.registerHtcmdCommandHandler("logout", htcmdLogoutCommandHandler);
        webViewClient.registerHtcmdCommandHandler("passwordChanged", htcmdChangePasswordHandler);

    }

    private HtcmdCommandHandler htcmdLoginCommandHandler = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd htcmd) {
            String username = htcmd.get("username");
            String password = htcmd.get("password");
            String tempToken = htcmd.get("temptoken");
            // An empty or missing temptoken falls back to logging in with username and password.
            if (TextUtils.isEmpty(tempToken)) {
                LoginActivity.startLoginActivityWithPassword(context, username, password);
            } else {
                LoginActivity.startLoginActivityWithTempToken(context, username, tempToken);
            }
            // Finishing after the login activity is started removes this page from the back stack.
            activity.finish();
        }
    };

    private HtcmdCommandHandler htcmdChangePasswordHandler = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd htcmd) {
            String password = htcmd.get("password");
            final Intent data = new Intent();
            data.putExtra("Password", password);
            // Result code 2 carries the new password in the Password extra.
            activity.setResult(2, data);
            activity.finish();
        }
    };

    private HtcmdCommandHandler htcmdCloseCommandHandler = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd htcmd) {
            if (!UserStateManager.isLoggedIn()) {
                String username = htcmd.get("username");
                String tempToken = htcmd.get("temptoken");
                // When logged out without a username, the activity just closes; a logged-in user
                // never triggers a login.
                if (username != null) {
                    LoginActivity.startLoginActivityWithTempToken(context, username, tempToken);
                }
            }
            activity.finish();
        }
    };

    private HtcmdCommandHandler htcmdLogoutCommandHandler = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd htcmd) {
            // Result code 9 is set with no data before closing.
            activity.setResult(9);
            activity.finish();

        }
    };
}
