/*
 * Binds the user_verification_bottom_banner_view layout, a LinearLayout root holding an image and
 * a text view, to final fields. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds the two children and builds the binding only when both are present, otherwise
 * it throws with the missing id's resource name.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class UserVerificationBottomBannerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtDescription;

  public UserVerificationBottomBannerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVerificationBottomBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. Callers who need those params use the
    // three-argument form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVerificationBottomBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_verification_bottom_banner_view, parent, false);
    // With attachToParent true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVerificationBottomBannerViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.img_icon;
      // img_icon is checked first, so if both children are missing the error names img_icon.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type throws ClassCastException.
      return new UserVerificationBottomBannerViewBinding((LinearLayout) rootView, imgIcon,
          txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
