/*
 * Tests the account screen, the withdrawal form, the statement with its filter, and the commission
 * list, with balances checked on the server's user map. Before each test the withdrawal minimum is
 * put in preferences. withdrawForm fills and submits the form, which either shows a check toast or
 * leads on to the pay-password step that payPassword answers. Seeded account_log and commissions
 * rows feed the statement and commission screens alongside the line the withdrawal itself adds.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.PopupWindow;

import com.selnolin.hezhiyuanfang.uiv2.CommisionRecord_A;
import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class J1AccountTest extends MoodMoneyJobs {

    @Before
    public void minimumFromFinance() {
        // as MainActivity keeps finance's pa_min_withdraw
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "edu", "10");
    }

    private static List<Map<String, Object>> lines(Map<String, Object> u) {
        return server.where("account_log", l -> u.get("id").equals(l.get("uid")));
    }

    private static TiXianActivity withdrawForm(String amount) {
        TiXianActivity w = open(TiXianActivity.class);
        // Each call opens a new form, so earlier forms in the same test keep their own state.
        type(w, R.id.et_zhanghao, "lv@example.com");
        type(w, R.id.et_username, "吕行");
        type(w, R.id.et_qian, amount);
        click(w, R.id.bt_tixian);
        return w;
    }

    @Test
    public void withdrawLowersBalanceAndShowsInStatement() throws Exception {
        Map<String, Object> me = loginWithAccount();
        // Seeds one +50.00 recharge line. The balance column here is only what the statement line
        // shows, not the user's balance.
        server.insert("account_log", StandInServer.map("uid", me.get("id"), "opt_type", "1", "amount", "50.00",
                "balance", "1000.00", "describe", "充值", "pay_type", "支付宝", "create_time", "2024-05-01 09:00"));
        server.insert("commissions", StandInServer.map("uid", me.get("id"), "desc", "推荐好友注册", "amount", "5.00", "balance", "5.00", "create_time", "2024-05-02 09:00"));
        server.insert("commissions", StandInServer.map("uid", me.get("id"), "desc", "好友下单", "amount", "3.00", "balance", "8.00", "create_time", "2024-05-03 09:00"));
        WoDeZhangHuActivity account = open(WoDeZhangHuActivity.class);
        assertEquals("1000.00", text(account, R.id.tv_zhanghu_yue));
        click(account, R.id.bt_tixian);
        assertEquals(TiXianActivity.class.getName(), started(account).getComponent().getClassName());

        TiXianActivity w = withdrawForm("100");
        // 123456 passes as the pay password; 654321 in the other test is refused.
        payPassword("123456");
        waitFor(w::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 1000.00 less 100 leaves 900.00 on the server's user row.
        assertEquals("900.00", me.get("account"));
        TiXianJinDuActivity done = open(TiXianJinDuActivity.class, started(w));
        assertEquals("提现金额：100元", text(done, R.id.tv_jindu_qian));

        idle();
        click(account, R.id.ll_mingxi);
        ZhangHuMingXiActivity statement = open(ZhangHuMingXiActivity.class, started(account));
        View list = statement.findViewById(R.id.huodong_recycle);
        // The statement lists newest first: the withdrawal, signed -100.00, at row 0 and the
        // seeded recharge, +50.00, at row 1.
        waitFor(() -> count(list) >= 2 && text(row(list, 0), R.id.tv_jifentime).equals("-100.00"));
        assertEquals("+50.00", text(row(list, 1), R.id.tv_jifentime));
        click(statement, R.id.tv_title_right);
        // The filter popup is read from the activity's mPopWin field. Choosing 提现 relabels the
        // title and leaves fewer than three lines, with the withdrawal's balance of 900.00 on top.
        PopupWindow filter = field(statement, "mPopWin");
        filter.getContentView().findViewById(R.id.tv_tixian).performClick();
        waitFor(() -> count(list) >= 1 && text(row(list, 0), R.id.tv_jifen).equals("余额：900.00"));
        assertEquals("提现", text(statement, R.id.tv_title_right));
        assertTrue(count(list) < 3);
        row(list, 0).performClick();
        XiaoFeiInfoActivity line = open(XiaoFeiInfoActivity.class, started(statement));
        // The line's detail repeats its signed amount and the balance after it.
        waitFor(() -> text(line, R.id.tv_xiaofei).equals("-100.00"));
        assertEquals("900.00", text(line, R.id.tv_yue));

        idle();
        click(account, R.id.ll_yongjin);
        CommisionRecord_A commissions = open(CommisionRecord_A.class, started(account));
        View clist = commissions.findViewById(R.id.rlv_record);
        // Commissions also list newest first, so 好友下单 is row 0 and 推荐好友注册 is row 1, shown as
        // +5.00元.
        waitFor(() -> count(clist) >= 2 && text(row(clist, 0), R.id.tv_title_itemcr).equals("好友下单"));
        assertEquals("+5.00元", text(row(clist, 1), R.id.tv_money_itemcr));
    }

    @Test
    public void withdrawChecksFieldsBalanceAndPayPassword() {
        Map<String, Object> me = loginWithAccount();
        TiXianActivity w = open(TiXianActivity.class);
        click(w, R.id.bt_tixian);
        // With every field empty, the Alipay account check comes first.
        assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());
        withdrawForm("5");
        // 5 is below the minimum of 10; 2000 is above the 1000.00 balance.
        assertEquals("提现金额不能小于10", ShadowToast.getTextOfLatestToast());
        withdrawForm("2000");
        assertEquals("提现金额超过可用余额", ShadowToast.getTextOfLatestToast());

        // A pay_pass preference of "0" means none is set, so the dialog lacks the password field.
        // It is set back to "1" for the rest of the test.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "pay_pass", "0");
        withdrawForm("100");
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.gpv_dialog_withdraw_pwd)); // asks to set one first
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "pay_pass", "1");

        TiXianActivity wrong = withdrawForm("100");
        payPassword("654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the balance at 1000.00, adds no account_log line and starts no
        // progress screen.
        assertEquals("1000.00", me.get("account"));
        assertTrue(lines(me).isEmpty());
        assertNull(started(wrong));
    }
}
