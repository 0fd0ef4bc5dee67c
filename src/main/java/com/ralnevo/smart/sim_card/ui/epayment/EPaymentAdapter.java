/*
 * Supplies EPayment items to an AdapterView as rows, each showing a display name, an image and an
 * optional subtitle. setParam sets the list that getCount, getItem and getView read. Each row
 * keeps a ViewHolder in its view tag, so a recycled row reuses its bound views instead of looking
 * them up again.
 */
package com.ralnevo.smart.sim_card.ui.epayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.ui.special_number.SpecialNumberIMEIActivity;

import java.util.ArrayList;

public class EPaymentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<EPayment> payments;

    public EPaymentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores the caller's list reference, not a copy, and every later count and row is read from
     * it.
     */
    public void setParam(ArrayList<EPayment> payments) {
        this.payments = payments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setParam is called.
        return payments != null ? payments.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return payments != null ? payments.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a row inflates and binds it; a recycled row brings its holder back
        // through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_epayment_list_payment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EPayment item = payments.get(position);
        holder.tvTitle.setText(item.getDisplay_name());
        // Image
        if (item.getAlias_name().equalsIgnoreCase("CASH")) {
            // The alias is compared ignoring case. CASH loads the logo with the cash icon as its
            // default, the redemption alias from SpecialNumberIMEIActivity shows a fixed icon
            // without loading, and any other alias loads the logo with the app logo as its
            // default.
            ImageLoaderHelper.diaplayImage(item.getLogo(), holder.imgEPayment, ImageLoaderHelper.getOptionDefault(R.drawable.ic_cash, R.drawable.ic_cash));
        } else if (item.getAlias_name().equalsIgnoreCase(SpecialNumberIMEIActivity.getIdRedemption())) {
            holder.imgEPayment.setImageDrawable(context.getDrawable(R.drawable.ic_sim_redemption));
        } else {
            ImageLoaderHelper.diaplayImage(item.getLogo(), holder.imgEPayment, ImageLoaderHelper.getOptionDefault(R.drawable.img_logo, R.drawable.img_logo));
        }

        // sub text
        if (item.getSub_text() != null && item.getSub_text().trim().length() > 0) {
            // The subtitle is shown only when sub_text has non-blank text; for example "  " hides
            // it. Hiding it on each bind also clears a subtitle left over from a recycled row.
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(item.getSub_text());
        } else {
            holder.tvSubTitle.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills these fields from the row layout in the
     * constructor.
     */
    class ViewHolder {
        @BindView(R.id.layoutPayment)
        LinearLayout layoutPayment;
        @BindView(R.id.imgEPayment)
        ImageView imgEPayment;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        AppCompatTextView tvSubTitle;
        @BindView(R.id.imgChecked)
        ImageView imgChecked;
        private final Unbinder unbinder;

        public ViewHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }
}
