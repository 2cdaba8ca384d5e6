/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.str;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of register, log in, passwords, phone, profile, real-name (jobs A2-A8).
 * Tables: "users" {id, mobile, login_pass, pay_pass ("" none set), user_nickname, user_logo, sex 0/1/2, account,
 * integral, is_vip, expire_time, is_auth (real name: 0 none / 1 under review / 2 passed / 3 refused), real_name,
 * id_card, id_card_img1, id_card_img2, cause, is_chauffeur, is_traveller, is_merchant, register_city, user_token,
 * last_login_time, status}; "sms_codes" {mobile, type (0 password, 1 register, 2 binding), code}, the codes sent.
 */
final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) throws Exception {
        s.on("getSendSM", r -> {
            String mobile = r.need("mobile", "请填写正确手机号");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            s.insert("sms_codes", map("mobile", mobile, "type", r.s("type"), "code", code));
            return map("result", code);
        });

        s.on("register", r -> {
            String mobile = r.need("mobile", "请填写正确手机号");
            if (byMobile(s, mobile) != null) {
                throw new StandInServer.Refuse("该手机号已注册");
            }
            Map<String, Object> u = s.insert("users", map("mobile", mobile, "login_pass", r.need("login_pass", "请输入密码"),
                    "pay_pass", "", "user_nickname", r.s("user_nickname"), "user_logo", "", "sex", "0", "account", "0.00",
                    "integral", "0", "is_vip", "0", "expire_time", "", "is_auth", "0", "is_chauffeur", "0",
                    "is_traveller", "0", "is_merchant", "0", "register_city", r.s("register_city"), "status", "1"));
            return new StandInServer.Msg(record(u), "注册成功");
        });

        s.on("login", r -> {
            Map<String, Object> u = byMobile(s, r.need("mobile", "请填写正确手机号"));
            if (u == null) {
                throw new StandInServer.Refuse("该手机号未注册");
            }
            if (!r.s("login_pass").equals(u.get("login_pass"))) {
                throw new StandInServer.Refuse("密码错误");
            }
            token(u);
            return new StandInServer.Msg(record(u), "登录成功");
        });

        s.on("forgetPass", r -> {
            Map<String, Object> u = byMobile(s, r.need("mobile", "请填写正确手机号"));
            if (u == null) {
                throw new StandInServer.Refuse("该手机号未注册");
            }
            u.put("login_pass", r.need("login_pass", "请输入密码"));
            return new StandInServer.Msg(null, "密码重置成功");
        });

        // changes what is sent: the login password (old_login_pass must match), pay_pass, user_nickname, sex, user_logo
        s.on("editInfo", r -> {
            Map<String, Object> u = s.user(r);
            if (r.p.containsKey("new_login_pass")) {
                if (!r.s("old_login_pass").equals(u.get("login_pass"))) {
                    throw new StandInServer.Refuse("原密码错误");
                }
                u.put("login_pass", r.need("new_login_pass", "请输入新密码"));
                return new StandInServer.Msg(null, "密码修改成功");
            }
            if (r.p.containsKey("pay_pass")) {
                u.put("pay_pass", r.need("pay_pass", "请输入正确的支付密码"));
                return new StandInServer.Msg(null, "支付密码设置成功");
            }
            if (r.p.containsKey("user_nickname")) {
                u.put("user_nickname", r.need("user_nickname", "请输入昵称"));
            }
            if (r.p.containsKey("sex")) {
                u.put("sex", r.s("sex"));
            }
            if (r.files.containsKey("user_logo")) {
                u.put("user_logo", r.s("user_logo"));
                return new StandInServer.Msg(map("result", u.get("user_logo")), "头像修改成功");
            }
            return new StandInServer.Msg(null, "修改成功");
        });

        s.on("binding", r -> {
            Map<String, Object> u = s.user(r);
            String mobile = r.need("mobile", "请填写正确手机号");
            Map<String, Object> other = byMobile(s, mobile);
            if (other != null && other != u) {
                throw new StandInServer.Refuse("该手机号已被绑定");
            }
            u.put("login_pass", r.need("login_pass", "请输入密码"));
            u.put("mobile", mobile);
            token(u);
            return new StandInServer.Msg(record(u), "绑定成功");
        });

        // the state of an application: type 1 real name (the user's row), 2 merchant (MerchantApi's
        // merchants rows of source "0"), 3 driver and 4 companion (DriverApi's providers, type 1 and 2)
        s.on("isAuth", r -> {
            Map<String, Object> u = s.user(r);
            String type = r.s("type");
            if ("1".equals(type)) {
                return map("is_auth", str(u.get("is_auth")).isEmpty() ? "0" : u.get("is_auth"), "detail",
                        map("real_name", u.get("real_name"), "id_card", u.get("id_card"), "cause", u.get("cause")));
            }
            String t = "3".equals(type) ? "1" : "2";
            Map<String, Object> a = "2".equals(type) ? s.first("merchants", x -> u.get("id").equals(x.get("uid")) && "0".equals(x.get("source")))
                    : s.first("providers", x -> u.get("id").equals(x.get("uid")) && t.equals(x.get("type")));
            if (a == null) {
                return map("is_auth", "0");
            }
            Map<String, Object> d = new LinkedHashMap<>(a);
            if (!"2".equals(type)) {
                Map<String, Object> zone = s.find("areas", str(a.get("service_zone")));
                Map<String, Object> prv = s.find("areas", zone == null ? str(a.get("service_pid")) : str(zone.get("pid")));
                d.put("service_name", (prv == null ? "" : str(prv.get("name"))) + (zone == null ? "" : str(zone.get("name"))));
                d.put("1".equals(t) ? "self_img" : "traveler_img", a.get("imgs"));
            }
            return map("is_auth", a.get("is_auth"), "detail", d);
        });
    }

    /** The user record as ZhuCeM reads it: no login password, pay_pass "1" when one is set, else "0". */
    static Map<String, Object> record(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<>(u);
        d.remove("login_pass");
        String pay = str(u.get("pay_pass"));
        d.put("pay_pass", pay.isEmpty() || "0".equals(pay) ? "0" : "1");
        return d;
    }

    private static Map<String, Object> byMobile(StandInServer s, String mobile) {
        return s.first("users", u -> mobile.equals(u.get("mobile")));
    }

    /** A new chat token "<uid>:<random>" and the time of this log in. */
    private static void token(Map<String, Object> u) {
        u.put("user_token", u.get("id") + ":" + Long.toHexString(RANDOM.nextLong()));
        u.put("last_login_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
    }
}
