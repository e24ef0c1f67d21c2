/*
 * Binds the layout_register_login layout, exposing the root and its two buttons in final fields
 * with the same field set as the login-register binding but built from a different layout
 * resource. inflate builds the tree, bind resolves it, and a missing button stops bind with a
 * NullPointerException naming its id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class LayoutRegisterLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnRegister;

  /**
   * Holds the same object as rootView, since the id belongs to the root view itself.
   */
  @NonNull
  public final LinearLayout loginRegister;

  public LayoutRegisterLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnRegister,
      @NonNull LinearLayout loginRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.loginRegister = loginRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only layout parameters here; addView does the attaching, so a null parent
    // with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.layout_register_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the missing view's id here; btn_login is tried
    // before btn_register.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById looks only below the root; a
      // non-LinearLayout root fails with ClassCastException.
      LinearLayout loginRegister = (LinearLayout) rootView;

      return new LayoutRegisterLoginBinding((LinearLayout) rootView, btnLogin, btnRegister,
          loginRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
