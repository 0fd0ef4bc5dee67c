// Stand-in for the dealer backend: the e-top-up purchase services (EV credit and PIN-based stock bought with the
// dealer's SmartLuy wallet or paid on the payment page), over the e-top-up area's balances and stock.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

public class PurchaseArea implements DealerBackend.Area {
    static final String IN_PROGRESS = "in_progress";
    static final String COMPLETED = "completed";
    static final String CANCELLED = "cancelled";
    /** The discount on EV credit and on PIN-based stock, in percent. */
    static final double DISCOUNT = 2;

    /** A dealer's SmartLuy wallet. */
    public static class Wallet {
        public String number;
        public String pin;
        public volatile double balance;
    }

    /** EV credit (evNumber set) or PIN-based stock (items set) being bought. */
    public static class Purchase {
        public String token;
        public int dealerId;
        public String evNumber;
        /** Denomination id → quantity. */
        public final Map<Integer, Integer> items = new LinkedHashMap<>();
        public double amount;
        public double discount;
        public String method;
        public PaymentArea.Payment payment;
        public volatile String status = IN_PROGRESS;
        public LocalDateTime at = LocalDateTime.now();

        double total() {
            return ETopUpArea.round(amount - discount);
        }
    }

    private final DealerBackend backend;
    /** The dealers' wallets, by dealer id. */
    public final Map<Integer, Wallet> wallets = new ConcurrentHashMap<>();
    public final Map<String, Purchase> purchases = new ConcurrentHashMap<>();

