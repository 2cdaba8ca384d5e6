/*
 * Shared base for the app's screens. On create it keeps itself as baseContext and registers with
 * ActivityCollector, and it unregisters on destroy. The setContentView override wires the title
 * bar back button to finish after each layout is set, and changeTitle fills the title text. Click
 * and text-watch listener methods have empty bodies, so subclasses override only the ones they
 * use. mRequest holds the subclass's current network request.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selnolin.utils.ActivityCollector;
import com.yolanda.nohttp.rest.Request;

/**
 * 所有界面的基类：公共标题栏、提示、跳转，并登记到 ActivityCollector。
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, TextWatcher {

    public Context baseContext;
    /**
     * Each request a subclass builds is assigned here, so only the latest one is held.
     */
    public Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContext = this;
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 标题栏的返回键关闭当前界面；子类绑定自己的点击时会覆盖这里。
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up after super.setContentView so the new layout's views exist. Layouts without
        // this id get no back listener.
        View back = findViewById(R.id.img_title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置标题栏文字；布局里没有标题栏时什么也不做。
     */
    public void changeTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showtoa(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void StartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 沉浸式状态栏
     */
    public void initSystemBar() {
        // The translucent status flag exists from KITKAT on; older versions leave the window
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
