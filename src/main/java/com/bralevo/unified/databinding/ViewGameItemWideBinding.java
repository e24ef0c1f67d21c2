/*
 * Gives typed access to the thirteen child views of the view_game_item_wide layout, whose root is
 * cast to GameItemView. The inflate overloads create the layout under its own root, using parent
 * only for layout parameters. They attach it with addView when asked, and then call bind on that
 * root. bind resolves each child by id in a fixed order and throws naming the first id not found.
 * Otherwise it builds a binding that only stores the final references.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.GameItemView;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewGameItemWideBinding implements ViewBinding {
    /**
     * Stored as GameItemView because bind casts the root; getRoot returns that type, so callers
     * reach the custom view without a cast.
     */
    @NonNull
    public final GameItemView rootView;

    @NonNull
    public final View contentBackgroundView;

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
     * Assigns the fourteen arguments as given, with no checks.
     */
    public ViewGameItemWideBinding(@NonNull GameItemView rootView, @NonNull View contentBackgroundView,
            @NonNull RelativeLayout imageContainer, @NonNull TextView jackpotValue,
            @NonNull FrameLayout jackpotView, @NonNull ImageView placeholderBackground,
            @NonNull FrameLayout rippleEffectButton, @NonNull Button suggestedGameIcon,
            @NonNull ImageView viewGameIcon, @NonNull ImageView viewGameIconFavourite,
            @NonNull ImageView viewGameIconPlay, @NonNull ImageView viewGameIconUpdating,
            @NonNull ProgressViewWithAnimation viewGameProgress, @NonNull TextView viewGameTitle) {
        this.rootView = rootView;
        this.contentBackgroundView = contentBackgroundView;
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

    /**
     * Returns the cast root, which is the layout's own top view rather than any parent passed to
     * inflate.
     */
    @Override
    @NonNull
    public GameItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGameItemWideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no LayoutParams from a container and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGameItemWideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies LayoutParams during inflation; false keeps the inflater
        // from attaching, so the layout root, not parent, is returned.
        View root = inflater.inflate(R.layout.view_game_item_wide, parent, false);
        // Attachment happens after inflation and before bind, so the returned binding's root is
        // already a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGameItemWideBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // Lookups start with content_background_view; if it and view_game_title are both
            // missing the message names content_background_view.
            id = R.id.content_background_view;
            // Any view class is accepted here because the target type is View; later lookups cast
            // to narrower classes and throw ClassCastException on a mismatch.
            View contentBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (contentBackgroundView == null) {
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

            // view_game_title is the final check, so it is reported only when every earlier id was
            // found.
            id = R.id.view_game_title;
            TextView viewGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewGameTitle == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a GameItemView throws
            // ClassCastException only after all thirteen children exist.
            return new ViewGameItemWideBinding((GameItemView) rootView, contentBackgroundView,
                    imageContainer, jackpotValue, jackpotView, placeholderBackground,
                    rippleEffectButton, suggestedGameIcon, viewGameIcon, viewGameIconFavourite,
                    viewGameIconPlay, viewGameIconUpdating, viewGameProgress, viewGameTitle);
        }
        // getResourceName maps the failing int id to its package:type/entry form; an id absent
        // from the resources makes this throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned with a field left unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
