/*
 * Gives a dialog fragment typed, final references to the root and fifteen child views of the
 * fragment_alert_dialog layout. Both inflate methods inflate that layout and pass its root to
 * bind. bind looks up each child by id and either returns a binding with all views set or throws,
 * so callers never get a binding with a null view. The root must be a ConstraintLayout, because
 * bind casts it to one after the lookups succeed.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.ProgressView;

/**
 * The fields are public and final, so callers read views directly and the set of views cannot
 * change after construction.
 */
@SuppressWarnings("ALL")
public final class FragmentAlertDialogBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout, and getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final WebView contentWebview;

  @NonNull
  public final FrameLayout externalPagePopupWebViewContainer;

  @NonNull
  public final ProgressView loadingView;

  @NonNull
  public final ScrollView messageScrollview;

  @NonNull
  public final AppCompatTextView messageTextview;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton neutralButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvItemsList;

  @NonNull
  public final AppCompatTextView titleTextview;

  /**
   * Stores the given views without any checks. bind is the path that makes sure they are non-null
   * and come from one inflated tree, so code that calls this constructor directly takes on that
   * duty.
   */
  public FragmentAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatCheckBox checkbox, @NonNull FrameLayout contentLayout,
      @NonNull WebView contentWebview, @NonNull FrameLayout externalPagePopupWebViewContainer,
      @NonNull ProgressView loadingView, @NonNull ScrollView messageScrollview,
      @NonNull AppCompatTextView messageTextview, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatButton neutralButton, @NonNull AppCompatButton positiveButton,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView rvItemsList,
      @NonNull AppCompatTextView titleTextview) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.buttonLayout = buttonLayout;
    this.checkbox = checkbox;
    this.contentLayout = contentLayout;
    this.contentWebview = contentWebview;
    this.externalPagePopupWebViewContainer = externalPagePopupWebViewContainer;
    this.loadingView = loadingView;
    this.messageScrollview = messageScrollview;
    this.messageTextview = messageTextview;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.rootLayout = rootLayout;
    this.rvItemsList = rvItemsList;
    this.titleTextview = titleTextview;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's layout_ attributes are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. The parent is still passed so that the root gets LayoutParams that match that
    // container.
    View root = inflater.inflate(R.layout.fragment_alert_dialog, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null, the
    // addView call throws NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already added to
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated elsewhere. It must be a ConstraintLayout that
   * contains every id below, or a lookup or the final cast fails.
   */
  @NonNull
  public static FragmentAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null instead of throwing when the id is absent.
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_webview;
      WebView contentWebview = ViewBindings.findChildViewById(rootView, id);
      if (contentWebview == null) {
        break missingId;
      }

      id = R.id.externalPagePopupWebViewContainer;
      FrameLayout externalPagePopupWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalPagePopupWebViewContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message_scrollview;
      ScrollView messageScrollview = ViewBindings.findChildViewById(rootView, id);
      if (messageScrollview == null) {
        break missingId;
      }

      id = R.id.message_textview;
      AppCompatTextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.negative_button;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      AppCompatButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Here root_layout is looked up as a descendant, so in this layout it is a separate
      // LinearLayout inside the ConstraintLayout root.
      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_items_list;
      RecyclerView rvItemsList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsList == null) {
        break missingId;
      }

      id = R.id.title_textview;
      AppCompatTextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed. A root that is another kind of
      // ViewGroup but holds every id passes the lookups and then fails here with
      // ClassCastException.
      return new FragmentAlertDialogBinding((ConstraintLayout) rootView, alertIcon, buttonLayout,
          checkbox, contentLayout, contentWebview, externalPagePopupWebViewContainer, loadingView,
          messageScrollview, messageTextview, negativeButton, neutralButton, positiveButton,
          rootLayout, rvItemsList, titleTextview);
    }
    // Example: if the checkbox is absent, only alert_icon and button_layout are found first. id
    // still holds R.id.checkbox, and its full resource name, in package:type/entry form, goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
