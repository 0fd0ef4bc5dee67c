/*
 * Wraps the fragment_change_ev_pwd7_form layout: a ScrollView root with two MyEditText fields, a
 * LinearLayout, a continue button and two text views. Both inflate overloads inflate the layout
 * and hand its root to bind. bind resolves each child by id in a fixed order and throws, naming
 * the first one not found. Callers then read the public fields, and getRoot gives the view to
 * display.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentChangeEvPwd7FormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnContinue;

  @NonNull
  public final MyEditText editConfirmPwd;

  @NonNull
  public final MyEditText editNewPwd;

  @NonNull
  public final LinearLayout layoutPwd;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  private FragmentChangeEvPwd7FormBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnContinue, @NonNull MyEditText editConfirmPwd,
      @NonNull MyEditText editNewPwd, @NonNull LinearLayout layoutPwd, @NonNull MyTextView tvMsg1,
      @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editConfirmPwd = editConfirmPwd;
    this.editNewPwd = editNewPwd;
    this.layoutPwd = layoutPwd;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvPwd7FormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root receives no parent layout params; the caller must
    // attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvPwd7FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so the inflater returns the layout root, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_change_ev_pwd7_form, parent, false);
    // parent must not be null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvPwd7FormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order matters for the message. editConfirmPwd is checked before editNewPwd, so if both
    // edit texts are absent the exception names editConfirmPwd alone.
    missingId: {
      id = R.id.btnContinue;
      MyButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.editConfirmPwd;
      MyEditText editConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPwd == null) {
        break missingId;
      }

      id = R.id.editNewPwd;
      MyEditText editNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (editNewPwd == null) {
        break missingId;
      }

      id = R.id.layout_pwd;
      LinearLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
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

      // The root is cast only now, after the six lookups pass; a non-ScrollView root throws
      // ClassCastException here.
      return new FragmentChangeEvPwd7FormBinding((ScrollView) rootView, btnContinue, editConfirmPwd,
          editNewPwd, layoutPwd, tvMsg1, tvMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
