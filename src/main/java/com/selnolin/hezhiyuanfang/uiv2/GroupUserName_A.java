/*
 * Screen where the user edits their nickname inside one group and saves it to the server. onCreate
 * binds the views and reads the current nickname from the intent extras under "GroupUserName",
 * then initView wires the save text in the title bar and fills the edit field. Saving posts the
 * group id (intent extra "id"), the new nickname and the stored user id as a signed request. When
 * the status is "1", the RongIM group-user cache is refreshed with the same nickname and the
 * screen closes. The delete icon just empties the field.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.Commnt;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

import org.json.JSONObject;

public class GroupUserName_A extends BaseActivity {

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
    @Bind(R.id.et_nicheng_name)
    EditText etNichengName;
    @Bind(R.id.img_nicheng_del)
    ImageView imgNichengDel;
    @Bind(R.id.activity_xiu_gai_ni_cheng)
    LinearLayout activityXiuGaiNiCheng;

    /**
     * Nickname passed in by the caller. It stays empty when there is no intent, and then the field
     * is not filled.
     */
    private String str_Name = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_username);
        // This must run after setContentView so the annotated fields find their views;
        // tvTitleRight is used on the next lines.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        tvTitleRight.setText("保存");
        if (intent != null) {
            str_Name = intent.getExtras().getString("GroupUserName");
        }
        initView();
    }


    private void initView() {
        changeTitle("群昵称");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is rejected with a toast before any request is built, so an empty
                // nickname is never sent.
                if (TextUtils.isEmpty(etNichengName.getText().toString())) {
                    showtoa("请输入昵称");
                } else {
                    Request<String> mRequest = NoHttp.createStringRequest(HttpIp.setFlockNickname, Const.POST);
                    mRequest.add("flock_id", getIntent().getStringExtra("id"));
                    mRequest.add("nickname", etNichengName.getText().toString());
                    mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));

                    // The nonce and timestamp are made once and reused both as headers and inside
                    // the MD5 signature input, in the order timestamp, nonce, then
                    // Params.app_token. Making them again for a header would leave that header out
                    // of step with the signature.
                    String Nonc = Nonce.getNonce();
                    String Timestamp = Nonce.gettimes();
                    mRequest.addHeader("XX-Nonce", Nonc);
                    mRequest.addHeader("XX-Timestamp", Timestamp);
                    mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

                    CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                            new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
                                @Override
                                public void doWork(Commnt objs, boolean isNetSucceed) {

                                }

                                @Override
                                public void onFinally(JSONObject result, String s, boolean b) {
                                    super.onFinally(result, s, b);
                                    // If the body has no msg, getString throws and the catch only
                                    // prints it, so the cache refresh and finish below are
                                    // skipped.
                                    try {
                                        if (result != null) {
                                            showtoa(result.getString("msg"));
                                        }
                                        if ("1".equals(s)) {
                                            // This uses the text still in the field when the
                                            // response arrives, so the cached nickname matches the
                                            // saved one only if the field was not edited while the
                                            // request was running.
                                            GroupUserInfo groupUserInfo = new GroupUserInfo(
                                                    getIntent().getStringExtra("id"),
                                                    PreferencesUtils.getString(baseContext, "id"),
                                                    etNichengName.getText().toString());
                                            RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                                            finish();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, false, true);

                }
            }
        });
        if (!TextUtils.isEmpty(str_Name)) {
            etNichengName.setText(str_Name);
        }
    }

    @OnClick(R.id.img_nicheng_del)
    public void onViewClicked() {
        etNichengName.setText("");

    }
}
