/*
 * Wires the ID-type chooser fragment's six buttons and its message text to the fragment's fields
 * and click handlers, and later undoes that wiring. The constructor looks up each view in the
 * inflated source tree and stores it in the fragment. For each button it also keeps a private
 * reference and attaches a listener that calls a fragment method. unbind must come after the
 * constructor and may run only once; a second call throws.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewSellSpecialNumberStep1ChooseIDTypeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private NewSellSpecialNumberStep1ChooseIDTypeFragment target;

    /**
     * Private references to each clicked button, so unbind can still remove the listeners after
     * the fragment's own fields are nulled.
     */
    private View view7f0a007c;
    private View view7f0a009a;
    private View view7f0a0091;
    private View view7f0a0096;
    private View view7f0a00a4;
    private View view7f0a0089;

    public NewSellSpecialNumberStep1ChooseIDTypeFragment_ViewBinding(final NewSellSpecialNumberStep1ChooseIDTypeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and handler in that error.
        view = Utils.findRequiredView(source, R.id.btnCambodianID, "field 'btnCambodianID' and method 'click_btnNext'");
        target.btnCambodianID = Utils.castView(view, R.id.btnCambodianID, "field 'btnCambodianID'", Button.class);
        view7f0a007c = view;
        // The debouncing listener ignores repeat clicks until the current one has been handled, so
        // a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other five buttons, the Cambodian ID button is routed to the
                // fragment's generic click_btnNext handler.
                target.click_btnNext(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNewCambodianID, "field 'btnNewCambodianID' and method 'click_btnNewCambodianId'");
        target.btnNewCambodianID = Utils.castView(view, R.id.btnNewCambodianID, "field 'btnNewCambodianID'", Button.class);
        view7f0a009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnNewCambodianId(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGovernment, "field 'btnGovernment' and method 'click_btnGovernment'");
        target.btnGovernment = Utils.castView(view, R.id.btnGovernment, "field 'btnGovernment'", Button.class);
        view7f0a0091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnGovernment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMonkID, "field 'btnMonkID' and method 'click_btnMonkID'");
        target.btnMonkID = Utils.castView(view, R.id.btnMonkID, "field 'btnMonkID'", Button.class);
        view7f0a0096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnMonkID(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPassport, "field 'btnPassport' and method 'click_btnPassport'");
        target.btnPassport = Utils.castView(view, R.id.btnPassport, "field 'btnPassport'", Button.class);
        view7f0a00a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnPassport(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDrivingLicense, "field 'btnDrivingLicense' and method 'click_btnDrivingLicense'");
        target.btnDrivingLicense = Utils.castView(view, R.id.btnDrivingLicense, "field 'btnDrivingLicense'", Button.class);
        view7f0a0089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnDrivingLicense(p0);
            }
        });
        // tvMsg has no click handler, so it is found and cast in one call and needs no retained
        // view reference.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        NewSellSpecialNumberStep1ChooseIDTypeFragment target = this.target;
        // Nulling target right after this check makes any later unbind throw instead of touching
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the view tree being destroyed.
        target.btnCambodianID = null;
        target.btnNewCambodianID = null;
        target.btnGovernment = null;
        target.btnMonkID = null;
        target.btnPassport = null;
        target.btnDrivingLicense = null;
        target.tvMsg = null;

        // Listeners are removed through the retained references, because the anonymous listeners
        // themselves hold the target fragment.
        view7f0a007c.setOnClickListener(null);
        view7f0a007c = null;
        view7f0a009a.setOnClickListener(null);
        view7f0a009a = null;
        view7f0a0091.setOnClickListener(null);
        view7f0a0091 = null;
        view7f0a0096.setOnClickListener(null);
        view7f0a0096 = null;
        view7f0a00a4.setOnClickListener(null);
        view7f0a00a4 = null;
        view7f0a0089.setOnClickListener(null);
        view7f0a0089 = null;
    }
}
