package com.evvonor.app.utils.nodoubleclick;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops a second click on the same view id within one second.
 */
public class AntiShake {

    private static final long INTERVAL = 1000;
    private static final Map<Integer, Long> lastClicks = new HashMap<>();

    public static boolean check(int id) {
        long now = SystemClock.uptimeMillis();
        Long last = lastClicks.get(id);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        lastClicks.put(id, now);
        return false;
    }
}
