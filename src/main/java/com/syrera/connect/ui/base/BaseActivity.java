/*
 * Template activity whose onCreate runs a fixed chain of hooks, so a subclass only supplies a
 * layout id and overrides the steps it needs. ButterKnife binds once the layout is set and is
 * unbound in onDestroy.
 */
package com.syrera.connect.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so an override can act ahead of the activity's own creation
        // steps.
        onShaxiang();
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Bound after setContentView so the views exist; the Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    protected void onShaxiang() {

    }

    @LayoutRes
    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {

    }


    protected void initWidget() {

    }


    protected void initClick() {

    }


    protected void processLogic() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    protected void startActivity(Class<? extends AppCompatActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

}
