/*
 * Binds the bingo_jackpot_view layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and either
 * returns a binding holding every view or throws naming the first one missing. The constructor
 * only stores the views it is given, so callers normally go through inflate or bind. getRoot
 * exposes the top-level LinearLayout for placing on screen.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.bingo.BingoJackpotItemView;

public final class BingoJackpotViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given root to LinearLayout, so a root of another type
   * fails with ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BingoJackpotItemView communityShare;

  @NonNull
  public final BingoJackpotItemView jpAllocation;

  @NonNull
  public final BingoJackpotItemView jpContribution;

  @NonNull
  public final BingoJackpotItemView jpId;

  @NonNull
  public final BingoJackpotItemView jpValue;

  /**
   * Typed as a plain View, unlike the item views around it, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View lastDivider;

  @NonNull
  public final BingoJackpotItemView lastSeed;

  @NonNull
  public final BingoJackpotItemView multipleWinners;

  @NonNull
  public final BingoJackpotItemView payout;

  @NonNull
  public final BingoJackpotItemView winTriggers;

  @NonNull
  public final BingoJackpotItemView winnerCommunity;

  public BingoJackpotViewBinding(@NonNull LinearLayout rootView,
      @NonNull BingoJackpotItemView communityShare, @NonNull BingoJackpotItemView jpAllocation,
      @NonNull BingoJackpotItemView jpContribution, @NonNull BingoJackpotItemView jpId,
      @NonNull BingoJackpotItemView jpValue, @NonNull View lastDivider,
      @NonNull BingoJackpotItemView lastSeed, @NonNull BingoJackpotItemView multipleWinners,
      @NonNull BingoJackpotItemView payout, @NonNull BingoJackpotItemView winTriggers,
      @NonNull BingoJackpotItemView winnerCommunity) {
    this.rootView = rootView;
    this.communityShare = communityShare;
    this.jpAllocation = jpAllocation;
    this.jpContribution = jpContribution;
    this.jpId = jpId;
    this.jpValue = jpValue;
    this.lastDivider = lastDivider;
    this.lastSeed = lastSeed;
    this.multipleWinners = multipleWinners;
    this.payout = payout;
    this.winTriggers = winTriggers;
    this.winnerCommunity = winnerCommunity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoJackpotViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoJackpotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater returns this layout's root rather than the
    // parent, while the parent still supplies the root's layout params. Attaching is done by hand
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bingo_jackpot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoJackpotViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for every missing view. Each failed lookup breaks out
    // with id still set to the id just tried, and only full success returns from inside the block.
    missingId: {
      id = R.id.community_share;
      BingoJackpotItemView communityShare = ViewBindings.findChildViewById(rootView, id);
      if (communityShare == null) {
        break missingId;
      }

      id = R.id.jp_allocation;
      BingoJackpotItemView jpAllocation = ViewBindings.findChildViewById(rootView, id);
      if (jpAllocation == null) {
        break missingId;
      }

      id = R.id.jp_contribution;
      BingoJackpotItemView jpContribution = ViewBindings.findChildViewById(rootView, id);
      if (jpContribution == null) {
        break missingId;
      }

      id = R.id.jp_id;
      BingoJackpotItemView jpId = ViewBindings.findChildViewById(rootView, id);
      if (jpId == null) {
        break missingId;
      }

      // Worked case: if jp_value were absent, the first four lookups pass, id becomes
      // R.id.jp_value, and the break sends it to the throw. The lookups after it are never tried,
      // so only the first missing id in this order is reported.
      id = R.id.jp_value;
      BingoJackpotItemView jpValue = ViewBindings.findChildViewById(rootView, id);
      if (jpValue == null) {
        break missingId;
      }

      id = R.id.last_divider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.last_seed;
      BingoJackpotItemView lastSeed = ViewBindings.findChildViewById(rootView, id);
      if (lastSeed == null) {
        break missingId;
      }

      id = R.id.multiple_winners;
      BingoJackpotItemView multipleWinners = ViewBindings.findChildViewById(rootView, id);
      if (multipleWinners == null) {
        break missingId;
      }

      id = R.id.payout;
      BingoJackpotItemView payout = ViewBindings.findChildViewById(rootView, id);
      if (payout == null) {
        break missingId;
      }

      id = R.id.win_triggers;
      BingoJackpotItemView winTriggers = ViewBindings.findChildViewById(rootView, id);
      if (winTriggers == null) {
        break missingId;
      }

      id = R.id.winner_community;
      BingoJackpotItemView winnerCommunity = ViewBindings.findChildViewById(rootView, id);
      if (winnerCommunity == null) {
        break missingId;
      }

      return new BingoJackpotViewBinding((LinearLayout) rootView, communityShare, jpAllocation,
          jpContribution, jpId, jpValue, lastDivider, lastSeed, multipleWinners, payout, winTriggers,
          winnerCommunity);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
