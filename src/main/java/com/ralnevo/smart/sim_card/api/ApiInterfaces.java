/*
 * Declares a Retrofit service of POST calls whose address is passed on each call through @Url. An
 * absolute URL there replaces the base URL from ApiClient, and a relative one is resolved against
 * it. getApi and getApi_2 create a proxy from one Retrofit instance or the other. The multipart
 * methods send a list of parts, and the others send a Gson JsonObject as the request body.
 */
package com.ralnevo.smart.sim_card.api;

import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiInterfaces {

    static ApiInterfaces getApi() {
        return ApiClient.retrofit.create(ApiInterfaces.class);
    }

    static ApiInterfaces getApi_2() {
        return ApiClient.retrofit_2.create(ApiInterfaces.class);
    }


    @Multipart
    @POST
    Call<MResponse> getApiSellSIMKitAddNewRecord(@Url String url, @Part List<MultipartBody.Part> file);

    @POST
    Call<MResponse> getApiSellSIMKitActivatePhoneNumber(@Url String url, @Body JsonObject param);

    @Multipart
    @POST
    Call<MResponse> getApiUpdateProfileAddNewRecord(@Url String url, @Part List<MultipartBody.Part> file);

    @Multipart
    @POST
    Call<MResponse> getApiSwapSimAddNewRecord(@Url String url, @Part List<MultipartBody.Part> file);

    @POST
    Call<MResponse> getApiSwapSim4G(@Url String url, @Body JsonObject param);

    @POST
    Call<MResponse> getApiCheckIdNumber(@Url String url, @Body JsonObject param);

    @Multipart
    @POST
    Call<ResponseEPayment> getApiAddSubscriberSpecialNumber(@Url String url, @Part List<MultipartBody.Part> file);

}
