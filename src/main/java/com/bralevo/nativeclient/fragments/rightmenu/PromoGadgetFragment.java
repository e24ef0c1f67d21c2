package com.bralevo.nativeclient.fragments.rightmenu;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One page of the promo gadgets pager: the gadget's page for the current layout type in a web
 * view (blank when the gadget has no layout for it).
 */
public class PromoGadgetFragment extends Fragment {

    private static final String KEY_LAYOUT = "layout";

    public static PromoGadgetFragment getInstance(Layout layout) {
        PromoGadgetFragment fragment = new PromoGadgetFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_LAYOUT, layout);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        Layout layout = (Layout) getArguments().getSerializable(KEY_LAYOUT);
        if (layout != null && layout.getUrl() != null) {
            webView.loadUrl(layout.getUrl());
        }
        return webView;
    }
}
