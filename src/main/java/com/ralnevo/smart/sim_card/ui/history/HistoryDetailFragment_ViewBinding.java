/*
 * Wires a HistoryDetailFragment to the views of its inflated layout, and later undoes that wiring.
 * The constructor looks up each view by resource id inside the given source view and stores it in
 * the matching fragment field. For nine info and ID image views it also installs a click listener
 * that forwards to a fragment handler method, and keeps those views in its own fields so unbind
 * can detach the listeners. The constructor needs the layout to already exist, unbind is meant to
 * run once when the fragment's views go away, and a second unbind throws.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

//class to bind views in HistoryDetailFragment
public class HistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private HistoryDetailFragment target;

  /**
   * Views that carry click listeners. They are kept here only so unbind can remove those listeners
   * after the fragment's own fields have been nulled.
   */
  private View fNameView;
  private View lNameView;
  private View idTypeView;
  private View idNumberView;
  private View nationalityView;
  private View genderView;
  private View dobView;
  private View idFrontView;
  private View idBackView;

  /**
   * Each required lookup throws an exception naming the quoted field or method if the id is absent
   * from source, so the layout must contain every id listed here. Binding runs top to bottom, so a
   * failure partway leaves the earlier fields set.
   */
  public HistoryDetailFragment_ViewBinding(final HistoryDetailFragment target, View source) {
    this.target = target;

    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    // The view is fetched untyped first because it serves two purposes, the typed field and the
    // click target; castView then checks that it is an ImageView.
    View view = Utils.findRequiredView(source, R.id.img_info_f_name, "field 'img_info_f_name' and method 'clickImg_Info_FName'");
    target.img_info_f_name = Utils.castView(view, R.id.img_info_f_name, "field 'img_info_f_name'", ImageView.class);
    fNameView = view;
    // DebouncingOnClickListener suppresses taps that arrive in quick succession, so the handler
    // runs once per burst. The anonymous class captures the constructor's target parameter rather
    // than the field, so the view keeps the fragment reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_Info_FName(clicked);
      }
    });
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    // The local view variable is reused for each clickable image, so it has to be copied into its
    // retained field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.img_info_l_name, "field 'img_info_l_name' and method 'clickImg_Info_LName'");
    target.img_info_l_name = Utils.castView(view, R.id.img_info_l_name, "field 'img_info_l_name'", ImageView.class);
    lNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_Info_LName(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_info_id_type, "field 'img_info_id_type' and method 'clickImg_Info_ID_Type'");
    target.img_info_id_type = Utils.castView(view, R.id.img_info_id_type, "field 'img_info_id_type'", ImageView.class);
    idTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_Info_ID_Type(clicked);
      }
    });
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_info_id_number, "field 'img_info_id_number' and method 'clickImg_Info_IDNumber'");
    target.img_info_id_number = Utils.castView(view, R.id.img_info_id_number, "field 'img_info_id_number'", ImageView.class);
    idNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_Info_IDNumber(clicked);
      }
    });
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_info_nationality, "field 'img_info_nationality' and method 'clickImg_Info_Nationality'");
    target.img_info_nationality = Utils.castView(view, R.id.img_info_nationality, "field 'img_info_nationality'", ImageView.class);
    nationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_Info_Nationality(clicked);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_info_gender, "field 'img_info_gender' and method 'clickImg_Info_Gender'");
    target.img_info_gender = Utils.castView(view, R.id.img_info_gender, "field 'img_info_gender'", ImageView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_Info_Gender(clicked);
      }
    });
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_info_dob, "field 'img_info_dob' and method 'clickImg_Info_DOB'");
    target.img_info_dob = Utils.castView(view, R.id.img_info_dob, "field 'img_info_dob'", ImageView.class);
    dobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_Info_DOB(clicked);
      }
    });
    // These text and layout fields are only looked up and cast; nothing in this class sets their
    // content or visibility.
    target.tvUpdated = Utils.findRequiredViewAsType(source, R.id.tvUpdated, "field 'tvUpdated'", TextView.class);
    target.tvCreated = Utils.findRequiredViewAsType(source, R.id.tvCreated, "field 'tvCreated'", TextView.class);
    target.tvApprovalStatus0 = Utils.findRequiredViewAsType(source, R.id.tvApprovalStatus0, "field 'tvApprovalStatus0'", TextView.class);
    target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tvApprovalStatus, "field 'tvApprovalStatus'", TextView.class);
    target.layoutRejectedReason = Utils.findRequiredViewAsType(source, R.id.layoutRejectedReason, "field 'layoutRejectedReason'", LinearLayout.class);
    target.tvRejectedReason = Utils.findRequiredViewAsType(source, R.id.tvRejectedReason, "field 'tvRejectedReason'", TextView.class);
    target.tvPenaltyAmount = Utils.findRequiredViewAsType(source, R.id.tvPenaltyAmount, "field 'tvPenaltyAmount'", TextView.class);
    target.tv_id_front = Utils.findRequiredViewAsType(source, R.id.tv_id_front, "field 'tv_id_front'", TextView.class);
    // The front and back ID images follow the same forward-to-handler pattern, each bound right
    // after its caption text view.
    view = Utils.findRequiredView(source, R.id.img_id_front, "field 'img_id_front' and method 'clickImg_ID_card'");
    target.img_id_front = Utils.castView(view, R.id.img_id_front, "field 'img_id_front'", ImageView.class);
    idFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_ID_card(clicked);
      }
    });
    target.tv_id_back = Utils.findRequiredViewAsType(source, R.id.tv_id_back, "field 'tv_id_back'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_id_back, "field 'img_id_back' and method 'clickImg_ID_card_back'");
    target.img_id_back = Utils.castView(view, R.id.img_id_back, "field 'img_id_back'", ImageView.class);
    idBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickImg_ID_card_back(clicked);
      }
    });
    // tv_msg is the last lookup, so if it is missing the exception is thrown after every listener
    // above has already been installed.
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a second call
    // hits the guard and throws instead of dereferencing the already-nulled view fields below.
    HistoryDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the discarded view hierarchy be collected while the
    // fragment itself lives on; any later access to these fields from the fragment will find null.
    target.tvFirstName = null;
    target.img_info_f_name = null;
    target.tvLastName = null;
    target.img_info_l_name = null;
    target.tvPhone = null;
    target.tvIDType = null;
    target.img_info_id_type = null;
    target.tvIDNumber = null;
    target.img_info_id_number = null;
    target.tvNationality = null;
    target.img_info_nationality = null;
    target.tvGender = null;
    target.img_info_gender = null;
    target.tvDOB = null;
    target.img_info_dob = null;
    target.tvUpdated = null;
    target.tvCreated = null;
    target.tvApprovalStatus0 = null;
    target.tvApprovalStatus = null;
    target.layoutRejectedReason = null;
    target.tvRejectedReason = null;
    target.tvPenaltyAmount = null;
    target.tv_id_front = null;
    target.img_id_front = null;
    target.tv_id_back = null;
    target.img_id_back = null;
    target.tv_msg = null;

    // Removing each listener drops the fragment reference it captured; each listener must be
    // removed before its view field is set to null, or there is no reference left to reach it.
    fNameView.setOnClickListener(null);
    fNameView = null;
    lNameView.setOnClickListener(null);
    lNameView = null;
    idTypeView.setOnClickListener(null);
    idTypeView = null;
    idNumberView.setOnClickListener(null);
    idNumberView = null;
    nationalityView.setOnClickListener(null);
    nationalityView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    dobView.setOnClickListener(null);
    dobView = null;
    idFrontView.setOnClickListener(null);
    idFrontView = null;
    idBackView.setOnClickListener(null);
    idBackView = null;
  }
}
