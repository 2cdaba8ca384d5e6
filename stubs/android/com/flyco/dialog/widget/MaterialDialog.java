/* Stand-in for the FlycoDialog library (not served by Maven Central): an alert dialog in material look
   (title and content at the left, buttons packed at the right). */
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {
    public MaterialDialog(Context context) {
        super(context);
        mBtnsRight = true;
    }
}
