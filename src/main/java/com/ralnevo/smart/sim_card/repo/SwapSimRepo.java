/*
 * Passes SIM-swap requests to ApiInterfaces.getApi() and returns each Retrofit Call for the caller
 * to execute or enqueue. The ID check and the 4G swap send a JSON body, while the new-record call
 * sends multipart parts.
 */
package com.ralnevo.smart.sim_card.repo;

import com.ralnevo.smart.sim_card.api.ApiInterfaces;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class SwapSimRepo {

    public Call<MResponse> getApiCheckIdNumber(String access_token, JsonObject jsonObject) {
        return ApiInterfaces.getApi().getApiCheckIdNumber(access_token, jsonObject);
    }

    public Call<MResponse> getApiSwapSim4G(String access_token, JsonObject jsonObject) {
        return ApiInterfaces.getApi().getApiSwapSim4G(access_token, jsonObject);
    }

    public Call<MResponse> getApiSwapSimAddNewRecord(String access_token, List<MultipartBody.Part> params) {
        return ApiInterfaces.getApi().getApiSwapSimAddNewRecord(access_token, params);
    }


}
