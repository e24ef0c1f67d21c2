/*
 * Gives typed access to twelve child views of the view_game_item_no_title_template layout. inflate
 * inflates the layout into a required parent and then calls bind on that parent, so the parent
 * itself becomes rootView and no separate root is kept. bind can also be used alone on a view that
 * already holds those children. bind looks up each child by id in a fixed order and either hands
 * them all to the constructor or throws naming the first one absent. Nothing is kept beyond the
 * final references the constructor stores.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewGameItemNoTitleTemplateBinding implements ViewBinding {
    /**
     * Typed as plain View because bind accepts any root, which for inflate is the caller's own
     * container.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView gameSelectCheckbox;

    @NonNull
    public final RelativeLayout imageContainer;

    @NonNull
    public final TextView jackpotValue;

    @NonNull
    public final FrameLayout jackpotView;

    @NonNull
    public final ImageView placeholderBackground;

    @NonNull
    public final FrameLayout rippleEffectButton;

    @NonNull
    public final Button suggestedGameIcon;

    @NonNull
    public final ImageView viewGameIcon;

    @NonNull
    public final ImageView viewGameIconFavourite;

    @NonNull
    public final ImageView viewGameIconPlay;

    @NonNull
    public final ImageView viewGameIconUpdating;

    @NonNull
    public final ProgressViewWithAnimation viewGameProgress;

    /**
     * Stores each reference as given without checking it, so the non-null promise holds only when
     * the views come from bind.
     */
    public ViewGameItemNoTitleTemplateBinding(@NonNull View rootView,
            @NonNull ImageView gameSelectCheckbox, @NonNull RelativeLayout imageContainer,
            @NonNull TextView jackpotValue, @NonNull FrameLayout jackpotView,
            @NonNull ImageView placeholderBackground, @NonNull FrameLayout rippleEffectButton,
            @NonNull Button suggestedGameIcon, @NonNull ImageView viewGameIcon,
            @NonNull ImageView viewGameIconFavourite, @NonNull ImageView viewGameIconPlay,
            @NonNull ImageView viewGameIconUpdating,
            @NonNull ProgressViewWithAnimation viewGameProgress) {
        this.rootView = rootView;
        this.gameSelectCheckbox = gameSelectCheckbox;
        this.imageContainer = imageContainer;
        this.jackpotValue = jackpotValue;
        this.jackpotView = jackpotView;
        this.placeholderBackground = placeholderBackground;
        this.rippleEffectButton = rippleEffectButton;
        this.suggestedGameIcon = suggestedGameIcon;
        this.viewGameIcon = viewGameIcon;
        this.viewGameIconFavourite = viewGameIconFavourite;
        this.viewGameIconPlay = viewGameIconPlay;
        this.viewGameIconUpdating = viewGameIconUpdating;
        this.viewGameProgress = viewGameProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGameItemNoTitleTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked by hand so a null parent fails with the message "parent" before inflation; the
        // layout has no root of its own to fall back on.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate call attaches the children to it; the returned view
        // is ignored because bind searches parent directly.
        inflater.inflate(R.layout.view_game_item_no_title_template, parent);
        return bind(parent);
    }

    /**
     * Can be called again on a view that was bound before, giving a fresh binding over the same
     * child objects.
     */
    @NonNull
    public static ViewGameItemNoTitleTemplateBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // Lookup order decides which id is reported: if both game_select_checkbox and
            // view_game_progress are absent, the message names game_select_checkbox, since the
            // first break wins.
            id = R.id.game_select_checkbox;
            // findChildViewById has a generic return type, so a view of another class under this
            // id throws ClassCastException here instead of reaching the missing-view path.
            ImageView gameSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (gameSelectCheckbox == null) {
                break missingId;
            }

            id = R.id.image_container;
            RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.jackpot_value;
            TextView jackpotValue = ViewBindings.findChildViewById(rootView, id);
            if (jackpotValue == null) {
                break missingId;
            }

            id = R.id.jackpot_view;
            FrameLayout jackpotView = ViewBindings.findChildViewById(rootView, id);
            if (jackpotView == null) {
                break missingId;
            }

            id = R.id.placeholder_background;
            ImageView placeholderBackground = ViewBindings.findChildViewById(rootView, id);
            if (placeholderBackground == null) {
                break missingId;
            }

            id = R.id.ripple_effect_button;
            FrameLayout rippleEffectButton = ViewBindings.findChildViewById(rootView, id);
            if (rippleEffectButton == null) {
                break missingId;
            }

            id = R.id.suggested_game_icon;
            Button suggestedGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (suggestedGameIcon == null) {
                break missingId;
            }

            id = R.id.view_game_icon;
            ImageView viewGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewGameIcon == null) {
                break missingId;
            }

            id = R.id.view_game_icon_favourite;
            ImageView viewGameIconFavourite = ViewBindings.findChildViewById(rootView, id);
            if (viewGameIconFavourite == null) {
                break missingId;
            }

            id = R.id.view_game_icon_play;
            ImageView viewGameIconPlay = ViewBindings.findChildViewById(rootView, id);
            if (viewGameIconPlay == null) {
                break missingId;
            }

            id = R.id.view_game_icon_updating;
            ImageView viewGameIconUpdating = ViewBindings.findChildViewById(rootView, id);
            if (viewGameIconUpdating == null) {
                break missingId;
            }

            id = R.id.view_game_progress;
            ProgressViewWithAnimation viewGameProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewGameProgress == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; arguments follow the constructor's
            // parameter order with rootView first.
            return new ViewGameItemNoTitleTemplateBinding(rootView, gameSelectCheckbox,
                    imageContainer, jackpotValue, jackpotView, placeholderBackground,
                    rippleEffectButton, suggestedGameIcon, viewGameIcon, viewGameIconFavourite,
                    viewGameIconPlay, viewGameIconUpdating, viewGameProgress);
        }
        // getResourceName turns the int id into a package:type/entry name; an id the resources do
        // not know would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a binding with an absent field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
