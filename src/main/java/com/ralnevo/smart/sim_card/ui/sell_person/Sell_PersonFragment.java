/*
 * Shows a list of sales contacts read from a local SQLite table, refreshes that table from a
 * server, and lets the user dial a contact's phone. When the activity is created it wires the
 * adapter and listeners, shows what is already stored, then requests an update. A successful reply
 * carries SQL statements, which are run against the database before setContentView reads the list
 * again. The isLoading flag blocks overlapping refreshes, and isDestroyed guards several view
 * updates made after the view is gone. Tapping a row or its phone area goes through meOnItemClick
 * and then openCall, which dials one number directly or shows a chooser for a comma-separated
 * list.
 */
package com.ralnevo.smart.sim_card.ui.sell_person;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.database.SellPersonDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.SellPerson;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.ralnevo.smart.sim_card.widget.MyTextView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * sellPersons is the shared list: the adapter receives the same reference, the row-click handler
 * indexes it, and the report screen gets it as an extra.
 */
public class Sell_PersonFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lvTSO)
    ListView lvTSO;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private SellPersonAdapter adapter;
    private MenuItem menu_item_report;
    private TextView btnReport;
    private SellPersonDAO dao;
    /**
     * True from the start of a server request until its reply has been handled; while it is true,
     * a pull-to-refresh only hides the spinner again after two seconds.
     */
    private boolean isLoading = false;
    /**
     * Set when the view is destroyed so that delayed and database callbacks skip work on released
     * views; onActivityCreated and onResume clear it again.
     */
    private boolean isDestroyed = false;
    /**
     * Null until the first database read, and replaced as a whole on each later read.
     */
    private ArrayList<SellPerson> sellPersons;
    /**
     * Kept so that a repeated "calling not supported" message cancels the one still showing
     * instead of queueing behind it.
     */
    private Toast toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the report button never appears.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_sell_person, container, false);
        initialView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset because the same fragment instance can get a new view after onDestroyView set the
        // flag.
        isDestroyed = false;
        dao = new SellPersonDAO();
        adapter = new SellPersonAdapter(getContext());
        lvTSO.setAdapter(adapter);
        lvTSO.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the fragment's list, which is the same list the adapter shows, so a row
                // position maps to the contact drawn in that row.
                SellPerson sellPerson = sellPersons.get(position);
                meOnItemClick(sellPerson);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {// Setup refresh listener which triggers new data loading
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    getGetSellerContact(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
                } else {
                    // A request is already running, so it is left alone; only the spinner that the
                    // swipe started is hidden, two seconds later, unless the view is gone by then.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed) return;
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 2000);
                }
            }
        });
        // Stored rows are shown first, so the screen is filled before the network reply arrives.
        setContentView();
        getActivity().setTitle(getString(R.string.tso_fso_title));
        getGetSellerContact(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public void onResume() {
        super.onResume();
        isDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_tso_fso, menu);
        menu_item_report = menu.findItem(R.id.action_report);
        btnReport = (TextView) menu_item_report.getActionView();
        btnReport.setText(getString(R.string.tso_fso_report));
        // The menu may be built before or after the first database read, so visibility is set here
        // from the current list and again in setContentView.
        btnReport.setVisibility(sellPersons != null && sellPersons.size() > 0 ? View.VISIBLE : View.GONE);
        btnReport.setOnClickListener(v -> openReport());
        // The shared menu resource also holds items this screen does not use; they are hidden when
        // present.
        MenuItem item = menu.findItem(R.id.action_getupdate);
        if (item != null) {
            item.setVisible(false);
        }
        MenuItem item_qrcode = menu.findItem(R.id.item_qrcode);
        if (item_qrcode != null) {
            item_qrcode.setVisible(false);
        }
    }

    private void openReport() {
        Intent intent = new Intent(getContext(), Sell_PersonReportActivity.class);
        Bundle bundle = new Bundle();
        // The whole list travels as a Serializable extra, so SellPerson must stay serializable for
        // the report screen to receive it.
        bundle.putSerializable("sellPersons", sellPersons);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initialView(View view) {

    }

    private void setContentView() {
        // Skipped once the view is destroyed, so the query does not update views that were
        // released.
        if (!isDestroyed) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    sellPersons = dao.getTOSs(db);
                    adapter.setParam(sellPersons);
                    adapter.notifyDataSetChanged();

                    // A null or empty result shows the no-data label; the refresh container stays
                    // visible in both cases, so pull-to-refresh can still be used.
                    if (sellPersons != null && sellPersons.size() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        // btnReport stays null until the options menu has been created.
                        if (btnReport != null) {
                            btnReport.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        if (btnReport != null) {
                            btnReport.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    private void getGetSellerContact(final Context context, String token) {
        // When offline, no request is made and isLoading is left unchanged.
        if (UIUtils.isOnline(context)) {
            isLoading = true;
            swipeRefreshLayout.setRefreshing(true);
            GetUpdateAPI api = new GetUpdateAPI(context, 0);
            // One millisecond timestamp feeds all three URL parts (encoded with the token, sent as
            // plain text, and encrypted with the key), so the three parts always agree.
            long dtime = System.currentTimeMillis();
            String strTime = dtime + "";
            String url = APIConstants.getApiSellContactInfoGet(context);
            // The URL template from APIConstants receives these three values in this order.
            url = String.format(url, CheckLogText.encodeText(token, strTime), strTime, Encryptor.encryptMyPass(strTime, KeyConstants.PASSWORD));
            // Only spaces are percent-encoded; every other character passes unchanged.
            url = url.replace(" ", "%20");
            DebugUtil.logInfo(new Exception(), "test url00=" + url);
            api.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        new Gson().fromJson(response.toString(), MResponse.class);
                        MResponse msg = (new Gson()).fromJson(response.toString(), MResponse.class);
                        DebugUtil.logInfo(new Exception(), "test ss=" + response);
                        swipeRefreshLayout.setRefreshing(false);

                        // Code 200 means success. The queries in the reply are applied to the
                        // local table, and then the list is read again.
                        if (msg.getCode() == 200) {
                            final String[] queries = msg.getResult().getQueries();
                            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                @Override
                                public void run(SQLiteDatabase db) {
                                    // A null query array still leads to the read-back and clears
                                    // isLoading.
                                    if (queries != null) {
                                        for (String sql : queries) {
                                            // A statement that throws SQLiteException is skipped
                                            // and the remaining ones still run, so part of an
                                            // update can be applied.
                                            try {
                                                db.execSQL(sql);
                                            } catch (SQLiteException ex) {
                                            }
                                        }
                                    }
                                    // Reading the table again after the statements makes the list
                                    // show the updated rows.
                                    setContentView();
                                    if (!isDestroyed) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    // Cleared only after the database work, so a refresh started
                                    // in the meantime is turned away until the new data is shown.
                                    isLoading = false;
                                }
                            });
                        } else if (msg.getCode() == 401 || msg.getCode() == 400) {
                            // Codes 400 and 401 show the token-expired dialog from MainActivity.
                            MainActivity.dialogErrorTokenExpire(getActivity(), msg.getName());
                            isLoading = false;
                        } else if (msg.getCode() == 301) {
                            // Code 301 shows the old-version dialog with the server's message.
                            BaseFragment.dialogOldVersion(getActivity(), msg.getName());
                            isLoading = false;
                        } else {
                            // Any other code shows the server's message in an error dialog, but
                            // only while the view exists.
                            if (!isDestroyed) {
                                swipeRefreshLayout.setRefreshing(false);
                                dialogError(getContext(), null, msg.getName(), false);
                            }
                            isLoading = false;
                        }
                    } catch (Exception ex) {
                        // Any exception while handling the reply counts as a network error.
                        // Examples are a body that is not JSON, or one that parses to null, which
                        // then fails at getCode.
                        if (!isDestroyed) {
                            swipeRefreshLayout.setRefreshing(false);
                            isLoading = false;
                            KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A phone value with a colon holds two parts: the first is shown in the row and the second is
     * dialled, so for "A:B" the row shows A and a tap dials B.
     */
    public static boolean isSmart(String phone) {
        if (phone != null && phone.contains(SEPARATOR))
            return true;
        return false;
    }

    private void meOnItemClick(SellPerson sellPerson) {
        String phone = sellPerson.getPhone();
        if (isSmart(phone)) {
            String[] phones = sellPerson.getPhone().split(":");
            // With nothing after the colon, split drops the empty tail. For example "123:" gives
            // ["123"], length 1, so the original "123:" is passed on unchanged.
            if (phones != null && phones.length > 1) {
                phone = phones[1];
            }
        }
        openCall(phone);
    }

    static final String SEPARATOR = ":";

    private void openCall(String phone) {
        // Without a SIM in the READY state no dial is tried, and a message is shown instead.
        if (isTelephonyEnabled()) {
            if (phone != null) {
                // Commas separate several numbers: "111,222" gives two entries and opens a
                // chooser, while a value without a comma is dialled directly. A null phone does
                // nothing.
                String phones[] = phone.split(",");
                if (phones.length > 1) {
                    dialogDials(getContext(), phones);
                } else {
                    dialCall(phone);
                }
            }
        } else {
            // Cancelling the previous toast keeps repeated taps from stacking messages.
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(getContext(), getString(R.string.tso_fso_not_support_call), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Builds a dialog with one tappable line per number. Tapping a line closes the dialog and
     * opens the dialer; the OK button only closes it.
     */
    public void dialogDials(Context context, String[] phones) {
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_calls);
        LinearLayout mLayout = dialog.findViewById(R.id.layout);
        for (int i = 0; i < phones.length; i++) {
            addView(dialog, mLayout, phones[i]);
        }
        Button dialogOk = dialog.findViewById(R.id.btnOk);
        // Removing the transformation method shows the label exactly as written, with no all-caps
        // transformation applied.
        dialogOk.setTransformationMethod(null);
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addView(final Dialog dialog, LinearLayout linearLayout, final String phone) {
        // With a null parent, inflate returns the layout's root view, and the attach flag has no
        // effect; that root must be a MyTextView for the cast to work.
        MyTextView myTextView = (MyTextView) getActivity().getLayoutInflater().inflate(R.layout.layout_phones, null, true);
        myTextView.setClickable(true);
        myTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialCall(phone);
            }
        });
        // Trimming affects only the displayed text; the untrimmed string is what gets dialled.
        myTextView.setText(phone.trim() + "   ");
        linearLayout.addView(myTextView);
    }

    private void dialCall(String phone) {
        // Blank numbers are ignored. ACTION_DIAL only opens the dialer with the number filled in,
        // so the user still places the call.
        if (phone != null && phone.trim().length() > 0) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    private boolean isTelephonyEnabled() {
        // Returns true only for a READY SIM; a missing service, an absent SIM or a locked SIM all
        // give false.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null
                && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            return true;
        }

        return false;
    }

    /**
     * Holds the list given by setParam and reuses row views through a ViewHolder stored in each
     * row's tag.
     */
    class SellPersonAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private ArrayList<SellPerson> sellPersons;
        private int width_image, height_image;

        public SellPersonAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            // The padding passed to the width helper is twice the sum of the large and medium
            // paddings; for example, 16 px and 8 px give 48 px.
            int padding = (getContext().getResources().getDimensionPixelSize(R.dimen.padding_large) + getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium)) * 2;
            int maxWidth = NewRecordBaseFragment.getWidthImage(getActivity(), padding, 8, 2);
            int maxHeight = NewRecordBaseFragment.getHeightImage(4, 5, maxWidth);
            width_image = maxWidth;
            height_image = maxHeight;
        }

        public void setParam(ArrayList<SellPerson> sellPersons) {
            this.sellPersons = sellPersons;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView can be attached before the first
            // database read.
            return sellPersons != null ? sellPersons.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return sellPersons != null ? sellPersons.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler finds the contact by position, not by id.
            return 0;
        }

        /**
         * Holds one row's views, bound through ButterKnife when the row is first inflated, so
         * later binds avoid view lookups.
         */
        class ViewHolder {
            @BindView(R.id.layout_tso)
            LinearLayout layout_tso;
            @BindView(R.id.img_tso_picture)
            ImageView img_tso_picture;
            @BindView(R.id.tvTSO)
            TextView tvTSO;
            @BindView(R.id.layout_name)
            LinearLayout layout_name;
            @BindView(R.id.tvTSO_Name)
            TextView tvTSO_Name;
            @BindView(R.id.layout_company)
            LinearLayout layout_company;
            @BindView(R.id.tvTSO_Company)
            TextView tvTSO_Company;
            @BindView(R.id.layout_call)
            LinearLayout layout_call;
            @BindView(R.id.tvTSO_Phone)
            TextView tvTSO_Phone;
            private final Unbinder unbinder;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row gets its click listener and picture size only once; recycled rows keep
            // both and only have their data bound again below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_item_tso, parent, false);
                holder = new ViewHolder(convertView);
                holder.layout_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The contact comes from the tag that every bind sets, so a recycled row
                        // dials the contact it currently shows.
                        SellPerson sellPerson = (SellPerson) v.getTag();
                        meOnItemClick(sellPerson);
                    }
                });
                //set chieu cao
                holder.img_tso_picture.getLayoutParams().height = height_image;
                holder.img_tso_picture.getLayoutParams().width = width_image;
                // Needed because the layout params were changed after the view was inflated.
                holder.img_tso_picture.requestLayout();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Uses the adapter's own reference, which setParam keeps equal to the fragment's list.
            SellPerson sellPerson = sellPersons.get(position);
            holder.layout_call.setTag(sellPerson);
            ImageLoaderHelper.diaplayImage(sellPerson.getPicture(), holder.img_tso_picture, ImageLoaderHelper.getOptionDefault(R.drawable.img_profile, R.drawable.img_profile));
            // Visibility is set on every bind, so a recycled row never keeps an older contact's
            // name or company on screen.
            if (sellPerson.getName() != null && sellPerson.getName().trim().length() > 0) {
                holder.layout_name.setVisibility(View.VISIBLE);
                holder.tvTSO_Name.setText(sellPerson.getName());
            } else {
                holder.layout_name.setVisibility(View.GONE);
            }
            if (sellPerson.getCompany() != null && sellPerson.getCompany().trim().length() > 0) {
                holder.layout_company.setVisibility(View.VISIBLE);
                holder.tvTSO_Company.setText(sellPerson.getCompany());
            } else {
                holder.layout_company.setVisibility(View.GONE);
            }
            String phone = sellPerson.getPhone();
            // For a colon value only the first part is shown, which can differ from the number a
            // tap dials.
            if (isSmart(sellPerson.getPhone())) {
                holder.tvTSO.setText(sellPerson.getType());
                phone = sellPerson.getPhone().split(":")[0];
            } else {
                holder.tvTSO.setText(sellPerson.getType());
            }
            // When no number can be shown, the phone section is hidden, so its click handler
            // cannot fire.
            if (phone != null && phone.trim().length() > 0) {
                holder.layout_call.setVisibility(View.VISIBLE);
                // Wrapping the number in u tags shows it underlined.
                holder.tvTSO_Phone.setText(Html.fromHtml("<u>" + phone + "</u>"));
            } else {
                holder.layout_call.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
}
