/*
 * Hosts the shop home fragment in fl_shopping under a shop title.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;

import com.selnolin.fragment.Fram4Fragment;

// 商城：首页栏目进入，内容为商城首页Fram4Fragment
public class ShoppingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        changeTitle("商城");
        // On recreation the fragment manager restores the existing fragment, so adding only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_shopping, Fram4Fragment.instantiation())
                    .commit();
        }
    }
}
