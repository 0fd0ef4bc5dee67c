/*
 * Adds a list of named objects to the inherited ids; ApiRequest writes each entry as an item
 * element.
 */
package com.callator.mobile.soap.request.profile;

import com.callator.mobile.sdk.model.NamedObject;

import java.util.List;

/**
 * Asks for the given named objects.
 */
public class ProfileNamedObjectsRequest extends ProfileSubscriberRequest {

    private List<NamedObject> namedObjects;

    public void setNamedObjects(List<NamedObject> namedObjects) {
        this.namedObjects = namedObjects;
    }
}
