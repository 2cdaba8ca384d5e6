/*
 * Helpers for signed POST calls to the app's backend through NoHttp and CallServer, plus saving a
 * login profile to preferences and a star-rating display. Each request method builds its request
 * into the shared static mRequest. It adds XX-Nonce and XX-Timestamp headers and an XX-Signature
 * that is the MD5 of timestamp + nonce + Params.app_token, queues the request with id 1, and
 * passes the parsed model to a caller-supplied callback. Timestamps come from gettimes, which adds
 * Params.app_timecha. gettime sets that offset from the server clock, so timestamps match the
 * server only after it has run.
 */
package com.selnolin.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selnolin.model.Commnt;
import com.selnolin.model.LianDongCity;
import com.selnolin.model.NumM;
import com.selnolin.model.RenZhengInfo;
import com.selnolin.model.ZhuCeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

import java.security.SecureRandom;

public class Nonce {
    /**
     * Used only by putlocation, getststus, getcode and getvcode; the other request methods declare
     * locals with these names that shadow the fields.
     */
    private static String Nonc;
    private static String Timestamp;
    /**
     * Reassigned by every request method, so it only ever holds the most recently built request.
     */
    private static Request<String> mRequest;
    /**
     * Last response received by getcode.
     */
    static Commnt yanzhengma;
    /**
     * Written by getststus's doWork and read back in its onFinally.
     */
    static RenZhengInfo info;
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * nextInt(900000) gives 0 to 899999, and adding 100000 keeps the result within 100000 to
     * 999999, so the string always has six digits; a draw of 42 gives "100042".
     */
    public static String getNonce() {//生成随机数
        String str = "";
        int no = 100000 + RANDOM.nextInt(900000);
        str += no;
        return str;
    }

    /**
     * Whole seconds since the epoch plus the server offset; 1700000000123 ms with app_timecha 3
     * gives "1700000003".
     */
    public static String gettimes() {//生成时间戳
        String ti = "";
        ti = (System.currentTimeMillis() / 1000 + Params.app_timecha) + "";
        return ti;
    }

    /**
     * Copies each field of zhuCeM.getData() into a string preference under the same key name;
     * getData() must be non-null or the first line throws.
     */
    public static void PreLogin(ZhuCeM zhuCeM, Context baseContext) {//用户信息保存
        PreferencesUtils.putString(baseContext, "id", zhuCeM.getData().getId());
        PreferencesUtils.putString(baseContext, "user_logo", zhuCeM.getData().getUser_logo());
        PreferencesUtils.putString(baseContext, "user_nickname", zhuCeM.getData().getUser_nickname());
        PreferencesUtils.putString(baseContext, "real_name", zhuCeM.getData().getReal_name());
        PreferencesUtils.putString(baseContext, "mobile", zhuCeM.getData().getMobile());
        PreferencesUtils.putString(baseContext, "pay_pass", zhuCeM.getData().getPay_pass());
        PreferencesUtils.putString(baseContext, "account", zhuCeM.getData().getAccount());
        PreferencesUtils.putString(baseContext, "sex", zhuCeM.getData().getSex());
        PreferencesUtils.putString(baseContext, "id_card", zhuCeM.getData().getId_card());
        PreferencesUtils.putString(baseContext, "id_card_img1", zhuCeM.getData().getId_card_img1());
        PreferencesUtils.putString(baseContext, "id_card_img2", zhuCeM.getData().getId_card_img2());
        PreferencesUtils.putString(baseContext, "is_auth", zhuCeM.getData().getIs_auth());
        PreferencesUtils.putString(baseContext, "check_time", zhuCeM.getData().getCheck_time());
        PreferencesUtils.putString(baseContext, "check_opt", zhuCeM.getData().getCheck_opt());
        PreferencesUtils.putString(baseContext, "check_time", zhuCeM.getData().getCheck_time());
        PreferencesUtils.putString(baseContext, "cause", zhuCeM.getData().getCause());
        PreferencesUtils.putString(baseContext, "rank_id", zhuCeM.getData().getRank_id());
        PreferencesUtils.putString(baseContext, "rank_name", zhuCeM.getData().getRank_name());
        PreferencesUtils.putString(baseContext, "integral", zhuCeM.getData().getIntegral());
        PreferencesUtils.putString(baseContext, "user_token", zhuCeM.getData().getUser_token());
        PreferencesUtils.putString(baseContext, "last_login_time", zhuCeM.getData().getLast_login_time());
        PreferencesUtils.putString(baseContext, "status", zhuCeM.getData().getStatus());
        PreferencesUtils.putString(baseContext, "qq_key", zhuCeM.getData().getQq_key());
        PreferencesUtils.putString(baseContext, "weixin_key", zhuCeM.getData().getWeixin_key());
        PreferencesUtils.putString(baseContext, "is_chauffeur", zhuCeM.getData().getIs_chauffeur());
        PreferencesUtils.putString(baseContext, "is_traveller", zhuCeM.getData().getIs_traveller());
        PreferencesUtils.putString(baseContext, "is_merchant", zhuCeM.getData().getIs_merchant());
        PreferencesUtils.putString(baseContext, "order_count", zhuCeM.getData().getOrder_count());
        PreferencesUtils.putString(baseContext, "shopOrder_count", zhuCeM.getData().getShopOrder_count());
        PreferencesUtils.putString(baseContext, "is_vip", zhuCeM.getData().getIs_vip());
        PreferencesUtils.putString(baseContext, "expire_time", zhuCeM.getData().getExpire_time());
        PreferencesUtils.putString(baseContext, "share_url", zhuCeM.getData().getShare_url());
        PreferencesUtils.putString(baseContext, "share_reg", zhuCeM.getData().getShare_reg());
        PreferencesUtils.putString(baseContext, "mood_cover", zhuCeM.getData().getMood_cover());
        PreferencesUtils.putString(baseContext, "pa_share_desc", zhuCeM.getData().getPa_share_desc());
    }

