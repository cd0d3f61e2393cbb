/*
 * Builds a confirm popup from layout popup_custom_base. The title text is set at once. The sure
 * and cancel buttons keep the layout's labels unless non-empty texts are given. Either button
 * dismisses the popup before reporting to the callback.
 */
package com.evvonor.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.evvonor.app.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centre popup with a message and sure / cancel buttons; the callback may be null.
 */
public class CustomBasePopup extends BasePopupWindow {

    public interface PopupWindowCallback {
        void sureClickCallback();

        void cancelClickCallback();
    }

    /**
     * Kept as a field so that setTitleText can change the message after construction.
     */
    private final TextView tvTitle;

    public CustomBasePopup(Context context, String title, String sureText, String cancelText, PopupWindowCallback callback) {
        super(context);
        setContentView(R.layout.popup_custom_base);
        tvTitle = findViewById(R.id.tv_popup_title);
        tvTitle.setText(title);
        TextView tvSure = findViewById(R.id.tv_sure);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        // A null or empty text leaves the layout's default label.
        if (!TextUtils.isEmpty(sureText)) {
            tvSure.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        tvSure.setOnClickListener(v -> {
            // The popup closes whether or not a callback was given.
            dismiss();
            if (callback != null) {
                callback.sureClickCallback();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.cancelClickCallback();
            }
        });
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }
}
