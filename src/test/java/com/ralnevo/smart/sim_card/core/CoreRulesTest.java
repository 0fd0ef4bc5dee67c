/*
 * Tests MrzParser's reading of passport and Cambodian ID zones with their check-digit flags,
 * SubscriberDAO's storing and reading of unsent subscribers, Encryptor's time encryption, and
 * CheckLogText's token wrapping. Expected cipher and digest values are rebuilt with JDK classes,
 * not taken from the code under test.
 */
package com.ralnevo.smart.sim_card.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.lib_google.KeyConstants;

import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.mrz.MrzParser;
import com.ralnevo.smart.sim_card.mrz.MrzRecord;
import com.ralnevo.smart.sim_card.mrz.records.MRP;
import com.ralnevo.smart.sim_card.mrz.records.MrzKHM;
import com.ralnevo.smart.sim_card.mrz.types.MrzSex;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.Encryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The rules the jobs rest on: MRZ reading, the local records, and how requests are signed. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void mrzOfPassportAndCambodianIdIsReadWithItsCheckDigits() {
        MrzRecord passport = MrzParser.parse("P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\n"
                + "L898902C36UTO7408122F1204159ZE184226B<<<<<10");
        assertTrue(passport instanceof MRP);
        assertEquals("L898902C3", passport.documentNumber);
        assertTrue(passport.validDocumentNumber && passport.validDateOfBirth);
        assertEquals("ERIKSSON", passport.surname);
        assertEquals("ANNA MARIA", passport.givenNames);
        assertEquals(MrzSex.F, passport.sex);
        assertEquals(MrzSex.Unspecified, MrzParser.parse("P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\n"
                + "L898902C36UTO7408122<1204159ZE184226B<<<<<10").sex); // '<': sex not given

        // A three-line zone beginning IDKHM is read as MrzKHM. With the 7-3-1 weights, 123456789
        // sums to 147, so its check digit 7 is dropped from the number, and 900101 sums to 71,
        // giving 1.
        MrzRecord id = MrzParser.parse("IDKHM1234567897<<<<<<<<<<<<<<<\n"
                + "9001011M<<<<<<<<<<<<<<<<<<<<<<\n"
                + "SOK<<DARA<<<<<<<<<<<<<<<<<<<<<");
        assertTrue(id instanceof MrzKHM);
        assertEquals("123456789", id.documentNumber);
        assertTrue(id.validDocumentNumber && id.validDateOfBirth);
        assertEquals("SOK", id.surname);
        assertEquals("DARA", id.givenNames);
        assertEquals(MrzSex.M, id.sex);
    }

    @Test
    public void wrongCheckDigitsAreFlagged() {
        // Each check digit is one more than the correct value (8 instead of 7, 2 instead of 1), so
        // parsing still yields a record but both flags are false.
        MrzRecord id = MrzParser.parse("IDKHM1234567898<<<<<<<<<<<<<<<\n"
                + "9001012M<<<<<<<<<<<<<<<<<<<<<<\n"
                + "SOK<<DARA<<<<<<<<<<<<<<<<<<<<<");
        assertFalse(id.validDocumentNumber);
        assertFalse(id.validDateOfBirth);
    }

    @Test
    public void unsentRecordsAreEachKeptAndReadBack() {
        SubscriberDAO dao = new SubscriberDAO();
        // Two unsent records for user 7 with different phones must come back as two rows, so the
        // second save does not overwrite the first.
        for (String phone : new String[]{"010111222", "010333444"}) {
            Subscriber s = new Subscriber();
            s.setUser_id(7);
            s.setPhone(phone);
            s.setFirst_name("Dara");
            s.setIs_sent(false);
            dao.saveCustomer(s);
        }
        List<Subscriber> unsent = new ArrayList<>();
        // Results are collected into outer containers because the lambda can only change
        // effectively final objects.
        DatabaseManager.getInstance().executeQuery(db -> unsent.addAll(dao.getMissSynCustomers(db, 7)));
        assertEquals(2, unsent.size());
        Subscriber[] back = new Subscriber[1];
        DatabaseManager.getInstance().executeQuery(db -> back[0] = dao.getCustomerById(db, unsent.get(0).getId()));
        assertEquals("Dara", back[0].getFirst_name());
        assertEquals(unsent.get(0).getPhone(), back[0].getPhone());
    }

    @Test
    public void requestsCarryAUniqueKeyAndAWrappedToken() throws Exception {
        String time = "1700000000000";
        // The key is the MD5 digest of the password used as a 16-byte AES key with ECB and PKCS5
        // padding. Decrypting Encryptor's output with it must give the time back.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
                .digest(KeyConstants.PASSWORD.getBytes(StandardCharsets.UTF_8)), "AES"));
        String hex = Encryptor.encryptMyPass(time, KeyConstants.PASSWORD);
        // The hex is read two characters per byte. The 13-character time pads to one 16-byte
        // block, so 32 hex characters give 16 bytes.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        assertEquals(time, new String(aes.doFinal(bytes), StandardCharsets.UTF_8));

        String token = "AB12".repeat(16);
        // encodeText is undone by reversing its output and Base64-decoding it. The result must be
        // characters 3 to 8 of the time's uppercase MD5 hex, then the token, then characters 9 to
        // 16.
        String wrapped = new String(Base64.getDecoder().decode(
                new StringBuilder(CheckLogText.encodeText(token, time)).reverse().toString()), StandardCharsets.UTF_8);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(time.getBytes(StandardCharsets.UTF_8))) {
            md5.append(String.format("%02X", b));
        }
        assertEquals(md5.substring(3, 9) + token + md5.substring(9, 17), wrapped);

        // For decodeText the message is built the other way round: a 6-character prefix, the token
        // and "tail" are reversed, Base64-encoded and reversed again, and only the token must come
        // back.
        String sent = new StringBuilder(Base64.getEncoder().encodeToString(
                new StringBuilder("123456" + token + "tail").reverse().toString().getBytes(StandardCharsets.UTF_8)))
                .reverse().toString();
        assertEquals(token, CheckLogText.decodeText(sent, time));
    }
}
