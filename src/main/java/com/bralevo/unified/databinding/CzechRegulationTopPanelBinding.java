/*
 * Binds the czech_regulation_top_panel layout: texts and icons for a cooldown time, a lifetime net
 * loss and a warning message, under a ConstraintLayout root. inflate builds the tree and hands its
 * root to bind, which looks each child up by id and throws naming the first one absent. The
 * binding exposes the root twice, as rootView and as czechPanelContainer, so both fields refer to
 * the same view.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class CzechRegulationTopPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView coolDownTime;

  @NonNull
  public final ImageView coolDownTimerIcon;

  /**
   * Same object as rootView, so a change made through either field affects the one view.
   */
  @NonNull
  public final ConstraintLayout czechPanelContainer;

  @NonNull
  public final TextView lifetimeNetloss;

  @NonNull
  public final ImageView netLossIcon;

  @NonNull
  public final TextView warningMessage;

  public CzechRegulationTopPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coolDownTime, @NonNull ImageView coolDownTimerIcon,
      @NonNull ConstraintLayout czechPanelContainer, @NonNull TextView lifetimeNetloss,
      @NonNull ImageView netLossIcon, @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.coolDownTime = coolDownTime;
    this.coolDownTimerIcon = coolDownTimerIcon;
    this.czechPanelContainer = czechPanelContainer;
    this.lifetimeNetloss = lifetimeNetloss;
    this.netLossIcon = netLossIcon;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CzechRegulationTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CzechRegulationTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, comes back. It is added
    // to the parent afterward only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.czech_regulation_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CzechRegulationTopPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cool_down_time;
      TextView coolDownTime = ViewBindings.findChildViewById(rootView, id);
      if (coolDownTime == null) {
        break missingId;
      }

      id = R.id.cool_down_timer_icon;
      ImageView coolDownTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (coolDownTimerIcon == null) {
        break missingId;
      }

      // The panel container is the root view itself.
      ConstraintLayout czechPanelContainer = (ConstraintLayout) rootView;

      id = R.id.lifetime_netloss;
      TextView lifetimeNetloss = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeNetloss == null) {
        break missingId;
      }

      // If net_loss_icon were absent, the earlier lookups pass, id becomes R.id.net_loss_icon, and
      // the message names it; warning_message is then never checked.
      id = R.id.net_loss_icon;
      ImageView netLossIcon = ViewBindings.findChildViewById(rootView, id);
      if (netLossIcon == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      return new CzechRegulationTopPanelBinding((ConstraintLayout) rootView, coolDownTime,
          coolDownTimerIcon, czechPanelContainer, lifetimeNetloss, netLossIcon, warningMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
