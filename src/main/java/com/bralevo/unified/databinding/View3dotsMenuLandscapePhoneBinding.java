/*
 * Wraps the inflated view_3dots_menu_landscape_phone layout and holds typed references to fifteen
 * views: the root LinearLayout plus fourteen descendants. The descendants are three
 * DropDownItemView rows, the game icon and title, jackpot and lines label/value pairs, three
 * AppCompatButtons and two inner LinearLayouts. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up every required view by id and calls the constructor only when all
 * of them are found. Callers then read the public final fields or getRoot, and the references
 * never change after construction.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.dialogs.dropdown.view.DropDownItemView;

public final class View3dotsMenuLandscapePhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DropDownItemView closeItem;

  @NonNull
  public final DropDownItemView favoritesItem;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final DropDownItemView gameInfoItem;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final AppCompatButton installBtn;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView jackpotLabel;

  @NonNull
  public final TextView jackpotValue;

  @NonNull
  public final TextView linesLabel;

  @NonNull
  public final TextView linesValue;

  @NonNull
  public final AppCompatButton playDemoBtn;

  @NonNull
  public final AppCompatButton playRealBtn;

  /**
   * Found by R.id.root among rootView's descendants, so it is a separate LinearLayout from
   * rootView despite the name; ViewBindings.findChildViewById searches only the children's
   * subtrees and never matches the view it starts from.
   */
  @NonNull
  public final LinearLayout root;

  public View3dotsMenuLandscapePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownItemView closeItem, @NonNull DropDownItemView favoritesItem,
      @NonNull ImageView gameIcon, @NonNull DropDownItemView gameInfoItem,
      @NonNull TextView gameTitle, @NonNull AppCompatButton installBtn,
      @NonNull LinearLayout itemsContainer, @NonNull TextView jackpotLabel,
      @NonNull TextView jackpotValue, @NonNull TextView linesLabel, @NonNull TextView linesValue,
      @NonNull AppCompatButton playDemoBtn, @NonNull AppCompatButton playRealBtn,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.closeItem = closeItem;
    this.favoritesItem = favoritesItem;
    this.gameIcon = gameIcon;
    this.gameInfoItem = gameInfoItem;
    this.gameTitle = gameTitle;
    this.installBtn = installBtn;
    this.itemsContainer = itemsContainer;
    this.jackpotLabel = jackpotLabel;
    this.jackpotValue = jackpotValue;
    this.linesLabel = linesLabel;
    this.linesValue = linesValue;
    this.playDemoBtn = playDemoBtn;
    this.playRealBtn = playRealBtn;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3dotsMenuLandscapePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters declared on the root in XML
    // get no container to resolve against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3dotsMenuLandscapePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams from the
    // parent without attaching; the view is added by hand next. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_3dots_menu_landscape_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3dotsMenuLandscapePhoneBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested view id, so when a lookup fails and control
    // breaks out of the labelled block it names the view that was missing; lookups run in a fixed
    // order, so only the first absent one is reported.
    int id;
    missingId: {
      id = R.id.close_item;
      DropDownItemView closeItem = ViewBindings.findChildViewById(rootView, id);
      if (closeItem == null) {
        break missingId;
      }

      id = R.id.favorites_item;
      DropDownItemView favoritesItem = ViewBindings.findChildViewById(rootView, id);
      if (favoritesItem == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_info_item;
      DropDownItemView gameInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoItem == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.install_btn;
      AppCompatButton installBtn = ViewBindings.findChildViewById(rootView, id);
      if (installBtn == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.jackpot_label;
      TextView jackpotLabel = ViewBindings.findChildViewById(rootView, id);
      if (jackpotLabel == null) {
        break missingId;
      }

      id = R.id.jackpot_value;
      TextView jackpotValue = ViewBindings.findChildViewById(rootView, id);
      if (jackpotValue == null) {
        break missingId;
      }

      id = R.id.lines_label;
      TextView linesLabel = ViewBindings.findChildViewById(rootView, id);
      if (linesLabel == null) {
        break missingId;
      }

      id = R.id.lines_value;
      TextView linesValue = ViewBindings.findChildViewById(rootView, id);
      if (linesValue == null) {
        break missingId;
      }

      id = R.id.play_demo_btn;
      AppCompatButton playDemoBtn = ViewBindings.findChildViewById(rootView, id);
      if (playDemoBtn == null) {
        break missingId;
      }

      id = R.id.play_real_btn;
      AppCompatButton playRealBtn = ViewBindings.findChildViewById(rootView, id);
      if (playRealBtn == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; casting rootView to LinearLayout throws
      // ClassCastException if bind is given a root of another type.
      return new View3dotsMenuLandscapePhoneBinding((LinearLayout) rootView, closeItem,
          favoritesItem, gameIcon, gameInfoItem, gameTitle, installBtn, itemsContainer, jackpotLabel,
          jackpotValue, linesLabel, linesValue, playDemoBtn, playRealBtn, root);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing close
    // item yields a message ending in id/close_item; an id unknown to these resources makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
