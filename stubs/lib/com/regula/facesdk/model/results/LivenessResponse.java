// Stand-in for the Regula Face SDK: the face image and status of a liveness check.
package com.regula.facesdk.model.results;

import android.graphics.Bitmap;

import com.regula.facesdk.enums.LivenessStatus;

public class LivenessResponse {
    private final Bitmap bitmap;
    private final LivenessStatus liveness;

    public LivenessResponse(Bitmap bitmap, LivenessStatus liveness) {
        this.bitmap = bitmap;
        this.liveness = liveness;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public LivenessStatus getLiveness() {
        return liveness;
    }
}
