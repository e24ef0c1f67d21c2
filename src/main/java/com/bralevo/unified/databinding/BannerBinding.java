/*
 * Binds the banner layout, whose root is a BannerView, to nine children: a container, an
 * IndicatorView, previous and next arrows, a stop-scroll button and its container, a title bar, a
 * promotion title and a more button. inflate loads the layout and forwards its root to bind. bind
 * searches each id in turn and constructs the binding only once all nine are found; otherwise it
 * throws, naming the first id that was missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.bannerview.BannerView;
import com.bralevo.unified.view.bannerview.IndicatorView;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final BannerView rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final IndicatorView bannersIndicator;

    @NonNull
    public final ImageView btStopScroll;

    @NonNull
    public final Button more;

    @NonNull
    public final AppCompatImageView nextImageview;

    @NonNull
    public final AppCompatImageView previousImageview;

    @NonNull
    public final TextView promotionTitle;

    @NonNull
    public final FrameLayout stopScrollContainer;

    @NonNull
    public final LinearLayout titleBar;

    public BannerBinding(@NonNull BannerView rootView, @NonNull FrameLayout bannerContainer,
            @NonNull IndicatorView bannersIndicator, @NonNull ImageView btStopScroll,
            @NonNull Button more, @NonNull AppCompatImageView nextImageview,
            @NonNull AppCompatImageView previousImageview, @NonNull TextView promotionTitle,
            @NonNull FrameLayout stopScrollContainer, @NonNull LinearLayout titleBar) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannersIndicator = bannersIndicator;
        this.btStopScroll = btStopScroll;
        this.more = more;
        this.nextImageview = nextImageview;
        this.previousImageview = previousImageview;
        this.promotionTitle = promotionTitle;
        this.stopScrollContainer = stopScrollContainer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public BannerView getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        // This form uses no parent and does no attaching; the caller adds the returned root
        // wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the banner root itself rather than the parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.banner, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes id before its lookup, so a break leaves id on the view that failed.
        // For example, a layout lacking bt_stop_scroll passes the first two checks and breaks with
        // id equal to R.id.bt_stop_scroll, and the six lookups after it never run.
        missingId: {
            id = R.id.banner_container;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            // Ids here mix camelCase and snake_case, and each R.id constant must match the XML id
            // exactly; the Java field names differ from some of them, e.g. bt_stop_scroll is held
            // in btStopScroll.
            id = R.id.bannersIndicator;
            IndicatorView bannersIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannersIndicator == null) {
                break missingId;
            }

            id = R.id.bt_stop_scroll;
            ImageView btStopScroll = ViewBindings.findChildViewById(rootView, id);
            if (btStopScroll == null) {
                break missingId;
            }

            id = R.id.more;
            Button more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.next_imageview;
            AppCompatImageView nextImageview = ViewBindings.findChildViewById(rootView, id);
            if (nextImageview == null) {
                break missingId;
            }

            id = R.id.previous_imageview;
            AppCompatImageView previousImageview = ViewBindings.findChildViewById(rootView, id);
            if (previousImageview == null) {
                break missingId;
            }

            id = R.id.promotionTitle;
            TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
            if (promotionTitle == null) {
                break missingId;
            }

            id = R.id.stop_scroll_container;
            FrameLayout stopScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (stopScrollContainer == null) {
                break missingId;
            }

            id = R.id.titleBar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a BannerView; a layout with another root
            // throws ClassCastException here, even after all lookups succeeded.
            return new BannerBinding((BannerView) rootView, bannerContainer, bannersIndicator,
                    btStopScroll, more, nextImageview, previousImageview, promotionTitle,
                    stopScrollContainer, titleBar);
        }
        // Reached only via a break; getResourceName maps the failing id back to its resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
