/*
 * Shows a payment screen for an order whose price, ids and mode arrive as intent extras, lets the
 * user pick one of three pay options, and sends a signed POST to the server. onClick records the
 * chosen option in tag. When the pay label is clicked, it sends the request through zhifu if the
 * "tag" extra is "1", or through zhifutwo if it is "2"; option 3 first asks for a numeric password
 * in a bottom dialog. Each request's listener stores the parsed Commnt in the zhifu field, and
 * onFinally then reads it to start the matching pay tool or open ZhiFuOkActivity through zhifuok.
 * The handler is how zhifu's option-2 result reaches zhifuok.
 */
package com.selnolin.hezhiyuanfang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class ZhiFuActivity extends BaseActivity {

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
    /**
     * Selected pay option, sent as pay_type: 1 for the ll_weixin row, 2 for ll_zhifubao, 3 for
     * ll_zhifu_yue. It starts at 2, so paying without touching a row uses option 2.
     */
    int tag = 2;
    /**
     * Last parsed response, written by doWork of whichever request answered last and read in
     * onFinally and zhifuok for the result id.
     */
    Commnt zhifu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu);
        ButterKnife.bind(this);
        // Stores this instance in the static Datas.zhifuactivity field, where any class that reads
        // Datas can reach it.
        Datas.zhifuactivity = this;
        changeTitle("支付");
        // The price extra is shown as-is, and the password dialog later reuses this text as the
        // amount.
        tvZongjine.setText(getIntent().getStringExtra("price"));
        tvzhifu.setText("去支付");
        // 1000 * 60 * 30 is 1,800,000 ms, a 30-minute span, with a 1,000 ms interval; TimeCounts
        // also receives the time label and the pay label.
        time = new TimeCounts(1000 * 60 * 30, 1000, tvTime, baseContext, tvzhifu);
        time.start();

    }

    /**
     * The rows only switch tag and check exactly one box. The pay label reads tag to choose
     * between sending at once and asking for a password first.
     */
    @OnClick({R.id.tv_zhifu, R.id.ll_zhifubao, R.id.ll_weixin, R.id.ll_zhifu_yue})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zhifu://去支付
                switch (tag) {
                    case 1:
                        // The "tag" extra picks the endpoint: "1" goes to zhifu, "2" to zhifutwo.
                        // Other values match no case, and nothing is sent.
                        switch (getIntent().getStringExtra("tag")) {
                            case "1":
                                zhifu(1, "");
                                break;
                            case "2":
                                zhifutwo(1, "");
                                break;
                        }

                        break;
                    case 2:
                        switch (getIntent().getStringExtra("tag")) {
                            case "1":
                                zhifu(2, "");
                                break;
                            case "2":
                                zhifutwo(2, "");
                                break;
                        }
                        break;
                    case 3:
                        // A stored pay_pass of "0" counts as no password set. Instead of asking
                        // for one, the user is offered ZhaoHuiMiMaActivity with tag "1".
                        if ("0".equals(PreferencesUtils.getString(baseContext, "pay_pass"))) {
                            PopuAreaUtils.showDialog(this, "温馨提示", "未设置支付密码，暂无法支付，是否现在去设置？", "取消", "去设置", new PopuAreaUtils.HintCallBack() {
                                @Override
                                public void doWork() {
                                    Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                                    intent.putExtra("tag", "1");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // setUiBeforShow attaches listeners to the views that onCreateView
                            // found, so it depends on onCreateView having run first.
                            BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
                                private ImageView iv_close;
                                private TextView tv_txt, tv_forget;
                                private GridPasswordView gpv_pwd;

                                @Override
                                public View onCreateView() {
                                    View view = View.inflate(baseContext, R.layout.dialog_withdraw_password, null);
                                    iv_close = (ImageView) view.findViewById(R.id.iv_dialog_withdraw_close);
                                    tv_txt = (TextView) view.findViewById(R.id.tv_dialog_withdraw_hint);
                                    gpv_pwd = (GridPasswordView) view.findViewById(R.id.gpv_dialog_withdraw_pwd);
                                    tv_forget = (TextView) view.findViewById(R.id.tv_dialog_withdraw_forget);

                                    // Limits the grid to digits.
                                    gpv_pwd.setPasswordType(PasswordType.NUMBER);

                                    tv_txt.setText("支付" + tvZongjine.getText().toString() + "元");

                                    return view;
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
                                            switch (getIntent().getStringExtra("tag")) {
                                                case "1":
                                                    zhifu(3, psw);
                                                    break;
                                                case "2":
                                                    zhifutwo(3, psw);
                                                    break;
                                            }
                                        }
                                    });
                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismiss();
                                        }
                                    });
                                    // The forgot link leads to the same screen, with the same tag,
                                    // as the no-password prompt above.
                                    tv_forget.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
                                    // toggleSoftInput flips the keyboard's state when the dialog
                                    // appears, so a hidden keyboard comes up for the grid.
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            });
                            dialog.show();
                        }
                        break;
                }
                break;
            // Each row sets all three boxes, so only one stays checked.
            case R.id.ll_zhifubao:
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

    /**
     * Pays through payUnpaid, sending the "ids" extra as id. After code "1", pay_type 1 goes to
     * WXPayTools and pay_type 2 to PayTool, whose callback calls zhifuok directly on "9000". Other
     * pay types get only the message toast.
     */
    private void zhifutwo(final int paytype, String psw) {
        mRequest = NoHttp.createStringRequest(HttpIp.payUnpaid, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("ids"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("pay_type", paytype);
        // The password is added only for option 3.
        if (paytype == 3) mRequest.add("pay_pass", psw);
        mRequest.add("user_note",getIntent().getStringExtra("user_note"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is MD5Utils' hash of timestamp, then nonce, then Params.app_token, joined
        // in that order; the same nonce and timestamp also travel in their own headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt data, boolean isOne) {
                // Only keeps the parsed body; every follow-up step happens in onFinally.
                zhifu = data;
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                // The base onFinally runs first. msg is then shown whatever the code is; a missing
                // msg key throws a JSONException into the catch below and skips the payment step.
                super.onFinally(obj, code, isNetSucceed);
                try {
                    showtoa(obj.getString("msg"));
                    // Only code "1" goes on to payment, which reads the result that doWork put in
                    // zhifu.
                    if ("1".equals(code)) {
                        switch (paytype) {
                            case 1:
                                // The result id and price go into static Datas fields before
                                // WeixinPay is called with the wechat data, so both are set by the
                                // time that call starts.
                                Datas.ID = zhifu.getData().getResult();
                                Datas.PRICE = getIntent().getStringExtra("price");
                                Datas.PAYTYPE = 3;
                                WXPayTools.getInstance().WeixinPay(baseContext, zhifu.getData().getWechat());
                                break;
                            case 2:
                                PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                    @Override
                                    public void doWork(String payResult) {
                                        // Only the exact string "9000" counts as success; anything
                                        // else, null included, shows the failure toast.
                                        if (TextUtils.equals("9000", payResult)) {
                                            zhifuok();
                                        } else {
                                            CommonUtil.showToask(ZhiFuActivity.this, "支付失败！");
                                        }
                                    }
                                }, zhifu.getData().getResult());
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);

    }


    /**
     * Pays through payShopOrder. Unlike zhifutwo it sends ids, type and aid. After code "1" it
     * handles all three pay types: option 2's result is posted to handler, and option 3 goes
     * straight to zhifuok.
     */
    public void zhifu(final int paytype, String psw) {
        mRequest = NoHttp.createStringRequest(HttpIp.payShopOrder, Const.POST);
        mRequest.add("ids", getIntent().getStringExtra("ids"));
        mRequest.add("type", getIntent().getStringExtra("type"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        // goods_num is added only when the extra is non-empty, so a request without a quantity
        // leaves the field out.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("goods_num"))) {
            mRequest.add("goods_num", getIntent().getStringExtra("goods_num"));//购买数量
        }
        mRequest.add("aid", getIntent().getStringExtra("aid"));
        mRequest.add("pay_type", paytype);
        if (paytype == 3) mRequest.add("pay_pass", psw);
        mRequest.add("user_note",getIntent().getStringExtra("user_note"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt data, boolean isOne) {
                zhifu = data;
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    showtoa(obj.getString("msg"));
                    if ("1".equals(code)) {
                        switch (paytype) {
                            case 1:
                                Datas.ID = zhifu.getData().getResult();
                                Datas.PRICE = getIntent().getStringExtra("price");
                                Datas.PAYTYPE = 3;
                                WXPayTools.getInstance().WeixinPay(baseContext, zhifu.getData().getWechat());
                                break;
                            case 2:
                                PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                    @Override
                                    public void doWork(String payResult) {
                                        if (TextUtils.equals("9000", payResult)) {
                                            // Messages 0 and 1 are the handler's success and
                                            // failure cases, so zhifuok runs from the handler's
                                            // looper instead of inside the callback.
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            handler.sendEmptyMessage(1);
                                        }
                                    }
                                }, zhifu.getData().getResult());
                                break;
                            case 3:
                                // Option 3 uses no outside pay tool, so a code "1" response goes
                                // straight to the result screen.
                                zhifuok();
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    /**
     * Opens ZhiFuOkActivity with tag "4", the result id from zhifu and the price, then finishes
     * this screen so Back does not return to it. It needs zhifu to be set by a successful
     * response.
     */
    public void zhifuok() {
        Intent intent = new Intent(baseContext, ZhiFuOkActivity.class);
        intent.putExtra("tag", "4");
        intent.putExtra("id", zhifu.getData().getResult());
        intent.putExtra("price", getIntent().getStringExtra("price"));
        startActivity(intent);
        finish();
    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it uses
     * that thread's looper, the main one. what 0 opens the result screen, what 1 shows the failure
     * toast, and any other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    zhifuok();
                    break;
                case 1:
                    CommonUtil.showToask(ZhiFuActivity.this, "支付失败！");
                    break;
            }
        }
    };
}