    public interface NumMCallBack {
        public void doWorks(NumM code);
    }

    public interface CityCallBack {
        public void doWorks(LianDongCity code);
    }

    /**
     * uid is sent only when the "login" preference is 1. This is the only method here that also
     * sends a "device: ANDROID" header.
     */
    public static void getnum(final Context baseContext, final NumMCallBack cityCallBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.column, Const.POST);
        String Nonc = Nonce.getNonce();//随机数
        String Timestamp = Nonce.gettimes();
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        }
        // Positive Datas.CTLAT picks the CTLAT/CTLNG pair; zero or a negative value falls back to
        // LAT/LNG.
        if (Datas.CTLAT > 0) {
            mRequest.add("lat", Datas.CTLAT);
            mRequest.add("lng", Datas.CTLNG);
        } else {
            mRequest.add("lat", Datas.LAT);
            mRequest.add("lng", Datas.LNG);
        }
        mRequest.addHeader("device", "ANDROID");
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The server checks this against the same timestamp and nonce headers, so all three must
        // come from the same values.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<NumM>(baseContext, true, NumM.class) {
            @Override
            public void doWork(NumM numM, boolean isOne) {
                try {
                    // Exceptions thrown by the caller's callback are caught and printed here, so
                    // they never reach the HTTP listener.
                    cityCallBack.doWorks(numM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }

    /**
     * b is passed through as the last argument of CallServer.add; the other methods fix it to
     * false or true.
     */
    public static void getquyu(final Context baseContext, boolean b, final CityCallBack cityCallBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.prvCity, Const.POST);
        String Nonc = Nonce.getNonce();//随机数
        String Timestamp = gettimes();//获取时间戳
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<LianDongCity>(baseContext, true, LianDongCity.class) {

            @Override
            public void doWork(LianDongCity code, boolean isOne) {
                try {
                    cityCallBack.doWorks(code);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, b);
    }
    public interface VerCallBack{
        void doWorks(Commnt code);
    }
    public static void IsFriend(final Context baseContext, final String id, final VerCallBack cityCallBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.checkFriend, Const.POST);
        String Nonc = Nonce.getNonce();//随机数
        String Timestamp = Nonce.gettimes();
        // uid is the logged-in user's stored id and fid is the id being checked.
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("fid", id);
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {

            @Override
            public void doWork(Commnt city, boolean isOne) {
                try {
                    cityCallBack.doWorks(city);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }

    /**
     * Does nothing unless the "login" preference is 1 and lng is positive. lng must be non-null
     * because it is unboxed for the comparison.
     */
    public static void putlocation(Context baseContext, Double lat, Double lng) {
        if (!(PreferencesUtils.getInt(baseContext, "login") == 1)) {
            return;
        }
        if (lng <= 0) {
            return;
        }
        mRequest = NoHttp.createStringRequest(HttpIp.setUserCoord, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("lng", lng + "");
        mRequest.add("lat", lat + "");
        Nonc = Nonce.getNonce();//随机数
        Timestamp = gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The response is not used: doWork is empty and there is no callback.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListenermoney<LianDongCity>(baseContext, true, LianDongCity.class) {

            @Override
            public void doWork(LianDongCity code, boolean isOne) {
            }
        }, false, false);
    }

    /**
     * Shows as many stars as num says, counting from i1. For "3", i1 to i3 are visible and i4 and
     * i5 are invisible. Any other value hides all five, and INVISIBLE keeps their layout space. A
     * null num throws, because a string switch calls hashCode on it.
     */
    public static void showstar(String num, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5) {
        switch (num) {
            case "1":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i3.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "2":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "3":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "4":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "5":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.VISIBLE);
                break;
            default:
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i3.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public interface renzhengCallBack {
        void doWorks(String code, RenZhengInfo data);
    }

    /**
     * Reports the result from onFinally rather than doWork, so the callback gets "0" whenever the
     * flag is not "1".
     */
    public static void getststus(int type, final Context context, final renzhengCallBack callBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.isAuth, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(context, "id"));
        mRequest.add("type", type);
        Nonc = Nonce.getNonce();//随机数
        Timestamp = gettimes();//获取时间戳
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(context, 1, mRequest, new CustomHttpListenermoney<RenZhengInfo>(context, true, RenZhengInfo.class) {

            @Override
            public void doWork(RenZhengInfo activity, boolean isOne) {
                try {
                    info=activity;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, boolean isNetSucceed) {
                super.onFinally(jsonObject, flag, isNetSucceed);
                if ("1".equals(flag)) {
                    // Passes whatever doWork last stored in the static info.
                    callBack.doWorks("1",info);
                } else {
                    callBack.doWorks("0",null);
                }
            }
        }, false, true);
    }
    /**
     * Sent without nonce, timestamp or signature headers. It stores server seconds minus local
     * seconds in Params.app_timecha: a server time of 1005 read at local 1000 gives 5. A parse
     * failure is caught and leaves the previous offset in place.
     */
    public static void gettime(final Context baseContext) {
        mRequest = NoHttp.createStringRequest(HttpIp.getNowTime, Const.POST);
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<Commnt>(baseContext, true, Commnt.class) {

            @Override
            public void doWork(Commnt times, boolean isOne) {
                try {
                    Params.app_timecha=Long.parseLong(times.getData().getScalar())-System.currentTimeMillis() / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }

    public interface DuanXinCallBack {
        void doWorks(String code);
    }

    /**
     * The caller's code is sent as the "type" parameter. The callback receives only
     * getData().getResult(), and a missing data object ends in the catch, so the callback is never
     * called.
     */
    public static void getcode(String phone, final Context context, final DuanXinCallBack callBack, int code) {
        mRequest = NoHttp.createStringRequest(HttpIp.getSendSM, Const.POST);
        mRequest.add("mobile", phone);
        mRequest.add("type", code);
        Nonc = Nonce.getNonce();//随机数
        Timestamp = gettimes();//获取时间戳
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(context, 1, mRequest, new CustomHttpListener<Commnt>(context, true, Commnt.class) {

            @Override
            public void doWork(Commnt activity, boolean isOne) {
                try {
                    yanzhengma = activity;
                    callBack.doWorks(yanzhengma.getData().getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }
    /**
     * Unlike getcode, this passes the whole parsed Commnt to the callback.
     */
    public static void getvcode(Context context,final VerCallBack callBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.CheckVersion, Const.POST);
        Nonc = Nonce.getNonce();//随机数
        Timestamp = gettimes();//获取时间戳
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(context, 1, mRequest, new CustomHttpListenermoney<Commnt>(context, true, Commnt.class) {

            @Override
            public void doWork(Commnt activity, boolean isOne) {
                try {
                    Commnt banben = activity;
                    callBack.doWorks(banben);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }
}
