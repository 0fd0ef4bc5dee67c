// Stand-in for the dealer backend: the dealer's record history (the records registration holds for the dealer, with
// their approval states, brought into the app's subscribers table), a record's reviewed profile, its ID photos, and
// the resubmission of a rejected SIM-kit record.
package backend;

import static backend.DealerBackend.required;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;
import backend.RegistrationArea.Subscriber;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HistoryArea implements DealerBackend.Area {
    /** Subscriber.APPROVAL_*: what the back office decided about a record. */
    public static final int PENDING = -1, REJECTED = 0, ACCEPTED = 1;
    /** The app's ID types (Subscriber.TYPES) by name, as the profile shows them. */
    static final String[] ID_TYPES = {"Cambodian ID card", "Government ID", "Monk ID", "Passport", "Driving licence", "Other ID"};

    private final DealerBackend backend;
    /** When a record (by id) last changed here (reviewed or resubmitted); until then its creation. */
    public final Map<Integer, String> modified = new ConcurrentHashMap<>();
    /** Why a record (by id) was rejected, as the reviewer wrote it. */
    public final Map<Integer, String> reasons = new ConcurrentHashMap<>();
    /** The penalty (USD) the back office charged for a record (by id) at its review. */
    public final Map<Integer, Double> penalties = new ConcurrentHashMap<>();
    /** The changes to a record's (by id) fields: field -> {content "old => new", created, edited_by}, oldest first. */
    public final Map<Integer, Map<String, List<Map<String, Object>>>> revisions = new ConcurrentHashMap<>();

    public HistoryArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("app/getUpdateHistory.json", this::updateHistory);
        backend.route("update_profile/getSubscriberById.json", this::profile);
        backend.route("app/resubmitSubscriberSellSimKit.json", this::resubmit);
        backend.route("app/subscriberPhoto", this::photo);
        DealerBackend.Handler home = backend.handler("app/getUpdateHome.json");
        if (home != null) {
            backend.route("app/getUpdateHome.json", call -> withChanges(call, home.handle(call)));
        }
    }

    @Override
    public void reset() {
        modified.clear();
        reasons.clear();
        penalties.clear();
        revisions.clear();
    }

    /** The back office's decision on a record: accepted, or rejected with a reason; either with a penalty or none (null). */
    public void review(Subscriber s, int approval, String reason, Double penalty) {
        s.approval = approval;
        if (reason == null) {
            reasons.remove(s.id);
        } else {
            reasons.put(s.id, reason);
        }
        if (penalty == null) {
            penalties.remove(s.id);
        } else {
            penalties.put(s.id, penalty);
        }
        modified.put(s.id, now());
    }

    private List<Subscriber> records() {
        return backend.area(RegistrationArea.class).subscribers;
    }

    /** The dealer's record of the call's id (field name), or a 404 refusal. */
    private Subscriber record(Call call, String name, Dealer d) {
        for (Subscriber s : records()) {
            if (String.valueOf(s.id).equals(call.param(name)) && s.dealerId == d.id) {
                return s;
            }
        }
        throw new Refused(404, "This record was not found.");
    }

    /** The changes since the app's last_updated_date, and the date of this update, which the next one sends back. */
    private Object updateHistory(Call call) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        List<String> queries = changes(d, call);
        queries.add("INSERT OR REPLACE INTO options (name, value) VALUES (" + RegistrationArea.sql("last_updated_date_" + d.id)
                + ", " + RegistrationArea.sql(now()) + ")");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queries", queries);
        return DealerBackend.ok(result);
    }

    /**
     * The home's update (the same last_updated_date marks both) brings the same changes: the home reply's queries
     * follow them.
     */
    @SuppressWarnings("unchecked")
    private Object withChanges(Call call, Object reply) {
        Object result = reply instanceof Map ? ((Map<String, Object>) reply).get("result") : null;
        if (result instanceof Map && ((Map<String, Object>) result).get("queries") instanceof List) {
            List<String> queries = changes(backend.requireDealer(call), call);
            queries.addAll((List<String>) ((Map<String, Object>) result).get("queries"));
            ((Map<String, Object>) result).put("queries", queries);
        }
        return reply;
    }

    /** The country list and the rows of the dealer's records changed since the call's last_updated_date. */
    private List<String> changes(Dealer d, Call call) {
        String since = String.valueOf(call.param("last_updated_date"));
        List<String> queries = new ArrayList<>();
        for (Object[] c : RegistrationArea.COUNTRIES.values()) {
            queries.add("INSERT OR REPLACE INTO address_countries (id, name) VALUES (" + c[0] + ", " + RegistrationArea.sql((String) c[1]) + ")");
        }
        for (Subscriber s : records()) {
            if (s.dealerId == d.id && modified(s).compareTo(since) >= 0) {
                queries.add(row(s));
            }
        }
        return queries;
    }

    /** The record's profile as reviewed (changed fields as "old => new"), its field history, and its row again. */
    private Object profile(Call call) {
        DealerBackend.checkKeys(call);
        Subscriber s = record(call, "subscriber_id", backend.requireDealer(call));
        Map<String, List<Map<String, Object>>> changes = revisions.getOrDefault(s.id, Map.of());
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("first_name", shown(changes, "first_name", s.firstName));
        p.put("last_name", shown(changes, "last_name", s.lastName));
        p.put("id_type", shown(changes, "id_type", idType(s.idType)));
        p.put("id_number", shown(changes, "id_number", s.idNumber));
        p.put("nationality", shown(changes, "nationality", country(s.nationality)));
        p.put("gender", shown(changes, "gender", gender(s.gender)));
        p.put("birthday", shown(changes, "birthday", s.birthday));
        p.put("image_front", photoUrl(s, "front"));
        p.put("image_back", s.back == null ? null : photoUrl(s, "back"));
        p.put("approval", s.approval);
        p.put("reason_rejected", reasons.get(s.id));
        p.put("is_penalty", penalties.containsKey(s.id) ? 1 : 0);
        p.put("penalty_amount", penalties.containsKey(s.id) ? ETopUpArea.money(penalties.get(s.id)) : null);
        p.put("allow_resubmit", s.approval == REJECTED && s.simType == RegistrationArea.SIM_KIT);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("subscriber_profile", p);
        result.put("subscriber_revisions", changes);
        result.put("queries", List.of(row(s)));
        return DealerBackend.ok(result);
    }

    /**
     * A rejected SIM-kit record sent again with its corrected profile (multipart; new ID photos optional): each changed
     * field is noted in the record's history, and the record waits for review again.
     */
    private Object resubmit(Call call) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        Subscriber s = record(call, "id", d);
        if (s.approval != REJECTED || s.simType != RegistrationArea.SIM_KIT) {
            throw new Refused(400, "Only a rejected SIM kit record can be resubmitted.");
        }
        if (!s.phone.equals(call.param("phone"))) {
            throw new Refused(400, "The phone number does not belong to this record.");
        }
        String first = required(call, "first_name"), last = required(call, "last_name"), number = required(call, "id_number");
        String gender = required(call, "gender"), birthday = required(call, "birthday");
        int idType = Integer.parseInt(required(call, "id_type")), nationality = Integer.parseInt(required(call, "nationality"));
        if (idType < 1 || idType > ID_TYPES.length || !gender.matches("[MF]") || country(nationality) == null
                || !birthday.matches("(19|20)\\d\\d-[01]\\d-[0-3]\\d")) {
            throw new Refused(400, "The subscriber's profile is not valid.");
        }
        synchronized (this) {
            Map<String, List<Map<String, Object>>> changes = revisions.computeIfAbsent(s.id, k -> new ConcurrentHashMap<>());
            note(changes, d, "first_name", s.firstName, first);
            note(changes, d, "last_name", s.lastName, last);
            note(changes, d, "id_type", idType(s.idType), idType(idType));
            note(changes, d, "id_number", s.idNumber, number);
            note(changes, d, "nationality", country(s.nationality), country(nationality));
            note(changes, d, "gender", gender(s.gender), gender(gender));
            note(changes, d, "birthday", s.birthday, birthday);
            s.firstName = first;
            s.lastName = last;
            s.idNumber = number;
            s.gender = gender;
            s.birthday = birthday;
            s.idType = idType;
            s.nationality = nationality;
            if (call.files.get("image_front") != null && call.files.get("image_front").length > 0) {
                s.front = call.files.get("image_front");
            }
            if (call.files.get("image_back") != null && call.files.get("image_back").length > 0) {
                s.back = call.files.get("image_back");
            }
            review(s, PENDING, null, penalties.get(s.id)); // a penalty charged stays with the record
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queries", List.of(row(s)));
        return DealerBackend.ok(result);
    }

    /** An ID photo of a record, by the query's id and side (front or back). */
    private Object photo(Call call) {
        for (Subscriber s : records()) {
            if (String.valueOf(s.id).equals(call.param("id"))) {
                byte[] image = "back".equals(call.param("side")) ? s.back : s.front;
                if (image != null) {
                    return new DealerBackend.Page(200, "image/jpeg", image, null);
                }
            }
        }
        return new DealerBackend.Page(404, "text/plain", "No such photo".getBytes(StandardCharsets.UTF_8), null);
    }

    private static void note(Map<String, List<Map<String, Object>>> changes, Dealer d, String field, String was, String now) {
        if (!String.valueOf(was).equalsIgnoreCase(now)) {
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("content", was + " => " + now);
            change.put("created", now());
            change.put("edited_by", d.name);
            changes.computeIfAbsent(field, k -> new CopyOnWriteArrayList<>()).add(change);
        }
    }

    /** A field's value, or its last change ("old => new") when it was changed. */
    private static String shown(Map<String, List<Map<String, Object>>> changes, String field, String value) {
        List<Map<String, Object>> list = changes.get(field);
        return list == null || list.isEmpty() ? value : (String) list.get(list.size() - 1).get("content");
    }

    /** The record's row of the app's subscribers table, as sent (is_sent 1), its photos by URL. */
    private String row(Subscriber s) {
        String sql = "INSERT OR REPLACE INTO subscribers (id, user_id, phone, serial_number, link_phone, first_name, last_name,"
                + " gender, birthday, id_type, id_number, nationality, image_front, image_back, approval, sim_type, is_sent,"
                + " latitude, longitude, accuracy, mrz_scanned, dealer_edited_mrz, rejected_reason, created, modified) VALUES (%d, %d,"
                + " %s, %s, %s, %s, %s, %s, %s, %d, %s, %d, %s, %s, %d, %d, 1, %s, %s, %s, %d, %d, %s, %s, %s)";
        return String.format(java.util.Locale.US, sql, s.id, s.dealerId, q(s.phone), q(s.serial), q(s.linkPhone), q(s.firstName),
                q(s.lastName), q(s.gender), q(s.birthday), s.idType, q(s.idNumber), s.nationality, q(photoUrl(s, "front")),
                q(s.back == null ? null : photoUrl(s, "back")), s.approval, s.simType, s.latitude, s.longitude, q(s.accuracy),
                s.mrzScanned ? 1 : 0, s.dealerEditedMrz ? 1 : 0, q(reasons.get(s.id)), q(s.created), q(modified(s)));
    }

    private String photoUrl(Subscriber s, String side) {
        return backend.url() + "app/subscriberPhoto?id=" + s.id + "&side=" + side;
    }

    private String modified(Subscriber s) {
        return modified.getOrDefault(s.id, s.created);
    }

    private static String idType(int type) {
        return type >= 1 && type <= ID_TYPES.length ? ID_TYPES[type - 1] : null;
    }

    private static String country(int id) {
        for (Object[] c : RegistrationArea.COUNTRIES.values()) {
            if ((int) c[0] == id) {
                return (String) c[1];
            }
        }
        return null;
    }

    private static String gender(String g) {
        return "F".equalsIgnoreCase(g) ? "Female" : "Male";
    }

    private static String q(String s) {
        return RegistrationArea.sql(s);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new Date());
    }
}
