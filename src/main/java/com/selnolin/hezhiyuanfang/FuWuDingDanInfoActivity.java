/*
 * Shows the detail of a car-rental or companion service order; the intent's "tag" extra picks the
 * titles and labels. onCreate loads the order with a signed POST, and the response fills the views
 * and stores the order in dingDanInfo. The order status sets the action button's text, and onClick
 * dispatches on that text: cancel, confirm completion, or open the rating screen. Cancel, confirm
 * and delete all go through quxiaoorder, which picks the endpoint by an int code. That method
 * shows the server message and closes the screen when the returned flag is "1".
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.DingDanInfo;
import com.selnolin.model.FuWuDingDanInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * mRequest, baseContext, changeTitle and showtoa are not declared in this class and are inherited.
 * mRequest is shared by getdata and quxiaoorder, and each call overwrites it.
 */
public class FuWuDingDanInfoActivity extends BaseActivity {

    @Bind(R.id.img_item_zuche)
    CircleImageView imgItemZuche;
    @Bind(R.id.img_star1)
    ImageView imgStar1;
    @Bind(R.id.img_star2)
    ImageView imgStar2;
    @Bind(R.id.img_star3)
    ImageView imgStar3;
    @Bind(R.id.img_star4)
    ImageView imgStar4;
    @Bind(R.id.img_star5)
    ImageView imgStar5;
    @Bind(R.id.tv_itemzuche_name)
    TextView tvItemzucheName;
    @Bind(R.id.tv_fuwuqian)
    TextView tvFuwuqian;
    @Bind(R.id.tv_itemzuche_content)
    TextView tvItemzucheContent;
    @Bind(R.id.tv_itemzuche_type)
    TextView tvItemzucheType;
    @Bind(R.id.tv_itemzuche_num)
    TextView tvItemzucheNum;
    @Bind(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @Bind(R.id.tv_xiadantime)
    TextView tvXiadantime;
    @Bind(R.id.tv_zuchetime)
    TextView tvZuchetime;
    @Bind(R.id.tv_zhifustatus)
    TextView tvZhifustatus;
    @Bind(R.id.tv_zhifu)
    TextView tvZhifu;
    @Bind(R.id.tv_zongqian)
    TextView shifu;
    @Bind(R.id.tv_df)
    TextView tvzucheorbanyou;
    @Bind(R.id.bt_quxiao)
    Button btQuxiao;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * This field stays null until the first detail response reaches doWork. The copy handler
     * checks for null, while the info and rating paths read it directly.
     */
    FuWuDingDanInfo dingDanInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wu_ding_dan_info);
        ButterKnife.bind(this);
        // The intent must carry a "tag" extra, because switching on a null String throws a
        // NullPointerException. A value other than "1" or "2" leaves the title and the label
        // unchanged.
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                changeTitle("租车订单详情");
                tvzucheorbanyou.setText("租车");
                break;
            case "2":
                changeTitle("伴游订单详情");
                tvzucheorbanyou.setText("伴游");
                break;
        }
        // The boolean is passed unchanged as the last argument of the request queue call in
        // getdata.
        getdata(true);
    }

    /**
     * Posts the order id from the intent and the user id stored in preferences to the order-detail
     * endpoint. The parsed reply is then rendered into the views.
     */
    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.orderDetail, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp + nonce + app token, concatenated in that order.
        // The same nonce and timestamp values are also sent as headers, so all three must come
        // from these two local variables.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<FuWuDingDanInfo>(baseContext, true, FuWuDingDanInfo.class) {
            @Override
            public void doWork(FuWuDingDanInfo resultInfo, boolean isNetLoading) {
                // All rendering sits in one try block. If a getter fails, for example because
                // getData() returns null, filling stops there, the views already set keep their
                // values, and the error is only printed.
                try {
                    dingDanInfo = resultInfo;
                    /**个人信息*/
                    if (!TextUtils.isEmpty(dingDanInfo.getData().getUser_logo())) {
                        ImageLoader.getInstance().displayImage(dingDanInfo.getData().getUser_logo(), imgItemZuche);
                    }
                    tvItemzucheName.setText(dingDanInfo.getData().getReal_name());
                    // The daily price is shown with a per-day suffix; for example, d_price "200"
                    // becomes "200元/天".
                    tvFuwuqian.setText(dingDanInfo.getData().getD_price() + "元/" + "天");
                    // Type and content both receive the description. The tag switch below makes
                    // only one of them visible, and the other keeps the visibility set in the
                    // layout.
                    tvItemzucheType.setText(dingDanInfo.getData().getDesc());
                    tvItemzucheContent.setText(dingDanInfo.getData().getDesc());
                    switch (getIntent().getStringExtra("tag")) {
                        case "1":
                            tvItemzucheContent.setVisibility(View.VISIBLE);
                            tvItemzucheNum.setText("租车天数：" + dingDanInfo.getData().getDays() + "天");
                            break;
                        case "2":
                            tvItemzucheType.setVisibility(View.VISIBLE);
                            tvItemzucheNum.setText("预约天数：" + dingDanInfo.getData().getDays() + "天");
                            break;
                    }
                    shifu.setText("\u00a5" + dingDanInfo.getData().getPrice());
                    /**订单信息*/
                    tvDingdanhao.setText("订单号：" + dingDanInfo.getData().getOrder_no());
                    tvXiadantime.setText("下单时间：" + dingDanInfo.getData().getPay_time());
                    tvZuchetime.setText("租车时间：" + dingDanInfo.getData().getStart_time() + "至" + dingDanInfo.getData().getEnd_time());
                    tvZhifu.setText("支付方式：" + dingDanInfo.getData().getPay_type());
                    // The button text set here drives onClick. Status "2" leaves the button's
                    // layout text in place, and onClick only acts on "取消订单", "完成" and "去评价".
                    // Statuses 4, 5 and 7 hide the button and label the title-right view for
                    // deletion. An unlisted status changes neither view.
                    switch (dingDanInfo.getData().getOrder_status()) {
                        case "2":
                            tvZhifustatus.setText("待开始");
                            break;
                        case "3":
                            btQuxiao.setText("完成");
                            tvZhifustatus.setText("进行中");
                            break;
                        case "4":
                        case "5":
                            btQuxiao.setVisibility(View.GONE);
                            tvZhifustatus.setText("已取消");
                            tvTitleRight.setText("删除订单");
                            break;
                        case "6":
                            btQuxiao.setText("去评价");
                            tvZhifustatus.setText("已完成");
                            break;
                        case "7":
                            tvTitleRight.setText("删除订单");
                            btQuxiao.setVisibility(View.GONE);
                            tvZhifustatus.setText("已评价");
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, b);
    }

    /**
     * Serves the three ids bound through the ViewBinder's id-passing listeners. tv_title_right
     * goes to the no-argument overload instead.
     */
    @OnClick({R.id.ll_info, R.id.tv_fuzhi, R.id.bt_quxiao})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                // Opens the rental/companion item detail with the same tag and the order's c_t_id.
                // If the order has not loaded yet, the exception is caught and nothing opens.
                try {
                    Intent intent = new Intent(baseContext, ZuCheInfoActivity.class);
                    intent.putExtra("tag", getIntent().getStringExtra("tag"));
                    intent.putExtra("id", dingDanInfo.getData().getC_t_id());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_fuzhi:
                if (dingDanInfo != null) {
                    // This is the older android.text.ClipboardManager, whose setText replaces the
                    // clipboard contents with plain text.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(dingDanInfo.getData().getOrder_no());
                    Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bt_quxiao:
                // The dialog body depends on the current button text. The cancel message embeds
                // the "fuwufei" preference string as the fee; any other label leaves content
                // empty.
                String content = "";
                if (btQuxiao.getText().toString().equals("取消订单")) {
                    content = "确认要取消订单吗?服务 开始前24小时内取消会收取" + PreferencesUtils.getString(baseContext, "fuwufei") + "的服务费？";
                }
                if (btQuxiao.getText().toString().equals("完成")) {
                    content = "确认完成订单?";
                }


                // The switch runs on the visible label, not on the order status, so a label other
                // than the three cases makes the click do nothing.
                switch (btQuxiao.getText().toString()) {
                    case "取消订单":
                    case "完成":
                        // The left button only dismisses the dialog. The right button dismisses it
                        // and then runs the matching server action.
                        final NormalDialog dialog = new NormalDialog(baseContext);
                        dialog.title(btQuxiao.getText().toString()).titleTextColor(baseContext.getResources().getColor(R.color.black)).titleTextSize(15)
                                .content(content).contentTextSize(15).contentTextColor(baseContext.getResources().getColor(R.color.txt1))
                                .btnText("取消", "确定").btnNum(2).style(NormalDialog.STYLE_TWO).btnTextColor(baseContext.getResources().getColor(R.color.main), baseContext.getResources().getColor(R.color.black))
                                .btnTextSize(15f, 15f).widthScale(0.8f).showAnim(new BounceTopEnter()).dismissAnim(null).cornerRadius(7).show();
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
                                        // The label is read again at confirm time, which maps
                                        // "取消订单" to code 1 (cancel) and "完成" to code 2 (confirm).
                                        switch (btQuxiao.getText().toString()) {
                                            case "取消订单":
                                                quxiaoorder(1);
                                                break;
                                            case "完成":
                                                quxiaoorder(2);
                                                break;
                                        }
                                    }
                                }
                        );
                        break;
                    case "去评价":
                        // Passes the order id, the user logo and type "2" to the rating screen,
                        // then finishes this activity so it is not left on the back stack.
                        Intent intent = new Intent(baseContext, PingJiaActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("img", dingDanInfo.getData().getUser_logo());
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * The code selects the endpoint: 1 is cancel, 2 is affirm, 3 is delete. Callers here pass only
     * these three values.
     */
    private void quxiaoorder(int tag) {
        switch (tag) {
            case 1:
                mRequest = NoHttp.createStringRequest(HttpIp.orderCancel, Const.POST);
                break;
            case 2:
                mRequest = NoHttp.createStringRequest(HttpIp.orderAffirm, Const.POST);
                break;
            case 3:
                mRequest = NoHttp.createStringRequest(HttpIp.orderDel, Const.POST);
                break;
        }
        // The request uses the same user id, order id and signed headers as getdata; only the URL
        // differs.
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("id", getIntent().getStringExtra("id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The typed doWork callback is left empty. The outcome is handled in onFinally, which
        // receives the raw JSON and the flag.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<DingDanInfo>(baseContext, true, DingDanInfo.class) {
            @Override
            public void doWork(DingDanInfo resultInfo, boolean isNetLoading) {
            }

            @Override
            public void onFinally(JSONObject result, String flag, boolean isNetLoading) {
                // The superclass handling runs first. Then the server's "msg" is shown.
                super.onFinally(result, flag, isNetLoading);
                try {
                    // If "msg" is absent, getString throws and the exception is caught. finish is
                    // then skipped even on success; otherwise flag "1" closes the screen after any
                    // of the three actions.
                    showtoa(result.getString("msg"));
                    if ("1".equals(flag)) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    /**
     * This listener is attached whatever the order status, though its delete text is set only for
     * statuses 4, 5 and 7. Confirming calls quxiaoorder(3); cancelling only dismisses the dialog.
     */
    @OnClick(R.id.tv_title_right)
    public void onClick() {
        final NormalDialog dialog = new NormalDialog(baseContext);
        dialog.title("删除订单").titleTextColor(baseContext.getResources().getColor(R.color.black)).titleTextSize(15)
                .content("确认删除订单").contentTextSize(15).contentTextColor(baseContext.getResources().getColor(R.color.txt1))
                .btnText("取消", "确定").btnNum(2).style(NormalDialog.STYLE_TWO).btnTextColor(baseContext.getResources().getColor(R.color.main), baseContext.getResources().getColor(R.color.black))
                .btnTextSize(15f, 15f).widthScale(0.8f).showAnim(new BounceTopEnter()).dismissAnim(null).cornerRadius(7).show();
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
                        quxiaoorder(3);
                    }
                }
        );
    }
}
