/*
 * Report screen: the user types a reason, and the button sends it with the stored user id to the
 * report endpoint. Empty input is refused with a toast before any request is made. doWork does
 * nothing here. The reply is handled in onFinally, which toasts the server message and closes the
 * screen only when the code is "1".
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selnolin.model.Commnt;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

// 举报（游记详情右上角进入）
public class JuBaoActivity extends BaseActivity {

    EditText etJubao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_bao);
        changeTitle("举报");
        etJubao = (EditText) findViewById(R.id.et_jubao);
        findViewById(R.id.bt_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so spaces alone count as empty. jubao sends the same
                // trimmed text.
                if (TextUtils.isEmpty(etJubao.getText().toString().trim())) {
                    showtoa("请输入举报原因");
                } else {
                    jubao();
                }
            }
        });
    }

    private void jubao() {
        mRequest = NoHttp.createStringRequest(HttpIp.report, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("content", etJubao.getText().toString().trim());
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt commnt, boolean isNetSucceed) {
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                // If obj has no "msg", getString throws into the catch. That skips the toast and
                // also skips the finish below.
                super.onFinally(obj, code, isNetSucceed);
                try {
                    showtoa(obj.getString("msg"));
                    if ("1".equals(code)) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }
}
