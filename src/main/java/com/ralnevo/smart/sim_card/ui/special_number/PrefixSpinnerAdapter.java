/*
 * Adapter for a spinner of PrefixNumber items. The closed spinner shows only an item's
 * description. Dropdown rows also show a divider and a check image on the selected prefix, which
 * setPrefixNumber stores. While no prefix is set, the first item carries the check. Rows are
 * recycled through a ViewHolder stored in the view tag.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.response.special_number.PrefixNumber;

import java.util.ArrayList;

public class PrefixSpinnerAdapter extends ArrayAdapter<PrefixNumber> {
    private Context context;
    /**
     * The selected prefix; null means none is chosen yet. Dropdown rows match it against items by
     * getPrefix_id() compared with ==.
     */
    public PrefixNumber prefixNumber;

    public PrefixSpinnerAdapter(Context context) {
        super(context, 0, new ArrayList<PrefixNumber>());
        this.context = context;
    }

    @Override
    public void addAll(PrefixNumber... items) {
        clear();
        for (PrefixNumber item : items)
            add(item);
    }

    public void setPrefixNumber(PrefixNumber prefixNumber) {
        this.prefixNumber = prefixNumber;
    }

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context given to it.
     */
    private LayoutInflater inflater = LayoutInflater.from(getContext());

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The divider and hidden check are only set when a row is first created. The check
        // visibility is then reset on every bind below, because a recycled row may still show it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_spinner_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            viewHolder.rb.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.VISIBLE);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PrefixNumber obj = getItem(position);
        viewHolder.tvTitle.setText(obj.getDescription());

        // Example: with prefixNumber null, only row 0 is checked. With a prefixNumber whose id is
        // 7, only the row whose item id is 7 is checked, including row 0 when that row matches.
        if (position == 0 && this.prefixNumber == null) {
            viewHolder.rb.setVisibility(View.VISIBLE);
            viewHolder.rb.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked));
        } else {
            if (this.prefixNumber != null && this.prefixNumber.getPrefix_id() == obj.getPrefix_id()) {
                viewHolder.rb.setVisibility(View.VISIBLE);
                viewHolder.rb.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked));
            } else {
                viewHolder.rb.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_spinner_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            viewHolder.rb.setVisibility(View.GONE);
            // Closed-spinner rows hide both the check image and the divider.
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PrefixNumber obj = getItem(position);
        viewHolder.tvTitle.setText(obj.getDescription());
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.rb)
        ImageView rb;
        @BindView(R.id.view)
        View view;
        Unbinder unbinder;

        public ViewHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getPosition(PrefixNumber type) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            PrefixNumber currentItem = getItem(i);
            if (currentItem == type) {
                position = i;
                break;
            }
        }
        return position;
    }


}
