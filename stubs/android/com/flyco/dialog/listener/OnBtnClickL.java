/* Stand-in for the FlycoDialog library (not served by Maven Central): click callback of one button of a
   NormalDialog or MaterialDialog. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
