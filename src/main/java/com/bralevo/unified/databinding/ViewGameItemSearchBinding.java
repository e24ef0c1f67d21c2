/*
 * Gives typed access to the six child views of the view_game_item_search layout, whose root must
 * be a SearchGameView. Both inflate overloads build the layout with its own root without attaching
 * during inflation. They add it to parent afterwards only when attachToParent is true, and pass
 * that root to bind. bind finds each child by id and throws with the resource name of the first
 * one absent. Otherwise it casts the root and hands everything to the constructor, which just
 * stores the references.
 */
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
import com.bralevo.unified.inappsearch.SearchGameView;

public final class ViewGameItemSearchBinding implements ViewBinding {
    /**
     * Typed as SearchGameView because bind casts the root to it, so getRoot gives callers that
     * type directly.
     */
    @NonNull
    public final SearchGameView rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView gameTitle;

    @NonNull
    public final FrameLayout leftIconsContainer;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView recentlyPlayedIcon;

    @NonNull
    public final ImageView searchIcon;

    public ViewGameItemSearchBinding(@NonNull SearchGameView rootView, @NonNull View divider,
            @NonNull TextView gameTitle, @NonNull FrameLayout leftIconsContainer,
            @NonNull ImageView playIcon, @NonNull ImageView recentlyPlayedIcon,
            @NonNull ImageView searchIcon) {
        this.rootView = rootView;
        this.divider = divider;
        this.gameTitle = gameTitle;
        this.leftIconsContainer = leftIconsContainer;
        this.playIcon = playIcon;
        this.recentlyPlayedIcon = recentlyPlayedIcon;
        this.searchIcon = searchIcon;
    }

    @Override
    @NonNull
    public SearchGameView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGameItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes have no container to build
        // LayoutParams from and the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGameItemSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive LayoutParams from parent while
        // attachment is left to addView below; the returned view is therefore the layout root, not
        // parent.
        View root = inflater.inflate(R.layout.view_game_item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGameItemSearchBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // Children are checked in declaration order, so if divider and searchIcon are both
            // missing the error names divider.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gameTitle;
            TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
            if (gameTitle == null) {
                break missingId;
            }

            id = R.id.leftIconsContainer;
            FrameLayout leftIconsContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftIconsContainer == null) {
                break missingId;
            }

            id = R.id.playIcon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.recentlyPlayedIcon;
            ImageView recentlyPlayedIcon = ViewBindings.findChildViewById(rootView, id);
            if (recentlyPlayedIcon == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // The cast runs only after all six children were found; a root of another class throws
            // ClassCastException here.
            return new ViewGameItemSearchBinding((SearchGameView) rootView, divider, gameTitle,
                    leftIconsContainer, playIcon, recentlyPlayedIcon, searchIcon);
        }
        // Converts the saved int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
