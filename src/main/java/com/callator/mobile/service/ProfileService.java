/*
 * Wraps SubscriberWebService calls for profile data and turns error statuses in the SOAP responses
 * into exceptions. Profile attributes and named objects are returned only from responses whose
 * status is not an error. Otherwise a ServerException built from the response is thrown.
 */
package com.callator.mobile.service;

import android.content.Context;

import com.callator.mobile.exception.AlreadyRegistredException;
import com.callator.mobile.exception.ServerException;
import com.callator.mobile.obfclss.NamedObjectResponse;
import com.callator.mobile.obfclss.ProfileSoapResponse;
import com.callator.mobile.sdk.exception.SettingsException;
import com.callator.mobile.sdk.model.NamedObject;
import com.callator.mobile.sdk.model.ProfileAttribute;

import java.util.List;

public class ProfileService {

    private SubscriberWebService subscriberService;
    
    public ProfileService(Context context) {
        subscriberService = new SubscriberWebService(context);
    }
    
    /**
     * Error code ER1015F is singled out and raised as AlreadyRegistredException with the server's
     * message. Every other error status becomes ServerException.
     */
    public List<ProfileAttribute> getProfileAttributes() throws ServerException, AlreadyRegistredException, SettingsException {
        ProfileSoapResponse response = subscriberService.fetchProfile();
        if (response.getStatus().isError()) {
            if ("ER1015F".equals(response.getStatus().getErrorCode())) {
                throw new AlreadyRegistredException(response.getStatus().getErrorMessage());
            }
            throw new ServerException(response);
        }

        List<ProfileAttribute> profileAttributes = response.getProfileAttributes();
        // Every returned attribute is marked required in place, and the same list is then
        // returned.
        for (ProfileAttribute profileAttribute : profileAttributes) {
            profileAttribute.setRequried(true);
        }
        return profileAttributes;
    }

    public List<NamedObject> getNamedObjects() throws ServerException, SettingsException {
        NamedObjectResponse soapResponse = subscriberService.fetchNamedObjects();
        return extractNamedObjects(soapResponse);
    }
    
    public List<NamedObject> getNamedObjectsForId(Long id) throws ServerException, SettingsException {
        NamedObjectResponse soapResponse = subscriberService.fetchNamedObjectsById(id);
        return extractNamedObjects(soapResponse);
    }
    
    public List<NamedObject> getNamedObjectsForList(List<NamedObject> namedObjectList) throws ServerException, SettingsException {
        NamedObjectResponse soapResponse = subscriberService.fetchNamedObjectsByList(namedObjectList);
        return extractNamedObjects(soapResponse);
    }
    
    /**
     * Shared by the three named-object queries, which differ only in the request they send.
     */
    private List<NamedObject> extractNamedObjects(NamedObjectResponse response) throws ServerException {
        if (response.getStatus().isError()) {
            throw new ServerException(response);
        }
        return response.getNamedObjects();        
    }
    
}
