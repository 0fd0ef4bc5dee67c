package com.callator.mobile.obfclss;

import com.callator.mobile.soap.response.BaseSoapResponse;

import java.util.List;

/**
 * Reply to a registration: the subscriber's id and the parameters to send back on activation.
 */
public class RegistrationResponse extends BaseSoapResponse {

    private String subscriberId;
    private List<String> parameterList;
    private String applicationDetails;

    public String getSubscriberId() {
        return subscriberId;
    }

    public List<String> getParameterList() {
        return parameterList;
    }

    /** The host application's details, kept with the reply. */
    public void setApplicationDetails(String applicationDetails) {
        this.applicationDetails = applicationDetails;
    }
}
