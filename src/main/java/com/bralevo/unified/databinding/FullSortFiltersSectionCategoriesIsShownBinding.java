/*
 * Holds typed references to the views of the full_sort_filters_section_categories_is_shown layout.
 * The inflate overloads create that layout and pass the root to bind, and bind also accepts a view
 * inflated elsewhere. bind looks up eleven required children by id, one after another, and either
 * builds the instance or throws naming the first missing one. Unlike the hidden variant it binds
 * no filtering badge, so this layout may leave that view out.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.sorting.StickyContainerView;
import com.bralevo.unified.view.CustomButtonWithImageView;
import com.bralevo.unified.view.CustomHorizontalScrollView;

public final class FullSortFiltersSectionCategoriesIsShownBinding implements ViewBinding {
  /**
   * The layout root as cast in bind; both this field and getRoot hand out this one
   * StickyContainerView.
   */
  @NonNull
  public final StickyContainerView rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final CustomButtonWithImageView buttonFilter;

  @NonNull
  public final CustomButtonWithImageView buttonMyGames;

  @NonNull
  public final CustomButtonWithImageView buttonSearch;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView currentFilterTextView;

  @NonNull
  public final LinearLayoutCompat filterCategoriesContainer;

  /**
   * Follows filterCategoriesContainer directly because no filtering_badge lookup sits between them
   * in this class.
   */
  @NonNull
  public final CustomHorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayoutCompat sortContainer;

  @NonNull
  public final AppCompatImageView sortImageView;

  @NonNull
  public final AppCompatTextView sortTextView;

  /**
   * Plain field assignment with no validation; a binding built here directly can hold nulls
   * despite the annotations, which bind rules out.
   */
  public FullSortFiltersSectionCategoriesIsShownBinding(@NonNull StickyContainerView rootView,
      @NonNull FrameLayout bottomPanel, @NonNull CustomButtonWithImageView buttonFilter,
      @NonNull CustomButtonWithImageView buttonMyGames,
      @NonNull CustomButtonWithImageView buttonSearch, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatTextView currentFilterTextView,
      @NonNull LinearLayoutCompat filterCategoriesContainer,
      @NonNull CustomHorizontalScrollView horizontalScrollView,
      @NonNull LinearLayoutCompat sortContainer, @NonNull AppCompatImageView sortImageView,
      @NonNull AppCompatTextView sortTextView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.buttonFilter = buttonFilter;
    this.buttonMyGames = buttonMyGames;
    this.buttonSearch = buttonSearch;
    this.contentLayout = contentLayout;
    this.currentFilterTextView = currentFilterTextView;
    this.filterCategoriesContainer = filterCategoriesContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.sortContainer = sortContainer;
    this.sortImageView = sortImageView;
    this.sortTextView = sortTextView;
  }

  /**
   * Returns the stored root typed as StickyContainerView rather than the plain View of the
   * interface.
   */
  @Override
  @NonNull
  public StickyContainerView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root has no
   * layout params from a container.
   */
  @NonNull
  public static FullSortFiltersSectionCategoriesIsShownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullSortFiltersSectionCategoriesIsShownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so root is always the layout's top view
    // and not the parent it was given.
    View root = inflater.inflate(R.layout.full_sort_filters_section_categories_is_shown, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException; the view is added
    // before bind runs, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullSortFiltersSectionCategoriesIsShownBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id held in "id".
    int id;
    // Each lookup writes its id before searching, so after a break id names exactly the view that
    // was not found, and later lookups are skipped.
    missingId: {
      id = R.id.bottom_panel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.button_filter;
      CustomButtonWithImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_my_games;
      CustomButtonWithImageView buttonMyGames = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyGames == null) {
        break missingId;
      }

      id = R.id.button_search;
      CustomButtonWithImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.current_filter_text_view;
      AppCompatTextView currentFilterTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentFilterTextView == null) {
        break missingId;
      }

      id = R.id.filter_categories_container;
      LinearLayoutCompat filterCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      CustomHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.sort_container;
      LinearLayoutCompat sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.sort_image_view;
      AppCompatImageView sortImageView = ViewBindings.findChildViewById(rootView, id);
      if (sortImageView == null) {
        break missingId;
      }

      id = R.id.sort_text_view;
      AppCompatTextView sortTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortTextView == null) {
        break missingId;
      }

      // Reached only when all eleven children exist; the cast afterwards throws ClassCastException
      // if the root is some other view type.
      return new FullSortFiltersSectionCategoriesIsShownBinding((StickyContainerView) rootView,
          bottomPanel, buttonFilter, buttonMyGames, buttonSearch, contentLayout,
          currentFilterTextView, filterCategoriesContainer, horizontalScrollView, sortContainer,
          sortImageView, sortTextView);
    }
    // Converts the id held at the break into its resource name so the exception message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
