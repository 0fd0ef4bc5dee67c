/*
 * Wraps layout_dialog_etop_up_sell_quantity, a ScrollView root containing two MyButton views, a
 * NumberPicker from the net.simonvt.numberpicker library and two MyTextView views. Both inflate
 * overloads inflate the layout and pass the result to bind. bind checks each of the five children
 * in turn and either builds the holder or throws naming the first absent id. The root is typed as
 * ScrollView in the field, in getRoot and in the cast.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

import net.simonvt.numberpicker.NumberPicker;

public final class LayoutDialogEtopUpSellQuantityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnCancel;

  @NonNull
  public final MyButton btnConfirm;

  /**
   * Typed as the library NumberPicker rather than the platform one, so the layout must declare
   * that class for the lookup's result to match.
   */
  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final MyTextView tvPIN;

  @NonNull
  public final MyTextView tvTitle;

  private LayoutDialogEtopUpSellQuantityBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnCancel, @NonNull MyButton btnConfirm,
      @NonNull NumberPicker numberPicker, @NonNull MyTextView tvPIN, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.numberPicker = numberPicker;
    this.tvPIN = tvPIN;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEtopUpSellQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEtopUpSellQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the ScrollView root, which bind casts; an
    // attached inflate would return the parent instead.
    View root = inflater.inflate(R.layout.layout_dialog_etop_up_sell_quantity, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEtopUpSellQuantityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MyButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      // Reached only after both buttons were found; a missing picker stops the block and leaves
      // its id in id.
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.tvPIN;
      MyTextView tvPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvPIN == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the bound view to be a ScrollView; another root type throws ClassCastException.
      return new LayoutDialogEtopUpSellQuantityBinding((ScrollView) rootView, btnCancel, btnConfirm,
          numberPicker, tvPIN, tvTitle);
    }
    // For example, if tvPIN alone is absent, id still holds its value and the exception message
    // ends with the package-qualified tvPIN id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
