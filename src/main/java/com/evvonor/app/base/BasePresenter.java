/*
 * Attach a view when it is ready; detach it when torn down.
 */
package com.evvonor.app.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
