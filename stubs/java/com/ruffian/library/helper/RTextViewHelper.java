// Stand-in for RWidgetHelper (com.ruffian.library): only the members this app calls.
package com.ruffian.library.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/** Sets the background of an RTextView. */
public class RTextViewHelper {

    private final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    /** Paints the background as a left-to-right gradient of the colours (one colour: plain fill). */
    public RTextViewHelper setBackgroundColorNormalArray(int[] colors) {
        if (colors == null || colors.length == 0) {
            return this;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        if (colors.length == 1) {
            drawable.setColor(colors[0]);
        } else {
            drawable.setColors(colors);
        }
        Drawable old = view.getBackground();
        if (old instanceof GradientDrawable) {
            // Keep the rounded corners the view already had.
            drawable.setCornerRadius(((GradientDrawable) old).getCornerRadius());
        }
        view.setBackground(drawable);
        return this;
    }
}
