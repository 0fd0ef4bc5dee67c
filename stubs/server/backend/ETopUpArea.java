// Stand-in for the dealer backend: the e-top-up services (EV accounts and their balances, PIN-less top-ups, PIN-based
// sales of scratch-card PIN codes from the dealer's stock with an OTP, statements and sale history).
package backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToDoubleFunction;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

public class ETopUpArea implements DealerBackend.Area {
    static final String TO_CUSTOMER = "to_customer";
    static final String FROM_TSO_FSO = "from_tso_fso";
    private static final DateTimeFormatter SOLD = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    /** The scratch-card denominations: id, name, amount. */
    static final Object[][] DENOMINATIONS = {{1, "$1 card", 1.0}, {2, "$2 card", 2.0}, {3, "$5 card", 5.0}, {4, "$10 card", 10.0}};
    /** Cards of one page of the sale history (the app asks for the next page after a full one). */
    private static final int PAGE = 10;

    /** A dealer's EV (electronic voucher) account. */
    public static class EvAccount {
        public String number;
        public int dealerId;
        public String pin;
        public volatile double balance;
    }

    /** A scratch card (PIN code) of the dealer's stock; sold once soldTo is set. */
    public static class Card {
        public String serial;
        public String pin;
        public int denomination;
        public int dealerId;
        public Sale booking;
        public String soldTo;
        public LocalDateTime soldAt;
    }

    /** A PIN-based sale: booked with its cards, then verified by OTP, then confirmed (or cancelled). */
    public static class Sale {
        public String token;
        public int dealerId;
        public String phone;
        public int denomination;
        public final List<Card> cards = new ArrayList<>();
        /** The code sent by SMS to the dealer, checked by verifyOtpSale. */
        public String otp;
        public boolean verified;
        public boolean confirmed;
    }

    /** A movement of EV credit: a top-up to a customer, or credit received (from_tso_fso). */
    public static class Movement {
        public int dealerId;
        public String type;
        public double amount;
        public String fromName;
        public String fromNumber;
        public String toNumber;
        public LocalDateTime at;
    }

    private final DealerBackend backend;
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    private final AtomicInteger serials = new AtomicInteger();
    public final Map<String, EvAccount> accounts = new ConcurrentHashMap<>();
    public final List<Card> cards = new CopyOnWriteArrayList<>();
    public final Map<String, Sale> sales = new ConcurrentHashMap<>();
    public final List<Movement> movements = new CopyOnWriteArrayList<>();
    /** Subscriber numbers whose SIM is still 3G (a swap to 4G earns the dealer an incentive). */
    public final Set<String> sims3g = ConcurrentHashMap.newKeySet();
    /** Subscriber numbers that may not be sold to. */
    public final Set<String> suspended = ConcurrentHashMap.newKeySet();
    /** Credit bought for an EV account (by number) and not paid yet; the purchase area sets it. */
    ToDoubleFunction<String> pendingCredit = number -> 0;

