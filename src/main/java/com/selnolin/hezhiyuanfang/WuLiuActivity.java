/*
 * Shows tracking progress for one shipment. onCreate writes the intent extras "id" and "name" into
 * the two labels and starts getdata. getdata posts those extras as shipping_no and shipping_code
 * with the signed nonce and timestamp headers. The response list fills the list view, one row per
 * entry with its context text and time.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

public class WuLiuActivity extends BaseActivity {

    @Bind(R.id.wuliuName)
    TextView wuliuName;
    @Bind(R.id.tv_yundanNumber)
    TextView tvYundanNumber;
    @Bind(R.id.listview)
    ListView listview;
    LuXianM wuliu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wu_liu);
        ButterKnife.bind(this);
        changeTitle("物流跟踪");

        // A missing extra appears as the text "null" in the label, because string concatenation
        // turns a null into "null".
        tvYundanNumber.setText("运单号：" + getIntent().getStringExtra("id"));
        wuliuName.setText(getIntent().getStringExtra("name") + "(物流处理中)");

        getdata(true);
    }

    private void getdata(boolean showLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.wuliu, Const.POST);
        // The same two extras used for the labels: "name" goes out as the carrier code and "id" as
        // the waybill number.
        mRequest.add("shipping_code", getIntent().getStringExtra("name"));
        mRequest.add("shipping_no", getIntent().getStringExtra("id"));

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
                    @Override
                    public void doWork(LuXianM data, boolean isOne) {

                        try {
                            wuliu = data;
                            // Any exception while building the adapter, such as null data, is
                            // caught and printed, and the list keeps whatever it showed before.
                            listview.setAdapter(new CommonAdapter<LuXianM.DataBean.ListBean>(baseContext, R.layout.item_for_wuliu, wuliu.getData().getList()) {
                                @Override
                                public void convert(ViewHolder viewHolder, LuXianM.DataBean.ListBean listBean) {
                                    // Each row's point view shows the entry's context and its time
                                    // view shows the ftime value.
                                    viewHolder.setText(R.id.point,listBean.getContext());
                                    viewHolder.setText(R.id.time,listBean.getFtime());
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, false, showLoading);
    }
}
