/*
 * Shows why an application review failed, taking the reason text from the "content" extra, and
 * offers a button to apply again. The "type" extra decides which application form the button
 * opens. Every form is started with tag "re", and this screen then finishes so that back does not
 * return to it.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ShenHeShiBaiActivity extends BaseActivity {

    @Bind(R.id.tv_status)
    TextView tvstatus;
    @Bind(R.id.tv_yuanyin)
    TextView tvYuanyin;
    @Bind(R.id.bt_shenhe)
    Button btShenhe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_he_shi_bai);
        ButterKnife.bind(this);

        changeTitle("审核失败");
        tvYuanyin.setText(getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.bt_shenhe)
    public void onClick() {
        // Only the values "1", "2" and "3" open a form. Any other type makes the click do nothing
        // and leaves the screen open.
        switch (getIntent().getStringExtra("type")) {
            case "1":   // 司机
                Intent intent1 = new Intent(baseContext, ShenQingSiJiActivity.class);
                intent1.putExtra("tag","re");
                startActivity(intent1);
                // finish runs after startActivity, so the new form is already queued when this
                // screen leaves the back stack.
                finish();
                break;
            case "2":   // 搬运
                Intent intent2 = new Intent(baseContext, ShenQingBanYouActivity.class);
                intent2.putExtra("tag","re");
                startActivity(intent2);
                finish();
                break;
            case "3":   // 商家
                Intent intent3 = new Intent(baseContext, ShenQingShangJiaActivity.class);
                intent3.putExtra("tag","re");
                startActivity(intent3);
                finish();
                break;
        }
    }
}
