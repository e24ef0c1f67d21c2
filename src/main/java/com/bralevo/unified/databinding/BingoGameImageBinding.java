/*
 * Binds the bingo_game_image layout, a CardView holding a game icon ImageView. inflate passes the
 * root to bind, which looks up only game_icon by id and reuses the root itself as iconContainer.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class BingoGameImageBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView gameIcon;

    /**
     * Same object as rootView: it is set from the cast root, not found by id.
     */
    @NonNull
    public final CardView iconContainer;

    public BingoGameImageBinding(@NonNull CardView rootView, @NonNull ImageView gameIcon,
            @NonNull CardView iconContainer) {
        this.rootView = rootView;
        this.gameIcon = gameIcon;
        this.iconContainer = iconContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BingoGameImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BingoGameImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bingo_game_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BingoGameImageBinding bind(@NonNull View rootView) {
        int id;
        // Only game_icon can trigger the break, so it is the only id the error message can ever
        // name.
        missingId: {
            id = R.id.game_icon;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            // The root is not among its own children, so it is taken directly rather than looked
            // up.
            CardView iconContainer = (CardView) rootView;

            // If the root is not a CardView, the earlier cast already throws ClassCastException,
            // before this line runs.
            return new BingoGameImageBinding((CardView) rootView, gameIcon, iconContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
