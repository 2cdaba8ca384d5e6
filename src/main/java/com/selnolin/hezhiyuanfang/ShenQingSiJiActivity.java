/*
 * Runs a driver application form. It collects an introduction, a price with two decimals, a
 * service region, vehicle details, several personal photos and two single photos, then posts them
 * as a multipart request. On start it asks the server for the user's review status. An approved
 * user gets a prefilled form and submits through the edit request; anyone else submits through the
 * registration request. Photos from the selector, camera or gallery pass through Luban compression
 * into file1, file2 or mSelectPathtwo, and mCompressPending blocks submission until every
 * compression callback has returned. The region picker needs lianDongCity loaded first, and every
 * request carries the same nonce, timestamp and MD5 signature headers.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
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

public class ShenQingSiJiActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.ll_tishi)
    LinearLayout llTishi;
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
    @Bind(R.id.et_techang)
    EditText et_chepaihao;
    @Bind(R.id.et_zuowei)
    EditText etZuowei;
    @Bind(R.id.gv_zhaopian)
    CustomGridView gvZhaopian;
    @Bind(R.id.img_jiashiz)
    ImageView imgJiashiz;
    @Bind(R.id.img_cheliang)
    ImageView imgCheliang;
    @Bind(R.id.et_pinpai)
    TextView etpinpai;
    /**
     * City names of a single province, rebuilt whenever the first wheel settles, so its indices
     * match wv2 rather than any global list.
     */
    private String[] quyu;
    /**
     * Province names in the same order as lianDongCity's list, so wv1's current item indexes both.
     */
    private String[] shengfen;
    private BottomBaseDialog dialog;
    /**
     * Grid contents: chosen image paths or URLs, plus one trailing empty string while fewer than
     * six are held. The empty entry is the add-photo cell, so size checks must count it.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Values actually uploaded: compressed file paths added by Luban callbacks in the order they
     * finish, or server URLs copied in by showdata.
     */
    private ArrayList<String> mSelectPathtwo = new ArrayList<>();
    /**
     * Luban compressions still outstanding. It is set to the batch size before launch and
     * decremented on both success and error, so it returns to zero even when a file fails.
     */
    private int mCompressPending = 0;
    private PicturAdapter adapter;
    /**
     * Compressed results for the imgJiashiz photo (file1) and the imgCheliang photo (file2). Each
     * stays null until its compression succeeds, and puttijiao is only reached once both are set.
     */
    private File file1, file2;
    /**
     * tag records which control opened the current picker: 1 for imgJiashiz, 2 for imgCheliang, 4
     * for the region text. names and names2 are the numbers in the camera output file names
     * photo<n>.jpg.
     */
    int tag, names, names2;
    boolean isclick;//是否从编辑进入
    /**
     * Ids of the chosen province and city, set only by the picker's confirm button. service_zone
     * keeps its previous value when a province without cities is confirmed.
     */
    private String service_pid, service_zone;
    /**
     * Maximum number of digits kept after the decimal point in the price field.
     */
    private final int DECIMAL_DIGITS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_qing_si_ji);
        ButterKnife.bind(this);
        changeTitle("申请成为司机");
        // Reserves two numbers per launch from the stored counter. With 5 stored, names is 5,
        // names2 is 6 and 7 is written back, so the next launch uses 7 and 8 for its camera files.
        names = PreferencesUtils.getInt(baseContext, "num");
        names2 = names + 1;
        PreferencesUtils.putInt(baseContext, "num", names2 + 1);

        // init runs before the status request is made, so the adapter that showdata refreshes
        // already exists.
        init();
        // Only code "1" with is_auth other than "0" changes anything. "2" switches the screen into
        // edit mode and prefills it. "3" opens ShenHeShiBaiActivity with the reason and closes
        // this screen, unless the intent's tag extra is "re". Any other value leaves the empty
        // form.
        Nonce.getststus(3, baseContext, new Nonce.renzhengCallBack() {
            @Override
            public void doWorks(String code, RenZhengInfo info) {
                if ("1".equals(code) && !"0".equals(info.getData().getIs_auth())) {
                    switch (info.getData().getIs_auth()) {
                        case "2":
                            isclick = true;
                            tvTitleRight.setText("我的订单");
                            changeTitle("我是司机");
                            showdata(info);
                            break;
                        case "3":
                            if (!"re".equals(getIntent().getStringExtra("tag"))) {
                                Intent intent = new Intent(baseContext, ShenHeShiBaiActivity.class);
                                intent.putExtra("content", info.getData().getDetail().getCause());
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                finish();
                            }
                            break;
                    }
                }
            }
        });

        // Loads the region list in the background; type 1 only stores it and does not open the
        // picker.
        getquyu(false, 1);

        /*
        身份认证成功后，自动填写姓名和身份证号，不可编辑
         */
        if ("2".equals(PreferencesUtils.getString(baseContext, "is_auth"))) {
            etUsername.setText(PreferencesUtils.getString(baseContext, "real_name"));
            etShenfenzhenghao.setText(PreferencesUtils.getString(baseContext, "id_card"));
            etUsername.setEnabled(false);
            etShenfenzhenghao.setEnabled(false);
        }
    }

    /**
     * Prefills the form from the returned detail and locks the name and ID fields. Self images are
     * copied as URLs into both mSelectPath and mSelectPathtwo, and the empty add-cell is appended
     * when there are fewer than six. The existing adapter wraps this same mSelectPath list, so
     * notifying it is enough to refresh the grid.
     */
    private void showdata(RenZhengInfo info) {
        RenZhengInfo.DataBean.DetailBean data = info.getData().getDetail();

        etUsername.setText(PreferencesUtils.getString(baseContext, "real_name"));
        etShenfenzhenghao.setText(PreferencesUtils.getString(baseContext, "id_card"));
        etJianjie.setText(data.getSelf_intro());
        etFuwujiage.setText(data.getPrice());
        etpinpai.setText(data.getCart_brand());
        et_chepaihao.setText(data.getCart_number());
        etZuowei.setText(data.getCart_seat());
        tvQuyu.setText(data.getService_name());
        etUsername.setEnabled(false);
        etShenfenzhenghao.setEnabled(false);

        ImageLoader.getInstance().displayImage(data.getDrive_img(), imgJiashiz);
        ImageLoader.getInstance().displayImage(data.getCart_img(), imgCheliang);

        // When getSelf_img is null the grid keeps only its add-cell.
        if (data.getSelf_img() != null) {
            mSelectPath.clear();
            for (int i = 0; i < data.getSelf_img().size(); i++) {
                mSelectPath.add(data.getSelf_img().get(i));
                mSelectPathtwo.add(data.getSelf_img().get(i));
            }
            if (data.getSelf_img().size() < 6) {
                mSelectPath.add("");
            }
            adapter.notifyDataSetChanged();
        }

    }

    private void init() {
        // Sets up the price input filter, then the photo grid with its add-cell.
        etFuwujiage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etFuwujiage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts input with more than DECIMAL_DIGITS after the point. For "12.345" the
                // length is 6 and the point is at index 2, so 6-1-2=3 > 2 and the text becomes
                // "12.34". setText runs this watcher again, and that pass finds nothing to cut.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        etFuwujiage.setText(s);
                        etFuwujiage.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etFuwujiage.setText(s);
                    etFuwujiage.setSelection(2);
                }

                // A leading zero followed by anything but "." is cut back to "0", so "05" shows
                // "0" while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etFuwujiage.setText(s.subSequence(0, 1));
                        etFuwujiage.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The grid starts with only the empty add-cell.
        mSelectPath.add("");
        adapter = new PicturAdapter(ShenQingSiJiActivity.this, R.layout.item_img, mSelectPath);
        gvZhaopian.setAdapter(adapter);

        gvZhaopian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the empty trailing cell opens the selector; tapping a photo does nothing
                // here.
                if (mSelectPath.get(position).equals("")) {
                    // From here on bianji uploads mSelectPathtwo instead of the original
                    // mSelectPath strings.
                    isfirst = false;
                    Intent intent = new Intent(baseContext, MultiImageSelectorActivity.class);
                    //是否显示调用相机拍照
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                    //最大图片选择数量
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                    //设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                    // 默认选择
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                    }
                    // Removes the trailing add-cell before the selector starts; onActivityResult
                    // puts one back when fewer than six photos remain.
                    mSelectPath.remove(mSelectPath.size() - 1);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }


    @Override
    @OnClick({R.id.img_del, R.id.bt_tijiao, R.id.tv_quyu, R.id.img_jiashiz, R.id.img_cheliang, R.id.tv_title_right})
    public void onClick(View view) {
        // One handler serves every bound click and branches on the view id.
        switch (view.getId()) {
            case R.id.img_del:
                llTishi.setVisibility(View.GONE);
                break;
            case R.id.bt_tijiao:
                // Checks run in order, and the first failure shows its toast and stops. Edit mode
                // (isclick) reaches bianji before the photo-count and photo-file checks, so an
                // approved user can save without choosing photos again. No path submits while
                // compressions are pending.
                if (TextUtils.isEmpty(etJianjie.getText().toString())) {
                    showtoa("请输入个人介绍");
                } else if (TextUtils.isEmpty(etFuwujiage.getText().toString())) {
                    showtoa("请输入服务价格");
                } else if (TextUtils.isEmpty(tvQuyu.getText().toString())) {
                    showtoa("请选择服务区域");
                } else if (TextUtils.isEmpty(etpinpai.getText().toString())) {
                    showtoa("请输入车辆品牌");
                } else if (TextUtils.isEmpty(et_chepaihao.getText().toString())) {
                    showtoa("请输入车牌号");
                } else if (TextUtils.isEmpty(etZuowei.getText().toString())) {
                    showtoa("请输入座位数");
                } else if (mCompressPending > 0) {
                    showtoa("图片处理中，请稍候");
                } else if (isclick) {
                    bianji();
                } else if (mSelectPath.size() < 4) {
                    showtoa("个人照片最少3张");
                } else if (file1 == null || file2 == null) {
                    showtoa("请上传驾驶证和车辆照片");
                } else {
                    puttijiao();
                }
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(this, WoDeDingDanActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_quyu:
                tag = 4;
                // Opens the picker at once if regions are loaded. Otherwise it fetches them with
                // type 2, so the picker opens when the response arrives.
                if (lianDongCity == null)
                    getquyu(true, 2);
                else
                    showpopu();
                break;
            case R.id.img_jiashiz:
                // tag decides which ImageView, and which of file1 or file2, receives the camera or
                // gallery result.
                tag = 1;
                showtouxiang();
                break;
            case R.id.img_cheliang:
                tag = 2;
                showtouxiang();
                break;
        }
    }

    /**
     * Stays true until the grid's add-cell is tapped. It decides whether bianji sends mSelectPath
     * as plain strings or mSelectPathtwo as files and URLs.
     */
    private boolean isfirst = true;

    /**
     * Sends the edit request. Price, introduction and type 1 are always sent. The region is sent
     * only when one was picked in this session, and drive_img and cart_img only when new files
     * exist. On success the activity closes.
     */
    private void bianji() {
        mRequest = NoHttp.createStringRequest(HttpIp.editisAuth, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("price", etFuwujiage.getText().toString());
        mRequest.add("self_intro", etJianjie.getText().toString());
        if (!TextUtils.isEmpty(service_pid)) {
            mRequest.add("service_pid", service_pid);
            mRequest.add("service_zone", service_zone);
        }
        mRequest.add("type", 1);
        // Untouched grid: each non-empty mSelectPath entry is sent as a string field img_1, img_2
        // and so on, numbered by its position.
        if (isfirst) {
            for (int i = 0; i < mSelectPath.size(); i++) {
                if (!TextUtils.isEmpty(mSelectPath.get(i)))
                    mRequest.add("img_" + (i + 1), mSelectPath.get(i));
            }
        } else {
            for (int i = 0; i < mSelectPathtwo.size(); i++) {
                if (!TextUtils.isEmpty(mSelectPathtwo.get(i))) {
                    if (mSelectPathtwo.get(i).contains("http"))
                        mRequest.add("img_" + (i + 1), mSelectPathtwo.get(i).substring(1, mSelectPathtwo.get(i).length()).replace("http:/", "http://"));
                    else
                        mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
                }
            }
        }
        if (file1 != null) {
            mRequest.add("drive_img", new FileBinary(file1));
        }
        if (file2 != null) {
            mRequest.add("cart_img", new FileBinary(file2));
        }

        // The signature is the MD5 of timestamp + nonce + app token, and the timestamp and nonce
        // are sent alongside it so the same inputs are available.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
                    @Override
                    public void doWork(LuXianM luXianM, boolean isNetSucceed) {
                        finish();
                    }

                    @Override
                    public void onFinally(JSONObject jso, String check, boolean isNetSucceed) {
                        super.onFinally(jso, check, isNetSucceed);
                        try {
                            showtoa(jso.getString("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, false, true);
    }

    /**
     * Registration request: every text field, both region ids, both compressed photos, and each
     * compressed personal photo in mSelectPathtwo as img_1 to img_n. onClick calls this only once
     * file1 and file2 are set and no compression is pending.
     */
    private void puttijiao() {
        mRequest = NoHttp.createStringRequest(HttpIp.regChauffeur, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("price", etFuwujiage.getText().toString());
        mRequest.add("self_intro", etJianjie.getText().toString());
        mRequest.add("cart_number", et_chepaihao.getText().toString());
        mRequest.add("cart_brand", etpinpai.getText().toString());
        mRequest.add("cart_seat", etZuowei.getText().toString());
        mRequest.add("service_pid", service_pid);
        mRequest.add("service_zone", service_zone);
        mRequest.add("drive_img", new FileBinary(file1));
        mRequest.add("cart_img", new FileBinary(file2));
        for (int i = 0; i < mSelectPathtwo.size(); i++) {
            mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
                    @Override
                    public void doWork(LuXianM luXianM, boolean isNetSucceed) {
                        finish();
                    }

                    @Override
                    public void onFinally(JSONObject jso, String check, boolean isNetSucceed) {
                        super.onFinally(jso, check, isNetSucceed);
                        try {
                            showtoa(jso.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, false, true);
    }

    /**
     * Region tree from prvCity. It stays null until the first response arrives, and tv_quyu checks
     * it to decide whether to fetch.
     */
    private LianDongCity lianDongCity;

    /**
     * b is passed straight through as the request's last flag. Type 1 only caches the result; any
     * other type also opens the picker.
     */
    private void getquyu(boolean b, final int type) {
        mRequest = NoHttp.createStringRequest(HttpIp.prvCity, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<LianDongCity>(baseContext, true, LianDongCity.class) {
                    @Override
                    public void doWork(LianDongCity pr, boolean isNetSucceed) {
                        try {
                            // lianDongCity is assigned before the tree is read. Any failure while
                            // reading, such as an empty province list, is caught and printed.
                            lianDongCity = pr;
                            shengfen = new String[lianDongCity.getData().getList().size()];
                            quyu = new String[lianDongCity.getData().getList().get(0).getCityList().size()];
                            for (int i = 0; i < lianDongCity.getData().getList().size(); i++) {
                                shengfen[i] = lianDongCity.getData().getList().get(i).getName();
                            }
                            for (int i = 0; i < lianDongCity.getData().getList().get(0).getCityList().size(); i++) {
                                quyu[i] = lianDongCity.getData().getList().get(0).getCityList().get(i).getName();
                            }
                            if (type != 1)
                                showpopu();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, false, b);
    }

    /**
     * wv1 is the province wheel and wv2 the city wheel. Each showpopu call recreates them, and
     * doclick reads them.
     */
    private WheelView wv1;
    private WheelView wv2;

    /**
     * Handles the picker's cancel (tv_quxiao) and confirm (tv_queding) buttons; both dismiss the
     * dialog.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.tv_quxiao:
                dialog.dismiss();
                break;
            case R.id.tv_queding:
                dialog.dismiss();

                service_pid = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getId();
                // Confirm takes the province at wv1 and, if that province has cities, the city at
                // wv2. The label is the province name followed directly by the city name; a
                // province with no cities shows its name alone.
                if (lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size() != 0) {
                    service_zone = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(wv2.getCurrentItem()).getId();
                    tvQuyu.setText(shengfen[wv1.getCurrentItem()] + quyu[wv2.getCurrentItem()]);
                } else
                    tvQuyu.setText(shengfen[wv1.getCurrentItem()]);

                break;
        }
    }

    /**
     * Builds the two-wheel region picker in a bottom dialog and stores it in the dialog field so
     * doclick can dismiss it. wv2 starts with the cities of wv1's current item. Each time wv1
     * stops scrolling, wv2 is rebuilt and reset to its first entry, which keeps quyu aligned with
     * the indices doclick reads.
     */
    private void showpopu() {
        final View view = View.inflate(ShenQingSiJiActivity.this, R.layout.popu_lunbo, null);
        wv1 = (WheelView) view.findViewById(R.id.wl_1);
        wv2 = (WheelView) view.findViewById(R.id.wl_2);
        TextView title = (TextView) view.findViewById(R.id.tv_popu_title);
        if (lianDongCity.getData() != null) {
            title.setText("选择服务区域");
            if (lianDongCity.getData() != null) {
                wv1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, shengfen));
                quyu = new String[lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size()];
                for (int i = 0; i < lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size(); i++) {
                    quyu[i] = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(i).getName();
                }
                wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, quyu));
                wv1.addScrollingListener(new OnWheelScrollListener() {
                    @Override
                    public void onScrollingStarted(WheelView wheel) {
                    }

                    @Override
                    public void onScrollingFinished(WheelView wheel) {

                        quyu = new String[lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size()];
                        for (int i = 0; i < lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().size(); i++) {
                            quyu[i] = lianDongCity.getData().getList().get(wv1.getCurrentItem()).getCityList().get(i).getName();
                        }
                        wv2.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, quyu));
                        wv2.setCurrentItem(0);
                    }
                });
                dialog = new BottomBaseDialog(ShenQingSiJiActivity.this) {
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
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the multi-image selector, 4 from the camera and 5 from the
        // gallery.
        switch (requestCode) {
            case 2:
                // Empty entries are removed before the list is rebuilt.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    if (TextUtils.isEmpty(mSelectPath.get(i)))
                        mSelectPath.remove(i);
                }
                if (resultCode == RESULT_OK) {
                    //获取选择器返回的数据
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    StringBuilder sb = new StringBuilder();
                    for (String p : mSelectPath) {
                        sb.append(p);
                        sb.append("\n");
                    }
                    // mSelectPathtwo is emptied so only this batch is uploaded. Submission waits
                    // until mCompressPending, set to the batch size, drops to zero. ignoreBy sets
                    // Luban's size threshold for leaving small images uncompressed, and output
                    // goes to CommonUtil.getPath().
                    mSelectPathtwo.clear();
                    mCompressPending = mSelectPath.size();
                    Luban.with(this)
                            .load(mSelectPath)
                            .ignoreBy(100)
                            .setTargetDir(CommonUtil.getPath())
                            .setCompressListener(new OnCompressListener() { //设置回调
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

                    // The add-cell comes back only while fewer than six photos are selected.
                    if (mSelectPath.size() < 6)
                        mSelectPath.add("");

                    adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
                    gvZhaopian.setAdapter(adapter);
                } else {
                    // If the selector was cancelled, this puts back the add-cell removed on tap
                    // and keeps the earlier list.
                    if (mSelectPath.size() < 6)
                        mSelectPath.add("");
                    adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
                    gvZhaopian.setAdapter(adapter);
                }
                break;
            case 4:
                // Camera results arrive with null data because the output file was named in the
                // intent. Tag 1 reads photo<names>.jpg and tag 2 reads photo<names2>.jpg, the same
                // files showtouxiang named. The preview shows the raw file at once, while the
                // compressed copy lands in file1 or file2 later.
                if (resultCode == RESULT_OK && data == null) {
                    switch (tag) {
                        case 1:
                            ImageLoader.getInstance().displayImage(
                                    "file://" + Environment.getExternalStorageDirectory() + "/" + ("photo" + names) + ".jpg", imgJiashiz);
                            Luban.with(this).load(Environment.getExternalStorageDirectory() + "/" + ("photo" + names) + ".jpg")
                                    .ignoreBy(100)
                                    .setTargetDir(CommonUtil.getPath())
                                    .setCompressListener(new OnCompressListener() { //设置回调
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            file1 = file;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }
                                    }).launch();
                            break;
                        case 2:
                            ImageLoader.getInstance().displayImage(
                                    "file://" + Environment.getExternalStorageDirectory() + "/" + ("photo" + names2) + ".jpg", imgCheliang);
                            Luban.with(this).load(Environment.getExternalStorageDirectory() + "/" + ("photo" + names2) + ".jpg")
                                    .ignoreBy(100)
                                    .setTargetDir(CommonUtil.getPath())
                                    .setCompressListener(new OnCompressListener() { //设置回调
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            file2 = file;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }
                                    }).launch();
                            break;
                    }
                }
                break;
            case 5:
                //相册
                if (data != null) {
                    // Resolves the picked content Uri to a file path through the DATA column, then
                    // compresses it. file1 or file2 and the preview are set only when compression
                    // succeeds.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    final String path = cursor.getString(columnIndex);
                    cursor.close();
                    Luban.with(this).load(path)
                            .ignoreBy(100)
                            .setTargetDir(CommonUtil.getPath())
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    switch (tag) {
                                        case 1:
                                            file1 = file;
                                            ImageLoader.getInstance().displayImage("file://" + path, imgJiashiz);
                                            break;
                                        case 2:
                                            file2 = file;
                                            ImageLoader.getInstance().displayImage("file://" + path, imgCheliang);
                                            break;
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();
                }
                break;
        }
    }

    /**
     * Offers the camera or the gallery for the photo chosen by tag. The camera writes to
     * photo<names>.jpg for tag 1 or photo<names2>.jpg for tag 2 and returns with code 4; the
     * gallery returns with code 5.
     */
    public void showtouxiang() {
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(ShenQingSiJiActivity.this, stringItems, imgCheliang);
        dialog.itemTextColor(getResources().getColor(R.color.black));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                dialog.dismiss();
                if (position == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    switch (tag) {
                        case 1:
                            intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                    ("photo" + names) + ".jpg")));
                            break;
                        case 2:
                            intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                    ("photo" + names2) + ".jpg")));
                            break;
                    }
                    startActivityForResult(intent, 4);
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                    intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent1, 5);
                }
            }
        });
    }
}
