package com.selnolin.hezhiyuanfang;

import android.content.Intent;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class A1StartTest extends JobTest {

    @Test
    public void splashOpensMainAndTabsSwitch() {
        QiDongActivity splash = open(QiDongActivity.class);
        assertTrue(PreferencesUtils.getBoolean(splash, "frist"));
        waitFor(() -> splash.isFinishing());
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        settle();
        click(main, R.id.rb_main_check_2);
        click(main, R.id.rb_main_check_3);
        click(main, R.id.rb_main_check_4);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
