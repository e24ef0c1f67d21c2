package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewCategoryItemBadgeVerticalBigBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView categoryIcon;

    @NonNull
    public final TextView categoryTitle;

    public ViewCategoryItemBadgeVerticalBigBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView categoryIcon, @NonNull TextView categoryTitle) {
        this.rootView = rootView;
        this.categoryIcon = categoryIcon;
        this.categoryTitle = categoryTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's own layout_* attributes are not turned into
     * LayoutParams; use the three-argument overload when the parent is known.
     */
    @NonNull
    public static ViewCategoryItemBadgeVerticalBigBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCategoryItemBadgeVerticalBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_category_item_badge_vertical_big, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCategoryItemBadgeVerticalBigBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. The icon is
        // checked before the title, so if both are missing the message names categoryIcon.
        missingId: {
            id = R.id.categoryIcon;
            ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (categoryIcon == null) {
                break missingId;
            }

            id = R.id.categoryTitle;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            return new ViewCategoryItemBadgeVerticalBigBinding((RelativeLayout) rootView,
                    categoryIcon, categoryTitle);
        }
        // getResourceName gives the package-qualified entry name, ending for example in
        // id/categoryTitle, which becomes the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
