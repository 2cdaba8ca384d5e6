/*
 * Row holder for a matchmaking listing. setData fills a profile card from a HongXianM item and
 * wires the message and phone buttons, and onItemViewClick chooses the next screen. Type, fixed at
 * construction, switches between two modes. Mode 0 shows the contact buttons and requires stored
 * login and VIP flags to open the detail screen. Mode 1 shows a review status label and routes
 * taps by that status. Both button listeners capture the bound item, so they are set again on
 * every bind.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.WoDeHuiYuanActivity;
import com.selnolin.hezhiyuanfang.uiv2.RedLineDetail_A;
import com.selnolin.hezhiyuanfang.uiv2.RedLineResult_A;
import com.selnolin.model.HongXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class RedLineAdapterH extends BaseViewHolder<HongXianM.DataBean.ListBean> {

    Context context;
    private ImageView mImgHeadItemrl;
    private TextView mTvNameItemrl;
    private TextView mTvLevelItemrl;
    private ImageView mImgSexItemrl;
    private TextView mTvInfoItemrl;
    private TextView mTvTypeItemrl;
    private FrameLayout mLayMsgItemrl;
    private FrameLayout mLayTelItemrl;
    private LinearLayout mLayNoteItemrl;
    private TextView mTvNoteItemrl;
    private TextView mTvStatusItemrl;

    /**
     * Only the constructors set Type. Values other than 0 and 1 leave the buttons and status label
     * as the layout or an earlier bind left them.
     */
    int Type = 0;

    public RedLineAdapterH(Context context, ViewGroup parent) {
        this(context, parent, 0);
    }

    public RedLineAdapterH(Context context, ViewGroup parent, int type) {
        super(parent, R.layout.item_redline);
        this.context = context;
        this.Type = type;
    }

    @Override
    public void setData(final HongXianM.DataBean.ListBean object) {
        super.setData(object);

        mImgHeadItemrl = (ImageView) findViewById(R.id.img_head_itemrl);
        mTvNameItemrl = (TextView) findViewById(R.id.tv_name_itemrl);
        mTvLevelItemrl = (TextView) findViewById(R.id.tv_level_itemrl);
        mImgSexItemrl = (ImageView) findViewById(R.id.img_sex_itemrl);
        mTvInfoItemrl = (TextView) findViewById(R.id.tv_info_itemrl);
        mTvTypeItemrl = (TextView) findViewById(R.id.tv_type_itemrl);
        mLayMsgItemrl = (FrameLayout) findViewById(R.id.lay_msg_itemrl);
        mLayTelItemrl = (FrameLayout) findViewById(R.id.lay_tel_itemrl);
        mLayNoteItemrl = (LinearLayout) findViewById(R.id.lay_note_itemrl);
        mTvNoteItemrl = (TextView) findViewById(R.id.tv_note_itemrl);
        mTvStatusItemrl = (TextView) findViewById(R.id.tv_status_itemrl);


        CommonUtil.setimg(object.getCover(), mImgHeadItemrl);
        settext(R.id.tv_name_itemrl, object.getUser_nickname());
        settext(R.id.tv_level_itemrl, object.getRank_name());
        // sex must parse as an integer; 1 picks the boy icon and any other number the girl icon.
        mImgSexItemrl.setImageResource(Integer.parseInt(object.getSex()) == 1 ? R.drawable.sex_boy_icon : R.drawable.sex_girl_icon);
        // Location, age and education are joined with bars, so "Beijing", 25 and "Bachelor" read
        // Beijing | 25岁 | Bachelor.
        settext(R.id.tv_info_itemrl, object.getLocation() + " | " + object.getAge() + "岁 | " + object.getEducation());
        // cour_type "2" marks a friendship listing in pink; every other value, null included, gets
        // the purple marriage-seeking label.
        if ("2".equals(object.getCour_type())) {
            mTvTypeItemrl.setBackgroundResource(R.drawable.rect_pink);
            mTvTypeItemrl.setText("交友");
        } else {
            mTvTypeItemrl.setBackgroundResource(R.drawable.rect_purple);
            mTvTypeItemrl.setText("征婚");
        }

        // The intro row is hidden when intro is null or empty, so a reused row does not keep
        // another person's note.
        if (!TextUtils.isEmpty(object.getIntro())) {
            mLayNoteItemrl.setVisibility(View.VISIBLE);
            settext(R.id.tv_note_itemrl, "" + object.getIntro());
        } else {
            mLayNoteItemrl.setVisibility(View.GONE);
        }

        if (Type == 0) {
            mTvStatusItemrl.setVisibility(View.GONE);
            mLayMsgItemrl.setVisibility(View.VISIBLE);
            mLayTelItemrl.setVisibility(View.VISIBLE);
        } else if (Type == 1) {
            mTvStatusItemrl.setVisibility(View.VISIBLE);
            mLayMsgItemrl.setVisibility(View.GONE);
            mLayTelItemrl.setVisibility(View.GONE);
        }

        // Status "0" shows under review in blue, "1" published, "2" review failed, and "-1" or
        // anything else empty text. A null or empty status skips the switch, so the label keeps
        // its earlier text.
        if (!TextUtils.isEmpty(object.getStatus())) {
            switch (object.getStatus()) {
                case "0":
                    mTvStatusItemrl.setText("审核中");
                    mTvStatusItemrl.setTextColor(context.getResources().getColor(R.color.blue));
                    break;
                case "1":
                    mTvStatusItemrl.setText("已发布");
                    mTvStatusItemrl.setTextColor(context.getResources().getColor(R.color.txt0));
                    break;
                case "2":
                    mTvStatusItemrl.setText("审核失败");
                    mTvStatusItemrl.setTextColor(context.getResources().getColor(R.color.bt));
                    break;
                case "-1":
                default:
                    mTvStatusItemrl.setText("");
                    break;
            }
        }

        mLayMsgItemrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messaging needs a stored login of 1, otherwise LoginActivity opens; any
                // exception here is printed and swallowed, so a failed tap changes nothing.
                try {
                    if (PreferencesUtils.getInt(context, "login") != 1) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, object.getId(), object.getUser_nickname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mLayTelItemrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty or null phone shows a toast asking the user to choose another
                    // contact method instead of dialing.
                    if (TextUtils.isEmpty(object.getPhone())) {
                        CommonUtil.showToask(context, "用户未提供手机号，请选择其他联系方式");
                    } else {
                        // ACTION_DIAL only fills in the dialer with tel:<phone> and places no
                        // call; NEW_TASK lets the start work even when context is not an Activity.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + object.getPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemViewClick(HongXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);

        // In mode 0 the detail screen needs login 1 and a stored is_vip of exactly "1"; otherwise
        // the user gets a toast asking them to open VIP membership and is sent to the membership
        // screen.
        if (Type == 0) {
            if (PreferencesUtils.getInt(context, "login") != 1) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                if (!"1".equals(PreferencesUtils.getString(context, "is_vip"))) {
                    CommonUtil.showToask(context, "请开通vip会员");
                    context.startActivity(new Intent(context, WoDeHuiYuanActivity.class));
                } else {
                    Intent intent = new Intent(context, RedLineDetail_A.class);
                    intent.putExtra("DetailID", object.getId());
                    context.startActivity(intent);
                }
            }
        } else {
            // In other modes only a published item, status "1", opens the detail screen; any other
            // status opens RedLineResult_A with the status, the whole item and its reply text.
            if ("1".equals(object.getStatus())) {
                Intent intent = new Intent(context, RedLineDetail_A.class);
                intent.putExtra("DetailID", object.getId());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, RedLineResult_A.class);
                intent.putExtra("re", object.getStatus());
                intent.putExtra("info", object);
                intent.putExtra("replay", object.getReply());
                context.startActivity(intent);
            }
        }
    }
}
