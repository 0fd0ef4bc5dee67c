/*
 * Binds the Step 5 preview fragment to its layout. Each id in source is looked up and stored in
 * the fragment's field of the same name; most of these are text and image views that show the
 * entered data. The submit button gets a debounced listener that forwards to click_btnSubmit.
 * unbind reverses all of this: it nulls every field, detaches the submit listener and marks the
 * binding as cleared, after which a further call throws.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewSellSpecialNumberStep5PreviewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between the constructor and unbind; null afterwards.
   */
  private NewSellSpecialNumberStep5PreviewFragment target;

  /**
   * Kept apart from target.btnSubmit so unbind can reach the view and remove its listener after
   * that field has been nulled.
   */
  private View view_btnSubmit;

  public NewSellSpecialNumberStep5PreviewFragment_ViewBinding(final NewSellSpecialNumberStep5PreviewFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is absent from source, so the layout must contain all fifteen
    // views bound here.
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvSerialNumber, "field 'tvSerialNumber'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
    target.tv_id_front = Utils.findRequiredViewAsType(source, R.id.tv_id_front, "field 'tv_id_front'", TextView.class);
    target.img_id_front = Utils.findRequiredViewAsType(source, R.id.img_id_front, "field 'img_id_front'", ImageView.class);
    target.tv_id_back = Utils.findRequiredViewAsType(source, R.id.tv_id_back, "field 'tv_id_back'", TextView.class);
    target.img_id_back = Utils.findRequiredViewAsType(source, R.id.img_id_back, "field 'img_id_back'", ImageView.class);
    // Found as a plain View first, so the same reference serves the cast field, the saved view and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'click_btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view_btnSubmit = view;
    // Forwards through the captured constructor parameter. A second tap that arrives before clicks
    // are re-enabled on the main thread is dropped, so one press reaches click_btnSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnSubmit(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    NewSellSpecialNumberStep5PreviewFragment target = this.target;
    // A null target means unbind already ran; throwing here keeps the second call from reaching
    // view_btnSubmit, which is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerialNumber = null;
    target.tvPhone = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvGender = null;
    target.tvNationality = null;
    target.tvDOB = null;
    target.tvIDType = null;
    target.tvIDNumber = null;
    target.tv_id_front = null;
    target.img_id_front = null;
    target.tv_id_back = null;
    target.img_id_back = null;
    target.btnSubmit = null;
    target.scrollView = null;

    // The listener is detached through the saved view because target.btnSubmit was nulled just
    // above.
    view_btnSubmit.setOnClickListener(null);
    view_btnSubmit = null;
  }
}
