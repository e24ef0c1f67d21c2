/*
 * Hosts a live game page in a WebView and forwards what the page and the device report to a
 * presenter, which decides what to show and where to navigate. The presenter is built in onCreate
 * from the game id set by newInstance, with the attaching activity as navigator. It then drives
 * this class back through the ILiveGameView methods. Links the page opens are either parsed as
 * commands and dispatched through htcmdManager to the handler fields, or loaded in the same
 * WebView. Connectivity broadcasts, load errors and lifecycle steps also reach the presenter, with
 * command handlers registered in onStart and the receiver between onViewCreated and onDestroyView.
 */
package com.bralevo.nativeclient.activities.live;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.fragments.ProgressDialogFragment;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.webkit.Htcmd;
import com.bralevo.nativeclient.webkit.HtcmdCommandHandler;
import com.bralevo.nativeclient.webkit.HtcmdCommandManager;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

public class LiveGameFragment extends Fragment implements ILiveGameView {

    public static final String TAG = LiveGameFragment.class.getSimpleName();

    /**
     * Set only by newInstance, not through fragment arguments; setRetainInstance in onCreate keeps
     * this instance, and so this field, across configuration changes.
     */
    private String gameId;
    private ILiveGamePresenter presenter;
    private ILiveGameNavigator navigator;

    /* Views */
    private WebView webView;
    /**
     * Page the WebView shows; null until the presenter supplies it through setHomePageUri.
     */
    private String homePageUri;

    private ProgressBar progressBar;

    /**
     * Maps command names to handlers; the home, lobby and cashier handlers are registered only
     * between onStart and onStop.
     */
    private HtcmdCommandManager htcmdManager = new HtcmdCommandManager();

    /**
     * Kept so hideConnectionLostDialog can close the dialog showConnectionLostDialog opened; null
     * when none is tracked.
     */
    private MessageBoxWidget connectionLostDialog;

    /**
     * Stores the id on the instance rather than in an arguments bundle; onCreate hands it to
     * LiveDataProvider.
     */
    public static LiveGameFragment newInstance(String gameId) {
        LiveGameFragment fragment = new LiveGameFragment();
        fragment.gameId = gameId;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment, with gameId, navigator and the presenter, alive when the activity
        // is recreated for a configuration change, so onCreate and the presenter construction
        // below run once.
        setRetainInstance(true);

        /* Create Presenter */
        presenter = new LiveGamePresenter(this, navigator, new LiveDataProvider(gameId));
        presenter.onCreate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the first attached activity is stored; the cast throws ClassCastException if the
        // activity does not implement ILiveGameNavigator.
        if (navigator == null) {
            navigator = (ILiveGameNavigator) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_game_fragment, container, false);

        webView = (WebView) view.findViewById(R.id.live_game_webview);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {

        // Clients and settings are installed before presenter.onViewCreated, because the presenter
        // may load the home page from its URI callback.
        initWebView();

        super.onViewCreated(view, savedState);

        // Every connectivity change broadcast goes to connectionLostListener; onDestroyView
        // unregisters it, keeping register and unregister paired per view.
        IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectionLostListener,intentFilter);

        presenter.onViewCreated();
    }

