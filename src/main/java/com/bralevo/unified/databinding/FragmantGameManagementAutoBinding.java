/*
 * Wraps the fragmant_game_management_auto layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds a view tree and hands its
 * root to bind. bind finds twelve required descendants by ID in a fixed order, stops at the first
 * one that is absent, and calls the constructor only when all are present. The root LinearLayout
 * is kept apart from a NestedScrollView child whose ID is also rootView. The included settings row
 * is wrapped in its own SettingsItemViewBinding rather than held as a view.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterBarLayout;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmantGameManagementAutoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView descriptionBottom;

  @NonNull
  public final TextView descriptionSeek;

  @NonNull
  public final TextView descriptionTop;

  @NonNull
  public final FooterBarLayout footer;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * A descendant found by R.id.rootView, not the root of this binding; getRoot returns rootView_
   * instead.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView seekValue;

  @NonNull
  public final View separator1;

  @NonNull
  public final SettingsItemViewBinding settingItemViewLayout;

  public FragmantGameManagementAutoBinding(@NonNull LinearLayout rootView_,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView descriptionBottom,
      @NonNull TextView descriptionSeek, @NonNull TextView descriptionTop,
      @NonNull FooterBarLayout footer, @NonNull LobbyRegulationButton lobbyRegulationButton,
      @NonNull RelativeLayout rlContent, @NonNull NestedScrollView rootView,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView seekValue, @NonNull View separator1,
      @NonNull SettingsItemViewBinding settingItemViewLayout) {
    // Assignments only, with no checks; bind is the path that ensures every argument was actually
    // found under the root.
    this.rootView_ = rootView_;
    this.constraintLayout = constraintLayout;
    this.descriptionBottom = descriptionBottom;
    this.descriptionSeek = descriptionSeek;
    this.descriptionTop = descriptionTop;
    this.footer = footer;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.rlContent = rlContent;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekValue = seekValue;
    this.separator1 = separator1;
    this.settingItemViewLayout = settingItemViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmantGameManagementAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated stand-alone and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmantGameManagementAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root itself and bind receives it
    // rather than the parent. A non-null parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragmant_game_management_auto, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmantGameManagementAutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a break leaves id naming the view that was
      // not found. Lookups run in this order, so the earliest absent ID is the one reported. A
      // view of the wrong type for its ID fails instead with ClassCastException at the typed
      // assignment.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description_bottom;
      TextView descriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottom == null) {
        break missingId;
      }

      id = R.id.description_seek;
      TextView descriptionSeek = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSeek == null) {
        break missingId;
      }

      id = R.id.description_top;
      TextView descriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTop == null) {
        break missingId;
      }

      id = R.id.footer;
      FooterBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.lobbyRegulationButton;
      LobbyRegulationButton lobbyRegulationButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRegulationButton == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootScrollView because the parameter already uses the name rootView.
      NestedScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_value;
      TextView seekValue = ViewBindings.findChildViewById(rootView, id);
      if (seekValue == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.setting_item_view_layout;
      View settingItemViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingItemViewLayout == null) {
        break missingId;
      }
      // Reached only after every lookup above succeeded.
      SettingsItemViewBinding binding_settingItemViewLayout = SettingsItemViewBinding.bind(settingItemViewLayout);

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmantGameManagementAutoBinding((LinearLayout) rootView, constraintLayout,
          descriptionBottom, descriptionSeek, descriptionTop, footer, lobbyRegulationButton,
          rlContent, rootScrollView, seekBar, seekValue, separator1, binding_settingItemViewLayout);
    }
    // For example, if description_seek is absent, the first two lookups succeed, id stays
    // R.id.description_seek, and the break skips the return. The message then ends with a resource
    // name of the form package:id/description_seek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
