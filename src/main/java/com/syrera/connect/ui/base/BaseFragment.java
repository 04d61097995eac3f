/*
 * Base for the app's fragments: inflates the subclass's getContentId layout, binds its ButterKnife
 * fields, and then calls the initData and initWidget hooks in that order once the view exists. The
 * bindings are released again when the view is destroyed.
 */
package com.syrera.connect.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false, because the fragment manager attaches the view to the container itself.
        View view = inflater.inflate(getContentId(), container, false);
        // The Unbinder is kept so that onDestroyView can clear exactly these bindings.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, so both hooks can use the bound fields.
        initData(savedInstanceState);
        initWidget(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {

    }

    protected void initWidget(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can go while the fragment object stays; unbinding drops the view references
        // until the next onCreateView binds a new view.
        mUnbinder.unbind();
    }
}
