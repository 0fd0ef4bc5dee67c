// Stand-in for the Regula common library: finds and calls a method by reflection.
package com.regula.common.references;

import com.regula.common.utils.RegulaLog;

import java.lang.reflect.Method;

public final class ReferenceManager {

    private ReferenceManager() {
    }

    /**
     * Null when the class has no such method.
     */
    public static Method getExecutionCallbackMethod(Class<?> klass, String name, Class<?>[] parameterTypes) {
        try {
            Method method = klass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            RegulaLog.d(e);
            return null;
        }
    }

    /**
     * Calls the method on the target (null for a static method); null when there is no method or
     * the call fails.
     */
    public static Object executeCallback(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }
}
