/*
 * Shows the offer passed in the intent, lets the user pick start and end dates through
 * XuanRiQIActivity, choose one of three payment options and submit the order. The intent's "tag"
 * extra, "1" or "2", picks the title and the description prefix, and it is sent to the server as
 * the order type. Date results fill start_time, end_time and days, and onActivityResult derives
 * the total shown in tvMoney; that text is reused by the password dialog and handed to
 * ZhiFuOkActivity. zhifu posts the signed order, and on code "1" passes the response to WXPayTools
 * or PayTool, or for option 3 goes straight to zhifuok, which opens the success screen and closes
 * this one.
 */
package com.selnolin.hezhiyuanfang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.Commnt;
import com.selnolin.model.ZuCheInfo;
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
import com.selnolin.utils.WXPayTools;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

//下单租车  下单预约

public class XiaDanZuCheActivity extends BaseActivity {

    /**
     * The generated XiaDanZuCheActivity$$ViewBinder assigns these fields directly, so they must
     * stay non-private and their types must match the layout views.
     */
    @Bind(R.id.img_item_zuche)
    CircleImageView imgItemZuche;
    @Bind(R.id.tv_itemzuche_name)
    TextView tvItemzucheName;
    @Bind(R.id.tv_itemzuche_qian)
    TextView tvItemzucheQian;
    /**
     * i1 to i5 are the star icons; initdata shows the first N of them for a score of N.
     */
    @Bind(R.id.img_star1)
    ImageView i1;
    @Bind(R.id.img_star2)
    ImageView i2;
    @Bind(R.id.img_star3)
    ImageView i3;
    @Bind(R.id.img_star4)
    ImageView i4;
    @Bind(R.id.img_star5)
    ImageView i5;
    @Bind(R.id.tv_itemzuche_type)
    TextView tvItemzucheType;
    /**
     * Despite its id, this label shows the day count returned by the end-date picker.
     */
    @Bind(R.id.tv_gouwu_num)
    TextView tv_tianshu;
    @Bind(R.id.tv_kaishitime)
    TextView tvKaishitime;
    @Bind(R.id.tv_jieshutime)
    TextView tvJieshutime;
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
     * Read from the "info" serializable extra in onCreate; initdata, onClick, onActivityResult and
     * zhifu all dereference it, so the screen expects that extra to be present.
     */
    ZuCheInfo.DataBean.ChauffeurBean info;

