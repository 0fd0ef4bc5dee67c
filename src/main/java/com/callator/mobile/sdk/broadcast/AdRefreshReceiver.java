package com.callator.mobile.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callator.mobile.sdk.service.CdnCampaignService;
import com.callator.mobile.utils.services.ServiceApiProvider;

/**
 * The alarm AdService sets for the next campaign refresh: the CDN campaign job makes it.
 */
public class AdRefreshReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceApiProvider.apis.startService(context, CdnCampaignService.class);
    }
}
