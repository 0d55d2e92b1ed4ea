/*
 * Hosts two swipeable tabs, TuiJianFragment at index 0 and GuanZhuFragment at index 1, plus
 * buttons that open the publish and search screens. Tapping a tab header moves the pager and
 * switches which underline view is visible; swiping the pager switches the same underlines through
 * onPageSelected, so both paths keep the indicator matched to the page. Views and child fragments
 * are built in onViewCreated, and the page listener is attached later in onActivityCreated, once
 * find_pager is assigned.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.newmain.xiaoxi.XiaoXiAdapter;

import java.util.ArrayList;

public class NewFindFragment extends BaseFragment implements View.OnClickListener{


    private XiaoXiAdapter xiaoXiAdapter;
    private Intent intent;
    private ViewPager find_pager;
    private LinearLayout lin_guanzhu, lin_tuijian;

    private View view_guanzhu, view_tuijian;

    private ImageView imgfabu;
    private TuiJianFragment tuiJianFragment;
    private GuanZhuFragment guanZhuFragment;
    /**
     * List order sets the pager index: position 0 is TuiJianFragment and 1 is GuanZhuFragment,
     * matching the indexes checked in onPageSelected and onClick.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private TextView tv_sousuo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newfind, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tuiJianFragment=new TuiJianFragment();
        guanZhuFragment=new GuanZhuFragment();

        lin_tuijian = (LinearLayout) view.findViewById(R.id.lin_tuijian);
        lin_guanzhu = (LinearLayout) view.findViewById(R.id.lin_guanzhu);

        view_tuijian = view.findViewById(R.id.view_tuijian);
        view_guanzhu = view.findViewById(R.id.view_guanzhu);
        imgfabu = (ImageView) view.findViewById(R.id.imgfabu);
        tv_sousuo = (TextView) view.findViewById(R.id.tv_sousuo);
        find_pager = (ViewPager) view.findViewById(R.id.find_pager);
        fragments.add(tuiJianFragment);
        fragments.add(guanZhuFragment);
        xiaoXiAdapter=new XiaoXiAdapter(getFragmentManager(),getActivity(),fragments);

        find_pager.setAdapter(xiaoXiAdapter);

        imgfabu.setOnClickListener(this);
        lin_tuijian.setOnClickListener(this);
        lin_guanzhu.setOnClickListener(this);
        tv_sousuo.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only onPageSelected acts; it mirrors the tab click handling, so a swipe shows the same
        // underline as a tap.
        find_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 change nothing; the pager holds only these two
                // fragments.
                if (position == 0) {
                    view_tuijian.setVisibility(View.VISIBLE);
                    view_guanzhu.setVisibility(View.GONE);
                } else if (position == 1) {
                    view_tuijian.setVisibility(View.GONE);
                    view_guanzhu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_tuijian:
                // The underline is also set directly here, not only through onPageSelected.
                find_pager.setCurrentItem(0);
                view_tuijian.setVisibility(View.VISIBLE);
                view_guanzhu.setVisibility(View.GONE);

                break;
            case R.id.lin_guanzhu:
                find_pager.setCurrentItem(1);
                view_tuijian.setVisibility(View.GONE);
                view_guanzhu.setVisibility(View.VISIBLE);
                break;
            case R.id.imgfabu:
                // Opens FaBusActivity with no extras, unlike the topic screen, which passes a name
                // and a topic id.
                intent = new Intent(getActivity(), FaBusActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_sousuo:
                Intent s_intent=new Intent(getActivity(), SearchActivity.class);
                startActivity(s_intent);
                break;
        }
    }
}
