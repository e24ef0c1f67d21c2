/*
 * Login screen that shows an external login page, from the "url" argument, in a WebView owned by a
 * WebViewFragment found by tag. The page talks back through htcmd commands: "pageloaded" hides the
 * spinner, and "login" passes the username and password to the host activity, which must implement
 * Callback. Load errors and page timeouts show a retry view. Retry either reloads the page or asks
 * ExternalLoginController for a new URL. The close button finishes the activity with result
 * LOGIN_ABORTED.
 */
package com.bralevo.nativeclient.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.fragments.WebViewFragment;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.overlay.view.ActivityIndicatorView;
import com.bralevo.nativeclient.webkit.Htcmd;
import com.bralevo.nativeclient.webkit.HtcmdCommandHandler;
import com.bralevo.nativeclient.webkit.NativeWebViewClient;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

public class ExternalLoginFragment extends BaseLoginFragment {

	public interface Callback extends LoginFragmentsCallback {

	}

	public static final String URL_KEY = "url";
	public static final String LOGIN_WEB_VIEW_FRAGMENT_TAG = "loginWebViewFragment";
	public static final String LOGIN_COMMAND = "login";
	public static final String PAGE_LOADED_COMMAND = "pageloaded";
	/**
	 * Result code set on the activity when the user closes the login screen.
	 */
	public static final int LOGIN_ABORTED = 56554;

	private String url;
	private Callback callback;
	private ViewGroup container;
	private WebViewFragment webViewFragment;
	private WebView webView;
	private ActivityIndicatorView activityIndicator;
	private Handler handler = new Handler();
	private View retryView;


	public static ExternalLoginFragment newInstance(String url) {
		ExternalLoginFragment fragment = new ExternalLoginFragment();
		Bundle args = new Bundle();
		args.putString(URL_KEY, url);
		fragment.setArguments(args);
		return fragment;
	}

	public ExternalLoginFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach time if the host activity cannot receive login credentials.
		if (!(activity instanceof Callback)) {
			throw new ClassCastException(activity.toString()
					+ " must implement " + Callback.class.getName());
		}
		callback = (Callback) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_external_login, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		url = getArguments().getString(URL_KEY);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		container = (ViewGroup) getView().findViewById(R.id.loginWebViewContainer);

		// The close button is hidden when a crefferer is configured, so the user cannot leave the
		// login page.
		if (!TextUtils.isEmpty(InstallerConfigProvider.getInstance().getCrefferer())){
			view.findViewById(R.id.close_login_button).setVisibility(View.GONE);
		}
		view.findViewById(R.id.btn_retry).setOnClickListener(onBtnRetryListener);
		view.findViewById(R.id.close_login_button).setOnClickListener(onCloseListener);

		this.activityIndicator = new ActivityIndicatorView(view.findViewById(R.id.activityIndicatorContainer), getActivity());

		retryView = view.findViewById(R.id.retry_view);
		hideRetryView();

		// An existing WebViewFragment is reused and wired up at once. A new one is added with
		// commit, which runs later, so its WebView is picked up in onStart instead.
		webViewFragment = (WebViewFragment) getFragmentManager().findFragmentByTag(LOGIN_WEB_VIEW_FRAGMENT_TAG);
		if(webViewFragment == null) {
			webViewFragment = new WebViewFragment();
			getFragmentManager().beginTransaction().add(webViewFragment, LOGIN_WEB_VIEW_FRAGMENT_TAG).commit();
		} else {
			initWebView();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// webView is null only on the first start of this instance; later starts and the reuse
		// path keep the current page instead of reloading.
		if (webView == null){
			initWebView();
			loadUrl(url);
		}
	}
	
	private void loadUrl(String url){
		this.webView.clearCache(true);
		if (Patterns.WEB_URL.matcher(url).matches()) {
			String s = url;
			if(!url.startsWith("http")) {s = "https://" + url; };
			activityIndicator.show();
			webView.loadUrl(s);
			hideRetryView();
		} else {
			showRetryView();
		}
	}
	
