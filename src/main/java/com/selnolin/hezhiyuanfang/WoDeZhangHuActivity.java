/*
 * Account screen: it shows the balance and links to withdrawal, account detail and commission
 * records. On each resume it first shows the cached "account" preference, then fetches user info.
 * The reply is saved through Nonce.PreLogin, and its account value replaces the balance on screen.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.uiv2.CommisionRecord_A;
import com.selnolin.model.ZhuCeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

// 我的账户
public class WoDeZhangHuActivity extends BaseActivity {

    TextView tvYue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_zhang_hu);
        changeTitle("我的账户");
        tvYue = (TextView) findViewById(R.id.tv_zhanghu_yue);
        findViewById(R.id.bt_tixian).setOnClickListener(this);
        findViewById(R.id.ll_mingxi).setOnClickListener(this);
        findViewById(R.id.ll_yongjin).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 提现后回到本页时余额要刷新
        tvYue.setText(PreferencesUtils.getString(baseContext, "account"));
        // The cached value appears at once. The reply overwrites it when it arrives, and a failed
        // reply leaves it showing.
        getinfo();
    }

    @Override
    public void onClick(View view) {
        // Each target is started plainly. Coming back from any of them runs onResume, which
        // reloads the balance.
        switch (view.getId()) {
            case R.id.bt_tixian:
                StartActivity(TiXianActivity.class);
                break;
            case R.id.ll_mingxi:
                StartActivity(ZhangHuMingXiActivity.class);
                break;
            case R.id.ll_yongjin:
                StartActivity(CommisionRecord_A.class);
                break;
        }
    }

    private void getinfo() {
        mRequest = NoHttp.createStringRequest(HttpIp.getUserInfo, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<ZhuCeM>(baseContext, true, ZhuCeM.class) {
            @Override
            public void doWork(ZhuCeM zhuCeM, boolean isNetData) {
                try {
                    // Saved before the text is set. An exception from either step is caught and
                    // leaves the cached balance on screen.
                    Nonce.PreLogin(zhuCeM, baseContext);
                    tvYue.setText(zhuCeM.getData().getAccount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }
}
