/*
 * Gives typed access to fourteen child views of the view_game_item_template layout. inflate adds
 * the layout's children straight into a required parent and then binds that parent, so the
 * binding's root is the caller's container rather than a new view. bind can also be called alone
 * on any view that already contains the ids. Lookups run in a fixed order from bottom_section to
 * view_game_title, and the first absent id aborts with an exception carrying its resource name.
 * Otherwise every reference goes to the constructor, which only stores them.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewGameItemTemplateBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given; after inflate that is the caller's parent, as the layout
     * is merged into it, hence the plain View type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout bottomSection;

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

    @NonNull
    public final TextView viewGameTitle;

    /**
     * Only assigns fields; nothing checks the arguments, so non-null holds when the views come
     * from bind.
     */
    public ViewGameItemTemplateBinding(@NonNull View rootView,
            @NonNull LinearLayout bottomSection, @NonNull ImageView gameSelectCheckbox,
            @NonNull RelativeLayout imageContainer, @NonNull TextView jackpotValue,
            @NonNull FrameLayout jackpotView, @NonNull ImageView placeholderBackground,
            @NonNull FrameLayout rippleEffectButton, @NonNull Button suggestedGameIcon,
            @NonNull ImageView viewGameIcon, @NonNull ImageView viewGameIconFavourite,
            @NonNull ImageView viewGameIconPlay, @NonNull ImageView viewGameIconUpdating,
            @NonNull ProgressViewWithAnimation viewGameProgress, @NonNull TextView viewGameTitle) {
        this.rootView = rootView;
        this.bottomSection = bottomSection;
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
        this.viewGameTitle = viewGameTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGameItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with the message "parent" before inflating, because without it
        // the layout would have no view to attach to and bind would have no root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated children to parent; the return value is dropped and bind searches
        // parent, which now holds them.
        inflater.inflate(R.layout.view_game_item_template, parent);
        return bind(parent);
    }

    /**
     * Succeeds on any view whose descendants carry all fourteen ids, such as a parent already
     * filled by inflate.
     */
    @NonNull
    public static ViewGameItemTemplateBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // bottom_section is looked up first, so when it and view_game_title are both absent
            // the exception names bottom_section.
            id = R.id.bottom_section;
            // The generic return of findChildViewById is cast to LinearLayout at this assignment;
            // a different view class with this id throws ClassCastException rather than the
            // missing-view error.
            LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
            if (bottomSection == null) {
                break missingId;
            }

            id = R.id.game_select_checkbox;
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

            // view_game_title and bottom_section are the two ids this binding requires beyond
            // those the no-title template binding looks for.
            id = R.id.view_game_title;
            TextView viewGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewGameTitle == null) {
                break missingId;
            }

            // All fourteen references reach the constructor in its parameter order, rootView
            // first.
            return new ViewGameItemTemplateBinding(rootView, bottomSection,
                    gameSelectCheckbox, imageContainer, jackpotValue, jackpotView,
                    placeholderBackground, rippleEffectButton, suggestedGameIcon, viewGameIcon,
                    viewGameIconFavourite, viewGameIconPlay, viewGameIconUpdating, viewGameProgress,
                    viewGameTitle);
        }
        // Looks up the resource name of the id that failed, for example one ending in
        // id/jackpot_view if that was the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception prevents a binding with unfilled fields from ever being returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
