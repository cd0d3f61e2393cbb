/*
 * ViewFlipper with no added behaviour; the constructors only forward to the superclass, the
 * AttributeSet one for layout inflation.
 */
package com.evvonor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class GabrielleViewFlipper extends ViewFlipper {

    public GabrielleViewFlipper(Context context) {
        super(context);
    }

    public GabrielleViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
