/*
 * Fills a list view with special-number search results, one row per result showing the phone, the
 * full price and a minus-prefixed discount, with a filled check icon on the row matching the
 * chosen result. Callers pass the list and current choice through setParam, then refresh the view;
 * until then the adapter reports zero rows. Each inflated row keeps its ViewHolder in its tag for
 * reuse.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.response.special_number.SearchResult;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<SearchResult> searchResults;
    private Context context;
    /**
     * Matched to rows by phone ignoring case, not by identity; null marks no row.
     */
    SearchResult selected;

    public SearchResultAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setParam(ArrayList<SearchResult> searchResults, SearchResult selected) {
        this.searchResults = searchResults;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return searchResults != null ? searchResults.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchResults != null ? searchResults.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already holds its ViewHolder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_search_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        SearchResult searchResult = searchResults.get(position);
        holder.tvPhone.setText(searchResult.getPhone());
        holder.tvFullPrice.setText(searchResult.getOriginal_price());
        holder.tvDiscount.setText("-" + searchResult.getDiscount_price());
        // Both branches set an icon, so a reused row never keeps a stale check. If the selected
        // phone is "12", only rows whose phone equals "12" get the filled icon.
        if (selected != null && selected.getPhone().equalsIgnoreCase(searchResult.getPhone())) {
            holder.imgCheckbox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));
        } else holder.imgCheckbox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvFullPrice)
        TextView tvFullPrice;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.imgCheckbox)
        ImageView imgCheckbox;
        private final Unbinder unbinder;

        public ViewHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }
}
