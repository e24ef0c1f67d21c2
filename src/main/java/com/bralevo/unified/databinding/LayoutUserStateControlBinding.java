/*
 * Binds layout_user_state_control, which holds a logged-in group and a logged-out group of
 * controls under a FrameLayout root. bind looks up six views by id in a fixed order and succeeds
 * only if all of them are present, so both groups must exist in the tree whatever their
 * visibility. This class changes no visibility; it only hands out the references.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.CustomButtonWithImageView;

public final class LayoutUserStateControlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomButtonWithImageView btnBalance;

  @NonNull
  public final CustomButtonWithImageView btnDeposit;

  /**
   * Each account state has its own account button with its own id and field, and bind requires
   * both to be present.
   */
  @NonNull
  public final CustomButtonWithImageView btnMyAccountLoggedIn;

  @NonNull
  public final CustomButtonWithImageView btnMyAccountLoggedOut;

  /**
   * The two container fields point to the LinearLayouts holding each state's controls; hiding or
   * showing a whole group is done through these references.
   */
  @NonNull
  public final LinearLayout loggedInControls;

  @NonNull
  public final LinearLayout loggedOutControls;

  /**
   * Stores the six children and root exactly as passed, with no run-time null checks.
   */
  public LayoutUserStateControlBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButtonWithImageView btnBalance,
      @NonNull CustomButtonWithImageView btnDeposit,
      @NonNull CustomButtonWithImageView btnMyAccountLoggedIn,
      @NonNull CustomButtonWithImageView btnMyAccountLoggedOut,
      @NonNull LinearLayout loggedInControls, @NonNull LinearLayout loggedOutControls) {
    this.rootView = rootView;
    this.btnBalance = btnBalance;
    this.btnDeposit = btnDeposit;
    this.btnMyAccountLoggedIn = btnMyAccountLoggedIn;
    this.btnMyAccountLoggedOut = btnMyAccountLoggedOut;
    this.loggedInControls = loggedInControls;
    this.loggedOutControls = loggedOutControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserStateControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserStateControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so addView below does the attaching; parent then must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_user_state_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserStateControlBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the exception names the first missing view in lookup
    // order.
    int id;
    missingId: {
      id = R.id.btn_balance;
      CustomButtonWithImageView btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      CustomButtonWithImageView btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_my_account_logged_in;
      CustomButtonWithImageView btnMyAccountLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (btnMyAccountLoggedIn == null) {
        break missingId;
      }

      id = R.id.btn_my_account_logged_out;
      CustomButtonWithImageView btnMyAccountLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (btnMyAccountLoggedOut == null) {
        break missingId;
      }

      id = R.id.logged_in_controls;
      LinearLayout loggedInControls = ViewBindings.findChildViewById(rootView, id);
      if (loggedInControls == null) {
        break missingId;
      }

      id = R.id.logged_out_controls;
      // Example: if only logged_out_controls is absent, the five earlier lookups succeed, this one
      // returns null, and the message names logged_out_controls.
      LinearLayout loggedOutControls = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutControls == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all six lookups; any other root type throws
      // ClassCastException.
      return new LayoutUserStateControlBinding((FrameLayout) rootView, btnBalance, btnDeposit,
          btnMyAccountLoggedIn, btnMyAccountLoggedOut, loggedInControls, loggedOutControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
