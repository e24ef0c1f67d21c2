/*
 * Gives typed access to the fragment_in_game_lobby layout: a FrameLayout root with a close Button,
 * a RecyclerView, an inner LinearLayout, a TabLayout and a title TextView among its descendants.
 * Both inflate overloads hand the new root to bind, and bind checks the five children by id in a
 * fixed order. It builds the binding only when all are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.bralevo.unified.R;

public final class FragmentInGameLobbyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a separate LinearLayout found by the root_layout id; it is not the object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views without checks; bind is the path that ensures each one came from the
   * same root.
   */
  public FragmentInGameLobbyBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootLayout,
      @NonNull TabLayout tablayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tablayout = tablayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInGameLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInGameLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, and the
    // root is attached only through addView.
    View root = inflater.inflate(R.layout.fragment_in_game_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInGameLobbyBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out with id still set to that view's id, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs after every lookup succeeds, so a root of another type fails
      // with ClassCastException rather than a missing-view message.
      return new FragmentInGameLobbyBinding((FrameLayout) rootView, closeButton, recyclerView,
          rootLayout, tablayout, title);
    }
    // If only title is absent, id equals R.id.title here, and the exception message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
