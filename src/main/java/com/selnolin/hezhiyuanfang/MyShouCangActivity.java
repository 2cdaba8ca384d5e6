/*
 * Shows the user's collected items under four tabs, fetching them page by page from
 * HttpIp.myCollect and removing selected ones through HttpIp.delAllCollect. The selected tab sets
 * type, and type picks three things: the request parameter, the list that replies are appended to,
 * and the adapter that displays that list. pager holds the next page to ask for. While pager is 1,
 * a reply empties its list first and initadapter builds a fresh adapter instead of only notifying
 * the old one. Tab changes, pull-to-refresh, onRestart and a finished delete all clear the lists
 * and reload page 1, while scrolling near the bottom asks for the next page. The title button
 * toggles an edit mode that shows selection icons through each row's check flag.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.GouwuChe;
import com.selnolin.model.LuXianM;
import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyShouCangActivity extends BaseActivity {

    /**
     * These six views are filled in by ButterKnife.bind in onCreate and are null before it runs.
     * tvTitleRight's text also serves as the edit-mode flag that updata and onClick compare
     * against.
     */
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.lishi_tablayout)
    TabLayout scTablayout;
    @Bind(R.id.bt_shanchu)
    Button btShanchu;
    @Bind(R.id.lv_shocuang)
    RecyclerView lvShocuang;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.srl_shoucang)
    SwipeRefreshLayout srlShoucang;

    /**
     * Merchant rows, accumulated across pages until a reset clears them. shangjiadata keeps only
     * the most recently parsed reply.
     */
    private ArrayList<LuXianM.DataBean.ListBean> listshangjia = new ArrayList<>();
    LuXianM shangjiadata;
    /**
     * Goods rows for type "4", filled from getGoods of each reply.
     */
    private ArrayList<GouwuChe.DataBean.ListBean> listshangpin = new ArrayList<>();
    GouwuChe shangpindata;
    /**
     * Rows for type "1", filled from getChauffeur. They share a model class with the type "2" list
     * but are stored separately.
     */
    private ArrayList<ZuCheBanYouM.DataBean.ListBean> listsiji = new ArrayList<>();
    ZuCheBanYouM sijidata;
    /**
     * Rows for type "2", filled from getTraveler of a ZuCheBanYouM reply.
     */
    private ArrayList<ZuCheBanYouM.DataBean.ListBean> listbanyou = new ArrayList<>();
    ZuCheBanYouM banyoudata;

    /**
     * Sent as the request's type parameter and matched by every switch here. The tab listener is
     * attached after the tabs are added, so TabLayout's automatic selection of the first tab fires
     * no callback. onCreate's first load therefore relies on this initial "3", which is the value
     * tab 0 maps to.
     */
    private String type = "3";
    /**
     * Next page number to request. It starts at 1 and goes up by one after each reply that parses.
     * The four reset paths set it back to 1.
     */
    private int pager = 1;
    /**
     * Counts list requests. Only the reply to the most recent one is used.
     */
    private int requestSeq;
    /**
     * Kept in a field so the scroll listener can read the item count and the last visible
     * position.
     */
    private LinearLayoutManager linearLayoutManager;//布局管理器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife.bind must fill the view fields before init touches them.
        // initadapter runs while pager is still 1, so an adapter for type "3" is already on the
        // RecyclerView when the first reply arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shou_cang);
        ButterKnife.bind(this);
        changeTitle("我的收藏");
        init();
        initadapter();
        getdata(false);
    }

    /*加载更多的实现*/
    public boolean isLoadingMore;

    /**
     * Posts uid, page and type to HttpIp.myCollect. doWork parses the reply into the list for the
     * current type and advances pager. onFinally ends the loading state, refreshes the adapter and
     * toggles the empty view. tag is passed through unchanged as the last argument to CallServer.
     */
    private void getdata(boolean tag) {
        final int seq = ++requestSeq;
        // mRequest is shared with delete and is replaced by a new request on every call.
        mRequest = NoHttp.createStringRequest(HttpIp.myCollect, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("page", pager);
        mRequest.add("type", type);
        // The nonce and timestamp are computed once and reused, so the headers carry exactly the
        // values that were hashed into XX-Signature. The hash input is timestamp, then nonce, then
        // Params.app_token, concatenated in that order.
        final String Nonc = Nonce.getNonce();
        final String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney(baseContext, true, null) {
            @Override
            public void doWork(Object result, boolean isCache) {
                if (seq != requestSeq) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    // The response is read with the model for the current value of type. A reply
                    // to a request that a newer one has replaced is ignored.
                    switch (type) {
                        case "3":
                            shangjiadata = gson.fromJson((String) result, LuXianM.class);
                            // pager is still 1 only for a first-page reply. Only then is the list
                            // emptied before the new rows are added, so later pages append.
                            if (pager == 1) {
                                listshangjia.clear();
                            }
                            // If the reply has no data or no merchant list, the exception is
                            // caught below. In that case nothing is added and pager is not
                            // advanced.
                            listshangjia.addAll(shangjiadata.getData().getMerchant());
                            break;
                        case "4":
                            shangpindata = gson.fromJson((String) result, GouwuChe.class);
                            if (pager == 1) {
                                listshangpin.clear();
                            }
                            listshangpin.addAll(shangpindata.getData().getGoods());
                            break;
                        case "1":
                            sijidata = gson.fromJson((String) result, ZuCheBanYouM.class);
                            if (pager == 1) {
                                listsiji.clear();
                            }
                            listsiji.addAll(sijidata.getData().getChauffeur());
                            break;
                        case "2":
                            banyoudata = gson.fromJson((String) result, ZuCheBanYouM.class);
                            if (pager == 1) {
                                listbanyou.clear();
                            }
                            listbanyou.addAll(banyoudata.getData().getTraveler());
                            break;
                    }
                    // This line is reached only after the switch succeeds. For example, a parsed
                    // page 1 moves pager to 2, so the next scroll asks for page 2. A failed parse
                    // leaves pager unchanged, so the same page is requested again. A type outside
                    // the four cases still advances pager.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject result, String msg, boolean isEmpty) {
                super.onFinally(result, msg, isEmpty);
                // The same staleness check as doWork. It also stops a replaced reply from clearing
                // isLoadingMore or the refresh spinner while the newer request is still running.
                if (seq != requestSeq) {
                    return;
                }
                isLoadingMore = false;
                if (srlShoucang != null) {
                    srlShoucang.setRefreshing(false);
                }
                // This refreshes the list even when parsing failed. If pager has already moved
                // past 1, the existing adapter is only notified; otherwise a new one is built. In
                // both cases updata runs first, so freshly added rows get a check flag that
                // matches the current mode.
                initadapter();
                // The placeholder llScwu is shown whenever the current tab's list is empty, for
                // example after a first page that failed to parse. It is hidden as soon as the
                // list has any rows.
                switch (type) {
                    case "3":
                        if (listshangjia.size() == 0) {
                            llScwu.setVisibility(View.VISIBLE);
                        } else {
                            llScwu.setVisibility(View.GONE);
                        }
                        break;
                    case "4":
                        if (listshangpin.size() == 0) {
                            llScwu.setVisibility(View.VISIBLE);
                        } else {
                            llScwu.setVisibility(View.GONE);
                        }
                        break;
                    case "1":
                        if (listsiji.size() == 0) {
                            llScwu.setVisibility(View.VISIBLE);
                        } else {
                            llScwu.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        if (listbanyou.size() == 0) {
                            llScwu.setVisibility(View.VISIBLE);
                        } else {
                            llScwu.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }, false, tag);
    }


    private void init() {
        // onClick and updata compare the title text against this exact string to tell view mode
        // from edit mode.
        tvTitleRight.setText("编辑");

        // Clearing first makes sure exactly the four tabs below exist. Their order fixes the
        // position-to-type mapping in the listener.
        scTablayout.removeAllTabs();
        scTablayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.Tab tab = scTablayout.newTab();
        tab.setText("商家");
        scTablayout.addTab(tab);
        tab = scTablayout.newTab();
        tab.setText("商品");
        scTablayout.addTab(tab);
        tab = scTablayout.newTab();
        tab.setText("司机");
        scTablayout.addTab(tab);
        tab = scTablayout.newTab();
        tab.setText("伴游");
        scTablayout.addTab(tab);
        CommonUtil.setIndicator(scTablayout, 20, 20);

        // Reselecting the current tab does nothing, because onTabReselected is empty. Only a
        // change of tab triggers a reload.
        scTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps positions 0 to 3 onto types "3", "4", "1" and "2" in that order. Any other
                // position leaves type as it was.
                switch (tab.getPosition()) {
                    case 0:
                        type = "3";
                        break;
                    case 1:
                        type = "4";
                        break;
                    case 2:
                        type = "1";
                        break;
                    case 3:
                        type = "2";
                        break;
                }
                // All four lists are cleared, not only the new tab's. Returning to an earlier tab
                // therefore always fetches it again from page 1.
                listshangpin.clear();
                listshangjia.clear();
                listbanyou.clear();
                listsiji.clear();
                // pager is reset before initadapter, so a new adapter for the new type is set on
                // the RecyclerView before the request goes out.
                pager = 1;
                initadapter();
                getdata(false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        linearLayoutManager = new LinearLayoutManager(baseContext);
        lvShocuang.setLayoutManager(linearLayoutManager);
        lvShocuang.setItemAnimator(new DefaultItemAnimator());
        // Here initadapter runs before pager is reset. If pager was above 1, it only notifies the
        // current adapter that its list is now empty. getdata then starts again from page 1.
        srlShoucang.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listshangpin.clear();
                listshangjia.clear();
                listbanyou.clear();
                listsiji.clear();
                initadapter();
                pager = 1;
                getdata(false);
            }
        });
        lvShocuang.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires only while scrolling down, once the last visible row is within two of the
                // end. For example, with 10 items, last visible position 8 satisfies 8 >= 10 - 2
                // and triggers a load, while position 7 does not.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        getdata(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        listshangpin.clear();
        listshangjia.clear();
        listbanyou.clear();
        listsiji.clear();
        initadapter();
        pager = 1;
        getdata(false);
    }

    @OnClick({R.id.bt_shanchu, R.id.tv_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_shanchu:
                // Collects the ids of rows with check 1 in the current tab only. Selections in
                // other tabs are ignored.
                StringBuffer sb = new StringBuffer("");
                switch (type) {
                    case "3":
                        // Each selected id is followed by a comma. For example, selected ids 5 and
                        // 9 produce "5,9,".
                        for (int i = 0; i < listshangjia.size(); i++) {
                            if (listshangjia.get(i).getCheck() == 1) {
                                sb.append(listshangjia.get(i).getId());
                                sb.append(",");
                            }
                        }
                        break;
                    case "4":
                        // Here a comma follows a selected id unless that row sits at the last
                        // index of the list. For example, ids 5 and 9 as the only two rows, both
                        // selected, produce "5,9".
                        for (int i = 0; i < listshangpin.size(); i++) {
                            if (listshangpin.get(i).getCheck() == 1) {
                                sb.append(listshangpin.get(i).getId());
                                if (i != listshangpin.size() - 1) {
                                    sb.append(",");
                                }
                            }
                        }
                        break;
                    case "1":
                        for (int i = 0; i < listsiji.size(); i++) {
                            if (listsiji.get(i).getCheck() == 1) {
                                sb.append(listsiji.get(i).getId());
                                sb.append(",");
                            }
                        }
                        break;
                    case "2":
                        for (int i = 0; i < listbanyou.size(); i++) {
                            if (listbanyou.get(i).getCheck() == 1) {
                                sb.append(listbanyou.get(i).getId());
                                sb.append(",");
                            }
                        }
                        break;
                }
                // An empty string, meaning no row is selected, is handled inside delete with a
                // toast and no request.
                delete(sb.toString());
                break;
            case R.id.tv_title_right:
                // The label "编辑" means view mode, so tapping it switches to edit mode and shows
                // the delete button. Tapping again switches back and hides the button.
                if (tvTitleRight.getText().toString().equals("编辑")) {
                    tvTitleRight.setText("完成");
                    btShanchu.setVisibility(View.VISIBLE);
                } else {
                    tvTitleRight.setText("编辑");
                    btShanchu.setVisibility(View.GONE);
                }
                // updata must run after the label changes, because it reads the new label to
                // choose the flags. initadapter then redraws the rows with those flags.
                updata();
                initadapter();
                break;
        }

    }

    /**
     * Resets the check flag on every list based on the title text. When it reads 完成 (edit mode),
     * rows not already selected are set to 2, visible and unselected, and selected rows stay 1.
     * Otherwise all rows are set to 0, hidden, and any previous selection is lost.
     */
    private void updata() {
        if (tvTitleRight.getText().toString().equals("完成")) {
            for (int i = 0; i < listshangpin.size(); i++) {
                if (listshangpin.get(i).getCheck() != 1) {
                    listshangpin.get(i).setCheck(2);
                }
            }
            for (int i = 0; i < listsiji.size(); i++) {
                if (listsiji.get(i).getCheck() != 1) {
                    listsiji.get(i).setCheck(2);
                }
            }
            for (int i = 0; i < listbanyou.size(); i++) {
                if (listbanyou.get(i).getCheck() != 1) {
                    listbanyou.get(i).setCheck(2);
                }
            }
            for (int i = 0; i < listshangjia.size(); i++) {
                if (listshangjia.get(i).getCheck() != 1) {
                    listshangjia.get(i).setCheck(2);
                }
            }
        } else {
            for (int i = 0; i < listshangpin.size(); i++) {
                listshangpin.get(i).setCheck(0);
            }
            for (int i = 0; i < listsiji.size(); i++) {
                listsiji.get(i).setCheck(0);
            }
            for (int i = 0; i < listbanyou.size(); i++) {
                listbanyou.get(i).setCheck(0);
            }
            for (int i = 0; i < listshangjia.size(); i++) {
                listshangjia.get(i).setCheck(0);
            }
        }
    }

    /**
     * Runs updata, then either builds an adapter for the current type and sets it on the
     * RecyclerView (when pager is 1) or notifies the existing one. Each adapter's convert binds
     * one row: image, texts, a selection icon driven by check, and the tap handlers.
     */
    private void initadapter() {
        updata();
        switch (type) {
            case "3":
                if (pager == 1) {
                    shangjia = new CommonAdapter<LuXianM.DataBean.ListBean>(baseContext, R.layout.item_shangjia, listshangjia) {
                        @Override
                        public void convert(ViewHolder holder, final LuXianM.DataBean.ListBean object) {
                            final ImageView img = holder.getView(R.id.img_item_shangjia);
                            // With no cover, the pending load for this view is cancelled and its
                            // image cleared. A recycled row then cannot show the previous row's
                            // picture.
                            if (!TextUtils.isEmpty(object.getCover())) {
                                ImageLoader.getInstance().displayImage(object.getCover(), img);
                            } else {
                                ImageLoader.getInstance().cancelDisplayTask(img);
                                img.setImageDrawable(null);
                            }
                            final ImageView img_xuanze = holder.getView(R.id.img_xuanze);
                            holder.setText(R.id.tv_itemshangjia_name, object.getMer_name());
                            holder.setText(R.id.tv_itemshangjia_add, object.getAddress());
                            holder.setText(R.id.tv_itemshangjia_liulan, "浏览：" + object.getLook_num());

                            // A tap sets check to 1 if it was anything else, or from 1 back to 2.
                            // The whole list is then redrawn. The icon is visible only for check 1
                            // or 2, so a row in view mode cannot be tapped into selection.
                            img_xuanze.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (object.getCheck() == 1) {
                                        object.setCheck(2);
                                    } else {
                                        object.setCheck(1);
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                            // 0 hides the icon, 1 shows the selected drawable and 2 shows the
                            // unselected one.
                            switch (object.getCheck()) {
                                case 0:
                                    img_xuanze.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    img_xuanze.setImageResource(R.drawable.redxuanzhong_2x);
                                    img_xuanze.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    img_xuanze.setImageResource(R.drawable.weixuan);
                                    img_xuanze.setVisibility(View.VISIBLE);
                                    break;
                            }
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The row opens a detail screen only if the stored is_auth
                                    // equals "2" and is_vip equals "1". Otherwise it shows a toast
                                    // and sends the user to the matching screen instead. With the
                                    // literal first, a null preference value fails the test
                                    // instead of throwing.
                                    if (!"2".equals(PreferencesUtils.getString(baseContext, "is_auth"))) {
                                        CommonUtil.showToask(baseContext, "请实名认证");
                                        Intent intent = new Intent(baseContext, ShiMingRenZhengActivity.class);
                                        intent.putExtra("tag", "one");
                                        startActivity(intent);
                                    } else if(!"1".equals(PreferencesUtils.getString(baseContext, "is_vip"))){
                                        CommonUtil.showToask(baseContext, "请开通vip会员");
                                        startActivity(new Intent(baseContext, WoDeHuiYuanActivity.class));
                                    } else {
                                        Intent intent = new Intent(baseContext, ShangJiaInfoActivity.class);
                                        // Detail screens receive getCollect_id, while delete sends
                                        // getId of the same row.
                                        intent.putExtra("id", object.getCollect_id());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    };
                    lvShocuang.setAdapter(shangjia);
                    lvShocuang.setAdapter(shangjia);
                } else {
                    // For pager above 1 the adapter built for page 1 is reused, so this branch
                    // assumes a page-1 call for the same type already created it.
                    shangjia.notifyDataSetChanged();
                }
                break;
            case "4":
                if (pager == 1) {
                    shangpin = new CommonAdapter<GouwuChe.DataBean.ListBean>(baseContext, R.layout.item_gouwuche, listshangpin) {
                        @Override
                        public void convert(ViewHolder holder, final GouwuChe.DataBean.ListBean object) {
                            final ImageView img = holder.getView(R.id.img_item_gouwuche);
                            if (!TextUtils.isEmpty(object.getGoods_cover())) {
                                ImageLoader.getInstance().displayImage(object.getGoods_cover(), img);
                            } else {
                                ImageLoader.getInstance().cancelDisplayTask(img);
                                img.setImageDrawable(null);
                            }
                            final ImageView xuanze = holder.getView(R.id.img_xuanze);

                            // The quantity controls in the shared item_gouwuche layout are hidden
                            // on this screen.
                            LinearLayout ll_jiajian = holder.getView(R.id.ll_jiajian);
                            ll_jiajian.setVisibility(View.GONE);

                            TextView shiji = holder.getView(R.id.tv_shichangjia);
                            // Draws the market price with a line through it, next to the shop
                            // price.
                            shiji.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.setText(R.id.tv_gouwuche_name, "" + object.getGoods_name());
                            holder.setText(R.id.tv_gouwucheqian, "¥" + object.getShop_price());
                            holder.setText(R.id.tv_shichangjia, "市场价：" + object.getMarket_price());
                            // The visibility set here is overridden by the check switch below for
                            // values 0, 1 and 2.
                            xuanze.setVisibility(View.VISIBLE);
                            xuanze.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (object.getCheck() == 1) {
                                        object.setCheck(2);
                                    } else {
                                        object.setCheck(1);
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                            switch (object.getCheck()) {
                                case 0:
                                    xuanze.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    xuanze.setImageResource(R.drawable.redxuanzhong_2x);
                                    xuanze.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    xuanze.setImageResource(R.drawable.weixuan);
                                    xuanze.setVisibility(View.VISIBLE);
                                    break;
                            }

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(baseContext, ShangPinInfoActivity.class);
                                    intent.putExtra("id", object.getCollect_id());
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    lvShocuang.setAdapter(shangpin);
                } else {
                    shangpin.notifyDataSetChanged();
                }
                break;
            case "1":
                if (pager == 1) {
                    siji = new CommonAdapter<ZuCheBanYouM.DataBean.ListBean>(baseContext, R.layout.item_zuche, listsiji) {
                        @Override
                        public void convert(ViewHolder holder, final ZuCheBanYouM.DataBean.ListBean object) {
                            CircleImageView img = (CircleImageView) holder.getView(R.id.img_item_zuche);
                            if (!TextUtils.isEmpty(object.getUser_logo())) {
                                ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
                            } else {
                                ImageLoader.getInstance().cancelDisplayTask(img);
                                img.setImageDrawable(null);
                            }
                            final TextView name = (TextView) holder.getView(R.id.tv_itemzuche_name);
                            final ImageView img_xuanze = holder.getView(R.id.img_xuanze);
                            ImageView starImage1 = holder.getView(R.id.img_star1);
                            ImageView starImage2 = holder.getView(R.id.img_star2);
                            ImageView starImage3 = holder.getView(R.id.img_star3);
                            ImageView starImage4 = holder.getView(R.id.img_star4);
                            ImageView starImage5 = holder.getView(R.id.img_star5);
                            holder.setText(R.id.tv_itemzuche_name, object.getReal_name());
                            // The distance field of item_zuche is always hidden in this list.
                            holder.getView(R.id.tv_itemzuche_juli).setVisibility(View.GONE);
                            holder.setText(R.id.tv_itemzuche_content, object.getSelf_intro());
                            holder.setText(R.id.tv_itemzuche_qian, object.getPrice() + "元/天");
                            holder.setText(R.id.tv_itemzuche_type, object.getDesc());
                            Drawable nav_up = null;
                            // Only "1" and "2" produce an icon. setCompoundDrawables draws using
                            // the drawable's bounds, so the bounds are first set to its minimum
                            // size.
                            switch (object.getSex()) {
                                case "1":
                                    nav_up = baseContext.getResources().getDrawable(R.drawable.sex_boy_icon);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    break;
                                case "2":
                                    nav_up = baseContext.getResources().getDrawable(R.drawable.sex_girl_icon);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    break;
                            }
                            // Any other sex value sets no icon on the name.
                            if (nav_up != null) {
                                name.setCompoundDrawables(null, null, nav_up, null);
                            }
                            // Scores from "1" to "5" show that many stars. Any other value, such
                            // as "0", hides all stars.
                            switch (object.getEvl_score()) {
                                case "1":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.INVISIBLE);
                                    starImage3.setVisibility(View.INVISIBLE);
                                    starImage4.setVisibility(View.INVISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                                case "2":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.VISIBLE);
                                    starImage3.setVisibility(View.INVISIBLE);
                                    starImage4.setVisibility(View.INVISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                                case "3":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.VISIBLE);
                                    starImage3.setVisibility(View.VISIBLE);
                                    starImage4.setVisibility(View.INVISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                                case "4":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.VISIBLE);
                                    starImage3.setVisibility(View.VISIBLE);
                                    starImage4.setVisibility(View.VISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                                case "5":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.VISIBLE);
                                    starImage3.setVisibility(View.VISIBLE);
                                    starImage4.setVisibility(View.VISIBLE);
                                    starImage5.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    starImage1.setVisibility(View.INVISIBLE);
                                    starImage2.setVisibility(View.INVISIBLE);
                                    starImage3.setVisibility(View.INVISIBLE);
                                    starImage4.setVisibility(View.INVISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                            }

                            img_xuanze.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (object.getCheck() == 1) {
                                        object.setCheck(2);
                                    } else {
                                        object.setCheck(1);
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                            switch (object.getCheck()) {
                                case 0:
                                    img_xuanze.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    img_xuanze.setImageResource(R.drawable.redxuanzhong_2x);
                                    img_xuanze.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    img_xuanze.setImageResource(R.drawable.weixuan);
                                    img_xuanze.setVisibility(View.VISIBLE);
                                    break;
                            }

                            // The tag "1" tells ZuCheInfoActivity which kind of collected person
                            // it shows. The matching rows in the type "2" list send "2".
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(baseContext, ZuCheInfoActivity.class);
                                    intent.putExtra("id", object.getCollect_id());
                                    intent.putExtra("tag", "1");
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    lvShocuang.setAdapter(siji);
                } else {
                    siji.notifyDataSetChanged();
                }
                break;
            case "2":
                if (pager == 1) {
                    // Built like the type "1" adapter, but with item_banyou view ids and no desc
                    // text.
                    banyou = new CommonAdapter<ZuCheBanYouM.DataBean.ListBean>(baseContext, R.layout.item_banyou, listbanyou) {
                        @Override
                        public void convert(ViewHolder holder, final ZuCheBanYouM.DataBean.ListBean object) {
                            CircleImageView img = (CircleImageView) holder.getView(R.id.img_item_banyou);
                            if (!TextUtils.isEmpty(object.getUser_logo())) {
                                ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
                            } else {
                                ImageLoader.getInstance().cancelDisplayTask(img);
                                img.setImageDrawable(null);
                            }
                            final TextView name = (TextView) holder.getView(R.id.tv_itembanyou_name);
                            final ImageView img_xuanze = holder.getView(R.id.img_xuanze);
                            ImageView starImage1 = holder.getView(R.id.img_star1);
                            ImageView starImage2 = holder.getView(R.id.img_star2);
                            ImageView starImage3 = holder.getView(R.id.img_star3);
                            ImageView starImage4 = holder.getView(R.id.img_star4);
                            ImageView starImage5 = holder.getView(R.id.img_star5);
                            holder.setText(R.id.tv_itembanyou_name, object.getReal_name());
                            holder.getView(R.id.tv_itembanyou_juli).setVisibility(View.GONE);
                            holder.setText(R.id.tv_itembanyou_content, object.getSelf_intro());
                            holder.setText(R.id.tv_itembanyou_qian, object.getPrice() + "元/天");
                            Drawable nav_up = null;
                            switch (object.getSex()) {
                                case "1":
                                    nav_up = baseContext.getResources().getDrawable(R.drawable.sex_boy_icon);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    break;
                                case "2":
                                    nav_up = baseContext.getResources().getDrawable(R.drawable.sex_girl_icon);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    break;
                            }
                            if (nav_up != null) {
                                name.setCompoundDrawables(null, null, nav_up, null);
                            }
                            // Uses the same score-to-star mapping as the type "1" rows.
                            switch (object.getEvl_score()) {
                                case "1":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.INVISIBLE);
                                    starImage3.setVisibility(View.INVISIBLE);
                                    starImage4.setVisibility(View.INVISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                                case "2":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.VISIBLE);
                                    starImage3.setVisibility(View.INVISIBLE);
                                    starImage4.setVisibility(View.INVISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                                case "3":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.VISIBLE);
                                    starImage3.setVisibility(View.VISIBLE);
                                    starImage4.setVisibility(View.INVISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                                case "4":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.VISIBLE);
                                    starImage3.setVisibility(View.VISIBLE);
                                    starImage4.setVisibility(View.VISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                                case "5":
                                    starImage1.setVisibility(View.VISIBLE);
                                    starImage2.setVisibility(View.VISIBLE);
                                    starImage3.setVisibility(View.VISIBLE);
                                    starImage4.setVisibility(View.VISIBLE);
                                    starImage5.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    starImage1.setVisibility(View.INVISIBLE);
                                    starImage2.setVisibility(View.INVISIBLE);
                                    starImage3.setVisibility(View.INVISIBLE);
                                    starImage4.setVisibility(View.INVISIBLE);
                                    starImage5.setVisibility(View.INVISIBLE);
                                    break;
                            }

                            img_xuanze.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (object.getCheck() == 1) {
                                        object.setCheck(2);
                                    } else {
                                        object.setCheck(1);
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                            switch (object.getCheck()) {
                                case 0:
                                    img_xuanze.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    img_xuanze.setImageResource(R.drawable.redxuanzhong_2x);
                                    img_xuanze.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    img_xuanze.setImageResource(R.drawable.weixuan);
                                    img_xuanze.setVisibility(View.VISIBLE);
                                    break;
                            }

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The same target screen as the type "1" rows, told apart by
                                    // this tag.
                                    Intent intent = new Intent(baseContext, ZuCheInfoActivity.class);
                                    intent.putExtra("id", object.getCollect_id());
                                    intent.putExtra("tag", "2");
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    lvShocuang.setAdapter(banyou);
                } else {
                    banyou.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * One adapter per type, replaced whenever initadapter runs while pager is 1. Before its first
     * creation a field is null.
     */
    private CommonAdapter shangjia, shangpin, siji, banyou;

    /**
     * Sends the comma-joined ids to HttpIp.delAllCollect, signed with the same header scheme as
     * getdata. When the call ends, the screen reloads from page 1.
     */
    private void delete(String ids) {
        if (TextUtils.isEmpty(ids)) {
            showtoa("请选择");
        } else {
            mRequest = NoHttp.createStringRequest(HttpIp.delAllCollect, Const.POST);
            mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
            mRequest.add("ids", ids);
            final String Nonc = Nonce.getNonce();
            final String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
            // doWork does nothing here; all follow-up happens in onFinally.
            CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, null) {
                @Override
                public void doWork(Object result, boolean isCache) {

                }

                @Override
                public void onFinally(JSONObject result, String msg, boolean isEmpty) {
                    super.onFinally(result, msg, isEmpty);
                    try {
                        // If the reply is null or has no msg, the exception is caught and the
                        // lists are left as they were, without a reload.
                        showtoa(result.getString("msg"));
                        listshangpin.clear();
                        listshangjia.clear();
                        listbanyou.clear();
                        listsiji.clear();
                        // Same reset order as pull-to-refresh. The cleared list is shown first,
                        // then page 1 of the current type is fetched again, and the deleted rows
                        // should be gone from it.
                        initadapter();
                        pager = 1;
                        getdata(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, true);
        }
    }

}