	private void initWebView() {
		this.webView = webViewFragment.getWebView();
		webViewFragment.getWebViewClient().registerHtcmdCommandHandler(LOGIN_COMMAND, loginHtcmdCommandHandler);
		webViewFragment.getWebViewClient().registerHtcmdCommandHandler(PAGE_LOADED_COMMAND, pageLoadedHandler);
		webViewFragment.getWebViewClient().setWebViewStateListener(webViewClientListener);
		// After 30 seconds without the page loading, onPageTimeout shows the retry view.
		webViewFragment.getWebViewClient().setTimeout(30 * 1000L);
		container.addView(webView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webViewFragment.getWebViewClient().unregisterHtcmdCommandHandler(loginHtcmdCommandHandler);
		webViewFragment.getWebViewClient().unregisterHtcmdCommandHandler(pageLoadedHandler);
		// The WebView is detached from this container, so it has no parent when a later instance
		// adds it again with addView.
		container.removeView(webView);
	}

	private View.OnClickListener onBtnRetryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A valid URL, or the absence of a crefferer, leads to a direct reload. Otherwise a
			// new URL is fetched, and its results are posted through the handler because the
			// controller may call back from other threads.
			if (URLUtil.isValidUrl(url) || TextUtils.isEmpty(InstallerConfigProvider.getInstance().getCrefferer())) {
				webView.clearView();
				webView.clearHistory();
				loadUrl(url);
			} else {
				// Replaces whatever callback the controller held before.
				ExternalLoginController.getInstance().setCallback(new ExternalLoginController.ICallback() {
					@Override
					public void onUrlRetrieveSucceed(final String url) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								webView.clearView();
								webView.clearHistory();
								loadUrl(url);
							}
						});
					}

					@Override
					public void onUrlRetrieveFailed(final String url) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								showRetryView();
							}
						});
					}
				}).fetchUrl();
			}
		}
	};

	private View.OnClickListener onCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getActivity().setResult(LOGIN_ABORTED);
			getActivity().finish();
		}
	};

	private HtcmdCommandHandler pageLoadedHandler = new HtcmdCommandHandler() {
		@Override
		public void onCommand(Htcmd command) {
			activityIndicator.hide();
		}
	};
	
	private HtcmdCommandHandler loginHtcmdCommandHandler = new HtcmdCommandHandler() {
		@Override
		public void onCommand(Htcmd command) {
			String userName = command.get("username");
			String password = command.get("password");
			// The indicator is shown before the credentials go to the host activity; the base
			// class hides it again on success, cancel or error.
			onLoginStart();
			callback.loginWithNameAndPassword(userName, password);
		}
	};

	private NativeWebViewClient.StateChangedListener webViewClientListener = new NativeWebViewClient.StateChangedListener() {

		@Override
		public void onReceivedHtcmdError() {

		}

		@Override
		public void onPageTimeout() {
			showRetryView();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("ExternalLoginFragment", "onPageStarted - " + url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("ExternalLoginFragment", "onPageFinished - " + url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.d("ExternalLoginFragment", "onReceivedError - " + url);
			showRetryView();
		}
	};

	@Override
	public void onChangePassword(boolean success, String message, boolean required) {

	}

	@Override
	public void onLoginError(String cause) {
		// After the base class hides the indicator and dialog, the cause is shown in a message box
		// with an OK button.
		super.onLoginError(cause);
		final MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(cause);
		builder.setPositiveButtonTitle(NativeClient.app().getResources().getString(R.string.com_pt_ok_title));
		MessageBoxWidget msgBoxWidget = builder.build();
		msgBoxWidget.show(getActivity());
	}

	public void showRetryView() {
		retryView.setVisibility(View.VISIBLE);
	}

	public void hideRetryView() {
		retryView.setVisibility(View.GONE);
	}
}
