/*
 * Gives typed access to a layout list item whose root is a LayoutView: an apply button, a check
 * icon, a layout icon, an inner container, and label and value text pairs for colour scheme,
 * language, regulation and tile image. inflate turns the item layout into a view tree and passes
 * its root to bind, which resolves all twelve children in one pass. Either every child is found
 * and a binding with non-null final fields comes back, or bind throws naming the first missing id.
 * The wide item binding below has the same children minus itemContainer.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.ice2017.configure.LayoutView;

public final class ViewLayoutItemBinding implements ViewBinding {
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
    /**
     * A child looked up by id, separate from the root; it is the only field this binding has that
     * the wide item binding does not.
     */
    @NonNull
    public final LinearLayout itemContainer;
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
    public ViewLayoutItemBinding(@NonNull LayoutView rootView, @NonNull AppCompatButton applyButton, @NonNull ImageView checkIcon, @NonNull TextView colorSchemeLabel, @NonNull TextView colorSchemeValue, @NonNull LinearLayout itemContainer, @NonNull TextView languageLabel, @NonNull TextView languageValue, @NonNull ImageView layoutIcon, @NonNull TextView regulationLabel, @NonNull TextView regulationValue, @NonNull TextView tileImageLabel, @NonNull TextView tileImageValue) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.checkIcon = checkIcon;
        this.colorSchemeLabel = colorSchemeLabel;
        this.colorSchemeValue = colorSchemeValue;
        this.itemContainer = itemContainer;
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
    public static ViewLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root with no parent and no attachment, leaving placement to the caller.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so root is the item's own root view; when attachToParent is
        // true it is added to parent explicitly, which fails if parent is null.
        View root = inflater.inflate(R.layout.view_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewLayoutItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookup ids use underscored resource names while fields are camel case, so renaming an id
        // in the layout means changing its constant here; id is assigned before each search so a
        // break reports exactly the view that was missing.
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
            // Checked in the middle of the sequence, so a missing item_container is reported only
            // if apply_button through color_scheme_value all exist.
            id = R.id.item_container;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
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
            // The root is cast to LayoutView, so the item layout's top element must be that class
            // or a subclass; otherwise ClassCastException follows even when all children exist.
            return new ViewLayoutItemBinding((LayoutView) rootView, applyButton, checkIcon, colorSchemeLabel, colorSchemeValue, itemContainer, languageLabel, languageValue, layoutIcon, regulationLabel, regulationValue, tileImageLabel, tileImageValue);
        }
        // For example, a layout with apply_button but no check_icon yields a message ending in
        // id/check_icon; views after the first missing one are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
