/*
 * Screen for entering or editing one applicant: a name, an ID number and an ID type picked from a
 * list fetched from the server, sent back to the caller in a result Intent. On creation it
 * preloads the type list and, when a name extra is supplied, prefills the fields from the caller's
 * extras. Tapping the type field opens a bottom wheel dialog, fetching the list first if it has
 * not arrived. The dialog's confirm button, handled in doclick, stores the chosen text and id; the
 * title button validates the fields and finishes with them plus card_id.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.model.FuJinDeRen;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.wheelview.WheelView;
import com.selnolin.wheelview.adapter.ArrayWheelAdapter;
import com.yolanda.nohttp.NoHttp;

public class TianJiaBaoMingRenActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_zhengjianleixing)
    TextView tvZhengjianleixing;
    @Bind(R.id.et_num)
    EditText etNum;
    private WheelView wv1;
    private WheelView wv2;
    private BottomBaseDialog dialog;
    /**
     * Last parsed type response; doclick reads the selected entry's id from it, so it must stay in
     * step with leixings.
     */
    FuJinDeRen leixing;
    /**
     * Display values of the types, in the same order as leixing's list; null until the first
     * response arrives, which onClick uses to decide whether to fetch.
     */
    String[] leixings;
    /**
     * Id of the chosen type: taken from the 'id' extra when editing, replaced on each confirm in
     * the picker, and returned as the 'id' extra, null if neither set it.
     */
    private String card_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tian_jia_bao_ming_ren);
        ButterKnife.bind(this);

        changeTitle("添加报名人");
        tvTitleRight.setText("确定");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            showtoa(getIntent().getStringExtra("content"));
        }

        // Tag 1 only fills leixing and leixings, so the picker can open without waiting later.
        getdata(false,1);
        // Edit mode is detected by a non-empty name extra alone; code, type and id are then copied
        // as given.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            etNum.setText(getIntent().getStringExtra("code"));
            etName.setText(getIntent().getStringExtra("name"));
            tvZhengjianleixing.setText(getIntent().getStringExtra("type"));
            card_id = getIntent().getStringExtra("id");
        }
    }

    /**
     * Requests the type list; tag 1 only stores it, while any other tag (2 from onClick) also
     * opens the picker once the data is parsed. b is passed unchanged as the last argument to
     * CallServer.
     */
    private void getdata(boolean b, final int tag) {
        mRequest = NoHttp.createStringRequest(HttpIp.papers, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 helper applied to timestamp, nonce and app token concatenated
        // in that order, the same nonce and timestamp sent in the two headers above.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, FuJinDeRen.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                leixing = (FuJinDeRen) data;
                // Each response rebuilds the array from scratch, so index i here matches index i
                // in leixing's papers list, which doclick relies on.
                leixings = new String[leixing.getData().getPapers().size()];
                for (int i = 0; i < leixing.getData().getPapers().size(); i++) {
                    leixings[i] = leixing.getData().getPapers().get(i).getParam_value();
                }
                // tag 1 only preloads the types; otherwise open the picker
                if (tag != 1) {
                    showpopu();
                }

            }
        }, false, b);
    }

    @OnClick({R.id.tv_title_right, R.id.tv_zhengjianleixing})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // Checks run name, number, type in that order; the first empty one shows a toast
                // and returns, leaving the screen open.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showtoa("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    showtoa("请输入证件号码");
                    return;
                }
                if (TextUtils.isEmpty(tvZhengjianleixing.getText().toString())) {
                    showtoa("请选择证件类型");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", etName.getText().toString());
                intent.putExtra("type", tvZhengjianleixing.getText().toString());
                intent.putExtra("code", etNum.getText().toString());
                intent.putExtra("id", card_id);
                // The caller's 'index' extra, when non-empty, is echoed back unchanged.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("index"))) {
                    intent.putExtra("index", getIntent().getStringExtra("index"));
                }
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent);
                finish();
                break;
            case R.id.tv_zhengjianleixing:
                // Reuse the stored list if present; otherwise fetch with tag 2 so the picker opens
                // after the response.
                if (leixings != null) {
                    showpopu();
                } else {
                    getdata(true,2);
                }

                break;
        }
    }

    private void showpopu() {
        // A new view, wheels and dialog are built on every call, and wv1 and dialog are
        // overwritten, so doclick acts on the latest ones.
        final View view = View.inflate(TianJiaBaoMingRenActivity.this, R.layout.popu_lunbo, null);
        wv1 = (WheelView) view.findViewById(R.id.wl_1);
        wv2 = (WheelView) view.findViewById(R.id.wl_2);
        // The layout has two wheels; only the first is used for the type list.
        wv2.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_popu_title)).setText("选择证件类型");
        wv1.setViewAdapter(new ArrayWheelAdapter<String>(baseContext, leixings));

        dialog = new BottomBaseDialog(TianJiaBaoMingRenActivity.this) {
            @Override
            public View onCreateView() {
                return view;
            }

            @Override
            public void setUiBeforShow() {

            }
        };
        dialog.show();
    }

    /**
     * Handles the picker's confirm and cancel buttons by view id; both dismiss the dialog, and
     * only confirm changes the selection.
     */
    public void doclick(View vi) {
        switch (vi.getId()) {
            case R.id.tv_queding:
                dialog.dismiss();
                // The wheel position indexes both lists, e.g. position 2 sets card_id to the id of
                // papers entry 2 and the text to leixings[2].
                card_id = leixing.getData().getPapers().get(wv1.getCurrentItem()).getId();
                tvZhengjianleixing.setText(leixings[wv1.getCurrentItem()]);
                break;
            case R.id.tv_quxiao:
                dialog.dismiss();
                break;
        }
    }
}
