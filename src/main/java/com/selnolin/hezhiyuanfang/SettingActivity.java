/*
 * Runs the settings screen. On creation it fills in the cache size and app version. A single click
 * handler sends eight rows to other screens, a cache-clearing confirmation, an update check or a
 * logout confirmation. The update check is asynchronous: the Nonce callback stores the server
 * response in banben before creating the popup, and the popup reads banben when it builds its
 * view, so that order must hold. Both confirmation dialogs share the materialDialog field, which
 * their button listeners dismiss.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.selnolin.model.Commnt;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.DataCleanManager;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.UpdateService;

import io.rong.imkit.RongIM;

public class SettingActivity extends BaseActivity {


    /**
     * Holds whichever confirmation dialog was opened last. Each tap on clear-cache or logout
     * replaces it with a new one.
     */
    private MaterialDialog materialDialog;
    @Bind(R.id.tv_banben)
    TextView tvBanben;

    private UpdateCustomPop mQuickCustomPopup;
    @Bind(R.id.tv_huancun)
    TextView tvhuancun;
    /**
     * Latest version response from the update check. It stays null until the first check returns,
     * and the popup depends on it.
     */
    private Commnt banben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        changeTitle("设置");

        // Either call may throw. The exception is only printed, leaving the text views with
        // whatever the layout set.
        try {
            tvhuancun.setText(DataCleanManager.getTotalCacheSize(this));
            tvBanben.setText("V" + CommonUtil.getVersion(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_xiugaimima, R.id.ll_zhifumima, R.id.tv_yijianfankui,
            R.id.tv_bangzhuzhongxin, R.id.tv_guanyuwomen, R.id.tv_qingchuhuancun, R.id.ll_gengxin, R.id.tv_tuichu})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_xiugaimima:
                StartActivity(XiuGaiJiMiMaActivity.class);
                break;
            case R.id.ll_zhifumima:
                Intent intent = new Intent(this, ZhaoHuiMiMaActivity.class);
                intent.putExtra("tag", "1");
                startActivity(intent);
                break;
            case R.id.tv_yijianfankui:
                StartActivity(YiJianFanKuiActivity.class);
                break;
            case R.id.tv_bangzhuzhongxin:
                StartActivity(BangZhuZhongXinActivity.class);
                break;
            case R.id.tv_guanyuwomen:
                Intent intent1 = new Intent(baseContext, WebActivity.class);
                intent1.putExtra("tag", "4");
                startActivity(intent1);
                break;
            case R.id.tv_qingchuhuancun:
                materialDialog = new MaterialDialog(this);
                materialDialog.content("确定清除缓存").title("清除缓存").btnText("取消", "确定")
                        .showAnim(new BounceTopEnter()).dismissAnim(new SlideBottomExit()).show();
                // The listeners follow the order of the btnText labels. The first only closes the
                // dialog; the second closes it, clears the cache and recomputes the size label.
                materialDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        materialDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        materialDialog.dismiss();
                        DataCleanManager.clearAllCache(baseContext);
                        // The size is recomputed after clearing rather than set to a fixed value,
                        // so the label shows whatever cache remains. A failure keeps the old text.
                        try {
                            tvhuancun.setText(DataCleanManager.getTotalCacheSize(baseContext));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.ll_gengxin:
                // The result arrives through the callback, not here, so nothing after this call
                // can rely on banben being set.
                Nonce.getvcode(baseContext, new Nonce.VerCallBack() {
                    @Override
                    public void doWorks(Commnt code) {
                        banben = code;

                        // A popup is built only when CommonUtil.checkVersion returns true for the
                        // installed version and the server's version_number. Otherwise a toast
                        // reports that there is no new version.
                        if (CommonUtil.checkVersion(CommonUtil.getVersion(baseContext),
                                code.getData().getAndroid().getVersion_number())) {
                            mQuickCustomPopup = new UpdateCustomPop(baseContext);
                            // The popup is centered and anchored below the version label, with
                            // background dimming turned off.
                            mQuickCustomPopup
                                    .alignCenter(true)
                                    .anchorView(tvBanben)
                                    .gravity(Gravity.BOTTOM)
                                    .offset(0, 0)
                                    .showAnim(new BounceTopEnter())
                                    .dismissAnim(new SlideBottomExit())
                                    .dimEnabled(false)
                                    .show();
                        } else {
                            showtoa("没有新版哦！");
                        }
                    }
                });
                break;
            case R.id.tv_tuichu:
                materialDialog = new MaterialDialog(this);
                materialDialog.content("确定要退出登录吗").title("退出登录").btnText("取消", "确定")
                        .showAnim(new BounceTopEnter()).dismissAnim(new SlideBottomExit()).show();
                materialDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        materialDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Logout tears down in this order: the Rong IM session, the JPush alias
                        // with sequence 1, then the stored login flag set to 0. Only after that
                        // does it open the login screen and close settings.
                        RongIM.getInstance().logout();
                        JPushInterface.deleteAlias(baseContext, 1);
                        PreferencesUtils.putInt(SettingActivity.this, "login", 0);
                        StartActivity(LoginActivity.class);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * An inner class, so it can read the activity's banben and baseContext. Create it only after
     * banben is assigned.
     */
    class UpdateCustomPop extends BasePopup<UpdateCustomPop> {

        public UpdateCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View popupView = View.inflate(baseContext, R.layout.popu_gengxin, null);

            ImageView img = (ImageView) popupView.findViewById(R.id.img_dismiss);
            TextView textView = (TextView) popupView.findViewById(R.id.tv_content);
            Button bt = (Button) popupView.findViewById(R.id.bt_update);

            textView.setText(banben.getData().getAndroid().getContent());

            // The update button dismisses the popup and passes the server's version number and
            // download URL to UpdateService as extras.
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    Intent updateIntent = new Intent();
                    updateIntent.setClass(baseContext, UpdateService.class);
                    updateIntent.putExtra("versionCode", banben.getData().getAndroid().getVersion_number());
                    updateIntent.putExtra("url", banben.getData().getAndroid().getVersion_url());
                    startService(updateIntent);
                }
            });

            // The close image only dismisses the popup and starts nothing.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            return popupView;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
}
