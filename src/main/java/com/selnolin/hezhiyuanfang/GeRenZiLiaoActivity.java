/*
 * Shows and edits the user's profile: avatar, nickname, sex, phone and verification status. Values
 * are first read from PreferencesUtils, and each onResume also fetches the user record, hands it
 * to Nonce.PreLogin and refreshes the status label. Sex edits post the chosen code and update the
 * label when eCode is "1". Avatar edits go through camera or gallery, then crop, then upload
 * crop.png, chained through request codes 1, 2 and 3 in onActivityResult. Every request carries
 * the same nonce, timestamp and MD5 signature headers.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.Commnt;
import com.selnolin.model.ZhuCeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.io.File;

import org.json.JSONObject;

/**
 * mRequest is inherited and reassigned by each request method, so each call replaces the previous
 * request reference.
 */
public class GeRenZiLiaoActivity extends BaseActivity {

    @Bind(R.id.geren_photo)
    CircleImageView gerenPhoto;
    @Bind(R.id.tv_per_name)
    TextView tvPerName;
    @Bind(R.id.tv_per_sex)
    TextView tvPerSex;
    @Bind(R.id.tv_per_phone)
    TextView tvPerPhone;
    @Bind(R.id.tv_per_shimin)
    TextView tv_renzheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_zi_liao);
        ButterKnife.bind(this);
        changeTitle("个人资料");
        // The phone and saved avatar URL are read once per creation; an empty URL leaves the
        // layout's default image.
        tvPerPhone.setText(PreferencesUtils.getString(baseContext,"mobile"));
        if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext,"user_logo"))) {
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(baseContext,"user_logo"), gerenPhoto);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs each time the screen returns, for example after the nickname screen, so the
        // labels pick up changed preferences; codes outside 0 to 3 leave the text unchanged.
        switch (PreferencesUtils.getString(baseContext,"is_auth")) {
            case "0":
                tv_renzheng.setText("未认证");
                break;
            case "1":
                tv_renzheng.setText("认证中");
                break;
            case "2":
                tv_renzheng.setText("认证成功");
                break;
            case "3":
                tv_renzheng.setText("认证失败");
                break;
            default:
                break;
        }
        tvPerName.setText(PreferencesUtils.getString(baseContext, "user_nickname"));
        switch (PreferencesUtils.getString(baseContext, "sex")) { //0未知 1男 2女
            case "0":
                tvPerSex.setText("未知");
                break;
            case "1":
                tvPerSex.setText("男");
                break;
            case "2":
                tvPerSex.setText("女");
                break;
            default:
                break;
        }
        // The server fetch follows the local values, so the status label may change again when the
        // response arrives.
        getinfo(false);
    }

    /**
     * Holds the latest user record from getinfo; it stays null until the first response.
     */
    private ZhuCeM zhuCeM;

    /**
     * isDialog is forwarded as the last argument of add; onResume passes false.
     */
    private void getinfo(boolean isDialog) {
        mRequest = NoHttp.createStringRequest(HttpIp.getUserInfo, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, ZhuCeM.class) {
            @Override
            public void doWork(Object zhuCeM, boolean isNetReqOK) {
                try {
                    // Storing the record and passing it to Nonce.PreLogin happen before the label
                    // update; a bad cast or missing data jumps to the catch, and the label keeps
                    // its earlier text.
                    GeRenZiLiaoActivity.this.zhuCeM = (ZhuCeM) zhuCeM;
                    Nonce.PreLogin(GeRenZiLiaoActivity.this.zhuCeM, baseContext);

                    // Uses the same code-to-label mapping as onResume, but with the server's
                    // value.
                    switch (GeRenZiLiaoActivity.this.zhuCeM.getData().getIs_auth()) {
                        case "0":
                            tv_renzheng.setText("未认证");
                            break;
                        case "1":
                            tv_renzheng.setText("认证中");
                            break;
                        case "2":
                            tv_renzheng.setText("认证成功");
                            break;
                        case "3":
                            tv_renzheng.setText("认证失败");
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject jb, String eCode, boolean isHttpSucceed) {
                super.onFinally(jb, eCode, isHttpSucceed);
            }
        }, false, isDialog);
    }

    /**
     * Dispatches on the clicked view's id; the avatar row and the avatar image share one branch.
     */
    @Override
    @OnClick({R.id.ll_toucang, R.id.geren_photo, R.id.ll_niucheng, R.id.ll_sex, R.id.ll_shiming})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_toucang:
            case R.id.geren_photo:
                String[] stringItems = {"拍照", "从相册选择"};
                final ActionSheetDialog dialog = new ActionSheetDialog(GeRenZiLiaoActivity.this, stringItems, gerenPhoto);
                dialog.itemTextColor(getResources().getColor(R.color.black));
                dialog.isTitleShow(false).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        // The camera writes to photo_loan.jpg on external storage, which the
                        // request-code-1 branch reads back.
                        if (position == 0) { // 拍照
                            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/photo_loan.jpg")));
                            startActivityForResult(intentFromCapture, 1);
                        } else { // 从相册选择
                            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // Request code 2 makes onActivityResult crop the picked image's URI.
                            startActivityForResult(intentFromGallery, 2);
                        }
                    }
                });

                break;
            case R.id.ll_niucheng:
                StartActivity(XiuGaiNiChengActivity.class);
                break;
            case R.id.ll_sex:
                sex();
                break;
            case R.id.ll_shiming:
                // Any stored value other than "1" opens the verification screen with tag "one".
                if (!"1".equals(PreferencesUtils.getString(baseContext,"is_auth"))) { // 认证中时不进入
                    Intent intent = new Intent(baseContext, ShiMingRenZhengActivity.class);
                    intent.putExtra("tag", "one");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void sex() {
        String[] stringItems = {"男", "女"};
        // Offers two items; position 0 sends code 1 and any other position sends 2, matching the
        // codes decoded in onResume.
        final ActionSheetDialog dialog = new ActionSheetDialog(GeRenZiLiaoActivity.this, stringItems, tvPerSex);
        dialog.itemTextColor(getResources().getColor(R.color.black));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) { // 男
                    changesex(true, 1);
                } else {
                    changesex(true, 2);
                }
            }
        });
    }

    /**
     * position is the sex code sent to the server, not a list index. The label changes only when
     * eCode is "1", while the server's msg is toasted whenever jb can be read.
     */
    private void changesex(final boolean isDialog, final int position) {
        mRequest = NoHttp.createStringRequest(HttpIp.editInfo, Const.POST);
        mRequest.add("sex", position);
        mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        // doWork is empty because onFinally handles the result by reading eCode and msg directly.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, null) {
            @Override
            public void doWork(Object response, boolean isNetReqOK) {
            }

            @Override
            public void onFinally(JSONObject jb, String eCode, boolean isHttpSucceed) {
                super.onFinally(jb, eCode, isHttpSucceed);
                try {
                    showtoa(jb.getString("msg"));

                    if ("1".equals(eCode)) {
                        switch (position) {
                            case 1:
                                tvPerSex.setText("男");
                                break;
                            case 2:
                                tvPerSex.setText("女");
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);
    }


    /**
     * Set when the camera returns; it points at the same photo_loan.jpg path the capture intent
     * wrote to.
     */
    File temp;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 1 ignores data and crops photo_loan.jpg only when resultCode is RESULT_OK.
        // Cases 2 and 3 need data to be non-null.
        switch (requestCode) {
            case 1:      // 如果是直接从相机获取
                try {
                    temp = new File(Environment.getExternalStorageDirectory() + "/photo_loan.jpg");
                    if (resultCode == RESULT_OK) {
                        // Cropping this file returns later as request code 3.
                        startPhotoZoom(Uri.fromFile(temp));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:     // 如果是从相册选择
                try {
                    // 读取相册缩放图片
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:     // 取得裁剪后的图片
                try {
                    if (data != null) {
                        setPicToView(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }



    /**
     * Requests a 1:1 crop scaled to 320 by 320, asked both back in the result intent and written
     * to crop.png; the result arrives as request code 3.
     */
    public void startPhotoZoom(Uri uri) {
        // 进行自定义裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        // crop.png is the file setPicToView later uploads, so both paths must stay the same.
        Uri tempuri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png"));
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, tempuri);
        startActivityForResult(intent, 3);
    }

    /**
     * The caller only checks the intent for null; the upload reads crop.png from disk, so nothing
     * is sent if that file does not exist.
     */
    private void setPicToView(Intent picdata) {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png");
        file.exists();
        if (file.exists()) {    // 判断文件是否存在
            mRequest = NoHttp.createStringRequest(HttpIp.editInfo, Const.POST);
            // The cropped file is sent as the user_logo field together with the uid.
            mRequest.add("user_logo", new FileBinary(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png")));
            mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
            String Nonc = Nonce.getNonce();
            String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

            CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, Commnt.class) {
                @Override
                public void doWork(Object data, boolean isNetReqOK) {
                    // The response's result value is shown at once as the new avatar; the saved
                    // user_logo preference is not changed here.
                    Commnt bean = (Commnt) data;
                    ImageLoader.getInstance().displayImage(bean.getData().getResult(), gerenPhoto);
                }

                @Override
                public void onFinally(JSONObject jb, String eCode, boolean isHttpSucceed) {
                    super.onFinally(jb, eCode, isHttpSucceed);
                    try {
                        // The server message is toasted whether the upload succeeded or not, as
                        // long as jb can be read.
                        showtoa(jb.getString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, true, true);
        }
    }
}
