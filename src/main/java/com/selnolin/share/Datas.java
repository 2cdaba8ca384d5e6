/*
 * Process-wide static state shared by all screens, with no synchronization. The values are lost
 * when the process ends, and until they are set they hold 0 or null. The Activity fields let one
 * screen finish another, and setdata fills the grid entries in the order their click positions
 * expect.
 */
package com.selnolin.share;

import android.app.Activity;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.Mine;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据：定位、所选城市、支付信息，以及需要被其它页面关闭的页面
 */
public class Datas {
    /**
     * A plain double, so before the first location fix this reads 0.0 rather than "unknown".
     */
    public static double LAT;//定位纬度
    public static double LNG;//定位经度
    public static String ADD;//定位地址
    public static String DINGWEWICITY;//定位城市
    public static String CITY;//选择的城市
    public static String CITYID;//选择的城市id
    public static double CTLAT;//选择城市的纬度
    public static double CTLNG;//选择城市的经度

    public static String ID;//支付订单id
    public static String PRICE;//支付金额
    public static int PAYTYPE;//支付类型
    public static int SCSTATUS;//商家列表：1 附近商家，2 收藏的商家

    /**
     * Static Activity references keep those screens in memory until they are set to null.
     */
    public static Activity Loginactivity;
    public static Activity zhifuactivity;
    public static Activity huodongactivity;
    public static Activity huiyuanactivity;
    public static Activity hdzhifuactivity;
    public static Activity bzactivity;
    public static Activity XIUGAIRIQI;

    public static List<Mine> mines = new ArrayList<>();

    /**
     * 我的页面九宫格，顺序与 Fram5Fragment 的点击位置一致
     */
    public static void setdata() {
        // Clearing first means repeated calls rebuild the list instead of adding eight more
        // entries.
        mines.clear();
        mines.add(new Mine(R.drawable.mine_jifen_icon, "我的积分"));
        mines.add(new Mine(R.drawable.mine_shoucang_icon, "我的收藏"));
        mines.add(new Mine(R.drawable.mine_huiyuan_icon, "我的会员"));
        mines.add(new Mine(R.drawable.mine_huodong_icon, "我的活动"));
        mines.add(new Mine(R.drawable.mine_pingjia_icon, "我的评价"));
        mines.add(new Mine(R.drawable.mine_youji_icon, "我的游记"));
        mines.add(new Mine(R.drawable.mine_haoyou_icon, "我的好友"));
        mines.add(new Mine(R.drawable.mine_xinpengyou_icon, "新的朋友"));
    }
}
