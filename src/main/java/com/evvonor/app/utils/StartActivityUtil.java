/*
 * Builder-style launcher. The constructor fixes the target class, each putExtra returns this so
 * calls can be chained, and startActivity fires the intent once the extras are in.
 */
package com.evvonor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Builds an intent for the given screen, collects extras and starts it.
 */
public class StartActivityUtil {

    private final Context context;
    private final Intent intent;

    public StartActivityUtil(Context context, Class<?> cls) {
        this.context = context;
        this.intent = new Intent(context, cls);
    }

    public StartActivityUtil putExtra(String name, String value) {
        intent.putExtra(name, value);
        return this;
    }

    public StartActivityUtil putExtra(String name, Serializable value) {
        intent.putExtra(name, value);
        return this;
    }

    /**
     * With anim true, the new screen slides in.
     */
    public void startActivity(boolean anim) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Transitions can only be overridden on an Activity, so anim has no effect for other
        // contexts.
        if (anim && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
