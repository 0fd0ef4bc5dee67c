/*
 * Binds the fragment_top_up_smart_luy_confirm_success layout, a ScrollView root, to btnDone and
 * tvTopUpMsg. inflate produces the view tree and passes the root to bind. bind looks up btnDone
 * and then tvTopUpMsg, throws NullPointerException naming whichever is missing first, and
 * otherwise builds the binding.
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

public final class FragmentTopUpSmartLuyConfirmSuccessBinding implements ViewBinding {
  /**
   * Same object bind was given, cast to ScrollView and exposed through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyTextView tvTopUpMsg;

  private FragmentTopUpSmartLuyConfirmSuccessBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnDone, @NonNull MyTextView tvTopUpMsg) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvTopUpMsg = tvTopUpMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpSmartLuyConfirmSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent, attachToParent is false so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpSmartLuyConfirmSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the layout params only; the false flag means attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_top_up_smart_luy_confirm_success, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpSmartLuyConfirmSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    // With btnDone present and tvTopUpMsg missing, id is R.id.tvTopUpMsg when the block is left,
    // so the error names tvTopUpMsg.
    missingId: {
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvTopUpMsg;
      MyTextView tvTopUpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ScrollView.
      return new FragmentTopUpSmartLuyConfirmSuccessBinding((ScrollView) rootView, btnDone,
          tvTopUpMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
