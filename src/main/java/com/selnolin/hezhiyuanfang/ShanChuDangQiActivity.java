/*
 * Lets the user pick booked dates on a paged calendar and send them to the server for deletion.
 * onCreate binds the views, builds three reused calendar cards in init, then loads dates with
 * getData; each page change slides the shown card and loads again. Dates whose s_type is "2"
 * collect in minedates. A click moves only such dates into deletedate and keeps the caption mystr
 * in step. Saving joins deletedate into one comma-separated field and posts it, and a reply code
 * of "1" closes the screen.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 界面说明：删除档期
 */

public class ShanChuDangQiActivity extends BaseActivity {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_trans_time_1)
    TextView tv_time;
    @Bind(R.id.vp_payment_check_calendar)
    ViewPager mViewPager;
    @Bind(R.id.tv_dangqi)
    TextView tvDangqi;


    private int month = 7;
    private CalendarCard[] mShowViews;
    private CalendarViewAdapter<CalendarCard> adapter;
    /**
     * Direction of the last page change; measureDirection sets it, and updateCalendarView reads it
     * and resets it to NO_SILDE.
     */
    private ChaKanDangQiActivity.SildeDirection mDirection = ChaKanDangQiActivity.SildeDirection.NO_SILDE;
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }
    private DangQiM commnt;
    /**
     * Dates the server reports with s_type "2", kept without duplicates; only these can be picked
     * for deletion.
     */
    private List<String> minedates = new ArrayList<String>();
    /**
     * Page the pager starts on, then the last page seen; 498 % 3 = 0, so the first card shown is
     * array slot 0.
     */
    private int mCurrentIndex = 498;
    /**
     * Dates picked for deletion, in click order; each entry also appears in mystr, followed by a
     * full-width comma.
     */
    private List<String> deletedate = new ArrayList<String>();
    String mystr = "删除档期：";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shan_chu_dang_qi);
        // Binding must come before init, which uses mViewPager and the text views, and init must
        // come before getData, which reads the cards from adapter.
        ButterKnife.bind(this);
        changeTitle("删除档期");
        tvTitleRight.setText("保存");
        init();
        getData();
    }
    public void init(){
        // Only three cards exist and the adapter reuses them, so a page's card is found as page %
        // 3.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, new CalendarCard.OnCellClickListener() {
                @Override
                public void clickDate(CustomDate date) {

                    String myString = date.toString();
                    // A date already in the caption is unpicked: it is dropped from deletedate,
                    // and its text plus the trailing comma is cut from mystr.
                    if (mystr.contains(myString)){
                        deletedate.remove(myString);
                        mystr = mystr.replace(myString+"，", "");
                        tvDangqi.setText(mystr);
                    }else {
                        // Otherwise the date is added only if it matches a server date; minedates
                        // holds no duplicates, so it is added at most once, and dates that are not
                        // booked are ignored.
                        for (int i = 0; i <minedates.size() ; i++) {
                            if (myString.equals(minedates.get(i))){
                                deletedate.add(myString);
                                mystr = mystr+myString+"，";
                                tvDangqi.setText(mystr);
                            }
                        }
                    }

                }

                @Override
                public void changeDate(CustomDate date) {
                    tv_time.setText(date.year + "年" + date.month + "月");
                    month = date.month;
                    // Month values below 10 get a leading zero, so month 7 shows as year + "年07月".
                    if (date.month < 10){
                        tv_time.setText(date.year + "年0" + date.month + "月");
                    }

                }
            });
        }

        adapter = new CalendarViewAdapter<>(views);

        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrentIndex);


        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                measureDirection(i);
                updateCalendarView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    private void getData(){
        mRequest = NoHttp.createStringRequest(HttpIp.schedule, Const.POST);
        mRequest.add("server_id", PreferencesUtils.getString(baseContext, "id"));

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // Signs the request with an MD5 of timestamp, nonce and app token, using a fresh nonce and
        // timestamp for each call.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<DangQiM>(baseContext,true,DangQiM.class) {

            @Override
            public void doWork(DangQiM data, boolean isOne) {
                try {

                    commnt = data;
                    // Entries of every other s_type are skipped; new s_type "2" dates are appended
                    // to minedates, which only grows across reloads.
                    for (int i = 0; i < commnt.getData().getList().size(); i++) {
                        switch (commnt.getData().getList().get(i).getS_type()) {

                            case "2":
                                if (!(minedates.contains(commnt.getData().getList().get(i).getSchedule_date()))) {
                                    minedates.add(commnt.getData().getList().get(i).getSchedule_date());
                                }
                                break;

                            default:

                                break;
                        }

                    }

                    // Marks go only to the card on the current page, found as page % 3; for
                    // example, page 499 gives slot 1.
                    int page = mViewPager.getCurrentItem() % 3;
                    mShowViews = adapter.getAllItems();
                    mShowViews[page].setQiandaoList(minedates);

                } catch (Exception e) {
                    // Any exception is printed, and the steps after it in this update are skipped.
                    e.printStackTrace();
                }
            }
        }, false, false);
    }
    @OnClick(R.id.tv_title_right)
    public void onClick() {
        changedangqi();
    }
    private void measureDirection(int arg0) {

        // An equal index leaves mDirection as it was, which is NO_SILDE after each update.
        if (arg0 > mCurrentIndex) {
            mDirection = ChaKanDangQiActivity.SildeDirection.RIGHT;

        } else if (arg0 < mCurrentIndex) {
            mDirection = ChaKanDangQiActivity.SildeDirection.LEFT;
        }

        mCurrentIndex = arg0;

    }
    private void updateCalendarView(int arg0) {

        mShowViews = adapter.getAllItems();

        if (mDirection == ChaKanDangQiActivity.SildeDirection.RIGHT) {

            // rightSlide or leftSlide is called on the card in slot arg0 % 3, according to the
            // measured direction.
            mShowViews[arg0 % mShowViews.length].rightSlide();

        } else if (mDirection == ChaKanDangQiActivity.SildeDirection.LEFT) {

            mShowViews[arg0 % mShowViews.length].leftSlide();
        }

        mDirection = ChaKanDangQiActivity.SildeDirection.NO_SILDE;

        getData();

    }
    public void changedangqi(){
        StringBuffer buffer = new StringBuffer("");
        // Joins the dates with ASCII commas and no trailing comma, so ["a","b"] becomes "a,b".
        for (int i = 0; i < deletedate.size(); i++) {
            buffer.append(deletedate.get(i));
            if(i!=deletedate.size()-1){
                buffer.append(",");
            }
        }
        // With nothing picked the buffer is empty, so the user is prompted and no request is sent.
        if (TextUtils.isEmpty(buffer.toString())){
            showtoa("请选择日期");
        }else {
            mRequest = NoHttp.createStringRequest(HttpIp.addDelSchedule, Const.POST);
            mRequest.add("dates", buffer.toString());
            mRequest.add("type",2);
            mRequest.add("uid",PreferencesUtils.getString(baseContext, "id"));
            String Nonc = Nonce.getNonce();
            String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
            CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<Commnt>(baseContext, true, Commnt.class) {
                // The parsed reply is not used; the outcome is handled in onFinally.
                @Override
                public void doWork(Commnt data, boolean isOne) {

                }
                @Override
                public void onFinally(JSONObject obj, String code,boolean isNetSucceed) {
                    super.onFinally(obj, code,isNetSucceed);
                    try {
                        // The server message is shown first; if the reply has no "msg", the
                        // exception skips the close-on-success step below.
                        showtoa(obj.getString("msg"));
                        if ("1".equals(code)) {
                            // On code "1", the screen held in Datas.XIUGAIRIQI is closed too when
                            // it is set, and then this one is closed.
                            if (Datas.XIUGAIRIQI!=null){
                                Datas.XIUGAIRIQI.finish();
                            }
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
