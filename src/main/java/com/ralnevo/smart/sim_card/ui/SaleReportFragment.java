/*
 * Report menu with four ButterKnife-bound buttons. Three put a report fragment in place of this
 * one inside the host activity's container; the fourth starts the invoice screen as a separate
 * activity.
 */
package com.ralnevo.smart.sim_card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.Incentive.IncentiveStatementFragment;
import com.ralnevo.smart.sim_card.ui.dealer_performance.DealerPerformanceFragment;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceActivity;
import com.ralnevo.smart.sim_card.ui.material_stock_acceptance.MSA_ListFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Report menu of the main screen. Incentive, dealer performance and stock acceptance open in the
 * main screen's container (they set their own titles); invoices have their own screen.
 */
public class SaleReportFragment extends BaseFragment {

    @BindView(R.id.btnIncentive) Button btnIncentive;
    @BindView(R.id.btnDealerPerformance) Button btnDealerPerformance;
    @BindView(R.id.btnMSA) Button btnMSA;
    @BindView(R.id.btnInvoice) Button btnInvoice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sale_report, container, false);
    }

    /**
     * Uses replace without adding to the back stack, so Back does not bring this menu back through
     * the fragment manager; the fragment must be attached, as getActivity() is used directly.
     */
    private void openReport(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @OnClick(R.id.btnIncentive)
    void onClickIncentive() {
        openReport(new IncentiveStatementFragment());
    }

    @OnClick(R.id.btnDealerPerformance)
    void onClickDealerPerformance() {
        openReport(new DealerPerformanceFragment());
    }

    @OnClick(R.id.btnMSA)
    void onClickMSA() {
        openReport(new MSA_ListFragment());
    }

    @OnClick(R.id.btnInvoice)
    void onClickInvoice() {
        // A separate activity, so leaving it returns to this menu unchanged.
        startActivity(new Intent(getActivity(), PendingInvoiceActivity.class));
    }
}
