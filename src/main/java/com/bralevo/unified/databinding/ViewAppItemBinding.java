/*
 * Binds the view_app_item layout and keeps its root as a plain View with no cast, so any root type
 * works. bind requires six descendants: the cover placeholder background, cover image, download
 * view, description and title texts, and a ProgressViewWithAnimation. It throws on the first of
 * these that is absent. The app icon image and placeholder background are looked up but may be
 * missing, so callers must null-check those two fields before use.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewAppItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView appCoverIconPlaceholderBackground;

  @NonNull
  public final ImageView appCoverImage;

  /**
   * May be null: bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final ImageView appIconImage;

  /**
   * Typed as plain View, so bind accepts any view type under this id and callers get only the View
   * API.
   */
  @NonNull
  public final View btnDownload;

  /**
   * Like appIconImage, this is null when the inflated layout has no view with this id.
   */
  @Nullable
  public final ImageView placeholderBackground;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressViewWithAnimation viewGameProgress;

  public ViewAppItemBinding(@NonNull View rootView,
      @NonNull ImageView appCoverIconPlaceholderBackground, @NonNull ImageView appCoverImage,
      @Nullable ImageView appIconImage, @NonNull View btnDownload,
      @Nullable ImageView placeholderBackground, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ProgressViewWithAnimation viewGameProgress) {
    this.rootView = rootView;
    this.appCoverIconPlaceholderBackground = appCoverIconPlaceholderBackground;
    this.appCoverImage = appCoverImage;
    this.appIconImage = appIconImage;
    this.btnDownload = btnDownload;
    this.placeholderBackground = placeholderBackground;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewGameProgress = viewGameProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_cover_icon_placeholder_background;
      ImageView appCoverIconPlaceholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (appCoverIconPlaceholderBackground == null) {
        break missingId;
      }

      id = R.id.app_cover_image;
      ImageView appCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (appCoverImage == null) {
        break missingId;
      }

      // No null check: an absent icon image does not abort binding, and id is overwritten by the
      // next lookup, so this id is never reported as missing.
      id = R.id.app_icon_image;
      ImageView appIconImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_download;
      View btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // Optional like the icon image; execution continues to tv_description whether or not this
      // view exists.
      id = R.id.placeholder_background;
      ImageView placeholderBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_game_progress;
      ProgressViewWithAnimation viewGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGameProgress == null) {
        break missingId;
      }

      // rootView is passed through uncast, unlike the LinearLayout-rooted bindings, so no
      // ClassCastException can arise at this step.
      return new ViewAppItemBinding(rootView, appCoverIconPlaceholderBackground, appCoverImage,
          appIconImage, btnDownload, placeholderBackground, tvDescription, tvTitle,
          viewGameProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
