/*
 * List adapter that binds each province's name into a row and styles the row as selected or not
 * from its check flag.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LianDongCity;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

/**
 * Left list of the area picker: one row per province; the row whose check flag is 1 is shown
 * selected (white background, main-colour text).
 */
public class PopuaraeAdapter extends CommonAdapter<LianDongCity.DataBean.ListBean> {
    Context context;

    public PopuaraeAdapter(Context context, int layoutId, ArrayList<LianDongCity.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, LianDongCity.DataBean.ListBean data) {
        TextView tv = (TextView) holder.getView(R.id.tv_name);
        tv.setText(data.getName());
        // Both branches set background and text colour, because rows are reused: a row last bound
        // to the selected province would otherwise keep its white background. Any flag other than
        // 1 counts as unselected.
        if (data.getCheck() == 1) {
            tv.setBackgroundColor(Color.WHITE);
            tv.setTextColor(context.getResources().getColor(R.color.main));
        } else {
            tv.setBackgroundColor(context.getResources().getColor(R.color.bg));
            tv.setTextColor(context.getResources().getColor(R.color.black));
        }
    }
}
