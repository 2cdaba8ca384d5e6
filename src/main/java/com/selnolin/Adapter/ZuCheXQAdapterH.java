/*
 * Binds one ListBean into an item_zuchexuqiu row. setData loads the user logo into the round image
 * and fills name with phone, car model, seat count and service name. The call icon opens the
 * dialer with the item's rent phone number, using the Context given to the constructor. A row
 * click adds nothing beyond the base class.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.recycle.BaseViewHolder;

public class ZuCheXQAdapterH extends BaseViewHolder<ZuCheBanYouM.DataBean.ListBean> {

    Context context;
    CircleImageView img;
    ImageView xuanze;

    public ZuCheXQAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_zuchexuqiu);
        this.context = context;
    }

    @Override
    public void setData(final ZuCheBanYouM.DataBean.ListBean object) {
        super.setData(object);
        img = (CircleImageView) findViewById(R.id.img_photo);
        // An empty logo URL clears the image, so a recycled row does not keep its previous one.
        if (!TextUtils.isEmpty(object.getUser_logo())) {
            ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        ImageView call = (ImageView) findViewById(R.id.img_call);

        // Name and phone share one text view, separated by two spaces.
        settext(R.id.tv_name, object.getUser_nickname() + "  " + object.getRent_mobile());
        settext(R.id.tv_chexing, object.getCart_model());
        settext(R.id.tv_num, object.getCart_seat());
        settext(R.id.tv_add, object.getService_name());
        // A new listener is set on every bind and captures this bind's object, so a recycled row
        // dials the number of the item it now shows.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DIAL action only opens the dialer with the number filled in; the user still
                // has to place the call.
                context.startActivity(new Intent(
                        "android.intent.action.DIAL", Uri.parse("tel:" + object.getRent_mobile())));
            }
        });
    }

    @Override
    public void onItemViewClick(ZuCheBanYouM.DataBean.ListBean object) {
        super.onItemViewClick(object);

    }
}
