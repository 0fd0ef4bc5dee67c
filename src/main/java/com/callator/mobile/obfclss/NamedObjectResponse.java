package com.callator.mobile.obfclss;

import com.callator.mobile.sdk.model.NamedObject;
import com.callator.mobile.soap.response.BaseSoapResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply with the subscriber's named profile objects; empty when the reply has none.
 */
public class NamedObjectResponse extends BaseSoapResponse {

    private List<NamedObject> namedObjects = new ArrayList<>();

    public List<NamedObject> getNamedObjects() {
        return namedObjects;
    }
}
