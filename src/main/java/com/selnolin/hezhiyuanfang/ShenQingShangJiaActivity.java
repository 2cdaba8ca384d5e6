/*
 * Screen where a user applies to become a merchant or, in edit mode, changes the stored merchant
 * data. onCreate reserves two camera file numbers and builds the photo grid, then asks
 * Nonce.getststus for the review state: state "2" switches to edit mode and fills the form, and
 * state "3" sends the user to ShenHeShiBaiActivity unless the intent's tag extra is "re". Category
 * and service-area lists come from signed POST requests and are picked in a bottom wheel dialog,
 * whose confirm button is handled by doclick using the type field. The license and storefront
 * images come from the camera or gallery, and the grid pictures from a multi-image selector; all
 * are compressed by Luban before upload. onClick validates the form, then calls puttijiao for a
 * new application or bianji for an edit.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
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

public class ShenQingShangJiaActivity extends BaseActivity {

    @Bind(R.id.tv_bianji)
    TextView tvbianji;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_shangjiaming)
    EditText etShangjiaming;
    @Bind(R.id.et_jianjie)
    EditText etJianjie;
    @Bind(R.id.et_dizhi)
    EditText etDizhi;
    @Bind(R.id.tv_leixing)
    TextView tvLeixing;
    @Bind(R.id.tv_quyu)
    TextView tv_quyu;
    @Bind(R.id.tv_jingweidu)
    TextView tvJingweidu;
    @Bind(R.id.et_dianhua)
    EditText etDianhua;
    @Bind(R.id.et_ghdianhua)
    EditText etgh;
    @Bind(R.id.img_mentouzhao)
    ImageView img_mentouzhao;
    @Bind(R.id.img_yingyezhizhao)
    ImageView imgYingyezhizhao;
    @Bind(R.id.gv_zhaopian)
    CustomGridView griviewMaifang;
    /**
     * Region tree from the prvCity request: a list of provinces, each with its own city list.
     * Indexes into it match the wheel positions.
     */
    LianDongCity lianDongCity;
    /**
     * Bottom wheel dialog last shown by showpopu; doclick dismisses it on either button.
     */
    private BottomBaseDialog dialog;
    /**
     * Wheels from the latest showpopu: wv1 shows categories or provinces, and wv2 shows the cities
     * of the chosen province. wv2 is hidden for categories.
     */
    private WheelView wv1, wv2;
    /**
     * Category response; fenlsis holds its names in the same order, so one wheel index picks both
     * the name and the id.
     */
    private LuXianM fenlei;
    private String add;
    /**
     * Display arrays parallel to the lists they came from. quyu always holds the cities of one
     * province and is rebuilt whenever that province changes.
     */
    private String[] fenlsis, shengfen, quyu;
    /**
     * lat, lng and add are filled only from the location picker result (request 0) and stay null
     * until then.
     */
    private String lat;
    private String lng;
    /**
     * cat_id, service_pid and service_zone are ids taken in doclick from the wheel positions;
     * bianji sends each one only when it is set.
     */
    private String cat_id;
    private String service_pid;
    private String service_zone;

    /**
     * Compressed license image (file1) and storefront image (file2). Each is set only when Luban
     * reports success.
     */
    private File file1;
    private File file2;
    private PicturAdapter adapter;
    /**
     * Entries shown in the grid. An empty string is the add cell, kept as the last entry while
     * fewer than six pictures are shown.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Entries actually uploaded: compressed file paths after a selection, or the server image
     * strings filled in by showdata.
     */
    private ArrayList<String> mSelectPathtwo = new ArrayList<>();
    /**
     * Number of grid compressions started but not yet finished. Both submit paths refuse to send
     * while it is above zero.
     */
    private int mCompressPending = 0;
    /**
     * Stays true until the user opens the picker; while true, bianji sends mSelectPath as plain
     * strings instead of mSelectPathtwo.
     */
    boolean isfirst = true;
    /**
     * 1 for the license image and 2 for the storefront image. It is set before showtouxiang and
     * read again when camera or gallery results arrive.
     */
    private int tag;
    /**
     * True in edit mode (review state "2"). It skips the license, storefront and coordinate checks
     * and routes submit to bianji.
     */
    boolean isclick;
    File temp;
    /**
     * Numbers used in the camera file names photo<N>.jpg in external storage, one number for each
     * image slot.
     */
    int photoIndex;
    int photoIndex2;
    /**
     * Which list the wheel dialog was last opened for, 1 for category and 2 for service area;
     * doclick reads it.
     */
    public int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_qing_sha_jia);
        ButterKnife.bind(this);
        // Reserves two file numbers per visit. With "num" stored as 10, the license photo uses
        // photo10.jpg and the storefront photo11.jpg, and 12 is stored for the next visit, so
        // photos from earlier visits are not written over.
        photoIndex = PreferencesUtils.getInt(baseContext, "num");
        photoIndex2 = photoIndex + 1;
        PreferencesUtils.putInt(baseContext, "num", photoIndex2 + 1);
        // init must run before the status callback, because showdata calls notifyDataSetChanged on
        // the adapter that init builds.
        init();

        changeTitle("申请成为商家");
        tvTitleRight.setText("提交");
        // The switch runs only when code is "1" and is_auth is not "0"; any other reply leaves the
        // form in new-application mode.
        Nonce.getststus(2, baseContext, new Nonce.renzhengCallBack() {
            @Override
            public void doWorks(String code, RenZhengInfo info) {
                if ("1".equals(code) && !"0".equals(info.getData().getIs_auth())) {
                    switch (info.getData().getIs_auth()) {
                        case "0":
                            tvTitleRight.setText("提交");
                            break;
                        case "2":
                            tvTitleRight.setText("保存");
                            changeTitle("我是商家");
                            isclick = true;
                            // Edit mode: the title button becomes save, and isclick makes onClick
                            // skip the image and coordinate checks.
                            showdata(info);
                            break;
                        case "3":
                            tvTitleRight.setText("提交");
                            // State "3" shows ShenHeShiBaiActivity with the server's cause and
                            // closes this screen. A caller passing tag "re" keeps the form open so
                            // the user can apply again.
                            if (!"re".equals(getIntent().getStringExtra("tag"))) {
                                Intent intent = new Intent(baseContext, ShenHeShiBaiActivity.class);
                                intent.putExtra("content", info.getData().getDetail().getCause());
                                intent.putExtra("type", "3");
                                startActivity(intent);
                                finish();
                            }
                            break;
                    }
                }
            }
        });
        // Prefetches both lists with tag 1, which fills the arrays without opening the wheel. If a
        // fetch has not filled them, onClick fetches again with tag 2 and opens the wheel when the
        // reply arrives.
        gettype(false, 1);
        getquyu(false, 1);
    }

    /**
     * Fills the form from the stored merchant detail. The image strings go into both lists, so the
     * grid shows them and mSelectPathtwo can pass the photo count check without a new selection.
     * With four server images, mSelectPath ends as the four plus one add cell, and mSelectPathtwo
     * holds the four.
     */
    private void showdata(RenZhengInfo info) {
        RenZhengInfo.DataBean.DetailBean data = info.getData().getDetail();
        etShangjiaming.setText(data.getMer_name());
        etJianjie.setText(data.getIntro());
        tvLeixing.setText(data.getCat_name());
        tv_quyu.setText(data.getService_name());
        etDizhi.setText(data.getAddress());
        etDianhua.setText(data.getPhone());
        etgh.setText(data.getTel());
        ImageLoader.getInstance().displayImage(data.getLicense_img(), imgYingyezhizhao);
        ImageLoader.getInstance().displayImage(data.getStorefront_img(), img_mentouzhao);
        if (data.getImgs() != null) {
            mSelectPath.clear();
            for (int i = 0; i < data.getImgs().size(); i++) {
                mSelectPath.add(data.getImgs().get(i));
                mSelectPathtwo.add(data.getImgs().get(i));
            }
            if (data.getImgs().size() < 6) {
                mSelectPath.add("");
            }
            // Refreshes the grid after mSelectPath was changed in place.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the edit action that opens TiDingDanDialog and prepares the photo grid with its add
     * cell.
     */
    private void init() {
        tvbianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击编辑可以修改发布的联系电话
                TiDingDanDialog tiDingDanDialog = new TiDingDanDialog(baseContext);
                tiDingDanDialog.show();

            }
        });
        // The grid starts with just the add cell, an empty string.
        mSelectPath.add("");
        adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
        griviewMaifang.setAdapter(adapter);
        griviewMaifang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the add cell opens the selector; tapping a picture already shown does
                // nothing.
                if (mSelectPath.get(position).equals("")) {
                    // From here on, bianji uploads mSelectPathtwo, which the selector result
                    // refills.
                    isfirst = false;
                    // 起图片选择器
                    int selectedMode = 1;
                    Intent intent = new Intent(ShenQingShangJiaActivity.this, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    // Six is the same limit used for keeping the add cell, so the grid shows at
                    // most six pictures plus the cell.
                    intent.putExtra("max_select_count", 6);
                    intent.putExtra("select_count_mode", selectedMode);
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        intent.putExtra("default_list", mSelectPath);
                    }
                    // Drops the trailing add cell before launching; onActivityResult adds it back
                    // when fewer than six entries remain.
                    mSelectPath.remove(mSelectPath.size() - 1);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    /**
     * Loads the merchant categories with a signed POST and stores them in fenlei and fenlsis. With
     * tag 1 it only stores them; any other tag then opens the category wheel. An exception in the
     * handler is printed, and if it happens before the array is built, fenlsis stays null, so the
     * next tap on the type field requests the list again.
     */
    private void gettype(final boolean showDialog, final int tag) {
        // mRequest is overwritten by every request method here, so each call starts a new request
        // object.
        mRequest = NoHttp.createStringRequest(HttpIp.merCartegory, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);

        // The signature is MD5Utils.md5Password over timestamp, nonce and app token joined in that
        // order. It uses the same two values sent in the headers above, so both headers and the
        // signature come from one pair.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
                    @Override
                    public void doWork(LuXianM luXianM, boolean isNetSucceed) {
                        try {
                            fenlei = luXianM;
                            fenlsis = new String[fenlei.getData().getList().size()];
                            for (int i = 0; i < fenlsis.length; i++) {
                                fenlsis[i] = fenlei.getData().getList().get(i).getMerchant_name();
                            }
                            if (tag != 1) {
                                showpopu(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, false, showDialog);
    }


    /**
     * Loads provinces with their cities, signed the same way as gettype. shengfen gets every
     * province name, and quyu the cities of the first province, matching a wheel that opens at
     * index zero. An exception in the handler is printed and leaves the fields filled only as far
     * as they got.
     */
    private void getquyu(final boolean showDialog, final int tag) {
        mRequest = NoHttp.createStringRequest(HttpIp.prvCity, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);

        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<LianDongCity>(baseContext, true, LianDongCity.class) {
                    @Override
                    public void doWork(LianDongCity luXianM, boolean isNetSucceed) {
                        try {
                            lianDongCity = luXianM;
                            shengfen = new String[lianDongCity.getData().getList().size()];
                            quyu = new String[lianDongCity.getData().getList().get(0).getCityList().size()];
                            for (int i = 0; i < lianDongCity.getData().getList().size(); i++) {
                                shengfen[i] = lianDongCity.getData().getList().get(i).getName();
                            }

                            for (int i = 0; i < lianDongCity.getData().getList().get(0).getCityList().size(); i++) {
                                quyu[i] = lianDongCity.getData().getList().get(0).getCityList().get(i).getName();
                            }
                            if (tag != 1) {
                                showpopu(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, false, showDialog);
    }

    /**
     * Handles the six views bound in the binder. The type and area fields fetch their list first
     * while it is still null, and otherwise open the wheel at once.
     */
    @Override
    @OnClick({R.id.tv_leixing, R.id.tv_quyu, R.id.tv_jingweidu, R.id.img_yingyezhizhao, R.id.img_mentouzhao, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_leixing:
                if (fenlsis == null) {
                    gettype(true, 2);
                } else {
                    showpopu(1);
                }
                break;
            case R.id.tv_quyu:
                if (shengfen == null) {
                    getquyu(true, 2);
                } else {
                    showpopu(2);
                }
                break;
            // The location picker returns as request 0 with lat, lng and add extras.
            case R.id.tv_jingweidu:
                Intent intent = new Intent(this, XuanZeDiZhiActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.img_yingyezhizhao:
                // tag must be set before showtouxiang, since it picks the camera file name and the
                // image slot the result fills.
                tag = 1;
                showtouxiang();
                break;
            case R.id.img_mentouzhao:
                tag = 2;
                showtouxiang();
                break;
            // Checks run in order and only the first failure is shown. The pending-compression
            // check comes before the photo count because mSelectPathtwo is still filling while it
            // is above zero; at least three uploaded pictures are needed. In new mode the license,
            // storefront and coordinates are also required; in edit mode they are skipped, and
            // bianji sends them only if changed.
            case R.id.tv_title_right:
                if (TextUtils.isEmpty(etShangjiaming.getText().toString())) {
                    showtoa("请输入名称");
                } else if (TextUtils.isEmpty(etJianjie.getText().toString())) {
                    showtoa("请输入简介");
                } else if (TextUtils.isEmpty(tvLeixing.getText().toString())) {
                    showtoa("请选择类型");
                } else if (TextUtils.isEmpty(tv_quyu.getText().toString())) {
                    showtoa("请选择区域");
                } else if (TextUtils.isEmpty(etDizhi.getText().toString())) {
                    showtoa("请输入地址");
                } else if (TextUtils.isEmpty(etDianhua.getText().toString())) {
                    showtoa("请输入手机号");
                } else if (TextUtils.isEmpty(etgh.getText().toString())) {
                    showtoa("请输入商家固定电话");
                } else if (mCompressPending > 0) {
                    showtoa("图片处理中，请稍候");
                } else if (mSelectPathtwo.size() < 3) {
                    showtoa("请上传照片");
                } else if (!isclick) {
                    if (file1 == null) {
                        showtoa("请上传营业执照");
                    } else if (file2 == null) {
                        showtoa("请上传门头照");
                    } else if (TextUtils.isEmpty(tvJingweidu.getText().toString())) {
                        showtoa("请选择经纬度");
                    } else {
                        if (isclick) {
                            bianji();
                        } else {
                            puttijiao();
                        }
                    }
                } else {
                    if (isclick) {
                        bianji();
                    } else {
                        puttijiao();
                    }
                }
                break;
        }
    }

    /**
     * Sends the edit request. Optional fields are added only when set, so values not changed in
     * this visit are left out of the request.
     */
    private void bianji() {
        mRequest = NoHttp.createStringRequest(HttpIp.editisAuth, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("phone", etDianhua.getText().toString());
        // Without a new selection, the shown image strings are sent as text. After a selection,
        // each entry of mSelectPathtwo goes as text if it contains "http" and as a file upload
        // otherwise.
        if (isfirst) {
            for (int i = 0; i < mSelectPath.size(); i++) {
                if (!TextUtils.isEmpty(mSelectPath.get(i))) {
                    mRequest.add("img_" + (i + 1), mSelectPath.get(i));
                }
            }
        } else {
            for (int i = 0; i < mSelectPathtwo.size(); i++) {
                if (!TextUtils.isEmpty(mSelectPathtwo.get(i))) {
                    if(mSelectPathtwo.get(i).contains("http")){
                        mRequest.add("img_" + (i + 1), mSelectPathtwo.get(i).substring(1,mSelectPathtwo.get(i).length()).replace("http:/","http://"));
                    }else {
                        mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
                    }
                }
            }
        }
        mRequest.add("mer_name", etShangjiaming.getText().toString());
        mRequest.add("intro", etJianjie.getText().toString());
        mRequest.add("phone", etDianhua.getText().toString());
        mRequest.add("tel", etgh.getText().toString());
        // lat stands for the whole location pick, so lng and address are sent with it or not at
        // all.
        if (!TextUtils.isEmpty(lat)) {
            mRequest.add("lng", lng);
            mRequest.add("lat", lat);
            mRequest.add("address", add);
        }
        if (!TextUtils.isEmpty(cat_id)) {
            mRequest.add("cat_id", cat_id);
        }
        if (!TextUtils.isEmpty(service_pid)) {
            mRequest.add("service_pid", service_pid);

        }
        if (!TextUtils.isEmpty(service_zone)) {
            mRequest.add("service_zone", service_zone);
        }
        // License and storefront images are sent only when a new one was compressed during this
        // visit.
        if (file1 != null) {
            mRequest.add("license_img", new FileBinary(file1));
        }
        if (file2 != null) {
            mRequest.add("storefront_img", new FileBinary(file2));
        }
        mRequest.add("type", 3);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);

        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // doWork closes the screen, and onFinally shows the reply's msg as a toast. A reply
        // without msg only prints the JSONException.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
                    @Override
                    public void doWork(LuXianM shoucanM, boolean isNetSucceed) {
                        finish();
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                        super.onFinally(obj, code, isNetSucceed);

                        try {
                            showtoa(obj.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, false, true);

    }

    /**
     * Sends a new application. Every field is added without checks, relying on onClick, which
     * verified file1, file2 and the coordinates. The grid pictures come from mSelectPathtwo, which
     * compression results fill, and are uploaded as img_1 onward.
     */
    private void puttijiao() {
        mRequest = NoHttp.createStringRequest(HttpIp.regMerchant, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("mer_name", etShangjiaming.getText().toString());
        mRequest.add("intro", etJianjie.getText().toString());
        mRequest.add("cat_id", cat_id);
        mRequest.add("address", add);
        mRequest.add("phone", etDianhua.getText().toString());
        mRequest.add("lng", lng);
        mRequest.add("lat", lat);
        mRequest.add("tel", etgh.getText().toString());
        mRequest.add("service_pid", service_pid);
        mRequest.add("service_zone", service_zone);
        mRequest.add("license_img", new FileBinary(file1));
        mRequest.add("storefront_img", new FileBinary(file2));
        for (int i = 0; i < mSelectPathtwo.size(); i++) {
            mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);

        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // Same reply handling as bianji: success closes the screen, and the server msg is shown as
        // a toast.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
                    @Override
                    public void doWork(LuXianM shoucanM, boolean isNetSucceed) {
                        finish();
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                        super.onFinally(obj, code, isNetSucceed);

                        try {
                            showtoa(obj.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, false, true);
    }

    /**
     * Builds and shows the wheel dialog for categories (tag 1) or province and city (tag 2). It
     * records tag in type so doclick knows how to read the wheels.
     */
    private void showpopu(int tag) {
        type= tag;
        final View view = View.inflate(this, R.layout.popu_lunbo, null);
        wv1 = (WheelView) view.findViewById(R.id.wl_1);
        wv2 = (WheelView) view.findViewById(R.id.wl_2);
        TextView title = (TextView) view.findViewById(R.id.tv_popu_title);
        switch (tag) {
            case 1:
                title.setText("选择分类");
                wv2.setVisibility(View.GONE);
                wv1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, fenlsis));
                break;
            case 2:
                title.setText("选择服务区域");
                // quyu is reset to the first province's cities because wv1 starts at index zero.
                // This keeps both wheels in step when the dialog reopens after another province
                // was viewed.
                quyu = new String[lianDongCity.getData().getList().get(0).getCityList().size()];
                for (int i = 0; i < quyu.length; i++) {
                    quyu[i] = lianDongCity.getData().getList().get(0).getCityList().get(i).getName();
                }
                wv1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, shengfen));
                wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, quyu));
                wv1.addScrollingListener(new OnWheelScrollListener() {
                    @Override
                    public void onScrollingStarted(WheelView wheel) {

                    }

                    // When wv1 stops, quyu is rebuilt for the province under it and wv2 goes back
                    // to its first city. With a five-city province at position 3, quyu gets those
                    // five names and wv2 shows the first.
                    @Override
                    public void onScrollingFinished(WheelView wheel) {
                        try {
                            quyu = new String[lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size()];
                            for (int i = 0; i < lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size(); i++) {
                                quyu[i] = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(i).getName();
                            }
                            wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, quyu));
                            wv2.setCurrentItem(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
        // The dialog only wraps the inflated view; its buttons are handled in doclick.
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
     * Handles the wheel dialog's cancel and confirm ids. On confirm, the wheel positions index
     * straight into the loaded lists, so the arrays must still match the lists they were built
     * from.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_quxiao:
                dialog.dismiss();
                break;
            case R.id.tv_queding:
                dialog.dismiss();
                switch (type) {
                    case 1:
                        // The category wheel position picks both the id for the request and the
                        // name shown.
                        cat_id = fenlei.getData().getList().get(wv1.getCurrentItem()).getId();
                        tvLeixing.setText(fenlsis[wv1.getCurrentItem()]);
                        break;
                    case 2:
                        service_pid = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getId();
                        // A province with no cities sets only service_pid and shows only the
                        // province name; service_zone keeps any earlier value.
                        if (lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size() != 0) {
                            service_zone = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(wv2.getCurrentItem()).getId();
                            // quyu here is the list the scroll listener built for this province,
                            // so wv2's position indexes the same city list.
                            tv_quyu.setText(shengfen[wv1.getCurrentItem()] + quyu[wv2.getCurrentItem()]);
                        } else {
                            tv_quyu.setText(shengfen[wv1.getCurrentItem()]);

                        }
                        break;
                }
                break;
        }
    }

    /**
     * Request codes: 0 is the location picker, 2 the grid selector, 4 the camera and 5 the
     * gallery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    lat = data.getStringExtra("lat");
                    lng = data.getStringExtra("lng");
                    add = data.getStringExtra("add");

                    tvJingweidu.setText(lat + "，" + lng);
                    etDizhi.setText(add);
                }
                break;
            case 2:
                // Removes the empty add cell left in the list before the result is applied.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    if (TextUtils.isEmpty(mSelectPath.get(i))) {
                        mSelectPath.remove(i);
                    }
                }
                // The selector result replaces the whole list, so earlier entries not selected
                // again drop out of the grid.
                if (resultCode == RESULT_OK) {
                    // 获取返回的图片列表
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    StringBuilder sb = new StringBuilder();
                    for (String p : mSelectPath) {
                        sb.append(p);
                        sb.append("\n");
                    }
                    // mSelectPathtwo is emptied and refilled by the compression callbacks, one per
                    // picture. Each success or error lowers mCompressPending, and onClick waits
                    // for zero. Picking four pictures where one fails leaves three paths, enough
                    // for the three-picture check. ignoreBy(100) leaves images of 100 KB or less
                    // uncompressed.
                    mSelectPathtwo.clear();
                    mCompressPending = mSelectPath.size();
                    Luban.with(this)
                            .load(mSelectPath)
                            .ignoreBy(100)
                            .setTargetDir(CommonUtil.getPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    //  压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    //  压缩成功后调用，返回压缩后的图片文件
                                    mSelectPathtwo.add(file.getAbsolutePath());
                                    mCompressPending--;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //  当压缩过程出现问题时调用
                                    mCompressPending--;
                                }
                            }).launch();

                    // The list object changed, so a new adapter is set instead of refreshing the
                    // old one.
                    if (mSelectPath.size() < 6) {
                        mSelectPath.add("");
                    }
                    adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
                    griviewMaifang.setAdapter(adapter);
                } else {
                    // Cancelled: the earlier list is shown again with its add cell restored.
                    if (mSelectPath.size() < 6) {
                        mSelectPath.add("");
                    }
                    adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
                    griviewMaifang.setAdapter(adapter);
                }
                break;
            // Camera result. With EXTRA_OUTPUT set, the camera returns no data Intent, so RESULT_OK
            // with null data means the photo was written to photo<N>.jpg for this slot.
            case 4:
                if (resultCode == RESULT_OK && data == null) {
                    // The raw photo is shown at once, but file1 or file2 is set only when
                    // compression succeeds. Until then, or after a compression error, submit still
                    // reports the image as missing.
                    switch (tag) {
                        case 1:
                            ImageLoader.getInstance().displayImage("file://" + Environment.getExternalStorageDirectory() + "/photo" + photoIndex + ".jpg", imgYingyezhizhao);
                            Luban.with(this)
                                    .load(Environment.getExternalStorageDirectory() + "/photo" + photoIndex + ".jpg")
                                    .ignoreBy(100)
                                    .setTargetDir(CommonUtil.getPath())
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                            //  压缩开始前调用，可以在方法内启动 loading UI
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            //  压缩成功后调用，返回压缩后的图片文件
                                            file1 = file;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            //  当压缩过程出现问题时调用
                                        }
                                    }).launch();
                            break;
                        case 2:
                            ImageLoader.getInstance().displayImage("file://" + Environment.getExternalStorageDirectory() + "/photo" + photoIndex2 + ".jpg", img_mentouzhao);
                            Luban.with(this)
                                    .load(Environment.getExternalStorageDirectory() + "/photo" + photoIndex2 + ".jpg")
                                    .ignoreBy(100)
                                    .setTargetDir(CommonUtil.getPath())
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                            //  压缩开始前调用，可以在方法内启动 loading UI
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            //  压缩成功后调用，返回压缩后的图片文件
                                            file2 = file;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            //  当压缩过程出现问题时调用
                                        }
                                    }).launch();
                            break;
                    }
                }
                break;
            case 5:
                // Gallery pick: the content Uri is resolved to a file path through the MediaStore
                // DATA column of the first row, then compressed.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    final String path = cursor.getString(columnIndex);
                    cursor.close();

                    Luban.with(this)
                            .load(path)
                            .ignoreBy(100)
                            .setTargetDir(CommonUtil.getPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    //  压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    //  压缩成功后调用，返回压缩后的图片文件
                                    switch (tag) {
                                        // tag is read when compression finishes, and the preview
                                        // uses the original path, shown only after success.
                                        case 1:
                                            file1 = file;
                                            ImageLoader.getInstance().displayImage("file://" + path, imgYingyezhizhao);
                                            break;
                                        case 2:
                                            file2 = file;
                                            ImageLoader.getInstance().displayImage("file://" + path, img_mentouzhao);
                                            break;
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //  当压缩过程出现问题时调用
                                }
                            }).launch();
                }
                break;
        }
    }

    /**
     * Offers camera or gallery for the slot in tag. The camera writes to photo<photoIndex>.jpg for
     * the license or photo<photoIndex2>.jpg for the storefront and returns as request 4; a gallery
     * pick returns as request 5.
     */
    public void showtouxiang() {
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, img_mentouzhao);
        dialog.itemTextColor(getResources().getColor(R.color.black));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                Intent intent;
                if (position == 0) {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    switch (tag) {
                        case 1:
                            // Each slot has its own file, and case 4 in onActivityResult reads the
                            // same name back.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/photo" + photoIndex + ".jpg")));
                            break;
                        case 2:
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/photo" + photoIndex2 + ".jpg")));
                            break;
                    }
                    startActivityForResult(intent, 4);
                } else {
                    intent = new Intent("android.intent.action.PICK", null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 5);
                }
            }
        });
    }

    /**
     * Dialog for changing only the contact phone in edit mode. It starts with the current phone,
     * and confirm copies the new number into etDianhua and calls bianji directly. So only the
     * empty-phone and pending-compression checks apply, not onClick's form checks.
     */
    public class TiDingDanDialog extends BaseDialog {
        private TextView quxiao;
        private TextView et_phone;
        private TextView queding;
        Context context;

        public TiDingDanDialog(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View onCreateView() {
            // The dialog takes 85 percent of screen width and bounces in from the top.
            widthScale(0.85f);
            showAnim(new BounceTopEnter());
            View inflate = View.inflate(context, R.layout.popu_changephone, null);
            quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
            et_phone = (EditText) inflate.findViewById(R.id.et_phone);
            et_phone.setText(etDianhua.getText().toString());
            queding = (TextView) inflate.findViewById(R.id.tv_queding);

            // White background with 5 dp rounded corners.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            return inflate;
        }

        /**
         * quxiao and queding are found in onCreateView, so their listeners are attached here,
         * before the dialog is shown.
         */
        @Override
        public void setUiBeforShow() {

            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(et_phone.getText().toString())) {
                        showtoa("请输入联系电话");
                    } else if (mCompressPending > 0) {
                        showtoa("图片处理中，请稍候");
                    } else {
                        etDianhua.setText(et_phone.getText().toString());
                        dismiss();
                        bianji();
                    }
                }
            });

        }
    }

}
