/*
 * Shows a group's member list page by page, with a header card for the group's admin. onCreate
 * binds the views, wires pull-to-refresh and a scroll listener, then calls getdata for page 1.
 * Each getdata call posts a signed request for the current pager value. On success it appends the
 * members to datas, which the adapter shows, and advances pager. Refresh resets pager to 1 so the
 * next response replaces the list, and scrolling near the end fetches the following page.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.GroupListAdapter;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.GruopListM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

public class GroupAllnumActivity extends BaseActivity {
    /**
     * Set before a scroll-triggered load and cleared in onFinally, so further scrolling starts no
     * new load until the current request ends.
     */
    private boolean isLoadingMore;
    @Bind(R.id.img_fujinderen)
    CircleImageView imgFujinderen;
    @Bind(R.id.tv_fujinname)
    TextView tvFujinname;
    @Bind(R.id.tv_action_itemwg)
    TextView tvActionItemwg;
    @Bind(R.id.img_sex)
    ImageView imgSex;
    @Bind(R.id.img_renzheng)
    ImageView imgRenzheng;

    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    LinearLayoutManager linearLayoutManager;
    GroupListAdapter adapter;
    /**
     * Next page number to request: starts at 1, is reset to 1 by refresh and is incremented after
     * each handled response.
     */
    private int pager = 1;
    /**
     * Backing list given to the adapter by reference; getdata changes it in place and then
     * notifies the adapter.
     */
    private ArrayList<GruopListM.DataBean.MemberListBean> datas = new ArrayList<>();
    /**
     * Becomes true once the admin header and member count have been filled, so later pages do not
     * rewrite them.
     */
    boolean isset = false;
    GruopListM gruopListM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_allnum);
        // Binding must follow setContentView and come before initview, which dereferences
        // recycleList and swipeRefresh.
        ButterKnife.bind(this);
        changeTitle("群聊成员");
        initview();
        getdata();
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(baseContext);
        recycleList.setLayoutManager(linearLayoutManager);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.main));
        recycleList.setItemAnimator(new DefaultItemAnimator());

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getdata();
            }
        });

        // Shows the spinner for the first load started in onCreate; onFinally hides it.
        swipeRefresh.setRefreshing(true);

        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items, a last visible position of 18 satisfies 18 >= 20 - 2
                // while scrolling down, so the next page is fetched. The dy > 0 test ignores
                // upward scrolls.
                if (lastVisibleItem >= total - 2 && dy > 0 && isLoadingMore == false) {
                    isLoadingMore = true;
                    getdata();
                }

            }
        });
    }

    public void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.memberList, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("flock_id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order, so it
        // differs for every fresh nonce and timestamp.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, GruopListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    gruopListM = (GruopListM) data;
                    // A response for page 1 replaces the list instead of extending it, which is
                    // how refresh discards old members.
                    if (pager == 1) {
                        datas.clear();
                    }
                    datas.addAll(gruopListM.getData().getMember_list());
                    if (adapter == null) {
                        // The adapter is created once, with the admin uid from this response;
                        // later responses only notify it.
                        adapter = new GroupListAdapter(baseContext, R.layout.item_grouplist, datas, gruopListM.getData().getMember_admin().getUid());
                        recycleList.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Reached only if the members were appended without an exception, so a failed
                    // parse leaves the same page to be requested again.
                    pager++;
                    if (!isset) {
                        changeTitle("群聊成员(" + gruopListM.getData().getMember_counts() + ")");
                        CommonUtil.setimgc(gruopListM.getData().getMember_admin().getUser_logo(), imgFujinderen);
                        tvFujinname.setText(gruopListM.getData().getMember_admin().getF_name());
                        tvCity.setText(gruopListM.getData().getMember_admin().getRegister_city());
                        tvActionItemwg.setText(gruopListM.getData().getMember_admin().getRank_name());
                        // Sex code "1" shows the boy icon and "2" the girl icon; any other value
                        // leaves imgSex as the layout defines it.
                        switch (gruopListM.getData().getMember_admin().getSex()) {
                            case "1":
                                imgSex.setVisibility(View.VISIBLE);
                                imgSex.setImageResource(R.drawable.sex_boy_icon);
                                break;
                            case "2":
                                imgSex.setVisibility(View.VISIBLE);
                                imgSex.setImageResource(R.drawable.sex_girl_icon);
                                break;
                        }
                        if ("2".equals(gruopListM.getData().getMember_admin().getIs_auth())) {
                            imgRenzheng.setVisibility(View.VISIBLE);
                        }
                        isset = true;
                    }
                } catch (Exception e) {
                    // A failure while reading the response is printed and swallowed, leaving datas
                    // and pager as they were when it occurred.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Clears both the spinner and the load-more guard so another load can start;
                // isNetSucceed is not consulted.
                swipeRefresh.setRefreshing(false);
                isLoadingMore = false;
            }
        }, false, false);
    }
}
