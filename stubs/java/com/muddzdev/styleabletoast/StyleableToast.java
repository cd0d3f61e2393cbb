// Stand-in for StyleableToast (com.muddzdev.styleabletoast): only the members this app calls.
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.widget.Toast;

/** A toast with a style resource; here the style is only kept and a plain Toast is shown. */
public class StyleableToast {

    private final Context context;
    private final String text;
    private final int length;
    private final int styleResId;

    private StyleableToast(Context context, String text, int length, int styleResId) {
        this.context = context;
        this.text = text;
        this.length = length;
        this.styleResId = styleResId;
    }

    public static StyleableToast makeText(Context context, String text, int styleResId) {
        return new StyleableToast(context, text, Toast.LENGTH_SHORT, styleResId);
    }

    public static StyleableToast makeText(Context context, String text, int length, int styleResId) {
        return new StyleableToast(context, text, length, styleResId);
    }

    public void show() {
        Toast.makeText(context, text, length).show();
    }
}
