/*
 * Holds typed references to the header section's clear and title text views, resolved once from a
 * RelativeLayout root. inflate creates that root and passes it to bind, which can also be called
 * on a root inflated elsewhere.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewHeaderSectionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView clear;
    @NonNull
    public final TextView title;
    public ViewHeaderSectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView clear, @NonNull TextView title) {
        this.rootView = rootView;
        this.clear = clear;
        this.title = title;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ViewHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewHeaderSectionBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; it is added to
        // parent only when attachToParent is true, which therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.view_header_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewHeaderSectionBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it on the missing view; clear is checked
        // before title, so when both are absent the message names clear.
        missingId: {
            id = R.id.clear;
            TextView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException once both children were found.
            return new ViewHeaderSectionBinding((RelativeLayout) rootView, clear, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
