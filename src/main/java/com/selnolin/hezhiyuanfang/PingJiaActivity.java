/*
 * Collects and submits a review. The "type" extra chooses between a goods image with a photo grid
 * ("1") and an avatar with the grid hidden ("2"). The grid is backed by mSelectPath, where an
 * empty string at the end is the add tile. Tapping that tile opens a multi-image picker for up to
 * 9 photos, and onActivityResult rebuilds the list and the adapter. The rating bar stores its
 * value in xing. onClick posts the id, user, anonymity flag, type, text, score and chosen photo
 * files with signed headers, and it closes the screen when the server returns code "1".
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.Adapter.PicturAdapter;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.RatingBar;
import com.selnolin.model.Commnt;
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
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

public class PingJiaActivity extends BaseActivity {

    @Bind(R.id.img_goods)
    ImageView imgGoods;
    @Bind(R.id.img_userlogo)
    CircleImageView imgUserlogo;
    @Bind(R.id.ratxing)
    RatingBar ratxing;
    @Bind(R.id.gv_pingjia)
    CustomGridView gvZhaopian;
    @Bind(R.id.cb_niming)
    CheckBox cbNiming;
    @Bind(R.id.et_content)
    EditText etContent;

    private PicturAdapter adapter;

    private ArrayList<String> mSelectPath = new ArrayList<>();
    public float xing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia);
        ButterKnife.bind(this);
        changeTitle("评价");

        init();
    }

    private void init() {
        // The empty string is the add tile. It always sits last and is present only while fewer
        // than 9 photos are chosen.
        mSelectPath.add("");
        adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
        gvZhaopian.setAdapter(adapter);
        gvZhaopian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile reacts; tapping a chosen photo does nothing.
                if (mSelectPath.get(position).equals("")) {
                    int selectedMode = 1;
                    Intent intent = new Intent(baseContext, MultiImageSelectorActivity.class);
                    // 是否显示摄像头
                    intent.putExtra("show_camera", true);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 9);
                    // 选择模式
                    intent.putExtra("select_count_mode", selectedMode);
                    // 默认选择
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        intent.putExtra("default_list", mSelectPath);
                    }
                    // The add tile is removed before the picker opens, so the list holds only real
                    // paths while the picker is open.
                    mSelectPath.remove(mSelectPath.size() - 1);
                    // onActivityResult does not check request code 2, so any result reaching this
                    // activity rebuilds the grid.
                    startActivityForResult(intent, 2);
                }
            }
        });

        // A switch on a null String throws NullPointerException, so the "type" extra must be
        // present. A value other than "1" or "2" changes nothing here.
        switch (getIntent().getStringExtra("type")) {
            case "1":
                imgGoods.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img"), imgGoods);
                break;
            case "2":
                gvZhaopian.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img"), imgUserlogo);
                imgUserlogo.setVisibility(View.VISIBLE);
                break;
        }

        ratxing.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                Log.i("RatingBar", "RatingBar-Count=" + ratingCount);
                // xing starts at 0, so a review sent without touching the bar sends the score
                // "0.0".
                xing = ratingCount;
            }
        });
    }

    @OnClick(R.id.bt_tijiao)
    public void onClick() {
        // With empty text the user gets a toast and no request is sent.
        if (TextUtils.isEmpty(etContent.getText().toString()))
            showtoa("请输入评价内容");
        else {
            mRequest = NoHttp.createStringRequest(HttpIp.addPj, Const.POST);
            mRequest.add("id", getIntent().getStringExtra("id"));
            mRequest.add("uid", PreferencesUtils.getString(this, "id"));
            // The anonymity checkbox maps to 2 when checked and 1 when not.
            if (cbNiming.isChecked())
                mRequest.add("is_hide_name", 2);
            else
                mRequest.add("is_hide_name", 1);
            mRequest.add("type", getIntent().getStringExtra("type"));
            mRequest.add("content", etContent.getText().toString());
            mRequest.add("score", "" + xing);
            // Each field is numbered by list position, and blank entries are skipped. For example,
            // [a, b, ""] sends img_1 and img_2.
            for (int i = 0; i < mSelectPath.size(); i++) {
                if (!TextUtils.isEmpty(mSelectPath.get(i)))
                    mRequest.add("img_" + (i + 1), new FileBinary(new File(mSelectPath.get(i))));
            }

            // The signature is the MD5 of timestamp plus nonce plus the app token, and the headers
            // send the same nonce and timestamp alongside it.
            String Nonc = Nonce.getNonce();
            String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

            CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {
                @Override
                public void doWork(Commnt data, boolean isOne) {
                }

                @Override
                public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                    super.onFinally(obj, code, isNetSucceed);
                    // If obj is null or has no "msg" field, the exception is caught and printed,
                    // and the screen stays open.
                    try {
                        showtoa(obj.getString("msg"));
                        if ("1".equals(code)) finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, true);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Blank add-tile entries are dropped before the list is rebuilt for either result.
        for (int i = 0; i < mSelectPath.size(); i++) {
            if (TextUtils.isEmpty(mSelectPath.get(i)))
                mSelectPath.remove(i);
        }

        if (resultCode == RESULT_OK) {
            // On success the picker's list replaces mSelectPath. The add tile is then appended if
            // there are fewer than 9 photos: for example, 3 photos give 4 tiles and 9 photos give
            // no add tile.
            mSelectPath = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append("\n");
            }
            if (mSelectPath.size() < 9) mSelectPath.add("");
            // A new adapter is needed because mSelectPath now refers to a different list than the
            // one the old adapter holds.
            adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
            gvZhaopian.setAdapter(adapter);
        } else {
            // On cancel the earlier selection is kept and the add tile that was removed before
            // launch is put back.
            if (mSelectPath.size() < 9) mSelectPath.add("");
            adapter = new PicturAdapter(this, R.layout.item_img, mSelectPath);
            gvZhaopian.setAdapter(adapter);
        }
    }
}
