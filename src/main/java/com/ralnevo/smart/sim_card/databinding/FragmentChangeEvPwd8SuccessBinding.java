/*
 * Binds the fragment_change_ev_pwd8_success layout, a ScrollView root with one MyButton and two
 * MyTextViews, to typed fields. The inflate overloads inflate the layout and call bind, and bind
 * checks btnGoHome, tvMsg1 and tvMsg2 in that order before building the instance. It throws,
 * naming the first absent id.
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

public final class FragmentChangeEvPwd8SuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnGoHome;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  private FragmentChangeEvPwd8SuccessBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnGoHome, @NonNull MyTextView tvMsg1, @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnGoHome = btnGoHome;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvPwd8SuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and without parent layout params; adding it to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvPwd8SuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind gets the layout root. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_ev_pwd8_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvPwd8SuccessBinding bind(@NonNull View rootView) {
    // id keeps the id of the latest lookup; after a break it names the first missing view, for
    // example tvMsg1 when btnGoHome is found but tvMsg1 is not.
    int id;
    missingId: {
      id = R.id.btnGoHome;
      MyButton btnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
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

      // Casting to ScrollView happens only after all three views are found; another root type
      // throws ClassCastException here.
      return new FragmentChangeEvPwd8SuccessBinding((ScrollView) rootView, btnGoHome, tvMsg1,
          tvMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
