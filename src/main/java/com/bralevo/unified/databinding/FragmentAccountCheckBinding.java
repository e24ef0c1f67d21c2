/*
 * Wraps fragment_account_check, a RelativeLayout-rooted layout, with typed fields for nine
 * descendants, including a yes button, a no button and both header views. The inflate overloads
 * produce the tree and hand its root to bind. bind looks up each ID in order, stops at the first
 * missing one and reports its resource name in a NullPointerException. An instance is built only
 * when all nine views were found, so its fields need no null checks.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bralevo.unified.footer.FooterBarLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;

public final class FragmentAccountCheckBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final FooterBarLayout footer;

  @NonNull
  public final NewHeaderView headerView;

  @NonNull
  public final OldHeaderView headerViewOld;

  @NonNull
  public final TextView loginExplanationText;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final AppCompatButton noBtn;

  /**
   * Plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View screenBackground;

  @NonNull
  public final AppCompatButton yesBtn;

  public FragmentAccountCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull FooterBarLayout footer,
      @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
      @NonNull TextView loginExplanationText, @NonNull ImageView loginLogo,
      @NonNull AppCompatButton noBtn, @NonNull View screenBackground,
      @NonNull AppCompatButton yesBtn) {
    // Assignments only. bind is what guarantees the views exist and come from one tree.
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.footer = footer;
    this.headerView = headerView;
    this.headerViewOld = headerViewOld;
    this.loginExplanationText = loginExplanationText;
    this.loginLogo = loginLogo;
    this.noBtn = noBtn;
    this.screenBackground = screenBackground;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the inflated root and attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_account_check, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is written to id before its lookup, so a break leaves id pointing at the absent
      // view. A view found with the wrong type throws ClassCastException at the assignment
      // instead.
      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      FooterBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header_view;
      NewHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_view_old;
      OldHeaderView headerViewOld = ViewBindings.findChildViewById(rootView, id);
      if (headerViewOld == null) {
        break missingId;
      }

      id = R.id.login_explanation_text;
      TextView loginExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (loginExplanationText == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.no_btn;
      AppCompatButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      AppCompatButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, which runs only after all nine lookups
      // pass.
      return new FragmentAccountCheckBinding((RelativeLayout) rootView, controlsContainer, footer,
          headerView, headerViewOld, loginExplanationText, loginLogo, noBtn, screenBackground,
          yesBtn);
    }
    // For example, if yes_btn is the only view absent, the eight earlier lookups succeed and the
    // message ends with a name of the form package:id/yes_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
