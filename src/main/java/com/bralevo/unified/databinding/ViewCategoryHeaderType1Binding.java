/*
 * Builds a typed holder for the category header layout, giving direct field access to its title
 * text view and its button. Both inflate overloads end in bind, which looks up each required child
 * by ID and throws if any is absent. As a result, a holder returned from inflate or bind always
 * has every field set. Callers reach the top-level RelativeLayout through getRoot.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewCategoryHeaderType1Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final Button more;

    public ViewCategoryHeaderType1Binding(@NonNull RelativeLayout rootView,
            @NonNull TextView categoryTitle, @NonNull Button more) {
        this.rootView = rootView;
        this.categoryTitle = categoryTitle;
        this.more = more;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCategoryHeaderType1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so parent only supplies layout
     * parameters and the inflated root, not the parent, reaches bind. The view is then added with
     * addView, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ViewCategoryHeaderType1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_category_header_type1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCategoryHeaderType1Binding bind(@NonNull View rootView) {
        int id;
        // id keeps the last ID tried, so after a break it names the first missing view; with the
        // title present but no button, the message ends in id/more.
        missingId: {
            id = R.id.categoryTitle;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.more;
            Button more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout; any other root type fails this cast with
            // ClassCastException.
            return new ViewCategoryHeaderType1Binding((RelativeLayout) rootView, categoryTitle,
                    more);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
