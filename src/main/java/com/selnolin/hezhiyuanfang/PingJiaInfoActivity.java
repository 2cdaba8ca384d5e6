/*
 * Shows one review: who wrote it, their rank name, a one-to-five star rating, the text, the time
 * and a grid of attached pictures. onCreate inflates and binds the layout and then calls getdata,
 * which posts a signed request with the review id and type taken from the launching Intent. The
 * response callback fills every bound view. It also wires the grid so that tapping a picture opens
 * a pager over all the review's images, starting at the tapped one. The "type" extra both goes to
 * the server and picks which response field drives the stars.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.model.PingJiaInfoM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.photoview.demo.ImagePagerActivity;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

public class PingJiaInfoActivity extends BaseActivity {
    @Bind(R.id.img_photo)
    CircleImageView imgPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_userjibie)
    TextView tvUserjibie;
    @Bind(R.id.img_star1)
    ImageView imgStar1;
    @Bind(R.id.img_star2)
    ImageView imgStar2;
    @Bind(R.id.img_star3)
    ImageView imgStar3;
    @Bind(R.id.img_star4)
    ImageView imgStar4;
    @Bind(R.id.img_star5)
    ImageView imgStar5;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.gv)
    CustomGridView gv;
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Holds the last parsed response; it stays null until the callback in getdata has run.
     */
    PingJiaInfoM pingJiaInfoM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia_info);
        ButterKnife.bind(this);
        changeTitle("评价详情");
        // Runs after ButterKnife.bind, so the response callback can write to views that are
        // already bound.
        getdata();
    }

    public void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.pjDetail, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("type", getIntent().getStringExtra("type"));
        // The nonce and timestamp are sent as headers and also feed the signature. XX-Signature is
        // the MD5 of timestamp, then nonce, then Params.app_token joined in that order, so
        // changing the order changes the signature.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The listener is built with PingJiaInfoM.class, and doWork casts the object it receives
        // to that class before reading the review's data bean.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, PingJiaInfoM.class) {
            @Override
            public void doWork(Object o, boolean isCache) {
                pingJiaInfoM = (PingJiaInfoM) o;
                final PingJiaInfoM.DataBean info = pingJiaInfoM.getData();
                tvName.setText(info.getUser_nickname());
                tvContent.setText(info.getContent());
                tvTime.setText(info.getCreate_time());
                // An empty rank name hides the rank label entirely rather than showing a blank
                // view.
                if (TextUtils.isEmpty(info.getRank_name())) {
                    tvUserjibie.setVisibility(View.GONE);
                }
                tvUserjibie.setText(info.getRank_name());
                String pingfen = "";
                // Type "1" takes the rating from getGoods_rank and type "2" takes it from
                // getScore. For any other type the rating stays "", so no case in the switch
                // matches.
                if ("1".equals(getIntent().getStringExtra("type"))) {
                    pingfen=info.getGoods_rank();
                }
                if ("2".equals(getIntent().getStringExtra("type"))) {
                    pingfen=info.getScore();
                }
                // All five stars start visible, and each case hides those above the rating. For
                // example, "3" hides stars 4 and 5 and leaves three. "5", "" or any value without
                // a case leaves all five showing.
                switch (pingfen) {
                    case "1":
                        imgStar4.setVisibility(View.GONE);
                        imgStar5.setVisibility(View.GONE);
                        imgStar3.setVisibility(View.GONE);
                        imgStar2.setVisibility(View.GONE);
                        break;
                    case "2":
                        imgStar4.setVisibility(View.GONE);
                        imgStar5.setVisibility(View.GONE);
                        imgStar3.setVisibility(View.GONE);
                        break;
                    case "3":
                        imgStar4.setVisibility(View.GONE);
                        imgStar5.setVisibility(View.GONE);
                        break;
                    case "4":
                        imgStar5.setVisibility(View.GONE);
                        break;
                }
                mRequest.add("type",getIntent().getStringExtra("type"));
                ImageLoader.getInstance().displayImage(info.getUser_logo(), imgPhoto);
                // Each grid cell shows one image URL from getImgs, with the delete icon of the
                // shared item layout hidden.
                gv.setAdapter(new CommonAdapter<String>(PingJiaInfoActivity.this, R.layout.item_img, info.getImgs()) {
                    @Override
                    public void convert(ViewHolder helper, final String item) {
                        helper.getView(R.id.iv_pic_item_del).setVisibility(View.GONE);
                        ImageView img = helper.getView(R.id.iv_pic_item_img);
                        ImageLoader.getInstance().displayImage(item, img);
                        ViewGroup.LayoutParams params2 = img.getLayoutParams();
                        // Cells are square, and their side is computed with integer division. For
                        // example, App.wid = 1080 gives (1080 - 95) / 4 = 246, minus 10 is 236 for
                        // both width and height.
                        params2.width = (App.wid - 95) / 4 - 10;
                        params2.height = params2.width;
                        img.setLayoutParams(params2);
                    }
                });
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Copies the URL list into an array for the image_urls extra. The clicked
                        // grid position is passed as image_index, so the pager opens on the tapped
                        // image.
                        String[] aStrings = new String[info.getImgs().size()];
                        for (int i = 0; i < aStrings.length; i++) {
                            aStrings[i] = info.getImgs().get(i);
                        }
                        Intent intent = new Intent(baseContext, ImagePagerActivity.class);
                        intent.putExtra("image_urls", aStrings);
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }
                });
            }
        }, false, true);
    }
}
