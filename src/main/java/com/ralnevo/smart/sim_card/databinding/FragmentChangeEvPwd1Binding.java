/*
 * Binds the fragment_change_ev_pwd1 layout: a continue button, a phone-number edit field and two
 * message text views under a ScrollView root. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up the four children in order and builds the immutable holder, or
 * throws naming the first id it cannot find.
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

public final class FragmentChangeEvPwd1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnContinue;

  @NonNull
  public final MyEditText editPhoneNumber;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  /**
   * Private, so only bind creates instances, each holding four checked, non-null views.
   */
  private FragmentChangeEvPwd1Binding(@NonNull ScrollView rootView, @NonNull MyButton btnContinue,
      @NonNull MyEditText editPhoneNumber, @NonNull MyTextView tvMsg1,
      @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editPhoneNumber = editPhoneNumber;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvPwd1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvPwd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the branch below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_ev_pwd1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvPwd1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id of the lookup being tried, so it names the first missing view when
      // the block is left early.
      id = R.id.btnContinue;
      MyButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      MyEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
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

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentChangeEvPwd1Binding((ScrollView) rootView, btnContinue, editPhoneNumber,
          tvMsg1, tvMsg2);
    }
    // Example: if only tvMsg2 is absent, the first three lookups pass, id ends as R.id.tvMsg2, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
