/*
 * Robolectric test of FaceFrameDetector on synthetic NV21 frames. The luma plane is filled with a
 * uniform grey and bright blocks are painted into it. The test checks that one face comes back
 * with the exact box of the large block, that a blank frame gives null, and that any frame gives
 * null after release.
 */
package face.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.ralnevo.smart.sim_card.testing.Loopers;

import model.FaceResult;

/** F3: a camera frame through the vision face detector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceFrameDetectorTest {

    /** Sets the luma of a w x h block at (x, y) of a 640-wide NV21 frame. */
    private static void paint(byte[] frame, int x, int y, int w, int h) {
        // The luma plane comes first in NV21, row by row, so pixel (x, y) sits at y*640+x. For
        // example, row 100 of the face block starts at 64200.
        for (int row = y; row < y + h; row++) {
            Arrays.fill(frame, row * 640 + x, row * 640 + x + w, (byte) 200);
        }
    }

    @Test
    public void findsTheFaceInAFrameNoneInABlankFrameNorAfterRelease() {
        FaceFrameDetector frameDetector = new FaceFrameDetector(RuntimeEnvironment.getApplication());
        // The detector becomes ready asynchronously, and isReleased stays true until it does.
        Loopers.idleUntil(() -> !frameDetector.isReleased(), 10_000);
        // NV21 needs width*height*3/2 bytes, which is 460800 for 640x480.
        byte[] pixels = new byte[640 * 480 * 3 / 2]; // NV21, 640x480
        Arrays.fill(pixels, (byte) 40);
        // The clone is taken before any painting, so this frame holds no blocks.
        ByteBuffer blank = ByteBuffer.wrap(pixels.clone());
        paint(pixels, 200, 100, 280, 320); // a face
        paint(pixels, 20, 20, 40, 40); // a spot narrower than 0.4 of the frame

        List<FaceResult> faces = frameDetector.detectFaces(ByteBuffer.wrap(pixels), 0, 640, 480);
        System.out.println("F3 faces: " + faces.size() + ", first at " + faces.get(0).position + " " + faces.get(0).width + "x" + faces.get(0).height);
        assertEquals(1, faces.size());
        assertEquals(200, faces.get(0).position.x, 0);
        assertEquals(100, faces.get(0).position.y, 0);
        assertEquals(280, faces.get(0).width, 0);
        assertEquals(320, faces.get(0).height, 0);
        // A frame with no face gives null, not an empty list.
        assertNull(frameDetector.detectFaces(blank, 0, 640, 480));

        frameDetector.release();
        assertTrue(frameDetector.isReleased());
        // Once released, the detector returns null even for the frame that held a face.
        assertNull(frameDetector.detectFaces(ByteBuffer.wrap(pixels), 0, 640, 480));
    }
}
