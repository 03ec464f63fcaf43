/*
 * Lets every Robolectric test start a fresh App by resetting Picasso's static singleton field
 * through reflection before App's own startup runs.
 */
package com.talvavik.Travel.DongJingYou.base;

import com.squareup.picasso.Picasso;

/**
 * Test application (Robolectric picks "Test" + the manifest's application class by name): Robolectric
 * creates an App per test in one JVM, and Picasso accepts setSingletonInstance only once, so the
 * previous test's singleton is cleared before App.onCreate sets a new one.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field f = Picasso.class.getDeclaredField("singleton");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field stops the test at startup instead of passing silently.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
