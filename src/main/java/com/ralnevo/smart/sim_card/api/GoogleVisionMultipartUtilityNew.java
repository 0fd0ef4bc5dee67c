package com.ralnevo.smart.sim_card.api;

import android.lib_google.KeyConstants;

import java.io.IOException;

/**
 * Multipart upload to the MRZ service, which also knows the service credentials the request token
 * is built from (see BaseAPI.requestMRZ).
 */
public class GoogleVisionMultipartUtilityNew extends MultipartUtilityNew {

    public GoogleVisionMultipartUtilityNew(String requestURL) throws IOException {
        super(requestURL);
    }

    public String getUsername() {
        return KeyConstants.USERNAME;
    }

    public String getPassword() {
        return KeyConstants.PASSWORD;
    }
}
