/*
 * Builds and sends the app's signed backend calls: JSON requests that confirm a purchase, verify
 * or cancel a sale, or resend a sale SMS, and multipart forms that register a subscriber with ID
 * images or verify an ID document. Each JSON builder fills a body and adds one timestamp, values
 * derived from it, and the stored access token when present. It then enqueues the request on the
 * Volley queue inherited from BaseAPI and returns it, and the reply arrives in the caller's
 * listener. The multipart submitters instead return the reply of MultipartUtilityNew.getResponse()
 * as a string, or null after an IOException. The two WithRetry wrappers choose an endpoint from
 * the subscriber's SIM type and repeat the submission up to NB_RETRY times until a reply is
 * non-blank.
 */
package com.ralnevo.smart.sim_card.api;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralnevo.smart.sim_card.constants.LogConstants;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * The Volley builders read the stored access token through the inherited mContext. The multipart
 * submitters use this class's own context field for endpoint URLs and image paths.
 */
public class NewRecordAPI extends BaseAPI {

    /**
     * Passed to the APIConstants URL getters and to the Subscriber image-path getters in every
     * multipart submitter, so it must be set before any of them runs; both constructors set it.
     */
    private Context context;
    /**
     * Upper bound on attempts in both WithRetry wrappers. With 3, one subscriber is submitted at
     * most three times, and the loop stops at the first non-blank reply.
     */
    private final int NB_RETRY = 3;
    /**
     * Keeps the context for URL and file lookups; the queue, retry policy and error listener used
     * below come from BaseAPI.
     */
    public NewRecordAPI(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Passes offlineMode through to BaseAPI unchanged; nothing in this class reads it afterwards.
     */
    public NewRecordAPI(Context context, int offlineMode) {
        super(context, offlineMode);
        this.context = context;
    }

    /**
     * POST shortcut for the inherited requestJSONObject. No timestamp, unique key or token fields
     * are added here; whatever the base method does is all that happens.
     */
    public JsonObjectRequest mRrequestJSONObjectHeader(String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener) {
        return this.requestJSONObject(Request.Method.POST, url, jsonRequest, listener);
    }
    /**
     * Same delegation, but the caller chooses the HTTP method, for example Request.Method.GET
     * instead of the default POST of the overload above.
     */
    public JsonObjectRequest mRrequestJSONObjectHeader(int method, String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener) {
        return this.requestJSONObject(method, url, jsonRequest, listener);
    }

    /**
     *  API confirm purchase
     */
    public JsonObjectRequest requestJSONObjectConfirmPurchase(final String code, String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener) {
        // A null body is replaced with an empty one. Otherwise the caller's own object is changed
        // in place: the fields below stay on it after the call, and put overwrites any keys of the
        // same name the caller had set.
        JSONObject jsonObj = (jsonRequest == null) ? new JSONObject() : jsonRequest;
        // The clock is read once, and the same string feeds the encoded code, the timestamp field,
        // the unique key and the encoded token. Reading it separately for each would let them
        // disagree by a millisecond or more.
        final String timestamp = "" + System.currentTimeMillis();
        // May be null or blank when no token has been stored; in that case the access-token field
        // is left out of the body.
        final String key_access_token = SharedPrefUtils.getString(mContext, User.KEY_TOKEN);
        // If any put or encryption step throws, the remaining fields are skipped. The request is
        // still built and sent below with only the fields added so far.
        try
        {
            // The purchase code is sent only in encoded form, joined with this call's timestamp;
            // see reverseBase64Encode for a traced example.
            String newCode = reverseBase64Encode(code, timestamp);
            jsonObj.put(APIConstants.KEY_PURCHASE_TOKEN, newCode);
            jsonObj.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            // The unique key is derived only from the timestamp and KeyConstants.PASSWORD, so two
            // calls in the same millisecond get identical keys.
            jsonObj.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            // A token of only spaces counts as absent, so "   " adds no access-token field.
            if(key_access_token != null && key_access_token.trim().length() > 0)
            {
                // The token is not sent raw; it is encoded together with the same timestamp as the
                // other fields.
                jsonObj.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(key_access_token, timestamp));
            }
        } catch (Exception e) {}

        // Logs the endpoint only; the request body is logged just by its key names on the next
        // call.
        DebugUtil.logInfo(new Exception(),"test requestJSONObjectConfirmPurchase url="+url);
        // Only the field names are logged, the values hold tokens
        DebugUtil.logInfo(new Exception(),"test jsonRequest keys="+jsonObj.names());
        // The empty anonymous subclass changes nothing in JsonObjectRequest. The error listener
        // comes from the inherited getErrorListener, which is given the success listener.
        JsonObjectRequest jsonRequestInstance = new JsonObjectRequest(Request.Method.POST, url, jsonObj, listener, getErrorListener(listener)) {
        };
        // With caching off, Volley never answers this call from a stored response. Each send
        // reaches the server with its own timestamp.
        jsonRequestInstance.setShouldCache(false);
        // The inherited policy sets timeout and Volley-level retries; these are separate from the
        // NB_RETRY loops, which apply only to multipart submissions.
        jsonRequestInstance.setRetryPolicy(policy);
        // Queuing starts the request asynchronously, and the method returns before any reply. The
        // returned request lets the caller cancel it or tag it.
        mRequestQueue.add(jsonRequestInstance);

        return jsonRequestInstance;
    }