    /**
     * Day count that comes back with the end date; it stays 1 until that result arrives and is
     * then multiplied by the price.
     */
    private int days = 1;
    /**
     * Both dates start empty; an empty start_time blocks the end-date picker and an empty end_time
     * blocks payment.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Parsed response of the order request, set in zhifu's doWork and read by the payment branches
     * and by zhifuok.
     */
    Commnt xiadan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xia_dan_zu_che);
        ButterKnife.bind(this);
        Datas.bzactivity = this;

        // A tag other than "1" or "2" leaves the title unchanged; initdata, zhifu and zhifuok read
        // the same extra again.
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                changeTitle("下单租车");
                break;
            case "2":
                changeTitle("下单预约");
                break;
        }

        info = (ZuCheInfo.DataBean.ChauffeurBean) getIntent().getSerializableExtra("info");
        initdata();
    }

    /**
     * Fills the header from info: avatar, name, daily price, description, a sex icon and the star
     * rating.
     */
    private void initdata() {
        // The avatar is loaded only for a non-empty logo URL, so an empty value keeps whatever
        // image the layout sets.
        if (!TextUtils.isEmpty(info.getUser_logo())) {
            ImageLoader.getInstance().displayImage(info.getUser_logo(), imgItemZuche);
        }

        tvItemzucheName.setText(info.getReal_name());

        // Example: a price of "120" displays as "120元/天".
        tvItemzucheQian.setText(info.getPrice() + "元/天");

        switch (getIntent().getStringExtra("tag")) {
            case "1":
                tvItemzucheType.setText(info.getDesc()); // 租车
                break;
            case "2":
                tvItemzucheType.setText("接单：" + info.getDesc());// 预约
                break;
        }

        // Stays null for a sex value other than "1" or "2", in which case no icon is attached.
        Drawable nav_up = null;
        switch (info.getSex()) {
            case "1":
                nav_up = getResources().getDrawable(R.drawable.sex_boy_icon);
                // setCompoundDrawables needs explicit bounds; using the drawable's minimum size
                // draws the icon at that size.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
            case "2":
                nav_up = getResources().getDrawable(R.drawable.sex_girl_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
        }

        if (nav_up != null) {
            tvItemzucheName.setCompoundDrawablePadding(5);
            tvItemzucheName.setCompoundDrawables(null, null, nav_up, null);
        }

        // Score "3" shows i1 to i3 and hides i4 and i5. INVISIBLE keeps their space, so the row
        // does not shift. Any value outside "1" to "5" leaves the stars as the layout defines
        // them.
        switch (info.getEvl_score()) {
            case "1":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i3.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "2":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "3":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "4":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "5":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Selected payment option, 1, 2 or 3, set by the three option rows. It starts at 2, the value
     * the ll_zhifubao row sets, and zhifu sends this field as pay_type.
     */
    int tag = 2;

    @Override
    @OnClick({R.id.tv_kaishitime, R.id.tv_jieshutime, R.id.ll_zhifubao, R.id.ll_weixin, R.id.ll_zhifu_yue, R.id.tv_fukuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kaishitime:
                // Picking a new start date discards any chosen end date, because the end picker is
                // opened relative to start_time; request code 1 routes the result to the start
                // branch of onActivityResult.
                end_time = "";
                tvJieshutime.setText("");
                Intent intent = new Intent(baseContext, XuanRiQIActivity.class);
                intent.putExtra("tag", "1");
                intent.putExtra("id", info.getServer_id());
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_jieshutime:
                if (TextUtils.isEmpty(start_time)) {
                    showtoa("请先选择开始日期");
                    return;
                }
                // The end picker receives the chosen start_time and the server id; its result
                // carries both the date and the day count.
                Intent intent1 = new Intent(baseContext, XuanRiQIActivity.class);
                intent1.putExtra("tag", "2");
                intent1.putExtra("id", info.getServer_id());
                intent1.putExtra("start_time", start_time);
                startActivityForResult(intent1, 2);
                break;
            // Each option row checks its own box and unchecks the other two, keeping the boxes in
            // step with tag.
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

            case R.id.tv_fukuan:

                // end_time can only be set once start_time exists, so this one check covers both
                // dates.
                if (TextUtils.isEmpty(end_time)) {
                    showtoa("请先选择日期");
                    return;
                }

                // Options 1 and 2 place the order at once with no password; option 3 first asks
                // for the payment password.
                switch (tag) {
                    case 1:
                    case 2:
                        zhifu(tag, "");
                        break;
                    case 3:

                        // When the stored pay_pass preference is "0", the user is only offered the
                        // password screen and no order is placed. Any other value, including a
                        // missing one, goes on to the password dialog.
                        if ("0".equals(PreferencesUtils.getString(baseContext, "pay_pass"))) {
                            PopuAreaUtils.showDialog(this, "温馨提示", "未设置支付密码，暂无法支付，是否现在去设置？", "取消", "去设置", new PopuAreaUtils.HintCallBack() {
                                @Override
                                public void doWork() {
                                    Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                                    intent.putExtra("tag", "1");
                                    startActivity(intent);
                                }
                            });
                            break;
                        }

                        // Bottom sheet asking for a numeric password. onCreateView assigns the
                        // view fields and setUiBeforShow then wires listeners to them, so the
                        // listeners depend on those fields already being set.
                        BottomBaseDialog dialog3 = new BottomBaseDialog(XiaDanZuCheActivity.this) {

                            private ImageView iv_close;
                            private TextView tv_txt;
                            private GridPasswordView gpv_pwd;
                            private TextView tv_forget;

                            @Override
                            public View onCreateView() {
                                View view = View.inflate(XiaDanZuCheActivity.this, R.layout.dialog_withdraw_password, null);
                                iv_close = (ImageView) view.findViewById(R.id.iv_dialog_withdraw_close);
                                tv_txt = (TextView) view.findViewById(R.id.tv_dialog_withdraw_hint);
                                gpv_pwd = (GridPasswordView) view.findViewById(R.id.gpv_dialog_withdraw_pwd);
                                tv_forget = (TextView) view.findViewById(R.id.tv_dialog_withdraw_forget);
                                gpv_pwd.setPasswordType(PasswordType.NUMBER);
                                // Shows the amount from tvMoney, e.g. "支付360.0元" for three days at
                                // 120 per day.
                                tv_txt.setText("支付" + tvMoney.getText().toString() + "元");
                                return view;
                            }

                            @Override
                            public void setUiBeforShow() {

                                gpv_pwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                                    @Override
                                    public void onTextChanged(String psw) {
                                    }

                                    // Runs once the grid is full; the dialog closes and the
                                    // entered digits go to zhifu as option 3.
                                    @Override
                                    public void onInputFinish(String psw) {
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

                                // The forgot link closes the dialog and opens the same screen used
                                // when no password is set.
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
                        // Once the dialog is shown the soft keyboard is toggled, so the user can
                        // type into the grid without tapping it first.
                        dialog3.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                InputMethodManager inputMethodManager =
                                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        });
                        dialog3.show();

                        break;
                }

                break;
        }
    }


    /**
     * Receives the picker results: request 1 carries the start date, request 2 the end date plus
     * the day count. A cancelled pick changes nothing here.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    start_time = data.getStringExtra("date");
                    tvKaishitime.setText(start_time);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    end_time = data.getStringExtra("date");
                    tvJieshutime.setText(end_time);
                    // days arrives as a string and is parsed here; it feeds both count labels and
                    // the total.
                    days = Integer.parseInt(data.getStringExtra("days"));
                    tv_tianshu.setText(days + "");
                    tvNumber.setText("(共" + days + "天)");
                    // The total is days times the daily price as a double, so 3 days at "120"
                    // shows "360.0". The dialog and ZhiFuOkActivity later read this text.
                    tvMoney.setText((days * Double.parseDouble(info.getPrice())) + "");
                }
                break;
        }
    }

    /**
     * Posts the order to HttpIp.addOrder and, on success, starts the path chosen by paytype. psw
     * is added only when non-empty, so options 1 and 2, which pass "", send no password.
     */
    public void zhifu(int paytype, String psw) {
        mRequest = NoHttp.createStringRequest(HttpIp.addOrder, Const.POST);
        mRequest.add("server_id", info.getServer_id()); // 租车或预约id
        mRequest.add("type", getIntent().getStringExtra("tag")); // 1租车2预约
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));

        mRequest.add("pay_type", tag);    // 支付方式  1 微信 2 支付宝 3  余额
        if (!TextUtils.isEmpty(psw)) {
            mRequest.add("pay_pass", psw); //  支付密码
        }
        mRequest.add("start_time", start_time); //  开始时间
        mRequest.add("end_time", end_time);// 结束时间

        // Each request is signed with a fresh nonce and timestamp; the signature header is the MD5
        // of timestamp, nonce and Params.app_token concatenated in that order.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt req, boolean isOne) {
                // Keeps the parsed response; the branches in onFinally read xiadan, and only this
                // method assigns it.
                xiadan = req;
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {

                    // The server's msg is shown whatever the code. Any exception in this block,
                    // such as a missing msg key or a null xiadan, is caught and printed, and the
                    // screen stays open.
                    showtoa(obj.getString("msg"));

                    if ("1".equals(code)) {

                        // Branches on the paytype argument. 1 passes xiadan's wechat data to
                        // WXPayTools, 2 passes its result data to PayTool, and 3 goes straight to
                        // zhifuok.
                        switch (paytype) {
                            case 1:

                                Datas.PAYTYPE = 5;

                                WXPayTools.getInstance().WeixinPay(baseContext, xiadan.getData().getWechat());
                                break;
                            case 2:

                                PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                    @Override
                                    public void doWork(String payResult) {
                                        // The PayTool result is compared with "9000", and either
                                        // outcome is sent as a message to handler rather than
                                        // acted on here.
                                        if (TextUtils.equals("9000", payResult)) {
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            handler.sendEmptyMessage(1);
                                        }
                                    }
                                }, xiadan.getData().getResult());

                                break;
                            case 3:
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
     * Created as the activity is constructed, so it handles messages on the main thread. what 0
     * runs zhifuok and what 1 shows a failure toast.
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
                    CommonUtil.showToask(XiaDanZuCheActivity.this, "支付失败！");
                    break;
            }
        }
    };

    /**
     * Opens ZhiFuOkActivity with the order result id, the incoming tag and the tvMoney text, then
     * finishes this screen so that back does not return to the order.
     */
    public void zhifuok() {
        Intent intent = new Intent(baseContext, ZhiFuOkActivity.class);
        intent.putExtra("tag", "1");
        intent.putExtra("id", xiadan.getData().getResult());
        // This put replaces the "tag" of "1" set above, so the success screen receives the
        // incoming tag.
        intent.putExtra("tag", getIntent().getStringExtra("tag"));   // 1租车  2 预约
        intent.putExtra("price", tvMoney.getText().toString());
        startActivity(intent);
        finish();
    }


}
