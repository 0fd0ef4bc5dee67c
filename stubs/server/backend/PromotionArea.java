// Stand-in for the dealer backend: promotions (list, detail, the dealer's answer to their buttons) and the QR
// check-ins a visiting officer opens for a dealer (shown as a time-limited QR code, closed by the dealer).
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class PromotionArea implements DealerBackend.Area {
    /** The answer buttons a promotion shows (PromotionResult.button_type). */
    public static final int NO_BUTTON = 0;
    public static final int OK_BUTTON = 1;
    public static final int ACCEPT_REJECT = 2;

    public static class Promotion {
        public int id;
        public String title;
        public String titleKm;
        public String content;
        public LocalDate start;
        public LocalDate end;
        public int buttonType;
        /** Whether the answer must carry the dealer code, owner name and owner ID number. */
        public boolean askDealerInfo;
    }

    /** A dealer's answer to a promotion's button. */
    public static class Answer {
        public int dealerId;
        public int promotionId;
        public String button;
        public String dealerCode;
        public String ownerName;
        public String ownerId;
    }

    public static class CheckIn {
        public String id;
        public int dealerId;
        public String qrCode;
        public LocalDateTime expires;
        public boolean closed;
    }

    private final DealerBackend backend;
    private final AtomicInteger nextCheckIn = new AtomicInteger();
    public final List<Promotion> promotions = new CopyOnWriteArrayList<>();
    public final List<Answer> answers = new CopyOnWriteArrayList<>();
    public final List<CheckIn> checkIns = new CopyOnWriteArrayList<>();

    public PromotionArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("news/getListPromotions.json", this::list);
        backend.route("news/getPromotionById.json", this::detail);
        backend.route("news/submitPromotionButton.json", this::submit);
        backend.route("checkin/getCheckInQrById.json", this::checkIn);
        backend.route("checkin/closeCheckInQr.json", this::closeCheckIn);
    }

    @Override
    public synchronized void reset() {
        promotions.clear();
        answers.clear();
        checkIns.clear();
        nextCheckIn.set(500);
        LocalDate today = LocalDate.now();
        addPromotion(11, "Double incentive on 4G swaps", "Every 4G SIM swap this month earns twice the usual incentive.",
                today.minusDays(5), today.plusDays(20), ACCEPT_REJECT, false);
        addPromotion(12, "New scratch card design", "The $1 and $5 scratch cards have a new design from next week.",
                today.minusDays(1), today.plusDays(30), OK_BUTTON, false);
        addPromotion(13, "Dealer award registration", "Register your shop for this year's dealer award.",
                today.minusDays(2), today.plusDays(10), ACCEPT_REJECT, true);
        addPromotion(9, "Last season's SIM kit offer", "This offer has ended.", today.minusMonths(3), today.minusMonths(1),
                NO_BUTTON, false);
    }

    public Promotion addPromotion(int id, String title, String content, LocalDate start, LocalDate end, int buttonType,
                                  boolean askDealerInfo) {
        Promotion p = new Promotion();
        p.id = id;
        p.title = title;
        p.titleKm = title;
        p.content = content;
        p.start = start;
        p.end = end;
        p.buttonType = buttonType;
        p.askDealerInfo = askDealerInfo;
        promotions.add(p);
        return p;
    }

    /** Opens a check-in for the dealer, valid for the given seconds; its id is what the app is sent. */
    public CheckIn openCheckIn(DealerBackend.Dealer dealer, int seconds) {
        CheckIn c = new CheckIn();
        c.id = String.valueOf(nextCheckIn.incrementAndGet());
        c.dealerId = dealer.id;
        c.qrCode = "CHECKIN-" + c.id + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        c.expires = LocalDateTime.now().plusSeconds(seconds);
        checkIns.add(c);
        return c;
    }

    private DealerBackend.Dealer dealer(DealerBackend.Call call) {
        DealerBackend.checkKeys(call);
        return backend.requireDealer(call);
    }

    private static boolean running(Promotion p) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(p.start) && !today.isAfter(p.end);
    }

    /** The running promotions, as the statements that replace the app's promotions table. */
    private Object list(DealerBackend.Call call) {
        dealer(call);
        List<String> queries = new ArrayList<>();
        queries.add("DELETE FROM promotions");
        int ordering = 0;
        for (Promotion p : promotions) {
            if (running(p)) {
                queries.add("INSERT INTO promotions (id, title, title_km, content, content_km, image_banner, start_date,"
                        + " end_date, ordering) VALUES (" + p.id + ", " + sql(p.title) + ", " + sql(p.titleKm) + ", "
                        + sql(p.content) + ", " + sql(p.content) + ", NULL, " + sql(p.start.toString()) + ", "
                        + sql(p.end.toString()) + ", " + ordering++ + ")");
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queries", queries);
        return DealerBackend.ok(result);
    }

    private Promotion promotion(String id) {
        for (Promotion p : promotions) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        throw new DealerBackend.Refused(404, "This promotion was not found.");
    }

    private Object detail(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        Promotion p = promotion(call.param("id"));
        Answer answer = null;
        for (Answer a : answers) {
            answer = a.dealerId == d.id && a.promotionId == p.id ? a : answer;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("promotion_id", p.id);
        result.put("html", "<h2>" + p.title + "</h2><p>" + p.content + "</p><p>From " + p.start + " to " + p.end + "</p>");
        // once answered, or once ended, the promotion only shows
        result.put("button_type", answer != null || !running(p) ? NO_BUTTON : p.buttonType);
        result.put("btn_ok_name", "OK");
        result.put("btn_accept_name", "Join");
        result.put("btn_reject_name", "No, thanks");
        result.put("action_required", 0);
        int ask = p.askDealerInfo ? 1 : 0;
        result.put("visible_dealer_code", ask);
        result.put("visible_dealer_owner_name", ask);
        result.put("visible_dealer_id_number", ask);
        return DealerBackend.ok(result);
    }

    /** Records the dealer's answer to a running promotion's button, with the dealer's details where it asks them. */
    private synchronized Object submit(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        Promotion p = promotion(call.param("id"));
        String button = String.valueOf(call.param("button"));
        boolean allowed = p.buttonType == OK_BUTTON ? button.equals("ok")
                : p.buttonType == ACCEPT_REJECT && (button.equals("accept") || button.equals("reject"));
        if (!running(p) || !allowed) {
            throw new DealerBackend.Refused(400, "This promotion does not take this answer.");
        }
        for (Answer a : answers) {
            if (a.dealerId == d.id && a.promotionId == p.id) {
                throw new DealerBackend.Refused(409, "You already answered this promotion.");
            }
        }
        Answer a = new Answer();
        a.dealerId = d.id;
        a.promotionId = p.id;
        a.button = button;
        a.dealerCode = call.param("dealer_code");
        a.ownerName = call.param("dealer_owner_name");
        a.ownerId = call.param("dealer_id_number");
        if (p.askDealerInfo && !button.equals("reject")
                && !(matches("[a-zA-Z0-9\\-]{8,12}", a.dealerCode) && matches("[a-zA-Z ]{1,100}", a.ownerName)
                && matches("[a-zA-Z0-9]{9}", a.ownerId))) {
            throw new DealerBackend.Refused(400, "Please give your dealer code, name and ID number.");
        }
        answers.add(a);
        return DealerBackend.reply(200, "Thank you, your answer was recorded.", new LinkedHashMap<>());
    }

    private static boolean matches(String pattern, String value) {
        return value != null && Pattern.matches(pattern, value.trim());
    }

    private CheckIn ownCheckIn(DealerBackend.Dealer d, boolean byQr, String key) {
        for (CheckIn c : checkIns) {
            if (c.dealerId == d.id && key != null && key.equals(byQr ? c.qrCode : c.id)) {
                if (c.closed || !LocalDateTime.now().isBefore(c.expires)) {
                    throw new DealerBackend.Refused(410, "This check-in is closed.");
                }
                return c;
            }
        }
        throw new DealerBackend.Refused(404, "This check-in was not found.");
    }

    private Object checkIn(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        CheckIn c = ownCheckIn(d, false, call.param("id"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", c.id);
        info.put("dealer_code", "D" + (10000 + d.id));
        info.put("expired_date", c.expires.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        info.put("expired_in", java.time.Duration.between(LocalDateTime.now(), c.expires).getSeconds());
        info.put("qr_code", c.qrCode);
        info.put("can_close", 1);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("qr_info", info);
        return DealerBackend.ok(result);
    }

    private synchronized Object closeCheckIn(DealerBackend.Call call) {
        ownCheckIn(dealer(call), true, call.param("qr_code")).closed = true;
        return DealerBackend.reply(200, "The check-in was closed.", new LinkedHashMap<>());
    }

    private static String sql(String value) {
        return "'" + value.replace("'", "''") + "'";
    }
}
