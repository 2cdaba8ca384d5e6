/*
 * Binds one YongJin record to an item_commisionrecord row: the description, the amount, the
 * creation time and the balance after that record.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.YongJin;
import com.selnolin.recycle.BaseViewHolder;

public class CommisionAdapterH extends BaseViewHolder<YongJin.DataBean.ListBean> {

    public CommisionAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_commisionrecord);
        this.context = context;
    }

    Context context;

    @Override
    public void setData(final YongJin.DataBean.ListBean object) {
        super.setData(object);
        settext(R.id.tv_title_itemcr,object.getDesc());
        // The amount gets a leading plus sign and a trailing currency unit, so an amount of 12.5
        // displays as +12.5元.
        settext(R.id.tv_money_itemcr,"+"+object.getAmount()+"元");
        settext(R.id.tv_time_itemcr,object.getCreate_time());
        // The balance is shown after a fixed label and followed by the same currency unit as the
        // amount.
        settext(R.id.tv_balance_itemcr,"余额："+object.getBalance()+"元");

        TextView view = (TextView)findViewById(R.id.tv_line_itemcr);

    }

    @Override
    public void onItemViewClick(YongJin.DataBean.ListBean object) {
        super.onItemViewClick(object);
    }
}
