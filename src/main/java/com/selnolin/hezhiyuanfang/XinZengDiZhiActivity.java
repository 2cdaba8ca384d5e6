/*
 * Address form used both to add and to edit an address. Tag "2" reads a list item from the
 * "luxian" extra and fills the form; otherwise the form starts empty. The region field loads
 * provinces and cities through Nonce.getquyu once and caches them. It then shows a bottom dialog
 * with two wheels, where scrolling the province wheel refills the city wheel. doclick stores the
 * chosen ids, and baocun posts the form and returns the saved address as the result.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.model.Commnt;
import com.selnolin.model.LianDongCity;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.wheelview.OnWheelScrollListener;
import com.selnolin.wheelview.WheelView;
import com.selnolin.wheelview.adapter.ArrayWheelAdapter;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * 新增地址(tag "1")或编辑 "luxian" 中的地址(tag "2")。保存后把地址带回给等结果的页面。
 */
public class XinZengDiZhiActivity extends BaseActivity {

    EditText etName;
    EditText etPhone;
    EditText etDizhi;
    TextView tvQuyu;
    /**
     * Non-null only in edit mode. Whether it is set decides if baocun sends an "id".
     */
    private LuXianM.DataBean.ListBean luxian;
    private LianDongCity lianDongCity;
    /**
     * Empty until a region is confirmed in the dialog. city_id is "" when the chosen province has
     * no cities.
     */
    private String province_id, city_id;
    private WheelView wv1, wv2;
    private BottomBaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_zeng_di_zhi);
        etName = (EditText) findViewById(R.id.et_shouhuoren);
        etPhone = (EditText) findViewById(R.id.et_dianhua);
        etDizhi = (EditText) findViewById(R.id.et_xiangxidizhi);
        tvQuyu = (TextView) findViewById(R.id.tv_quyu);
        tvQuyu.setOnClickListener(this);
        findViewById(R.id.bt_baocun).setOnClickListener(this);

        if ("2".equals(getIntent().getStringExtra("tag"))) {
            changeTitle("编辑地址");
            // Callers using tag "2" must pass the address under "luxian"; the lines below read it
            // directly.
            luxian = (LuXianM.DataBean.ListBean) getIntent().getSerializableExtra("luxian");
            etName.setText(luxian.getName());
            etPhone.setText(luxian.getMobile());
            // Province and city names are joined without a separator. baocun later puts this text
            // in front of the street address.
            tvQuyu.setText(luxian.getProvince_name() + luxian.getCity_name());
            etDizhi.setText(luxian.getAddress());
        } else {
            changeTitle("新增地址");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quyu:
                // The first tap fetches the region list; later taps reuse the cache without
                // another request.
                if (lianDongCity == null) {
                    Nonce.getquyu(baseContext, true, new Nonce.CityCallBack() {
                        @Override
                        public void doWorks(LianDongCity code) {
                            lianDongCity = code;
                            showpopu();
                        }
                    });
                } else {
                    showpopu();
                }
                break;
            case R.id.bt_baocun:
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showtoa("请输入收货人");
                } else if (etPhone.getText().toString().trim().length() != 11) {
                    showtoa("请填写正确手机号");
                } else if (TextUtils.isEmpty(tvQuyu.getText().toString())) {
                    showtoa("请选择所在地区");
                } else if (TextUtils.isEmpty(etDizhi.getText().toString().trim())) {
                    showtoa("请输入详细地址");
                } else {
                    baocun();
                }
                break;
        }
    }

    /**
     * A negative argument returns every province name; otherwise it returns the city names of the
     * province at that index. For example, names(-1) gives one entry per province, and names(0)
     * the cities of the first province.
     */
    private String[] names(int sheng) {
        String[] s;
        if (sheng < 0) {
            s = new String[lianDongCity.getData().getList().size()];
            for (int i = 0; i < s.length; i++)
                s[i] = lianDongCity.getData().getList().get(i).getName();
        } else {
            s = new String[lianDongCity.getData().getList().get(sheng).getCityList().size()];
            for (int i = 0; i < s.length; i++)
                s[i] = lianDongCity.getData().getList().get(sheng).getCityList().get(i).getName();
        }
        return s;
    }

    // 省市两级选择，确定/取消由 popu_lunbo 的 doclick 处理
    private void showpopu() {
        // Returns without showing anything when the cached list has no data.
        if (lianDongCity == null || lianDongCity.getData() == null) return;
        final View view = View.inflate(this, R.layout.popu_lunbo, null);
        wv1 = (WheelView) view.findViewById(R.id.wl_1);
        wv2 = (WheelView) view.findViewById(R.id.wl_2);
        ((TextView) view.findViewById(R.id.tv_popu_title)).setText("选择所在地区");
        wv1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, names(-1)));
        // The city wheel starts with the cities of the province wheel's current item.
        wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, names(wv1.getCurrentItem())));
        wv1.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Refilled when a province scroll ends and reset to the first city, so its index
                // stays inside the new list.
                wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, names(wv1.getCurrentItem())));
                wv2.setCurrentItem(0);
            }
        });
        dialog = new BottomBaseDialog(this) {
            @Override
            public View onCreateView() {
                return view;
            }

            @Override
            public void setUiBeforShow() {
            }
        };
        dialog.show();
    }

    /**
     * Handles the dialog's cancel and confirm views; both dismiss the dialog first.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.tv_quxiao:
                dialog.dismiss();
                break;
            case R.id.tv_queding:
                dialog.dismiss();
                LianDongCity.DataBean.ListBean sheng = lianDongCity.getData().getList().get(wv1.getCurrentItem());
                province_id = sheng.getId();
                // A province with no cities gets city_id "" and shows only its own name. Otherwise
                // the city under wv2's current item is used.
                if (sheng.getCityList().size() != 0) {
                    city_id = sheng.getCityList().get(wv2.getCurrentItem()).getId();
                    tvQuyu.setText(sheng.getName() + sheng.getCityList().get(wv2.getCurrentItem()).getName());
                } else {
                    city_id = "";
                    tvQuyu.setText(sheng.getName());
                }
                break;
        }
    }

    private void baocun() {
        mRequest = NoHttp.createStringRequest(HttpIp.saveAddress, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        if (luxian != null) {
            mRequest.add("id", luxian.getId());
        }
        mRequest.add("name", etName.getText().toString().trim());
        mRequest.add("mobile", etPhone.getText().toString().trim());
        // 编辑时未重新选择地区则不传，保留原地区
        if (!TextUtils.isEmpty(province_id)) {
            mRequest.add("province_id", province_id);
            mRequest.add("city_id", city_id);
        }
        mRequest.add("address", etDizhi.getText().toString().trim());
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt commnt, boolean isNetSucceed) {
                try {
                    // 返回给确认订单页：id(新地址id)、收货人、电话、地址
                    Intent intent = new Intent();
                    // getResult supplies the id sent back. "add" joins the region text and the
                    // trimmed street, so region "AB" and street "C" give "ABC".
                    intent.putExtra("id", commnt.getData().getResult());
                    intent.putExtra("name", etName.getText().toString().trim());
                    intent.putExtra("dianhua", etPhone.getText().toString().trim());
                    intent.putExtra("add", tvQuyu.getText().toString() + etDizhi.getText().toString().trim());
                    // RESULT_OK and these extras are set only when the request succeeds.
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    // The server message is toasted on each reply that carries a "msg" field.
                    showtoa(obj.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }
}
