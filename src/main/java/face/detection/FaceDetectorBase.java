package face.detection;

import com.google.android.gms.vision.face.FaceDetector;

/**
 * Holds the vision face detector of a frame detector. The detector may be set later from another
 * thread; until it is set, and after release, the detector counts as released.
 */
public abstract class FaceDetectorBase {
    protected volatile FaceDetector detector;

    public boolean isReleased() {
        return detector == null;
    }

    public void release() {
        FaceDetector released = detector;
        detector = null;
        if (released != null) {
            released.release();
        }
    }
}
