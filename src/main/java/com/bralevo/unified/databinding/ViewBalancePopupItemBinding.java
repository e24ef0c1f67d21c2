/*
 * Binds the view_balance_popup_item layout: a RelativeLayout root with name and value texts, a
 * "more" image and a separator view, all four required. inflate builds the tree and passes it to
 * bind, which finds each child by id in that order and throws NullPointerException naming the
 * first one missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewBalancePopupItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView balanceName;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final ImageView more;

  /**
   * Kept as plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View separator;

  public ViewBalancePopupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView balanceName, @NonNull TextView balanceValue, @NonNull ImageView more,
      @NonNull View separator) {
    this.rootView = rootView;
    this.balanceName = balanceName;
    this.balanceValue = balanceValue;
    this.more = more;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBalancePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBalancePopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_balance_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBalancePopupItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the first child that
    // was not found.
    int id;
    missingId: {
      id = R.id.balance_name;
      TextView balanceName = ViewBindings.findChildViewById(rootView, id);
      if (balanceName == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here even when all four children were found.
      return new ViewBalancePopupItemBinding((RelativeLayout) rootView, balanceName, balanceValue,
          more, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
