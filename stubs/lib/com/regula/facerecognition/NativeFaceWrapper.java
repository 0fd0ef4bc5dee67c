// Stand-in for the Regula face core (the device SDK's native library): initialises to a plain wrapper, so the face API loads.
package com.regula.facerecognition;

import android.content.Context;

public final class NativeFaceWrapper {

    private NativeFaceWrapper() {
    }

    public static NativeFaceWrapper initNativeFaceWrapper(Context context) {
        return new NativeFaceWrapper();
    }
}
