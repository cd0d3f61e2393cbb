/*
 * Tip popup from layout popup_custom_tip. Title and content are set once in the constructor, and
 * the single sure button dismisses the popup and then calls the callback.
 */
package com.evvonor.app.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.evvonor.app.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centre popup with a title, a message and one sure button.
 */
public class CustomTipPopup extends BasePopupWindow {

    public interface PopupItemClickCallback {
        void onSureCallback(String password);
    }

    public CustomTipPopup(Context context, String title, String content, PopupItemClickCallback callback) {
        super(context);
        setContentView(R.layout.popup_custom_tip);
        ((TextView) findViewById(R.id.tv_popup_title)).setText(title);
        ((TextView) findViewById(R.id.tv_popup_content)).setText(content);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            // Always passes an empty string as the password argument; callback is called with no
            // null check, so one must be given.
            callback.onSureCallback("");
        });
    }
}
