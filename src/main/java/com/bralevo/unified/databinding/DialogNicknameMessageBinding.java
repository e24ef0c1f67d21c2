/*
 * Binds the dialog_nickname_message layout, whose LinearLayout root also serves as rootLayout, to
 * its text field, three text views and OK button. The inflate methods load the layout and pass the
 * root to bind, which looks up the five children in a fixed order. Once all five are found, it
 * reuses the root for rootLayout and builds the instance; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * Fields are final and assigned once, so the binding stays tied to the tree it was built from.
 */
public final class DialogNicknameMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final EditText nicknameField;

  @NonNull
  public final AppCompatTextView nicknameMessage;

  @NonNull
  public final AppCompatTextView nicknameNoteMessage;

  @NonNull
  public final Button okButton;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public DialogNicknameMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView errorMessage, @NonNull EditText nicknameField,
      @NonNull AppCompatTextView nicknameMessage, @NonNull AppCompatTextView nicknameNoteMessage,
      @NonNull Button okButton, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.nicknameField = nicknameField;
    this.nicknameMessage = nicknameMessage;
    this.nicknameNoteMessage = nicknameNoteMessage;
    this.okButton = okButton;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns a LinearLayout rather than a FrameLayout, matching this layout's root type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNicknameMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNicknameMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only when attachToParent is true, and then parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_nickname_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNicknameMessageBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups stop at the first failure: with nicknameField and okButton both missing, the error
      // names nicknameField.
      id = R.id.errorMessage;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.nicknameField;
      EditText nicknameField = ViewBindings.findChildViewById(rootView, id);
      if (nicknameField == null) {
        break missingId;
      }

      id = R.id.nicknameMessage;
      AppCompatTextView nicknameMessage = ViewBindings.findChildViewById(rootView, id);
      if (nicknameMessage == null) {
        break missingId;
      }

      id = R.id.nicknameNoteMessage;
      AppCompatTextView nicknameNoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (nicknameNoteMessage == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Taken from the root itself because findChildViewById searches only children; if the root
      // is not a LinearLayout, this cast throws ClassCastException after all child lookups have
      // succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DialogNicknameMessageBinding((LinearLayout) rootView, errorMessage, nicknameField,
          nicknameMessage, nicknameNoteMessage, okButton, rootLayout);
    }
    // Only a break reaches here, so id holds the failed lookup, reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
