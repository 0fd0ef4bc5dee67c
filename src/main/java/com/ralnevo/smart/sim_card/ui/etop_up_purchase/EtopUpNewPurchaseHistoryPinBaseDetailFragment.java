/*
 * Shows one PIN-base purchase, read from the host activity's intent under KEY_PIN_BASE_DETAIL. If
 * the intent holds no item, the whole summary block is hidden. Otherwise the date is converted
 * between two DateTimeUtil formats, the amounts get the currency suffix, and the status text is
 * coloured when it reads as completed.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.response.PinBasePurchaseHistory;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;

import java.math.BigDecimal;

/**
 * Summary of one PIN-base purchase: date, stock value (what was paid plus the discount), discount,
 * total paid and status.
 */
public class EtopUpNewPurchaseHistoryPinBaseDetailFragment extends BaseFragment {
    @BindView(R.id.layoutSummaryPurchase)
    LinearLayout layoutSummaryPurchase;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvStockValue)
    TextView tvStockValue;
    @BindView(R.id.tvDiscountValue)
    TextView tvDiscountValue;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_pinbase_purchase_history_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getString(R.string.etop_up_purchase_history));
        PinBasePurchaseHistory history = (PinBasePurchaseHistory) getActivity().getIntent()
                .getSerializableExtra(ETopUpPurchasePinBaseHistoryDetailActivity.KEY_PIN_BASE_DETAIL);
        // A null item returns early, so none of the text views below are filled in.
        if (history == null) {
            layoutSummaryPurchase.setVisibility(View.GONE);
            return;
        }
        String usd = getString(R.string.etop_up_usd);
        tvDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, history.getDate()));
        // The stock value is not read from the item. It is computed by getStockValue from the
        // total and the discount.
        tvStockValue.setText(getStockValue(history) + usd);
        tvDiscountValue.setText(history.getDiscount_amount() + usd);
        tvTotal.setText(history.getTotal_payment() + usd);
        tvStatus.setText(history.getStatus());
        // Same colouring as the list row: a completed purchase in the action bar colour.
        if (history.getStatus() != null && (history.getStatus().trim().equalsIgnoreCase("Completed") ||
                history.getStatus().trim().equalsIgnoreCase("ជោគជ័យ"))) {
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_actionbar));
        }
    }

    /**
     * Adds total_payment and discount_amount as BigDecimal values, which avoids floating-point
     * rounding; for example, "9.50" and "0.50" give "10.00". If either value is null or not a
     * number, the exception is caught and the total alone is returned.
     */
    private String getStockValue(PinBasePurchaseHistory history) {
        try {
            return new BigDecimal(history.getTotal_payment().trim()).add(new BigDecimal(history.getDiscount_amount().trim())).toPlainString();
        } catch (Exception e) {
            return history.getTotal_payment();
        }
    }
}
