// Stand-in for the Regula Face SDK: options of a liveness check.
package com.regula.facesdk.configuration;

public class LivenessConfiguration {
    /**
     * Nothing reads this flag, and FaceSDK.startLiveness ignores the configuration, so the camera
     * switch changes nothing here, unlike the Regula SDK, where it offers a camera switch.
     */
    private final boolean cameraSwitchEnabled;

    private LivenessConfiguration(boolean cameraSwitchEnabled) {
        this.cameraSwitchEnabled = cameraSwitchEnabled;
    }

    public static class Builder {
        private boolean cameraSwitchEnabled;

        public Builder setCameraSwitchEnabled(boolean cameraSwitchEnabled) {
            this.cameraSwitchEnabled = cameraSwitchEnabled;
            return this;
        }

        public LivenessConfiguration build() {
            return new LivenessConfiguration(cameraSwitchEnabled);
        }
    }
}
