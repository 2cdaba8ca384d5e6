/*
 * Lets the user withdraw balance. The screen shows the available balance and the minimum amount,
 * read from the preferences "account" and "edu", and limits the amount field to two decimals. On
 * submit it checks the account, name, minimum and balance in turn. If the "pay_pass" preference is
 * "0" it only offers the password-reset screen; otherwise a bottom dialog collects a numeric
 * password and passes it to tixian. tixian posts a signed request, stores the returned balance
 * under "account", shows the server message, and on code "1" opens TiXianJinDuActivity and closes
 * this screen.
 */
package com.selnolin.hezhiyuanfang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PopuAreaUtils;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

// 提现
public class TiXianActivity extends BaseActivity {

    @Bind(R.id.et_zhanghao)
    EditText etZhanghao;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_qian)
    EditText etQian;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.tv_zhu)
    TextView tvZhu;

    /**
     * Number of digits allowed after the decimal point, used by the amount watcher.
     */
    private final int DECIMAL_DIGITS = 2;   //小数的位数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        changeTitle("提现");

        // Both labels are filled once at creation from stored strings, so they do not refresh
        // while the screen is open.
        tvYue.setText("可用余额：" + PreferencesUtils.getString(baseContext, "account") + "元");
        tvZhu.setText("注：到账时间以财务为准(最低提现金额：" + PreferencesUtils.getString(baseContext, "edu") + "元)");
        init();
    }

    private void init() {
        // Allows unsigned numbers with a decimal point.
        etQian.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etQian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 删除“.”后面超过2位后的数据

                if (s.toString().contains(".")) {
                    // Example: "12.345" has its point at index 2, and 6-1-2=3 exceeds 2, so it is
                    // cut to subSequence(0, 5), which gives "12.34", with the cursor moved to the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        // setText inside onTextChanged runs this watcher again on the shortened
                        // text, which then passes every check and stops the recursion.
                        etQian.setText(s);
                        etQian.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0." and the cursor goes after the point at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etQian.setText(s);
                    etQian.setSelection(2);
                }

                // A leading zero may only be followed by a point. For example, "05" is cut back to
                // "0", while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etQian.setText(s.subSequence(0, 1));
                        etQian.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.img_de, R.id.bt_tixian})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_de:
                etQian.setText("");
                break;
            case R.id.bt_tixian:
                // Checks run in order and the first one that fails shows its toast and stops.
                // Example: with edu "10" and account "50", an amount of "5" hits the minimum
                // message and "60" hits the balance message.
                if (TextUtils.isEmpty(etZhanghao.getText().toString())) {
                    showtoa("支付宝账号不能为空");
                } else if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    showtoa("支付宝认证姓名不能为空");
                } else if (TextUtils.isEmpty(etQian.getText().toString())) {
                    showtoa("请输入提现金额");
                } else if (Double.parseDouble(etQian.getText().toString())
                        < Double.parseDouble(PreferencesUtils.getString(baseContext, "edu"))) {
                    showtoa("提现金额不能小于" + PreferencesUtils.getString(baseContext, "edu"));
                } else if (Double.parseDouble(etQian.getText().toString())
                        > Double.parseDouble(PreferencesUtils.getString(baseContext, "account"))) {
                    showtoa("提现金额超过可用余额");
                } else {
                    // When the stored pay_pass flag is "0", no request is sent. The dialog's
                    // confirm callback opens ZhaoHuiMiMaActivity with tag "1".
                    if ("0".equals(PreferencesUtils.getString(baseContext, "pay_pass"))) {
                        PopuAreaUtils.showDialog(TiXianActivity.this, "温馨提示", "未设置支付密码，暂无法提现，是否现在去设置？", "取消", "去设置", new PopuAreaUtils.HintCallBack() {
                            @Override
                            public void doWork() {
                                Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                                intent.putExtra("tag", "1");
                                startActivity(intent);
                            }
                        });
                    } else {
                        // 提现密码
                        final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
                            private ImageView iv_close;
                            private GridPasswordView gpv_pwd;
                            private TextView tv_txt, tv_forget;

                            @Override
                            public View onCreateView() {
                                View view = View.inflate(TiXianActivity.this.baseContext, R.layout.dialog_withdraw_password, null);
                                iv_close = (ImageView) view.findViewById(R.id.iv_dialog_withdraw_close);
                                tv_txt = (TextView) view.findViewById(R.id.tv_dialog_withdraw_hint);
                                gpv_pwd = (GridPasswordView) view.findViewById(R.id.gpv_dialog_withdraw_pwd);
                                tv_forget = (TextView) view.findViewById(R.id.tv_dialog_withdraw_forget);
                                gpv_pwd.setPasswordType(PasswordType.NUMBER);
                                // The hint shows the amount exactly as typed when the dialog
                                // opens.
                                tv_txt.setText("提现" + etQian.getText().toString() + "元");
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
                                        // The dialog closes before the request. tixian reads the
                                        // account, name and amount fields again at send time.
                                        dismiss();
                                        tixian(psw);
                                    }
                                });
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismiss();
                                    }
                                });
                                tv_forget.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The forgot-password link leads to the same reset screen,
                                        // with tag "1", as the no-password path.
                                        dismiss();
                                        Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                                        intent.putExtra("tag", "1");
                                        startActivity(intent);
                                    }
                                });
                            }
                        };
                        // Forcing the soft keyboard on show lets the digit grid take input without
                        // an extra tap.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                InputMethodManager m = (InputMethodManager) baseContext.getSystemService(INPUT_METHOD_SERVICE);
                                m.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                            }
                        });
                        dialog.show();
                    }
                }

                break;
        }
    }

    /**
     * Sends the withdrawal with the typed password. The uid comes from the "id" preference and the
     * amount, account and name are read from the fields. The headers are signed the same way as in
     * the other requests.
     */
    public void tixian(String psw) {
        mRequest = NoHttp.createStringRequest(HttpIp.withdraw, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("amount", etQian.getText().toString());
        mRequest.add("ali_num", etZhanghao.getText().toString());
        mRequest.add("account_name", etUsername.getText().toString());
        mRequest.add("pay_pass", psw);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // Timestamp, nonce and Params.app_token are joined in this order before hashing, and the
        // signature depends on that order.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener
                (baseContext, true, Commnt.class) {
            @Override
            public void doWork(Object data, boolean isNetSucceed) {
                Commnt commnt = (Commnt) data;
                // The response's result value replaces the stored "account" balance.
                PreferencesUtils.putString(baseContext, "account", commnt.getData().getResult());
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);

                try {
                    // The server's msg is toasted on every completion. If obj is null or has no
                    // "msg", the catch skips the navigation below as well.
                    showtoa(obj.getString("msg"));

                    if ("1".equals(code)) {
                        Intent intent = new Intent(baseContext, TiXianJinDuActivity.class);
                        // The amount is passed as the "qian" extra, read from the field at
                        // completion time.
                        intent.putExtra("qian", etQian.getText().toString());
                        startActivity(intent);
                        // Finishing here means Back from the progress screen does not return to
                        // this form.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

}
