/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller. inflate
 * adds the inflated views to that parent and then binds the parent itself, so rootView is the
 * caller's container and not a newly created view. bind requires five children and fails on the
 * first one missing. Unlike the other bindings, there is no overload without a parent and no
 * option to leave the views unattached.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class HelpSearchFieldBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final ImageView findNextIcon;

  @NonNull
  public final ImageView findPreviousIcon;

  @NonNull
  public final EditText gameHelpSearchView;

  @NonNull
  public final TextView matchCounterText;

  public HelpSearchFieldBinding(@NonNull View rootView, @NonNull TextView doneText,
      @NonNull ImageView findNextIcon, @NonNull ImageView findPreviousIcon,
      @NonNull EditText gameHelpSearchView, @NonNull TextView matchCounterText) {
    this.rootView = rootView;
    this.doneText = doneText;
    this.findNextIcon = findNextIcon;
    this.findPreviousIcon = findPreviousIcon;
    this.gameHelpSearchView = gameHelpSearchView;
    this.matchCounterText = matchCounterText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard for callers that ignore the annotation, giving a NullPointerException that
    // names the argument before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument overload attaches the inflated views to parent,
    // which is why the next line binds parent rather than a returned view.
    inflater.inflate(R.layout.help_search_field, parent);
    return bind(parent);
  }

  @NonNull
  public static HelpSearchFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // rootView is the caller's container, so each id is looked up across everything it holds,
      // not just the views added by inflate; the order here decides which id a failure reports.
      id = R.id.done_text;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.find_next_icon;
      ImageView findNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (findNextIcon == null) {
        break missingId;
      }

      id = R.id.find_previous_icon;
      ImageView findPreviousIcon = ViewBindings.findChildViewById(rootView, id);
      if (findPreviousIcon == null) {
        break missingId;
      }

      id = R.id.game_help_search_view;
      EditText gameHelpSearchView = ViewBindings.findChildViewById(rootView, id);
      if (gameHelpSearchView == null) {
        break missingId;
      }

      id = R.id.match_counter_text;
      TextView matchCounterText = ViewBindings.findChildViewById(rootView, id);
      if (matchCounterText == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type is accepted.
      return new HelpSearchFieldBinding(rootView, doneText, findNextIcon, findPreviousIcon,
          gameHelpSearchView, matchCounterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
