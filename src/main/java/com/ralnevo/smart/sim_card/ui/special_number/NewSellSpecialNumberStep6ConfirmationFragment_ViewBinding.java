/*
 * Connects the confirmation fragment to its inflated layout. The constructor looks up each id in
 * the source view, assigns typed view fields on the target, and attaches debouncing click
 * listeners that call the fragment's three click methods. unbind undoes this by nulling the fields
 * and detaching the listeners. The clickable views are kept in this object's own fields, so their
 * listeners can still be removed after the target's fields are cleared.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewSellSpecialNumberStep6ConfirmationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private NewSellSpecialNumberStep6ConfirmationFragment target;

    private View btnETopUpView;
    private View btnDoneView;
    private View btnNewRecordView;

    public NewSellSpecialNumberStep6ConfirmationFragment_ViewBinding(final NewSellSpecialNumberStep6ConfirmationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source or has another view
        // type; the quoted description names the field in that error.
        target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
        target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.img_add_phone = Utils.findRequiredViewAsType(source, R.id.img_add_phone, "field 'img_add_phone'", ImageView.class);
        target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvSerialNumber, "field 'tvSerialNumber'", TextView.class);
        target.tvIDType = Utils.findRequiredViewAsType(source, R.id.tvIDType, "field 'tvIDType'", TextView.class);
        target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tvIDNumber, "field 'tvIDNumber'", TextView.class);
        target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        // One local is reused for the three clickable views, each first looked up and then, where
        // a field exists, cast to Button.
        View view;
        view = Utils.findRequiredView(source, R.id.btnETopUp, "field 'btnETopUp' and method 'click_btnETopUp'");
        target.btnETopUp = Utils.castView(view, R.id.btnETopUp, "field 'btnETopUp'", Button.class);
        btnETopUpView = view;
        // The debouncing listener ignores a second tap in the same burst, so click_btnETopUp does
        // not start the e-top-up screen twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnETopUp(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'click_btnDone'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        btnDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnDone(p0);
            }
        });
        // btnNewRecord has a click method but no field on the fragment, so this view is kept only
        // in btnNewRecordView for unbind.
        view = Utils.findRequiredView(source, R.id.btnNewRecord, "method 'click_btnNewRecord'");
        btnNewRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnNewRecord(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewSellSpecialNumberStep6ConfirmationFragment target = this.target;
        // A second unbind throws IllegalStateException instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFirstName = null;
        target.tvLastName = null;
        target.tvPhone = null;
        target.img_add_phone = null;
        target.tvSerialNumber = null;
        target.tvIDType = null;
        target.tvIDNumber = null;
        target.tvNationality = null;
        target.tvGender = null;
        target.tvDOB = null;
        target.tvMsg = null;
        target.btnETopUp = null;
        target.btnDone = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer call into it.
        btnETopUpView.setOnClickListener(null);
        btnETopUpView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        btnNewRecordView.setOnClickListener(null);
        btnNewRecordView = null;
    }
}
