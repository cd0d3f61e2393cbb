/*
 * Profile settings screen. On start it looks up the stored user record using the saved token as
 * the mobile key, or creates one whose mobile is that token, then fills the nickname field and
 * avatar from it. Tapping the avatar replaces the picture through the gallery. Save writes the
 * edited record back to the local store, and logout sets the token to an empty string; both close
 * the screen. The bean field is the only shared state, so a new avatar lives only in memory until
 * save.
 */
package com.evvonor.app.ui.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvonor.app.R;
import com.evvonor.app.app.App;
import com.evvonor.app.base.SimpleActivity;
import com.evvonor.app.component.ImageLoader;
import com.evvonor.app.model.bean.response.UserInfoResponBean;
import com.evvonor.app.utils.PictureUtils;
import com.muddzdev.styleabletoast.StyleableToast;

import java.io.File;

/**
 * Edits the logged-in user's nickname and avatar, and logs out.
 */
public class SettingActivity extends SimpleActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    /**
     * initEventAndData always leaves this non-null, creating a record when none is stored; the
     * click handlers and the gallery callback change it in place.
     */
    private UserInfoResponBean bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleStrText() {
        return "设置";
    }

    @Override
    protected void initEventAndData() {
        String token = App.getAppComponent().preferencesHelper().getToken();
        bean = App.getAppComponent().realmHelper().getUserInfoByMobile(token);
        if (bean == null) {
            bean = new UserInfoResponBean();
            bean.setMobile(token);
        }
        etNickname.setText(bean.getNickname());
        // Headimg holds a local file path, such as the cache path the gallery callback stores, so
        // it is loaded as a File; an empty path leaves the layout's default image.
        if (!TextUtils.isEmpty(bean.getHeadimg())) {
            ImageLoader.loadFace(mContext, new File(bean.getHeadimg()), ivHead);
        }
    }

    @OnClick({R.id.iv_head, R.id.btn_save, R.id.btn_logout})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                PictureUtils.openGallery(this, false, new PictureUtils.PictureSelectorCallBackListener() {
                    @Override
                    public void onOpenCameraResult(String picPath) {
                    }

                    @Override
                    public void onOpenGalleryResult(String picPath) {
                        bean.setHeadimg(picPath);
                        ImageLoader.loadFace(mContext, new File(picPath), ivHead);
                    }
                });
                break;
            case R.id.btn_save:
                bean.setNickname(etNickname.getText().toString().trim());
                App.getAppComponent().realmHelper().insertUserInfoResponBean(bean);
                StyleableToast.makeText(mContext, "保存成功", R.style.mytoast).show();
                finish();
                break;
            case R.id.btn_logout:
                App.getAppComponent().preferencesHelper().setToken("");
                finish();
                break;
        }
    }
}
