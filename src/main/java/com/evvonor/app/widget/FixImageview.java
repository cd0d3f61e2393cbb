/*
 * Image view with no behaviour beyond AppCompatImageView; both constructors pass straight through,
 * the attribute one for XML inflation.
 */
package com.evvonor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FixImageview extends AppCompatImageView {

    public FixImageview(Context context) {
        super(context);
    }

    public FixImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
