/*
 * Feeds Category items to a spinner. The closed spinner shows only the category name, while the
 * open list shows each name with a divider and a check icon on the selected one. The selection is
 * held in selectedCat and matched by ngbss_id rather than by object identity, so a different
 * Category object with the same id still shows as checked.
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
import com.ralnevo.smart.sim_card.model.response.special_number.Category;

import java.util.ArrayList;

/**
 * Spinner adapter for price categories, built like PrefixSpinnerAdapter: the open dropdown marks
 * the selected category with a check icon.
 */
public class CategorySpinnerAdapter extends ArrayAdapter<Category> {
    private Context context;
    /**
     * The selected category. While it is null, row 0 is shown as checked.
     */
    public Category selectedCat;

    public CategorySpinnerAdapter(Context context) {
        // Starts with an empty list. Resource id 0 is never used, because both view methods
        // inflate their own layout.
        super(context, 0, new ArrayList<Category>());
        this.context = context;
    }

    public void setSelectedCat(Category selectedCat) {
        this.selectedCat = selectedCat;
    }

    /**
     * Field initializers run after the super constructor has stored the context, so getContext()
     * already returns it here.
     */
    private LayoutInflater inflater = LayoutInflater.from(getContext());

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_spinner_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            viewHolder.view.setVisibility(View.VISIBLE);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Category obj = getItem(position);
        viewHolder.tvTitle.setText(obj.getCategory());
        // Example: with selectedCat null, only row 0 is checked. With a selectedCat whose ngbss_id
        // is "12", every row whose ngbss_id is "12" is checked, and row 0 is not unless it
        // matches. A selectedCat with a null ngbss_id checks no row at all.
        boolean checked = (position == 0 && selectedCat == null)
                || (selectedCat != null && selectedCat.getNgbss_id() != null && selectedCat.getNgbss_id().equals(obj.getNgbss_id()));
        // Visibility is set on every call because rows are recycled, and a reused row would
        // otherwise keep the icon of its earlier position.
        viewHolder.rb.setVisibility(checked ? View.VISIBLE : View.GONE);
        if (checked) {
            viewHolder.rb.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked));
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_spinner_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // These are hidden only when the view is inflated, so a reused view keeps the settings
            // from its first inflation.
            viewHolder.rb.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(getItem(position).getCategory());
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
}