    /**
     *  API valid otp sale
     */
    public JsonObjectRequest requestJSONObjectVerifyOTP(final String code, String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener) {
        // Same steps as requestJSONObjectConfirmPurchase, except that the encoded code goes under
        // KEY_SALE_TOKEN and nothing is logged. Keep both in step when the signing fields change.
        JSONObject jsonObj = (jsonRequest == null) ? new JSONObject() : jsonRequest;
        final String timestamp = "" + System.currentTimeMillis();
        final String key_access_token = SharedPrefUtils.getString(mContext, User.KEY_TOKEN);
        try
        {
            String newCode = reverseBase64Encode(code, timestamp);
            // The sale code is encoded with this call's timestamp, like the purchase code, but
            // stored under the sale-token key.
            jsonObj.put(APIConstants.KEY_SALE_TOKEN, newCode);
            jsonObj.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            jsonObj.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            if(key_access_token != null && key_access_token.trim().length() > 0)
            {
                jsonObj.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(key_access_token, timestamp));
            }
        } catch (Exception e) {}

        // Sent by POST like the other builders, with caching off and the inherited retry policy.
        JsonObjectRequest jsonRequestInstance = new JsonObjectRequest(Request.Method.POST, url, jsonObj, listener, getErrorListener(listener)) {
        };
        jsonRequestInstance.setShouldCache(false);
        jsonRequestInstance.setRetryPolicy(policy);
        mRequestQueue.add(jsonRequestInstance);

