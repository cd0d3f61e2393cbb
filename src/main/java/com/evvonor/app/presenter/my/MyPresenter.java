/*
 * Profile presenter that only stores the attached view and clears it on detach, never calling the
 * view.
 */
package com.evvonor.app.presenter.my;

import com.evvonor.app.base.contract.my.MyContract;

import javax.inject.Inject;

public class MyPresenter implements MyContract.Presenter {

    private MyContract.View mView;

    @Inject
    public MyPresenter() {
    }

    @Override
    public void attachView(MyContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
