/*
 * Shows shop categories as a left list, with the selected category's sub-categories in a grid
 * beside it. getdata fetches the tree into fenLei, fills listdata with the children of entry
 * pindex, marks the first entry selected, shows the cart count and attaches both adapters.
 * Clicking a left entry moves the selection flag and refills listdata; clicking a grid cell opens
 * ShangPinListActivity for that sub-category. Toolbar clicks close the screen, open
 * ShangPinSSActivity, or open the cart or login screen depending on the stored login flag.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.model.ShangChengFenLei;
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

import java.util.ArrayList;

/**
 * 界面说明：商城分类
 */

public class ShangChengFenLeiActivity extends BaseActivity {

    @Bind(R.id.img_zuo)
    ImageView imgZuo;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.gtv_fenlei)
    GridView gtvFenlei;
    /**
     * Last category tree from the server; it is null until getdata's reply arrives, and the list
     * click handler reads it.
     */
    ShangChengFenLei fenLei;
    CommonAdapter listadapter;
    CommonAdapter gvadapter;
    /**
     * Index of the selected left entry; as an int field it starts at 0, matching the entry getdata
     * marks selected.
     */
    int pindex;
    /**
     * Backing list of the grid adapter; it is cleared and refilled in place, so the adapter keeps
     * the same list.
     */
    ArrayList<ShangChengFenLei.DataBean.ListBean.CateBean> listdata = new ArrayList<ShangChengFenLei.DataBean.ListBean.CateBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_cheng_fen_lei);
        ButterKnife.bind(this);
        init();
        getdata();

    }
    private void init(){
        // The grid adapter is built here over listdata but attached only in getdata, once the data
        // exists.
        gvadapter = new CommonAdapter<ShangChengFenLei.DataBean.ListBean.CateBean>(ShangChengFenLeiActivity.this, R.layout.item_fenleizheng, listdata) {
            @Override
            public void convert(ViewHolder holder, ShangChengFenLei.DataBean.ListBean.CateBean s) {

                ImageView imageView = (ImageView) holder.getView(R.id.img_gv);
                holder.setText(R.id.tv_mokuainame, s.getName());
                ImageLoader.getInstance().displayImage(s.getCover(), imageView);
            }
        };
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every entry's flag is zeroed before the test, so the clicked row always ends
                // with check 1 and all others with 0; clicking the selected row keeps it selected.
                for (int j = 0; j < fenLei.getData().getList().size(); j++) {
                    fenLei.getData().getList().get(j).setCheck(0);
                    if (i == j) {
                        if (fenLei.getData().getList().get(i).getCheck() == 1) {
                            fenLei.getData().getList().get(i).setCheck(0);
                        } else {
                            fenLei.getData().getList().get(i).setCheck(1);
                        }
                    }
                }
                pindex=i;
                listdata.clear();
                // A category without sub-categories leaves the grid empty.
                if(fenLei.getData().getList().get(i).getCate()!=null) {
                    listdata.addAll(fenLei.getData().getList().get(i).getCate());
                }

                gvadapter.notifyDataSetChanged();
                // Both adapters are notified: the grid for the new children, the list so its rows
                // redraw their selection look.
                listadapter.notifyDataSetChanged();

            }
        });
        gtvFenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(ShangChengFenLeiActivity.this, ShangPinListActivity.class);
                // Grid position i indexes the selected category's children directly, which holds
                // because listdata is filled from that same list.
                intent.putExtra("id", fenLei.getData().getList().get(pindex).getCate().get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    @OnClick({R.id.img_zuo, R.id.ll_ss, R.id.rl_shopcar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_zuo:
                finish();
                break;
            case R.id.ll_ss:
                StartActivity(ShangPinSSActivity.class);
                break;
            case R.id.rl_shopcar:
                // Any stored login value other than 1 sends the user to LoginActivity instead of
                // the cart.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else {
                    StartActivity(GouWuCheActivity.class);
                }
                break;
        }
    }
    //得到信息
    public void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.cartegory, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(this, 1, mRequest, new CustomHttpListener<ShangChengFenLei>(this, true, ShangChengFenLei.class) {

            @Override
            public void doWork(ShangChengFenLei data, boolean isOne) {
                try {

                    fenLei = data;
                    // pindex is still 0 on this load, so the grid starts with the first category's
                    // children.
                    if (fenLei.getData().getList().get(pindex).getCate() != null) {
                        listdata.addAll(fenLei.getData().getList().get(pindex).getCate());
                    }
                    if (fenLei.getData() != null && fenLei.getData().getList().size() != 0) {
                        fenLei.getData().getList().get(0).setCheck(1);
                    }
                    // A cart count of "0" hides the badge; any other value is shown as text.
                    if ("0".equals(fenLei.getData().getCart_count())){
                        tvNumber.setVisibility(View.GONE);
                    }else {
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText(fenLei.getData().getCart_count());
                    }

                    listadapter = new CommonAdapter<ShangChengFenLei.DataBean.ListBean>(ShangChengFenLeiActivity.this, R.layout.item_fenleizuo, fenLei.getData().getList()) {
                        @Override
                        public void convert(ViewHolder holder, ShangChengFenLei.DataBean.ListBean s) {

                            holder.setText(R.id.tv_name, s.getName());
                            ImageView xian = (ImageView) holder.getView(R.id.img_xian);
                            View you = holder.getView(R.id.viewyou);
                            LinearLayout ll = (LinearLayout) holder.getView(R.id.an_lei);
                            // Check 1 gives a white row with the indicator shown and the
                            // right-hand view gone; 0 gives the bg colour with the indicator
                            // hidden; other values leave the recycled row as it was.
                            switch (s.getCheck()) {
                                case 0:
                                    xian.setVisibility(View.INVISIBLE);
                                    you.setVisibility(View.VISIBLE);
                                    ll.setBackgroundColor(getResources().getColor(R.color.bg));
                                    break;
                                case 1:
                                    ll.setBackgroundColor(getResources().getColor(R.color.white));
                                    xian.setVisibility(View.VISIBLE);
                                    you.setVisibility(View.GONE);
                                    break;

                            }

                        }
                    };

                    listview.setAdapter(listadapter);
                    gtvFenlei.setAdapter(gvadapter);


                } catch (Exception e2) {
                    // Any exception is printed, and the steps after it, including attaching the
                    // adapters, are skipped.
                    e2.printStackTrace();
                }
            }
        }, false, true);
    }
}
