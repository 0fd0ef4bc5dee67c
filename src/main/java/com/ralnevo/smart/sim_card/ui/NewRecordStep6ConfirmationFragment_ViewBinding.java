/*
 * Connects NewRecordStep6ConfirmationFragment to its inflated layout. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the fragment, and it
 * attaches the five clickable views to their matching click methods. Those five views are also
 * kept in fields here, so unbind can detach their listeners later. Unbinding clears the target, so
 * a second unbind throws.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

/**
 * Fragment that shows information of new sim subscriber.
 *
 */
public class NewRecordStep6ConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings have already been cleared.
   */
  private NewRecordStep6ConfirmationFragment target;

  /**
   * Kept only so unbind can remove the image's click listener. The next four fields do the same
   * for btnAddMoreNumber, btnETopUp, btnDone and btnNewRecord, in binding order.
   */
  private View view2131362179;

  private View view2131361912;

  private View view2131361930;

  private View view2131361928;

  private View view2131361948;

  /**
   * source is the fragment's root view. The description strings passed to each lookup appear in
   * the error raised when a view is missing or has the wrong type.
   */
  public NewRecordStep6ConfirmationFragment_ViewBinding(final NewRecordStep6ConfirmationFragment target, View source) {
    this.target = target;

    View view;
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // Looks up the view and casts it in two separate steps because the same view also needs a
    // click listener, which goes on the uncast reference.
    view = Utils.findRequiredView(source, R.id.img_add_phone, "field 'img_add_phone' and method 'click_img_add_phone'");
    target.img_add_phone = Utils.castView(view, R.id.img_add_phone, "field 'img_add_phone'", ImageView.class);
    view2131362179 = view;
    // A debouncing listener filters out rapid repeated clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_img_add_phone(p0);
      }
    });
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    // Like the image above, this button is bound both as a field and to its click method.
    view = Utils.findRequiredView(source, R.id.btnAddMoreNumber, "field 'btnAddMoreNumber' and method 'click_btnAddMoreNumber'");
    target.btnAddMoreNumber = Utils.castView(view, R.id.btnAddMoreNumber, "field 'btnAddMoreNumber'", Button.class);
    view2131361912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnAddMoreNumber(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnETopUp, "field 'btnETopUp' and method 'click_btnETopUp'");
    target.btnETopUp = Utils.castView(view, R.id.btnETopUp, "field 'btnETopUp'", Button.class);
    view2131361930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnETopUp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'click_btnDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    view2131361928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnDone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewRecord, "field 'btnNewRecord' and method 'click_btnNewRecord'");
    target.btnNewRecord = Utils.castView(view, R.id.btnNewRecord, "field 'btnNewRecord'", Button.class);
    view2131361948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNewRecord(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewRecordStep6ConfirmationFragment target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the fragment from holding on to views after its view is
    // destroyed.
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvPhone = null;
    target.img_add_phone = null;
    target.tvIDType = null;
    target.tvIDNumber = null;
    target.tvNationality = null;
    target.tvGender = null;
    target.tvDOB = null;
    target.tvMsg = null;
    target.btnAddMoreNumber = null;
    target.btnETopUp = null;
    target.btnDone = null;
    target.btnNewRecord = null;

    // Each stored view drops its listener, because every listener holds a reference to the
    // fragment.
    view2131362179.setOnClickListener(null);
    view2131362179 = null;
    view2131361912.setOnClickListener(null);
    view2131361912 = null;
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131361928.setOnClickListener(null);
    view2131361928 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
  }
}
