/*
 * Binds the layouts section header, a LinearLayout root holding a check icon and a title text.
 * inflate creates the tree and passes the root to bind, which finds both children or throws naming
 * the missing one.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewLayoutsSectionHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView title;
    public ViewLayoutsSectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.title = title;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ViewLayoutsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewLayoutsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the root itself is returned; attachToParent true adds it to
        // parent afterwards and fails at addView if parent is null.
        View root = inflater.inflate(R.layout.view_layouts_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewLayoutsSectionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // check_icon is searched first, then title; the id left in id when a lookup breaks out is
        // the one reported, so with both missing the message names check_icon.
        missingId: {
            id = R.id.check_icon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root type raises ClassCastException
            // after both children were found.
            return new ViewLayoutsSectionHeaderBinding((LinearLayout) rootView, checkIcon, title);
        }
        // Maps the failing id to its resource name, for example com.bralevo.unified:id/title, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
