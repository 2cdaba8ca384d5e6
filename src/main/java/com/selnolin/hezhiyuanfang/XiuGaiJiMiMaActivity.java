/*
 * Screen for changing the login password with three inputs: old password, new password and
 * confirmation. Each input is filtered as the user types. Tapping the title-bar button validates
 * the fields in a fixed order and only then sends a signed POST to the edit-info endpoint. The
 * server's message is shown, and the screen closes when the response code is "1".
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import org.json.JSONObject;

public class XiuGaiJiMiMaActivity extends BaseActivity {
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_jiumima)
    EditText etJiumima;
    @Bind(R.id.et_xinmima)
    EditText etXinmima;
    @Bind(R.id.et_emima)
    EditText etEmima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wang_ji_mi_ma);
        ButterKnife.bind(this);


        changeTitle("修改密码");
        tvTitleRight.setText("保存");

        etXinmima.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The watcher reads the EditText's current text rather than the callback
                // arguments, then passes it through CommonUtil.acountPwdFilter.
                String string = etXinmima.getText().toString();
                String newstr = CommonUtil.acountPwdFilter(string.toString());
                // Calling setText re-enters this watcher. The equality check ends that loop once
                // the filter leaves the text unchanged, and the empty check skips work when the
                // field is cleared.
                if (!TextUtils.isEmpty(string) && !string.equals(newstr)) {
                    etXinmima.setText(newstr);
                    // Replacing the text resets the cursor, so it is moved to the end of the
                    // filtered string.
                    etXinmima.setSelection(newstr.length());
                    showtoa("只能输入字母数字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Same filtering as the new-password field, applied to the confirmation field.
        etEmima.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                String string = etEmima.getText().toString();
                String newstr = CommonUtil.acountPwdFilter(string.toString());
                if (!TextUtils.isEmpty(string) && !string.equals(newstr)) {
                    etEmima.setText(newstr);
                    etEmima.setSelection(newstr.length());
                    showtoa("只能输入字母数字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Same filtering again, for the old-password field.
        etJiumima.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                String string = etJiumima.getText().toString();
                String newstr = CommonUtil.acountPwdFilter(string.toString());
                if (!TextUtils.isEmpty(string) && !string.equals(newstr)) {
                    etJiumima.setText(newstr);
                    etJiumima.setSelection(newstr.length());
                    showtoa("只能输入字母数字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

    }

    @OnClick(R.id.tv_title_right)
    public void onClick() {

        // Checks run in order and stop at the first failure with one toast. A request is made only
        // when all three fields are non-empty and the confirmation equals the new password. The
        // old password is not compared with the new one.
        if (TextUtils.isEmpty(etJiumima.getText().toString())) {
            showtoa("请输入旧密码");
        } else if (TextUtils.isEmpty(etXinmima.getText().toString())) {
            showtoa("请输入新密码");
        } else if (TextUtils.isEmpty(etEmima.getText().toString())) {
            showtoa("请确认密码");
        } else if (!etEmima.getText().toString().equals(etXinmima.getText().toString())) {
            showtoa("两次密码不一致");
        } else {
            changemima();
        }
    }

    /**
     * Sends old_login_pass and new_login_pass as typed, plus the user id read from preferences
     * under the key "id".
     */
    private void changemima() {
        mRequest = NoHttp.createStringRequest(HttpIp.editInfo, Const.POST);
        mRequest.add("old_login_pass", etJiumima.getText().toString());
        mRequest.add("new_login_pass", etXinmima.getText().toString());
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        // A fresh nonce and timestamp are made for each request. The signature is md5Password of
        // timestamp, then nonce, then Params.app_token concatenated in that order, so reordering
        // them changes the hash.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The outcome is handled in onFinally, not doWork.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<String>(this, true, null) {

            @Override
            public void doWork(String result, boolean isRefresh) {

            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isNetSucceed) {
                super.onFinally(jsonObject, code, isNetSucceed);
                try {
                    // A missing msg key or null jsonObject throws inside the try; it is caught and
                    // printed, and the screen stays open.
                    showtoa(jsonObject.getString("msg"));
                    // Only code "1" closes the screen; any other code leaves the inputs for
                    // another try.
                    if ("1".equals(code)) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);
    }
}