    @Override
    public void onDestroyView(){
        // Detaching the clients stops page callbacks from reaching this fragment and its presenter
        // once the view is gone.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        getActivity().unregisterReceiver(connectionLostListener);
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void setHomePageUri(String homePageUri) {
        this.homePageUri = homePageUri;
    }

    /* Show loading */
    @Override
    public void showLoading() {
        ProgressDialogFragment.show(getFragmentManager());
    }

    @Override
    public void hideLoading() {
        ProgressDialogFragment.hide(getFragmentManager());
    }


    /* Show Dialog Exit Game */
    @Override
    public void showExitGameDialog() {

        // Built from a custom layout with no title; not cancelable, so back presses and outside
        // taps do not close it and only the two buttons dismiss it.
        final Dialog goToLobby = new Dialog(getActivity(), R.style.CustomDialog);
        goToLobby.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goToLobby.setCancelable(false);
        goToLobby.setContentView(R.layout.go_to_lobby_alert_builder);
        goToLobby.setTitle(null);

        final CheckBox showAgain = (CheckBox) goToLobby.findViewById(R.id.show_again_check_box);
        Button positiveButton = (Button) goToLobby.findViewById(R.id.positive_btn);
        Button negativeButton = (Button) goToLobby.findViewById(R.id.negative_btn);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox value goes to the presenter, which stores it and closes the game.
                presenter.onConfirmExitGameDialog(showAgain.isChecked());
                goToLobby.dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCancelExitGameDialog();
                goToLobby.dismiss();
            }
        });

        // Runs on every dismissal, so the checkbox state is written to LobbyConfig after either
        // button.
        goToLobby.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LobbyConfig.setDoNotShowAgain(showAgain.isChecked());
            }
        });

        goToLobby.show();

    }


    /* Show Error Dialog */
    @Override
    public void showErrorDialog(final String errorText, final Runnable onSubmit) {

        // onSubmit runs when OK is pressed; the dialog is not kept, so hideConnectionLostDialog
        // does not affect it.
        new MessageBoxWidget.Builder(errorText).
                               setPositiveButtonTitle(getString(R.string.com_pt_ok_title)).
                               setPositiveRunnable(onSubmit).
                               build().show(getActivity());
    }


    /* Show Connection Lost Dialog */
    @Override
    public void showConnectionLostDialog(final Runnable onSubmit) {
        // The presenter passes the action to run on OK; a new call replaces the stored reference
        // with the new dialog.
        connectionLostDialog = new MessageBoxWidget.Builder(getString(R.string.com_pt_error_network)).
                                           setPositiveButtonTitle(getString(R.string.com_pt_ok_title)).
                                           setPositiveRunnable(onSubmit).
                                           build();
        connectionLostDialog.show(getActivity());
    }

    @Override
    public void hideConnectionLostDialog() {
        // Clearing the field makes a second call a no-op.
        if (connectionLostDialog != null) {
            connectionLostDialog.hide();
            connectionLostDialog = null;
        }
    }


    /* Show Cashier Not Supported */
    @Override
    public void showCashierNotSupported() {
        new MessageBoxWidget.Builder(getString(R.string.com_pt_cashier_is_not_supported)).
                setPositiveButtonTitle(getString(R.string.com_pt_ok_title)).
                build().show(getActivity());
    }

    /* Set title */
    @Override
    public void setTitle(String title) {

    }

    @Override
    public void showWebView(boolean isShown) {
        // Guards against calls made before onCreateView has assigned webView.
        if (webView != null) {
            webView.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }


    /* Open home page */
    @Override
    public void openHomePage() {
        // Loads homePageUri from the start; the presenter calls this on first load and again on
        // each reconnect.
        webView.loadUrl(homePageUri);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // Each command name is paired with a handler field below that forwards to the presenter.
        htcmdManager.registerCommandHandler("goToHomePage", handlerGoToHome);
        htcmdManager.registerCommandHandler("goToLobby", handlerGoToLobby);
        htcmdManager.registerCommandHandler("goToCashier", handlerGoTOCashier);
        htcmdManager.registerCommandHandler("goToExternalPage", handlerGoToExternalPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        // Removes the home, lobby and cashier handlers registered in onStart.
        htcmdManager.unregisterCommandHandler(handlerGoToHome);
        htcmdManager.unregisterCommandHandler(handlerGoToLobby);
        htcmdManager.unregisterCommandHandler(handlerGoTOCashier);
        // When the activity is only going to the background rather than finishing, the page
        // receives a 'willEnterBackground' DOM event through a javascript: URL, which relies on
        // JavaScript being enabled in initWebView.
        if (!getActivity().isFinishing()) {
            webView.loadUrl("javascript: (function(window){ var event = new CustomEvent('willEnterBackground'); window.dispatchEvent(event); })(window);");
        }
        presenter.onStop();
        super.onStop();
    }

    private void initWebView() {

        // Opaque black (ARGB 0xff000000) behind the page content.
        webView.setBackgroundColor(0xff000000);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Used with setLoadWithOverviewMode and setUseWideViewPort below so the page is shown
        // zoomed out to the view's width.
        webView.setInitialScale(1);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        final WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Needed for the javascript: URL that onStop loads.
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
    }

    /**
     * Each of the navigation handlers ignores the command's parameters and forwards a request to
     * the presenter.
     */
    private HtcmdCommandHandler handlerGoToLobby = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd command) {
            presenter.onGoToLobby();
        }
    };

    private HtcmdCommandHandler handlerGoToHome = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd command) {
            presenter.onGoToHomePage();
        }
    };

    private HtcmdCommandHandler handlerGoTOCashier = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd command) {
            presenter.onCashier();
        }
    };

    private HtcmdCommandHandler handlerGoToExternalPage = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd command) {
            // The target comes from the command's pageUrl parameter and is passed to the presenter
            // without checks.
            String url = command.get("pageUrl");
            presenter.handlerGoToExternalPage(url);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            NCLog.i(TAG, "shouldOverrideUrlLoading: " + url);
            // A null result means the URL is not a command, and it is then loaded in this same
            // WebView; returning true in both cases means the WebView never follows a link on its
            // own.
            final Htcmd command = Htcmd.parse(url);
            if (command != null) {
                htcmdManager.handleCommand(command);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Only timeout, connect, host lookup and file-not-found errors reach the presenter,
            // which shows the connection-lost dialog if it believes the device is online; other
            // codes are ignored.
            switch (errorCode) {
                case WebViewClient.ERROR_TIMEOUT:
                case WebViewClient.ERROR_CONNECT:
                case WebViewClient.ERROR_HOST_LOOKUP:
                case WebViewClient.ERROR_FILE_NOT_FOUND:
                    presenter.onReceivedHttpError(errorCode, description, failingUrl);
                    break;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error; no dialog is shown and the
            // presenter is not told.
            handler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            Log.d("tag", ""+progress);
            // The bar is shown again when a new load starts while it is hidden, and its alpha is
            // reset because the fade at 100 leaves it at 0. Example: after one load has finished,
            // progress 20 makes the bar visible at full opacity showing 20.
            if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                progressBar.setAlpha(1f);
                progressBar.setVisibility(ProgressBar.VISIBLE);
            }

            progressBar.setProgress(progress);
            // At 100 the bar fades over 1000 ms and becomes GONE when the animation ends, so the
            // next load below 100 passes the check above.
            if (progress == 100) {
                progressBar.animate()
                        .alpha(0f)
                        .setDuration(1000)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                progressBar.setVisibility(ProgressBar.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

            }
        }
    };

    private final BroadcastReceiver connectionLostListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity is read again through AndroidUtils rather than from the intent extras,
            // and the presenter gets the result on every broadcast, even when the state did not
            // change.
            boolean connected = AndroidUtils.hasConnection();
            presenter.onConnectionStateChange(connected);
        }
    };
}
