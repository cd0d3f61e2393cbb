/*
 * Declares what the profile view must show: user info, avatar success, an info error and a raw
 * response string, with a presenter that only attaches and detaches.
 */
package com.evvonor.app.base.contract.my;

import com.evvonor.app.base.BasePresenter;
import com.evvonor.app.base.BaseView;
import com.evvonor.app.model.bean.response.UserInfoResponBean;

public interface MyContract {

    interface View extends BaseView {

        void showUserInfo(UserInfoResponBean bean);

        void settingAvaterSuccess();

        void showUserInfoError();

        void showContent(String respon);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
