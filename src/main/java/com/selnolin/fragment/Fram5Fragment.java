/*
 * Shows the signed-in user's profile and shortcuts inside a support Fragment, rendering name,
 * avatar, balance, order counts, VIP state and several application statuses from values kept in
 * shared preferences, and routing taps to other activities. onResume paints from the cached
 * preferences at once, then fires two signed requests. The user-info response is passed to
 * Nonce.PreLogin and triggers a second paint, while the finance response only stores settings, one
 * of which the contact action reads. Every tap first checks a login flag in preferences, and the
 * apply actions then check verification and VIP flags in a fixed order.
 */
package com.selnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.hezhiyuanfang.FuJinDeRenActivity;
import com.selnolin.hezhiyuanfang.GeRenZiLiaoActivity;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.MyCodeActivity;
import com.selnolin.hezhiyuanfang.MyShouCangActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.SettingActivity;
import com.selnolin.hezhiyuanfang.ShangPinDingDanActivity;
import com.selnolin.hezhiyuanfang.ShenQingBanYouActivity;
import com.selnolin.hezhiyuanfang.ShenQingShangJiaActivity;
import com.selnolin.hezhiyuanfang.ShenQingSiJiActivity;
import com.selnolin.hezhiyuanfang.ShiMingRenZhengActivity;
import com.selnolin.hezhiyuanfang.WoDeDiZhiActivity;
import com.selnolin.hezhiyuanfang.WoDeHaoYouActivity;
import com.selnolin.hezhiyuanfang.WoDeHuiYuanActivity;
import com.selnolin.hezhiyuanfang.WoDeHuoDongActivity;
import com.selnolin.hezhiyuanfang.WoDeJiFenActivity;
import com.selnolin.hezhiyuanfang.WoDePingJiaActivity;
import com.selnolin.hezhiyuanfang.WoDeZhangHuActivity;
import com.selnolin.hezhiyuanfang.XiuGaiDangQiActivity;
import com.selnolin.hezhiyuanfang.YoaQingHaoYouActivity;
import com.selnolin.hezhiyuanfang.YouJiActivity;
import com.selnolin.hezhiyuanfang.uiv2.CommisionRecord_A;
import com.selnolin.hezhiyuanfang.uiv2.MyRedLine_A;
import com.selnolin.hezhiyuanfang.uiv2.MyStores_A;
import com.selnolin.model.Commnt;
import com.selnolin.model.Mine;
import com.selnolin.model.ZhuCeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TelDialogUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

/**
 * Views are injected in onCreateView and cleared in onDestroyView, so the bound fields are only
 * usable between those two calls.
 */
public class Fram5Fragment extends Fragment {

    private Activity baseContext;


