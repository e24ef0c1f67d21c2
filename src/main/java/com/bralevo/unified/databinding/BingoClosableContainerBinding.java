/*
 * Binds the bingo_closable_container layout, which is inflated straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a view from the layout. The single
 * inflate overload adds the layout's views to the parent and then runs bind on the parent. bind
 * finds the header image, header text and start image by id and throws, naming the first one
 * absent.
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

public final class BingoClosableContainerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView containerHeaderImage;

    @NonNull
    public final TextView containerHeaderText;

    @NonNull
    public final ImageView containerStartImage;

    public BingoClosableContainerBinding(@NonNull View rootView,
            @NonNull ImageView containerHeaderImage, @NonNull TextView containerHeaderText,
            @NonNull ImageView containerStartImage) {
        this.rootView = rootView;
        this.containerHeaderImage = containerHeaderImage;
        this.containerHeaderText = containerHeaderText;
        this.containerStartImage = containerStartImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BingoClosableContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not checked at run time, so a null parent is rejected here with an
        // explicit exception before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the layout's views to parent
        // and returns parent, so there is no separate inflated root to keep and bind receives
        // parent instead.
        inflater.inflate(R.layout.bingo_closable_container, parent);
        return bind(parent);
    }

    @NonNull
    public static BingoClosableContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container_header_image;
            ImageView containerHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (containerHeaderImage == null) {
                break missingId;
            }

            id = R.id.container_header_text;
            TextView containerHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (containerHeaderText == null) {
                break missingId;
            }

            id = R.id.container_start_image;
            ImageView containerStartImage = ViewBindings.findChildViewById(rootView, id);
            if (containerStartImage == null) {
                break missingId;
            }

            // No cast is needed because rootView is kept as a plain View.
            return new BingoClosableContainerBinding(rootView, containerHeaderImage,
                    containerHeaderText, containerStartImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
