/*
 * Binds a cart item in display-only form: it hides the quantity controls and shows the name, the
 * shop price and the struck-through market price. check == 1 picks the selected image for the
 * check mark, and visi == 1 decides whether that mark is shown at all.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.GouwuChe;
import com.selnolin.recycle.BaseViewHolder;

public class GouWuCheAdapterH extends BaseViewHolder<GouwuChe.DataBean.ListBean> {
    Context context;
    ImageView img;
    ImageView xuanze;

    public GouWuCheAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_gouwuche);
        this.context = context;
    }

    @Override
    public void setData(final GouwuChe.DataBean.ListBean object) {
        super.setData(object);
        img = (ImageView) findViewById(R.id.img_item_gouwuche);
        xuanze = (ImageView) findViewById(R.id.img_xuanze);
        LinearLayout ll_jiajian = (LinearLayout) findViewById(R.id.ll_jiajian);
        ll_jiajian.setVisibility(View.GONE);
        TextView shiji = (TextView) findViewById(R.id.tv_shichangjia);
        // setFlags replaces the paint's whole flag set with strike-through alone instead of adding
        // it to the existing flags.
        shiji.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Appending "" turns a null name into the text "null" instead of passing null.
        settext(R.id.tv_gouwuche_name, object.getGoods_name() + "");
        settext(R.id.tv_gouwucheqian, "¥" + object.getShop_price());
        settext(R.id.tv_shichangjia, "市场价：" + object.getMarket_price());
        xuanze.setVisibility(View.VISIBLE);
        if (object.getCheck()==1){
            xuanze.setImageResource(R.drawable.redxuanzhong_2x);
        }else {
            xuanze.setImageResource(R.drawable.weixuan);
        }
        // The empty listener makes the check image consume its own taps, so they do nothing and do
        // not reach the row click.
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // This overrides the VISIBLE set above: only visi == 1 keeps the check mark, and any other
        // value removes it from layout.
        if (object.getVisi() == 1) {
            xuanze.setVisibility(View.VISIBLE);
        } else {
            xuanze.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemViewClick(GouwuChe.DataBean.ListBean object) {
        super.onItemViewClick(object);
    }
}
