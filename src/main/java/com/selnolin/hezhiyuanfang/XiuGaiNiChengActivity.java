/*
 * Edits a display name in one of two modes, chosen by whether the launching intent carries a
 * non-empty "id" extra. onCreate prefills the field from the intent's "name" extra or from the
 * stored "user_nickname" preference. Tapping the title-bar save text calls onClick, which either
 * writes the chat SDK's cached user info at once or hands the name to xiugai. xiugai posts it to
 * the server and, on code "1", stores it back in preferences and closes. fid is set once in
 * onCreate and read in onClick to pick the branch.
 */
package com.selnolin.hezhiyuanfang;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

/**
 * 修改昵称。带 "id"/"name" 时为给好友设置备注（只存在聊天的用户信息里），否则修改自己的昵称（editInfo）。
 */
public class XiuGaiNiChengActivity extends BaseActivity {

    EditText etNicheng;
    /**
     * Friend id from the intent; when it is null or empty the user edits their own nickname,
     * otherwise onClick takes the local-remark branch.
     */
    private String fid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_gai_ni_cheng);
        etNicheng = (EditText) findViewById(R.id.et_nicheng_name);
        TextView tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTitleRight.setText("保存");
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.img_nicheng_del).setOnClickListener(this);

        fid = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(fid)) {
            changeTitle("修改昵称");
            etNicheng.setText(PreferencesUtils.getString(baseContext, "user_nickname"));
        } else {
            changeTitle("设置备注");
            etNicheng.setText(getIntent().getStringExtra("name"));
        }
        // Puts the cursor after the prefilled text so typing appends to it; a 4-character name
        // gives selection index 4.
        etNicheng.setSelection(etNicheng.getText().length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_nicheng_del:
                etNicheng.setText("");
                break;
            case R.id.tv_title_right:
                // Trimmed, so input made only of spaces counts as empty and is rejected by the
                // check below.
                final String name = etNicheng.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showtoa("请输入昵称");
                } else if (!TextUtils.isEmpty(fid)) {
                    // Builds the cached entry with a null portrait Uri, and the screen closes
                    // right after, with no request or result to wait for.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(fid, name, (Uri) null));
                    showtoa("设置成功");
                    finish();
                } else {
                    xiugai(name);
                }
                break;
        }
    }

    /**
     * Sends the new nickname together with the stored user "id", adding nonce, timestamp and
     * signature headers. Only a reply with code "1" updates the cached nickname and closes the
     * screen; any other code just shows the server's message.
     */
    private void xiugai(final String name) {
        mRequest = NoHttp.createStringRequest(HttpIp.editInfo, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("user_nickname", name);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The digest input is concatenated as timestamp, then nonce, then token, so the same two
        // header values must be used here and in the two headers above.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt commnt, boolean isNetSucceed) {
            }

            @Override
            public void onFinally(JSONObject jb, String code, boolean isNetSucceed) {
                // Lets the base listener run its own finishing step before the message is read.
                super.onFinally(jb, code, isNetSucceed);
                try {
                    // getString throws if "msg" is missing, and a null jb throws too; the catch
                    // below then skips the preference update and finish, so the screen stays open.
                    showtoa(jb.getString("msg"));
                    if ("1".equals(code)) {
                        // Stored only after server success, so the prefill in onCreate shows the
                        // confirmed name next time.
                        PreferencesUtils.putString(baseContext, "user_nickname", name);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }
}
