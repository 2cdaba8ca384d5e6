/*
 * Shows one mood post, passed in as the Serializable extra "data", as a list header, and below it
 * a paged list of its comments fetched from HttpIp.commentList. onCreate binds views, then init
 * reads the extra, builds and fills the header, and registers the row injector; only then does
 * getData request page `pager`, because the request uses the post's id. Each response replaces or
 * extends list_data and pushes it into the SlimAdapterEx, and onFinally stops the refresh spinner.
 * showpj opens a bottom dialog for commenting on the post or replying to a commenter; a submission
 * reloads the list from page 1.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.ninelayout.NineGridlayout;
import com.selnolin.MyView.ninelayout.NinelayoutAdapter;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.Moods;
import com.selnolin.model.PjList;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.photoview.demo.ImagePagerActivity;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimAdapterEx;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.json.JSONObject;

public class PjListActivity extends BaseActivity {


    @Bind(R.id.rlv_fgmoods)
    RecyclerView rlvFgmoods;
    @Bind(R.id.refresh_fgmoods)
    SwipeRefreshLayout refreshFgmoods;

    /**
     * Next page to request; it goes back to 1 on pull-to-refresh and after a comment is posted,
     * and rises by one after each page that loads.
     */
    private int pager = 1;
    /**
     * All comments loaded so far across pages; this same list is handed to the adapter after every
     * response.
     */
    private List<PjList.DataBean.ListBean> list_data = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private SlimAdapterEx mAdapterex;
    TextView name, content, time;
    CircleImageView imgphoto;
    NineGridlayout mLayNineItemm;
    /**
     * The post whose comments are listed; it is set in init and supplies the request's mood_id,
     * the header contents and the name addressed when commenting on the post.
     */
    Moods.DataBean.ListBean datainfo;
    PjList pjList;
    TextView tv_huifu;
    /**
     * Cleared whenever a comment request finishes.
     */
    public boolean isLoadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pj_list);
        ButterKnife.bind(this);
        changeTitle("评论列表");
        // init has to come first because getData reads datainfo, which init assigns from the
        // intent.
        init();
        getData(false);
    }

    private void getData(final boolean isload) {
        mRequest = NoHttp.createStringRequest(HttpIp.commentList, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("mood_id", datainfo.getId());

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc + "");
        mRequest.addHeader("XX-Timestamp", Timestamp + "");
        // The same signing scheme as other requests: MD5 over timestamp, nonce and app token, with
        // the nonce and timestamp also sent as headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, PjList.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    pjList = (PjList) data;
                    // Page 1 is a refresh or a reload after posting, so the old comments are
                    // dropped before this page is added.
                    if (pager == 1) list_data.clear();

                    list_data.addAll(pjList.getData().getList());
                    // The header was added to the adapter on its own, so replacing the data list
                    // leaves it in place at the top.
                    mAdapterex.updateData(list_data).notifyDataSetChanged();
                    // Only reached if parsing and adding succeed, so a failed page is requested
                    // again next time.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                isLoadingMore = false;
                // Turns off the spinner that setdatas started before the first request, and the
                // one shown during pull-to-refresh.
                refreshFgmoods.setRefreshing(false);
            }
        }, false, false);
    }

    private void init() {
        refreshFgmoods.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getData(false);
            }
        });
        // The extra must be a Moods.DataBean.ListBean; it is read before setdatas, which fills the
        // header from it.
        datainfo = (Moods.DataBean.ListBean) getIntent().getSerializableExtra("data");

        // The header is inflated without a parent; its child views are kept in fields so setdatas
        // can fill them, and it is then added to the adapter as a header so it scrolls with the
        // comments.
        View headView = View.inflate(baseContext, R.layout.info_pjtop, null);
        name = (TextView) headView.findViewById(R.id.tv_name_itemm);
        content = (TextView) headView.findViewById(R.id.tv_note_itemm);
        time = (TextView) headView.findViewById(R.id.tv_time_itemm);
        tv_huifu = (TextView) headView.findViewById(R.id.tv_huifu);
        imgphoto = (CircleImageView) headView.findViewById(R.id.img_head_itemm);
        mLayNineItemm = (NineGridlayout) headView.findViewById(R.id.lay_nine_itemm);
        setdatas();


        layoutManager = new LinearLayoutManager(baseContext);
        rlvFgmoods.setLayoutManager(layoutManager);
        mAdapterex = SlimAdapter.create(SlimAdapterEx.class)
                .addHeader(headView)
                .register(R.layout.item_pingjia, new SlimInjector<PjList.DataBean.ListBean>() {
                    @Override
                    public void onInject(final PjList.DataBean.ListBean data, IViewInjector injector) {
                        TextView content = injector.findViewById(R.id.tv_pjcontent);

                        // A comment counts as a reply when replied_uid is non-empty and not "0";
                        // for example replied_uid "12" with nicknames X and Y and the comment "hi"
                        // shows "X回复@Y:hi", otherwise only the comment text is shown.
                        if (!TextUtils.isEmpty(data.getReplied_uid()) && !"0".equals(data.getReplied_uid())) {
                            content.setText(data.getUser_nickname() + "回复@" + data.getReplied_user_nickname() + ":" + data.getComment());
                        } else {
                            content.setText(data.getComment());
                        }

                        injector.text(R.id.tv_pjname, data.getUser_nickname())
                                .text(R.id.tv_time, data.getCreate_time())
                                .clicked(R.id.tv_huifu, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showpj(data.getUser_nickname(), data.getFrom_uid());

                                    }
                                })
                                .clicked(R.id.ll_pj, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showpj(data.getUser_nickname(), data.getFrom_uid());
                                    }
                                });


                        CircleImageView img = injector.findViewById(R.id.img_pji);
                        CommonUtil.setimgc(data.getUser_logo(), img);
                    }
                })
                .attachTo(rlvFgmoods);
        // The header's reply label comments on the post itself, so the reply id is empty, the same
        // as the tv_pj button.
        tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpj(datainfo.getUser_nickname(), "");
            }
        });
    }

    private void setdatas() {
        CommonUtil.setimgc(datainfo.getUser_logo(), imgphoto);
        name.setText(datainfo.getUser_nickname());
        content.setText(datainfo.getContent());
        time.setText(datainfo.getCreate_time());
        // The image grid uses a 5 dp gap and a default single-image size of 180×112 dp.
        mLayNineItemm.setGap(CommonUtil.dip2px(baseContext, 5));
        mLayNineItemm.setDefaultWidth(CommonUtil.dip2px(baseContext, 180));
        mLayNineItemm.setDefaultHeight(CommonUtil.dip2px(baseContext, 112));
        int allsize = 0;
        allsize = CommonUtil.getScreenWidth(baseContext);
        // Each cell is a third of the screen width minus 120 dp, and the grid is three cells plus
        // 10 dp. Example: a 1080 px screen at density 3 gives (1080−360)/3 = 240 px per cell and
        // 720+30 = 750 px in total.
        int singleninewidth = (allsize - CommonUtil.dip2px(baseContext, 120)) / 3;
        int allwidth = singleninewidth * 3 + CommonUtil.dip2px(baseContext, 10);

        LinearLayout.LayoutParams lp_nine = new LinearLayout.LayoutParams(allwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_nine.setMargins(CommonUtil.dip2px(baseContext, 0), CommonUtil.dip2px(baseContext, 15), CommonUtil.dip2px(baseContext, 0), CommonUtil.dip2px(baseContext, 0));
        mLayNineItemm.setLayoutParams(lp_nine);

        // With no images, or a null image list, the grid is hidden, so its click listener below
        // cannot fire.
        if (datainfo.getImgs() == null || datainfo.getImgs().size() == 0) {
            mLayNineItemm.setVisibility(View.GONE);
        } else {
            mLayNineItemm.setVisibility(View.VISIBLE);
            NinelayoutAdapter adapter = new NinelayoutAdapter(baseContext, datainfo.getImgs(), datainfo.getImgs().size() == 1 ? 1 : 2);
            mLayNineItemm.setAdapter(adapter);
        }
        mLayNineItemm.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View v, int lposition) {
                // Copies every image URL into an array so the pager can open at the tapped index
                // and swipe through all of them.
                String[] aStrings = new String[datainfo.getImgs().size()];
                for (int i = 0; i < datainfo.getImgs().size(); i++) {
                    aStrings[i] = datainfo.getImgs().get(i);
                }
                Intent intent = new Intent(baseContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", aStrings);
                intent.putExtra("image_index", lposition);
                startActivity(intent);
            }
        });

        // Starts the spinner before the first request; onFinally turns it off.
        refreshFgmoods.setRefreshing(true);
    }


    /**
     * Invoked through the binder's debounced tv_pj listener; it comments on the post itself, with
     * an empty reply id.
     */
    @OnClick(R.id.tv_pj)
    public void onClick() {
        showpj(datainfo.getUser_nickname(), "");
    }

    /**
     * Builds the bottom dialog from dia_pj, with a hint naming the person addressed. `reid` is the
     * commenter's uid for a reply and empty for a comment on the post. It is sent with the post id
     * and the typed text.
     */
    public void showpj(String name, final String reid) {
        final View viewd = View.inflate(baseContext, R.layout.dia_pj, null);
        final EditText et_content = (EditText) viewd.findViewById(R.id.et_content);
        et_content.setHint("回复 " + name);
        final Button bt = (Button) viewd.findViewById(R.id.bt_fabu);

        final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
            @Override
            public View onCreateView() {

                return viewd;
            }

            @Override
            public void setUiBeforShow() {

            }
        };
        dialog.show();
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the callback runs, the dialog closes and the list reloads from page 1,
                // which brings the posted comment in.
                CommonUtil.addpldianzan(true, baseContext, new CommonUtil.WorkCallBack() {
                    @Override
                    public void doWorks(String code) {
                        dialog.dismiss();
                        pager = 1;
                        getData(false);
                    }
                }, datainfo.getId(), reid, et_content.getText().toString());
            }
        });
        // The field takes focus before the keyboard is requested, so typed input goes into it.
        et_content.setFocusable(true);
        et_content.requestFocus();
        showInputMethodWindow();

    }
    public void showInputMethodWindow( ){
        // A new Timer runs the keyboard toggle 500 ms later on the Timer's own thread rather than
        // the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
// 切换软键盘的显示状态
                imm.toggleSoftInput(1000, InputMethodManager.SHOW_FORCED);
            }

        }, 500);
    }

}