    public PurchaseArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("ev/getSmartLuyNumber.json", this::smartLuyNumber);
        backend.route("ev/getSummaryFromEvPurchase.json", this::evSummary);
        backend.route("ev/verifySmartLuyPinForEvPurchase.json", this::evPayWithPin);
        backend.route("ev/checkEvPurchaseStatus.json", c -> status(c, c.param("purchase_token")));
        backend.route("ev/getEvPurchaseHistory.json", this::evHistory);
        backend.route("etop_up/getListDenominations.json", this::denominations);
        backend.route("etop_up/getSummaryPurchase.json", this::stockSummary);
        backend.route("etop_up/confirmPurchase.json", this::stockConfirm);
        backend.route("etop_up/cancelBookingPurchase.json", this::stockCancel);
        backend.route("etop_up/checkScPurchaseStatus.json",
                c -> status(c, ETopUpArea.decodeToken(c.param("purchase_token"), c.param("timestamp"))));
        backend.route("etop_up/getPurchaseHistory.json", this::stockHistory);
    }

    @Override
    public void reset() {
        wallets.clear();
        purchases.clear();
        Wallet w = new Wallet();
        w.number = "010700001";
        w.pin = "1234";
        w.balance = 300;
        wallets.put(1, w);
        etopUp().pendingCredit = this::pendingCredit;
    }

    private ETopUpArea etopUp() {
        return backend.area(ETopUpArea.class);
    }

    /** Credit bought for the EV account that is not paid yet. */
    private double pendingCredit(String evNumber) {
        double sum = 0;
        for (Purchase p : purchases.values()) {
            if (evNumber.equals(p.evNumber) && IN_PROGRESS.equals(p.status)) {
                sum += p.amount;
            }
        }
        return sum;
    }

    private Dealer dealer(Call call) {
        DealerBackend.checkKeys(call);
        return backend.requireDealer(call);
    }

    private Wallet wallet(Dealer d) {
        Wallet w = wallets.get(d.id);
        if (w == null) {
            throw new Refused(404, "You have no SmartLuy account.");
        }
        return w;
    }

    private Object smartLuyNumber(Call call) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sl_number", wallet(dealer(call)).number);
        return DealerBackend.ok(result);
    }

    private Purchase open(Dealer d, double amount) {
        Purchase p = new Purchase();
        p.token = etopUp().token();
        p.dealerId = d.id;
        p.amount = amount;
        p.discount = ETopUpArea.round(amount * DISCOUNT / 100);
        purchases.put(p.token, p);
        return p;
    }

    /** The dealer's open purchase of that token, or a refusal. */
    private Purchase purchase(Dealer d, String token) {
        Purchase p = token == null ? null : purchases.get(token);
        if (p == null || p.dealerId != d.id) {
            throw new Refused(404, "This purchase was not found.");
        }
        if (!IN_PROGRESS.equals(p.status)) {
            throw new Refused(409, "This purchase is already " + p.status.replace('_', ' ') + ".");
        }
        return p;
    }

    /** Pays the purchase from the wallet: 400 for a wrong PIN, the given code when the wallet is short. */
    private synchronized void payFromWallet(Dealer d, Purchase p, String number, String pin, int shortCode) {
        Wallet w = wallet(d);
        if (number != null && !number.equals(w.number)) {
            throw new Refused(404, "This SmartLuy account is not yours.");
        }
        if (!w.pin.equals(pin)) {
            throw new Refused(400, "The SmartLuy PIN is incorrect.");
        }
        if (w.balance < p.total()) {
            throw new Refused(shortCode, "Your SmartLuy balance ($" + ETopUpArea.money(w.balance)
                    + ") is not enough for this purchase.");
        }
        w.balance = ETopUpArea.round(w.balance - p.total());
        p.method = "SMARTLUY";
        delivered(p);
    }

    /** Gives what was bought: credit on the EV account, or cards in the stock. */
    private synchronized void delivered(Purchase p) {
        if (!IN_PROGRESS.equals(p.status)) {
            return;
        }
        p.status = COMPLETED;
        if (p.evNumber != null) {
            etopUp().credit(etopUp().accounts.get(p.evNumber), p.amount, "EV purchase", p.method);
        } else {
            p.items.forEach((id, qty) -> etopUp().addCards(p.dealerId, id, qty));
        }
    }

    /** Opens the purchase's payment on the provider's page; the result fields send the app there. */
    private Map<String, Object> payOnPage(Dealer d, Purchase p, String method, String what) {
        if (method.isEmpty()) {
            throw new Refused(400, "Please choose a payment method.");
        }
        PaymentArea pay = backend.area(PaymentArea.class);
        p.method = method;
        p.payment = pay.open(d, method, ETopUpArea.money(p.total()), what, () -> delivered(p));
        Map<String, Object> result = pay.pageResult(p.payment);
        result.put("purchase_token", p.token);
        return result;
    }

    private Object evSummary(Call call) {
        Dealer d = dealer(call);
        ETopUpArea.EvAccount a = etopUp().account(d, call.param("ev_number"));
        double amount = ETopUpArea.amount(call.param("amount"));
        if (amount < 5 || amount > 1000) {
            throw new Refused(400, "The amount must be from $5 to $1000.");
        }
        String method = call.param("payment_method");
        if (method == null && (call.param("latitude") == null || call.param("longitude") == null)) {
            throw new Refused(400, "Your location is needed to buy EV credit.");
        }
        Purchase p = open(d, amount);
        p.evNumber = a.number;
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("sl_number", method == null ? wallet(d).number : "");
        detail.put("ev_number", a.number);
        detail.put("purchase_amount", ETopUpArea.money(p.amount));
        detail.put("discount_amount", ETopUpArea.money(p.discount));
        detail.put("total_amount", ETopUpArea.money(p.total()));
        Map<String, Object> result;
        if (method == null) {
            result = new LinkedHashMap<>();
            result.put("purchase_token", p.token);
        } else {
            result = payOnPage(d, p, method, "EV credit for " + a.number);
        }
        result.put("purchase_detail", detail);
        return DealerBackend.ok(result);
    }

    private Object evPayWithPin(Call call) {
        Dealer d = dealer(call);
        Purchase p = purchase(d, call.param("purchase_token"));
        payFromWallet(d, p, null, call.param("pin_code"), 408);
        return DealerBackend.reply(200, "You bought $" + ETopUpArea.money(p.amount) + " of EV credit for " + p.evNumber
                + ". New balance: $" + ETopUpArea.money(etopUp().accounts.get(p.evNumber).balance), new LinkedHashMap<>());
    }

    /** The payment status the app polls, for the dealer's purchase paid on the page. */
    private Object status(Call call, String token) {
        Dealer d = dealer(call);
        Purchase p = token == null ? null : purchases.get(token);
        if (p == null || p.dealerId != d.id || p.payment == null || !p.payment.id.equals(call.param("transaction_id"))) {
            throw new Refused(404, "No online payment for this purchase.");
        }
        return backend.area(PaymentArea.class).statusReply(p.payment);
    }

    /** The dealer's EV (or stock) purchases made from start_date to end_date, newest first. */
    private List<Purchase> history(Dealer d, Call call, boolean ev) {
        LocalDate start = ETopUpArea.date(call, "start_date");
        LocalDate end = ETopUpArea.date(call, "end_date");
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : purchases.values()) {
            LocalDate day = p.at.toLocalDate();
            if (p.dealerId == d.id && (p.evNumber != null) == ev && !CANCELLED.equals(p.status) && !day.isBefore(start)
                    && !day.isAfter(end)) {
                list.add(p);
            }
        }
        list.sort((x, y) -> y.at.compareTo(x.at));
        return list;
    }

    private static String statusName(Purchase p) {
        return COMPLETED.equals(p.status) ? "Completed" : "In progress";
    }

    private Object evHistory(Call call) {
        Dealer d = dealer(call);
        String status = call.param("status") == null ? "" : call.param("status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Purchase p : history(d, call, true)) {
            if (status.isEmpty() || status.equals(p.status)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date", p.at.toLocalDate().toString());
                row.put("amount", ETopUpArea.money(p.amount));
                row.put("ev_number", p.evNumber);
                row.put("status", statusName(p));
                list.add(row);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("purchase_history", list);
        return DealerBackend.ok(result);
    }

    private Object denominations(Call call) {
        dealer(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] denom : ETopUpArea.DENOMINATIONS) {
            list.add(ETopUpArea.denominationJson(denom, 0));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("denominations", list);
        return DealerBackend.ok(result);
    }

    /** Books a purchase of the list "id:quantity_id:quantity". */
    private Object stockSummary(Call call) {
        Dealer d = dealer(call);
        Map<Integer, Integer> items = new LinkedHashMap<>();
        double amount = 0;
        try {
            for (String item : String.valueOf(call.param("list")).split("_")) {
                String[] part = item.split(":");
                int id = Integer.parseInt(part[0]);
                int qty = Integer.parseInt(part[1]);
                Object[] denom = ETopUpArea.denomination(id);
                if (denom == null || qty < 1) {
                    throw new NumberFormatException(item);
                }
                items.merge(id, qty, Integer::sum);
                amount += qty * (double) denom[2];
            }
        } catch (RuntimeException e) {
            throw new Refused(400, "Please choose the cards to buy.");
        }
        Purchase p = open(d, ETopUpArea.round(amount));
        p.items.putAll(items);
        List<Map<String, Object>> summary = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : items.entrySet()) {
            Object[] denom = ETopUpArea.denomination(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", denom[1]);
            row.put("quantity", String.valueOf(e.getValue()));
            row.put("sub_total", ETopUpArea.money(e.getValue() * (double) denom[2]));
            row.put("discount_percent", ETopUpArea.money(DISCOUNT));
            summary.add(row);
        }
        Map<String, Object> sc = new LinkedHashMap<>();
        sc.put("stock_amount", ETopUpArea.money(p.amount));
        sc.put("discount_amount", ETopUpArea.money(p.discount));
        sc.put("total_amount", ETopUpArea.money(p.total()));
        sc.put("summary", summary);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("purchase_token", p.token);
        result.put("sc_purchase", sc);
        return DealerBackend.ok(result);
    }

    /** Pays a booked stock purchase with the wallet (sl_number and pin_code) or on the page (payment_method). */
    private Object stockConfirm(Call call) {
        Dealer d = dealer(call);
        Purchase p = purchase(d, ETopUpArea.decodeToken(call.param("purchase_token"), call.param("timestamp")));
        if (call.param("payment_method") != null) {
            return DealerBackend.ok(payOnPage(d, p, call.param("payment_method"), "PIN-based stock purchase"));
        }
        payFromWallet(d, p, call.param("sl_number"), call.param("pin_code"), 410);
        return DealerBackend.reply(200, "You bought PIN-based stock of $" + ETopUpArea.money(p.amount) + ".",
                new LinkedHashMap<>());
    }

    private Object stockCancel(Call call) {
        Dealer d = dealer(call);
        Purchase p = purchase(d, ETopUpArea.decodeToken(call.param("purchase_token"), call.param("timestamp")));
        p.status = CANCELLED;
        return DealerBackend.reply(200, "The purchase was cancelled.", new LinkedHashMap<>());
    }

    private Object stockHistory(Call call) {
        Dealer d = dealer(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Purchase p : history(d, call, false)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", p.at.toLocalDate().toString());
            row.put("discount_amount", ETopUpArea.money(p.discount));
            row.put("total_payment", ETopUpArea.money(p.total()));
            row.put("status", statusName(p));
            list.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("purchase_history", list);
        return DealerBackend.ok(result);
    }
}
