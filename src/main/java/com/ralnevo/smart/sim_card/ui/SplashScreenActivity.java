/*
 * Shows a splash image, then moves on to MainActivity or LoginActivity depending on a stored
 * login-confirmed flag. At start it requests splash data from the server; the response can carry a
 * banner image, shown for its own duration, and a list of queries run in the background. Many
 * paths can trigger the move: the ten-second fallback, two-second timers on failure, the banner
 * timer, image failure, the close button, returning from the browser, and an activity result.
 * isDestroyed is a one-shot guard so that only the first path navigates. isAdsOpen holds
 * navigation back while the banner link is open, and img_loaded stops the fallback from cutting a
 * shown banner short.
 */
package com.ralnevo.smart.sim_card.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SplashScreenActivity extends BaseAppCompatActivity {

	/**
	 * Set both when the activity ends and by openNextActivity itself, so it means "navigation done
	 * or activity gone". Every posted runnable checks it before navigating.
	 */
	private boolean isDestroyed = false;

	private ImageView img_splachscreen;
	private ImageView img_banner;
	private ImageView img_remove;
	private RelativeLayout layout_banner;
	/**
	 * True while the banner's link is open in a browser. openNextActivity refuses to run while it
	 * is set, and onResume clears it when the user comes back.
	 */
	private boolean isAdsOpen = false;

	/**
	 * Delay before moving on when there is no banner, no connection, or a bad or failed response.
	 */
	private final long TIME_OUT_NO_CONNECTION = 2 * 1000;

	private final long TIME_OUT_ONE_SECOND = 100; //0.1 second
	private final long TIME_OUT_CONNECTION = 10 * 1000; //10 second
	/**
	 * Runnables posted on this handler are never removed; they rely on the isDestroyed check
	 * instead.
	 */
	private Handler mHandler = new Handler();

	private boolean isEnableBackPress = true;
	/**
	 * Lets the first onResume after onCreate pass without navigating. Later resumes navigate at
	 * once.
	 */
	boolean isFirstTime = true;

	private boolean img_loaded = false;
	private MResponse.Banner banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splascreen);
		initialObject();
		initialView();
		requestGetSplashScreen(SplashScreenActivity.this);
		// Fallback if the banner has not finished loading within ten seconds. Once the banner is
		// loaded, its duration timer decides when to move on.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (!isDestroyed && !img_loaded) {
						checkPermissionNeed();
					}
				} catch (Exception e) {
				}
			}
		}, TIME_OUT_CONNECTION);

		setContentView();

		logEvent(null, null, getString(R.string.analytic_app_launch));

		// Clears the stored phone number on every launch.
		SharedPrefUtils.setString(SplashScreenActivity.this, SubscriberUpdateProfileFragment.KEY_PHONE, "");

		GoogleApiAvailability g = GoogleApiAvailability.getInstance();
		// Asks the user to install or update Google Play services if the device needs it.
		g.makeGooglePlayServicesAvailable(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugUtil.logInfo(new Exception(), "test onResume");
		if (isAdsOpen) {
			// Cleared before the timer, because openNextActivity does nothing while isAdsOpen is
			// true.
			isAdsOpen = false;
			timerOpenNextScreen(TIME_OUT_ONE_SECOND);
		} else if (!isFirstTime) {
			// Any later resume, for example coming back from another app, moves on immediately.
			checkPermissionNeed();
		}
		isFirstTime = false;
	}

	@Override
	public void onBackPressed() {
		if (isEnableBackPress) {
			super.onBackPressed();
			// Stops pending timers from opening the next screen after the user has backed out.
			isDestroyed = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugUtil.logInfo(new Exception(), "test onActivityResult");
		if (requestCode == 1) {
			// Result code 1 resumes the normal move to the next screen.
			checkPermissionNeed();
		}
	}

	private void initialView() {
		img_splachscreen = (ImageView) findViewById(R.id.img_splachscreen);
		layout_banner = (RelativeLayout) findViewById(R.id.layout_banner);
		img_banner = (ImageView) findViewById(R.id.img_banner);
		img_banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only reachable once the banner image is shown, which happens after banner has
				// been set from the response.
				openUrlInChrome(banner.getUrl());
			}
		});

		img_remove = (ImageView) findViewById(R.id.img_remove);
		img_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The close button skips the rest of the banner duration.
				checkPermissionNeed();
			}
		});
	}

	void openUrlInChrome(String url) {
		isAdsOpen = true;
		try {
			try {
				//open url in google chrome
				Uri webpage = Uri.parse("googlechrome://navigate?url=" + url);
				Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				//open url in the default browser
				Uri webpage = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		} catch (Exception e) {
			isAdsOpen = false;
			checkPermissionNeed();
		}
	}

	private void checkPermissionNeed() {
		// The fields are passed as arguments; inside openNextActivity, the parameters shadow the
		// fields of the same names.
		openNextActivity(isDestroyed, isAdsOpen);
	}

	private void openNextActivity(boolean isDestroyed, boolean isAdsOpen) {
		if (!isDestroyed && !isAdsOpen) {
			// Marked before starting the next activity so that any later timer or callback becomes
			// a no-op. Only one next screen is ever opened.
			this.isDestroyed = true;
			if (SharedPrefUtils.getBoolean(SplashScreenActivity.this, User.KEY_IS_LOGIN_CONFIRM)) {
				Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
				// With the login-confirmed flag true, MainActivity opens with KEY_OPEN_APP set to
				// true; otherwise LoginActivity opens.
				intent.putExtra("KEY_OPEN_APP", true);
				startActivity(intent);
			} else {
				Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			// Removes the splash screen from the back stack.
			finish();
		}
	}

	private void requestGetSplashScreen(Context context) {
		if (UIUtils.isOnline(context)) {
			// The same timestamp string fills the URL template's first slot in plain form and its
			// second slot after passing through Encryptor with KeyConstants.PASSWORD.
			String time = "" + System.currentTimeMillis();
			String url = String.format(APIConstants.getApiGetSplashScreen(SplashScreenActivity.this), time, Encryptor.encryptMyPass(time, KeyConstants.PASSWORD));

			GetUpdateAPI updateAPI = new GetUpdateAPI(context);
			// Only a success listener is passed here. If it is never called, the ten-second timer
			// from onCreate is the path that moves on.
			updateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
				@Override
				public void onResponse(String responseBody) {
					try {
						if (responseBody != null) {
							MResponse response = new Gson().fromJson(responseBody.toString(), MResponse.class);
							// A code of 200 gives the banner and the queries; any other code waits
							// two seconds and moves on.
							if (response.getCode() == 200) {
								String[] data = response.getResult().getQueries();
								banner = response.getResult().getBanner();
								if (banner != null) {
									// The splash drawable is used as the placeholder and error
									// image while the banner loads.
									loadImageUniversal(banner.getBanner(), ImageLoaderHelper.getOptionDefault(R.drawable.splashscreen, R.drawable.splashscreen));
								} else {
									timerOpenNextScreen(TIME_OUT_NO_CONNECTION);
								}
								// The queries run in a background task that is independent of
								// navigation; its result is ignored.
								if (data != null) {
									DatabaseUtils.ExecQueriesTask execQueriesTask = new DatabaseUtils.ExecQueriesTask() {
										@Override
										protected void onPostExecute(Boolean result) {

										}
									};
									execQueriesTask.execute(data);
								}
							} else {
								timerOpenNextScreen(TIME_OUT_NO_CONNECTION);
							}
						} else {
							timerOpenNextScreen(TIME_OUT_NO_CONNECTION);
						}
					} catch (Exception ex) {
						// Covers malformed JSON and a null result object alike, falling back to
						// the two-second timer.
						timerOpenNextScreen(TIME_OUT_NO_CONNECTION);
					}
				}
			});
		} else {
			timerOpenNextScreen(TIME_OUT_NO_CONNECTION);
		}
	}

	/**
	 * Each call posts a new runnable, so several can be pending at once. Only the first to run
	 * navigates, because openNextActivity sets isDestroyed.
	 */
	private void timerOpenNextScreen(final long time) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (!isDestroyed) {
						checkPermissionNeed();
					}
				} catch (Exception e) {
				}
			}
		}, time);
	}

	private void loadImageUniversal(String imagePath, DisplayImageOptions opt) {
		// Paths not starting with the HTTP prefix are wrapped in the image loader's file scheme. A
		// null path is passed on unchanged.
		if (imagePath != null && !imagePath.startsWith(PhotoConstants.START_HTTP)) {
			imagePath = ImageDownloader.Scheme.FILE.wrap(imagePath);

		}
		ImageLoader.getInstance().displayImage(imagePath, img_banner, opt, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String input, View view) {

			}

			@Override
			public void onLoadingFailed(String input, View view, FailReason failReason) {
				// Failure and cancellation move on at once instead of waiting for a timer.
				checkPermissionNeed();
			}

			@Override
			public void onLoadingComplete(String input, View view, Bitmap bitmap) {
				// Set first so that the ten-second fallback in onCreate no longer fires.
				img_loaded = true;
				img_banner.setImageBitmap(bitmap);
				img_splachscreen.setVisibility(View.INVISIBLE);
				layout_banner.setVisibility(View.VISIBLE);

				//open next screen with time banner
				long time = banner.getDuration() * 1000L;
				timerOpenNextScreen(time);
			}

			@Override
			public void onLoadingCancelled(String input, View view) {
				checkPermissionNeed();
			}
		});
	}

	private void initialObject() {

	}

	private void setContentView() {
	}

	/**
	 * Shows a toast with the network type name for Wi-Fi or mobile connections, and always returns
	 * false.
	 */
	private boolean isWifiOn() {
		ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				Toast.makeText(SplashScreenActivity.this, networkInfo.getTypeName(), Toast.LENGTH_SHORT).show();
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				Toast.makeText(SplashScreenActivity.this, networkInfo.getTypeName(), Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	/**
	 * Fetches a fixed URL and writes the response body to the debug log.
	 */
	private void testHttpRequest(Context contex) {
		String url = "https://script.googleusercontent.com/macros/echo?user_content_key=YOUR_USER_CONTENT_KEY&lib=YOUR_LIB_ID";
		GetUpdateAPI updateAPI = new GetUpdateAPI(contex);
		updateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				try {
					DebugUtil.logInfo(new Exception(), "test testHttpRequest arg0=" + arg0);
				} catch (Exception ex) {
					DebugUtil.logInfo(new Exception(), "test testHttpRequest Exception e=" + ex.getMessage());
				}
			}
		});
	}
}
