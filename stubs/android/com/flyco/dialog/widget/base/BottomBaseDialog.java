/* Stand-in for the FlycoDialog library (not served by Maven Central): a BaseDialog that sits at the bottom
   of the screen across its whole width. */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {
    public BottomBaseDialog(Context context) {
        super(context);
        mWidthScale = 1;
        mGravity = Gravity.BOTTOM;
    }
}
