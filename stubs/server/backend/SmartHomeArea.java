// Stand-in for the dealer backend: the Smart Home CPE devices (home routers) it knows, by IMEI, with their status (not
// activated, or activated on a subscriber's number on a date), as the CPE status check asks for them.
package backend;

import backend.DealerBackend.Call;
import backend.DealerBackend.Refused;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmartHomeArea implements DealerBackend.Area {
    /** The statuses SmartHomeStatusFragment tells apart (CPE_STATUS[1], CPE_STATUS[2]). */
    public static final int NOT_ACTIVATED = 1, ACTIVATED = 2;

    /** A CPE device: its IMEI (14 digits), status, and the number and date it was activated on. */
    public static class Cpe {
        public String imei, phone, activatedDate;
        public int status;
    }

    private final DealerBackend backend;
    /** The devices, by IMEI. */
    public final Map<String, Cpe> devices = new ConcurrentHashMap<>();

    public SmartHomeArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("cpe_smart_home/checkCpeStatus.json", this::status);
    }

    @Override
    public void reset() {
        devices.clear();
        add("35840210000011", NOT_ACTIVATED, null, null);
        add("35840210000029", ACTIVATED, "010777001", "2026-12-01 09:30:00");
    }

    private void add(String imei, int status, String phone, String activatedDate) {
        Cpe c = new Cpe();
        c.imei = imei;
        c.status = status;
        c.phone = phone;
        c.activatedDate = activatedDate;
        devices.put(imei, c);
    }

    /** The status of the device cpe_imei names, for a dealer allowed to check CPE devices. */
    private Object status(Call call) {
        DealerBackend.checkKeys(call);
        DealerBackend.Dealer d = backend.requireDealer(call);
        if (!d.features.contains("check_cpe_status")) {
            throw new Refused(403, "You are not allowed to use this feature. Please contact your sales team.");
        }
        String imei = String.valueOf(call.param("cpe_imei"));
        if (!imei.matches("[0-9]{14}")) {
            throw new Refused(400, "The IMEI must be 14 digits.");
        }
        Cpe c = devices.get(imei);
        if (c == null) {
            throw new Refused(404, "This device is not a Smart Home CPE.");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("imei", c.imei);
        info.put("phone_number", c.phone);
        info.put("activated_date", c.activatedDate);
        info.put("cpe_status", c.status);
        info.put("cpe_status_name", c.status == ACTIVATED ? "Activated" : "Not activated");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cpe_info", info);
        return DealerBackend.ok(result);
    }
}
