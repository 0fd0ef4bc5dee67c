package face.detection;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.ralnevo.smart.sim_card.testing.Loopers;

import model.FaceResult;

/** F3: a camera frame through the Play services vision face detector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceFrameDetectorTest {

    @Test
    public void frameGoesThroughTheVisionDetectorThenNotAfterRelease() {
        FaceFrameDetector frameDetector = new FaceFrameDetector(RuntimeEnvironment.getApplication());
        Loopers.idleUntil(() -> !frameDetector.isReleased(), 10_000);
        ByteBuffer frame = ByteBuffer.allocate(640 * 480 * 3 / 2); // NV21, 640x480

        // off-device the vision module is not installed: the detector is not operational and finds no face
        List<FaceResult> faces = frameDetector.detectFaces(frame, 0, 640, 480);
        System.out.println("F3 operational: " + frameDetector.detector.isOperational() + ", faces: " + faces);
        assertNull(faces);

        frameDetector.release();
        assertTrue(frameDetector.isReleased());
        assertNull(frameDetector.detectFaces(frame, 0, 640, 480));
    }
}
