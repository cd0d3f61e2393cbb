/*
 * Registers a one-shot launcher under a unique key ("result#0", "result#1", and so on) and
 * launches it at once. Its callback unregisters it before passing the result on, so no
 * registration is left behind once an answer arrives.
 */
package com.evvonor.app.utils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends one request through the activity's result registry; its registration is dropped once the
 * answer arrives.
 */
class ActivityResultUtil {

    private static final AtomicInteger nextKey = new AtomicInteger();

    @SuppressWarnings("unchecked")
    static <I, O> void launchOnce(ComponentActivity activity, ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        // A one-element array lets the lambda reach the launcher that register is still returning,
        // because a local captured by a lambda must be effectively final.
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("result#" + nextKey.getAndIncrement(), contract, result -> {
            launcher[0].unregister();
            callback.onActivityResult(result);
        });
        launcher[0].launch(input);
    }
}
