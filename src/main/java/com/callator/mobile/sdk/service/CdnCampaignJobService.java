package com.callator.mobile.sdk.service;

import android.content.Context;

/**
 * Scheduled run of {@link CdnCampaignService}'s work.
 */
public class CdnCampaignJobService extends SdkJobService {

    @Override
    void doWork(Context context) {
        CdnCampaignService.fetchCampaigns(context);
    }
}
