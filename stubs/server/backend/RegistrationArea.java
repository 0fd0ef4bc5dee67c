// Stand-in for the dealer backend: subscriber registration (SIM-kit stock, daily limit, phone and ID checks, activation,
// the add-record endpoints with the ID photos) and the MRZ service, which reads the ID's machine-readable zone from
// the uploaded photo: the zone's lines travel in a QR code printed on the photo (lines joined by '\n'); the text detection
// service (images:annotate) finds the same lines as the photo's text.
package backend;

import static backend.DealerBackend.required;

import backend.DealerBackend.Call;
import backend.DealerBackend.Dealer;
import backend.DealerBackend.Refused;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class RegistrationArea implements DealerBackend.Area {
    static final int SIM_KIT = 21;
    /** Subscriber.TYPES: Cambodian ID and passport, the two the MRZ service tells apart. */
    static final int CAMBODIAN_ID = 1, PASSPORT = 4;
    /** Countries the service knows: alpha-3 code -> {id, name}; the app's nationality ids (1116 = Cambodia). */
    public static final Map<String, Object[]> COUNTRIES = new LinkedHashMap<>();

    static {
        COUNTRIES.put("KHM", new Object[]{1116, "Cambodia"});
        COUNTRIES.put("THA", new Object[]{1211, "Thailand"});
        COUNTRIES.put("VNM", new Object[]{1234, "Vietnam"});
        COUNTRIES.put("FRA", new Object[]{1074, "France"});
        COUNTRIES.put("USA", new Object[]{1226, "United States"});
    }

    /** A SIM kit in stock: the phone number it carries and the serial printed on it. */
    public static class Kit {
        public final String phone, serial;
        public volatile boolean active;

        Kit(String phone, String serial) {
            this.phone = phone;
            this.serial = serial;
        }
    }

    /** A registered subscriber, as the add-record call sent it. */
    public static class Subscriber {
        public int id, dealerId, simType, idType, nationality, approval = -1;
        public String phone, serial, linkPhone, firstName, lastName, gender, birthday, idNumber, accuracy, created;
        public double latitude, longitude;
        public boolean mrzScanned, dealerEditedMrz, incentiveAlert;
        public byte[] front, back;
    }

    private final DealerBackend backend;
    /** SIM kits in stock, by phone. */
    public final Map<String, Kit> kits = new ConcurrentHashMap<>();
    public final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    /** SIM kits a dealer may sell a day with incentive; beyond it the app asks first. */
    public volatile int dailyLimit;
    /** Phone numbers one ID document may hold. */
    public volatile int numbersPerId;
    /** While true the add-record endpoints fail as a server that is down (HTTP 500). */
    public volatile boolean down;
    private int nextId;

    public RegistrationArea(DealerBackend backend) {
        this.backend = backend;
        backend.route("sell_sim_kit/isReachedLimitSellSimKit.json", this::limit);
        backend.route("sell_sim_kit/checkPhoneNumber.json", this::checkPhone);
        backend.route("sell_sim_kit/activatePhoneNumber.json", this::activate);
        backend.route("sell_sim_kit_2/activatePhoneNumber.json", this::activate);
        backend.route("app/checkIdNumber.json", this::checkIdNumber);
        backend.route("update_profile_2/checkIdNumber.json", this::checkIdNumber);
        backend.route("app/addSubscriberSellSimKit.json", this::addSimKit);
        backend.route("sell_sim_kit_2/addSubscriberSellSimKit.json", this::addSimKit);
        backend.route("mrz/processMrz.json", this::mrz);
        backend.route("vision/v1/images:annotate", this::annotate);
    }

    @Override
    public void reset() {
        kits.clear();
        for (int i = 1; i <= 9; i++) {
            addKit("01655500" + i, "898550600000000000" + i);
        }
        subscribers.clear();
        dailyLimit = 20;
        numbersPerId = 3;
        down = false;
        nextId = 100001;
    }

    public Kit addKit(String phone, String serial) {
        Kit k = new Kit(phone, serial);
        kits.put(phone, k);
        return k;
    }

    public Subscriber subscriber(String phone) {
        for (Subscriber s : subscribers) {
            if (s.phone.equals(phone)) {
                return s;
            }
        }
        return null;
    }

    private Object limit(Call call) {
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int sold = 0;
        for (Subscriber s : subscribers) {
            if (s.dealerId == d.id && s.simType == SIM_KIT && s.created.startsWith(today)) {
                sold++;
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("is_reached_limit", sold >= dailyLimit);
        return DealerBackend.reply(200, sold >= dailyLimit ? "You have sold " + sold + " SIM kits today, the daily limit."
                + " Further sales today earn no incentive. Sell anyway?" : "Success", result);
    }

    private Object checkPhone(Call call) {
        DealerBackend.checkKeys(call);
        backend.requireDealer(call);
        requireLocation(call);
        kit(call, 400);
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    /** Serial not matching the phone: 410, on which the form offers to scan the kit again. */
    private Object activate(Call call) {
        DealerBackend.checkKeys(call);
        backend.requireDealer(call);
        kit(call, 410).active = true;
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    private Object checkIdNumber(Call call) {
        DealerBackend.checkKeys(call);
        backend.requireDealer(call);
        checkIdHolds(required(call, "id_number"));
        return DealerBackend.ok(new LinkedHashMap<>());
    }

    /**
     * The kit of the call's phone, in stock, not yet registered, with the call's serial (else the given code).
     */
    private Kit kit(Call call, int wrongSerial) {
        String phone = required(call, "phone");
        Kit k = kits.get(phone);
        if (k == null) {
            throw new Refused(404, "The phone number " + phone + " is not a SIM kit in stock.");
        }
        if (subscriber(phone) != null) {
            throw new Refused(409, "The phone number " + phone + " is already registered.");
        }
        if (!k.serial.equals(call.param("serial_number"))) {
            throw new Refused(wrongSerial, "The serial number does not belong to the phone number " + phone + ".");
        }
        return k;
    }

    private void checkIdHolds(String idNumber) {
        int held = 0;
        for (Subscriber s : subscribers) {
            if (s.idNumber.equalsIgnoreCase(idNumber)) {
                held++;
            }
        }
        if (held >= numbersPerId) {
            throw new Refused(400, "The ID number " + idNumber + " already holds " + held + " phone numbers, the most one ID may hold.");
        }
    }

    private static void requireLocation(Call call) {
        try {
            Double.parseDouble(call.param("latitude"));
            Double.parseDouble(call.param("longitude"));
        } catch (RuntimeException e) {
            throw new Refused(400, "The location of the sale is required.");
        }
    }

    /**
     * A SIM-kit sale: the profile and ID photos (multipart). Stores the subscriber (approval pending, -1) and
     * gives the app the rows for its subscribers table: the local unsent row (id sent) becomes the server's, its
     * photos by URL.
     */
    private Object addSimKit(Call call) {
        if (down) {
            throw new IllegalStateException("service unavailable");
        }
        DealerBackend.checkKeys(call);
        Dealer d = backend.requireDealer(call);
        requireLocation(call);
        Subscriber s = new Subscriber();
        s.simType = Integer.parseInt(required(call, "sim_type"));
        if (s.simType != SIM_KIT) {
            throw new Refused(400, "This service registers SIM kits only.");
        }
        byte[] front = call.files.get("image_front");
        if (front == null || front.length == 0) {
            throw new Refused(400, "The photo of the ID is required.");
        }
        profile(call, s);
        if (s.idType < 1 || s.idType > 6 || !s.gender.matches("[MF]") || s.nationality <= 0
                || !s.birthday.matches("(19|20)\\d\\d-[01]\\d-[0-3]\\d")) {
            throw new Refused(400, "The subscriber's profile is not valid.");
        }
        Kit k = kit(call, 400);
        s.linkPhone = call.param("link_phone");
        if (s.linkPhone != null) {
            Subscriber first = subscriber(s.linkPhone);
            if (first == null || !first.idNumber.equalsIgnoreCase(s.idNumber)) {
                throw new Refused(400, "The phone number " + s.linkPhone + " is not registered to this ID.");
            }
        }
        checkIdHolds(s.idNumber);
        s.phone = k.phone;
        s.serial = k.serial;
        s.dealerId = d.id;
        s.front = front;
        s.back = call.files.get("image_back");
        s.latitude = Double.parseDouble(call.param("latitude"));
        s.longitude = Double.parseDouble(call.param("longitude"));
        s.accuracy = call.param("accuracy");
        s.mrzScanned = "1".equals(call.param("mrz_scanned"));
        s.dealerEditedMrz = "1".equals(call.param("dealer_edited_mrz"));
        s.incentiveAlert = "1".equals(call.param("incentive_alert"));
        s.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        synchronized (this) {
            s.id = nextId++;
        }
        k.active = true;
        subscribers.add(s);

        List<String> queries = new ArrayList<>();
        String localId = call.param("id");
        if (localId != null && localId.matches("\\d+")) {
            queries.add("DELETE FROM subscribers WHERE id = " + localId + " AND is_sent = 0");
        }
        queries.add("INSERT OR REPLACE INTO subscribers (id, user_id, phone, serial_number, link_phone, first_name, last_name,"
                + " gender, birthday, id_type, id_number, nationality, image_front, image_back, approval, sim_type, is_sent,"
                + " latitude, longitude, accuracy, mrz_scanned, dealer_edited_mrz, created, modified) VALUES (" + s.id + ", "
                + d.id + ", " + sql(s.phone) + ", " + sql(s.serial) + ", " + sql(s.linkPhone) + ", " + sql(s.firstName) + ", "
                + sql(s.lastName) + ", " + sql(s.gender) + ", " + sql(s.birthday) + ", " + s.idType + ", " + sql(s.idNumber)
                + ", " + s.nationality + ", " + sql(photo(s, "front")) + ", " + sql(s.back == null ? null : photo(s, "back"))
                + ", " + s.approval + ", " + s.simType + ", 1, " + s.latitude + ", " + s.longitude + ", " + sql(s.accuracy) + ", "
                + (s.mrzScanned ? 1 : 0) + ", " + (s.dealerEditedMrz ? 1 : 0) + ", " + sql(s.created) + ", " + sql(s.created) + ")");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("subscriber_id", String.valueOf(s.id));
        result.put("queries", queries);
        return DealerBackend.ok(result);
    }

    /** Where the app finds the record's ID photo: HistoryArea's photo route. */
    private String photo(Subscriber s, String side) {
        return backend.url() + "app/subscriberPhoto?id=" + s.id + "&side=" + side;
    }

    static String sql(String s) {
        return s == null ? "NULL" : "'" + s.replace("'", "''") + "'";
    }

    /**
     * The MRZ service (BaseAPI.requestMRZ): checks the API key and the token (SHA-256 of "user:password:timestamp"),
     * reads the zone from the photo and answers the profile, with the ID type the zone names (ID card: 1, passport: 4).
     */
    private Object mrz(Call call) throws Exception {
        if (!android.lib_google.APIConstants.KEY_VALUE.equals(call.param(android.lib_google.APIConstants.KEY_2))) {
            throw new Refused(403, "Invalid API key");
        }
        String expected = sha256(android.lib_google.KeyConstants.USERNAME + ":" + android.lib_google.KeyConstants.PASSWORD
                + ":" + call.param("timestamp"));
        if (!expected.equals(call.param("token"))) {
            throw new Refused(403, "Invalid token");
        }
        byte[] image = call.files.get("image");
        if (image == null || image.length == 0) {
            throw new Refused(400, "Please take a photo of the ID.");
        }
        String[] lines = readZone(image);
        Map<String, Object> profile = lines == null ? null : parse(lines);
        if (profile == null) {
            throw new Refused(422, "The machine-readable zone of the ID could not be read. Please take the photo again.");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("profile", profile);
        return DealerBackend.ok(result);
    }

    /**
     * Text detection (BaseAPI.requestJSONObjectGoogleVision): for each request's image (Base64), the text found, whole,
     * as the first text annotation; none for an image without text; an error for data that is not Base64 (line breaks aside).
     */
    @SuppressWarnings("unchecked")
    private Object annotate(Call call) {
        List<Object> requests = call.json == null ? null : (List<Object>) call.json.get("requests");
        if (requests == null) {
            throw new Refused(400, "The requests are missing.");
        }
        List<Object> responses = new ArrayList<>();
        for (Object request : requests) {
            Map<String, Object> response = new LinkedHashMap<>();
            try {
                Map<String, Object> image = (Map<String, Object>) ((Map<String, Object>) request).get("image");
                String content = String.valueOf(image.get("content")).replaceAll("\\s", "");
                String[] lines = readZone(java.util.Base64.getDecoder().decode(content));
                if (lines != null) {
                    response.put("textAnnotations", List.of(Map.of("locale", "en", "description", String.join("\n", lines) + "\n")));
                }
            } catch (RuntimeException e) {
                response.put("error", Map.of("code", 3, "message", "Bad image data."));
            }
            responses.add(response);
        }
        return Map.of("responses", responses);
    }

    /** The zone's lines, from the QR code on the photo, or null when the photo shows none. */
    private static String[] readZone(byte[] jpeg) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(jpeg));
            if (img == null) {
                return null;
            }
            int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels)));
            return new QRCodeReader().decode(bitmap).getText().trim().split("\\s*\\n\\s*");
        } catch (Exception e) {
            return null;
        }
    }

    /** TD1 (ID card, 3 lines of 30) or TD3 (passport, 2 lines of 44), per ICAO 9303. */
    static Map<String, Object> parse(String[] l) {
        String number, birth, sex, nation, names;
        char numberCheck, birthCheck;
        int idType;
        if (l.length == 3 && l[0].length() == 30 && l[0].startsWith("I")) {
            idType = CAMBODIAN_ID;
            number = l[0].substring(5, 14);
            numberCheck = l[0].charAt(14);
            birth = l[1].substring(0, 6);
            birthCheck = l[1].charAt(6);
            sex = l[1].substring(7, 8);
            nation = l[1].substring(15, 18);
            names = l[2];
        } else if (l.length == 2 && l[0].length() == 44 && l[0].startsWith("P")) {
            idType = PASSPORT;
            number = l[1].substring(0, 9);
            numberCheck = l[1].charAt(9);
            nation = l[1].substring(10, 13);
            birth = l[1].substring(13, 19);
            birthCheck = l[1].charAt(19);
            sex = l[1].substring(20, 21);
            names = l[0].substring(5);
        } else {
            return null;
        }
        String[] name = names.split("<<", 2);
        Object[] country = COUNTRIES.get(nation);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("last_name", name[0].replace('<', ' ').trim());
        p.put("first_name", name.length > 1 ? name[1].replace('<', ' ').trim() : "");
        p.put("gender", sex.equals("<") ? "" : sex);
        int yy = Integer.parseInt(birth.substring(0, 2));
        int now = Integer.parseInt(new SimpleDateFormat("yy", Locale.US).format(new Date()));
        p.put("birthday", (yy > now ? "19" : "20") + birth.substring(0, 2) + "-" + birth.substring(2, 4) + "-" + birth.substring(4, 6));
        p.put("id_number", number.replace("<", ""));
        p.put("nationality", country == null ? nation : country[1]);
        p.put("nationality_id", country == null ? 0 : country[0]);
        p.put("id_type", idType);
        p.put("check_digit_id_number", check(number) == numberCheck);
        p.put("check_digit_birthday", check(birth) == birthCheck);
        return p;
    }

    /** The ICAO 9303 check digit: weights 7, 3, 1; digits as themselves, A-Z as 10-35, '<' as 0. */
    static char check(String field) {
        int sum = 0;
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            int v = Character.isDigit(c) ? c - '0' : Character.isLetter(c) ? c - 'A' + 10 : 0;
            sum += v * new int[]{7, 3, 1}[i % 3];
        }
        return (char) ('0' + sum % 10);
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The subscriber's profile fields of an add-record call, each required. */
    static void profile(Call call, Subscriber s) {
        s.firstName = required(call, "first_name");
        s.lastName = required(call, "last_name");
        s.idNumber = required(call, "id_number");
        s.gender = required(call, "gender");
        s.birthday = required(call, "birthday");
        s.idType = Integer.parseInt(required(call, "id_type"));
        s.nationality = Integer.parseInt(required(call, "nationality"));
    }
}
