// Stand-in for the dealer backend: subscriber profile update and SIM swap to 4G (the subscriber's PIN sent by SMS and
// checked, the subscriber's info, its confirmation, the new SIM's serial, the swap and the add-record endpoints), on the
// lines of the network and the subscribers RegistrationArea holds.
package backend;

import static backend.DealerBackend.required;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SubscriberUpdateArea implements DealerBackend.Area {
    static final int SWAP = 23, CHANGE_SIM = 24, NO_PROFILE = 25, UPDATE_PROFILE = 26;

    /** A subscriber's code request: the number, the code the SMS carried, the dealer and whether it was checked. */
    public static class Session {
        public String phone, pin, serial;
        public int dealerId;
        public boolean swap, verified, swapped;
    }

    private final DealerBackend backend;
    private final SecureRandom random = new SecureRandom();
    /** Lines of the network: phone -> serial of the SIM in use. */
    public final Map<String, String> lines = new ConcurrentHashMap<>();
    /** Profiles of lines registered before the app (RegistrationArea holds those it registered), by phone. */
    public final Map<String, RegistrationArea.Subscriber> profiles = new ConcurrentHashMap<>();
    /** Open code requests, by subscriber token. */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** New 4G SIMs in the dealers' stock, by serial. */
    public final Set<String> newSims = ConcurrentHashMap.newKeySet();
    /** Phones whose profile a dealer confirmed as correct. */
    public final Set<String> confirmed = ConcurrentHashMap.newKeySet();
    private int nextId;

    public SubscriberUpdateArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("update_profile/getPinSubscriber.json", c -> requestPin(c, false));
        backend.route("swap_sim/getPinSubscriber.json", c -> requestPin(c, true));
        backend.route("update_profile/verifyPinSubscriber.json", c -> verifyPin(c, false));
        backend.route("swap_sim/verifyPinSubscriber.json", c -> verifyPin(c, true));
        backend.route("update_profile/getSubscriberInfo.json", c -> info(c, false));
        backend.route("swap_sim/getSubscriberInfo.json", c -> info(c, true));
        backend.route("app/correctSubscriberInfo.json", this::correct);
        backend.route("swap_sim/hasEvOrNot.json", this::hasEv);
        backend.route("swap_sim/checkSerialNumberForSwapSim.json", this::checkSerial);
        backend.route("swap_sim/swapSim.json", this::swapSim);
        backend.route("swap_sim_2/swapSim.json", this::swapSim);
        backend.route("update_profile_2/addSubscriberUpdateProfile.json", c -> addRecord(c, false));
        backend.route("swap_sim_2/addSubscriberSwapSim.json", c -> addRecord(c, true));
        backend.route("app/addSubscriberUpdateProfile.json", c -> addRecord(c, false));
        backend.route("app/addSubscriberSwapSim.json", c -> addRecord(c, true));
    }

    @Override
    public void reset() {
        lines.clear();
        profiles.clear();
        sessions.clear();
        newSims.clear();
        confirmed.clear();
        for (int i = 1; i <= 4; i++) {
            lines.put("01022200" + i, "898550620000000000" + i);
            newSims.add("898550630000000000" + i);
        }
        RegistrationArea.Subscriber s = profile("010222001", "DARA", "SOK");
        s.gender = "M";
        s.birthday = "1990-03-15";
        s.idType = RegistrationArea.CAMBODIAN_ID;
        s.idNumber = "010203041";
        s.nationality = 1116;
        profile("010222002", "SOPHEA", "CHAN");
        // 010222003 has no profile yet; 010222001 and 010222002 still use 3G SIMs
        ETopUpArea etopUp = backend.area(ETopUpArea.class);
        etopUp.sims3g.add("010222001");
        etopUp.sims3g.add("010222002");
        nextId = 200001;
    }

    private RegistrationArea.Subscriber profile(String phone, String firstName, String lastName) {
        RegistrationArea.Subscriber s = new RegistrationArea.Subscriber();
        s.phone = phone;
        s.serial = lines.get(phone);
        s.firstName = firstName;
        s.lastName = lastName;
        s.created = "2020-01-06 09:00:00";
        profiles.put(phone, s);
        return s;
    }

    /** The profile of a number: one the app registered, else one from before; null when it has none. */
    public RegistrationArea.Subscriber subscriber(String phone) {
        RegistrationArea.Subscriber s = backend.area(RegistrationArea.class).subscriber(phone);
        return s != null ? s : profiles.get(phone);
    }

    /** 1: complete profile, -1: incomplete, 0: none. */
    int status(String phone) {
        RegistrationArea.Subscriber s = subscriber(phone);
        if (s == null) {
            return 0;
        }
        return s.firstName != null && s.lastName != null && s.gender != null && s.birthday != null && s.idType > 0
                && s.idNumber != null && s.nationality > 0 ? 1 : -1;
    }

    /** Sends the subscriber a code by SMS; gives the token the next calls carry. */
    private Object requestPin(Call call, boolean swap) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        String phone = String.valueOf(call.param("phone")).trim();
        if (!lines.containsKey(phone) && subscriber(phone) == null) {
            throw new Refused(404, "The phone number " + phone + " is not a Smart subscriber.");
        }
        if (!d.features.contains(swap ? "swap_sim_4g" : "update_profile")
                || swap && !String.valueOf(SWAP).equals(call.param("sim_type"))) {
            throw new Refused(403, "You are not allowed to use this feature. Please contact your sales team.");
        }
        if (swap && !backend.area(ETopUpArea.class).sims3g.contains(phone)) {
            throw new Refused(400, "The SIM of " + phone + " is already 4G.");
        }
        Session s = new Session();
        s.phone = phone;
        s.dealerId = d.id;
        s.swap = swap;
        s.pin = String.format("%05d", random.nextInt(100000));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("subscriber_token", open(s));
        result.put("queries", LoginArea.userQueries(d));
        return DealerBackend.ok(result);
    }

    private String open(Session s) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            token.append(String.format("%02x", random.nextInt(256)));
        }
        sessions.put(token.toString(), s);
        return token.toString();
    }

    /** The code request of the call's subscriber token, made by the call's dealer (checked, when asked). */
    private Session session(Call call, boolean swap, boolean verified) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        String token = call.param("subscriber_token");
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.dealerId != d.id || s.swap != swap) {
            throw new Refused(400, "This request has expired. Please enter the phone number again.");
        }
        if (verified && !s.verified) {
            throw new Refused(403, "The subscriber's code was not checked.");
        }
        return s;
    }

    /** A right code: the request is checked and goes on under a new token. */
    private Object verifyPin(Call call, boolean swap) {
        Session s = session(call, swap, false);
        if (!s.pin.equals(call.param("verification_code"))) {
            throw new Refused(400, "The verification code is not correct.");
        }
        sessions.values().remove(s);
        s.verified = true;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("subscriber_token", open(s));
        return DealerBackend.ok(result);
    }

    private Object info(Call call, boolean swap) {
        Session s = session(call, swap, true);
        RegistrationArea.Subscriber p = subscriber(s.phone);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("subscriber_status", status(s.phone));
        if (p != null) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("first_name", p.firstName);
            info.put("last_name", p.lastName);
            info.put("gender", p.gender);
            info.put("birthday", p.birthday);
            info.put("id_type", p.idType);
            info.put("id_number", p.idNumber);
            info.put("nationality", p.nationality);
            info.put("serial_number", lines.getOrDefault(s.phone, p.serial));
            result.put("subscriber_info", info);
        }
        return DealerBackend.ok(result);
    }

    /** The dealer confirms the profile shown is right: nothing to update; the request is closed. */
    private Object correct(Call call) {
        Session s = session(call, false, true);
        if (status(s.phone) != 1) {
            throw new Refused(400, "The subscriber's profile is not complete. Please update it.");
        }
        confirmed.add(s.phone);
        sessions.values().remove(s);
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    private Object hasEv(Call call) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        boolean has = !backend.area(ETopUpArea.class).accountsOf(d.id).isEmpty();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("has_ev_dealer", has);
        return DealerBackend.reply(200, has ? "Success" : "You have no EV account, so the swap incentive cannot be paid"
                + " to you by e-top-up. Swap anyway?", result);
    }

    /** The new SIM: a 4G SIM in stock, not in use. */
    private Object checkSerial(Call call) {
        Session s = session(call, true, true);
        String serial = String.valueOf(call.param("serial_number")).trim();
        if (!newSims.contains(serial)) {
            throw new Refused(404, "The serial " + serial + " is not a new 4G SIM in stock.");
        }
        s.serial = serial;
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    /** Moves the number to the checked new SIM; a profile to be updated must come with is_updated_profile=1. */
    private synchronized Object swapSim(Call call) {
        Session s = session(call, true, true);
        String serial = call.param("serial_number");
        if (s.serial == null || !s.serial.equals(serial) || !newSims.contains(serial)) {
            throw new Refused(400, "Please scan the new SIM's serial again.");
        }
        if (call.param("latitude") == null || call.param("longitude") == null) {
            throw new Refused(400, "The location of the swap is required.");
        }
        if (status(s.phone) != 1 && !"1".equals(call.param("is_updated_profile"))) {
            throw new Refused(400, "The subscriber's profile must be updated before the swap.");
        }
        newSims.remove(serial);
        lines.put(s.phone, serial);
        RegistrationArea.Subscriber p = subscriber(s.phone);
        if (p != null) {
            p.serial = serial;
        }
        backend.area(ETopUpArea.class).sims3g.remove(s.phone);
        s.swapped = true;
        if (!"1".equals(call.param("is_updated_profile"))) {
            sessions.values().remove(s);
        }
        return DealerBackend.ok(evNumbers(s.dealerId));
    }

    private Map<String, Object> evNumbers(int dealerId) {
        List<ETopUpArea.EvAccount> ev = backend.area(ETopUpArea.class).accountsOf(dealerId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ev_number1", ev.size() > 0 ? ev.get(0).number : "");
        result.put("ev_number2", ev.size() > 1 ? ev.get(1).number : "");
        return result;
    }

    /**
     * The subscriber's new profile and ID photos (multipart) after a checked code (and, for a swap, after the swap):
     * the profile is stored and the app gets the row of its subscribers table. A change-SIM record (sim_type 24, sent
     * as a swap) comes with no code: it moves the line to the new SIM of the stock that it names.
     */
    private synchronized Object addRecord(Call call, boolean swap) {
        boolean change = swap && String.valueOf(CHANGE_SIM).equals(call.param("sim_type"));
        Session s = change ? changeSim(call) : session(call, swap, true);
        if (swap && !s.swapped) {
            throw new Refused(400, "The SIM was not swapped yet.");
        }
        if (!s.phone.equals(call.param("phone"))) {
            throw new Refused(400, "The phone number does not match the subscriber's code.");
        }
        int simType = Integer.parseInt(required(call, "sim_type"));
        if (swap ? simType != SWAP && !change : simType != UPDATE_PROFILE && simType != NO_PROFILE) {
            throw new Refused(400, "This service does not register this kind of record.");
        }
        byte[] front = call.files.get("image_front");
        if (front == null || front.length == 0) {
            throw new Refused(400, "The photo of the ID is required.");
        }
        if (call.param("latitude") == null || call.param("longitude") == null) {
            throw new Refused(400, "The location of the update is required.");
        }
        RegistrationArea.Subscriber p = subscriber(s.phone);
        if (p == null) {
            p = new RegistrationArea.Subscriber();
            p.phone = s.phone;
            p.serial = lines.get(s.phone);
            profiles.put(s.phone, p);
        }
        RegistrationArea.profile(call, p);
        p.front = front;
        p.back = call.files.get("image_back");
        p.simType = simType;
        p.dealerId = s.dealerId;
        p.latitude = Double.parseDouble(call.param("latitude"));
        p.longitude = Double.parseDouble(call.param("longitude"));
        p.accuracy = call.param("accuracy");
        p.mrzScanned = "1".equals(call.param("mrz_scanned"));
        p.dealerEditedMrz = "1".equals(call.param("dealer_edited_mrz"));
        p.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if (p.id == 0) {
            p.id = nextId++;
        }
        if (change) {
            newSims.remove(s.serial);
            lines.put(s.phone, s.serial);
            p.serial = s.serial;
        }
        sessions.values().remove(s);

        List<String> queries = new ArrayList<>();
        String localId = call.param("id");
        if (localId != null && localId.matches("\\d+")) {
            queries.add("DELETE FROM subscribers WHERE id = " + localId + " AND is_sent = 0");
        }
        queries.add("INSERT OR REPLACE INTO subscribers (id, user_id, phone, serial_number, first_name, last_name, gender,"
                + " birthday, id_type, id_number, nationality, image_front, approval, sim_type, is_sent, latitude, longitude,"
                + " accuracy, mrz_scanned, dealer_edited_mrz, created, modified) VALUES (" + p.id + ", " + s.dealerId + ", "
                + RegistrationArea.sql(p.phone) + ", " + RegistrationArea.sql(lines.getOrDefault(p.phone, p.serial)) + ", "
                + RegistrationArea.sql(p.firstName) + ", " + RegistrationArea.sql(p.lastName) + ", " + RegistrationArea.sql(p.gender)
                + ", " + RegistrationArea.sql(p.birthday) + ", " + p.idType + ", " + RegistrationArea.sql(p.idNumber) + ", "
                + p.nationality + ", " + RegistrationArea.sql(p.phone + "_front.jpg") + ", -1, " + simType + ", 1, " + p.latitude
                + ", " + p.longitude + ", " + RegistrationArea.sql(p.accuracy) + ", " + (p.mrzScanned ? 1 : 0) + ", "
                + (p.dealerEditedMrz ? 1 : 0) + ", " + RegistrationArea.sql(p.created) + ", " + RegistrationArea.sql(p.created) + ")");
        Map<String, Object> result = evNumbers(s.dealerId);
        result.put("subscriber_id", String.valueOf(p.id));
        result.put("queries", queries);
        return DealerBackend.ok(result);
    }

    /** The dealer's change of a line's SIM: a line of the network and a new SIM of the stock. */
    private Session changeSim(Call call) {
        DealerBackend.checkKeys(call);
        Session s = new Session();
        s.dealerId = backend.requireDealer(call).id;
        s.phone = required(call, "phone");
        s.serial = required(call, "serial_number");
        s.swapped = true;
        if (!lines.containsKey(s.phone)) {
            throw new Refused(404, "The phone number " + s.phone + " is not a Smart subscriber.");
        }
        if (!newSims.contains(s.serial)) {
            throw new Refused(404, "The serial " + s.serial + " is not a new SIM in stock.");
        }
        return s;
    }
}
