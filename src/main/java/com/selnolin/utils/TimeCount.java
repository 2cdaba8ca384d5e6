/*
 * Counts down a resend wait on a verification-code button, keeping it disabled and grey while the
 * timer runs and restoring its label, background and colour when it ends.
 */
package com.selnolin.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.R;

public class TimeCount extends CountDownTimer {

    TextView button;
    Context context;

    public TimeCount(long millisInFuture, long countDownInterval, TextView bt, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = bt;
        this.context = context;
    }

    public void onFinish() {
        button.setText("获取验证码");
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.btmain);
        // The white colour comes from the com.just.library resource class, not the app's own.
        button.setTextColor(context.getResources().getColor(com.just.library.R.color.white));

    }

    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setBackgroundResource(R.drawable.huibt);
        button.setTextColor(context.getResources().getColor(R.color.txt2));
        // Shows whole seconds left, rounded down: 59400 ms shows 59.
        button.setText(millisUntilFinished / 1000 + " 秒后重发");

    }
}
