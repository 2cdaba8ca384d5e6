/*
 * Runs a form for applying, or editing an application, to become a travel companion: price, intro,
 * interests, specialities, service region and up to six photos. onCreate binds the views, sets up
 * the price filter and photo grid, then asks the server for the user's auth status. That status
 * fills the form, switches it to edit mode, or forwards a rejection. The region picker is a
 * three-step path: getquyu loads provinces and cities, showpopu shows two linked wheels in a
 * bottom dialog, and doclick stores the chosen ids. Chosen photos are compressed asynchronously
 * into mSelectPathtwo. Submit waits for that, then calls bianji (edit) or puttijiao (new
 * application), and both send requests with nonce, timestamp and MD5 signature headers.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.Adapter.PicturAdapter;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.model.LianDongCity;
import com.selnolin.model.LuXianM;
import com.selnolin.model.RenZhengInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.wheelview.OnWheelScrollListener;
import com.selnolin.wheelview.WheelView;
import com.selnolin.wheelview.adapter.ArrayWheelAdapter;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShenQingBanYouActivity extends BaseActivity {
    /**
     * Set to true only when the server reports is_auth "2". It makes submit call bianji instead of
     * puttijiao and turns the title button into an orders link.
     */
    boolean isclick;
    /**
     * Province id and city id. They are written only when the picker is confirmed in doclick.
     */
    private String service_pid,service_zone;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_shenfenzhenghao)
    EditText etShenfenzhenghao;
    @Bind(R.id.et_jianjie)
    EditText etJianjie;
    @Bind(R.id.et_fuwujiage)
    EditText etFuwujiage;
    @Bind(R.id.tv_quyu)
    TextView tvQuyu;
    @Bind(R.id.et_aihao)
    EditText etAihao;
    @Bind(R.id.et_techang)
    EditText etTechang;
    @Bind(R.id.ll_tishi)
    LinearLayout ll_tis;
    @Bind(R.id.gv_zhaopian)
    CustomGridView gvZhaopian;
    private PicturAdapter adapter;

    /**
     * The maximum number of digits the price watcher keeps after the decimal point.
     */
    private final int DECIMAL_DIGITS = 2;

    private BottomBaseDialog dialog;
    private LianDongCity lianDongCity;
    /**
     * shengfen holds province names at the same indices as the region list. quyu holds the city
     * names of the province the first wheel currently shows.
     */
    private String shengfen[], quyu[];
    /**
     * Created in showpopu and read back in doclick when the selection is confirmed.
     */
    WheelView wv1, wv2;

    /**
     * mSelectPath backs the photo grid. It holds the chosen paths plus a trailing "" entry, which
     * is the add tile, whenever there are fewer than six. mSelectPathtwo holds what is uploaded:
     * compressed file paths, or server image URLs copied in by showdata.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private ArrayList<String> mSelectPathtwo = new ArrayList<>();
    /**
     * Counts compressions started in onActivityResult that have not reported success or error yet.
     * Submit is refused while it is above zero.
     */
    private int mCompressPending = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_qing_ban_you);
        ButterKnife.bind(this);
        changeTitle("申请成为伴游");

        // Must run before the status request, because showdata calls notifyDataSetChanged on the
        // adapter that init creates.
        init();

        // Requests auth status for type 4. The callback acts only on code "1", and then branches
        // on is_auth: "0" leaves a blank form, "1" shows the pending details, "2" turns on edit
        // mode, and "3" opens the failure screen with the server's cause and closes this one.
        Nonce.getststus(4, baseContext, new Nonce.renzhengCallBack() {
            @Override
            public void doWorks(String code, RenZhengInfo renZhengInfo) {
                if ("1".equals(code)) {
                    switch (renZhengInfo.getData().getIs_auth()) {
                        case "0":
                            break;
                        case "1":
                            showdata(renZhengInfo);
                            break;
                        case "2":
                            isclick = true;
                            tvTitleRight.setText("我的订单");
                            changeTitle("我是伴游");
                            showdata(renZhengInfo);
                            break;
                        case "3":
                            // A launch that carries tag "re" skips the redirect and stays on the
                            // form, so the rejected user can resubmit.
                            if (!"re".equals(getIntent().getStringExtra("tag"))) {
                            Intent intent = new Intent(baseContext, ShenHeShiBaiActivity.class);
                            intent.putExtra("content", renZhengInfo.getData().getDetail().getCause());
                            intent.putExtra("type", "2");
                            startActivity(intent);
                            finish();
                        }
                            break;
                    }
                }
            }
        });

        // Preloads the region list. Type 1 stops getquyu from opening the picker once the list
        // arrives.
        getquyu(false, 1);

        // The stored auth flag fills in and locks name and ID number, even before the network
        // status arrives.
        if ("2".equals(PreferencesUtils.getString(baseContext, "is_auth"))) {
            etUsername.setText(PreferencesUtils.getString(baseContext, "real_name"));
            etShenfenzhenghao.setText(PreferencesUtils.getString(baseContext, "id_card"));
            etUsername.setEnabled(false);
            etShenfenzhenghao.setEnabled(false);
        }
    }

    /**
     * Fills the form from the server detail. Name and ID number still come from preferences, and
     * both fields are locked.
     */
    private void showdata(RenZhengInfo renZhengInfo) {
        RenZhengInfo.DataBean.DetailBean data = renZhengInfo.getData().getDetail();
        etUsername.setText(PreferencesUtils.getString(baseContext, "real_name"));
        etShenfenzhenghao.setText(PreferencesUtils.getString(baseContext, "id_card"));
        etJianjie.setText(data.getSelf_intro());
        etFuwujiage.setText(data.getPrice());
        etAihao.setText(data.getInterest());
        etTechang.setText(data.getSpeciality());
        tvQuyu.setText(data.getService_name());
        etUsername.setEnabled(false);
        etShenfenzhenghao.setEnabled(false);
        if (data.getTraveler_img() != null) {
            // Server image URLs go into both lists: for display in the grid and as the upload
            // list. With fewer than six images, one "" entry is added for the add tile. For
            // example, four images give a grid list of five.
            mSelectPath.clear();
            for (int i = 0; i < data.getTraveler_img().size(); i++) {
                mSelectPath.add(data.getTraveler_img().get(i));
                mSelectPathtwo.add(data.getTraveler_img().get(i));
            }
            if (data.getTraveler_img().size()<6){
                mSelectPath.add("");
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void init() {
        // Numeric keyboard with a decimal point. The watcher below then limits the text's shape.
        etFuwujiage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etFuwujiage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two decimals. For "12.345", the dot is at index 2 and
                // 6-1-2=3>2, so the text becomes subSequence(0,5), which is "12.34". setText fires
                // the watcher again, but the second pass finds nothing to change.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        etFuwujiage.setText(s);
                        etFuwujiage.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etFuwujiage.setText(s);
                    etFuwujiage.setSelection(2);
                }

                // A leading zero may only be followed by a dot. For example, "05" is reset to "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etFuwujiage.setText(s.subSequence(0, 1));
                        etFuwujiage.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The initial "" entry makes the empty grid show a single add tile.
        mSelectPath.add("");

        adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
        gvZhaopian.setAdapter(adapter);
        gvZhaopian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the "" add tile opens the image selector. Tapping a real photo does
                // nothing.
                if (mSelectPath.get(i).equals("")) {
                    // Once the selector has been opened, bianji uploads from mSelectPathtwo
                    // instead of mSelectPath.
                    isfirst = false;
                    int MAX_IMAGE = 6;
                    int MODE_SINGLE = 1;
                    Intent intent = new Intent(ShenQingBanYouActivity.this, MultiImageSelectorActivity.class);
                    // 是否显示拍摄图片
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                    // 最大可选择图片数量
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, MAX_IMAGE);
                    // 选择模式
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MODE_SINGLE);
                    // 默认选择
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                    }
                    // The add tile is always the last entry, so this drops it before the selection
                    // starts. onActivityResult adds it back on both the OK and the cancel path.
                    mSelectPath.remove(mSelectPath.size() - 1);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    /**
     * Sends an edit of an approved application. Region ids are sent only when doclick has set them
     * in this session, so an untouched region is left out.
     */
    private void bianji() {
        mRequest = NoHttp.createStringRequest(HttpIp.editisAuth, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));

        mRequest.add("price", etFuwujiage.getText().toString());
        mRequest.add("self_intro", etJianjie.getText().toString());
        mRequest.add("interest", etAihao.getText().toString());
        mRequest.add("speciality", etTechang.getText().toString());
        if (!TextUtils.isEmpty(service_pid)){
            mRequest.add("service_pid", service_pid);
            mRequest.add("service_zone", service_zone);
        }
        //type=2,申请伴游
        mRequest.add("type", 2);

        // If the selector was never opened, the grid list still holds the server URLs from
        // showdata and is sent as text. Otherwise, entries with "http" go as text and local
        // compressed paths go as file uploads. Keys are img_1, img_2, … by list position, and
        // empty entries are skipped.
        if (isfirst) {
            int i = 0;
            while (i < mSelectPath.size()) {
                if (!TextUtils.isEmpty(mSelectPath.get(i))) {
                    mRequest.add("img_" + (i + 1), mSelectPath.get(i));
                }
                i++;
            }
        } else {
            int i = 0;
            while (i < mSelectPathtwo.size()) {
                if (!TextUtils.isEmpty(mSelectPathtwo.get(i))) {
                    if (mSelectPathtwo.get(i).contains("http")) {
                        mRequest.add("img_" + (i + 1), mSelectPathtwo.get(i).substring(1, mSelectPathtwo.get(i).length()).replace("http:/", "http://"));
                    } else {
                        mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
                    }
                }
                i++;
            }
        }

        // The signature is MD5 of timestamp + nonce + app token. All three requests in this
        // activity sign the same way.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        // Success closes the screen. onFinally shows the server's msg whatever the outcome.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object o, boolean isNetReqFinished) {
                finish();
            }

            @Override
            public void onFinally(JSONObject jb, String code, boolean isNetReqFinished) {
                super.onFinally(jb, code, isNetReqFinished);
                try {
                    showtoa(jb.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    @Override
    @OnClick({R.id.bt_tijiao, R.id.tv_quyu, R.id.img_del, R.id.tv_title_right})
    public void onClick(View view) {
        // Submit checks intro, price, region, interests and specialities in that order. The first
        // empty one shows a toast and stops.
        switch (view.getId()) {
            case R.id.bt_tijiao:
                if (TextUtils.isEmpty(etJianjie.getText().toString())){
                    showtoa("请输入个人介绍");
                    return;
                }
                if (TextUtils.isEmpty(etFuwujiage.getText().toString())){
                    showtoa("请输入服务价格");
                    return;
                }
                if (TextUtils.isEmpty(tvQuyu.getText().toString())){
                    showtoa("请选择服务区域");
                    return;
                }
                if (TextUtils.isEmpty(etAihao.getText().toString())){
                    showtoa("请输入兴趣爱好");
                    return;
                }
                if (TextUtils.isEmpty(etTechang.getText().toString())){
                    showtoa("请输入特长");
                    return;
                }
                // mSelectPathtwo is filled by compression callbacks, so submitting before they all
                // report back would upload an incomplete list.
                if (mCompressPending > 0){
                    showtoa("图片处理中，请稍候");
                    return;
                }
                // isclick is true only after the server reported an approved application.
                if (isclick){
                    // 编辑图片数组
                    bianji();
                }else {
                    // 提交图片数组
                    puttijiao();
                }
                break;
            case R.id.tv_quyu:
                // If the region list has not loaded yet, it is fetched with type 2, which opens
                // the picker when the data arrives.
                if (lianDongCity == null) {
                    getquyu(true, 2);
                } else {
                    showpopu();
                }
                break;
            case R.id.img_del:
                // Hides the tip banner for as long as the activity lives.
                ll_tis.setVisibility(View.GONE);
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(this, WoDeDingDanActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * New application. It always sends service_pid and service_zone. Each photo becomes img_N:
     * URLs as text, local paths as file parts.
     */
    private void puttijiao() {
        // A first application needs at least 3 compressed photos. onClick only gets here once
        // compression has finished.
        if (mSelectPathtwo.size() < 3) {
            showtoa("请上传个人照片最少3张");
            return;
        }

        mRequest = NoHttp.createStringRequest(HttpIp.regTraveler, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("price", etFuwujiage.getText().toString());
        mRequest.add("self_intro", etJianjie.getText().toString());
        mRequest.add("interest", etAihao.getText().toString());
        mRequest.add("speciality", etTechang.getText().toString());
        mRequest.add("service_pid", service_pid);
        mRequest.add("service_zone", service_zone);
        mRequest.add("interest",etAihao.getText().toString());
        mRequest.add("interest",etAihao.getText().toString());

        int i = 0;
        while (i < mSelectPathtwo.size()) {
            if (mSelectPathtwo.get(i).contains("http")) {
                mRequest.add("img_" + (i + 1), mSelectPathtwo.get(i));
            } else {
                mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
            }
            i++;
        }

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object o, boolean isNetReqFinished) {
                finish();
            }

            @Override
            public void onFinally(JSONObject jb, String code, boolean isNetReqFinished) {
                super.onFinally(jb, code, isNetReqFinished);
                try {
                    showtoa(jb.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    /**
     * Builds the picker: the first wheel lists provinces and the second lists the cities of the
     * province at the first wheel's current position. Nothing is shown when the region data is
     * null.
     */
    private void showpopu() {
        View view = View.inflate(ShenQingBanYouActivity.this, R.layout.popu_lunbo, null);
        wv1 = (WheelView) view.findViewById(R.id.wl_1);
        wv2 = (WheelView) view.findViewById(R.id.wl_2);
        ((TextView) view.findViewById(R.id.tv_popu_title)).setText("选择服务区域");
        if (lianDongCity.getData() != null) {
            wv1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, shengfen));

            quyu = new String[lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size()];
            int i = 0;
            while (i < lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size()) {
                quyu[i] = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(i).getName();
                i++;
            }

            wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, quyu));

            // When the first wheel stops, the city list is rebuilt for the new province and the
            // second wheel resets to its first city. This keeps quyu in step with wv1 for doclick.
            wv1.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    quyu = new String[lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size()];
                    int i = 0;
                    while (i < lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size()) {
                        quyu[i] = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(i).getName();
                        i++;
                    }
                    wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, quyu));
                    wv2.setCurrentItem(0);
                }
            });

            // The dialog only wraps the inflated view. Its buttons are handled in doclick, which
            // reads the wheels' positions.
            dialog = new BottomBaseDialog(ShenQingBanYouActivity.this) {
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
    }

    /**
     * Fetches the province and city tree. isshow is passed to the request queue, and type decides
     * whether the picker opens when the data arrives.
     */
    private void getquyu(boolean isshow, final int type) {
        mRequest = NoHttp.createStringRequest(HttpIp.prvCity, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LianDongCity.class) {
            @Override
            public void doWork(Object result, boolean isNetReqFinished) {
                try {
                    lianDongCity = (LianDongCity) result;

                    // Province names are stored for all entries, but city names only for the first
                    // province, which matches the first wheel's starting position. An empty
                    // province list makes get(0) throw, and the catch swallows it, so the picker
                    // does not open.
                    shengfen = new String[lianDongCity.getData().getList().size()];
                    quyu = new String[lianDongCity.getData().getList().get(0).getCityList().size()];
                    int i = 0;
                    while (i < lianDongCity.getData().getList().size()) {
                        shengfen[i] = lianDongCity.getData().getList().get(i).getName();
                        i++;
                    }
                    int j = 0;
                    while (j < lianDongCity.getData().getList().get(0).getCityList().size()) {
                        quyu[j] = lianDongCity.getData().getList().get(0).getCityList().get(j).getName();
                        j++;
                    }
                    if (type != 1) {
                        showpopu();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, isshow);
    }

    /**
     * Handles the picker's cancel and confirm buttons. Both dismiss the dialog.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_quxiao:
                dialog.dismiss();
                break;
            case R.id.tv_queding:
                dialog.dismiss();
                // Confirm stores the province id. If that province has cities, it also stores the
                // selected city id and shows the province name followed by the city name.
                // Otherwise it shows the province name alone, and service_zone keeps its earlier
                // value.
                service_pid = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getId();
                if (lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size() != 0) {
                    service_zone = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(wv2.getCurrentItem()).getId();
                    tvQuyu.setText(shengfen[wv1.getCurrentItem()] + quyu[wv2.getCurrentItem()]);
                } else {
                    tvQuyu.setText(shengfen[wv1.getCurrentItem()]);
                }
                break;
        }
    }

    /**
     * Stays true until the add tile is first tapped. It decides which list bianji uploads.
     */
    private boolean isfirst = true;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Removes the "" entries before the list is rebuilt from the result.
        for (int i = 0; i < mSelectPath.size(); i++) {
            if (TextUtils.isEmpty(mSelectPath.get(i))) {
                mSelectPath.remove(i);
            }
        }

        if (resultCode == RESULT_OK) {
            // Get the result list of select image paths
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append("\n");
            }
            // The compressed list starts empty, and the pending count equals the number of chosen
            // images. Each callback lowers it by one. For example, with three images it goes
            // 3→2→1→0, and submit is allowed only at zero.
            mSelectPathtwo.clear();
            mCompressPending = mSelectPath.size();
            // Luban compresses each image into CommonUtil.getPath(). ignoreBy(100) sets the size
            // in kilobytes below which Luban skips compression.
            Luban.with(this)
                    .load(mSelectPath)
                    .ignoreBy(100)
                    .setTargetDir(CommonUtil.getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // TODO 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            // TODO 压缩成功后调用，返回压缩后的图片文件
                            mSelectPathtwo.add(file.getAbsolutePath());
                            mCompressPending--;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // TODO 当压缩过程出现问题时调用
                            mCompressPending--;
                        }
                    }).launch();

            // The add tile is shown only while fewer than six images are chosen. With six, the
            // grid has no add tile.
            if (mSelectPath.size() < 6) {
                mSelectPath.add("");
            }

            adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
            gvZhaopian.setAdapter(adapter);

        } else {
            // On cancel, the add tile that was removed at the tap is put back, and the previous
            // selection stays.
            if (mSelectPath.size() < 6) {
                mSelectPath.add("");
            }

            adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
            gvZhaopian.setAdapter(adapter);
        }
    }
}
