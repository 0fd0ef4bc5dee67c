package regula.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** F4: the native face core is looked up by name; off-device it is absent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceCoreLoaderTest {

    @Test
    public void missingNativeWrapperAbortsConstruction() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new FaceCoreLoader<Exception>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public Exception parseException(JSONObject response) {
                        return null;
                    }
                });
        System.out.println("F4 loader: " + e.getMessage());
        assertEquals("FACE Core API is absent. You should include FACE Core API to your project.", e.getMessage());
    }
}
