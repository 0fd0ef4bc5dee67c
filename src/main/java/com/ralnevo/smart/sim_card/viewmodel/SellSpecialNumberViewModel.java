/*
 * Runs the special-number sale's two requests, an ID check and a multipart subscriber
 * registration, and publishes each one's progress through its own LiveData. Every call posts
 * Loading, enqueues the repository request and then posts either Success with the body or
 * ErrorResponse with the failure message. The ID check returns MResponse, while registration
 * replies with ResponseEPayment, so observers of addNewRecordUiState receive that type inside
 * Success.
 */
package com.ralnevo.smart.sim_card.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralnevo.smart.sim_card.api.ErrorResponse;
import com.ralnevo.smart.sim_card.api.Loading;
import com.ralnevo.smart.sim_card.api.Success;
import com.ralnevo.smart.sim_card.api.UiState;
import com.ralnevo.smart.sim_card.constants.LogConstants;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.repo.SellSpecialNumberRepo;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellSpecialNumberViewModel extends ViewModel {

    /**
     * One repository per ViewModel, used by both requests.
     */
    SellSpecialNumberRepo sellSpecialNumberRepo = new SellSpecialNumberRepo();

    public MutableLiveData<UiState<?>> checkIdNumberUiState = new MutableLiveData<>();
    public MutableLiveData<UiState<?>> addNewRecordUiState = new MutableLiveData<>();

    public void getApiCheckIdNumber(String authorization, JsonObject jsonObject) {

        // Posted before the request is queued, so observers always see Loading ahead of the result
        // for this call.
        checkIdNumberUiState.setValue(Loading.INSTANCE);

        sellSpecialNumberRepo.getApiCheckIdNumber(authorization, jsonObject).enqueue(new Callback<MResponse>() {
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                // Logs the URL Retrofit actually built for this call before logging the body.
                DebugUtil.logDebug(new Exception(), LogConstants.REQUEST_URL + call.request().url());
                DebugUtil.logDebug(new Exception(), LogConstants.CHECK_ID_NUMBER_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                // Non-2xx replies also reach onResponse, with a null body, so this can post
                // Success(null).
                checkIdNumberUiState.setValue(new Success(response.body()));
            }

            @Override
            public void onFailure(Call<MResponse> call, Throwable t) {
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                // t.getMessage() may be null, in which case the error state carries no message.
                checkIdNumberUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }

    public void getApiAddSubscriberSpecialNumber(String authorization, List<MultipartBody.Part> lstInputValue) {

        addNewRecordUiState.setValue(Loading.INSTANCE);

        // Typed to ResponseEPayment, so the Success posted below wraps that type and not
        // MResponse.
        sellSpecialNumberRepo.getApiAddSubscriberSpecialNumber(authorization, lstInputValue).enqueue(new Callback<ResponseEPayment>() {
            @Override
            public void onResponse(Call<ResponseEPayment> call, Response<ResponseEPayment> response) {
                DebugUtil.logDebug(new Exception(), LogConstants.SELL_SPECIAL_NUMBER_ADD_NEW_RECORD_RESPONSE + new Gson().toJson(response.body(), ResponseEPayment.class));

                // As with the ID check, an HTTP error status yields Success wrapping a null body
                // rather than ErrorResponse.
                addNewRecordUiState.setValue(new Success(response.body()));
            }

            @Override
            public void onFailure(Call<ResponseEPayment> call, Throwable t) {
                // The call still holds its request when no response exists, so the failing
                // endpoint's URL can be logged here.
                DebugUtil.logDebug(new Exception(), LogConstants.REQUEST_URL + call.request().url());
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                addNewRecordUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }
}
