/*
 * Exposes three SIM-kit sale requests to the screen as observable states: an ID check, phone
 * number activation and a multipart new-record submission. Each public method first posts Loading
 * to its own LiveData, then enqueues the matching repository call asynchronously. Its callback
 * then replaces Loading with either Success wrapping the response body or ErrorResponse carrying
 * the failure message. The three streams are independent, so one request never changes another's
 * state, and all of them share the single repository instance.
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
import com.ralnevo.smart.sim_card.repo.SellSimKitRepo;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellSimKitViewModel extends ViewModel {

    /**
     * Created once per ViewModel and shared by all three requests; because a ViewModel survives
     * configuration changes, calls still in flight keep reporting into the same LiveData.
     */
    SellSimKitRepo sellSimKitRepo = new SellSimKitRepo();

    /**
     * One state stream per request, and Retrofit invokes exactly one of onResponse or onFailure
     * per call, so observers see Loading followed by one terminal state; if a method is called
     * again before its first reply, both replies arrive and the later one overwrites the earlier.
     */
    public MutableLiveData<UiState<?>> checkIdNumberUiState = new MutableLiveData<>();
    public MutableLiveData<UiState<?>> activatePhoneNumberUiState = new MutableLiveData<>();
    public MutableLiveData<UiState<?>> addNewRecordUiState = new MutableLiveData<>();

    public void getApiCheckIdNumber(String authorization, JsonObject jsonObject) {

        // Set synchronously before enqueueing so the UI can show progress at once; setValue must
        // run on the main thread, so callers must invoke this method from it.
        checkIdNumberUiState.setValue(Loading.INSTANCE);

        sellSimKitRepo.getApiCheckIdNumber(authorization, jsonObject).enqueue(new Callback<MResponse>() {
            // Retrofit calls this for every HTTP reply, including 4xx and 5xx statuses where
            // body() is null, so such a reply still becomes Success(null) and observers must check
            // the payload; on Android the callback runs on the main thread by default, which
            // setValue needs.
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                // Gson writes a null body as the text null, so this log line does not throw on
                // empty replies.
                DebugUtil.logDebug(new Exception(), LogConstants.CHECK_ID_NUMBER_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                checkIdNumberUiState.setValue(new Success(response.body()));
            }

            // Reached only when no usable response was obtained, such as a network error, a
            // timeout or a body that failed to parse; t.getMessage() can be null, so ErrorResponse
            // may carry no text.
            @Override
            public void onFailure(Call<MResponse> call, Throwable t) {
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                checkIdNumberUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }

    public void getApiSellSIMKitActivatePhoneNumber(String authorization, JsonObject jsonObject) {

        // Same Loading-then-result sequence as the ID check, but on its own stream.
        activatePhoneNumberUiState.setValue(Loading.INSTANCE);

        sellSimKitRepo.getApiSellSIMKitActivatePhoneNumber(authorization, jsonObject).enqueue(new Callback<MResponse>() {
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                DebugUtil.logDebug(new Exception(), LogConstants.ACTIVATE_PHONE_NUMBER_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                activatePhoneNumberUiState.setValue(new Success(response.body()));
            }

            @Override
            public void onFailure(Call<MResponse> call, Throwable t) {
                DebugUtil.logDebug(new Exception(), LogConstants.TEST_ON_FAILURE + t.getMessage());
                activatePhoneNumberUiState.setValue(new ErrorResponse(t.getMessage()));
            }
        });
    }

    /**
     * The multipart parts carry the collected form fields and files and are passed to the
     * repository as given.
     */
    public void getApiSellSIMKitAddNewRecord(String authorization, List<MultipartBody.Part> lstInputValue) {

        addNewRecordUiState.setValue(Loading.INSTANCE);

        sellSimKitRepo.getApiSellSIMKitAddNewRecord(authorization, lstInputValue).enqueue(new Callback<MResponse>() {
            @Override
            public void onResponse(Call<MResponse> call, Response<MResponse> response) {
                DebugUtil.logDebug(new Exception(), LogConstants.SELL_SIM_KIT_ADD_NEW_RECORD_RESPONSE + new Gson().toJson(response.body(), MResponse.class));
                // Error statuses arrive here with a null body as well, so a failed submission can
                // still surface as Success(null).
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
