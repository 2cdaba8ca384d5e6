/*
 * Shows one activity order. onCreate binds the views, sets the title, chooses which payment views
 * are visible from the status in the launching intent, then requests the order detail from the
 * server. The response callback fills the header, totals, status text, payment method and the
 * registrant list, and starts a countdown tied to the payable-time and pay views. onClick reads
 * the loaded order, so the pay and copy buttons do nothing until that response has been handled.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.MyListView;
import com.selnolin.model.HuoDongOrderInfo;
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

public class HuoDongDingDanInfoActivity extends BaseActivity {

    @Bind(R.id.listview)
    MyListView listview;//报名人
    @Bind(R.id.tv_time)
    TextView tvtime;//可支付时间
    @Bind(R.id.tv_zhifufangshi)
    TextView tvzhifufangshi;//支付方式
    @Bind(R.id.tv_number)
    TextView tvNumber;//共几人
    @Bind(R.id.tv_money)
    TextView tvMoney;//共多少钱
    @Bind(R.id.tv_zhifustatus)
    TextView tvZhifustatus;//支付状态
    @Bind(R.id.tv_xiadantime)
    TextView tvXiadantime;//下单时间
    @Bind(R.id.tv_dingdanhao)
    TextView tvDingdanhao;//订单号
    @Bind(R.id.tv_zuixinhuodong_money)
    TextView tvZuixinhuodongMoney;//价格
    @Bind(R.id.tv_zuixinhuodong_date)
    TextView tvZuixinhuodongDate;//截止时间
    @Bind(R.id.tv_zuixinhuodong_name)
    TextView tvZuixinhuodongName;//活动名
    @Bind(R.id.img_zuixinhuodong)
    ImageView imgZuixinhuodong;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_baomingnum)
    TextView tvBaomingnum;
    @Bind(R.id.tv_fukuan)
    TextView tvZhifu;
    @Bind(R.id.ll_zhifu)
    LinearLayout llzhifu;
    /**
     * Stays null until the detail response reaches doWork, and onClick checks it before use.
     */
    HuoDongOrderInfo orderInfo;
    /**
     * Created in the response callback with the server's remaining time. It is handed tvtime and
     * tvZhifu, so whatever those views show during the count is driven there.
     */
    private TimeCounts time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong_ding_dan_info);
        ButterKnife.bind(this);//初始化黄油刀控件绑定框架
        changeTitle("活动订单详情"); //修改标题
        // init must run after ButterKnife.bind, because it changes the visibility of bound fields.
        init();

        getdata(true);
    }

    /**
     * ifProgress is passed through as the last argument of the queue call, and onCreate passes
     * true.
     */
    private void getdata(boolean ifProgress) {
        mRequest = NoHttp.createStringRequest(HttpIp.activityOrderDetail, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("id", getIntent().getStringExtra("id"));
        // Each request signs itself. The signature header is the MD5 of the timestamp, the nonce
        // and the app token concatenated in that order, and the same nonce and timestamp are also
        // sent as their own headers.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, HuoDongOrderInfo.class) {
            @Override
            public void doWork(Object or, boolean isLoadMore) {
                try {
                    orderInfo = (HuoDongOrderInfo) or;
                    if (!TextUtils.isEmpty(orderInfo.getData().getCover())) {
                        ImageLoader.getInstance().displayImage(orderInfo.getData().getCover(), imgZuixinhuodong);
                    }
                    // residue is multiplied by 1000, with a 1000 ms step. For example, "90"
                    // becomes a 90000 ms countdown. A non-numeric residue throws here, before any
                    // of the text fields below are filled.
                    time = new TimeCounts(Integer.parseInt(orderInfo.getData().getResidue()) * 1000, 1000L, tvtime, baseContext, tvZhifu);
                    time.start();
                    tvZuixinhuodongName.setText(orderInfo.getData().getTitle());
                    tvZuixinhuodongDate.setText("截止日期：" + orderInfo.getData().getExpire_time());
                    tvZuixinhuodongMoney.setText("¥" + orderInfo.getData().getPrice());
                    tvMoney.setText("¥" + orderInfo.getData().getTotal_price());
                    tvBaomingnum.setText("报名人(" + orderInfo.getData().getNum() + "人)");
                    tvNumber.setText("(共" + orderInfo.getData().getNum() + "人)");
                    tvDingdanhao.setText("订单号：" + orderInfo.getData().getOrder_no());
                    tvXiadantime.setText("下单时间：" + orderInfo.getData().getOrder_create_time());
                    // Status codes other than "1", "2" or "3" leave the status text as the layout
                    // set it.
                    switch (orderInfo.getData().getOrder_status()) {
                        case "1"://待支付
                            tvZhifustatus.setText("待支付");
                            break;
                        case "2"://已支付
                            tvZhifustatus.setText("已支付");
                            break;
                        case "3"://已关闭
                            tvZhifustatus.setText("已关闭");
                            break;
                    }
                    tvzhifufangshi.setText("支付方式：" + orderInfo.getData().getPay_type());

                    // Each registrant row shows the real name, and a second line that joins the
                    // card type and the card number with a full-width colon.
                    listview.setAdapter(new CommonAdapter<HuoDongOrderInfo.DataBean.DetailBean>(HuoDongDingDanInfoActivity.this, R.layout.item_baomingren, orderInfo.getData().getDetail()) {
                        @Override
                        public void convert(ViewHolder holder, HuoDongOrderInfo.DataBean.DetailBean detailBean) {
                            holder.setText(R.id.tv_baomingname, detailBean.getReal_name());
                            holder.setText(R.id.tv_baomingzhengjiane, detailBean.getCard_name() + "：" + detailBean.getId_card());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, false, ifProgress);
    }

    private void init() {
        // The launching intent must carry a "status" extra, because switching on a null String
        // throws NullPointerException. Status 1 hides the payment method and shows the time view.
        // Status 2 hides the whole payment block. Any other value keeps the layout defaults.
        switch (getIntent().getStringExtra("status")) {
            case "1"://待支付
                tvzhifufangshi.setVisibility(View.GONE);
                tvtime.setVisibility(View.VISIBLE);
                break;
            case "2"://已支付
                llzhifu.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.tv_fukuan, R.id.tv_title_right, R.id.tv_fuzhi})
    @Override
    public void onClick(View v) {
        // tv_title_right is bound to this method but has no case, so its taps do nothing here.
        switch (v.getId()) {
            case R.id.tv_fukuan:
                // order details not loaded yet
                if (orderInfo == null) {
                    break;
                }
                // Opens the payment screen with the order id and the total price, then closes this
                // screen.
                Intent intent = new Intent(baseContext, HuoDongDaiZhiActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("price", orderInfo.getData().getTotal_price());
                startActivityForResult(intent, 1);
                finish();
                break;
            case R.id.tv_fuzhi:
                if (orderInfo != null) {
                    // Uses the android.text ClipboardManager, whose setText puts the order number
                    // on the clipboard as plain text.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(orderInfo.getData().getOrder_no());
                    Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
