package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.categories.gameicons.CategoryItemView;

public final class ViewCategoryItemType2Binding implements ViewBinding {
    @NonNull
    public final CategoryItemView rootView;

    @NonNull
    public final TextView categoryTitle;

    /**
     * icon1, icon2 and icon3 are separate required views. A layout that lacks any one of them
     * cannot be bound.
     */
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    /**
     * Resolved by its own ID, independently of the icons. The binding itself does not show whether
     * the icons sit inside this container.
     */
    @NonNull
    public final FrameLayout imagesContainer;

    public ViewCategoryItemType2Binding(@NonNull CategoryItemView rootView,
            @NonNull TextView categoryTitle, @NonNull ImageView icon1, @NonNull ImageView icon2,
            @NonNull ImageView icon3, @NonNull FrameLayout imagesContainer) {
        this.rootView = rootView;
        this.categoryTitle = categoryTitle;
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
    public static ViewCategoryItemType2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attaching, the view is inflated unattached and then added, so bind sees the
     * CategoryItemView root rather than parent. In that case parent must be non-null.
     */
    @NonNull
    public static ViewCategoryItemType2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_category_item_type2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCategoryItemType2Binding bind(@NonNull View rootView) {
        int id;
        // Lookup order is title, icon1, icon2, icon3, then imagesContainer. If icon2 and
        // imagesContainer are both missing, id is R.id.icon2 at the break and the message ends in
        // id/icon2.
        missingId: {
            id = R.id.categoryTitle;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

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

            // The root must be the gameicons CategoryItemView; the same-named class in the
            // opened-category package would fail this cast.
            return new ViewCategoryItemType2Binding((CategoryItemView) rootView, categoryTitle,
                    icon1, icon2, icon3, imagesContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
