/*
 * Looks up a user by the mobile number typed into etSs and shows the match in the ll_haoyou row.
 * Pressing send or Enter calls getdata, and the num flag keeps it to one request in flight at a
 * time. The response listener fills in the name, avatar, rank and three role badges, or hides the
 * row, and onFinally clears num again. The last response is kept in haoyou, and tapping the row
 * hands its data to DaZhaoHuActivity; img_back closes the screen.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.ZhaoHaoYou;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

// 搜索好友
public class SsHaoYouActivity extends BaseActivity {

    @Bind(R.id.et_ss)
    EditText etSs;
    @Bind(R.id.img_fujinderen)
    CircleImageView imgFujinderen;
    @Bind(R.id.tv_fujinname)
    TextView tvFujinname;
    @Bind(R.id.tv_fujinjuli)
    TextView tvFujinjuli;
    @Bind(R.id.tv_userjibie)
    TextView tvUserjibie;
    @Bind(R.id.tv_userjibie1)
    TextView tvUserjibie1;
    @Bind(R.id.tv_userjibie2)
    TextView tvUserjibie2;
    @Bind(R.id.tv_userjibie3)
    TextView tvUserjibie3;
    @Bind(R.id.ll_haoyou)
    LinearLayout llHaoyou;

    /**
     * Search guard: 0 when idle and 1 while a request is pending. It is set in the editor listener
     * and reset in onFinally.
     */
    private int num;
    /**
     * Latest search response, read by onClick when the result row is tapped.
     */
    ZhaoHaoYou haoyou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss_hao_you);
        // Binding has to follow setContentView so that the ids resolve against this layout.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        etSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event can be null for IME actions, so it is null-checked before its key code is
                // read.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A second Enter while num is 1 is still consumed by returning true, but it
                    // starts no new request.
                    if (num == 0) {
                        num = 1;
                        getdata(true);
                    }

                    return true;
                }

                return false;
            }
        });
    }

    private void getdata(boolean b) {
        // The request goes into the inherited mRequest field and is rebuilt on every search.
        mRequest = NoHttp.createStringRequest(HttpIp.search, Const.POST);
        // The text is sent as typed, so an empty field still issues a request.
        mRequest.add("mobile", etSs.getText().toString());

        // The signature is MD5Utils.md5Password applied to timestamp, then nonce, then
        // Params.app_token, joined in that order. Changing the order or either value changes the
        // signature.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        // The listener is given ZhaoHaoYou.class and hands the parsed object to doWork as data.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener
                (baseContext, true, ZhaoHaoYou.class) {
            @Override
            public void doWork(Object data, boolean isNetSucceed) {
                try {
                    haoyou = (ZhaoHaoYou) data;

                    // Code "0" hides the row; any other code shows it and fills it. A null code or
                    // null data throws here, and the catch below leaves the row as it was.
                    if (haoyou.getCode().equals("0")) {
                        llHaoyou.setVisibility(View.GONE);
                    } else {
                        llHaoyou.setVisibility(View.VISIBLE);

                        tvFujinname.setText(haoyou.getData().getUser_nickname());
                        // With an empty logo URL the image view keeps whatever avatar the previous
                        // search loaded.
                        if (!TextUtils.isEmpty(haoyou.getData().getUser_logo())) {
                            ImageLoader.getInstance().displayImage(haoyou.getData().getUser_logo(), imgFujinderen);
                        }
                        tvUserjibie.setText(haoyou.getData().getRank_name());

                        // Each badge is shown only when its flag equals "2". A null flag fails
                        // that test and hides the badge. The chauffeur flag drives tvUserjibie2,
                        // traveller drives tvUserjibie3 and merchant drives tvUserjibie1.
                        if ("2".equals(haoyou.getData().getIs_chauffeur())) {
                            tvUserjibie2.setVisibility(View.VISIBLE);
                        } else {
                            tvUserjibie2.setVisibility(View.GONE);
                        }
                        if ("2".equals(haoyou.getData().getIs_traveller())) {
                            tvUserjibie3.setVisibility(View.VISIBLE);
                        } else {
                            tvUserjibie3.setVisibility(View.GONE);
                        }
                        if ("2".equals(haoyou.getData().getIs_merchant())) {
                            tvUserjibie1.setVisibility(View.VISIBLE);
                        } else {
                            tvUserjibie1.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);

                // On a failed request any earlier result is hidden, so a stale match cannot be
                // tapped.
                llHaoyou.setVisibility(View.GONE);
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);

                // Clearing the guard here lets the next send or Enter start a new search.
                num = 0;
            }
        }, false, b);
    }

    @OnClick({R.id.ll_haoyou, R.id.img_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_haoyou:
                Intent intent = new Intent(baseContext, DaZhaoHuActivity.class);
                // The found user's data object travels as the "haoyou" extra to the greeting
                // screen.
                intent.putExtra("haoyou", haoyou.getData());
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

}
