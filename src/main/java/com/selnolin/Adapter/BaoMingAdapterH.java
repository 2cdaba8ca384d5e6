/*
 * Binds one BaoMingList apply entry to an item_baomingliebiao row, showing the user's nickname,
 * the activity mobile number and a round avatar. The avatar is loaded through the shared
 * ImageLoader instance when a logo is present, and reset otherwise. A row tap adds nothing to the
 * base class handling.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.BaoMingList;
import com.selnolin.recycle.BaseViewHolder;

public class BaoMingAdapterH extends BaseViewHolder<BaoMingList.DataBean.ApplyListBean> {

    public BaoMingAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_baomingliebiao);
        this.context = context;
    }
    Context context;
    CircleImageView img;
    ImageView xuanze;

    @Override
    public void setData(final BaoMingList.DataBean.ApplyListBean object) {
        super.setData(object);

        img = (CircleImageView) findViewById(R.id.img_baoming);
        settext(R.id.tv_name,object.getUser_nickname());
        settext(R.id.tv_shoujihao,object.getActivity_mobile());
        // With an empty logo the avatar is cleared, so a recycled row does not keep the previous one.
        if (!TextUtils.isEmpty(object.getUser_logo())){
            ImageLoader.getInstance().displayImage(object.getUser_logo(),img);
        } else {
            // Cancelling first stops a load started for an earlier entry on this reused view from
            // finishing later and overwriting the cleared image.
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
    }

    @Override
    public void onItemViewClick(BaoMingList.DataBean.ApplyListBean object) {
        super.onItemViewClick(object);

    }
}
