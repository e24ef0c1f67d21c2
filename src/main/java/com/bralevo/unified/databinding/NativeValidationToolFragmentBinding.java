/*
 * Binds the native_validation_tool_fragment layout: a RelativeLayout root holding four buttons, a
 * progress bar and a RecyclerView. Both inflate paths create the tree detached, optionally add it
 * to the parent, and end in bind. bind resolves the six children in a fixed order. It either
 * returns an instance with every field filled or throws a NullPointerException naming the first
 * missing id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class NativeValidationToolFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button runTests;

  @NonNull
  public final Button save;

  @NonNull
  public final Button stop;

  @NonNull
  public final RecyclerView testCasesList;

  public NativeValidationToolFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button close, @NonNull ProgressBar loadingView, @NonNull Button runTests,
      @NonNull Button save, @NonNull Button stop, @NonNull RecyclerView testCasesList) {
    this.rootView = rootView;
    this.close = close;
    this.loadingView = loadingView;
    this.runTests = runTests;
    this.save = save;
    this.stop = stop;
    this.testCasesList = testCasesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static NativeValidationToolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeValidationToolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_validation_tool_fragment, parent, false);
    // A true flag with a null parent fails here with a NullPointerException; the method leaves
    // that check to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeValidationToolFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in this order: close, loading_view, run_tests, save, stop, test_cases_list. The
    // first one that comes back null breaks out of the block and decides the error message.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.run_tests;
      Button runTests = ViewBindings.findChildViewById(rootView, id);
      if (runTests == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.stop;
      Button stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.test_cases_list;
      RecyclerView testCasesList = ViewBindings.findChildViewById(rootView, id);
      if (testCasesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, even when
      // all six children were found.
      return new NativeValidationToolFragmentBinding((RelativeLayout) rootView, close, loadingView,
          runTests, save, stop, testCasesList);
    }
    // If loading_view and stop are both missing, id holds loading_view's id when the break
    // happens, so only that name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
