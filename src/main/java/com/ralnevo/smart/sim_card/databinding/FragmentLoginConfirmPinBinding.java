/*
 * Binds the PIN confirmation layout, whose ScrollView root holds three MyButtons, a MyEditText,
 * two ImageViews, two LinearLayouts and two MyTextViews. inflate builds the view tree detached,
 * attaches it to the parent only when attachToParent is true, and hands it to bind. bind finds
 * each of the ten views in turn and stops at the first missing one with a NullPointerException
 * naming its resource, so a returned binding never has a null field. The ScrollView from getRoot
 * is what a caller places on screen.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentLoginConfirmPinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnContinue;

  @NonNull
  public final MyButton btnEditPhone;

  @NonNull
  public final MyButton btnResend;

  @NonNull
  public final MyEditText editPIN;

  @NonNull
  public final ImageView imgTogglePin;

  @NonNull
  public final ImageView imgvTest;

  @NonNull
  public final LinearLayout layoutMsg2;

  @NonNull
  public final LinearLayout layoutPin;

  @NonNull
  public final MyTextView tvMsg2;

  @NonNull
  public final MyTextView tvMsgGuid;

  /**
   * Private, so instances come only from bind after all ten views have been found.
   */
  private FragmentLoginConfirmPinBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnContinue, @NonNull MyButton btnEditPhone, @NonNull MyButton btnResend,
      @NonNull MyEditText editPIN, @NonNull ImageView imgTogglePin, @NonNull ImageView imgvTest,
      @NonNull LinearLayout layoutMsg2, @NonNull LinearLayout layoutPin,
      @NonNull MyTextView tvMsg2, @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnEditPhone = btnEditPhone;
    this.btnResend = btnResend;
    this.editPIN = editPIN;
    this.imgTogglePin = imgTogglePin;
    this.imgvTest = imgvTest;
    this.layoutMsg2 = layoutMsg2;
    this.layoutPin = layoutPin;
    this.tvMsg2 = tvMsg2;
    this.tvMsgGuid = tvMsgGuid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginConfirmPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginConfirmPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes inflate return the layout's own root. Attaching is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_confirm_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginConfirmPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.btnContinue;
      MyButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnEditPhone;
      MyButton btnEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhone == null) {
        break missingId;
      }

      id = R.id.btnResend;
      MyButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.editPIN;
      MyEditText editPIN = ViewBindings.findChildViewById(rootView, id);
      if (editPIN == null) {
        break missingId;
      }

      // Ids mix underscore and camel-case spellings, such as img_toggle_pin for imgTogglePin. Each
      // R.id reference must match the layout exactly.
      id = R.id.img_toggle_pin;
      ImageView imgTogglePin = ViewBindings.findChildViewById(rootView, id);
      if (imgTogglePin == null) {
        break missingId;
      }

      id = R.id.imgvTest;
      ImageView imgvTest = ViewBindings.findChildViewById(rootView, id);
      if (imgvTest == null) {
        break missingId;
      }

      id = R.id.layoutMsg2;
      LinearLayout layoutMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg2 == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      MyTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ScrollView. Otherwise it throws a
      // ClassCastException even when every child was found.
      return new FragmentLoginConfirmPinBinding((ScrollView) rootView, btnContinue, btnEditPhone,
          btnResend, editPIN, imgTogglePin, imgvTest, layoutMsg2, layoutPin, tvMsg2, tvMsgGuid);
    }
    // For example, if editPIN is absent, the three button lookups succeeded first and the message
    // names the editPIN resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
