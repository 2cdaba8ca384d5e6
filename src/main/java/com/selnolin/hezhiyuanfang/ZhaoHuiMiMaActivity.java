/*
 * Runs one screen in two modes, chosen by the launching intent's "tag" extra: recovering the login
 * password, or setting a payment password for the stored mobile number. The user first requests an
 * SMS code, which is kept in xcode together with the phone number it was sent to. A submit checks
 * the typed code and phone against those saved values and then posts a request signed with a nonce
 * and timestamp. Text watchers keep the login-password button clickable only while its three
 * fields are filled, and a reply whose resultNote is "1" closes the screen.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.selnolin.model.Commnt;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class ZhaoHuiMiMaActivity extends BaseActivity {

    @Bind(R.id.et_mimaphone)
    EditText etMimaphone;
    @Bind(R.id.et_mimayzm)
    EditText etMimayzm;
    @Bind(R.id.tv_huoquyzm)
    TextView tvHuoquyzm;
    @Bind(R.id.et_mimapwd)
    EditText etMimapwd;
    @Bind(R.id.et_mimapwdnum)
    EditText etMimapwdnum;
    @Bind(R.id.img_eyes)
    ImageView imgEyes;
    @Bind(R.id.bt_mima)
    Button btMima;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Created anew each time a code arrives, so every send starts a fresh countdown object.
     */
    private TimeCount time;
    /**
     * Code delivered by the SMS callback. Until one arrives it is null, so the equals check in
     * both submits fails for every entry.
     */
    private String xcode;
    /**
     * Number the code was sent to. A submit shows a mismatch toast if the phone field was edited
     * after sending.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_hui_mi_ma);
        ButterKnife.bind(this);

        // Tag "1" switches to payment-password mode: the phone is locked to the saved mobile, the
        // login-password field and its button are hidden, the digit field is shown, and the
        // title-right text becomes the submit. Tag "2" only sets the title, and any other tag
        // leaves the layout as inflated.
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                changeTitle("设置支付密码");
                etMimaphone.setEnabled(false);
                btMima.setVisibility(View.GONE);
                tvTitleRight.setText("保存");
                etMimapwdnum.setVisibility(View.VISIBLE);
                etMimapwd.setVisibility(View.GONE);
                // This runs before init attaches the watchers, so filling the phone here does not
                // reach onTextChanged.
                etMimaphone.setText(PreferencesUtils.getString(baseContext, "mobile"));
                break;
            case "2":
                changeTitle("找回密码");
                break;
        }

        init();
    }

    private void init() {
        // The activity itself receives changes from these three fields. The payment-password field
        // is not watched, because its submit does not depend on the button state.
        etMimayzm.addTextChangedListener(this);
        etMimapwd.addTextChangedListener(this);
        etMimaphone.addTextChangedListener(this);
        // Starts unclickable because all fields are empty until onTextChanged sees input.
        btMima.setClickable(false);
    }

    /**
     * Eye toggle state: 0 means both password fields are masked, 1 means both show plain text.
     */
    int type = 0;

    @OnClick({R.id.tv_huoquyzm, R.id.img_eyes,R.id.bt_mima,R.id.tv_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_huoquyzm:
                // Only the trimmed length is checked and must be exactly 11. For example, a
                // 10-digit entry gets the error toast and no request is sent.
                if (etMimaphone.getText().toString().trim().length() != 11) {
                    showtoa("请填写正确手机号");
                } else {
                    // Saved before the request so that a later submit can require the same number.
                    phone = etMimaphone.getText().toString();
                    Nonce.getcode(etMimaphone.getText().toString(), baseContext, new Nonce.DuanXinCallBack() {
                        @Override
                        public void doWorks(String code) {
                            xcode = code;
                            // The countdown is built only once the callback delivers a code, with
                            // 60000 and 1000 ms and the code view passed in.
                            time = new TimeCount(60000, 1000, tvHuoquyzm, baseContext);
                            time.start();
                        }
                    }, 0);
                }
                break;
            case R.id.img_eyes:
                // Both password fields switch together, so the digit field used in mode 1 follows
                // the same toggle.
                if (type == 0) {
                    etMimapwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etMimapwdnum.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEyes.setImageResource(R.drawable.eye_on_icon);
                    type = 1;
                } else {
                    imgEyes.setImageResource(R.drawable.hide);
                    etMimapwdnum.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etMimapwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    type = 0;
                }
                break;
            case R.id.bt_mima:
                // Checks run in order and stop at the first failure: empty code, empty password,
                // code different from xcode, then phone different from the one the code went to.
                if (TextUtils.isEmpty(etMimayzm.getText().toString())) {
                    showtoa("请输入验证码");
                } else if(TextUtils.isEmpty(etMimapwd.getText().toString())) {
                    showtoa("请输入密码");
                } else if (!etMimayzm.getText().toString().equals(xcode)) {
                    showtoa("验证码不正确");
                }else if(!etMimaphone.getText().toString().equals(phone)){
                    showtoa("手机号不匹配");
                }else {
                    mRequest = NoHttp.createStringRequest(HttpIp.forgetPass, Const.POST);
                    mRequest.add("login_pass", etMimapwd.getText().toString());
                    mRequest.add("mobile", etMimaphone.getText().toString());
                    // The signature is the MD5 of timestamp, nonce and app token concatenated in
                    // that order. The same nonce and timestamp values are sent in the headers
                    // beside it.
                    String Nonc = Nonce.getNonce();
                    String Timestamp = Nonce.gettimes();
                    mRequest.addHeader("XX-Nonce", Nonc);
                    mRequest.addHeader("XX-Timestamp", Timestamp);
                    mRequest.addHeader("XX-Signature", MD5Utils
                            .md5Password(Timestamp + Nonc + Params.app_token));
                    CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
                        @Override
                        public void doWork(Object bean, boolean isSuccess) {

                        }

                        @Override
                        public void onFinally(JSONObject canonlyResult, String resultNote, boolean isNetSucceed) {
                            super.onFinally(canonlyResult, resultNote, isNetSucceed);
                            try {
                                showtoa(canonlyResult.getString("msg"));
                                if ("1".equals(resultNote))finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, false, true);
                }
                break;
            case R.id.tv_title_right:
                if (TextUtils.isEmpty(etMimayzm.getText().toString())) {
                    showtoa("请输入验证码");
                } else if (etMimapwdnum.getText().toString().length()<6) {
                    showtoa("请输入正确的支付密码");
                }else if (!etMimayzm.getText().toString().equals(xcode)) {
                    showtoa("验证码不正确");
                }else if(!etMimaphone.getText().toString().equals(phone)){
                    showtoa("手机号不匹配");
                }else {
                    mRequest = NoHttp.createStringRequest(HttpIp.editInfo, Const.POST);
                    mRequest.add("pay_pass", etMimapwdnum.getText().toString());
                    // The account is identified by the stored user id, not by the phone shown on
                    // screen.
                    mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
                    String Nonc = Nonce.getNonce();
                    String Timestamp = Nonce.gettimes();
                    mRequest.addHeader("XX-Nonce", Nonc);
                    mRequest.addHeader("XX-Timestamp", Timestamp);
                    mRequest.addHeader("XX-Signature", MD5Utils
                            .md5Password(Timestamp + Nonc + Params.app_token));
                    CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
                        @Override
                        public void doWork(Object bean, boolean isSuccess) {

                        }

                        @Override
                        public void onFinally(JSONObject canonlyResult, String resultNote, boolean isNetSucceed) {
                            super.onFinally(canonlyResult, resultNote, isNetSucceed);
                            try {
                                showtoa(canonlyResult.getString("msg"));
                                if ("1".equals(resultNote)) {
                                    // Records locally that a payment password now exists, before
                                    // closing the screen.
                                    PreferencesUtils.putString(baseContext, "pay_pass","1");
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, false, true);
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (!TextUtils.isEmpty(etMimaphone.getText().toString().trim()) &&
                !TextUtils.isEmpty(etMimapwd.getText().toString().trim()) &&
                !TextUtils.isEmpty(etMimayzm.getText().toString().trim())) {
            btMima.setBackgroundResource(R.drawable.btlogin);
            btMima.setClickable(true);
        } else {
            btMima.setBackgroundResource(R.drawable.huibt);
            btMima.setClickable(false);
        }
    }

}
