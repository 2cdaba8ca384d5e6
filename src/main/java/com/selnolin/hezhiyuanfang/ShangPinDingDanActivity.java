/*
 * Shows orders in four tabs, one fragment page each, as product orders or service orders depending
 * on the intent's "tag" extra. onCreate binds the views, sets the title and calls init. init
 * builds the fragments, has aboutTabLayout create the matching tabs, and only then attaches the
 * pager adapter. Tab clicks move the pager, and page swipes move the tab indicator.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.MyFragmentPagerAdapter;
import com.selnolin.fragment.DingDanFragment;
import com.selnolin.fragment.FuWuDingDanFragment;
import com.selnolin.utils.CommonUtil;

import java.util.ArrayList;

public class ShangPinDingDanActivity extends BaseActivity {
    @Bind(R.id.lishi_tablayout)
    TabLayout scTablayout;
    @Bind(R.id.lishi_viewpager)
    ViewPager pager;
    MyFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Value passed to each product-order fragment by tab position; index 3 ("5") goes to the
     * fourth tab.
     */
    String[] shangpinorder= {"0","1","2","5"};
    String[] fuwuorder= {"0","2","3","6"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_pin_ding_dan);
        // Must come after setContentView, or the ids would not resolve.
        ButterKnife.bind(this);

        // A missing "tag" extra makes this switch throw NullPointerException. Any value other than
        // "1" or "2" leaves the title unchanged.
        switch (getIntent().getStringExtra("tag")){
            case "1":
                changeTitle("商品订单");
                break;
            case "2":
                changeTitle("服务订单");
                break;
        }
        init();

    }
    private void init() {
        // Clearing first means a repeated call to init does not append four more pages.
        fragments.clear();
        switch (getIntent().getStringExtra("tag")){
            case "1":
                // The bound of 4 matches both the code arrays and the four tabs.
                for (int i = 0; i < 4; i++) {
                    DingDanFragment fragment = new DingDanFragment(shangpinorder[i]);
                    fragments.add(fragment);
                }
                break;
            case "2":
                for (int i = 0; i < 4; i++) {
                    FuWuDingDanFragment fragment = new FuWuDingDanFragment(fuwuorder[i]);
                    fragments.add(fragment);
                }
                break;
        }

        // For an unknown tag, both the tab list and the page list end up empty.
        aboutTabLayout();
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(scTablayout));
    }

    private void aboutTabLayout() {
        // Keeps tab labels from piling up if this method runs again.
        scTablayout.removeAllTabs();
        // The tabs share the width equally instead of scrolling.
        scTablayout.setTabMode(TabLayout.MODE_FIXED);

        switch (getIntent().getStringExtra("tag")){
            case "1":
                TabLayout.Tab tab = scTablayout.newTab();
                tab.setText("全部");
                scTablayout.addTab(tab);
                tab = scTablayout.newTab();
                tab.setText("待支付");
                scTablayout.addTab(tab);
                tab = scTablayout.newTab();
                tab.setText("待发货");
                scTablayout.addTab(tab);
                tab = scTablayout.newTab();
                tab.setText("待收货");
                scTablayout.addTab(tab);
                break;
            case "2":
                tab = scTablayout.newTab();
                tab.setText("全部");
                scTablayout.addTab(tab);
                tab = scTablayout.newTab();
                tab.setText("待开始");
                scTablayout.addTab(tab);
                tab = scTablayout.newTab();
                tab.setText("进行中");
                scTablayout.addTab(tab);
                tab = scTablayout.newTab();
                tab.setText("已完成");
                scTablayout.addTab(tab);
                break;
        }

        CommonUtil.setIndicator(scTablayout, 20, 20);
        scTablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }


}
