/*
 * Builds a tabbed work-group screen with one FgWorkGroup page per entry of two parallel arrays.
 * Tabs and pages are created in the same loop, so tab i and page i always match. Two listeners
 * keep tab selection and pager position in sync in both directions.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.selnolin.Adapter.MyFragmentPagerAdapter;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.uiv2.fg.FgWorkGroup;

import java.util.ArrayList;

/**
 * 工作群：每个职业类型(prof_type)一页FgWorkGroup。
 */
public class WorkGroup_A extends BaseActivity {

    /**
     * TITLES and PROF_TYPES are read by the same index, so they must keep equal length and
     * matching order; index 1 pairs "伴游" with prof_type "2".
     */
    private static final String[] TITLES = {"司机", "伴游", "商家"};
    private static final String[] PROF_TYPES = {"1", "2", "3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_group);
        changeTitle("工作群");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_workgroup);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_workgroup);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < PROF_TYPES.length; i++) {
            fragments.add(new FgWorkGroup(TITLES[i], PROF_TYPES[i]));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(TITLES[i]);
            tabLayout.addTab(tab);
        }
        // A tab tap moves the pager to the same index.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A page swipe selects the matching tab; without this the tab indicator would stay put
        // while pages change.
        pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
