/*
 * Login screen. It checks that the trimmed phone has 11 characters and a password is present, then
 * posts both with signed headers. On success the reply is saved through Nonce.PreLogin, a login
 * flag of 1 is stored, the push alias is set from the stored id, and the screen closes.
 * Datas.Loginactivity points here while the screen lives so another screen can close it. Links
 * open registration or password recovery.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.model.ZhuCeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

// 登录
public class LoginActivity extends BaseActivity {

    EditText etPhone;
    EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        changeTitle("登录");
        // 绑定手机号成功后由BangDingShouJiActivity关闭
        Datas.Loginactivity = this;

        etPhone = (EditText) findViewById(R.id.et_loginphone);
        etPwd = (EditText) findViewById(R.id.et_loginpwd);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_zhuce).setOnClickListener(this);
        findViewById(R.id.tv_wangji).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Only the length is checked, so any 11 characters pass. The password is not
                // trimmed, so spaces alone count as a password.
                if (etPhone.getText().toString().trim().length() != 11) showtoa("请填写正确手机号");
                else if (TextUtils.isEmpty(etPwd.getText().toString())) showtoa("请输入密码");
                else login();
                break;
            case R.id.tv_zhuce://注册
                StartActivity(RegisterActivity.class);
                break;
            case R.id.tv_wangji://忘记密码
                Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                intent.putExtra("tag", "2");
                startActivity(intent);
                break;
        }
    }

    private void login() {
        mRequest = NoHttp.createStringRequest(HttpIp.login, Const.POST);
        mRequest.add("mobile", etPhone.getText().toString().trim());
        // The password is sent exactly as typed, while the phone number is trimmed.
        mRequest.add("login_pass", etPwd.getText().toString());
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<ZhuCeM>(baseContext, true, ZhuCeM.class) {
            @Override
            public void doWork(ZhuCeM zhuCeM, boolean isOne) {
                try {
                    Nonce.PreLogin(zhuCeM, baseContext);
                    PreferencesUtils.putInt(baseContext, "login", 1);
                    // Runs after PreLogin, so the alias uses whatever "id" is stored at that
                    // point; an id of 123 gives "hzy_123". The sequence argument is 1.
                    JPushInterface.setAlias(baseContext, 1, "hzy_" + PreferencesUtils.getString(baseContext, "id"));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    // The server message is toasted on any reply that carries a "msg" field,
                    // success or not.
                    showtoa(obj.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so a newer login screen's reference is left alone.
        if (Datas.Loginactivity == this) Datas.Loginactivity = null;
    }
}
