/*
 * Runs a two-step PIN-based e-top-up purchase screen. Step one lists server denominations as
 * quantity fields; step two shows a server-priced summary after the chosen denomination_id:qty
 * list is sent. From the summary the user picks an e-payment method, the booking is confirmed with
 * that method, and an e-payment web view opens, whose result either shows a success dialog or
 * cancels the booking. The field where tracks the step and decides what Back, Cancel, Next and
 * Retry do, while purchase_token ties the summary, confirm and cancel requests together. A
 * fused-location path can also request a SmartLuy-based summary carrying the device position, and
 * every network callback checks isDestroyed before touching views.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Denomination;
import com.ralnevo.smart.sim_card.model.SC_Purchase;
import com.ralnevo.smart.sim_card.model.ScratchCard;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.response.DeepLink;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.epayment.EPaymentActivity;
import com.ralnevo.smart.sim_card.ui.epayment.EPaymentAdapter;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.EtopUpPerformPINLessFragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.StringUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the GoogleApiClient callbacks and LocationListener so the fused location client can
 * report connection events and location fixes here, and IOnBackPressed through onBackPressed
 * below.
 */
public class EtopUpNewPurchasePINBase1Fragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener, IOnBackPressed {
	/**
	 * Request code shared by the permission request and the location-settings resolution;
	 * onRequestPermissionsResult compares against it before rerunning the GPS check.
	 */
	public static int REQUEST_CHECK_SETTINGS_GPS = 12;
	/**
	 * Minimum movement, in meters, between location updates; passed to setSmallestDisplacement in
	 * initialLocationRequest.
	 */
	private final int SMALLEST_DISPLACE_METTER = 10;
	/**
	 * Comma-separated list of accepted number prefixes, read from the local options table in
	 * onActivityCreated, with LoginFragment.smart_prefix used when the stored value is missing or
	 * blank; isSmartNumber splits it on commas.
	 */
	private String prefix;
	@BindView(R.id.layoutBottom)
	LinearLayout layoutBottom;
	@BindView(R.id.layoutStep1)
	LinearLayout layoutStep1;
	@BindView(R.id.layoutChoosePIN)
	LinearLayout layoutChoosePIN;
	@BindView(R.id.layoutStep2)
	LinearLayout layoutStep2;
	@BindView(R.id.layoutSummaryPurchase)
	LinearLayout layoutSummaryPurchase;
	@BindView(R.id.tvStockValue)
	TextView tvStockValue;
	@BindView(R.id.tvDiscountValue)
	TextView tvDiscountValue;
	@BindView(R.id.tvTotal)
	TextView tvTotal;
	@BindView(R.id.btnCancel)
	Button btnCancel;
	@BindView(R.id.btnNext)
	Button btnNext;
	@BindView(R.id.btnRetry)
	Button btnRetry;
	/**
	 * Host activity, cast in onActivityCreated; the summary result, success message and
	 * scratch-card list are stored on it.
	 */
	private ETopUpNewPurchaseActivity mActivity;
	/**
	 * Current step: STEP1_CHOOSE_PIN until a summary request succeeds, then STEP2_SUMMARY until a
	 * cancel request succeeds.
	 */
	private WHERES where;
	/**
	 * One entry per denomination. setViewChoosePINStep1 binds each entry to its quantity EditText,
	 * and purchaseValidator and getScratchCards read quantities back from those fields.
	 */
	ArrayList<ScratchCard> scratchCards = new ArrayList<>();
	/**
	 * Priced summary returned by a summary request with code 200; its total_amount is the figure
	 * passed to the payment-method dialog.
	 */
	SC_Purchase sc_purchase;
	/**
	 * Booking token from the summary response; the confirm and cancel requests receive it so they
	 * refer to the same booked purchase.
	 */
	String purchase_token;
	private int payment_method = 0;
	/**
	 * Error text chosen by purchaseValidator and shown by onClickNext when validation fails.
	 */
	String msg_invalid_scracth_card = "";
	/**
	 * Sum of quantity times denomination amount. Each purchaseValidator call recomputes it from
	 * zero, and onClickNext checks it against the minimum and maximum limits.
	 */
	private double totalPurchase = 0;
	/**
	 * Created in initialView. Every response listener except the denomination one parses with it,
	 * so initialView must run before those requests.
	 */
	private Gson gson;
	/**
	 * SmartLuy account number, read from shared preferences under
	 * EtopUpNewPurchase1Fragment.KEY_SMART_LUY or replaced through setSmartLuyNum;
	 * checkSummaryPurchase sends it.
	 */
	private String smartLuy_num;
	/**
	 * Holds whichever of the payment-method or SmartLuy-verify dialogs was built last; successful
	 * confirm and cancel responses dismiss it.
	 */
	Dialog dialogConfirmPurchase;

	/**
	 * Row background and check icon last highlighted by setUpdateView, kept so the next call can
	 * restore them to the unselected look.
	 */
	LinearLayout layoutChecked;
	ImageView imgChecked;
	/**
	 * Payment-method list row last highlighted; setUpdateViewEPayment resets it before
	 * highlighting the newly tapped row.
	 */
	private View viewChecked;
	TextView tvErrorOTP;
	EditText editSmartLuy;
	/**
	 * Shared by the SmartLuy number and PIN fields: any edit hides both error labels and
	 * re-evaluates whether Pay is enabled. It dereferences tvErrorOTP, tvErrorPIN and btnPay,
	 * which dialogConfirmPurchase assigns before the dialog is shown.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1,
				int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1,
				int i2) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			tvErrorOTP.setVisibility(View.INVISIBLE);
			tvErrorPIN.setVisibility(View.INVISIBLE);
			setEnableBtn(getContext(), btnPay,
					checkEnableBtn(editSmartLuy, editPIN));
		}
	};
	EditText editPIN;
	/**
	 * Exact length a PIN must have for validatePIN to accept it.
	 */
	final int PIN_DIGIT = 4;
	TextView tvErrorPIN;
	/**
	 * Whether the PIN is shown as plain text; reset to false each time the verify dialog is built.
	 */
	boolean showPwd = false;
	/**
	 * Parallel arrays: the method code at index i in PAYMENT_METHODS pairs with the key at the
	 * same index in KEY_PAYMENT_METHODS, and index 0 has the empty key.
	 */
	public static final int[] PAYMENT_METHODS = { 0, 1, 2, 3 };
	public static final String[] KEY_PAYMENT_METHODS = { "", "ABA", "PIPAY", "SMARTLUY" };
	/**
	 * Request codes for startActivityForResult: REQUEST_PAYMENT for the generic payment web view,
	 * REQUEST_EPAYMENT for the e-payment web view, whose result onActivityResult handles.
	 */
	final int REQUEST_PAYMENT = 30;
	final int REQUEST_EPAYMENT = 300;
	Button btnCancel2, btnNext2, btnPay;
	/**
	 * Method the user tapped in the payment list, or the one returned in an activity result with
	 * request code 200; its alias name is sent as the payment method.
	 */
	EPayment ePayment;
	ListView lvPaymentMethod;
	ImageView imgRefresh;
	/**
	 * Set in onDestroy. Network callbacks and the delayed offline toast return early when it is
	 * true, so responses that arrive after teardown do not touch dead views.
	 */
	private boolean isDestroyed = false;

	/**
	 * Latest payment-method list from getPaymentMethods. List view positions index into it, so it
	 * must be the same list the adapter was given.
	 */
	private ArrayList<EPayment> payments;
	EPaymentAdapter adapter;

