/*
 * Checks, under Robolectric, that each generated view binding class on the test class path can
 * inflate its layout with a live activity's inflater and return a root view. It lists the binding
 * package's class files from disk. It skips any class without a one-argument static inflate or
 * that is not a ViewBinding. It invokes each remaining inflate reflectively and collects every
 * failure, so one run reports them all.
 */
package com.ralnevo.smart.sim_card.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout the app binds inflates through its own binding class, with each view its binding expects. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String pkg = "com.ralnevo.smart.sim_card.databinding";
        // The package is resolved as a directory, so the binding classes must sit unpacked on
        // disk; a resource inside a jar would not convert to a File.
        File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        // An AppCompatActivity brought through setup() supplies the inflater, so the views are
        // created in a started activity's context.
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // activity_mainpage holds the drawer as a <fragment>: MainActivity inflates it (HomeTest)
            if (!name.endsWith("Binding.class") || name.equals("ActivityMainpageBinding.class")) {
                continue;
            }
            Class<?> c = Class.forName(pkg + "." + name.replace(".class", ""));
            Method inflate;
            try {
                inflate = c.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException mergeRoot) {
                continue; // a <merge> layout inflates only into a parent, with the one that includes it
            }
            if (!ViewBinding.class.isAssignableFrom(c) || !Modifier.isStatic(inflate.getModifiers())) {
                continue;
            }
            count++;
            try {
                assertNotNull(((ViewBinding) inflate.invoke(null, inflater)).getRoot());
            } catch (Exception e) {
                // Reflection wraps an inflation error in InvocationTargetException, so its cause
                // carries the real message; an exception without a cause is reported as it is.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(c.getSimpleName() + ": " + cause);
            }
        }
        assertEquals("failed: " + failed, 0, failed.size());
        // The lower bound stops the first assertion passing vacuously when the directory scan
        // finds too few classes to check.
        assertEquals(true, count > 200);
    }
}
