/*
 * Shows the user's feedback thread and sends new feedback. getdata posts the user id and page
 * number, reverses each returned page and puts it at the head of datas, so each pull-to-refresh
 * loads the next page above what is already shown. putyijian posts the typed text and, on success,
 * appends it locally instead of reloading. Both requests carry a nonce, a timestamp and an MD5
 * signature, and both share datas, mAdapter and listview.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.YiJianfkAdapter;
import com.selnolin.model.Commnt;
import com.selnolin.model.YiJianFanKuiM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class YiJianFanKuiActivity extends BaseActivity {

    @Bind(R.id.yijian_recycle)
    ListView listview;
    @Bind(R.id.img_sc)
    ImageView imgSc;
    @Bind(R.id.tv_sc)
    TextView tvSc;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.et_yijian)
    EditText etYijian;
    @Bind(R.id.rl_jilu_refresh)
    SwipeRefreshLayout swip;
    /**
     * The next page to fetch; it starts at 1 and goes up only in getdata's onFinally.
     */
    private int pager = 1;
    private YiJianFanKuiM fankui;
    private YiJianfkAdapter mAdapter;
    /**
     * The adapter's backing list; both requests add to it.
     */
    private ArrayList<YiJianFanKuiM.DataBean.ListBean> datas = new ArrayList<>();
    /**
     * A scratch list reused to reverse one page before it goes into datas.
     */
    private ArrayList<YiJianFanKuiM.DataBean.ListBean> datax = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_jian_fan_kui);
        ButterKnife.bind(this);
        changeTitle("意见反馈");
        swip.setColorSchemeResources(R.color.main);
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata(false);
            }
        });

        getdata(false);

    }

    private void getdata(final boolean show) {

        mRequest = NoHttp.createStringRequest(HttpIp.getFeedback, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("page", pager);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature hashes timestamp, then nonce, then app token, in that order; the headers
        // carry the same nonce and timestamp.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListenermoney<YiJianFanKuiM>(baseContext, true, YiJianFanKuiM.class) {
                    @Override
                    public void doWork(YiJianFanKuiM o, boolean isFromCache) {
                        try {
                            fankui = o;
                            datax.clear();
                            // For example, page 1 returns [a, b, c] and datas becomes [c, b, a];
                            // page 2 then returns [d, e] and datas becomes [e, d, c, b, a].
                            datax.addAll(fankui.getData().getList());
                            Collections.reverse(datax);
                            datas.addAll(0, datax);

                            // The adapter is built on the first response and only notified
                            // afterwards, since it wraps datas itself.
                            if (mAdapter == null) {
                                mAdapter = new YiJianfkAdapter(baseContext, R.layout.item_yijian, datas);
                                listview.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinally(JSONObject o, String isFromCache, boolean isVisibily) {
                        super.onFinally(o, isFromCache, isVisibily);
                        // All of this runs only when isVisibily is true. pager moves on only when
                        // isFromCache equals "1". The first page scrolls to the bottom, and later
                        // pages scroll to the top, where the new page was just inserted. The
                        // spinner stops in every visible case.
                        if (isVisibily) {
                            if (isFromCache.equals("1")) {
                                if (pager==1){
                                    listview.setSelection(datas.size());
                                }else {
                                    listview.setSelection(0);
                                }
                                pager++;
                            }
                            swip.setRefreshing(false);
                        }
                    }
                }, false, true);


    }

    @OnClick(R.id.bt_yijianfasong)
    public void onClick() {
        // Blank input only shows a toast; non-empty text, even spaces alone, is sent.
        if (TextUtils.isEmpty(etYijian.getText().toString())) {
            showtoa("请输入您的意见");
        } else {
            putyijian(false);
        }
    }

    //添加意见
    private void putyijian(boolean show) {

        mRequest = NoHttp.createStringRequest(HttpIp.addFeedback, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("content", etYijian.getText().toString());
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
                    @Override
                    public void doWork(Commnt baseModel, boolean isSuccess) {
                        try {
                            // Echoes the sent text as a local item with type "1"; the text is read
                            // again from etYijian, which onFinally below clears.
                            YiJianFanKuiM.DataBean.ListBean res = new YiJianFanKuiM.DataBean.ListBean();
                            res.setContent(etYijian.getText().toString().trim());
                            res.setType("1");
                            datas.add(res);

                            if (mAdapter == null) {
                                mAdapter = new YiJianfkAdapter(baseContext, R.layout.item_yijian, datas);
                                listview.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                            listview.setSelection(datas.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinally(JSONObject o, String isFromCache, boolean isVisibily) {
                        super.onFinally(o, isFromCache, isVisibily);
                        // The box is cleared whatever the outcome, and the server's msg is shown;
                        // a response without msg is printed and shows nothing.
                        etYijian.setText("");
                        try {
                            showtoa(o.getString("msg"));
                            
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, false, false);
    }
}
