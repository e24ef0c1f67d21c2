package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.openedcategory.fixedcolumns.CategoryItemView;

public final class ViewCategoryItemOpenendLayout4Binding implements ViewBinding {
    @NonNull
    public final CategoryItemView rootView;

    @NonNull
    public final TextView categoryTitle;

    /**
     * Takes the views as given without checks; build through bind to keep the non-null fields
     * consistent with one inflated layout.
     */
    public ViewCategoryItemOpenendLayout4Binding(@NonNull CategoryItemView rootView,
            @NonNull TextView categoryTitle) {
        this.rootView = rootView;
        this.categoryTitle = categoryTitle;
    }

    @Override
    @NonNull
    public CategoryItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCategoryItemOpenendLayout4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCategoryItemOpenendLayout4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies only LayoutParams here; attaching is done below, and it requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_category_item_openend_layout_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCategoryItemOpenendLayout4Binding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the error path can only report categoryTitle.
        missingId: {
            id = R.id.categoryTitle;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            // The root must be this CategoryItemView class, not the same-named class used by the
            // type-2 item bindings. A root of any other class throws ClassCastException.
            return new ViewCategoryItemOpenendLayout4Binding((CategoryItemView) rootView,
                    categoryTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
