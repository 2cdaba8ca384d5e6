/*
 * Binds one user row whose layout and actions depend on the type given at construction. Type "1"
 * shows rank and distance and opens DaZhaoHuActivity on tap. Type "2" shows the greeting and an
 * agree button for pending requests. Type "3" shows role badges, offers a remark-setting sheet on
 * long press and opens a RongIM private chat on tap. Agreeing, and confirming the delete dialog,
 * each send a signed POST through CallServer. On success these send a "com.servicedemo4" broadcast
 * whose "refrech" extra is "2" after agreeing and "10" after delete, and they toast the response's
 * "msg".
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.DaZhaoHuActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.XiuGaiNiChengActivity;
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
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.json.JSONObject;

public class HaoYouAdapterH extends BaseViewHolder<FuJinDeRen.DataBean.ListBean> {
    Context context;
    String type;
    /**
     * Looked up again on every setData call and reassigned.
     */
    CircleImageView img;

    public HaoYouAdapterH(Context context, ViewGroup parent, String type) {
        super(parent, R.layout.item_haoyou);
        this.context = context;
        this.type = type;
    }

    /**
     * Only the sex switch assigns this field, and it keeps its drawable from one bind to the next.
     */
    private Drawable nav_up;

    /**
     * Runs on each bind and sets up every view and listener for the given bean; type never changes
     * for a holder, so one holder stays in a single mode.
     */
    @Override
    public void setData(final FuJinDeRen.DataBean.ListBean object) {
        super.setData(object);
        img = (CircleImageView) findViewById(R.id.img_fujinderen);

        // A null or empty logo URL shows the note_1 placeholder instead of starting an image load.
        if (!TextUtils.isEmpty(object.getUser_logo())) {
            ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
        } else {
            img.setImageResource(R.drawable.note_1);
        }

        final ImageView you = (ImageView) findViewById(R.id.img_you);
        final Button ty = (Button) findViewById(R.id.bt_tomgyi);
        final TextView tvcontent = (TextView) findViewById(R.id.tv_content);
        final TextView juli = (TextView) findViewById(R.id.tv_fujinjuli);
        final TextView tvjibie2 = (TextView) findViewById(R.id.tv_userjibie2);
        final TextView tvjibie = (TextView) findViewById(R.id.tv_userjibie);
        final TextView tvUserjibie1 = (TextView) findViewById(R.id.tv_userjibie1);
        final TextView tvUserjibie2 = (TextView) findViewById(R.id.tv_userjibi2);
        final TextView tvUserjibie3 = (TextView) findViewById(R.id.tv_userjibie3);
        settext(R.id.tv_fujinname, object.getUser_nickname());
        final TextView name = (TextView) findViewById(R.id.tv_fujinname);
        // Names of users whose is_vip is "1" are drawn in the RED color; all others are drawn in
        // black.
        if ("1".equals(object.getIs_vip())) {
            name.setTextColor(context.getResources().getColor(R.color.RED));
        } else {
            name.setTextColor(context.getResources().getColor(R.color.black));
        }
        // setCompoundDrawables draws a drawable using the bounds it already has, so each case sets
        // bounds to the drawable's minimum size; without that the icon would draw at zero size.
        switch (object.getSex()) {
            case "1":  //男
                nav_up = context.getResources().getDrawable(R.drawable.sex_boy_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;

            case "2": //女
                nav_up = context.getResources().getDrawable(R.drawable.sex_girl_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;

            case "0":
                nav_up = context.getResources().getDrawable(R.drawable.wu);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
        }

        // The padding value is in pixels and separates the name text from the sex icon drawn at
        // its right.
        name.setCompoundDrawablePadding(5);
        name.setCompoundDrawables(null, null, nav_up, null);

        // The greeting and both rank views are filled in every mode; the type switch below decides
        // which of them are visible.
        tvcontent.setText(object.getGreet());
        tvjibie2.setText(object.getRank_name());
        tvjibie.setText(object.getRank_name());
        juli.setText(object.getDistance());
        //我的好友
        if (type.equals("3")) {
            // Each role flag set to "2" shows one badge: chauffeur shows tvUserjibie2, traveller
            // shows tvUserjibie3 and merchant shows tvUserjibie1.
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

            // Registered only in mode "3"; holders in the other modes never get this long-press
            // handler.
            findViewById(R.id.ll_haoyou).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String[] stringItems = {"设置"};
                    // The sheet has one item, so position 0 is the only choice; it opens
                    // XiuGaiNiChengActivity with this user's id and nickname.
                    final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, tvcontent);
                    dialog.itemTextColor(context.getResources().getColor(R.color.main));
                    dialog.title("设置备注")
                            .titleTextSize_SP(14.5f)
                            .show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dialog.dismiss();
                            switch (position) {
                                case 0:
                                    context.startActivity(new Intent(context, XiuGaiNiChengActivity.class)
                                            .putExtra("id", object.getId())
                                            .putExtra("name", object.getUser_nickname()));
                                    break;
                            }

                        }
                    });

                    // Returning true consumes the long press, so no normal click follows after the
                    // sheet opens.
                    return true;
                }
            });

        }


        // Each mode shows one set of views; a type other than "1", "2" or "3" leaves visibility as
        // it was.
        switch (type) {
            case "1":  //附近队伍长
                tvjibie2.setVisibility(View.GONE);
                tvcontent.setVisibility(View.GONE);
                tvjibie.setVisibility(View.VISIBLE);
                ty.setVisibility(View.GONE);
                juli.setVisibility(View.VISIBLE);
                you.setVisibility(View.GONE);
                break;

            case "2":  //跟我合拍
                // Status "0" shows the agree label on the btmain background, and status "1" shows
                // the agreed label on huibt.
                switch (object.getStatus()) {
                    case "0"://未同意
                        ty.setText("同意");
                        ty.setBackgroundResource(R.drawable.btmain);
                        break;
                    case "1"://已同意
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

            case "3":  //我的好友
                tvjibie2.setVisibility(View.GONE);
                tvcontent.setVisibility(View.GONE);
                ty.setVisibility(View.GONE);
                juli.setVisibility(View.GONE);
                you.setVisibility(View.VISIBLE);
                tvjibie.setVisibility(View.VISIBLE);
                break;

        }


        // Set in every mode but only acts when status is "0". Because doWork sets the status to
        // "1", a second tap after a successful agree sends nothing.
        ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(object.getStatus())) {
                    mRequest = NoHttp.createStringRequest(HttpIp.agreeFriend, Const.POST);
                    mRequest.add("is_act", 1);  //1同意 2 忽略
                    mRequest.add("id", object.getId());

                    String Nonc = Nonce.getNonce();
                    String Timestamp = Nonce.gettimes();
                    mRequest.addHeader("XX-Nonce", Nonc);
                    mRequest.addHeader("XX-Timestamp", Timestamp);
                    mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

                    // The response is parsed as LuXianM, but doWork uses only the fact that it
                    // succeeded and not its contents.
                    CallServer.getRequestInstance().add(context, 1, mRequest, new CustomHttpListener<LuXianM>(context, true, LuXianM.class) {
                        @Override
                        public void doWork(LuXianM req, boolean isFrist) {
                            // The button and the bean are updated locally, so the row shows as
                            // agreed without reloading the list; the broadcast with "refrech" "2"
                            // follows.
                            ty.setBackgroundResource(R.drawable.huibt);
                            ty.setText("已同意");
                            object.setStatus("1");
                            Intent intent1 = new Intent();
                            intent1.setAction("com.servicedemo4");
                            intent1.putExtra("refrech", "2");
                            context.sendBroadcast(intent1);
                        }

                        @Override
                        public void onFinally(JSONObject jo, String t, boolean isNetSucceed) {
                            // Runs after the superclass handling; if jo is null or has no "msg"
                            // key, the exception is caught and printed and no toast appears.
                            super.onFinally(jo, t, isNetSucceed);
                            try {
                                Toast.makeText(context, jo.getString("msg"), Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, false, true);

                }
            }
        });

        // A row tap in mode "3" opens a private RongIM conversation whose target is the user's id
        // and whose title is the nickname. Mode "1" passes the whole bean to DaZhaoHuActivity as
        // the "haoyou" extra, and mode "2" does nothing on tap.
        findViewById(R.id.ll_haoyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //type   //1 附近的队伍长 2跟我合拍 3我的好友
                switch (type) {
                    case "3":  //好友交谈
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,
                                object.getId(), object.getUser_nickname());
                        break;

                    case "1":
                        Intent intent = new Intent(context, DaZhaoHuActivity.class);
                        intent.putExtra("haoyou", object);
                        context.startActivity(intent);
                        break;
                }

            }
        });

        //删除
        findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button shows a two-button confirm dialog in every mode; only the
                // right button calls delete, which sends nothing in mode "1".
                final NormalDialog dialog = new NormalDialog(context);
                dialog.title("删除好友")
                        .titleTextColor(context.getResources().getColor(R.color.black))
                        .titleTextSize(15f)
                        .content("确认删除好友")
                        .contentTextSize(15)
                        .contentTextColor(context.getResources().getColor(R.color.txt1))
                        .btnText("取消", "确定")
                        .btnNum(2)
                        .style(1)
                        .btnTextColor(context.getResources().getColor(R.color.main), context.getResources().getColor(R.color.black))
                        .btnTextSize(15f, 15f)
                        .widthScale(0.8f)
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(null)
                        .cornerRadius(7)
                        .show();
                // Allows the dialog to be closed with the back key without choosing a button.
                dialog.setCancelable(true);

                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // delete is called before dismiss, so the request is queued even
                                // though the dialog is closing.
                                delete(object.getId());
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * The agree click and delete share this field, and each assigns a fresh request just before
     * sending.
     */
    private Request<String> mRequest;

    /**
     * In mode "2" this ignores the request (is_act 2); in mode "3" it deletes the friend. In mode
     * "1" nothing is sent.
     */
    public void delete(String id) {
        //type   //1 附近的队伍长 2跟我合拍 3我的好友
        switch (type) {
            // Mode "2" reuses the agree endpoint with action 2 and sends the request id.
            case "2":
                mRequest = NoHttp.createStringRequest(HttpIp.agreeFriend, Const.POST);
                mRequest.add("is_act", 2);  //1同意 2 忽略
                mRequest.add("id", id);
                break;

            case "3":
                // Mode "3" posts the logged-in user as uid and the friend's id as fid.
                mRequest = NoHttp.createStringRequest(HttpIp.delMyFriend, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(context, "id"));
                mRequest.add("fid", id);
                break;

            // The early return skips signing and sending, so mRequest keeps whatever request it
            // held before.
            default:
                return;
        }


        // Same signing scheme as the agree request: MD5 of the timestamp, then the nonce, then the
        // app token.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(context, 1, mRequest, new CustomHttpListener<LuXianM>(context, true, LuXianM.class) {
            @Override
            public void doWork(LuXianM req, boolean isFrist) {
                // Ignoring and deleting both send "refrech" "10"; this method itself neither
                // removes nor changes the row.
                Intent intent1 = new Intent();
                intent1.setAction("com.servicedemo4");
                intent1.putExtra("refrech", "10");
                context.sendBroadcast(intent1);
            }

            @Override
            public void onFinally(JSONObject jo, String t, boolean isNetSucceed) {
                super.onFinally(jo, t, isNetSucceed);
                try {
                    Toast.makeText(context, jo.getString("msg"), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, false, true);
    }


    /**
     * Only calls the superclass; row taps are handled by the ll_haoyou listener set in setData.
     */
    @Override
    public void onItemViewClick(FuJinDeRen.DataBean.ListBean object) {
        super.onItemViewClick(object);
    }
}
