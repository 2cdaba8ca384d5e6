/*
 * Shows the user's shopping cart in a refreshable list, keeps a running total of the checked
 * items, and either deletes them or hands their ids to the next screen. onResume resets the state
 * and calls getdata, which posts a signed request and fills the adapter with the returned list.
 * After each reply, onFinally toggles the empty view and calls jiage, which sums quantity × price
 * of the checked items into tvHeji and builds the comma-separated ids string. The title-right
 * toggle switches the bottom button between delete and checkout modes, and both modes read ids, so
 * jiage must run after every selection change. The cart model, adapter, total view, select-all box
 * and ids are static fields shared between the activity and its nested view holder.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.Adapter.GouWuCheAdapter;
import com.selnolin.model.GouwuChe;
import com.selnolin.model.ShengShi3Ji;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class GouWuCheActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.gouwuche_recycle)
    RefreshRecyclerView mRecyclerView;
    /**
     * getdata clears the adapter only while this is 1 and increments it after adding, so every
     * full reload resets it to 1 first; otherwise a second reply would be appended.
     */
    private int pager = 1;
    public static GouWuCheAdapter shopmAdapter;
    /**
     * Holds the last parsed cart reply; jiage and select-all walk its list, and it stays null
     * until the first successful reply.
     */
    public static GouwuChe gouwuChe;
    /**
     * tvHeji and cbQuanxuan are looked up by hand in init rather than bound, and are static so the
     * view holder's toggle can reach cbQuanxuan.
     */
    static TextView tvHeji;
    static CheckBox cbQuanxuan;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.tv_lijigoumai)
    TextView tvLijigoumai;
    /**
     * Reset to 0.0 at the start of each jiage pass, then accumulates goods_num × shop_price over
     * the checked items.
     */
    Double zongprice;
    /**
     * Comma-separated ids of the checked items: null while jiage runs or when the list is empty,
     * and "" after a delete reply. The callers test it with TextUtils.isEmpty, so both values mean
     * nothing is selected.
     */
    public static String ids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gou_wu_che);
        // Must precede init, which dereferences tvTitleRight and mRecyclerView.
        ButterKnife.bind(this);

        changeTitle("购物车");

        // init creates shopmAdapter and finds tvHeji and cbQuanxuan; onResume, which runs after
        // onCreate, depends on all three being set.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to this screen, including coming back from checkout, discards the selection
        // and reloads: page back to 1, total to 0.0, select-all unchecked.
        pager = 1;
        gouwuChe = null;
        tvHeji.setText("0.0");
        shopmAdapter.clear();
        cbQuanxuan.setChecked(false);
        shopmAdapter.notifyDataSetChanged();
        getdata(false);

    }

    /**
     * Posts the stored user id to ShopCar; b is only passed through as the final argument of
     * CallServer's add.
     */
    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.ShopCar, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(GouWuCheActivity.this,"id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce",Nonc);
        mRequest.addHeader("XX-Timestamp",Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token concatenated in that order,
        // using the same two values sent in the headers above.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp+Nonc+ Params.app_token));
        CallServer.getRequestInstance().add(baseContext,1, mRequest, new CustomHttpListener(baseContext, true, GouwuChe.class) {
            @Override
            public void doWork(Object o, boolean isOne) {
                try {

                    // Replaces the shared model, so jiage and select-all work on this reply's list
                    // from now on.
                    gouwuChe = (GouwuChe) o;

                    // Every caller shown resets pager to 1 first, so the adapter is cleared before
                    // each reply's items are added.
                    if (pager == 1) {
                        shopmAdapter.clear();
                    }


                    shopmAdapter.addAll(gouwuChe.getData().getList());
                    pager++;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject t, String errorCode, boolean isNetSucceed) {
                super.onFinally(t, errorCode, isNetSucceed);
                if (mRecyclerView != null)
                    mRecyclerView.dismissSwipeRefresh();

                // The empty-cart layout is shown exactly when the adapter holds no items.
                if (shopmAdapter.getData().size() == 0){
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }

                // Error code "0" switches the list footer to its no-more state.
                if ("0".equals(errorCode)) {
                    shopmAdapter.showNoMore();
                }


                // Recomputes the total and ids from the fresh list, whose check flags are whatever
                // the reply carried.
                jiage();

            }
        }, false, b);
    }

    private void init() {

        tvTitleRight.setText("编辑");

        tvHeji = (TextView) findViewById(R.id.tv_heji);
        cbQuanxuan = (CheckBox) findViewById(R.id.cb_quanxuan);

        shopmAdapter = new GouWuCheAdapter(this,1);
        // The second argument to GouWuCheAdapter is 1; the holder rows and the select-all box both
        // act on the check flags of the model items.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(shopmAdapter);

        // The spinner stays up until onFinally calls dismissSwipeRefresh.
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Resetting the page makes getdata clear the list before adding the reloaded
                // items.
                pager = 1;
                getdata(false);
            }
        });

        // ShopCar answers the whole cart, since getdata sends no page, so there is no next page.
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                shopmAdapter.showNoMore();
            }
        });
    }


    @OnClick({R.id.cb_quanxuan, R.id.tv_lijigoumai,R.id.tv_title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // The title text holds the mode. "编辑" switches to "完成" and relabels the bottom
                // button "删除" (delete); any other text switches back to "编辑" and "去结算" (checkout).
                // The tv_lijigoumai case switches on these same labels, so the strings must stay
                // in step.
                if (tvTitleRight.getText().toString().equals("编辑")){
                    tvTitleRight.setText("完成");
                    tvLijigoumai.setText("删除");
                }else {
                    tvTitleRight.setText("编辑");
                    tvLijigoumai.setText("去结算");
                }
                break;
            case R.id.cb_quanxuan:

                    // Copies the checkbox's new state onto every item's check flag (1 or 0), then
                    // recomputes the total and ids and redraws. The click does nothing before the
                    // first reply, while gouwuChe is null.
                    if (gouwuChe!=null){
                        if (gouwuChe.getData()!=null){
                            if (cbQuanxuan.isChecked()) {
                                for (int i = 0; i < gouwuChe.getData().getList().size(); i++) {
                                    gouwuChe.getData().getList().get(i).setCheck(1);
                                }
                            } else {
                                for (int i = 0; i < gouwuChe.getData().getList().size(); i++) {
                                    gouwuChe.getData().getList().get(i).setCheck(0);
                                }
                            }

                            jiage();

                            shopmAdapter.notifyDataSetChanged();
                        }
                    }


                break;
            case R.id.tv_lijigoumai:

                // Dispatches on the button label; a label other than the two cases does nothing.
                switch (tvLijigoumai.getText().toString()){
                    case "删除":
                        final NormalDialog dialog = new NormalDialog(baseContext);
                        dialog.title("删除购物车 ")
                                .titleTextColor(baseContext.getResources().getColor(R.color.black))
                                .titleTextSize(15)
                                .content("确认删除该商品？")
                                .contentTextSize(15)
                                .contentTextColor(baseContext.getResources().getColor(R.color.txt1))
                                .btnText("取消", "确定")
                                .btnNum(2)
                                .style(1)
                                .btnTextColor(baseContext.getResources().getColor(R.color.main),baseContext.getResources().getColor(R.color.black))
                                .btnTextSize(15f, 15f)
                    .widthScale(0.8f)
                    .showAnim(new BounceTopEnter())
                    .dismissAnim(null)
                    .cornerRadius(7)
                    .show();
                        dialog.setCancelable(true);
                        // The first button only closes the dialog; the second closes it and then
                        // deletes the checked ids.
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                                                  @Override
                                                  public void onBtnClick() {
                                                      dialog.dismiss();
                                                  }
                                              }, new OnBtnClickL() {
                                                  @Override
                                                  public void onBtnClick() {
                                                      dialog.dismiss();
                                                      delegoods(true);
                                                  }
                                              }
                        );

                        break;
                    case "去结算":

                        // An empty or null ids means nothing was checked as of the last jiage
                        // pass.
                        if (TextUtils.isEmpty(ids)){
                            showtoa("请选择商品");
                        }else {

                            // Passes tag "1" and the comma-separated ids. On return, onResume
                            // clears the selection and reloads the cart.
                            Intent intent =  new Intent(baseContext,QueRenDingDanActivity.class);
                            intent.putExtra("tag","1");
                            intent.putExtra("ids",ids);
                            startActivity(intent);
                        }

                        break;
                }


                break;

        }
    }

    /**
     * Posts the user id and the ids string to delShopCart. On success the cart is reloaded from
     * page 1; afterwards the server's msg is toasted and ids is cleared.
     */
    private void delegoods(boolean b) {

        if (TextUtils.isEmpty(ids)) {
            showtoa("请选择商品");
        } else {

            mRequest = NoHttp.createStringRequest(HttpIp.delShopCart, Const.POST);
            mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
            mRequest.add("ids", ids);
            String Nonc = Nonce.getNonce();
            String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
            CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, ShengShi3Ji.class) {
                @Override
                public void doWork(Object shengshi3, boolean isOne) {


                    // Reloading from page 1 makes the deleted rows disappear and lets jiage
                    // rebuild the total from the new list.
                    pager = 1;

                    shopmAdapter.clear();
                    getdata(false);
                }

                @Override
                public void onFinally(JSONObject t, String errorCode, boolean isNetSucceed) {
                    super.onFinally(t, errorCode, isNetSucceed);
                    // If t is null or lacks "msg", the exception skips the reset, so ids keeps its
                    // previous value.
                    try {
                        showtoa(t.getString("msg"));
                        ids = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, b);
        }
    }

    /**
     * Sends one entry's new quantity to editShopCart. Only after the server accepts it, in doWork,
     * are the shown number and the item's goods_num updated.
     */
    private void changenum(Context context,String goods_id, final int num,final TextView tv_num,final GouwuChe.DataBean.ListBean object) {

        mRequest = NoHttp.createStringRequest(HttpIp.editShopCart, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(context,"id"));
        mRequest.add("id", goods_id);
        mRequest.add("goods_num", num);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce",Nonc);
        mRequest.addHeader("XX-Timestamp",Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp+Nonc+ Params.app_token));
        CallServer.getRequestInstance().add(baseContext,1, mRequest, new CustomHttpListener(context, true, ShengShi3Ji.class) {
            @Override
            public void doWork(Object shengshi3, boolean isOne) {


                    // num is captured when the request is built, so the display shows exactly the
                    // value that was sent.
                    tv_num.setText(num+"");
                    object.setGoods_num(num);

            }
        }, false, false);
    }

    /**
     * Binds one cart row from item_gouwuche: cover image, name, shop price, quantity, a selection
     * toggle and minus/plus buttons. The context is kept for the network check and for changenum.
     */
    public class GouWuCheAdapterHb extends BaseViewHolder<GouwuChe.DataBean.ListBean> {
        ImageView img;
        ImageView xuanze;
        Context context;
        public GouWuCheAdapterHb(Context context,ViewGroup parent) {
            super(parent, R.layout.item_gouwuche);
            this.context = context;
        }

        @Override
        public void setData(final GouwuChe.DataBean.ListBean object) {
            super.setData(object);

            img = (ImageView) findViewById(R.id.img_item_gouwuche);
            xuanze = (ImageView) findViewById(R.id.img_xuanze);
            ImageLoader.getInstance().displayImage(object.getGoods_cover(),img);

            LinearLayout layout = (LinearLayout) findViewById(R.id.ll_jiajian);
            TextView jian = (TextView) findViewById(R.id.tv_gw_jian);
            final TextView tv_num = (TextView) findViewById(R.id.tv_gouwu_num);
            TextView jia = (TextView) findViewById(R.id.tv_gw_jia);
            final TextView shiji = (TextView) findViewById(R.id.tv_shichangjia);

            tv_num.setText(object.getGoods_num()+"");
            settext(R.id.tv_gouwuche_name,object.getGoods_name());
            settext(R.id.tv_gouwucheqian,"¥"+object.getShop_price());
            settext(R.id.tv_shichangjia,"市场价："+object.getMarket_price());
            // The market price is struck through but then hidden by setting its view to GONE
            // below.
            shiji.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            xuanze.setVisibility(View.VISIBLE);
            shiji.setVisibility(View.GONE);

            // A check value of 1 shows the selected image; any other value shows the unselected
            // one.
            if (object.getCheck() ==1){
                xuanze.setImageResource(R.drawable.redxuanzhong_2x);
            }else {
                xuanze.setImageResource(R.drawable.weixuan);
            }

            xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips the item's flag. Unchecking any item also unchecks select-all, while
                    // checking leaves select-all to jiage, which ticks it once every item is
                    // checked. jiage's notifyDataSetChanged rebinds the row so the image follows
                    // the flag.
                    if (object.getCheck() == 1){

                        object.setCheck(0);
                        cbQuanxuan.setChecked(false);
                    }else {
                        object.setCheck(1);
                    }

                    jiage();

                }
            });

            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A network state of 0 is taken as offline and the click is ignored.
                    if (CommonUtil.getNetworkState(context)!=0){
                        int num = object.getGoods_num();
                        // The quantity never goes below 1 this way: at 1 the click is ignored, and
                        // for example 3 sends a request for 2.
                        if (object.getGoods_num()!=1){
                            num = num-1;

                            changenum(context,object.getId(),num,tv_num,object);
                        }
                    }


                }
            });

            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (CommonUtil.getNetworkState(context)!=0){
                        int num = object.getGoods_num();

                        // No upper bound is checked here, so for example 5 sends a request for 6
                        // to the server.
                        num = num+1;

                        changenum(context,object.getId(),num,tv_num,object);


                    }


                }
            });


        }


        @Override
        public void onItemViewClick(GouwuChe.DataBean.ListBean object) {
            super.onItemViewClick(object);

        }
    }

    /**
     * Walks gouwuChe's list rather than the adapter's. For example, items (2 × 10, checked), (1 ×
     * 3, unchecked) and (1 × 4, checked) give a total of 24.0, ids "A,C" and a count of 2 of 3, so
     * select-all is left as it was.
     */
    public void jiage(){

        int xuannum = 0;
        ids = null;
        // Redraws the rows first so their selection images match the current flags.
        shopmAdapter.notifyDataSetChanged();
        StringBuffer buffer = new StringBuffer("");
        zongprice = 0.0;

        // With no items the total shows 0.0 and ids stays null.
        if (shopmAdapter.getItemCount()==0){

            tvHeji.setText("0.0");

        }else {

            for (int i = 0 ; i < gouwuChe.getData().getList().size() ; i++){
                if (gouwuChe.getData().getList().get(i).getCheck() ==1){

                    xuannum++;
                    zongprice = zongprice+ gouwuChe.getData().getList().get(i).getGoods_num()* gouwuChe.getData().getList().get(i).getShop_price();

                    // comma-separated ids of the checked items
                    if (buffer.length() > 0){
                        buffer.append(",");
                    }
                    buffer.append(gouwuChe.getData().getList().get(i).getId());

                }
            }

            // Only sets select-all; clearing it happens in the row toggle.
            if (xuannum == gouwuChe.getData().getList().size()){
                cbQuanxuan.setChecked(true);
            }

            // Becomes "" when items exist but none are checked, which the callers treat the same
            // as null.
            ids = buffer.toString();
            tvHeji.setText(""+zongprice);


        }
    }
}
