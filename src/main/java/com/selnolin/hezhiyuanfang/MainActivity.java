/*
 * Hosts the main screen, where a five-button radio group swaps fragments inside one container.
 * Fragments are created on first use and then hidden or shown; the fourth and fifth tabs send a
 * logged-out user to login and back to the first tab. onCreate binds views, registers a push
 * receiver and sets a push alias for a logged-in user. It also starts two background loads:
 * settings saved to preferences, and a type list whose images fill the static Myviews and Mybits
 * lists. When logged in, onStart connects the chat client, and the ids of existing conversations
 * are sent to the server so their names and avatars can be cached. Back must be pressed twice
 * within two seconds to end the whole process.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.NestRadioGroup;
import com.selnolin.Receiver.JGPushReceiver;
import com.selnolin.fragment.Fram1Fragment;
import com.selnolin.fragment.Fram2Fragment;
import com.selnolin.fragment.Fram3Fragment;
import com.selnolin.fragment.Fram4Fragment;
import com.selnolin.fragment.Fram5Fragment;
import com.selnolin.hezhiyuanfang.uiv2.fg.FG_Moods;
import com.selnolin.model.Commnt;
import com.selnolin.model.LuXianM;
import com.selnolin.model.Usersd;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.ActivityCollector;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements NestRadioGroup.OnCheckedChangeListener {

    /**
     * Set to 1 whenever the third tab is selected and never reset in this class; read elsewhere
     * as a flag.
     */
    public static int BANYOU = 0;//是否跳转到搬运
    /**
     * Same pattern as BANYOU, set when the second tab is selected.
     */
    public static int ZUCHE = 0;//是否跳转到租车

    /**
     * Set to true in init and not cleared anywhere in this class.
     */
    public static boolean isForeground = false;
    /**
     * Action string the push receiver is registered for in registerMessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Bind(R.id.fl_main_fragment)
    FrameLayout flMainFragment;
    @Bind(R.id.rb_main_check_1)
    RadioButton rbMainCheck1;
    @Bind(R.id.rb_main_check_2)
    RadioButton rbMainCheck2;
    @Bind(R.id.rb_main_check_3)
    RadioButton rbMainCheck3;
    @Bind(R.id.rb_main_check_4)
    RadioButton rbMainCheck4;
    @Bind(R.id.rb_main_check_5)
    RadioButton rbMainCheck5;
    @Bind(R.id.rg_main_check)
    NestRadioGroup rgMainCheck;

    /**
     * fr1, fr2, fr3 and frmoods are created lazily in onCheckedChanged and reused afterwards,
     * while fr5 is rebuilt on each selection of the fifth tab.
     */
    Fram1Fragment fr1;
    Fram2Fragment fr2;
    Fram3Fragment fr3;
    Fram4Fragment fr4;
    Fram5Fragment fr5;
    FG_Moods frmoods;
    /**
     * The fragment currently shown, which is hidden at the start of the next tab switch; it is
     * null until the first switch.
     */
    private Fragment fragement;
    /**
     * Replaced on every tab change and used only between begin and commit inside onCheckedChanged.
     */
    private FragmentTransaction transaction;

    private JGPushReceiver mMessageReceiver;
    /**
     * Order matters: ButterKnife.bind must run before init, because init reads the bound radio
     * views and clicks the first tab, which builds the first fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
        registerMessageReceiver();
        JPushInterface.resumePush(getApplicationContext());
        // The alias is set only when the stored login value is 1; it is "hzy_" plus the stored id,
        // so id 42 gives hzy_42.
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            JPushInterface.setAlias(baseContext, 1, "hzy_" +PreferencesUtils.getString(baseContext, "id"));
        }

        // Fetches settings with the refresh flag off; see getcanshu.
        getcanshu(false);
        CommonUtil.gettype(false, baseContext, new CommonUtil.TypeCallBack() {
            @Override
            public void doWorks(LuXianM code) {
                // Every item adds one view and one bitmap to the static lists, which are emptied
                // first so a second callback run replaces them.
                Myviews.clear();
                Mybits.clear();
                shangjiatypes=code;
                // Each list entry inflates one image item and also loads the same cover as a
                // bitmap, so index i in Myviews and index i in Mybits refer to the same cover.
                for(int i=0;i<code.getData().getList().size();i++){
                    View view = View.inflate(baseContext,R.layout.item_imgs,null);
                    ImageView img = (ImageView)view.findViewById(R.id.img_ditu);
                    ImageLoader.getInstance().displayImage(code.getData().getList().get(i).getCover(), img);//多个图片
                    Bitmap bitmap= ImageLoader.getInstance().loadImageSync(code.getData().getList().get(i).getCover());
                    Myviews.add(view);
                    Mybits.add(bitmap);

                }

            }
        });

    }

    /**
     * Last type list delivered by CommonUtil.gettype; it stays null until that callback runs.
     */
    public static LuXianM shangjiatypes;
    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty "tag" extra in the launching intent opens the fifth tab on every resume,
        // still subject to that tab's login check.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("tag"))){
            rbMainCheck5.performClick();
        }
    }

    /**
     * The receiver is registered in onCreate and unregistered in onDestroy, so it lives as long as
     * the activity.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new JGPushReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Shared data and the listener are set up before the click, so the click on the first tab
     * reaches onCheckedChanged and shows the first fragment.
     */
    private void init() {
        isForeground = true;
        Datas.setdata();
        initSystemBar();
        rgMainCheck.setOnCheckedChangeListener(this);
        rbMainCheck1.performClick();
    }

    /**
     * Each switch runs as one transaction: hide the current fragment, add the new one if it does
     * not exist yet, show it, then commit. Committing while allowing state loss means a switch
     * made after the state is saved does not throw.
     */
    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        transaction = getSupportFragmentManager().beginTransaction();
        if (fragement != null) {
            transaction.hide(fragement);
        }
        switch (checkedId) {
            case R.id.rb_main_check_1:
                if (fr1 == null) {
                    fr1 = Fram1Fragment.instantiation();
                    transaction.add(R.id.fl_main_fragment, fr1);
                }
                fragement = fr1;
                transaction.show(fragement);
                break;
            case R.id.rb_main_check_2:
                ZUCHE=1;
                if (fr2 == null) {
                    fr2 = Fram2Fragment.instantiation();
                    transaction.add(R.id.fl_main_fragment, fr2);
                }
                fragement = fr2;
                transaction.show(fragement);
                break;
            case R.id.rb_main_check_3:
                BANYOU=1;
                if (fr3 == null) {
                    fr3 = Fram3Fragment.instantiation();
                    transaction.add(R.id.fl_main_fragment, fr3);
                }
                fragement = fr3;
                transaction.show(fragement);
                break;
            case R.id.rb_main_check_4:
                // When logged out, the first tab is clicked, which re-enters this method and
                // commits its own transaction, and then login opens. The transaction begun here is
                // abandoned uncommitted by the return.
                if (PreferencesUtils.getInt(this, "login") != 1) {
                    rbMainCheck1.performClick();
                    StartActivity(LoginActivity.class);
                    return;
                }
                if (frmoods == null) {
                    frmoods = FG_Moods.newInstance("","");
                    transaction.add(R.id.fl_main_fragment, frmoods);
                }
                fragement = frmoods;
                transaction.show(fragement);
                break;
            case R.id.rb_main_check_5:
                if (PreferencesUtils.getInt(this, "login") != 1) {
                    rbMainCheck1.performClick();
                    StartActivity(LoginActivity.class);
                    return;
                }

                // Unlike the other tabs, a new fifth fragment is created and added on every visit,
                // so its content starts fresh each time.
                fr5 = Fram5Fragment.instantiation();
                transaction.add(R.id.fl_main_fragment, fr5);

                fragement = fr5;
                transaction.show(fragement);
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to exitBy2Click; super.onKeyDown is not called for any key, and the
        // method always returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * Static flag shared by all instances, true for two seconds after the first back press.
     */
    private static Boolean isExit = false;
    /**
     * Filled by onCreate's type callback; entries line up by index with Mybits.
     */
    public  static ArrayList<View> Myviews=new ArrayList<>();
    public   static ArrayList<Bitmap> Mybits=new ArrayList<>();
    /**
     * The first press shows a toast and sets isExit, and a Timer clears it after 2000 ms on its
     * own thread. A second press within that window finishes this activity and every collected
     * one, then ends the process. For example, presses at 0 and 1500 ms exit, while presses at 0
     * and 2500 ms only show the toast again.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            ActivityCollector.finishAll();
            System.exit(0);
        }
    }

    /**
     * Switches tabs by clicking the button, so the usual onCheckedChanged path runs, including
     * setting ZUCHE.
     */
    public void zuche(){
        rbMainCheck2.performClick();
    }
    public void banyou(){
        rbMainCheck3.performClick();
    }
    /**
     * Click handler dispatched by view id; ids not listed here do nothing.
     */
    public void doclick(View view) {
        switch (view.getId()) {

            case R.id.ll_ss://门店搜索
                Intent intent=new Intent(baseContext, FujinshangjiamapActivity.class);
                // City coordinates are sent when CTLAT is positive; a latitude of 0 or below falls
                // back to the device location in LAT and LNG.
                if(Datas.CTLAT >0){
                    intent.putExtra("lat",Datas.CTLAT);
                    intent.putExtra("lng",Datas.CTLNG);
                }else{
                    intent.putExtra("lat",Datas.LAT);
                    intent.putExtra("lng",Datas.LNG);
                }
                startActivity(intent);
                break;

            case R.id.ig_liaot://消息
                // The conversation list opens only when logged in; otherwise islogin has already
                // started the login screen.
                if(islogin()){
                    Map<String, Boolean> supportedConversation = new HashMap<>();
                    supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), false); //设置私聊会话非聚合显示
                    supportedConversation.put(Conversation.ConversationType.GROUP.getName(), false);
                    RongIM.getInstance().startConversationList(baseContext, supportedConversation);
                }
                break;
        }
    }

    /**
     * Returns false and, as a side effect, opens login whenever the stored login value is not 1.
     */
    public boolean islogin() {
        boolean isLogin = true;
        if (PreferencesUtils.getInt(this, "login") != 1) {
            StartActivity(LoginActivity.class);
            isLogin = false;
        }
        return isLogin;
    }
    /**
     * Runs on every return to the screen. A logged-out user on the fifth tab is moved to the
     * first, and a logged-in user has the chat client set up or refreshed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PreferencesUtils.getInt(this, "login") != 1) {
            if (rbMainCheck5.isChecked()) {
                rbMainCheck1.performClick();
            }
        } else {
           initRongIM();
        }
    }

    /**
     * Caches the current user's id, nickname and avatar first. It then refreshes conversation
     * partners at once if already connected, or connects with the stored token and refreshes on
     * success.
     */
    private void initRongIM() {
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            //初始化 设置当前登录用户信息 直接获取本地存储信息比较好
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(PreferencesUtils.getString(baseContext, "id"),
                    PreferencesUtils.getString(baseContext, "user_nickname"),
                    Uri.parse(PreferencesUtils.getString(baseContext, "user_logo"))));
            // Read before the connection check because only the connect branch uses it.
            String str_token = PreferencesUtils.getString(baseContext, "user_token");
            if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {//已经链接
                //刷新会话列表中用户的信息
                initRongIMUserinfo();
            } else if(getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))){
                //连接融云
                RongIM.connect(str_token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                    }

                    @Override
                    public void onSuccess(String userid) {

                        initRongIMUserinfo();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes cached names and avatars each time the activity returns from being stopped.
        findUserInfoById(getConversationList());
    }

    /**
     * 刷新融云用户信息
     */
    private void initRongIMUserinfo() {
        // The request is posted asynchronously, so the listener below may be installed before the
        // names arrive.
        findUserInfoById(getConversationList());
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.DISCUSSION,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE
        };
        // Installing the unread-count listener is delayed 500 ms through a Handler bound to the
        // calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //监听 未读消息个数
                RongIM.getInstance().setOnReceiveUnreadCountChangedListener(mCountListener, conversationTypes);
            }
        }, 500);
    }

    /**
     * Shows the red dot in Fram1Fragment when the unread count is above zero and hides it at zero;
     * it uses that fragment's static view directly.
     */
    public RongIM.OnReceiveUnreadCountChangedListener mCountListener = new RongIM.OnReceiveUnreadCountChangedListener() {
        @Override
        public void onMessageIncreased(int count) {
            if(count==0){//没消息
                Fram1Fragment.imghongdian.setVisibility(View.GONE);
            }else{//有消息
                Fram1Fragment.imghongdian.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 获取用户信息
     */
    public void findUserInfoById(String userId) {
        // Posts the comma-separated ids together with the current user's uid. In the response, the
        // entry at position i is matched to the i-th requested id. Ids starting with g_ are cached
        // as groups with the prefix removed, and all others as users, so "g_7,12" caches group 7
        // and user 12.
        mRequest = NoHttp.createStringRequest(HttpIp.getUserName, Const.POST);
        mRequest.add("ids", userId);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney(baseContext, true, Usersd.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    Usersd userInfo = (Usersd) data;
                    List<String> list = new ArrayList<>();
                    list.addAll(Arrays.asList(userId.split(",")));
                    for (int i = 0; i < userInfo.getData().getList().size(); i++) {
                        Usersd.DataBean.ListBean dataBean = userInfo.getData().getList().get(i);
                        String str_img_url = dataBean.getUser_logo();
                        if (list.get(i).contains("g_")) {
                            RongIM.getInstance().refreshGroupInfoCache(new Group(list.get(i).replace("g_", ""), dataBean.getUser_nickname(), Uri.parse(str_img_url)));
                        } else {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(list.get(i), dataBean.getUser_nickname(), Uri.parse(str_img_url)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }

    /**
     * 获取历史消息人列表id
     */
    private String getConversationList() {
        // Collects each conversation's target id followed by a comma, and prefixes group ids with
        // g_.
        StringBuffer stringBuffer = new StringBuffer();
        List<Conversation> list_rongim = RongIM.getInstance().getConversationList();
        if (list_rongim != null) {
            for (int i = 0; i < list_rongim.size(); i++) {
                if (Conversation.ConversationType.GROUP.equals(list_rongim.get(i).getConversationType())) {//如果是群
                    stringBuffer.append("g_" + list_rongim.get(i).getTargetId() + ",");
                } else {
                    stringBuffer.append(list_rongim.get(i).getTargetId() + ",");
                }

            }
        }
        String str_listid = stringBuffer.toString().trim();
        // A group 5 and a private chat 9 give "g_5,9," and the trailing comma is cut to "g_5,9".
        // Any non-empty result ends with a comma and has at least two characters, while no
        // conversations yield an empty string.
        if (!TextUtils.isEmpty(str_listid) && str_listid.length() >= 2) {
            str_listid = str_listid.substring(0, str_listid.length() - 1);
        }
        return str_listid;
    }

    /**
     * 获取参数
     */
    private void getcanshu(boolean isRefresh) {
        // Saves three fields of the response to preferences under "edu", "fuwufei" and "tel"; the
        // last argument passes the isRefresh flag on.
        mRequest = NoHttp.createStringRequest(HttpIp.finance, Const.POST);
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney(baseContext, true, Commnt.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    Commnt comm = (Commnt) data;
                    PreferencesUtils.putString(baseContext, "edu", comm.getData().getPa_min_withdraw());
                    PreferencesUtils.putString(baseContext, "fuwufei", comm.getData().getPa_cancel_rate());
                    PreferencesUtils.putString(baseContext, "tel", comm.getData().getPa_service_tel());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, isRefresh);
    }

}
