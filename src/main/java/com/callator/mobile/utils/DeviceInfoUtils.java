package com.callator.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.utils.PackageManagerHelper;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * Device and application details sent at registration.
 */
public class DeviceInfoUtils {

    private static final String PREFS_NAME = "callator_device";
    private static final String KEY_UUID4 = "uuid4";

    /** Name-based (version 3) UUID of the device's Android id, the same on every call. */
    public static String getUuid3() {
        Context context = CallatorService.getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Random (version 4) UUID made on the first call and kept for the installation. */
    public static synchronized String getUuid4() {
        SharedPreferences prefs = CallatorService.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID4, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID4, uuid).apply();
        }
        return uuid;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The host application as "package;label;targetSdk;osSdk", e.g.
     * "com.example.app;Example;33;30".
     */
    public static String getApplicationDetails() throws PackageManagerHelper.ApplicationInfoNotAvailableException {
        ApplicationInfo info = PackageManagerHelper.getApplicationInfo();
        return String.format(Locale.US, "%s;%s;%d;%d", info.packageName,
                CallatorService.getContext().getPackageManager().getApplicationLabel(info),
                info.targetSdkVersion, Build.VERSION.SDK_INT);
    }

    /** The registration parameters as a JSON array of strings; null for no list. */
    public static String serializeList(ArrayList<String> list) {
        return list == null ? null : new JSONArray(list).toString();
    }
}
