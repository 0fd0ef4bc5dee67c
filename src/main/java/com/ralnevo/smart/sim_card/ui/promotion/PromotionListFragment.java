/*
 * Shows a pull-to-refresh list of promotion titles, filled from a local SQLite table and kept
 * current by a server call. On start a background task reads promotions through the DAO and hands
 * the list to the adapter. Each resume or pull sends the saved token to the server, runs the SQL
 * statements it returns inside one transaction, then reruns the background read. The fragment's
 * promotions field is shared by the task, the adapter and the click handler, so a row position
 * points to the same promotion in all three. Tapping a row opens the detail screen with that
 * promotion's id.
 */
package com.ralnevo.smart.sim_card.ui.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.UserAPI;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.PromotionDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Promotion;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.PromotionResponse;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lvPromotion)
    ListView lvPromotion;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Starts empty so the adapter and the click listener have a list before the first read; each
     * finished database read replaces it with the DAO's result.
     */
    private ArrayList<Promotion> promotions = new ArrayList<>();
    private PromotionDAO dao;
    private PromotionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotion, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        dao = new PromotionDAO();
        adapter = new PromotionAdapter(getContext());
        // This binds the initial empty list; the background read later assigns a new list object,
        // so onPostExecute has to call setParam again.
        adapter.setParam(promotions);
        lvPromotion.setAdapter(adapter);
        lvPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the fragment's own list, which matches the adapter's after each
                // setParam; the adapter returns 0 as every item id, so the id argument is not
                // used.
                openPromotionDetail(promotions.get(position).getId());
                ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), getString(R.string.analytic_promotion_list_click));
            }
        });
        lvPromotion.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is only allowed while the list is scrolled to the very top
                int topRowVerticalPosition =
                        (view == null || view.getChildCount() == 0) ?
                                0 : lvPromotion.getChildAt(0).getTop();
                // An empty list gives 0, so refresh stays enabled; once the first child's top goes
                // negative, that row is partly scrolled off and the gesture is disabled.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // This local read starts before onResume sends the server request, so stored promotions
        // can show while the network call runs.
        new GetDataBackground().execute();
        ((BaseAppCompatActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), getString(R.string.analytic_promotion_list_view));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UIUtils.isOnline(getContext())) {
            // The server is asked again on every resume, not only the first, with the token saved
            // in shared preferences.
            getPromotionList(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
        } else {
            KitKatToast.makeText(getContext(), getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        if (UIUtils.isOnline(getContext())) {
            getPromotionList(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
        } else {
            // Offline, the spinner started by the pull keeps running for 3000 ms and is then
            // stopped with a message; no request is sent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may have been destroyed during the delay, and the bound views must
                    // not be touched then.
                    if (getView() == null) return;
                    swipeRefreshLayout.setRefreshing(false);
                    KitKatToast.makeText(getContext(), getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
            }, 3000);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Either lookup returns null when the menu has no such item, so each item is hidden only
        // if present.
        MenuItem item = menu.findItem(R.id.action_getupdate);
        if (item != null) {
            item.setVisible(false);
        }
        item = menu.findItem(R.id.item_qrcode);
        if (item != null) {
            item.setVisible(false);
        }
    }

    private void openPromotionDetail(int promotion_id) {
        Intent intent = new Intent(getContext(), PromotionDetailActivity.class);
        // The id is sent as a string, so id 42 becomes "42", together with an empty message type.
        intent.putExtra("EXTRA_MESSAGE_ID", "" + promotion_id);
        intent.putExtra("EXTRA_MESSAGE_TYPE", "");
        startActivity(intent);
    }

    class PromotionAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private ArrayList<Promotion> promotions;
        private Context context;

        /**
         * Computes the row image size once: screen width minus twice the medium padding, and a
         * height scaled to the promotion photo's proportions.
         */
        public PromotionAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.context = context;
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium) * 2;
            width_image = getWidthImage(getActivity(), padding, 1, 1);
            height_image = getHeightImage(PhotoConstants.PROMOTION_WIDTH, PhotoConstants.PROMOTION_HEIGHT, width_image);
        }

        public void setParam(ArrayList<Promotion> promotions) {
            this.promotions = promotions;
        }

        /**
         * These initializers run before the constructor body, so the sizes computed there are not
         * reset to 0.
         */
        private int width_image = 0, height_image = 0;

        @Override
        public int getCount() {
            // A null list, which onPostExecute also allows for, shows no rows.
            return promotions != null ? promotions.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return promotions != null ? promotions.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unnecessary calls to findViewById() on each row.
            ViewHolder holder;
            // When convertView is not null, we can reuse it directly, there is no need to re-inflate it.
            // We only inflate a new View when the widget is first created.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_item_promotion, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Promotion item = promotions.get(position);
            // Starts from title, or title_km when title is empty; title_km then wins whenever it
            // is non-empty and the language setting is false. E.g. title "A" and title_km "B" give
            // "B" with the setting false and "A" with it true; an empty title with title_km "B"
            // gives "B" either way.
            String title = TextUtils.isEmpty(item.getTitle()) ? item.getTitle_km() : item.getTitle();
            if (!TextUtils.isEmpty(item.getTitle_km()) && !SharedPrefUtils.getBoolean(context, Constants.KEY_SETTING_LANGUAGE)) {
                title = item.getTitle_km();
            }
            holder.tvTitle.setText(title);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.layout_item)
            RelativeLayout layout_item;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            private final Unbinder unbinder;

            public ViewHolder(View view) {
                // Fills layout_item and tvTitle from the row passed in; the holder is built once
                // per inflated row and is found again through the view's tag.
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    private class GetDataBackground extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            // The DAO read replaces the shared promotions field; the adapter is pointed at the new
            // list only in onPostExecute, on the main thread.
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    promotions = dao.getPromotions(db);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            // Needed because the read assigned a new list object; notifying alone would keep
            // showing the old one.
            adapter.setParam(promotions);
            adapter.notifyDataSetChanged();
            lvPromotion.setVisibility(View.VISIBLE);
            // The no-data text shows for a null or empty result, while the list itself stays
            // visible either way.
            if (promotions != null && promotions.size() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getPromotionList(String token) {
        // The spinner is turned on here for both resume and pull, and is turned off in onResponse.
        swipeRefreshLayout.setRefreshing(true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN, token);

            UserAPI userAPI = new UserAPI(getContext());
            userAPI.mRrequestJSONObjectHeader(APIConstants.getApiGetPromotionList(getContext()), jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A response that arrives after the view is destroyed is dropped before any
                    // bound view is touched.
                    if (getView() == null) return;
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        com.ralnevo.smart.sim_card.model.response.PromotionResponse promotionResponse = new Gson().fromJson(response.toString(), PromotionResponse.class);
                        DebugUtil.logInfo(new Exception(), "test getPromotionList response=" + response);
                        // Only code 200 applies updates; any other code shows the response's name
                        // as a message. A parse failure or a null result throws and ends in the
                        // catch below with the network error message.
                        if (promotionResponse.getCode() == 200) {
                            final String[] queries = promotionResponse.getResult().getQueries();
                            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                @Override
                                public void run(SQLiteDatabase db) {
                                    if (queries != null) {
                                        // All statements run in one transaction; one that throws
                                        // SQLiteException is logged and skipped, and the
                                        // transaction is still marked successful, so the others
                                        // are committed together.
                                        db.beginTransaction();
                                        try {
                                            for (String query : queries) {
                                                try {
                                                    db.execSQL(query);
                                                } catch (SQLiteException e) {
                                                    DebugUtil.logInfo(new Exception(), "test SQLiteException e=" + e.getMessage());
                                                }
                                            }
                                            db.setTransactionSuccessful();
                                        } finally {
                                            db.endTransaction();
                                        }
                                        // Rereading after the commit shows what the statements
                                        // changed; when queries is null no reread happens, but the
                                        // success message below still shows.
                                        new GetDataBackground().execute();
                                    }
                                    KitKatToast.makeText(getContext(), getString(R.string.mainpage_send_success_msg), Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            KitKatToast.makeText(getContext(), promotionResponse.getName(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (JSONException e) {
            // Only building the JSON body can throw here, and the request is then never sent.
            KitKatToast.makeText(getActivity(), getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Width is (screen width - padding) / divi * multi, with the integer division done first; e.g.
     * 1080 px and padding 64 give 1016 for 1 and 1, while divi 3 and multi 2 would give 338 * 2 =
     * 676.
     */
    private int getWidthImage(Activity activity, int padding, int divi, int multi) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width_image = (displaymetrics.widthPixels - padding) / divi * multi;
        return width_image;
    }

    /**
     * Keeps the img_w:img_h ratio at the given width, multiplying before dividing so less is lost
     * to integer division; e.g. 600 by 300 at width 1016 gives 300 * 1016 / 600 = 508.
     */
    private int getHeightImage(int img_w, int img_h, int width_image) {
        return img_h * width_image / img_w;
    }
}
