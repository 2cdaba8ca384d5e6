/*
 * Lets the user pick schedule dates on a paged calendar and submit them. A ViewPager cycles three
 * CalendarCard views; every page change slides the card for the new position and reloads the
 * schedule from the server. Server entries of type "1" collect in dates, which are drawn red, and
 * entries of type "2" collect in minedates. Tapping a date that is not before now toggles it in
 * minedates, minedates2 and mystr. The set-schedule button posts minedates2 with type 1 and closes
 * the screen when the server answers code "1".
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.calendarview.CalendarCard;
import com.selnolin.calendarview.CalendarViewAdapter;
import com.selnolin.calendarview.CustomDate;
import com.selnolin.model.Commnt;
import com.selnolin.model.DangQiM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class XiuGaiDangQiActivity extends BaseActivity {

    private CalendarViewAdapter<CalendarCard> adapter;
    @Bind(R.id.vp_payment_check_calendar)
    ViewPager mViewPager;
    @Bind(R.id.tv_trans_time_1)
    TextView tv_time;
    @Bind(R.id.bt_shanchu)
    Button btshanchu;
    private int month=7;
    /**
     * Refreshed from adapter.getAllItems() before every use.
     */
    private CalendarCard[] mShowViews;
    /**
     * Set by measureDirection, then reset to NO_SILDE after each updateCalendarView.
     */
    private ChaKanDangQiActivity.SildeDirection mDirection = ChaKanDangQiActivity.SildeDirection.NO_SILDE;
    /**
     * Position of the last selected page. It starts at 498, which maps to card 498 % 3 = 0.
     */
    private int mCurrentIndex = 498;
    /**
     * The user's own dates: server entries of type "2" plus dates tapped here. These are drawn
     * with setQiandaoList.
     */
    private List<String> minedates = new ArrayList<String>();
    /**
     * Only the dates tapped on this screen; these are what changedangqi submits.
     */
    private List<String> minedates2 = new ArrayList<String>();
    private List<String> dates = new ArrayList<String>();
    private DangQiM commnt;
    /**
     * The same dates as minedates, each followed by a full-width comma. The toggle test on it is a
     * substring check.
     */
    String mystr="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_gai_dang_qi);
        // Stores this activity in a static field of Datas.
        Datas.XIUGAIRIQI=this;
        ButterKnife.bind(this);
        changeTitle("修改档期");
        init();
        btshanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ShanChuDangQiActivity.class);
            }
        });
        // Runs after init, because the response handler reads adapter and mViewPager.
        getData();
    }
    public void init() {
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, new CalendarCard.OnCellClickListener() {
                @Override
                public void clickDate(CustomDate date) {
                    // nowdate includes the time of day. A tapped date parsed to midnight today is
                    // therefore already before it, so only tomorrow or later can be toggled.
                    Date nowdate = new Date();
                    String myString=date.toString();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    Date d=null;
                    try {
                         d = sdf.parse(myString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean flag=d.before(nowdate);
                    if (!flag){
                        // A date already in mystr is removed from both lists and from mystr, so a
                        // second tap undoes the first. A server date of type "2" can be removed
                        // this way too; the remove on minedates2 is then a no-op.
                        if (mystr.contains(myString)) {
                            minedates2.remove(myString);
                            minedates.remove(myString);
                            mystr=      mystr.replace(myString+"，","");

                        } else if(!minedates.contains(myString)) {
                            mystr = mystr+myString + "，";
                            minedates2.add(myString);
                            minedates.add(myString);
                        }
                        // currentItem % 3 picks the card on screen, which is then redrawn with the
                        // updated minedates.
                        int page=mViewPager.getCurrentItem()%3;
                        mShowViews = adapter.getAllItems();
                        mShowViews[page].setQiandaoList(minedates);
                    }
                }
                @Override
                public void changeDate(CustomDate date) {
                    // The month is zero-padded by the second setText. For example, month 7 shows
                    // "07月" instead of "7月".
                    tv_time.setText(date.year+"年"+date.month + "月");
                    month=date.month;
                    if (date.month<10){
                        tv_time.setText(date.year+"年0"+date.month + "月");
                    }
                }
            });
        }
        adapter = new CalendarViewAdapter<>(views);
        mViewPager.setAdapter(adapter);
        // The page listener is attached only after this call, so the initial position does not
        // trigger onPageSelected. The first load comes from getData in onCreate.
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // measureDirection must run first. It compares the new position with the old
                // mCurrentIndex before overwriting it, and updateCalendarView reads the direction
                // that results.
                measureDirection(position);
                updateCalendarView(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIp.schedule, Const.POST);
        mRequest.add("server_id", PreferencesUtils.getString(baseContext,"id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // This reloads on every page change. Each load adds server dates to dates, minedates
        // and mystr only when they are not already there.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<DangQiM>(baseContext, true, DangQiM.class){

            @Override
            public void doWork(DangQiM data, boolean isNetSucceed) {
                try {
                    commnt =data;
                    // Each entry lands in one list by s_type. Entries already present are skipped,
                    // so repeated reloads do not duplicate dates. Types other than "1" and "2" are
                    // ignored.
                    for (int i=0;i<commnt.getData().getList().size();i++) {
                        switch (commnt.getData().getList().get(i).getS_type()){
                            case "1":
                                if (!dates.contains(commnt.getData().getList().get(i).getSchedule_date()))
                                dates.add(commnt.getData().getList().get(i).getSchedule_date());
                                break;
                            case  "2":
                                if (!minedates.contains(commnt.getData().getList().get(i).getSchedule_date())) {
                                mystr=   mystr + commnt.getData().getList().get(i).getSchedule_date()+"，";
                                minedates.add(commnt.getData().getList().get(i).getSchedule_date());
                                }
                                break;
                        }
                    }
                    // Only the visible card receives both lists; the other two are filled on later
                    // page changes.
                    int page=mViewPager.getCurrentItem()%3;
                    mShowViews = adapter.getAllItems();
                    mShowViews[page].setQiandaoList(minedates);
                    mShowViews[page].setQiandaoListred(dates);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }

    /**
     * Example: moving from 498 to 499 gives RIGHT and sets mCurrentIndex to 499. An equal position
     * leaves the direction as it was, which is NO_SILDE after any update.
     */
    private void measureDirection(int arg0) {
        if (arg0 > mCurrentIndex) {
            mDirection = ChaKanDangQiActivity.SildeDirection.RIGHT;
        } else if (arg0 < mCurrentIndex) {
            mDirection = ChaKanDangQiActivity.SildeDirection.LEFT;
        }
        mCurrentIndex = arg0;
    }
    /**
     * The card at arg0 % 3 slides: position 499 moves card 1 right, and 497 moves card 2 left. The
     * direction is then cleared and the schedule reloaded.
     */
    private void updateCalendarView(int arg0) {
        mShowViews = adapter.getAllItems();
        if (mDirection == ChaKanDangQiActivity.SildeDirection.RIGHT) {
            mShowViews[arg0 % mShowViews.length].rightSlide();
        } else if (mDirection == ChaKanDangQiActivity.SildeDirection.LEFT) {
            mShowViews[arg0 % mShowViews.length].leftSlide();
        }
        mDirection = ChaKanDangQiActivity.SildeDirection.NO_SILDE;
        getData();
    }
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    @OnClick(R.id.bt_shedangqi)
    public void onClick() {
        // This checks minedates, but changedangqi sends minedates2. With only server dates
        // selected, the toast is shown and nothing is posted.
        if (minedates.size()!=0){
            changedangqi(1);
        }
    }
    public void changedangqi(final int type) {
        // Joins with ASCII commas and no trailing comma. For example, ["a", "b"] becomes "a,b".
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < minedates2.size(); i++) {
            buffer.append(minedates2.get(i));
            if (!(i == (minedates2.size() - 1))) {
                buffer.append(",");
            }
        }
        // An empty selection shows the toast and sends no request.
        if (TextUtils.isEmpty(buffer.toString())){
           showtoa("请选择日期");
        }else{
        mRequest = NoHttp.createStringRequest(HttpIp.addDelSchedule, Const.POST);
        mRequest.add("dates",buffer.toString());
        mRequest.add("type",type);
        mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // doWork does nothing; the outcome is handled in onFinally.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt data, boolean isNetSucceed) {
            }
            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    // Shows the server's msg. Code "1" closes the screen, and any other code keeps
                    // it open with the selection intact. If obj is null or has no msg, the
                    // exception is caught and printed.
                    showtoa(obj.getString("msg"));
                    if ("1".equals(code)) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }
    }
}
