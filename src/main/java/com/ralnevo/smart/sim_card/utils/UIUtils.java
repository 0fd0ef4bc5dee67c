/*
 * Device and UI helpers that check network connectivity, hide or show the soft keyboard for a
 * view, and switch the app's language. changeLenguage passes the new locale through updateLocale
 * into the given context's resources and the application's resources, so strings loaded afterwards
 * come in that language.
 */
package com.ralnevo.smart.sim_card.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * UI helpers. getDeviceId comes from android.lib_google.UIUtils.
 */
public class UIUtils extends android.lib_google.UIUtils {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false, as does a network
        // that exists but is not connected.
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void dismissKeyboard(View view) {
        // A null view is ignored; otherwise the view's window token tells the input method which
        // window's keyboard to hide.
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // Focus is requested first because the input method shows the keyboard only for the
        // focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sets lang ("en" or "km") as the default locale and as the locale of the context's resources,
     * and of the application's resources too.
     */
    public static void changeLenguage(String lang, Context context) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // The application context has its own Resources, so it is updated separately below.
        updateLocale(context.getResources(), locale);
        if (context.getApplicationContext() != null)
            updateLocale(context.getApplicationContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
