// Stand-in for the SDK's SOAP engine and subscriber web services: a small HTTP server on loopback holding
// subscribers, campaigns and profiles in memory, answering the requests the SDK sends (one element named after
// the request class, a child per field) with the replies it parses (a child per response field and a status).
package callator;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

public class CallatorServer {
    public static final String SUCCESS = "SC0001S";
    /** Unknown subscriber, device or signature. */
    public static final String UNKNOWN = "ER1001F";
    public static final String ALREADY_REGISTERED = "ER1015F";
    public static final String TERMINATED = "ER1016F";
    public static final String SUSPENDED = "ER1017F";
    public static final String CLIENT_BLOCKED = "ER1019F";

    /** A device registered with the subscriber service. */
    public static class Subscriber {
        public String id;
        public String uuid3;
        public String clientId;
        /** "active", "suspended" or "terminated". */
        public volatile String state = "active";
        /** The parameters the registration reply gave, to come back with the activation. */
        public String registrationParameters;
        public volatile boolean activated;
        public volatile String clientToken;
        public long deviceId;
        /** Learnt from the signed ad requests; the account and profile requests are signed with it. */
        public volatile String appUuid;
        public volatile String pushToken;
        /** The ad logs the device sent (campaign id, event, detail). */
        public final List<String[]> adLogs = new CopyOnWriteArrayList<>();
        public final Map<String, String> profile = new ConcurrentHashMap<>();
    }

    /** What the SDK sent: the element name, the HTTP headers and the element; and the reply. */
    public static class Request {
        public String name;
        public Map<String, String> headers = new LinkedHashMap<>();
        public Element body;
        public volatile String reply;

        public String text(String path) {
            return CallatorServer.text(body, path);
        }
    }

    private static CallatorServer instance;
    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong();

    /** Client ids this service serves; registrations from others are refused as blocked. */
    public final List<String> clients = new CopyOnWriteArrayList<>();
    /** By subscriber id. */
    public final Map<String, Subscriber> subscribers = new ConcurrentHashMap<>();
    /** Campaigns the engine hands out, as the XML of one ads item (see {@link #campaign}). */
    public final Map<Long, String> campaigns = new ConcurrentHashMap<>();
    /** Ad resources served under url() + "/cdn/", by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** How long the CDN takes to answer, ms. */
    public volatile long cdnDelayMs;
    /** The client upgrade the engine offers {url, version}, or null. */
    public volatile String[] clientUpgrade;
    /** Named objects of the profile catalogue, by id: {name, value}. */
    public final Map<Long, String[]> namedObjects = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    /** The one server of this process, on a free loopback port. */
    public static synchronized CallatorServer get() throws IOException {
        if (instance == null) {
            instance = new CallatorServer();
        }
        return instance;
    }

