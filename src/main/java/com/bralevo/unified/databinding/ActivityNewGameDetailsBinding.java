/*
 * Gives typed access to the activity_new_game_details layout: a ConstraintLayout root, a counter
 * card with its text view, a popup container, a RecentlyDownloadedToast and a
 * NewGameDetailsRecyclerView. The inflate methods produce the layout and delegate to bind. bind
 * finds the five children by ID in a fixed order. It either constructs the binding with all of
 * them or throws a NullPointerException naming the first ID not found.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bralevo.unified.R;
import com.bralevo.unified.recentlydownloaded.RecentlyDownloadedToast;
import com.bralevo.unified.view.newgamedetails.NewGameDetailsRecyclerView;

public final class ActivityNewGameDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it is given, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView counterCardView;

  @NonNull
  public final MaterialTextView counterTextView;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final RecentlyDownloadedToast recentlyDownloadedToast;

  @NonNull
  public final NewGameDetailsRecyclerView recyclerView;

  public ActivityNewGameDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView counterCardView, @NonNull MaterialTextView counterTextView,
      @NonNull FrameLayout popupContainer,
      @NonNull RecentlyDownloadedToast recentlyDownloadedToast,
      @NonNull NewGameDetailsRecyclerView recyclerView) {
    this.rootView = rootView;
    this.counterCardView = counterCardView;
    this.counterTextView = counterTextView;
    this.popupContainer = popupContainer;
    this.recentlyDownloadedToast = recentlyDownloadedToast;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_game_details, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGameDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter_card_view;
      MaterialCardView counterCardView = ViewBindings.findChildViewById(rootView, id);
      if (counterCardView == null) {
        break missingId;
      }

      id = R.id.counter_text_view;
      MaterialTextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.popup_container;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      // This layout's toast is found under recently_downloaded_toast, a different resource ID from
      // the recentlyDownloadedToast ID that ActivityMainBinding uses.
      id = R.id.recently_downloaded_toast;
      RecentlyDownloadedToast recentlyDownloadedToast = ViewBindings.findChildViewById(rootView, id);
      if (recentlyDownloadedToast == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      NewGameDetailsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view message.
      return new ActivityNewGameDetailsBinding((ConstraintLayout) rootView, counterCardView,
          counterTextView, popupContainer, recentlyDownloadedToast, recyclerView);
    }
    // id holds the ID whose lookup returned null; for example, a layout without recycler_view
    // yields a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
