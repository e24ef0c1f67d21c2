/*
 * Keeps one WebView alive across activity changes and lets subclasses set it up through
 * initWebView. onCreate retains the fragment, builds the view on a MutableContextWrapper, installs
 * a NativeWebViewClient and a WebChromeClient, and only then calls the subclass hook. onAttach and
 * onDetach swap the wrapper's base context between the current activity and the application
 * context. onDestroy destroys the view.
 */
package com.bralevo.nativeclient.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bralevo.nativeclient.webkit.NativeWebViewClient;

public abstract class BaseWebHelperFragment extends Fragment {

	protected NativeWebViewClient webClient;
	protected WebView webView;
    protected WebChromeClient webChromeClient;
	protected boolean isZoomSupported = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Retaining the instance keeps the WebView and its loaded page when the activity is
		// recreated.
		setRetainInstance(true);

		webView = new WebView(new MutableContextWrapper(getActivity()));
		webView.setWebViewClient(webClient = new NativeWebViewClient());
        webView.setWebChromeClient(webChromeClient = new WebChromeClient());

        initWebView(webView);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Null on the first attach because onCreate runs after onAttach. When the retained
		// fragment attaches to a recreated activity, the view is pointed at the new one.
		if (webView != null) {
			((MutableContextWrapper) webView.getContext()).setBaseContext(activity);
		}
	}

	@Override
	public void onDetach() {
		if (webView != null) {
			((MutableContextWrapper) webView.getContext()).setBaseContext(getActivity().getApplicationContext());
		}
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	protected abstract void initWebView(WebView webView);

	public void disableTimeout() {
		webClient.disableTimeout();
	}

	public WebView getWebView() {
		return webView;
	}

	public NativeWebViewClient getWebViewClient() {
		return webClient;
	}

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

	public void setZoomSupported(boolean isZoomSupported) {
		this.isZoomSupported = isZoomSupported;
	}
}