    private CallatorServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/callator/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "callator-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        reset();
    }

    /** The base URL for the SDK's "callator.server.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/callator";
    }

    public synchronized void reset() {
        clients.clear();
        clients.add("CALLATOR_CLIENT_ID");
        subscribers.clear();
        campaigns.clear();
        files.clear();
        cdnDelayMs = 0;
        clientUpgrade = null;
        namedObjects.clear();
        namedObjects.put(1L, new String[]{"city", "Phnom Penh"});
        namedObjects.put(2L, new String[]{"city", "Siem Reap"});
        requests.clear();
    }

    /** The requests of that name, in arrival order. */
    public List<Request> requests(String name) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.name.equals(name)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The subscriber registered from the device with that uuid3, or null. */
    public Subscriber byDevice(String uuid3) {
        for (Subscriber s : subscribers.values()) {
            if (s.uuid3.equals(uuid3)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Adds a campaign: triggers are types (23 for a geofence "lat,lon,radius"), rules "ACTION:number:parameter".
     */
    public void campaign(long id, int dailyLimit, String imageUrl, int[] triggers, String geofence, String... rules) {
        campaign(id, dailyLimit, null, null, imageUrl, triggers, geofence, rules);
    }

    /** As above, with an end date (ms) and day parts ("HH:mm-HH:mm"); null for none. */
    public void campaign(long id, int dailyLimit, Long endDate, String[] dayParts, String imageUrl, int[] triggers,
                         String geofence, String... rules) {
        StringBuilder sb = new StringBuilder();
        el(sb, "campaignId", id);
        el(sb, "adDailyLimit", dailyLimit);
        el(sb, "endDate", endDate);
        if (dayParts != null) {
            sb.append("<dayParts>");
            for (String part : dayParts) {
                el(sb, "item", part);
            }
            sb.append("</dayParts>");
        }
        el(sb, "imageUrl", imageUrl);
        sb.append("<adTriggerTypes>");
        for (int type : triggers) {
            sb.append("<item>");
            el(sb, "type", type);
            if (type == 23) {
                String[] g = geofence.split(",");
                el(sb, "geofenceLat", g[0]);
                el(sb, "geofenceLon", g[1]);
                el(sb, "geofenceRad", g[2]);
                el(sb, "geofenceEnter", true);
                el(sb, "geofenceExit", true);
            }
            sb.append("</item>");
        }
        sb.append("</adTriggerTypes><eocRules>");
        for (String rule : rules) {
            String[] r = rule.split(":", 3);
            sb.append("<item>");
            el(sb, "action", r[0]);
            el(sb, "dialledNumber", r[1]);
            el(sb, "parameter", r[2]);
            sb.append("</item>");
        }
        campaigns.put(id, sb.append("</eocRules>").toString());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] file = path.startsWith("/callator/cdn/") ? files.get(path.substring(14)) : null;
            try {
                Thread.sleep(cdnDelayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                ex.getResponseBody().write(file);
            }
            ex.close();
            return;
        }
        String reply;
        try {
            Element message = parse(ex.getRequestBody().readAllBytes());
            Request r = new Request();
            r.name = message.getLocalName();
            r.body = message;
            for (String h : new String[]{"x-callator-campaign-ids", "x-callator-push-ref"}) {
                if (ex.getRequestHeaders().getFirst(h) != null) {
                    r.headers.put(h, ex.getRequestHeaders().getFirst(h));
                }
            }
            requests.add(r);
            synchronized (this) {
                reply = path.endsWith("/engine") ? engine(r) : subscriber(r);
            }
            r.reply = reply;
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv="
                + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + reply
                + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Ad requests signed by an active subscriber: records its ad logs and hands out the campaigns it has not stored
     * (only those a push asked for, with x-callator-campaign-ids), at most maxDownload.
     */
    private String engine(Request r) {
        if (!"AdRequest".equals(r.name)) {
            return reply("Fault", UNKNOWN, "Unknown request " + r.name, null, "");
        }
        Subscriber s = signed(r, r.text("appUuid"), count(r.body, "adLogs"));
        if (s == null || !"active".equals(s.state)) {
            return refusal("AdResponse", s);
        }
        s.appUuid = r.text("appUuid");
        for (Element log : items(child(r.body, "adLogs"))) {
            s.adLogs.add(new String[]{text(log, "campaignId"), text(log, "event"), text(log, "detail")});
        }
        List<String> stored = new ArrayList<>();
        for (Element item : items(child(child(r.body, "adStatus"), "storedAds"))) {
            stored.add(item.getTextContent());
        }
        String asked = r.headers.get("x-callator-campaign-ids");
        int max = Integer.parseInt(r.text("maxDownload"));
        StringBuilder ads = new StringBuilder("<ads>");
        for (Map.Entry<Long, String> c : new java.util.TreeMap<>(campaigns).entrySet()) {
            String id = String.valueOf(c.getKey());
            boolean wanted = asked == null || ("," + asked + ",").contains("," + id + ",");
            if (wanted && !stored.contains(id) && max-- > 0) {
                ads.append("<item>").append(c.getValue()).append("</item>");
            }
        }
        ads.append("</ads>");
        if (clientUpgrade != null) {
            ads.append("<clientUpgradeDetails>");
            el(ads, "url", clientUpgrade[0]);
            el(ads, "version", clientUpgrade[1]);
            ads.append("</clientUpgradeDetails>");
        }
        return reply("AdResponse", SUCCESS, "OK", null, ads.toString());
    }

    private String subscriber(Request r) {
        switch (r.name) {
            case "RegistrationRequest":
                return register(r);
            case "SoapRequest":
                return activate(r);
            case "CloudMessagingTokenRequest": {
                Subscriber s = subscribers.get(String.valueOf(r.text("subscriberId")));
                if (s == null || !s.activated || !s.clientId.equals(r.text("clientId"))) {
                    return refusal("BaseResponse", null);
                }
                s.pushToken = r.text("token");
                return reply("BaseResponse", SUCCESS, "OK", null, "");
            }
            case "ActivationRequest": {
                Subscriber s = signedAccount(r);
                if (s == null || "terminated".equals(s.state)) {
                    return refusal("BaseResponse", s);
                }
                String action = r.text("action");
                s.state = "activate".equals(action) ? "active" : "suspend".equals(action) ? "suspended" : "terminated";
                return reply("BaseResponse", SUCCESS, "OK", null, "");
            }
            case "GetProfileRequest":
            case "UpdateProfileRequest": {
                Subscriber s = signedAccount(r);
                if (s == null || !"active".equals(s.state)) {
                    return refusal("ProfileResponse", s);
                }
                for (Element a : items(child(child(r.body, "profile"), "attributes"))) {
                    s.profile.put(text(a, "name"), String.valueOf(text(a, "value")));
                }
                return reply("ProfileResponse", SUCCESS, "OK", null, "");
            }
            case "ProfileSubscriberRequest":
            case "ProfileListRequest":
            case "ProfileByIdRequest":
            case "ProfileNamedObjectsRequest":
                return profile(r);
            default:
                return reply("Fault", UNKNOWN, "Unknown request " + r.name, null, "");
        }
    }

    /** A device that is registered and activated gets ER1015F with its subscriber id. */
    private String register(Request r) {
        String clientId = r.text("clientData/clientid1");
        if (!clients.contains(clientId)) {
            return reply("RegistrationResponse", CLIENT_BLOCKED, "Client not served", null, "");
        }
        String uuid3 = r.text("advertisingDevice/uuid3");
        Subscriber s = byDevice(uuid3);
        if (s != null && !"active".equals(s.state)) {
            return refusal("RegistrationResponse", s);
        }
        if (s != null && s.activated) {
            return reply("RegistrationResponse", ALREADY_REGISTERED, "Already registered", s.id, "");
        }
        if (s == null) {
            s = new Subscriber();
            s.id = "S" + (1000 + ids.incrementAndGet());
            s.uuid3 = uuid3;
            s.clientId = clientId;
            subscribers.put(s.id, s);
        }
        String key = UUID.randomUUID().toString();
        s.registrationParameters = "[\"" + key + "\"]";
        return reply("RegistrationResponse", SUCCESS, "OK", null,
                "<subscriberId>" + s.id + "</subscriberId><parameterList><item>" + key + "</item></parameterList>");
    }

    /**
     * A new registration comes back with its parameters; a registered device (ER1015F) without any. Each activation
     * issues a new client token.
     */
    private String activate(Request r) {
        Subscriber s = subscribers.get(String.valueOf(r.text("subscriberId")));
        if (s == null || !s.clientId.equals(r.text("clientData/clientid1")) || !"active".equals(s.state)) {
            return refusal("ActivationResponse", s);
        }
        String params = r.text("registrationParameters");
        if (params == null ? !s.activated : !params.equals(s.registrationParameters)) {
            return refusal("ActivationResponse", null);
        }
        s.registrationParameters = null;
        s.activated = true;
        s.clientToken = UUID.randomUUID().toString();
        if (s.deviceId == 0) {
            s.deviceId = 500 + ids.incrementAndGet();
        }
        return reply("ActivationResponse", SUCCESS, "OK", null, "<subscriberId>" + s.id + "</subscriberId><clientToken>"
                + s.clientToken + "</clientToken><deviceId>" + s.deviceId + "</deviceId>");
    }

    private String profile(Request r) {
        Subscriber s = subscribers.get(String.valueOf(r.text("subscriberId")));
        if (s == null || !s.activated || !s.clientId.equals(r.text("clientId"))) {
            return refusal("ProfileResponse", null);
        }
        StringBuilder sb = new StringBuilder();
        if ("ProfileSubscriberRequest".equals(r.name)) {
            sb.append("<profileAttributes>");
            for (Map.Entry<String, String> a : s.profile.entrySet()) {
                sb.append("<item>");
                el(sb, "name", a.getKey());
                el(sb, "value", a.getValue());
                sb.append("</item>");
            }
            return reply("ProfileResponse", SUCCESS, "OK", null, sb.append("</profileAttributes>").toString());
        }
        List<String> wanted = new ArrayList<>();
        for (Element o : items(child(r.body, "namedObjects"))) {
            wanted.add(text(o, "id"));
        }
        sb.append("<namedObjects>");
        for (Map.Entry<Long, String[]> o : new java.util.TreeMap<>(namedObjects).entrySet()) {
            String id = String.valueOf(o.getKey());
            boolean match = "ProfileByIdRequest".equals(r.name) ? id.equals(r.text("id"))
                    : !"ProfileNamedObjectsRequest".equals(r.name) || wanted.contains(id);
            if (match) {
                sb.append("<item>");
                el(sb, "id", id);
                el(sb, "name", o.getValue()[0]);
                el(sb, "value", o.getValue()[1]);
                sb.append("</item>");
            }
        }
        return reply("ProfileResponse", SUCCESS, "OK", null, sb.append("</namedObjects>").toString());
    }

    /** The subscriber whose client token signed the request (appUuid:clientToken:timestamp:logCount). */
    private Subscriber signed(Request r, String appUuid, int logCount) {
        String token = r.text("authToken");
        String ts = r.text("header/timestamp");
        for (Subscriber s : subscribers.values()) {
            if (s.clientToken != null && appUuid != null && token != null
                    && token.equals(sha256(appUuid + ":" + s.clientToken + ":" + ts + ":" + logCount))) {
                return s;
            }
        }
        return null;
    }

    /** Account and profile requests: the named subscriber and device, signed with the app id it last used. */
    private Subscriber signedAccount(Request r) {
        Subscriber s = subscribers.get(String.valueOf(r.text("subscriberId")));
        if (s == null || !String.valueOf(s.deviceId).equals(r.text("deviceId"))) {
            return null;
        }
        return signed(r, s.appUuid, 0) == s ? s : null;
    }

    /** Terminated and suspended subscribers get their code with their id; anything else is unknown. */
    private static String refusal(String name, Subscriber s) {
        if (s != null && "terminated".equals(s.state)) {
            return reply(name, TERMINATED, "Subscriber terminated", s.id, "");
        } else if (s != null && "suspended".equals(s.state)) {
            return reply(name, SUSPENDED, "Subscriber suspended", s.id, "");
        }
        return reply(name, UNKNOWN, "Unknown subscriber or signature", null, "");
    }

    private static String reply(String name, String code, String message, String detail, String fields) {
        StringBuilder sb = new StringBuilder("<").append(name).append('>').append(fields).append("<status>");
        el(sb, "code", code);
        el(sb, "message", message);
        el(sb, "detail", detail);
        return sb.append("</status></").append(name).append('>').toString();
    }

    private static void el(StringBuilder sb, String name, Object value) {
        if (value != null) {
            sb.append('<').append(name).append('>').append(String.valueOf(value).replace("&", "&amp;")
                    .replace("<", "&lt;")).append("</").append(name).append('>');
        }
    }

    private static Element parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
        return items(child(env, "Body")).get(0);
    }

    private static Element child(Element parent, String name) {
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && name.equals(n.getLocalName())) {
                    return (Element) n;
                }
            }
        }
        return null;
    }

    private static List<Element> items(Element parent) {
        List<Element> list = new ArrayList<>();
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    list.add((Element) n);
                }
            }
        }
        return list;
    }

    private static int count(Element parent, String name) {
        return items(child(parent, name)).size();
    }

    /** The text at a "/"-separated path of child elements, or null. */
    static String text(Element e, String path) {
        for (String part : path.split("/")) {
            e = child(e, part);
        }
        return e == null ? null : e.getTextContent();
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
