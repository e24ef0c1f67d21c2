/*
 * Binds the game advisor games layout: a GameAdvisorGamesView root that contains one RecyclerView.
 * inflate creates the tree and adds it to a parent if asked, then bind looks up the recycler and
 * builds the two-field holder. bind throws a NullPointerException naming recycler if it is absent.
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
import com.bralevo.unified.gameadvisor.view.GameAdvisorGamesView;

public final class ViewGameAdvisorContentGamesBinding implements ViewBinding {
  /**
   * Typed as the app's GameAdvisorGamesView, so the layout's top element must be that class for
   * the cast in bind.
   */
  @NonNull
  public final GameAdvisorGamesView rootView;

  @NonNull
  public final RecyclerView recycler;

  public ViewGameAdvisorContentGamesBinding(@NonNull GameAdvisorGamesView rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public GameAdvisorGamesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameAdvisorContentGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameAdvisorContentGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_game_advisor_content_games, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameAdvisorContentGamesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // recycler is the only required child, so it is the only id the exception can name.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast without a check and throws ClassCastException if it is not a
      // GameAdvisorGamesView.
      return new ViewGameAdvisorContentGamesBinding((GameAdvisorGamesView) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