	public static EtopUpNewPurchasePINBase1Fragment newInstance() {
		return new EtopUpNewPurchasePINBase1Fragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_etop_up_new_purchase_pin_base1, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Order matters here. The location client is built before onStart connects it, and the
		// activity cast and prefix lookup come before any validation. initialView creates gson
		// before the payment-method request whose listener uses it.
		super.onActivityCreated(savedInstanceState);
		initialLocationRequest();
		mActivity = (ETopUpNewPurchaseActivity) getActivity();
		smartLuy_num = SharedPrefUtils.getString(getContext(),
				EtopUpNewPurchase1Fragment.KEY_SMART_LUY);
		// The query fills prefix; when the stored option is null or only whitespace, the login
		// screen's static prefix list is used instead.
		DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
			@Override
			public void run(SQLiteDatabase db) {
				UserDAO dao = new UserDAO();
				prefix = dao.getOptionByName(db, "smart_prefixes");
				if (prefix == null || prefix.trim().length() == 0) {
					prefix = LoginFragment.smart_prefix;
				}
			}
		});
		initialView();
		where = WHERES.STEP1_CHOOSE_PIN;
		getActivity().setTitle(getString(R.string.etop_up_new_purchase));
		// Both lists load at once. Denominations fill step one, and payment methods are fetched
		// silently (isShow false) so the list is ready when the payment dialog opens.
		getListDenomination(getContext(), SharedPrefUtils.getString(
				getContext(), User.KEY_TOKEN));
		getPaymentMethods(getContext(), SharedPrefUtils.getString(
				getContext(), User.KEY_TOKEN), EPaymentActivity.getPRODUCT_TYPES()[1], false);
	}

	@Override
	public void onBackPressed() {
		if(where == WHERES.STEP1_CHOOSE_PIN){
			getActivity().finish();
		}else{
			getCancelBookingPurchasePinBased(getContext(), purchase_token);
		}
	}

	@OnClick(R.id.btnCancel)
	public void onClickCancel() {
		if(where == WHERES.STEP1_CHOOSE_PIN){
			getActivity().finish();
		}else{
			getCancelBookingPurchasePinBased(getContext(), purchase_token);
		}
	}

	@OnClick(R.id.btnNext)
	public void onClickNext() {
		// Step one validates quantities, enforces the amount limits, copies quantities into the
		// cards and requests a summary. Step two opens the payment-method dialog for the booked
		// total.
		if (where == WHERES.STEP1_CHOOSE_PIN) {
			UIUtils.dismissKeyboard(tvTotal);
			// purchaseValidator also recomputes totalPurchase, so the limit checks below read a
			// fresh sum. Example: with limits 5 and 100, entries totalling 3.00 show the minimum
			// message, 150.00 shows the maximum one, and 20.00 proceeds.
			if (purchaseValidator(scratchCards)) {
				if(totalPurchase<EtopUpNewPurchase1Fragment.getMin_amount()){
					showToast(String.format(getString(R.string.etop_up_validator_amount_min),
							EtopUpNewPurchase1Fragment.getDouble2Digits(EtopUpNewPurchase1Fragment.getMin_amount())));
				}else if(totalPurchase>EtopUpNewPurchase1Fragment.getMax_amount()){
					showToast(String.format(getString(R.string.etop_up_validator_amount_max),
							EtopUpNewPurchase1Fragment.getDouble2Digits(EtopUpNewPurchase1Fragment.getMax_amount())));
				}else{
					// Quantities are copied from the EditTexts into each card first, because
					// getStrSelectedDenomination reads getQuantity, not the fields.
					scratchCards = getScratchCards(scratchCards);
					String details = getStrSelectedDenomination(scratchCards);
					getSummaryPurchasePinBased(getContext(), details);
				}
			} else {
				showToast(msg_invalid_scracth_card);
			}
		} else {
			dialogChoosePaymentMethod(getContext(),
						sc_purchase.getTotal_amount());
		}
	}

	/**
	 * Get list of denominations
	 */
	private void getListDenomination(final Context context, String token) {
		// Builds the denomination URL by formatting the encoded token, the current millisecond
		// timestamp and the timestamp encrypted with the app password into the API template, then
		// percent-encoding spaces. A 200 response replaces scratchCards and renders step one, and
		// 401 and 301 open the session-expired and old-version dialogs. Any other code, or a parse
		// failure, shows the Retry button together with an error dialog.
		MProgressDialog.createProgressDialog(context);
		String timeStamp = ""
				+ System.currentTimeMillis();
		String strRequest = String.format(APIConstants.getApiDenomination(context),
				CheckLogText.encodeText(token, timeStamp),
				timeStamp,
				Encryptor.encryptMyPass(timeStamp,
						KeyConstants.PASSWORD)).replace(" ", "%20");
		GetUpdateAPI mRequest = new GetUpdateAPI(context, 35000);

		mRequest.mRequestGetUpdateGzip(strRequest,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// When the fragment is already destroyed everything is skipped, including
						// dismissing the progress dialog.
						if (!isDestroyed) {
							MProgressDialog.dismissProgresDialog();
							try {
								ResponseEtopUpPurchase result = new Gson().fromJson(s,
										ResponseEtopUpPurchase.class);
								switch (result.getCode()) {
									case 200:
										// This new list becomes the field before setContentView,
										// which rebuilds the field again while binding each card
										// to its EditText.
										scratchCards = getScratchCardFromDenominations(
												result.getResult().getDenominations());
										setContentView(where, scratchCards, null);
										break;
									case 401:
										MainActivity
												.dialogErrorTokenExpire(
														EtopUpNewPurchasePINBase1Fragment.this
																.getActivity(),
														result.getName());
										break;
									case 301:
										dialogOldVersion(
												EtopUpNewPurchasePINBase1Fragment.this
														.getActivity(),
												result.getName());
										break;

									case 404:
										btnRetry.setVisibility(View.VISIBLE);
										dialogError(getContext(), null,
												result.getName(), false);
										break;

									default:
										btnRetry.setVisibility(View.VISIBLE);
										dialogError(getContext(), null,
												result.getName(), false);
										break;
								}
							} catch (Exception e) {
								DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
								btnRetry.setVisibility(View.VISIBLE);
								dialogError(
										getContext(),
										null,
										getString(R.string.nextwork_error),
										false);
							}
						}
					}
				});
	}

	/**
	 * Get list payment methods
	 */
	private void getPaymentMethods(final Context context, String token, String product_type,
								   final boolean isShow) {
		// With no connection nothing is sent. When isShow is true the progress dialog opened by
		// the refresh icon is closed, and a no-internet toast appears three seconds later unless
		// the fragment is gone by then.
		if (!UIUtils.isOnline(context)) {
			if (isShow) {
				MProgressDialog.dismissProgresDialog();
			}
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isDestroyed) return;
					KitKatToast.makeText(getContext(),
							getString(R.string.no_internet),
							Toast.LENGTH_SHORT).show();
				}
			}, 3000);
		} else {
			String timeStamp = ""
					+ System.currentTimeMillis();
			// Same signed query string as the denomination request, with product_type appended as
			// the fourth format argument.
			String strRequest = String.format(APIConstants.getAPI_Epayment_PAYMENT_OPTION(context),
					CheckLogText.encodeText(token, timeStamp),
					timeStamp,
					Encryptor.encryptMyPass(timeStamp,
							KeyConstants.PASSWORD),
							product_type).replace(" ", "%20");
			DebugUtil.logInfo(new Exception(), "test url="+strRequest);
			GetUpdateAPI mRequest = new GetUpdateAPI(context, 35000);

			mRequest.mRequestGetUpdateGzip(strRequest,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {
							if (!isDestroyed) {
								try {
									DebugUtil.logInfo(new Exception(), "test s="+s);
									ResponseEPayment response = gson.fromJson(
											s.toString(),
											ResponseEPayment.class);
									switch (response.getCode()) {
										case 200:
											// Stored even when not drawn. isShow is true only from
											// the refresh icon, the one caller for which the
											// dialog's list view and adapter exist.
											payments = response.getResult().getList_payments();
											if (isShow) {
												setContentViewPaymentMethod(payments);
											}
											break;
										case 401:
											MainActivity
													.dialogErrorTokenExpire(
															EtopUpNewPurchasePINBase1Fragment.this
																	.getActivity(),
															response.getName());
											break;
										case 301:
											dialogOldVersion(
													EtopUpNewPurchasePINBase1Fragment.this
															.getActivity(),
													response.getName());
											break;

										// Unlike the other error codes, 404 passes true as
										// dialogError's last argument.
										case 404:
											dialogError(getContext(), null,
													response.getName(), true);
											break;

										default:
											dialogError(getContext(), null,
													response.getName(), false);
											break;
									}
								} catch (Exception e) {
									dialogError(
											getContext(),
											null,
											getString(R.string.something_went_wrong),
											false);
								}
								// Runs after every code and after parse failures, closing the
								// progress dialog opened by the refresh icon.
								MProgressDialog.dismissProgresDialog();
							}
						}
					});
		}
	}

	/**
	 * Builds a non-cancelable full-screen dialog listing payment methods. Next stays disabled
	 * until a row is tapped, then confirms the booking with the chosen method's alias. Cancel
	 * releases the booking, and the refresh icon refetches the list with isShow true so the result
	 * is drawn into this dialog. The list view, adapter and refresh icon fields are reassigned
	 * here, and setContentViewPaymentMethod depends on them.
	 */
	private void dialogChoosePaymentMethod(final Context context,
										   final String total) {
		dialogConfirmPurchase = new Dialog(context,
				R.style.Theme_Dialog_full_50);
		dialogConfirmPurchase.getWindow().setBackgroundDrawableResource(
				R.color.gray_tran80);
		dialogConfirmPurchase.setCanceledOnTouchOutside(false);
		dialogConfirmPurchase.setCancelable(false);
		dialogConfirmPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogConfirmPurchase
				.setContentView(R.layout.layout_dialog_choose_payment_method);

		btnCancel2 = (Button) dialogConfirmPurchase.findViewById(R.id.btnCancel);
		btnNext2 = (Button) dialogConfirmPurchase.findViewById(R.id.btnNext);
		lvPaymentMethod = (ListView) dialogConfirmPurchase
				.findViewById(R.id.lvPaymentMethod);

		// A new adapter is created for each dialog, so the adapter field always belongs to the
		// dialog shown last.
		adapter = new EPaymentAdapter(getContext());
		lvPaymentMethod.setAdapter(adapter);

		lvPaymentMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				// Position indexes the payments field, so the adapter must have been given that
				// same list.
				ePayment = payments.get(position);
				setUpdateViewEPayment(getContext(), viewChecked, view);
				// Remembered so the next tap can restore this row's unselected look.
				viewChecked = view;
				setEnableBtn(getContext(), btnNext2, true);
			}
		});

		imgRefresh = (ImageView) dialogConfirmPurchase.findViewById(R.id.imgRefresh);
		imgRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MProgressDialog
						.createProgressDialog(getContext());
				getPaymentMethods(getContext(), SharedPrefUtils.getString(
						getContext(), User.KEY_TOKEN), EPaymentActivity.getPRODUCT_TYPES()[1], true);
			}
		});

		btnCancel2.setAllCaps(true);
		btnCancel2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getCancelBookingPurchasePinBased(getContext(), purchase_token);
			}
		});

		btnNext2.setAllCaps(true);
		setEnableBtn(getContext(), btnNext2, false);
		btnNext2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Guards against a click before any row was selected; Next is disabled until a row
				// is tapped.
				if (ePayment != null) {
					getConfirmPurchasePinBasedV2(context, purchase_token,
							ePayment.getDisplay_name(),
							ePayment.getAlias_name());
				}
			}
		});

		// Fills the list from whatever getPaymentMethods last stored; a null or empty list leaves
		// the refresh icon visible.
		setContentViewPaymentMethod(payments);
		dialogConfirmPurchase.show();
	}

	private void setContentViewPaymentMethod(ArrayList<EPayment> payments) {
		// Requires the adapter, list view and refresh icon created by dialogChoosePaymentMethod.
		// The refresh icon shows only when the list is null or empty, so the user can refetch.
		adapter.setParam(payments);
		adapter.notifyDataSetChanged();
		lvPaymentMethod.setVisibility(View.VISIBLE);
		if (payments != null && payments.size() > 0) {
			imgRefresh.setVisibility(View.GONE);
		} else {
			imgRefresh.setVisibility(View.VISIBLE);
		}
	}

	private void initialView() {
		// gson is created here, so this must run before any request whose listener parses with the
		// field.
		gson = new Gson();
		btnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retry repeats the request for the current step: the denomination list on step
				// one, or, on step two, the summary for the quantities already stored in the
				// cards.
				if (where == WHERES.STEP1_CHOOSE_PIN) {
					getListDenomination(getContext(), SharedPrefUtils
							.getString(getContext(), User.KEY_TOKEN));
				} else {
					String details = getStrSelectedDenomination(scratchCards);
					getSummaryPurchasePinBased(getContext(), details);
				}
			}
		});
	}

	/**
	 * Replaces the SmartLuy number that checkSummaryPurchase later sends.
	 */
	public void setSmartLuyNum(String smartLuy_num) {
		this.smartLuy_num = smartLuy_num;
	}

	private void setContentView(WHERES step, ArrayList<ScratchCard> scratchCards, SC_Purchase sc_purchase) {
		// Visibility is set first for both steps. Then step one rebuilds the quantity rows and
		// step two renders sc_purchase.
		setVisibleView(step, scratchCards);
		if (step == WHERES.STEP1_CHOOSE_PIN) {
			//  Set view choose pin in step 1
			setViewChoosePINStep1(scratchCards, layoutChoosePIN);
		} else {
			setViewSummaryStep2(sc_purchase, layoutSummaryPurchase, tvStockValue, tvDiscountValue, tvTotal);
		}
	}

	/**
	 * Get scratch card object from Denominations
     */
	ArrayList<ScratchCard> getScratchCardFromDenominations(ArrayList<com.ralnevo.smart.sim_card.model.Denomination> denominations) {
		// Wraps each Denomination in a ScratchCard with a default quantity. A null list yields an
		// empty list, which makes setVisibleView show Retry.
		ArrayList<ScratchCard> scratchCards = new ArrayList<>();
		if (denominations != null) {
			for (Denomination denomination : denominations) {
				ScratchCard scratchCard = new ScratchCard();
				scratchCard.setDenomination(denomination);
				scratchCards.add(scratchCard);
			}
		}

		return scratchCards;
	}

	/**
	 * Set View visible of Step1 or Step2
	 */
	private void setVisibleView(WHERES step,
			ArrayList<ScratchCard> scratchCards) {
		// A non-empty list hides Retry, shows the bottom bar, shows exactly one step layout and
		// relabels Next for that step. An empty or null list only reveals Retry and leaves the
		// other views as they were.
		if (scratchCards != null && scratchCards.size() != 0) {
			btnRetry.setVisibility(View.GONE);
			layoutBottom.setVisibility(View.VISIBLE);
			if (step == WHERES.STEP1_CHOOSE_PIN) {
				layoutStep1.setVisibility(View.VISIBLE);
				layoutStep2.setVisibility(View.GONE);
				btnNext.setText(getString(R.string.etop_up_new_purchase_next));
			} else {
				layoutStep1.setVisibility(View.GONE);
				layoutStep2.setVisibility(View.VISIBLE);
				btnNext.setText(getString(R.string.etop_up_new_purchase_));
			}
		} else {
			btnRetry.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Set View Choose pin code
	 */
	private void setViewChoosePINStep1(ArrayList<ScratchCard> scratchCards,
			LinearLayout layoutChoosePIN) {
		// The field is replaced by a new list before the loop, while the loop still walks the
		// parameter. Callers pass the field itself, so the parameter keeps the old items, and each
		// is re-added after getting a freshly inflated row. A stored quantity above zero is
		// written into the new field, so rows rebuilt on the same cards keep their counts.
		if (scratchCards != null) {
			this.scratchCards = new ArrayList<>();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			layoutChoosePIN.removeAllViews();
			for (int i = 0; i < scratchCards.size(); i++) {
				ScratchCard scratchCard = scratchCards
						.get(i);
				View view = inflater.inflate(
						R.layout.layout_etop_purchase_item_pinbase, null, false);
				TextView tvPIN = (TextView) view.findViewById(R.id.tvPIN);
				EditText editText = (EditText) view.findViewById(R.id.editText);
				if (scratchCard.getQuantity() > 0) {
					editText.setText(scratchCard.getQuantity() + "");
				}
				// The tag records the card's index in the list.
				editText.setTag(i);
				tvPIN.setText(scratchCard.getDenomination().getName());
				// Binds the card to its row; quantities are later read from this EditText, not
				// from the card.
				scratchCard.setEditText(editText);
				layoutChoosePIN.addView(view);
				this.scratchCards.add(scratchCard);
			}
			btnRetry.setVisibility(scratchCards.size() != 0 ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Get String of selected denomination
	 *
	 * @return: denomination_id:qty entries joined by "_"
	 */
	String getStrSelectedDenomination(ArrayList<ScratchCard> scratchCards) {
		// Joins every card with a quantity above zero as id:qty, separated by underscores.
		// Example: cards with ids 5 and 7 and quantities 2 and 1 give "5:2_7:1", and a card with
		// quantity 0 is skipped. When no card has a positive quantity the result is null.
		String strSelectedDenomination = null;
		for (int i = 0; i < scratchCards.size(); i++) {
			ScratchCard scratchCard = scratchCards
					.get(i);
			if (scratchCard.getQuantity() > 0) {
				if (strSelectedDenomination == null) {
					strSelectedDenomination = scratchCard.getDenomination()
							.getId() + ":" + scratchCard.getQuantity();
				} else {
					strSelectedDenomination = strSelectedDenomination + "_"
							+ scratchCard.getDenomination().getId() + ":"
							+ scratchCard.getQuantity();
				}
			}
		}

		return strSelectedDenomination;
	}

	/**
	 * Get summary purchase sc-card
     */
	private void getSummaryPurchasePinBased(final Context context,
											String denominations) {
		// Posts the access token and the denomination string. A 200 response moves to step two,
		// stores the booking token and priced summary, and redraws the screen; 401 and 301 open
		// the session and old-version dialogs; other codes and parse errors show an error dialog.
		// A JSONException while building the body is caught before any request is sent.
		try {
			MProgressDialog.createProgressDialog(context);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN,
					SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
			jsonObject.put(APIConstants.KEY_LIST_DENOMINATION, denominations);
			NewRecordAPI mRequest = new NewRecordAPI(context, 0);

			mRequest.mRrequestJSONObjectHeader(
					APIConstants.getAPI_getSummaryPurchaseEtopUpPinBase(context),
					jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							if (!isDestroyed) {
								try {
									DebugUtil.logInfo(new Exception(), "test response="+response);
									MProgressDialog.dismissProgresDialog();
									ResponseEtopUpPurchase result = gson.fromJson(
											response.toString(),
											ResponseEtopUpPurchase.class);
									switch (result.getCode()) {
										case 200:
											where = WHERES.STEP2_SUMMARY;
											purchase_token = result.getResult().getPurchase_token();
											sc_purchase = result.getResult()
													.getSc_purchase();
											// scratchCards is passed so that setVisibleView sees a
											// non-empty list and shows the step-two layout.
											setContentView(where, scratchCards, sc_purchase);
											break;
										case 401:
											MainActivity
													.dialogErrorTokenExpire(
															EtopUpNewPurchasePINBase1Fragment.this
																	.getActivity(),
															result.getName());
											break;
										case 301:
											dialogOldVersion(
													EtopUpNewPurchasePINBase1Fragment.this
															.getActivity(),
													result.getName());
											break;

										case 404:
											dialogError(getContext(), null,
													result.getName(), false);
											break;

										default:
											dialogError(getContext(), null,
													result.getName(), false);
											break;
									}
								} catch (Exception e) {
									dialogError(
											getContext(),
											null,
											getString(R.string.nextwork_error),
											false);
								}
							}
						}
					});
		} catch (JSONException e) {

		}
	}

	/**
	 * Set View Summary purchase
	 */
	private void setViewSummaryStep2(SC_Purchase sc_purchase,
			LinearLayout layout, TextView tvStock, TextView tvDiscount,
			TextView total) {
		// Draws one row per summary entry with name, quantity, discount percent with a % sign, and
		// subtotal. Then it writes the stock, discount and total amounts with the currency suffix.
		// The amounts are server strings shown as received, and a null sc_purchase leaves the
		// views untouched.
		if (sc_purchase != null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Previous rows are removed so a repeated summary does not stack duplicate rows.
			layout.removeAllViews();
			if (sc_purchase.getSummary() != null) {
				for (SC_Purchase.Summary summary : sc_purchase.getSummary()) {
					View view = inflater
							.inflate(
									R.layout.layout_etop_purchase_item_pinbase_summary,
									null, false);
					TextView tv = (TextView) view.findViewById(R.id.tvPIN);
					tv.setText(summary.getName());
					tv = (TextView) view.findViewById(R.id.tvQty);
					tv.setText(summary.getQuantity());
					tv = (TextView) view.findViewById(R.id.tvDiscount);
					tv.setText(summary.getDiscount_percent() + "%");
					tv = (TextView) view.findViewById(R.id.tvSubTotal);
					tv.setText(summary.getSub_total());
					layout.addView(view);
				}
			}

			tvStock.setText(sc_purchase.getStock_amount()
					+ getString(R.string.etop_up_usd));
			tvDiscount.setText(sc_purchase.getDiscount_amount()
					+ getString(R.string.etop_up_usd));
			total.setText(sc_purchase.getTotal_amount()
					+ getString(R.string.etop_up_usd));
		}
	}

	private void simulateData() {
		// Fills purchase_token and sc_purchase with fixed values from getSimulate without any
		// request.
		purchase_token = "purchase_token";
		sc_purchase = getSimulate();
	}

	/**
	 * Builds a fixed SC_Purchase: total 10.20, discount 0.20, stock 5.9, and one summary row with
	 * quantity 3 and subtotal 9.02.
	 */
	SC_Purchase getSimulate() {
		SC_Purchase sc_purchase = new SC_Purchase();

		sc_purchase.setTotal_amount("10.20");
		sc_purchase.setDiscount_amount("0.20");
		sc_purchase.setStock_amount("5.9");

		ArrayList<SC_Purchase.Summary> summaries = new ArrayList<>();
		SC_Purchase.Summary summary = new SC_Purchase.Summary();
		summary.setQuantity("3");
		summary.setSub_total("9.02");
		summaries.add(summary);
		sc_purchase.setSummary(summaries);

		return sc_purchase;
	}

	/**
	 * Set Update View EPayment
     */
	private void setUpdateViewEPayment(Context context, View viewChecked, View view) {
		// Restores the previously selected row to the white background and empty check icon, then
		// gives the tapped row the bordered background and filled check icon. Either view may be
		// null.
		if (viewChecked != null) {
			LinearLayout layout = (LinearLayout) viewChecked
					.findViewById(R.id.layoutPayment);
			ImageView imgChecked = (ImageView) viewChecked
					.findViewById(R.id.imgChecked);
			layout.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
			imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));
		}

		if (view != null) {
			LinearLayout layout = (LinearLayout) view
					.findViewById(R.id.layoutPayment);
			ImageView imgChecked = (ImageView) view
					.findViewById(R.id.imgChecked);
			layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
			imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));
		}
	}

	/**
	 * Field-based variant: restores the layout and icon held in layoutChecked and imgChecked,
	 * highlights the given pair, and stores it for the next call. The given layout and icon must
	 * not be null.
	 */
	private void setUpdateView(Context context, LinearLayout layout, ImageView imgChecked) {
		if (layoutChecked != null) {
			layoutChecked.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_white));
			this.imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));
		}
		layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_border_round));
		imgChecked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked_circle));
		layoutChecked = layout;
		this.imgChecked = imgChecked;
	}

	/**
	 * Set Enable button next
     */
	private void setEnableBtn(Context context, Button btnPay,
			boolean checkEnableBtn) {
		// Enabled state and background change together, so a disabled button also looks disabled.
		btnPay.setEnabled(checkEnableBtn);
		btnPay.setBackground(ContextCompat.getDrawable(context,
				(checkEnableBtn) ? R.drawable.selector_btn : R.drawable.bg_btn_disable));
	}

	/**
	 * Valid input Smart Luy# and PIN
     */
	private boolean checkEnableBtn(EditText editSmartLuy, EditText editPIN) {
		// The PIN is checked only when the number is valid, so both must pass for Pay to be
		// enabled.
		if (isSmartNumber(editSmartLuy, prefix)) {
			return validatePIN(editPIN);
		} else {
			return false;
		}
	}

	/**
	 * Validation PIN is 4 digits or not
     */
	boolean validatePIN(EditText editPIN) {
		// Only the trimmed length is compared with PIN_DIGIT. For example " 1234 " trims to four
		// characters and passes, while "123" fails.
		String strPin = editPIN.getText().toString().trim();
		return (null != strPin && strPin.length() == PIN_DIGIT);
	}

	/**
	 * A number passes when it has 9 or 10 characters and starts with one of the comma-separated
	 * prefixes. Example: with prefix "010,015", "0151234567" passes, "0121234567" fails on prefix
	 * and "01512" fails on length. A null field or prefix gives false, and any exception is
	 * swallowed as false.
	 */
	public static boolean isSmartNumber(EditText editSmartLuy, String prefix) {
		try {
			if (editSmartLuy != null) {
				String strSmartLuy = editSmartLuy.getText().toString();
				if (prefix != null
						&& (strSmartLuy.length() == 9 || strSmartLuy.length() == 10)) {
					String[] array = prefix.split(",");
					if (array != null) {
						for (String str : array) {
							if (strSmartLuy.indexOf(str) == 0) {
								return true;
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Dialog Purchase SmartLuy verify information
     */
	private void dialogConfirmPurchase(final Context context, final String token,
			final String smartLuyNumber, final String amount) {
		// Builds the SmartLuy verification dialog: number prefilled, PIN entry with a show/hide
		// toggle, an amount line, and Cancel and Pay buttons. Pay starts disabled and only
		// textWatcher enables it, once both fields validate. Pay posts the number and PIN, and
		// Cancel releases the booking. The dialog is stored in the dialogConfirmPurchase field so
		// a successful confirm can dismiss it.
		dialogConfirmPurchase = new Dialog(context,
				R.style.Theme_Dialog_full_50);
		dialogConfirmPurchase.getWindow().setBackgroundDrawableResource(
				R.color.gray_tran80);
		dialogConfirmPurchase.setCanceledOnTouchOutside(false);
		dialogConfirmPurchase.setCancelable(false);
		dialogConfirmPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogConfirmPurchase
				.setContentView(R.layout.layout_dialog_purchase_smartluy_veriry);

		editSmartLuy = (EditText) dialogConfirmPurchase
				.findViewById(R.id.editSmartLuy);
		// The number is set before the watcher is attached, so this prefill does not run
		// textWatcher while tvErrorOTP, tvErrorPIN and btnPay are still unassigned.
		editSmartLuy.setText(smartLuyNumber);
		editSmartLuy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// Errors are raised only when the field loses focus, so typing is not interrupted
				// by messages.
				if (!b) { // lost focus
					if (isSmartNumber(editSmartLuy, prefix)) {

					} else {
						editSmartLuy
								.setError(getString(R.string.etop_up_new_purchase_invalid_smart_luy_number));
					}
				}
			}
		});
		editSmartLuy.addTextChangedListener(textWatcher);

		final TextView btnSendOTP = (TextView) dialogConfirmPurchase
				.findViewById(R.id.btnSendOTP);

		tvErrorOTP = (TextView) dialogConfirmPurchase
				.findViewById(R.id.tvErrorOTP);

		editPIN = (EditText) dialogConfirmPurchase
				.findViewById(R.id.editPIN);
		editPIN.addTextChangedListener(textWatcher);
		editPIN.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b) { // lost focus
					if(!validatePIN(editPIN)){
						editPIN
								.setError(getString(R.string.etop_up_new_purchase_invalid_smart_luy_pin));
					}
				}
			}
		});

		tvErrorPIN = (TextView) dialogConfirmPurchase
				.findViewById(R.id.tvErrorPIN);

		final ImageView imgEye = (ImageView) dialogConfirmPurchase
				.findViewById(R.id.imgEye);
		showPwd = false;
		imgEye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Switches between plain text and the password mask and swaps the eye icon to
				// match.
				showPwd = !showPwd;
				if (showPwd) {
					imgEye.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_visibility));
					editPIN.setTransformationMethod(null);
				} else {
					editPIN.setTransformationMethod(new PasswordTransformationMethod());
					imgEye.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_visibility_off));
				}

				// Clearing and appending the same text leaves the cursor at the end after the
				// transformation change.
				String strPin = editPIN.getText().toString();
				if (!StringUtils.isEmpty(strPin)) {
					editPIN.setText("");
					editPIN.append(strPin);
				}
			}
		});

		TextView tvPurchase = (TextView) dialogConfirmPurchase
				.findViewById(R.id.tvAmount);
		tvPurchase.setText(amount
				+ getString(R.string.etop_up_usd));

		Button button = (Button) dialogConfirmPurchase
				.findViewById(R.id.btnCancel);
		button.setAllCaps(true);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UIUtils.dismissKeyboard(tvTotal);
				getCancelBookingPurchasePinBased(getContext(), purchase_token);
			}
		});

		btnPay = (Button) dialogConfirmPurchase.findViewById(R.id.btnPay);
		btnPay.setAllCaps(true);
		setEnableBtn(getContext(), btnPay, false);
		btnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UIUtils.dismissKeyboard(tvTotal);
				getConfirmPurchasePinBased(context, token,
						editSmartLuy.getText().toString(),
						editPIN.getText().toString());
			}
		});

		dialogConfirmPurchase.show();
	}

	/**
	 * Confirm purchase with SmartLuy number and PIN
     */
	private void getConfirmPurchasePinBased(final Context context,
											String token, final String smartLuyNumber, final String pin) {
		// Posts the access token, SmartLuy number and PIN, with the booking token passed
		// separately to requestJSONObjectConfirmPurchase. Code 200 closes the verify dialog and
		// shows the success dialog with the server message. Code 410 also writes the
		// insufficient-balance text under the fields when they exist. Other codes and parse errors
		// show an error dialog.
		try {
			MProgressDialog.createProgressDialog(context);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN,
					SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
			jsonObject.put(APIConstants.KEY_SMARTLUY_NUMBER, smartLuyNumber);
			jsonObject.put(APIConstants.API_KEY_INCENTIVE_PIN, pin);
			NewRecordAPI mRequest = new NewRecordAPI(context, 0);

			mRequest.requestJSONObjectConfirmPurchase(
					token,
					APIConstants.getAPI_ConfirmPurchaseEtopUpPinBase(context),
					jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							if (!isDestroyed) {
								try {
									MProgressDialog.dismissProgresDialog();
									ResponseEtopUpPurchase result = gson.fromJson(
											response.toString(),
											ResponseEtopUpPurchase.class);
									switch (result.getCode()) {
										case 200:
											dialogConfirmPurchase.dismiss();
											dialogPurchaseSuccess(context, result.getName());
											break;
										case 401:
											MainActivity
													.dialogErrorTokenExpire(
															EtopUpNewPurchasePINBase1Fragment.this
																	.getActivity(),
															result.getName());
											break;
										case 301:
											dialogOldVersion(
													EtopUpNewPurchasePINBase1Fragment.this
															.getActivity(),
													result.getName());
											break;

										case 410:
											// Only the verify dialog assigns tvErrorOTP, so it may
											// still be null here.
											if(tvErrorOTP!=null){
												tvErrorOTP
														.setText(getString(R.string.etop_up_new_purchase_insufficient_balance));
												tvErrorOTP.setVisibility(View.VISIBLE);
											}
											dialogError(getContext(), null,
													result.getName(), false);
											break;

										default:
											dialogError(getContext(), null,
													result.getName(), false);
											break;
									}
								} catch (Exception e) {
									dialogError(
											getContext(),
											null,
											getString(R.string.nextwork_error),
											false);
								}
							}
						}
					});
		} catch (JSONException e) {

		}
	}

	/**
	 * Opens the generic payment web view for the PIN-based purchase feature with the title,
	 * method, URL, booking token and deep link, a sale id of "0", and REQUEST_PAYMENT as the
	 * request code.
	 */
	void openPayment(String title, String method, String paymentUrl, String purchase_token, DeepLink deepLink) {
		Intent intent = new Intent(getContext(), WebViewPaymentActivity.class);
		intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD_TITLE, title);
		intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_URL, paymentUrl);
		intent.putExtra(WebViewPaymentActivity.KEY_PAYMENT_METHOD, method);
		intent.putExtra(WebViewPaymentActivity.KEY_PURCHASE_TOKEN, purchase_token);
		intent.putExtra(WebViewPaymentActivity.KEY_FEATURE, WebViewPaymentActivity.FEATURE.PURCHASE_ETOPUP_PIN_BASE.getValue());
		intent.putExtra(WebViewPaymentActivity.KEY_SALE_ID, "0");
		intent.putExtra(WebViewPaymentActivity.KEY_DEEPLINK_OBJ, deepLink);
		startActivityForResult(intent, REQUEST_PAYMENT);
	}

	/**
	 * Opens the e-payment web view with the booking token, the confirm response and the chosen
	 * method; the result comes back through onActivityResult with REQUEST_EPAYMENT.
	 */
	void openEPayment(EPayment ePayment, ResponseEPayment.ResultEpayment resultEpayment, String purchase_token) {
		Intent intent = new Intent(getContext(), WebViewEPaymentActivity.class);
		intent.putExtra(WebViewPaymentActivity.KEY_PURCHASE_TOKEN, purchase_token);
		intent.putExtra("KEY_EPAYMENT_RESULT", resultEpayment);
		intent.putExtra("ARG_RESULT_PAYMENT", ePayment);
		intent.putExtra("KEY_FEATURE", WebViewPaymentActivity.FEATURE.PURCHASE_ETOPUP_PIN_BASE.getValue());
		intent.putExtra("KEY_SALE_ID", "0");
		startActivityForResult(intent, REQUEST_EPAYMENT);
	}


	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Two request codes are handled. For REQUEST_EPAYMENT with RESULT_OK, the KEY_IS_SUCCESS
		// flag chooses between storing and showing the success message and cancelling the booking.
		// Request code 200 carries a chosen EPayment: RESULT_OK confirms with it, and
		// RESULT_CANCELED cancels the booking.
		if(resultCode== Activity.RESULT_OK){
			if(requestCode==REQUEST_EPAYMENT){
				boolean isSuccess = data.getExtras().getBoolean(WebViewPaymentActivity.KEY_IS_SUCCESS);
				if(isSuccess){
					mActivity.setMsg_success(data.getExtras().getString
							(WebViewPaymentActivity.KEY_MSG_SUCCESS));
					dialogPurchaseSuccess(getContext(), mActivity.getMsg_success());
				}else{
					getCancelBookingPurchasePinBased(getContext(), purchase_token);
				}
			}else if(requestCode==200){
				ePayment = (EPayment) data.getExtras()
						.getSerializable("ARG_RESULT_PAYMENT");
				if (ePayment != null) {
					DebugUtil.logInfo(new Exception(), "test onActivityResult payment="+gson.toJson(ePayment));
					getConfirmPurchasePinBasedV2(getContext(),
							purchase_token,
							ePayment.getDisplay_name(),
							ePayment.getAlias_name());
				}
			}
		}else if(resultCode== Activity.RESULT_CANCELED){
			if(requestCode==200){
				getCancelBookingPurchasePinBased(getContext(), purchase_token);
			}
		}
	}

	/**
	 * Posts the access token and the chosen method's alias name against the booking token. Code
	 * 200 closes any open dialog and opens the e-payment web view with the response; other codes
	 * and parse failures show an error dialog.
	 */
	private void getConfirmPurchasePinBasedV2(final Context context,
											  String token, final String displayName, final String aliasName) {
		try {
			MProgressDialog.createProgressDialog(context);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN,
					SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
			jsonObject.put(APIConstants.KEY_PAYMENT_METHOD, aliasName);
			NewRecordAPI mRequest = new NewRecordAPI(context, 0);

			mRequest.requestJSONObjectConfirmPurchase(
					token,
					APIConstants.getAPI_ConfirmPurchaseEtopUpPinBase(context),
					jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							if (!isDestroyed) {
								try {
									DebugUtil.logInfo(new Exception(), "test onResponse response="+response.toString());
									MProgressDialog.dismissProgresDialog();
									ResponseEPayment result = gson.fromJson(
											response.toString(),
											ResponseEPayment.class);
									switch (result.getCode()) {
										case 200:
											if(dialogConfirmPurchase!=null) {
												dialogConfirmPurchase.dismiss();
											}
											// The web view receives the purchase token from this
											// response, not the purchase_token field.
											openEPayment(ePayment, result.getResult(), result.getResult().getPurchase_token());
											break;
										case 401:
											MainActivity
													.dialogErrorTokenExpire(
															EtopUpNewPurchasePINBase1Fragment.this
																	.getActivity(),
															result.getName());
											break;
										case 301:
											dialogOldVersion(
													EtopUpNewPurchasePINBase1Fragment.this
															.getActivity(),
													result.getName());
											break;

										case 410:
											dialogError(getContext(), null,
													result.getName(), false);
											break;

										default:
											dialogError(getContext(), null,
													result.getName(), false);
											break;
									}
								} catch (Exception e) {
									dialogError(
											getContext(),
											null,
											getString(R.string.something_went_wrong),
											false);
								}
							}
						}
					});
		} catch (JSONException e) {

		}
	}

	/**
	 * Cancel the booked purchase
     */
	private void getCancelBookingPurchasePinBased(final Context context,
			String token) {
		// Opens and shows a progress dialog, then posts the access token against the booking token
		// to the cancel endpoint. On 200 any open dialog closes and the screen returns to step
		// one; only visibility changes, so the quantity rows and their entries stay as they were.
		// 401 and 301 open their dialogs, and anything else opens an error dialog.
		try {
			MProgressDialog.createProgressDialog(context);
			MProgressDialog.showProgresDialog();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN,
					SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
			NewRecordAPI mRequest = new NewRecordAPI(context, 0);

			mRequest.requestJSONObjectConfirmPurchase(token,
					APIConstants.getAPI_CancelBookPurchase(context), jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							if (!isDestroyed) {
								try {
									MProgressDialog.dismissProgresDialog();
									ResponseEtopUpPurchase result = gson.fromJson(
											response.toString(),
											ResponseEtopUpPurchase.class);
									switch (result.getCode()) {
										case 200:
											if(dialogConfirmPurchase!=null) {
												dialogConfirmPurchase.dismiss();
											}
											where = WHERES.STEP1_CHOOSE_PIN;
											// setVisibleView alone is enough because the step-one
											// rows are only hidden, never removed, while step two
											// is shown.
											setVisibleView(where, scratchCards);
											break;
										case 401:
											MainActivity
													.dialogErrorTokenExpire(
															EtopUpNewPurchasePINBase1Fragment.this
																	.getActivity(),
															result.getName());
											break;
										case 301:
											dialogOldVersion(
													EtopUpNewPurchasePINBase1Fragment.this
															.getActivity(),
													result.getName());
											break;

										default:
											dialogError(getContext(), null,
													result.getName(), false);
											break;
									}
								} catch (Exception e) {
									dialogError(
											getContext(),
											null,
											getString(R.string.nextwork_error),
											false);
								}
							}
						}
					});
		} catch (JSONException e) {

		}
	}

	/**
	 * Dialog Purchase success - PIN-Based COMPLETED
     */
	private void dialogPurchaseSuccess(final Context context,
									   String message) {
		// Shows a non-cancelable result dialog with the server message; Done finishes the whole
		// activity, ending the flow.
		final Dialog dialogPurchaseSuccess = new Dialog(context,
				R.style.Theme_Dialog_full_50);
		dialogPurchaseSuccess.getWindow().setBackgroundDrawableResource(
				R.color.gray_tran80);
		dialogPurchaseSuccess.setCanceledOnTouchOutside(false);
		dialogPurchaseSuccess.setCancelable(false);
		dialogPurchaseSuccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogPurchaseSuccess
				.setContentView(R.layout.layout_dialog_invoice_payment_success);

		TextView tvMsg = (TextView) dialogPurchaseSuccess
				.findViewById(R.id.tvMsg);
		tvMsg.setText(message);

		Button button = (Button) dialogPurchaseSuccess.findViewById(R.id.btnDone);
		button.setAllCaps(true);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
				dialogPurchaseSuccess.dismiss();
			}
		});

		dialogPurchaseSuccess.show();
	}

	/**
	 * Builds a local confirmation dialog listing the entered quantities. OK hands over to the
	 * activity's PIN-verify screen, and Cancel only dismisses.
	 */
	private void dialogConfirmPurchase(Context context,
									   ArrayList<ScratchCard> scratchCards) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_dialog_confirm_etop_purchase);
		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout);
		TextView tvSubTotal = (TextView) dialog.findViewById(R.id.tvSubTotal);
		TextView tvDiscount = (TextView) dialog.findViewById(R.id.tvDiscount);
		TextView tvTotalPaid = (TextView) dialog
				.findViewById(R.id.tvTotalPaid);
		setViewSummaryPurchase(scratchCards, layout, tvSubTotal, tvDiscount,
				tvTotalPaid);

		Button button = (Button) dialog.findViewById(R.id.btnOK);
		button.setTransformationMethod(null);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mActivity.openEtopUpVerifyPin(true);
			}
		});

		Button button1 = (Button) dialog.findViewById(R.id.btnCancel);
		button1.setTransformationMethod(null);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Resets the activity's scratch-card list and re-adds every card, drawing a row for each
	 * non-empty quantity entry. The three totals are written as 0.00 with the dollar suffix.
	 */
	private void setViewSummaryPurchase(ArrayList<ScratchCard> scratchCards,
			LinearLayout layout, TextView tvSubTotal, TextView tvDiscount,
			TextView tvTotalPaid) {
		if (scratchCards != null) {
			mActivity.scratchCards = new ArrayList<>();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			for (ScratchCard scratchCard : scratchCards) {
				String quantity = scratchCard.getEditText().getText().toString();
				if (!StringUtils.isEmpty(quantity)) {
					Integer.parseInt(quantity);
					double subTotal = 0;
					quantity = scratchCard.getDenomination().getName()
							+ "  x  " + quantity;
					View view = inflater
							.inflate(
									R.layout.layout_etop_purchase_pinbase_summary,
									null, false);
					TextView tvQty = (TextView) view.findViewById(R.id.textView);
					tvQty.setText(quantity);
					tvQty = (TextView) view.findViewById(R.id.tvAmount);
					tvQty.setText(String.format("%.2f", subTotal)
							+ getString(R.string.etop_up_statement_dollar));
					layout.addView(view);
				}

				if (!StringUtils.isEmpty(quantity)) {
					scratchCard.setQuantity(Integer.parseInt(quantity));
				}
				mActivity.scratchCards.add(scratchCard);
			}

			tvSubTotal.setText(String.format("%.2f", 0.0)
					+ getString(R.string.etop_up_statement_dollar));
			tvDiscount.setText(String.format("%.2f", 0.0)
					+ getString(R.string.etop_up_statement_dollar));
			tvTotalPaid.setText(String.format("%.2f", 0.0)
					+ getString(R.string.etop_up_statement_dollar));
		}
	}

	/**
	 * Validator purchase
	 */
	private boolean purchaseValidator(ArrayList<ScratchCard> scratchCards) {
		// Sums quantity times amount into totalPurchase and returns true when at least one entry
		// is positive. Empty entries are skipped, but an entry of 0 or less stops at once with the
		// zero-quantity message. Example: "2" on a 1.00 card and "" on a 5.00 card give 2.0 and
		// true. A non-numeric quantity makes Integer.parseInt throw out of this method.
		boolean isValid = false;
		totalPurchase = 0.0;
		if (scratchCards != null) {
			for (ScratchCard scratchCard : scratchCards) {
				String quantity = scratchCard.getEditText().getText().toString();
				if (!StringUtils.isEmpty(quantity)) {
					int qty = Integer.parseInt(quantity);
					if (qty > 0) {
						isValid = true;
						double amount = Double.parseDouble(scratchCard.getDenomination()
								.getAmount());
						totalPurchase += qty * amount
								;
					}else{
						msg_invalid_scracth_card = getString(R.string.etop_up_purchase_empty_msg_0);
						return false;
					}
				}
			}
		}
		// Set even on success, where onClickNext ignores it. It is shown only when isValid stays
		// false, meaning no non-empty entry was found.
		msg_invalid_scracth_card = getString(R.string.etop_up_purchase_empty_msg);

		return isValid;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConnectionSuspended(int i) {
		// Reconnects right away after a suspension.
		mGoogleApiClient.connect();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Set right after super so any later network or delayed callback sees the fragment as
		// gone.
		isDestroyed = true;
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Connects on each start; onDestroy disconnects a connected client when the fragment is
		// destroyed.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {

	}

	@Override
	public void onLocationChanged(Location location) {
		// Updates are removed on the first callback, so only one fix is used per request. A null
		// fix is ignored, and no summary is requested for it.
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
		if (location == null) {
			return;
		}
		lastLocation = location;
		checkSummaryPurchase(getContext());
	}

	/**
	 * Writes each card's quantity from its EditText, with an empty entry becoming 0, and returns a
	 * new list holding the same card objects. Example: entries "3", "" and "1" set quantities 3, 0
	 * and 1.
	 */
	private ArrayList<ScratchCard> getScratchCards(ArrayList<ScratchCard> scratchCards) {
		ArrayList<ScratchCard> scs = new ArrayList<>();
		for (ScratchCard scratchCard : scratchCards) {
			scs.add(scratchCard);
			String quantity = scratchCard.getEditText().getText().toString();
			int qty = 0;
			if (!StringUtils.isEmpty(quantity)) {
				qty = Integer.parseInt(quantity);
			}
			scratchCard.setQuantity(qty);
		}

		return scs;
	}

	/**
	 * The two screen steps that the where field switches between.
	 */
	private enum WHERES {
		STEP1_CHOOSE_PIN, STEP2_SUMMARY
	}

	/**
	 * Fused-location client, built in initialLocationRequest and connected in onStart.
	 */
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Request parameters used both for the settings check and for live updates.
	 */
	private LocationRequest mLocationRequest;
	/**
	 * Position sent by checkSummaryPurchase; it must be non-null before that method runs.
	 */
	private Location lastLocation;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// shouldShowRequestPermissionRationale returns false both after a grant and after a denial
		// marked "don't ask again". The self-check below tells the two apart: on a grant for this
		// request code the GPS flow reruns, and otherwise the app-settings dialog is offered.
		for (String permission : permissions) {
			if (!shouldShowRequestPermissionRationale(permission)) {
				if (ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
					if(requestCode == REQUEST_CHECK_SETTINGS_GPS){
						checkUserPermissionGPS();
					}
				} else {
					String msg = getString(R.string.location_permission);
					((ETopUpNewPurchaseActivity) getActivity()).dialogSettingApp(getContext(), msg);
				}
			}
		}
	}

	public void checkUserPermissionGPS() {
		// Without fine-location permission it asks for it with REQUEST_CHECK_SETTINGS_GPS, and the
		// permission callback reruns this method after a grant.
		if (ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			lastLocation = LocationServices.FusedLocationApi
					.getLastLocation(mGoogleApiClient);
			// A summary is requested at once when a last known location exists; without one, the
			// first fix received requests it. checkSummaryPurchase reads lastLocation directly, so
			// this check must stay in front of it.
			if (lastLocation != null) {
				checkSummaryPurchase(getContext());
			} else {
				LocationServices.FusedLocationApi.requestLocationUpdates(
						mGoogleApiClient, mLocationRequest, this);
			}
		} else {
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CHECK_SETTINGS_GPS);
		}
	}

	private void initialLocationRequest(){
		// Builds the client for the location API with this fragment as both callback listeners.
		// Then it sets up a high-accuracy request every 10 s, at most every 5 s, and only after 10
		// m of movement.
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
		mLocationRequest = LocationRequest.create();
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setInterval(10 * 1000);
		mLocationRequest.setFastestInterval(5 * 1000);
		mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACE_METTER);
	}

	private void checkSettingGPSEnable(){
		// Asks Play services whether the device settings satisfy mLocationRequest. SUCCESS goes on
		// to the permission check, RESOLUTION_REQUIRED opens the system dialog through the
		// activity with REQUEST_CHECK_SETTINGS_GPS, and any other status does nothing.
		LocationSettingsRequest.Builder
				builder = new LocationSettingsRequest.Builder()
				.addLocationRequest(mLocationRequest);
		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
				.checkLocationSettings(mGoogleApiClient, builder.build());
		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(@NonNull LocationSettingsResult result) {
				final Status status = result.getStatus();
				switch (status.getStatusCode()) {
					case LocationSettingsStatusCodes.SUCCESS:
						checkUserPermissionGPS();
						break;
					case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
						try {
							status.startResolutionForResult(getActivity(),
									REQUEST_CHECK_SETTINGS_GPS);
						} catch (IntentSender.SendIntentException e) {
						}
						break;
				}
			}
		});
	}
	/**
	 * Get summary of purchase
	 * @param context : Context
     */
	private void checkSummaryPurchase(final Context context) {
		// Requires a non-null lastLocation. Posts the token, SmartLuy number, latitude, longitude,
		// and accuracy in meters as a string, or "0" when the fix has no accuracy. On 200 the
		// result is stored on the activity, three HTML messages are formatted from its purchase
		// detail, and dialogConfirm shows them. 401 opens the session dialog; other codes and
		// parse errors show an error dialog.
		try {
			MProgressDialog.createProgressDialog(context);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN,
					SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
			jsonObject.put(APIConstants.KEY_SMARTLUY_NUMBER, smartLuy_num);
			jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE,
					lastLocation.getLatitude());
			jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE,
					lastLocation.getLongitude());
			String distance = "0";
			if (lastLocation.hasAccuracy()) {
				distance = lastLocation.getAccuracy() + "";
			}
			jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, distance);
			NewRecordAPI mRequest = new NewRecordAPI(context, 0);

			mRequest.mRrequestJSONObjectHeader(APIConstants.getAPI_getSummaryFromEvPurchase(context),
					jsonObject, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject s) {
							if (!isDestroyed) {
								MProgressDialog.dismissProgresDialog();
								try {
									ResponseEtopUpPurchase result = gson
											.fromJson(s.toString(), ResponseEtopUpPurchase.class);
									switch (result.getCode()) {
										case 200:
											mActivity.setResult(result.getResult());
											// The detail is read back from the activity right
											// after storing it, so the dialog and later screens
											// use the same object.
											ResponseEtopUpPurchase.Purchase purchase = mActivity.getResult().getPurchase_detail();
											// The amount and converted EV number go in the first
											// line, the discount in the second, and the total and
											// sl_number in the third.
											String message = String
													.format(getString(R.string.etop_up_new_purchase_dialog_msg_amount),
															(purchase.getPurchase_amount())+getString(R.string.etop_up_usd),
															EtopUpPerformPINLessFragment.convertEVNumber(purchase.getEv_number()));
											String discount = String
													.format(getString(R.string.etop_up_new_purchase_dialog_msg_discount),
															(purchase.getDiscount_amount())+getString(R.string.etop_up_usd));
											String total_payment = String
													.format(getString(R.string.etop_up_new_purchase_dialog_msg_total_payment),
															(purchase.getTotal_amount())+getString(R.string.etop_up_usd),
															(purchase.getSl_number()));
											dialogConfirm(getContext(),
													getString(R.string.etop_up_new_purchase_dialog_title),
													message, discount,
													total_payment);
											break;
										case 401:
											MainActivity.dialogErrorTokenExpire(
													EtopUpNewPurchasePINBase1Fragment.this.getActivity(),
													result.getName());
											break;

										default:
											dialogError(getActivity(), null, result.getName(), false);
											break;
									}
								} catch (Exception e) {
									dialogError(
											getActivity(), null,
											getString(R.string.nextwork_error),
											false);
								}

							}
						}
					});
		} catch (JSONException e) {

		}
	}

	/**
	 * Shows the three messages as HTML. OK closes the dialog and opens the activity's PIN-verify
	 * step; Cancel only closes it.
	 */
	private void dialogConfirm(Context context, String title, String amount, String discount, String total) {
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_dialog_confirm_top_up);
		TextView tvConfirmTitle = (TextView) dialog.findViewById(R.id.tvAmount);
		tvConfirmTitle.setText(fromHtml(amount));
		tvConfirmTitle = (TextView) dialog.findViewById(R.id.tvDiscount);
		tvConfirmTitle.setText(fromHtml(discount));
		tvConfirmTitle = (TextView) dialog.findViewById(R.id.tvTotalPayment);
		tvConfirmTitle.setText(fromHtml(total));

		Button button = (Button) dialog.findViewById(R.id.btnOK);
		button.setTransformationMethod(null);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mActivity.openEtopUpVerifyPin(true);
			}
		});

		Button button1 = (Button) dialog.findViewById(R.id.btnCancel);
		button1.setTransformationMethod(null);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
}
