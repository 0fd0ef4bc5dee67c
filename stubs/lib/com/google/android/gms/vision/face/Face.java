// Stand-in for Play services vision face detection (a device module): a face found in a frame, upright and facing the camera.
package com.google.android.gms.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public final class Face {
    /** A probability the detector does not compute. */
    private static final float UNCOMPUTED = -1;

    private final int id;
    private final Rect box;

    Face(int id, Rect box) {
        this.id = id;
        this.box = box;
    }

    public int getId() {
        return id;
    }

    /** The top-left corner of the face's box in frame pixels. */
    public PointF getPosition() {
        return new PointF(box.left, box.top);
    }

    public float getWidth() {
        return box.width();
    }

    public float getHeight() {
        return box.height();
    }

    public float getEulerY() {
        return 0;
    }

    public float getEulerZ() {
        return 0;
    }

    /** None: the detector finds no landmarks. */
    public List<Landmark> getLandmarks() {
        return Collections.emptyList();
    }

    public float getIsLeftEyeOpenProbability() {
        return UNCOMPUTED;
    }

    public float getIsRightEyeOpenProbability() {
        return UNCOMPUTED;
    }

    public float getIsSmilingProbability() {
        return UNCOMPUTED;
    }
}
