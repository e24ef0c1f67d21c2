/*
 * Binds the game advisor sub-tabs layout, whose root is a GameAdvisorSubTabsView holding a single
 * RecyclerView. Both inflate overloads inflate without attaching, add the root to the parent on
 * request, then call bind. bind finds the recycler by id and fails with a NullPointerException
 * naming recycler when it is missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.gameadvisor.view.GameAdvisorSubTabsView;

public final class ViewGameAdvisorContentSubTabsBinding implements ViewBinding {
  /**
   * The root's declared type is the app's GameAdvisorSubTabsView, so bind's cast needs the layout
   * to use that class at its top.
   */
  @NonNull
  public final GameAdvisorSubTabsView rootView;

  @NonNull
  public final RecyclerView recycler;

  public ViewGameAdvisorContentSubTabsBinding(@NonNull GameAdvisorSubTabsView rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public GameAdvisorSubTabsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameAdvisorContentSubTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameAdvisorContentSubTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_game_advisor_content_sub_tabs, parent, false);
    // When this branch runs, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameAdvisorContentSubTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one required child, the exception can only name recycler.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The unchecked root cast throws ClassCastException if the root is not a
      // GameAdvisorSubTabsView.
      return new ViewGameAdvisorContentSubTabsBinding((GameAdvisorSubTabsView) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
