/*
 * Collects a phone number, an amount and a PIN, and tops the number up from one of up to two EV
 * accounts after validation, a confirmation dialog and a device location fix. The submit button
 * runs clickPerformSellETopUp. If all checks pass, dialogConfirmPerform's Yes starts
 * checkSettingGPSEnable, then checkUserPermissionGPS (possibly after a settings dialog or a
 * permission request), then performPinLessSubmit, using either the cached location or the first
 * update. A server code of 200 leads to checkSimIs4G, which replaces this fragment with one of two
 * success screens depending on the answer. ev_num_1, ev_num_2 and phone0 come from setParam or
 * from saved state, ev_num_selected comes from the radio group or is preselected, and lastLocation
 * is filled just before each submit. The Google API client is built in onActivityCreated,
 * connected in onStart and disconnected in onDestroy.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseSIM4G;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.QRScannerETopUpActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.QRScannerETopUpFragment;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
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
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.throrinstudio.android.common.libs.validator.validator.Validator6PINCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own GoogleApiClient callback and location listener, so onLocationChanged can resume
 * a submit that was waiting for a location fix.
 */
public class EtopUpPerformPINLessFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
	/**
	 * Cast in onActivityCreated, so the host must be an ETopUpPerformActivity; validateForm reads
	 * its prefix.
	 */
	private ETopUpPerformActivity mActivity;

	/**
	 * The two account numbers; an empty one hides its radio button, and both are passed on to the
	 * standard success screen.
	 */
	private String ev_num_1;
	private String ev_num_2;
	private String pin_code;
	private String phone;
	private String phone_confirm;
	/**
	 * Number used to prefill the phone field, from setParam, saved state or a QR scan; a blank
	 * value leaves the field untouched.
	 */
	private String phone0;
	/**
	 * Stays null while two accounts exist and neither is picked, which makes
	 * clickPerformSellETopUp stop; it is sent as the EV number and shown in the confirmation text.
	 */
	private String ev_num_selected;
	/**
	 * Set in onDestroy and checked by submit and by the 4G callback, so a late network reply does
	 * not touch a fragment that is gone.
	 */
	private boolean isDestroyed = false;
	@BindView(R.id.editPhoneNumber)
	EditText editPhoneNumber;
	@BindView(R.id.editAmount)
	EditText editAmount;
	@BindView(R.id.editPinCode)
	EditText editPinCode;
	@BindView(R.id.btnPerformSubmit)
	Button btnPerformSubmit;
	@BindView(R.id.layout_select_account)
	LinearLayout layout_select_account;
	@BindView(R.id.rbAcount1)
	RadioButton rbAcount1;
	@BindView(R.id.rbAcount2)
	RadioButton rbAcount2;
	@BindView(R.id.tv_select_account)
	TextView tv_select_account;
	@BindView(R.id.tvEnterPinCode)
	TextView tvEnterPinCode;
	@BindView(R.id.rg_etop_account)
	RadioGroup rg_etop_account;
	@BindView(R.id.imgQRcode)
	ImageView imgQRcode;
	/**
	 * Request code for the QR scanner, matched in onActivityResult.
	 */
	private final int REQUEST_QRCODE_SCANNER = 100;
	private Toast toast;
	/**
	 * Inclusive amount bounds used by every amount check: 1 and 100 pass, 0.99 and 100.01 fail.
	 */
	private final float min_amount = 1f;
	private final float max_amount = 100f;
	private float amount;
	private float amount_confirm;
	/**
	 * Holds the amount and PIN validators added by initialValidator; the phone number is checked
	 * separately in validateForm.
	 */
	private Form form = new Form();
	private GoogleApiClient mGoogleApiClient;
	private LocationRequest mLocationRequest;
	private Location lastLocation;
	/**
	 * Serves as the request code for both the location settings resolution and the permission
	 * request, and both results lead back to checkUserPermissionGPS.
	 */
	public static final int REQUEST_CHECK_SETTINGS_GPS = 12;
	/**
	 * Minimum movement, in meters, before the location request delivers another update.
	 */
	private final int SMALLEST_DISPLACE_METTER = 10;
	/**
	 * Switching accounts clears the PIN, so the PIN has to be entered again for the newly chosen
	 * account.
	 */
	RadioGroup.OnCheckedChangeListener oncheckEV = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (group.getId() == R.id.rg_etop_account) {
				editPinCode.setText("");
				if (rbAcount1.isChecked()) {
					ev_num_selected = ev_num_1;

				} else if (rbAcount2.isChecked()) {
					ev_num_selected = ev_num_2;
				}
			}
		}
	};

	public EtopUpPerformPINLessFragment() {

	}

	public static EtopUpPerformPINLessFragment newInstance() {
		EtopUpPerformPINLessFragment fragment = new EtopUpPerformPINLessFragment();
		return fragment;
	}

	/**
	 * Must be called before onActivityCreated reads these values; onSaveInstanceState keeps them
	 * across recreation.
	 */
	public void setParam(String evNum1, String evNum2, String phonePre) {
		ev_num_1 = evNum1;
		ev_num_2 = evNum2;
		phone0 = phonePre;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_etop_up_sell_pin_less, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Builds the client here because onStart, which connects it, runs after onActivityCreated.
		initialLocationRequest();
		// A fragment the system recreates gets no setParam call, so the saved values replace the
		// empty fields.
		if (savedInstanceState != null) {
			ev_num_1 = savedInstanceState.getString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1);
			ev_num_2 = savedInstanceState.getString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2);
			phone0 = savedInstanceState.getString(SubscriberUpdateProfileFragment.KEY_PHONE);
		}
		// Assigned before initialView and any validation, since validateForm needs the activity
		// prefix.
		mActivity = (ETopUpPerformActivity) getActivity();
		initialView();
		// Runs after initialView has attached the radio listener, so preselecting a single account
		// also goes through oncheckEV.
		setTvEtopUpAccountView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_num_1);
		outState.putString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_num_2);
		outState.putString(SubscriberUpdateProfileFragment.KEY_PHONE, phone0);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {
		// Reconnects the same client after a suspension so that later location calls still have a
		// connection.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		// Disconnects only a connected client; onStart reconnects it if the fragment starts again.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@OnClick(R.id.btnPerformSubmit)
	public void onClickPerformSubmit() {
		clickPerformSellETopUp();

	}

	/**
	 * Checks run in a fixed order: destroyed state, form validators and phone, amount range,
	 * account choice and connectivity. The confirmation dialog appears only after all of them
	 * pass.
	 */
	public void clickPerformSellETopUp() {
		UIUtils.dismissKeyboard(editAmount);
		if (isDestroyed) {
			return;
		}
		if(validateForm() != true){
			return;
		}
		if (!validateFormAndMatchField()) {
			return;
		}
		// With two accounts nothing is preselected, so the dealer must pick the one to top up from.
		if (ev_num_selected == null) {
			showToast(getString(R.string.incentive_select_etop_up_account));
			return;
		}
		if (!UIUtils.isOnline(getContext())) {
			KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
			return;
		}
		dialogConfirmPerform(getActivity(), getString(R.string.etop_up_confirm_title), getMessageConfirm());

	}


	private boolean validateForm() {
		// Short-circuits, so the phone number check against the activity prefix runs only when the
		// amount and PIN validators pass.
		return form.validate() && (QRScannerETopUpFragment.isSmartNumber(getContext(), editPhoneNumber, mActivity.getPrefix()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so a cancelled scan or a declined settings
		// change ends the flow with no message.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CHECK_SETTINGS_GPS:
					// Location was just switched on through the resolution dialog, so the flow
					// continues to the permission and location step.
					checkUserPermissionGPS();
					break;
				case REQUEST_QRCODE_SCANNER:
					// The scanned value replaces phone0, so it also survives recreation through
					// onSaveInstanceState.
					phone0 = data.getExtras().getString("KEY_RESULT");
					setPhoneView();
					break;
			}
		}
	}

	// Masks the EV number, keeping only its last three characters
	public static String convertEVNumber(String evNumber) {
		String output = evNumber;
		if (evNumber != null) {
			// Example: "98765432" becomes "xxxxxx432". A value of three or fewer characters, such
			// as "123", is returned unchanged, and so is null.
			if (evNumber.length() > 3) {
				output = "xxxxxx" + evNumber.substring(evNumber.length() - 3, evNumber.length());
			}
		}
		return output;
	}

	/**
	 * Picks one of three layouts from which account numbers are empty: two accounts let the user
	 * choose, none shows an error dialog, and one is preselected.
	 */
	private void setTvEtopUpAccountView() {
		if (!StringUtils.isEmpty(ev_num_1) && !StringUtils.isEmpty(ev_num_2)) {
			tv_select_account.setText(getString(R.string.incentive_select_etop_up_account));
			tvEnterPinCode.setText(getString(R.string.incentive_etop_up_pin_code));
			layout_select_account.setVisibility(View.VISIBLE);
			rbAcount1.setText(ev_num_1);
			rbAcount2.setText(ev_num_2);

		} else if (StringUtils.isEmpty(ev_num_1) && StringUtils.isEmpty(ev_num_2)) {
			// With no account, ev_num_selected stays null, so any later submit stops at the
			// account check.
			dialogError(getContext(), null, getString(R.string.incentive_no_etop_up_account), true);
		} else {
			tv_select_account.setText(getString(R.string.incentive_select_etop_up_account1));
			tvEnterPinCode.setText(getString(R.string.incentive_etop_up_pin_code1));
			layout_select_account.setVisibility(View.VISIBLE);
			// The only account is preselected and the other button hidden, so the null check in
			// clickPerformSellETopUp passes without user action.
			if (!StringUtils.isEmpty(ev_num_1)) {
				ev_num_selected = ev_num_1;
				rbAcount1.setChecked(true);
				rbAcount1.setText(ev_num_1);
				rbAcount2.setVisibility(View.GONE);
			} else {
				ev_num_selected = ev_num_2;
				rbAcount2.setChecked(true);
				rbAcount2.setText(ev_num_2);
				rbAcount1.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Called only after lastLocation has been set to a non-null fix. The request carries the
	 * token, the trimmed phone and amount, the selected account, the PIN as typed, and the
	 * coordinates.
	 */
	private void performPinLessSubmit(final Context context) {
		try {
			MProgressDialog.createProgressDialog(context);
			JSONObject dataSend = new JSONObject();
			dataSend.put(APIConstants.API_KEY_ACCESS_TOKEN, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
			dataSend.put("phone_number", editPhoneNumber.getText().toString().trim());
			dataSend.put("amount", editAmount.getText().toString().trim());
			dataSend.put(APIConstants.API_KEY_INCENTIVE_EV_NUMBER, ev_num_selected);
			dataSend.put(APIConstants.API_KEY_INCENTIVE_PIN, editPinCode.getText().toString());
			dataSend.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
			dataSend.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
			// Accuracy is sent as a string: a fix with accuracy 12.5 sends "12.5", and one without
			// accuracy sends "0".
			dataSend.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, (lastLocation.hasAccuracy()) ? lastLocation.getAccuracy() + "" : "0");
			NewRecordAPI objectAppRequestAPI = new NewRecordAPI(context, 0);
			objectAppRequestAPI.mRrequestJSONObjectHeader(APIConstants.getApiEtopUpTopUp(context), dataSend, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject object) {
					MProgressDialog.dismissProgresDialog();
					try {
						MResponse mResponse = new Gson().fromJson(object.toString(), MResponse.class);
						// The PIN is cleared on every parsed reply, whether it reports success or
						// failure.
						editPinCode.setText("");
						if (mResponse.getCode() == 200) {
							// The top-up has succeeded, and the following 4G check only decides
							// which success screen to show.
							checkSimIs4G(getActivity(), editPhoneNumber.getText().toString().trim());
						} else if (mResponse.getCode() == 401) {
							MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
						} else {
							// The dialog renders HTML through fromHtml, so "<br>" separates the
							// confirmation text from the server's reason.
							dialogPerformFaild(getActivity(), getString(R.string.etop_up_failed_title), getMessageConfirm() + "<br>" + String.format(getString(R.string.etop_up_failed_reason), mResponse.getName()));
						}

					} catch (Exception e) {
						// A reply that cannot be read as MResponse gets the generic network error
						// dialog.
						dialogError(getActivity(), null, getString(R.string.nextwork_error), false);
					}
				}
			});
		} catch (JSONException e) {

		}

	}

	/**
	 * Sends a GET request whose URL takes the encoded token, a timestamp, that timestamp
	 * encrypted, the phone number and the pin-less key, in that order.
	 */
	private void checkSimIs4G(final Context context, final String phone) {
		MProgressDialog.startProgresDialog(context, "", false);
		MProgressDialog.setMessage(getString(R.string.swap_sim_4g_checking));
		MProgressDialog.showProgresDialog();
		String token = SharedPrefUtils.getString(context, User.KEY_TOKEN);
		// One timestamp string is passed to all three URL arguments that take it, so they agree.
		String timeStamp = System.currentTimeMillis() + "";
		// Spaces are replaced with %20 because raw spaces are not allowed in a URL.
		String urlLoad = String.format(APIConstants.getApiSwapSim4gCheckSim4g(context),
				CheckLogText.encodeText(token, timeStamp),
				timeStamp,
				Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD),
				phone,
				APIConstants.API_KEY_CHECK_SIM_4G_PIN_LESS).replace(" ", "%20");

		GetUpdateAPI objectAppRequestAPI = new GetUpdateAPI(context, 35000);
		objectAppRequestAPI.mRequestGetUpdateGzip(urlLoad,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String object) {
						if (isDestroyed || getActivity() == null) {
							return;
						}
						MProgressDialog.dismissProgresDialog();
						try {
							ResponseSIM4G mResponse = new Gson().fromJson(object, ResponseSIM4G.class);
							// Every path opens a success screen. Only code 200 with
							// is_four_generation false shows the 3G screen with the dealer
							// incentive, and any other code or a parse error falls back to the
							// standard screen.
							if (mResponse.getCode() == 200) {
								if (mResponse.getResult().isIs_four_generation() == true) {
									//is 4G
									openPageSuccessPINLess(ev_num_1, ev_num_2);
								} else {
									// is 3G
									openPageSuccessSIM3GPINLess(phone, editAmount.getText().toString(), mResponse.getResult().getDealer_incentive());
								}
							} else {
								openPageSuccessPINLess(ev_num_1, ev_num_2);
							}
						} catch (Exception e) {
							openPageSuccessPINLess(ev_num_1, ev_num_2);
						}
					}
				});
	}

	/**
	 * Shows the 3G success screen in place of this fragment, passing the number, the amount text
	 * and the incentive value.
	 */
	private void openPageSuccessSIM3GPINLess(String msisdn, String amount, String get_incentive) {
		FragmentManager fragmentmanager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
		fragmenttransaction.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
		EtopUpPerformSuccessSIM3GFragment simSuccess1Fragment = EtopUpPerformSuccessSIM3GFragment.newInstance();
		simSuccess1Fragment.setParam(msisdn, amount, get_incentive);
		// commitAllowingStateLoss lets this network callback commit even after the activity has
		// saved its state, where commit would throw.
		fragmenttransaction.replace(R.id.container, simSuccess1Fragment).commitAllowingStateLoss();
	}

	/**
	 * Passes the current phone and amount text along with both account numbers, not only the
	 * selected one.
	 */
	private void openPageSuccessPINLess(String evNumber1, String evNumber2) {
		FragmentManager fragmentmanager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
		fragmenttransaction.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
		fragmenttransaction.replace(R.id.container, EtopUpPerformSuccessFragment.newInstance(editPhoneNumber.getText().toString(), editAmount.getText().toString(), evNumber1, evNumber2)).commitAllowingStateLoss();
	}

	private String getMessageConfirm() {
		// Example: phone "012345678", amount "5" and account "A1" give three lines, one per format
		// string, joined by "\n".
		String message = String.format(getString(R.string.etop_up_confirm_phone), editPhoneNumber.getText().toString()) + "\n";
		message += String.format(getString(R.string.etop_up_confirm_amount), editAmount.getText().toString());
		message += "\n" + String.format(getString(R.string.etop_up_confirm_account), ev_num_selected);
		return message;
	}

	/**
	 * Clears the field and then appends, so the field ends up holding exactly phone0.
	 */
	private void setPhoneView() {
		if (phone0 != null && phone0.trim().length() > 0) {
			editPhoneNumber.setText("");
			editPhoneNumber.append(phone0);
		}
	}

	/**
	 * Started from the fragment, so the scanner result returns to this fragment's onActivityResult
	 * under REQUEST_QRCODE_SCANNER.
	 */
	private void openQRcodeScannerETopUp(Activity context) {
		Intent intent = new Intent(context, QRScannerETopUpActivity.class);
		startActivityForResult(intent, REQUEST_QRCODE_SCANNER);
	}

	private void initialView() {

		imgQRcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openQRcodeScannerETopUp(getActivity());
			}
		});
		// Prefills before the watchers are attached, so the prefill triggers none of them.
		setPhoneView();
		editPhoneNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Editing removes any error shown on the field; it is checked again on the next
				// submit.
				editPhoneNumber.setError(null);
			}
		});
		editAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				editAmount.setError(null);
			}
		});
		rg_etop_account.setOnCheckedChangeListener(oncheckEV);
		initialValidator();
	}


	/**
	 * Compares the two texts ignoring case, so "abc" matches "ABC". Nothing is done while either
	 * field has focus; an empty first text or a mismatch puts the message on both fields.
	 */
	private void checkMatch(EditText ed1, EditText ed2, String message) {
		if (ed1 == null || ed2 == null) {
			return;
		}
		String str1 = ed1.getText().toString();
		String str2 = ed2.getText().toString();
		if (ed1.isFocused() || ed2.isFocused()) {
			return;
		}
		if (str1 != null && str1.trim().length() > 0 && str1.equalsIgnoreCase(str2)) {
			ed1.setError(null);
			ed2.setError(null);
		} else {
			ed1.setError(message);
			ed2.setError(message);
		}
	}

	/**
	 * Marks both fields with the range errors, or the message on mismatch. Example: "5" and "5.0"
	 * parse equal and clear both errors, while "0.5" and "5" get the too-small error.
	 */
	private void checkMatchAmount(EditText ed1, EditText ed2, String message) {
		if (ed1 == null || ed2 == null) {
			return;
		}
		String str1 = ed1.getText().toString();
		String str2 = ed2.getText().toString();
		// Range-checks the first field before the focus test, so that field is updated even while
		// the second one has focus.
		validateAmount(ed1);
		if (ed1.isFocused() || ed2.isFocused()) {
			return;
		}

		// The message is set here only as a placeholder; the checks below replace it, or clear it
		// when the amounts are equal.
		if (str1 != null && str1.trim().length() > 0) {
			ed1.setError(message);
		} else {
			ed1.setError(getString(R.string.etop_up_amount_smaller_1dollar));
			return;
		}

		if (str2 != null && str2.trim().length() > 0) {
			ed2.setError(message);
		} else {
			ed2.setError(getString(R.string.etop_up_amount_smaller_1dollar));
			return;
		}

		float amount1 = Float.parseFloat(str1);
		float amount2 = Float.parseFloat(str2);

		if (!(amount1 >= min_amount && amount2 >= min_amount)) {
			ed1.setError(getString(R.string.etop_up_amount_smaller_1dollar));
			ed2.setError(getString(R.string.etop_up_amount_smaller_1dollar));
		} else if (amount1 > max_amount || amount2 > max_amount) {
			ed1.setError(getString(R.string.etop_up_amount_bigger_1000dollar));
			ed2.setError(getString(R.string.etop_up_amount_bigger_1000dollar));
		} else if (amount1 == amount2) {
			ed1.setError(null);
			ed2.setError(null);
		} else {
			ed1.setError(message);
			ed2.setError(message);
		}
	}

	/**
	 * Skips a focused field so the user is not interrupted while typing; an empty text gets the
	 * too-small error.
	 */
	private void validateAmount(EditText editAmount) {
		try {
			if (editAmount != null && !editAmount.isFocused()) {
				String textAmount = editAmount.getText().toString();
				if (textAmount.trim().length() > 0) {
					float amount = Float.parseFloat(textAmount);
					// Written as a negated comparison so that NaN, whose comparisons are all
					// false, also fails.
					if (!(amount >= min_amount)) {
						editAmount.setError(getString(R.string.etop_up_amount_smaller_1dollar));
					} else if (amount > max_amount) {
						editAmount.setError(getString(R.string.etop_up_amount_bigger_1000dollar));
					} else {
						editAmount.setError(null);
					}
				} else {
					editAmount.setError(getString(R.string.etop_up_amount_smaller_1dollar));
				}
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Non-numeric text becomes NaN, which fails the !(amount >= min_amount) test. So "abc" gets
	 * the too-small message and "150" gets the too-large one.
	 */
	private boolean validateFormAndMatchField() {
		phone = editPhoneNumber.getText().toString();
		try {
			amount = Float.parseFloat(editAmount.getText().toString());
		} catch (NumberFormatException e) {
			amount = Float.NaN;
		}
		if (!(amount >= min_amount)) {
			String message = getString(R.string.etop_up_amount_smaller_1dollar);
			showToast(message);
			editAmount.setError(message);
			return false;
		} else if (amount > max_amount) {
			String message = getString(R.string.etop_up_amount_bigger_1000dollar);
			showToast(message);
			editAmount.setError(message);
			return false;
		}
		return true;
	}

	/**
	 * Each call adds another pair of validators to form; initialView calls it once per created
	 * view.
	 */
	public void initialValidator() {
		Validate validate = new Validate(editAmount);
		validate.addValidator(new NotEmptyValidator(getContext(), R.string.validator_error_empty));
		form.addValidates(validate);

		Validate validate3 = new Validate(editPinCode);
		validate3.addValidator(new Validator6PINCode(getContext(), R.string.incentive_error_pin_code));
		form.addValidates(validate3);
	}


	/**
	 * The dialog cannot be dismissed by touching outside it. No only closes it, and Yes closes it
	 * and starts the location settings check that leads to the submit.
	 */
	private void dialogConfirmPerform(final Activity activity, String title, String message) {
		final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(title);
		dialog.setContentView(R.layout.layout_dialog_confirm_submit);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
		tvMsg.setText(fromHtml(message));
		Button btn = (Button) dialog.findViewById(R.id.btnCancel);
		// Clearing the transformation method shows the button text as written instead of
		// transformed, such as all caps.
		btn.setTransformationMethod(null);
		btn.setText(getString(R.string.no));
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn = (Button) dialog.findViewById(R.id.btnOK);
		btn.setTransformationMethod(null);
		btn.setText(getString(R.string.yes));
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				checkSettingGPSEnable();
			}
		});
		dialog.show();
	}

	/**
	 * Shows the failure message as HTML with a single OK button that only closes the dialog.
	 */
	private void dialogPerformFaild(final Activity activity, String title, String message) {
		final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(title);
		dialog.setContentView(R.layout.layout_dialog_error);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
		tvMsg.setText(fromHtml(message));
		Button btn = (Button) dialog.findViewById(R.id.btnOk);
		btn.setTransformationMethod(null);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty permissions array means the request was interrupted, so nothing continues.
		if (permissions == null || permissions.length == 0) {
			return;
		}
		if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
			// Only acts when no rationale is due: a granted permission continues the flow, and a
			// refusal with no further prompting leads to the app settings dialog. When a rationale
			// is due, the flow stops.
			if (!shouldShowRequestPermissionRationale(permissions[0])) {
				if (ActivityCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
					checkUserPermissionGPS();
				} else {
					String msg = getString(R.string.location_permission);
					((ETopUpPerformActivity) (getActivity())).dialogSettingApp(getContext(), msg);
				}
			}
		}
	}

	public void checkUserPermissionGPS() {
		// Submission continues at once if a last known location exists. With no cached fix,
		// updates are requested and the first fix received continues the submission.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			// The fused provider can return null when it has no cached fix, which is why updates
			// are requested below.
			lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			if (lastLocation != null) {
				performPinLessSubmit(getContext());
			} else {
				LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
			}
		} else {
			// The answer comes back in onRequestPermissionsResult under the same request code.
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, EtopUpPerformPINLessFragment.REQUEST_CHECK_SETTINGS_GPS);
		}
	}

	/**
	 * Requests high accuracy updates every 10 s, or at most every 5 s, after at least
	 * SMALLEST_DISPLACE_METTER meters of movement.
	 */
	private void initialLocationRequest() {
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();

		mLocationRequest = LocationRequest.create();
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setInterval(10 * 1000);
		mLocationRequest.setFastestInterval(5000);
		mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACE_METTER);
	}

	/**
	 * SUCCESS continues straight away. RESOLUTION_REQUIRED shows the system dialog on the host
	 * activity with REQUEST_CHECK_SETTINGS_GPS, which onActivityResult here handles.
	 * SETTINGS_CHANGE_UNAVAILABLE ends the flow with no message.
	 */
	private void checkSettingGPSEnable() {
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(LocationSettingsResult locationSettingsResult) {
				final Status status = locationSettingsResult.getStatus();
				switch (status.getStatusCode()) {
					case LocationSettingsStatusCodes.SUCCESS:
						checkUserPermissionGPS();
						break;
					case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
						break;
					case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
						try {
							status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_GPS);
						} catch (IntentSender.SendIntentException e) {
						}
						break;
				}
			}
		});
	}

	@Override
	public void onLocationChanged(Location location) {
		// Updates are removed first so that only the first fix triggers a submit; otherwise each
		// later update would post another top-up.
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
		if (location == null) {
			return;
		}
		lastLocation = location;
		performPinLessSubmit(getContext());
	}
}
