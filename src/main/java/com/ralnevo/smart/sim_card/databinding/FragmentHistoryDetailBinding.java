/*
 * Binds the fragment_history_detail layout, a ScrollView root with twenty-seven required children,
 * into one object. The children are nine ImageViews, one LinearLayout and seventeen MyTextViews,
 * each kept in a final public field. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks the children up one by one in a fixed order: images first, then the
 * LinearLayout, then the text views. It builds the object only when all of them are found;
 * otherwise it throws, naming the first id that was absent.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentHistoryDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; every field below refers to a view inside this ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and the eight ImageView fields after it come from snake-case ids. For example,
   * img_info_f_name becomes imgInfoFName by dropping each underscore and capitalizing the letter
   * that follows it.
   */
  @NonNull
  public final ImageView imgIdBack;

  @NonNull
  public final ImageView imgIdFront;

  @NonNull
  public final ImageView imgInfoDob;

  @NonNull
  public final ImageView imgInfoFName;

  @NonNull
  public final ImageView imgInfoGender;

  @NonNull
  public final ImageView imgInfoIdNumber;

  @NonNull
  public final ImageView imgInfoIdType;

  @NonNull
  public final ImageView imgInfoLName;

  @NonNull
  public final ImageView imgInfoNationality;

  @NonNull
  public final LinearLayout layoutRejectedReason;

  @NonNull
  public final MyTextView tvApprovalStatus;

  /**
   * A separate view from tvApprovalStatus, bound to its own id tvApprovalStatus0; both must exist
   * in the layout.
   */
  @NonNull
  public final MyTextView tvApprovalStatus0;

  @NonNull
  public final MyTextView tvCreated;

  @NonNull
  public final MyTextView tvDOB;

  @NonNull
  public final MyTextView tvFirstName;

  @NonNull
  public final MyTextView tvGender;

  @NonNull
  public final MyTextView tvIDNumber;

  @NonNull
  public final MyTextView tvIDType;

  /**
   * tvIdBack and tvIdFront come from tv_id_back and tv_id_front, while tvIDNumber and tvIDType
   * come from ids already spelled in that mixed case. These names differ only in letter case, so
   * pick a field by its exact spelling.
   */
  @NonNull
  public final MyTextView tvIdBack;

  @NonNull
  public final MyTextView tvIdFront;

  @NonNull
  public final MyTextView tvLastName;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final MyTextView tvNationality;

  @NonNull
  public final MyTextView tvPenaltyAmount;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvRejectedReason;

  @NonNull
  public final MyTextView tvUpdated;

  /**
   * The parameter order must match the argument list in bind. Most parameters share the type
   * MyTextView or ImageView, so swapping two of them would still compile but store the wrong views
   * in those fields.
   */
  private FragmentHistoryDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView imgIdBack,
      @NonNull ImageView imgIdFront, @NonNull ImageView imgInfoDob, @NonNull ImageView imgInfoFName,
      @NonNull ImageView imgInfoGender, @NonNull ImageView imgInfoIdNumber,
      @NonNull ImageView imgInfoIdType, @NonNull ImageView imgInfoLName,
      @NonNull ImageView imgInfoNationality, @NonNull LinearLayout layoutRejectedReason,
      @NonNull MyTextView tvApprovalStatus, @NonNull MyTextView tvApprovalStatus0,
      @NonNull MyTextView tvCreated, @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName,
      @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType,
      @NonNull MyTextView tvIdBack, @NonNull MyTextView tvIdFront, @NonNull MyTextView tvLastName,
      @NonNull MyTextView tvMsg, @NonNull MyTextView tvNationality,
      @NonNull MyTextView tvPenaltyAmount, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvRejectedReason, @NonNull MyTextView tvUpdated) {
    this.rootView = rootView;
    this.imgIdBack = imgIdBack;
    this.imgIdFront = imgIdFront;
    this.imgInfoDob = imgInfoDob;
    this.imgInfoFName = imgInfoFName;
    this.imgInfoGender = imgInfoGender;
    this.imgInfoIdNumber = imgInfoIdNumber;
    this.imgInfoIdType = imgInfoIdType;
    this.imgInfoLName = imgInfoLName;
    this.imgInfoNationality = imgInfoNationality;
    this.layoutRejectedReason = layoutRejectedReason;
    this.tvApprovalStatus = tvApprovalStatus;
    this.tvApprovalStatus0 = tvApprovalStatus0;
    this.tvCreated = tvCreated;
    this.tvDOB = tvDOB;
    this.tvFirstName = tvFirstName;
    this.tvGender = tvGender;
    this.tvIDNumber = tvIDNumber;
    this.tvIDType = tvIDType;
    this.tvIdBack = tvIdBack;
    this.tvIdFront = tvIdFront;
    this.tvLastName = tvLastName;
    this.tvMsg = tvMsg;
    this.tvNationality = tvNationality;
    this.tvPenaltyAmount = tvPenaltyAmount;
    this.tvPhone = tvPhone;
    this.tvRejectedReason = tvRejectedReason;
    this.tvUpdated = tvUpdated;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; adding the
    // root to parent happens below, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the twenty-seven steps sets id, looks the view up under rootView, and leaves this
    // block on null. Because id is assigned before the lookup, the break always carries the id
    // that failed, and later views are not looked up at all.
    missingId: {
      id = R.id.img_id_back;
      ImageView imgIdBack = ViewBindings.findChildViewById(rootView, id);
      if (imgIdBack == null) {
        break missingId;
      }

      id = R.id.img_id_front;
      ImageView imgIdFront = ViewBindings.findChildViewById(rootView, id);
      if (imgIdFront == null) {
        break missingId;
      }

      id = R.id.img_info_dob;
      ImageView imgInfoDob = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoDob == null) {
        break missingId;
      }

      id = R.id.img_info_f_name;
      ImageView imgInfoFName = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoFName == null) {
        break missingId;
      }

      id = R.id.img_info_gender;
      ImageView imgInfoGender = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoGender == null) {
        break missingId;
      }

      id = R.id.img_info_id_number;
      ImageView imgInfoIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoIdNumber == null) {
        break missingId;
      }

      id = R.id.img_info_id_type;
      ImageView imgInfoIdType = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoIdType == null) {
        break missingId;
      }

      id = R.id.img_info_l_name;
      ImageView imgInfoLName = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoLName == null) {
        break missingId;
      }

      id = R.id.img_info_nationality;
      ImageView imgInfoNationality = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoNationality == null) {
        break missingId;
      }

      // The only LinearLayout among the lookups. It is checked between the images and the text
      // views, so a missing image is reported before it, and it is reported before any missing
      // text view.
      id = R.id.layoutRejectedReason;
      LinearLayout layoutRejectedReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutRejectedReason == null) {
        break missingId;
      }

      id = R.id.tvApprovalStatus;
      MyTextView tvApprovalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalStatus == null) {
        break missingId;
      }

      id = R.id.tvApprovalStatus0;
      MyTextView tvApprovalStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalStatus0 == null) {
        break missingId;
      }

      id = R.id.tvCreated;
      MyTextView tvCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvCreated == null) {
        break missingId;
      }

      id = R.id.tvDOB;
      MyTextView tvDOB = ViewBindings.findChildViewById(rootView, id);
      if (tvDOB == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      MyTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvGender;
      MyTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvIDNumber;
      MyTextView tvIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIDNumber == null) {
        break missingId;
      }

      id = R.id.tvIDType;
      MyTextView tvIDType = ViewBindings.findChildViewById(rootView, id);
      if (tvIDType == null) {
        break missingId;
      }

      id = R.id.tv_id_back;
      MyTextView tvIdBack = ViewBindings.findChildViewById(rootView, id);
      if (tvIdBack == null) {
        break missingId;
      }

      id = R.id.tv_id_front;
      MyTextView tvIdFront = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFront == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      MyTextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNationality;
      MyTextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tvPenaltyAmount;
      MyTextView tvPenaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyAmount == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRejectedReason;
      MyTextView tvRejectedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectedReason == null) {
        break missingId;
      }

      id = R.id.tvUpdated;
      MyTextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      // The arguments follow the constructor parameters one for one. The root is cast to
      // ScrollView, so changing the layout's root to another type makes bind throw
      // ClassCastException here even when every child is found.
      return new FragmentHistoryDetailBinding((ScrollView) rootView, imgIdBack, imgIdFront,
          imgInfoDob, imgInfoFName, imgInfoGender, imgInfoIdNumber, imgInfoIdType, imgInfoLName,
          imgInfoNationality, layoutRejectedReason, tvApprovalStatus, tvApprovalStatus0, tvCreated,
          tvDOB, tvFirstName, tvGender, tvIDNumber, tvIDType, tvIdBack, tvIdFront, tvLastName,
          tvMsg, tvNationality, tvPenaltyAmount, tvPhone, tvRejectedReason, tvUpdated);
    }
    // Example: if the layout lacks tv_msg, the 21 lookups before it succeed and id is R.id.tv_msg
    // when the block is left. The message then ends with package:id/tv_msg, the resource name
    // rather than the field name tvMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
