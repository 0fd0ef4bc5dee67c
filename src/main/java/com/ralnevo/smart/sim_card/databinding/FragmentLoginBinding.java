/*
 * Binds the login layout, whose ScrollView root holds a MyButton, a MyEditText, two ImageViews, a
 * LinearLayout, a RelativeLayout and three MyTextViews, each in a public final field. inflate
 * loads the layout without attaching it, adds it to the parent only when asked, and passes it to
 * bind. bind looks up the nine views in a fixed order and throws a NullPointerException naming the
 * first absent id, so any binding it returns has every field set. Screen code reaches the views
 * only through these fields and the ScrollView from getRoot.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnContinue;

  @NonNull
  public final MyEditText editPhoneNumber;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final RelativeLayout relLogin;

  @NonNull
  public final MyTextView tvMsgGuid;

  @NonNull
  public final MyTextView tvVersionName;

  @NonNull
  public final MyTextView tvVersionValue;

  /**
   * Private, so the only way to get an instance is bind, which has already found each view.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull MyButton btnContinue,
      @NonNull MyEditText editPhoneNumber, @NonNull ImageView imgInfo, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layoutLogin, @NonNull RelativeLayout relLogin,
      @NonNull MyTextView tvMsgGuid, @NonNull MyTextView tvVersionName,
      @NonNull MyTextView tvVersionValue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editPhoneNumber = editPhoneNumber;
    this.imgInfo = imgInfo;
    this.imgLogo = imgLogo;
    this.layoutLogin = layoutLogin;
    this.relLogin = relLogin;
    this.tvMsgGuid = tvMsgGuid;
    this.tvVersionName = tvVersionName;
    this.tvVersionValue = tvVersionValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's root, not the parent, is returned. A true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and leaves id set to the view that was not found.
    missingId: {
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

      // The layout id img_info is spelled differently from the field imgInfo. A rename in the
      // layout must be matched by this R.id reference.
      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.rel_login;
      RelativeLayout relLogin = ViewBindings.findChildViewById(rootView, id);
      if (relLogin == null) {
        break missingId;
      }

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      MyTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_value;
      MyTextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionValue == null) {
        break missingId;
      }

      // The cast expects the bound view to be a ScrollView and throws a ClassCastException for any
      // other root type.
      return new FragmentLoginBinding((ScrollView) rootView, btnContinue, editPhoneNumber, imgInfo,
          imgLogo, layoutLogin, relLogin, tvMsgGuid, tvVersionName, tvVersionValue);
    }
    // For example, if rel_login is absent, the five lookups before it succeeded and the message
    // names the rel_login resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
