/*
 * Fills a horizontal LinearLayout with a row of star images, one per selected count, through a
 * lazily created shared instance. Three overloads supply defaults, and one of them parses the
 * count from text, before delegating to the full method.
 */
package com.selnolin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnolin.hezhiyuanfang.R;

public class StarUtil {

    private StarUtil() {
    }

    private static StarUtil starUtil = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static StarUtil getInstance() {
        if (null == starUtil) {
            starUtil = new StarUtil();
            return starUtil;
        } else
            return starUtil;
    }

    /**
     * Clears the layout first, so a repeat call replaces the row instead of appending to it. size
     * goes through CommonUtil.dip2px, but padding is applied as given, and every star shares one
     * LayoutParams. With selectedNum 0 or less the layout is left empty; a null layStar throws.
     */
    public void showStat(Context context, LinearLayout layStar,
                         int selectedNum, int size, int padding, int icoId) {
        if (layStar == null) {
            throw new NullPointerException("布局未初始化");
        }

        layStar.removeAllViews();
        layStar.setOrientation(LinearLayout.HORIZONTAL);

        size = CommonUtil.dip2px(context, size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);

        for (int i = 0; i < selectedNum; i++) {
            ImageView imgstar = (ImageView) View.inflate(context, R.layout.item_star, null);
            if (icoId == 1) {
                imgstar.setImageResource(R.drawable.map_star_icon);
            } else {
                imgstar.setImageResource(R.drawable.map_star_icon);
            }
            imgstar.setLayoutParams(params);
            // Outer stars get padding only toward their neighbours: for 3 stars and padding 5, the
            // (left, right) paddings are (0,5), (5,5) and (5,0). A single star takes the first
            // branch and gets right padding only.
            if (i == 0) {
                imgstar.setPadding(0, 0, padding, 0);
            } else if (i == selectedNum - 1) {
                imgstar.setPadding(padding, 0, 0, 0);
            } else {
                imgstar.setPadding(padding, 0, padding, 0);
            }

            layStar.addView(imgstar, i);
        }
    }

    public void showStat(Context context, LinearLayout layStar,
                         int selectedNum, int size) {
        // Defaults padding to 5.
        showStat(context, layStar, selectedNum, size, 5);
    }

    public void showStat(Context context, LinearLayout layStar,
                         int selectedNum, int size, int pading) {
        // Defaults icoId to 1.
        showStat(context, layStar, selectedNum, size, pading, 1);
    }

    public void showStat(Context context, LinearLayout layStar, String num, int size, int pading) {
        // Null or empty text counts as zero stars; text that is not an integer makes parseInt
        // throw NumberFormatException.
        int selectNum = Integer.parseInt(TextUtils.isEmpty(num) ? "0" : num);
        showStat(context, layStar, selectNum, size, pading);
    }

}
