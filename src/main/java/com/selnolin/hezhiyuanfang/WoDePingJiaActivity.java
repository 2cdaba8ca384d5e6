/*
 * Shows the user's reviews in two tabs, pending and done, for either product or service orders.
 * init labels the title button and attaches two product-review fragments together with the tabs.
 * Tapping the title opens a popup. doclick then rebuilds the tabs, swaps the pager's fragments for
 * product or service fragments to match the item picked, and closes the popup. The fragments list
 * is shared and is cleared on every switch.
 */
package com.selnolin.hezhiyuanfang;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.MyFragmentPagerAdapter;
import com.selnolin.fragment.WoDePingJiaFragment;
import com.selnolin.fragment.WoDeSPPingJiaFragment;
import com.selnolin.utils.CommonUtil;

import java.util.ArrayList;

public class WoDePingJiaActivity extends BaseActivity {
    @Bind(R.id.lishi_tablayout)
    TabLayout scTablayout;
    @Bind(R.id.lishi_viewpager)
    ViewPager pager;
    MyFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Codes handed to the fragments: ids[0] backs the first tab and ids[1] the second.
     */
    String[] ids = {"0", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_pin_ding_dan);
        ButterKnife.bind(this);
        //初始化标题
        changeTitle("我的评价");
        init();
    }

    private void init() {
        tvTitleRight.setText("商品订单");
        Drawable nav_up = getResources().getDrawable(R.drawable.city_drop_icon);
        // setCompoundDrawables draws a drawable only if its bounds are set, so they are sized here
        // to the icon's minimum width and height.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tvTitleRight.setCompoundDrawables(null, null, nav_up, null);
        tvTitleRight.setCompoundDrawablePadding(5);
        fragments.clear();
        // Tabs are built before the pager has an adapter, because the tab listener only needs the
        // pager reference.
        aboutTabLayout();
        for (int i = 0; i < 2; i++) {
            WoDeSPPingJiaFragment fragment = new WoDeSPPingJiaFragment(ids[i]);
            fragments.add(fragment);
            pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(scTablayout));
        }
    }

    private void aboutTabLayout() {
        scTablayout.removeAllTabs();
        scTablayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.Tab tab = scTablayout.newTab();
        tab.setText("待评价");
        scTablayout.addTab(tab);
        tab = scTablayout.newTab();
        tab.setText("已评价");
        scTablayout.addTab(tab);
        CommonUtil.setIndicator(scTablayout, 30, 30);
        scTablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.ll_pp)
    RelativeLayout llpp;

    @OnClick(R.id.tv_title_right)
    public void onClick() {
        LinearLayout llLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popu_type, null);
        // The last argument makes the popup focusable. Together with the non-null background and
        // outside touch, this lets a tap outside the popup close it.
        mPopWin = new PopupWindow(llLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopWin.update();
        // Each tap builds a new popup and stores it in mPopWin, which doclick dismisses.
        mPopWin.showAsDropDown(tvTitleRight);
    }

    private PopupWindow mPopWin;
    private int[] location;
    @Bind(R.id.viewx)
    View v_iewx;

    /**
     * aboutTabLayout runs first, so the tab labels and indicator are rebuilt for either choice. A
     * new adapter is then set so the pager shows the new fragment set.
     */
    public void doclick(View view) {
        aboutTabLayout();
        switch (view.getId()) {
            case R.id.tv_shangpin:
                tvTitleRight.setText("商品订单");
                fragments.clear();
                for (int i = 0; i < 2; i++) {
                    WoDeSPPingJiaFragment fragment = new WoDeSPPingJiaFragment(ids[i]);
                    fragments.add(fragment);
                }
                pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                pager.setAdapter(pagerAdapter);
                pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(scTablayout));
                break;
            case R.id.tv_fuwu:
                tvTitleRight.setText("服务订单");
                fragments.clear();
                for (int i = 0; i < 2; i++) {
                    WoDePingJiaFragment fragment = new WoDePingJiaFragment(ids[i]);
                    fragments.add(fragment);
                }
                pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                pager.setAdapter(pagerAdapter);
                pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(scTablayout));
                break;


        }
        // The popup is dismissed after any click, including ids that match neither case.
        mPopWin.dismiss();
    }

}
