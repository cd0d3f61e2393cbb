// Stand-in for XBanner (com.stx.xhb.androidx): only the members this app calls.
package com.stx.xhb.androidx;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a click coming less than a second after the last one it took. */
public abstract class OnDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private boolean clickedBefore;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (!clickedBefore || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            clickedBefore = true;
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
