/*
 * Confirms a finished payment and offers two exits: back to the home screen, or on to an order
 * view chosen by the intent's "tag" extra. The "price" extra is shown as-is after a label. "id"
 * and "tag" are forwarded only on the branch whose target screen takes them.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnolin.utils.ActivityCollector;

/**
 * 支付成功。"tag"：1 租车、2 伴游预约（服务订单），3 活动报名，4 商品订单；"id" 为订单id，"price" 为金额。
 */
public class ZhiFuOkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_ok);
        changeTitle("支付成功");
        ((TextView) findViewById(R.id.tv_zhifuok_price)).setText("支付金额：" + getIntent().getStringExtra("price"));
        findViewById(R.id.bt_fanhui).setOnClickListener(this);
        findViewById(R.id.bt_chakan).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_fanhui://返回首页
                // Closes every tracked activity except MainActivity, then this one, so the user
                // lands on the home screen.
                ActivityCollector.finishAllExceptOne(MainActivity.class);
                finish();
                break;
            case R.id.bt_chakan://查看订单
                String tag = getIntent().getStringExtra("tag");
                Intent intent;
                // Tags "1" and "2" both open the service order detail for the given id, and the
                // tag is passed on so that screen receives the order kind.
                if ("1".equals(tag) || "2".equals(tag)) {
                    intent = new Intent(baseContext, FuWuDingDanInfoActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("tag", tag);
                } else if ("3".equals(tag)) {
                    intent = new Intent(baseContext, WoDeHuoDongActivity.class);
                } else {
                    intent = new Intent(baseContext, ShangPinDingDanActivity.class);
                    intent.putExtra("tag", "1");
                }
                startActivity(intent);
                // Finishing here keeps the success screen out of the back stack once the order
                // view is open.
                finish();
                break;
        }
    }
}
