/*
 * Binds the header menu layout's views to typed final fields so callers can reach them without
 * repeated lookups. Both inflate overloads inflate R.layout.layout_header_app_menu and pass the
 * result to bind. bind looks up each required child by id, then either builds the binding or
 * throws an exception naming the first view it could not find. The binding keeps the root and its
 * child references for its whole life.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutHeaderAppMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgQRcode;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child by id.
   */
  @NonNull
  public final RelativeLayout layoutProfile;

  @NonNull
  public final MyTextView tvCompanyName;

  @NonNull
  public final MyTextView tvName;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvTeamName;

  private LayoutHeaderAppMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgQRcode,
      @NonNull RelativeLayout layoutProfile, @NonNull MyTextView tvCompanyName,
      @NonNull MyTextView tvName, @NonNull MyTextView tvPhone, @NonNull MyTextView tvTeamName) {
    this.rootView = rootView;
    this.imgQRcode = imgQRcode;
    this.layoutProfile = layoutProfile;
    this.tvCompanyName = tvCompanyName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards, so bind always receives the inflated root rather than
    // the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_app_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderAppMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the first missing
    // view's id. For example, if tvName is absent, binding stops there and the message names
    // tvName.
    missingId: {
      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      // The root is cast directly, so bind throws ClassCastException when given a view that is not
      // a RelativeLayout.
      RelativeLayout layoutProfile = (RelativeLayout) rootView;

      id = R.id.tvCompanyName;
      MyTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvName;
      MyTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      MyTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      return new LayoutHeaderAppMenuBinding((RelativeLayout) rootView, imgQRcode, layoutProfile,
          tvCompanyName, tvName, tvPhone, tvTeamName);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
