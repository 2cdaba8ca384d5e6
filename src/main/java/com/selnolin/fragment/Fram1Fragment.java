/*
 * Drives the app's home screen: a RecyclerView whose header holds an image slider, a grid of
 * module columns, a pager of routes and the city label, with an activity list below. onViewCreated
 * builds the header in init(), resolves the city if none is chosen, loads the home payload through
 * getdata() and checks for an app update. The payload is kept in shouYeM, and the setlunbo(),
 * setlist() and setgv() methods, as well as LoopAdapter and the click handlers, all read from it.
 * Column counters arrive separately into numM, and each column's red dot shows while its counter
 * exceeds the last count the user saw. City and coordinates are shared through static fields of
 * Datas.
 */
package com.selnolin.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.Adapter.ZuiXinHuoDongAdapter;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.hezhiyuanfang.App;
import com.selnolin.hezhiyuanfang.CityActivity;
import com.selnolin.hezhiyuanfang.FuJinDeRenActivity;
import com.selnolin.hezhiyuanfang.FujinshangjiamapActivity;
import com.selnolin.hezhiyuanfang.HuoDongInfoActivity;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.LuXianActivity;
import com.selnolin.hezhiyuanfang.LuXianInfoActivity;
import com.selnolin.hezhiyuanfang.MainActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.ShangJiaInfoActivity;
import com.selnolin.hezhiyuanfang.ShangPinInfoActivity;
import com.selnolin.hezhiyuanfang.ShiMingRenZhengActivity;
import com.selnolin.hezhiyuanfang.ShoppingActivity;
import com.selnolin.hezhiyuanfang.WoDeHuiYuanActivity;
import com.selnolin.hezhiyuanfang.YouJiActivity;
import com.selnolin.hezhiyuanfang.YouJiInfoActivity;
import com.selnolin.hezhiyuanfang.ZuCheXuQiuActivity;
import com.selnolin.hezhiyuanfang.ZuiXinHuoDongActivity;
import com.selnolin.hezhiyuanfang.uiv2.EmotionRedLine_A;
import com.selnolin.hezhiyuanfang.uiv2.WorkGroup_A;
import com.selnolin.model.Commnt;
import com.selnolin.model.NumM;
import com.selnolin.model.ShouYeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.GaoDeUtils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.UpdateService;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import static com.selnolin.share.Datas.ADD;
import static com.selnolin.share.Datas.CITY;
import static com.selnolin.share.Datas.CITYID;
import static com.selnolin.share.Datas.CTLAT;
import static com.selnolin.share.Datas.CTLNG;
import static com.selnolin.share.Datas.DINGWEWICITY;
import static com.selnolin.share.Datas.LAT;
import static com.selnolin.share.Datas.LNG;

/**
 * 首页
 */

