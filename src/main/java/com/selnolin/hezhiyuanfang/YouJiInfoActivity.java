/*
 * Shows one travel note: a signed request keyed by the Intent's "id" extra fills the author
 * header, the view and date line, a WebView with the note's HTML, a grid of liker avatars and a
 * comment list. The downloaded youJiInfoM is shared state that the like, comment and share actions
 * read and change, and most of them stop early until it arrives. onClick dispatches menu, comment,
 * like, publish and more-comments clicks by view id, while a layout listener swaps the bottom
 * action bar for the comment input bar when the keyboard appears.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.TranslucentScrollView;
import com.selnolin.model.Commnt;
import com.selnolin.model.YouJiInfoM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import org.json.JSONObject;

public class YouJiInfoActivity extends BaseActivity {

    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth1;
    @Bind(R.id.webview_youji)
    WebView webviewYouji;
    @Bind(R.id.gv_zan)
    CustomGridView gvZan;
    @Bind(R.id.ll_dianzan)
    LinearLayout llDianzan;

    @Bind(R.id.ll_bommt)
    LinearLayout ll_bommt;
    @Bind(R.id.ll_etpingjia)
    LinearLayout ll_etpingjia;
    /**
     * Created when the menu's share item is picked and closed again by doclick.
     */
    private BottomBaseDialog sharedialog;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.sc)
    TranslucentScrollView sc;
    @Bind(R.id.tv_pingjia)
    TextView tvPingjia;
    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.tv_username)
    TextView tvname;
    @Bind(R.id.tv_infotitle)
    TextView tv_title;
    @Bind(R.id.tv_type)
    TextView tvtype;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.activity_you_ji_info)
    LinearLayout ll_zuiwai;
    @Bind(R.id.img_photo)
    CircleImageView imgp;
    @Bind(R.id.ll_pingjias)
    LinearLayout llpingjia;
    /**
     * Null until the detail response arrives; the like and comment handlers check it, and later
     * edits to its praise flag, comment flag and comment list keep the screen in step without
     * refetching.
     */
    YouJiInfoM youJiInfoM;
    /**
     * Adapter over the model's comment list; publishing inserts into that same list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private CommonAdapter pjadapter;

    /**
     * The layout and binding come first because the settings and init use the bound WebView; init
     * runs before getdata so the WebView client and keyboard listener are in place before content
     * loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_ji_info);
        ButterKnife.bind(this);
        changeTitle("游记详情");
        WebSettings webSettings = webviewYouji.getSettings();

        // Disables the HTTP cache so each visit fetches fresh content; the same setting is applied
        // again when the response arrives.
        webviewYouji.getSettings(). setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        init();
        getdata(true);
    }

    /**
     * Posts the note id, plus the user id when logged in, to the detail endpoint; b is forwarded
     * as the last argument to the request queue, and the response is parsed into YouJiInfoM before
     * doWork fills the screen.
     */
    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.travelInfo, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        // Only a login flag of 1 adds uid; the is_praise and is_Pj flags read later come from this
        // response.
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // Each request carries a fresh nonce and timestamp, and the signature is the MD5 of
        // timestamp, nonce and app token concatenated in that order, so changing the order changes
        // the hash.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1,
                mRequest, new CustomHttpListener(baseContext, true, YouJiInfoM.class) {
                    @Override
                    public void doWork(Object data, boolean isOne) {

                        try {
                            // Stored in the field so later clicks can read its flags and lists; a
                            // missing nested object throws and falls to the catch below, leaving
                            // the remaining views unfilled.
                            youJiInfoM = (YouJiInfoM) data;
                            ImageLoader.getInstance().displayImage(youJiInfoM.getData().getTravel().getUser_logo(), imgp);
                            tv_title.setText(youJiInfoM.getData().getTravel().getTitle());
                            tvname.setText(youJiInfoM.getData().getTravel().getUser_nickname());
                            tvPingjia.setText( youJiInfoM.getData().getTravel().getPj_num());
                            tvZan.setText( youJiInfoM.getData().getTravel().getPraise_num());
                            // Shows the view count and the creation time on one line, separated by
                            // two spaces.
                            tvtype.setText("浏览：" + youJiInfoM.getData().getTravel().getLook_num() + "  " + youJiInfoM.getData().getTravel().getCreate_time());
                            webviewYouji.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                            webviewYouji.getSettings().setJavaScriptEnabled(true);
                            webviewYouji.getSettings().setDomStorageEnabled(true);
                            webviewYouji.getSettings().setAllowFileAccess(true);
                            webviewYouji.getSettings().setAppCacheEnabled(true);
                            // The note body is HTML text, loaded as UTF-8 with a null base URL; it
                            // replaces the page that init loaded at startup.
                            webviewYouji.loadDataWithBaseURL(null, youJiInfoM.getData().getTravel().getContent(), "text/html", "utf-8", null);
                            // Only the liked state swaps in the filled icon; setBounds gives the
                            // drawable its minimum size, which setCompoundDrawables needs in order
                            // to draw it, and the unliked state keeps the layout's icon.
                            if ("1".equals(youJiInfoM.getData().getTravel().getIs_praise())) {
                                Drawable nav_up = getResources().getDrawable(R.drawable.comment_good_on_icon);
                                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                tvZan.setCompoundDrawables(nav_up, null, null, null);
                            }
                            // With no comments the whole comment section is hidden, but the
                            // adapter below is still built over the empty list.
                            if (youJiInfoM.getData().getTravelPj().size()==0){
                                llpingjia.setVisibility(View.GONE);
                            }
                            // Each comment row shows nickname, content, time and rank name; the
                            // avatar is requested only when a logo URL is present, so an empty
                            // value skips the image load.
                            pjadapter = new CommonAdapter<YouJiInfoM.DataBean.TravelPjBean>(YouJiInfoActivity.this, R.layout.item_pinglun, youJiInfoM.getData().getTravelPj()) {
                                @Override
                                public void convert(ViewHolder holder, YouJiInfoM.DataBean.TravelPjBean travelPjBean) {
                                    CircleImageView img = holder.getView(R.id.img_photo);
                                    holder.setText(R.id.tv_name, travelPjBean.getUser_nickname());
                                    holder.setText(R.id.tv_content, travelPjBean.getContent());
                                    holder.setText(R.id.tv_time, travelPjBean.getCreate_time());
                                    holder.setText(R.id.tv_userjibie,travelPjBean.getRank_name());
                                    if (!TextUtils.isEmpty(travelPjBean.getUser_logo())) {
                                        ImageLoader.getInstance().displayImage(travelPjBean.getUser_logo(), img);
                                    }
                                }
                            };
                            listview.setAdapter(pjadapter);
                            gvZan.setAdapter(new CommonAdapter<String>(YouJiInfoActivity.this, R.layout.item_yuantouxiang, youJiInfoM.getData().getPraise()) {
                                @Override
                                public void convert(ViewHolder holder, String s) {
                                    CircleImageView img = holder.getView(R.id.img_photo);
                                    ViewGroup.LayoutParams params2 = img.getLayoutParams();
                                    // Sizes avatars so about ten fit in a row: App.wid minus 20,
                                    // divided by 10, minus 5; for a width of 1080 that is 1060 /
                                    // 10 - 5 = 101 pixels, used for both sides to keep each one
                                    // square.
                                    params2.width = (App.wid - 20) / 10 - 5;
                                    params2.height = params2.width;
                                    img.setLayoutParams(params2);
                                    ImageLoader.getInstance().displayImage(s, img);
                                }
                            });
                        } catch (Exception e) {
                            // Any failure while filling the views is only logged, so a partial
                            // model leaves the screen partly filled with no error shown.
                            e.printStackTrace();
                        }
                    }
                }, false, b);
    }

    /**
     * Set to 1 by the comment click so the next layout pass opens the input bar whatever the
     * keyboard height; that pass resets it to 0.
     */
    int type = 0;

    /**
     * Sets the menu icon, keeps link clicks inside the WebView, loads a start page and installs
     * the keyboard-tracking layout listener.
     */
    private void init() {
        imgTitleRigth1.setImageResource(R.drawable.head_menu02_icon);
        webviewYouji.getSettings().setJavaScriptEnabled(true);

        webviewYouji.setWebViewClient(new webViewClient());
        webviewYouji.loadUrl("http://travel-site.example/invite");
        //键盘弹起
        ll_zuiwai.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Runs on every layout pass of the root layout and decides which bottom bar is
                    // visible, so it should stay cheap.
                    @Override
                    public void onGlobalLayout() {
                        if (type == 1) {
                            ll_etpingjia.setVisibility(View.VISIBLE);
                            ll_bommt.setVisibility(View.GONE);
                            etContent.setFocusable(true);
                            etContent.setFocusableInTouchMode(true);
                            etContent.requestFocus();
                            type = 0;
                        } else {
                            //比较Activity根布局与当前布局的大小
                            int heightDiff = ll_zuiwai.getRootView().getHeight() - ll_zuiwai.getHeight();
                            // The root view height minus the content height is the space the
                            // keyboard takes; with a 1920-pixel root and a 1100-pixel layout the
                            // difference of 820 exceeds 100, so the input bar is shown and the
                            // edit box is focused.
                            if (heightDiff > 100) {//大小超过100时，一般为显示虚拟键盘事件
                                System.out.println("显示");
                                ll_etpingjia.setVisibility(View.VISIBLE);
                                ll_bommt.setVisibility(View.GONE);
                                etContent.setFocusable(true);
                                etContent.setFocusableInTouchMode(true);
                                etContent.requestFocus();
                            } else {
                                //大小小于100时，为不显示虚拟键盘或虚拟键盘隐藏
                                System.out.println("隐藏");
                                // Below the threshold the keyboard counts as closed, so the action
                                // bar comes back and the input bar is hidden.
                                ll_bommt.setVisibility(View.VISIBLE);
                                ll_etpingjia.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Keeps navigation inside this WebView instead of handing links to another app.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true marks the navigation as handled by this
            // WebView.
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * One handler serves all the bound clicks and chooses by view id; the generated binder
     * attaches debounced listeners that call it.
     */
    @Override
    @OnClick({R.id.tv_more, R.id.ll_pingjia, R.id.ll_zan, R.id.tv_fabiao, R.id.img_title_rigth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_rigth:
                // Position 0 of the sheet opens the report screen and position 1 opens the share
                // dialog, so the two items must stay in this order for the position checks below.
                final String[] stringItems = {"举报", "分享"};
                final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, stringItems, imgTitleRigth1);
                actionSheetDialog.itemTextColor(getResources().getColor(R.color.black));
                actionSheetDialog.title("选择操作").isTitleShow(true).isTitleShow(false).show();
                actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        actionSheetDialog.dismiss();
                        if (position == 0) {
                            StartActivity(JuBaoActivity.class);
                        }
                        if (position == 1) {

                            // The dialog inflates the share layout and needs no setup before it is
                            // shown; doclick closes it.
                            sharedialog = new BottomBaseDialog(baseContext) {
                                @Override
                                public View onCreateView() {
                                    View v = View.inflate(baseContext, R.layout.popu_share, null);
                                    return v;
                                }

                                @Override
                                public void setUiBeforShow() {


                                }
                            };
                            sharedialog.show();

                        }
                    }
                });
                break;
            case R.id.ll_pingjia:
                // Set before the login and permission checks, so the next layout pass shows the
                // input bar however those checks end.
                type = 1;
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else {
                    if (youJiInfoM == null) break;
                    // An is_Pj of "1" means this user has already commented; a successful publish
                    // sets it, so a second comment is refused locally.
                    if ("1".equals(youJiInfoM.getData().getTravel().getIs_Pj())) {
                        showtoa("暂不能评价");
                    } else {
                        // Only members with is_vip "1" may comment, and their rank_id must be at
                        // least the note's do_comment_id: rank 2 against a required 3 gets a
                        // toast, and rank 3 passes. Both strings go through Integer.parseInt,
                        // which throws on non-numeric text.
                        if ("1".equals(PreferencesUtils.getString(this, "is_vip"))) {
                            if (Integer.parseInt(PreferencesUtils.getString(baseContext, "rank_id")) < Integer.parseInt(youJiInfoM.getData().getTravel().getDo_comment_id())) {
                                showtoa("未达到评论等级");
                            } else {
                                ll_etpingjia.setVisibility(View.VISIBLE);
                                ll_bommt.setVisibility(View.GONE);
                                // toggleSoftInput opens the keyboard here; the layout listener
                                // then sees type 1 and keeps the input bar shown.
                                InputMethodManager inputManager = (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.toggleSoftInput(0,
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                                etContent.setFocusable(true);
                                etContent.setFocusableInTouchMode(true);
                                etContent.requestFocus();
                            }

                        } else {
                            showtoa("开通会员才能参加评价");
                        }
                    }


                }

                break;
            case R.id.ll_zan:
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else {
                    // Liking needs the loaded model because its current is_praise flag decides
                    // whether this is a like or an unlike.
                    if (youJiInfoM == null) break;
                    mRequest = NoHttp.createStringRequest(HttpIp.praise, Const.POST);
                    // to_uid gets the same Intent "id" extra that getdata sends as the note id,
                    // together with praise_type 3.
                    mRequest.add("to_uid", getIntent().getStringExtra("id"));
                    mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                    mRequest.add("praise_type", 3);
                    // is_act requests the opposite of the current state: an is_praise of "0" sends
                    // 1 to like, and any other value sends 0 to unlike.
                    if ("0".equals(youJiInfoM.getData().getTravel().getIs_praise()))
                        mRequest.add("is_act", 1);
                    else mRequest.add("is_act", 0);
                    String Nonc1 = Nonce.getNonce();
                    String Timestamp1 = Nonce.gettimes();
                    mRequest.addHeader("XX-Nonce", Nonc1);
                    mRequest.addHeader("XX-Timestamp", Timestamp1);
                    mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp1 + Nonc1 + Params.app_token));

                    CallServer.getRequestInstance().add(baseContext, 1,
                            mRequest, new CustomHttpListener(baseContext, true, YouJiInfoM.class) {
                                @Override
                                public void doWork(Object data, boolean isOne) {

                                    Drawable nav_up;
                                    // Mirrors the request by flipping the local flag, swapping the
                                    // icon and moving the count by one, so "12" becomes "13" on a
                                    // like; the count text must parse as an integer or parseInt
                                    // throws.
                                    if ("0".equals(youJiInfoM.getData().getTravel().getIs_praise())) {
                                        nav_up = getResources().getDrawable(R.drawable.comment_good_on_icon);
                                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                        youJiInfoM.getData().getTravel().setIs_praise("1");
                                        tvZan.setText((Integer.parseInt(tvZan.getText().toString()) + 1) + "");
                                    } else {
                                        nav_up = getResources().getDrawable(R.drawable.comment_good_icon);
                                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                        youJiInfoM.getData().getTravel().setIs_praise("0");
                                        tvZan.setText((Integer.parseInt(tvZan.getText().toString()) - 1) + "");
                                    }

                                    if (nav_up != null) {
                                        tvZan.setCompoundDrawables(nav_up, null, null, null);
                                    }
                                }

                                // Shows the server's msg whatever the outcome; a missing obj or
                                // msg field is only logged.
                                @Override
                                public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                                    super.onFinally(obj, code, isNetSucceed);
                                    try {
                                        showtoa(obj.getString("msg"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, false, false);
                }
                break;
            case R.id.tv_fabiao:
                // Empty input is refused locally with a toast, and no request is sent.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showtoa("请输入内容");
                } else {
                    // Sends the note id, the user id and the typed text, signed the same way as
                    // the other requests; the reply is parsed as Commnt but handled only in
                    // onFinally.
                    mRequest = NoHttp.createStringRequest(HttpIp.addTravelPj, Const.POST);
                    mRequest.add("id", getIntent().getStringExtra("id"));
                    mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                    mRequest.add("content", etContent.getText().toString());
                    String Nonc1 = Nonce.getNonce();
                    String Timestamp1 = Nonce.gettimes();
                    mRequest.addHeader("XX-Nonce", Nonc1);
                    mRequest.addHeader("XX-Timestamp", Timestamp1);
                    mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp1 + Nonc1 + Params.app_token));

                    CallServer.getRequestInstance().add(baseContext, 1,
                            mRequest, new CustomHttpListener(baseContext, true, Commnt.class) {
                                @Override
                                public void doWork(Object data, boolean isOne) {


                                }

                                @Override
                                public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                                    super.onFinally(obj, code, isNetSucceed);
                                    try {
                                        showtoa(obj.getString("msg"));
                                        // A code of "1" counts as success: the comment is added
                                        // locally, using profile fields from preferences and a
                                        // fixed label as its time, so no refetch is needed.
                                        if ("1".equals(code)) {
                                            youJiInfoM.getData().getTravel().setIs_Pj("1");
                                            YouJiInfoM.DataBean.TravelPjBean bean= new YouJiInfoM.DataBean.TravelPjBean();
                                            bean.setContent(etContent.getText().toString());
                                            bean.setRank_name(PreferencesUtils.getString(baseContext,"rank_name"));
                                            bean.setSex(PreferencesUtils.getString(baseContext,"sex"));
                                            bean.setUser_logo(PreferencesUtils.getString(baseContext,"user_logo"));
                                            bean.setUser_nickname(PreferencesUtils.getString(baseContext,"user_nickname"));
                                            bean.setCreate_time("刚刚");
                                            // Inserting at index 0 of the list the adapter wraps
                                            // puts the new comment first once notifyDataSetChanged
                                            // runs.
                                            youJiInfoM.getData().getTravelPj().add(0,bean);
                                            pjadapter.notifyDataSetChanged();
                                            // The text is cleared only after the bean has copied
                                            // it above; reversing these steps would store an empty
                                            // comment.
                                            etContent.setText("");
                                            // Raises the shown comment count by one, so "4"
                                            // becomes "5"; non-numeric text throws and is only
                                            // logged by the catch.
                                            tvPingjia.setText((Integer.parseInt(tvPingjia.getText().toString()) + 1)+"");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, false, false);
                }
                break;
            case R.id.tv_more:
                // Passes the same note id on to the full comment list screen.
                Intent intent = new Intent(baseContext, MorePingJiaYJActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Switches on the clicked view's id: builds one web share from the note's share URL, a fixed
     * title, the logo thumbnail and the note title, then shares it to the platform that matches
     * the id.
     */
    public void doclick(View v) {
        // With no model there is nothing to share, so the dialog just closes.
        if (youJiInfoM == null) {
            sharedialog.dismiss();
            return;
        }
        UMWeb web = new UMWeb(youJiInfoM.getData().getTravel().getShare_url());
        web.setTitle("合智远方");//标题
        web.setThumb(new UMImage(baseContext, R.drawable.logo));  //缩略图
        web.setDescription(youJiInfoM.getData().getTravel().getTitle());//描述
        // Dismissed before the switch, so every case, including an unknown id, closes the dialog.
        sharedialog.dismiss();
        switch (v.getId()) {

            case R.id.tv_qq:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
                break;
            case R.id.tv_weixin:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                break;
            case R.id.tv_pengyouquan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                break;
            case R.id.tv_kongjan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).share();
                break;
            // The cancel id needs no share action, since the dialog is already dismissed above.
            case R.id.bt_sharequxiao:
                sharedialog.dismiss();
                break;


        }

    }

}
