/*
 * Counts down a payment deadline, writing the remaining time as minutes and seconds into one text
 * view and greying and disabling a second view when time runs out.
 */
package com.selnolin.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCounts extends CountDownTimer {

    TextView button;
    TextView tv;
    Context context;

    public TimeCounts(long millisInFuture, long countDownInterval, TextView bt, Context context, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.button = bt;
        this.tv = tv;
        this.context = context;
    }

    public void onFinish() {
        button.setText("剩余支付时间：00:00");
        // tv, not button, is the view disabled at the end; button only receives the final 00:00
        // text.
        tv.setClickable(false);
        tv.setBackgroundColor(context.getResources().getColor(R.color.huibt));
        tv.setTextColor(context.getResources().getColor(R.color.txt2));
    }

    public void onTick(long millisUntilFinished) {
        // The remaining milliseconds are formatted as a date with the mm:ss pattern, so 125000 ms
        // shows 02:05. Only minutes within the hour appear, so 3725000 ms also shows 02:05.
        SimpleDateFormat formatter2 = new SimpleDateFormat("mm:ss");
        String newtime = formatter2.format(new Date(millisUntilFinished));
        button.setText("剩余支付时间：" + newtime);
    }
}
