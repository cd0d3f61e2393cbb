/*
 * Handles one button: trims both fields, rejects blanks, looks the mobile up through the app
 * component's database helper and compares passwords, showing a toast for each outcome.
 */
package com.evvonor.app.ui.login.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvonor.app.R;
import com.evvonor.app.app.App;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.model.bean.response.UserInfoResponBean;
import com.muddzdev.styleabletoast.StyleableToast;

/**
 * Logs in against the local user store; the mobile number becomes the stored token.
 */
public class LoginMainActivity extends SimpleActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleStrText() {
        return "登录";
    }

    @Override
    protected void initEventAndData() {
    }

    @OnClick(R.id.btn_login)
    public void doClick() {
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            StyleableToast.makeText(mContext, "请输入手机号和密码", R.style.mytoast).show();
            return;
        }
        UserInfoResponBean bean = App.getAppComponent().realmHelper().getUserInfoByMobile(mobile);
        // An unknown mobile and a wrong password give the same message.
        if (bean != null && password.equals(bean.getPassword())) {
            // The screen closes only on success, with the mobile number saved as the token.
            App.getAppComponent().preferencesHelper().setToken(mobile);
            StyleableToast.makeText(mContext, "登录成功", R.style.mytoast).show();
            finish();
        } else {
            StyleableToast.makeText(mContext, "手机号或密码错误", R.style.mytoast).show();
        }
    }
}
