/*
 * Shows the daily incentive breakdown for a date range. onCreateView takes the start and end dates
 * from saved state, or on first creation from the activity's intent extras. onActivityCreated then
 * shows the period, attaches an empty IncentiveAdapter to the list and requests the report. On a
 * 200 response getReportIncentive stores the details in the shared incentiveDetails field, and
 * setContentView hands them to the adapter for redrawing. Each row lists its incentive items as
 * inflated sub-rows under that day's paid total.
 */
package com.ralnevo.smart.sim_card.ui.Incentive;

import android.content.Context;
import android.graphics.Typeface;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.util.ArrayList;

public class IncentiveStatementDetailFragment extends BaseFragment {
	/**
	 * Two-decimal money format, so 12.5 becomes "12.50", and the dollar string is appended after
	 * it.
	 */
	static String DOLLAR_FORMAT = "%.2f";
	/**
	 * Dates parsed with DateTimeUtil.DATE_FORMAT_yyyyMMdd for display and sent unchanged in the
	 * request URL. Both stay null if the bundle lacked them.
	 */
	private String startDate, endDate;
	private ArrayList<MResponse.IncentiveDetail> incentiveDetails;
	private IncentiveAdapter incentiveAdapter;
	@BindView(R.id.lvIncentive)
	ListView lvIncentive;
	@BindView(R.id.tvIncentivePeriod)
	TextView tvIncentivePeriod;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.fragment_incentive_detail, container, false);

		try {
			// After recreation the values saved by onSaveInstanceState are used instead of the
			// intent.
			if (savedInstanceState == null) {
				savedInstanceState = getActivity().getIntent().getExtras();
			}
			// If the bundle is null, the resulting exception is caught below and both dates stay
			// null.
			startDate = savedInstanceState.getString(IncentiveDetailActivity.KEY_START_DATE);
			endDate = savedInstanceState.getString(IncentiveDetailActivity.KEY_END_DATE);

		} catch (Exception e) {
		}
		getActivity().setTitle(getString(R.string.incentive_statement_detail_title));
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(IncentiveDetailActivity.KEY_START_DATE, startDate);
		outState.putString(IncentiveDetailActivity.KEY_END_DATE, endDate);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialView();

		// Shows start, the localized "to" string, then end, with each date converted from
		// DATE_FORMAT_yyyyMMdd to DATE_FORMAT_dd_MM_yyyy.
		tvIncentivePeriod.setText(DateTimeUtil.getStringToString(
				DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate)
				+ " " + getString(R.string.history_to) + " "
				+ DateTimeUtil.getStringToString(
				DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate));
		// The adapter must exist before setContentView runs, since that method calls into it.
		// incentiveDetails is still null here, so the list starts empty until the request returns.
		incentiveAdapter = new IncentiveAdapter(getContext());
		lvIncentive.setAdapter(incentiveAdapter);
		setContentView();
		getReportIncentive(getContext(),
				SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), startDate, endDate);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			getActivity().finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void setContentView() {
		incentiveAdapter.setParam(incentiveDetails);
		incentiveAdapter.notifyDataSetChanged();
	}

	private void getReportIncentive(final Context context, String token, String dateFrom, String dateTo) {
		// When offline only a toast is shown and nothing is requested, so the list stays empty.
		if (!UIUtils.isOnline(context)) {
			KitKatToast.makeText(getContext(), getString(R.string.no_internet), 0).show();
			return;
		}
		MProgressDialog.startProgresDialog(context, getString(R.string.incentive_getting_report), false);
		MProgressDialog.showProgresDialog();

		// The same millisecond timestamp is sent itself and also feeds both the encoded token and
		// the keyword, so all three come from this one value.
		String timeStamp = "" + System.currentTimeMillis();
		String token1 = CheckLogText.encodeText(token, timeStamp);
		String keyWord = Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD);

		String mUrl = APIConstants.getApiIncentiveGetDailyBasis(context);
		// The endpoint template is filled in this order: encoded token, start date, end date,
		// timestamp, keyword. Spaces are then escaped as %20.
		mUrl = String.format(mUrl, token1, dateFrom, dateTo, timeStamp, keyWord);
		mUrl = mUrl.replace(" ", "%20");
		DebugUtil.logInfo(new Exception(), "test getReportIncentive url=" + mUrl);
		GetUpdateAPI mAPI = new GetUpdateAPI(context, 0);
		mAPI.mRequestGetUpdateGzip(mUrl, new Response.Listener<String>() {

			@Override
			public void onResponse(String jsonObject) {
				MProgressDialog.dismissProgresDialog();

				try {
					MResponse mResponse = new Gson().fromJson(jsonObject.toString(), MResponse.class);
					DebugUtil.logInfo(new Exception(), "test response=" + jsonObject);
					// Handled codes: 200 stores the details and refreshes the list, 401 shows the
					// token-expiry dialog, 301 shows the old-version dialog, and any other code
					// shows an error dialog with the response name.
					if (mResponse.getCode() == 200) {
						incentiveDetails = mResponse.getResult().getIncentive_details();
						setContentView();
					} else if (mResponse.getCode() == 401) {
						MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
					} else if (mResponse.getCode() == 301) {
						dialogOldVersion(getActivity(), mResponse.getName());
					} else {
						dialogError(getContext(), null, mResponse.getName(), false);
					}
				} catch (Exception e) {
					// Malformed JSON, a null result or any other exception while handling the
					// reply falls back to a network error toast.
					KitKatToast.makeText(getContext(),
							getString(R.string.nextwork_error), 0).show();
				}
			}
		});
	}

	private void initialView() {
	}

	/**
	 * Adapter over the day-by-day details. Each row holds a date, a paid total coloured by paid
	 * status, and a nested list of incentive items rebuilt on every bind.
	 */
	class IncentiveAdapter extends BaseAdapter {
		private ArrayList<MResponse.IncentiveDetail> incentiveDetails;
		private LayoutInflater mInflater;
		String usd;

		public IncentiveAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			usd = getString(R.string.etop_up_statement_dollar);
		}

		public void setParam(ArrayList<MResponse.IncentiveDetail> incentiveDetails) {
			this.incentiveDetails = incentiveDetails;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, which is the state before the first successful
			// response.
			return incentiveDetails != null ? incentiveDetails.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return incentiveDetails != null ? incentiveDetails.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated and gets a holder and a bold total font once. A recycled row
			// reuses the holder stored in its view tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.layout_incentive_detail_item_2, parent, false);
				holder = new ViewHolder(convertView);
				holder.tvAmountTotal.setTypeface(MyApplication.getFontBoldl(), Typeface.BOLD);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			MResponse.IncentiveDetail mobj = incentiveDetails.get(position);

			// A recycled row still contains the previous day's sub-rows, so they are cleared
			// before the current items are added. Without this they would pile up.
			holder.layout_incentive.removeAllViews();
			if (mobj.getIncentives() != null) {
				for (MResponse.IncentiveDetail.IncentiveItem item : mobj.getIncentives()) {
					addView(holder.layout_incentive, item, usd);
				}
			}

			holder.tvAmountTotal.setText(String.format(DOLLAR_FORMAT, mobj.getPaid_amount()) + getString(R.string.etop_up_statement_dollar));

			// An is_paid value of 1 colours the total with bg_actionbar, and any other value uses
			// black_75.
			int bgInt = mobj.getIs_paid() == 1 ? R.color.bg_actionbar : R.color.black_75;
			int color = getResources().getColor(bgInt, getContext().getTheme());

			holder.tvAmountTotal.setTextColor(color);

			// Uses DATE_FORMAT_dd__MM__yyyy, a different target format from the period header's.
			holder.tvDate.setText(DateTimeUtil.getStringToString(
					DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd__MM__yyyy, mobj.getDate()));
			return convertView;
		}

		/**
		 * Inflates one sub-row per incentive item showing name, quantity and amount, then appends
		 * it to the row's container.
		 */
		private void addView(LinearLayout layout_incentive, MResponse.IncentiveDetail.IncentiveItem item, String usd) {
			// With a null root the attach flag has no effect, and the inflated root itself is
			// returned and cast. The sub-item layout's root must therefore be a LinearLayout.
			LinearLayout layout1 = (LinearLayout) getActivity().getLayoutInflater().inflate(
					R.layout.layout_incentive_sub_item, null,
					true);
			TextView tvIncentiveName = (TextView) layout1.findViewById(R.id.tvIncentiveName);
			TextView tvIncentiveQty = (TextView) layout1.findViewById(R.id.tvIncentiveQty);
			TextView tvIncentiveAmount = (TextView) layout1.findViewById(R.id.tvIncentiveAmount);
			tvIncentiveName.setText(item.getIncentive_name());
			tvIncentiveQty.setText(item.getQuantity() + "");
			tvIncentiveAmount.setText(String.format(DOLLAR_FORMAT, item.getAmount()) + usd);

			// Items with id -1 are highlighted in red
			if (item.getIncentive_id() == -1) {
				int color = getResources().getColor(R.color.red, getContext().getTheme());
				tvIncentiveName.setTextColor(color);
				tvIncentiveQty.setTextColor(color);
				tvIncentiveAmount.setTextColor(color);
			}
			layout_incentive.addView(layout1);

		}

		class ViewHolder {
			@BindView(R.id.layout_incentive)
			LinearLayout layout_incentive;
			@BindView(R.id.tvDate)
			TextView tvDate;

			@BindView(R.id.tvAmountTotal)
			TextView tvAmountTotal;
			private final Unbinder unbinder;

			public ViewHolder(View view) {
				unbinder = ButterKnife.bind(this, view);
			}


		}
	}
}
