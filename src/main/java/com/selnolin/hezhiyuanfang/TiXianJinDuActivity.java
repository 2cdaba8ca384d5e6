/*
 * Shows the withdrawal amount from the "qian" extra followed by 元, the device time formatted as
 * yyyy-MM-dd HH:mm, and a done button that closes the screen.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 提现进度
public class TiXianJinDuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_jin_du);
        changeTitle("提现进度");
        ((TextView) findViewById(R.id.tv_jindu_qian)).setText("提现金额：" + getIntent().getStringExtra("qian") + "元");
        ((TextView) findViewById(R.id.tv_jindu_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        // The time above is taken when this screen is created, not from the server. Done only
        // closes the screen.
        findViewById(R.id.bt_wancheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
