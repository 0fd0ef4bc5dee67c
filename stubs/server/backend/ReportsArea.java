// Stand-in for the dealer backend: the reports services (incentive statement, dealer performance, material stock
// acceptance) and the TSO/FSO contacts, over the sales, agents, deliveries and contacts it holds for each dealer.
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportsArea implements DealerBackend.Area {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;
    /** The incentive kinds: id, name, amount per unit. Id -1 is the penalty line. */
    private static final Object[][] KINDS = {
            {1, "SIM activation", 0.5}, {2, "First recharge", 0.25}, {3, "4G swap", 1.0}, {-1, "Penalty", -2.0}};

    /** One incentive-earning event: a dealer's (or one of its agents') units of one kind on one day. */
    public static class Earning {
        public int dealerId;
        public String agentPhone;
        public LocalDate date;
        public int kind;
        public int quantity;
        public boolean paid;
    }

    /** A delivery of material stock waiting for the dealer's acceptance. */
    public static class Delivery {
        public int id;
        public int dealerId;
        public LocalDate date;
        public String company = "Smart Axiata";
        public String sender;
        public String position = "Stock Officer";
        public final Map<String, Integer> items = new LinkedHashMap<>();
        public boolean viewed;
        public LocalDate accepted;
    }

    /** A no-visit report as the dealer sent it. */
    public static class VisitReport {
        public int dealerId;
        public boolean tso;
        public boolean fso;
        public int tsoWeeks;
        public int fsoWeeks;
    }

    private final DealerBackend backend;
    public final List<Earning> earnings = new CopyOnWriteArrayList<>();
    /** Each dealer's agents: phone → name. */
    public final Map<Integer, Map<String, String>> agents = new LinkedHashMap<>();
    public final List<Delivery> deliveries = new CopyOnWriteArrayList<>();
    /** Each dealer's TSO/FSO contacts: {type, name, company, phone}. */
    public final Map<Integer, List<String[]>> contacts = new LinkedHashMap<>();
    public final List<VisitReport> visitReports = new CopyOnWriteArrayList<>();

    public ReportsArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("report_incentive/getIncentiveStatement.json", this::statement);
        backend.route("report_incentive/getIncentiveDailyBasis.json", this::dailyBasis);
        backend.route("report_dealer_performance/getDealerPerformanceAgentList.json", this::agentList);
        backend.route("report_dealer_performance/getDealerPerformanceSummary.json", c -> performance(c, false));
        backend.route("report_dealer_performance/getDealerPerformanceDailyBasis.json", c -> performance(c, true));
        backend.route("msa/getListMaterialStockAcceptances.json", c -> acceptances(c, false));
        backend.route("msa/getHistoryMaterialStockAcceptances.json", c -> acceptances(c, true));
        backend.route("msa/getMaterialStockAcceptanceDetails.json", this::acceptanceDetail);
        backend.route("msa/acceptMaterialStockAcceptance.json", this::accept);
        backend.route("app/getSellContactPersonInfo.json", this::contactList);
        backend.route("app/sendReportNoVisit.json", this::sendReport);
    }

    @Override
    public synchronized void reset() {
        earnings.clear();
        agents.clear();
        deliveries.clear();
        contacts.clear();
        visitReports.clear();
        LocalDate today = LocalDate.now();
        for (DealerBackend.Dealer d : backend.dealers.values()) {
            Map<String, String> a = new LinkedHashMap<>();
            a.put("0" + (d.id * 1000 + 10000001), "Vanna Lim");
            a.put("0" + (d.id * 1000 + 10000002), "Rithy Keo");
            agents.put(d.id, a);
            // on the 1st (paid) and today, by the dealer and by its first agent; and last month's 10th
            String agent = a.keySet().iterator().next();
            LocalDate[] days = {today.withDayOfMonth(1), today};
            for (int i = 0; i < days.length; i++) {
                addEarning(d.id, null, days[i], 1, 4 + i, i == 0);
                addEarning(d.id, null, days[i], 2, 2, i == 0);
                addEarning(d.id, agent, days[i], 3, 1 + i, i == 0);
            }
            addEarning(d.id, null, days[0], -1, 1, true);
            addEarning(d.id, null, today.minusMonths(1).withDayOfMonth(10), 1, 7, true);
            Delivery first = addDelivery(d.id, 100 + d.id * 10, today.minusDays(2), "Sokha Chea");
            first.items.put("SIM kit 4G", 200);
            first.items.put("Scratch card $1", 500);
            Delivery second = addDelivery(d.id, 101 + d.id * 10, today.minusDays(1), "Sokha Chea");
            second.items.put("SIM kit 4G", 50);
            Delivery old = addDelivery(d.id, 99 + d.id * 10, today.minusMonths(1), "Borey Nhem");
            old.items.put("Scratch card $5", 100);
            old.viewed = true;
            old.accepted = today.minusMonths(1).plusDays(1);
            List<String[]> c = new ArrayList<>();
            c.add(new String[]{"TSO", "Pisey Ouk", "Smart Axiata", "010222333"});
            c.add(new String[]{"FSO", "Dara Meas", "Smart Axiata", "010444555,069444555"});
            contacts.put(d.id, c);
        }
    }

    public Earning addEarning(int dealerId, String agentPhone, LocalDate date, int kind, int quantity, boolean paid) {
        Earning e = new Earning();
        e.dealerId = dealerId;
        e.agentPhone = agentPhone;
        e.date = date;
        e.kind = kind;
        e.quantity = quantity;
        e.paid = paid;
        earnings.add(e);
        return e;
    }

    public Delivery addDelivery(int dealerId, int id, LocalDate date, String sender) {
        Delivery m = new Delivery();
        m.id = id;
        m.dealerId = dealerId;
        m.date = date;
        m.sender = sender;
        deliveries.add(m);
        return m;
    }

    private DealerBackend.Dealer dealer(DealerBackend.Call call) {
        DealerBackend.checkKeys(call);
        return backend.requireDealer(call);
    }

    /** The call's start_date..end_date (yyyy-MM-dd), refused when missing, malformed or reversed. */
    private static LocalDate[] period(DealerBackend.Call call) {
        try {
            LocalDate start = LocalDate.parse(String.valueOf(call.param("start_date")), DAY);
            LocalDate end = LocalDate.parse(String.valueOf(call.param("end_date")), DAY);
            if (end.isBefore(start)) {
                throw new DealerBackend.Refused(400, "The end date is before the start date.");
            }
            return new LocalDate[]{start, end};
        } catch (DateTimeParseException e) {
            throw new DealerBackend.Refused(400, "Invalid date.");
        }
    }

    private List<Earning> earnings(int dealerId, LocalDate[] period, String agentPhone) {
        List<Earning> list = new ArrayList<>();
        for (Earning e : earnings) {
            if (e.dealerId == dealerId && !e.date.isBefore(period[0]) && !e.date.isAfter(period[1])
                    && (agentPhone == null || agentPhone.isEmpty() || agentPhone.equals(e.agentPhone))) {
                list.add(e);
            }
        }
        return list;
    }

    private static Object[] kind(int id) {
        for (Object[] k : KINDS) {
            if ((int) k[0] == id) {
                return k;
            }
        }
        throw new IllegalArgumentException("kind " + id);
    }

    private static double amount(Earning e) {
        return e.quantity * (double) kind(e.kind)[2];
    }

    /** One line per incentive kind (penalty included) with its quantity, amount and paid amount over the period. */
    private Object statement(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        List<Earning> list = earnings(d.id, period(call), null);
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object[] k : KINDS) {
            int quantity = 0;
            double amount = 0;
            double paid = 0;
            for (Earning e : list) {
                if (e.kind == (int) k[0]) {
                    quantity += e.quantity;
                    amount += amount(e);
                    paid += e.paid ? amount(e) : 0;
                }
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("incentive_id", k[0]);
            line.put("incentive_name", k[1]);
            line.put("quantity", quantity);
            line.put("amount", amount);
            line.put("paid_amount", paid);
            lines.add(line);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("incentives", lines);
        return DealerBackend.ok(result);
    }

    /** One entry per day with earnings: its items, whether it was paid, and the day's total. */
    private Object dailyBasis(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        Map<LocalDate, List<Earning>> byDay = new java.util.TreeMap<>();
        for (Earning e : earnings(d.id, period(call), null)) {
            byDay.computeIfAbsent(e.date, x -> new ArrayList<>()).add(e);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Earning>> day : byDay.entrySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            double total = 0;
            boolean paid = true;
            for (Earning e : day.getValue()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("incentive_id", e.kind);
                item.put("incentive_name", kind(e.kind)[1]);
                item.put("quantity", e.quantity);
                item.put("amount", amount(e));
                items.add(item);
                total += amount(e);
                paid &= e.paid;
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("date", day.getKey().format(DAY));
            entry.put("incentives", items);
            entry.put("is_paid", paid ? 1 : 0);
            entry.put("paid_amount", total);
            days.add(entry);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("incentive_details", days);
        return DealerBackend.ok(result);
    }

    private Object agentList(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> a : agents.getOrDefault(d.id, Map.of()).entrySet()) {
            Map<String, Object> agent = new LinkedHashMap<>();
            agent.put("agent_name", a.getValue());
            agent.put("phone_number", a.getKey());
            list.add(agent);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list_agents", list);
        return DealerBackend.ok(result);
    }

    /**
     * The sales over the period for one agent (agent_phone) or all (empty): as one summary table, or (daily) one
     * table per day with sales.
     */
    private Object performance(DealerBackend.Call call, boolean daily) {
        DealerBackend.Dealer d = dealer(call);
        LocalDate[] period = period(call);
        String agent = call.param("agent_phone");
        if (agent != null && !agent.isEmpty() && !agents.getOrDefault(d.id, Map.of()).containsKey(agent)) {
            throw new DealerBackend.Refused(404, "Unknown agent.");
        }
        List<Earning> list = earnings(d.id, period, agent);
        Map<String, Object> result = new LinkedHashMap<>();
        if (!daily) {
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("dates", period[0].format(DAY));
            summary.put("html", table(list));
            result.put("performances", summary);
        } else {
            Map<LocalDate, List<Earning>> byDay = new java.util.TreeMap<>();
            for (Earning e : list) {
                byDay.computeIfAbsent(e.date, x -> new ArrayList<>()).add(e);
            }
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map.Entry<LocalDate, List<Earning>> day : byDay.entrySet()) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("dates", day.getKey().format(DAY));
                entry.put("html", table(day.getValue()));
                days.add(entry);
            }
            result.put("performance_details", days);
        }
        return DealerBackend.ok(result);
    }

    /** Units per sale kind (the penalty is no sale), as an HTML table; empty text when there were none. */
    private static String table(List<Earning> list) {
        StringBuilder rows = new StringBuilder();
        for (Object[] k : KINDS) {
            int units = 0;
            for (Earning e : list) {
                units += e.kind == (int) k[0] && e.kind > 0 ? e.quantity : 0;
            }
            if (units > 0) {
                rows.append("<tr><td>").append(k[1]).append("</td><td>").append(units).append("</td></tr>");
            }
        }
        return rows.length() == 0 ? "" : "<table><tr><th>Sale</th><th>Units</th></tr>" + rows + "</table>";
    }

    /** The dealer's deliveries still to accept, or (history) those accepted, newest first. */
    private Object acceptances(DealerBackend.Call call, boolean history) {
        DealerBackend.Dealer d = dealer(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Delivery m : deliveries) {
            if (m.dealerId == d.id && (m.accepted != null) == history) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.id);
                row.put("dates", (history ? m.accepted : m.date).format(DAY));
                row.put("company_name", m.company);
                row.put("user_name", m.sender);
                row.put("user_position", m.position);
                row.put("has_viewed", m.viewed);
                list.add(row);
            }
        }
        list.sort(java.util.Comparator.comparing((Map<String, Object> r) -> (String) r.get("dates")).reversed());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list_acceptances", list);
        return DealerBackend.ok(result);
    }

    private Delivery delivery(DealerBackend.Dealer d, String id) {
        for (Delivery m : deliveries) {
            if (m.dealerId == d.id && String.valueOf(m.id).equals(id)) {
                return m;
            }
        }
        throw new DealerBackend.Refused(404, "This stock delivery was not found.");
    }

    /** The delivery note as HTML; opening it marks it viewed. */
    private Object acceptanceDetail(DealerBackend.Call call) {
        Delivery m = delivery(dealer(call), call.param("id"));
        m.viewed = true;
        StringBuilder html = new StringBuilder("<h3>Delivery #").append(m.id).append(" of ").append(m.date.format(DAY))
                .append("</h3><p>From ").append(m.sender).append(", ").append(m.position).append(", ").append(m.company)
                .append("</p><table>");
        for (Map.Entry<String, Integer> item : m.items.entrySet()) {
            html.append("<tr><td>").append(item.getKey()).append("</td><td>").append(item.getValue()).append("</td></tr>");
        }
        html.append("</table>");
        if (m.accepted != null) {
            html.append("<p>Accepted on ").append(m.accepted.format(DAY)).append("</p>");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("html", html.toString());
        return DealerBackend.ok(result);
    }

    private synchronized Object accept(DealerBackend.Call call) {
        Delivery m = delivery(dealer(call), call.param("id"));
        if (m.accepted != null) {
            throw new DealerBackend.Refused(409, "This stock delivery was already accepted.");
        }
        m.accepted = LocalDate.now();
        return DealerBackend.reply(200, "The stock delivery was accepted.", new LinkedHashMap<>());
    }

    /** The dealer's contacts, as the statements that replace the app's sell_person rows. */
    private Object contactList(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        List<String> queries = new ArrayList<>();
        queries.add("DELETE FROM sell_person");
        int id = 1;
        for (String[] c : contacts.getOrDefault(d.id, List.of())) {
            queries.add("INSERT INTO sell_person (id, type, name, company, phone, picture) VALUES (" + id++ + ", "
                    + sql(c[0]) + ", " + sql(c[1]) + ", " + sql(c[2]) + ", " + sql(c[3]) + ", NULL)");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queries", queries);
        return DealerBackend.ok(result);
    }

    /** Records that the dealer's TSO and/or FSO has not visited for the given number of weeks. */
    private Object sendReport(DealerBackend.Call call) {
        DealerBackend.Dealer d = dealer(call);
        VisitReport r = new VisitReport();
        r.dealerId = d.id;
        r.tso = "1".equals(call.param("report_tso"));
        r.fso = "1".equals(call.param("report_fso"));
        if (!r.tso && !r.fso) {
            throw new DealerBackend.Refused(400, "Choose the TSO or the FSO to report.");
        }
        try {
            r.tsoWeeks = Integer.parseInt(String.valueOf(call.param("last_visit_tso")));
            r.fsoWeeks = Integer.parseInt(String.valueOf(call.param("last_visit_fso")));
        } catch (NumberFormatException e) {
            throw new DealerBackend.Refused(400, "Invalid number of weeks.");
        }
        if (r.tsoWeeks < 1 || r.fsoWeeks < 1) {
            throw new DealerBackend.Refused(400, "Invalid number of weeks.");
        }
        visitReports.add(r);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queries", new ArrayList<String>());
        return DealerBackend.ok(result);
    }

    private static String sql(String value) {
        return "'" + value.replace("'", "''") + "'";
    }
}
