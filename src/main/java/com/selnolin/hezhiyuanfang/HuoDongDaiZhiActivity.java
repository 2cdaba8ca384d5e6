/*
 * Shows a pending activity order's total and a 30-minute countdown. The user picks WeChat (tag 1),
 * Alipay (tag 2, the default) or balance (tag 3) by tapping rows, and then pays with the pay
 * button. zhifu posts the order id, user id and pay type, plus the entered password for balance,
 * with signed nonce and timestamp headers. It stores the parsed reply in the zhifu field and, on
 * code "1", hands off to the WeChat tool or the Alipay tool, or goes straight to the success
 * screen. zhifuok reads that stored reply, so it may only run after a successful response has been
 * parsed.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.PasswordType;
import com.selnolin.model.Commnt;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PayTool;
import com.selnolin.utils.PopuAreaUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeCounts;
import com.selnolin.utils.WXPayTools;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * 活动待支付订单
 */

public class HuoDongDaiZhiActivity extends BaseActivity {

    /**
     * Selected payment method, where 1 is WeChat, 2 is Alipay and 3 is balance. It starts at 2, so
     * pressing pay without tapping a row pays through Alipay.
     */
    int tag = 2;

    @Bind(R.id.tv_zhifu)
    TextView tvzhifu;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @Bind(R.id.cb_weixin)
    CheckBox cbWeixin;
    @Bind(R.id.cb_yue)
    CheckBox cbYue;
    @Bind(R.id.tv_zongjine)
    TextView tvZongjine;
    private TimeCounts time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu);
        ButterKnife.bind(this);
        Datas.hdzhifuactivity = this;
        changeTitle("支付");
        // The "price" extra is shown as-is and reused later in the password dialog text, for
        // WeChat pay and on the success screen. If the extra is missing, setText(null) shows an
        // empty total.
        tvZongjine.setText(getIntent().getStringExtra("price"));
        tvzhifu.setText("去支付");
        // 1000 * 60 * 30 = 1,800,000 ms, which is a 30-minute countdown ticking every 1000 ms.
        // TimeCounts also receives the pay button and the time label.
        time = new TimeCounts(1000 * 60 * 30, 1000, tvTime, baseContext, tvzhifu);
        time.start();
    }

    @OnClick({R.id.tv_zhifu, R.id.ll_zhifubao, R.id.ll_weixin, R.id.ll_zhifu_yue})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zhifu:
                // A tag outside 1 to 3 does nothing here. Only the three row taps below set it.
                switch (tag) {
                    case 1:
                        zhifu(1, "");
                        break;
                    case 2:
                        zhifu(2, "");
                        break;
                    case 3:
                        // A stored pay_pass of "0" is taken to mean no payment password is set.
                        // The user is offered the password screen (ZhaoHuiMiMaActivity with tag
                        // "1") instead of the password dialog.
                        if ("0".equals(PreferencesUtils.getString(baseContext, "pay_pass"))) {
                            PopuAreaUtils.showDialog(this, "温馨提示", "未设置支付密码，暂无法支付，是否现在去设置？",
                                    "取消", "去设置", new PopuAreaUtils.HintCallBack() {
                                        @Override
                                        public void doWork() {
                                            Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                                            intent.putExtra("tag", "1");
                                            startActivity(intent);
                                        }
                                    });
                        } else {
                            // Bottom sheet with a number-only grid password input. The views are
                            // looked up in onCreateView, and their listeners are attached in
                            // setUiBeforShow, which needs those fields already set.
                            BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
                                private ImageView iv_close;
                                private TextView tv_txt, tv_forget;
                                private GridPasswordView gpv_pwd;

                                @Override
                                public View onCreateView() {
                                    View inflate = View.inflate(baseContext, R.layout.dialog_withdraw_password, null);

                                    iv_close = (ImageView) inflate.findViewById(R.id.iv_dialog_withdraw_close);
                                    tv_txt = (TextView) inflate.findViewById(R.id.tv_dialog_withdraw_hint);
                                    gpv_pwd = (GridPasswordView) inflate.findViewById(R.id.gpv_dialog_withdraw_pwd);
                                    tv_forget = (TextView) inflate.findViewById(R.id.tv_dialog_withdraw_forget);

                                    gpv_pwd.setPasswordType(PasswordType.NUMBER);

                                    // Reads the total back from the label, so the hint shows
                                    // whatever text onCreate set from the "price" extra.
                                    tv_txt.setText("支付" + tvZongjine.getText().toString() + "元");
                                    return inflate;
                                }

                                @Override
                                public void setUiBeforShow() {
                                    gpv_pwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                                        @Override
                                        public void onTextChanged(String psw) {

                                        }

                                        @Override
                                        public void onInputFinish(String psw) {
                                            dismiss();
                                            zhifu(3, psw);
                                        }
                                    });

                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dismiss();
                                        }
                                    });

                                    // The forget link closes the dialog and opens the same
                                    // password screen as the "no password set" prompt.
                                    tv_forget.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dismiss();

                                            Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                                            intent.putExtra("tag", "1");
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };

                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    //显示软键盘
                                    InputMethodManager mInputMethodManager = (InputMethodManager) baseContext.getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                                    // toggleSoftInput shows the keyboard when it is hidden, so the
                                    // user can type the password without first tapping the grid.
                                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            });

                            dialog.show();
                        }
                        break;
                }
                break;
            case R.id.ll_zhifubao:
                // Each row sets tag and checks only its own box. This keeps the three checkboxes
                // mutually exclusive and matched to the method that pay will use.
                tag = 2;
                cbZhifubao.setChecked(true);
                cbWeixin.setChecked(false);
                cbYue.setChecked(false);
                break;
            case R.id.ll_weixin:
                tag = 1;
                cbZhifubao.setChecked(false);
                cbWeixin.setChecked(true);
                cbYue.setChecked(false);
                break;
            case R.id.ll_zhifu_yue:
                tag = 3;
                cbZhifubao.setChecked(false);
                cbWeixin.setChecked(false);
                cbYue.setChecked(true);
                break;
        }
    }

    //支付
    Commnt zhifu;

    /**
     * paytype is sent as pay_type and also picks the branch taken after a successful response. psw
     * is only added for type 3; the other callers pass "".
     */
    public void zhifu(final int paytype, String psw) {
        mRequest = NoHttp.createStringRequest(HttpIp.payUnActivity, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("pay_type", paytype);
        if (paytype == 3) {
            mRequest.add("pay_pass", psw);
        }
        // The signature is the MD5 of Timestamp + Nonce + app token, concatenated in that order.
        // Reordering the parts gives a different hash than the same headers produce.
        final String Nonc = Nonce.getNonce();
        final String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Object req, boolean isOne) {
                // Keeps the parsed reply for onFinally and zhifuok. If a success code arrives
                // without a parsed object, zhifu is null and the exception is swallowed by the
                // catch below.
                zhifu = (Commnt) req;
            }

            @Override
            public void onFinally(JSONObject result, String code, boolean isSucceed) {
                super.onFinally(result, code, isSucceed);
                try {
                    // The server's msg is toasted for every response, success or not. If the
                    // result has no "msg", a JSONException skips all payment steps.
                    showtoa(result.getString("msg"));
                    if ("1".equals(code)) {
                        switch (paytype) {
                            case 1:
                                // The result id, price and PAYTYPE 4 are saved in shared Datas
                                // before WeChat pay starts. No WeChat outcome comes back to this
                                // callback.
                                Datas.ID = zhifu.getData().getResult();
                                Datas.PRICE = getIntent().getStringExtra("price");
                                Datas.PAYTYPE = 4;
                                WXPayTools.getInstance().WeixinPay(baseContext, zhifu.getData().getWechat());
                                break;
                            case 2:
                                PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                    @Override
                                    public void doWork(String resultStatus) {
                                        // Only Alipay status "9000" counts as success. Any other
                                        // status shows a failure toast and leaves this screen
                                        // open, so the user can try again.
                                        if (TextUtils.equals("9000", resultStatus)) {
                                            zhifuok();
                                        } else {
                                            CommonUtil.showToask(baseContext, "支付失败！");
                                        }
                                    }
                                }, zhifu.getData().getResult());
                                break;
                            case 3:
                                // Balance payment has no third-party step. A success code goes
                                // straight to the success screen.
                                zhifuok();
                                break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, false, true);
    }

    /**
     * Opens the success screen with tag "3", the result id from the stored reply and the price.
     * finish() then removes this pending-order screen so Back does not return to it.
     */
    public void zhifuok() {
        Intent intent = new Intent(baseContext, ZhiFuOkActivity.class);
        intent.putExtra("tag", "3");
        intent.putExtra("id", zhifu.getData().getResult());
        intent.putExtra("price", getIntent().getStringExtra("price"));
        startActivity(intent);
        finish();
    }
}
