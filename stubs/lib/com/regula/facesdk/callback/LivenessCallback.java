// Stand-in for the Regula Face SDK: receives the result of a liveness check.
package com.regula.facesdk.callback;

import com.regula.facesdk.model.results.LivenessResponse;

public interface LivenessCallback {
    void onLivenessCompleted(LivenessResponse response);
}
