/*
 * Lets a signed-in user request a car rental by picking a car model and a province-plus-city
 * service region from bottom-sheet wheel dialogs, entering a seat count, confirming an SMS code
 * and submitting. onCreate fetches the model list and the region tree up front without showing
 * them. Clicking a picker opens the dialog from that cached data, or refetches and opens it from
 * the response if the data is missing. The shared field tag tells showpopu which picker to build
 * and tells doclick which selection to store, so it must be set before either runs. doclick writes
 * the chosen ids that the submit request then sends, and every request is signed with a nonce, a
 * timestamp and an MD5 over timestamp, nonce and app token.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.model.LianDongCity;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeCount;
import com.selnolin.wheelview.OnWheelScrollListener;
import com.selnolin.wheelview.WheelView;
import com.selnolin.wheelview.adapter.ArrayWheelAdapter;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class WoYaoZuCheActivity extends BaseActivity {

    @Bind(R.id.et_zhucephone)
    EditText etZhucephone;
    @Bind(R.id.et_zhuceyzm)
    EditText etZhuceyzm;
    @Bind(R.id.tv_chexing)
    TextView tvChexing;
    @Bind(R.id.et_shuliang)
    EditText etShuliang;
    @Bind(R.id.tv_diyu)
    TextView tvDiyu;
    @Bind(R.id.tv_huoquyzm)
    TextView tvHuoquyzm;
    /**
     * Replaced each time a code arrives and driven against the send-code label.
     */
    private TimeCount time;
    /**
     * quyu holds the city names of whichever province the first wheel shows, shengfen the province
     * names in list order, and ches the car-model names in list order; doclick indexes these with
     * wheel positions, so each must stay aligned with the list it was built from.
     */
    private String[] quyu;
    private String[] shengfen;
    private String[] ches;
    WheelView wv1;
    WheelView wv2;
    private LianDongCity lianDongCity;
    private LuXianM chexing;
    /**
     * service_pid and service_zone stay null until a region is confirmed in doclick; only
     * service_zone goes into the requests.
     */
    private String service_pid;
    private String service_zone;
    private String cart_model_id;
    private String phone;
    /**
     * The code handed back by Nonce.getcode; it stays null until one arrives, and submit compares
     * the typed code against it.
     */
    private String xcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_yao_zu_che);
        ButterKnife.bind(this);
        changeTitle("我要租车");
        // The number is filled from the stored "mobile" preference and the field is disabled, so
        // it cannot be edited here.
        etZhucephone.setEnabled(false);
        etZhucephone.setText(PreferencesUtils.getString(baseContext, "mobile"));
        // Both fetches pass 1, so their results are only cached; a later picker click passes 2 to
        // open the dialog once data arrives.
        getchexing(true, 1);
        getquyu(false, 1);
    }

    /**
     * Posts the form's current values to HttpIp.cart and turns the response list into ches, one
     * param value per entry. The parameter tag shadows the field of the same name: 1 only caches,
     * while any other value also opens the picker, which then reads the field tag that onClick
     * set.
     */
    private void getchexing(boolean showLoading, final int tag) {
        mRequest = NoHttp.createStringRequest(HttpIp.cart, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        // When called from onCreate nothing has been picked yet, so cart_model_id and service_zone
        // are still null and the seat count is whatever the field holds.
        mRequest.add("rent_mobile", etZhucephone.getText().toString());
        mRequest.add("cart_model_id", cart_model_id);
        mRequest.add("cart_seat", etShuliang.getText().toString());
        mRequest.add("service_zone", service_zone);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<LuXianM>(baseContext, true, LuXianM.class) {

            @Override
            public void doWork(LuXianM data, boolean isOne) {
                chexing = data;
                ches = new String[chexing.getData().getList().size()];
                for (int i = 0; i < ches.length; i++) {
                    ches[i] = chexing.getData().getList().get(i).getParam_value();
                }

                if (tag != 1) {
                    showpopu();
                }
            }
        }, false, showLoading);
    }

    @OnClick({R.id.tv_huoquyzm, R.id.bt_tijiao, R.id.tv_chexing, R.id.tv_diyu})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huoquyzm:
                // Only the trimmed length is checked, and it must be exactly 11; a 10-character
                // entry stops here with a toast and no request.
                if (etZhucephone.getText().toString().trim().length() != 11) {
                    showtoa("请填写正确手机号");
                    return;
                }
                phone = etZhucephone.getText().toString();
                Nonce.getcode(phone, baseContext, new Nonce.DuanXinCallBack() {
                    @Override
                    public void doWorks(String code) {
                        xcode = code;
                        // The countdown is created and started only inside the callback, after a
                        // code has been delivered.
                        time = new TimeCount(60000, 1000, tvHuoquyzm, baseContext);
                        time.start();
                    }
                }, 0);
                break;
            case R.id.bt_tijiao:
                // Checks run in the order model, region, seats, code and stop at the first failure
                // with its own toast; the model and region checks read the labels, which doclick
                // sets together with the ids.
                if (TextUtils.isEmpty(tvChexing.getText().toString())) {
                    showtoa("请选择车型");
                    return;
                }
                if (TextUtils.isEmpty(tvDiyu.getText().toString())) {
                    showtoa("请选择服务区域");
                    return;
                }
                if (TextUtils.isEmpty(etShuliang.getText().toString())) {
                    showtoa("请输入座椅数量");
                    return;
                }
                // If no code was ever requested, xcode is null and equals(null) is false, so the
                // submission is refused here.
                if(!etZhuceyzm.getText().toString().equals(xcode)){
                    showtoa("验证码不正确");
                    return;
                }

                mRequest = NoHttp.createStringRequest(HttpIp.renCart, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                mRequest.add("rent_mobile", etZhucephone.getText().toString());
                mRequest.add("cart_model_id", cart_model_id);
                mRequest.add("cart_seat", etShuliang.getText().toString());
                mRequest.add("service_zone", service_zone);

                String Nonc = Nonce.getNonce();
                String Timestamp = Nonce.gettimes();
                mRequest.addHeader("XX-Nonce", Nonc);
                mRequest.addHeader("XX-Timestamp", Timestamp);
                mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

                // doWork does nothing; the result is handled in onFinally.
                CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<LianDongCity>(baseContext, true, LianDongCity.class) {

                    @Override
                    public void doWork(LianDongCity data, boolean isOne) {

                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                        // After the base handling, the server's msg is shown and the screen closes
                        // only when code is "1". Any exception, such as a missing msg key, is
                        // printed and the form stays open.
                        super.onFinally(obj, code, isNetSucceed);

                        try {
                            showtoa(obj.getString("msg"));
                            if ("1".equals(code)) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, false, true);
                break;
            case R.id.tv_chexing:
                // tag is set before any fetch, so showpopu builds the model picker whether it runs
                // now or from the response callback.
                tag = 1;
                if (chexing == null || chexing.getData() == null) {
                    getchexing(true, 2);
                } else {
                    showpopu();
                }
                break;
            case R.id.tv_diyu:
                tag = 2;
                // Only getData is checked; when it is null the region tree is refetched and the
                // picker opens from that response.
                if (lianDongCity.getData() == null) {
                    getquyu(true, 2);
                } else {
                    showpopu();
                }
                break;
        }
    }

    int tag = 1;
    private BottomBaseDialog dialog;

    /**
     * Builds a fresh dialog view on each call. tag 1 hides the second wheel and fills the first
     * with ches. tag 2 fills the first wheel with provinces and the second with the cities of the
     * first province, then rebuilds the second whenever the first stops scrolling. When the needed
     * data is null it returns without showing anything.
     */
    private void showpopu() {
        View view = View.inflate(this, R.layout.popu_lunbo, null);
        wv1 = (WheelView) view.findViewById(R.id.wl_1);
        wv2 = (WheelView) view.findViewById(R.id.wl_2);
        TextView titile = (TextView) view.findViewById(R.id.tv_popu_title);

        switch (tag) {
            case 1:
                titile.setText("选择车型");
                wv2.setVisibility(View.GONE);
                if (chexing.getData() != null) {
                    wv1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, ches));
                } else {
                    return;
                }
                break;
            case 2:
                titile.setText("选择地域");
                if (lianDongCity.getData() != null) {
                    wv1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, shengfen));
                    // quyu is rebuilt from the first province each time the dialog opens, so it
                    // matches the second wheel's initial contents.
                    quyu = new String[lianDongCity.getData().getList().get(0).getCityList().size()];
                    for (int i = 0; i < quyu.length; i++) {
                        quyu[i] = lianDongCity.getData().getList().get(0).getCityList().get(i).getName();
                    }
                    wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, quyu));
                    wv1.addScrollingListener(new OnWheelScrollListener() {
                        @Override
                        public void onScrollingStarted(WheelView wheel) {
                        }

                        @Override
                        public void onScrollingFinished(WheelView wheel) {
                            // When the first wheel stops on index 3, quyu becomes the city names
                            // of province 3 and the second wheel is reset to 0, which keeps quyu
                            // aligned with what doclick reads.
                            quyu = new String[lianDongCity.getData()
                                    .getList().get(wv1.getCurrentItem()).getCityList().size()];
                            for (int i = 0; i < lianDongCity.getData()
                                    .getList().get(wv1.getCurrentItem()).getCityList().size(); i++) {
                                quyu[i] = lianDongCity.getData()
                                        .getList().get(wv1.getCurrentItem()).getCityList().get(i).getName();
                            }
                            wv2.setViewAdapter(new ArrayWheelAdapter<String>(
                                    baseContext, quyu));
                            wv2.setCurrentItem(0);
                        }
                    });
                } else {
                    return;
                }
                break;
        }

        // Kept in a field so doclick can dismiss it.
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
     * Fetches the region tree and fills shengfen with every province name and quyu with the cities
     * of province 0. A type of 1 only caches, while any other value also opens the picker. Any
     * exception is caught and printed, and lianDongCity has already been assigned by then.
     */
    private void getquyu(boolean showLoading, final int type) {
        mRequest = NoHttp.createStringRequest(HttpIp.prvCity, Const.POST);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<LianDongCity>(baseContext, true, LianDongCity.class) {

            @Override
            public void doWork(LianDongCity data, boolean isOne) {
                try {
                    lianDongCity = data;
                    shengfen = new String[lianDongCity.getData()
                            .getList().size()];
                    quyu = new String[lianDongCity.getData()
                            .getList().get(0).getCityList().size()];
                    for (int i = 0; i < lianDongCity.getData().getList().size(); i++) {
                        shengfen[i] = lianDongCity.getData()
                                .getList().get(i).getName();
                    }
                    for (int i = 0; i < lianDongCity.getData()
                            .getList().get(0).getCityList().size(); i++) {
                        quyu[i] = lianDongCity.getData()
                                .getList().get(0).getCityList().get(i).getName();
                    }
                    if (type != 1) {
                        showpopu();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, false, showLoading);
    }

    /**
     * Handles the dialog's cancel and confirm buttons by id, and both dismiss first. On confirm
     * with tag 2, the first wheel at 2 and the second at 0, service_pid becomes the id of province
     * 2 and service_zone the id of its first city. The label then reads shengfen[2] followed
     * directly by quyu[0], with no separator.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_quxiao:
                dialog.dismiss();
                break;
            case R.id.tv_queding:
                dialog.dismiss();
                switch (tag) {
                    case 1:
                        cart_model_id = chexing.getData().getList().get(wv1.getCurrentItem()).getId();
                        tvChexing.setText(ches[wv1.getCurrentItem()]);
                        break;
                    case 2:
                        service_pid = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getId();
                        service_zone = lianDongCity.getData().getList().get(wv1.getCurrentItem())
                                .getCityList().get(wv2.getCurrentItem()).getId();
                        tvDiyu.setText(shengfen[wv1.getCurrentItem()] + quyu[wv2.getCurrentItem()]);
                        break;
                }
                break;
        }
    }
}
