/*
 * Runs the sign-up and payment screen for one event, whose id, price and free flag come from the
 * launching intent. The user enters a phone number and an SMS code fetched through Nonce.getcode,
 * adds participants from TianJiaBaoMingRenActivity results into listdata, and picks a payment
 * method recorded in tag. jiage recomputes the total whenever listdata changes and keeps tvMoney
 * and the jiage field in step. Paying runs onClick's checks, then zhifu posts a signed order. Its
 * response listener keeps the reply in commnt and, per method, hands off to an external pay tool
 * or goes straight to zhifuok, which opens the success screen.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.PasswordType;
import com.selnolin.MyView.MyListView;
import com.selnolin.model.BaoMingRen;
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
import com.selnolin.utils.TimeCount;
import com.selnolin.utils.WXPayTools;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

/*活动报名*/
public class HuoDongBaoMingActivity extends BaseActivity {
    @Bind(R.id.et_shoujihao)
    EditText etShoujihao;
    @Bind(R.id.et_zhuceyzm)
    EditText etZhuceyzm;
    @Bind(R.id.tv_huoquyzm)
    TextView tvHuoquyzm;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @Bind(R.id.cb_weixin)
    CheckBox cbWeixin;
    @Bind(R.id.cb_yue)
    CheckBox cbYue;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    /**
     * Adapter over listdata; it must be notified after any change to the list so the rows follow
     * it.
     */
    CommonAdapter madapter;
    ArrayList<BaoMingRen> listdata = new ArrayList<>();
    private String phone;
    private String xcode;
    private TimeCount time;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them.
     */
    private int BAOMING = 1;
    private int BIANJI = 2;
    /**
     * Starts at 2, so the cbZhifubao method applies until a payment row is tapped; the ll_*
     * branches of onClick keep tag and the three check boxes in step.
     */
    int tag = 2;//2支付宝支付  1微信支付 3余额支付
    /**
     * Order total as text, rewritten by jiage(), shown in the password dialog and passed to the
     * success screen as price. It stays empty until the first participant is added or removed.
     */
    private String jiage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong_bao_ming);
        ButterKnife.bind(this);
        // Publishes this instance through the static field Datas.huodongactivity.
        Datas.huodongactivity = this;
        changeTitle("活动报名");
        init();
    }

    private void init() {
        // Each row shows one participant, and getDe() selects its mode: 0 shows img_you and hides
        // tv_de, while 1 hides img_you and shows tv_de. Any other value leaves the recycled row's
        // visibility as it was.
        madapter = new CommonAdapter<BaoMingRen>(this, R.layout.item_huodongbaoming, listdata) {
            @Override
            public void convert(ViewHolder holder, final BaoMingRen s) {
                holder.setText(R.id.tv_baomingname, s.getReal_name());
                holder.setText(R.id.tv_baomingzhengjiane, s.getCard_name() + "  " + s.getId_card());
                final ImageView de = holder.getView(R.id.img_de);
                final TextView tvde = holder.getView(R.id.tv_de);
                final ImageView you = holder.getView(R.id.img_you);
                switch (s.getDe()) {
                    case 0:
                        you.setVisibility(View.VISIBLE);
                        tvde.setVisibility(View.GONE);
                        de.setImageResource(R.drawable.card_delect_icon);
                        break;
                    case 1:
                        you.setVisibility(View.GONE);
                        tvde.setVisibility(View.VISIBLE);
                        de.setImageResource(R.drawable.card_delect01_icon);
                        break;
                }
                // Tapping img_de flips de between 0 and 1 on the model and redraws, so the row
                // swaps which of img_you and tv_de is visible.
                de.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (s.getDe() == 1) {
                            s.setDe(0);
                        } else {
                            s.setDe(1);
                        }
                        notifyDataSetChanged();
                    }
                });

                tvde.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes entries whose real name and id card both equal this row's;
                        // jiage() then recomputes the total from the shorter list.
                        for (int i = 0; i < listdata.size(); i++) {
                            if (s.getReal_name().equals(listdata.get(i).getReal_name()) && s.getId_card().equals(listdata.get(i).getId_card())) {
                                listdata.remove(i);
                            }
                        }
                        notifyDataSetChanged();
                        jiage();
                    }
                });
            }
        };
        listview.setAdapter(madapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

    }

    /**
     * One handler for all six views wired by the binder; it branches on the view id.
     */
    @OnClick({R.id.tv_huoquyzm, R.id.bt_addbaoming, R.id.ll_zhifubao, R.id.ll_weixin, R.id.ll_zhifu_yue, R.id.tv_fukuan})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_huoquyzm:
                // Only the trimmed length is checked: any text of exactly 11 characters passes.
                if (etShoujihao.getText().toString().trim().length() != 11) {
                    showtoa("请填写正确手机号");
                    return;
                }
                phone = etShoujihao.getText().toString();
                // The callback saves the returned code into xcode and starts a 60000 ms countdown
                // that ticks every 1000 ms on tvHuoquyzm. phone keeps the untrimmed text so the
                // pay step can compare against it.
                Nonce.getcode(phone, baseContext, new Nonce.DuanXinCallBack() {
                    @Override
                    public void doWorks(String code) {
                        xcode = code;
                        time = new TimeCount(60000, 1000, tvHuoquyzm, baseContext);
                        time.start();
                    }
                }, 2);
                break;
            case R.id.bt_addbaoming:
                Intent intent = new Intent(this, TianJiaBaoMingRenActivity.class);
                // When the intent's isfree is "1" and one participant is already listed, the add
                // screen receives a content extra with a notice. The request code BAOMING routes
                // its result into onActivityResult.
                if ("1".equals(getIntent().getStringExtra("isfree")) && listdata.size() == 1) {
                    intent.putExtra("content", "您是我们的免费用户，添加报名人数超过1人奖取消收费");
                }
                startActivityForResult(intent, BAOMING);
                break;

            case R.id.tv_fukuan:
                // Without a stored login flag of 1, the user is sent to LoginActivity and no
                // further checks run.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else {
                    if (etShoujihao.getText().toString().trim().length() != 11) {
                        showtoa("请填写正确手机号");
                        return;
                    }
                    // xcode stays null until a code has been fetched, and equals(null) is false,
                    // so paying needs a completed code request first.
                    if (!etZhuceyzm.getText().toString().equals(xcode)) {
                        showtoa("验证码不正确");
                        return;
                    }

                    if (listdata.size() == 0) {
                        showtoa("请添加报名人信息");
                        return;
                    }

                    // The current number must equal the one the code was sent to; editing it after
                    // requesting a code blocks payment.
                    if (etShoujihao.getText().toString().equals(phone)) {
                        switch (tag) {
                            case 1:
                            case 2:
                                // For tags 1 and 2, a free event (isfree "1") is refused with a
                                // toast; otherwise zhifu runs with an empty password.
                                if ("1".equals(getIntent().getStringExtra("isfree"))) {
                                    showtoa("免费订单只能使用余额支付");
                                } else {
                                    zhifu(tag, "");
                                }
                                break;
                            case 3:
                                // A stored pay_pass of "0" leads to a prompt whose confirm opens
                                // ZhaoHuiMiMaActivity with tag "1". Otherwise a bottom dialog
                                // collects the numeric password.
                                if ("0".equals(PreferencesUtils.getString(baseContext, "pay_pass"))) {
                                    PopuAreaUtils.showDialog(HuoDongBaoMingActivity.this,
                                            "温馨提示", "未设置支付密码，暂无法支付，是否现在去设置？",
                                            "取消", "去设置", new PopuAreaUtils.HintCallBack() {
                                                @Override
                                                public void doWork() {
                                                    Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                                                    intent.putExtra("tag", "1");
                                                    startActivity(intent);
                                                }
                                            });
                                } else {
                                    final BottomBaseDialog dialog = new BottomBaseDialog(this) {
                                        private ImageView iv_close;
                                        private TextView tv_txt;
                                        private GridPasswordView gpv_pwd;
                                        private TextView tv_forget;

                                        @Override
                                        public View onCreateView() {
                                            View view = View.inflate(HuoDongBaoMingActivity.this, R.layout.dialog_withdraw_password, null);
                                            iv_close = (ImageView) view.findViewById(R.id.iv_dialog_withdraw_close);
                                            tv_txt = (TextView) view.findViewById(R.id.tv_dialog_withdraw_hint);
                                            gpv_pwd = (GridPasswordView) view.findViewById(R.id.gpv_dialog_withdraw_pwd);
                                            tv_forget = (TextView) view.findViewById(R.id.tv_dialog_withdraw_forget);
                                            gpv_pwd.setPasswordType(PasswordType.NUMBER);
                                            // The dialog shows the jiage total as it stands when
                                            // the view is created.
                                            tv_txt.setText("支付" + jiage + "元");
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
                                                    // Fires once the grid is full; the dialog closes
                                                    // first, then the entered digits go to zhifu as the
                                                    // balance payment password.
                                                    dismiss();
                                                    zhifu(3, psw);
                                                }
                                            });

                                            iv_close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dismiss();
                                                }
                                            });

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
                                    // Toggles the soft keyboard as the dialog appears, for typing
                                    // into the grid.
                                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(DialogInterface dialogInterface) {
                                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                        }
                                    });
                                    dialog.show();
                                }
                                break;
                        }
                    } else showtoa("手机号不匹配");
                }
                break;

            case R.id.ll_zhifubao:
                // Each payment row sets tag and checks only its own box, keeping the three boxes
                // exclusive.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new participant built from the returned extras is appended, then the list and the
        // total are refreshed.
        if (requestCode == BAOMING && resultCode == RESULT_OK) {
            BaoMingRen ren = new BaoMingRen(data.getStringExtra("name"), data.getStringExtra("code"), data.getStringExtra("type"), data.getStringExtra("id"));
            listdata.add(ren);
            madapter.notifyDataSetChanged();
            jiage();
        }

        // An edit result replaces the entry at the index passed back as a string extra; a
        // non-numeric or out-of-range index throws.
        if (requestCode == BIANJI && resultCode == RESULT_OK) {
            BaoMingRen ren = new BaoMingRen(data.getStringExtra("name"), data.getStringExtra("code"), data.getStringExtra("type"), data.getStringExtra("id"));
            listdata.set(Integer.parseInt(data.getStringExtra("index")), ren);
            madapter.notifyDataSetChanged();
            jiage();
        }
    }

    /**
     * The total is list size × the intent's price, formatted by double-to-string concatenation.
     * For example, price "50" with 3 people gives "150.0". A free event (isfree "1") charges
     * "0.00" for exactly one person, but two or more pay for everyone: 2 × 50 gives "100.0".
     * tvNumber shows the count in both branches.
     */
    public void jiage() {
        if ("1".equals(getIntent().getStringExtra("isfree"))) {
            if (listdata.size() == 1) {
                tvMoney.setText("0.00");
                jiage = "0.00";
            } else {
                tvMoney.setText(listdata.size() * Double.parseDouble(getIntent().getStringExtra("price")) + "");
                jiage = listdata.size() * Double.parseDouble(getIntent().getStringExtra("price")) + "";
            }
            tvNumber.setText("(共" + listdata.size() + "人)");
        } else {
            tvMoney.setText(listdata.size() * Double.parseDouble(getIntent().getStringExtra("price")) + "");
            tvNumber.setText("(共" + listdata.size() + "人)");
            jiage = listdata.size() * Double.parseDouble(getIntent().getStringExtra("price")) + "";
        }
    }

    /**
     * Last order reply from zhifu, read by the payment branches and by zhifuok.
     */
    Commnt commnt;

    /**
     * Posts the order with the intent's event id, the stored user id, the typed phone, the
     * participant list as JSON and the pay type. The password is added only when non-empty.
     */
    public void zhifu(final int paytype, String psw) {
        mRequest = NoHttp.createStringRequest(HttpIp.applyOrder, Const.POST);
        mRequest.add("a_id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("activity_mobile", etShoujihao.getText().toString());

        StringBuffer buffer = new StringBuffer("");

        // Builds a JSON array by hand with one object per participant, and JSONObject.quote
        // escapes each value. With two entries the first object is closed by "},{" and the last by
        // "}", giving [{...},{...}].
        buffer.append("[{");
        for (int i = 0; i < listdata.size(); i++) {
            buffer.append("\"real_name\":");
            buffer.append(JSONObject.quote(listdata.get(i).getReal_name()) + ",");
            buffer.append("\"id_card\":");
            buffer.append(JSONObject.quote(listdata.get(i).getId_card()) + ",");
            buffer.append("\"card_id\":");
            buffer.append(JSONObject.quote(listdata.get(i).getCard_id()) + ",");

            buffer.append("\"card_name\":");
            buffer.append(JSONObject.quote(listdata.get(i).getCard_name()));
            if (i == listdata.size() - 1) {
                buffer.append("}");
            } else {
                buffer.append("},{");
            }
        }
        buffer.append("]");
        mRequest.add("detail", buffer.toString());
        mRequest.add("pay_type", paytype);
        if (!TextUtils.isEmpty(psw)) mRequest.add("pay_pass", psw);

        // The signature header is the MD5 of timestamp, nonce and app token concatenated in that
        // order, so all three headers derive from these same two values.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        // doWork keeps the parsed Commnt in commnt; onFinally reads it when the server code is
        // "1".
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt t, boolean isOne) {
                commnt = t;
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                // Shows the server's msg for every outcome. A reply without msg throws into the
                // catch below, which only prints the stack trace.
                super.onFinally(obj, code, isNetSucceed);
                try {
                    showtoa(obj.getString("msg"));
                    if ("1".equals(code)) {
                        switch (paytype) {
                            case 1:
                                // Sets the shared Datas.PAYTYPE to 4, then hands the order's
                                // getWechat() data to WXPayTools.
                                Datas.PAYTYPE = 4;
                                WXPayTools.getInstance().WeixinPay(baseContext, commnt.getData().getWechat());
                                break;
                            case 2:
                                // PayTool reports a result string: "9000" sends message 0 to
                                // handler, anything else sends message 1. Routing through handler
                                // runs zhifuok or the failure toast on the handler's looper.
                                PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                    @Override
                                    public void doWork(String payResult) {
                                        if (TextUtils.equals("9000", payResult)) {
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            handler.sendEmptyMessage(1);
                                        }
                                    }
                                }, commnt.getData().getResult());
                                break;
                            case 3:
                                // Balance payment has no external step here, so success opens the
                                // result screen directly.
                                zhifuok();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    zhifuok();
                    break;
                case 1:
                    CommonUtil.showToask(HuoDongBaoMingActivity.this, "支付失败！");
                    break;
            }
        }
    };

    /**
     * Opens ZhiFuOkActivity with tag "3", the order's getResult() value as id and the current
     * total as price. It then finishes this screen, so back does not return to the paid form.
     */
    public void zhifuok() {
        Intent intent = new Intent(baseContext, ZhiFuOkActivity.class);
        intent.putExtra("tag", "3");
        intent.putExtra("id", commnt.getData().getResult());
        intent.putExtra("price", jiage + "");
        startActivity(intent);
        finish();
    }
}
