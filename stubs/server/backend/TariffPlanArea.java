// Stand-in for the dealer backend: changing the tariff plan of a subscriber the dealer has just sold to (the plans each
// kind of sale offers, a summary with a plan token, and the change paid from the dealer's EV account, its EV password
// sent RSA-encrypted).
package backend;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TariffPlanArea implements DealerBackend.Area {
    /** The kinds of sale the plan screen opens after (APIConstants.KEY_SELL_*). */
    static final Set<String> CATEGORIES = Set.of("sell_sim_kit", "sell_special_number", "sim_redemption");

    /** A plan: its id, name, price and the kinds of sale that offer it. */
    public static class Plan {
        public final String id, name;
        public final double price;
        final Set<String> categories;

        Plan(String id, String name, double price, Set<String> categories) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.categories = categories;
        }
    }

    /** A change summed up for a dealer and waiting for the confirmation, named by its plan token. */
    static class Change {
        Dealer dealer;
        RegistrationArea.Subscriber subscriber;
        Plan plan;
    }

    private final DealerBackend backend;
    private final Map<String, Plan> plans = new LinkedHashMap<>();
    private final Map<String, Change> changes = new ConcurrentHashMap<>();
    /** The plan each subscriber (by id) has changed to. */
    public final Map<Integer, Plan> subscriberPlans = new ConcurrentHashMap<>();

    public TariffPlanArea(DealerBackend backend) {
        this.backend = backend;
        add(new Plan("P10", "Smart Start $1", 1, CATEGORIES));
        add(new Plan("P20", "Smart Unlimited $5", 5, CATEGORIES));
        add(new Plan("P30", "Smart Gold $10", 10, Set.of("sell_special_number", "sim_redemption")));
        backend.route("change_plan/listPlans.json", this::list);
        backend.route("change_plan/viewSummaryChangePlan.json", this::summary);
        backend.route("change_plan/confirmChangePlan.json", this::confirm);
    }

    private void add(Plan p) {
        plans.put(p.id, p);
    }

    @Override
    public void reset() {
        changes.clear();
        subscriberPlans.clear();
    }

    /** The plans the kind of sale (category) offers. */
    private Object list(Call call) {
        dealer(call);
        String category = call.param("category");
        if (!CATEGORIES.contains(category)) {
            throw new Refused(400, "Unknown category: " + category);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plan p : plans.values()) {
            if (p.categories.contains(category)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("plan_id", p.id);
                m.put("offering_name", p.name);
                m.put("price", ETopUpArea.money(p.price));
                list.add(m);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("plans", list);
        return DealerBackend.ok(result);
    }

    /** The price of the plan for the dealer's subscriber, the dealer's EV accounts to pay from and a plan token. */
    private Object summary(Call call) {
        Dealer d = dealer(call);
        String id = String.valueOf(call.param("subscriber_register_id"));
        // a special number paid online is named by its booking token
        SpecialNumberArea.Sale sale = backend.area(SpecialNumberArea.class).sales.get(id);
        RegistrationArea.Subscriber s = null;
        for (RegistrationArea.Subscriber x : backend.area(RegistrationArea.class).subscribers) {
            if ((String.valueOf(x.id).equals(id) || sale != null && sale.subscriber == x) && x.dealerId == d.id
                    && (x.simType == RegistrationArea.SIM_KIT || x.simType == SpecialNumberArea.BLANK_SIM)) {
                s = x;
            }
        }
        if (s == null) {
            throw new Refused(404, "This subscriber was not sold a SIM by you.");
        }
        Plan p = plans.get(String.valueOf(call.param("plan_id")));
        if (p == null || !p.categories.contains(s.simType == RegistrationArea.SIM_KIT ? "sell_sim_kit" : "sell_special_number")) {
            throw new Refused(404, "This plan is not offered.");
        }
        if (p == subscriberPlans.get(s.id)) {
            throw new Refused(400, s.phone + " is already on " + p.name + ".");
        }
        ETopUpArea etopUp = backend.area(ETopUpArea.class);
        List<ETopUpArea.EvAccount> accounts = etopUp.accountsOf(d.id);
        if (accounts.isEmpty()) {
            throw new Refused(403, "You need an EV account to pay for the plan.");
        }
        Change c = new Change();
        c.dealer = d;
        c.subscriber = s;
        c.plan = p;
        String token = etopUp.token();
        changes.put(token, c);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("phone", s.phone);
        summary.put("plan_name", p.name);
        summary.put("plan_fee", ETopUpArea.money(p.price));
        summary.put("total", ETopUpArea.money(p.price));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("summary", summary);
        result.put("plan_token", token);
        result.put("ev_number1", accounts.get(0).number);
        result.put("ev_number2", accounts.size() > 1 ? accounts.get(1).number : "");
        return DealerBackend.ok(result);
    }

    /** Pays the plan from the chosen EV account (its password checked) and changes the subscriber's plan. */
    private Object confirm(Call call) {
        Dealer d = dealer(call);
        Change c = changes.get(String.valueOf(call.param("plan_token")));
        if (c == null || c.dealer != d) {
            throw new Refused(400, "Your request has expired. Please choose the plan again.");
        }
        ETopUpArea etopUp = backend.area(ETopUpArea.class);
        ETopUpArea.EvAccount a = etopUp.account(d, call.param("ev_phone"));
        if (!a.pin.equals(backend.area(EvPasswordArea.class).decrypt(call.param("password")))) {
            throw new Refused(400, "The EV password is incorrect.");
        }
        synchronized (etopUp) {
            if (a.balance < c.plan.price) {
                throw new Refused(400, "The balance of " + a.number + " is not enough for " + c.plan.name + ".");
            }
            a.balance = ETopUpArea.round(a.balance - c.plan.price);
        }
        changes.remove(call.param("plan_token"));
        subscriberPlans.put(c.subscriber.id, c.plan);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("has_changed_plan", true);
        result.put("changed_plan_timer", 0);
        return DealerBackend.reply(200, "The plan of " + c.subscriber.phone + " is changed to " + c.plan.name + ".", result);
    }

    private Dealer dealer(Call call) {
        DealerBackend.checkKeys(call);
        return backend.requireDealer(call);
    }
}
