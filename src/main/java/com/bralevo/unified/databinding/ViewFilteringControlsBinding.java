/*
 * Binds the filtering controls bar: filter and sort buttons with their icons and labels, a
 * divider, a badge view and two container layouts, all under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which resolves nine children by id in a fixed order and
 * stops at the first one missing. containerFilters is never looked up: bind sets it to the root
 * itself. In every binding made by bind, rootView and containerFilters are the same object.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewFilteringControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonFilters;

  @NonNull
  public final LinearLayoutCompat buttonSort;

  @NonNull
  public final ConstraintLayout containerButtons;

  /**
   * In instances built by bind this is the same object as rootView; the constructor does not
   * enforce that.
   */
  @NonNull
  public final ConstraintLayout containerFilters;

  @NonNull
  public final View divider;

  /**
   * The view with this id must be an AppCompatImageView or a subclass, or the assignment in bind
   * throws ClassCastException; the two icons below need only be ImageViews.
   */
  @NonNull
  public final AppCompatImageView filteringBadge;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imageSort;

  @NonNull
  public final AppCompatTextView labelFilter;

  @NonNull
  public final AppCompatTextView labelSort;

  public ViewFilteringControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonFilters, @NonNull LinearLayoutCompat buttonSort,
      @NonNull ConstraintLayout containerButtons, @NonNull ConstraintLayout containerFilters,
      @NonNull View divider, @NonNull AppCompatImageView filteringBadge,
      @NonNull ImageView imageFilter, @NonNull ImageView imageSort,
      @NonNull AppCompatTextView labelFilter, @NonNull AppCompatTextView labelSort) {
    this.rootView = rootView;
    this.buttonFilters = buttonFilters;
    this.buttonSort = buttonSort;
    this.containerButtons = containerButtons;
    this.containerFilters = containerFilters;
    this.divider = divider;
    this.filteringBadge = filteringBadge;
    this.imageFilter = imageFilter;
    this.imageSort = imageSort;
    this.labelFilter = labelFilter;
    this.labelSort = labelSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilteringControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, giving no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilteringControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filtering_controls, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilteringControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order decides the reported id: with button_sort and label_sort both absent, the exception
    // names button_sort.
    missingId: {
      id = R.id.button_filters;
      ConstraintLayout buttonFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilters == null) {
        break missingId;
      }

      id = R.id.button_sort;
      LinearLayoutCompat buttonSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSort == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      ConstraintLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      // This cast runs before the divider lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException once the first three children are found, and a later missing id is
      // never reported.
      ConstraintLayout containerFilters = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filtering_badge;
      AppCompatImageView filteringBadge = ViewBindings.findChildViewById(rootView, id);
      if (filteringBadge == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.image_sort;
      ImageView imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      id = R.id.label_filter;
      AppCompatTextView labelFilter = ViewBindings.findChildViewById(rootView, id);
      if (labelFilter == null) {
        break missingId;
      }

      id = R.id.label_sort;
      AppCompatTextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      // The second cast of the root cannot fail, since the same cast already succeeded above.
      return new ViewFilteringControlsBinding((ConstraintLayout) rootView, buttonFilters, buttonSort,
          containerButtons, containerFilters, divider, filteringBadge, imageFilter, imageSort,
          labelFilter, labelSort);
    }
    // The message carries the resource name of the first missing id, such as an entry for
    // label_sort when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
