/*
 * Shows the order-confirmation screen. On creation it posts the cart ids, the chosen address and
 * the purchase type to the order endpoint, then fills the address block, totals, postage and item
 * list from the QueRenOrderM reply. The address id aid is the state these steps share. It starts
 * empty, is set from the reply when the server reports a saved address, and is replaced whenever
 * an address screen returns data. Submitting is allowed only once aid is non-empty; it then
 * forwards the order details to ZhiFuActivity and closes this screen.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.MyListView;
import com.selnolin.model.QueRenOrderM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

/*
 * 确认订单页面
 */
public class QueRenDingDanActivity extends BaseActivity {

    @Bind(R.id.view_top)
    View viewTop;
    @Bind(R.id.et_beizhu)
    EditText etbeizhu;
    @Bind(R.id.tv_zhifu)
    TextView tvzhifu;
    @Bind(R.id.ll_dizhi)
    LinearLayout lldizhi;
    @Bind(R.id.tv_xingming)
    TextView tvXingming;
    @Bind(R.id.tv_dizhi)
    TextView tvDizhi;
    @Bind(R.id.bt_add)
    Button btAdd;
    @Bind(R.id.list_shangpin)
    MyListView listShangpin;
    @Bind(R.id.tv_zongjia)
    TextView tvZongjia;
    @Bind(R.id.tv_zongjine)
    TextView tv_zongjine;
    @Bind(R.id.tv_youfei)
    TextView tvyoufei;

