// Stand-in for Play services vision face detection (a device module): a point of a face by type (the detector finds none).
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public final class Landmark {
    private final PointF position;
    private final int type;

    Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
