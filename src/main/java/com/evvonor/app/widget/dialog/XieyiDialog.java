package com.evvonor.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evvonor.app.R;

/**
 * Agreement dialog shown on first launch: accept, refuse, or read one of the two documents.
 */
public class XieyiDialog extends Dialog {

    public interface ClockResult {
        void onNo();

        void onYes();

        /** 1: user agreement, 2: privacy policy. */
        void onLookxieyi(int i);
    }

    private final Context context;
    private final ClockResult clockResult;

    public XieyiDialog(Context context, ClockResult clockResult) {
        super(context);
        this.context = context;
        this.clockResult = clockResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xieyi);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_no).setOnClickListener(v -> clockResult.onNo());
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            clockResult.onYes();
            // Stays open when accepting failed and the screen goes on showing it.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                dismiss();
            }
        });
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> clockResult.onLookxieyi(1));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> clockResult.onLookxieyi(2));
    }
}
