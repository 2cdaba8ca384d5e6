/*
 * Runs the membership purchase screen: it fills the header from cached profile preferences, loads
 * the package list from the server and shows it in a single-choice list. The chosen package's id
 * and price live in fields that are set to the first package on load and replaced on each list
 * tap. tag holds the payment method, which the three method rows change. The pay button reads tag
 * and, for balance payment, first collects a numeric password in a bottom dialog. zhifu then sends
 * the order, and on success hands the server's payload to the matching payment path or marks the
 * user as a member.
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.PasswordType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.MyListView;
import com.selnolin.model.Commnt;
import com.selnolin.model.HuiYuanInfo;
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
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import org.json.JSONObject;

public class WoDeHuiYuanActivity extends BaseActivity {

    /**
     * Assigned only inside getdata's response callback, where the adapter is also created. The
     * list has no rows before then, so item clicks can only arrive after this field holds data.
     */
    HuiYuanInfo huiYuanInfo;
    @Bind(R.id.img_user)
    CircleImageView imgUser;
    @Bind(R.id.tv_gerenname)
    TextView tvGerenname;
    @Bind(R.id.tv_gerencontent)
    TextView tvcontent;
    @Bind(R.id.tv_gerenjibie)
    TextView tvGerenjibie;
    @Bind(R.id.img_vip)
    ImageView vip;
    @Bind(R.id.tv_gerentime)
    TextView time;
    @Bind(R.id.tv_type)
    TextView tvtype;
    @Bind(R.id.ll_huiyuan)
    LinearLayout llhuiyuan;
    @Bind(R.id.list_huiyuan)
    MyListView listHuiyuan;
    @Bind(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @Bind(R.id.cb_weixin)
    CheckBox cbWeixin;
    @Bind(R.id.cb_yue)
    CheckBox cbYue;
    /**
     * Wraps the same package list objects that the click handler edits, so flipping their check
     * flags and calling notifyDataSetChanged is enough to redraw the selection marks.
     */
    private CommonAdapter Madapter;
    // payment type: 1 WeChat, 2 Alipay, 3 account balance
    int tag=2;
    /**
     * Selected package id and price; id is sent by zhifu, and price is shown in the password
     * dialog's hint.
     */
    private String id, price;
    /**
     * Filled by the pay response's doWork and read in onFinally for the payment payload.
     */
    private Commnt commnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_hui_yuan);
        ButterKnife.bind(this);
        changeTitle("我的会员");
        // Publishes this instance through a shared static field.
        Datas.huiyuanactivity=this;
        // Name fallback order is real_name, then user_nickname, then mobile; with an empty
        // real_name and a nickname of "abc", the header shows "abc".
        if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext,"real_name"))){
            tvGerenname.setText(PreferencesUtils.getString(baseContext,"real_name"));
        }else if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext,"user_nickname"))){
            tvGerenname.setText(PreferencesUtils.getString(baseContext,"user_nickname"));
        }else {
            tvGerenname.setText(PreferencesUtils.getString(baseContext,"mobile"));
        }
        tvcontent.setText(PreferencesUtils.getString(baseContext,"user_nickname") + "，开通会员，即可体验启航会员专属权益");
        tvGerenjibie.setText(PreferencesUtils.getString(baseContext,"rank_name"));
        time.setText("会员到期：" + PreferencesUtils.getString(baseContext,"expire_time"));
        // Any stored value other than the string "0" counts as an existing member: the prompt
        // switches to the renewal text, the member block is shown and the sign-up pitch is hidden.
        if (!"0".equals(PreferencesUtils.getString(this,"is_vip"))) {
            tvtype.setText("续费延长会员有效期");
            llhuiyuan.setVisibility(View.VISIBLE);
            tvcontent.setVisibility(View.GONE);
        }

        // Only "1" and "2" choose a drawable; any other value leaves img_vip as the layout defines
        // it.
        switch (PreferencesUtils.getString(baseContext,"sex")) {
            case "1":
                vip.setImageResource(R.drawable.nan);
                break;
            case "2":
                vip.setImageResource(R.drawable.nv);
                break;
        }
        getdata();
        listHuiyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the selection single: clear every package's flag, then set the tapped one.
                // With three packages and a tap on position 1, the flags become 0,1,0 and id and
                // price come from package 1.
                for (int i = 0; i<huiYuanInfo.getData().getPackageX().size();i++){
                    huiYuanInfo.getData().getPackageX().get(i).setCheck(0);
                }
                huiYuanInfo.getData().getPackageX().get(position).setCheck(1);
                WoDeHuiYuanActivity.this.id=huiYuanInfo.getData().getPackageX().get(position).getId();
                price = huiYuanInfo.getData().getPackageX().get(position).getPrice();
                Madapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the user id to the package endpoint; the parsed HuiYuanInfo arrives in doWork, which
     * sets the avatar, the default selection and the list adapter.
     */
    private void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.indexhy, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        // Each request gets a fresh nonce and timestamp, and the signature is the MD5 of
        // timestamp, nonce and app token concatenated in that order; zhifu signs the same way.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, HuiYuanInfo.class) {
            @Override
            public void doWork(Object o, boolean isFromCache) {
                try {
                    huiYuanInfo = (HuiYuanInfo) o;

                    // The image loads only when a logo URL is present, so an empty one leaves the
                    // view's current image.
                    if (!TextUtils.isEmpty(huiYuanInfo.getData().getUser_logo())) {
                        ImageLoader.getInstance().displayImage(huiYuanInfo.getData().getUser_logo(), imgUser);
                    }
                    // Preselects the first package so pay works without a tap; with a null or
                    // empty list, id and price keep their earlier values.
                    if (huiYuanInfo.getData().getPackageX()!=null&&huiYuanInfo.getData().getPackageX().size()>0){
                        huiYuanInfo.getData().getPackageX().get(0).setCheck(1);
                        id=huiYuanInfo.getData().getPackageX().get(0).getId();
                        price=huiYuanInfo.getData().getPackageX().get(0).getPrice();
                    }
                    Madapter = new CommonAdapter<HuiYuanInfo.DataBean.PackageBean>(baseContext, R.layout.item_huiyuan, huiYuanInfo.getData().getPackageX()) {
                        @Override
                        public void convert(ViewHolder holder, HuiYuanInfo.DataBean.PackageBean packageBean) {
                            holder.setText(R.id.tv_vipname, packageBean.getName());
                            holder.setText(R.id.vipqian, packageBean.getPrice() + "元");
                            ImageView x = ((ImageView) holder.getView(R.id.img_x));
                            // A flag of 0 shows the unselected mark; any other value shows the
                            // selected one.
                            if (packageBean.getCheck()==0){
                                x.setImageResource(R.drawable.weixuan);
                            }else {
                                x.setImageResource(R.drawable.redxuanzhong_2x);
                            }
                        }
                    };
                    listHuiyuan.setAdapter(Madapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }


    /**
     * The three method rows each set tag and leave only their own checkbox checked; the pay button
     * branches on tag.
     */
    @OnClick({R.id.ll_zhifubao, R.id.ll_weixin, R.id.ll_yue, R.id.bt_zhifu})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhifubao:
                tag=2;
                cbZhifubao.setChecked(true);
                cbWeixin.setChecked(false);
                cbYue.setChecked(false);
                break;
            case R.id.ll_weixin:
                tag=1;
                cbZhifubao.setChecked(false);
                cbWeixin.setChecked(true);
                cbYue.setChecked(false);
                break;
            case R.id.ll_yue:
                tag=3;
                cbZhifubao.setChecked(false);
                cbWeixin.setChecked(false);
                cbYue.setChecked(true);
                break;
            case R.id.bt_zhifu:
                if (tag==3){
                    // A pay_pass preference of "0" means no payment password is set, so the user
                    // is offered ZhaoHuiMiMaActivity with tag "1" instead of the password dialog.
                    if ("0".equals(PreferencesUtils.getString(baseContext,"pay_pass"))) {
                        PopuAreaUtils.showDialog(WoDeHuiYuanActivity.this, "温馨提示", "未设置支付密码，暂无法支付，是否现在去设置？", "取消", "去设置", new PopuAreaUtils.HintCallBack() {
                            @Override
                            public void doWork() {
                                Intent intent = new Intent(baseContext, ZhaoHuiMiMaActivity.class);
                                intent.putExtra("tag", "1");
                                startActivity(intent);
                            }
                        });
                    } else {
                        // setUiBeforShow uses the views found in onCreateView, so it relies on the
                        // dialog building its view first.
                        BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
                            private ImageView iv_close;
                            private TextView tv_txt, tv_forget;
                            private GridPasswordView gpv_pwd;

                            @Override
                            public View onCreateView() {
                                View inflate = View.inflate(WoDeHuiYuanActivity.this.baseContext, R.layout.dialog_withdraw_password, null);
                                iv_close = (ImageView) inflate.findViewById(R.id.iv_dialog_withdraw_close);
                                tv_txt = (TextView) inflate.findViewById(R.id.tv_dialog_withdraw_hint);
                                gpv_pwd = (GridPasswordView) inflate.findViewById(R.id.gpv_dialog_withdraw_pwd);
                                tv_forget = (TextView) inflate.findViewById(R.id.tv_dialog_withdraw_forget);
                                gpv_pwd.setPasswordType(PasswordType.NUMBER);
                                // price is read when the view is built, so the hint shows the
                                // package selected at the moment pay was tapped.
                                tv_txt.setText("支付"+ price+"元");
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
                                        zhifu(psw);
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
                        // Toggles the soft keyboard when the dialog appears so the digits can be
                        // typed without first tapping the grid.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                (((InputMethodManager) baseContext.getSystemService(INPUT_METHOD_SERVICE))).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        });
                        dialog.show();
                    }
                }else {
                    // Other methods need no password; the empty string is never sent, because
                    // zhifu adds pay_pass only for tag 3.
                    zhifu("");
                }

                break;
        }
    }

    /**
     * Created during construction on the main thread, so PayTool's result callback is turned into
     * UI work here: message 0 stores is_vip "1", closes the screen and shows a toast; message 1
     * only shows a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    PreferencesUtils.putString(baseContext,"is_vip","1");
                    finish();
                    CommonUtil.showToask(WoDeHuiYuanActivity.this, "支付成功！");
                    break;
                case 1:
                    CommonUtil.showToask(WoDeHuiYuanActivity.this, "支付失败！");
                    break;
            }
        }
    };
    /**
     * Sends the selected package id, the user id and tag as pay_type; the response drives the next
     * payment step in onFinally.
     */
    private void zhifu(String pay_pass) {
        mRequest = NoHttp.createStringRequest(HttpIp.payPackage, Const.POST);
        mRequest.add("id", id);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("pay_type", tag);
        if (tag==3){
            mRequest.add("pay_pass",pay_pass);
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {


            @Override
            public void doWork(Object o, boolean isFromCache) {
                commnt = (Commnt) o;
            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, boolean isNet) {
                super.onFinally(jsonObject, flag, isNet);
                try {
                    showtoa(jsonObject.getString("msg"));
                    if ("1".equals(flag)) {
                        switch (tag) {
                            case 1:
                                // Tag 1 stores a price and PAYTYPE 2 in shared static fields, then
                                // hands the response's payload to WXPayTools; its result is not
                                // handled on this screen.
                                Datas.PRICE=getIntent().getStringExtra("price");
                                Datas.PAYTYPE=2;
                                WXPayTools.getInstance().WeixinPay(baseContext,commnt.getData().getWechat());
                                break;
                            case 2:
                                // Tag 2 passes the response's result string to PayTool; only the
                                // code "9000" posts success message 0, and any other code posts 1.
                                PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                    @Override
                                    public void doWork(String code) {
                                        if (TextUtils.equals("9000", code)) {
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            handler.sendEmptyMessage(1);
                                        }
                                    }
                                }, commnt.getData().getResult());
                                break;
                            case 3:
                                // For tag 3 nothing else follows once the server succeeds: the
                                // member flag is stored and the screen closes without a toast from
                                // this code.
                                PreferencesUtils.putString(baseContext,"is_vip","1");
                                finish();
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);

    }
}
