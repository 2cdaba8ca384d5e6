/*
 * Binds each member of a group list to a row showing the avatar, name, city, rank, a sex icon and
 * an auth badge. It also shows a delete button when the adapter's uid equals the "id" saved in
 * preferences. Tapping delete posts a signed request to remove that member from the group. When
 * the response status string is "1", the bean is removed from the list the adapter was built with
 * and the whole list is redrawn.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.Commnt;
import com.selnolin.model.GruopListM;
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
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class GroupListAdapter extends CommonAdapter<GruopListM.DataBean.MemberListBean> {
    /**
     * Replaced in the constructor by the caller's list, the same reference handed to the
     * superclass; delete removes beans from this list.
     */
    private ArrayList<GruopListM.DataBean.MemberListBean> datas = new ArrayList<>();
    /**
     * Delete buttons are shown only when this value is non-empty and equals the "id" string read
     * from preferences.
     */
    String uid;
    Context mContext;

    public GroupListAdapter(Context context, int layoutId, ArrayList<GruopListM.DataBean.MemberListBean> datas, String uid) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.uid = uid;
        this.mContext = context;
    }

    /**
     * Runs for every bound row, so each view's visibility and listener is set again on every bind
     * rather than kept from an earlier bean.
     */
    @Override
    public void convert(ViewHolder holder, final GruopListM.DataBean.MemberListBean memberListBean) {
        CircleImageView img_fujinderen = holder.getView(R.id.img_fujinderen);
        CommonUtil.setimgc(memberListBean.getUser_logo(), img_fujinderen);
        ImageView img_sex = holder.getView(R.id.img_sex);
        holder.setText(R.id.tv_fujinname, memberListBean.getF_name());
        holder.setText(R.id.tv_city, memberListBean.getRegister_city());
        holder.setText(R.id.tv_action_itemwg, memberListBean.getRank_name());

        // Sex code "0" hides the icon, "1" and "2" show the boy or girl icon.
        switch (memberListBean.getSex()) {
            case "0":
                img_sex.setVisibility(View.GONE);
                break;

            case "1":
                img_sex.setVisibility(View.VISIBLE);
                img_sex.setImageResource(R.drawable.sex_boy_icon);
                break;

            case "2":
                img_sex.setVisibility(View.VISIBLE);
                img_sex.setImageResource(R.drawable.sex_girl_icon);
                break;


        }

        // Only an is_auth of exactly "2" shows the badge; putting the constant first means a null
        // value simply hides it.
        if ("2".equals(memberListBean.getIs_auth())) {
            holder.getView(R.id.img_renzheng).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_renzheng).setVisibility(View.GONE);
        }

        // TextUtils.isEmpty covers both null and "", so an adapter built without a uid never shows
        // delete buttons.
        if (!TextUtils.isEmpty(uid)) {
            if (uid.equals(PreferencesUtils.getString(mContext, "id"))) {
                holder.getView(R.id.bt_delete).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.bt_delete).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.bt_delete).setVisibility(View.GONE);
        }


        // The listener is replaced on each bind so the closure holds the bean currently shown in
        // this row.
        holder.getView(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(memberListBean, memberListBean.getUid(), memberListBean.getFlock_id());
            }
        });


    }

    /**
     * The uid parameter is the member's uid and hides the uid field inside this method; the
     * sender's id is read from preferences instead.
     */
    private void delete(final GruopListM.DataBean.MemberListBean memberListBean, String uid, String fid) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIp.delMember, Const.POST);
        mRequest.add("flock_id", fid);
        // guid carries the member being removed, while uid below carries the user sending the
        // request.
        mRequest.add("guid", uid);
        mRequest.add("uid", PreferencesUtils.getString( mContext,"id"));

        // The signature header is the MD5 of timestamp, nonce and app token joined in that order,
        // so the same nonce and timestamp values must go into both their headers and the hash.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(mContext, 1, mRequest, new CustomHttpListener<Commnt>(mContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt req, boolean isFrist) {
            }

            @Override
            public void onFinally(JSONObject jo, String t, boolean isNetSucceed) {
                // The superclass handling runs first, before this row's local removal.
                super.onFinally(jo, t, isNetSucceed);
                try {
                    // The list only changes when the status string equals "1"; any other value
                    // leaves the row in place.
                    if ("1".equals(t)) {
                        // Removes by equals, which matches the bean that was bound to this row;
                        // notifyDataSetChanged then redraws every row.
                        datas.remove(memberListBean);
                        notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);

    }

}
