/*
 * Pairs the home view's news callbacks with a presenter that adds nothing beyond attaching and
 * detaching that view.
 */
package com.evvonor.app.base.contract.main;

import com.evvonor.app.base.BasePresenter;
import com.evvonor.app.base.BaseView;
import com.evvonor.app.model.bean.local.NewsBean;

public interface HomeContract {

    interface View extends BaseView {

        void showNewsListContent(NewsBean newsBean);

        void showNewsListContentError();
    }

    interface Presenter extends BasePresenter<View> {
    }
}
