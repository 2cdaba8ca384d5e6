/*
 * Row holder for a balance-change list: it shows the description, creation time and "Balance:"
 * label, writes the amount into tv_jifentime with a sign picked from opt_type, and opens
 * XiaoFeiInfoActivity with the item id when tapped.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.XiaoFeiInfoActivity;
import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;

public class MingXiAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {

    Context context;

    public MingXiAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_jifenortixian);
        this.context = context;
    }

    @Override
    public void setData(LuXianM.DataBean.ListBean object) {
        super.setData(object);

        settext(R.id.tv_jifenname, object.getDescribe());
        settext(R.id.tv_jifentype, object.getCreate_time());
        settext(R.id.tv_jifen,"余额："+ object.getBalance());

        TextView textView = (TextView) findViewById(R.id.tv_jifentime);
        // The colour is set to R.color.main on every bind, before the amount text, whatever the
        // opt_type is.
        textView.setTextColor(context.getResources().getColor(R.color.main));

        // opt_type 1, 4, 5 and 6 add a plus sign, and 2 and 3 add a minus, so amount 50 with
        // opt_type 3 shows -50; other values write no amount in this call.
        switch (object.getOpt_type()) {
            case "1":
            case "4":
            case "5":
            case "6":
                settext(R.id.tv_jifentime, "+" + object.getAmount());
                break;
            case "2":
            case "3":
                settext(R.id.tv_jifentime, "-" + object.getAmount());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemViewClick(LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);

        Intent intent = new Intent(context, XiaoFeiInfoActivity.class);
        intent.putExtra("id", object.getId());
        context.startActivity(intent);
    }
}
