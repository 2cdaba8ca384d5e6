/*
 * Shows one goods order, fetched from the server using the order id passed in the intent, and
 * offers actions on that order. onCreate binds the views and sets their visibility from the
 * intent's status extra, then calls getdata. getdata's callback fills the views and stores the
 * response in dingDanInfo. The copy, payment and tracking branches of onClick read dingDanInfo and
 * do nothing until it is set. Cancel, delete and the bt_sh action go through quxiaoorder, which
 * signs its request the same way getdata does and closes the screen when the server answers with
 * code "1".
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.MyListView;
import com.selnolin.model.DingDanInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeCounts;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import org.json.JSONObject;

public class ShangPinDingDanInfoActivity extends BaseActivity {

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_xingming)
    TextView tvXingming;
    @Bind(R.id.tv_dizhi)
    TextView tvDizhi;
    @Bind(R.id.tv_yunfei)
    TextView tvyunfei;
    @Bind(R.id.list_shangpin)
    MyListView listShangpin;
    @Bind(R.id.tv_zongjia)
    TextView tvZongjia;
    @Bind(R.id.tv_beizhu)
    TextView tvBeizhu;
    @Bind(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @Bind(R.id.tv_xiadantime)
    TextView tvXiadantime;
    @Bind(R.id.tv_zhifustatus)
    TextView tvZhifustatus;
    @Bind(R.id.tv_jiaoyu)
    TextView tvJiaoyu;
    @Bind(R.id.tv_wuliudanhao)
    TextView tvWuliudanhao;
    @Bind(R.id.tv_wuliuname)
    TextView tvWuliuname;
    @Bind(R.id.tv_kanwuliu)
    TextView tvkanwuliu;
    @Bind(R.id.tv_zongjine)
    TextView tvZongjine;
    @Bind(R.id.tv_zhifu)
    TextView tvZhifu;
    @Bind(R.id.bt_sh)
    Button btSh;
    @Bind(R.id.ll_wuliu)
    LinearLayout llwuliu;
    @Bind(R.id.ll_zhifu)
    LinearLayout llzhifu;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.ll_bt)
    LinearLayout llbt;
    /**
     * Holds the latest detail response. It stays null until getdata's callback runs, which is why
     * onClick checks it before reading shipping or price data.
     */
    DingDanInfo dingDanInfo;

    /**
     * Order status as a string code. It is first read from the intent extra to choose which views
     * appear, then overwritten with the server's order_status once the data arrives.
     */
    private String status;
    /**
     * Created in getdata's callback from the remaining time, with tvTime and tvZhifu passed in, so
     * any changes it makes to those two views happen inside TimeCounts.
     */
    private TimeCounts time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_pin_ding_dan_info);
        ButterKnife.bind(this);
        changeTitle("商品订单");
        status = getIntent().getStringExtra("status");
        // A null or empty extra skips setstatus, so every view keeps the visibility and text set
        // by the layout.
        if (!TextUtils.isEmpty(status)) {
            setstatus();
        }
        getdata(true);

    }

    /**
     * Sets up the screen for each status code. "1" shows tvTime and gives the title-right view the
     * label the confirm dialog treats as cancel. "3" and "4" share the label the dialog treats as
     * delete. "5" reveals llbt. "2" and "6" only hide views. Any other code changes nothing, so
     * the title label keeps its layout text and the dialog's confirm button matches neither case.
     */
    private void setstatus() {
        switch (status) {
            case "1":
                tvTitleRight.setText("取消订单");
                tvTime.setVisibility(View.VISIBLE);
                tvJiaoyu.setVisibility(View.GONE);
                llwuliu.setVisibility(View.GONE);
                tvWuliuname.setVisibility(View.GONE);
                break;
            case "2":
                llwuliu.setVisibility(View.GONE);
                tvWuliuname.setVisibility(View.GONE);
                llzhifu.setVisibility(View.GONE);
                break;
            case "3":
            case "4":
                tvTitleRight.setText("删除订单");
                llzhifu.setVisibility(View.GONE);
                tvJiaoyu.setVisibility(View.GONE);
                llwuliu.setVisibility(View.GONE);
                tvWuliuname.setVisibility(View.GONE);
                break;
            case "5":
                llzhifu.setVisibility(View.GONE);
                llbt.setVisibility(View.VISIBLE);
                break;
            case "6":
                tvkanwuliu.setVisibility(View.GONE);
                llzhifu.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Posts the order id from the intent and the stored user id to the detail endpoint. The
     * response is parsed into DingDanInfo and handled in doWork, and showProgress is passed
     * through as CallServer's last argument.
     */
    private void getdata(boolean showProgress) {
        mRequest = NoHttp.createStringRequest(HttpIp.myOrderDetail, Const.POST);
        mRequest.add("order_id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order. The
        // same nonce and timestamp strings must go into both the headers and the hash. quxiaoorder
        // repeats this scheme.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<DingDanInfo>(baseContext, true, DingDanInfo.class) {
            @Override
            public void doWork(DingDanInfo info, boolean isOne) {
                try {
                    dingDanInfo = info;
                    // The residue is treated as seconds and converted to milliseconds with a 1000
                    // ms step, so "90" gives 90000. If the residue is non-numeric or null,
                    // parseInt throws and control jumps to the catch. In that case none of the
                    // order fields below are filled.
                    time = new TimeCounts(Integer.parseInt(dingDanInfo.getData().getResidue()) * 1000, 1000, tvTime, baseContext, tvZhifu);
                    time.start();
                    status = dingDanInfo.getData().getOrder_status();
                    tvXingming.setText("收件人：" + dingDanInfo.getData().getName() + "  " + dingDanInfo.getData().getMobile());
                    tvDizhi.setText("收货地址：" + dingDanInfo.getData().getCity_name() + dingDanInfo.getData().getDistrict_name() + dingDanInfo.getData().getAddress());
                    tvyunfei.setText(dingDanInfo.getData().getPostage());
                    tvDingdanhao.setText("订单号：" + dingDanInfo.getData().getOrder_no());
                    tvXiadantime.setText("下单时间：" + dingDanInfo.getData().getCreate_time());
                    tvJiaoyu.setText("支付方式：" + dingDanInfo.getData().getPay_type());
                    tvWuliudanhao.setText("物流单号：" + dingDanInfo.getData().getShipping_no());
                    tvWuliuname.setText("物流名称：" + dingDanInfo.getData().getShipping_name());
                    // tvZongjine gets the raw price string, while tvZongjia gets the same price
                    // with the currency sign prepended.
                    tvZongjine.setText(dingDanInfo.getData().getPrice());
                    tvZongjia.setText("¥" + dingDanInfo.getData().getPrice());
                    tvBeizhu.setText(dingDanInfo.getData().getUser_note());
                    // Each ListBean in the order's list becomes one row inflated from
                    // item_zidingdan. convert fills that row with cover image, name, price with
                    // currency sign, and quantity prefixed by "x".
                    listShangpin.setAdapter(new CommonAdapter<DingDanInfo.DataBean.ListBean>(baseContext, R.layout.item_zidingdan, dingDanInfo.getData().getList()) {
                        @Override
                        public void convert(ViewHolder holder, DingDanInfo.DataBean.ListBean listBean) {
                            ImageView img = holder.getView(R.id.img_item_dingdan);
                            ImageLoader.getInstance().displayImage(listBean.getGoods_cover(), img);
                            holder.setText(R.id.tv_dingdan_name, listBean.getGoods_name());
                            holder.setText(R.id.tv_dingdanqian, "¥" + listBean.getGoods_price());
                            holder.setText(R.id.tv_dingdannum, "x" + listBean.getGoods_num());
                            TextView tv = holder.getView(R.id.tv_dingdannum);
                            // Removes any compound drawables the row layout places on the quantity
                            // view, so only the text shows.
                            tv.setCompoundDrawables(null, null, null, null);
                        }
                    });
                    // Maps the server's order_status code to the status label text. A code outside
                    // "1" to "6" leaves tvZhifustatus with its layout text.
                    switch (dingDanInfo.getData().getOrder_status()) {
                        case "1":
                            tvZhifustatus.setText("未支付");
                            break;
                        case "2":
                            tvZhifustatus.setText("已支付");
                            break;
                        case "3":
                            tvZhifustatus.setText("已关闭");
                            break;
                        case "4":
                            tvZhifustatus.setText("已取消");
                            break;
                        case "5":
                            tvZhifustatus.setText("已发货");
                            break;
                        case "6":
                            tvZhifustatus.setText("已收货");
                            break;
                    }

                } catch (Exception e) {
                    // Any exception while filling views, such as a null data object or a null
                    // residue, ends here and is only logged. Views set before the failure keep
                    // their new values, and views after it keep their layout text.
                    e.printStackTrace();
                }
            }
        }, false, showProgress);
    }

    @Override
    @OnClick({R.id.tv_fuzhi, R.id.tv_kanwuliu, R.id.tv_zhifu,R.id.bt_sh})
    public void onClick(View view) {
        // Chooses the action by the clicked view's id. Each id here is wired in the binder to
        // forward its view.
        switch (view.getId()) {
            case R.id.tv_fuzhi:
                if (dingDanInfo != null) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the shipping number, not the order number, using the text-only
                    // ClipboardManager from android.text.
                    cm.setText(dingDanInfo.getData().getShipping_no());
                    Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_zhifu:
                // The payment screen receives tag "2", the intent's order id and, once dingDanInfo
                // exists, the server price. This screen then finishes right after starting it.
                Intent intent = new Intent(baseContext, ZhiFuActivity.class);
                intent.putExtra("tag", "2");
                intent.putExtra("ids", getIntent().getStringExtra("id"));
                // Like the other branches, this does nothing until the detail request has
                // finished.
                if (dingDanInfo == null) {
                    break;
                }
                intent.putExtra("price", dingDanInfo.getData().getPrice());
                startActivityForResult(intent, 1);
                finish();
                break;
            case R.id.tv_kanwuliu:
                if (dingDanInfo != null) {
                    Intent intent2 = new Intent(baseContext, WuLiuActivity.class);
                    // WuLiuActivity receives the shipping number under "id" and the shipping code
                    // under "name".
                    intent2.putExtra("id", dingDanInfo.getData().getShipping_no());
                    intent2.putExtra("name", dingDanInfo.getData().getShipping_code());
                    startActivity(intent2);
                }
                break;
            case R.id.bt_sh:
                // bt_sh sends action 2 with no confirm dialog and no dingDanInfo check, because
                // quxiaoorder needs only the intent's order id.
                quxiaoorder(2);
                break;
        }

    }

    @OnClick(R.id.tv_title_right)
    public void onClick() {
        // Builds a two-button dialog that uses the current title-right text as its title and, with
        // a prefix, as its content. The left button only closes the dialog. The right button
        // chooses the action from that same text.
        NormalDialog dialog = new NormalDialog(baseContext);
        dialog.title(tvTitleRight.getText().toString())
                .titleTextColor(baseContext.getResources().getColor(R.color.black))
                .titleTextSize(15f)
                .content("确认" + tvTitleRight.getText().toString())
                .contentTextSize(15f)
                .contentTextColor(baseContext.getResources().getColor(R.color.txt1))
                .btnText("取消", "确定")
                .btnNum(2)
                .style(1)
                .btnTextColor(baseContext.getResources().getColor(R.color.main), baseContext.getResources().getColor(R.color.black))
                .btnTextSize(15f, 15f)
                .widthScale(0.8f)
                .showAnim(new BounceTopEnter())
                .dismissAnim(null)
                .cornerRadius(7f)
                .show();
        // Lets the back key dismiss the dialog, and no request is sent in that case.
        dialog.setCancelable(true);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // Compares against the exact labels that setstatus assigns: the delete
                        // label maps to 3 and the cancel label maps to 1. Any other text, such as
                        // the layout default, makes the confirm button do nothing.
                        switch (tvTitleRight.getText().toString()) {
                            case "删除订单":
                                quxiaoorder(3);
                                break;
                            case "取消订单":
                                quxiaoorder(1);
                                break;
                        }
                    }
                });
    }

    private void quxiaoorder(int tag) {
        // Chooses the endpoint and parameters for each tag. Tag 1 posts order_id to cancelOrder,
        // tag 2 posts it to actOrder with type 2, and tag 3 posts it to actOrder with type 1.
        switch (tag) {
            case 1:
                mRequest = NoHttp.createStringRequest(HttpIp.cancelOrder, Const.POST);
                mRequest.add("order_id", getIntent().getStringExtra("id"));
                break;
            case 2:
                mRequest = NoHttp.createStringRequest(HttpIp.actOrder, Const.POST);
                mRequest.add("type", 2);
                mRequest.add("order_id", getIntent().getStringExtra("id"));
                break;
            case 3:
                mRequest = NoHttp.createStringRequest(HttpIp.actOrder, Const.POST);
                mRequest.add("order_id", getIntent().getStringExtra("id"));
                mRequest.add("type", 1);
                break;
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // doWork is empty because the parsed body is not used. The outcome is handled in onFinally
        // after the parent listener's own handling.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<DingDanInfo>(baseContext, true, DingDanInfo.class) {
            @Override
            public void doWork(DingDanInfo info, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    // Shows the server's msg whatever the code, and closes the screen only when
                    // the code is "1". If obj is null or has no msg, control goes to the catch, so
                    // finish is skipped as well.
                    showtoa(obj.getString("msg"));
                    if ("1".equals(code)) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);

    }
}
