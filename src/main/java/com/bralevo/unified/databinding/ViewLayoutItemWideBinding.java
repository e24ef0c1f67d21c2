/*
 * Gives typed access to the wide variant of the layout list item, rooted at a LayoutView, with an
 * apply button, check and layout icons, and label and value text pairs for colour scheme,
 * language, regulation and tile image. It carries no inner container field, but otherwise matches
 * the regular item binding field for field and id for id. inflate produces the view tree and
 * passes its root to bind, which finds all eleven children or throws naming the first absent one.
 * Code that fills either item can treat the shared fields alike, since they resolve the same
 * resource ids.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.ice2017.configure.LayoutView;

public final class ViewLayoutItemWideBinding implements ViewBinding {
    @NonNull
    public final LayoutView rootView;
    @NonNull
    public final AppCompatButton applyButton;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView colorSchemeLabel;
    @NonNull
    public final TextView colorSchemeValue;
    @NonNull
    public final TextView languageLabel;
    @NonNull
    public final TextView languageValue;
    @NonNull
    public final ImageView layoutIcon;
    @NonNull
    public final TextView regulationLabel;
    @NonNull
    public final TextView regulationValue;
    @NonNull
    public final TextView tileImageLabel;
    @NonNull
    public final TextView tileImageValue;
    public ViewLayoutItemWideBinding(@NonNull LayoutView rootView, @NonNull AppCompatButton applyButton, @NonNull ImageView checkIcon, @NonNull TextView colorSchemeLabel, @NonNull TextView colorSchemeValue, @NonNull TextView languageLabel, @NonNull TextView languageValue, @NonNull ImageView layoutIcon, @NonNull TextView regulationLabel, @NonNull TextView regulationValue, @NonNull TextView tileImageLabel, @NonNull TextView tileImageValue) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.checkIcon = checkIcon;
        this.colorSchemeLabel = colorSchemeLabel;
        this.colorSchemeValue = colorSchemeValue;
        this.languageLabel = languageLabel;
        this.languageValue = languageValue;
        this.layoutIcon = layoutIcon;
        this.regulationLabel = regulationLabel;
        this.regulationValue = regulationValue;
        this.tileImageLabel = tileImageLabel;
        this.tileImageValue = tileImageValue;
    }
    @Override
    @NonNull
    public LayoutView getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ViewLayoutItemWideBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; nothing is added to any hierarchy until the caller does so.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewLayoutItemWideBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the result is always the item root; parent, when given,
        // is only the target of the explicit addView, and attachToParent true with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.view_layout_item_wide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewLayoutItemWideBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break out of this block carries the id of the
        // first missing view, in the order listed below.
        missingId: {
            id = R.id.apply_button;
            AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }
            id = R.id.check_icon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }
            id = R.id.color_scheme_label;
            TextView colorSchemeLabel = ViewBindings.findChildViewById(rootView, id);
            if (colorSchemeLabel == null) {
                break missingId;
            }
            id = R.id.color_scheme_value;
            TextView colorSchemeValue = ViewBindings.findChildViewById(rootView, id);
            if (colorSchemeValue == null) {
                break missingId;
            }
            id = R.id.language_label;
            TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
            if (languageLabel == null) {
                break missingId;
            }
            id = R.id.language_value;
            TextView languageValue = ViewBindings.findChildViewById(rootView, id);
            if (languageValue == null) {
                break missingId;
            }
            // layout_icon is checked after the colour scheme and language pairs, so it is reported
            // missing only when all six earlier views were found.
            id = R.id.layout_icon;
            ImageView layoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (layoutIcon == null) {
                break missingId;
            }
            id = R.id.regulation_label;
            TextView regulationLabel = ViewBindings.findChildViewById(rootView, id);
            if (regulationLabel == null) {
                break missingId;
            }
            id = R.id.regulation_value;
            TextView regulationValue = ViewBindings.findChildViewById(rootView, id);
            if (regulationValue == null) {
                break missingId;
            }
            id = R.id.tile_image_label;
            TextView tileImageLabel = ViewBindings.findChildViewById(rootView, id);
            if (tileImageLabel == null) {
                break missingId;
            }
            id = R.id.tile_image_value;
            TextView tileImageValue = ViewBindings.findChildViewById(rootView, id);
            if (tileImageValue == null) {
                break missingId;
            }
            // Casting to LayoutView requires the wide layout's root element to be that class;
            // another root type throws ClassCastException after all children were found.
            return new ViewLayoutItemWideBinding((LayoutView) rootView, applyButton, checkIcon, colorSchemeLabel, colorSchemeValue, languageLabel, languageValue, layoutIcon, regulationLabel, regulationValue, tileImageLabel, tileImageValue);
        }
        // Reached only through a break; the resource name, such as
        // com.bralevo.unified:id/tile_image_value, identifies which required view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
