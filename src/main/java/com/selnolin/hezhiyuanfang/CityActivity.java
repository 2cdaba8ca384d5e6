/*
 * Lets the user pick a city. It shows the currently chosen and located cities, requests the city
 * list with signed headers, and fills a letter index, a grouped city list and an optional hot-city
 * grid from the response. Picking a city in the grid or in any group writes its id, name and
 * coordinates into the static Datas fields and closes the screen. If the picked name equals the
 * located name with "市" removed, the device's own LAT/LNG replace the city's coordinates. The
 * letter index scrolls the city list by position, so the two lists keep one row per group in the
 * same order.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.MyListView;
import com.selnolin.model.KaiTongCiity;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class CityActivity extends BaseActivity {


    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_dangqiancity)
    TextView tvDangqiancity;
    @Bind(R.id.tv_dingweicity)
    TextView tvDingweicity;
    @Bind(R.id.gv_remen)
    CustomGridView gvRemen;
    @Bind(R.id.tv_remen)
    TextView tvremen;
    @Bind(R.id.list_city)
    ListView listCity;
    @Bind(R.id.list_zimu)
    ListView listZimu;
    KaiTongCiity kaiTongCiity;
    /**
     * Holds one pinyin-only entry per city_list group, in the same order, as backing for the
     * letter index. Index row i therefore matches city list row i.
     */
    ArrayList<KaiTongCiity.DataBean.CityListBean> citys2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        changeTitle("选择城市");
        imgTitleBack.setImageResource(R.drawable.head_close_icon);
        // Falls back to the located city when no city has been chosen yet (null or empty).
        if (TextUtils.isEmpty(Datas.CITY)) {
            tvDangqiancity.setText("当前选择城市：" + Datas.DINGWEWICITY);
        } else {
            tvDangqiancity.setText("当前选择城市：" + Datas.CITY);
        }
        tvDingweicity.setText(Datas.DINGWEWICITY);
        getdata();
        listZimu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works only because both lists have the same row count and order. For example,
                // tapping index row 2 scrolls to group 2.
                listCity.setSelection(position);
            }
        });
        gvRemen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid adapter is filled from the response's hot_list, so position indexes
                // that same list.
                Datas.CITYID = kaiTongCiity.getData().getHot_list().get(position).getId();
                Datas.CITY = kaiTongCiity.getData().getHot_list().get(position).getShort_name();
                Datas.CTLAT = kaiTongCiity.getData().getHot_list().get(position).getLat();
                Datas.CTLNG = kaiTongCiity.getData().getHot_list().get(position).getLng();
                // Removes "市" from the located name so that a located "X市" matches a chosen short
                // name "X". On a match, the device's LAT/LNG replace the city's coordinates.
                Datas.DINGWEWICITY = Datas.DINGWEWICITY.replace("市", "");
                if (Datas.CITY.equals(Datas.DINGWEWICITY)) {
                    Datas.CTLAT = Datas.LAT;
                    Datas.CTLNG = Datas.LNG;
                }
                finish();
            }
        });
    }

    @OnClick(R.id.tv_dingweicity)
    public void onClick() {
    }


    public void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.cityList, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, KaiTongCiity.class) {
            @Override
            public void doWork(Object object, boolean isSuccess) {
                try {
                    // Only stores the parsed response; all UI work happens in onFinally.
                    kaiTongCiity = (KaiTongCiity) object;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject o, String code, boolean isNetSucceed) {
                super.onFinally(o, code, isNetSucceed);
                // The lists are filled only when the response code is "1"; any other code leaves
                // them empty.
                if ("1".equals(code)) {
                    // Copies just each group's pinyin, so the index shows one heading per group.
                    for (int i = 0; i < kaiTongCiity.getData().getCity_list().size(); i++) {
                        KaiTongCiity.DataBean.CityListBean cityListBean = new KaiTongCiity.DataBean.CityListBean();
                        cityListBean.setPinyin(kaiTongCiity.getData().getCity_list().get(i).getPinyin());
                        citys2.add(cityListBean);
                    }
                    listZimu.setAdapter(new CommonAdapter<KaiTongCiity.DataBean.CityListBean>(baseContext, R.layout.item_city, citys2) {
                        @Override
                        public void convert(ViewHolder holder, KaiTongCiity.DataBean.CityListBean bean) {
                            holder.setText(R.id.tv_item_namecity, bean.getPinyin());
                        }
                    });
                    listCity.setAdapter(new CommonAdapter<KaiTongCiity.DataBean.CityListBean>(baseContext, R.layout.item_city1, kaiTongCiity.getData().getCity_list()) {
                        @Override
                        public void convert(ViewHolder holder, final KaiTongCiity.DataBean.CityListBean bean) {
                            MyListView listView = holder.getView(R.id.list);
                            holder.setText(R.id.tv_city1, bean.getPinyin());
                            // Each group row gets its own nested list built from bean.getList().
                            listView.setAdapter(new CommonAdapter<KaiTongCiity.DataBean.CityListBean.ListBean>(baseContext, R.layout.item_city2, bean.getList()) {
                                @Override
                                public void convert(ViewHolder holder, KaiTongCiity.DataBean.CityListBean.ListBean bean) {
                                    holder.setText(R.id.tv_city2, bean.getShort_name());
                                }
                            });
                            // A new listener is set on every bind, so a reused row always picks
                            // from the group it currently shows; the listener reads the final
                            // outer bean, not the inner convert's parameter.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Datas.CITYID = bean.getList().get(position).getId();
                                    Datas.CITY = bean.getList().get(position).getShort_name();
                                    Datas.CTLAT = bean.getList().get(position).getLat();
                                    Datas.CTLNG = bean.getList().get(position).getLng();
                                    Datas.DINGWEWICITY = Datas.DINGWEWICITY.replace("市", "");
                                    if (Datas.CITY.equals(Datas.DINGWEWICITY)) {
                                        Datas.CTLAT = Datas.LAT;
                                        Datas.CTLNG = Datas.LNG;
                                    }
                                    finish();
                                }
                            });
                        }
                    });
                    // When hot_list is null, the header and grid stay as laid out. Otherwise the
                    // header is made visible and the grid is filled.
                    if (kaiTongCiity.getData().getHot_list() == null) {
                    } else {
                        tvremen.setVisibility(View.VISIBLE);
                        gvRemen.setAdapter(new CommonAdapter<KaiTongCiity.DataBean.CityListBean.ListBean>(baseContext, R.layout.item_remencity, kaiTongCiity.getData().getHot_list()) {
                            @Override
                            public void convert(ViewHolder holder, KaiTongCiity.DataBean.CityListBean.ListBean bean) {
                                holder.setText(R.id.tv_itemremencity, bean.getShort_name());
                            }
                        });
                    }
                }
            }
        }, false, true);
    }

}
