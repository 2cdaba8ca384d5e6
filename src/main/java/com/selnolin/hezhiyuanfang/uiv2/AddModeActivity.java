/*
 * Lets the user write a text post, pick up to nine pictures, compress them in the background and
 * publish everything in one signed multipart POST. The grid list mSelectPath holds the chosen
 * paths and, while fewer than nine are chosen, one empty-string entry that acts as the add tile.
 * Tapping that tile opens the multi-image picker. onActivityResult replaces the list with the
 * picker's result, starts Luban compression that fills mSelectPathtwo and counts down
 * mCompressPending, and then rebuilds the adapter. onClick publishes only when the text is
 * non-empty and that counter has reached zero.
 */
package com.selnolin.hezhiyuanfang.uiv2;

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
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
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

/**
 * Des:发布心情圈
 *
 */
public class AddModeActivity extends BaseActivity {
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.gv_prl)
    CustomGridView gvPrl;
    @Bind(R.id.et_content)
    EditText et_content;
    private PicturAdapter adapter;
    /**
     * Paths shown in the grid; an empty-string entry stands for the add tile rather than a
     * picture.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Absolute paths of the compressed copies, in the order compression finished; these files are
     * the ones uploaded.
     */
    private ArrayList<String> mSelectPathtwo = new ArrayList<>();
    /**
     * Count of compressions started but not yet reported through onSuccess or onError. For
     * example, picking 3 pictures sets it to 3, and it reaches 0 after three callbacks; publishing
     * is refused while it is above zero.
     */
    private int mCompressPending = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mode);
        ButterKnife.bind(this);

        changeTitle("发布心情圈");
        tvTitleRight.setText("发布");

        // Seeds the list with the add tile, so an empty grid still shows one tappable cell.
        mSelectPath.add("");
        adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
        gvPrl.setAdapter(adapter);
        gvPrl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Only the add tile reacts to taps; tapping a picture cell does nothing here.
                if (mSelectPath.get(position).equals("")){
                    int selectedMode = MultiImageSelectorActivity.MODE_MULTI; // 图片选择模式
                    Intent intent = new Intent(baseContext, MultiImageSelectorActivity.class);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true); // 是否显示调用相机拍照
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9); // 最大可选择图片数量
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, selectedMode); // 选择模式
                    if(mSelectPath != null && mSelectPath.size()>0){
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath); // 默认选择
                    }
                    // Drops the trailing add tile before leaving for the picker; onActivityResult
                    // adds it back when fewer than nine pictures are chosen.
                    mSelectPath.remove(mSelectPath.size() - 1);
                    startActivityForResult(intent, 2);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Strips empty add-tile entries before the list is either replaced or shown again.
        for (int i=0;i<mSelectPath.size();i++){
            if (TextUtils.isEmpty(mSelectPath.get(i))){
                mSelectPath.remove(i);
            }
        }
        if (resultCode == RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append("\n");
            }
            mSelectPathtwo.clear();
            // The counter is set before compression starts, so a publish tap that lands during
            // compression is refused; each callback lowers it by one.
            mCompressPending = mSelectPath.size();
            // ignoreBy(100) sets Luban's size threshold below which a file is not compressed, and
            // the output goes to the directory from CommonUtil.getPath().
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
                        public void onError(Throwable e) { mCompressPending--; }
                    }).launch();

            // Re-adds the add tile only while under the nine-picture cap, so with nine pictures
            // chosen the grid has no add cell.
            if(mSelectPath.size()<9){
                mSelectPath.add("");
            }
            // A new adapter is built because mSelectPath now refers to the picker's list, not the
            // list the old adapter was given.
            adapter=new PicturAdapter(this,R.layout.item_img,mSelectPath);
            gvPrl.setAdapter(adapter);
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }else{
            // On cancel, the existing list, already stripped of empty entries, gets its add tile
            // back and is shown again.
            if(mSelectPath.size()<9){
                mSelectPath.add("");
            }
            adapter=new PicturAdapter(this,R.layout.item_img,mSelectPath);
            gvPrl.setAdapter(adapter);
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_title_right)
    public void onClick() {
        // Checks run in order: empty text first, then unfinished compression. The request is built
        // only when both checks pass.
        if (TextUtils.isEmpty(et_content.getText().toString())){
            showtoa("请填写您的想法");
        }else if (mCompressPending > 0){
            showtoa("图片处理中，请稍候");
        }else {
            mRequest = NoHttp.createStringRequest(HttpIp.publishmod, Const.POST);
            mRequest.add("uid", PreferencesUtils.getString(this, "id"));
            mRequest.add("content", et_content.getText().toString());
            mRequest.add("lng", Datas.LNG);
            mRequest.add("lat", Datas.LAT);
            // Attaches the compressed files as img_1, img_2 and so on, in the order compression
            // finished. Publishing waits until every chosen picture has finished compressing.
            for (int i = 0; i < mSelectPathtwo.size(); i++) {
                mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPathtwo.get(i))));
            }
            // A fresh nonce and timestamp are made for each request. The signature is the MD5Utils
            // hash of timestamp, nonce and Params.app_token joined in that order.
            String Nonc = Nonce.getNonce();
            String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
            // On success, finishes the stored RedLineResult_A instance if there is one, sets
            // PublishRedLine_A.ISRE to 1 and closes this screen.
            CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
                @Override
                public void doWork(Object data, boolean isOne) {
                    if(RedLineResult_A.result != null)
                        RedLineResult_A.result.finish();
                    PublishRedLine_A.ISRE = 1;
                    finish();
                }
                @Override
                public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                    super.onFinally(obj, code, isNetSucceed);
                    try {
                        // Shows the server's msg after the call completes. If the response is null
                        // or has no msg, the exception is caught and only its stack trace is
                        // printed.
                        showtoa(obj.getString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, true);
        }
    }
}
