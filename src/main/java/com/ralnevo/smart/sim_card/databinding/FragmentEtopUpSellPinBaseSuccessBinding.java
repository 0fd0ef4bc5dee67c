/*
 * Holds typed references to four views of the fragment_etop_up_sell_pin_base_success layout, whose
 * root is a ScrollView. Callers get an instance from inflate, which builds the view tree and hands
 * it to bind, or from bind on a tree that already exists. The constructor is private and bind
 * calls it only after every lookup succeeds, so no public field is ever null.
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

public final class FragmentEtopUpSellPinBaseSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvPinCode;

  @NonNull
  public final MyTextView tvTitle;

  private FragmentEtopUpSellPinBaseSuccessBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnDone, @NonNull MyTextView tvMsg, @NonNull MyTextView tvPinCode,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvMsg = tvMsg;
    this.tvPinCode = tvPinCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpSellPinBaseSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached until the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpSellPinBaseSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so here the parent only supplies layout params.
    // Attaching is done by addView below, which means a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_etop_up_sell_pin_base_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpSellPinBaseSuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in a fixed order. If tvMsg and tvTitle were both absent, id would still
    // hold R.id.tvMsg at the break, so only tvMsg is reported.
    missingId: {
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPinCode;
      MyTextView tvPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ScrollView root. A tree with another root type fails here with
      // ClassCastException, not with the missing-view error.
      return new FragmentEtopUpSellPinBaseSuccessBinding((ScrollView) rootView, btnDone, tvMsg,
          tvPinCode, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
