/*
 * A form screen that creates an entry or, when started with a non-empty "tag" extra, edits the
 * serialized "shangjiainfo" entry, then posts it to pubMerchant or editMerchant. onCreate fires
 * two signed requests that cache the category list (fenlei, fenlsis) and the two-level region list
 * (lianDongCity, shengfen, quyu); showpopu shows them on wheels and doclick copies the chosen ids
 * into cat_id, service_pid and service_zone. Photos come from MultiImageSelectorActivity:
 * mSelectPath is what the grid shows, with an empty add slot, and mSelectPathtwo holds the URLs
 * and compressed files to upload. Submit validates the fields, waits until mCompressPending is
 * zero, then sends the form with nonce, timestamp and MD5 signature headers.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.Adapter.PicturAdapter;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.ShangJiaInfoActivity;
import com.selnolin.hezhiyuanfang.XuanZeDiZhiActivity;
import com.selnolin.model.LianDongCity;
import com.selnolin.model.LuXianM;
import com.selnolin.model.StoresM;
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

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishStore_A extends BaseActivity {

    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.img_title_rigth1)
    ImageView imgTitleRigth1;
    @Bind(R.id.ll_pp)
    RelativeLayout llPp;
    @Bind(R.id.et_shangjiaming)
    EditText etShangjiaming;
    @Bind(R.id.tv_leixing)
    TextView tvLeixing;
    @Bind(R.id.et_jianjie)
    EditText etJianjie;
    @Bind(R.id.tv_quyu)
    TextView tv_quyu;
    @Bind(R.id.et_dizhi)
    EditText etDizhi;
    @Bind(R.id.tv_jingweidu)
    TextView tvJingweidu;
    @Bind(R.id.et_dianhua)
    EditText etDianhua;
    @Bind(R.id.gv_zhaopian)
    CustomGridView gvZhaopian;
    @Bind(R.id.activity_shen_qing_sha_jia)
    LinearLayout activityShenQingShaJia;
    /**
     * Grid model: picked paths plus, while there are fewer than six, one trailing empty string
     * that acts as the add cell; tapping an item whose path is "" opens the picker.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private PicturAdapter adapter;
    private BottomBaseDialog dialog;
    /**
     * Recreated by every showpopu call; doclick reads their current items, so it always reflects
     * the dialog built last.
     */
    private WheelView wv1, wv2;
    private LuXianM fenlei;
    /**
     * Set only from the result of request code 0, the location picker.
     */
    private String lat, lng, add;
    private String[] fenlsis;
    private String[] shengfen, quyu;
    /**
     * Filled only in doclick; service_zone keeps its previous value when the chosen top-level
     * entry has no cityList.
     */
    private String cat_id, service_pid, service_zone;
    /**
     * Chooses editMerchant over pubMerchant and adds merchant_id to the request.
     */
    private boolean ISEDIT;
    StoresM.DataBean.ListBean shangjiainfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, since the views are found in the inflated
        // layout, and precede initView, which writes to them. Both list loads pass 1, so they only
        // cache data and open no dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_store);
        ButterKnife.bind(this);
        initView();
        initData();
        getquyu(false, 1);
    }

    private void initData() {
        gettype(false, 1);
    }

    private void initView() {
        changeTitle("发布探索发现");
        tvTitleRight.setText("提交");
        // The grid starts with just the add slot.
        mSelectPath.add("");
        adapter = new PicturAdapter(PublishStore_A.this, R.layout.item_img, mSelectPath);
        gvZhaopian.setAdapter(adapter);
        gvZhaopian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add slot opens the picker; taps on an existing photo do nothing here.
                if (mSelectPath.get(position).equals("")) {
                    isfirst = false;
                    int selectedMode = MultiImageSelectorActivity.MODE_MULTI;
                    Intent intent = new Intent(baseContext, MultiImageSelectorActivity.class);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                    // Six matches the cap used everywhere the add slot is re-added.
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, selectedMode);
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                    }
                    // Drops the trailing add slot so mSelectPath holds only real paths while the
                    // picker is open; onActivityResult re-adds it on both the OK and the cancel
                    // branch.
                    mSelectPath.remove(mSelectPath.size() - 1);
                    startActivityForResult(intent, 2);
                }
            }
        });
        // A non-empty "tag" switches to edit mode; the "shangjiainfo" extra is then dereferenced
        // at once, so it must be present.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            ISEDIT = true;
            changeTitle("探索发现");
            shangjiainfo = (StoresM.DataBean.ListBean) getIntent().getSerializableExtra("shangjiainfo");
            etShangjiaming.setText(shangjiainfo.getMer_name());
            tvLeixing.setText(shangjiainfo.getCate_name());
            etJianjie.setText(shangjiainfo.getIntro());
            tv_quyu.setText(shangjiainfo.getService_name());
            // Shown as "lat,lng" with an ASCII comma, while a picker result is shown with a
            // full-width comma.
            tvJingweidu.setText(shangjiainfo.getLat() + "," + shangjiainfo.getLng());
            etDizhi.setText(shangjiainfo.getAddress());
            etDianhua.setText(shangjiainfo.getPhone());
            if (shangjiainfo.getImgs() != null) {
                mSelectPath.clear();
                // Existing images go into both lists, so an edit submitted without touching the
                // photos still sends them.
                for (int i = 0; i < shangjiainfo.getImgs().size(); i++) {
                    mSelectPath.add(shangjiainfo.getImgs().get(i));
                    mSelectPathtwo.add(shangjiainfo.getImgs().get(i));
                }
                // Example: with 6 existing images no add slot is appended, so no more can be
                // picked; with 4 the grid shows 4 photos plus the add cell.
                if (shangjiainfo.getImgs().size() < 6)
                    mSelectPath.add("");
                adapter.notifyDataSetChanged();
            }
        }
    }

    boolean isfirst = true;
    private ArrayList<String> mSelectPathtwo=new ArrayList<>();
    /**
     * Compressions still running: set to the number of local images when they start and decreased
     * once per success or error, so it reaches zero only after every file has reported back.
     */
    private int mCompressPending = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Clears empty add-slot entries from the grid list before it is replaced or padded
                // again.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    if (TextUtils.isEmpty(mSelectPath.get(i)))
                        mSelectPath.remove(i);
                }
                if (resultCode == RESULT_OK) {
                    // mSelectPath is replaced by the picker's list rather than merged with it.
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    StringBuilder sb = new StringBuilder();
                    for (String p : mSelectPath) {
                        sb.append(p);
                        sb.append("\n");
                    }
                    mSelectPathtwo.clear();
                    ArrayList<String> localPaths = new ArrayList<>();
                    // Entries containing "http" are kept as they are; every other path is queued
                    // for compression. Example: [a URL, /sdcard/a.jpg] leaves mSelectPathtwo as
                    // [the URL] now, with the compressed copy of a.jpg added when Luban reports
                    // success.
                    for (String p : mSelectPath) {
                        if (p.contains("http"))
                            mSelectPathtwo.add(p);
                        else
                            localPaths.add(p);
                    }
                    // Compression runs asynchronously, and each file is appended from onSuccess in
                    // completion order. A failed image is silently left out. Submitting waits
                    // until compression finishes.
                    mCompressPending = localPaths.size();
                    Luban.with(this)
                            .load(localPaths)
                            .ignoreBy(100)
                            .setTargetDir(CommonUtil.getPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mSelectPathtwo.add(file.getAbsolutePath());
                                    mCompressPending--;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mCompressPending--;
                                }
                            }).launch();
                    // The add slot comes back only below six images. A new adapter is set because
                    // mSelectPath now refers to a different list from the one the old adapter
                    // holds.
                    if (mSelectPath.size() < 6)
                        mSelectPath.add("");
                    adapter = new PicturAdapter(PublishStore_A.this, R.layout.item_img, mSelectPath);
                    gvZhaopian.setAdapter(adapter);
                } else {
                    // On cancel the same list is padded again, and mSelectPathtwo is left as it
                    // was.
                    if (mSelectPath.size() < 6)
                        mSelectPath.add("");
                    adapter = new PicturAdapter(PublishStore_A.this, R.layout.item_img, mSelectPath);
                    gvZhaopian.setAdapter(adapter);
                }
                break;
            case 0:
                if (resultCode == RESULT_OK) {
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    add = data.getStringExtra("add");
                    // Both strings are cut to their first 13 characters once lat is longer than
                    // 13; e.g. "39.9042123456789" becomes "39.9042123456".
                    if (!TextUtils.isEmpty(lat) && lat.length() > 13) {
                        lat = lat.substring(0, 13);
                        lng = lng.substring(0, 13);
                    }
                    tvJingweidu.setText(lat + "，" + lng);
                    etDizhi.setText(add);
                }
                break;
        }
    }

    /**
     * Static, so other screens can see it; this class only ever sets it to 1, after a successful
     * edit, and never resets it.
     */
    public static int isguan;

    /**
     * Builds one POST carrying every form field, the chosen ids and the upload list, then finishes
     * the screen when the server call succeeds.
     */
    private void PublishStore() {
        if (ISEDIT) {
            mRequest = NoHttp.createStringRequest(HttpIp.editMerchant, Const.POST);
            mRequest.add("merchant_id", shangjiainfo.getId());
        } else
            mRequest = NoHttp.createStringRequest(HttpIp.pubMerchant, Const.POST);
        // uid is the "id" value kept in preferences.
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("mer_name", etShangjiaming.getText().toString());
        mRequest.add("intro", etJianjie.getText().toString());
        mRequest.add("cat_id", cat_id);
        mRequest.add("address", etDizhi.getText().toString());
        mRequest.add("phone", etDianhua.getText().toString());
        mRequest.add("lng", lng);
        mRequest.add("lat", lat);
        mRequest.add("service_pid", service_pid);
        mRequest.add("service_zone", service_zone);
        // Already uploaded images are sent back as URLs, new ones as files
        for (int i = 0; i < mSelectPathtwo.size(); i++) {
            if (mSelectPathtwo.get(i).contains("http")) {
                mRequest.add("img_" + (i + 1), mSelectPathtwo.get(i).substring(1, mSelectPathtwo.get(i).length()).replace("http:/", "http://"));
            } else
                mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));

        }
        // The signature is the MD5 of timestamp, nonce and app_token joined in that order; gettype
        // and getquyu build the same three headers.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // After a successful edit the detail screen held in
                // ShangJiaInfoActivity.shangjiaac is closed as well, and isguan is set before this
                // screen finishes.
                if (ISEDIT) {
                    if (ShangJiaInfoActivity.shangjiaac != null)
                        ShangJiaInfoActivity.shangjiaac.finish();
                    isguan = 1;
                }
                finish();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    // Shows the response's msg as a toast; if obj lacks it or is null, the
                    // exception is caught and only printed.
                    showtoa(obj.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    @OnClick({R.id.tv_leixing, R.id.tv_quyu, R.id.tv_jingweidu, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_leixing:
                // The category and region taps load their list on first use and open the dialog
                // from the response; later taps open it from the cached arrays.
                if (fenlsis == null)
                    gettype(true, 2);
                else
                    showpopu(1);
                break;
            case R.id.tv_quyu:
                if (shengfen == null)
                    getquyu(true, 2);
                else
                    showpopu(2);
                break;
            case R.id.tv_jingweidu:
                Intent intent = new Intent(PublishStore_A.this, XuanZeDiZhiActivity.class);
                // Request code 0 is handled in onActivityResult, which fills the coordinates and
                // the address.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_title_right:
                // Checks run in a fixed order and stop at the first failure; the phone and
                // coordinates are not checked.
                if (TextUtils.isEmpty(etShangjiaming.getText().toString())) {
                    showtoa("请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(tvLeixing.getText().toString())) {
                    showtoa("请选择类型");
                    return;
                }
                if (TextUtils.isEmpty(etJianjie.getText().toString())) {
                    showtoa("请输入简介");
                    return;
                }
                if (TextUtils.isEmpty(etDizhi.getText().toString())) {
                    showtoa("请输入地址");
                    return;
                }
                if (TextUtils.isEmpty(tv_quyu.getText().toString())) {
                    showtoa("请选择区域");
                    return;
                }
                // The photo check counts mSelectPathtwo, so it runs only after compression ends.
                if (mCompressPending > 0) {
                    showtoa("图片处理中，请稍候");
                    return;
                }
                if (mSelectPathtwo.size() < 1) {
                    showtoa("请上传照片");
                    return;
                }
                PublishStore();
                break;
        }
    }

    LianDongCity lianDongCity;

    private void showpopu(int tag) {
        // type records which list is on screen, so doclick knows how to read the wheels. Tag 1
        // shows one wheel of categories; tag 2 shows shengfen plus a second wheel of quyu.
        type = tag;
        View view = View.inflate(this, R.layout.popu_lunbo, null);
        wv1 = (WheelView) view.findViewById(R.id.wl_1);
        wv2 = (WheelView) view.findViewById(R.id.wl_2);
        TextView title = (TextView) view.findViewById(R.id.tv_popu_title);
        switch (tag) {
            case 1:
                title.setText("选择分类");
                wv2.setVisibility(View.GONE);
                wv1.setViewAdapter(new ArrayWheelAdapter(baseContext, fenlsis));
                break;
            case 2:
                title.setText("选择服务区域");

                wv1.setViewAdapter(new ArrayWheelAdapter(baseContext, shengfen));
                // The second wheel starts with the children of entry 0, matching wv1's initial
                // position.
                quyu = new String[lianDongCity.getData().getList().get(0).getCityList().size()];
                for (int i = 0; i < quyu.length; i++)
                    quyu[i] = lianDongCity.getData().getList().get(0).getCityList().get(i).getName();
                wv2.setViewAdapter(new ArrayWheelAdapter(baseContext, quyu));
                wv1.addScrollingListener(new OnWheelScrollListener() {
                    @Override
                    public void onScrollingStarted(WheelView wheel) {

                    }

                    @Override
                    public void onScrollingFinished(WheelView wheel) {
                        try {
                            // Rebuilds quyu for the entry under wv1 and resets wv2 to 0, so
                            // doclick's quyu[wv2.getCurrentItem()] indexes the list that is on
                            // screen.
                            quyu = new String[lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size()];
                            for (int i = 0; i < lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size(); i++) {

                                quyu[i] = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(i).getName();

                            }
                            wv2.setViewAdapter(new ArrayWheelAdapter(baseContext, quyu));
                            wv2.setCurrentItem(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
        }

        // A new dialog is built each time around the freshly inflated view.
        dialog = new BottomBaseDialog(PublishStore_A.this) {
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

    public int type = 1;

    /**
     * Confirm copies the chosen id and label for the list named by type; cancel only closes the
     * dialog.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_quxiao:
                dialog.dismiss();
                break;
            case R.id.tv_queding:
                dialog.dismiss();

                switch (type) {
                    case 1:
                        // The wheel index matches fenlei's list because fenlsis was filled from
                        // that list in the same order.
                        cat_id = fenlei.getData().getList().get(wv1.getCurrentItem()).getId();
                        tvLeixing.setText(fenlsis[wv1.getCurrentItem()]);
                        break;
                    case 2:
                        service_pid = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getId();
                        // An entry without children sets only service_pid and shows its own name;
                        // otherwise service_zone is set too and the label joins both names, e.g.
                        // "A" and "B" show "AB".
                        if (lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size() == 0) {
                            tv_quyu.setText(shengfen[wv1.getCurrentItem()]);
                        } else {
                            service_zone = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(wv2.getCurrentItem()).getId();
                            tv_quyu.setText(shengfen[wv1.getCurrentItem()] + quyu[wv2.getCurrentItem()]);
                        }
                        break;
                }
                break;

        }
    }

    /**
     * Loads categories into fenlei and fenlsis; tag 1 only caches them at startup, any other tag
     * opens the category dialog when the data arrives.
     */
    private void gettype(boolean b, final int tag) {
        mRequest = NoHttp.createStringRequest(HttpIp.merCartegory, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    // A malformed response is caught and printed; while fenlsis stays null, the
                    // next category tap requests the list again.
                    fenlei = (LuXianM) data;
                    fenlsis = new String[fenlei.getData().getList().size()];
                    for (int i = 0; i < fenlsis.length; i++) {
                        fenlsis[i] = fenlei.getData().getList().get(i).getMerchant_name();
                    }
                    if (tag != 1)
                        showpopu(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, b);
    }

    /**
     * The type parameter shadows the field that showpopu sets; 1 only caches the lists, any other
     * value opens the region dialog.
     */
    private void getquyu(boolean b, final int type) {
        mRequest = NoHttp.createStringRequest(HttpIp.prvCity, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LianDongCity.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    lianDongCity = (LianDongCity) data;
                    shengfen = new String[lianDongCity.getData().getList().size()];
                    // quyu is first filled from the children of entry 0, matching the second
                    // wheel's starting list.
                    quyu = new String[lianDongCity.getData().getList().get(0).getCityList().size()];
                    for (int i = 0; i < lianDongCity.getData().getList().size(); i++) {
                        shengfen[i] = lianDongCity.getData().getList().get(i).getName();
                    }
                    for (int i = 0; i < lianDongCity.getData().getList().get(0).getCityList().size(); i++)
                        quyu[i] = lianDongCity.getData().getList().get(0).getCityList().get(i).getName();
                    if (type != 1)
                        showpopu(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, b);
    }
}
