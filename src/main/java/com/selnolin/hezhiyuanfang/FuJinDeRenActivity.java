/*
 * Shows one of three people lists chosen by the "tag" intent extra: "1" nearby users filtered by
 * sex, "2" new friend requests, "3" the user's friends. onCreate binds views, sets the title and
 * icon for the tag, calls init to wire the list and a broadcast receiver, then loads page one
 * through getdata. getdata builds a signed POST for the tag's endpoint and fills the adapter in
 * its callback. Pull-to-refresh, the sex picker and a "jason.broadcast" with attid 2 each set
 * pager to 1 and call getdata again.
 */
package com.selnolin.hezhiyuanfang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.selnolin.Adapter.FuJinDeRenAdapter;
import com.selnolin.model.FuJinDeRen;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class FuJinDeRenActivity extends BaseActivity {

    @Bind(R.id.fujinren_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;

    FuJinDeRenAdapter mAdapter;

    /**
     * Page number sent with each request; when it is 1 the response replaces the list instead of
     * appending, and a successful response advances it.
     */
    private int pager = 1;
    FuJinDeRen fuJinDeRen;
    /**
     * Sex filter sent only for tag "1"; the picker in onClick sets it, and it starts at 0.
     */
    private int sex = 0;

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only attid 2 triggers a reload; any other value is ignored.
            int attId = intent.getExtras().getInt("attid");

            switch (attId) {
                case 2:
                    // Clearing and notifying before the request empties the list on screen at once
                    // instead of waiting for the response.
                    pager = 1;
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                    getdata(false);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_jin_de_ren);
        ButterKnife.bind(this);

        // getdata and onClick switch on the same tag, so the title, icon, endpoint and icon action
        // stay matched; tag "3" sets no icon here.
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                imgTitleRigth.setImageResource(R.drawable.dian);
                changeTitle("附近的人");
                break;
            case "2":
                imgTitleRigth.setImageResource(R.drawable.jiahao);
                changeTitle("新的朋友");
                break;
            case "3":
                changeTitle("我的好友");
                break;
        }

        init();

        getdata(false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in init, so the receiver does not stay registered after the
        // activity ends.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void getdata(boolean isShowDialog) {
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                // Nearby search sends the stored location, the current sex filter and the user id
                // read from preferences.
                mRequest = NoHttp.createStringRequest(HttpIp.friendList, Const.POST);
                mRequest.add("lat", Datas.LAT);
                mRequest.add("lng", Datas.LNG);
                mRequest.add("sex", sex);
                mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
                break;
            case "2":
                mRequest = NoHttp.createStringRequest(HttpIp.myAddFriend, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
                break;
            case "3":
                mRequest = NoHttp.createStringRequest(HttpIp.myFriend, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                break;
        }

        // Added after the switch so the request for every tag carries the page number.
        mRequest.add("page", pager);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();

        // signature = md5(timestamp + nonce + app token)
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The listener parses the response into FuJinDeRen; doWork handles the parsed data, and
        // onFinally is given isNetSucceed and does cleanup that applies to either outcome.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<FuJinDeRen>(baseContext, true, FuJinDeRen.class) {
            @Override
            public void doWork(FuJinDeRen data, boolean isOne) {
                try {
                    fuJinDeRen = data;

                    // Old rows are cleared here on page 1, so a pull-to-refresh, which does not
                    // clear beforehand, replaces the list instead of duplicating it.
                    if (pager == 1)
                        mAdapter.clear();
                    mAdapter.addAll(fuJinDeRen.getData().getList());
                    // Advanced only after rows were added; an exception thrown earlier in this
                    // block is caught and leaves pager unchanged.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Stops the spinner started by init's showSwipeRefresh or by a pull.
                if (mRecyclerView != null)
                    mRecyclerView.dismissSwipeRefresh();

                // The empty-state layout appears whenever the adapter ends with no rows, including
                // after a failed request on a cleared list.
                if (mAdapter.getData().size() == 0)
                    llScwu.setVisibility(View.VISIBLE);
                else
                    llScwu.setVisibility(View.GONE);
            }
        }, false, isShowDialog);
    }

    private void init() {
        mAdapter = new FuJinDeRenAdapter(this, getIntent().getStringExtra("tag"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        // Shown before the first getdata in onCreate; that request's onFinally dismisses it.
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Refresh resets to page 1 without clearing, so old rows stay visible until doWork
                // clears them when the response arrives.
                pager = 1;
                getdata(false);
            }
        });

        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Load-more requests no further page; it only shows the adapter's no-more footer.
                mAdapter.showNoMore();
            }
        });

        // Registered after mAdapter is created, because the receiver's handler uses mAdapter.
        IntentFilter filter = new IntentFilter("jason.broadcast");
        registerReceiver(broadcastReceiver, filter);
    }

    @OnClick(R.id.img_title_rigth)
    public void onClick() {
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                final String[] stringItems = {"只看女生", "只看男生", "查看全部"};
                // The sheet is anchored on the title icon; tapping an item clears the list, sets
                // sex from its position and reloads page 1.
                final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, imgTitleRigth);
                dialog.itemTextColor(getResources().getColor(R.color.main));
                dialog.title("选择性别").titleTextSize_SP(14.5f).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();

                        pager = 1;
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();

                        // sex filter: 2 = female only, 1 = male only, 0 = all
                        switch (position) {
                            case 0:
                                sex = 2;
                                break;
                            case 1:
                                sex = 1;
                                break;
                            case 2:
                                sex = 0;
                                break;

                        }

                        getdata(false);
                    }
                });
                break;
            case "2":
                // For tag "2" the plus icon opens SsHaoYouActivity.
                StartActivity(SsHaoYouActivity.class);
                break;
            case "3":

                break;
        }

    }
}
