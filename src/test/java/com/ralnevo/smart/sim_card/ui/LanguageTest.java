/*
 * Checks the text a dealer reads by looking at the views of real activities. The login test taps
 * the language buttons and compares fixed strings. The e-top-up test walks every shown view with
 * englishWords and expects an empty result, which means no shown label or hint holds a Latin word
 * with a lowercase letter.
 */
package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpTest;
import com.ralnevo.smart.sim_card.ui.etop_up.EtopUpPerformPINLessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen's EN/KM buttons change what the dealer reads; a fresh install starts in Khmer. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void loginScreenReadsKhmerThenEnglishThenKhmerAgain() {
        // Nothing is tapped before the first check, so it reads the language the app starts with.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView guide = login.findViewById(R.id.tvMsgGuid);
        TextView button = login.findViewById(R.id.btnContinue);
        assertEquals("បញ្ចូលលេខទូរស័ព្ទរបស់អ្នកដើម្បីចូលប្រើ", guide.getText().toString());
        // The same view objects are read after the tap, so the screen must update its text in
        // place instead of being rebuilt.
        tap(login.findViewById(R.id.rbEn));
        assertEquals("Enter your phone number to log in", guide.getText().toString());
        assertEquals("Continue", button.getText().toString());
        tap(login.findViewById(R.id.rbKm));
        assertEquals("បន្ត", button.getText().toString());
    }

    /** The e-top-up menu and its PIN-less sale form, in the Khmer a fresh install starts in: no English word on them. */
    @Test
    public void eTopUpMenuAndSaleFormReadKhmer() {
        ETopUpActivity hub = ETopUpTest.openHub();
        assertEquals("", englishWords(hub.getWindow().getDecorView()));
        ETopUpPerformActivity perform = ETopUpTest.open(hub, R.id.btnPerformEtopUp);
        // The PIN-less form arrives with the pager's pages, so its fragment is waited for; this
        // wait is longer than in the other tests.
        Loopers.idleUntil(() -> ETopUpTest.fragment(perform, EtopUpPerformPINLessFragment.class) != null, 10_000);
        ((ViewPager) perform.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View form = ETopUpTest.fragment(perform, EtopUpPerformPINLessFragment.class).getView();
        // englishWords skips views that are not shown, so the form must be visible for its labels
        // to count.
        assertTrue(form.isShown());
        assertEquals("", englishWords(perform.getWindow().getDecorView()));
    }

    /** The Latin words (other than masked digits "xxxxxx") that the shown labels and hints hold, each in brackets. */
    private static String englishWords(View v) {
        StringBuilder found = new StringBuilder();
        // A view that is not shown contributes no words, though its children are still walked and
        // skip themselves the same way.
        if (v.isShown() && v instanceof TextView) {
            TextView t = (TextView) v;
            // An EditText's text is typed input, so only its hint counts; other TextViews give
            // their text and hint, with a space kept between them.
            String label = (v instanceof EditText ? "" : t.getText() + " ") + (t.getHint() == null ? "" : t.getHint());
            // Splitting on anything other than ASCII letters turns "Top up (USD)" into Top, up and
            // USD.
            for (String word : label.split("[^A-Za-z]+")) {
                // Only words with a lowercase letter count, so USD or PIN pass while Top is
                // flagged; runs of x count as masked digits.
                if (word.matches(".*[a-z].*") && !word.matches("x+")) {
                    found.append('[').append(word).append(']');
                }
            }
        }
        // The recursion covers every child of a ViewGroup, so a window's decor view gives the
        // whole screen.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.append(englishWords(((ViewGroup) v).getChildAt(i)));
        }
        return found.toString();
    }
}
