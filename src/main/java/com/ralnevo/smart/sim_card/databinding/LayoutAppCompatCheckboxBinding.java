/*
 * Holds a layout whose root is a single MyCheckbox and exposes it both through getRoot and as
 * checkbox. Both inflate overloads reach bind, which does no child search and only checks for null
 * and casts.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyCheckbox;

public final class LayoutAppCompatCheckboxBinding implements ViewBinding {
  @NonNull
  private final MyCheckbox rootView;

  @NonNull
  public final MyCheckbox checkbox;

  private LayoutAppCompatCheckboxBinding(@NonNull MyCheckbox rootView,
      @NonNull MyCheckbox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public MyCheckbox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppCompatCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppCompatCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so the view handed to bind is the
    // checkbox and not the parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_app_compat_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppCompatCheckboxBinding bind(@NonNull View rootView) {
    // A null view gives a NullPointerException naming rootView instead of failing later inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The checkbox is the root itself, so the two fields share one object, and any other root type
    // fails this cast.
    MyCheckbox checkbox = (MyCheckbox) rootView;

    return new LayoutAppCompatCheckboxBinding((MyCheckbox) rootView, checkbox);
  }
}
