/*
 * Binds the swap-SIM layout (a phone field with a next button, a logo, a container and a message
 * text) to typed final fields. inflate loads the layout and hands its root to bind, which checks
 * that all five children exist before building, so a binding never holds a null view.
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

public final class FragmentSubscriberSwapSimBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  @NonNull
  public final MyEditText editPhoneNumber;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MyTextView tvMsgGuid;

  /**
   * Private; bind calls it once all five lookups have succeeded.
   */
  private FragmentSubscriberSwapSimBinding(@NonNull ScrollView rootView, @NonNull MyButton btnNext,
      @NonNull MyEditText editPhoneNumber, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layout, @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editPhoneNumber = editPhoneNumber;
    this.imgLogo = imgLogo;
    this.layout = layout;
    this.tvMsgGuid = tvMsgGuid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentSubscriberSwapSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the inflater layout params; when attachToParent is true the root is
   * added afterwards, so the parent must then be non-null.
   */
  @NonNull
  public static FragmentSubscriberSwapSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriber_swap_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberSwapSimBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btnNext, editPhoneNumber, img_logo, layout, tvMsgGuid; a break
    // leaves id at the first missing one and skips straight to the throw.
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      MyEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ScrollView.
      return new FragmentSubscriberSwapSimBinding((ScrollView) rootView, btnNext, editPhoneNumber,
          imgLogo, layout, tvMsgGuid);
    }
    // E.g. "com.ralnevo.smart.sim_card:id/btnNext" when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the view, rather than returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
