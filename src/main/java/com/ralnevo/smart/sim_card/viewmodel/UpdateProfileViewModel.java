/*
 * Backs the profile update screen with two requests: an ID check and a multipart submission of the
 * updated record. Both post Loading, enqueue the repository call, and then post Success with the
 * response body or ErrorResponse with the failure message, each into its own LiveData.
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
import com.ralnevo.smart.sim_card.repo.UpdateProfileRepo;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileViewModel extends ViewModel {

    /**
     * Single repository instance shared by both requests for the ViewModel's lifetime.
     */
    UpdateProfileRepo updateProfileRepo = new UpdateProfileRepo();

    public MutableLiveData<UiState<?>> checkIdNumberUiState = new MutableLiveData<>();
    public MutableLiveData<UiState<?>> addNewRecordUiState = new MutableLiveData<>();

    public void getApiCheckIdNumber(String authorization, JsonObject jsonObject) {

        // Must be called on the main thread, since setValue runs synchronously here before the
        // request is queued.
        checkIdNumberUiState.setValue(Loading.INSTANCE);

        updateProfileRepo.getApiCheckIdNumber(authorization, jsonObject).enqueue(new Callback<MResponse>() {
            // Any HTTP reply lands here, including error statuses whose body is null, producing
            // Success(null).
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                DebugUtil.logDebug(new Exception(), LogConstants.CHECK_ID_NUMBER_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                checkIdNumberUiState.setValue(new Success(response.body()));
            }

            @Override
            public void onFailure(Call<MResponse> call, Throwable t) {
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                // The error state carries t.getMessage(), which can be null.
                checkIdNumberUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }

    /**
     * Sends the multipart parts through the repository's update-profile call and reports on
     * addNewRecordUiState.
     */
    public void getApiSellSIMKitAddNewRecord(String authorization, List<MultipartBody.Part> lstInputValue) {

        addNewRecordUiState.setValue(Loading.INSTANCE);

        updateProfileRepo.getApiUpdateProfileAddNewRecord(authorization, lstInputValue).enqueue(new Callback<MResponse>() {
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                DebugUtil.logDebug(new Exception(), LogConstants.UPDATE_PROFILE_ADD_NEW_RECORD_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                // Posted on the main thread by Retrofit's default Android callback executor, which
                // setValue requires.
                addNewRecordUiState.setValue(new Success(response.body()));
            }

            // Only transport or parsing failures arrive here, not HTTP error statuses.
            @Override
            public void onFailure(Call<MResponse> call, Throwable t) {
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                addNewRecordUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }
}
