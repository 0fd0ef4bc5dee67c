/*
 * Connects the ID-type selection fragment to its layout with ButterKnife. The constructor looks up
 * six buttons and a message text view in the source view and stores them in the fragment's fields.
 * Each button's clicks go to a fragment handler through a debouncing listener. The views that
 * carry listeners are also kept in this object so that unbind can detach them later. unbind is
 * meant to run once, after the constructor, and a second call throws.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewRecordStep1ChooseIDTypeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private NewRecordStep1ChooseIDTypeFragment target;

  /**
   * Each of these six listener-view fields holds the view a click listener was attached to. unbind
   * can then remove the listener even after the fragment's own field for that view has been
   * nulled.
   */
  private View cambodianIdListenerView;

  private View newCambodianIdListenerView;

  private View governmentListenerView;

  private View monkIdListenerView;

  private View passportListenerView;

  private View drivingLicenseListenerView;

  public NewRecordStep1ChooseIDTypeFragment_ViewBinding(final NewRecordStep1ChooseIDTypeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from the layout. A missing button therefore fails at bind time rather than on its
    // first click.
    view = Utils.findRequiredView(source, R.id.btnCambodianID, "field 'btnCambodianID' and method 'click_btnNext'");
    // castView throws, again quoting the description, if the view found is not a Button.
    target.btnCambodianID = Utils.castView(view, R.id.btnCambodianID, "field 'btnCambodianID'", Button.class);
    cambodianIdListenerView = view;
    // The Cambodian ID button is wired to click_btnNext rather than to a handler of its own. The
    // debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewCambodianID, "field 'btnNewCambodianID' and method 'click_btnNewCambodianId'");
    target.btnNewCambodianID = Utils.castView(view, R.id.btnNewCambodianID, "field 'btnNewCambodianID'", Button.class);
    newCambodianIdListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnNewCambodianId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGovernment, "field 'btnGovernment' and method 'click_btnGovernment'");
    target.btnGovernment = Utils.castView(view, R.id.btnGovernment, "field 'btnGovernment'", Button.class);
    governmentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnGovernment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMonkID, "field 'btnMonkID' and method 'click_btnMonkID'");
    target.btnMonkID = Utils.castView(view, R.id.btnMonkID, "field 'btnMonkID'", Button.class);
    monkIdListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnMonkID(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPassport, "field 'btnPassport' and method 'click_btnPassport'");
    target.btnPassport = Utils.castView(view, R.id.btnPassport, "field 'btnPassport'", Button.class);
    passportListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnPassport(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDrivingLicense, "field 'btnDrivingLicense' and method 'click_btnDrivingLicense'");
    target.btnDrivingLicense = Utils.castView(view, R.id.btnDrivingLicense, "field 'btnDrivingLicense'", Button.class);
    drivingLicenseListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnDrivingLicense(p0);
      }
    });
    // The message text view has no listener, so it is looked up and cast in one call and needs no
    // listener-view field.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    NewRecordStep1ChooseIDTypeFragment target = this.target;
    // Guards against a second unbind: the first pass clears target, so calling again throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be garbage collected
    // once the fragment's view is gone.
    target.btnCambodianID = null;
    target.btnNewCambodianID = null;
    target.btnGovernment = null;
    target.btnMonkID = null;
    target.btnPassport = null;
    target.btnDrivingLicense = null;
    target.tvMsg = null;

    // Each listener captures target, so it is removed from its view before the reference to the
    // view itself is dropped.
    cambodianIdListenerView.setOnClickListener(null);
    cambodianIdListenerView = null;
    newCambodianIdListenerView.setOnClickListener(null);
    newCambodianIdListenerView = null;
    governmentListenerView.setOnClickListener(null);
    governmentListenerView = null;
    monkIdListenerView.setOnClickListener(null);
    monkIdListenerView = null;
    passportListenerView.setOnClickListener(null);
    passportListenerView = null;
    drivingLicenseListenerView.setOnClickListener(null);
    drivingLicenseListenerView = null;
  }
}
