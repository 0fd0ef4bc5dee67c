/*
 * Builds a report screen with one row per SellPerson, where each row holds a checkbox and a week
 * spinner listing 1 to 50. The list comes from the host activity's intent extras, or from the
 * saved state after recreation. Row listeners write to four shared fields: a TSO flag and week
 * when the person's type matches SellPerson.TYPES[0], otherwise an FSO flag and week. Submitting
 * needs at least one flag set and a confirmation. It then posts the flags and 1-based weeks with
 * the stored token. On success it runs the SQL statements the server returns and leaves the
 * screen.
 */
package com.ralnevo.smart.sim_card.ui.sell_person;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.SellPerson;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KhUniRender;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.ralnevo.smart.sim_card.widget.MyCheckbox;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Sell_PersonReportFragment extends BaseFragment {

    @BindView(R.id.layoutPerson)
    LinearLayout layoutPerson;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private Sell_PersonActivity sell_personActivity;
    private ArrayList<SellPerson> sellPersons;
    private Toast toast;

    private String[] weeks;
    /**
     * Count of selectable weeks: getWeeks turns it into the labels "1" to "50".
     */
    private final int MAX_WEEK = 50;
    /**
     * Zero-based spinner positions: they are sent as position + 1, so position 0 means week 1.
     */
    private int index_fso_week = 0;
    private int index_tso_week = 0;

    /**
     * Set by the checkbox listeners in addView. Rows of the same type share a flag, so the last
     * row clicked decides it.
     */
    private boolean isTSO = false;
    private boolean isFSO = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sell_person_report, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears the button's text transformation, such as all caps, so the label shows exactly as
        // written.
        btnSubmit.setTransformationMethod(null);
        // Must run before setContentView, because addView fills every spinner from this array.
        weeks = getWeeks(MAX_WEEK);

        try {
            // A null savedInstanceState means first creation, so the list comes from the
            // activity's intent. After recreation it comes from the bundle written in
            // onSaveInstanceState. Any failure here leaves sellPersons null, and then no rows are
            // added.
            Bundle args = savedInstanceState == null ? getActivity().getIntent().getExtras() : savedInstanceState;
            sellPersons = (ArrayList<SellPerson>) args.getSerializable("sellPersons");

        } catch (Exception e) {
        }


        setContentView();
        getActivity().setTitle(getString(R.string.tso_fso_report));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the same key that onActivityCreated reads back on recreation.
        outState.putSerializable("sellPersons", sellPersons);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit() {
        // Submission needs at least one checked row; otherwise it only shows a reminder toast.
        if (isTSO || isFSO) {
            dialogConfirmSubmission(getContext());
        } else {
            // Cancels the previous toast so repeated taps replace it rather than queue behind it.
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(getContext(), getString(R.string.tso_fso_report_require), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private void dialogConfirmSubmission(final Context context) {
        final Dialog dialogInfo = new Dialog(context);
        // Touches outside the dialog do not dismiss it, so it closes through its buttons.
        dialogInfo.setCanceledOnTouchOutside(false);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.layout_dialog_confirm_submit);
        TextView tvMsg = (TextView) dialogInfo.findViewById(R.id.tvMsg);
        tvMsg.setText(getString(R.string.tso_fso_report_confirm));
        Button btnCancel = (Button) dialogInfo.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInfo.dismiss();
            }
        });

        Button btnOK = (Button) dialogInfo.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInfo.dismiss();
                // The token is read when OK is tapped, not when the dialog opens.
                String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
                // Converts spinner positions to week numbers: position 3 is sent as week 4.
                submitReport(getContext(), token, isTSO, isFSO, index_tso_week + 1, index_fso_week + 1);
            }
        });

        dialogInfo.show();
    }

    /**
     * Sends the report only when UIUtils.isOnline is true; otherwise it shows a no-internet toast.
     * The progress dialog opens before the request and closes first thing in onResponse.
     */
    public void submitReport(final Context context, final String token, final boolean isTSO, final boolean isFSO, final int tso_week, final int fso_week) {
        if (UIUtils.isOnline(context)) {
            try {

                MProgressDialog.startProgresDialog(context, getString(R.string.tso_fso_report_submitting), false);
                MProgressDialog.showProgresDialog();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN, token);

                // Flags and weeks go out as strings. For example, TSO checked at position 3 with
                // FSO unchecked gives tso "1", tso week "4", fso "0", and fso week "1" if its
                // spinner stayed at 0.
                jsonObject.put(APIConstants.API_KEY_REPORT_TSO, (isTSO ? "1" : "0"));
                jsonObject.put(APIConstants.API_KEY_REPORT_TSO_WEEK, tso_week + "");

                jsonObject.put(APIConstants.API_KEY_REPORT_FSO, (isFSO ? "1" : "0"));
                jsonObject.put(APIConstants.API_KEY_REPORT_FSO_WEEK, fso_week + "");


                new NewRecordAPI(context, 0).mRrequestJSONObjectHeader(APIConstants.getApiSellContactInfoSendReport(context), jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MProgressDialog.dismissProgresDialog();
                        // The progress dialog is dismissed even when the fragment is detached, but
                        // the rest is skipped, because getString and getActivity need an attached
                        // fragment.
                        if (!isAdded()) return;
                        try {
                            Gson gson = new Gson();

                            MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                            // Codes: 200 is success, 401 shows the token-expiry dialog, 301 shows
                            // the old-version dialog, and any other code shows the server's
                            // message in an error dialog.
                            if (mResponse.getCode() == 200) {
                                KitKatToast.makeText(getContext(), getString(R.string.tso_fso_report_submit_success), Toast.LENGTH_SHORT).show();

                                // Server-supplied SQL is applied to the local database in array
                                // order. A null array runs nothing, and a statement that throws
                                // SQLiteException is skipped while the rest still run.
                                final String[] queries = mResponse.getResult().getQueries();
                                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                    @Override
                                    public void run(SQLiteDatabase mDatabase) {
                                        if (queries != null) {
                                            for (String query : queries) {
                                                try {
                                                    mDatabase.execSQL(query);
                                                } catch (SQLiteException e) {
                                                }
                                            }
                                        }
                                    }
                                });
                                // Leaves the report screen after a successful submission.
                                getActivity().onBackPressed();

                            } else if (mResponse.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());

                            } else if (mResponse.getCode() == 301) {
                                dialogOldVersion(getActivity(), mResponse.getName());
                            } else {
                                dialogError(getActivity(), null, mResponse.getName(), false);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response, such as a null result on
                            // a 200 code, is shown as a network error.
                            dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
                        }

                    }
                });
            } catch (JSONException e) {
            }

        } else {
            // Replaces any visible toast so only the newest message shows.
            if (toast == null) {
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }


    }

    /**
     * Builds the 1-based labels: max 3 gives {"1", "2", "3"}. A max of 0 gives an empty array.
     */
    private String[] getWeeks(int max) {
        String[] strings = new String[max];
        for (int i = 0; i < max; i++) {
            strings[i] = (i + 1) + "";
        }
        return strings;
    }

    private void setContentView() {
        // A null or empty list adds no rows, which leaves both flags false, so submit only shows
        // the reminder.
        if (sellPersons != null && sellPersons.size() > 0) {
            for (SellPerson person : sellPersons) {
                addView(layoutPerson, person);
            }
        }
    }

    /**
     * Inflates one row, binds its checkbox and spinner to the TSO or FSO fields by the person's
     * type, then appends the row to parentView.
     */
    private void addView(LinearLayout parentView, final SellPerson person) {
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_sell_person_report, null, true);
        final MyCheckbox checkbox = (MyCheckbox) layout.findViewById(R.id.checkbox);
        final Spinner spinnerDuration = (Spinner) layout.findViewById(R.id.spinnerDuration);

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type is compared with TYPES[0] ignoring case. Every other type is treated as
                // FSO.
                if(person.getType().equalsIgnoreCase(SellPerson.TYPES[0])) {
                    isTSO = checkbox.isChecked();
                }else{
                    isFSO = checkbox.isChecked();
                }
            }
        });

        // The checkbox label is the person's name with surrounding whitespace trimmed.
        checkbox.setText(person.getName().trim());
        // Each row gets its own adapter, while the weeks array behind them is shared.
        final SpinnerFSOAdapter mAdapter = new SpinnerFSOAdapter(getActivity());
        mAdapter.addAll(weeks);

        spinnerDuration.setAdapter(mAdapter);
        spinnerDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(person.getType().equalsIgnoreCase(SellPerson.TYPES[0])) {
                    index_tso_week = position;
                }else{
                    index_fso_week = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Starts each row at week 1, position 0, which matches the fields' initial value of 0.
        spinnerDuration.setSelection(0);

        parentView.addView(layout);
    }


    /**
     * Spinner adapter that shows each week label through KhUniRender.getUnicodeReplace. It uses
     * the same row layout for the closed spinner and for the drop-down.
     */
    class SpinnerFSOAdapter extends ArrayAdapter<String> {
        private Context context;
        /**
         * Inside this inner class, getContext() resolves to ArrayAdapter's own method. Field
         * initializers run after super(), so this is the context passed to the constructor.
         */
        private LayoutInflater inflater = LayoutInflater.from(getContext());


        public SpinnerFSOAdapter(Context context) {
            super(context, 0, new ArrayList<String>());
            this.context = context;
        }

        /**
         * Replaces the contents rather than appending: calling it twice with {"1", "2"} still
         * leaves two items.
         */
        @Override
        public void addAll(String... items) {
            clear();
            for (String item : items) {
                add(item);
            }
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and tags a new row only when there is no recycled view. Recycled views
            // reuse the ViewHolder stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item_tso, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String item = getItem(position);
            holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Same recycling as getDropDownView, applied to the view shown in the closed spinner.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item_tso, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String item = getItem(position);
            holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));

            return convertView;
        }


        /**
         * Matches labels ignoring case, returns the first match, and returns -1 when none is
         * found.
         */
        @Override
        public int getPosition(String item) {
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).equalsIgnoreCase(item))
                    return i;
            }
            return -1;
        }

        /**
         * Caches the title view so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView tvTitle;

            public ViewHolder(View view) {
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            }
        }
    }

}
