/*
 * Keeps at most one loading dialog in a static field. Each show first dismisses and drops the
 * previous dialog, then builds one that cannot be cancelled by an outside touch and shows the
 * given text (加载中... by default).
 */
package com.evvonor.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evvonor.app.R;

/**
 * One loading dialog at a time; showing a new one closes the previous one.
 */
public class LoadingDialogUtils {

    private static Dialog dialog;

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(Context context, String msg) {
        dismissDialog_ios();
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading)).setText(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissDialog_ios() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a second dismiss call does nothing.
        dialog = null;
    }
}
