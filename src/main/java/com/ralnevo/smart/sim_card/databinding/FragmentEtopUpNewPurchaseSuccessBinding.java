/*
 * Binds the purchase-success layout, whose root is a ScrollView, to a button and two labels.
 * inflate creates the tree and passes it to bind, which looks up btnDone, tvMsg and tvTitle in
 * that order and stops at the first absent one; otherwise it returns a holder whose scrollView
 * field is the root itself.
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

public final class FragmentEtopUpNewPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvTitle;

  private FragmentEtopUpNewPurchaseSuccessBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnDone, @NonNull ScrollView scrollView, @NonNull MyTextView tvMsg,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.scrollView = scrollView;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent adds the root afterwards, and with a null parent
    // and true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_etop_up_new_purchase_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpNewPurchaseSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnDone;
      MyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Cast rather than searched: the root is the scroll view, so this is the same object later
      // passed as rootView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentEtopUpNewPurchaseSuccessBinding((ScrollView) rootView, btnDone, scrollView,
          tvMsg, tvTitle);
    }
    // If btnDone resolves but tvMsg does not, id is R.id.tvMsg here and the thrown message names
    // that resource; tvTitle is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
