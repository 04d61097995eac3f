/*
 * Shows one page of a three-page introduction, chosen by the "type" argument, by setting its
 * background and which buttons appear. The start button opens MainActivity and closes the hosting
 * activity. The next button posts a GuideEvent on the default EventBus for whatever hosts the
 * pages. View fields are bound in onCreateView and released in onDestroyView.
 */
package com.syrera.connect.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syrera.connect.R;
import com.syrera.connect.ui.activity.MainActivity;
import com.syrera.connect.ui.base.BaseFragment;
import com.syrera.connect.ui.event.GuideEvent;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.guide_bg)
    RelativeLayout guideBg;
    Unbinder unbinder;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Arguments must be present here. A missing "type" key reads as 0, which shows the first
        // page.
        Bundle bundle = getArguments();
        int type = bundle.getInt("type");
        // Only page 2 shows the start button, and all three pages hide the next button. A type
        // outside 0 to 2 keeps the layout's own background and visibility.
        switch (type) {
            case 0:
                guideBg.setBackgroundResource(R.drawable.guide_one);
                ivNext.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                break;
            case 1:
                guideBg.setBackgroundResource(R.drawable.guide_two);
                ivStart.setVisibility(View.GONE);
                ivNext.setVisibility(View.GONE);
                break;
            case 2:
                guideBg.setBackgroundResource(R.drawable.guide_three);
                ivStart.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initWidget(Bundle state) {
        super.initWidget(state);

    }


    @OnClick({R.id.iv_start, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start:
                Intent intent = new Intent(getContext(), MainActivity.class);
                // Finishing the host after launching MainActivity takes the introduction off the
                // back stack, so Back does not return to it.
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.iv_next:
                EventBus.getDefault().post(new GuideEvent());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    protected int getContentId() {
        return R.layout.fragment_guide;
    }
}
