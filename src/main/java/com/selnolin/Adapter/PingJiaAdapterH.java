/*
 * Row holder for a comment list: setData fills the nickname, time, rank name and content from a
 * LuXianM item and loads the user's logo into the circular image, while a tap only runs the base
 * class handling.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;

public class PingJiaAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {

    Context context;
    CircleImageView img;

    public PingJiaAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_pinglun);
        this.context = context;
    }

    @Override
    public void setData(LuXianM.DataBean.ListBean object) {
        super.setData(object);

        img = (CircleImageView) findViewById(R.id.img_photo);

        settext(R.id.tv_name, object.getUser_nickname());
        settext(R.id.tv_time, object.getCreate_time());
        settext(R.id.tv_userjibie, object.getRank_name());
        settext(R.id.tv_content, object.getContent());

        ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
    }

    @Override
    public void onItemViewClick(LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);
    }
}