    public ETopUpArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("ev/getEvNumber.json", this::evAccount);
        backend.route("ev/topUpToNumber.json", this::topUp);
        backend.route("ev/checkTopUpBalance.json", this::balance);
        backend.route("ev/getTopUpSummary.json", this::summary);
        backend.route("ev/getTopUpDailyBasis.json", this::dailyBasis);
        backend.route("ev/getTopUpDateDetails.json", this::dateDetails);
        backend.route("etop_up/getAvailableDealerStock.json", this::stock);
        backend.route("etop_up/checkSubscriberNumber.json", this::checkSubscriber);
        backend.route("etop_up/getSummarySale.json", this::bookSale);
        backend.route("etop_up/verifyOtpSale.json", this::verifyOtp);
        backend.route("etop_up/confirmSale.json", this::confirmSale);
        backend.route("etop_up/cancelBookingSale.json", this::cancelSale);
        backend.route("etop_up/getSaleHistory.json", this::saleHistory);
        backend.route("etop_up/resendSaleSms.json", this::resendSms);
        backend.route("app/isSimFourGeneration.json", this::simGeneration);
    }

    @Override
    public synchronized void reset() {
        accounts.clear();
        cards.clear();
        sales.clear();
        movements.clear();
        sims3g.clear();
        suspended.clear();
        serials.set(100000);
        addAccount(1, "010800001", "123456", 100);
        addAccount(2, "010800002", "654321", 20);
        addAccount(2, "010800003", "654321", 0);
        addAccount(3, "010800005", "123456", 50);
        addAccount(4, "010800004", null, 50); // its EV password is set at the dealer's first login
        addCards(1, 1, 5);
        addCards(1, 3, 3);
        sims3g.add("010333333");
    }

    public EvAccount addAccount(int dealerId, String number, String pin, double balance) {
        EvAccount a = new EvAccount();
        a.dealerId = dealerId;
        a.number = number;
        a.pin = pin;
        a.balance = balance;
        accounts.put(number, a);
        return a;
    }

    /** Puts new cards of a denomination into the dealer's stock (as a delivered purchase does). */
    public void addCards(int dealerId, int denomination, int quantity) {
        for (int i = 0; i < quantity; i++) {
            Card c = new Card();
            c.serial = "SC" + serials.incrementAndGet();
            StringBuilder pin = new StringBuilder();
            for (int d = 0; d < 14; d++) {
                pin.append(random.nextInt(10));
            }
            c.pin = pin.toString();
            c.denomination = denomination;
            c.dealerId = dealerId;
            cards.add(c);
        }
    }

    /** Adds EV credit bought or received to an account, recorded in the statement. */
    public synchronized void credit(EvAccount a, double amount, String fromName, String fromNumber) {
        a.balance = round(a.balance + amount);
        movement(a.dealerId, FROM_TSO_FSO, amount, fromName, fromNumber, a.number);
    }

    /** The dealer's accounts, first and second. */
    List<EvAccount> accountsOf(int dealerId) {
        List<EvAccount> list = new ArrayList<>();
        for (EvAccount a : accounts.values()) {
            if (a.dealerId == dealerId) {
                list.add(a);
            }
        }
        list.sort((x, y) -> x.number.compareTo(y.number));
        return list;
    }

    /** The dealer's account of that number, or a refusal. */
    EvAccount account(Dealer d, String number) {
        EvAccount a = number == null ? null : accounts.get(number);
        if (a == null || a.dealerId != d.id) {
            throw new Refused(404, "This EV account does not belong to you.");
        }
        return a;
    }

    /** Unsold, unbooked cards of the dealer, per denomination id. */
    public Map<Integer, List<Card>> available(int dealerId) {
        Map<Integer, List<Card>> m = new TreeMap<>();
        for (Card c : cards) {
            if (c.dealerId == dealerId && c.soldTo == null && c.booking == null) {
                m.computeIfAbsent(c.denomination, k -> new ArrayList<>()).add(c);
            }
        }
        return m;
    }

    static Object[] denomination(int id) {
        for (Object[] d : DENOMINATIONS) {
            if ((int) d[0] == id) {
                return d;
            }
        }
        return null;
    }

    static Map<String, Object> denominationJson(Object[] d, int stock) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d[0]);
        m.put("name", d[1]);
        m.put("amount", money((double) d[2]));
        m.put("current_stock", stock);
        return m;
    }

    private Dealer dealer(Call call) {
        DealerBackend.checkKeys(call);
        return backend.requireDealer(call);
    }

    private Object evAccount(Call call) {
        Dealer d = dealer(call);
        List<EvAccount> list = accountsOf(d.id);
        if (list.isEmpty()) {
            throw new Refused(404, "You have no EV account. Please contact your sales team.");
        }
        Map<String, Object> limits = new LinkedHashMap<>();
        limits.put("minimum", 5);
        limits.put("maximum", 1000);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ev_number1", list.get(0).number);
        result.put("ev_number2", list.size() > 1 ? list.get(1).number : "");
        result.put("ev_change_password", true);
        result.put("limit_settings", limits);
        return DealerBackend.ok(result);
    }

    private Object topUp(Call call) {
        Dealer d = dealer(call);
        EvAccount a = account(d, call.param("ev_number"));
        if (!a.pin.equals(call.param("pin_code"))) {
            throw new Refused(403, "The EV PIN code is incorrect.");
        }
        if (call.param("latitude") == null || call.param("longitude") == null) {
            throw new Refused(400, "Your location is needed to top up.");
        }
        String phone = smartNumber(call.param("phone_number"));
        double amount = amount(call.param("amount"));
        synchronized (this) {
            if (amount > a.balance) {
                throw new Refused(402, "Your EV balance ($" + money(a.balance) + ") is not enough for a top-up of $"
                        + money(amount) + ".");
            }
            a.balance = round(a.balance - amount);
            movement(d.id, TO_CUSTOMER, amount, d.name, a.number, phone);
        }
        return DealerBackend.reply(200, "$" + money(amount) + " was topped up to " + phone + ".", new LinkedHashMap<>());
    }

    private Object balance(Call call) {
        Dealer d = dealer(call);
        Map<String, Object> result = new LinkedHashMap<>();
        int i = 1;
        for (EvAccount a : accountsOf(d.id)) {
            result.put("ev_number" + i, a.number);
            result.put("balance" + i, money(a.balance));
            result.put("available_balance" + i, money(a.balance));
            result.put("balance_progress" + i, money(pendingCredit.applyAsDouble(a.number)));
            i++;
        }
        return DealerBackend.reply(200, i == 1 ? "You have no EV account." : "Success", result);
    }

    /** The dealer's movements from start to end, by day. */
    private TreeMap<LocalDate, List<Movement>> byDay(int dealerId, LocalDate start, LocalDate end) {
        TreeMap<LocalDate, List<Movement>> days = new TreeMap<>();
        for (Movement m : movements) {
            LocalDate day = m.at.toLocalDate();
            if (m.dealerId == dealerId && !day.isBefore(start) && !day.isAfter(end)) {
                days.computeIfAbsent(day, k -> new ArrayList<>()).add(m);
            }
        }
        return days;
    }

    /** A date parameter (yyyy-MM-dd), or a refusal. */
    static LocalDate date(Call call, String name) {
        try {
            return LocalDate.parse(String.valueOf(call.param(name)));
        } catch (java.time.format.DateTimeParseException e) {
            throw new Refused(400, "Invalid date: " + call.param(name));
        }
    }

    private static Map<String, Object> totals(List<Movement> list, String day) {
        double to = 0;
        double from = 0;
        for (Movement m : list) {
            if (TO_CUSTOMER.equals(m.type)) {
                to += m.amount;
            } else {
                from += m.amount;
            }
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("to_customer", round(to));
        t.put("from_tso_fso", round(from));
        if (day != null) {
            t.put("dates", day);
        }
        return t;
    }

    private Object summary(Call call) {
        Dealer d = dealer(call);
        List<Movement> all = new ArrayList<>();
        byDay(d.id, date(call, "start_date"), date(call, "end_date")).values().forEach(all::addAll);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("topup_summary", totals(all, null));
        return DealerBackend.ok(result);
    }

    private Object dailyBasis(Call call) {
        Dealer d = dealer(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Movement>> e : byDay(d.id, date(call, "start_date"), date(call, "end_date"))
                .descendingMap().entrySet()) {
            list.add(totals(e.getValue(), e.getKey().toString()));
        }
        if (list.isEmpty()) {
            throw new Refused(404, "No top-up in this period.");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("topup_dates", list);
        return DealerBackend.ok(result);
    }

    private Object dateDetails(Call call) {
        Dealer d = dealer(call);
        LocalDate day = date(call, "date");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Movement m : byDay(d.id, day, day).getOrDefault(day, List.of())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", m.type);
            row.put("amount", money(m.amount));
            row.put("from_name", m.fromName);
            row.put("from_number", m.fromNumber);
            row.put("to_number", m.toNumber);
            list.add(row);
        }
        if (list.isEmpty()) {
            throw new Refused(404, "No top-up on this day.");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("topup_details", list);
        return DealerBackend.ok(result);
    }

    private Object stock(Call call) {
        Dealer d = dealer(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Card>> e : available(d.id).entrySet()) {
            list.add(denominationJson(denomination(e.getKey()), e.getValue().size()));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sc_available", list);
        return DealerBackend.ok(result);
    }

    private Object checkSubscriber(Call call) {
        dealer(call);
        String phone = smartNumber(call.param("phone_number"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("allow_subscriber", suspended.contains(phone) ? 0 : 1);
        return DealerBackend.ok(result);
    }

    /** Books the cards of a sale and sends the dealer an OTP for it. */
    private Object bookSale(Call call) {
        Dealer d = dealer(call);
        String phone = smartNumber(call.param("phone_number"));
        if (suspended.contains(phone)) {
            throw new Refused(403, "This number is suspended.");
        }
        int denomination;
        int quantity;
        try {
            denomination = Integer.parseInt(String.valueOf(call.param("denomination_id")));
            quantity = Integer.parseInt(String.valueOf(call.param("quantity")));
        } catch (NumberFormatException e) {
            throw new Refused(400, "Invalid denomination or quantity.");
        }
        Object[] denom = denomination(denomination);
        if (denom == null || quantity < 1) {
            throw new Refused(400, "Invalid denomination or quantity.");
        }
        Sale s = new Sale();
        synchronized (this) {
            List<Card> stock = available(d.id).getOrDefault(denomination, List.of());
            if (stock.size() < quantity) {
                throw new Refused(409, "You have only " + stock.size() + " " + denom[1] + " in stock.");
            }
            s.token = token();
            s.dealerId = d.id;
            s.phone = phone;
            s.denomination = denomination;
            s.otp = String.format("%06d", random.nextInt(1_000_000));
            for (Card c : stock.subList(0, quantity)) {
                c.booking = s;
                s.cards.add(c);
            }
            sales.put(s.token, s);
        }
        return DealerBackend.reply(200, "A verification code was sent to your phone.", saleResult(s));
    }

    private Map<String, Object> saleResult(Sale s) {
        Map<String, Object> sale = new LinkedHashMap<>();
        sale.put("phone_number", s.phone);
        sale.put("total_amount", money(s.cards.size() * (double) denomination(s.denomination)[2]));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sale_token", s.token);
        result.put("sc_sale", sale);
        return result;
    }

    /** The dealer's open sale whose token the call carries (sent as NewRecordAPI.reverseBase64Encode makes it). */
    private Sale sale(Call call, Dealer d) {
        String code = decodeToken(call.param("sale_token"), call.param("timestamp"));
        Sale s = code == null ? null : sales.get(code);
        if (s == null || s.dealerId != d.id || s.confirmed) {
            throw new Refused(404, "This sale is no longer open.");
        }
        return s;
    }

    /** The code that NewRecordAPI.reverseBase64Encode(code, timestamp) hid, or null. */
    static String decodeToken(String wire, String timestamp) {
        if (wire == null || timestamp == null) {
            return null;
        }
        try {
            String s = new String(Base64.getDecoder().decode(new StringBuilder(wire).reverse().toString()),
                    StandardCharsets.UTF_8);
            return s.endsWith(timestamp) ? s.substring(0, s.length() - timestamp.length()) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Object verifyOtp(Call call) {
        Dealer d = dealer(call);
        Sale s = sale(call, d);
        if (!s.otp.equals(call.param("verification_code"))) {
            throw new Refused(403, "The verification code is incorrect.");
        }
        s.verified = true;
        return DealerBackend.reply(200, "Sell " + s.cards.size() + " x " + denomination(s.denomination)[1] + " to "
                + s.phone + "?", saleResult(s));
    }

    private Object confirmSale(Call call) {
        Dealer d = dealer(call);
        Sale s = sale(call, d);
        if (!s.verified) {
            throw new Refused(403, "Please enter the verification code first.");
        }
        StringBuilder codes = new StringBuilder();
        synchronized (this) {
            LocalDateTime now = LocalDateTime.now();
            for (Card c : s.cards) {
                c.soldTo = s.phone;
                c.soldAt = now;
                c.booking = null;
                codes.append("<br>").append(c.serial).append(": ").append(c.pin);
            }
            s.confirmed = true;
        }
        return DealerBackend.reply(200, "Sold " + s.cards.size() + " x " + denomination(s.denomination)[1] + " to "
                + s.phone + ". PIN codes (also sent by SMS):" + codes, new LinkedHashMap<>());
    }

    private Object cancelSale(Call call) {
        Dealer d = dealer(call);
        Sale s = sale(call, d);
        synchronized (this) {
            for (Card c : s.cards) {
                c.booking = null;
            }
            sales.remove(s.token);
        }
        return DealerBackend.reply(200, "The sale was cancelled.", new LinkedHashMap<>());
    }

    private Object saleHistory(Call call) {
        Dealer d = dealer(call);
        LocalDate start = date(call, "start_date");
        LocalDate end = date(call, "end_date");
        String search = call.param("search") == null ? "" : call.param("search").trim();
        int page;
        try {
            page = Integer.parseInt(String.valueOf(call.param("page")));
        } catch (NumberFormatException e) {
            page = 0;
        }
        List<Card> sold = new ArrayList<>();
        for (Card c : cards) {
            if (c.dealerId == d.id && c.soldTo != null && !c.soldAt.toLocalDate().isBefore(start)
                    && !c.soldAt.toLocalDate().isAfter(end) && (c.soldTo.contains(search) || c.serial.contains(search))) {
                sold.add(c);
            }
        }
        sold.sort((x, y) -> y.soldAt.compareTo(x.soldAt));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : sold.subList(Math.min(sold.size(), page * PAGE), Math.min(sold.size(), (page + 1) * PAGE))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date_sold", c.soldAt.format(SOLD));
            row.put("denomination", denomination(c.denomination)[1]);
            row.put("msisdn_sold", c.soldTo);
            row.put("serial_number", c.serial);
            row.put("able_resend", true);
            list.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sale_history", list);
        return DealerBackend.ok(result);
    }

    private Object resendSms(Call call) {
        Dealer d = dealer(call);
        for (Card c : cards) {
            if (c.dealerId == d.id && c.serial.equals(call.param("serial_number")) && c.soldTo != null
                    && c.soldTo.equals(call.param("phone_number"))) {
                return DealerBackend.reply(200, "The PIN code of " + c.serial + " was sent again to " + c.soldTo + ".",
                        new LinkedHashMap<>());
            }
        }
        throw new Refused(404, "No such sale.");
    }

    private Object simGeneration(Call call) {
        dealer(call);
        String phone = smartNumber(call.param("phone"));
        boolean is4g = !sims3g.contains(phone);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("is_four_generation", is4g);
        result.put("sim_generation_name", is4g ? "4G" : "3G");
        result.put("dealer_incentive", is4g ? "0" : "1.00");
        return DealerBackend.ok(result);
    }

    /** The number when it has one of the Smart prefixes of the app's settings, else a refusal. */
    String smartNumber(String phone) {
        String p = phone == null ? "" : phone.trim();
        for (String prefix : backend.options.getOrDefault("smart_prefixes", "").split(",")) {
            if (!prefix.isEmpty() && p.startsWith(prefix) && p.matches("\\d{9,10}")) {
                return p;
            }
        }
        throw new Refused(400, "Please enter a Smart phone number.");
    }

    static double amount(String text) {
        try {
            double a = Double.parseDouble(String.valueOf(text));
            if (a > 0 && !Double.isInfinite(a)) {
                return round(a);
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Refused(400, "Invalid amount.");
    }

    private void movement(int dealerId, String type, double amount, String fromName, String fromNumber, String toNumber) {
        Movement m = new Movement();
        m.dealerId = dealerId;
        m.type = type;
        m.amount = amount;
        m.fromName = fromName;
        m.fromNumber = fromNumber;
        m.toNumber = toNumber;
        m.at = LocalDateTime.now();
        movements.add(m);
    }

    String token() {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            t.append(String.format("%02x", random.nextInt(256)));
        }
        return t.toString();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
