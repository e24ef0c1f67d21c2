package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewCategoryItemType5Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView categoryIcon;

    @NonNull
    public final TextView categoryName;

    public ViewCategoryItemType5Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView categoryIcon, @NonNull TextView categoryName) {
        this.rootView = rootView;
        this.categoryIcon = categoryIcon;
        this.categoryName = categoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Supplies no parent, so the root is not attached and gets no parent-derived LayoutParams.
     */
    @NonNull
    public static ViewCategoryItemType5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCategoryItemType5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout root as the value bound below;
        // attaching, when requested, happens afterwards.
        View root = inflater.inflate(R.layout.view_category_item_type5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCategoryItemType5Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups use the XML names as they stand. Renaming either ID removes the matching
            // R.id constant, which stops this code from compiling.
            id = R.id.category_icon;
            ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (categoryIcon == null) {
                break missingId;
            }

            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            // Reached only when both views exist; the root must be a LinearLayout for this cast.
            return new ViewCategoryItemType5Binding((LinearLayout) rootView, categoryIcon,
                    categoryName);
        }
        // If the icon is missing, id is R.id.category_icon and the message ends in
        // id/category_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
