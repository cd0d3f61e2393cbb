/*
 * Picture-source popup from layout popup_pic_selected. The camera and album buttons each dismiss
 * the popup and then call their own callback method, while cancel only dismisses. The callback is
 * used with no null check, so one must be given.
 */
package com.evvonor.app.widget.dialog;

import android.content.Context;

import com.evvonor.app.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup offering the camera or the album.
 */
public class PicSelectedPopup extends BasePopupWindow {

    public interface PicSelectedPopupCallback {
        void cameraClickCallback();

        void albumClickCallback();
    }

    public PicSelectedPopup(Context context, PicSelectedPopupCallback callback) {
        super(context);
        setContentView(R.layout.popup_pic_selected);
        findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dismiss();
            callback.cameraClickCallback();
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            dismiss();
            callback.albumClickCallback();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
