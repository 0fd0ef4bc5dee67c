package android.lib_google;

/**
 * Fills the base URLs of APIConstants. Must run before anything builds a URL or loads ApiClient
 * (MyApplication.onCreate calls it first).
 */
public class MySecurityFile {

    /**
     * System property with the root URL of the backend on this machine; each service gets its own
     * folder under it.
     */
    public static final String KEY_BASE_URL = "sim_card.base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    /**
     * Text detection (images:annotate) service used by BaseAPI.requestJSONObjectGoogleVision.
     */
    public static String URL_GOOGLE_VISION = "";

    public static void getBaseAPI() {
        String base = System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
        if (!base.endsWith("/"))
            base += "/";
        APIConstants.BASE_URL = base + "app/";
        APIConstants.BASE_URL_2 = base;
        APIConstants.BASE_URL_LOGIN = base + "login/";
        APIConstants.BASE_URL_CONFIGURE = base + "configure/";
        APIConstants.UPDATE_PROFILE = base + "update_profile_2/";
        APIConstants.SELL_SIM_KIT = base + "sell_sim_kit_2/";
        APIConstants.SWAP_SIM = base + "swap_sim_2/";
        APIConstants.BASE_URL_UPDATE_PROFILE = base + "update_profile/";
        APIConstants.BASE_URL_SELL_SIM_KIT = base + "sell_sim_kit/";
        APIConstants.BASE_URL_SWAP_SIM = base + "swap_sim/";
        APIConstants.BASE_URL_NEWS = base + "news/";
        APIConstants.BASE_URL_REPORT_INCENTIVE = base + "report_incentive/";
        APIConstants.BASE_URL_REPORT_DEALER_PERFORMANCE = base + "report_dealer_performance/";
        APIConstants.BASE_URL_MSA = base + "msa/";
        APIConstants.BASE_URL_ETOP_UP = base + "etop_up/";
        APIConstants.BASE_URL_EV = base + "ev/";
        APIConstants.BASE_URL_INVOICE = base + "invoice/";
        APIConstants.BASE_URL_SPECIAL_NUMBER = base + "special_number/";
        APIConstants.BASE_URL_SPECIAL_NUMBER_2 = base + "special_number_2/";
        APIConstants.BASE_URL_CPE_SMART_HOME = base + "cpe_smart_home/";
        APIConstants.BASE_URL_MRZ = base + "mrz/";
        APIConstants.BASE_URL_EPAYMENT = base + "epayment/";
        APIConstants.BASE_URL_CHECKIN = base + "checkin/";
        APIConstants.BASE_URL_CHANGE_EV_PWD = base + "change_ev_pwd/";
        APIConstants.BASE_URL_CHANGE_PLAN = base + "change_plan/";
        URL_GOOGLE_VISION = base + "vision/v1/images:annotate";
    }
}
