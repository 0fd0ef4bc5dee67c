// Stand-in for the dealer backend: the home screen's refresh and feature gate, the screens the server asks the
// home to open, the dealer's activity log, the messages that pushes point at and the terms documents.
package backend;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeArea implements DealerBackend.Area {
    /** The features MainFragment's buttons ask for. */
    static final List<String> FEATURES = List.of("update_profile", "sell_sim_kit", "sell_special_number", "swap_sim_4g",
            "e_top_up", "check_cpe_status");

    private final DealerBackend backend;
    /** What the next refresh of a dealer (by id) asks the home to open: check_in_id, promotion_id or sale_id. */
    public final Map<Integer, Map<String, Object>> opens = new ConcurrentHashMap<>();
    /** The oldest app version (versionName) the feature gate still serves; null: any. */
    public volatile String minAppVersion;
    /** A dealer's (by id) logins and EV password changes, newest first, as the log screen lists them. */
    public final Map<Integer, List<Map<String, Object>>> logins = new ConcurrentHashMap<>();
    public final Map<Integer, List<Map<String, Object>>> passwordChanges = new ConcurrentHashMap<>();
    /** Messages that pushes name: id -> type and html. */
    public final Map<Integer, String[]> messages = new ConcurrentHashMap<>();
    private final AtomicInteger nextMessageId = new AtomicInteger();
    /**
     * Terms and conditions documents, by their (negative) id: title, version and html. The app opens a document as a
     * promotion with that id; -1 is the dealer's current terms.
     */
    public final Map<Integer, String[]> terms = new ConcurrentHashMap<>();

    public HomeArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("app/getUpdateHome.json", this::updateHome);
        backend.route("configure/checkFeature.json", this::checkFeature);
        backend.route("configure/getAgentActivity.json", this::agentActivity);
        backend.route("news/getMessageById.json", this::messageById);
        logSessions("login/confirmVerificationCode.json");
        logSessions("login/confirmEkycFace.json");
        DealerBackend.Handler promotions = backend.handler("news/getPromotionById.json");
        backend.route("news/getPromotionById.json", call -> String.valueOf(call.param("id")).startsWith("-") || promotions == null
                ? term(call) : promotions.handle(call));
    }

    @Override
    public void reset() {
        opens.clear();
        minAppVersion = null;
        logins.clear();
        passwordChanges.clear();
        messages.clear();
        nextMessageId.set(100);
        terms.clear();
        terms.put(-1, new String[] {"Dealer agreement", "2.1", "<h3>Dealer agreement 2.1</h3><p>The dealer registers each"
                + " subscriber with the subscriber's own ID document, photographed at the sale.</p><p>Incentives are paid"
                + " monthly for approved records only.</p>"});
    }

    /** Keeps a message a push can name; returns its id. */
    public int addMessage(String type, String html) {
        int id = nextMessageId.incrementAndGet();
        messages.put(id, new String[] {type, html});
        return id;
    }

    /** Notes one entry of the dealer's log (a login, or an EV password change) at this moment. */
    public void log(Dealer d, boolean passwordChange) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("date", now());
        entry.put("phone", d.phone);
        entry.put("name", d.name);
        entry.put("dealer_code", String.format("D%07d", d.id));
        (passwordChange ? passwordChanges : logins).computeIfAbsent(d.id, k -> new CopyOnWriteArrayList<>()).add(0, entry);
    }

    /** Logs a login for each dealer whose session the (login area's) route opens. */
    private void logSessions(String path) {
        DealerBackend.Handler login = backend.handler(path);
        if (login == null) {
            return;
        }
        backend.route(path, call -> {
            Map<Dealer, String> before = new java.util.HashMap<>();
            for (Dealer d : backend.dealers.values()) {
                before.put(d, String.valueOf(d.token));
            }
            Object reply = login.handle(call);
            for (Dealer d : backend.dealers.values()) {
                if (d.token != null && !d.token.equals(before.get(d))) {
                    log(d, false);
                }
            }
            return reply;
        });
    }

    /** The dealer's row with its permissions, and the date of this refresh, which the next one sends back. */
    private Object updateHome(Call call) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        List<String> queries = new ArrayList<>(LoginArea.userQueries(d));
        queries.add("INSERT OR REPLACE INTO options (name, value) VALUES (" + sql("last_updated_date_" + d.id) + ", "
                + sql(now()) + ")");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queries", queries);
        result.put("has_more_data", false);
        Map<String, Object> open = opens.remove(d.id);
        if (open != null) {
            result.putAll(open);
        }
        return DealerBackend.ok(result);
    }

    /** 301 for an app older than minAppVersion, 401 without a session, 403 for a feature the dealer lacks. */
    private Object checkFeature(Call call) {
        DealerBackend.checkKeys(call);
        if (minAppVersion != null && compareVersions(String.valueOf(call.param("app_version")), minAppVersion) < 0) {
            throw new Refused(301, "This version of the app is too old. Please update it from the Play Store.");
        }
        Dealer d = backend.requireDealer(call);
        String feature = call.param("feature");
        if (!FEATURES.contains(feature)) {
            throw new Refused(400, "Unknown feature: " + feature);
        }
        if (!d.features.contains(feature)) {
            throw new Refused(403, "You are not allowed to use this feature. Please contact your sales team.");
        }
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    private Object agentActivity(Call call) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("login_activity", logins.getOrDefault(d.id, List.of()));
        result.put("change_password_activity", passwordChanges.getOrDefault(d.id, List.of()));
        return DealerBackend.ok(result);
    }

    /** The access token is optional here (a push may be opened before login); a wrong one is refused. */
    private Object messageById(Call call) {
        DealerBackend.checkKeys(call);
        if (call.param("access_token") != null) {
            backend.requireDealer(call);
        }
        String[] message = null;
        try {
            message = messages.get(Integer.parseInt(String.valueOf(call.param("id"))));
        } catch (NumberFormatException ignored) {
            // no such message
        }
        if (message == null || !message[0].equalsIgnoreCase(String.valueOf(call.param("type")))) {
            throw new Refused(404, "This message is no longer available.");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("html", message[1]);
        result.put("promotion_id", Integer.parseInt(call.param("id")));
        return DealerBackend.ok(result);
    }

    private Object term(Call call) {
        DealerBackend.checkKeys(call);
        backend.requireDealer(call);
        String[] doc = null;
        try {
            doc = terms.get(Integer.parseInt(String.valueOf(call.param("id"))));
        } catch (NumberFormatException ignored) {
            // no such document
        }
        if (doc == null) {
            throw new Refused(404, "This document was not found.");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("promotion_id", Integer.parseInt(call.param("id")));
        result.put("doc_title", doc[0]);
        result.put("doc_version", doc[1]);
        result.put("html", doc[2]);
        result.put("button_type", 0);
        return DealerBackend.ok(result);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String sql(String s) {
        return s == null ? "NULL" : "'" + s.replace("'", "''") + "'";
    }
}
