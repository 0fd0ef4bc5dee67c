// Stand-in for the dealer backend: the invoice service, over the sale records it holds for each dealer (pending until
// the dealer rejects them or pays them by cash, SmartLuy or online; a paid record becomes an invoice with its PDF).
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class InvoiceArea implements DealerBackend.Area {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;
    public static final String PENDING = "PENDING";
    public static final String REJECTED = "REJECTED";
    public static final String PAID = "PAID";
    /** The history filter's payment types, by the index the app sends (0 = all). */
    private static final String[] PAYMENT_TYPES = {"", "CASH", "SMARTLUY", "PIPAY", "ABA", "ACLEDA"};
    private static final String[] PAYMENT_NAMES = {"", "Cash", "SmartLuy", "Pi Pay", "ABA Pay", "ACLEDA"};

    /** A sale record an agent made for the dealer, and the invoice it becomes once paid. */
    public static class Sale {
        public String id;
        public int dealerId;
        public LocalDate date;
        public String from;
        /** {product, quantity, unit price, discount %} */
        public final List<Object[]> items = new ArrayList<>();
        public boolean online = true;
        public volatile String status = PENDING;
        public String paymentType;
        public String invoiceNo;
        public LocalDate invoiceDate;
        public String pdfFile;
        public PaymentArea.Payment payment;

        double lineTotal(Object[] item) {
            return (int) item[1] * (double) item[2] * (100 - (int) item[3]) / 100;
        }

        double subTotal() {
            double t = 0;
            for (Object[] i : items) {
                t += (int) i[1] * (double) i[2];
            }
            return t;
        }

        double grandTotal() {
            double t = 0;
            for (Object[] i : items) {
                t += lineTotal(i);
            }
            return t;
        }
    }

    private final DealerBackend backend;
    private final AtomicInteger next = new AtomicInteger();
    public final List<Sale> sales = new CopyOnWriteArrayList<>();
    /** SmartLuy wallets: number → {pin, balance}. */
    public final Map<String, Object[]> wallets = new LinkedHashMap<>();

    public InvoiceArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("invoice/getListPendingSaleRecords.json", this::pending);
        backend.route("invoice/getSaleRecordById.json", this::byId);
        backend.route("invoice/rejectSaleRecord.json", this::reject);
        backend.route("invoice/acceptSaleRecordByCash.json", this::byCash);
        backend.route("invoice/acceptSaleRecordBySmartLuy.json", this::bySmartLuy);
        backend.route("invoice/acceptSaleRecordByOnlinePayment.json", this::online);
        backend.route("invoice/checkInvoicePaymentStatus.json", this::paymentStatus);
        backend.route("invoice/getListHistoryInvoices.json", this::history);
        backend.route("invoice/getInvoiceByNumber.json", this::byNumber);
        backend.route("invoice/getInvoiceInPdf.json", this::pdfLink);
        backend.route("invoice/invoicePdf", this::pdf);
    }

    @Override
    public synchronized void reset() {
        sales.clear();
        wallets.clear();
        next.set(100);
        LocalDate today = LocalDate.now();
        for (DealerBackend.Dealer d : backend.dealers.values()) {
            Sale a = addSale(d.id, today, "Vanna Lim");
            a.items.add(new Object[]{"SIM kit 4G", 10, 1.5, 0});
            a.items.add(new Object[]{"Scratch card $5", 4, 5.0, 10});
            Sale b = addSale(d.id, today.minusDays(1), "Rithy Keo");
            b.items.add(new Object[]{"Scratch card $1", 20, 1.0, 5});
            b.online = false;
            Sale old = addSale(d.id, today.withDayOfMonth(1), "Vanna Lim");
            old.items.add(new Object[]{"SIM kit 4G", 2, 1.5, 0});
            paid(old, "CASH");
            wallets.put(d.phone, new Object[]{"1234", 100.0});
        }
    }

    public Sale addSale(int dealerId, LocalDate date, String from) {
        Sale s = new Sale();
        s.id = String.valueOf(next.incrementAndGet() + 315000);
        s.dealerId = dealerId;
        s.date = date;
        s.from = from;
        sales.add(s);
        return s;
    }

    public Sale sale(String id) {
        for (Sale s : sales) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** Closes a pending record as paid: it gets its invoice number and leaves the pending list. */
    private void paid(Sale s, String paymentType) {
        s.status = PAID;
        s.paymentType = paymentType;
        s.invoiceNo = String.format(Locale.ROOT, "INV%06d", next.incrementAndGet());
        s.invoiceDate = LocalDate.now();
        s.pdfFile = UUID.randomUUID().toString();
    }

    private DealerBackend.Dealer dealer(DealerBackend.Call call) {
        DealerBackend.checkKeys(call);
        return backend.requireDealer(call);
    }

    /** The dealer's record of the call's sale_id, refused when unknown or (open) no longer pending. */
    private Sale ownSale(DealerBackend.Dealer d, String id, boolean open) {
        Sale s = sale(id);
        if (s == null || s.dealerId != d.id) {
            throw new DealerBackend.Refused(404, "This sale record was not found.");
        }
        if (open && !PENDING.equals(s.status)) {
            throw new DealerBackend.Refused(410, "This sale record was already " + s.status.toLowerCase(Locale.ROOT) + ".");
        }
        return s;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static List<Map<String, Object>> items(Sale s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] i : s.items) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("product_name", i[0]);
            m.put("quantity", String.valueOf(i[1]));
            m.put("unit_price", money((double) i[2]));
            m.put("percentage_discount", String.valueOf(i[3]));
            m.put("grand_total", money(s.lineTotal(i)));
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> record(Sale s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sale_id", s.id);
        m.put("record_date", s.date.format(DAY));
        m.put("record_from", s.from);
        m.put("sub_total", money(s.subTotal()));
        m.put("discount_total", money(s.subTotal() - s.grandTotal()));
        m.put("grand_total", money(s.grandTotal()));
        m.put("allow_payment", Map.of("ABA", s.online, "PIPAY", s.online));
        m.put("details", items(s));
        return m;
    }

    private static Map<String, Object> result(String key, Object value) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(key, value);
        return result;
    }

    private Object pending(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Sale s : sales) {
            if (s.dealerId == d.id && PENDING.equals(s.status)) {
                list.add(record(s));
            }
        }
        return DealerBackend.ok(result("sales", list));
    }

    private Object byId(DealerBackend.Call call) {
        return DealerBackend.ok(result("sale_detail", record(ownSale(dealer(call), call.param("sale_id"), true))));
    }

    private synchronized Object reject(DealerBackend.Call call) {
        ownSale(dealer(call), call.param("sale_id"), true).status = REJECTED;
        return DealerBackend.reply(200, "The sale record was rejected.", new LinkedHashMap<>());
    }

    private synchronized Object byCash(DealerBackend.Call call) {
        Sale s = ownSale(dealer(call), call.param("sale_id"), true);
        paid(s, "CASH");
        return DealerBackend.reply(200, "Paid by cash: invoice " + s.invoiceNo + ".", new LinkedHashMap<>());
    }

    private synchronized Object bySmartLuy(DealerBackend.Call call) {
        Sale s = ownSale(dealer(call), call.param("sale_id"), true);
        Object[] wallet = wallets.get(call.param("sl_number"));
        if (wallet == null || !wallet[0].equals(call.param("pin_code"))) {
            throw new DealerBackend.Refused(403, "Wrong SmartLuy number or PIN.");
        }
        if ((double) wallet[1] < s.grandTotal()) {
            throw new DealerBackend.Refused(402, "Your SmartLuy balance is too low.");
        }
        wallet[1] = (double) wallet[1] - s.grandTotal();
        paid(s, "SMARTLUY");
        return DealerBackend.reply(200, "Paid by SmartLuy: invoice " + s.invoiceNo + ".", new LinkedHashMap<>());
    }

    /** Opens a payment of the record on the provider's page; the record is paid when the dealer pays there. */
    private synchronized Object online(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        Sale s = ownSale(d, call.param("sale_id"), true);
        String method = String.valueOf(call.param("payment_method"));
        if (!s.online || !List.of("ABA", "PIPAY").contains(method)) {
            throw new DealerBackend.Refused(400, "This payment method is not allowed for this sale.");
        }
        s.payment = backend.area(PaymentArea.class).open(d, method, money(s.grandTotal()), "Sale record " + s.id,
                () -> {
                    synchronized (InvoiceArea.this) {
                        if (PENDING.equals(s.status)) {
                            paid(s, method);
                        }
                    }
                });
        return DealerBackend.ok(backend.area(PaymentArea.class).pageResult(s.payment));
    }

    private Object paymentStatus(DealerBackend.Call call) {
        Sale s = ownSale(dealer(call), call.param("sale_id"), false);
        if (s.payment == null || !s.payment.id.equals(call.param("transaction_id"))) {
            throw new DealerBackend.Refused(404, "No online payment for this sale record.");
        }
        return backend.area(PaymentArea.class).statusReply(s.payment);
    }

    /** The dealer's invoices dated in start_date..end_date, of one payment type (index, 0 = all). */
    private Object history(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        LocalDate start;
        LocalDate end;
        int type;
        try {
            start = LocalDate.parse(String.valueOf(call.param("start_date")), DAY);
            end = LocalDate.parse(String.valueOf(call.param("end_date")), DAY);
            type = Integer.parseInt(String.valueOf(call.param("payment_type")));
        } catch (DateTimeParseException | NumberFormatException e) {
            throw new DealerBackend.Refused(400, "Invalid filter.");
        }
        if (type < 0 || type >= PAYMENT_TYPES.length || end.isBefore(start)) {
            throw new DealerBackend.Refused(400, "Invalid filter.");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Sale s : sales) {
            if (s.dealerId == d.id && PAID.equals(s.status) && !s.invoiceDate.isBefore(start)
                    && !s.invoiceDate.isAfter(end) && (type == 0 || PAYMENT_TYPES[type].equals(s.paymentType))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("invoice_no", s.invoiceNo);
                m.put("invoice_date", s.invoiceDate.format(DAY));
                m.put("invoice_amount", money(s.grandTotal()));
                m.put("payment_type", paymentName(s));
                m.put("created_by", s.from);
                m.put("assigned_by", d.name);
                list.add(m);
            }
        }
        list.sort(java.util.Comparator.comparing((Map<String, Object> m) -> (String) m.get("invoice_no")).reversed());
        return DealerBackend.ok(result("list_invoices", list));
    }

    private static String paymentName(Sale s) {
        return PAYMENT_NAMES[List.of(PAYMENT_TYPES).indexOf(s.paymentType)];
    }

    private Sale invoice(DealerBackend.Dealer d, String number) {
        for (Sale s : sales) {
            if (s.dealerId == d.id && PAID.equals(s.status) && s.invoiceNo.equalsIgnoreCase(String.valueOf(number).trim())) {
                return s;
            }
        }
        throw new DealerBackend.Refused(404, "No invoice with the number " + number + ".");
    }

    private Object byNumber(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        Sale s = invoice(d, call.param("invoice_no"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("invoice_no", s.invoiceNo);
        m.put("invoice_date", s.invoiceDate.format(DAY));
        m.put("dealer_name", d.name);
        m.put("agent_name", s.from);
        m.put("agent_vat_number", "K00" + (100000 + d.id));
        m.put("assigned_by", d.name);
        m.put("exchange_rate", "4100");
        m.put("sub_total", money(s.subTotal()));
        m.put("discount_total", money(s.subTotal() - s.grandTotal()));
        m.put("grand_total", money(s.grandTotal()));
        m.put("details", items(s));
        return DealerBackend.ok(result("invoice_detail", m));
    }

    /** The address of the invoice's PDF, which the app opens in the browser. */
    private Object pdfLink(DealerBackend.Call call) {
        Sale s = invoice(dealer(call), call.param("invoice_no"));
        return DealerBackend.ok(result("invoice_pdf", backend.url() + "invoice/invoicePdf?file=" + s.pdfFile));
    }

    private Object pdf(DealerBackend.Call call) {
        for (Sale s : sales) {
            if (s.pdfFile != null && s.pdfFile.equals(call.param("file"))) {
                DealerBackend.Dealer dealer = null;
                for (DealerBackend.Dealer d : backend.dealers.values()) {
                    dealer = d.id == s.dealerId ? d : dealer;
                }
                List<String> lines = new ArrayList<>();
                lines.add("Invoice " + s.invoiceNo + "    Date " + s.invoiceDate.format(DateTimeFormatter.ISO_LOCAL_DATE));
                lines.add("Dealer: " + (dealer == null ? "" : dealer.name) + "    Agent: " + s.from);
                for (Map<String, Object> i : items(s)) {
                    lines.add(i.get("product_name") + "  x" + i.get("quantity") + "  @ $" + i.get("unit_price") + "  -"
                            + i.get("percentage_discount") + "%  = $" + i.get("grand_total"));
                }
                lines.add("Sub total: $" + money(s.subTotal()) + "    Grand total: $" + money(s.grandTotal()));
                lines.add("Paid by " + paymentName(s));
                return new DealerBackend.Page(200, "application/pdf", pdf(lines), null);
            }
        }
        return new DealerBackend.Page(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), null);
    }

    /** A one-page A4 PDF with the lines in 11 pt Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
