package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.categories.gameicons.CategoryItemView;

public final class ViewCategoryItemType2NoTitleBinding implements ViewBinding {
    @NonNull
    public final CategoryItemView rootView;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final FrameLayout imagesContainer;

    /**
     * Assigns the views without validation; only bind ensures they belong to one layout tree.
     */
    public ViewCategoryItemType2NoTitleBinding(@NonNull CategoryItemView rootView,
            @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
            @NonNull FrameLayout imagesContainer) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.imagesContainer = imagesContainer;
    }

    @Override
    @NonNull
    public CategoryItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCategoryItemType2NoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching, then adds to parent if asked. This keeps the returned
     * root as the CategoryItemView and needs a non-null parent when attaching.
     */
    @NonNull
    public static ViewCategoryItemType2NoTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_category_item_type2_no_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCategoryItemType2NoTitleBinding bind(@NonNull View rootView) {
        int id;
        // Checks icon1, icon2, icon3 and imagesContainer in that order. A layout that also
        // contains a categoryTitle view is still accepted, because children outside this list are
        // never looked up.
        missingId: {
            id = R.id.icon1;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.imagesContainer;
            FrameLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (imagesContainer == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not the gameicons
            // CategoryItemView.
            return new ViewCategoryItemType2NoTitleBinding((CategoryItemView) rootView, icon1, icon2,
                    icon3, imagesContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
