// Stand-in for the Regula face core: no native face core runs off-device; loading it only answers with a wrapper object.
package com.regula.facerecognition;

import android.content.Context;

public final class NativeFaceWrapper {

    private NativeFaceWrapper() {
    }

    static Object initNativeFaceWrapper(Context context) {
        return new NativeFaceWrapper();
    }
}
