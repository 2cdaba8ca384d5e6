/*
 * Lets a signed-in user bind a phone number and password to the account. A text code is requested
 * for an 11-character number, the typed code and number are checked against what was sent, and a
 * signed POST then sends mobile, uid and password. The activity itself watches all three inputs
 * and makes the bind button clickable only when none is blank, while a second watcher strips
 * disallowed password characters. A successful bind closes other screens, marks the user logged
 * in, sets the push alias and connects to the RongCloud chat service, and every connection
 * callback finishes the activity.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.model.ZhuCeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.ActivityCollector;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

public class BangDingShouJiActivity extends BaseActivity {

    @Bind(R.id.et_mimaphone)
    EditText etMimaphone;
    @Bind(R.id.et_mimayzm)
    EditText etMimayzm;
    @Bind(R.id.tv_huoquyzm)
    TextView tvHuoquyzm;
    @Bind(R.id.et_mimapwd)
    EditText etMimapwd;
    @Bind(R.id.img_eyes)
    ImageView imgEyes;
    @Bind(R.id.bt_mima)
    Button btmima;
    /**
     * Holds the code returned by the text-message request; it stays null until one is sent, so
     * until then the bind check always fails with the wrong-code message.
     */
    private String xcode;
    private TimeCount time;
    /**
     * Holds the number the code was sent to; it is compared at bind time, so a number edited after
     * the code request is rejected.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_hui_mi_ma);
        ButterKnife.bind(this);
        changeTitle("绑定手机号");
        btmima.setText("立即绑定");
        // These three register the activity itself as a watcher, feeding the onTextChanged
        // override below that switches the button state.
        etMimayzm.addTextChangedListener(this);
        etMimaphone.addTextChangedListener(this);
        etMimapwd.addTextChangedListener(this);
        // Starts unclickable because all fields are empty; onTextChanged turns it on once every
        // field has text.
        btmima.setClickable(false);
        //密码过滤
        etMimapwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nickName = etMimapwd.getText().toString();
                String acountPwdFilter = CommonUtil.acountPwdFilter(nickName.toString());//在这里把要过滤掉的字符传入就可以了
                // Writing the filtered text back fires this watcher again, but the text then
                // equals its filtered form, so it stops after one pass; the cursor is put at the
                // end so typing continues after the last kept character.
                if (!TextUtils.isEmpty(nickName) && !nickName.equals(acountPwdFilter)) {
                    etMimapwd.setText(acountPwdFilter);
                    etMimapwd.setSelection(acountPwdFilter.length());
                    showtoa("只能输入字母数字和下划线");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Eye state: 0 means the password is masked, 1 means it is shown; each tap on the eye flips
     * it.
     */
    int type = 0;

    @OnClick({R.id.tv_huoquyzm, R.id.img_eyes, R.id.bt_mima})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_huoquyzm:
                // Only the trimmed length is checked, e.g. a 10-digit entry is refused while any
                // 11 characters pass.
                if (etMimaphone.getText().toString().trim().length() != 11) {
                    showtoa("请填写正确手机号");
                } else {
                    phone = etMimaphone.getText().toString();
                    // Only when this callback runs is the code stored and a countdown of 60000 ms
                    // in 1000 ms steps started on the link.
                    Nonce.getcode(phone, baseContext, new Nonce.DuanXinCallBack() {
                        @Override
                        public void doWorks(String code) {
                            xcode = code;
                            time = new TimeCount(60000, 1000, tvHuoquyzm, BangDingShouJiActivity.this);
                            time.start();
                        }
                    }, 2);
                }
                break;
            case R.id.img_eyes:
                if (type == 0) {
                    etMimapwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEyes.setImageResource(R.drawable.eye_on_icon);
                    type = 1;
                } else {
                    imgEyes.setImageResource(R.drawable.hide);
                    etMimapwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    type = 0;
                }
                break;
            case R.id.bt_mima:
                if (etMimaphone.getText().toString().trim().length() != 11) {
                    showtoa("请填写正确手机号");
                } else if (!etMimayzm.getText().toString().equals(xcode)) {
                    showtoa("验证码不正确");
                } else if (!etMimaphone.getText().toString().equals(phone)) {
                    showtoa("手机号不匹配");
                } else {
                    bangding(true);
                }

                break;
        }
    }

    private void bangding(boolean isShowLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.binding, Const.POST);
        mRequest.add("mobile", etMimaphone.getText().toString());
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("login_pass", etMimapwd.getText().toString());

        // The tag extra picks reg_type: "2" sends 1, "3" sends 2, and any other or missing tag
        // sends no reg_type.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            switch (getIntent().getStringExtra("tag")) {
                case "2":
                    mRequest.add("reg_type", 1);
                    break;
                case "3":
                    mRequest.add("reg_type", 2);
                    break;

            }
        }

        // The signature is the MD5 of timestamp, nonce and app token joined in that order, so the
        // three headers must come from the same nonce and timestamp values.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, ZhuCeM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    final ZhuCeM zhuCeM = (ZhuCeM) data;

                    // The login screen is closed through a shared static reference, then
                    // ActivityCollector finishes the other activities except MainActivity.
                    if (Datas.Loginactivity != null) {
                        Datas.Loginactivity.finish();
                    }
                    ActivityCollector.finishAllExceptOne(MainActivity.class);
                    // A custom centred toast built from the popu_toa layout confirms the bind.
                    View view = getLayoutInflater().inflate(R.layout.popu_toa, null);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(view);
                    toast.show();
                    // The push alias is "hzy_" plus the stored user id, e.g. id 42 gives "hzy_42".
                    JPushInterface.setAlias(baseContext, 1, "hzy_"+PreferencesUtils.getString(baseContext, "id"));
                    PreferencesUtils.putInt(baseContext, "login", 1);

                    // Any exception in this block, such as a null data field, is caught and
                    // printed, and the steps after it are skipped.
                    connect(zhuCeM.getData().getUser_token());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {

                    // Shows the server's msg text; a missing key or a null response throws, is
                    // caught, and no toast appears.
                    showtoa(obj.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, isShowLoading);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Values are trimmed, so fields holding only spaces count as empty and keep the button
        // grey and unclickable.
        if (!TextUtils.isEmpty(etMimapwd.getText().toString().trim()) && !TextUtils.isEmpty(etMimaphone.getText().toString().trim())
                && !TextUtils.isEmpty(etMimayzm.getText().toString().trim())) {
            btmima.setBackgroundResource(R.drawable.btlogin);
            btmima.setClickable(true);
        } else {
            btmima.setBackgroundResource(R.drawable.huibt);
            btmima.setClickable(false);
        }
    }

    private void connect(String token) {

        // Connects only in the app's main process, whose process name equals the package name; in
        // any other process nothing happens and the activity stays open.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

            /**
             * 建立与融云服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    // Each outcome, a bad token, success or an error, ends by finishing the
                    // activity, so the user leaves this screen whatever the chat login result.
                    Log.i("onSucceed", "Token 错误");
                    finish();
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.i("onSucceed", "融云登录成功");
                    finish();
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i("onSucceed", "T连接融云失败" + errorCode);
                    finish();
                }
            });
        }

    }
}
