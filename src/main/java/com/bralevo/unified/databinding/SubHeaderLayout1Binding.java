/*
 * Wraps one inflated sub_header_layout_1 view tree and exposes its children as typed final fields,
 * so callers reach them without repeated lookups. Callers either use inflate, which builds the
 * tree and hands its root to bind, or call bind directly on a tree inflated elsewhere. bind
 * resolves each child id in a fixed order and builds the instance only after every lookup
 * succeeds, so a returned binding never holds a null field. The first missing child ends the
 * lookups and raises an exception that names that id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.header.subheader.ChatImageView;
import com.bralevo.unified.view.CustomButtonWithImageView;

public final class SubHeaderLayout1Binding implements ViewBinding {
  /**
   * The root that getRoot returns; bind stores this same object in loginHeaderView as well.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomButtonWithImageView balance;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final AppCompatButton depositBtn;

  @NonNull
  public final ChatImageView headerChatView;

  @NonNull
  public final AppCompatButton joinNowBtn;

  @NonNull
  public final FrameLayout joinNowBtnContainer;

  @NonNull
  public final LinearLayout loggedInControls;

  @NonNull
  public final LinearLayout loggedInLayout;

  @NonNull
  public final LinearLayout loggedOutControls;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final FrameLayout loginBtnContainer;

  /**
   * Same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout loginHeaderView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView userLastLogin;

  @NonNull
  public final FrameLayout userStateControls;

  @NonNull
  public final TextView username;

  /**
   * Stores the given views without checking them; only bind guarantees that each one is non-null
   * and comes from the same tree.
   */
  public SubHeaderLayout1Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonWithImageView balance, @NonNull ImageView coinIcon,
      @NonNull AppCompatButton depositBtn, @NonNull ChatImageView headerChatView,
      @NonNull AppCompatButton joinNowBtn, @NonNull FrameLayout joinNowBtnContainer,
      @NonNull LinearLayout loggedInControls, @NonNull LinearLayout loggedInLayout,
      @NonNull LinearLayout loggedOutControls, @NonNull AppCompatButton loginBtn,
      @NonNull FrameLayout loginBtnContainer, @NonNull RelativeLayout loginHeaderView,
      @NonNull View separator, @NonNull TextView userLastLogin,
      @NonNull FrameLayout userStateControls, @NonNull TextView username) {
    this.rootView = rootView;
    this.balance = balance;
    this.coinIcon = coinIcon;
    this.depositBtn = depositBtn;
    this.headerChatView = headerChatView;
    this.joinNowBtn = joinNowBtn;
    this.joinNowBtnContainer = joinNowBtnContainer;
    this.loggedInControls = loggedInControls;
    this.loggedInLayout = loggedInLayout;
    this.loggedOutControls = loggedOutControls;
    this.loginBtn = loginBtn;
    this.loginBtnContainer = loginBtnContainer;
    this.loginHeaderView = loginHeaderView;
    this.separator = separator;
    this.userLastLogin = userLastLogin;
    this.userStateControls = userStateControls;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to resolve against;
   * use the three-argument form when the container is known.
   */
  @NonNull
  public static SubHeaderLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubHeaderLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout params be resolved from
    // parent, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.sub_header_layout_1, parent, false);
    // attachToParent true requires a non-null parent; the root is added before bind runs, so it is
    // already attached while the children are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubHeaderLayout1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the
    // exception, with id still holding the id that failed.
    missingId: {
      id = R.id.balance;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // child has the id.
      CustomButtonWithImageView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the earliest is
      // reported; with both deposit_btn and username absent, the search stops here and names
      // deposit_btn.
      id = R.id.deposit_btn;
      AppCompatButton depositBtn = ViewBindings.findChildViewById(rootView, id);
      if (depositBtn == null) {
        break missingId;
      }

      id = R.id.header_chat_view;
      ChatImageView headerChatView = ViewBindings.findChildViewById(rootView, id);
      if (headerChatView == null) {
        break missingId;
      }

      id = R.id.join_now_btn;
      AppCompatButton joinNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinNowBtn == null) {
        break missingId;
      }

      id = R.id.join_now_btn_container;
      FrameLayout joinNowBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinNowBtnContainer == null) {
        break missingId;
      }

      id = R.id.logged_in_controls;
      LinearLayout loggedInControls = ViewBindings.findChildViewById(rootView, id);
      if (loggedInControls == null) {
        break missingId;
      }

      id = R.id.logged_in_layout;
      LinearLayout loggedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedInLayout == null) {
        break missingId;
      }

      id = R.id.logged_out_controls;
      LinearLayout loggedOutControls = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutControls == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_btn_container;
      FrameLayout loginBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnContainer == null) {
        break missingId;
      }

      // The root itself fills this field; the cast throws ClassCastException if rootView is not a
      // RelativeLayout, before any later lookup runs.
      RelativeLayout loginHeaderView = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all constructor arguments are non-null.
      return new SubHeaderLayout1Binding((RelativeLayout) rootView, balance, coinIcon, depositBtn,
          headerChatView, joinNowBtn, joinNowBtnContainer, loggedInControls, loggedInLayout,
          loggedOutControls, loginBtn, loginBtnContainer, loginHeaderView, separator, userLastLogin,
          userStateControls, username);
    }
    // id still holds the last value assigned before the break, which is the missing one;
    // getResourceName turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, not that a null argument
    // was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
