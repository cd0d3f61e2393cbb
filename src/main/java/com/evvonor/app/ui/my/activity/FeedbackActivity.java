/*
 * Validates the single text field and, if it holds text, saves it to LeanCloud. The screen closes
 * on success and stays open with a toast on failure.
 */
package com.evvonor.app.ui.my.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.leancloud.LCObject;

import com.evvonor.app.R;
import com.evvonor.app.base.SimpleActivity;
import com.muddzdev.styleabletoast.StyleableToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends the typed feedback as a LeanCloud "Feedback" object.
 */
public class FeedbackActivity extends SimpleActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getTitleStrText() {
        return "意见反馈";
    }

    @Override
    protected void initEventAndData() {
    }

    @OnClick(R.id.btn_submit)
    public void doClick() {
        String content = etContent.getText().toString().trim();
        // Trimmed first, so whitespace-only input is rejected without a network call.
        if (TextUtils.isEmpty(content)) {
            StyleableToast.makeText(mContext, "请输入您的意见", R.style.mytoast).show();
            return;
        }
        LCObject feedback = new LCObject("Feedback");
        feedback.put("content", content);
        // saveInBackground returns an Observable; the Disposable is not kept, so closing the
        // screen does not cancel a save in flight, and each tap starts a separate save.
        feedback.saveInBackground().subscribe(new Observer<LCObject>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(LCObject object) {
                StyleableToast.makeText(mContext, "提交成功", R.style.mytoast).show();
                finish();
            }

            // The screen stays open with the text intact, so the user can submit again.
            public void onError(Throwable throwable) {
                StyleableToast.makeText(mContext, "提交失败，请检查您的网络", R.style.mytoast).show();
            }

            public void onComplete() {
            }
        });
    }
}
