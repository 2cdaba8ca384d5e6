/*
 * Binds one DingDanM order to an item_dingdan row. The row shows a status badge chosen from the
 * order_status code, the paid total, and a nested MyListView listing each order_detail line with
 * its name, cover, price and quantity. Tapping a nested line or the whole row opens
 * ShangPinDingDanInfoActivity with the order's id and status. Both paths send the same extras.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.MyListView;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.ShangPinDingDanInfoActivity;
import com.selnolin.model.DingDanM;
import com.selnolin.recycle.BaseViewHolder;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

public class DingDanAdapterH extends BaseViewHolder<DingDanM.DataBean.ListBean> {

    Context context;

    public DingDanAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_dingdan);
        this.context = context;
    }

    @Override
    public void setData(final DingDanM.DataBean.ListBean object) {
        super.setData(object);
        MyListView listView = (MyListView)findViewById(R.id.listview);
        TextView status = (TextView)findViewById(R.id.tv_dingdanstatus);
        // Status codes "1" to "6" each set a label and a background: codes 1, 2, 5 and 6 use
        // btlogin, and codes 3 and 4 use huibt.
        switch (object.getOrder_status()){
            case "1":
                status.setText("未支付");
                status.setBackgroundResource(R.drawable.btlogin);
                break;
            case "2":
                status.setBackgroundResource(R.drawable.btlogin);
                status.setText("已支付");
                break;
            case "3":
                status.setBackgroundResource(R.drawable.huibt);
                status.setText("已关闭");
                break;
            case "4":
                status.setBackgroundResource(R.drawable.huibt);
                status.setText("已取消");
                break;
            case "5":
                status.setBackgroundResource(R.drawable.btlogin);
                status.setText("已发货");
                break;
            case "6":
                status.setBackgroundResource(R.drawable.btlogin);
                status.setText("已收货");
                break;
        }
        // Only the order total is shown at this level; per-item prices come from the nested list.
        settext(R.id.tv_dingdanshifu,"¥"+object.getPrice());
        // A new CommonAdapter is set on every bind, so the nested list shows only this order's
        // getOrder_detail() entries.
        listView.setAdapter(new CommonAdapter<DingDanM.DataBean.ListBean.OrderDetailBean>(context,R.layout.item_zidingdan,object.getOrder_detail()){

            @Override
            public void convert(ViewHolder helper, DingDanM.DataBean.ListBean.OrderDetailBean item) {
                helper.setText(R.id.tv_dingdan_name,item.getGoods_name());
                ImageView img = (ImageView)helper.getView(R.id.img_item_dingdan);
                if (!TextUtils.isEmpty(item.getGoods_cover())){
                    ImageLoader.getInstance().displayImage(item.getGoods_cover(),img);
                } else {
                    ImageLoader.getInstance().cancelDisplayTask(img);
                    img.setImageDrawable(null);
                }
                helper.setText(R.id.tv_dingdanqian,"¥"+item.getGoods_price());
                // The quantity is prefixed with x, so 3 becomes x3.
                helper.setText(R.id.tv_dingdannum,"x"+item.getGoods_num());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, ShangPinDingDanInfoActivity.class);
                intent.putExtra("id",object.getId());
                intent.putExtra("status",object.getOrder_status());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onItemViewClick(DingDanM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        Intent intent = new Intent(context, ShangPinDingDanInfoActivity.class);
        intent.putExtra("id",object.getId());
        intent.putExtra("status",object.getOrder_status());
        context.startActivity(intent);
    }
}
