/*
 * Screen for picking a date from a calendar. Three CalendarCard views are recycled in a ViewPager.
 * Each page change works out the swipe direction, shifts the matching card and refetches booked
 * dates for the server id passed in the intent. Tapping a date rejects past or booked days.
 * Depending on the intent's "tag" extra, it either returns the date at once or first asks the
 * authSchedule endpoint and returns the date with the server's result.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.calendarview.CalendarCard;
import com.selnolin.calendarview.CalendarViewAdapter;
import com.selnolin.calendarview.CustomDate;
import com.selnolin.model.Commnt;
import com.selnolin.model.DangQiM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class XuanRiQIActivity extends BaseActivity {

    @Bind(R.id.tv_trans_time_1)
    TextView tv_time;
    private CalendarViewAdapter<CalendarCard> adapter;
    @Bind(R.id.vp_payment_check_calendar)
    ViewPager mViewPager;
    /**
     * Starts at 7 and is overwritten with the shown month in changeDate.
     */
    private int month=7;
    private CalendarCard[] mShowViews;
    /**
     * Set by measureDirection, consumed and reset to NO_SILDE by updateCalendarView.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    /**
     * Initial pager position. measureDirection compares each newly selected page against it and
     * then stores the new page.
     */
    private int mCurrentIndex = 498;
    /**
     * Latest schedule response; stays null until the first getData succeeds, and while null no
     * date counts as booked.
     */
    DangQiM commnt;

    /**
     * Reused across fetches and cleared before each refill, so repeated fetches do not pile up
     * duplicates.
     */
    private List<String> dates = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha_kan_dang_qi);
        ButterKnife.bind(this);

        changeTitle("查看档期");
        init();
        // Runs after init because the response handler reads adapter and mViewPager, which init
        // sets.
        getData(false);
    }

    public void init()
    {

        // Only three cards exist; the pager position modulo 3 picks which one represents a page.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++)
        {
            views[i] = new CalendarCard(this, new CalendarCard.OnCellClickListener()
            {
                @Override
                public void clickDate(CustomDate date)
                {
                    Date nowdate = new Date(); // 获取今天系统时间
                    // Month and day are not zero-padded (month 7, day 5 gives year/7/5), which the
                    // yyyy/MM/dd pattern still parses.
                    String myString = date.year + "/" + date.month + "/" + date.day;
                    /** 指定日期格式 */
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                    Date d = null;
                    try
                    {
                        /** 将字符串解析成日期（使用之前指定好的日期格式） */
                        d = sdf.parse(myString);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // d is midnight of the tapped day while nowdate includes the current time, so
                    // tapping today at 10:00 gives midnight before 10:00, and today is rejected
                    // along with all earlier days.
                    boolean flag = d.before(nowdate);
                    if (flag)
                    {
                        CommonUtil.showToask(baseContext, "该日期不能选择");
                    }
                    else
                    {

                        if(commnt!=null) {
                            for (int i = 0; i < commnt.getData().getList().size(); i++) {

                                // Booked days are matched by string equality, so
                                // CustomDate.toString must produce the same text as schedule_date
                                // for a match.
                                if (date.toString().equals(commnt.getData().getList().get(i).getSchedule_date())) {
                                    CommonUtil.showToask(baseContext, "档期不能选择");
                                    return;
                                }


                            }
                        }
                       // Tag "1" returns the date straight away; tag "2" first checks the range
                       // with the server. Any other tag does nothing.
                       switch (getIntent().getStringExtra("tag")){
                           case "1":
                               Intent intent=new Intent();
                               intent.putExtra("date",date.toString());
                               setResult(RESULT_OK, intent);
                               finish();

                           break;
                           case "2":
                               checkdate(date.toString());
                               break;
                       }
                    }
                }

                @Override
                public void changeDate(CustomDate date)
                {

                    tv_time.setText(date.year+"年"+date.month+"月");
// Months below 10 get a leading zero, so month 7 shows as 年07月.
month=date.month;
if(date.month<10)
{
    tv_time.setText(date.year+"年0"+date.month+"月");
}
                }
            });
        }
        adapter = new CalendarViewAdapter<>(views);
        mViewPager.setAdapter(adapter);
        // The page listener is registered after this call, so this first jump does not trigger
        // measureDirection or a refetch.
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                // Direction must be worked out first because updateCalendarView reads mDirection.
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }
        });


    }

Commnt tianshu;
    /**
     * Sends server_id and start_time from the intent and the tapped date s as end_time.
     */
    private void checkdate(final String s) {
        mRequest = NoHttp.createStringRequest(HttpIp.authSchedule, Const.POST);
                mRequest.add("server_id", getIntent().getStringExtra("id"));
        mRequest.add("start_time", getIntent().getStringExtra("start_time"));
        mRequest.add("end_time", s);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<Commnt>(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Commnt commnt, boolean isRefresh) {
                try {
                    // Returns the date together with the result value as "days". A null data
                    // object throws inside the try, so the screen stays open.
                    tianshu=commnt;

                        Intent intent=new Intent();
                        intent.putExtra("date",s);
                        intent.putExtra("days",tianshu.getData().getResult());
                        setResult(RESULT_OK, intent);
                        finish();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isNetSucceed) {
                super.onFinally(jsonObject, code, isNetSucceed);
                try {
                    // The server's msg is toasted on every completion, including the successful
                    // one that also closes the screen.
                    showtoa(jsonObject.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            }, false, false);
}
    private void getData(final boolean isauto) {
        mRequest = NoHttp.createStringRequest(HttpIp.schedule, Const.POST);
        mRequest.add("server_id", getIntent().getStringExtra("id"));

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<DangQiM>(baseContext, true, DangQiM.class) {
            @Override
            public void doWork(DangQiM commnt, boolean isRefresh) {
                try {
                    XuanRiQIActivity.this.commnt = commnt;
                    dates.clear();

                    for (int i=0;i<XuanRiQIActivity.this.commnt.getData().getList().size();i++)
                    {
                        dates.add(commnt.getData().getList().get(i).getSchedule_date());
                    }
                    // Only the card for the current page gets the booked list. With the initial
                    // index 498, 498 % 3 = 0 picks the first card; page 499 picks the second.
                    int page = mViewPager.getCurrentItem() % 3;
                    mShowViews = adapter.getAllItems();

                    mShowViews[page].setQiandaoList(dates);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, false, isauto);
    }

    /**
     * An unchanged position leaves mDirection as it is, and updateCalendarView has reset it to
     * NO_SILDE.
     */
    private void measureDirection(int pos)
    {
        if (pos > mCurrentIndex)
        {
            mDirection = SildeDirection.RIGHT;
        }
        else if (pos < mCurrentIndex)
        {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = pos;
    }


    /**
     * The card for the new page is shifted by rightSlide or leftSlide to match the swipe. The
     * direction is then reset, and booked dates are fetched again for the visible card.
     */
    private void updateCalendarView(int position)
    {
        mShowViews = adapter.getAllItems();

        if (mDirection == SildeDirection.RIGHT)
        {
            mShowViews[position % mShowViews.length].rightSlide();
        }
        else if (mDirection == SildeDirection.LEFT)
        {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
getData(false);
    }

    enum SildeDirection
    {
        RIGHT, LEFT, NO_SILDE;
    }
}
