package com.callator.mobile.obfclss;

import com.callator.mobile.sdk.model.ProfileAttribute;
import com.callator.mobile.soap.response.BaseSoapResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with the subscriber's profile attributes; empty when the reply has none.
 */
public class ProfileSoapResponse extends BaseSoapResponse {

    private List<ProfileAttribute> profileAttributes = new ArrayList<>();

    public List<ProfileAttribute> getProfileAttributes() {
        return profileAttributes;
    }
}
