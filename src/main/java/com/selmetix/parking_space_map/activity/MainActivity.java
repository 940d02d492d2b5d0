/*
 * Fills a NoScrollViewPager with three fragments and opens on page 1. Pages change only through
 * the tv_switch and tv_me click handlers, and those handlers also update the tv_switch label.
 * mVpPager is used right after super.onCreate, so it must already be bound when that call returns.
 */
package com.selmetix.parking_space_map.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.fragmnet.MapFragment;
import com.selmetix.parking_space_map.fragmnet.MeFragment;
import com.selmetix.parking_space_map.fragmnet.ParkingFragment;
import com.selmetix.parking_space_map.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：搜索框和三个页面（0 我的，1 地图，2 停车场列表），默认显示地图页。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_pager)
    NoScrollViewPager mVpPager;

    /**
     * The order here fixes the page indexes that the click handlers below pass to setCurrentItem.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.add(new MeFragment());
        mFragments.add(new MapFragment());
        mFragments.add(new ParkingFragment());
        // With a limit of 2, pages on both sides of the map page are kept. With only three pages,
        // none is torn down when switching.
        mVpPager.setOffscreenPageLimit(2);
        mVpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Both getItem and getCount read this list, so its size bounds the valid
                // positions.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mVpPager.setCurrentItem(1);
        // 在地图页和停车场列表页之间切换，“我的”打开个人页
        final TextView switchPage = findViewById(R.id.tv_switch);
        switchPage.setOnClickListener(v -> {
            // From page 1 this goes to 2; from 2 or 0 it goes to 1. The label names the page a
            // further tap would open. Example: on page 0 a tap moves to 1 and the label becomes
            // 列表.
            int page = mVpPager.getCurrentItem() == 1 ? 2 : 1;
            mVpPager.setCurrentItem(page);
            switchPage.setText(page == 2 ? "地图" : "列表");
        });
        findViewById(R.id.tv_me).setOnClickListener(v -> {
            mVpPager.setCurrentItem(0);
            // From page 0 the next tv_switch tap lands on page 1, the map, which matches this
            // label.
            switchPage.setText("地图");
        });
        // 订单被标记为异常（停车离场时车锁故障）
        if (getIntent().getIntExtra("abnormal", 0) == 1) {
            // The extra defaults to 0 when absent, so only an explicit 1 shows this toast.
            ToastUtils.showShortToast(getApplicationContext(), "订单异常，等待客服审核");
        }
    }
}
