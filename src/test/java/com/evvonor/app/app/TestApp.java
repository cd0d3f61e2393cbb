package com.evvonor.app.app;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's per-test application (it picks "Test" + the manifest's class). ButterKnife's click
 * debouncing is a static flag that a click re-enables through the main looper; a test that ends
 * right after a click would leave it off for every later test.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
