/* Stand-in for the FlycoDialog library (not served by Maven Central): a bottom sheet listing the given
   items under an optional title, with a "取消" button below; an item click goes to the
   OnOperItemClickL (or closes the sheet when there is none). */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private final String[] mItems;
    private String mTitle = "提示";
    private boolean mTitleShow = true;
    private float mTitleTextSize = 14.5f;
    private int mItemTextColor = Color.parseColor("#303030");
    private OnOperItemClickL mListener;

    /** animateView is not used by this stand-in. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float size) {
        mTitleTextSize = size;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }

    /**
     * The sheet is built here from plain views, with no item dividers or item layout animation
     * such as FlycoDialog's sheet offers.
     */
    @Override
    public View onCreateView() {
        int pad = dp2px(8);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        if (mTitleShow) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
            title.setTextColor(Color.parseColor("#8F8F8F"));
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, dp2px(12), pad, dp2px(12));
            box.addView(title);
        }
        ListView list = new ListView(mContext);
        list.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(mItemTextColor);
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        box.addView(list);
        root.addView(box);

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(17);
        cancel.setTextColor(mItemTextColor);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, dp2px(12), pad, dp2px(12));
        cancel.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(cancel, lp);
        return root;
    }

    /**
     * This hook is empty here because the title, sizes and colors are read once in onCreateView,
     * so setters called after the view is built change nothing; FlycoDialog applies these settings
     * in this hook just before showing.
     */
    @Override
    public void setUiBeforShow() {
    }
}
