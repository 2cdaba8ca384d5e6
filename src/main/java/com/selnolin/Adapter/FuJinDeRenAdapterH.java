/*
 * Binds one person entry to a list row and handles taps on it, with the row layout picked by the
 * type string given at construction. setData fills the avatar, verification badge, name colour,
 * sex icon, role labels and rank, then switches on type. Type "1" shows distance and marks
 * friends, "2" shows the greet text with an accept button, and "3" shows the img_you image. The
 * accept button sends a signed POST; on success it marks the entry as accepted and broadcasts a
 * refresh. onItemViewClick opens a private RongIM chat or DaZhaoHuActivity, depending on type and
 * the friend flag.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.DaZhaoHuActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.FuJinDeRen;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.json.JSONObject;

public class FuJinDeRenAdapterH extends BaseViewHolder<FuJinDeRen.DataBean.ListBean> {

    Context context;
    CircleImageView img;
    /**
     * Kept as a field across binds, so a sex value other than "0", "1" or "2" leaves the icon from
     * the previously bound entry, or null on the very first bind.
     */
    private Drawable nav_up;
    /**
     * Holds the most recent accept request; each tap on an unaccepted row replaces it.
     */
    private Request<String> mRequest;
    /**
     * Expected to be "1", "2" or "3"; any other value skips the visibility switch, so widgets keep
     * their layout or previous state, and a null value throws NullPointerException in the String
     * switch.
     */
    String type;

    public FuJinDeRenAdapterH(Context context, ViewGroup parent, String type) {
        super(parent, R.layout.item_fujinderen);
        this.context = context;
        this.type = type;
    }

    @Override
    public void setData(final FuJinDeRen.DataBean.ListBean object) {
        super.setData(object);
        img = (CircleImageView) findViewById(R.id.img_fujinderen);
        ImageView rz = (ImageView) findViewById(R.id.img_renzheng);

        // An empty is_auth leaves the badge's visibility untouched, so a recycled row keeps the
        // badge state of the entry it showed before.
        if (!TextUtils.isEmpty(object.getIs_auth())){
            if ("2".equals(object.getIs_auth())) {
                rz.setVisibility(View.VISIBLE);
            } else {
                rz.setVisibility(View.GONE);
            }
        }

        // An empty logo falls back to the note_1 resource, so the row never keeps another entry's
        // avatar.
        if (!TextUtils.isEmpty(object.getUser_logo())) {
            ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
        } else {
            img.setImageResource(R.drawable.note_1);
        }

        final ImageView you = (ImageView) findViewById(R.id.img_you);
        final Button ty = (Button) findViewById(R.id.bt_tomgyi);
        TextView tvcontent = (TextView) findViewById(R.id.tv_content);
        TextView juli = (TextView) findViewById(R.id.tv_fujinjuli);
        TextView tvjibie2 = (TextView) findViewById(R.id.tv_userjibie2);
        TextView tvjibie = (TextView) findViewById(R.id.tv_userjibie);
        TextView tvUserjibie1 = (TextView) findViewById(R.id.tv_userjibie1);
        TextView tvUserjibie2 = (TextView) findViewById(R.id.tv_userjibi2);
        TextView tvUserjibie3 = (TextView) findViewById(R.id.tv_userjibie3);

        TextView name = (TextView) findViewById(R.id.tv_fujinname);
        // Both branches set a colour because rows are recycled; is_vip "1" gives a red name, and
        // anything else gives black.
        if ("1".equals(object.getIs_vip())){
            name.setTextColor(context.getResources().getColor(R.color.RED));
        }else {
            name.setTextColor(context.getResources().getColor(R.color.black));
        }
        // A null sex throws NullPointerException here, because a switch on a String dereferences
        // it.
        switch (object.getSex()) {
            case "1":
                nav_up = context.getResources().getDrawable(R.drawable.sex_boy_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
            case "2":
                nav_up = context.getResources().getDrawable(R.drawable.sex_girl_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
            case "0":
                nav_up = context.getResources().getDrawable(R.drawable.wu);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
        }


        // 5 px gap between the nickname text and the sex icon on its right.
        name.setCompoundDrawablePadding(5);
        //设置TextView控件的左上右下的图片
        name.setCompoundDrawables(null, null, nav_up, null);

        // Each role flag shows its label only when it equals "2", and hides it otherwise, so all
        // three labels are reset on every bind.
        if ("2".equals(object.getIs_chauffeur())) {
            tvUserjibie2.setVisibility(View.VISIBLE);
        } else {
            tvUserjibie2.setVisibility(View.GONE);
        }

        if ("2".equals(object.getIs_traveller())) {
            tvUserjibie3.setVisibility(View.VISIBLE);
        } else {
            tvUserjibie3.setVisibility(View.GONE);
        }

        if ("2".equals(object.getIs_merchant())) {
            tvUserjibie1.setVisibility(View.VISIBLE);
        } else {
            tvUserjibie1.setVisibility(View.GONE);
        }
        // This nickname is overwritten again in the type "1" branch below.
        settext(R.id.tv_fujinname, object.getUser_nickname());
        tvcontent.setText(object.getGreet());
        tvjibie2.setText(object.getRank_name());
        tvjibie.setText(object.getRank_name());
        juli.setText(object.getDistance());

        switch (type) {
            case "1":
                // Friends get a suffix: a nickname "x" with is_firend "1" is shown as "x (朋友)".
                if ("1".equals(object.getIs_firend())) {
                    settext(R.id.tv_fujinname, object.getUser_nickname() + " (朋友)");
                } else {
                    settext(R.id.tv_fujinname, object.getUser_nickname());
                }

                tvjibie2.setVisibility(View.GONE);
                tvcontent.setVisibility(View.GONE);
                tvjibie.setVisibility(View.VISIBLE);
                ty.setVisibility(View.GONE);
                juli.setVisibility(View.VISIBLE);
                you.setVisibility(View.GONE);

                break;
            case "2":
                // Status "0" shows an active "同意" button and "1" a grey "已同意" one; any other
                // status keeps the button's previous text and background.
                switch (object.getStatus()) {
                    case "0":
                        ty.setText("同意");
                        ty.setBackgroundResource(R.drawable.btmain);
                        break;
                    case "1":
                        ty.setBackgroundResource(R.drawable.huibt);
                        ty.setText("已同意");
                        break;
                }
                tvjibie2.setVisibility(View.VISIBLE);
                tvcontent.setVisibility(View.VISIBLE);
                ty.setVisibility(View.VISIBLE);
                juli.setVisibility(View.GONE);
                you.setVisibility(View.GONE);
                tvjibie.setVisibility(View.GONE);
                break;
            case "3":
                tvjibie2.setVisibility(View.GONE);
                tvcontent.setVisibility(View.GONE);
                ty.setVisibility(View.GONE);
                juli.setVisibility(View.GONE);
                you.setVisibility(View.VISIBLE);
                tvjibie.setVisibility(View.VISIBLE);

                break;
        }


        // A new listener is set on each bind so it captures the current entry; it acts only while
        // status is "0", so tapping an accepted row sends nothing.
        ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(object.getStatus())) {
                    // Form fields are is_act = 1 and the entry id.
                    mRequest = NoHttp.createStringRequest(HttpIp.agreeFriend, Const.POST);
                    mRequest.add("is_act", 1);
                    mRequest.add("id", object.getId());
                    // The signature is the MD5 of timestamp + nonce + app token in that order;
                    // changing the order changes the digest sent in XX-Signature.
                    String Nonc = Nonce.getNonce();
                    String Timestamp = Nonce.gettimes();
                    mRequest.addHeader("XX-Nonce", Nonc);
                    mRequest.addHeader("XX-Timestamp", Timestamp);
                    mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
                    CallServer.getRequestInstance().add(context, 1, mRequest, new CustomHttpListener(context, true, LuXianM.class) {
                        @Override
                        public void doWork(Object data, boolean isOne) {
                            ty.setBackgroundResource(R.drawable.huibt);
                            ty.setText("已同意");
                            object.setStatus("1");

                            Intent intent = new Intent();
                            // Broadcasts action com.servicedemo4 with extra refrech = "2" so
                            // registered receivers can react to the acceptance.
                            intent.setAction("com.servicedemo4");
                            intent.putExtra("refrech", "2");
                            context.sendBroadcast(intent);
                        }

                        @Override
                        public void onFinally(JSONObject jsonObject, String elapsed, boolean isCache) {
                            // Toasts the server's "msg" field; a missing field or a null JSON
                            // object is caught and only printed.
                            super.onFinally(jsonObject, elapsed, isCache);
                            try {
                                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, false, true);
                }
            }
        });
    }

    @Override
    public void onItemViewClick(final FuJinDeRen.DataBean.ListBean object) {
        super.onItemViewClick(object);
        // Type "2" and any other value do nothing on a row tap beyond the base handling.
        switch (type) {
            case "1":
                if ("1".equals(object.getIs_firend())) {
                    // Friends go straight to a private chat keyed by the entry id, titled with the
                    // nickname.
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, object.getId(), object.getUser_nickname());
                } else {
                    Intent intent = new Intent(context, DaZhaoHuActivity.class);
                    // The whole entry goes to DaZhaoHuActivity under the key "haoyou", which
                    // requires the bean to be Serializable or Parcelable.
                    intent.putExtra("haoyou", object);
                    context.startActivity(intent);
                }
                break;
            case "3":
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, object.getId(), object.getUser_nickname());
                break;
        }
    }


}
