/*
 * Binds the dialog_menu_html_game layout, whose FrameLayout root also serves as
 * baseDialogContainer, to two shadow views, a RecyclerView and a ConstraintLayout container. The
 * inflate methods load the layout and pass it to bind, which looks up the four children in a fixed
 * order and throws NullPointerException naming the first one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class DialogMenuHtmlGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout baseDialogContainer;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final RecyclerView gameMenuList;

  @NonNull
  public final ConstraintLayout htmlMenuContainer;

  @NonNull
  public final View topShadow;

  public DialogMenuHtmlGameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseDialogContainer, @NonNull View bottomShadow,
      @NonNull RecyclerView gameMenuList, @NonNull ConstraintLayout htmlMenuContainer,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.baseDialogContainer = baseDialogContainer;
    this.bottomShadow = bottomShadow;
    this.gameMenuList = gameMenuList;
    this.htmlMenuContainer = htmlMenuContainer;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuHtmlGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuHtmlGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws; otherwise parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_menu_html_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuHtmlGameBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Taken from the root directly because findChildViewById searches only the root's children;
      // this cast throws ClassCastException before any lookup if the root is not a FrameLayout.
      FrameLayout baseDialogContainer = (FrameLayout) rootView;

      // If bottom_shadow and top_shadow are both missing, the error names bottom_shadow, the first
      // one checked.
      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.game_menu_list;
      RecyclerView gameMenuList = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuList == null) {
        break missingId;
      }

      id = R.id.html_menu_container;
      ConstraintLayout htmlMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (htmlMenuContainer == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Passes the same root twice, once as rootView and once as baseDialogContainer.
      return new DialogMenuHtmlGameBinding((FrameLayout) rootView, baseDialogContainer,
          bottomShadow, gameMenuList, htmlMenuContainer, topShadow);
    }
    // The resource name of the failed id, not its number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
