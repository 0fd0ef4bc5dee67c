/*
 * A ListView adapter over a list of tariff plans supplied through setParam. Each row shows the
 * offering name and the price followed by the dollar string. Rows are recycled: the ViewHolder is
 * stored as the row's tag when a row is inflated and read back when the row is reused.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.response.special_number.SearchResult;
import com.ralnevo.smart.sim_card.model.response.tariff_plan.TariffPlan;

import java.util.ArrayList;

public class TariffPlanAdapter  extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<TariffPlan> tariffPlans;
    SearchResult selected;
    private Context  context;

    public TariffPlanAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The list is kept by reference. A null list makes getCount return 0 and getItem return null.
     */
    public void setParam(ArrayList<TariffPlan> tariffPlans) {
        this.tariffPlans = tariffPlans;
    }

    @Override
    public int getCount() {
        if (tariffPlans != null)
            return tariffPlans.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (tariffPlans != null)
            return tariffPlans.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        // A fresh row is inflated and its holder saved as the tag. A recycled row reuses that tag,
        // so the ButterKnife lookup runs once per inflated row.
        if (convertView == null) {
            View view = mInflater.inflate(R.layout.layout_item_tariff_plan, parent, false);
            vh = new TariffPlanAdapter.ViewHolder(view);
            view.setTag(vh);
            convertView = view;
        } else {
            vh = (TariffPlanAdapter.ViewHolder) convertView.getTag();
        }


        // Reads the list without a null check; this is reached only for positions below getCount.
        TariffPlan item = tariffPlans.get(position);

        vh.tvTariffPlan.setText(item.getOffering_name());
        // The price is followed by the dollar string, e.g. a price of 5 shows as 5 plus the
        // etop_up_statement_dollar text.
        vh.tvFullPrice.setText(item.getPrice()+context.getString(R.string.etop_up_statement_dollar));


        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tvTariffPlan)
        TextView tvTariffPlan;
        @BindView(R.id.tvFullPrice)
        TextView tvFullPrice;

        private final Unbinder unbinder;

        public ViewHolder(View view) {
            // ButterKnife.bind fills the @BindView fields from the row view and returns the
            // Unbinder kept here.
            unbinder = ButterKnife.bind(ViewHolder.this, view);
        }



    }
}
