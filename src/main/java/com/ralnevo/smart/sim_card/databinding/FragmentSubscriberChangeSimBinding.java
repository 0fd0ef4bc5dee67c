/*
 * Wraps the change-SIM layout's views in typed final fields (a button, a phone field, a logo, a
 * container, two radio buttons, their radio group and a message text) so callers skip repeated
 * lookups. Either inflate builds the tree from the layout resource and hands it to bind, or bind
 * is called on a tree inflated elsewhere. bind finds every required view before construction, so
 * an instance never holds a missing child, and an incomplete layout fails at once with the missing
 * view's resource name.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyRadioButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSubscriberChangeSimBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the root it is given to
   * ScrollView.
   */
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
  public final MyRadioButton rbDemaged;

  @NonNull
  public final MyRadioButton rbLost;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final MyTextView tvMsgGuid;

  /**
   * Private, so bind is the only way to get an instance, and it passes the views only after each
   * lookup has succeeded.
   */
  private FragmentSubscriberChangeSimBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnNext, @NonNull MyEditText editPhoneNumber,
      @NonNull ImageView imgLogo, @NonNull LinearLayout layout, @NonNull MyRadioButton rbDemaged,
      @NonNull MyRadioButton rbLost, @NonNull RadioGroup rg, @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editPhoneNumber = editPhoneNumber;
    this.imgLogo = imgLogo;
    this.layout = layout;
    this.rbDemaged = rbDemaged;
    this.rbLost = rbLost;
    this.rg = rg;
    this.tvMsgGuid = tvMsgGuid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container, and the
   * result is left unattached for the caller to add.
   */
  @NonNull
  public static FragmentSubscriberChangeSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the layout params are resolved against it; the root is attached
   * here with addView after inflation, not by the inflater. When attachToParent is true the parent
   * must be non-null, or addView fails with a NullPointerException.
   */
  @NonNull
  public static FragmentSubscriberChangeSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriber_change_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberChangeSimBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // error names the first missing view in this order: btnNext, editPhoneNumber, img_logo,
    // layout, rbDemaged, rbLost, rg, tvMsgGuid.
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

      id = R.id.rbDemaged;
      MyRadioButton rbDemaged = ViewBindings.findChildViewById(rootView, id);
      if (rbDemaged == null) {
        break missingId;
      }

      id = R.id.rbLost;
      MyRadioButton rbLost = ViewBindings.findChildViewById(rootView, id);
      if (rbLost == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the given root is not a ScrollView.
      return new FragmentSubscriberChangeSimBinding((ScrollView) rootView, btnNext,
          editPhoneNumber, imgLogo, layout, rbDemaged, rbLost, rg, tvMsgGuid);
    }
    // Gives "package:type/entry", e.g. "com.ralnevo.smart.sim_card:id/rg" when the radio group is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
