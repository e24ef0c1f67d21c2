/*
 * Binds the views of the fragment_alert_virtual_card layout, whose root is a LinearLayout, to
 * typed final fields. inflate creates the layout and passes its root to bind. bind finds six child
 * views by id and throws NullPointerException at the first one that is missing. rootLayout is not
 * looked up: it is the root cast to LinearLayout, so rootLayout and rootView hold the same object.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

@SuppressWarnings("ALL")
public final class FragmentAlertVirtualCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentImage;

  @NonNull
  public final ScrollView messageScrollview;

  @NonNull
  public final AppCompatButton positiveButton;

  /**
   * This is the same instance as rootView, because bind takes it from the root instead of from a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserInfo;

  /**
   * The argument order must match the call in bind. tvMessage, tvTitle and tvUserInfo share one
   * type, so swapping them would compile but show text in the wrong views.
   */
  public FragmentAlertVirtualCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentImage, @NonNull ScrollView messageScrollview,
      @NonNull AppCompatButton positiveButton, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserInfo) {
    this.rootView = rootView;
    this.ivContentImage = ivContentImage;
    this.messageScrollview = messageScrollview;
    this.positiveButton = positiveButton;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertVirtualCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertVirtualCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. Any attach follows on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alert_virtual_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertVirtualCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_content_image;
      ImageView ivContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivContentImage == null) {
        break missingId;
      }

      id = R.id.message_scrollview;
      ScrollView messageScrollview = ViewBindings.findChildViewById(rootView, id);
      if (messageScrollview == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, and root_layout names the root in this layout, so
      // a lookup would return null. The cast also means a root that is not a LinearLayout fails
      // here with ClassCastException, before tv_message and the later views are looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      AppCompatTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new FragmentAlertVirtualCardBinding((LinearLayout) rootView, ivContentImage,
          messageScrollview, positiveButton, rootLayout, tvMessage, tvTitle, tvUserInfo);
    }
    // Example: if tv_title is missing, id still holds R.id.tv_title, tv_user_info is never looked
    // up, and the message ends with the resource name of tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
