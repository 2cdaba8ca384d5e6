/*
 * Picture-picker grid adapter over path strings, in which an empty string is the add-picture slot.
 * convert shows a placeholder, a remote URL or a local file, sizes each cell as a square, and
 * wires a delete button. The button edits, in place, the list passed to the constructor, which
 * mSelectPath holds.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.App;
import com.selnolin.hezhiyuanfang.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

/**
 * 选取图片
 */
public class PicturAdapter extends CommonAdapter<String> {

    private ArrayList<String> mSelectPath = new ArrayList<>();

    public PicturAdapter(Context context, int layoutId, ArrayList<String> datas) {
        super(context, layoutId, datas);
        mSelectPath = datas;
    }

    @Override
    public void convert(ViewHolder holder, final String s) {

        ImageView iv = holder.getView(R.id.iv_pic_item_img);
        ImageView del = holder.getView(R.id.iv_pic_item_del);

        if (s.equals("")) {
            iv.setImageResource(R.drawable.pic_tu);
            del.setVisibility(View.GONE);
        } else {
            if (s.contains("http")) {
                ImageLoader.getInstance().displayImage(s, iv);
            } else {
                ImageLoader.getInstance().displayImage("file://" + s, iv);
            }

            del.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams mImgParams = iv.getLayoutParams();
        // With App.wid at 1080, each side is (1080 - 100) / 4 = 245.
        mImgParams.width = (App.wid - 100) / 4;
        mImgParams.height = (App.wid - 100) / 4;
        iv.setLayoutParams(mImgParams);

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty add slot is removed first and the deleted path next. One empty string
                // is then appended, so the add slot ends up last before the grid redraws.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    if (mSelectPath.get(i).equals("")) {
                        mSelectPath.remove(i);
                    }
                }

                for (int i = 0; i < mSelectPath.size(); i++) {
                    if (mSelectPath.get(i).equals(s)) {
                        mSelectPath.remove(i);
                    }
                }

                mSelectPath.add("");
                notifyDataSetChanged();
            }
        });
    }
}
