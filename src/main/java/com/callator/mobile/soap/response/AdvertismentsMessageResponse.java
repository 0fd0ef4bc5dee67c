package com.callator.mobile.soap.response;

import com.callator.mobile.model.Ad;
import com.callator.mobile.soap.element.ClientUpgradeDetailsElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the engine web service to an ad request: the campaigns new to the client and the client
 * upgrade on offer (null for none).
 */
public class AdvertismentsMessageResponse extends BaseSoapResponse {

    private List<Ad> ads = new ArrayList<>();
    private ClientUpgradeDetailsElement clientUpgradeDetails;

    public List<Ad> getAds() {
        return ads;
    }

    public ClientUpgradeDetailsElement getClientUpgradeDetails() {
        return clientUpgradeDetails;
    }
}
