/*
 * Gives typed access to the views of the fragment_game_management_auto layout, whose root is a
 * NestedScrollView. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind, and both routes end in bind. bind looks up each
 * required child by id in a fixed order and wraps the setting item child in its own
 * SettingsItemViewBinding before building the instance. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so it never returns a partly filled binding.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentGameManagementAutoBinding implements ViewBinding {
  /**
   * Holds the same object as rootView, because bind passes the cast root for both parameters;
   * getRoot returns this field.
   */
  @NonNull
  public final NestedScrollView rootView_;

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
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView seekValue;

  @NonNull
  public final View separator;

  /**
   * Holds a nested binding for the setting item child rather than the raw view, so that child's
   * views are reached through this object.
   */
  @NonNull
  public final SettingsItemViewBinding settingItemViewLayout;

  public FragmentGameManagementAutoBinding(@NonNull NestedScrollView rootView_,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView descriptionBottom,
      @NonNull TextView descriptionSeek, @NonNull TextView descriptionTop,
      @NonNull FooterBarLayout footer, @NonNull NestedScrollView rootView,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView seekValue, @NonNull View separator,
      @NonNull SettingsItemViewBinding settingItemViewLayout) {
    this.rootView_ = rootView_;
    this.constraintLayout = constraintLayout;
    this.descriptionBottom = descriptionBottom;
    this.descriptionSeek = descriptionSeek;
    this.descriptionTop = descriptionTop;
    this.footer = footer;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekValue = seekValue;
    this.separator = separator;
    this.settingItemViewLayout = settingItemViewLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentGameManagementAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameManagementAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view, so bind receives the layout root itself. addView then
    // attaches it only on request, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_management_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameManagementAutoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // holding exactly the view that was not found.
    missingId: {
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

      // The cast runs before the seek bar lookup, so a root that is not a NestedScrollView raises
      // ClassCastException even if later children are also missing.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setting_item_view_layout;
      View settingItemViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingItemViewLayout == null) {
        break missingId;
      }
      // Hands the child view found above to SettingsItemViewBinding.bind and keeps the returned
      // binding for the constructor.
      SettingsItemViewBinding binding_settingItemViewLayout = SettingsItemViewBinding.bind(settingItemViewLayout);

      return new FragmentGameManagementAutoBinding((NestedScrollView) rootView,
          constraintLayout, descriptionBottom, descriptionSeek, descriptionTop, footer,
          rootView_, seekBar, seekValue, separator, binding_settingItemViewLayout);
    }
    // For example, if description_top is missing, id equals R.id.description_top here, and the
    // message ends with its full resource name in package:id/description_top form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
