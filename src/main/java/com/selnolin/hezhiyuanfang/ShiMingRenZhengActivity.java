/*
 * Identity verification form: name, an 18-character ID number, and front and back photos. Unless
 * opened with tag "re", it first asks Nonce.getststus for status type 1. If the reply has code "1"
 * and is_auth is not "0", it forwards the info to RenZhengJieGuoActivity and closes. Each photo
 * tile opens a one-image picker with its own request code; the photo is previewed, then compressed
 * by Luban into file1 or file2. tijiao uploads both files and on success caches the entered values
 * in preferences.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.model.Commnt;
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
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证：姓名、身份证号、身份证正反面照片。已提交过的（审核中/已通过/失败）先看结果页，
 * tag "re" 为失败后重新提交。
 */
public class ShiMingRenZhengActivity extends BaseActivity {

    EditText etName;
    EditText etCode;
    ImageView imgZheng;
    ImageView imgFan;
    /**
     * Null until compression succeeds. The submit check tests these, so a photo whose compression
     * is still running or failed blocks submission.
     */
    private File file1, file2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming_ren_zheng);
        changeTitle("实名认证");

        etName = (EditText) findViewById(R.id.et_username);
        etCode = (EditText) findViewById(R.id.et_shenfenzhenghao);
        imgZheng = (ImageView) findViewById(R.id.img_zhengmian);
        imgFan = (ImageView) findViewById(R.id.img_fanmian);
        imgZheng.setOnClickListener(this);
        imgFan.setOnClickListener(this);
        findViewById(R.id.bt_tijiao).setOnClickListener(this);

        if (!"re".equals(getIntent().getStringExtra("tag"))) {
            // type 1：实名认证状态，0 未认证时留在本页填写
            Nonce.getststus(1, baseContext, new Nonce.renzhengCallBack() {
                @Override
                public void doWorks(String code, RenZhengInfo info) {
                    // Code "1" is checked before info is read, so an error reply keeps the user on
                    // the form.
                    if ("1".equals(code) && !"0".equals(info.getData().getIs_auth())) {
                        Intent intent = new Intent(baseContext, RenZhengJieGuoActivity.class);
                        intent.putExtra("info", info);
                        intent.putExtra("tag", info.getData().getIs_auth());
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_zhengmian:
                xuanzhaopian(1);
                break;
            case R.id.img_fanmian:
                xuanzhaopian(2);
                break;
            case R.id.bt_tijiao:
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showtoa("请输入真实姓名");
                } else if (etCode.getText().toString().trim().length() != 18) {
                    showtoa("请输入正确的身份证号");
                } else if (file1 == null) {
                    showtoa("请上传身份证正面照片");
                } else if (file2 == null) {
                    showtoa("请上传身份证反面照片");
                } else {
                    tijiao();
                }
                break;
        }
    }

    private void xuanzhaopian(int requestCode) {
        Intent intent = new Intent(baseContext, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // Count 1 in multi mode still returns a list, which onActivityResult reads as
        // paths.get(0).
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here without touching the current photo or file.
        if (resultCode != RESULT_OK || data == null) return;
        ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        if (paths == null || paths.size() == 0) return;
        String path = paths.get(0);
        // The preview shows the original picked file, not the compressed one.
        ImageLoader.getInstance().displayImage("file://" + path, requestCode == 1 ? imgZheng : imgFan);
        // With Luban, ignoreBy(100) leaves images under 100 KB uncompressed. Results go to
        // CommonUtil.getPath().
        Luban.with(this).load(path)
                .ignoreBy(100)
                .setTargetDir(CommonUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // requestCode is final so this listener can read it. Code 1 fills file1;
                        // any other code fills file2.
                        if (requestCode == 1) file1 = file;
                        else file2 = file;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    private void tijiao() {
        mRequest = NoHttp.createStringRequest(HttpIp.editisAuth, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("type", 4);
        mRequest.add("real_name", etName.getText().toString().trim());
        mRequest.add("id_card", etCode.getText().toString().trim());
        // FileBinary sends the two compressed files as file parts of the request.
        mRequest.add("id_card_img1", new FileBinary(file1));
        mRequest.add("id_card_img2", new FileBinary(file2));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt commnt, boolean isNetSucceed) {
                // "is_auth" is stored locally as "1" right after a successful submit, without
                // fetching the status again.
                PreferencesUtils.putString(baseContext, "is_auth", "1");
                PreferencesUtils.putString(baseContext, "real_name", etName.getText().toString().trim());
                PreferencesUtils.putString(baseContext, "id_card", etCode.getText().toString().trim());
                finish();
            }

            @Override
            public void onFinally(JSONObject jso, String code, boolean isNetSucceed) {
                super.onFinally(jso, code, isNetSucceed);
                try {
                    showtoa(jso.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }
}
