/*
 * Shows a two-button confirm dialog with a phone number as its text and opens the dialer with that
 * number when the right button is pressed.
 */
package com.selnolin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selnolin.hezhiyuanfang.R;

public class TelDialogUtil {

    /**
     * The left button only closes the dialog. The right one closes it and starts ACTION_DIAL with
     * a tel: URI built from tel, which fills in the dialer without placing the call; the activity
     * is started from context with no extra intent flags.
     */
    public static void showTelDialog(final Context context, final String tel) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.title("拨打电话")
                .titleTextColor(context.getResources().getColor(R.color.black))
                .titleTextSize(15)
                .content(tel)
                .contentTextSize(15)
                .contentTextColor(context.getResources().getColor(R.color.txt1))
                .btnText("取消", "确定")
                .btnNum(2)
                .style(1)
                .btnTextColor(context.getResources().getColor(R.color.main),context.getResources().getColor(R.color.black))
                .btnTextSize(15, 15)
                .widthScale(0.8f)
                .showAnim(new BounceTopEnter())
                .dismissAnim(null)
                .cornerRadius(7)
                .show();
        // Lets the back key close the dialog without running either button handler.
        dialog.setCancelable(true);

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        context.startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:"+tel)));
                    }
                });
    }

}
