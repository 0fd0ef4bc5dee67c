/*
 * Binds the existing-subscriber layout to typed final fields: a nationality auto-complete field, a
 * next button, a phone field, a logo, a container and a message text. Either inflate loads the
 * layout and passes its root to bind, or bind takes a root inflated elsewhere. All six children
 * are looked up before the instance is built, so every public field is set and none changes after
 * construction.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class FragmentSubscriberExistBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView AutoNationality;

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

  private FragmentSubscriberExistBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView AutoNationality, @NonNull MyButton btnNext,
      @NonNull MyEditText editPhoneNumber, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layout, @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.AutoNationality = AutoNationality;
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
   * Equivalent to inflate(inflater, null, false): the root comes back unattached, with layout
   * params not fitted to any container.
   */
  @NonNull
  public static FragmentSubscriberExistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached here rather than by the inflater, and bind then checks the tree; parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentSubscriberExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriber_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberExistBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the return to the throw below; AutoNationality is checked
    // first, so if it and btnNext are both absent, only AutoNationality is reported.
    missingId: {
      id = R.id.AutoNationality;
      AutoCompleteTextView AutoNationality = ViewBindings.findChildViewById(rootView, id);
      if (AutoNationality == null) {
        break missingId;
      }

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

      // The root itself must be a ScrollView, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentSubscriberExistBinding((ScrollView) rootView, AutoNationality, btnNext,
          editPhoneNumber, imgLogo, layout, tvMsgGuid);
    }
    // E.g. a missing nationality field is reported as
    // "com.ralnevo.smart.sim_card:id/AutoNationality".
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with a NullPointerException that carries the missing view's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
