/*
 * Shows a read-only calendar of schedule dates for the server whose id arrives in the "id" extra.
 * Three CalendarCard views are recycled by the ViewPager adapter. Each page change becomes a left
 * or right slide on the card at position mod 3 and triggers a new fetch. getData posts the id with
 * signed headers and hands the returned dates to the card on screen.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selnolin.calendarview.CalendarCard;
import com.selnolin.calendarview.CalendarViewAdapter;
import com.selnolin.calendarview.CustomDate;
import com.selnolin.model.DangQiM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看档期：司机/伴游("id" 为 server_id)已有档期的日期在日历上标出，只读。
 */
public class ChaKanDangQiActivity extends BaseActivity {

    TextView tv_time;
    ViewPager mViewPager;
    private CalendarViewAdapter<CalendarCard> adapter;
    private CalendarCard[] mShowViews;
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    /**
     * This is the starting pager position and the baseline measureDirection compares against.
     * Since 498 mod 3 is 0, the first card shown is views[0].
     */
    private int mCurrentIndex = 498;
    private List<String> dates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha_kan_dang_qi);
        changeTitle("查看档期");
        tv_time = (TextView) findViewById(R.id.tv_trans_time_1);
        mViewPager = (ViewPager) findViewById(R.id.vp_payment_check_calendar);
        init();
        getData();
    }

    private void init() {
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, new CalendarCard.OnCellClickListener() {
                @Override
                public void clickDate(CustomDate date) {
                }

                @Override
                public void changeDate(CustomDate date) {
                    // Pads single-digit months: month 3 gives "年03月" and month 11 gives "年11月".
                    tv_time.setText(date.year + (date.month < 10 ? "年0" : "年") + date.month + "月");
                }
            });
        }
        adapter = new CalendarViewAdapter<>(views);
        mViewPager.setAdapter(adapter);
        // Set before the page listener is attached, so this initial jump triggers neither
        // measureDirection nor a second fetch.
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void getData() {
        mRequest = NoHttp.createStringRequest(HttpIp.schedule, Const.POST);
        mRequest.add("server_id", getIntent().getStringExtra("id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order. Every
        // request in these screens builds the same three headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<DangQiM>(baseContext, true, DangQiM.class) {
            @Override
            public void doWork(DangQiM commnt, boolean isRefresh) {
                try {
                    // Cleared so dates from an earlier reply are not kept when the fetch repeats
                    // after a page change.
                    dates.clear();
                    for (int i = 0; i < commnt.getData().getList().size(); i++) {
                        dates.add(commnt.getData().getList().get(i).getSchedule_date());
                    }
                    mShowViews = adapter.getAllItems();
                    // Only the card at the current position mod 3 receives the dates; at position
                    // 499 that is views[1].
                    mShowViews[mViewPager.getCurrentItem() % mShowViews.length].setQiandaoList(dates);
                } catch (Exception e) {
                    // A missing part of the reply, such as null data or a null list, lands here
                    // and leaves the card unmarked.
                    e.printStackTrace();
                }
            }
        }, false, false);
    }

    private void measureDirection(int pos) {
        // Equal positions leave mDirection as it is. After updateCalendarView that value is
        // NO_SILDE, so no slide happens.
        if (pos > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;
        } else if (pos < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = pos;
    }

    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            // Moving from 498 to 499 sets RIGHT and calls rightSlide on views[499 % 3], which is
            // views[1].
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        // Reset so a later selection with no movement does not repeat the last slide.
        mDirection = SildeDirection.NO_SILDE;
        getData();
    }

    public enum SildeDirection {
        RIGHT, LEFT, NO_SILDE
    }
}
