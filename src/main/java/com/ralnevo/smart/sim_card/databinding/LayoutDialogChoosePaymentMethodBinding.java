/*
 * Binds the layout_dialog_choose_payment_method layout, whose root is a ScrollView holding a
 * cancel and a next MyButton. inflate builds the tree and passes its root to bind. bind finds both
 * buttons by id and returns a binding whose getRoot is typed as ScrollView.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;

public final class LayoutDialogChoosePaymentMethodBinding implements ViewBinding {
  /**
   * Typed ScrollView, unlike the LinearLayout roots of the other bindings here, so bind's cast and
   * getRoot's return type follow the layout's top element.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnNext;

  private LayoutDialogChoosePaymentMethodBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnNext) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the ScrollView root is what bind receives, then
    // adds it by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_choose_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogChoosePaymentMethodBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a ScrollView.
      return new LayoutDialogChoosePaymentMethodBinding((ScrollView) rootView, btnCancel, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
