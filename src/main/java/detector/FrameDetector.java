package detector;

import java.nio.ByteBuffer;
import java.util.List;

import model.FaceResult;

/**
 * Finds faces in one camera frame.
 */
public interface FrameDetector {

    /**
     * @param buffer NV21 image data of width x height
     * @param rotation the frame's rotation as the vision Frame takes it
     * @return the faces found, or null when there are none
     */
    List<FaceResult> detectFaces(ByteBuffer buffer, int rotation, int width, int height);
}
