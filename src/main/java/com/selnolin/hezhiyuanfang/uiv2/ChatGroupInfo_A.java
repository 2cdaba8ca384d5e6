/*
 * Shows a group chat's settings. It fetches the group details with a signed POST keyed by the
 * group id from the launching intent and the stored user id, then fills a five-column member grid
 * and the count, name, notice and nickname rows. The fetch runs on create and again on every
 * restart, so values changed in child screens show on return. Row taps open the member-list,
 * notice-editing (admins only) or nickname screens. The exit button posts a quit request; when the
 * response code is "1" it removes the local group conversation, sets EXIT and closes.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.ChatGroupAdapter;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.Commnt;
import com.selnolin.model.GroupInfo;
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
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.json.JSONObject;

/**
 * Des: 群聊设置
 *
 */
public class ChatGroupInfo_A extends BaseActivity {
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
    @Bind(R.id.tv_counts_ginfo)
    TextView tvCountsGinfo;
    @Bind(R.id.lay_counts_ginfo)
    LinearLayout layCountsGinfo;
    @Bind(R.id.rlv_person_ginfo)
    RecyclerView rlvPersonGinfo;
    @Bind(R.id.tv_gname_ginfo)
    TextView tvGnameGinfo;
    @Bind(R.id.lay_gname_ginfo)
    LinearLayout layGnameGinfo;
    @Bind(R.id.tv_note_ginfo)
    TextView tvNoteGinfo;
    @Bind(R.id.lay_note_ginfo)
    LinearLayout layNoteGinfo;
    @Bind(R.id.tv_myname_ginfo)
    TextView tvMynameGinfo;
    @Bind(R.id.lay_myname_ginfo)
    LinearLayout layMynameGinfo;
    @Bind(R.id.btn_exit_ginfo)
    Button btnExitGinfo;

    /**
     * groupInfo stays null until the first fetch succeeds, and the notice row checks for that
     * before reading it.
     */
    ChatGroupAdapter adapter;
    GroupInfo groupInfo;

    /**
     * Static flag set to 1 after a successful quit, so other screens can read it once this one has
     * closed; nothing in this class sets it back.
     */
    public static int EXIT=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatgroup_info);
        ButterKnife.bind(this);
        initView();
        getData(true);
    }
    /**
     * Refetches on return to this screen. The flag passed to getData becomes the last argument of
     * the request call: true from onCreate, false here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData(false);
    }

    private void initView() {
        changeTitle("聊天信息");
        // Five member cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext, 5);
        rlvPersonGinfo.setLayoutManager(gridLayoutManager);
        adapter = new ChatGroupAdapter(baseContext);
        rlvPersonGinfo.setAdapter(adapter);
    }


    private void getData(boolean is) {
        mRequest = NoHttp.createStringRequest(HttpIp.detail, Const.POST);
        mRequest.add("flock_id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        // Each request gets a fresh nonce and timestamp, and the signature hashes timestamp, nonce
        // and Params.app_token joined in that order.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, GroupInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // A failure while reading the parsed model, such as a missing data section, is
                // caught and logged, and the screen update stops at that step.
                try {
                    groupInfo = (GroupInfo) data;
                    // Clearing before addAll keeps a refetch from adding the member list a second
                    // time.
                    adapter.clear();
                    adapter.addAll(groupInfo.getData().getMembers());
                    // A member count of 12, for example, is shown as 共12人.
                    tvCountsGinfo.setText("共"+groupInfo.getData().getMember_counts()+"人");
                    tvGnameGinfo.setText(groupInfo.getData().getFlock_name());
                    tvNoteGinfo.setText(groupInfo.getData().getNotice());
                    tvMynameGinfo.setText(groupInfo.getData().getU_nick());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, is);
    }


    @OnClick({R.id.lay_counts_ginfo, R.id.lay_note_ginfo, R.id.lay_myname_ginfo, R.id.btn_exit_ginfo,R.id.lay_gname_ginfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_counts_ginfo:
                Intent intent = new Intent(baseContext, GroupAllnumActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.lay_note_ginfo:
                // only group admins may edit the notice; details may not have loaded yet
                if(groupInfo != null && "1".equals(groupInfo.getData().getIs_admin())){
                    Intent intent2 = new Intent(baseContext, GroupNote_A.class);
                    // The current notice text is passed so the editor opens with it.
                    intent2.putExtra("GroupNote", tvNoteGinfo.getText().toString());
                    intent2.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent2);
                }
                break;

            case R.id.lay_myname_ginfo:
                Intent intent3 = new Intent(baseContext, GroupUserName_A.class);
                // The shown nickname is passed the same way; the onRestart refetch picks up any
                // change.
                intent3.putExtra("GroupUserName", tvMynameGinfo.getText().toString());
                intent3.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent3);
                break;

            case R.id.btn_exit_ginfo:
                // The quit request is signed the same way as the detail fetch, with the same group
                // id and user id.
                mRequest = NoHttp.createStringRequest(HttpIp.quit, Const.POST);
                mRequest.add("flock_id", getIntent().getStringExtra("id"));
                mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                String Nonc = Nonce.getNonce();
                String Timestamp = Nonce.gettimes();
                mRequest.addHeader("XX-Nonce", Nonc);
                mRequest.addHeader("XX-Timestamp", Timestamp);
                mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
                CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
                    @Override
                    public void doWork(Object data, boolean isOne) {
                    }
                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                        super.onFinally(obj, code, isNetSucceed);
                        try {
                            // The message is shown for any response that has a body, while the
                            // remaining steps run only when the code is "1".
                            if(obj!=null)
                                showtoa(obj.getString("msg"));
                            if("1".equals(code)) {
                                // The removal callbacks are empty, so EXIT is set and the screen
                                // finishes at once, without waiting for the conversation removal
                                // to report back.
                                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, getIntent().getStringExtra("id"), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {

                                    }
                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                                EXIT=1;
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, false, true);
                break;
        }
    }




}
