/*
 * Wraps a layout whose single view, an AppCompatSpinner, is itself the root. inflate hands the new
 * view to bind, which only checks it for null and casts it.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.ralnevo.smart.sim_card.R;

public final class LayoutSpinnerCompatBinding implements ViewBinding {
  @NonNull
  private final AppCompatSpinner rootView;

  @NonNull
  public final AppCompatSpinner spinner;

  private LayoutSpinnerCompatBinding(@NonNull AppCompatSpinner rootView,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public AppCompatSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerCompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so that with attachToParent false the root still gets layout
    // params from parent. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_spinner_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerCompatBinding bind(@NonNull View rootView) {
    // A null root is rejected here because @NonNull alone does not stop one at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // spinner is the root object itself; a root that is a plain Spinner rather than an
    // AppCompatSpinner fails here with ClassCastException.
    AppCompatSpinner spinner = (AppCompatSpinner) rootView;

    return new LayoutSpinnerCompatBinding((AppCompatSpinner) rootView, spinner);
  }
}
