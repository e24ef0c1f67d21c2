/*
 * Gives typed access to the Skywind loading screen layout, whose root is a
 * SkywindLoadingScreenView holding a progress view and a video view. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds both children by id, in that order, and throws
 * naming the first id it cannot find.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.game.loadingscreen.ngm.SkywindLoadingScreenView;
import com.bralevo.unified.view.ProgressView;

public final class LoadingScreenLayoutSkywindBinding implements
    ViewBinding {
  @NonNull
  public final SkywindLoadingScreenView rootView;

  @NonNull
  public final ProgressView gameLoadingProgressView;

  @NonNull
  public final VideoView videoView;

  public LoadingScreenLayoutSkywindBinding(@NonNull SkywindLoadingScreenView rootView,
      @NonNull ProgressView gameLoadingProgressView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.gameLoadingProgressView = gameLoadingProgressView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public SkywindLoadingScreenView getRoot() {
    // Returns the custom loading screen view itself, typed as SkywindLoadingScreenView, so callers
    // can use its own methods without casting.
    return rootView;
  }

  @NonNull
  public static LoadingScreenLayoutSkywindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingScreenLayoutSkywindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is done by addView so the returned binding
    // wraps the inflated root, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.loading_screen_layout_skywind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingScreenLayoutSkywindBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.gameLoadingProgressView;
      ProgressView gameLoadingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (gameLoadingProgressView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong class surfaces as
      // ClassCastException only when every child exists.
      return new LoadingScreenLayoutSkywindBinding((SkywindLoadingScreenView) rootView,
          gameLoadingProgressView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
