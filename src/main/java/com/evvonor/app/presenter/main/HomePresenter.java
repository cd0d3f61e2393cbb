/*
 * Holds the home view between attachView and detachView and does nothing else; mView is null
 * outside that span.
 */
package com.evvonor.app.presenter.main;

import com.evvonor.app.base.contract.main.HomeContract;

import javax.inject.Inject;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View mView;

    @Inject
    public HomePresenter() {
    }

    @Override
    public void attachView(HomeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
