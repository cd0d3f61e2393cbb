/*
 * RecyclerView with no added behaviour; both constructors forward unchanged, the AttributeSet one
 * for use from XML layouts.
 */
package com.evvonor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
