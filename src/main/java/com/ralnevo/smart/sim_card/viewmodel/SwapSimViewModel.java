/*
 * Drives the SIM swap screen's three network steps: checking an ID, requesting a 4G SIM swap and
 * submitting the swap record as multipart data. Each method moves its own LiveData from Loading to
 * Success with the response body, or to ErrorResponse with the throwable's message. It does this
 * through asynchronous repository calls whose callbacks arrive on the main thread. The steps share
 * only the repository instance, so observers can react to each one separately.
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
import com.ralnevo.smart.sim_card.repo.SwapSimRepo;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SwapSimViewModel extends ViewModel {

    SwapSimRepo swapSimRepo = new SwapSimRepo();

    /**
     * Public and mutable, so any holder can also post values; whatever setValue ran last is what
     * observers see.
     */
    public MutableLiveData<UiState<?>> checkIdNumberUiState = new MutableLiveData<>();
    public MutableLiveData<UiState<?>> swapSimUiState = new MutableLiveData<>();
    public MutableLiveData<UiState<?>> addNewRecordUiState = new MutableLiveData<>();

    public void getApiCheckIdNumber(String authorization, JsonObject jsonObject) {

        // Loading goes out synchronously, before the asynchronous request, so the UI reflects the
        // pending check at once.
        checkIdNumberUiState.setValue(Loading.INSTANCE);

        swapSimRepo.getApiCheckIdNumber(authorization, jsonObject).enqueue(new Callback<MResponse>() {
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                // Gson turns a null body into the text null, so logging is safe on empty replies.
                DebugUtil.logDebug(new Exception(), LogConstants.CHECK_ID_NUMBER_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                checkIdNumberUiState.setValue(new Success(response.body()));
            }

            @Override
            public void onFailure(Call<MResponse> call, Throwable t) {
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                checkIdNumberUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }

    /**
     * The authorization value and JSON body are forwarded to the repository unchanged.
     */
    public void getApiSwapSim4G(String authorization, JsonObject jsonObject) {

        swapSimUiState.setValue(Loading.INSTANCE);

        swapSimRepo.getApiSwapSim4G(authorization, jsonObject).enqueue(new Callback<MResponse>() {
            // Every HTTP reply counts as Success here, even error statuses whose body is null;
            // only transport or parsing failures reach onFailure.
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                DebugUtil.logDebug(new Exception(), LogConstants.SWAP_SIM_4G_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                swapSimUiState.setValue(new Success(response.body()));
            }

            @Override
            public void onFailure(Call<MResponse> call, Throwable t) {
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                // The swap stream ends in ErrorResponse, and its message may be null when the
                // throwable has none.
                swapSimUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }

    /**
     * Multipart submission of the swap record, reported on this ViewModel's own
     * addNewRecordUiState, separate from the ID and swap streams.
     */
    public void getApiSwapSimAddNewRecord(String authorization, List<MultipartBody.Part> lstInputValue) {

        addNewRecordUiState.setValue(Loading.INSTANCE);

        swapSimRepo.getApiSwapSimAddNewRecord(authorization, lstInputValue).enqueue(new Callback<MResponse>() {
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                DebugUtil.logDebug(new Exception(), LogConstants.SWAP_SIM_ADD_NEW_RECORD_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                // The body is wrapped as is, so observers must handle a null payload from non-2xx
                // replies.
                addNewRecordUiState.setValue(new Success(response.body()));
            }

            @Override
            public void onFailure(Call<MResponse> call, Throwable t) {
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                addNewRecordUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }
}