public class Fram1Fragment extends Fragment implements BaseSliderView.OnSliderClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and set to null again by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.home_recycle)
    RefreshRecyclerView mRecyclerView;
    ZuiXinHuoDongAdapter mAdapter;
    TextView city;
    private CustomGridView gridView;
    private RollPagerView rpFragmentAreaBanner;
    private SliderLayout sliderShouyeLunbo;
    private LoopAdapter mLoopAdapter;
    private Request<String> mRequest;
    /**
     * Latest home payload. It stays null until the first successful response reaches doWork in
     * getdata(), and every header view and click handler reads from it.
     */
    ShouYeM shouYeM;
    /**
     * Column counters from Nonce.getnum. They may arrive before or after shouYeM, so both setgv()
     * and onResume() copy them onto the columns.
     */
    NumM numM;
    /**
     * Created only in setgv(), so a non-null value also means shouYeM has already been loaded.
     */
    CommonAdapter gvadapter;
    Commnt checkcity;
    private UpdateCustomPop mQuickCustomPopup;
    /**
     * Version payload. It is assigned before the popup is built because both onCreatePopupView and
     * the dismiss listener read it.
     */
    private Commnt banben;

    LinearLayout ll_huodong;
    TextView huodongmore, luxianmore;
    LinearLayout ll_luxian;

    MainActivity activity;

    /**
     * Returns a new instance with no arguments set.
     */
    public static Fram1Fragment instantiation() {
        Fram1Fragment fragment = new Fram1Fragment();
        return fragment;
    }

    /**
     * Hides the whole root view while the menu is not visible. Before onCreateView has run there
     * is no view yet, so only the super call takes effect.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() == null) {
            return;
        }
        getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static handle on the header's img_dian view, assigned in init().
     */
    public static ImageView imghongdian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment1, container, false);
        // Must run before onViewCreated, because init() calls methods on mRecyclerView right away.
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * Runs on every return to the screen. It refreshes the column counters, shows the chosen city
     * (or the located one) and passes the current LAT and LNG to Nonce.putlocation.
     */
    @Override
    public void onResume() {
        super.onResume();
        Nonce.getnum(getActivity(), new Nonce.NumMCallBack() {
            @Override
            public void doWorks(NumM code) {
                numM = code;
                if (gvadapter != null) {
                    // Matches counters to columns by id, as setgv() does.
                    for (int i = 0; i < shouYeM.getData().getColumn().size(); i++) {
                        for (int k = 0; k < numM.getData().getColumn().size(); k++) {
                            if (numM.getData().getColumn().get(k).getId().equals(shouYeM.getData().getColumn().get(i).getId())) {
                                shouYeM.getData().getColumn().get(i).setCheck(numM.getData().getColumn().get(k).getCount());
                            }
                        }
                        // Column "3" is marked as seen only once per MainActivity.ZUCHE flag: the
                        // flag is reset to 0 and num is set equal to check, which hides that
                        // column's dot. Column "4" below follows the same pattern with BANYOU.
                        if ("3".equals(shouYeM.getData().getColumn().get(i).getId()) && MainActivity.ZUCHE == 1) {
                            MainActivity.ZUCHE = 0;
                            shouYeM.getData().getColumn().get(i).setNum(shouYeM.getData().getColumn().get(i).getCheck());
                        }
                        if ("4".equals(shouYeM.getData().getColumn().get(i).getId()) && MainActivity.BANYOU == 1) {
                            MainActivity.BANYOU = 0;
                            shouYeM.getData().getColumn().get(i).setNum(shouYeM.getData().getColumn().get(i).getCheck());
                        }
                    }
                    gvadapter.notifyDataSetChanged();
                }
            }
        });
        // A city the user picked (CITY) takes priority over the located city (DINGWEWICITY).
        if (!TextUtils.isEmpty(CITY)) {
            city.setText(CITY);
        } else {
            city.setText(DINGWEWICITY);
        }
        Nonce.putlocation(getActivity(), LAT, LNG);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() must come first, because the city label, the adapters and the grid it creates are
        // used by everything after it.
        init();

        // The city is resolved only when the user has not picked one. If no located city is known
        // yet, a location fix is requested first; otherwise the known name is checked against the
        // server directly.
        if (TextUtils.isEmpty(CITY)) {
            if (TextUtils.isEmpty(DINGWEWICITY)) {
                city.setText(DINGWEWICITY);
                GaoDeUtils.getInstance(getActivity()).startLocation(new GaoDeUtils.LocationsCallback() {
                    @Override
                    public void doWork(AMapLocation location, int code) {
                        // Coordinates, address and city are stored only when the callback code is
                        // 1. checkcity() still runs on any other code, and then falls back to its
                        // default name.
                        if (code == 1) {
                            LAT = location.getLatitude();
                            LNG = location.getLongitude();
                            ADD = location.getAddress();
                            DINGWEWICITY = location.getCity();
                        }
                        checkcity();
                    }
                });
            } else {
                city.setText(DINGWEWICITY);
                checkcity();
            }
        }

        // First load: it passes true as the final CallServer.add argument, where a pull-to-refresh
        // passes false.
        getdata(true);

        Nonce.getvcode(getActivity(), new Nonce.VerCallBack() {
            @Override
            public void doWorks(Commnt code) {
                banben = code;
                // The popup is shown only when CommonUtil.checkVersion accepts the installed
                // version against the server's version_number.
                if (CommonUtil.checkVersion(CommonUtil.getVersion(getActivity()), code.getData().getAndroid().getVersion_number())) {
                    // The popup is anchored to the bottom of the list, bounces in from the top,
                    // slides out downward and leaves the screen behind it undimmed.
                    mQuickCustomPopup = new UpdateCustomPop(getActivity());
                    mQuickCustomPopup
                            .alignCenter(true)
                            .gravity(Gravity.BOTTOM)
                            .anchorView(mRecyclerView)
                            .offset(0, 0)
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit())
                            .dimEnabled(false)
                            .show();
                    mQuickCustomPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if ("1".equals(banben.getData().getAndroid().getConstraint())) {

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts to HttpIp.index. b is passed through as the last CallServer.add argument and has no
     * other use here.
     */
    private void getdata(final boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.index, Const.POST);
        // A uid is sent only when the stored "login" preference equals 1.
        if (PreferencesUtils.getInt(getActivity(), "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        }
        mRequest.addHeader("device", "ANDROID");
        // The coordinates of a chosen city win whenever CTLAT is positive. For example, CTLAT 34.7
        // sends CTLAT and CTLNG, while CTLAT 0 sends the device's LAT and LNG.
        if (Datas.CTLAT > 0) {
            mRequest.add("lat", CTLAT);
            mRequest.add("lng", CTLNG);
        } else {
            mRequest.add("lat", LAT);
            mRequest.add("lng", LNG);
        }
        // With NoHttp's REQUEST_NETWORK_FAILED_READ_CACHE mode, the network is tried first and the
        // cached response is used only when that request fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.setCacheKey("column");
        mRequest.setCacheKey("carousel");
        mRequest.setCacheKey("path");
        mRequest.setCacheKey("activity");
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener<ShouYeM>(getActivity(), true, ShouYeM.class) {
            @Override
            public void doWork(ShouYeM data, boolean isOne) {
                // The order matters: setgv() calls setnum(), which restores the saved counts of
                // columns 0 to 7 that exist. If anything throws, the catch leaves the grid without
                // an adapter while the slider and list are already filled.
                try {
                    shouYeM = data;
                    setlunbo();
                    setlist();
                    setgv();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after both success and failure, so the refresh spinner always stops.
            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // The view may already be destroyed when the response arrives, and
                // ButterKnife.unbind sets this field to null.
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }

            }
        }, false, b);
    }

    /**
     * Rebuilds the slider from the carousel. When the carousel is empty, or its first image is
     * empty, the slider is left cleared. Any exception is printed and swallowed, so a bad entry
     * leaves the slider only partly filled.
     */
    public void setlunbo() {
        try {
            ArrayList<HashMap<String, Object>> list_map = new ArrayList<HashMap<String, Object>>();
            list_map.clear();
            // Clearing first keeps a refresh from appending a second copy of every slide.
            sliderShouyeLunbo.removeAllSliders();
            if (shouYeM.getData().getCarousel().size() > 0 && !TextUtils.isEmpty(shouYeM.getData().getCarousel().get(0).getImg())) {
                for (int i = 0; i < shouYeM.getData().getCarousel().size(); i++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("isopen", shouYeM.getData().getCarousel().get(i).getRedirect_type());
                    String ul = shouYeM.getData().getCarousel().get(i).getImg();
                    map.put("img", ul);
                    map.put("href", shouYeM.getData().getCarousel().get(i).getRedirect());
                    // The position is stored as a string so that onSliderClick can parse it back
                    // and find the same carousel entry.
                    map.put("index", i + "");
                    list_map.add(map);
                }
                for (int i = 0; i < shouYeM.getData().getCarousel().size(); i++) {
                    DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
                    defaultSliderView
                            .image(list_map.get(i).get("img").toString())
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                            .setOnSliderClickListener(this);
                    // The bundle has to be set before getBundle() can take the extras.
                    defaultSliderView.bundle(new Bundle());
                    defaultSliderView.getBundle().putString("isopen", list_map.get(i).get("isopen").toString());
                    defaultSliderView.getBundle().putString("href", list_map.get(i).get("href").toString());
                    defaultSliderView.getBundle().putString("index", list_map.get(i).get("index").toString());
                    sliderShouyeLunbo.addSlider(defaultSliderView);
                }
                sliderShouyeLunbo.setPresetTransformer(SliderLayout.Transformer.Accordion);
                sliderShouyeLunbo.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                sliderShouyeLunbo.setCustomAnimation(new DescriptionAnimation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts are applied in order: saved seen counts go into num, then numM's live counts go into
     * check by id. After that a new adapter replaces the grid's old one.
     */
    public void setgv() {
        setnum();
        if (numM != null) {
            for (int i = 0; i < numM.getData().getColumn().size(); i++) {
                for (int j = 0; j < shouYeM.getData().getColumn().size(); j++) {
                    if (numM.getData().getColumn().get(i).getId().equals(shouYeM.getData().getColumn().get(j).getId())) {
                        shouYeM.getData().getColumn().get(j).setCheck(numM.getData().getColumn().get(i).getCount());
                    }
                }
            }
        }
        gvadapter = new CommonAdapter<ShouYeM.DataBean.ColumnBean>(getActivity(), R.layout.item_fenlei, shouYeM.getData().getColumn()) {
            @Override
            public void convert(ViewHolder holder, ShouYeM.DataBean.ColumnBean s) {
                TextView name = holder.getView(R.id.tv_mokuainame);
                CircleImageView img_gv = holder.getView(R.id.img_gv);
                ImageView hd = holder.getView(R.id.img_hd);
                ImageLoader.getInstance().displayImage(s.getLogo(), img_gv);
                name.setText(s.getName());
                // The dot shows only when there is more than was last seen. For example, a saved
                // num of 3 and a check of 5 show the dot; after a tap stores 5 as num, 5 > 5 is
                // false and the dot hides.
                if (s.getCheck() > s.getNum()) {
                    hd.setVisibility(View.VISIBLE);
                } else {
                    hd.setVisibility(View.GONE);
                }
            }
        };
        gridView.setAdapter(gvadapter);
    }

    /**
     * Restores up to eight columns. The saved keys num0 to num7 are tied to position, not to
     * column id.
     */
    public void setnum() {
        for (int i = 0; i < 8 && i < shouYeM.getData().getColumn().size(); i++) {
            shouYeM.getData().getColumn().get(i).setNum(PreferencesUtils.getInt(getActivity(), "num" + i));
        }
    }

    /**
     * Refills the activity list and hides the whole activity section when the payload has none. It
     * then creates a fresh LoopAdapter for the route pager.
     */
    public void setlist() {
        mAdapter.clear();
        if (shouYeM.getData().getActivity().size() == 0) {
            ll_huodong.setVisibility(View.GONE);
        } else {
            ll_huodong.setVisibility(View.VISIBLE);
        }
        mAdapter.addAll(shouYeM.getData().getActivity());
        rpFragmentAreaBanner.setAdapter(mLoopAdapter = new LoopAdapter(getActivity(), rpFragmentAreaBanner));
        // setImgs receives the same list that getView reads through shouYeM, so the page count and
        // the page contents stay in step.
        mLoopAdapter.setImgs(shouYeM.getData().getPath());
    }

    /**
     * Builds the list header once per view, wires the refresh and load-more actions, and attaches
     * every click handler in the header.
     */
    private void init() {
        mAdapter = new ZuiXinHuoDongAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getActivity().getResources().getColor(R.color.main));
        View head = View.inflate(getActivity(), R.layout.info_shouye, null);
        city = (TextView) head.findViewById(R.id.tv_chengshi);
        rpFragmentAreaBanner = (RollPagerView) head.findViewById(R.id.rp_fragment_area_banner);

        imghongdian = (ImageView) head.findViewById(R.id.img_dian);
        ll_huodong = (LinearLayout) head.findViewById(R.id.ll_huodong);
        luxianmore = (TextView) head.findViewById(R.id.more);
        huodongmore = (TextView) head.findViewById(R.id.huodongmore);
        sliderShouyeLunbo = (SliderLayout) head.findViewById(R.id.slider_shouye_lunbo);
        ViewGroup.LayoutParams params2 = sliderShouyeLunbo.getLayoutParams();
        params2.width = App.wid;
        // Keeps the slider at a 725:273 aspect ratio at full width. For example, App.wid 1080
        // gives 1080 * 273 / 725 = 406 after integer division.
        params2.height = params2.width * 273 / 725;
        sliderShouyeLunbo.setLayoutParams(params2);
        gridView = (CustomGridView) head.findViewById(R.id.gv_shouyemokuai);
        ll_luxian = (LinearLayout) head.findViewById(R.id.ll_luxian);
        // The header is attached before the adapter is set on the list, so it is in place from the
        // first layout.
        mAdapter.setHeader(head);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads the whole payload, which rebuilds the slider, the list, the grid
        // and the pager.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                getdata(false);
            }
        });

        // Reaching the end only shows the no-more footer, because all activities arrive in a
        // single response and are not paged.
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                mAdapter.showNoMore();
            }
        });

        // A tap stores the column's current count under the key setnum() reads, so the next load
        // restores it. It then marks the column as seen and opens its target, which is chosen by
        // column id rather than by position.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast throws ClassCastException if the host is not MainActivity; cases "3"
                // and "4" need its zuche() and banyou() methods.
                activity = (MainActivity) getActivity();
                gvadapter.notifyDataSetChanged();
                // Only positions 0 to 7 are saved, matching the num0 to num7 keys that setnum()
                // reads back.
                if (numM != null && position < 8) {
                    PreferencesUtils.putInt(getActivity(), "num" + position, shouYeM.getData().getColumn().get(position).getCheck());
                }
                // An id that none of the cases handle opens nothing, though its count may already
                // have been saved above.
                switch (shouYeM.getData().getColumn().get(position).getId()) {
                    case "1":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        startActivity(new Intent(getActivity(), LuXianActivity.class));
                        break;
                    case "2":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        Intent it2 = new Intent(getActivity(), ZuiXinHuoDongActivity.class);
                        it2.putExtra("tag", "2");
                        startActivity(it2);
                        break;
                    case "3":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        activity.zuche();
                        break;
                    case "4":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        activity.banyou();
                        break;
                    case "5":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        Intent it5 = new Intent(getActivity(), YouJiActivity.class);
                        it5.putExtra("tag", "2");
                        startActivity(it5);
                        break;
                    case "6":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        Intent it6 = new Intent(getActivity(), FujinshangjiamapActivity.class);
                        // Uses the same city-or-device coordinate choice as getdata().
                        if (Datas.CTLAT > 0) {
                            it6.putExtra("lat", CTLAT);
                            it6.putExtra("lng", CTLNG);
                        } else {
                            it6.putExtra("lat", LAT);
                            it6.putExtra("lng", LNG);
                        }
                        startActivity(it6);
                        break;
                    case "7":
                        // Ids "7" and "8" need a login. Without one the column is not marked as
                        // seen, so its dot stays.
                        if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                            Intent it7 = new Intent(getActivity(), FuJinDeRenActivity.class);
                            it7.putExtra("tag", "1");
                            startActivity(it7);
                        }
                        break;
                    case "8":
                        if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                            startActivity(new Intent(getActivity(), WorkGroup_A.class));
                        }
                        break;
                    case "9":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        startActivity(new Intent(getActivity(), ZuCheXuQiuActivity.class));
                        break;
                    case "10":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        startActivity(new Intent(getActivity(), ShoppingActivity.class));
                        break;
                    case "11":
                        shouYeM.getData().getColumn().get(position).setNum(shouYeM.getData().getColumn().get(position).getCheck());
                        startActivity(new Intent(getActivity(), EmotionRedLine_A.class));
                        break;
                }
            }
        });

        luxianmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LuXianActivity.class));
            }
        });

        huodongmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ZuiXinHuoDongActivity.class));
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CityActivity.class));
            }
        });

    }

    /**
     * After unbind, mRecyclerView is null, which is why onFinally checks it before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Opens the target of the tapped carousel entry. Types "1", "3" and "4" require a login, while
     * "2" opens without one; every type passes the entry's redirect value as the "id" extra, and
     * any other type does nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The index read here was stored as a string by setlunbo() and is parsed back to an int.
        int index = Integer.parseInt(slider.getBundle().get("index") + "");
        switch (shouYeM.getData().getCarousel().get(index).getRedirect_type()) {
            case "1":
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent it1 = new Intent(getActivity(), ShangJiaInfoActivity.class);
                    it1.putExtra("id", shouYeM.getData().getCarousel().get(index).getRedirect());
                    startActivity(it1);
                }
                break;
            case "2":
                Intent it2 = new Intent(getActivity(), HuoDongInfoActivity.class);
                it2.putExtra("id", shouYeM.getData().getCarousel().get(index).getRedirect());
                startActivity(it2);
                break;
            case "3":
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent it3 = new Intent(getActivity(), ShangPinInfoActivity.class);
                    it3.putExtra("id", shouYeM.getData().getCarousel().get(index).getRedirect());
                    startActivity(it3);
                }
                break;
            case "4":
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent it4 = new Intent(getActivity(), YouJiInfoActivity.class);
                    it4.putExtra("id", shouYeM.getData().getCarousel().get(index).getRedirect());
                    startActivity(it4);
                }
                break;
        }
    }

    /**
     * Pager adapter for the route section. getRealCount uses the list given to setImgs, while
     * getView reads the same list through shouYeM.
     */
    public class LoopAdapter extends LoopPagerAdapter {

        private List<ShouYeM.DataBean.PathBean> imgs;
        private Context context;
        private boolean isInfiniteLoop;
        private int size;

        public LoopAdapter(Context context, RollPagerView viewPager) {
            super(viewPager);
            imgs = new ArrayList<>();
            this.context = context;
        }

        /**
         * Replaces the list and notifies the pager that the data has changed.
         */
        public void setImgs(List<ShouYeM.DataBean.PathBean> list) {
            this.imgs = list;
            notifyDataSetChanged();
            this.size = list.size();
            isInfiniteLoop = false;
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            View layou = View.inflate(context, R.layout.item_luxian2, null);
            TextView time = (TextView) layou.findViewById(R.id.tv_luxiantime);
            TextView luxian = (TextView) layou.findViewById(R.id.tv_luxianliulan);
            TextView name = (TextView) layou.findViewById(R.id.tv_luxianname);
            ImageView img = (ImageView) layou.findViewById(R.id.img_luxian);
            ViewGroup.LayoutParams params2 = img.getLayoutParams();
            // The image is set 50 pixels narrower than App.wid.
            params2.width = App.wid - 50;
            img.setLayoutParams(params2);
            time.setText(shouYeM.getData().getPath().get(position).getCreate_time());
            luxian.setText(shouYeM.getData().getPath().get(position).getLook_num());
            name.setText(shouYeM.getData().getPath().get(position).getTitle());
            if (!TextUtils.isEmpty(shouYeM.getData().getPath().get(position).getCover())) {
                ImageLoader.getInstance().displayImage(shouYeM.getData().getPath().get(position).getCover(), img);
            }
            // Checks run in order and the first one that fails decides the outcome: no login opens
            // the login screen, is_auth other than "2" opens real-name verification, and is_vip
            // other than "1" opens the membership screen. Only a user who passes all three reaches
            // the route detail.
            layou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        if (!"2".equals(PreferencesUtils.getString(getActivity(), "is_auth"))) {
                            CommonUtil.showToask(getActivity(), "请实名认证");
                            Intent it_renzheng = new Intent(getActivity(), ShiMingRenZhengActivity.class);
                            it_renzheng.putExtra("tag", "one");
                            startActivity(it_renzheng);
                        } else if (!"1".equals(PreferencesUtils.getString(getActivity(), "is_vip"))) {
                            CommonUtil.showToask(getActivity(), "请开通vip会员");
                            startActivity(new Intent(getActivity(), WoDeHuiYuanActivity.class));
                        } else {
                            Intent it = new Intent(getActivity(), LuXianInfoActivity.class);
                            it.putExtra("id", shouYeM.getData().getPath().get(position).getId());
                            startActivity(it);
                        }
                    }

                }
            });
            return layou;
        }

        @Override
        public int getRealCount() {
            return imgs.size();
        }
    }

    /**
     * Sends the located city name, or a fixed default name when none is known, to
     * HttpIp.checkCity. The city the server returns becomes the label, DINGWEWICITY and CITYID.
     * Exceptions while reading the response are printed and swallowed.
     */
    private void checkcity() {
        mRequest = NoHttp.createStringRequest(HttpIp.checkCity, Const.POST);
        if (TextUtils.isEmpty(DINGWEWICITY)) {
            mRequest.add("name", "郑州");
        } else {
            mRequest.add("name", DINGWEWICITY);
        }
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener<Commnt>(getActivity(), true, Commnt.class) {
            @Override
            public void doWork(Commnt data, boolean isOne) {
                try {
                    checkcity = data;
                    city.setText(checkcity.getData().getName());
                    DINGWEWICITY = checkcity.getData().getName();
                    CITYID = checkcity.getData().getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }

    /**
     * Update prompt built with the flyco BasePopup class. Its text and update target come from
     * banben.
     */
    class UpdateCustomPop extends BasePopup<UpdateCustomPop> {

        public UpdateCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(getActivity(), R.layout.popu_gengxin, null);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
            Button bt = (Button) inflate.findViewById(R.id.bt_update);
            ImageView img = (ImageView) inflate.findViewById(R.id.img_dismiss);

            textView.setText(banben.getData().getAndroid().getContent());

            // When constraint is "1", the close icon is hidden, so the update button is the only
            // control shown in the popup.
            if ("1".equals(banben.getData().getAndroid().getConstraint())) {
                img.setVisibility(View.GONE);
            }
            bt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The popup closes first, and then UpdateService is started with the new
                    // version number and its download URL.
                    dismiss();
                    //启动更新服务
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),
                            UpdateService.class);
                    intent.putExtra("versionCode", banben.getData().getAndroid().getVersion_number());
                    intent.putExtra("url", banben.getData().getAndroid().getVersion_url());
                    getActivity().startService(intent);
                }
            });
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            return inflate;
        }

        /**
         * Left empty, so no extra setup is done before the popup shows.
         */
        @Override
        public void setUiBeforShow() {

        }
    }

}
