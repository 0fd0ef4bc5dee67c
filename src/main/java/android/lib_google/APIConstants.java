/*
 * Builds request URLs for a set of back-end JSON endpoints as plain strings, with one static
 * getter per endpoint. Each getter joins a base URL field, an endpoint file name, the query prefix
 * from getLANGUAGE, and zero or more "&name=%s" fragments. getLANGUAGE fills in the shared key,
 * locale and device details straight away. The trailing %s slots are left for the caller, who
 * fills them with String.format in the order the fragments were appended. The base URL fields are
 * public and non-final, so each getter uses whatever value they hold at the moment it runs.
 */
package android.lib_google;

import android.content.Context;
import android.os.Build;

/**
 * Has only static members. The getters can use fields declared further down because method bodies,
 * unlike static initializers, are not bound by textual declaration order, and all field
 * initializers have run before any static method executes.
 */
public class APIConstants {

    /**
     * Unlike every other getter here that leaves slots open, this one has no access token slot.
     * After the prefix the caller formats exactly two values, timestamp then unique key:
     * String.format(url, "100", "u1") ends the URL with "&timestamp=100&unique_key=u1".
     */
    public static String getApiGetSplashScreen(Context context) {
        return APIConstants.BASE_URL + API_GET_SPLASH_SCREEN + getLANGUAGE(context) + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * This getter and the next four login getters add nothing after getLANGUAGE, so the returned
     * string has no %s slots left and needs no further formatting.
     */
    public static String getApiLogin(Context context) {
        return APIConstants.BASE_URL_LOGIN + API_LOGIN + getLANGUAGE(context);
    }

    public static String getApiLoginResendVerificationCode(Context context) {
        return APIConstants.BASE_URL_LOGIN + API_LOGIN_RESEND_VERIFICATION_CODE + getLANGUAGE(context);
    }

    public static String getApiLoginVerifyCode(Context context) {
        return APIConstants.BASE_URL_LOGIN + API_LOGIN_VERIFY_CODE + getLANGUAGE(context);
    }

    public static String getApiLogout(Context context) {
        return APIConstants.BASE_URL_LOGIN + API_LOGIN_LOGOUT + getLANGUAGE(context);
    }

    public static String getApiLoginAccessToken(Context context) {
        return APIConstants.BASE_URL_LOGIN + API_LOGIN_ACCESS_TOKEN + getLANGUAGE(context);
    }

    /**
     * The face-confirmation file is joined to BASE_URL_LOGIN, not to the profile or configure
     * bases, so it moves with the login host when that field is reassigned.
     */
    public static String getApiConfirmEkycFace(Context context) {
        return APIConstants.BASE_URL_LOGIN + API_CONFIRM_EKYC_FACE + getLANGUAGE(context);
    }

    /**
     * Four slots follow the prefix, in this order: access token, last updated date, timestamp,
     * unique key. For example, String.format(url, "t1", "d1", "100", "u1") ends with
     * "&access_token=t1&last_updated_date=d1&timestamp=100&unique_key=u1". The Home and History
     * getters below use the same order with different file names.
     */
    public static String getApiGetUpdate(Context context) {
        return APIConstants.BASE_URL + API_GET_UPDATE + getLANGUAGE(context) + GET_TOKEN + GET_LAST_UPDATE_DATE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiGetUpdateHome(Context context) {
        return APIConstants.BASE_URL + API_GET_UPDATE_HOME + getLANGUAGE(context) + GET_TOKEN + GET_LAST_UPDATE_DATE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiGetUpdateHistory(Context context) {
        return APIConstants.BASE_URL + API_GET_UPDATE_HISTORY + getLANGUAGE(context) + GET_TOKEN + GET_LAST_UPDATE_DATE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * The slot order is access token, subscriber id, timestamp, unique key. The id sits between
     * the token and the timestamp, so passing it as the last argument would land it in unique_key
     * and shift the other values one slot forward.
     */
    public static String getApiGetSubscriberProfileById(Context context) {
        return APIConstants.BASE_URL_UPDATE_PROFILE + API_GET_SUBSCRIBER_PROFILE_BY_ID + getLANGUAGE(context) + GET_TOKEN + GET_SUBSCRIBER_PROFILE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * Rooted at the configure base. The slots are access token, feature, timestamp, unique key, so
     * the feature value is the second format argument, not the last.
     */
    public static String getCheckPermissionFeature(Context context) {
        return APIConstants.BASE_URL_CONFIGURE + API_GET_CHECK_PERMISSION_FEATURE + getLANGUAGE(context) + GET_TOKEN + GET_FEATURE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * The PIN and subscriber-info getters of the update-profile group use BASE_URL_UPDATE_PROFILE
     * and leave no slots open.
     */
    public static String getApiUpdateProfileGetSubscriberPin(Context context) {
        return APIConstants.BASE_URL_UPDATE_PROFILE + API_UPDATE_PROFILE_GET_SUBSCRIBER_PIN + getLANGUAGE(context);
    }

    public static String getApiUpdateProfileVerifySubscriberPin(Context context) {
        return APIConstants.BASE_URL_UPDATE_PROFILE + API_UPDATE_PROFILE_VERIFY_SUBSCRIBER_PIN + getLANGUAGE(context);
    }

    public static String getApiUpdateProfileGetSubscriberInfo(Context context) {
        return APIConstants.BASE_URL_UPDATE_PROFILE + API_UPDATE_PROFILE_GET_SUBSCRIBER_INFO + getLANGUAGE(context);
    }

    /**
     * Unlike the other update-profile getters, this one is rooted at BASE_URL rather than
     * BASE_URL_UPDATE_PROFILE.
     */
    public static String getApiUpdateProfileCorrectSubscriberInfo(Context context) {
        return APIConstants.BASE_URL + API_UPDATE_PROFILE_CORRECT_SUBSCRIBER_INFO + getLANGUAGE(context);
    }

    /**
     * Rooted at BASE_URL. The variant below returns the same path and query with only the base
     * swapped.
     */
    public static String getApiCheckIdNumber(Context context) {
        return APIConstants.BASE_URL + API_CHECK_ID_NUMBER + getLANGUAGE(context);
    }

    /**
     * Same path and query as getApiCheckIdNumber, with the base swapped to UPDATE_PROFILE. The
     * other getters whose names end in 2 or _2 follow the same pattern with their own alternative
     * base.
     */
    public static String getApiCheckIdNumber2(Context context) {
        return APIConstants.UPDATE_PROFILE + API_CHECK_ID_NUMBER + getLANGUAGE(context);
    }

    /**
     * The add-record path is joined to BASE_URL here and to UPDATE_PROFILE in the numbered
     * variant, never to BASE_URL_UPDATE_PROFILE.
     */
    public static String getApiUpdateProfileAddNewRecord(Context context) {
        return APIConstants.BASE_URL + API_UPDATE_PROFILE_ADD_NEW_RECORD + getLANGUAGE(context);
    }

    public static String getApiUpdateProfileAddNewRecord2(Context context) {
        return APIConstants.UPDATE_PROFILE + API_UPDATE_PROFILE_ADD_NEW_RECORD + getLANGUAGE(context);
    }

    /**
     * The limit check and the phone-number checks use BASE_URL_SELL_SIM_KIT. The add-record and
     * resubmit getters further down use BASE_URL instead, so reassigning one of these bases does
     * not move every sell-SIM-kit request.
     */
    public static String getApiCheckReachLimitSellSimKit(Context context) {
        return APIConstants.BASE_URL_SELL_SIM_KIT + API_CHECK_REACH_LIMIT_SELL_SIM_KIT + getLANGUAGE(context);
    }

    public static String getApiSellSIMKitCheckPhoneNumber(Context context) {
        return APIConstants.BASE_URL_SELL_SIM_KIT + API_SELL_SIM_KIT_CHECK_PHONE_NUMBER + getLANGUAGE(context);
    }

    public static String getApiSellSIMKitActivatePhoneNumber(Context context) {
        return APIConstants.BASE_URL_SELL_SIM_KIT + API_SELL_SIM_KIT__ACTIVATE_PHONE_NUMBER + getLANGUAGE(context);
    }

    /**
     * Activation against the SELL_SIM_KIT base instead of BASE_URL_SELL_SIM_KIT; the path and
     * query are otherwise identical to the getter above.
     */
    public static String getApiSellSIMKitActivatePhoneNumber2(Context context) {
        return APIConstants.SELL_SIM_KIT + API_SELL_SIM_KIT__ACTIVATE_PHONE_NUMBER + getLANGUAGE(context);
    }

    /**
     * The result is held in a local only to be returned. It is the same kind of concatenation the
     * other getters return directly.
     */
    public static String getApiSellSIMKitAddNewRecord(Context context) {
        String tmp = APIConstants.BASE_URL + API_SELL_SIM_KIT_ADD_NEW_RECORD + getLANGUAGE(context);
        return tmp;
    }

    public static String getApiSellSIMKitAddNewRecord2(Context context) {
        return APIConstants.SELL_SIM_KIT + API_SELL_SIM_KIT_ADD_NEW_RECORD + getLANGUAGE(context);
    }

    /**
     * Resubmission shares BASE_URL with the add-record getter but names its own file; it also
     * leaves no slots open.
     */
    public static String getApiResubmitSellSIMKitAddNewRecord(Context context) {
        return APIConstants.BASE_URL + API_SELL_SIM_KIT_RESUBMIT_ADD_NEW_RECORD + getLANGUAGE(context);
    }

    /**
     * The swap-SIM getters share BASE_URL_SWAP_SIM. getPinSubscriber.json,
     * verifyPinSubscriber.json and getSubscriberInfo.json are also used by the update-profile
     * getters, so only the base URL tells the two services apart.
     */
    public static String getApiSwapSimHasEvOrNot(Context context) {
        return APIConstants.BASE_URL_SWAP_SIM + API_SWAP_SIM_HAS_EV_OR_NOT + getLANGUAGE(context);
    }

    public static String getApiSwapSimGetSubscriberPin(Context context) {
        return APIConstants.BASE_URL_SWAP_SIM + API_SWAP_SIM_GET_SUBSCRIBER_PIN + getLANGUAGE(context);
    }

    public static String getApiSwapSimGetVerifyPinSubscriber(Context context) {
        return APIConstants.BASE_URL_SWAP_SIM + API_SWAP_SIM_GET_VERIFY_PIN_SUBSCRIBER + getLANGUAGE(context);
    }

    public static String getApiSwapSimGetSubscriberInfo(Context context) {
        return APIConstants.BASE_URL_SWAP_SIM + API_SWAP_SIM_GET_SUBSCRIBER_INFO + getLANGUAGE(context);
    }

    public static String getApiSwapSimCheckSN(Context context) {
        return APIConstants.BASE_URL_SWAP_SIM + API_SWAP_SIM_CHECK_SN + getLANGUAGE(context);
    }

    /**
     * The swap itself is joined to BASE_URL_SWAP_SIM here and to SWAP_SIM in the _2 variant.
     */
    public static String getApiSwapSim4g(Context context) {
        return APIConstants.BASE_URL_SWAP_SIM + API_SWAP_SIM_4G + getLANGUAGE(context);
    }

    public static String getApiSwapSim4g_2(Context context) {
        return APIConstants.SWAP_SIM + API_SWAP_SIM_4G + getLANGUAGE(context);
    }

    /**
     * Add-record for swap SIM is rooted at BASE_URL, and its _2 variant at SWAP_SIM; neither uses
     * BASE_URL_SWAP_SIM.
     */
    public static String getApiSwapSimAddNewRecord(Context context) {
        return APIConstants.BASE_URL + API_SWAP_SIM_ADD_NEW_RECORD + getLANGUAGE(context);
    }

    public static String getApiSwapSimAddNewRecord_2(Context context) {
        return APIConstants.SWAP_SIM + API_SWAP_SIM_ADD_NEW_RECORD + getLANGUAGE(context);
    }

    /**
     * Five slots in this order: access token, timestamp, unique key, phone, product. Phone and
     * product come after the unique key, so String.format(url, "a", "9", "u", "012", "p") ends
     * with "&unique_key=u&phone=012&product=p".
     */
    public static String getApiSwapSim4gCheckSim4g(Context context) {
        return APIConstants.BASE_URL + API_SWAP_SIM_4G_CHECK_SIM_4G + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_PHONE + GET_PRODUCT;
    }

    /**
     * The news-service getters, down to the term list, add nothing after the prefix, so their
     * results are complete strings.
     */
    public static String getApiTokenRegistration(Context context) {
        return APIConstants.BASE_URL_NEWS + API_TOKEN_REGISTRATION + getLANGUAGE(context);
    }

    public static String getApiTokenUnRegistration(Context context) {
        return APIConstants.BASE_URL_NEWS + API_TOKEN_UN_REGISTRATION + getLANGUAGE(context);
    }

    public static String getApiMessageById(Context context) {
        return APIConstants.BASE_URL_NEWS + API_GET_MESSAGE_BY_ID + getLANGUAGE(context);
    }

    public static String getApiGetPromotionList(Context context) {
        return APIConstants.BASE_URL_NEWS + API_PROMOTION_GET_PROMOTION_LIST + getLANGUAGE(context);
    }

    public static String getApiPromotionByID(Context context) {
        return APIConstants.BASE_URL_NEWS + API_PROMOTION_GET_PROMOTION_BY_ID + getLANGUAGE(context);
    }

    public static String getApiPromotionSubmit(Context context) {
        return APIConstants.BASE_URL_NEWS + API_PROMOTION_SUBMIT + getLANGUAGE(context);
    }

    public static String getApiTermCondition(Context context) {
        return APIConstants.BASE_URL_NEWS + API_GET_TERM_CON + getLANGUAGE(context);
    }

    public static String getApiGetTermConList(Context context) {
        return APIConstants.BASE_URL_NEWS + API_GET_TERM_CON_LIST + getLANGUAGE(context);
    }

    /**
     * Rooted at BASE_URL with the most common tail in this class: access token, timestamp, unique
     * key. The send-report getter below uses the same base with no slots.
     */
    public static String getApiSellContactInfoGet(Context context) {
        return APIConstants.BASE_URL + API_SELL_CONTACT_INFO_GET + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiSellContactInfoSendReport(Context context) {
        return APIConstants.BASE_URL + API_SELL_CONTACT_INFO_SEND_REPORT + getLANGUAGE(context);
    }

    /**
     * Rooted at BASE_URL_EV, not BASE_URL_REPORT_INCENTIVE. It uses getEvNumber.json, the same
     * file as getApiETopUpGetEvAccount, with the same base and slots, so the two getters return
     * identical strings.
     */
    public static String getApiIncentiveGetEvAccount(Context context) {
        return APIConstants.BASE_URL_EV + API_INCENTIVE_GET_EV_ACCOUNT + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * Uses BASE_URL, while getApiEtopUpVerifyPin joins the same file name, verifyPinEvNumber.json,
     * to BASE_URL_EV.
     */
    public static String getApiIncentiveVerifyPin(Context context) {
        return APIConstants.BASE_URL + API_INCENTIVE_VERIFY_PIN + getLANGUAGE(context);
    }

    /**
     * Here the date range comes before the timestamp: token, start date, end date, timestamp,
     * unique key. String.format(url, "a", "s", "e", "9", "u") gives
     * "&access_token=a&start_date=s&end_date=e&timestamp=9&unique_key=u".
     */
    public static String getApiIncentiveGetStatement(Context context) {
        return APIConstants.BASE_URL_REPORT_INCENTIVE + API_INCENTIVE_GET_STATEMENT + getLANGUAGE(context) + GET_TOKEN + GET_START_DATE + GET_END_DATE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiIncentiveGetDailyBasis(Context context) {
        return APIConstants.BASE_URL_REPORT_INCENTIVE + API_INCENTIVE_GET_DAILY_BASIS + getLANGUAGE(context) + GET_TOKEN + GET_START_DATE + GET_END_DATE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * The agent list takes only token, timestamp and unique key. The summary and detail getters
     * below add a date range and an agent phone.
     */
    public static String getApiDpAgentList(Context context) {
        return APIConstants.BASE_URL_REPORT_DEALER_PERFORMANCE + API_DP_AGENT_LIST + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * The agent phone slot is written inline between the date range and the timestamp, giving six
     * slots: token, start date, end date, agent phone, timestamp, unique key.
     */
    public static String getApiDpSummary(Context context) {
        return APIConstants.BASE_URL_REPORT_DEALER_PERFORMANCE + API_DP_SUMMARY + getLANGUAGE(context) + GET_TOKEN + GET_START_DATE + GET_END_DATE
                + "&agent_phone=%s" + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * Same six-slot order as the summary getter above, with only the file name changed.
     */
    public static String getApiDpDetail(Context context) {
        return APIConstants.BASE_URL_REPORT_DEALER_PERFORMANCE + API_DP_DETAIL + getLANGUAGE(context) + GET_TOKEN + GET_START_DATE + GET_END_DATE
                + "&agent_phone=%s" + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * The top-up getters from here to the balance check all join BASE_URL_EV, the same base used
     * by the EV purchase group further down.
     */
    public static String getApiETopUpGetEvAccount(Context context) {
        return APIConstants.BASE_URL_EV + API_ETOP_UP_GET_EV + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiEtopUpVerifyPin(Context context) {
        return APIConstants.BASE_URL_EV + API_ETOP_UP_VERIFY_PIN + getLANGUAGE(context);
    }

    public static String getApiEtopUpTopUp(Context context) {
        return APIConstants.BASE_URL_EV + API_ETOP_UP_TOP_UP + getLANGUAGE(context);
    }

    /**
     * Summary and daily-basis reports put the start and end dates between the token and the
     * timestamp, matching the incentive reports.
     */
    public static String getApiETopUpGetSummary(Context context) {
        return APIConstants.BASE_URL_EV + API_ETOP_UP_SUMMARY + getLANGUAGE(context) + GET_TOKEN + GET_START_DATE + GET_END_DATE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiETopUpGetDailyBasic(Context context) {
        return APIConstants.BASE_URL_EV + API_ETOP_UP_DAILY_BASIC + getLANGUAGE(context) + GET_TOKEN + GET_START_DATE + GET_END_DATE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * One date slot instead of a range: token, date, timestamp, unique key.
     */
    public static String getApiETopUpGetDateDetail(Context context) {
        return APIConstants.BASE_URL_EV + API_ETOP_UP_DATE_DETAIL + getLANGUAGE(context) + GET_TOKEN + GET_DATE + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiEtopUpCheckBalance(Context context) {
        return APIConstants.BASE_URL_EV + API_ETOP_UP_CHECK_BALANCE + getLANGUAGE(context);
    }

    /**
     * List and history take the three common slots. The detail getter adds an id after them.
     */
    public static String getApiMsaList(Context context) {
        return APIConstants.BASE_URL_MSA + API_MSA_LIST + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    /**
     * The id slot comes after the unique key, so the id is the fourth and last format argument.
     */
    public static String getApiMsaViewDetail(Context context) {
        return APIConstants.BASE_URL_MSA + API_MSA_VIEW_DETAIL + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + "&id=%s";
    }

    public static String getApiMsaHistory(Context context) {
        return APIConstants.BASE_URL_MSA + API_MSA_HISTORY + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiMsaAccept(Context context) {
        return APIConstants.BASE_URL_MSA + API_MSA_ACCEPT + getLANGUAGE(context);
    }

    // Etop up pin base
    public static String BASE_URL_ETOP_UP = "";
    /**
     * File names for the pin-based e-top-up service, joined to BASE_URL_ETOP_UP by the getters
     * below.
     */
    private static String API_ListDenomination = "getListDenominations.json";
    private static String API_getAvailableDealerStock = "getAvailableDealerStock.json";
    private static String API_CheckSubscriberNumber = "checkSubscriberNumber.json";
    /**
     * Despite the field name, this holds getSummarySale.json, so getAPI_RequestOtpEtopUp points at
     * that file.
     */
    private static String API_RequestOtpEtopUp = "getSummarySale.json";
    private static String API_VerifyOtpEtopUp = "verifyOtpSale.json";
    private static String API_ConfirmSale = "confirmSale.json";
    private static String API_SaleHistory = "getSaleHistory.json";
    private static String API_ResendSaleSMS = "resendSaleSms.json";
    private static String API_CANCEL_BOOKING_SALE = "cancelBookingSale.json";

    //Etop up pin base purchase
    private static String API_getSummaryPurchase = "getSummaryPurchase.json";
    private static String API_ConfirmPurchase = "confirmPurchase.json";
    private static String API_PurchaseHistory = "getPurchaseHistory.json";
    private static String API_CANCEL_BOOKING_PURCHASE = "cancelBookingPurchase.json";

    //Etop up stock and history
    private static String API_ETOP_PIN_BASE_PURCHASE_HISTORY = "getPurchaseHistory.json";
    /**
     * These hold the same file names as API_PurchaseHistory and API_getAvailableDealerStock. The
     * getters built from them therefore return strings identical to getApiPurchaseHistory and
     * getApiAvailableDealerStock.
     */
    private static String API_ETOP_PIN_BASE_PURCHASE_CHECK_STOCK = "getAvailableDealerStock.json";

    // Etop up pin base purchase
    private static String API_CHECK_ETOP_PIN_BASE_PURCHASE = "checkScPurchaseStatus.json";


    //Etop up constants
    public static String KEY_LIST_DENOMINATION = "list";
    /**
     * The constants from here to KEY_PURCHASE_TOKEN are bare names with no "&" or "%s" and are
     * never appended to URLs in this class.
     */
    public static String KEY_EV_NUMBER = "ev_number";
    public static String KEY_SMARTLUY_NUMBER = "sl_number";
    public static String KEY_PHONE_NUMBER = "phone_number";
    public static String KEY_DENOMINATION_ID = "denomination_id";
    public static String KEY_QUANTITY = "quantity";
    public static String KEY_SALE_TOKEN = "sale_token";
    /**
     * KEY_OTP_CODE and API_KEY_VERIFICATION_CODE further down hold the same text as this field.
     */
    public static String KEY_VERIFICATION_CODE = "verification_code";
    public static String KEY_AMOUNT = "amount";
    public static String KEY_PAYMENT_METHOD = "payment_method";
    public static String KEY_PURCHASE_TOKEN = "purchase_token";
    /**
     * These four are query fragments, each with one %s slot, and getters append them like the
     * private GET_* fragments. KEY_GET_START_DATE and KEY_GET_END_DATE hold the same text as
     * GET_START_DATE and GET_END_DATE.
     */
    public static String KEY_GET_START_DATE = "&start_date=%s";
    public static String KEY_GET_END_DATE = "&end_date=%s";
    public static String KEY_PURCHASE_STATUS = "&status=%s";
    public static String KEY_PAYMENT_TYPE = "&payment_type=%s";


    /**
     * The sale-flow getters up to ResendSaleSMS leave no slots, except the history getter.
     */
    public static String getAPI_CheckSubscriberNumber(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_CheckSubscriberNumber + getLANGUAGE(context);
    }

    public static String getAPI_RequestOtpEtopUp(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_RequestOtpEtopUp + getLANGUAGE(context);
    }

    public static String getAPI_VerifyOtpEtopUp(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_VerifyOtpEtopUp + getLANGUAGE(context);
    }

    public static String getAPI_ConfirmSale(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_ConfirmSale + getLANGUAGE(context);
    }

    public static String getAPI_SaleHistory(Context context) {
        // Seven slots, with the dates after the unique key: token, timestamp, unique key, start
        // date, end date, search, page. The incentive and top-up reports put the dates before the
        // timestamp, so format arguments cannot be reused between these getters unchanged.
        return APIConstants.BASE_URL_ETOP_UP + API_SaleHistory + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_START_DATE + GET_END_DATE + GET_SEARCH + GET_PAGE;
    }

    public static String getAPI_ResendSaleSMS(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_ResendSaleSMS + getLANGUAGE(context);
    }

    /**
     * Denomination list and dealer stock both take access token, timestamp and unique key.
     */
    public static String getApiDenomination(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_ListDenomination + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiAvailableDealerStock(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_getAvailableDealerStock + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getAPI_getSummaryPurchaseEtopUpPinBase(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_getSummaryPurchase + getLANGUAGE(context);
    }

    public static String getAPI_ConfirmPurchaseEtopUpPinBase(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_ConfirmPurchase + getLANGUAGE(context);
    }

    public static String getAPI_getCheckEvPurchasePinBaseStatus(Context context) {
        // After the three common slots come purchase_token and then GET_URL_SUCCESS, a bare "&%s".
        // That makes five format arguments, and the fifth is inserted as it stands: passing "a=b"
        // adds "&a=b", name and value together.
        return APIConstants.BASE_URL_ETOP_UP + API_CHECK_ETOP_PIN_BASE_PURCHASE + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_PURCHASE_TOKEN + GET_URL_SUCCESS;
    }

    public static String getApiPurchaseHistory(Context context) {
        // Slots: token, timestamp, unique key, start date, end date. The result is the same string
        // as getApiPinBasePurchaseHistory.
        return APIConstants.BASE_URL_ETOP_UP + API_PurchaseHistory + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_START_DATE + GET_END_DATE;
    }

    /**
     * The cancel getters for sale and purchase bookings leave no slots.
     */
    public static String getAPI_CancelBookSale(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_CANCEL_BOOKING_SALE + getLANGUAGE(context);
    }

    public static String getAPI_CancelBookPurchase(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_CANCEL_BOOKING_PURCHASE + getLANGUAGE(context);
    }

    public static String getApiPinBasePurchaseHistory(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_ETOP_PIN_BASE_PURCHASE_HISTORY + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_START_DATE + GET_END_DATE;
    }

    public static String getApiPinBasePurchaseCheckStock(Context context) {
        return APIConstants.BASE_URL_ETOP_UP + API_ETOP_PIN_BASE_PURCHASE_CHECK_STOCK + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    // EV
    public static String BASE_URL_EV = "";
    /**
     * EV purchase file names, joined to BASE_URL_EV.
     */
    private static String API_getSmartLuyNumber = "getSmartLuyNumber.json";
    private static String API_getSummaryFromEvPurchase = "getSummaryFromEvPurchase.json";
    private static String API_getCheckEvPurchaseStatus = "checkEvPurchaseStatus.json";
    private static String API_verifySmartLuyPinForEvPurchase = "verifySmartLuyPinForEvPurchase.json";
    private static String API_getEvPurchaseHistory = "getEvPurchaseHistory.json";

    /**
     * Takes the three common slots: token, timestamp, unique key.
     */
    public static String getAPI_getSmartLuyNumber(Context context) {
        return APIConstants.BASE_URL_EV + API_getSmartLuyNumber + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getAPI_getSummaryFromEvPurchase(Context context) {
        return APIConstants.BASE_URL_EV + API_getSummaryFromEvPurchase + getLANGUAGE(context);
    }

    /**
     * Same tail as the pin-based purchase status check: token, timestamp, unique key, purchase
     * token, then the raw "&%s" fragment.
     */
    public static String getAPI_getCheckEvPurchaseStatus(Context context) {
        return APIConstants.BASE_URL_EV + API_getCheckEvPurchaseStatus + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_PURCHASE_TOKEN + GET_URL_SUCCESS;
    }

    public static String getAPI_verifySmartLuyPinForEvPurchase(Context context) {
        return APIConstants.BASE_URL_EV + API_verifySmartLuyPinForEvPurchase + getLANGUAGE(context);
    }

    public static String getAPI_getEvPurchaseHistory(Context context) {
        // Uses the public KEY_* fragments instead of the private GET_* ones, with the same
        // resulting text. The slots are token, timestamp, unique key, start date, end date,
        // status.
        return APIConstants.BASE_URL_EV + API_getEvPurchaseHistory + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + KEY_GET_START_DATE + KEY_GET_END_DATE + KEY_PURCHASE_STATUS;
    }


    //Invoice API
    public static String BASE_URL_INVOICE = "";
    /**
     * These file names have default access, unlike most in this class, so other classes in
     * android.lib_google can read them directly.
     */
    static String API_PENDING_SALE = "getListPendingSaleRecords.json";
    static String API_SALE_BY_ID = "getSaleRecordById.json";
    static String API_REJECT_SALE_RECORD = "rejectSaleRecord.json";
    static String API_ACCEPT_SALE_RECORD_BY_CASH = "acceptSaleRecordByCash.json";
    static String API_ACCEPT_SALE_RECORD_BY_SMARTLUY = "acceptSaleRecordBySmartLuy.json";
    static String API_LIST_HISTORY_INVOICES = "getListHistoryInvoices.json";
    static String API_INVOICE_BY_NUMBER = "getInvoiceByNumber.json";
    static String API_INVOICE_PDF = "getInvoiceInPdf.json";
    static String API_ACCEPT_SALE_RECORD_BY_ONLINE = "acceptSaleRecordByOnlinePayment.json";
    static String API_CHECK_INVOICE_PAYMENT_STATUS = "checkInvoicePaymentStatus.json";


    //Invoice string keys
    public static String KEY_SALE_ID = "sale_id";
    public static String KEY_INVOICE_NO = "invoice_no";
    public static String KEY_PARAM_INVOICE_NO = "&invoice_no=%s";

    /**
     * Pending sales take the three common slots. The by-id, reject and accept getters below leave
     * none.
     */
    public static String getApiPendingSale(Context context) {
        return APIConstants.BASE_URL_INVOICE + API_PENDING_SALE + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    public static String getApiSaleById(Context context) {
        return APIConstants.BASE_URL_INVOICE + API_SALE_BY_ID + getLANGUAGE(context);
    }

    public static String getApiRejectSaleRecord(Context context) {
        return APIConstants.BASE_URL_INVOICE + API_REJECT_SALE_RECORD + getLANGUAGE(context);
    }

    public static String getApiAcceptSaleRecordByCash(Context context) {
        return APIConstants.BASE_URL_INVOICE + API_ACCEPT_SALE_RECORD_BY_CASH + getLANGUAGE(context);
    }

    public static String getApiAcceptSaleRecordBySmartluy(Context context) {
        return APIConstants.BASE_URL_INVOICE+ API_ACCEPT_SALE_RECORD_BY_SMARTLUY + getLANGUAGE(context);
    }

    public static String getApiListHistoryInvoices(Context context) {
        // Slots: token, timestamp, unique key, start date, end date, payment type.
        return APIConstants.BASE_URL_INVOICE+ API_LIST_HISTORY_INVOICES + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + KEY_GET_START_DATE + KEY_GET_END_DATE + KEY_PAYMENT_TYPE;
    }

    public static String getApiInvoiceByNumber(Context context) {
        // The invoice number is the fourth and last slot. getApiPdfByInvoiceNum builds the same
        // query against the PDF file name.
        return APIConstants.BASE_URL_INVOICE + API_INVOICE_BY_NUMBER + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + KEY_PARAM_INVOICE_NO;
    }
    public static String getApiPdfByInvoiceNum(Context context) {
        return APIConstants.BASE_URL_INVOICE + API_INVOICE_PDF + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + KEY_PARAM_INVOICE_NO;
    }

    // invoice online payment
    public static String getAPI_AcceptSaleRecordOnline(Context context) {
        // Leaves no slots open, like the cash and other accept getters.
        return APIConstants.BASE_URL_INVOICE + API_ACCEPT_SALE_RECORD_BY_ONLINE + getLANGUAGE(context);
    }


    // Invoice payment check status
    public static String getAPI_getCheckInvoicePaymentStatus(Context context) {
        // Ends with the sale id followed by the raw "&%s" fragment, so it takes five format
        // arguments. getAPI_getCheckEvPurchasePinBaseStatus has purchase_token in the fourth
        // position instead.
        return APIConstants.BASE_URL_INVOICE + API_CHECK_INVOICE_PAYMENT_STATUS + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_SALE_ID + GET_URL_SUCCESS;
    }


    //special number API
    public static String BASE_URL_SPECIAL_NUMBER = "";
    /**
     * A second special-number base, read in this class only by
     * getAPI_ADD_SUBSCRIBER_SPECIAL_NB2_2.
     */
    public static String BASE_URL_SPECIAL_NUMBER_2 = "";

    private static String API_GET_LIST_CONFIGURATIONS = "getListConfigurations.json";

    private static String API_GET_SEARCH_NUMBER = "searchNumber.json";
    private static String API_CONFIRM_BOOKING_NUMBER = "confirmBookingNumber.json";
    private static String API_CHECK_DEVICE_IMEI = "checkDeviceImei.json";
    /**
     * Same file name as API_EPAYMENT_CHECK_PAYMENT_STATUS; the two URLs differ only in base and
     * query slots.
     */
    private static String API_CHECK_PAYMENT_STATUS = "checkPaymentStatus.json";
    private static String API_CANCEL_BOOKING_NUMBER = "cancelBookingNumber.json";
    private static String API_CHECK_BLANK_SIM = "checkBlankSim.json";
    // Sell special number
    private static String API_ADD_SUBSCRIBER_SPECIAL_NB = "addSubscriberSellSpecialNb.json";
    /**
     * addSubscriber.json is joined to the two special-number bases.
     * addSubscriberSellSpecialNb.json goes to BASE_URL and BASE_URL_2.
     */
    private static String API_ADD_SUBSCRIBER_SPECIAL_NB2 = "addSubscriber.json";
    private static String API_SPECIAL_NB_CHECK_NEXT_STEP_STATUS = "checkNextStepStatus.json";

    //special number API
    private static String GET_PREFIX = "&prefix=%s";
    /**
     * These fragments are private and appended only by getAPI_GET_SEARCH_NUMBER.
     */
    private static String GET_NGBSS_ID = "&ngbss_id=%s";
    private static String GET_QUERY = "&query=%s";
    /**
     * Public, unlike its neighbours, and paired with the bare name API_KEY_BOOKING_TOKEN below.
     */
    public static String GET_BOOKING_TOKEN = "&booking_token=%s";
    public static String API_KEY_BOOKING_TOKEN = "booking_token";

    public static String getAPI_GET_LIST_CONFIGURATIONS(Context context) {
        return APIConstants.BASE_URL_SPECIAL_NUMBER + API_GET_LIST_CONFIGURATIONS + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }


    public static String getAPI_GET_SEARCH_NUMBER(Context context) {
        // Six slots: token, timestamp, unique key, prefix, ngbss id, query.
        return APIConstants.BASE_URL_SPECIAL_NUMBER + API_GET_SEARCH_NUMBER + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_PREFIX + GET_NGBSS_ID + GET_QUERY;
    }

    public static String getAPI_CONFIRM_BOOKING_NUMBER(Context context) {
        return APIConstants.BASE_URL_SPECIAL_NUMBER + API_CONFIRM_BOOKING_NUMBER + getLANGUAGE(context);
    }

    public static String getAPI_CheckDeviceImei(Context context) {
        return APIConstants.BASE_URL_SPECIAL_NUMBER + API_CHECK_DEVICE_IMEI + getLANGUAGE(context);
    }

    public static String getAPI_CHECK_PAYMENT_STATUS(Context context){
        // Takes the booking token and then the raw "&%s" fragment, so five format arguments in
        // all.
        return APIConstants.BASE_URL_SPECIAL_NUMBER + API_CHECK_PAYMENT_STATUS + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_BOOKING_TOKEN + GET_URL_SUCCESS;
    }

    public static String getAPI_CANCEL_BOOKING_NUMBER(Context context){
        return APIConstants.BASE_URL_SPECIAL_NUMBER + API_CANCEL_BOOKING_NUMBER + getLANGUAGE(context);
    }

    public static String getAPI_CHECK_BLANK_SIM(Context context) {
        return APIConstants.BASE_URL_SPECIAL_NUMBER + API_CHECK_BLANK_SIM + getLANGUAGE(context);
    }

    public static String getAPI_SPECIAL_NB_CHECK_NEXT_STEP_STATUS(Context context){
        return APIConstants.BASE_URL_SPECIAL_NUMBER + API_SPECIAL_NB_CHECK_NEXT_STEP_STATUS + getLANGUAGE(context);
    }

    /**
     * The local only holds the result before it is returned.
     */
    public static String getAPI_ADD_SUBSCRIBER_SPECIAL_NB2(Context context){
        String ret = APIConstants.BASE_URL_SPECIAL_NUMBER + API_ADD_SUBSCRIBER_SPECIAL_NB2 + getLANGUAGE(context);
        return ret;
    }

    public static String getAPI_ADD_SUBSCRIBER_SPECIAL_NB2_2(Context context){
        return APIConstants.BASE_URL_SPECIAL_NUMBER_2 + API_ADD_SUBSCRIBER_SPECIAL_NB2 + getLANGUAGE(context);
    }

    /**
     * The two sell-special-number add getters differ only in base: BASE_URL here, BASE_URL_2 in
     * the _2 variant.
     */
    public static String getAPI_ADD_SUBSCRIBER_SPECIAL_NB(Context context){
        return APIConstants.BASE_URL + API_ADD_SUBSCRIBER_SPECIAL_NB + getLANGUAGE(context);
    }

    public static String getAPI_ADD_SUBSCRIBER_SPECIAL_NB_2(Context context){
        return APIConstants.BASE_URL_2 + API_ADD_SUBSCRIBER_SPECIAL_NB + getLANGUAGE(context);
    }

    //CPE Smart Home API
    public static String BASE_URL_CPE_SMART_HOME = "";
    private static String API_CHECK_CPI_SMART_HOME = "checkCpeStatus.json";
    public static String KEY_CPE_IME = "cpe_imei";

    /**
     * BASE_URL_CPE_SMART_HOME plus checkCpeStatus.json and the prefix; no slots remain.
     */
    public static String getAPI_CHECK_CPE_SmartHome(Context context) {
        return APIConstants.BASE_URL_CPE_SMART_HOME + API_CHECK_CPI_SMART_HOME + getLANGUAGE(context);
    }


    //MRZ API
    public static String BASE_URL_MRZ = "";
    private static String API_MRZ = "processMrz.json";

    /**
     * The MRZ URL ends with the prefix and leaves nothing to format.
     */
    public static String getAPI_MRZ(Context context) {
        return APIConstants.BASE_URL_MRZ + API_MRZ + getLANGUAGE(context);
    }

    //EPayment API
    public static String BASE_URL_EPAYMENT = "";
    private static String API_EPAYMENT_CHECK_PAYMENT_STATUS = "checkPaymentStatus.json";
    private static String API_EPAYMENT_PAYMENT_OPTIONS = "getListPaymentOptions.json";

    //EPayment API add string
    private static String GET_TRANSACTION_ID = "&transaction_id=%s";
    /**
     * These two private fragments are appended only by the e-payment getters below.
     */
    private static String GET_PRODUCT_TYPE = "&product_type=%s";

    public static String getAPI_Epayment_PAYMENT_OPTION(Context context) {
        // Slots: token, timestamp, unique key, product type.
        return APIConstants.BASE_URL_EPAYMENT + API_EPAYMENT_PAYMENT_OPTIONS + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_PRODUCT_TYPE;
    }

    public static String getAPI_Epayment_CHECK_PAYMENT_STATUS(Context context){
        // Slots: token, timestamp, unique key, transaction id.
        return APIConstants.BASE_URL_EPAYMENT + API_EPAYMENT_CHECK_PAYMENT_STATUS + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_TRANSACTION_ID;
    }


    //Check in API
    public static String BASE_URL_CHECKIN = "";
    private static String API_CHECK_IN = "getCheckInQrById.json";
    private static String API_CHECK_IN_CLOSE = "closeCheckInQr.json";

    /**
     * Both check-in getters use BASE_URL_CHECKIN and leave no slots.
     */
    public static String getAPI_CHECK_IN(Context context) {
        return APIConstants.BASE_URL_CHECKIN + API_CHECK_IN + getLANGUAGE(context);
    }

    public static String getAPI_CHECK_IN_Close(Context context) {
        return APIConstants.BASE_URL_CHECKIN + API_CHECK_IN_CLOSE + getLANGUAGE(context);
    }

    //Change Ev PWD
    public static String BASE_URL_CHANGE_EV_PWD = "";

    /**
     * Plain values rather than key names, unlike the KEY_ constants that follow.
     */
    public static String VALUE_CONFIG_FIRST_LOGIN = "first_login";
    public static String VALUE_CONFIG_CHANGE_PWD = "change_password";

    public static String KEY_CONFIG = "config_key";
    public static String KEY_ID_IMAGE = "id_image";
    public static String KEY_EV_TOKEN = "ev_token";
    /**
     * KEY_OTP_CODE shares its text with KEY_VERIFICATION_CODE, and KEY_PWD matches
     * KEY_TARIFF_PLAN_PWD.
     */
    public static String KEY_OTP_CODE = "verification_code";
    public static String KEY_FACE_IMAGE = "face_image";
    public static String KEY_PWD = "password";
    public static String KEY_CONFIRM_PWD = "confirm_password";
    public static String KEY_OLD_PWD = "old_password";


    /**
     * File names joined to BASE_URL_CHANGE_EV_PWD by the eight getters below, none of which adds
     * slots.
     */
    private static String API_CHANGE_EV_PWD_CONFIG = "checkConfiguration.json";
    private static String API_CHANGE_EV_PWD_VERIFY_ID = "dealerVerifyIdDocument.json";
    private static String API_CHANGE_EV_PWD_VERIFY_FACE = "dealerVerifyFace.json";
    private static String API_CHANGE_EV_PWD_RESET_PWD = "resetEvPassword.json";
    private static String API_CHANGE_EV_PWD_SEND_OTP = "sendOtp.json";
    private static String API_CHANGE_EV_PWD_RESEND_OTP = "resendOtp.json";
    private static String API_CHANGE_EV_PWD_VERIFY_OTP = "verifyOtp.json";
    private static String API_CHANGE_EV_KNOW_OLD_PWD = "changeOldEvPassword.json";

    public static String getAPI_ChangeEvPwdConfig(Context context) {
        return APIConstants.BASE_URL_CHANGE_EV_PWD + API_CHANGE_EV_PWD_CONFIG + getLANGUAGE(context);
    }

    public static String getAPI_ChangeEvPwdVerifyId(Context context) {
        return APIConstants.BASE_URL_CHANGE_EV_PWD + API_CHANGE_EV_PWD_VERIFY_ID + getLANGUAGE(context);
    }

    public static String getAPI_ChangeEvPwdVerifyFace(Context context) {
        return APIConstants.BASE_URL_CHANGE_EV_PWD + API_CHANGE_EV_PWD_VERIFY_FACE + getLANGUAGE(context);
    }

    public static String getAPI_ChangeEvPwdResetPwd(Context context) {
        return APIConstants.BASE_URL_CHANGE_EV_PWD + API_CHANGE_EV_PWD_RESET_PWD + getLANGUAGE(context);
    }

    public static String getAPI_ChangeEvPwdSendOtp(Context context) {
        return APIConstants.BASE_URL_CHANGE_EV_PWD + API_CHANGE_EV_PWD_SEND_OTP + getLANGUAGE(context);
    }

    public static String getAPI_ChangeEvPwdResendOtp(Context context) {
        return APIConstants.BASE_URL_CHANGE_EV_PWD + API_CHANGE_EV_PWD_RESEND_OTP + getLANGUAGE(context);
    }

    public static String getAPI_ChangeEvPwdVerifyOtp(Context context) {
        return APIConstants.BASE_URL_CHANGE_EV_PWD + API_CHANGE_EV_PWD_VERIFY_OTP + getLANGUAGE(context);
    }

    public static String getAPI_ChangeEvKnowOldPwd(Context context) {
        return APIConstants.BASE_URL_CHANGE_EV_PWD + API_CHANGE_EV_KNOW_OLD_PWD + getLANGUAGE(context);
    }

    //change log
    private static String API_CHANGE_LGO = "getAgentActivity.json";

    /**
     * The change log is rooted at the configure base and takes token, timestamp and unique key.
     */
    public static String getAPI_ChangeLog(Context context) {
        return APIConstants.BASE_URL_CONFIGURE + API_CHANGE_LGO + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY;
    }

    //Change Plan
    public static String BASE_URL_CHANGE_PLAN = "";
    private static String API_CHANGE_PLAN_GET_LIST = "listPlans.json";
    private static String API_CHANGE_PLAN_VIEW_SUMMARY = "viewSummaryChangePlan.json";
    private static String API_CHANGE_PLAN_CONFIRM = "confirmChangePlan.json";


    /**
     * Bare names with no "&" or "%s"; no getter in this class appends them.
     */
    public static String KEY_SELL_SIM_KIT = "sell_sim_kit";
    public static String KEY_SELL_SPECIAL_NUM = "sell_special_number";
    public static String KEY_SELL_REDEMPTION = "sim_redemption";

    public static String KEY_TARIFF_PLAN_SUBSCRIBER_ID = "subscriber_register_id";
    public static String KEY_TARIFF_PLAN_ID = "plan_id";
    public static String KEY_TARIFF_PLAN_PHONE = "phone";
    public static String KEY_TARIFF_PLAN_EV_PHONE = "ev_phone";
    public static String KEY_TARIFF_PLAN_TOKEN = "plan_token";
    public static String KEY_TARIFF_PLAN_PWD = "password";

    /**
     * Private fragment appended only by getAPI_ChangePlanGetList.
     */
    private static String GET_CATEGORY = "&category=%s";


    public static String getAPI_ChangePlanGetList(Context context) {
        // Four slots, with the category last: token, timestamp, unique key, category.
        return APIConstants.BASE_URL_CHANGE_PLAN + API_CHANGE_PLAN_GET_LIST + getLANGUAGE(context) + GET_TOKEN + GET_TIME_STAMP + GET_UNIQUE_KEY + GET_CATEGORY;
    }

    /**
     * Summary and confirm share BASE_URL_CHANGE_PLAN and leave no slots.
     */
    public static String getAPI_ChangePlanSummary(Context context) {
        return APIConstants.BASE_URL_CHANGE_PLAN + API_CHANGE_PLAN_VIEW_SUMMARY + getLANGUAGE(context);
    }

    public static String getAPI_ChangePlanConfirm(Context context) {
        return APIConstants.BASE_URL_CHANGE_PLAN + API_CHANGE_PLAN_CONFIRM + getLANGUAGE(context);
    }


    /**
     * Bare key names, some sharing text: API_KEY_, API_KEY_CREATED and API_KEY_SUBSCRIBER_CREATED
     * all hold "created", and API_KEY_SUBSCRIBER_ID_NUMBER equals API_KEY_ID_NUMBER.
     */
    public static String API_KEY_ACCESS_TOKEN = "access_token";
    public static String API_KEY_SUBSCRIBER_TOKEN = "subscriber_token";

    public static String API_KEY_SUBSCRIBER_ID = "id";
    public static String API_KEY_SUBSCRIBER_FIRST_NAME = "first_name";
    public static String API_KEY_SUBSCRIBER_LAST_NAME = "last_name";
    public static String API_KEY_SUBSCRIBER_ID_TYPE = "id_type";
    public static String API_KEY_SUBSCRIBER_ID_NUMBER = "id_number";
    public static String API_KEY_SUBSCRIBER_NATIONALITY = "nationality";
    public static String API_KEY_SUBSCRIBER_GENDER = "gender";
    public static String API_KEY_SUBSCRIBER_BIRTHDAY = "birthday";
    public static String API_KEY_SUBSCRIBER_IMAGE_FRONT = "image_front";
    public static String API_KEY_SUBSCRIBER_IMAGE_BACK = "image_back";
    public static String API_KEY_SUBSCRIBER_STATUS = "status";

    public static String API_KEY_PHONE = "phone";
    public static String API_KEY_SERIAL_NUMBER = "serial_number";
    public static String API_KEY_DEVICE_IMEI = "device_imei";
    public static String API_KEY_SIM_TYPE = "sim_type";
    public static String API_KEY_LINK_PHONE = "link_phone";
    public static String API_KEY_ID_NUMBER = "id_number";

    public static String API_KEY_SUBSCRIBER_LATITUDE = "latitude";
    public static String API_KEY_SUBSCRIBER_LONGITUDE = "longitude";
    public static String API_KEY_SUBSCRIBER_ACCURACY = "accuracy";
    public static String API_KEY_SUBSCRIBER_IS_SCAN_MRZ = "mrz_scanned";
    public static String API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT = "dealer_edited_mrz";



    /**
     * These bare names match the query names that GET_UNIQUE_KEY and GET_TIME_STAMP write into
     * URLs.
     */
    public static String API_KEY_UNIQUE_KEY = "unique_key";
    public static String API_KEY_TIMESTAMP = "timestamp";

    public static String API_KEY_ = "created";
    public static String API_KEY_CREATED = "created";
    public static String API_KEY_IS_UPDATED_PROFILE = "is_updated_profile";
    public static String API_KEY_VERIFICATION_CODE = "verification_code";
    public static String API_KEY_LAST_UPDATED_DATE = "last_updated_date";


    public static String API_KEY_SUBSCRIBER_CREATED = "created";

    public static String API_KEY_REPORT_TSO = "report_tso";
    public static String API_KEY_REPORT_FSO = "report_fso";
    public static String API_KEY_REPORT_TSO_WEEK = "last_visit_tso";
    public static String API_KEY_REPORT_FSO_WEEK = "last_visit_fso";





    /**
     * Bare names, none appended to a URL in this class. The start and end date names match the
     * fragments used in the report getters.
     */
    public static String API_KEY_INCENTIVE_EV_NUMBER = "ev_number";
    public static String API_KEY_INCENTIVE_PIN = "pin_code";
    public static String API_KEY_INCENTIVE_START_DATE = "start_date";
    public static String API_KEY_INCENTIVE_END_DATE = "end_date";




    /**
     * Each fragment adds one %s slot and begins with "&" because getLANGUAGE already supplies the
     * "?" that opens the query. Callers must give String.format arguments in the order a getter
     * appends these fragments. Too few arguments throw MissingFormatArgumentException; extra ones
     * are ignored.
     */
    private static String GET_TOKEN = "&access_token=%s";
    private static String GET_LAST_UPDATE_DATE = "&last_updated_date=%s";
    private static String GET_START_DATE = "&start_date=%s";
    private static String GET_END_DATE = "&end_date=%s";
    private static String GET_TIME_STAMP = "&timestamp=%s";
    private static String GET_UNIQUE_KEY = "&unique_key=%s";
    private static String GET_PURCHASE_TOKEN = "&purchase_token=%s";
    /**
     * Unlike its neighbours, this fragment has no name part, so the formatted value becomes a
     * whole "name=value" piece of the query.
     */
    private static String GET_URL_SUCCESS = "&%s";
    private static String GET_SALE_ID = "&sale_id=%s";
    private static String GET_DATE = "&date=%s";
    private static String GET_SUBSCRIBER_PROFILE = "&subscriber_id=%s";
    private static String GET_SEARCH = "&search=%s";
    private static String GET_PAGE = "&page=%s";
    private static String GET_PHONE = "&phone=%s";
    private static String GET_PRODUCT = "&product=%s";
    private static String GET_FEATURE = "&feature=%s";

    public static final String KEY_2 = "key";
    public static final String KEY_VALUE = "YOUR_API_KEY";

    /**
     * Opens every query with "?" and the key pair. It is computed during class initialization from
     * the two constants above and stays below them, because a static initializer may not refer by
     * simple name to a field declared later.
     */
    private static String KEY = "?" + KEY_2 + "=" + KEY_VALUE;
    /**
     * Seven slots, filled by getLANGUAGE in this order: language, app version, device id,
     * platform, OS version, model, manufacturer. The argument order in that call must match this
     * text.
     */
    private static String LANGUAGE = "language=%s&app_version=%s&device_id=%s&platform=%s&os_version=%s&model=%s&manufacture=%s";

    private static String getDecode(String base64) {
        return "";
    }

    /**
     * Builds the shared prefix: KEY, then "&", then LANGUAGE with its seven slots filled. Every
     * space in the formatted result becomes '+', and no other character is encoded. With language
     * "en", version "1.0", device "d1", OS "13", model "Test Model" and maker "Test Maker", the
     * result ends with "&os_version=13&model=Test+Model&manufacture=Test+Maker". Device details
     * are read again on each call and never cached.
     */
    public static String getLANGUAGE(Context context) {
        String device_id = UIUtils.getDeviceId(context);
        String app_version = UIUtils.getAppVersionName(context);
        // Build.VERSION.RELEASE, MODEL and MANUFACTURER are platform strings that may contain
        // spaces; the replace below turns those spaces into '+'.
        String os_version = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String manufacture = Build.MANUFACTURER;
        // The literal "&" joins KEY, which ends with the key's value, to the first LANGUAGE pair.
        String API_LANGUAGE = KEY + "&" + LANGUAGE;
        String RET = String.format(API_LANGUAGE, UIUtils.getLocaleLanguage(context),app_version, device_id, PLATFORM, os_version, model,manufacture).replace(" ", "+");
        return RET;
    }

    /**
     * Declared after getLANGUAGE but set before any call to it, because static field initializers
     * run during class initialization, before a static method can execute.
     */
    private static String PLATFORM = "Android";

    // Splash screen
    private static String API_GET_SPLASH_SCREEN = "getSplashScreen.json";

    // Login

    public static String BASE_URL_LOGIN = "";

    private static String API_LOGIN = "loginPhoneNumber.json";
    private static String API_LOGIN_RESEND_VERIFICATION_CODE = "resendVerificationCode.json";
    private static String API_LOGIN_VERIFY_CODE = "confirmVerificationCode.json";
    private static String API_LOGIN_LOGOUT = "logout.json";
    private static String API_LOGIN_ACCESS_TOKEN = "loginAccessToken.json";
    private static String API_CONFIRM_EKYC_FACE = "confirmEkycFace.json";

    // Base URL configure service
    public static String BASE_URL_CONFIGURE = "";

    /**
     * BASE_URL is the root for getters in several services. BASE_URL_2 is read only by
     * getAPI_ADD_SUBSCRIBER_SPECIAL_NB_2.
     */
    public static String BASE_URL = "";
    public static String BASE_URL_2 = "";

    // Alternative base URLs for update profile, sell SIM kit and swap SIM
    public static String UPDATE_PROFILE = "";
    /**
     * This field, UPDATE_PROFILE above and SWAP_SIM below are read only by the getters whose names
     * end in 2 or _2. Each of those getters pairs its base with a path also served from another
     * base.
     */
    public static String SELL_SIM_KIT = "";
    public static String SWAP_SIM = "";

    // Check update
    private static String API_GET_UPDATE = "getUpdate.json";
    private static String API_GET_UPDATE_HOME = "getUpdateHome.json";
    private static String API_GET_UPDATE_HISTORY = "getUpdateHistory.json";

    // Check permission feature
    private static String API_GET_CHECK_PERMISSION_FEATURE = "checkFeature.json";

    // Get subscriber profile
    private static String API_GET_SUBSCRIBER_PROFILE_BY_ID = "getSubscriberById.json";

    // ------------------------------------------------------------------
    // Update profile service API constants
    // ------------------------------------------------------------------

    // Base URL update profile service
    public static String BASE_URL_UPDATE_PROFILE = "";

    // Get subscriber PIN
    private static String API_UPDATE_PROFILE_GET_SUBSCRIBER_PIN = "getPinSubscriber.json";

    // Verify subscriber PIN
    private static String API_UPDATE_PROFILE_VERIFY_SUBSCRIBER_PIN = "verifyPinSubscriber.json";

    // Get subscriber information
    private static String API_UPDATE_PROFILE_GET_SUBSCRIBER_INFO = "getSubscriberInfo.json";

    // Submit subscriber correction information
    private static String API_UPDATE_PROFILE_CORRECT_SUBSCRIBER_INFO = "correctSubscriberInfo.json";

    // Check ID number is valid or not
    private static String API_CHECK_ID_NUMBER = "checkIdNumber.json";

    // Add new record to update profile history
    private static String API_UPDATE_PROFILE_ADD_NEW_RECORD = "addSubscriberUpdateProfile.json";

    // ------------------------------------------------------------------
    // Sell SIM kit service API constants
    // ------------------------------------------------------------------

    // Base URL sell SIM kit service
    public static String BASE_URL_SELL_SIM_KIT = "";

    // Check agent is reach limit total sell of SIM per day or not
    private static String API_CHECK_REACH_LIMIT_SELL_SIM_KIT = "isReachedLimitSellSimKit.json";

    // Check phone number is exist or not
    private static String API_SELL_SIM_KIT_CHECK_PHONE_NUMBER = "checkPhoneNumber.json";

    // Activate phone number
    private static String API_SELL_SIM_KIT__ACTIVATE_PHONE_NUMBER = "activatePhoneNumber.json";

    //Add new record for sell SIM kit
    private static String API_SELL_SIM_KIT_ADD_NEW_RECORD = "addSubscriberSellSimKit.json";

    // Submit reject subscriber
    private static String API_SELL_SIM_KIT_RESUBMIT_ADD_NEW_RECORD = "resubmitSubscriberSellSimKit.json";

    // ------------------------------------------------------------------
    // Swap to 4G service API constants
    // ------------------------------------------------------------------

    // Base URL swap SIM service
    public static String BASE_URL_SWAP_SIM = "";

    // Check phone number has EV or not
    private static String API_SWAP_SIM_HAS_EV_OR_NOT = "hasEvOrNot.json";

    // Get subscriber PIN
    private static String API_SWAP_SIM_GET_SUBSCRIBER_PIN = "getPinSubscriber.json";

    // Verify subscriber PIN
    private static String API_SWAP_SIM_GET_VERIFY_PIN_SUBSCRIBER = "verifyPinSubscriber.json";

    // Get subscriber information
    private static String API_SWAP_SIM_GET_SUBSCRIBER_INFO = "getSubscriberInfo.json";

    // Check SN for swap to 4G
    private static String API_SWAP_SIM_CHECK_SN = "checkSerialNumberForSwapSim.json";

    // Swap to 4G
    private static String API_SWAP_SIM_4G = "swapSim.json";

    // Add new record for Swap to 4G
    private static String API_SWAP_SIM_ADD_NEW_RECORD = "addSubscriberSwapSim.json";

    // Check phone has 4G SIM or not
    private static String API_SWAP_SIM_4G_CHECK_SIM_4G = "isSimFourGeneration.json";

    // Product for check 4G SIM
    public static String API_KEY_CHECK_SIM_4G_PRODUCT = "product";
    /**
     * Unlike the name constant above, these three hold hyphenated values, not key names.
     */
    public static String API_KEY_CHECK_SIM_4G_UPDATE_PROFILE = "update-profile";
    public static String API_KEY_CHECK_SIM_4G_PIN_LESS = "pin-less";
    public static String API_KEY_CHECK_SIM_4G_PIN_BASED = "pin-based";


    // ------------------------------------------------------------------
    // News service API
    // ------------------------------------------------------------------

    // Base URL news service
    public static String BASE_URL_NEWS = "";

    // Subscribe token Android
    private static String API_TOKEN_REGISTRATION = "subscribeTokenAndroid.json";

    // Unsubscribe token Android
    private static String API_TOKEN_UN_REGISTRATION = "unsubscribeTokenAndroid.json";

    // Get message by ID
    private static String API_GET_MESSAGE_BY_ID = "getMessageById.json";

    // Promotion
    private static String API_PROMOTION_GET_PROMOTION_LIST = "getListPromotions.json";
    /**
     * The promotion getters join these file names to BASE_URL_NEWS and add no slots.
     */
    private static String API_PROMOTION_GET_PROMOTION_BY_ID = "getPromotionById.json";
    /**
     * The submit getter leaves no slots open, the same as the list and by-id promotion getters.
     */
    private static String API_PROMOTION_SUBMIT = "submitPromotionButton.json";

    // Get term and condition content
    private static String API_GET_TERM_CON = "getTerm.json";

    // Get term and condition list
    private static String API_GET_TERM_CON_LIST = "getListHistoryTerms.json";

    // Sell contact information API
    private static String API_SELL_CONTACT_INFO_GET = "getSellContactPersonInfo.json";

    // Send contact information report
    private static String API_SELL_CONTACT_INFO_SEND_REPORT = "sendReportNoVisit.json";

    // ------------------------------------------------------------------
    // Incentive service API
    // ------------------------------------------------------------------

    // Base URL incentive service
    public static String BASE_URL_REPORT_INCENTIVE = "";

    // Get EV account
    private static String API_INCENTIVE_GET_EV_ACCOUNT = "getEvNumber.json";

    // Verify PIN EV account
    private static String API_INCENTIVE_VERIFY_PIN = "verifyPinEvNumber.json";

    // Get statement incentive
    private static String API_INCENTIVE_GET_STATEMENT = "getIncentiveStatement.json";

    // Get daily basis incentive
    private static String API_INCENTIVE_GET_DAILY_BASIS = "getIncentiveDailyBasis.json";

    // ------------------------------------------------------------------
    // Dealer performance service API
    // ------------------------------------------------------------------

    // Base URL dealer performance service
    public static String BASE_URL_REPORT_DEALER_PERFORMANCE = "";

    // Get dealer performance agent list
    private static String API_DP_AGENT_LIST = "getDealerPerformanceAgentList.json";

    // Get dealer performance summary report
    private static String API_DP_SUMMARY = "getDealerPerformanceSummary.json";

    // Get dealer performance daily basis
    private static String API_DP_DETAIL = "getDealerPerformanceDailyBasis.json";

    // ------------------------------------------------------------------
    // E-Top Up API
    // ------------------------------------------------------------------

    // Get E-Top Up account
    private static String API_ETOP_UP_GET_EV = "getEvNumber.json";

    // Verify PIN E-Top Up account
    private static String API_ETOP_UP_VERIFY_PIN = "verifyPinEvNumber.json";

    // E-Top Up
    private static String API_ETOP_UP_TOP_UP = "topUpToNumber.json";

    // Get E-Top Up summary
    private static String API_ETOP_UP_SUMMARY = "getTopUpSummary.json";

    // Get list E-Top Up daily basis
    private static String API_ETOP_UP_DAILY_BASIC = "getTopUpDailyBasis.json";

    // Get E-Top Up by date detail
    private static String API_ETOP_UP_DATE_DETAIL = "getTopUpDateDetails.json";

    // Check E-Top Up balance
    private static String API_ETOP_UP_CHECK_BALANCE = "checkTopUpBalance.json";

    // ------------------------------------------------------------------
    // Material Stock Acceptance (MSA) API
    // ------------------------------------------------------------------

    // Base URL MSA service
    public static String BASE_URL_MSA = "";

    // Get list MSA
    private static String API_MSA_LIST = "getListMaterialStockAcceptances.json";

    // View MSA detail
    private static String API_MSA_VIEW_DETAIL = "getMaterialStockAcceptanceDetails.json";

    // Accept MSA
    private static String API_MSA_ACCEPT = "acceptMaterialStockAcceptance.json";

    // Get MSA history
    private static String API_MSA_HISTORY = "getHistoryMaterialStockAcceptances.json";

}
