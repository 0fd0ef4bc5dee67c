package com.ralnevo.smart.sim_card.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.ralnevo.smart.sim_card.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The payment provider's page (backend.PaymentArea) as the payment screens' web view shows it. */
public final class PaymentPages {
    private PaymentPages() {}

    /**
     * The dealer taps the page's link with the given id ("pay" or "cancel") in the screen's web view: the page is
     * fetched as the web view loaded it, the link followed with its redirect, and the engine reports where it landed.
     */
    public static void tap(Activity screen, String linkId) throws Exception {
        WebView web = screen.findViewById(R.id.webView);
        URL page = new URL(shadowOf(web).getLastLoadedUrl());
        Matcher link = Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(read(page).body);
        if (!link.find()) {
            throw new AssertionError("no " + linkId + " on " + page);
        }
        String landed = read(new URL(page, link.group(1))).url;
        shadowOf(web).getWebViewClient().onLoadResource(web, landed); // the engine's part
    }

    private static Fetched read(URL url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream()) {
            return new Fetched(c.getURL().toString(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static final class Fetched {
        final String url, body;

        Fetched(String url, String body) {
            this.url = url;
            this.body = body;
        }
    }
}
