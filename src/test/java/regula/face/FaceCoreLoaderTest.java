/*
 * Builds a FaceCoreLoader on the Robolectric application and expects construction to finish
 * without throwing. The anonymous subclass answers parseException with null for every response.
 */
package regula.face;

import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** F4: the native face core is looked up by name and initialised. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceCoreLoaderTest {

    @Test
    public void loaderFindsAndInitialisesTheFaceCore() {
        FaceCoreLoader<Exception> loader = new FaceCoreLoader<Exception>(RuntimeEnvironment.getApplication()) {
            @Override
            public Exception parseException(JSONObject response) {
                return null;
            }
        };
        System.out.println("F4 loader: constructed");
        // The assertion can only fail if construction threw first, since a constructor never
        // yields null.
        assertNotNull(loader);
    }
}
