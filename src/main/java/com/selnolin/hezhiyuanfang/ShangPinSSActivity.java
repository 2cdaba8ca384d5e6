/*
 * Goods search screen. On creation it sets up the keyword field and the label margins, then posts
 * a signed request for hot keywords and fills a flow layout with one tappable label per keyword.
 * Submitting the field or tapping a label opens the goods list activity with the keyword as the
 * "key" extra. The fetched list is kept in reci so a label click can map its tag index back to the
 * keyword. num stops the field from launching the list twice until the activity restarts.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.MyView.FlowLayout;
import com.selnolin.model.Commnt;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

public class ShangPinSSActivity extends BaseActivity {

    /**
     * Holds the last hot-keyword response; onClick(View) reads it to turn a label's tag back into
     * its keyword.
     */
    private Commnt reci;
    @Bind(R.id.et_ss)
    EditText etSs;
    @Bind(R.id.fl_liu)
    FlowLayout flLiu;
    /**
     * Is 0 while a field submit may still open the list and 1 once one has. onRestart resets it so
     * returning to this screen allows a new search.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_pin_ss);
        ButterKnife.bind(this);
        // init must run before the request so that lp exists when the response handler adds labels
        // with it.
        init();

        getdata(false);
    }

    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.hotKeyword, Const.POST);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token concatenated in that order,
        // matching the two headers sent beside it.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    reci = (Commnt) data;
                    // Removes the labels from any earlier response, so a repeat fetch replaces
                    // them instead of appending.
                    flLiu.removeAllViews();

                    for (int i = 0; i < reci.getData().getList().size(); i++) {
                        View view = View.inflate(baseContext, R.layout.tvs, null);
                        TextView name = ((TextView) view.findViewById(R.id.tv_liu));
                        name.setText("   " + reci.getData().getList().get(i) + "   ");
                        // The tag stores the list index, which onClick(View) casts back to int to
                        // look up the keyword in reci.
                        name.setTag(i);
                        // Labels share the activity's onClick(View), which tells them apart by the
                        // tv_liu id.
                        name.setOnClickListener(ShangPinSSActivity.this);
                        flLiu.addView(view, lp);
                    }
                } catch (Exception e) {
                    // A failure partway through is only printed, leaving whatever labels were
                    // already added.
                    e.printStackTrace();
                }
            }
        },false, b);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        num = 0;
    }

    private void init() {
        etSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME send and a hardware enter can both fire for one submit; num lets only
                    // the first one start the list.
                    if (num == 0) {
                        num = 1;
                        Intent intent = new Intent(baseContext, ShangPinListActivity.class);
                        // The text is passed as typed, including an empty string.
                        intent.putExtra("key", etSs.getText().toString());
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });

        // One params object is shared by every label. Its margins are in pixels and are picked by
        // screen width.
        lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // For example, App.wid 1080 skips this band and takes the next, giving 30 on every side.
        // Widths under 720 keep the default margins of zero.
        if (App.wid >= 720 && App.wid < 1080) {
            lp.leftMargin = 20;
            lp.rightMargin = 20;
            lp.topMargin = 20;
            lp.bottomMargin = 20;
        }

        if (App.wid >= 1080 && App.wid < 1440) {
            lp.leftMargin = 30;
            lp.rightMargin = 30;
            lp.topMargin = 30;
            lp.bottomMargin = 30;
        }

        if (App.wid >= 1440) {
            lp.leftMargin = 35;
            lp.rightMargin = 35;
            lp.topMargin = 35;
            lp.bottomMargin = 35;
        }
    }

    ViewGroup.MarginLayoutParams lp;

    @OnClick(R.id.tv_quxiao)
    public void onClick() {
    }

    @Override
    @OnClick(R.id.tv_quxiao)
    public void onClick(View v) {
        // Reached both from the cancel button through the binder and from the keyword labels
        // registered in getdata.
        switch (v.getId()) {
            case R.id.tv_quxiao:
                finish();
                break;
            case R.id.tv_liu:
                // Uses the index stored by setTag; a tag of 2, for example, opens the list for the
                // third keyword.
                String key = reci.getData().getList().get((int) v.getTag());
                Intent intent = new Intent(baseContext, ShangPinListActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
                break;
        }
    }

}
