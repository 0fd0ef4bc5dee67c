// Stand-in for the dealer backend: special (golden) numbers, over the stock it holds (prefixes, price categories,
// numbers free, booked or sold), the blank SIMs and the devices a number may be redeemed with; a sale is booked, its
// blank SIM checked, its buyer's profile sent, then paid on PaymentArea's page (or redeemed), and the SIM activated.
package backend;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SpecialNumberArea implements DealerBackend.Area {
    public static final String FREE = "FREE", BOOKED = "BOOKED", SOLD = "SOLD";
    /**
     * A sale's next step (ResponseSpecialNumber.NEXT_STEP): done, waiting for the payment, a new blank SIM (the
     * first could not be activated), the buyer's ID, the profile sent again.
     */
    public static final int STEP_DONE = 0, STEP_PAYMENT = 1, STEP_NEW_SERIAL = 2, STEP_CAPTURE_ID = 3, STEP_RESUBMIT = 4;
    private static final String[] STEP_NAMES = {"The sale is complete.", "Waiting for the payment.",
            "The SIM could not be activated: scan a new blank SIM.", "Take the buyer's ID again.", "Send the buyer's profile again."};
    /** Subscriber.SIM_TYPE_BLANK_SIM, and the approval of a sale whose SIM is not active yet. */
    static final int BLANK_SIM = 22, IN_PROGRESS_ACTIVATION = -2;
    private static final String SELL_PRODUCT_TYPE = "22", REDEMPTION = "sim_redemption";

    /** A price category: {ngbss_id, name, price, discount %, dealer commission %}. */
    public static class Category {
        public final int id;
        public final String ngbssId, name;
        public final double price, discountRate, commissionRate;

        Category(int id, String ngbssId, String name, double price, double discountRate, double commissionRate) {
            this.id = id;
            this.ngbssId = ngbssId;
            this.name = name;
            this.price = price;
            this.discountRate = discountRate;
            this.commissionRate = commissionRate;
        }

        double total() {
            return ETopUpArea.round(price * (100 - discountRate) / 100);
        }
    }

    public static class Number {
        public final String phone;
        public final Category category;
        public final boolean redeemable;
        public volatile String status = FREE;

        Number(String phone, Category category, boolean redeemable) {
            this.phone = phone;
            this.category = category;
            this.redeemable = redeemable;
        }
    }

    /** A booked number on its way to a sale. */
    public static class Sale {
        public String token, serial, imei;
        public int dealerId;
        public Number number;
        public volatile int step = STEP_PAYMENT;
        public PaymentArea.Payment payment;
        public RegistrationArea.Subscriber subscriber;
    }

    private final DealerBackend backend;
    public final List<Category> categories = new ArrayList<>();
    /** The stock, by phone. */
    public final Map<String, Number> numbers = new ConcurrentHashMap<>();
    /** Blank SIMs in stock: serial -> the booking token that took it (empty while free). */
    public final Map<String, String> blankSims = new ConcurrentHashMap<>();
    /** Blank SIMs that fail when the network activates them. */
    public final java.util.Set<String> faultySims = ConcurrentHashMap.newKeySet();
    /** Devices sold with a redemption offer: IMEI -> already redeemed. */
    public final Map<String, Boolean> devices = new ConcurrentHashMap<>();
    /** Sales, by booking token. */
    public final Map<String, Sale> sales = new ConcurrentHashMap<>();
    private int nextId;

    public SpecialNumberArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("special_number/getListConfigurations.json", this::configurations);
        backend.route("special_number/searchNumber.json", this::search);
        backend.route("special_number/confirmBookingNumber.json", this::book);
        backend.route("special_number/cancelBookingNumber.json", this::cancel);
        backend.route("special_number/checkDeviceImei.json", this::checkImei);
        backend.route("special_number/checkBlankSim.json", this::checkBlankSim);
        backend.route("special_number_2/addSubscriber.json", this::addSubscriber);
        backend.route("special_number/checkPaymentStatus.json", this::paymentStatus);
        backend.route("special_number/checkNextStepStatus.json", this::nextStep);
        DealerBackend.Handler options = backend.handler("epayment/getListPaymentOptions.json");
        backend.route("epayment/getListPaymentOptions.json", c -> withRedemption(c, options.handle(c)));
    }

    @Override
    public void reset() {
        categories.clear();
        categories.add(new Category(1, "NGB-GOLD", "Gold", 100, 10, 5));
        categories.add(new Category(2, "NGB-SILVER", "Silver", 50, 5, 5));
        categories.add(new Category(3, "NGB-BRONZE", "Bronze", 20, 0, 5));
        numbers.clear();
        addNumber("010888888", 0, true);
        addNumber("010777777", 0, false);
        addNumber("093555555", 1, true);
        addNumber("096123456", 1, false);
        addNumber("098101010", 2, false);
        addNumber("016168168", 2, true);
        blankSims.clear();
        for (int i = 1; i <= 5; i++) {
            blankSims.put("898550610000000000" + i, "");
        }
        faultySims.clear();
        devices.clear();
        devices.put("490154203237518", false);
        devices.put("356938035643809", false);
        sales.clear();
        nextId = 200001;
    }

    private void addNumber(String phone, int category, boolean redeemable) {
        numbers.put(phone, new Number(phone, categories.get(category), redeemable));
    }

    private Dealer dealer(Call call) {
        DealerBackend.checkKeys(call);
        return backend.requireDealer(call);
    }

    /** The dealer's sale of the call's booking token, or 404. */
    private Sale sale(Call call, Dealer d) {
        Sale s = sales.get(String.valueOf(call.param("booking_token")));
        if (s == null || s.dealerId != d.id) {
            throw new Refused(404, "This booking is unknown or was cancelled.");
        }
        return s;
    }

    /** The prefixes of the numbers in stock, and the price categories. */
    private Object configurations(Call call) {
        dealer(call);
        List<Map<String, Object>> prefixes = new ArrayList<>();
        numbers.keySet().stream().map(p -> p.substring(0, 3)).distinct().sorted().forEach(p -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("prefix_id", Integer.parseInt(p));
            m.put("prefix", p);
            m.put("description", p);
            prefixes.add(m);
        });
        List<Map<String, Object>> cats = new ArrayList<>();
        for (Category c : categories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cat_id", String.valueOf(c.id));
            m.put("ngbss_id", c.ngbssId);
            m.put("category", c.name);
            m.put("original_price", ETopUpArea.money(c.price));
            m.put("discount_rate", ETopUpArea.money(c.discountRate));
            m.put("dealer_commission_rate", ETopUpArea.money(c.commissionRate));
            cats.add(m);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list_prefixes", prefixes);
        result.put("list_categories", cats);
        return DealerBackend.ok(result);
    }

    /** Free numbers with one of the prefixes, of the category, holding the preferred digits (each filter: empty or "any" for all). */
    private Object search(Call call) {
        dealer(call);
        List<String> prefixes = all(call.param("prefix")) ? null : Arrays.asList(call.param("prefix").split(","));
        String category = all(call.param("ngbss_id")) ? null : call.param("ngbss_id");
        String query = all(call.param("query")) ? "" : call.param("query").trim();
        if (!query.matches("\\d*")) {
            throw new Refused(400, "The preferred number may hold digits only.");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        numbers.values().stream().sorted((a, b) -> a.phone.compareTo(b.phone)).forEach(n -> {
            if (FREE.equals(n.status) && (prefixes == null || prefixes.contains(n.phone.substring(0, 3)))
                    && (category == null || category.equals(n.category.ngbssId)) && n.phone.contains(query)) {
                list.add(row(n));
            }
        });
        if (list.isEmpty()) {
            throw new Refused(404, "No free number matches your search.");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list_numbers", list);
        return DealerBackend.ok(result);
    }

    private static boolean all(String filter) {
        return filter == null || filter.trim().isEmpty() || filter.trim().equalsIgnoreCase("any");
    }

    private static Map<String, Object> row(Number n) {
        Category c = n.category;
        double total = c.total();
        double commission = ETopUpArea.round(total * c.commissionRate / 100);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cat_id", c.id);
        m.put("ngbss_id", c.ngbssId);
        m.put("category", c.name);
        m.put("phone", n.phone);
        m.put("original_price", ETopUpArea.money(c.price));
        m.put("discount_rate", ETopUpArea.money(c.discountRate));
        m.put("discount_price", ETopUpArea.money(c.price - total));
        m.put("total_payment", ETopUpArea.money(total));
        m.put("dealer_commission_rate", ETopUpArea.money(c.commissionRate));
        m.put("dealer_commission", ETopUpArea.money(commission));
        m.put("pay_to_smart", ETopUpArea.money(total - commission));
        m.put("allow_sim_redemption", n.redeemable);
        return m;
    }

    private synchronized Object book(Call call) {
        Dealer d = dealer(call);
        Number n = numbers.get(String.valueOf(call.param("phone")));
        if (n == null) {
            throw new Refused(404, "The number " + call.param("phone") + " is not a special number in stock.");
        }
        if (!FREE.equals(n.status)) {
            throw new Refused(409, "The number " + n.phone + " was just booked by someone else. Please choose another.");
        }
        Sale s = new Sale();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.dealerId = d.id;
        s.number = n;
        n.status = BOOKED;
        sales.put(s.token, s);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("booking_token", s.token);
        return DealerBackend.ok(result);
    }

    /** Frees the number of a sale not paid yet; its payment, if open, can no longer be paid. */
    private synchronized Object cancel(Call call) {
        Sale s = sale(call, dealer(call));
        if (s.step != STEP_PAYMENT || SOLD.equals(s.number.status)) {
            throw new Refused(409, "The number " + s.number.phone + " is sold; its booking cannot be cancelled.");
        }
        cancelPayment(s);
        sales.remove(s.token);
        if (s.serial != null) {
            blankSims.put(s.serial, "");
        }
        s.number.status = FREE;
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    private static void cancelPayment(Sale s) {
        if (s.payment != null) {
            synchronized (s.payment) {
                if (PaymentArea.PENDING.equals(s.payment.status)) {
                    s.payment.status = PaymentArea.CANCELLED;
                }
            }
        }
    }

    /** A SIM redemption: the device's IMEI (valid check digit) must be one sold with the offer and not yet redeemed. */
    private Object checkImei(Call call) {
        Sale s = sale(call, dealer(call));
        String imei = String.valueOf(call.param("device_imei"));
        if (!s.number.redeemable) {
            throw new Refused(400, "The number " + s.number.phone + " cannot be taken as a SIM redemption.");
        }
        if (!imei.matches("\\d{15}") || !luhn(imei) || !devices.containsKey(imei)) {
            throw new Refused(404, "The IMEI " + imei + " is not a device of the SIM redemption offer.");
        }
        if (devices.get(imei)) {
            throw new Refused(409, "The device " + imei + " was already redeemed.");
        }
        s.imei = imei;
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int v = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (v * 2 > 9 ? v * 2 - 9 : v * 2) : v;
        }
        return sum % 10 == 0;
    }

    /**
     * The blank SIM for the booked number: a free one in stock. For a paid sale whose first SIM failed it is
     * activated at once, and the sale goes on to the buyer's ID.
     */
    private synchronized Object checkBlankSim(Call call) {
        Sale s = sale(call, dealer(call));
        String serial = String.valueOf(call.param("serial_number"));
        String holder = blankSims.get(serial);
        if (holder == null) {
            throw new Refused(404, "The serial " + serial + " is not a blank SIM in stock.");
        }
        if (!holder.isEmpty() && !holder.equals(s.token)) {
            throw new Refused(409, "The blank SIM " + serial + " is already used for another number.");
        }
        if (s.step != STEP_PAYMENT && s.step != STEP_NEW_SERIAL) {
            throw new Refused(409, "The number " + s.number.phone + " already has its SIM.");
        }
        if (s.serial != null && !s.serial.equals(serial) && s.step == STEP_PAYMENT) {
            blankSims.put(s.serial, "");
        }
        if (s.step == STEP_NEW_SERIAL && faultySims.contains(serial)) {
            throw new Refused(400, "The blank SIM " + serial + " could not be activated. Please use another one.");
        }
        blankSims.put(serial, s.token);
        s.serial = serial;
        if (s.step == STEP_NEW_SERIAL) {
            s.step = STEP_CAPTURE_ID;
        }
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    /**
     * The buyer's profile and ID photo (multipart). A new sale answers 200 with the payment page (the number is sold
     * once paid), a SIM redemption and an unfinished paid sale answer 201: done. 4409: the SIM must be scanned again;
     * 4408: the sale cannot go on.
     */
    private Object addSubscriber(Call call) {
        Dealer d = dealer(call);
        Sale s = sales.get(String.valueOf(call.param("booking_token")));
        if (s == null || s.dealerId != d.id || !s.number.phone.equals(call.param("phone"))) {
            throw new Refused(4408, "The booking of this number has expired or was cancelled. The number is no longer held for you.");
        }
        if (s.step == STEP_DONE || s.step == STEP_PAYMENT && s.payment != null && PaymentArea.PAID.equals(s.payment.status)) {
            throw new Refused(4408, "The sale of " + s.number.phone + " is already complete.");
        }
        if (s.serial == null || s.step == STEP_NEW_SERIAL || !s.serial.equals(call.param("serial_number"))) {
            throw new Refused(4409, "The blank SIM for " + s.number.phone + " was not checked. Please scan it again.");
        }
        RegistrationArea.Subscriber p = profile(call, d, s);
        Map<String, Object> result = new LinkedHashMap<>();
        synchronized (this) {
            if (p.id == 0) {
                p.id = nextId++;
            }
        }
        if (s.subscriber != null) {
            backend.area(RegistrationArea.class).subscribers.remove(s.subscriber);
        }
        s.subscriber = p;
        result.put("queries", List.of(rowQuery(s)));
        if (s.step == STEP_PAYMENT && s.imei == null) {
            PaymentArea pay = backend.area(PaymentArea.class);
            cancelPayment(s);
            s.payment = pay.open(d, "ONLINE", ETopUpArea.money(s.number.category.total()), "Special number " + s.number.phone,
                    () -> paid(s));
            result.putAll(pay.pageResult(s.payment));
            result.put("subscriber_id", String.valueOf(p.id));
            return DealerBackend.reply(200, "The profile of " + p.firstName + " " + p.lastName + " is received. Please pay $"
                    + s.payment.amount + " for " + s.number.phone + ".", result);
        }
        if (s.imei != null && s.step == STEP_PAYMENT) {
            devices.put(s.imei, true);
            s.number.status = SOLD;
        }
        register(s);
        s.step = STEP_DONE;
        result.put("queries", List.of(rowQuery(s)));
        result.put("subscriber_id", String.valueOf(p.id));
        return DealerBackend.reply(201, s.imei != null ? "The SIM redemption of " + s.number.phone + " is done."
                : "The profile of " + s.number.phone + " is sent.", result);
    }

    /** The profile fields as RegistrationArea checks them; a profile sent again keeps its id. */
    private RegistrationArea.Subscriber profile(Call call, Dealer d, Sale s) {
        if (call.files.get("image_front") == null || call.files.get("image_front").length == 0) {
            throw new Refused(400, "The photo of the ID is required.");
        }
        RegistrationArea.Subscriber p = new RegistrationArea.Subscriber();
        try {
            p.firstName = call.param("first_name").trim();
            p.lastName = call.param("last_name").trim();
            p.idNumber = call.param("id_number").trim();
            p.gender = call.param("gender");
            p.birthday = call.param("birthday");
            p.idType = Integer.parseInt(call.param("id_type"));
            p.nationality = Integer.parseInt(call.param("nationality"));
            p.latitude = Double.parseDouble(call.param("latitude"));
            p.longitude = Double.parseDouble(call.param("longitude"));
        } catch (RuntimeException e) {
            throw new Refused(400, "The buyer's profile and the location of the sale are required.");
        }
        if (p.firstName.isEmpty() || p.lastName.isEmpty() || p.idNumber.isEmpty() || !String.valueOf(p.gender).matches("[MF]")
                || p.nationality <= 0 || !String.valueOf(p.birthday).matches("(19|20)\\d\\d-[01]\\d-[0-3]\\d")) {
            throw new Refused(400, "The buyer's profile is not valid.");
        }
        p.id = s.subscriber == null ? 0 : s.subscriber.id;
        p.dealerId = d.id;
        p.simType = BLANK_SIM;
        p.phone = s.number.phone;
        p.serial = s.serial;
        p.accuracy = call.param("accuracy");
        p.mrzScanned = "1".equals(call.param("mrz_scanned"));
        p.dealerEditedMrz = "1".equals(call.param("dealer_edited_mrz"));
        p.front = call.files.get("image_front");
        p.back = call.files.get("image_back");
        p.approval = IN_PROGRESS_ACTIVATION;
        p.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return p;
    }

    /** Paid on the page: the number is sold and its SIM activated; a SIM that fails leaves the sale waiting for a new one. */
    private void paid(Sale s) {
        s.number.status = SOLD;
        if (faultySims.contains(s.serial)) {
            s.step = STEP_NEW_SERIAL;
        } else {
            register(s);
            s.step = STEP_DONE;
        }
    }

    /** The subscriber now holds the number: waiting for approval, counted with the ID's other numbers. */
    private void register(Sale s) {
        s.subscriber.approval = -1;
        s.subscriber.serial = s.serial;
        backend.area(RegistrationArea.class).subscribers.add(s.subscriber);
    }

    /**
     * The sale's row for the app's subscribers table, with the profile's approval (activation in progress until the sale
     * is done), the booking token in serial_number (the history asks for the sale's next step with it).
     */
    private static String rowQuery(Sale s) {
        RegistrationArea.Subscriber p = s.subscriber;
        return "INSERT OR REPLACE INTO subscribers (id, user_id, phone, serial_number, first_name, last_name, gender, birthday,"
                + " id_type, id_number, nationality, image_front, approval, sim_type, is_sent, latitude, longitude, accuracy,"
                + " mrz_scanned, dealer_edited_mrz, created, modified) VALUES (" + p.id + ", " + p.dealerId + ", "
                + RegistrationArea.sql(p.phone) + ", " + RegistrationArea.sql(s.token) + ", " + RegistrationArea.sql(p.firstName)
                + ", " + RegistrationArea.sql(p.lastName) + ", " + RegistrationArea.sql(p.gender) + ", "
                + RegistrationArea.sql(p.birthday) + ", " + p.idType + ", " + RegistrationArea.sql(p.idNumber) + ", " + p.nationality
                + ", " + RegistrationArea.sql(p.phone + "_front.jpg") + ", " + p.approval + ", " + BLANK_SIM + ", 1, "
                + p.latitude + ", " + p.longitude + ", " + RegistrationArea.sql(p.accuracy) + ", " + (p.mrzScanned ? 1 : 0) + ", "
                + (p.dealerEditedMrz ? 1 : 0) + ", " + RegistrationArea.sql(p.created) + ", " + RegistrationArea.sql(p.created) + ")";
    }

    /** The status of the sale's payment on the page (the app passes on the page's transaction_id); paid gives the subscriber id. */
    private Object paymentStatus(Call call) {
        Sale s = sale(call, dealer(call));
        if (s.payment == null || !s.payment.id.equals(call.param("transaction_id"))) {
            throw new Refused(404, "No online payment for this booking.");
        }
        Map<String, Object> reply = backend.area(PaymentArea.class).statusReply(s.payment);
        if (reply.get("result") instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> result = (Map<String, Object>) reply.get("result");
            result.put("subscriber_id", String.valueOf(s.subscriber.id));
        }
        return reply;
    }

    private Object nextStep(Call call) {
        Sale s = sale(call, dealer(call));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("next_step_counter", s.step);
        result.put("next_step_name", STEP_NAMES[s.step]);
        result.put("next_step_serial", s.serial);
        result.put("booking_token", s.token);
        return DealerBackend.reply(200, STEP_NAMES[s.step], result);
    }

    /** Special numbers may also be taken as a SIM redemption (a device bought with the number pays for it). */
    @SuppressWarnings("unchecked")
    private Object withRedemption(Call call, Object reply) {
        if (SELL_PRODUCT_TYPE.equals(call.param("product_type")) && reply instanceof Map
                && ((Map<String, Object>) reply).get("result") instanceof Map) {
            Map<String, Object> result = (Map<String, Object>) ((Map<String, Object>) reply).get("result");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", REDEMPTION);
            m.put("alias_name", REDEMPTION);
            m.put("display_name", "SIM redemption");
            m.put("sub_text", "The number comes with a device the buyer bought");
            ((List<Object>) result.get("list_payments")).add(m);
        }
        return reply;
    }
}
