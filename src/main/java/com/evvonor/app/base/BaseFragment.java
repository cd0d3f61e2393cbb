/*
 * Fixes the order every tab fragment follows: the host is captured on attach and the layout
 * inflated from getLayoutId. When the view exists, binding, injection, presenter attach and the
 * subclass hooks run in turn. Teardown detaches the presenter and unbinds views.
 */
package com.evvonor.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvonor.app.di.DaggerFragmentComponent;
import com.evvonor.app.di.FragmentComponent;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base tab fragment: inflates the layout, binds views, injects the presenter and attaches this
 * view to it before initEventAndData runs.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment implements BaseView {

    /**
     * Filled by the subclass's initInject; stays null for subclasses that inject nothing, which
     * the null checks allow.
     */
    @Inject
    protected T mPresenter;
    protected SupportActivity activity;
    protected Context context;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a SupportActivity.
        this.activity = (SupportActivity) context;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        // Must run before attachView, since mPresenter is null until injected; views are bound
        // first so initEventAndData sees both.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initImmersionBar();
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detached before unbinding, so the presenter lets go of the view while it is still
            // bound.
            mPresenter.detachView();
        }
        mUnBinder.unbind();
    }

    protected FragmentComponent getFragmentComponent() {
        // Creates a new component on every call, so nothing injected through it is shared between
        // fragments.
        return DaggerFragmentComponent.create();
    }

    protected void initImmersionBar() {
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
