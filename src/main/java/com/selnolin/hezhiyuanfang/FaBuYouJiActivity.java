/*
 * Lets the user write a travel note with a title, body and up to six photos, then posts it to the
 * addTravel endpoint. The grid shows the picked photos plus a trailing empty-string entry that
 * acts as the add button; tapping it opens a multi-image picker. onActivityResult replaces the
 * picked list and compresses each image with Luban into a second list, counting outstanding jobs
 * in mCompressPending. onClick refuses to submit until that count reaches zero and at least one
 * compressed file exists, then uploads the files in a signed request.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.PicturAdapter;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.model.Commnt;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FaBuYouJiActivity extends BaseActivity {

    @Bind(R.id.et_biaoti)
    EditText etBiaoti;
    @Bind(R.id.griview_maifang)
    CustomGridView griviewMaifang;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    private PicturAdapter adapter;
    /**
     * Paths shown in the grid. An empty string marks the add-photo cell, which is kept last while
     * fewer than six photos are picked.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Compressed file paths, which are the files actually uploaded; the Luban callbacks fill this
     * list after compression.
     */
    private ArrayList<String> mSelectPathtwo = new ArrayList<>();
    /**
     * Number of compressions not yet reported back; set to the selection size and decremented on
     * each success or error.
     */
    private int mCompressPending = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu_you_ji);
        ButterKnife.bind(this);
        changeTitle("发布游记");
        init();
    }

    private void init() {
        tvTitleRight.setText("提交");
        // Starts with only the placeholder, so the grid shows a single add cell.
        mSelectPath.add("");
        adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
        griviewMaifang.setAdapter(adapter);
        griviewMaifang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the empty-string placeholder reacts to taps; tapping a real photo does
                // nothing.
                if (mSelectPath.get(position).equals("")) {
                    int selectedMode = MultiImageSelectorActivity.MODE_MULTI;
                    // 是否显示拍摄图片
                    Intent intent = new Intent(FaBuYouJiActivity.this, MultiImageSelectorActivity.class);
                    boolean showCamera = true;
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
                    // 最大可选择图片数量
                    int maxNum = 6;
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxNum);
                    // 选择模式
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, selectedMode);
                    // 默认选择
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        // The current list is offered to the picker as the preselection.
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                    }
                    // Drops the trailing placeholder so the list holds only real paths while the
                    // picker is open; onActivityResult adds it back.
                    mSelectPath.remove(mSelectPath.size() - 1);
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @OnClick(R.id.tv_title_right)
    public void onClick() {
        // Checks run in order: title, content, pending compression, then at least one compressed
        // photo, and each failure shows its own toast.
        if (TextUtils.isEmpty(etBiaoti.getText().toString())) {
            showtoa("请输入标题");
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            showtoa("请输入内容");
        } else if (mCompressPending > 0) {
            showtoa("图片处理中，请稍候");
        } else if (mSelectPathtwo.size() == 0) {
            showtoa("最少一张照片");
        } else {
            mRequest = NoHttp.createStringRequest(HttpIp.addTravel, Const.POST);
            mRequest.add("uid", PreferencesUtils.getString(this, "id"));
            mRequest.add("title", etBiaoti.getText().toString());
            mRequest.add("content", etContent.getText().toString());
            // parent_id is sent only when the launching intent carried a non-empty id extra.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                mRequest.add("parent_id", getIntent().getStringExtra("id"));
            }
            // Files are named by list position; for example, two compressed files become img_1 and
            // img_2.
            for (int i = 0; i < mSelectPathtwo.size(); i++) {
                if (!TextUtils.isEmpty(mSelectPathtwo.get(i))) {
                    mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
                }
            }

            final String Nonc = Nonce.getNonce();
            final String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

            CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {

                @Override
                public void doWork(Object data, boolean isOne) {
                }

                @Override
                public void onFinally(JSONObject jsonObject, String s, boolean isNetSucceed) {
                    super.onFinally(jsonObject, s, isNetSucceed);
                    try {
                        showtoa(jsonObject.getString("msg"));
                        // Only s equal to "1" closes this screen; any other value leaves the form
                        // open after the toast.
                        if ("1".equals(s)) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Strips empty placeholders before the list is replaced or the placeholder is added back.
        for (int i = 0; i < mSelectPath.size(); i++) {
            if (TextUtils.isEmpty(mSelectPath.get(i))) {
                mSelectPath.remove(i);
            }
        }
        if (resultCode == RESULT_OK) {
            // The picker's result fully replaces the previous selection, and mSelectPathtwo is
            // cleared below so earlier compressed files are not uploaded again.
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append("\n");
            }
            mSelectPathtwo.clear();
            // Set before the launch so onClick blocks submission until every image has reported
            // back.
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

            // Example: picking three photos gives four cells with the add cell last, while picking
            // six leaves no add cell.
            if (mSelectPath.size() < 6) {
                mSelectPath.add("");
            }

            // A new adapter is bound because mSelectPath now refers to a different list from the
            // one the old adapter held.
            adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
            griviewMaifang.setAdapter(adapter);
        } else {
            // On cancel the existing selection is kept and the add cell is restored.
            if (mSelectPath.size() < 6) {
                mSelectPath.add("");
            }
            adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
            griviewMaifang.setAdapter(adapter);
        }
    }
}
