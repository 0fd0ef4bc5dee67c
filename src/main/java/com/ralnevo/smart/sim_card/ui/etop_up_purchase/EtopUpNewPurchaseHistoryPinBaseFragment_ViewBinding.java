/*
 * Connects the fragment's annotated fields to the views in its layout and routes clicks on the two
 * date buttons to the fragment's handlers, then undoes both on unbind. Each lookup is required, so
 * a layout missing any of these ids fails at bind time rather than later. The button views are
 * also kept here so that unbind can detach their listeners after the fragment's fields are
 * cleared.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class EtopUpNewPurchaseHistoryPinBaseFragment_ViewBinding implements Unbinder {
    private EtopUpNewPurchaseHistoryPinBaseFragment target;

    private View viewBtnStartDate;
    private View viewBtnEndDate;

    public EtopUpNewPurchaseHistoryPinBaseFragment_ViewBinding(final EtopUpNewPurchaseHistoryPinBaseFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The button is found once as a plain view, cast for the field and then given a click
        // listener; the cast checks that the view really is a Button.
        View viewBtnStart = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'click_btnStartDate'");
        target.btnStartDate = Utils.castView(viewBtnStart, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
        viewBtnStartDate = viewBtnStart;
        // DebouncingOnClickListener passes a click on only when no other click was just handled,
        // so a quick double tap opens one picker rather than two.
        viewBtnStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click_btnStartDate(clicked);
            }
        });
        View viewBtnEnd = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'click_btnEndDate'");
        target.btnEndDate = Utils.castView(viewBtnEnd, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
        viewBtnEndDate = viewBtnEnd;
        viewBtnEnd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click_btnEndDate(clicked);
            }
        });
        target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", ListView.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        EtopUpNewPurchaseHistoryPinBaseFragment target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.btnStartDate = null;
        target.btnEndDate = null;
        target.lvHistory = null;
        target.layout_no_data = null;
        target.tvMsg = null;

        // Removing the listeners drops their references to the fragment.
        viewBtnStartDate.setOnClickListener(null);
        viewBtnStartDate = null;
        viewBtnEndDate.setOnClickListener(null);
        viewBtnEndDate = null;
    }
}
