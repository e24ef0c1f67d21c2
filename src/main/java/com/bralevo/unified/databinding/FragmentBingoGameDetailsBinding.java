/*
 * Binds the views of the fragment_bingo_game_details layout, rooted in a RelativeLayout, to typed
 * final fields. inflate creates the layout and passes its root to bind. bind looks up seventeen
 * descendants by id in a fixed order and returns a binding only when all of them are found.
 * Otherwise it throws NullPointerException naming the first missing id. Assigning each result to
 * its declared type also requires each id to sit on a view of that class.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.bingo.BingoClosableContainer;
import com.bralevo.unified.bingo.BingoJackpotView;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.view.LoadingView;

@SuppressWarnings("ALL")
public final class FragmentBingoGameDetailsBinding implements ViewBinding {
  /**
   * This is the layout's top view. gameInfoContainer and rlGameDetailsContainer are found beneath
   * it by lookup, so they are other RelativeLayouts, not this one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final RelativeLayout gameInfoContainer;

  @NonNull
  public final ImageView gameInfoIcon;

  @NonNull
  public final TextView gameTimer;

  @NonNull
  public final TextView gameTitleSecond;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final BingoClosableContainer jackpotContainer;

  @NonNull
  public final BingoJackpotView jackpotView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final RelativeLayout rlGameDetailsContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SubHeaderView subHeaderView;

  @NonNull
  public final TextView text;

  /**
   * Takes eighteen views in field order, and bind must pass them in the same order. Several
   * parameters share a type, such as the four TextViews and three RelativeLayouts, so swapping two
   * of them would compile yet bind the wrong views.
   */
  public FragmentBingoGameDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout featuresContainer,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout,
      @NonNull RelativeLayout gameInfoContainer, @NonNull ImageView gameInfoIcon,
      @NonNull TextView gameTimer, @NonNull TextView gameTitleSecond, @NonNull FrameLayout header,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull BingoClosableContainer jackpotContainer, @NonNull BingoJackpotView jackpotView,
      @NonNull LoadingView loading, @NonNull AppBarLayout mainAppbar,
      @NonNull RelativeLayout rlGameDetailsContainer, @NonNull NestedScrollView scrollView,
      @NonNull SubHeaderView subHeaderView, @NonNull TextView text) {
    this.rootView = rootView;
    this.featuresContainer = featuresContainer;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.gameInfoContainer = gameInfoContainer;
    this.gameInfoIcon = gameInfoIcon;
    this.gameTimer = gameTimer;
    this.gameTitleSecond = gameTitleSecond;
    this.header = header;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.jackpotContainer = jackpotContainer;
    this.jackpotView = jackpotView;
    this.loading = loading;
    this.mainAppbar = mainAppbar;
    this.rlGameDetailsContainer = rlGameDetailsContainer;
    this.scrollView = scrollView;
    this.subHeaderView = subHeaderView;
    this.text = text;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBingoGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBingoGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout root is returned rather than the parent,
    // and its LayoutParams still match the given parent.
    View root = inflater.inflate(R.layout.fragment_bingo_game_details, parent, false);
    // Attaching is done by hand. A true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing an id throws once the root is already added
    // to the parent.
    return bind(root);
  }

  /**
   * The root may come from anywhere but must be a RelativeLayout holding all seventeen ids.
   * Otherwise the method throws, either at a lookup or at the final cast.
   */
  @NonNull
  public static FragmentBingoGameDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches below the root, never the root itself, and gives null for an
      // absent id.
      id = R.id.features_container;
      LinearLayout featuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.footer_coordinator_layout;
      // findChildViewById is generic, so assigning its result to FooterCoordinatorLayout inserts a
      // cast. An id on a view of another class fails with ClassCastException rather than returning
      // null.
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.game_info_container;
      RelativeLayout gameInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoContainer == null) {
        break missingId;
      }

      id = R.id.game_info_icon;
      ImageView gameInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoIcon == null) {
        break missingId;
      }

      id = R.id.game_timer;
      TextView gameTimer = ViewBindings.findChildViewById(rootView, id);
      if (gameTimer == null) {
        break missingId;
      }

      id = R.id.game_title_second;
      TextView gameTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleSecond == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // header_view and header_view_old must both exist, each with its own header class, or bind
      // throws.
      id = R.id.header_view;
      NewHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_view_old;
      OldHeaderView headerViewOld = ViewBindings.findChildViewById(rootView, id);
      if (headerViewOld == null) {
        break missingId;
      }

      // jackpot_container and jackpot_view are separate required ids with different classes, so
      // both must be present.
      id = R.id.jackpot_container;
      BingoClosableContainer jackpotContainer = ViewBindings.findChildViewById(rootView, id);
      if (jackpotContainer == null) {
        break missingId;
      }

      id = R.id.jackpot_view;
      BingoJackpotView jackpotView = ViewBindings.findChildViewById(rootView, id);
      if (jackpotView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.rl_game_details_container;
      RelativeLayout rlGameDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGameDetailsContainer == null) {
        break missingId;
      }

      // The lookup expects the androidx NestedScrollView, so a platform ScrollView with this id
      // would fail the cast.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      // text is looked up last, so a layout missing only this id still runs all sixteen earlier
      // lookups before failing.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeds, so a root of another
      // ViewGroup type fails here with ClassCastException.
      return new FragmentBingoGameDetailsBinding((RelativeLayout) rootView, featuresContainer,
          footerCoordinatorLayout, gameInfoContainer, gameInfoIcon, gameTimer, gameTitleSecond,
          header, headerView, headerViewOld, jackpotContainer, jackpotView, loading, mainAppbar,
          rlGameDetailsContainer, scrollView, subHeaderView, text);
    }
    // Example: if loading is missing, the eleven lookups before it pass. id is left at
    // R.id.loading, and main_appbar and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
