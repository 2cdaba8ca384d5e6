/* Stand-in for the FlycoDialog library (not served by Maven Central): an alert dialog (title, content,
   buttons sharing the bottom row); style STYLE_TWO centres title and content. */
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public static final int STYLE_TWO = 1;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        mTitleCenter = style == STYLE_TWO;
        return this;
    }
}
