/*
 * Bare View subclass with no drawing or layout of its own; both constructors just forward to View.
 */
package com.evvonor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageGridView extends View {

    public PageGridView(Context context) {
        super(context);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
