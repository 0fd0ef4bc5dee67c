/*
 * Sets up process-wide services when the application starts. onCreate reads the saved language
 * flag and applies Constants.EN or Constants.KM, then builds the Volley request queue, creates the
 * SQLite database and hands its helper to DatabaseManager, loads typefaces, initializes the image
 * loader, starts a Mint session and finally starts CallatorService. Static fields hold the
 * language flags and fonts so other classes can read them without a Context, but they are only
 * filled once onCreate has run. The instance also keeps the request queue and a caller-set current
 * activity.
 */
package com.ralnevo.smart.sim_card;

import android.app.Activity;
import android.graphics.Typeface;
import android.lib_google.MySecurityFile;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.SqliteOpenHelper;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.callator.mobile.sdk.DefaultHostApplication;
import com.callator.mobile.sdk.CallatorService;
import com.splunk.mint.Mint;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getRequestQueue returns null if called before that.
     */
    private RequestQueue mRequestQueue;
    public static final boolean ISDEBUG = false;
    private static Typeface fontNormal, fontItalic, fontBold, fontBoldItalic;
    private SqliteOpenHelper mSqLiteOpenHelper;
    /**
     * Both flags start equal from the saved preference, and their setters can change them
     * independently. Only isEnLanguageTmp is read when Callator asks for client ids.
     */
    private static boolean isEnLanguageTmp, isEnLanguage;
    private Activity currentVisibleActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        MySecurityFile.getBaseAPI();
        // A true preference selects Constants.EN below and false selects Constants.KM.
        isEnLanguage = isEnLanguageTmp = SharedPrefUtils.getBoolean(this, Constants.KEY_SETTING_LANGUAGE);
        String language;
        if (isEnLanguage)
            language = Constants.EN;
        else
            language = Constants.KM;
        UIUtils.changeLenguage(language, this);
        initialVolleyRequestQueue();
        mSqLiteOpenHelper = new SqliteOpenHelper(this);
        mSqLiteOpenHelper.createDatabase();
        DatabaseManager.initialize(mSqLiteOpenHelper);
        initFont();
        ImageLoaderHelper.initImageLoader(getApplicationContext());

        Mint.initAndStartSession(
                this, "MINT_API_KEY");

        // Called after the language flags are set, so onSupplyClientIds already sees the saved
        // preference if it is invoked straight away.
        initial_callaTor();
    }

    public static void setIsEnLanguageTmp(boolean isEnLanguageTmp) {
        MyApplication.isEnLanguageTmp = isEnLanguageTmp;
    }

    public static boolean isIsEnLanguageTmp() {
        return isEnLanguageTmp;
    }

    public static void setIsEnLanguage(boolean isEnLanguage) {
        MyApplication.isEnLanguage = isEnLanguage;
    }

    public static boolean isIsEnLanguage() {
        return isEnLanguage;
    }

    public static Typeface getFontNormal() {
        return fontNormal;
    }

    public static Typeface getFontItalic() {
        return fontItalic;
    }

    public static Typeface getFontBoldl() {
        return fontBold;
    }

    public static Typeface getFontBoldItalic() {
        return fontBoldItalic;
    }

    /**
     * All four typefaces load the same asset file, so the four getters return fonts built from one
     * source.
     */
    private void initFont() {
        fontNormal = Typeface.createFromAsset(getAssets(), "fonts/Smart-Unicode-Body-Regular.ttf");
        fontItalic = Typeface.createFromAsset(getAssets(), "fonts/Smart-Unicode-Body-Regular.ttf");
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/Smart-Unicode-Body-Regular.ttf");
        fontBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/Smart-Unicode-Body-Regular.ttf");
    }

    /**
     * getCurrentActivity returns this same reference until the next call to this setter, and null
     * before the first.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.currentVisibleActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return this.currentVisibleActivity;
    }

    private void initialVolleyRequestQueue() {
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    private void initial_callaTor() {
        DefaultHostApplication defaultHostApplication = new DefaultHostApplication() {
            @Override
            public Map<String, String> onSupplyClientIds() {
                Map<String, String> clientIds = new HashMap<>();//none zero length map
                DebugUtil.logInfo(new Exception(), "test onSupplyClientIds isEnLanguageTmp=" + isEnLanguageTmp);
                clientIds.put("clientid1", "CALLATOR_CLIENT_ID");
                // lang is "2" when isEnLanguageTmp is true and "1" otherwise. The flag is read on
                // each call, so a later setIsEnLanguageTmp changes what is sent afterwards.
                clientIds.put("lang", isEnLanguageTmp ? "2" : "1");
                return clientIds;
            }

            @Override
            public void onExistingPushTokenRequired() {
                // The token is registered only when the stored value is non-empty, so an empty or
                // missing preference skips registration.
                String token = SharedPrefUtils.getString(MyApplication.this, "KEY_TOKEN_FIREBASE");
                DebugUtil.logInfo(new Exception(), "test onExistingPushTokenRequired hasToken=" + !TextUtils.isEmpty(token));
                if (!TextUtils.isEmpty(token)) {
                    CallatorService.registerPushToken(token);
                }
            }
        };
        CallatorService.start(this, defaultHostApplication);
    }
}
