// Stand-in for the dealer backend: the EV (e-top-up account) password, set at a first login or changed from the
// e-top-up menu (checks asked for, code sent to the dealer's phone, ID photo and face checks, the new password sent
// RSA-encrypted), and the face check a login may ask for.
package backend;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class EvPasswordArea implements DealerBackend.Area {
    static final String FIRST_LOGIN = "first_login";
    static final String CHANGE_PASSWORD = "change_password";
    /** This project's own test key (PKCS#8): the private half of the public key in ui.change_ev_pwd.RsaEncryption. */
    private static final String PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDBkXJAYPbgLyjid9nksdFCacU4ZuRKVkTyOALif7c5Um0bKefO"
            + "zDGKWcipWga80boz/VQPmp8ZV1FiuP3LVM9Px8NHociRsM6syFfzGgk36xxiVM10q8Wi5mvnUjTFGBAx5LLjfwOA/Zo5gAVPL4zQ"
            + "tDFtYDSpSvOo4pkEcbiByx3NIvrA8apr9kmRiHv/0OcGxj0hHRyujfvdI6gk5gTqyFW7xrJfncZkX0y+eABxFbPRQMZt4l3QCliD"
            + "wgvheBIoV972aCRYK0pjHfnFl3lU2hWWKq6AaoI2orAm+QD8Ka30+68qXEgt20x/1YZbGc6gGMxkxzGjARRCX4oJX6vXAgMBAAEC"
            + "ggEAKVMrcKoi2q7GzD6pIqWB1uts4wM4dtRfKNUjbIa2r8K0r2ltZ115sB9F8z3YlWQzHBlX4nLwx4C4S9rRuCC1l8M+oiLchpoY"
            + "LZQiDrD+ydTkfOu8500qxwHphHus720ZPAWm2WHK9jVuQRtfRs4QgpgNu1ugMophZatm3qeGrBK5VDM5JdPdV/TXAlZ0YkhAWW45"
            + "P/jhFJM2xvVUmjaEkoJwl5gJD0/Uvon1CbgVx2/zTSrXjqQlpbIKDpSpyLK2zHLXMlbf1DlLV5Z+V/yNvagXocVK2CC+s0iHH3Ok"
            + "P62wKGr+0w5pgMTHVx5DEr98t3K+FIW5U7MZwSVI7u9qaQKBgQDuvYV0yeyCQi6u3inaZZgMyLVmwwh8++u/xJaljVYak6UcSK9c"
            + "IKET5HRfigaeooqMCjZo7uxnlFmnNGYUsx9ZP7KQMfOKAAHFoqnobWN5MtJPngmvtvXA/C/R70xoTCLeP9PUgTdwH20AglxIQgIU"
            + "BJMinfZo82T6JHfEEnZt6QKBgQDPj+cNRzSrrMW/b/utkHCgwngqVlICOh3HEPb+TPa9Am6mtVwjqHq74RHzydo9vk0K3co7Eh5P"
            + "ai3UQTY2aIMgEDNvS72rDoY8i6baEfj/jX/zYmz4gOFNyLPLyKdEtV7Uys6iZ/wPLBgP2bE6M1tPFAju6ATLn79sxKlxmARzvwKB"
            + "gAKyGSOsdAM0hBptX8Obig/65DF42kuu/IZ5zcmowuQh7qdXGsPLioYS+k1p3ZFE/JOAOgUNTZYN0sVUjiKFs0DquzVtmvZf8aUt"
            + "pQV+1rSzojRL8IgPZM79Cf0w2ogC9BHWXqnzm5CkijKLRkd6l1Nqic7GQdYFiYpZhxCrtLKhAoGBAL6IWpDVzIPLFbumEGJDNSBd"
            + "Y/F5S86/ipYx/Il0HQtkMC7YTLxu7DuLX+9qW+xRxGc1MW8IMsqzrV4qfplzVusX9B82Z+Web5sklwWXefsc6VeCAoYbyLaehm2K"
            + "xAFOfL7ZbNWonrlOwMfMDeRfQHJW8dxdIAnLmu09mk2sPmoBAoGAQBaPQKcZPAbb/JFr4shlWIsT7fU6HHzbowtNiax/CXT9EiL6"
            + "38KaBgVQhfiXiHEhJCE62A3wAOeyYF+8ltmxgtu6UoDI1wjBcEkuTRpvfOryrS6EE6J7o1O6BMMiIsaxZrLHdasDWdIqNP7fO92Y"
            + "7vzGE2HHhjArsFpqfYLTGUw=";

    /** One run of the flow, named by the ev_token it was given. */
    static class Flow {
        Dealer dealer;
        String config;
        String otp;
        boolean phoneChecked;
        boolean idChecked;
        boolean faceChecked;
    }

    private final DealerBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final PrivateKey key;
    private final Map<String, Flow> flows = new ConcurrentHashMap<>();
    /** The checks each flow asks for (configurations.first_login / change_password). */
    public volatile boolean firstLoginVerifyId;
    public volatile boolean firstLoginVerifyFace;
    public volatile boolean changeVerifyId;
    public volatile boolean changeVerifyFace;
    /** The EV passwords (6 digits) by dealer id, as ETopUpArea's accounts of the dealer start with. */
    public final Map<Integer, String> passwords = new ConcurrentHashMap<>();
    /** Dealers who have changed their password once (has_changed_password): they reset it by the checks. */
    public final Set<Integer> changed = ConcurrentHashMap.newKeySet();
    /** The last code sent to each dealer's phone by this flow, as the SMS would carry it. */
    public final Map<String, String> sentOtp = new ConcurrentHashMap<>();

    public EvPasswordArea(DealerBackend backend) {
        this.backend = backend;
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        backend.route("change_ev_pwd/checkConfiguration.json", this::configuration);
        backend.route("change_ev_pwd/sendOtp.json", this::sendOtp);
        backend.route("change_ev_pwd/resendOtp.json", this::sendOtp);
        backend.route("change_ev_pwd/verifyOtp.json", this::verifyOtp);
        backend.route("change_ev_pwd/dealerVerifyIdDocument.json", this::verifyId);
        backend.route("change_ev_pwd/dealerVerifyFace.json", this::verifyFace);
        backend.route("change_ev_pwd/resetEvPassword.json", this::resetPassword);
        backend.route("change_ev_pwd/changeOldEvPassword.json", this::changePassword);
        backend.route("login/confirmEkycFace.json", this::confirmLoginFace);
    }

    @Override
    public void reset() {
        flows.clear();
        firstLoginVerifyId = true;
        firstLoginVerifyFace = true;
        changeVerifyId = true;
        changeVerifyFace = false;
        passwords.clear();
        passwords.put(1, "123456");
        passwords.put(2, "654321");
        passwords.put(3, "123456");
        changed.clear();
        sentOtp.clear();
    }

    private Object configuration(Call call) {
        Dealer d = dealer(call);
        String config = String.valueOf(call.param("config_key"));
        if (!config.equals(FIRST_LOGIN) && !config.equals(CHANGE_PASSWORD)) {
            throw new Refused(400, "Unknown configuration: " + config);
        }
        if (config.equals(FIRST_LOGIN) && !backend.area(LoginArea.class).firstLogin.contains(d.phone)) {
            throw new Refused(403, "Your EV password is already set.");
        }
        Flow f = new Flow();
        f.dealer = d;
        f.config = config;
        StringBuilder evToken = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            evToken.append(String.format("%02x", random.nextInt(256)));
        }
        flows.put(evToken.toString(), f);
        Map<String, Object> configurations = new LinkedHashMap<>();
        configurations.put(FIRST_LOGIN, checks(firstLoginVerifyId, firstLoginVerifyFace));
        configurations.put(CHANGE_PASSWORD, checks(changeVerifyId, changeVerifyFace));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ev_token", evToken.toString());
        result.put("primary_phone_number", d.phone);
        result.put("has_changed_password", changed.contains(d.id));
        result.put("configurations", configurations);
        return DealerBackend.ok(result);
    }

    private static Map<String, Object> checks(boolean id, boolean face) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("need_verify_id", id);
        m.put("need_verify_face", face);
        m.put("face_match_percentage", 80.0);
        return m;
    }

    /** Sends (again) a 6-digit code to the dealer's phone. */
    private Object sendOtp(Call call) {
        Flow f = flow(call);
        f.otp = String.format("%06d", random.nextInt(1000000));
        sentOtp.put(f.dealer.phone, f.otp);
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    private Object verifyOtp(Call call) {
        Flow f = flow(call);
        if (f.otp == null || !f.otp.equals(call.param("verification_code"))) {
            throw new Refused(400, "The verification code is incorrect.");
        }
        f.otp = null;
        f.phoneChecked = true;
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    /** The photo of the dealer's ID card (multipart id_image), after the phone check when changing. */
    private Object verifyId(Call call) {
        Flow f = flow(call);
        if (f.config.equals(CHANGE_PASSWORD) && !f.phoneChecked) {
            throw new Refused(403, "Please verify your phone number first.");
        }
        if (!isImage(call.files.get("id_image"))) {
            throw new Refused(400, "Please take a photo of your ID card.");
        }
        f.idChecked = true;
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    /** The live face (base64 PNG) after the ID; a passed check opens a new session. */
    private Object verifyFace(Call call) {
        Flow f = flow(call);
        if (needsId(f) && !f.idChecked) {
            throw new Refused(403, "Please verify your ID card first.");
        }
        faceImage(call.param("face_image"));
        f.faceChecked = true;
        return session(call, f.dealer, false);
    }

    private Object resetPassword(Call call) {
        Flow f = flow(call);
        if (f.config.equals(CHANGE_PASSWORD) && !f.phoneChecked || needsId(f) && !f.idChecked || needsFace(f) && !f.faceChecked) {
            throw new Refused(403, "Please complete the verification first.");
        }
        String pwd = decrypt(call.param("password"));
        if (!pwd.equals(decrypt(call.param("confirm_password")))) {
            throw new Refused(400, "The passwords do not match.");
        }
        return setPassword(call, f, pwd);
    }

    private Object changePassword(Call call) {
        Flow f = flow(call);
        if (!f.config.equals(CHANGE_PASSWORD)) {
            throw new Refused(403, "Please set your EV password first.");
        }
        String pwd = decrypt(call.param("password"));
        if (!decrypt(call.param("old_password")).equals(passwords.get(f.dealer.id))) {
            throw new Refused(400, "The old EV password is incorrect.");
        }
        if (pwd.equals(passwords.get(f.dealer.id))) {
            throw new Refused(400, "The new EV password must differ from the old one.");
        }
        return setPassword(call, f, pwd);
    }

    private Object setPassword(Call call, Flow f, String pwd) {
        if (!pwd.matches("[0-9]{6}")) {
            throw new Refused(400, "The EV password must be 6 digits.");
        }
        flows.values().remove(f);
        passwords.put(f.dealer.id, pwd);
        for (ETopUpArea.EvAccount a : backend.area(ETopUpArea.class).accounts.values()) {
            if (a.dealerId == f.dealer.id) {
                a.pin = pwd; // the PIN the top-ups ask for
            }
        }
        changed.add(f.dealer.id);
        backend.area(LoginArea.class).firstLogin.remove(f.dealer.phone);
        backend.area(HomeArea.class).log(f.dealer, true);
        return session(call, f.dealer, true);
    }

    /** The face check a login asks for (need_ekyc): a face image (faceImg, base64 PNG) opens a new session. */
    private Object confirmLoginFace(Call call) {
        Dealer d = dealer(call);
        if (!backend.area(LoginArea.class).needEkyc.contains(d.phone)) {
            throw new Refused(400, "No face check is needed.");
        }
        faceImage(call.param("faceImg"));
        backend.area(LoginArea.class).needEkyc.remove(d.phone);
        return session(call, d, false);
    }

    private Dealer dealer(Call call) {
        DealerBackend.checkKeys(call);
        return backend.requireDealer(call);
    }

    /** The dealer's flow named by the call's ev_token. */
    private Flow flow(Call call) {
        Dealer d = dealer(call);
        Flow f = flows.get(String.valueOf(call.param("ev_token")));
        if (f == null || f.dealer != d) {
            throw new Refused(401, "Your request has expired. Please start again.");
        }
        return f;
    }

    private boolean needsId(Flow f) {
        return f.config.equals(FIRST_LOGIN) ? firstLoginVerifyId : changeVerifyId;
    }

    private boolean needsFace(Flow f) {
        return f.config.equals(FIRST_LOGIN) ? firstLoginVerifyFace : changeVerifyFace;
    }

    /** A new session token, with the user row when asked (as the login reply gives it). */
    private Object session(Call call, Dealer d, boolean withUser) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("access_token", backend.issueToken(d));
        result.put("timestamp", call.param("timestamp"));
        if (withUser) {
            result.put("queries", LoginArea.userQueries(d));
        }
        return DealerBackend.ok(result);
    }

    private static void faceImage(String base64) {
        try {
            if (base64 != null && isImage(Base64.getDecoder().decode(base64))) {
                return;
            }
        } catch (IllegalArgumentException e) {
            // not Base64: refused below
        }
        throw new Refused(400, "No face was found in the picture.");
    }

    /** A JPEG or PNG file, by its first bytes. */
    private static boolean isImage(byte[] b) {
        return b != null && b.length > 8 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8
                || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }

    /** The text RsaEncryption encrypted (RSA, PKCS#1 v1.5, base64). */
    String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refused(400, "The password could not be read.");
        }
    }
}
