// Stand-in for the Regula Face SDK: a liveness check with no camera, answering with the result set in its fields.
package com.regula.facesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.regula.facesdk.callback.LivenessCallback;
import com.regula.facesdk.configuration.LivenessConfiguration;
import com.regula.facesdk.enums.LivenessStatus;
import com.regula.facesdk.model.results.LivenessResponse;

public final class FaceSDK {
    private static final FaceSDK INSTANCE = new FaceSDK();

    /** The status the next liveness check reports; a test may change it. */
    public static LivenessStatus livenessStatus = LivenessStatus.PASSED;
    /** Whether the next liveness check returns a face image; a test may change it. */
    public static boolean livenessReturnsImage = true;

    private FaceSDK() {
    }

    public static FaceSDK Instance() {
        return INSTANCE;
    }

    /**
     * Answers on the main thread, as after the SDK's camera screen closes. The face image is a
     * plain grey 240x320 picture.
     */
    public void startLiveness(Context context, LivenessConfiguration configuration, LivenessCallback callback) {
        Bitmap bitmap = null;
        if (livenessReturnsImage) {
            bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
        }
        LivenessResponse response = new LivenessResponse(bitmap, livenessStatus);
        new Handler(Looper.getMainLooper()).post(() -> callback.onLivenessCompleted(response));
    }
}
