/*
 * Gives typed access to the views of the user-profile layout: a QR-code image plus name, phone,
 * company and team rows, each with a container and a text view. inflate inflates the layout and
 * passes its root to bind. bind finds the nine required children in field order and passes them to
 * the private constructor. If any child is missing, bind throws an exception naming the first one
 * missing, and no binding is created.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentUserprofileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQRcode;

  /**
   * Each row's container and its text view have separate ids, such as layoutCompany and
   * tvCompanyName, so a caller can change the whole row without touching the text.
   */
  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutTeam;

  @NonNull
  public final MyTextView tvCompanyName;

  @NonNull
  public final MyTextView tvName;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvTeamName;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private FragmentUserprofileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQRcode,
      @NonNull LinearLayout layoutCompany, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutTeam,
      @NonNull MyTextView tvCompanyName, @NonNull MyTextView tvName, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvTeamName) {
    this.rootView = rootView;
    this.imgQRcode = imgQRcode;
    this.layoutCompany = layoutCompany;
    this.layoutName = layoutName;
    this.layoutPhone = layoutPhone;
    this.layoutTeam = layoutTeam;
    this.tvCompanyName = tvCompanyName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTeamName = tvTeamName;
  }

  /**
   * Returns the LinearLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; it is attached afterwards so that
   * bind receives the layout's root and not the parent. A true attachToParent needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentUserprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_userprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up imgQRcode first and tvTeamName last; when several views are missing, only the
   * earliest in that order is reported.
   */
  @NonNull
  public static FragmentUserprofileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      id = R.id.layoutCompany;
      LinearLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutTeam;
      LinearLayout layoutTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeam == null) {
        break missingId;
      }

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

      // The root is cast only after every lookup succeeds, so a root of another type gives
      // ClassCastException instead of the missing-view message.
      return new FragmentUserprofileBinding((LinearLayout) rootView, imgQRcode, layoutCompany,
          layoutName, layoutPhone, layoutTeam, tvCompanyName, tvName, tvPhone, tvTeamName);
    }
    // id holds the failed lookup's id; for example, a missing layoutPhone gives a message ending
    // in id/layoutPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
