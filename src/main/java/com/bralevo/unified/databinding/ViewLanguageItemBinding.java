/*
 * Binds a language list item whose root is the custom LanguageItemView, exposing its language
 * icon, title and selection icon as final fields. inflate builds the item's view tree and defers
 * to bind, which locates every child and fails fast when one is missing, so a returned binding
 * never holds a null field.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.language.LanguageItemView;

public final class ViewLanguageItemBinding implements ViewBinding {
    @NonNull
    public final LanguageItemView rootView;
    @NonNull
    public final ImageView languageIcon;
    @NonNull
    public final TextView languageTitle;
    @NonNull
    public final ImageView selectIcon;
    public ViewLanguageItemBinding(@NonNull LanguageItemView rootView, @NonNull ImageView languageIcon, @NonNull TextView languageTitle, @NonNull ImageView selectIcon) {
        this.rootView = rootView;
        this.languageIcon = languageIcon;
        this.languageTitle = languageTitle;
        this.selectIcon = selectIcon;
    }
    @Override
    @NonNull
    public LanguageItemView getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached; whoever calls this must place getRoot() in
        // a container.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewLanguageItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run languageIcon, languageTitle, selectIcon; the first that returns null breaks
        // out with id still holding its resource id, and only that one is reported.
        missingId: {
            id = R.id.languageIcon;
            ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
            if (languageIcon == null) {
                break missingId;
            }
            id = R.id.languageTitle;
            TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
            if (languageTitle == null) {
                break missingId;
            }
            id = R.id.selectIcon;
            ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }
            // The root must be a LanguageItemView or subclass; with another root type the cast
            // throws ClassCastException after all three children were found.
            return new ViewLanguageItemBinding((LanguageItemView) rootView, languageIcon, languageTitle, selectIcon);
        }
        // Converts the failing id to its resource name, for example
        // com.bralevo.unified:id/selectIcon, so the exception tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
