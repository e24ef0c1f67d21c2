/*
 * Shows one web page, whose URL arrives in the launching intent, inside a LobbyWebView with back
 * and exit buttons. onCreate requires the extras and a non-empty URL and throws
 * IllegalArgumentException otherwise; the closeOnBack flag is also kept across instance-state
 * saving. While open, the activity follows user state changes and EventBus events: logout clears
 * WebView cookies, a logout/disconnect event or a failed reconnect finishes it, and a successful
 * reconnect reloads the page. The listeners registered in onCreate are removed in onDestroy, and
 * the layout listener added in onResume is removed in onPause.
 */
package com.bralevo.nativeclient.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.network.reconnect.AbstractReconnectionManager;
import com.bralevo.nativeclient.network.reconnect.LogoutOrDisconnectedEvent;
import com.bralevo.nativeclient.ogp.UserState;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.ExternalPageWebView;
import com.bralevo.nativeclient.overlay.view.lobby.LobbyWebView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import de.greenrobot.event.EventBus;

@SuppressWarnings("deprecation")
public class ExternalPageActivity extends BaseActivity {
    public static final String TAG = ExternalPageActivity.class.getSimpleName();
    /**
     * Request code for starting this activity for a result; openUrl does not use it, because it
     * calls startActivity.
     */
    public static final int EXTERNAP_PAGE_REQUEST_CODE = 101;
    public static final int SUCCESS_RESULT_CODE = 1;

    /**
     * Used both as an intent extra and as a saved-state key; when true, back closes the page only
     * once the web view has no history left.
     */
    public static final String CLOSE_ON_BACK_KEY = "closeOnBackKey";
    /**
     * Intent extra read in onCreate and passed to ExternalPageWebView; it defaults to false.
     */
    public static final String IS_ZOOM_SUPPORTED = "isZoomSupported";

    public static final String USERNAME_KEY = "userNameKey";
    public static final String TOKEN_KEY = "tokenKey";
    public static final String URL_KEY = "urlKey";
    public static final int AUTO_LOGIN_RESULT = 4;
    public static final int PASSWORD_CHANGED = 2;
    public static final int SHOW_LOGIN_VIEW_SCREEN_RESULT = 2;
    public static final int HTCMD_AUTO_LOGING = 8;
    public static final int HTCMD_LOGOUT = 9;
    private Button back;
    private Button exit;
    private LobbyWebView externalWebView;
    private ViewGroup root;
    protected FrameLayout webViewContainer;
    private String url;
    private boolean closeOnBack = false;
    private boolean isZoomSupported = false;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The restored language is applied before super.onCreate and before the layout is
        // inflated.
        AndroidUtils.changeLocalization(LobbyPreferences.restoreLang());
        super.onCreate(savedInstanceState);
        AdienceHelper.appStarted(this);

        setContentView(R.layout.external_pages);
        back = (Button) findViewById(R.id.external_back);
        exit = (Button) findViewById(R.id.external_exit);
        root = (ViewGroup) findViewById(R.id.external_p);
        webViewContainer = (FrameLayout) findViewById(R.id.webviewContainer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the activity only when the web view has no history;
                // when it can go back, this click does nothing here.
                if (!externalWebView.canGoBack()) {
                    finish();
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle args = getIntent().getExtras();
        // Without extras, or with a null or empty URL, onCreate throws, so every caller must
        // supply URL_KEY, as openUrl does.
        if (args == null) {
            throw new IllegalArgumentException("Extras is null");
        }
        url = args.getString(URL_KEY);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Url is empty or null");
        }
        // Missing boolean extras default to false, which is always the case for pages opened
        // through openUrl.
        closeOnBack = args.getBoolean(CLOSE_ON_BACK_KEY, false);

        isZoomSupported = args.getBoolean(IS_ZOOM_SUPPORTED, false);

        // The web view is built inside webViewContainer, so the container must be looked up before
        // this line.
        externalWebView = new ExternalPageWebView(webViewContainer, this, url, isZoomSupported);

        // Both registrations are undone in onDestroy; the activity itself is the EventBus
        // subscriber for the onEvent methods below.
        UserStateManager.getInstance().addOnUserStateChangeListener(userStateChangeListener);
        EventBus.getDefault().register(this);
    }

    private UserStateManager.OnUserStateChangeListener userStateChangeListener = new UserStateManager.OnUserStateChangeListener() {

        @Override
        public void onUserLoginStateChanged(UserState state) {
            // Any change to a logged-out state removes every cookie held by the app-wide
            // CookieManager, not only the cookies of this page.
            if (!state.isLoggedIn()) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
            }
        }

        @Override
        public void onUserBalanceStateChanged() {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        externalWebView.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        externalWebView.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        externalWebView.clearAllData();
        externalWebView.onActivityDestroy();
        AdienceHelper.appClosed(this);
        //  prevent leak
        UserStateManager.getInstance().removeOnUserStateChangeListener(userStateChangeListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only closeOnBack is saved; the URL and zoom flag are read again from the intent in
        // onCreate.
        outState.putBoolean(CLOSE_ON_BACK_KEY, closeOnBack);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            closeOnBack = savedInstanceState.getBoolean(CLOSE_ON_BACK_KEY, false);
        }
    }

    @Override
    public void onBackPressed() {
        // With closeOnBack set, back acts like the back button: it finishes only when the web view
        // has no history and otherwise does nothing here. Without the flag, the default back
        // handling applies.
        if (closeOnBack) {
            if (!externalWebView.canGoBack()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts only URL_KEY in the intent, so closeOnBack and zoom stay false; a null or empty url
     * makes onCreate throw.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, ExternalPageActivity.class);
        intent.putExtra(ExternalPageActivity.URL_KEY, url);
        context.startActivity(intent);
    }

    private ViewTreeObserver.OnGlobalLayoutListener rootListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Example: a visible frame from top 50 to bottom 1080 with a 100 px top bar gives 1080
            // - 50 - 100 = 930 px for the web view.
            int contentHeight = r.bottom - r.top - getResources().getDimensionPixelSize(R.dimen.extpagesview_top_bar_height);

            // The height is changed only when it differs, so the requestLayout below does not set
            // off a new global layout pass each time.
            if (externalWebView.getWebView().getLayoutParams().height != contentHeight) {
                NCLog.i(TAG, "Content Height: " + contentHeight);
                ViewGroup.LayoutParams params = externalWebView.getWebView().getLayoutParams();
                params.height = contentHeight;
                externalWebView.getWebView().requestLayout();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Added on each resume and removed in onPause, so at most one registration is active at a
        // time.
        root.getViewTreeObserver().addOnGlobalLayoutListener(rootListener);
    }

    /**
     * With the EventBus onEvent convention, this runs on the posting thread; a logout or
     * disconnect closes the page.
     */
    public void onEvent(LogoutOrDisconnectedEvent event){
        finish();
    }

    /**
     * The MainThread suffix makes EventBus deliver this on the main thread, where the WebView can
     * be touched.
     */
    public void onEventMainThread(AbstractReconnectionManager.OnSuccessReconnectEvent event){
        externalWebView.reloadUrl();
    }

    public void onEvent(AbstractReconnectionManager.OnFailedReconnectEvent event){
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();
        // API 16 and later use removeOnGlobalLayoutListener; older versions only have the
        // deprecated removeGlobalOnLayoutListener.
        if (AndroidUtils.isJellyBeanOrLater()) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(rootListener);
        } else {
            root.getViewTreeObserver().removeGlobalOnLayoutListener(rootListener);
        }
    }
}