    /**
     * Empty means no delivery address has been chosen yet. It is sent unchanged in the first
     * request and blocks submission in onClick.
     */
    private String aid = "";
    QueRenOrderM queRenOrderM;//确认订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_que_ren_ding_dan);
        ButterKnife.bind(this);
        changeTitle("确认订单");
        // init must run after ButterKnife.bind because the request callback writes to the bound
        // views.
        init();
        tvzhifu.setText("提交订单");
    }


    private void init(){
        // Only tag "2" copies a goods_num extra. For any other tag goods_num stays null, so
        // getdingdan leaves that parameter off the request.
        switch (getIntent().getStringExtra("tag")){
            case "2":
                goods_num = getIntent().getStringExtra("goods_num");
                break;
        }

        getdingdan(true);
    }

    /**
     * Quantity for tag "2" orders, null otherwise.
     */
    private String goods_num;
    /*
    确认订单
     */
    private void getdingdan(boolean isLoad) {
        mRequest = NoHttp.createStringRequest(HttpIp.shopCartOrder, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(QueRenDingDanActivity.this, "id"));
        mRequest.add("ids", getIntent().getStringExtra("ids"));
        mRequest.add("aid", aid);
        // The intent's tag is sent as type and its ids as ids, both unchanged.
        mRequest.add("type", getIntent().getStringExtra("tag"));
        if(!TextUtils.isEmpty(goods_num) ) mRequest.add("goods_num", goods_num);

        // Each request gets a fresh nonce and timestamp. The signature header is md5Password over
        // timestamp, nonce and app_token concatenated in that order, so reordering them changes
        // the signature.
        String none_ce = Nonce.getNonce();
        String times = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", none_ce);
        mRequest.addHeader("XX-Timestamp", times);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(times + none_ce + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, QueRenOrderM.class) {
            @Override
            public void doWork(Object object, boolean isSucceed) {
                try {
                    // Any exception while reading the reply or filling the views is caught and
                    // only printed. If it is thrown partway through, the fields set before it keep
                    // their new values.
                    queRenOrderM = (QueRenOrderM) object;
                    // Only an is_address of exactly "1" fills the address block and sets aid.
                    // Otherwise aid stays empty until an address screen returns a result.
                    if ("1".equals(queRenOrderM.getData().getIs_address())) {
                        aid = queRenOrderM.getData().getAddress().getId();
                        btAdd.setVisibility(View.GONE);
                        lldizhi.setVisibility(View.VISIBLE);
                        tvXingming.setText("收货人：" + queRenOrderM.getData().getAddress().getName() + "   " + queRenOrderM.getData().getAddress().getMobile());
                        tvDizhi.setText("收货地址：" + queRenOrderM.getData().getAddress().getCity() + queRenOrderM.getData().getAddress().getDistrict() + queRenOrderM.getData().getAddress().getAddress());
                    }
                    // tv_zongjine holds the bare total because its text is later sent to
                    // ZhiFuActivity as price. tvZongjia shows the same total with a ¥ prefix.
                    tv_zongjine.setText(queRenOrderM.getData().getTotal_price());
                    tvZongjia.setText("¥" + queRenOrderM.getData().getTotal_price());
                    tvyoufei.setText(queRenOrderM.getData().getPostage());
                    // Inside convert, the parameter named queRenOrderM is the list item, not the
                    // field. Each row reuses item_gouwuche with the market-price and plus/minus
                    // views hidden and the quantity shown, for example a goods_num of 2 as x2.
                    listShangpin.setAdapter(new CommonAdapter<QueRenOrderM.DataBean.ListBean>(QueRenDingDanActivity.this, R.layout.item_gouwuche, queRenOrderM.getData().getList()) {
                        @Override
                        public void convert(ViewHolder holder, QueRenOrderM.DataBean.ListBean queRenOrderM) {
                            ImageView view = holder.getView(R.id.img_item_gouwuche);
                            ImageLoader.getInstance().displayImage(queRenOrderM.getGoods_cover(), view);
                            holder.setText(R.id.tv_gouwuche_name, queRenOrderM.getGoods_name());
                            holder.setText(R.id.tv_gouwucheqian, "¥" + queRenOrderM.getShop_price());
                            holder.setText(R.id.tv_num, "x" + queRenOrderM.getGoods_num());
                            holder.getView(R.id.tv_shichangjia).setVisibility(View.GONE);
                            holder.getView(R.id.ll_jiajian).setVisibility(View.GONE);
                            holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, false, isLoad);
    }

    @Override
    @OnClick({R.id.tv_zhifu, R.id.ll_dizhi, R.id.bt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zhifu:
                // An empty aid means neither the reply nor an address screen supplied an address.
                if (TextUtils.isEmpty(aid)) {
                    showtoa("请选择收货地址");
                } else {
                    Intent intent2 = new Intent(baseContext, ZhiFuActivity.class);
                    intent2.putExtra("tag","1");
                    intent2.putExtra("type", getIntent().getStringExtra("tag"));
                    intent2.putExtra("ids", getIntent().getStringExtra("ids"));
                    intent2.putExtra("aid", aid);
                    // goods_num is read again from the intent rather than from the field, so it is
                    // null unless the caller passed that extra.
                    intent2.putExtra("goods_num", getIntent().getStringExtra("goods_num"));
                    intent2.putExtra("user_note",etbeizhu.getText().toString());
                    intent2.putExtra("price",tv_zongjine.getText().toString());
                    startActivityForResult(intent2, 1);
                    // This screen is closed right after payment is launched.
                    finish();
                }
                break;

            case R.id.ll_dizhi://我的地址
                Intent intent = new Intent(baseContext, WoDeDiZhiActivity.class);
                intent.putExtra("tag", "1");
                // Both address screens get tag "1" and request code 1, and onActivityResult does
                // not tell them apart.
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_add://新增地址
                Intent intent1 = new Intent(baseContext, XinZengDiZhiActivity.class);
                intent1.putExtra("tag", "1");
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result, from either address screen and whatever its resultCode, replaces
        // aid and the shown address with the returned id, name, dianhua and add extras.
        if (data != null) {
            lldizhi.setVisibility(View.VISIBLE);
            btAdd.setVisibility(View.GONE);
            aid = data.getStringExtra("id");
            tvXingming.setText("收货人：" + data.getStringExtra("name") + "   " + data.getStringExtra("dianhua"));
            tvDizhi.setText("收货地址：" + data.getStringExtra("add"));
        }
    }
}
