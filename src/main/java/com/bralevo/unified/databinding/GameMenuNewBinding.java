/*
 * Binds the game_menu_new layout: a RelativeLayout root with menu sections, two RecyclerViews, two
 * images, a footer holder and a panel. Both inflate overloads create the layout and pass its root
 * to bind. bind finds the required children in a fixed order and throws naming the first one
 * missing. menu_bottom_section is looked up without a check and may be null, and menuContainer is
 * the root itself rather than a looked-up child.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class GameMenuNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout footerHolder;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /**
   * The only nullable field; bind stores whatever the lookup returned, so callers must check it
   * for null before use.
   */
  @Nullable
  public final View menuBottomSection;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout menuContainer;

  @NonNull
  public final RecyclerView menuMiddleRecyclerView;

  @NonNull
  public final RelativeLayout menuMiddleSection;

  @NonNull
  public final RecyclerView menuTopRecyclerView;

  @NonNull
  public final RelativeLayout menuTopSection;

  @NonNull
  public final LinearLayout regulationTopPanelParent;

  /**
   * Assigns the values as passed; only menuBottomSection may legitimately be null, and bind keeps
   * the other fields non-null.
   */
  public GameMenuNewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout footerHolder,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @Nullable View menuBottomSection,
      @NonNull RelativeLayout menuContainer, @NonNull RecyclerView menuMiddleRecyclerView,
      @NonNull RelativeLayout menuMiddleSection, @NonNull RecyclerView menuTopRecyclerView,
      @NonNull RelativeLayout menuTopSection, @NonNull LinearLayout regulationTopPanelParent) {
    this.rootView = rootView;
    this.footerHolder = footerHolder;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.menuBottomSection = menuBottomSection;
    this.menuContainer = menuContainer;
    this.menuMiddleRecyclerView = menuMiddleRecyclerView;
    this.menuMiddleSection = menuMiddleSection;
    this.menuTopRecyclerView = menuTopRecyclerView;
    this.menuTopSection = menuTopSection;
    this.regulationTopPanelParent = regulationTopPanelParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; with attachToParent true, parent must be non-null for
    // addView, and the view is added before bind can throw.
    View root = inflater.inflate(R.layout.game_menu_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMenuNewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id held in "id".
    int id;
    missingId: {
      id = R.id.footer_holder;
      FrameLayout footerHolder = ViewBindings.findChildViewById(rootView, id);
      if (footerHolder == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // No break follows, so a layout without menu_bottom_section still binds; id is overwritten
      // at the next lookup, and this view never appears in the error message.
      id = R.id.menu_bottom_section;
      View menuBottomSection = ViewBindings.findChildViewById(rootView, id);

      // The cast runs in the middle of the lookups, so a non-RelativeLayout root throws
      // ClassCastException after the first three children are found but before the rest are
      // checked.
      RelativeLayout menuContainer = (RelativeLayout) rootView;

      // This id and menuTopRecyclerView use camelCase names, unlike the snake_case ids around
      // them, so they are referenced as they stand.
      id = R.id.menuMiddleRecyclerView;
      RecyclerView menuMiddleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuMiddleRecyclerView == null) {
        break missingId;
      }

      id = R.id.menu_middle_section;
      RelativeLayout menuMiddleSection = ViewBindings.findChildViewById(rootView, id);
      if (menuMiddleSection == null) {
        break missingId;
      }

      id = R.id.menuTopRecyclerView;
      RecyclerView menuTopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuTopRecyclerView == null) {
        break missingId;
      }

      id = R.id.menu_top_section;
      RelativeLayout menuTopSection = ViewBindings.findChildViewById(rootView, id);
      if (menuTopSection == null) {
        break missingId;
      }

      id = R.id.regulation_top_panel_parent;
      LinearLayout regulationTopPanelParent = ViewBindings.findChildViewById(rootView, id);
      if (regulationTopPanelParent == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed along with menuContainer, so both fields
      // end up as the same RelativeLayout.
      return new GameMenuNewBinding((RelativeLayout) rootView, footerHolder, imageLeft, imageRight,
          menuBottomSection, menuContainer, menuMiddleRecyclerView, menuMiddleSection,
          menuTopRecyclerView, menuTopSection, regulationTopPanelParent);
    }
    // Reached only through a break, with id naming the first required child not found, never
    // menu_bottom_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
