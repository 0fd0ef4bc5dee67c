/*
 * Binds the fragment_change_ev_pwd3_verify_id layout: one MyButton and two MyTextView messages
 * under a ScrollView root. The inflate methods inflate the layout and call bind. bind looks up the
 * three children in order and returns the holder, or throws naming the first id that is absent.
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

public final class FragmentChangeEvPwd3VerifyIdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnVerifyId;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private FragmentChangeEvPwd3VerifyIdBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnVerifyId, @NonNull MyTextView tvMsg1, @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnVerifyId = btnVerifyId;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvPwd3VerifyIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvPwd3VerifyIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; the branch below attaches it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_ev_pwd3_verify_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvPwd3VerifyIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it at the failing id.
      id = R.id.btnVerifyId;
      MyButton btnVerifyId = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyId == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      MyTextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      MyTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      // The layout root must be a ScrollView, or the cast throws ClassCastException.
      return new FragmentChangeEvPwd3VerifyIdBinding((ScrollView) rootView, btnVerifyId, tvMsg1,
          tvMsg2);
    }
    // Example: if btnVerifyId is missing, the block breaks at once with id equal to
    // R.id.btnVerifyId, and that resource's name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