    @Bind(R.id.ll_dangqi)
    LinearLayout lldangqi;
    @Bind(R.id.img_vip)
    ImageView vip;
    @Bind(R.id.imgn_photo)
    CircleImageView imgnPhoto;
    @Bind(R.id.tv_gerenname)
    TextView tvGerenname;
    @Bind(R.id.tv_gerenjibie)
    TextView tvGerenjibie;
    @Bind(R.id.tv_shangpinnum)
    TextView tvShangpinnum;
    @Bind(R.id.tv_fuwunum)
    TextView tvFuwunum;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.tv_renzheng)
    TextView tvrenzheng;
    @Bind(R.id.tv_gerentime)
    TextView time;
    @Bind(R.id.gv_mine)
    CustomGridView gvMine;
    @Bind(R.id.tv_mine_shangjia)
    TextView tv_shangjia;
    @Bind(R.id.tv_mine_siji)
    TextView tv_siji;
    @Bind(R.id.tv_mine_banyou)
    TextView tv_banyou;
    @Bind(R.id.tv_mine_banyousta)
    TextView banyourz;
    @Bind(R.id.tv_mine_sijista)
    TextView sijizg;
    @Bind(R.id.tv_mine_shangjiasta)
    TextView shangjiarz;
    @Bind(R.id.tv_mine_wodedrzi)
    TextView tv_wodedrzi;
    @Bind(R.id.tv_commision)
    TextView tvCommision;
    @Bind(R.id.ll_commision)
    LinearLayout llCommision;
    @Bind(R.id.tv_mine_emotionline)
    TextView tvMineEmotionline;
    @Bind(R.id.tv_mine_stores)
    TextView tvMineStores;
    /**
     * Holds the last user-info response parsed in getinfo.
     */
    ZhuCeM zhuCeM;
    /**
     * Shared by getcanshu and getinfo. Each call overwrites it with its own new request, so after
     * onResume it refers to the one built last, the getcanshu request.
     */
    private Request<String> mRequest;

    /**
     * Factory that only calls the no-argument constructor; no arguments bundle is set.
     */
    public static Fram5Fragment instantiation() {
        Fram5Fragment fragment = new Fram5Fragment();
        return fragment;
    }

    /**
     * Hides the root view while the fragment is not menu-visible and shows it again when it is.
     * The null check covers calls made before onCreateView has produced a view; in that case only
     * the superclass state is updated.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container adds the view itself. Binding right after
        // inflation makes every bound field non-null before onViewCreated and onResume use them.
        View view = inflater.inflate(R.layout.fragment5, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        baseContext = getActivity();

        // getdata needs the bound grid, which exists only once the view has been created and
        // bound.
        getdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the three views to visible before setdata runs. setdata can set vip to GONE for
        // non-VIP users but never sets it back, so this reset is the only place in the class that
        // makes vip visible again.
        tvGerenjibie.setVisibility(View.VISIBLE);
        vip.setVisibility(View.VISIBLE);
        time.setVisibility(View.VISIBLE);
        // Paints from the cached preferences immediately; the two requests then run
        // asynchronously, and only getinfo's response repaints. The false argument is forwarded as
        // showDialog to CallServer.
        setdata();
        getinfo(false);
        getcanshu(false);
    }

    private void getcanshu(boolean showDialog) {
        // Builds the request for HttpIp.finance. The headers carry a fresh nonce and timestamp
        // plus an MD5 of timestamp, nonce and Params.app_token concatenated in that order, so
        // changing the order changes the signature the server receives.
        mRequest = NoHttp.createStringRequest(HttpIp.finance, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The callback casts data to Commnt, the class handed to the listener. Any failure stops
        // at the first failing step and is only printed, so keys written before that step may
        // already be updated.
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListenermoney(getActivity(), true, Commnt.class) {
            @Override
            public void doWork(Object data, boolean isNetData) {
                try {
                    Commnt comm = (Commnt) data;
                    // Of these three keys, only "tel" is read in this class, by the
                    // tv_mine_lianxiwomen branch of onClick.
                    PreferencesUtils.putString(getActivity(), "edu", comm.getData().getPa_min_withdraw());//最小提现额度
                    PreferencesUtils.putString(getActivity(), "fuwufei", comm.getData().getPa_cancel_rate());//服务费率
                    PreferencesUtils.putString(getActivity(), "tel", comm.getData().getPa_service_tel());//客服电话
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, showDialog);
    }//获取参数

    private void getinfo(boolean showDialog) {
        mRequest = NoHttp.createStringRequest(HttpIp.getUserInfo, Const.POST);
        // uid comes from the "id" preference, so the request identifies the user by whatever id is
        // cached locally at the time of the call.
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListenermoney(getActivity(), true, ZhuCeM.class) {
            @Override
            public void doWork(Object data, boolean isNetData) {
                try {
                    zhuCeM = (ZhuCeM) data;
                    Nonce.PreLogin(zhuCeM,getActivity());
                    // Index 7 of Datas.mines is the grid cell whose tap opens WoDeHaoYouActivity
                    // with tag "2". Setting its check to 1 makes convert show the img_hd badge
                    // there. For example, an add_friend_count of 3 gives check 1 and a visible
                    // badge, and 0 gives check 0 and hides it.
                    if (zhuCeM.getData().getAdd_friend_count()>0){
                        Datas.mines.get(7).setCheck(1);
                    }else {
                        Datas.mines.get(7).setCheck(0);
                    }
                    // setdata runs inside the try, so a failure while repainting, for instance
                    // after the view has been unbound, is caught and printed instead of
                    // propagating.
                    setdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, showDialog);
    }//获取个人信息

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the destroyed view hierarchy is no longer referenced from
        // this fragment.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_gerentime,R.id.setting, R.id.ll_geren,R.id.imgn_photo, R.id.tv_renzheng, R.id.ll_rz, R.id.ll_shangpin, R.id.ll_fuwu, R.id.ll_yue,
            R.id.ll_commision,R.id.tv_mine_fujinderen,R.id.tv_mine_wodedizhi,R.id.tv_mine_shangjia,R.id.tv_mine_shangjiasta,R.id.tv_mine_siji,R.id.tv_mine_sijista,R.id.tv_mine_banyou,R.id.tv_mine_banyousta,R.id.tv_mine_dangqi,
            R.id.tv_mine_emotionline,R.id.tv_mine_stores,R.id.tv_mine_mycode,R.id.tv_mine_tuijian,R.id.tv_mine_lianxiwomen})
    public void onClick(View view) {
        // Login gate for every id: unless the int preference "login" is 1, the tap opens
        // LoginActivity instead of the tapped item's screen.
        if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.tv_gerentime://会员
                    startActivity(new Intent(getActivity(),WoDeHuiYuanActivity.class));
                    break;
                case R.id.setting://设置
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                // ll_geren and imgn_photo fall through to the same case, as do the other paired
                // ids below.
                case R.id.ll_geren:
                case R.id.imgn_photo://个人信息
                    startActivity(new Intent(getActivity(), GeRenZiLiaoActivity.class));
                    break;
                case R.id.tv_renzheng:
                case R.id.ll_rz://实名认证
                    // Only is_auth "0" or "3", which setdata labels as not verified and failed,
                    // opens the verification screen; for "1" or "2" the tap does nothing.
                    if ("0".equals(PreferencesUtils.getString(getActivity(), "is_auth"))||"3".equals(PreferencesUtils.getString(getActivity(), "is_auth"))) {
                        Intent intent = new Intent(getActivity(), ShiMingRenZhengActivity.class);
                        intent.putExtra("tag", "one");
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_shangpin://商品订单
                    // Both order entries open ShangPinDingDanActivity; only the tag extra differs,
                    // "1" here and "2" for ll_fuwu.
                    Intent intent = new Intent(getActivity(), ShangPinDingDanActivity.class);
                    intent.putExtra("tag","1");
                    startActivity(intent);
                    break;
                case R.id.ll_fuwu://服务订单
                    Intent intent1 = new Intent(getActivity(), ShangPinDingDanActivity.class);
                    intent1.putExtra("tag","2");
                    startActivity(intent1);
                    break;
                case R.id.ll_yue://我的账户
                    startActivity(new Intent(getActivity(), WoDeZhangHuActivity.class));
                    break;
                case R.id.ll_commision://佣金记录
                    startActivity(new Intent(getActivity(), CommisionRecord_A.class));
                    break;
                case R.id.tv_mine_fujinderen://附近的人
                    Intent intent2 = new Intent(getActivity(), FuJinDeRenActivity.class);
                    intent2.putExtra("tag","1");
                    startActivity(intent2);
                    break;
                case R.id.tv_mine_wodedizhi://我的地址
                    startActivity(new Intent(getActivity(), WoDeDiZhiActivity.class));
                    break;
                case R.id.tv_mine_shangjia://成为商家
                case R.id.tv_mine_shangjiasta:

                    // Three ordered gates shared by all three apply actions. is_auth must be "2",
                    // else a toast asks for real-name verification first; then is_vip must be "1",
                    // else the VIP screen opens; then a role flag of "1" shows an under-review
                    // toast. Any other role value, including "2", opens the application screen.
                    if (!"2".equals(PreferencesUtils.getString(getActivity(),"is_auth"))){
                        CommonUtil.showToask(getActivity(),"请实名认证再申请");
                    }else {
                        if (!"1".equals(PreferencesUtils.getString(getActivity(),"is_vip"))){
                            startActivity(new Intent(getActivity(),WoDeHuiYuanActivity.class));
                        }else {
                            if ("1".equals(PreferencesUtils.getString(getActivity(),"is_merchant"))){
                                CommonUtil.showToask(getActivity(),"商家审核中");
                            }else {
                                startActivity(new Intent(getActivity(),ShenQingShangJiaActivity.class));
                            }
                        }
                    }
                    break;
                case R.id.tv_mine_siji://成为司机

                case R.id.tv_mine_sijista:

                    if (!"2".equals(PreferencesUtils.getString(getActivity(),"is_auth"))){
                        CommonUtil.showToask(getActivity(),"请实名认证再申请");
                    }else {
                        if (!"1".equals(PreferencesUtils.getString(getActivity(),"is_vip"))){
                            startActivity(new Intent(getActivity(),WoDeHuiYuanActivity.class));
                        }else {
                            // Same gates as the merchant case, keyed on is_chauffeur.
                            if ("1".equals(PreferencesUtils.getString(getActivity(),"is_chauffeur"))){
                                CommonUtil.showToask(getActivity(),"司机审核中");
                            }else {
                                startActivity(new Intent(getActivity(),ShenQingSiJiActivity.class));
                            }

                        }
                    }
                    break;
                case R.id.tv_mine_banyou://成为伴游

                case R.id.tv_mine_banyousta:

                    if (!"2".equals(PreferencesUtils.getString(getActivity(),"is_auth"))){
                        CommonUtil.showToask(getActivity(),"请实名认证再申请");
                    }else {
                        if (!"1".equals(PreferencesUtils.getString(getActivity(),"is_vip"))){
                            startActivity(new Intent(getActivity(),WoDeHuiYuanActivity.class));
                        }else {
                            // Same gates again, keyed on is_traveller.
                            if ("1".equals(PreferencesUtils.getString(getActivity(),"is_traveller"))){
                                CommonUtil.showToask(getActivity(),"伴游审核中");
                            }else {
                                startActivity(new Intent(getActivity(),ShenQingBanYouActivity.class));
                            }

                        }
                    }
                    break;
                case R.id.tv_mine_dangqi://修改当期
                    startActivity(new Intent(getActivity(),XiuGaiDangQiActivity.class));
                    break;
                case R.id.tv_mine_emotionline://情绪红线
                    // Unlike the apply actions, this entry checks only is_vip and not is_auth.
                    if (!"1".equals(PreferencesUtils.getString(getActivity(),"is_vip"))){
                        startActivity(new Intent(getActivity(),WoDeHuiYuanActivity.class));
                    }else {
                        startActivity(new Intent(getActivity(),MyRedLine_A.class));
                    }

                    break;
                // tv_mine_stores has no check beyond the login gate.
                case R.id.tv_mine_stores:
                    startActivity(new Intent(getActivity(),MyStores_A.class));
                    break;
                case R.id.tv_mine_mycode://我的二维码
                    startActivity(new Intent(getActivity(),MyCodeActivity.class));
                    break;
                case R.id.tv_mine_tuijian://推荐好友
                    startActivity(new Intent(getActivity(),YoaQingHaoYouActivity.class));
                    break;
                case R.id.tv_mine_lianxiwomen://联系我们
                    // Reads the "tel" value that getcanshu stored, trimmed, so the number offered
                    // is whatever the latest finance response saved.
                    TelDialogUtil.showTelDialog(getActivity(), PreferencesUtils.getString(getActivity(), "tel").trim());
                    break;
            }
        }
    }

    public void getdata() {
        // Item clicks map by position in Datas.mines, the same list setdata gives the adapter, so
        // reordering that list changes which screen each cell opens. Positions above 7 match no
        // case and do nothing.
        gvMine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    switch (i) {
                        case 0:
                            startActivity(new Intent(getActivity(), WoDeJiFenActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(getActivity(), MyShouCangActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(),WoDeHuiYuanActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(getActivity(), WoDeHuoDongActivity.class));
                            break;
                        case 4:
                            startActivity(new Intent(getActivity(), WoDePingJiaActivity.class));
                            break;
                        case 5:
                            // Position 5 is VIP-gated: with is_vip "1" it opens YouJiActivity
                            // tagged "1", otherwise the VIP screen.
                            if ("1".equals(PreferencesUtils.getString(getActivity(),"is_vip"))){
                                Intent intent=new Intent(getActivity(), YouJiActivity.class);
                                intent.putExtra("tag","1");
                                startActivity(intent);
                            }else {
                                startActivity(new Intent(getActivity(),WoDeHuiYuanActivity.class));
                            }
                            break;
                        case 6:
                            Intent intent1=new Intent(getActivity(), WoDeHaoYouActivity.class);
                            intent1.putExtra("tag","3");
                            startActivity(intent1);
                            break;
                        // Position 7 is the cell whose badge getinfo toggles from
                        // add_friend_count.
                        case 7:
                            Intent intent = new Intent(getActivity(), WoDeHaoYouActivity.class);
                            intent.putExtra("tag","2");
                            startActivity(intent);
                            break;
                    }
                }

            }
        });
    }

    public void setdata() {

        // A new adapter is created on every call, so each repaint rebuilds the grid from
        // Datas.mines and picks up check flags changed by getinfo.
        gvMine.setAdapter(new CommonAdapter<Mine>(getActivity(), R.layout.item_fenlei, Datas.mines) {
            @Override
            public void convert(ViewHolder holder, final Mine mine) {
                TextView name = holder.getView(R.id.tv_mokuainame);
                CircleImageView img_gv = holder.getView(R.id.img_gv);
                ImageView hd=holder.getView(R.id.img_hd);
                img_gv.setImageResource(mine.getImg());
                name.setText(mine.getName());
                // A check of 1 shows the badge and any other value hides it, so a reused row never
                // keeps a stale badge.
                if (mine.getCheck()==1){
                    hd.setVisibility(View.VISIBLE);
                }else {
                    hd.setVisibility(View.GONE);
                }
            }
        });

        // The avatar is loaded only when a logo URL is cached; otherwise the view keeps whatever
        // image it already had.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(),"user_logo"))){
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(getActivity(),"user_logo"),imgnPhoto);
        }

        tvYue.setText(PreferencesUtils.getString(getActivity(),"account"));//账户余额
        // Name fallback: real_name if non-empty, else user_nickname if non-empty, else mobile,
        // which is set even when empty.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(),"real_name"))){
            tvGerenname.setText(PreferencesUtils.getString(getActivity(),"real_name"));
        }else {
            if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(),"user_nickname"))){
                tvGerenname.setText(PreferencesUtils.getString(getActivity(),"user_nickname"));
            }else {
                tvGerenname.setText(PreferencesUtils.getString(getActivity(),"mobile"));
            }
        }
        // The lldangqi row appears when either is_chauffeur or is_traveller is "2", the value the
        // role switches below label as successful.
        if ("2".equals(PreferencesUtils.getString(getActivity(), "is_chauffeur"))||"2".equals(PreferencesUtils.getString(getActivity(), "is_traveller"))
                ){
            //显示当期状态
            lldangqi.setVisibility(View.VISIBLE);
        }else {
            lldangqi.setVisibility(View.GONE);
        }
        //设置值
        tvShangpinnum.setText(PreferencesUtils.getString(getActivity(),"shopOrder_count"));//商品
        tvFuwunum.setText(PreferencesUtils.getString(getActivity(),"order_count"));//服务
        tvGerenjibie.setText(PreferencesUtils.getString(getActivity(),"rank_name"));//等级
        // Non-VIP users get the open-VIP prompt and lose the vip icon; VIP users get the expiry
        // prefix followed by the cached expire_time.
        if (!"1".equals(PreferencesUtils.getString(getActivity(), "is_vip"))){
            vip.setVisibility(View.GONE);
            time.setText("开通VIP");
        }else {
            time.setText("会员到期：" + PreferencesUtils.getString(getActivity(),"expire_time"));
        }
        //实名认证
        switch (PreferencesUtils.getString(getActivity(), "is_auth")) {
            case "0":
                tvrenzheng.setText("未认证");
                tv_wodedrzi.setText("未认证");
                break;
            case "1":
                tvrenzheng.setText("审核中");
                tv_wodedrzi.setText("审核中");
                break;
            case "2":
                tvrenzheng.setText("认证成功");
                tv_wodedrzi.setText("认证成功");
                break;
            case "3":
                tvrenzheng.setText("认证失败");
                tv_wodedrzi.setText("认证失败");
                break;
        }
        //成为司机
        switch (PreferencesUtils.getString(getActivity(), "is_chauffeur")){
            // For "0" the status label sijizg is not written, so it keeps its layout text or an
            // earlier value; only "2" switches tv_siji away from the apply wording.
            case "0":
                tv_siji.setText("申请成为司机");
                break;
            case "1":
                sijizg.setText("认证中");
                tv_siji.setText("申请成为司机");
                break;
            case "2":
                sijizg.setText("认证成功");
                tv_siji.setText("我是司机");
                break;
            case "3":
                sijizg.setText("认证失败");
                tv_siji.setText("申请成为司机");
                break;
        }
        //成为伴游
        switch (PreferencesUtils.getString(getActivity(), "is_traveller")){
            case "0":
                tv_banyou.setText("申请成为伴游");
                break;
            case "1":
                banyourz.setText("认证中");
                tv_banyou.setText("申请成为伴游");
                break;
            case "2":
                banyourz.setText("认证成功");
                tv_banyou.setText("我是伴游");
                break;
            case "3":
                banyourz.setText("认证失败");
                tv_banyou.setText("申请成为伴游");
                break;
        }
        //成为商家
        switch (PreferencesUtils.getString(getActivity(), "is_merchant")){
            case "0":
                tv_shangjia.setText("申请成为商家");
                break;
            case "1":
                shangjiarz.setText("认证中");
                tv_shangjia.setText("申请成为商家");
                break;
            case "2":
                shangjiarz.setText("认证成功");
                tv_shangjia.setText("我是商家");
                break;
            case "3":
                shangjiarz.setText("认证失败");
                tv_shangjia.setText("申请成为商家");
                break;
        }
    }


}