        return jsonRequestInstance;
    }

    /**
     *  API cancel sale etop up PIN based
     */
    public JsonObjectRequest requestJSONObjectCancelSaleEtopUpPINBased(final String code, String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener) {
        // Builds the same body as requestJSONObjectVerifyOTP, with the code under KEY_SALE_TOKEN;
        // only the url passed in tells the two apart.
        JSONObject jsonObj = (jsonRequest == null) ? new JSONObject() : jsonRequest;
        final String timestamp = "" + System.currentTimeMillis();
        final String key_access_token = SharedPrefUtils.getString(mContext, User.KEY_TOKEN);
        try
        {
            String newCode = reverseBase64Encode(code, timestamp);
            jsonObj.put(APIConstants.KEY_SALE_TOKEN, newCode);
            jsonObj.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            jsonObj.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            if(key_access_token != null && key_access_token.trim().length() > 0)
            {
                jsonObj.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(key_access_token, timestamp));
            }
        } catch (Exception e) {}

        JsonObjectRequest jsonRequestInstance = new JsonObjectRequest(Request.Method.POST, url, jsonObj, listener, getErrorListener(listener)) {
        };
        jsonRequestInstance.setShouldCache(false);
        jsonRequestInstance.setRetryPolicy(policy);
        mRequestQueue.add(jsonRequestInstance);

        return jsonRequestInstance;
    }


    /**
     * API resend sale sms
     */
    public JsonObjectRequest requestJSONObjectResendSaleSMS(String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener) {
        // Unlike the three builders above, there is no code to encode: only the timestamp, the
        // unique key and, when stored, the encoded access token are added.
        JSONObject jsonObj = (jsonRequest == null) ? new JSONObject() : jsonRequest;
        final String timestamp = "" + System.currentTimeMillis();
        final String key_access_token = SharedPrefUtils.getString(mContext, User.KEY_TOKEN);
        try
        {
            jsonObj.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            jsonObj.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            if(key_access_token != null && key_access_token.trim().length() > 0)
            {
                // Encoded with the same timestamp that went into the timestamp field two lines up.
                jsonObj.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(key_access_token, timestamp));
            }
        } catch (Exception e) {}

        // The caller's listener gets the reply; errors go through the inherited error listener.
        JsonObjectRequest jsonRequestInstance = new JsonObjectRequest(Request.Method.POST, url, jsonObj, listener, getErrorListener(listener)) {
        };
        jsonRequestInstance.setShouldCache(false);
        jsonRequestInstance.setRetryPolicy(policy);
        mRequestQueue.add(jsonRequestInstance);
        return jsonRequestInstance;
    }

    /**
     * Sends the caller's body as given, with no timestamp, unique key or token added. jsonRequest
     * must not be null, because calling toString on it while logging would throw
     * NullPointerException before anything is queued.
     */
    public JsonObjectRequest requestJsonObject(String url, final JSONObject jsonRequest, final Response.Listener<JSONObject> listener) {
        DebugUtil.logInfo(new Exception(),"test requestJsonObject url="+url);
        DebugUtil.logInfo(new Exception(),"test requestJsonObject jsonRequest="+jsonRequest.toString());
        // Uses the same request setup as the signed builders: POST, no cache, inherited retry
        // policy.
        JsonObjectRequest jsonRequestInstance = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, listener, getErrorListener(listener)) {
        };
        jsonRequestInstance.setShouldCache(false);
        jsonRequestInstance.setRetryPolicy(policy);
        mRequestQueue.add(jsonRequestInstance);

        return jsonRequestInstance;
    }

    /**
     * Appends the timestamp to the code, base64 encodes the result and reverses it
     * @param qrcode code to encode
     * @param timestamp timestamp appended to the code
     * @return reversed base64 string
     */
    public static String reverseBase64Encode(String qrcode, String timestamp)
    {
        // Traced: qrcode "AB" and timestamp "1" give "AB1", bytes 0x41 0x42 0x31, Base64 "QUIx",
        // reversed "xIUQ". A null qrcode becomes the text "null" by string concatenation, so
        // "null1" is encoded rather than an exception being thrown.
        String qrCodeAndTimestamp = qrcode + timestamp;
        // getBytes() uses the platform default charset. NO_WRAP leaves out line breaks, so the
        // reversal below never moves a trailing newline to the front.
        String encoded = Base64.encodeToString(qrCodeAndTimestamp.getBytes(), Base64.NO_WRAP);
        // Reversing is the last step, so undoing it means reversing first, then Base64-decoding,
        // then removing the timestamp suffix.
        return new StringBuilder(encoded).reverse().toString();

    }

    /**
     * Picks the submitter from the SIM type, then repeats it without delay up to NB_RETRY times.
     * The first non-blank reply is returned; otherwise the last reply is returned, which may be
     * null or blank. The subscriber must not be null, since its SIM type is read on every attempt.
     */
    public String submitSubscriberToServerWithRetry(final String access_token, final String bookingToken,
                                                    final Subscriber subscriber, final boolean incentive_alert)
    {
        String result = null;
        for (int i = 0; i < NB_RETRY; i++)
        {
            // NO_PROFILE and UPDATE_PROFILE share one endpoint. SIM_KIT gets its own, and every
            // other SIM type value, including ones added later, falls to the swap endpoint.
            if(subscriber.getSim_type() == Subscriber.SIM_TYPE_NO_PROFILE || subscriber.getSim_type() == Subscriber.SIM_TYPE_UPDATE_PROFILE)
            {
                //Update no profile, update profile
                result = submitUpdateProfileSubscriberToServer(access_token, bookingToken, subscriber);
            }
            else if(subscriber.getSim_type() == Subscriber.SIM_TYPE_SIM_KIT)
            {
                //Sell SIM kit
                DebugUtil.log(new Exception(), LogConstants.DATA_LOG+new Gson().toJson(subscriber, Subscriber.class));
                // Only this branch passes incentive_alert; the update-profile and swap forms have
                // no such field.
                result = submitSellSimKitSubscriberToServer(access_token, bookingToken, subscriber, incentive_alert);
            }
            else
            {
                //Swap SIM
                result = submitSwapSimSubscriberToServer(access_token, bookingToken, subscriber);
            }

            // Any non-blank text counts as success, including an error message from the server.
            // Only null, such as after an IOException, or blank text starts another attempt.
            if(result != null && result.trim().length() > 0)
            {
                return result;
            }
        }

        // Reached only after all three attempts give null or blank text, so callers must handle
        // both.
        return result;
    }

    /**
     * Posts the subscriber with ID images to the update-profile endpoint. It returns the reply
     * string, or null when an IOException occurs anywhere in building or sending. Any other
     * exception is not caught here and also leaves the retry loop.
     */
    public String submitUpdateProfileSubscriberToServer(final String access_token, final String bookingToken, final Subscriber subscriber)
    {
        String requestUrl;
        String responseString = null;
        try {
            // One timestamp feeds the encoded token, the timestamp field and the unique key, the
            // same rule the Volley builders follow.
            String timestamp = "" + System.currentTimeMillis();
            requestUrl = APIConstants.getApiUpdateProfileAddNewRecord(context);
            // Fields are appended to this builder in call order, and nothing goes to the server
            // until getResponse is called at the end.
            MultipartUtilityNew multipart = new MultipartUtilityNew(requestUrl);

            File idImageFrontFile = new File(subscriber.getIdentifyImageFrontFullPath(context));
            // The front image is added without checking whether the file exists; only the back
            // image below is checked.
            multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT, idImageFrontFile);

            File idImageBackFile = new File(subscriber.getIdentifyImageBackFullPath(context));
            // The back image is sent only when its stored name is non-blank and the file is on
            // disk; otherwise the field is left out.
            if (subscriber.getImage_back() != null && subscriber.getImage_back().trim().length() > 0 && idImageBackFile.exists()) {
                multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK, idImageBackFile);
            }

            // An optional link phone: null, empty or only spaces leaves the field out.
            if(subscriber.getLink_phone() != null && subscriber.getLink_phone().trim().length() > 0)
            {
                multipart.addFormField(APIConstants.API_KEY_LINK_PHONE, subscriber.getLink_phone());
            }

            // Uses the access_token argument, not the token in shared preferences, encoded with
            // this call's timestamp.
            multipart.addFormField(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(access_token, timestamp));
            multipart.addFormField(APIConstants.API_KEY_TIMESTAMP, timestamp);
            multipart.addFormField(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));

            // A null bookingToken leaves the field out; an empty string is still sent as an empty
            // value.
            if(bookingToken != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_TOKEN, bookingToken);
            }

            // Only null is checked here, so an empty serial number is still sent.
            if(subscriber.getSerial_number() != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SERIAL_NUMBER, subscriber.getSerial_number());
            }

            multipart.addFormField(APIConstants.API_KEY_PHONE, subscriber.getPhone());
            // Numeric values become text by appending "", for example SIM type 2 becomes "2".
            multipart.addFormField(APIConstants.API_KEY_SIM_TYPE, subscriber.getSim_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID, subscriber.getId() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME, subscriber.getFirst_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LAST_NAME, subscriber.getLast_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_TYPE, subscriber.getId_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER, subscriber.getId_number());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_NATIONALITY, subscriber.getNationality() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_GENDER, subscriber.getGender());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY, subscriber.getBirthday());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_STATUS, subscriber.getStatus() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, subscriber.getLatitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, subscriber.getLongitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, subscriber.getAccuracy());
            // The two MRZ flags become text the same way, as whatever their string form is.
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ, subscriber.getMrz_scanned() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT, subscriber.getDealer_edited_mrz() + "");
            // Nothing is sent until this call; its return value is passed back unchanged, whatever
            // text it holds.
            responseString = multipart.getResponse();

        } catch (IOException e) {
        }

        return responseString;
    }

    /**
     * Same form as the update-profile submitter but posted to the sell-SIM-kit endpoint, with one
     * extra incentive_alert field. It returns the reply string, or null after an IOException.
     */
    public String submitSellSimKitSubscriberToServer(final String access_token, final String bookingToken, final Subscriber subscriber, final boolean incentive_alert)
    {
        String requestUrl;
        String responseString = null;
        try {
            String timestamp = "" + System.currentTimeMillis();
            requestUrl = APIConstants.getApiSellSIMKitAddNewRecord(context);
            MultipartUtilityNew multipart = new MultipartUtilityNew(requestUrl);

            File idImageFrontFile = new File(subscriber.getIdentifyImageFrontFullPath(context));
            // As in the other submitters, the front image is added without checking that the file
            // exists.
            multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT, idImageFrontFile);

            File idImageBackFile = new File(subscriber.getIdentifyImageBackFullPath(context));
            if (subscriber.getImage_back() != null && subscriber.getImage_back().trim().length() > 0 && idImageBackFile.exists()) {
                multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK, idImageBackFile);
            }

            if(subscriber.getLink_phone() != null && subscriber.getLink_phone().trim().length() > 0)
            {
                multipart.addFormField(APIConstants.API_KEY_LINK_PHONE, subscriber.getLink_phone());
            }

            multipart.addFormField(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(access_token, timestamp));
            multipart.addFormField(APIConstants.API_KEY_TIMESTAMP, timestamp);
            multipart.addFormField(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));

            if(bookingToken != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_TOKEN, bookingToken);
            }

            if(subscriber.getSerial_number() != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SERIAL_NUMBER, subscriber.getSerial_number());
            }

            multipart.addFormField(APIConstants.API_KEY_PHONE, subscriber.getPhone());
            multipart.addFormField(APIConstants.API_KEY_SIM_TYPE, subscriber.getSim_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID, subscriber.getId() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME, subscriber.getFirst_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LAST_NAME, subscriber.getLast_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_TYPE, subscriber.getId_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER, subscriber.getId_number());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_NATIONALITY, subscriber.getNationality() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_GENDER, subscriber.getGender());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY, subscriber.getBirthday());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_STATUS, subscriber.getStatus() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, subscriber.getLatitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, subscriber.getLongitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, subscriber.getAccuracy());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ, subscriber.getMrz_scanned() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT, subscriber.getDealer_edited_mrz() + "");
            // The boolean is sent as "1" for true and "0" for false under a literal key rather
            // than an APIConstants name.
            multipart.addFormField("incentive_alert", incentive_alert ? "1" : "0");

            DebugUtil.logInfo(new Exception(),"test incentive_alert="+incentive_alert);
            DebugUtil.log(new Exception(),"Request="+multipart.getResponse());
            responseString = multipart.getResponse();

        } catch (IOException e) {
            // Only the message is logged; responseString stays null, so the retry loop counts this
            // attempt as failed.
            DebugUtil.log(new Exception(),"testOnFailure="+e.getMessage());
        }

        return responseString;
    }

    /**
     * Posts a corrected sell-SIM-kit record. Unlike the first submission, it takes no booking
     * token, checks that the front image exists before attaching it, and sends no MRZ or incentive
     * fields. No retry wrapper calls it here, so a single failure returns null to the caller.
     */
    public String submitResubmitSellSimKitSubscriberToServer(final String access_token, final Subscriber subscriber)
    {
        String requestUrl;
        String responseString = null;
        try {
            String timestamp = "" + System.currentTimeMillis();
            requestUrl = APIConstants.getApiResubmitSellSIMKitAddNewRecord(context);
            MultipartUtilityNew multipart = new MultipartUtilityNew(requestUrl);

            File idImageFrontFile = new File(subscriber.getIdentifyImageFrontFullPath(context));
            // Both images are optional here: each is attached only when its name is non-blank and
            // its file exists.
            if (subscriber.getImage_front() != null && subscriber.getImage_front().trim().length() > 0 && idImageFrontFile.exists()) {
                multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT, idImageFrontFile);
            }

            File idImageBackFile = new File(subscriber.getIdentifyImageBackFullPath(context));
            if (subscriber.getImage_back() != null && subscriber.getImage_back().trim().length() > 0 && idImageBackFile.exists()) {
                multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK, idImageBackFile);
            }

            if(subscriber.getLink_phone() != null && subscriber.getLink_phone().trim().length() > 0)
            {
                multipart.addFormField(APIConstants.API_KEY_LINK_PHONE, subscriber.getLink_phone());
            }

            // Encoded with this call's timestamp, so every resubmission sends a fresh encoding of
            // the same token.
            multipart.addFormField(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(access_token, timestamp));
            multipart.addFormField(APIConstants.API_KEY_TIMESTAMP, timestamp);
            multipart.addFormField(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));

            if(subscriber.getSerial_number() != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SERIAL_NUMBER, subscriber.getSerial_number());
            }

            multipart.addFormField(APIConstants.API_KEY_PHONE, subscriber.getPhone());
            multipart.addFormField(APIConstants.API_KEY_SIM_TYPE, subscriber.getSim_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID, subscriber.getId() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME, subscriber.getFirst_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LAST_NAME, subscriber.getLast_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_TYPE, subscriber.getId_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER, subscriber.getId_number());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_NATIONALITY, subscriber.getNationality() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_GENDER, subscriber.getGender());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY, subscriber.getBirthday());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_STATUS, subscriber.getStatus() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, subscriber.getLatitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, subscriber.getLongitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, subscriber.getAccuracy());
            // Returns the reply text, or null if an IOException was raised above.
            responseString = multipart.getResponse();

        } catch (IOException e) {
        }

        return responseString;
    }

    /**
     * Same form and field order as the update-profile submitter, posted to the swap-SIM endpoint;
     * the retry wrapper sends every SIM type that is not handled elsewhere here.
     */
    public String submitSwapSimSubscriberToServer(final String access_token, final String bookingToken, final Subscriber subscriber)
    {
        String requestUrl;
        String responseString = null;
        try {
            String timestamp = "" + System.currentTimeMillis();
            requestUrl = APIConstants.getApiSwapSimAddNewRecord(context);
            MultipartUtilityNew multipart = new MultipartUtilityNew(requestUrl);

            File idImageFrontFile = new File(subscriber.getIdentifyImageFrontFullPath(context));
            // The front image is required in practice: it is added without an existence check.
            multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT, idImageFrontFile);

            File idImageBackFile = new File(subscriber.getIdentifyImageBackFullPath(context));
            if (subscriber.getImage_back() != null && subscriber.getImage_back().trim().length() > 0 && idImageBackFile.exists()) {
                multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK, idImageBackFile);
            }

            if(subscriber.getLink_phone() != null && subscriber.getLink_phone().trim().length() > 0)
            {
                multipart.addFormField(APIConstants.API_KEY_LINK_PHONE, subscriber.getLink_phone());
            }

            multipart.addFormField(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(access_token, timestamp));
            multipart.addFormField(APIConstants.API_KEY_TIMESTAMP, timestamp);
            multipart.addFormField(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));

            if(bookingToken != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_TOKEN, bookingToken);
            }

            if(subscriber.getSerial_number() != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SERIAL_NUMBER, subscriber.getSerial_number());
            }

            multipart.addFormField(APIConstants.API_KEY_PHONE, subscriber.getPhone());
            multipart.addFormField(APIConstants.API_KEY_SIM_TYPE, subscriber.getSim_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID, subscriber.getId() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME, subscriber.getFirst_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LAST_NAME, subscriber.getLast_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_TYPE, subscriber.getId_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER, subscriber.getId_number());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_NATIONALITY, subscriber.getNationality() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_GENDER, subscriber.getGender());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY, subscriber.getBirthday());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_STATUS, subscriber.getStatus() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, subscriber.getLatitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, subscriber.getLongitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, subscriber.getAccuracy());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ, subscriber.getMrz_scanned() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT, subscriber.getDealer_edited_mrz() + "");
            // A null reply or an IOException makes the retry wrapper try again, up to NB_RETRY
            // times.
            responseString = multipart.getResponse();

        } catch (IOException e) {
        }

        return responseString;
    }

    /**
     * Retries the special-number submission up to NB_RETRY times. Only subscribers of
     * SIM_TYPE_BLANK_SIM are submitted; for any other type result stays null through three empty
     * passes and null is returned without any request.
     */
    public String submitSellSpecialNumberSubscriberToServerWithRetry(final String access_token, final String subscriber_token,
                                                                     final String bookingToken, final Subscriber subscriber,
                                                                     final boolean incentive_alert, final boolean isNumberNice)
    {
        DebugUtil.logInfo(new Exception(),"test submitUpdateProfileSubscriberToServer subscriber000="+subscriber.toJson());
        String result = null;
        for (int i = 0; i < NB_RETRY; i++)
        {
            // The SIM type is checked on each pass, but it does not change between passes, so the
            // outcome of the check is the same every time.
            if(subscriber.getSim_type() == Subscriber.SIM_TYPE_BLANK_SIM)
            {
                //Sell Blank SIM here
                result = submitSellSpecialNumberSubscriberToServer(access_token, subscriber_token, bookingToken, subscriber, incentive_alert, isNumberNice);
            }
            DebugUtil.logInfo(new Exception(),"test response="+result);
            // Same success rule as the other wrapper: any non-blank text ends the loop.
            if(result != null && result.trim().length() > 0)
            {
                return result;
            }
        }

        return result;
    }

    /**
     * Reached only through the wrapper above. It posts to one of two special-number endpoints and
     * returns the reply string, or null after an IOException.
     */
    private String submitSellSpecialNumberSubscriberToServer(final String access_token, final String subscriber_token, final String bookingToken, final Subscriber subscriber,
                                                             final boolean incentive_alert, final boolean isNumberNice)
    {
        String requestUrl;
        String responseString = null;
        try {
            String timestamp = "" + System.currentTimeMillis();
            // Both URLs are looked up on every call. isNumberNice true selects
            // getAPI_ADD_SUBSCRIBER_SPECIAL_NB, and false selects the NB2 variant fetched here.
            String api_subscriber2 = APIConstants.getAPI_ADD_SUBSCRIBER_SPECIAL_NB2(context);
            requestUrl = isNumberNice ? APIConstants.getAPI_ADD_SUBSCRIBER_SPECIAL_NB(context) : api_subscriber2;

            MultipartUtilityNew multipart = new MultipartUtilityNew(requestUrl);

            File idImageFrontFile = new File(subscriber.getIdentifyImageFrontFullPath(context));
            // The front image is again added without an existence check; the back image follows
            // the usual conditional rule.
            multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT, idImageFrontFile);

            File idImageBackFile = new File(subscriber.getIdentifyImageBackFullPath(context));
            if (subscriber.getImage_back() != null && subscriber.getImage_back().trim().length() > 0 && idImageBackFile.exists()) {
                multipart.addFilePart(APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK, idImageBackFile);
            }

            if(subscriber.getLink_phone() != null && subscriber.getLink_phone().trim().length() > 0)
            {
                multipart.addFormField(APIConstants.API_KEY_LINK_PHONE, subscriber.getLink_phone());
            }

            multipart.addFormField(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(access_token, timestamp));
            multipart.addFormField(APIConstants.API_KEY_TIMESTAMP, timestamp);
            multipart.addFormField(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));

            // The bookingToken argument goes under API_KEY_SUBSCRIBER_TOKEN and only when
            // non-null.
            if(bookingToken != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_TOKEN, bookingToken);
            }

            if(subscriber.getSerial_number() != null)
            {
                multipart.addFormField(APIConstants.API_KEY_SERIAL_NUMBER, subscriber.getSerial_number());
            }

            multipart.addFormField(APIConstants.API_KEY_PHONE, subscriber.getPhone());
            multipart.addFormField(APIConstants.API_KEY_SIM_TYPE, subscriber.getSim_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID, subscriber.getId() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME, subscriber.getFirst_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LAST_NAME, subscriber.getLast_name());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_TYPE, subscriber.getId_type() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER, subscriber.getId_number());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_NATIONALITY, subscriber.getNationality() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_GENDER, subscriber.getGender());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY, subscriber.getBirthday());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_STATUS, subscriber.getStatus() + "");
            // subscriber_token goes under API_KEY_BOOKING_TOKEN, with no null check, so a
            // maintainer swapping arguments must keep this pairing in mind.
            multipart.addFormField(APIConstants.API_KEY_BOOKING_TOKEN, subscriber_token);

            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, subscriber.getLatitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, subscriber.getLongitude() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, subscriber.getAccuracy());
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ, subscriber.getMrz_scanned() + "");
            multipart.addFormField(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT, subscriber.getDealer_edited_mrz() + "");
            // Sent as "1" or "0", the same encoding as in the SIM-kit submitter.
            multipart.addFormField("incentive_alert", incentive_alert ? "1" : "0");

            DebugUtil.logInfo(new Exception(),"test subscriber111="+subscriber.toJson());

            // The reply text is handed back to the retry wrapper, which checks it for blankness.
            responseString = multipart.getResponse();

        } catch (IOException e) {
            // Logs only the exception message; the method returns null.
            DebugUtil.logInfo(new Exception(),"test submitSellSpecialNumberSubscriberToServer IOException ex="+e.getMessage());
        }

        return responseString;
    }

    /**
     * Posts an ID image and ev_token to the ev-password-change verification endpoint, signed with
     * the usual timestamp, unique key and encoded access token. It returns the reply string, or
     * null after an IOException.
     */
    public String verifyIdDocument(String access_token, String ev_token, String id_image)
    {
        String requestUrl;
        String responseString = null;
        try {
            String timestamp = "" + System.currentTimeMillis();
            requestUrl = APIConstants.getAPI_ChangeEvPwdVerifyId(context);
            MultipartUtilityNew multipart = new MultipartUtilityNew(requestUrl);
            DebugUtil.logInfo(new Exception(),"test verifyIdDocument id_image="+id_image);
            DebugUtil.logInfo(new Exception(),"test verifyIdDocument has ev_token="+(ev_token != null));

            // idImageFile is null when id_image is null. The check below tests id_image for null
            // first, so exists() is never called on a null File.
            File idImageFile = (id_image != null) ? new File(id_image) : null;
            // A blank path or a missing file sends the form without any image part.
            if (id_image != null && id_image.trim().length() > 0 && idImageFile.exists()) {
                multipart.addFilePart(APIConstants.KEY_ID_IMAGE, idImageFile);
            }

            // The access token is encoded with the timestamp, while ev_token is sent as received.
            multipart.addFormField(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(access_token, timestamp));
            multipart.addFormField(APIConstants.KEY_EV_TOKEN, ev_token);
            multipart.addFormField(APIConstants.API_KEY_TIMESTAMP, timestamp);
            multipart.addFormField(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));

            // Nothing reaches the server until this call; an IOException here or earlier leaves
            // responseString as null.
            responseString = multipart.getResponse();

        } catch (IOException e) {
            DebugUtil.logInfo(new Exception(),"test ex="+e.getMessage());
        }

        return responseString;
    }

}
