/*
 * Shows nearby merchant categories as scrollable tabs, each backed by a merchant-list fragment.
 * onCreate binds views, clears the fragment list and calls getdata, which posts a signed request.
 * The response is cast to LuXianM, stored in fenlei and passed to aboutTabLayout, which builds
 * fragments and tabs in list order and links tabs and pager. The title-bar image closes this
 * screen and passes the map screen's class to ActivityCollector.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.MyFragmentPagerAdapter;
import com.selnolin.fragment.ShangJiaFragment;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.ActivityCollector;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

/**
 * 附近商家列表
 */

public class FujinShangJiaListActivity extends BaseActivity {

    @Bind(R.id.lishi_tablayout)
    TabLayout scTablayout;
    @Bind(R.id.lishi_viewpager)
    ViewPager pager;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    /**
     * Holds the fragments in category-list order, so page i matches tab i; only aboutTabLayout
     * fills it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Holds the last category response; it stays null until getdata's callback runs.
     */
    private LuXianM fenlei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_pin_ding_dan);
        ButterKnife.bind(this);
        changeTitle("附近商家");
        init();
        getdata();
    }

    private void init() {
        fragments.clear();
    }

    /**
     * description: 点击事件
     **/
    @OnClick({R.id.img_title_rigth})
    public void onClick() {
        ActivityCollector.removeActivity(FujinshangjiamapActivity.class);
        this.finish();
    }


    private void aboutTabLayout() {
        for (int i = 0; i < fenlei.getData().getList().size(); i++) {
            // Each fragment gets its category id plus the lat and lng extras from the launching
            // intent, which default to 0 when absent.
            ShangJiaFragment furitureFragment = new ShangJiaFragment(fenlei.getData().getList().get(i).getId(),
                    Double.valueOf(getIntent().getDoubleExtra("lat", 0)),
                    Double.valueOf(getIntent().getDoubleExtra("lng", 0)));
            fragments.add(furitureFragment);
        }
        // Removing old tabs before adding keeps the tab count equal to the list size for this
        // call.
        scTablayout.removeAllTabs();
        scTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < fenlei.getData().getList().size(); i++) {
            TabLayout.Tab tab = scTablayout.newTab();
            tab.setText(fenlei.getData().getList().get(i).getMerchant_name());
            scTablayout.addTab(tab);
        }

        CommonUtil.setIndicator(scTablayout, 10, 10);
        // The listeners go both ways: picking a tab moves the pager and swiping a page selects the
        // tab, so tabs and fragments must share one order.
        scTablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(scTablayout));

    }

    /**
     * description: 请求数据
     **/
    public void getdata() {
        // The signature is the MD5 of timestamp, nonce and app token concatenated in that order,
        // sent alongside the same nonce and timestamp headers.
        mRequest = NoHttp.createStringRequest(HttpIp.merCartegory, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object luXianM, boolean isNetReqOK) {
                // A failed cast or missing data throws here and is only printed, which leaves the
                // screen without tabs.
                try {
                    fenlei = (LuXianM) luXianM;
                    aboutTabLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }
}
