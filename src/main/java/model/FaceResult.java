package model;

import android.graphics.PointF;
import android.util.SparseArray;

/**
 * One face found in a frame: position and size in frame pixels, head angles in degrees,
 * landmark positions by landmark type, and probabilities (-1 when not computed).
 */
public class FaceResult {
    public final int id;
    public final PointF position;
    public final float width;
    public final float height;
    public final float eulerY;
    public final float eulerZ;
    public final SparseArray<PointF> landmarks;
    public final float leftEyeOpenProbability;
    public final float rightEyeOpenProbability;
    public final float smilingProbability;

    public FaceResult(int id, PointF position, float width, float height, float eulerY, float eulerZ,
                      SparseArray<PointF> landmarks, float leftEyeOpenProbability,
                      float rightEyeOpenProbability, float smilingProbability) {
        this.id = id;
        this.position = position;
        this.width = width;
        this.height = height;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.landmarks = landmarks;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.smilingProbability = smilingProbability;
    }
}
