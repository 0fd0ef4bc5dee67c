package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralnevo.smart.sim_card.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J9: the login screen's EN/KM buttons change what the dealer reads; a fresh install starts in Khmer. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void loginScreenReadsKhmerThenEnglishThenKhmerAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView guide = login.findViewById(R.id.tvMsgGuid);
        TextView button = login.findViewById(R.id.btnContinue);
        assertEquals("បញ្ចូលលេខទូរស័ព្ទរបស់អ្នកដើម្បីចូលប្រើ", guide.getText().toString());
        tap(login.findViewById(R.id.rbEn));
        assertEquals("Enter your phone number to log in", guide.getText().toString());
        assertEquals("Continue", button.getText().toString());
        tap(login.findViewById(R.id.rbKm));
        assertEquals("បន្ត", button.getText().toString());
    }
}
