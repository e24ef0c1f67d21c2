/*
 * Binds a sub_header_layout_search_user tree, exposing its root and twelve required children as
 * final fields. inflate builds the tree, optionally adds it to a parent, and passes the root to
 * bind. bind looks the children up in a fixed order and either builds the binding with every field
 * set or throws an exception that names the first id it could not find. No field aliases the root
 * here, so the root is only cast when the binding is constructed.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.header.subheader.ChatImageView;
import com.bralevo.unified.view.CustomButtonWithImageView;

public final class SubHeaderLayoutSearchUserBinding implements ViewBinding {
  /**
   * The view getRoot returns; no other field points at it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomButtonWithImageView balance;

  @NonNull
  public final ChatImageView headerChatView;

  @NonNull
  public final LinearLayout loggedInLayout;

  @NonNull
  public final LinearLayout loggedOutLayout;

  @NonNull
  public final AppCompatTextView loginTextview;

  @NonNull
  public final AppCompatTextView registerLabelTextview;

  @NonNull
  public final AppCompatTextView registerTextview;

  @NonNull
  public final AppCompatImageView searchImageview;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView userLastLogin;

  @NonNull
  public final FrameLayout userStateControls;

  @NonNull
  public final AppCompatTextView usernameTextview;

  /**
   * Keeps the views exactly as given; bind is what ensures they are non-null.
   */
  public SubHeaderLayoutSearchUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonWithImageView balance, @NonNull ChatImageView headerChatView,
      @NonNull LinearLayout loggedInLayout, @NonNull LinearLayout loggedOutLayout,
      @NonNull AppCompatTextView loginTextview,
      @NonNull AppCompatTextView registerLabelTextview,
      @NonNull AppCompatTextView registerTextview, @NonNull AppCompatImageView searchImageview,
      @NonNull View separatorView, @NonNull TextView userLastLogin,
      @NonNull FrameLayout userStateControls, @NonNull AppCompatTextView usernameTextview) {
    this.rootView = rootView;
    this.balance = balance;
    this.headerChatView = headerChatView;
    this.loggedInLayout = loggedInLayout;
    this.loggedOutLayout = loggedOutLayout;
    this.loginTextview = loginTextview;
    this.registerLabelTextview = registerLabelTextview;
    this.registerTextview = registerTextview;
    this.searchImageview = searchImageview;
    this.separatorView = separatorView;
    this.userLastLogin = userLastLogin;
    this.userStateControls = userStateControls;
    this.usernameTextview = usernameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static SubHeaderLayoutSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubHeaderLayoutSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.sub_header_layout_search_user, parent, false);
    // A true flag with a null parent cannot be honoured, so a parent must be supplied whenever
    // attachToParent is true; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubHeaderLayoutSearchUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks to the exception below with id naming the view that was missing.
    missingId: {
      id = R.id.balance;
      // Searches only the descendants of rootView; returns null if none has the id.
      CustomButtonWithImageView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.header_chat_view;
      ChatImageView headerChatView = ViewBindings.findChildViewById(rootView, id);
      if (headerChatView == null) {
        break missingId;
      }

      id = R.id.logged_in_layout;
      LinearLayout loggedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedInLayout == null) {
        break missingId;
      }

      id = R.id.logged_out_layout;
      LinearLayout loggedOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutLayout == null) {
        break missingId;
      }

      // With both login_textview and username_textview absent, the search stops here and the
      // message names login_textview, since lookups follow this fixed order.
      id = R.id.login_textview;
      AppCompatTextView loginTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginTextview == null) {
        break missingId;
      }

      id = R.id.register_label_textview;
      AppCompatTextView registerLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (registerLabelTextview == null) {
        break missingId;
      }

      id = R.id.register_textview;
      AppCompatTextView registerTextview = ViewBindings.findChildViewById(rootView, id);
      if (registerTextview == null) {
        break missingId;
      }

      id = R.id.search_imageview;
      AppCompatImageView searchImageview = ViewBindings.findChildViewById(rootView, id);
      if (searchImageview == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.user_last_login;
      TextView userLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLastLogin == null) {
        break missingId;
      }

      id = R.id.user_state_controls;
      FrameLayout userStateControls = ViewBindings.findChildViewById(rootView, id);
      if (userStateControls == null) {
        break missingId;
      }

      id = R.id.username_textview;
      AppCompatTextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all lookups, so a root of another type
      // still passes every child check before throwing ClassCastException.
      return new SubHeaderLayoutSearchUserBinding((RelativeLayout) rootView, balance, headerChatView,
          loggedInLayout, loggedOutLayout, loginTextview, registerLabelTextview, registerTextview,
          searchImageview, separatorView, userLastLogin, userStateControls, usernameTextview);
    }
    // id is the value set just before the failing break; its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required child missing from the layout, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
