/*
 * Edits a group's notice. The current text arrives in the GroupNote extra and is placed in
 * etNoteGn. Tapping the right-hand title text posts the edited text, the group id from the id
 * extra and the stored user id. The server's msg is shown as a toast, and the screen closes only
 * when the response code is "1". Empty input is refused with a prompt, and no request is sent.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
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
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class GroupNote_A extends BaseActivity {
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
    @Bind(R.id.et_note_gn)
    EditText etNoteGn;

    /**
     * Starts empty so the EditText stays blank when no notice was passed.
     */
    private String str_note = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_note);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            str_note = intent.getExtras().getString("GroupNote");
        }
        initView();
    }

    private void initView() {
        changeTitle("群公告");
        tvTitleRight.setText("保存");
        if (!TextUtils.isEmpty(str_note)) {
            etNoteGn.setText(str_note);
        }
       tvTitleRight.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The check uses the live EditText text, not str_note, so a field the user has
               // cleared cannot be saved.
               if (!TextUtils.isEmpty(etNoteGn.getText().toString())) {
                   Request<String> mRequest = NoHttp.createStringRequest(HttpIp.setNotice, Const.POST);
                   mRequest.add("flock_id", getIntent().getStringExtra("id"));
                   mRequest.add("notice", etNoteGn.getText().toString());
                   mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                   String Nonc = Nonce.getNonce();
                   String Timestamp = Nonce.gettimes();
                   mRequest.addHeader("XX-Nonce", Nonc);
                   mRequest.addHeader("XX-Timestamp", Timestamp);
                   // Signed the same way as getdata in GroupAllnumActivity: MD5 over timestamp,
                   // nonce and app token, in that order.
                   mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
                   CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
                       // The parsed result is not used; the outcome is handled in onFinally from
                       // the raw JSON and code.
                       @Override
                       public void doWork(Object data, boolean isOne) {
                       }

                       @Override
                       public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                           super.onFinally(obj, code, isNetSucceed);
                           try {
                               if (obj != null) {
                                   showtoa(obj.getString("msg"));
                               }
                               // Any code other than "1" keeps the screen and its text open after
                               // the toast, so the user can edit and tap save again.
                               if ("1".equals(code)) {
                                   finish();
                               }
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       }
                   }, false, true);

               }else {
                   CommonUtil.showToask(baseContext,"请输入内容");
               }
           }
       });
    }
}
