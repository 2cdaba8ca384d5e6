/*
 * Binds one work group to the item_workgroup row: icon, name, member count, keyword, an optional
 * notice, and an action button whose label and background follow the group's is_in flag. Tapping
 * the button while is_in is "0" asks CommonUtil.addwork to join. A callback code of "1" sets is_in
 * to "1" on the item and switches the button to the enter state in place, without a rebind. The
 * button opens a RongIM group chat for any is_in other than "0", while a row tap opens it only
 * when is_in is exactly "1".
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.WorkList;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.CommonUtil;

import io.rong.imkit.RongIM;

public class WGAdapterH extends BaseViewHolder<WorkList.DataBean.FlockListBean> {
    Context context;
    public WGAdapterH(Context context, ViewGroup parent){
        super(parent,R.layout.item_workgroup);
        this.context=context;
    }
    /**
     * 头像
     */
    private RoundedImageView mImgHeadItemwg;
    /**
     * 工作群名称
     */
    private TextView mTvNameItemwg;
    /**
     * 群人数
     */
    private TextView mTvCountsItemwg;
    /**
     * 群简介
     */
    private TextView mTvInfoItemwg;
    /**
     * 加群/进入
     */
    private TextView mTvActionItemwg;
    /**
     * 群公告布局
     */
    private LinearLayout mLayNoteItemwg;
    /**
     * 群公告
     */
    private TextView mTvNoteItemwg;


    @Override
    public void setData(final WorkList.DataBean.FlockListBean object) {
        super.setData(object);
        // The view fields are reassigned on every bind, because the listener created below closes
        // over them and over the currently bound item.
        mImgHeadItemwg=(RoundedImageView) findViewById(R.id.img_head_itemwg);
        mTvNameItemwg=(TextView) findViewById(R.id.tv_name_itemwg);
        mTvCountsItemwg=(TextView) findViewById(R.id.tv_counts_itemwg);
        mTvInfoItemwg=(TextView) findViewById(R.id.tv_info_itemwg);
        mTvActionItemwg=(TextView) findViewById(R.id.tv_action_itemwg);
        mLayNoteItemwg=(LinearLayout) findViewById(R.id.lay_note_itemwg);
        mTvNoteItemwg=(TextView) findViewById(R.id.tv_note_itemwg);

        CommonUtil.setimgr(object.getIcon(),mImgHeadItemwg);
        settext(R.id.tv_name_itemwg,object.getName());
        settext(R.id.tv_counts_itemwg,object.getMember_num());
        settext(R.id.tv_info_itemwg,object.getKeyword());
        // Only the notice text view is hidden when the notice is null or empty; the surrounding
        // mLayNoteItemwg layout keeps its own visibility.
        if (TextUtils.isEmpty(object.getNotice())) {
            mTvNoteItemwg.setVisibility(View.GONE);
        }else {
            mTvNoteItemwg.setVisibility(View.VISIBLE);
            settext(R.id.tv_note_itemwg,object.getNotice());
        }


        // The comparison is written as "0".equals, so a null is_in takes the else branch and shows
        // the enter state instead of throwing.
        if ("0".equals(object.getIs_in())) {
            mTvActionItemwg.setText("+加群");
            mTvActionItemwg.setBackgroundResource(R.drawable.bg_red_add);
        } else {
            mTvActionItemwg.setText("进入");
            mTvActionItemwg.setBackgroundResource(R.drawable.bg_blue_enter);
        }
        // Each bind installs a new listener that replaces the old one, so a reused row always acts
        // on the item bound last.
        mTvActionItemwg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(object.getIs_in())) {
                    CommonUtil.addwork(true, context, new CommonUtil.WorkCallBack() {
                        @Override
                        public void doWorks(String code) {
                            // Any code other than "1" leaves both the item and the button
                            // unchanged, so a later tap calls addwork again.
                            if ("1".equals(code)) {
                                object.setIs_in("1");
                                mTvActionItemwg.setText("进入");
                                mTvActionItemwg.setBackgroundResource(R.drawable.bg_blue_enter);
                            }
                        }
                    }, object.getFlock_id());

                } else {
                    RongIM.getInstance().startGroupChat(context, object.getFlock_id(), object.getName());
                }
            }
        });
    }

    /**
     * A row tap does nothing unless is_in is exactly "1".
     */
    @Override
    public void onItemViewClick(WorkList.DataBean.FlockListBean object) {
        super.onItemViewClick(object);
        if ("1".equals(object.getIs_in())){
            RongIM.getInstance().startGroupChat(context, object.getFlock_id(), object.getName());
        }

    }
}
