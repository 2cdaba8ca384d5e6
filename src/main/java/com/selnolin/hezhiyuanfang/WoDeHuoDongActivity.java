/*
 * Shows a two-tab screen whose pages are list fragments, one for each type code in typs. onCreate
 * inflates the layout, binds the annotated views and sets the title. init then builds the
 * fragments, the tabs and the pager adapter. Tabs and pager are linked both ways: the pager
 * listener moves the tab indicator on a swipe, and the tab listener moves the pager on a tap.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.MyFragmentPagerAdapter;
import com.selnolin.fragment.HuoDongFragment;
import com.selnolin.utils.CommonUtil;

import java.util.ArrayList;

public class WoDeHuoDongActivity extends BaseActivity {
    @Bind(R.id.lishi_tablayout)
    TabLayout scTablayout;
    @Bind(R.id.lishi_viewpager)
    ViewPager pager;
    MyFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Type codes passed to the fragments. Index i backs tab i, so this order must match the tab
     * labels added in aboutTabLayout.
     */
    String[] typs = {"1", "2"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_pin_ding_dan);
        // Binding must happen before init, which uses scTablayout and pager.
        ButterKnife.bind(this);
        //初始化标题
        changeTitle("活动订单");
        init();
    }

    private void init() {
        fragments.clear();
        for (int i = 0; i < 2; i++) {
        HuoDongFragment fragment = new HuoDongFragment(typs[i]);
            fragments.add(fragment);
        }

        aboutTabLayout();
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(scTablayout));
    }

    private void aboutTabLayout() {
        scTablayout.removeAllTabs();
        scTablayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.Tab tab = scTablayout.newTab();
        tab.setText("待支付");
        scTablayout.addTab(tab);
        tab = scTablayout.newTab();
        tab.setText("已报名");
        scTablayout.addTab(tab);
        CommonUtil.setIndicator(scTablayout, 20, 20);
        scTablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

}
