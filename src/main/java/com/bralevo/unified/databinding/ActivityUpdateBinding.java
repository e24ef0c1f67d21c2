/*
 * Wraps the activity_update layout, whose root is a ScrollView, and holds references to its
 * content RelativeLayout and its ProgressView. Either inflate overload loads the layout and hands
 * the root to bind. bind can also be called on an already inflated view: it looks up each child by
 * id and passes them to the constructor, and any absent child ends in a NullPointerException
 * naming its id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.ProgressView;

public final class ActivityUpdateBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ProgressView updateProgressview;

    public ActivityUpdateBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout content,
            @NonNull ProgressView updateProgressview) {
        this.rootView = rootView;
        this.content = content;
        this.updateProgressview = updateProgressview;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, but passing parent still lets the root's layout
        // parameters be resolved against it; attaching is done by hand below, so attachToParent
        // set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so on a break id names the first missing view and
        // later views are not searched.
        missingId: {
            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.update_progressview;
            ProgressView updateProgressview = ViewBindings.findChildViewById(rootView, id);
            if (updateProgressview == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ScrollView; any other root type throws
            // ClassCastException.
            return new ActivityUpdateBinding((ScrollView) rootView, content, updateProgressview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
