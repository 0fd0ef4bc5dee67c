/*
 * Shows the user's invoices for a chosen period and payment method, fetched from the server. A
 * period spinner offers this month, last month and other modes. The first two fetch at once; the
 * others show pickers that edit startCalendar, endCalendar or monthlyCalendar and wait for the
 * View Report button. resetCalendarDateRange turns the period choice into the startDate and
 * endDate strings, and getHistory sends them with the payment-method index, then fills
 * InvoiceAdapter through setListView. The fragment is retained across configuration changes, so
 * its dates and selections survive and are restored into the spinners.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.InvoiceHistory;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.InvoiceResponse;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KhUniRender;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.ralnevo.smart.sim_card.widget.MonthPicker;
import com.ralnevo.smart.sim_card.widget.MonthPickerDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class InvoiceHistoryFragment extends BaseFragment {
	@BindView(R.id.btnMonthly)
	Button btnMonthly;
	@BindView(R.id.btnStartDate)
	Button btnStartDate;
	@BindView(R.id.btnEndDate)
	Button btnEndDate;
	@BindView(R.id.btnViewReport)
	Button btnViewReport;
	
	@BindView(R.id.lvHistory)
	ListView lvHistory;
	@BindView(R.id.layout_date_range)
	LinearLayout layout_date_range;
	@BindView(R.id.layout_date_range2)
	LinearLayout layout_date_range2;
	
	@BindView(R.id.layout_history)
	LinearLayout layout_history;
	@BindView(R.id.tvHistoryPeriod)
	TextView tvHistoryPeriod;
	
	@BindView(R.id.spinnerMonth)
	Spinner spinnerMonth;

	@BindView(R.id.tvNoData)
	TextView tvNoData;
	/**
	 * Row adapter for lvHistory, created in initialView and handed each new result by setListView.
	 */
	InvoiceAdapter adapter;
	private SpinnerAdapter spinnerAdapter;
	private Toast toast;

	/**
	 * Month used by the specific-month mode. initialDateRange sets it to the last day of the
	 * current month, and resetCalendarDateRange copies its year and month into the range.
	 */
	private Calendar monthlyCalendar;
	/**
	 * When true, the monthly picker's listener ignores the picked value; it is reset to false each
	 * time the picker opens.
	 */
	private boolean monthlyDate_cancel = false;
	/**
	 * Last picked month as a string; comparing a new pick with it decides whether the shown
	 * results are hidden as stale.
	 */
	private String monthlyDate;

	private String startDate;
	private Calendar startCalendar;
	private boolean startDate_cancel = false;

	private String endDate;
	private Calendar endCalendar;
	private boolean endDate_cancel = false;

	/**
	 * Position chosen in spinnerMonth, compared with the INDEX_ constants below; because the
	 * instance is retained, setSelection can restore it after a configuration change.
	 */
	private int index_month = 0;
	private final int INDEX_THIS_MONTH = 0;
	private final int INDEX_LAST_MONTH = 1;
	private final int INDEX_SPECIFIC_MONTH = 2;
	private final int INDEX_DATE_RANGE = 3;

	/**
	 * months_spinner holds the period labels for spinnerMonth; months holds month names indexed by
	 * the zero-based Calendar.MONTH value, used for button labels.
	 */
	private String[] months_spinner;
	private String[] months;
	/**
	 * Payment-method labels; the selected position is sent unchanged to the server as the
	 * payment-type number.
	 */
	String[] filters;

	Spinner spinnerPaymentMethod;
	/**
	 * Selected payment-method position; 0 is the first label in filters.
	 */
	int indexPaymentMethod = 0;
	public InvoiceHistoryFragment() {

	}

	/**
	 * Latest invoices from the server; the row click listener reads from here by position, so it
	 * must hold the same list the adapter shows.
	 */
	ArrayList<InvoiceHistory> histories;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true); // Retain this fragment across configuration changes
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		return inflater.inflate(R.layout.fragment_invoice_history, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Built here rather than in a field initializer because getString needs the fragment
		// attached to a context.
		filters = new String[]{
				getString(R.string.invoice_paid_by),
				getString(R.string.invoice_paid_cash),
				getString(R.string.invoice_paid_smartluy),
				getString(R.string.payment_method_pipay),
				getString(R.string.payment_method_aba),
				getString(R.string.payment_method_acleda),
		};
		months_spinner = getResources().getStringArray(R.array.incentive_statement_months);
		months = getResources().getStringArray(R.array.khmerMonths);

		initialView();
		// Only a fresh instance lacks calendars; a retained one keeps the dates the user already
		// picked.
		if (startCalendar == null) {
			initialDateRange();
		}

		spinnerAdapter = new SpinnerAdapter(getActivity());
		spinnerAdapter.addAll(months_spinner);
		spinnerMonth.setAdapter(spinnerAdapter);
		// A Spinner also reports its initial selection, so this runs once when the view is laid
		// out and loads the current period without a tap.
		spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				index_month = position;

				// This month and last month have fixed bounds and fetch immediately; other modes
				// only show pickers and wait for View Report.
				if(index_month < INDEX_SPECIFIC_MONTH){
					layout_date_range.setVisibility(View.GONE);
					layout_history.setVisibility(View.VISIBLE);
					resetCalendarDateRange(index_month);

					getHistory(getContext(), SharedPrefUtils.getString(getContext(),User.KEY_TOKEN),
							startDate,endDate,indexPaymentMethod);
				} else {
					setViewDateRange(index_month);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// Restores the last period after a configuration change; on first creation it selects
		// position 0, this month.
		spinnerMonth.setSelection(index_month);
		getActivity().setTitle(getString(R.string.invoice_history_title));
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_history_filter, menu);
		final MenuItem menuItem = menu.findItem(R.id.action_filter);
		// The payment-method spinner sits in the action bar as the filter item's action view and
		// is rebuilt each time the menu is created.
		spinnerPaymentMethod = (Spinner) LayoutInflater.from(getActivity())
				.inflate(R.layout.layout_spinner, null, false);

		PaymentMethodAdapter adapter = new PaymentMethodAdapter(getActivity());
		adapter.addAll(filters);
		spinnerPaymentMethod.setAdapter(adapter);
		spinnerPaymentMethod.setOnItemSelectedListener(onItemSelectPaymentType);
		// Restores the stored choice; the spinner's first callback then reports that same
		// position, which the listener ignores, so no extra request is sent.
		spinnerPaymentMethod.setSelection(indexPaymentMethod);

		menuItem.setActionView(spinnerPaymentMethod);
	}

	AdapterView.OnItemSelectedListener onItemSelectPaymentType = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
			// Only a real change refetches, and only in this-month and last-month modes; in the
			// picker modes the new filter is used at the next View Report.
			if (position != indexPaymentMethod) {
				indexPaymentMethod = position;
				if(index_month < INDEX_SPECIFIC_MONTH) {
					getHistory(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN),
							startDate, endDate, indexPaymentMethod);
				}
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	};

	/**
	 * Set in onDestroy so a response arriving later returns before touching views or dialogs.
	 */
	boolean isDestroyed = false;
	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
	}

	@OnClick(R.id.btnSearch)
	public void click_btnSearch(View v){
		Intent intent = new Intent(getContext(), InvoiceHistorySearchActivity .class);
		getContext().startActivity(intent);
	}
	@OnClick(R.id.btnMonthly)
	public void click_btnMonthly(View v) {
		// Picker years span the previous year to the current one: if the current year is Y, the
		// minimum is Y-1 and the maximum is Y.
		Calendar c = Calendar.getInstance();
		int mYear_max = c.get(Calendar.YEAR);
		c.set(Calendar.YEAR, mYear_max-1);
		int mYear_min = c.get(Calendar.YEAR);
		monthlyDate_cancel = false;
		startMonthlyPickerDialog(getContext(),new MonthPickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(MonthPicker view, int year, int monthOfYear, int dayOfMonth) {
				if(monthlyDate_cancel){
					return;
				}
				monthlyCalendar.set(Calendar.YEAR, year);
				monthlyCalendar.set(Calendar.MONTH, monthOfYear);
				monthlyCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
				String date = DateTimeUtil.getStringFromDate(monthlyCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);

				// months is indexed by the zero-based month, so a monthOfYear of 0 picks the first
				// name.
				String s = months[monthOfYear]+" "+year;
				btnMonthly.setText(s);
				// A different month hides the old results so they are not read as belonging to the
				// new period; they reappear on View Report.
				if(!date.equalsIgnoreCase(monthlyDate)){
					layout_history.setVisibility(View.GONE);
				}
				monthlyDate = date;
			}
		}, monthlyCalendar, mYear_max, mYear_min);
	}
	@OnClick(R.id.btnStartDate)
	public void click_btnStartDate(View v){
		Calendar c = Calendar.getInstance();
		int mYear_max = c.get(Calendar.YEAR);
		c.set(Calendar.YEAR, mYear_max-1);
		int mYear_min = c.get(Calendar.YEAR);
		startDate_cancel = false;
		startDatePickerDialog(getContext(),new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if(startDate_cancel){
					return;
				}
				startCalendar.set(Calendar.YEAR, year);
				startCalendar.set(Calendar.MONTH, monthOfYear);
				startCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
				String date = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
				// Kept as yyyyMMdd for the request and shown on the button converted to the
				// dd_MM_yyyy format.
				String s = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
						DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,date);
				btnStartDate.setText(s);
				if(!date.equalsIgnoreCase(startDate)){
					layout_history.setVisibility(View.GONE);
				}
				startDate = date;

			}
		}, startCalendar, mYear_max, mYear_min);
	}

	@OnClick(R.id.btnEndDate)
	public void click_btnEndDate(View v){
		Calendar c = Calendar.getInstance();

		int mYear_max = c.get(Calendar.YEAR);
		c.set(Calendar.YEAR, mYear_max-1);
		int mYear_min = c.get(Calendar.YEAR);
		endDate_cancel = false;
		startDatePickerDialog(getContext(),new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if(endDate_cancel){
					return;
				}
				// endCalendar is changed in place; in date-range mode resetCalendarDateRange
				// leaves it alone, so these fields become the request's end date.
				endCalendar.set(Calendar.YEAR, year);
				endCalendar.set(Calendar.MONTH, monthOfYear);
				endCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
				String date = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
				String s = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
						DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,date);
				btnEndDate.setText(s);
				if(!date.equalsIgnoreCase(endDate)){
					layout_history.setVisibility(View.GONE);
				}
				endDate = date;
			}
		}, endCalendar, mYear_max, mYear_min);
	}

	@OnClick(R.id.btnViewReport)
	public void click_btnViewReport(View v){
		// In specific-month mode this rebuilds the range from monthlyCalendar; in date-range mode
		// no branch matches, and the picked calendars are only re-read into strings.
		resetCalendarDateRange(index_month);

		// Compares the date strings lexically, which follows date order for a fixed-width,
		// year-first format. An end before the start shows a warning and sends nothing.
		if(endDate.compareTo(startDate)<0){
			// The previous toast is cancelled before a new one is shown, so repeated taps do not
			// queue up messages.
			if(toast==null){
				toast = KitKatToast.makeText(getContext(),
						getString(R.string.incentive_statement_wrong_date_range), Toast.LENGTH_SHORT);
			} else {
				toast.cancel();
				toast = KitKatToast.makeText(getContext(),
						getString(R.string.incentive_statement_wrong_date_range), Toast.LENGTH_SHORT);
			}
			toast.show();
			return;
		}

		getHistory(getContext(),
				SharedPrefUtils.getString(getContext(), User.KEY_TOKEN),
				startDate, endDate,indexPaymentMethod);
	}

	private void setListView(ArrayList<InvoiceHistory> invoiceHistories) {
		// Missing or empty results show tvNoData instead of the list; the adapter keeps its
		// previous rows in that case.
		if(invoiceHistories==null || invoiceHistories.size()==0) {
			tvNoData.setVisibility(View.VISIBLE);
			lvHistory.setVisibility(View.GONE);
			return;
		}

		tvNoData.setVisibility(View.GONE);
		lvHistory.setVisibility(View.VISIBLE);

		adapter.setParam(invoiceHistories);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Defaults to the current month: start on day 1, end and monthly on the month's last day, for
	 * example 1 to 30 in a 30-day month.
	 */
	private void initialDateRange(){
		startCalendar = Calendar.getInstance();
		startCalendar.set(Calendar.DAY_OF_MONTH,1);
		startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);

		endCalendar = Calendar.getInstance();
		endCalendar.set(Calendar.DAY_OF_MONTH,endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);

		monthlyCalendar = Calendar.getInstance();
		monthlyCalendar.set(Calendar.DAY_OF_MONTH,monthlyCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		monthlyDate = DateTimeUtil.getStringFromDate(monthlyCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
	}
	/**
	 * Recreates or adjusts the calendars for the given mode, then always rewrites startDate and
	 * endDate from them. A mode with no branch, such as INDEX_DATE_RANGE, keeps the picked
	 * calendars.
	 */
	private void resetCalendarDateRange(int index_month){
		if(index_month == INDEX_THIS_MONTH){
			startCalendar = Calendar.getInstance();
			// The end is today, not the month's last day: on the 15th the range runs from the 1st
			// to the 15th.
			endCalendar = Calendar.getInstance();
			startCalendar.set(Calendar.DAY_OF_MONTH, 1);
		} else if(index_month == INDEX_LAST_MONTH){
			startCalendar = Calendar.getInstance();
			// Calendar is lenient, so in the first month MONTH becomes -1 and resolves to the last
			// month of the previous year. Day 1 is set before the fields are recomputed, so a
			// current day such as 31 cannot spill into the following month.
			startCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH)-1);
			startCalendar.set(Calendar.DAY_OF_MONTH, 1);
			// same year and month as the start, so January and month-end dates resolve correctly
			endCalendar = (Calendar) startCalendar.clone();
			endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		} else if(index_month == INDEX_SPECIFIC_MONTH){
			startCalendar.set(Calendar.YEAR, monthlyCalendar.get(Calendar.YEAR));
			startCalendar.set(Calendar.MONTH, monthlyCalendar.get(Calendar.MONTH));
			startCalendar.set(Calendar.DAY_OF_MONTH, 1);
			// reset the day first so a short month does not roll over into the next one
			endCalendar.set(Calendar.DAY_OF_MONTH, 1);
			endCalendar.set(Calendar.YEAR, monthlyCalendar.get(Calendar.YEAR));
			endCalendar.set(Calendar.MONTH, monthlyCalendar.get(Calendar.MONTH));
			// getActualMaximum uses the year and month just set, for example 28 or 29 for February
			// depending on the year.
			endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		} 

		startDate = DateTimeUtil.getStringFromDate(startCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
		endDate = DateTimeUtil.getStringFromDate(endCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
	}

	/**
	 * Opens the detail screen, passing only the invoice number under the detail fragment's key.
	 */
	private void openInvoiceHistoryDetail(String invoice_no){
		Intent intent = new Intent(getContext(), InvoiceHistoryDetailActivity.class);
		intent.putExtra(InvoiceHistoryDetailFragment.KEY_INVOICE_HISTORY, invoice_no);
		startActivity(intent);
	}
	private void initialView(){
		// Clearing the transformation method drops any all-caps styling, so the button labels
		// appear exactly as set.
		btnMonthly.setTransformationMethod(null);
		btnStartDate.setTransformationMethod(null);
		btnEndDate.setTransformationMethod(null);
		btnViewReport.setTransformationMethod(null);

		adapter = new InvoiceAdapter(getContext());
		// histories is null on first creation, which the adapter treats as empty; on a retained
		// instance it is the last result.
		adapter.setParam(histories);
		lvHistory.setAdapter(adapter);
		lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openInvoiceHistoryDetail(histories.get(position).getInvoice_no());
			}
		});
	}
	/**
	 * Switches the form between the month button and the start/end pair, and hides old results
	 * until View Report. The button labels come from the current calendars and date strings.
	 */
	private void setViewDateRange(int index){
		layout_date_range.setVisibility(View.VISIBLE);
		layout_history.setVisibility(View.GONE);

		if(index == INDEX_SPECIFIC_MONTH){
			layout_date_range2.setVisibility(View.GONE);
			btnMonthly.setVisibility(View.VISIBLE);
			String s = months[monthlyCalendar.get(Calendar.MONTH)]+" "+monthlyCalendar.get(Calendar.YEAR);
			btnMonthly.setText(s);
		} else {
			layout_date_range2.setVisibility(View.VISIBLE);
			btnMonthly.setVisibility(View.GONE);

			btnStartDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
					DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,startDate));
			btnEndDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
					DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,endDate));
		}
	}
	/**
	 * Shows the results area headed by the period "start to end" in dd_MM_yyyy form; getHistory
	 * calls this before the request, even when offline.
	 */
	private void setHistoryView(){
		layout_history.setVisibility(View.VISIBLE);
		tvHistoryPeriod.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
				DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, startDate)+" "+getString(R.string.history_to)+
				" "+DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
				DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, endDate));
	}

	private void startDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, Calendar calendar, int mYear_max, int mYear_min) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		// MIN_YEAR and MAX_YEAR are static on the dialog class, so every open assigns them before
		// building the dialog. The picker starts on the given calendar's day.
		DatePickerDialog.MIN_YEAR = mYear_min;
		DatePickerDialog.MAX_YEAR = mYear_max;
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener, year, month, dayOfMonth);
		datePickerDialog.show();
	}
	private void startMonthlyPickerDialog(Context context,MonthPickerDialog.OnDateSetListener onDateSetListener, Calendar calendar, int mYear_max, int mYear_min) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		MonthPickerDialog.MIN_YEAR = mYear_min;
		MonthPickerDialog.MAX_YEAR = mYear_max;
		MonthPickerDialog monthPickerDialog = new MonthPickerDialog(context, onDateSetListener, year, month, dayOfMonth);
		monthPickerDialog.show();
	}

	/**
	 * Sends one invoice-list request for the given range and payment-type number and fills the
	 * list from the answer; with no connection it only shows a toast.
	 */
	private void getHistory(final Context context, String token, String startDate, String endDate,
							int num_paymentType){
		setHistoryView();
		if (!UIUtils.isOnline(context)) {
			if (toast == null) {
				toast = KitKatToast.makeText(getContext(),
						getString(R.string.no_internet), Toast.LENGTH_SHORT);
			} else {
				toast.cancel();
				toast = KitKatToast.makeText(getContext(),
						getString(R.string.no_internet), Toast.LENGTH_SHORT);
			}
			toast.show();
			return;

		}
		MProgressDialog.startProgresDialog(context,
				getString(R.string.mainpage_getting_data), false);
		MProgressDialog.showProgresDialog();
		// The current time in milliseconds goes into the URL three ways: as is, combined with the
		// token by CheckLogText.encodeText, and encrypted by Encryptor.encryptMyPass.
		String temp = System.currentTimeMillis()+"";
		// The template's placeholders must take these six arguments in this order: encoded token,
		// time, encrypted time, start, end and payment type.
		String url = String.format(APIConstants.getApiListHistoryInvoices(context)
				,CheckLogText.encodeText(token,temp)
				,temp
				,Encryptor.encryptMyPass(temp, KeyConstants.PASSWORD)
				,startDate
				,endDate
				,num_paymentType+"");
		// Spaces are percent-encoded so the URL stays valid; other characters are left as they
		// are.
		url = url.replace(" ","%20");

		DebugUtil.logInfo(new Exception(), "test getHistory startDate="+startDate+" endDate="+endDate);
		new GetUpdateAPI(context, 0).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A response for a destroyed fragment is dropped before any view or dialog is
				// touched.
				if (isDestroyed) {
					return;
				}
				MProgressDialog.dismissProgresDialog();

				try {
					InvoiceResponse invoiceResponse = new Gson().fromJson(
							response.toString(), InvoiceResponse.class);
					DebugUtil.logInfo(new Exception(), "test response=" + response);
					// 200 replaces histories and refreshes the list. 401 opens the token-expired
					// dialog and 301 the old-version dialog. Any other code shows the response's
					// name text in a long toast.
					if (invoiceResponse.getCode() == 200) {
						histories = invoiceResponse.getResult().getList_invoices();
						setListView(histories);
					} else if (invoiceResponse.getCode() == 401) {
						MainActivity.dialogErrorTokenExpire(getActivity(),
								invoiceResponse.getName());
					} else if ((invoiceResponse.getCode() == 301)) {
						BaseFragment.dialogOldVersion(getActivity(), invoiceResponse.getName());
					}  else {
						KitKatToast.makeText(context, invoiceResponse.getName(), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					KitKatToast.makeText(InvoiceHistoryFragment.this.getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Adapter for the period spinner. The closed view shows only the label, and the drop-down rows
	 * add a radio image marking index_month.
	 */
	class SpinnerAdapter extends ArrayAdapter<String> {
		private Context context;
		private LayoutInflater inflater = LayoutInflater.from(getContext());
		public SpinnerAdapter(Context context) {
			super(context, 0, new ArrayList<String>());
			this.context = context;	
		}
		@Override
		public void addAll(String... items) {
			// Clearing first makes addAll replace the items, so repeated calls do not duplicate
			// labels.
			clear();
			for (String item : items) {
				add(item);
			}
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_spinner_item,null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final String item = getItem(position);
			holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));
			// The radio follows index_month rather than the spinner's own selection, so the
			// selection listener must keep the two equal.
			holder.rb.setImageResource(position == index_month ? 
					R.drawable.apptheme_btn_radio_on_holo_light:
					R.drawable.apptheme_btn_radio_off_holo_light);

			return convertView;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_spinner_item,null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
				// Padding and the hidden radio are set only when a row is inflated; recycled views
				// keep these settings.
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
		public int getPosition(String item) {
			for (int i = 0; i < getCount(); i++) {
				// Matches by reference, so only the same String object is found; anything else
				// returns -1.
				if (getItem(i) == item) return i;
			}
			return -1;	
		}
		/**
		 * Caches a row's title and radio views so recycled rows skip findViewById.
		 */
		class ViewHolder {
			TextView tvTitle;
			ImageView rb;
			public ViewHolder(View view) {
				tvTitle = (TextView) view.findViewById(R.id.tvTitle);
				rb = (ImageView) view.findViewById(R.id.rb);
			}
		}
	}

	/**
	 * Follows the same layout rules as SpinnerAdapter for the action-bar filter, with white text
	 * in the closed view and the radio marking indexPaymentMethod.
	 */
	public class PaymentMethodAdapter extends ArrayAdapter<String> {
		private Context context;
		private LayoutInflater inflater = LayoutInflater.from(getContext());
		public PaymentMethodAdapter(Context context) {
			super(context, 0, new ArrayList<String>());
			this.context = context;
		}
		@Override
		public void addAll(String... items) {
			clear();
			for (String item : items) {
				add(item);
			}
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_spinner_item,null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final String item = getItem(position);
			holder.tvTitle.setText(KhUniRender.getUnicodeReplace(item));
			holder.rb.setImageResource(position == indexPaymentMethod ?
					R.drawable.apptheme_btn_radio_on_holo_light:
					R.drawable.apptheme_btn_radio_off_holo_light);

			return convertView;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_spinner_item,null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
				holder.tvTitle.setTextColor(ResourcesCompat.getColor(getResources(),
						R.color.white,null));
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
		public int getPosition(String item) {
			for (int i = 0; i < getCount(); i++) {
				// Case-insensitive label match; returns -1 when no label matches.
				if (getItem(i).equalsIgnoreCase(item)) return i;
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

	/**
	 * Lists InvoiceHistory rows from the list handed to setParam. setParam only stores the
	 * reference, so notifyDataSetChanged must follow any change.
	 */
	class InvoiceAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<InvoiceHistory> invoices;
		private Context context;

		public InvoiceAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public void setParam(ArrayList<InvoiceHistory> invoices) {
			this.invoices = invoices;
		}

		public int getCount() {
			// A null list counts as empty, so the adapter can be attached before any data arrives.
			return invoices != null ? invoices.size() : 0;
		}

		public Object getItem(int position) {
			return invoices != null ? invoices.get(position) : null;
		}

		public long getItemId(int position) {
			// Every row reports id 0; the click listener works by position instead.
			return 0;
		}

		/**
		 * Make a view to hold each row.
		 *
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.layout_history_invoice_item_list , parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each row is filled from invoices by position, and the invoice date is converted from
			// yyyyMMdd to dd_MM_yyyy.
			InvoiceHistory invoiceHistory = invoices.get(position);
			holder.tvInvoiceNo.setText(invoiceHistory.getInvoice_no());
			holder.tvAmount.setText(String.format(context.getString(R.string.invoice_history_usd), invoiceHistory.getInvoice_amount()));

			holder.tvDate.setText(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
					DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, invoiceHistory.getInvoice_date()));

			// The creator, assigner and payment-method values are formatted into resource
			// templates and passed through fromHtml, so markup in those templates is rendered.
			holder.tvCreatedBy.setText(fromHtml(String.format(context.getString(R.string.invoice_history_creator),
					invoiceHistory.getCreated_by())));

			// Visibility and colour are set on every bind, so a recycled row always shows the
			// assignee line in black.
			holder.tvAssignBy.setVisibility(View.VISIBLE);
			holder.tvAssignBy.setTextColor(ContextCompat.getColor(context,R.color.black));
			holder.tvAssignBy.setText(fromHtml(String.format(context.getString(R.string.invoice_history_assign_by),
					invoiceHistory.getAssigned_by())));

			holder.tvPaymentType.setText(fromHtml(String.format(context.getString(R.string.invoice_history_payment_method), invoiceHistory.getPayment_type())));
			return convertView;
		}
		class ViewHolder {
			@BindView(R.id.tvInvoiceNo)
			TextView tvInvoiceNo;
			@BindView(R.id.tvAmount)
			TextView tvAmount;
			@BindView(R.id.tvDate)
			TextView tvDate;
			@BindView(R.id.tvCreatedBy)
			TextView tvCreatedBy;
			@BindView(R.id.tvPaymentType)
			TextView tvPaymentType;
			@BindView(R.id.tvAssignBy)
			TextView tvAssignBy;

			private final Unbinder unbinder;

			public ViewHolder(View view) {
				// Binds the six annotated text views from the row view, so each of their ids must
				// exist in the row layout.
				unbinder = ButterKnife.bind(this, view);
			}
		}
	}
}
