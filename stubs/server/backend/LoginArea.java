// Stand-in for the dealer backend: login by phone and one-time code (sent as the SMS would be), session
// refresh, logout and the push-token (un)registration.
package backend;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LoginArea implements DealerBackend.Area {
    private final DealerBackend backend;
    private final SecureRandom random = new SecureRandom();
    /** Tokens handed out by loginPhoneNumber, waiting for their code: token -> dealer. */
    private final Map<String, Dealer> pending = new ConcurrentHashMap<>();
    /** 1: the app lets the dealer type the code; 0: only the SMS fills it. */
    public volatile int manualInputOtp;
    /** Phones whose login asks for a code sent to the primary number as well. */
    public final Set<String> twoOtp = ConcurrentHashMap.newKeySet();
    private final Set<String> secondOtpSent = ConcurrentHashMap.newKeySet();
    /** Phones that must set their EV password first (is_first_time_login): 010000004 at the start. */
    public final Set<String> firstLogin = ConcurrentHashMap.newKeySet();
    /** Phones whose login asks for a face check (need_ekyc): 010000003 at the start. */
    public final Set<String> needEkyc = ConcurrentHashMap.newKeySet();
    /** Push tokens registered by the app: device_id -> device_token. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    public LoginArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("login/loginPhoneNumber.json", this::login);
        backend.route("login/resendVerificationCode.json", this::resend);
        backend.route("login/confirmVerificationCode.json", this::confirm);
        backend.route("login/loginAccessToken.json", this::accessToken);
        backend.route("login/logout.json", this::logout);
        backend.route("news/subscribeTokenAndroid.json", this::subscribe);
        backend.route("news/unsubscribeTokenAndroid.json", this::unsubscribe);
    }

    @Override
    public void reset() {
        pending.clear();
        manualInputOtp = 1;
        twoOtp.clear();
        secondOtpSent.clear();
        firstLogin.clear();
        firstLogin.add("010000004");
        needEkyc.clear();
        needEkyc.add("010000003");
        pushTokens.clear();
    }

    private Object login(Call call) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.dealers.get(String.valueOf(call.param("phone")));
        if (d == null) {
            throw new Refused(404, "This phone number is not registered as a dealer.");
        }
        secondOtpSent.remove(d.phone);
        Map<String, Object> result = pend(d);
        result.put("primary_number", d.phone);
        result.put("manual_input_otp", manualInputOtp);
        return DealerBackend.ok(result);
    }

    private Object resend(Call call) {
        DealerBackend.checkKeys(call);
        sendCode(pendingDealer(call));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("timestamp", call.param("timestamp"));
        return DealerBackend.ok(result);
    }

    private Object confirm(Call call) {
        DealerBackend.checkKeys(call);
        Dealer d = pendingDealer(call);
        if (d.otp == null || !d.otp.equals(call.param("verification_code"))) {
            throw new Refused(400, "The verification code is incorrect.");
        }
        pending.values().remove(d);
        d.otp = null;
        if (twoOtp.contains(d.phone) && secondOtpSent.add(d.phone)) {
            Map<String, Object> result = pend(d);
            result.put("needed_two_otp", 1);
            result.put("primary_number", d.phone);
            result.put("message", "A second code was sent to " + d.phone + ".");
            return DealerBackend.ok(result);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("access_token", backend.issueToken(d));
        result.put("timestamp", call.param("timestamp"));
        if (firstLogin.contains(d.phone)) {
            result.put("is_first_time_login", true);
            return DealerBackend.ok(result);
        }
        result.put("queries", userQueries(d));
        result.put("need_ekyc", needEkyc.contains(d.phone) ? 1 : 0);
        return DealerBackend.ok(result);
    }

    private Object accessToken(Call call) {
        DealerBackend.checkKeys(call);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queries", userQueries(backend.requireDealer(call)));
        return DealerBackend.ok(result);
    }

    /** UserAPI.logOut sends the wrapped token alone (no timestamp, no unique key). */
    private Object logout(Call call) {
        if (!android.lib_google.APIConstants.KEY_VALUE.equals(call.param(android.lib_google.APIConstants.KEY_2))) {
            throw new Refused(403, "Invalid API key");
        }
        String token = unwrap(call);
        for (Dealer d : backend.dealers.values()) {
            if (token != null && token.equals(d.token)) {
                d.token = null;
                return DealerBackend.ok(new LinkedHashMap<>());
            }
        }
        throw new Refused(401, "Your session has expired. Please log in again.");
    }

    private Object subscribe(Call call) {
        DealerBackend.checkKeys(call);
        backend.requireDealer(call);
        String deviceToken = call.param("device_token");
        if (deviceToken == null || deviceToken.isEmpty() || call.param("device_id") == null) {
            throw new Refused(400, "device_token and device_id are required");
        }
        pushTokens.put(call.param("device_id"), deviceToken);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queries", new ArrayList<String>());
        return DealerBackend.ok(result);
    }

    /** Sent while logging out, so the session may already be closed: the device id names the token. */
    private Object unsubscribe(Call call) {
        DealerBackend.checkKeys(call);
        pushTokens.remove(String.valueOf(call.param("device_id")));
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    /** Opens a token that only confirms or resends the code, and sends a new code. */
    private Map<String, Object> pend(Dealer d) {
        pending.values().remove(d);
        String session = d.token;
        String wire = backend.issueToken(d);
        pending.put(d.token, d);
        d.token = session;
        sendCode(d);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("access_token", wire);
        result.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return result;
    }

    private void sendCode(Dealer d) {
        d.otp = String.format("%05d", random.nextInt(100000));
    }

    private Dealer pendingDealer(Call call) {
        Dealer d = call.param("timestamp") == null ? null : pending.get(String.valueOf(unwrap(call)));
        if (d == null) {
            throw new Refused(401, "Your session has expired. Please log in again.");
        }
        return d;
    }

    /** The token inside CheckLogText.encodeText's form, checked against the call's timestamp when it has one. */
    private static String unwrap(Call call) {
        String wire = call.param("access_token");
        String time = call.param("timestamp");
        try {
            String s = new String(Base64.getDecoder().decode(new StringBuilder(wire).reverse().toString()),
                    StandardCharsets.UTF_8);
            String md5 = time == null ? null : DealerBackend.md5Hex(time).toUpperCase();
            if (s.length() > 14 && (md5 == null || s.startsWith(md5.substring(3, 9)) && s.endsWith(md5.substring(9, 17)))) {
                return s.substring(6, s.length() - 8);
            }
        } catch (RuntimeException e) {
            // no token or not Base64: none
        }
        return null;
    }

    /** The users row (the app keeps one) with the sim_type each permitted feature sells (Subscriber.SIM_TYPE_*). */
    static List<String> userQueries(Dealer d) {
        List<String> q = new ArrayList<>();
        q.add("DELETE FROM users");
        q.add("INSERT INTO users (id, phone, name, permission_update_profile, permission_no_profile, permission_sim_kit,"
                + " permission_blank_sim, permission_swap_sim) VALUES (" + d.id + ", " + sql(d.phone) + ", " + sql(d.name)
                + ", " + (d.features.contains("update_profile") ? "26, 25" : "0, 0")
                + ", " + (d.features.contains("sell_sim_kit") ? 21 : 0)
                + ", " + (d.features.contains("sell_special_number") ? 22 : 0)
                + ", " + (d.features.contains("swap_sim_4g") ? 23 : 0) + ")");
        return q;
    }

    private static String sql(String s) {
        return s == null ? "NULL" : "'" + s.replace("'", "''") + "'";
    }
}
