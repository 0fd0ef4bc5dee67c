/*
 * Holds Registration, the Gson-serialized body that push registration and unregistration post,
 * with the keys access_token, device_token and device_id.
 */
package com.ralnevo.smart.sim_card.constants;

import android.content.Context;

import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.gson.annotations.SerializedName;

public class PushConstants {
    /**
     * Decoding is not performed; always returns an empty string.
     *
     * @param input Input text.
     * @return Empty text.
     */
    private static String getDecode(String input) {
        return "";
    }

    public final static class Registration {
        @SerializedName("access_token")
        String accessToken;

        @SerializedName("device_token")
        String regId;

        @SerializedName("device_id")
        String deviceId;

        /**
         * The public no-argument constructor lets Gson create instances when reading JSON.
         */
        public Registration() {
            // Nothing to do.
        }

        private Registration(String accessToken, String regId) {
            this.accessToken = accessToken;
            this.regId = regId;
        }

        /**
         * Fills device_id from UIUtils.getDeviceId, so callers pass only the encoded access token
         * and the device token, which the unregister path sets empty.
         */
        public static Registration of(Context context, String accessToken, String regId) {
            Registration instance = new Registration(accessToken, regId);
            instance.deviceId = UIUtils.getDeviceId(context);
            return instance;
        }
    }
}
