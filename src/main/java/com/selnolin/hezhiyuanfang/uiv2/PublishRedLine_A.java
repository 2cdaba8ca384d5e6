/*
 * Lets the user create a red-line post or edit an existing one, gathering type, birth date,
 * education, contact fields, an introduction, a cover and up to six album photos, then sending
 * them in one signed POST. Without a "tag" extra the screen starts a new post; with one, initView
 * fills the form from the "info" extra. The cover comes back from the camera or gallery (request
 * codes 4 and 5) and the album from the multi-image selector (code 2), and onActivityResult
 * compresses both with Luban into file1 and mSelectPathtwo. Publishing waits for mCompressPending
 * to reach zero, and getdata supplies the education labels the wheel popup shows.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.Adapter.PicturAdapter;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.HongXianM;
import com.selnolin.model.LuXianM;
import com.selnolin.model.XueLi;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeUtils;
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

public class PublishRedLine_A extends BaseActivity {
    /**
     * Public and static, so it outlives this activity; it is set to 1 once the server accepts a
     * publish or edit.
     */
    public static int ISRE;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.img_title_rigth1)
    ImageView imgTitleRigth1;
    @Bind(R.id.tv_friend_prl)
    TextView tvFriendPrl;
    @Bind(R.id.tv_marry_prl)
    TextView tvMarryPrl;
    @Bind(R.id.tv_birth_prl)
    TextView tvBirthPrl;
    @Bind(R.id.tv_education_prl)
    TextView tvEducationPrl;
    @Bind(R.id.et_tel_prl)
    EditText etTelPrl;
    @Bind(R.id.et_note_prl)
    EditText etNotePrl;
    @Bind(R.id.img_prl)
    ImageView imgPrl;
    @Bind(R.id.gv_prl)
    CustomGridView gvPrl;
    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.ll_pp)
    RelativeLayout llPp;
    @Bind(R.id.lay_birth_prl)
    LinearLayout layBirthPrl;
    @Bind(R.id.lay_education_prl)
    LinearLayout layEducationPrl;
    /**
     * Education labels from the last getdata response. It is null until one arrives, and both the
     * wheel and doclick index into it.
     */
    private String[] xueli;
    @Bind(R.id.et_weixin)
    EditText et_weixin;
    @Bind(R.id.et_qq)
    EditText et_qq;
    /**
     * True when the screen is launched with a "tag" extra; Publicred then posts to the edit
     * endpoint with info's id.
     */
    private boolean ISEDIT;
    /**
     * Holds the "num" preference as read before it is incremented. The camera writes to
     * "<names>.jpg", so a stored 7 yields 7.jpg and leaves 8 for the next capture.
     */
    int names;
    private TextView mTvQuxiao;
    private TextView mTvQueding;
    private TextView mTvPopuTitle;
    private WheelView mWl1;
    private WheelView mWl2;
    private WheelView mWl3;
    /**
     * The education popup built by showpopu. doclick dismisses it, so showpopu must have run
     * first.
     */
    private BottomBaseDialog dialog;
    private PicturAdapter adapter;
    /**
     * The grid list holds picked or server photo paths, plus a trailing empty string that renders
     * the add cell while fewer than six photos are shown.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Absolute paths of the compressed album images, added in the order compression finishes and
     * sent as img_1, img_2 and so on.
     */
    private ArrayList<String> mSelectPathtwo = new ArrayList<>();
    /**
     * Number of album compressions still running; publishing is blocked while it is above zero.
     */
    private int mCompressPending = 0;
    /**
     * The compressed cover image. It stays null, and no cover part is sent, until a camera or
     * gallery compression succeeds.
     */
    private File file1;
    /**
     * The post being edited, read from the intent only in edit mode.
     */
    HongXianM.DataBean.ListBean info;
    XueLi xueLi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishredline);
        ButterKnife.bind(this);

        names = PreferencesUtils.getInt(baseContext, "num");
        PreferencesUtils.putInt(baseContext, "num", names + 1);
        initView();
        // Type 1 only caches the education labels; the picker opens later, when the row is tapped.
        getdata(false, 1);
    }

    private void initView() {
        changeTitle("\u53d1\u5e03\u60c5\u611f\u7ea2\u7ebf");
        tvTitleRight.setText("\u53d1\u5e03");
        // A lone empty entry makes the grid start with just the add cell.
        mSelectPath.add("");
        adapter = new PicturAdapter(PublishRedLine_A.this, R.layout.item_img, mSelectPath);
        gvPrl.setAdapter(adapter);
        gvPrl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The empty entry is the "add picture" placeholder
                if (mSelectPath.get(position).equals("")) {
                    int selectedMode = MultiImageSelectorActivity.MODE_MULTI;
                    Intent intent = new Intent(baseContext, MultiImageSelectorActivity.class);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                    }
                    // Drop the trailing placeholder before opening the selector
                    mSelectPath.remove(mSelectPath.size() - 1);
                    // The cap of six matches the < 6 checks that decide whether the add cell is
                    // appended again.
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, selectedMode);
                    // Request code 2 has no branch of its own, so the final else in
                    // onActivityResult handles this result.
                    startActivityForResult(intent, 2);
                }
            }
        });
        // A new post starts with the friend type selected; the edit path below picks the type from
        // info instead.
        if (TextUtils.isEmpty(getIntent().getStringExtra("tag"))){
            tvFriendPrl.performClick();
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            ISEDIT = true;
            changeTitle("\u60c5\u611f\u7ea2\u7ebf");
            info = (HongXianM.DataBean.ListBean) getIntent().getSerializableExtra("info");
            tvBirthPrl.setText(info.getBirth_date());
            etTelPrl.setText(info.getPhone());
            etNotePrl.setText(info.getIntro());
            tvEducationPrl.setText(info.getEducation());
            CommonUtil.setimg(info.getCover(), imgPrl);
            // A cour_type of "2" selects friend, which matches the type value 2 that Publicred
            // sends for it; any other value, null included, selects marry.
            if ("2".equals(info.getCour_type())) {
                tvFriendPrl.performClick();
            } else {
                tvMarryPrl.performClick();
            }
            // The server photos fill only the grid, not the upload list. A placeholder is added
            // only while fewer than 6 exist, so a full album shows no add cell.
            if (info.getPhotos() != null) {
                mSelectPath.clear();
                for (int i = 0; i < info.getPhotos().size(); i++) {
                    mSelectPath.add(info.getPhotos().get(i));
                }
                if (info.getPhotos().size() < 6) {
                    mSelectPath.add("");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.lay_birth_prl, R.id.lay_education_prl, R.id.img_prl, R.id.tv_title_right, R.id.tv_friend_prl, R.id.tv_marry_prl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Friend and marry act as a radio pair through the selected state, which Publicred
            // reads to choose type 2 or type 1.
            case R.id.tv_friend_prl:
                tvFriendPrl.setSelected(true);
                tvMarryPrl.setSelected(false);
                break;
            case R.id.tv_marry_prl:
                tvFriendPrl.setSelected(false);
                tvMarryPrl.setSelected(true);
                break;
            case R.id.lay_birth_prl:
                TimeUtils.getInstance().initTimePicker(baseContext, tvBirthPrl);
                break;
            case R.id.lay_education_prl:
                // The labels may be missing because the prefetch has not returned or has failed.
                // In that case they are fetched again with type 2, which opens the popup once the
                // data arrives.
                if (xueli == null) {
                    getdata(true, 2);
                } else {
                    showpopu();
                }
                break;
            case R.id.img_prl:
                showtouxiang();
                break;
            case R.id.tv_title_right:
                // The checks run in order and only the first failure is toasted; phone, weixin, qq
                // and the cover are not required.
                if (TextUtils.isEmpty(tvBirthPrl.getText().toString())) {
                    showtoa("\u8bf7\u9009\u62e9\u751f\u65e5");
                } else if (TextUtils.isEmpty(tvEducationPrl.getText().toString())) {
                    showtoa("\u8bf7\u9009\u62e9\u5b66\u5386");
                } else if (TextUtils.isEmpty(etNotePrl.getText().toString())) {
                    showtoa("\u8bf7\u586b\u5199\u72ec\u767d");
                } else if (mCompressPending > 0) {
                    showtoa("\u56fe\u7247\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u5019");
                } else if (mSelectPathtwo.size() < 0) {
                    showtoa("\u8bf7\u4e0a\u4f20\u76f8\u518c");
                } else {
                    Publicred();
                }
                break;
        }
    }

    private void Publicred() {
        // Edit and publish send the same fields; edit also adds the post id and targets a
        // different endpoint.
        if (ISEDIT) {
            mRequest = NoHttp.createStringRequest(HttpIp.edit, Const.POST);
            mRequest.add("id", info.getId());
        } else {
            mRequest = NoHttp.createStringRequest(HttpIp.publish, Const.POST);
        }
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        if (tvFriendPrl.isSelected()) {
            mRequest.add("type", 2);
        } else {
            mRequest.add("type", 1);
        }
        mRequest.add("birthdate", tvBirthPrl.getText().toString());
        mRequest.add("education", tvEducationPrl.getText().toString());
        mRequest.add("intro", etNotePrl.getText().toString());
        mRequest.add("phone", etTelPrl.getText().toString());
        mRequest.add("wx", et_weixin.getText().toString());
        mRequest.add("qq", et_qq.getText().toString());
        // When no new cover has been chosen, for example while editing, no cover part is sent at
        // all.
        if (file1 != null) {
            mRequest.add("cover", new FileBinary(file1));
        }
        // Parts are numbered from 1, so three compressed files go out as img_1, img_2 and img_3.
        for (int i = 0; i < mSelectPathtwo.size(); i++) {
            mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of the timestamp, nonce and app token concatenated in that
        // order; getdata signs its request the same way.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // On success the result screen is closed too when its static reference is set,
                // then ISRE is flagged and this screen finishes.
                if (RedLineResult_A.result != null) {
                    RedLineResult_A.result.finish();
                }
                ISRE = 1;
                finish();
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                // Shows the server's msg text. A null obj or a missing key throws inside the try
                // and is only printed.
                super.onFinally(obj, code, isNetSucceed);
                try {
                    showtoa(obj.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    public void showtouxiang() {
        // Position 0 takes a photo with the camera; any other position opens the gallery.
        final String[] stringItems = {"\u62cd\u7167", "\u4ece\u76f8\u518c\u9009\u62e9"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, imgPrl);
        dialog.itemTextColor(getResources().getColor(R.color.black));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) {
                    // Bumps the counter again so each capture writes a new file. names keeps the
                    // value from before the increment, and onActivityResult uses it to find the
                    // photo.
                    names = PreferencesUtils.getInt(baseContext, "num");
                    PreferencesUtils.putInt(baseContext, "num", names + 1);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/" + names + ".jpg")));
                    startActivityForResult(intent, 4);
                } else {
                    // The gallery result returns as request code 5, carrying the chosen image's
                    // content URI.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 5);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a null result intent counts as a capture, because the photo goes to the
        // EXTRA_OUTPUT file; the compressed copy replaces file1 only on success.
        if (requestCode == 4) {
            // Camera: the picture was written to the output file
            if (resultCode == RESULT_OK && data == null) {
                // The original is shown at once, while compression runs afterwards and is not
                // counted in mCompressPending.
                ImageLoader.getInstance().displayImage("file://" + Environment.getExternalStorageDirectory() + "/" + names + ".jpg", imgPrl);
                Luban.with(this)
                        .load(Environment.getExternalStorageDirectory() + "/" + names + ".jpg")
                        .ignoreBy(100)
                        .setTargetDir(CommonUtil.getPath())
                        .setCompressListener(new OnCompressListener() {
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
            }
        } else if (requestCode == 5) {
            // Gallery pick: resolve the file path of the chosen image
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Reads the file-system path column for the picked URI and takes the first row.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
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
                            }

                            @Override
                            public void onSuccess(File file) {
                                file1 = file;
                                // Unlike the camera branch, the preview appears only after
                                // compression succeeds, and it shows the original path rather than
                                // the compressed file.
                                ImageLoader.getInstance().displayImage("file://" + path, imgPrl);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
            }
        } else {
            // Any other request code, here 2 from the album selector, lands in this branch
            // whatever the result code. Placeholders are stripped first so they are neither
            // counted nor kept.
            for (int i = 0; i < mSelectPath.size(); i++) {
                if (TextUtils.isEmpty(mSelectPath.get(i))) {
                    mSelectPath.remove(i);
                }
            }
            if (resultCode == RESULT_OK) {
                // The selector result replaces the grid list. Compressed copies then fill
                // mSelectPathtwo asynchronously, so publishing waits until compression ends.
                mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                StringBuilder sb = new StringBuilder();
                for (String p : mSelectPath) {
                    sb.append(p);
                    sb.append("\n");
                }
                mSelectPathtwo.clear();
                // The counter is set to the number of images before launching and drops by one per
                // callback, so picking four images blocks publishing until four success or error
                // calls have arrived.
                mCompressPending = mSelectPath.size();
                Luban.with(this)
                        .load(mSelectPath)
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
                // The add cell is appended again only when fewer than six images were picked; six
                // leave the grid full.
                if (mSelectPath.size() < 6) {
                    mSelectPath.add("");
                }
                // A new adapter is built over the current list object so the grid shows the
                // selector's result.
                adapter = new PicturAdapter(PublishRedLine_A.this, R.layout.item_img, mSelectPath);
                gvPrl.setAdapter(adapter);
            } else {if (mSelectPath.size() < 6) {
                    mSelectPath.add("");
                }
                adapter = new PicturAdapter(PublishRedLine_A.this, R.layout.item_img, mSelectPath);
                gvPrl.setAdapter(adapter);}
        }
    }

    /**
     * Fetches and caches the education labels. Type 1 only caches them, while any other type also
     * opens the popup once they arrive.
     */
    private void getdata(final boolean show, final int type) {
        mRequest = NoHttp.createStringRequest(HttpIp.eduction, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, XueLi.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    xueLi = (XueLi) data;
                    // A response without data or a list throws before xueli is reassigned, so the
                    // earlier labels survive and no popup opens. An empty list gives an empty
                    // array and an empty wheel.
                    xueli = new String[xueLi.getData().getList().size()];
                    for (int i = 0; i < xueLi.getData().getList().size(); i++) {
                        xueli[i] = xueLi.getData().getList().get(i).getParam_value();
                    }
                    if (type != 1) {
                        showpopu();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, show);
    }

    private void showpopu() {
        // Inflates a fresh popup each time; only the first wheel carries the labels, and the
        // second is hidden.
        View view = View.inflate(this, R.layout.popu_lunbo, null);
        mTvQuxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        mTvQueding = (TextView) view.findViewById(R.id.tv_queding);
        mTvPopuTitle = (TextView) view.findViewById(R.id.tv_popu_title);
        mWl1 = (WheelView) view.findViewById(R.id.wl_1);
        mWl2 = (WheelView) view.findViewById(R.id.wl_2);
        mWl3 = (WheelView) view.findViewById(R.id.wl_3);
        mWl1 = (WheelView) view.findViewById(R.id.wl_1);
        mWl2 = (WheelView) view.findViewById(R.id.wl_2);
        TextView tvPopuTitle = (TextView) view.findViewById(R.id.tv_popu_title);
        tvPopuTitle.setText("\u9009\u62e9\u5b66\u5386");
        mWl2.setVisibility(View.GONE);
        // Wheel positions equal xueli indices, which doclick relies on to read the choice.
        mWl1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, xueli));
        // The bottom dialog just hosts the inflated view and prepares nothing before showing.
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

    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.tv_quxiao:
                dialog.dismiss();
                break;
            case R.id.tv_queding:
                dialog.dismiss();
                // Confirm copies the selected label, so with the wheel on item 2 the row shows
                // xueli[2].
                tvEducationPrl.setText(xueli[mWl1.getCurrentItem()]);
                break;
        }
    }
}
