/*
 * Passes SIM-kit sale requests to the shared API client. Each method hands its access token and
 * body unchanged to the endpoint of the same name on ApiInterfaces.getApi(). It returns the
 * Retrofit Call, which the caller must execute or enqueue, so no request is sent here.
 */
package com.ralnevo.smart.sim_card.repo;

import com.ralnevo.smart.sim_card.api.ApiInterfaces;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class SellSimKitRepo {

    public Call<MResponse> getApiCheckIdNumber(String access_token, JsonObject jsonObject) {
        return ApiInterfaces.getApi().getApiCheckIdNumber(access_token, jsonObject);
    }

    public Call<MResponse> getApiSellSIMKitAddNewRecord(String access_token, List<MultipartBody.Part> params) {

        return ApiInterfaces.getApi().getApiSellSIMKitAddNewRecord(access_token, params);
    }

    public Call<MResponse> getApiSellSIMKitActivatePhoneNumber(String access_token, JsonObject jsonObject) {
        return ApiInterfaces.getApi().getApiSellSIMKitActivatePhoneNumber(access_token, jsonObject);
    }
}
