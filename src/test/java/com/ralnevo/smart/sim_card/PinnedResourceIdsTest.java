/*
 * Checks under Robolectric that the CardView library's R constants point at the resources the
 * app's linked table holds. Each id is turned back into its full name. The app's CardView
 * styleable array must equal the library's element by element, so any differing attribute id fails
 * the test.
 */
package com.ralnevo.smart.sim_card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first commit ships library R classes with fixed numbers: the linked resource table must hold them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void shippedCardViewRMatchesTheLinkedTable() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The library's resources are merged into the app package, so their names carry the app's
        // package prefix, not the library's.
        String pkg = "com.ralnevo.smart.sim_card:";
        assertEquals(pkg + "style/Base.CardView", res.getResourceName(androidx.cardview.R.style.Base_CardView));
        assertEquals(pkg + "attr/cardBackgroundColor", res.getResourceName(androidx.cardview.R.attr.cardBackgroundColor));
        assertEquals(pkg + "color/cardview_dark_background",
                res.getResourceName(androidx.cardview.R.color.cardview_dark_background));
        assertEquals(pkg + "dimen/cardview_default_radius",
                res.getResourceName(androidx.cardview.R.dimen.cardview_default_radius));
        assertArrayEquals(R.styleable.CardView, androidx.cardview.R.styleable.CardView);
    }
}
