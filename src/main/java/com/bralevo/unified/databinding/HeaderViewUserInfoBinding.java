/*
 * Binds the header user-info layout, a LinearLayout holding an icon, three buttons, a text view
 * and a nested LinearLayout. inflate builds the tree and passes its root to bind. bind looks up
 * six required children in a fixed order and aborts with an exception naming the first one absent.
 * The root LinearLayout is exposed twice, as rootView and as headerUserInfo, and every field is
 * final once the holder is built.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class HeaderViewUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final AppCompatButton headerBalance;

  @NonNull
  public final AppCompatButton headerCashierBtn;

  @NonNull
  public final AppCompatButton headerLoginBtn;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child with this id.
   */
  @NonNull
  public final LinearLayout headerUserInfo;

  @NonNull
  public final TextView headerUsername;

  @NonNull
  public final LinearLayout loggedInControls;

  public HeaderViewUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon,
      @NonNull AppCompatButton headerBalance, @NonNull AppCompatButton headerCashierBtn,
      @NonNull AppCompatButton headerLoginBtn, @NonNull LinearLayout headerUserInfo,
      @NonNull TextView headerUsername, @NonNull LinearLayout loggedInControls) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.headerBalance = headerBalance;
    this.headerCashierBtn = headerCashierBtn;
    this.headerLoginBtn = headerLoginBtn;
    this.headerUserInfo = headerUserInfo;
    this.headerUsername = headerUsername;
    this.loggedInControls = loggedInControls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent provide layout params only; the view is
    // added to the parent in the next step when attachToParent is true.
    View root = inflater.inflate(R.layout.header_view_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break reports the view being sought; if
      // header_login_btn and header_username are both missing, the message names header_login_btn.
      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.header_balance;
      AppCompatButton headerBalance = ViewBindings.findChildViewById(rootView, id);
      if (headerBalance == null) {
        break missingId;
      }

      id = R.id.header_cashier_btn;
      AppCompatButton headerCashierBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerCashierBtn == null) {
        break missingId;
      }

      id = R.id.header_login_btn;
      AppCompatButton headerLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginBtn == null) {
        break missingId;
      }

      // This cast sits between the lookups but never breaks the block; a root that is not a
      // LinearLayout throws ClassCastException here, after the first four children were found.
      LinearLayout headerUserInfo = (LinearLayout) rootView;

      id = R.id.header_username;
      TextView headerUsername = ViewBindings.findChildViewById(rootView, id);
      if (headerUsername == null) {
        break missingId;
      }

      id = R.id.logged_in_controls;
      LinearLayout loggedInControls = ViewBindings.findChildViewById(rootView, id);
      if (loggedInControls == null) {
        break missingId;
      }

      return new HeaderViewUserInfoBinding((LinearLayout) rootView, coinIcon, headerBalance,
          headerCashierBtn, headerLoginBtn, headerUserInfo, headerUsername, loggedInControls);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
