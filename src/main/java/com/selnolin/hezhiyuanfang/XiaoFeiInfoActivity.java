/*
 * Shows the detail of one account entry. onCreate sets the layout, binds the views, sets the title
 * and then calls getdata. getdata posts a signed request with the stored user id and the entry id
 * taken from the starting Intent. The listener copies the response fields into the text views, and
 * the sign shown before the amount depends on the entry's opt_type.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.model.HuoDongInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

public class XiaoFeiInfoActivity extends BaseActivity {

    @Bind(R.id.tv_leixing)
    TextView tvLeixing;
    @Bind(R.id.tv_zhichu)
    TextView tvZhichu;
    @Bind(R.id.tv_xiaofei)
    TextView tvXiaofei;
    @Bind(R.id.tv_zhifu)
    TextView tvZhifu;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    /**
     * Keeps the most recent response so it stays reachable after doWork returns.
     */
    HuoDongInfo  huoDongInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_fei_info);
        ButterKnife.bind(this);
        changeTitle("消费详情");
        getdata(true);
    }

    /**
     * isdialog is only passed on as the last argument of the queued request.
     */
    private void getdata(boolean isdialog) {
        mRequest = NoHttp.createStringRequest(HttpIp.accountDetail, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("id", getIntent().getStringExtra("id"));
        // The signature is the MD5 of timestamp + nonce + app token. The nonce and timestamp
        // headers must therefore carry the same two values that were hashed.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<HuoDongInfo>(baseContext, true, HuoDongInfo.class) {
            @Override
            public void doWork(HuoDongInfo huodongInfo, boolean isNetSucceed) {
                // If the response or any of its parts is null, the exception is caught and
                // printed. Views set before the failure keep their new text, and the rest stay
                // unchanged.
                try {
                  huoDongInfo=huodongInfo;
                    tvLeixing.setText(huoDongInfo.getData().getDescribe());
                    tvZhifu.setText(huoDongInfo.getData().getPay_type());
                    tvYue.setText(huoDongInfo.getData().getBalance());
                    tvTime.setText(huoDongInfo.getData().getCreate_time());
                    // opt_type "1", "4", "5" and "6" prefix the amount with "+", and "2" and "3"
                    // with "-". For example, opt_type "3" with amount "20" shows "-20". Any other
                    // value leaves tvXiaofei untouched.
                    switch (huoDongInfo.getData().getOpt_type()){
                        case "1":
                        case "4":
                        case "5":
                        case "6":
                            tvXiaofei.setText("+"+huoDongInfo.getData().getAmount());
                            break;
                        case "2":
                        case "3":
                            tvXiaofei.setText("-"+huoDongInfo.getData().getAmount());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, false, isdialog);
    }
}
