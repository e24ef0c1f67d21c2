/*
 * Binds the certification_activity layout: an input field, an error text and a proceed button
 * under a LinearLayoutCompat root. inflate creates the tree and passes it to bind. bind looks the
 * three children up in a fixed order and either returns a binding holding them or throws for the
 * first one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class CertificationActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EditText codeInputField;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final Button proceed;

  public CertificationActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText codeInputField, @NonNull TextView errorMsg, @NonNull Button proceed) {
    this.rootView = rootView;
    this.codeInputField = codeInputField;
    this.errorMsg = errorMsg;
    this.proceed = proceed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs. The
    // view is added to the parent afterward only when asked.
    View root = inflater.inflate(R.layout.certification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.code_input_field;
      EditText codeInputField = ViewBindings.findChildViewById(rootView, id);
      if (codeInputField == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      // If proceed is the only missing view, the first two lookups pass, id ends as R.id.proceed,
      // and the exception message names proceed.
      id = R.id.proceed;
      Button proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      return new CertificationActivityBinding((LinearLayoutCompat) rootView, codeInputField,
          errorMsg, proceed);
    }
    // The reported name comes from id, which still holds the last id tried when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
