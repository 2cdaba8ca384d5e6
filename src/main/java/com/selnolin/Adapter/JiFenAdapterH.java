/*
 * Row holder for a points-history list: it binds a LuXianM list item's description and creation
 * time, then shows its integral_num with a sign chosen from the act field.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;

public class JiFenAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {

    Context context;

    public JiFenAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_jifen);
        this.context = context;
    }

    @Override
    public void setData(LuXianM.DataBean.ListBean object) {
        super.setData(object);
        settext(R.id.tv_name, object.getDescribe());
        settext(R.id.tv_time, object.getCreate_time());

        // act "0" adds a minus and "1" a plus, so integral_num 20 shows as -20 or +20; any other
        // act value sends nothing to tv_num in this call.
        switch (object.getAct()) {
            case "0":
                settext(R.id.tv_num, "-" + object.getIntegral_num());
                break;
            case "1":
                settext(R.id.tv_num, "+" + object.getIntegral_num());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemViewClick(LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);
    }
}
