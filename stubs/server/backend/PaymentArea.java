// Stand-in for the dealer backend: the e-payment service (the payment options per product type) and the payment
// provider's page, a plain page on loopback whose pay and cancel actions settle the payment the app polls.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Other areas open a payment with {@link #open}, hand {@link #pageResult} to the app (the result fields that send
 * WebViewEPaymentActivity to the page) and answer the app's status checks with {@link #statusReply}.
 */
public class PaymentArea implements DealerBackend.Area {
    public static final String PENDING = "PENDING";
    public static final String PAID = "PAID";
    public static final String CANCELLED = "CANCELLED";
    /** The status-check codes WebViewEPaymentActivity reads: still waiting, and cancelled or failed. */
    public static final int CODE_WAITING = 3610;
    public static final int CODE_CANCELLED = 4610;
    /** The product types of EPaymentActivity.getPRODUCT_TYPES (EV, PIN-based stock, special number, invoice). */
    private static final List<String> PRODUCT_TYPES = List.of("51", "52", "22", "61");

    /** One payment on the provider's page. */
    public static class Payment {
        public String id;
        public int dealerId;
        /** The option's alias_name (ABA, PIPAY...). */
        public String method;
        public String amount;
        public String description;
        public volatile String status = PENDING;
        Runnable onPaid;
    }

    private final DealerBackend backend;
    private final AtomicInteger next = new AtomicInteger();
    public final Map<String, Payment> payments = new ConcurrentHashMap<>();

    public PaymentArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("epayment/getListPaymentOptions.json", this::options);
        backend.route("payment/page", this::page);
        backend.route("payment/pay", c -> settle(c, PAID));
        backend.route("payment/cancel", c -> settle(c, CANCELLED));
        backend.route("payment/success", c -> html("Payment received. You may return to the app."));
        backend.route("payment/cancelled", c -> html("Payment cancelled."));
    }

    @Override
    public void reset() {
        payments.clear();
        next.set(1000);
    }

    /** Opens a pending payment; onPaid runs once, when the dealer pays on the page. */
    public Payment open(DealerBackend.Dealer dealer, String method, String amount, String description, Runnable onPaid) {
        Payment p = new Payment();
        p.id = "TX" + next.incrementAndGet();
        p.dealerId = dealer.id;
        p.method = method;
        p.amount = amount;
        p.description = description;
        p.onPaid = onPaid;
        payments.put(p.id, p);
        return p;
    }

    public Payment payment(String id) {
        return id == null ? null : payments.get(id);
    }

    /**
     * The ResponseEPayment result fields for the payment: an iframe page loaded by GET, whose success and cancel
     * pages carry "transaction_id=..." (the app passes that query on to its status check).
     */
    public Map<String, Object> pageResult(Payment p) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("request_method", "GET");
        detail.put("query_param", "?transaction_id=" + p.id);
        detail.put("redirect_success", List.of(backend.url() + "payment/success"));
        detail.put("redirect_cancel", List.of(backend.url() + "payment/cancelled"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("payment_type", "iframe");
        result.put("payment_url", backend.url() + "payment/page");
        result.put("payment_transaction_id", p.id);
        result.put("purchase_token", p.id);
        result.put("payment_detail", detail);
        return result;
    }

    /** The reply to a status check: 200 once paid, CODE_WAITING while pending, CODE_CANCELLED after a cancel. */
    public Map<String, Object> statusReply(Payment p) {
        if (PAID.equals(p.status)) {
            return DealerBackend.reply(200, "Your payment of $" + p.amount + " was received.", new LinkedHashMap<>());
        }
        if (CANCELLED.equals(p.status)) {
            return DealerBackend.reply(CODE_CANCELLED, "The payment was cancelled.", null);
        }
        return DealerBackend.reply(CODE_WAITING, "Waiting for the payment.", null);
    }

    private Object options(DealerBackend.Call call) {
        DealerBackend.checkKeys(call);
        backend.requireDealer(call);
        if (!PRODUCT_TYPES.contains(call.param("product_type"))) {
            throw new DealerBackend.Refused(404, "No payment option for this product.");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(option("ABA", "ABA Pay", "Pay with the ABA Mobile app"));
        list.add(option("PIPAY", "Pi Pay", "Pay with your Pi Pay wallet"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list_payments", list);
        return DealerBackend.ok(result);
    }

    private static Map<String, Object> option(String alias, String name, String subText) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", alias.toLowerCase());
        m.put("alias_name", alias);
        m.put("display_name", name);
        m.put("sub_text", subText);
        return m;
    }

    private Object page(DealerBackend.Call call) {
        Payment p = payment(call.param("transaction_id"));
        if (p == null || !PENDING.equals(p.status)) {
            return html("This payment is no longer open.");
        }
        String q = "?transaction_id=" + p.id;
        return html("<h3>" + escape(p.description) + "</h3><p>Amount: $" + escape(p.amount) + " (" + escape(p.method)
                + ")</p><p><a id=\"pay\" href=\"pay" + q + "\">Pay</a> <a id=\"cancel\" href=\"cancel" + q
                + "\">Cancel</a></p>");
    }

    /** The page's pay or cancel action: settles a pending payment and redirects to the success or cancel page. */
    private Object settle(DealerBackend.Call call, String status) {
        Payment p = payment(call.param("transaction_id"));
        if (p == null) {
            return new DealerBackend.Page(404, "text/html; charset=utf-8",
                    "Unknown payment".getBytes(StandardCharsets.UTF_8), null);
        }
        synchronized (p) {
            if (PENDING.equals(p.status)) {
                p.status = status;
                if (PAID.equals(status) && p.onPaid != null) {
                    p.onPaid.run();
                }
            }
        }
        String to = PAID.equals(p.status) ? "payment/success" : "payment/cancelled";
        return new DealerBackend.Page(302, "text/html; charset=utf-8", new byte[0],
                backend.url() + to + "?transaction_id=" + p.id);
    }

    private static DealerBackend.Page html(String body) {
        return new DealerBackend.Page(200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), null);
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
