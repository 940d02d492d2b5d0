/*
 * Shows a ViewPager of three text pages built from PAGES. When the experience button is tapped, it
 * opens MainActivity and closes itself. The pager adapter builds each page as a centered TextView
 * on demand and uses the view itself as the page key.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;

/**
 * 引导页：第一次进入时的介绍，最后进入主页。
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    @BindView(R.id.bt_experience)
    Button mBtExperience;

    /**
     * Page count and order come from this array, so adding an entry adds a page with no other
     * change.
     */
    private static final String[] PAGES = {"查找附近车位", "预约车位，蓝牙开锁", "出租您的车位"};

    @Override
    protected int getLayoutId() {
        return R.layout.guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mVpGuide is used right after super.onCreate, so it must be bound by then.
        mVpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // For position 1 this builds a TextView with the second entry of PAGES, adds it to
                // the pager and returns it. Pages the pager has dropped are rebuilt here when they
                // are revisited.
                TextView page = new TextView(GuideActivity.this);
                page.setText(PAGES[position]);
                // setTextSize with a single float uses scaled pixels, so 24 follows the user's
                // font scale.
                page.setTextSize(24);
                page.setGravity(Gravity.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the view, so it is cast back and removed from the container.
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.bt_experience)
    public void onClick(View view) {
        startActivity(new Intent(this, MainActivity.class));
        // Calling finish after startActivity takes this screen off the back stack, so Back from
        // MainActivity does not return to the guide.
        finish();
    }
}
