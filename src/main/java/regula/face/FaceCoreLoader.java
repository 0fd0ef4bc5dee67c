/*
 * Loads the native face core when a subclass is constructed. It finds the wrapper class by name
 * through reflection and calls its initNativeFaceWrapper method with the given Context.
 * Construction fails if the class is absent or the call returns null.
 */
package regula.face;

import android.content.Context;

import com.regula.common.references.ReferenceManager;

public abstract class FaceCoreLoader<E extends Exception> extends FaceBase<E> {

  public FaceCoreLoader(Context context) {
    Class<?> klass;
    try {
      klass = Class.forName("com.regula.facerecognition.NativeFaceWrapper");
    } catch (ClassNotFoundException ignored) {
      // A missing class is rethrown as a NullPointerException, so no subclass instance is built
      // without the core.
      throw new NullPointerException("FACE Core API is absent. You should include FACE Core API to your project.");
    }
    Object nativeFaceWrapper = ReferenceManager.executeCallback(null,
        ReferenceManager.getExecutionCallbackMethod(klass, "initNativeFaceWrapper", new Class[]{Context.class}),
        context);

    if (nativeFaceWrapper == null) {
      throw new NullPointerException("FACE Core was not initialized. FACE API and FACE Core versions are not compatible");
    }
  }
}
