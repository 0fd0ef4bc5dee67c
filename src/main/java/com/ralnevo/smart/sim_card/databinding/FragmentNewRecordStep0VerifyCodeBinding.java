/*
 * Binds the step-zero code verification layout: a ScrollView root containing a button, an edit
 * field and a message text view. The inflate overloads inflate the layout and delegate to bind.
 * bind resolves the three children by id and throws naming the first missing one; otherwise it
 * returns a binding holding all three.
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
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentNewRecordStep0VerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyEditText editCode;

  @NonNull
  public final MyTextView tvMsg;

  /**
   * Instances are created only by bind, after each view has been found.
   */
  private FragmentNewRecordStep0VerifyCodeBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnNext, @NonNull MyEditText editCode, @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editCode = editCode;
    this.tvMsg = tvMsg;
  }

  /**
   * Typed as ScrollView, the class the root is cast to in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecordStep0VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep0VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the later addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_new_record_step0_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep0VerifyCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // The order is btnNext, editCode, tvMsg. If only editCode is missing, id is R.id.editCode when
    // the block is left.
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editCode;
      MyEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // A root of any type other than ScrollView throws ClassCastException at this cast.
      return new FragmentNewRecordStep0VerifyCodeBinding((ScrollView) rootView, btnNext, editCode,
          tvMsg);
    }
    // Reached only by a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
