/*
 * Shows a paged, filterable list of the dealer's subscriber records, read from the local database.
 * The approval filter chosen in an action-bar spinner sets index. setContentView then starts
 * GetDataBackground, which counts matching rows when is_new_total is set and, off the UI thread,
 * loads up to max_subscriber rows before swapping them into HistoryAdapter. Scrolling to the
 * bottom grows max_subscriber by nb_default and reloads, while a new filter resets paging to the
 * first page. Tapping a row opens its detail screen, and an update result from that screen
 * triggers a reload.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.KhUniRender;

import java.util.ArrayList;
import java.util.Comparator;

public class HistoryFragment extends BaseFragment implements AbsListView.OnScrollListener {
    /**
     * Position of the selected entry in filters. It is passed to the DAO as the filter value and
     * marks the checked entry in the spinner dropdown.
     */
    private int index = 0;
    /**
     * SIM type taken from the launching intent. It is passed to both queries and also decides
     * which title format onPostExecute uses.
     */
    private int sim_type = 0;
    /**
     * Rows currently shown. This stays null until the first load finishes and is replaced as a
     * whole on each load.
     */
    private ArrayList<Subscriber> customers;
    private String[] filters;
    private SubscriberDAO dao;
    private HistoryAdapter adapter;
    private FilterSpinnerAdapter videoSpinnerAdapter;
    private HistoryActivity mActivity;
    private String last_send = "";
    /**
     * Page size. max_subscriber starts at this value, grows by it each time the list is scrolled
     * to its end, and falls back to it on a filter change.
     */
    private int nb_default = 100;//default
    private int max_subscriber = 100;//default
    /**
     * Last values reported by onScroll. They are used to detect the end of the list and to scroll
     * back to the same place after a reload.
     */
    private int currentFirstVisibleItem;
    private int currentVisibleItemCount;
    private int totalItemCount;
    /**
     * Count of all matching rows. It is recounted only while is_new_total is true, so page
     * extensions reuse the earlier count.
     */
    private int total = 0;
    private boolean is_new_total = true;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.lvHistory)
    ListView lvHistory;
    private String startDate;
    private String endDate;
    private Spinner spinner;
    private String title;

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a HistoryActivity; the cast fails otherwise, and the title updates and
        // analytics call rely on it.
        mActivity = (HistoryActivity) getActivity();
        dao = new SubscriberDAO();
        adapter = new HistoryAdapter(getActivity());
        // If the activity was started without extras, bundle is null and the exception is
        // swallowed. sim_type then stays 0, and title and the date range stay null.
        try {

            Bundle bundle = getActivity().getIntent().getExtras();
            title = bundle.getString(HistoryActivity.KEY_TITLE);
            sim_type = bundle.getInt(HistoryActivity.KEY_SIM_TYPE);
            startDate = bundle.getString(HistoryActivity.KEY_START_DATE);
            endDate = bundle.getString(HistoryActivity.KEY_END_DATE);

        } catch (Exception e) {}

        filters = getResources().getStringArray(R.array.history_approval);
        last_send = SharedPrefUtils.getString(getContext(), "LATEST_SEND_DATA");
        // customers is still null here, so the list shows no rows until the first load hands over
        // its result.
        adapter.setParam(customers);
        lvHistory.setAdapter(adapter);
        lvHistory.setOnItemClickListener(onItemClick);
        lvHistory.setOnScrollListener(this);
        // is_new_total starts out true, so this call always starts the first load together with a
        // fresh count.
        setContentView();
        ((HistoryActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId() + "", getString(R.string.analytic_history_list));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update result code reloads; it also flags the activity that records changed.
        // The reload keeps the current max_subscriber, and total is recounted only if is_new_total
        // is still set.
        if (resultCode == HistorySummaryFragment.RESULT_CODE_UPDATE) {
            ((HistoryActivity) getActivity()).is_change=true;
            new GetDataBackground().execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearData();
    }

    //*************************************************************//
    AdapterView.OnItemSelectedListener onItemSeletedCat = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {
            // The spinner also reports its initial selection after setSelection(index); because
            // that position equals index, no extra load starts. A new filter starts over with a
            // fresh count, one page of nb_default rows, and zeroed scroll positions, so the reload
            // scrolls back to the top.
            if (pos != index) {
                index = pos;
                is_new_total = true;
                max_subscriber = nb_default;
                currentFirstVisibleItem = 0;
                currentVisibleItemCount = 0;
                totalItemCount = 0;
                setContentView();

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The position maps straight into customers because the adapter shows that same list
            // in the same order.
            openHistoryDetail(customers.get(position).getId());
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Extends the page only once scrolling stops with the last visible row at or past the end.
        // For example, first 90 with 10 visible against 100 rows gives 100 >= 100, so 200 rows are
        // loaded. First 40 with 10 visible gives 50 < 100, so nothing happens.
        if (customers != null && customers.size() > 0 && scrollState == SCROLL_STATE_IDLE
                && currentFirstVisibleItem + currentVisibleItemCount >= totalItemCount) {
            max_subscriber += nb_default;
            // Keeps the earlier total, so setContentView stops loading once every counted row is
            // already shown.
            is_new_total = false;
            setContentView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.currentFirstVisibleItem = firstVisibleItem;
        this.currentVisibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    private void clearData() {
        // Empties the current list in place. The adapter holds the same reference, so it sees the
        // empty list too.
        if (this.customers != null)
            customers.clear();

    }

    private void setContentView() {
        // Loads for a new filter or count, on the first run, or while fewer rows are shown than
        // were counted. With total 250 and pages of 100, successive loads fetch 100, 200 and then
        // 250 rows. The next scroll to the end finds 250 not below 250, and no further load
        // starts.
        if (is_new_total || customers == null || customers.size() < total)
            new GetDataBackground().execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_history_filter, menu);
        MenuItem item = menu.findItem(R.id.action_filter);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // The spinner is inflated without a parent and becomes the action view of the filter menu
        // item.
        spinner = (Spinner) mInflater.inflate(R.layout.layout_spinner, null, false);
        videoSpinnerAdapter = new FilterSpinnerAdapter(getActivity());
        videoSpinnerAdapter.addAll(filters);
        spinner.setAdapter(videoSpinnerAdapter);
        spinner.setOnItemSelectedListener(onItemSeletedCat);
        // Restores the current filter whenever the menu is rebuilt; onItemSeletedCat ignores this
        // because pos equals index.
        spinner.setSelection(index);
        MenuItemCompat.setActionView(item, spinner);

    }

    private void openHistoryDetail(long id) {
        Intent intent = HistoryDetailActivity.starterIntent(getContext(), id);
        // Request code 0 is used; onActivityResult checks only the result code.
        startActivityForResult(intent, 0);
    }

    public class FilterSpinnerAdapter extends ArrayAdapter<String> {
        private LayoutInflater inflater = LayoutInflater.from(getContext());
        private Context context;

        public FilterSpinnerAdapter(Context context) {
            super(context, 0, new ArrayList<String>());
            this.context = context;
        }

        @Override
        public void addAll(String... items) {
            // Replaces the entries instead of appending, so calling this again with filters does
            // not duplicate them.
            clear();
            for (String item : items) {
                add(item);
            }
        }

        @Override
        public View getDropDownView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = getItem(position);
            holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));
            // Dropdown rows show a radio image that is turned on only for the entry at index.
            holder.rb.setImageResource(position == index ? R.drawable.apptheme_btn_radio_on_holo_light : R.drawable.apptheme_btn_radio_off_holo_light);
            return convertView;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // header
            ViewHolder holder;
            // getView draws the collapsed spinner in the action bar: white text, no padding, radio
            // hidden. These settings are made only when a view is created, and they stay with that
            // view when it is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                holder.tvTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                holder.tvTitle.setPadding(0, 0, 0, 0);
                holder.rb.setVisibility(View.GONE);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = getItem(position);
            holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));
            return convertView;
        }

        @Override
        public int getPosition(String str) {
            // Case-insensitive linear search; it returns -1 when no entry matches.
            for (int i = 0; i < this.getCount(); i++) {
                if (this.getItem(i).equalsIgnoreCase(str)) return i;
            }
            return -1;
        }

        class ViewHolder {
            TextView tvTitle;
            ImageView rb;

            public ViewHolder(View view) {
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                rb = (ImageView) view.findViewById(R.id.rb);
            }
        }
    }

    //*******************************************************************************//
    class HistoryAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context context;
        private ArrayList<Subscriber> customers;
        private int width_image, height_image;

        public HistoryAdapter(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            // Row width comes from NewRecordBaseFragment.getWidthImage, given twice the medium
            // padding. Row height is then derived for that width from the ID card width and height
            // constants in PhotoConstants.
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium);
            width_image = NewRecordBaseFragment.getWidthImage(getActivity(), padding * 2, 2, 1);
            height_image = NewRecordBaseFragment.getHeightImage(PhotoConstants.ID_CARD_WIDTH, PhotoConstants.ID_CARD_HEIGHT, width_image);
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor, through this holder's
         * binding class.
         */
        class ViewHolder {
            private final Unbinder unbinder;
            @BindView(R.id.layout_item)
            LinearLayout layout_item;

            @BindView(R.id.img_id_card)
            ImageView img_id_card;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvPhone)
            TextView tvPhone;
            @BindView(R.id.tvID)
            TextView tvID;
            @BindView(R.id.tvUpdated)
            TextView tvUpdated;

            @BindView(R.id.img_alert_syn)
            ImageView img_alert_syn;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }


        @Override
        public int getCount() {
            return customers != null ? customers.size() : 0;

        }

        /**
         * Stores the list reference itself, so later changes to that list appear after
         * notifyDataSetChanged.
         */
        private void setParam(ArrayList<Subscriber> customers) {
            this.customers = customers;
        }

        @Override
        public Object getItem(int position) {
            return customers != null ? customers.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_item_history, parent, false);
                holder = new ViewHolder(convertView);
                // Height and width are set only when a row view is created; recycled views already
                // carry them.
                holder.layout_item.getLayoutParams().height = height_image;
                holder.layout_item.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                holder.layout_item.requestLayout();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Subscriber customer = customers.get(position);
            StringBuilder sbPhone = new StringBuilder();
            // Phone and creation date are filled in from format strings and rendered as HTML.
            sbPhone.append(String.format(getResources().getString(R.string.new_record_title_tel2), customer.getPhone()));
            holder.tvPhone.setText(fromHtml(sbPhone.toString()));
            StringBuilder sbAddress = new StringBuilder();
            // The creation date is converted from the DATE_FORMAT_yyyy_MM_dd_HH_mm_ss pattern to
            // DATE_FORMAT_dd_MM_yyyy before formatting.
            sbAddress.append(String.format(context.getResources().getString(R.string.history_date), DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, customer.getCreated())));
            holder.tvUpdated.setText(fromHtml(sbAddress.toString()));
            // The status icon stays ic_checked for any approval value not matched below.
            int icon = R.drawable.ic_checked;
            if (customer.getApproval() == Subscriber.APPROVAL_PENDING) {
                icon = R.drawable.ic_access_time;
            } else if (customer.getApproval() == Subscriber.APPROVAL_REJECTED) {
                icon = R.drawable.ic_rejected;
            } else if (customer.getApproval() == Subscriber.APPROVAL_EDITED_BY_SMART) {
                icon = R.drawable.ic_edited_by_smart;
            } else if (customer.getApproval() == Subscriber.APPROVAL_IN_PROGRESS_ACTIVATION) {
                icon = R.drawable.ic_pending;
            }
            // A record not yet sent shows the sync alert, whatever its approval status.
            holder.img_alert_syn.setImageResource(!customer.isIs_sent() ? R.drawable.ic_alert_syn : icon);
            // Accepted rows hide name and ID, show a fixed image, and set the phone gravity to
            // bottom and the date gravity to top. The else branch restores gravity and visibility
            // because a recycled view may come from an accepted row.
            if (customer.getApproval() == Subscriber.APPROVAL_ACCEPTED) {
                holder.tvName.setVisibility(View.GONE);
                holder.tvID.setVisibility(View.GONE);
                ImageLoaderHelper.diaplayImage("accepted image default", holder.img_id_card, ImageLoaderHelper.getOptionDefault(R.drawable.img_accepted, R.drawable.img_accepted));
                holder.tvPhone.setGravity(Gravity.BOTTOM);
                holder.tvUpdated.setGravity(Gravity.TOP);
            } else {
                holder.tvPhone.setGravity(Gravity.CENTER_VERTICAL);
                holder.tvUpdated.setGravity(Gravity.CENTER_VERTICAL);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvID.setVisibility(View.VISIBLE);
                holder.tvName.setText(customer.getFirst_name() + " " +customer.getLast_name());
                holder.tvID.setText(customer.getId_number());
                // A swap-SIM record with status 1 shows a fixed label instead of the name, hides
                // the ID, and loads getImage_front as it is, instead of the full path built with
                // mActivity.
                if(customer.getSim_type() == Subscriber.SIM_TYPE_SWAP && customer.getStatus() == 1){
                    holder.tvName.setText(getString(R.string.mainpage_subscriber_swap_sim));
                    holder.tvID.setVisibility(View.GONE);
                    ImageLoaderHelper.diaplayImage(customer.getImage_front(), holder.img_id_card, ImageLoaderHelper.getOptionDefault(R.drawable.img_id, R.drawable.img_id));
                }else {
                    // Shown again because a recycled view may have hidden it for a swap row.
                    holder.tvID.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.diaplayImage(customer.getIdentifyImageFrontFullPath(mActivity), holder.img_id_card, ImageLoaderHelper.getOptionDefault(R.drawable.img_id, R.drawable.img_id));
                }
            }
            return convertView;
        }

    }

    //*******************************************************************************************//
    private class GetDataBackground extends AsyncTask<Void, Void, Void> {
        /**
         * Rows produced by the background query, read on the UI thread in onPostExecute.
         */
        private ArrayList<Subscriber> loaded;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute dismisses it.
            MProgressDialog.startProgresDialog(getActivity(), "", true);
            MProgressDialog.showProgresDialog();
            MProgressDialog.setMessage(getString(R.string.mainpage_getting_data));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The DAO calls run inside QueryExecutor.run, using the database that DatabaseManager
            // passes in.
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    // Runs off the UI thread. The adapter keeps pointing at the old list until
                    // onPostExecute hands it the new one.
                    // A page extension keeps the earlier total and only refetches rows.
                    if (is_new_total) {
                        total = dao.getCustomerCursorBySimTypeCount(db, User.getUser(getContext()), index, sim_type, startDate, endDate);
                    }
                    // Both queries get the same dealer, filter index, SIM type and date range;
                    // this one is capped at max_subscriber rows.
                    loaded = dao.getCustomersBySimTypeLimit(db, User.getUser(getContext()), index, sim_type, startDate, endDate, max_subscriber);

                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            MProgressDialog.dismissProgresDialog();
            // The old list, which the adapter still references, is emptied before the new list is
            // handed to the adapter and redrawn.
            clearData();
            customers = loaded;
            adapter.setParam(customers);
            adapter.notifyDataSetChanged();
            // Returns to the row that was first visible, so a page extension keeps the user's
            // place. After a filter change that position is 0.
            lvHistory.smoothScrollToPosition(currentFirstVisibleItem);
            // For all SIM types the title shows only the total; otherwise it shows the intent's
            // title along with the total.
            if (sim_type == HistorySummaryFragment.SIM_TYPE_ALL) {
                mActivity.setTitle(String.format(getString(R.string.history_total), total + ""));
            } else {
                mActivity.setTitle(String.format(getString(R.string.history_title), title, total + ""));
            }
            // A null or empty result shows the no-data label in place of the list.
            if (customers != null && customers.size() > 0) {
                tvNoData.setVisibility(View.GONE);
                lvHistory.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                lvHistory.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Orders records not yet sent before sent ones, then by modified string with the newest first.
     * Example: unsent against sent gives 0 < 1, returns -1, and the unsent record sorts first. If
     * either modified value is null, two records with the same sent state compare as equal.
     */
    public class ComparatorSubscriber implements Comparator<Object> {

        @Override
        public int compare(Object object1, Object object2) {
            int IsSent1, IsSent2;
            Subscriber cus1 = (Subscriber) object1;
            Subscriber cus2 = (Subscriber) object2;
            IsSent1 = cus1.isIs_sent() ? 1 : 0;
            IsSent2 = cus2.isIs_sent() ? 1 : 0;
            if (IsSent1 == IsSent2) {
                String modified1 = cus1.getModified();
                String modified2 = cus2.getModified();
                if (modified1 != null && modified2 != null) {
                    // Plain string comparison, reversed so that the larger modified value sorts
                    // first.
                    if (modified1.compareTo(modified2) > 0) return -1;
                    else if (modified1.compareTo(modified2) < 0) return 1;
                    else return 0;
                }
            } else {
                if (IsSent1 > IsSent2) return 1;
                else if (IsSent1 < IsSent2) return -1;
            }
            return 0;
        }

    }

}
