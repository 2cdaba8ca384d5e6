/*
 * Shows one order's details. onCreate binds the views and calls getdata, which posts the order id
 * from the intent and the stored user id with signed headers. The response, parsed as ZuCheInfo,
 * is kept in zuCheInfo and copied into the text views, and server codes for sex, order type and
 * order status are turned into icons and labels. onClick then uses the kept order to copy its
 * number or open the dialer, and does nothing until a response has arrived.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.ZuCheInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

public class WoDeDingDanInfoActivity extends BaseActivity {

    @Bind(R.id.img_item_dingdan)
    CircleImageView imgItemDingdan;
    @Bind(R.id.tv_dingdan_name)
    TextView tvDingdanName;
    @Bind(R.id.tv_dingdan_phone)
    TextView tvDingdanPhone;
    @Bind(R.id.tv_dingdan_num)
    TextView tvDingdanNum;
    @Bind(R.id.tv_dingdanshifu)
    TextView tvDingdanshifu;
    @Bind(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @Bind(R.id.tv_xiadantime)
    TextView tvXiadantime;
    @Bind(R.id.tv_fuwutime)
    TextView tvFuwutime;
    @Bind(R.id.tv_zhifustatus)
    TextView tvZhifustatus;
    @Bind(R.id.tv_zhifufangshi)
    TextView tvZhifufangshi;
    /**
     * Null until the first response is parsed; onClick checks it before use.
     */
    private ZuCheInfo zuCheInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_ding_dan_info);
        ButterKnife.bind(this);
        changeTitle("订单详情");
        getdata(true);
    }

    private void getdata(boolean refresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.makeMeOrderDetail, Const.POST);
        // The "id" extra names the order to show; uid is the user id kept in preferences.
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();

        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is an MD5 of timestamp, nonce and app token concatenated in that order,
        // matching the header values sent.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, ZuCheInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Any exception, such as a switch on a null code, is caught here, leaving the
                // views set before it filled and the rest unchanged.
                try {
                    zuCheInfo = (ZuCheInfo) data;
                    // Keeps the layout's default image when no logo URL is given.
                    if (!TextUtils.isEmpty(zuCheInfo.getData().getUser_logo())){
                        ImageLoader.getInstance().displayImage(zuCheInfo.getData().getUser_logo(), imgItemDingdan);
                    }
                    tvDingdanName.setText(zuCheInfo.getData().getName());
                    Drawable drawable = null;
                    // Sex "1" and "2" each pick an icon; any other value leaves drawable null, so
                    // the name shows without an icon.
                    switch (zuCheInfo.getData().getSex()) {
                        case "1":
                            drawable = getResources().getDrawable(R.drawable.sex_boy_icon);
                            // setCompoundDrawables draws with the drawable's current bounds, so
                            // they are set to its minimum size first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            break;
                        case "2":
                            drawable = getResources().getDrawable(R.drawable.sex_girl_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            break;
                    }
                    if (drawable != null) {
                        tvDingdanName.setCompoundDrawablePadding(5);
                        tvDingdanName.setCompoundDrawables(null, null, drawable, null);
                    }
                    tvDingdanPhone.setText("手机：" + zuCheInfo.getData().getMobile());
                    // Order type "1" is labelled as car-rental days and "2" as appointment days;
                    // any other type leaves the layout's text.
                    switch (zuCheInfo.getData().getOrder_type()) {
                        case "1":
                            tvDingdanNum.setText("租车天数" + zuCheInfo.getData().getDays() + "天");
                            break;
                        case "2":
                            tvDingdanNum.setText("预约天数：" + zuCheInfo.getData().getDays() + "天");
                            break;
                    }
                    // The price is shown after a ¥ sign exactly as the server sends it, with no
                    // formatting.
                    tvDingdanshifu.setText("¥" + zuCheInfo.getData().getPrice());
                    tvDingdanhao.setText("订单号：" + zuCheInfo.getData().getOrder_no());
                    tvXiadantime.setText("下单时间：" + zuCheInfo.getData().getPay_time());
                    // The same type codes choose the label for the start-to-end period.
                    switch (zuCheInfo.getData().getOrder_type()) {
                        case "1":
                            tvFuwutime.setText("租车时间：" + zuCheInfo.getData().getStart_time() + "至" + zuCheInfo.getData().getEnd_time());
                            break;
                        case "2":
                            tvFuwutime.setText("预约时间：" + zuCheInfo.getData().getStart_time() + "至" + zuCheInfo.getData().getEnd_time());
                            break;
                    }


                    // Maps order status codes to labels; codes not listed leave the text
                    // unchanged.
                    switch (zuCheInfo.getData().getOrder_status()) {
                        case "2":
                            tvZhifustatus.setText("待开始");
                            break;
                        case "3":
                            tvZhifustatus.setText("进行中");
                            break;
                        case "4":
                            tvZhifustatus.setText("已取消");
                            break;
                        case "6":
                            tvZhifustatus.setText("已完成");
                            break;
                        case "7":
                            tvZhifustatus.setText("已评价");
                            break;
                    }


                    tvZhifufangshi.setText("支付方式：" + zuCheInfo.getData().getPay_type());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, false, refresh);
    }

    @OnClick({R.id.tv_dingdan_phone, R.id.tv_fuzhi})
    @Override
    public void onClick(View v) {
        // Both actions run only once zuCheInfo is set, so taps before the response are ignored.
        switch (v.getId()) {
            case R.id.tv_fuzhi:
                if (zuCheInfo != null) {
                    // Uses the text-package ClipboardManager, whose setText places the order
                    // number on the clipboard as plain text.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(zuCheInfo.getData().getOrder_no());
                    Toast.makeText(WoDeDingDanInfoActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_dingdan_phone:
                if (zuCheInfo != null) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + zuCheInfo.getData().getMobile()));
                    //启动
                    startActivity(dialIntent);
                }
                break;
        }
    }
}
