/*
 * Wraps the item_bingo_game layout so callers reach its eleven child views through final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves every child by id in a fixed order, casts the root to ConstraintLayout and
 * packs all references into one immutable instance. bind can also be called directly on a view
 * inflated elsewhere, as long as that view holds every required id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.nativeclient.view.BingoGameInfoView;
import com.bralevo.unified.R;

public final class ItemBingoGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout featuresImagesContainer;

  @NonNull
  public final ImageView gameDetailIcon;

  @NonNull
  public final ImageView gameInfo;

  /**
   * gameInfo1 to gameInfo4 and timer share the BingoGameInfoView type, so only their ids tell them
   * apart; exchanging ids in the layout would exchange which view each field points to without any
   * error.
   */
  @NonNull
  public final BingoGameInfoView gameInfo1;

  @NonNull
  public final BingoGameInfoView gameInfo2;

  @NonNull
  public final BingoGameInfoView gameInfo3;

  @NonNull
  public final BingoGameInfoView gameInfo4;

  @NonNull
  public final TextView gameTitleFirst;

  @NonNull
  public final TextView gameTitleSecond;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final BingoGameInfoView timer;

  /**
   * Stores the references as given; the NonNull annotations are not checked at run time, so bind
   * is where each view's presence is actually ensured.
   */
  public ItemBingoGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout featuresImagesContainer, @NonNull ImageView gameDetailIcon,
      @NonNull ImageView gameInfo, @NonNull BingoGameInfoView gameInfo1,
      @NonNull BingoGameInfoView gameInfo2, @NonNull BingoGameInfoView gameInfo3,
      @NonNull BingoGameInfoView gameInfo4, @NonNull TextView gameTitleFirst,
      @NonNull TextView gameTitleSecond, @NonNull ConstraintLayout header,
      @NonNull BingoGameInfoView timer) {
    this.rootView = rootView;
    this.featuresImagesContainer = featuresImagesContainer;
    this.gameDetailIcon = gameDetailIcon;
    this.gameInfo = gameInfo;
    this.gameInfo1 = gameInfo1;
    this.gameInfo2 = gameInfo2;
    this.gameInfo3 = gameInfo3;
    this.gameInfo4 = gameInfo4;
    this.gameTitleFirst = gameTitleFirst;
    this.gameTitleSecond = gameTitleSecond;
    this.header = header;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBingoGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBingoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters suit that parent type; attaching is
    // left to addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bingo_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBingoGameBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Any break skips the constructor call and falls to the exception below; only a pass in which
    // all eleven lookups succeed reaches the return.
    missingId: {
      id = R.id.features_images_container;
      // findChildViewById searches the root's descendants at any depth but never the root itself,
      // so views nested inside header are found as well.
      LinearLayout featuresImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresImagesContainer == null) {
        break missingId;
      }

      id = R.id.game_detail_icon;
      ImageView gameDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailIcon == null) {
        break missingId;
      }

      id = R.id.game_info;
      ImageView gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      id = R.id.game_info_1;
      BingoGameInfoView gameInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo1 == null) {
        break missingId;
      }

      id = R.id.game_info_2;
      BingoGameInfoView gameInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo2 == null) {
        break missingId;
      }

      id = R.id.game_info_3;
      BingoGameInfoView gameInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo3 == null) {
        break missingId;
      }

      id = R.id.game_info_4;
      BingoGameInfoView gameInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo4 == null) {
        break missingId;
      }

      id = R.id.game_title_first;
      TextView gameTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleFirst == null) {
        break missingId;
      }

      id = R.id.game_title_second;
      TextView gameTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleSecond == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.timer;
      BingoGameInfoView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root of another type throws
      // ClassCastException here.
      return new ItemBingoGameBinding((ConstraintLayout) rootView, featuresImagesContainer,
          gameDetailIcon, gameInfo, gameInfo1, gameInfo2, gameInfo3, gameInfo4, gameTitleFirst,
          gameTitleSecond, header, timer);
    }
    // Example: if game_info_3 is absent, the lookups through game_info_2 succeed, id stays at
    // R.id.game_info_3, and the message ends with its resource name in package:id/game_info_3
    // form; later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
