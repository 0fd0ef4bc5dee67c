/*
 * Collects the new SIM serial for a subscriber swap, typed or scanned, and sends it to the server
 * along with the device location. Next validates the serial and refuses one already stored locally
 * for the same user. For other statuses it then checks the serial with the server at once. When
 * the host activity's subscriber has status 1, it first asks for confirmation, checks location
 * settings, permission and fix accuracy, and only then calls the check and swap requests in turn.
 * The fragment shares the serial, tokens, phone and subscriber with its host activity. It keeps
 * the most accurate fix seen in lastLocation, fed by fused location updates that run between
 * onResume and onPause, while the GoogleApiClient connected in onStart serves the settings check.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.constants.LogConstants;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.FullScannerFragmentActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorSerialNumber;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriberSwapSIMSerialFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener {

	/**
	 * Single toast slot: each new message cancels the one still showing before replacing it, so
	 * error toasts do not queue up.
	 */
	private Toast toast;
	/**
	 * Host activity, set in onActivityCreated; it holds the serial, tokens, phone, SIM type and
	 * subscriber that the requests read, and it opens the following steps.
	 */
	private SubscriberSwapSIMVerifyCodeActivity mActivity;

	private final int REQUEST_SCANNER = 10;
	@BindView(R.id.btnNext)
	Button btnNext;
	@BindView(R.id.btnScanBarcode)
	Button btnScanBarcode;
	@BindView(R.id.editSerialNumber)
	EditText editSerialNumber;
	@BindView(R.id.scrollView)
	ScrollView scrollView;


	// Location Update Service
	public GoogleApiClient mGoogleApiClient;
	private LocationRequest mLocationRequest;
	public FusedLocationProviderClient fusedLocationClient;
	private LocationCallback mLocationCallback;
	private Location lastLocation;
	/**
	 * Request code passed to the location settings resolution; an OK result with it re-runs the
	 * location check after a 10 second wait.
	 */
	public static final int REQUEST_CHECK_SETTINGS_GPS_FORM = 130;
	/**
	 * Request code for the location permission request made by checkUserPermissionGPS.
	 */
	public static int REQUEST_CHECK_SETTINGS_GPS = 12;
	public static final int ZBAR_CAMERA_PERMISSION = 1;
	/**
	 * An OK result with this code empties the serial field.
	 */
	private final int REQUEST_SUBSCRIBER = 20;

	/**
	 * Replaced by every validator_form call; onActivityResult closes the errors of whichever form
	 * was built last.
	 */
	private Form form = new Form();
	/**
	 * Accuracy in metres of lastLocation, starting far above any real fix so the first one is
	 * kept; it only ever decreases, so a fix replaces lastLocation only when tighter. Example:
	 * fixes of 40, 25 and 60 m leave lastLocation at the 25 m fix and accuracy at 25.
	 */
	private float accuracy = 1000000;
	/**
	 * A fix at 1500 m or worse is rejected by checkAccuracyLocation.
	 */
	private final float MAX_ACCURACY = 1500;
	private final int MAX_RETRY_LOCATION = 5;
	/**
	 * Counts finished last-location reads; from the sixth read on (count 5) a rejected fix also
	 * shows the accuracy error dialog.
	 */
	private int nbRetryLocation = 0;
	private final int SMALLEST_DISPLACE_METTER = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_subscriber_swap_sim_serial, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		//Initial location updating
		initialLocationRequest();

		//Construction
		initialView();
		// The cast requires the fragment to be hosted by SubscriberSwapSIMVerifyCodeActivity; any
		// serial that activity already holds is put back into the field.
		mActivity = (SubscriberSwapSIMVerifyCodeActivity) getActivity();
		updateEditSerial(mActivity.serial_number, false);

		DebugUtil.log(new Exception(), "Test sub_code33=" + mActivity.subscriber.getStatus());
		// For status 1 the Next flow goes through confirmation and location checks and ends in the
		// swap request itself, so the button is relabelled as submit.
		if (mActivity.subscriber.getStatus() == 1)
			btnNext.setText(getString(R.string.subscriber_swap_sim_submit));

		((SubscriberSwapSIMVerifyCodeActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
				User.getUser(getActivity()).getId() + "",
				getString(R.string.analytic_swap4g_scan));

		// Clears the stored phone value under SubscriberUpdateProfileFragment's key.
		SharedPrefUtils.setString(getActivity(), SubscriberUpdateProfileFragment.KEY_PHONE, "");
	}

	public void openBarcodeScanner() {
		// Without camera permission this call only asks for it and returns; the scanner opens on a
		// later call once permission is granted.
		if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(mActivity,
					new String[]{Manifest.permission.CAMERA},
					ZBAR_CAMERA_PERMISSION);
		} else {
			Intent intent = new Intent(mActivity, FullScannerFragmentActivity.class);
			intent.putExtra(FullScannerFragmentActivity.KEY_TITLE, getString(R.string.subscriber_new_sn_scan));
			// The scanner's text comes back in onActivityResult under REQUEST_SCANNER.
			startActivityForResult(intent, REQUEST_SCANNER);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results act; any other result passes null to updateEditSerial, which leaves the
		// field unchanged.
		if (resultCode == Activity.RESULT_OK) {
			// Clears validation errors from the last validate so the new value starts without a
			// stale error.
			form.closeAllErrors();
			switch (requestCode) {
				case REQUEST_SCANNER:
					// The scanned text is read from the KEY_RESULT extra and replaces the field
					// content.
					updateEditSerial(data.getExtras().getString("KEY_RESULT"), false);
					break;
				case REQUEST_SUBSCRIBER:
					editSerialNumber.setText("");
					break;
				// Location settings were resolved; a progress dialog covers a 10 second wait,
				// after which checkUserPermissionGPS dismisses it and checks the fix.
				case REQUEST_CHECK_SETTINGS_GPS_FORM:
					MProgressDialog.startProgresDialog(getActivity(), getString(R.string.new_record_form_location_checking), false);
					MProgressDialog.showProgresDialog();
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Exceptions from the delayed check are swallowed, leaving no message
							// if it fails.
							try {
								checkUserPermissionGPS();
							} catch (Exception e) {

							}
						}
					}, 10000);
					break;
			}
		} else {
			updateEditSerial(null, true);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disconnects only a connected client; connect in onStart and the reconnect in
		// onConnectionSuspended are the other halves.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
			mGoogleApiClient.disconnect();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the fused updates removed in onPause; without permission startLocationUpdates
		// does nothing.
		startLocationUpdates();
	}

	@Override
	public void onPause() {
		// Stops updates before the pause so no fixes arrive while the fragment is in the
		// background.
		stopLocationUpdates();
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@OnClick(R.id.btnScanBarcode)
	public void onClick_btnScanBarcode() {
		openBarcodeScanner();
		((SubscriberSwapSIMVerifyCodeActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
				User.getUser(getActivity()).getId() + "",
				getString(R.string.analytic_swap4g_scan_click_scan_sn));
	}

	@OnClick(R.id.imgQRcode)
	public void onClick_imgQRcode() {
		openBarcodeScanner();
	}

	@OnClick(R.id.btnNext)
	public void onClick_btnNext() {
		// A failed validation only scrolls to the field; no lookup or request is made.
		if (validator_form()) {
			UIUtils.dismissKeyboard(editSerialNumber);
			// Stored on the host activity first because the requests and later steps read the
			// serial from there, not from the field.
			mActivity.serial_number = editSerialNumber.getText().toString();
			DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
				@Override
				public void run(SQLiteDatabase database) {
					SubscriberDAO subscriberDAO = new SubscriberDAO();
					// A serial already saved locally for the current user id is refused with the
					// duplicate-serial dialog.
					if (subscriberDAO.isExistBySerialNumber(database, User.getUser(getActivity()).getId(), editSerialNumber.getText().toString())) {
						dialogError(getActivity(), null, getString(R.string.subscriber_new_sn_double_title), false);
					} else {
						DebugUtil.log(new Exception(), LogConstants.DATA_LOG + new Gson().toJson(mActivity.subscriber, Subscriber.class));
						// Status 1 goes through confirmation, location settings and fix checks
						// before the server check; any other status sends the check at once, with
						// location only if a fix is already held.
						if (mActivity.subscriber.getStatus() == 1) {
							dialogConfirmSubmission(getContext());

							((SubscriberSwapSIMVerifyCodeActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
									User.getUser(getActivity()).getId() + "",
									getString(R.string.analytic_swap4g_scan_click_submit));
						} else {
							swapSIM_CheckSN(mActivity,
									SharedPrefUtils.getString(mActivity, User.KEY_TOKEN),
									mActivity.subscriber_token, mActivity.serial_number);

							((SubscriberSwapSIMVerifyCodeActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
									User.getUser(getActivity()).getId() + "",
									getString(R.string.analytic_swap4g_scan_click_next));
						}
					}
				}
			});
		} else {
			scrollToView(editSerialNumber);
		}
	}

	/**
	 * Posted to the handler so focus and scrolling run after the current click handling returns.
	 */
	private final void scrollToView(final View view) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				view.requestFocus();
				scrollView.scrollTo(0, view.getBottom());
			}
		});
	}

	private void initialView() {
		// Removing the transformation keeps the label exactly as written, without the theme's text
		// transform such as upper-casing.
		btnNext.setTransformationMethod(null);
		btnScanBarcode.setTransformationMethod(null);
	}

	private void updateEditSerial(String serial, boolean isExist) {
		// Null leaves the field as it is; otherwise the text is cleared and the serial appended,
		// which replaces the content.
		if (serial != null) {
			editSerialNumber.setText("");
			editSerialNumber.append(serial);
		}
	}

	private boolean validator_form() {
		// A fresh Form each call keeps validators from piling up across clicks.
		form = new Form();

		Validate textWatchField;
		textWatchField = new Validate(editSerialNumber);
		textWatchField.addValidator(new ValidatorSerialNumber(getContext(), R.string.validator_error_serial));
		form.addValidates(textWatchField);
		// True only when the field passes ValidatorSerialNumber.
		return form.validate();
	}

	private void dialogConfirmSubmission(Context context) {
		// Reuses the shared confirm layout: the first message line is hidden and the second
		// carries the question.
		final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_dialog_confirm);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
		tvMsg.setVisibility(View.GONE);
		final TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
		tvMsg2.setText(getString(R.string.new_record_form_confirm_submission_title));

		// Cancel just closes the dialog, leaving the serial and all state as they are.
		Button btnEdit = (Button) dialog.findViewById(R.id.btnEdit);
		btnEdit.setTransformationMethod(null);
		btnEdit.setText(getString(R.string.new_record_cancel_no));
		btnEdit.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//Yes
		Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
		btnOk.setTransformationMethod(null);
		btnOk.setText(getString(R.string.new_record_cancel_yes));
		// Yes starts the location path: settings check, then permission and fix check, then the
		// server check.
		btnOk.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				checkSettingGPSEnable();
			}
		});
		dialog.show();
	}

	private void swapSIM_CheckSN(final Context context, String token, String subscriber_token, String serial_number) {
		// Offline, only a toast is shown and no request is made.
		if (UIUtils.isOnline(mActivity)) {
			//Progress Dialog
			MProgressDialog.startProgresDialog(context, "", false);
			MProgressDialog.setMessage(getString(R.string.subscriber_swapping_sim_check_sn));
			MProgressDialog.showProgresDialog();

			try {
				JSONObject jsonBody = new JSONObject();
				jsonBody.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
				jsonBody.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
				jsonBody.put(APIConstants.API_KEY_SERIAL_NUMBER, serial_number);

				// Location fields are sent only when a fix is held; on the status-1 path one
				// always is, since the accuracy check must pass first. Accuracy goes as text, or
				// "0" when the fix reports none.
				if (lastLocation != null) {
					jsonBody.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
					jsonBody.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
					jsonBody.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, lastLocation.hasAccuracy() ? lastLocation.getAccuracy() + "" : "0");
				}
				// Tokens are left out of the logged copy
				JSONObject logBody = new JSONObject(jsonBody.toString());
				logBody.remove(APIConstants.API_KEY_ACCESS_TOKEN);
				logBody.remove(APIConstants.API_KEY_SUBSCRIBER_TOKEN);
				DebugUtil.logInfo(new Exception(), "test swapSIM_CheckSN=" + logBody.toString());


				NewRecordAPI api = new NewRecordAPI(context);
				api.mRrequestJSONObjectHeader(APIConstants.getApiSwapSimCheckSN(context), jsonBody, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							MResponse result = new Gson().fromJson(response.toString(), MResponse.class);
							DebugUtil.log(new Exception(), LogConstants.DATA_LOG + new Gson().toJson(result, MResponse.class));
							// 200: any returned SQL queries run through ExecQueriesTask, then the
							// flow branches on subscriber status; 401 shows the token-expired
							// dialog; any other code shows the server's name text as an error.
							if (result.getCode() == 200) {
								final String[] listQuery = result.getResult().getQueries();
								if (listQuery != null) {
									new DatabaseUtils.ExecQueriesTask() {
										@Override
										protected void onPostExecute(final Boolean success) {
											DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
												@Override
												public void run(SQLiteDatabase database) {

												}
											});
										}

									}.execute(listQuery);
								}


								// Status 1 keeps the progress dialog open and continues straight
								// to the swap request with the same tokens, serial and phone.
								if (mActivity.subscriber.getStatus() == 1) {
									swapSIM_NewSerial(mActivity,
											SharedPrefUtils.getString(mActivity, User.KEY_TOKEN),
											mActivity.subscriber_token,
											mActivity.serial_number,
											mActivity.phone);
								} else {
									// Other statuses leave this screen for the profile update step
									// with the collected data.
									MProgressDialog.dismissProgresDialog();
									//update subscriber's profile
									mActivity.openNewRecord(mActivity.phone,
											mActivity.sim_type,
											mActivity.subscriber_token,
											mActivity.subscriber,
											mActivity.serial_number);
								}
							} else if (result.getCode() == 401) {
								MProgressDialog.dismissProgresDialog();
								MainActivity.dialogErrorTokenExpire(mActivity, result.getName());
							} else {
								MProgressDialog.dismissProgresDialog();
								dialogError(getActivity(), null, result.getName(), false);
							}
						} catch (Exception e) {
							// A reply that fails to parse or handle ends in the network-error
							// toast.
							MProgressDialog.dismissProgresDialog();
							if (toast != null)
								toast.cancel();
							toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
							toast.show();
						}
					}
				});

			} catch (JSONException e) {
				MProgressDialog.dismissProgresDialog();
				KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
			}
		} else {
			if (toast != null) {
				toast.cancel();
			}
			toast = KitKatToast.makeText(mActivity, getString(R.string.no_internet), Toast.LENGTH_LONG);
			toast.show();
		}
	}


	private void swapSIM_NewSerial(final Context context, String token, String subscriber_token, String serial_number, final String phone) {
		//Progress Dialog
		MProgressDialog.setMessage(getString(R.string.subscriber_swapping_sim));
		try {
			JSONObject jsonBody = new JSONObject();
			jsonBody.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
			jsonBody.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
			jsonBody.put(APIConstants.API_KEY_SERIAL_NUMBER, serial_number);
			// Sends the profile flag as "0" and the coordinates as strings, while the check
			// request sends them as numbers.
			jsonBody.put(APIConstants.API_KEY_IS_UPDATED_PROFILE, "0");
			jsonBody.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, "" + lastLocation.getLatitude());
			jsonBody.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, "" + lastLocation.getLongitude());

			NewRecordAPI api = new NewRecordAPI(context);
			api.mRrequestJSONObjectHeader(APIConstants.getApiSwapSim4g(context), jsonBody, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// Dismissed first, so every outcome below runs with the dialog closed.
					MProgressDialog.dismissProgresDialog();
					try {
						MResponse result = new Gson().fromJson(response.toString(), MResponse.class);
						DebugUtil.logInfo(new Exception(), "test code=" + result.getCode() + "\t response.toString()=" + response.toString());
						if (result.getCode() == 200) {
							final String[] listQuery = result.getResult().getQueries();
							if (listQuery != null) {
								new DatabaseUtils.ExecQueriesTask() {
									@Override
									protected void onPostExecute(final Boolean success) {
										DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
											@Override
											public void run(SQLiteDatabase database) {

											}
										});
									}

								}.execute(listQuery);
							}
							// Both EV numbers are stored through the confirmation fragment's
							// static setters before that step is opened.
							SubscriberSwapConfirmationFragment.setEv_number1(result.getResult().getEv_number1());
							SubscriberSwapConfirmationFragment.setEv_number2(result.getResult().getEv_number2());

							mActivity.openNewRecordStep2ConfirmationSwap4G();
						} else if (result.getCode() == 401) {
							MainActivity.dialogErrorTokenExpire(mActivity, result.getName());
						} else {
							// The error title carries the subscriber phone, formatted into
							// new_record_title_tel.
							dialogError(getActivity(),
									String.format(getResources().getString(R.string.new_record_title_tel), phone),
									result.getName(), false);
						}
					} catch (Exception e) {
						if (toast != null)
							toast.cancel();
						toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
						toast.show();
					}
				}
			});

		} catch (JSONException e) {
			MProgressDialog.dismissProgresDialog();
			KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
		}
	}

	// Check user permission and GPS status
	public void checkUserPermissionGPS() {
		// Closes the progress dialog from the 10 second wait; the settings SUCCESS case also calls
		// this directly.
		MProgressDialog.dismissProgresDialog();
		// If either location permission is missing, both are requested and this pass stops without
		// reading a fix.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(mActivity,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
					REQUEST_CHECK_SETTINGS_GPS);
		} else {
			// Starts updates now that permission is held, then also reads the fused provider's
			// last known fix.
			startLocationUpdates();
			fusedLocationClient.getLastLocation().addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
				@Override
				public void onComplete(@NonNull Task<Location> task) {
					if (task.isSuccessful()) {
						// The last known fix is taken only when tighter than the best one held,
						// the same rule as the update callback.
						if (task.getResult() != null && task.getResult().getAccuracy() < accuracy) {
							lastLocation = task.getResult();
							accuracy = lastLocation.getAccuracy();
						}
						// A null fix or one at 1500 m or worse stops here; a fix that passes must
						// still clear the mock-location test before the server check.
						if (checkAccuracyLocation(lastLocation, nbRetryLocation)) {
							// Refused as fake GPS only when both mock checks report true; either
							// one alone does not block.
							if (BaseSNFragment.isMockSettingsON(getContext(), lastLocation) && BaseSNFragment.areThereMockPermissionApps(getContext())) {
								dialogError(getActivity(), null, getString(R.string.location_fake_gps), false);
							} else {
								swapSIM_CheckSN(mActivity,
										SharedPrefUtils.getString(mActivity, User.KEY_TOKEN),
										mActivity.subscriber_token, mActivity.serial_number);
							}
						}
						// Counted after every successful read, whether or not the fix passed.
						nbRetryLocation++;
					} else {
						// A failed last-location task shows the location permission error.
						dialogError(getActivity(), null, getString(R.string.location_permission), false);
					}
				}
			});
		}
	}

	private void initialLocationRequest() {
		//init
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());

		mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();

		// Create the LocationRequest object
		mLocationRequest = LocationRequest.create();
		mLocationRequest.setInterval(10 * 1000);        // 10 seconds, in milliseconds
		mLocationRequest.setFastestInterval(5 * 1000); // 5 seconds, in milliseconds
		// High accuracy priority is also what the settings check asks the device to support.
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		mLocationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				// Every fix in a batch is compared, and the tightest seen so far is kept in
				// lastLocation.
				for (Location location : locationResult.getLocations()) {
					if (location.getAccuracy() < accuracy) {
						lastLocation = location;
						accuracy = lastLocation.getAccuracy();
					}
				}
			}
		};
		// Starts updates now if permission is already held; onResume starts them again.
		startLocationUpdates();
	}

	// Trigger new location updates at interval
	public void startLocationUpdates() {
		// Check if user permission accepted this permission before.
		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// Returns only when both permissions are missing; either one alone lets updates start,
			// while checkUserPermissionGPS asks for both.
			return;
		}
		// Guards against calls before initialLocationRequest has built the client, request and
		// callback.
		if (null != fusedLocationClient && null != mLocationRequest && null != mLocationCallback) {
			// Fixes are delivered on the main looper, so the callback updates the location fields
			// on the UI thread.
			fusedLocationClient.requestLocationUpdates(mLocationRequest,
					mLocationCallback,
					Looper.getMainLooper());
		}
	}
	public void stopLocationUpdates() {
		if (null != fusedLocationClient && null != mLocationCallback) {
			fusedLocationClient.removeLocationUpdates(mLocationCallback);
		}
	}


	private boolean checkAccuracyLocation(Location location, int nbRetry) {
		// Rejects a missing fix or one at MAX_ACCURACY or worse; with a retry count of 5 or more
		// it also shows the accuracy dialog. Example: a 1500 m fix at count 2 returns false
		// silently, and a 30 m fix returns true.
		if (location == null || (location != null && location.getAccuracy() >= MAX_ACCURACY)) {
			if (nbRetry >= MAX_RETRY_LOCATION) {
				//show dialog accuracy location
				dialogError(getContext(), null, getString(R.string.location_accuracy_too_far), false);
			}
			return false;
		}
		return true;
	}

	// Check user enable GPS to receive location every 10s, if not will be enable GPS to get location again
	public void checkSettingGPSEnable() {
		// Asks whether device settings meet mLocationRequest, so initialLocationRequest must have
		// run and mGoogleApiClient be connected.
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient,
				builder.build());
		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(LocationSettingsResult locationSettingsResult) {
				final com.google.android.gms.common.api.Status status = locationSettingsResult.getStatus();
				switch (status.getStatusCode()) {
					case LocationSettingsStatusCodes.SUCCESS:
						checkUserPermissionGPS();
						break;
					// The user is shown the system dialog to change settings; an OK result handled
					// in onActivityResult re-runs the check after a delay.
					case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
						try {
							status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS_GPS_FORM);
						} catch (IntentSender.SendIntentException e) {
						}
						break;
					// Settings cannot be changed here, and the flow stops without a message.
					case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
						break;
				}
			}
		});
	}

	/**
	 * Fixes arrive through mLocationCallback on the fused client, so this listener does nothing.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onConnected(Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {
		// Reconnects at once so the settings check still has a connected client to use.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}
}
