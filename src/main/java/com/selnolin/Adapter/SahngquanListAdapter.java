/*
 * Binds each city entry to a list row: the row's check box shows the city name and the entry's
 * checked state, and the companion image appears only when the entry's check flag equals 1. The
 * inherited adapter calls convert once per shown row, with the item at that position.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LianDongCity;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

public class SahngquanListAdapter extends CommonAdapter<LianDongCity.DataBean.ListBean.CityListBean> {
    Context context;
    /**
     * Holds the same list reference that is passed to the base constructor.
     */
    ArrayList<LianDongCity.DataBean.ListBean.CityListBean> datas;

    public SahngquanListAdapter(Context context, int layoutId, ArrayList<LianDongCity.DataBean.ListBean.CityListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, LianDongCity.DataBean.ListBean.CityListBean data) {
        ImageView imageView = (ImageView) holder.getView(R.id.cb_popupinpaixuanxian);
        CheckBox tv = (CheckBox) holder.getView(R.id.cb_popupinpaixuanxiang);
        tv.setText(data.getName());
        // Both branches set visibility and checked state, so a reused row never keeps the previous
        // city's state. Any check value other than 1 counts as unchecked.
        if (data.getCheck() == 1) {
            imageView.setVisibility(View.VISIBLE);
            tv.setChecked(true);
        } else {
            imageView.setVisibility(View.GONE);
            tv.setChecked(false);
        }

    }


}
