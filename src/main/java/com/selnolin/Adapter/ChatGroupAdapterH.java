/*
 * Binds one GroupInfo member to an item_chatgroup row, showing the member's logo in a round image
 * and f_name as the label.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.GroupInfo;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.CommonUtil;

public class ChatGroupAdapterH extends BaseViewHolder<GroupInfo.DataBean.MembersBean> {

    public ChatGroupAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_chatgroup);
        this.context = context;
    }

    Context context;

    @Override
    public void setData(final GroupInfo.DataBean.MembersBean object) {
        super.setData(object);

        CircleImageView mImgHeadItemg = (CircleImageView)findViewById(R.id.img_head_itemg);
        // Loading the logo, and any handling of an empty one, is left to CommonUtil.setimgc. The
        // sibling holders call ImageLoader directly instead.
        CommonUtil.setimgc(object.getUser_logo(),mImgHeadItemg);

        settext(R.id.tv_name_itemg,object.getF_name());
    }

    @Override
    public void onItemViewClick(GroupInfo.DataBean.MembersBean object) {
        // A row tap adds nothing to the base class behaviour.
        super.onItemViewClick(object);

    }
}
