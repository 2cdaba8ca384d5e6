/*
 * Screen that only inflates activity_moods after the base activity setup; it binds no views and
 * loads no data.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.os.Bundle;

import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;

public class Moods_A extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moods);
    }
}
