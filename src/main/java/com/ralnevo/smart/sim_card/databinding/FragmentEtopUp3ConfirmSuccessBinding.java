/*
 * Binds the top-up success layout R.layout.fragment_etop_up_3_confirm_success, which has a
 * ScrollView root and two required children, btnDone and tvTopUpMsg. A caller gets an instance
 * through inflate, which builds the tree and delegates to bind, or through bind on an existing
 * tree. bind throws on a missing child, so both fields of a returned binding are non-null.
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

public final class FragmentEtopUp3ConfirmSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnDone;

  @NonNull
  public final MyTextView tvTopUpMsg;

  private FragmentEtopUp3ConfirmSuccessBinding(@NonNull ScrollView rootView,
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
  public static FragmentEtopUp3ConfirmSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUp3ConfirmSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards if asked. attachToParent set to true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_etop_up_3_confirm_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUp3ConfirmSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btnDone is checked first, so when both views are missing, the exception names btnDone rather
    // than tvTopUpMsg.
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

      // Reached only after both lookups succeed. The cast throws a ClassCastException if the root
      // is not a ScrollView.
      return new FragmentEtopUp3ConfirmSuccessBinding((ScrollView) rootView, btnDone, tvTopUpMsg);
    }
    // Resolves the id of the first missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
