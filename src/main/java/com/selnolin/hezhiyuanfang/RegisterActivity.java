/*
 * Runs phone registration. The user asks for an SMS code for an 11-character phone number and
 * fills in the code, nickname and password; the screen then posts them to the register endpoint
 * and closes itself on the reply. The code returned through Nonce.getcode is kept in xcode and the
 * phone it was requested for in phone. Registration is sent only while the fields still match
 * both. The activity watches three fields so the register button is clickable only while all three
 * are non-empty, and a second watcher strips disallowed characters from the password.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.model.ZhuCeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_zhucephone)
    EditText etZhucephone;
    @Bind(R.id.et_zhuceyzm)
    EditText etZhuceyzm;
    @Bind(R.id.tv_huoquyzm)
    TextView tvHuoquyzm;
    @Bind(R.id.et_nicheng)
    EditText etNicheng;
    @Bind(R.id.et_zhucepwd)
    EditText etZhucepwd;
    @Bind(R.id.img_eyes)
    ImageView imgEyes;
    @Bind(R.id.bt_zhuce)
    Button btZhuce;

    /**
     * A new TimeCount is created on each successful code request.
     */
    private TimeCount time;
    private String phone;
    /**
     * Stays null until a code arrives, so a register tap before then fails the code check without
     * sending a request.
     */
    private String xcode;//验证码
    /**
     * 0 means the password is masked and 1 means it is shown; img_eyes toggles between them.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        changeTitle("手机快速注册");
        init();

        //限制EditText特殊字符
        etZhucepwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reads the field rather than s. When the filter changes the text,
                // setText fires this watcher again, but the filtered text then passes unchanged,
                // so it stops after one extra pass.
                String editable = etZhucepwd.getText().toString();
                String str = CommonUtil.acountPwdFilter(editable.toString());
                if (!TextUtils.isEmpty(editable)) {
                    if (!editable.equals(str)){
                        etZhucepwd.setText(str);
                        //设置新的光标所在位置
                        etZhucepwd.setSelection(str.length());
                        showtoa("只能输入字母数字");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void init(){
        etZhuceyzm.addTextChangedListener(this);
        etZhucephone.addTextChangedListener(this);
        etZhucepwd.addTextChangedListener(this);
        // The button starts unclickable. The onTextChanged override enables it once phone, code
        // and password all have text.
        btZhuce.setClickable(false);
    }
    @Override
    @OnClick({R.id.tv_huoquyzm, R.id.img_eyes, R.id.bt_zhuce,R.id.tv_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_huoquyzm://获取验证码
                // Only the trimmed length is checked: "13800000000" passes with 11 characters and
                // "1380000000" fails with 10. phone then keeps the untrimmed text.
                if (etZhucephone.getText().toString().trim().length()!=11)showtoa("请填写正确手机号");
                else {
                    phone = etZhucephone.getText().toString();
                    Nonce.getcode(phone, baseContext, new Nonce.DuanXinCallBack() {
                        @Override
                        public void doWorks(String code) {
                            xcode = code;
                            // The countdown starts only after the code callback, running 60000 ms
                            // in 1000 ms steps on tvHuoquyzm.
                            time = new TimeCount(60000L, 1000L, tvHuoquyzm, RegisterActivity.this);
                            time.start();
                        }
                    },1);
                }
                break;
            case R.id.bt_zhuce://注册
                // The checks run in order and stop at the first failure: length, then code equal
                // to xcode, then phone equal to the number the code was requested for. For
                // example, requesting a code for one number and then editing the field to another
                // shows 手机号不匹配. The nickname is not checked here.
                if (etZhucephone.getText().toString().trim().length()!=11)showtoa("请填写正确手机号");
                else if (!etZhuceyzm.getText().toString().equals(xcode)) showtoa("验证码不正确");
                else if (!etZhucephone.getText().toString().equals(phone)) showtoa("手机号不匹配");
                else zhuce(true);
                break;
            case R.id.img_eyes:
                if (type == 0) {
                    // HideReturnsTransformationMethod shows the password as typed;
                    // PasswordTransformationMethod in the else branch masks it again.
                    etZhucepwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEyes.setImageResource(R.drawable.eye_on_icon);
                    type = 1;
                } else {
                    imgEyes.setImageResource(R.drawable.hide);
                    etZhucepwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    type = 0;
                }
                break;

            case R.id.tv_xieyi://用户注册协议
                Intent intent3 = new Intent(baseContext, WebActivity.class);//注册协议
                intent3.putExtra("tag", "3");
                startActivity(intent3);
                break;
        }
    }

    ZhuCeM zhuCeM;

    private void zhuce(boolean isLoad) {
        mRequest = NoHttp.createStringRequest(HttpIp.register, Const.POST);
        mRequest.add("mobile", etZhucephone.getText().toString());//预留手机
        mRequest.add("user_nickname", etNicheng.getText().toString());//昵称
        mRequest.add("login_pass", etZhucepwd.getText().toString());//密码
        // The city id is taken from the shared Datas.CITYID.
        mRequest.add("register_city",Datas.CITYID);//注册城市
        // The signature is built the same way as in the other requests: md5Password over
        // timestamp, nonce and app_token in that order.
        String none_ce = Nonce.getNonce();
        String times = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", none_ce);//随机字符串
        mRequest.addHeader("XX-Timestamp", times);//时间戳
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(times + none_ce + Params.app_token));//签名
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, ZhuCeM.class) {
            @Override
            public void doWork(Object object, boolean isSucceed) {
                try {
                    zhuCeM = (ZhuCeM) object;
                    // finish runs whenever doWork gets this far without an exception; isSucceed is
                    // not consulted.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, isLoad);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This override runs for edits in any of the three fields attached in init. Each time it
        // re-checks all three trimmed values, so a field holding only spaces counts as empty. The
        // nickname field does not take part.
        super.onTextChanged(s, start, before, count);
        if (!TextUtils.isEmpty(etZhucepwd.getText().toString().trim()) && !TextUtils.isEmpty(etZhucephone.getText().toString().trim()) && !TextUtils.isEmpty(etZhuceyzm.getText().toString().trim())) {
            btZhuce.setBackgroundResource(R.drawable.btlogin);
            btZhuce.setClickable(true);
        } else {
            btZhuce.setBackgroundResource(R.drawable.huibt);
            btZhuce.setClickable(false);
        }
    }
}
