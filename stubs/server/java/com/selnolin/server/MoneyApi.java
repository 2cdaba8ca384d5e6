/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.page;
import static com.selnolin.server.StandInServer.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Endpoints of account, withdrawals, statement, points, membership, favourites (jobs J1-J4). */
final class MoneyApi {

    /** Tables holding the favourites of each collect_type: 1 drivers, 2 companions (DriverApi's providers of that type), 3 merchants, 4 goods. */
    static final String[] COLLECT_TABLES = {"", "providers", "providers", "merchants", "goods"};
    /** The lists of myCollect's answer by collect_type. */
    private static final String[] COLLECT_LISTS = {"", "chauffeur", "traveler", "merchant", "goods"};
    /** Smallest withdrawal when the finance row (HomeApi's) gives none. */
    private static final String MIN_WITHDRAW = "10";

    static void register(StandInServer s) throws Exception {
        s.seed("money");

        // collect_type 1 driver, 2 companion, 3 merchant, 4 goods; is_act 1 adds, 0 removes
        s.on("collect", r -> {
            String uid = str(s.user(r).get("id"));
            String type = r.need("collect_type", "参数错误");
            String cid = r.need("collect_id", "参数错误");
            s.table("collects").removeIf(c -> uid.equals(c.get("uid")) && type.equals(c.get("type")) && cid.equals(c.get("cid")));
            if (r.i("is_act", 1) == 1) {
                s.insert("collects", map("uid", uid, "type", type, "cid", cid));
                return new StandInServer.Msg(null, "收藏成功");
            }
            return new StandInServer.Msg(null, "取消收藏");
        });
        s.on("myCollect", r -> {
            String uid = str(s.user(r).get("id"));
            int type = r.i("type", 0);
            if (type < 1 || type > 4) {
                throw new StandInServer.Refuse("参数错误");
            }
            String t = String.valueOf(type);
            List<Map<String, Object>> rows = s.where("collects", c -> uid.equals(c.get("uid")) && t.equals(c.get("type")));
            Collections.reverse(rows);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : page(rows, r, 10)) {
                Map<String, Object> item = s.find(COLLECT_TABLES[type], str(c.get("cid")));
                if (item != null && (type > 2 || t.equals(item.get("type")))) {
                    list.add(collected(type, c, item));
                }
            }
            return map(COLLECT_LISTS[type], list, "paginate", map("page_count", (rows.size() + 9) / 10));
        });
        s.on("delAllCollect", r -> {
            String uid = str(s.user(r).get("id"));
            List<String> ids = new ArrayList<>();
            for (String id : r.need("ids", "请选择").split(",")) {
                ids.add(id.trim());
            }
            s.table("collects").removeIf(c -> uid.equals(c.get("uid")) && ids.contains(str(c.get("id"))));
            return new StandInServer.Msg(null, "删除成功");
        });

        // ---- account: the balance is users.account; statement lines in account_log {uid, opt_type 1 top-up,
        // 2 spending, 3 withdrawal, 4 order settlement, 5 order refund, 6 withdrawal refund, amount, balance,
        // describe, pay_type} ----
        s.on("withdraw", r -> {
            Map<String, Object> u = s.user(r);
            r.need("ali_num", "支付宝账号不能为空");
            r.need("account_name", "支付宝认证姓名不能为空");
            double amount = r.d("amount", 0);
            Map<String, Object> f = s.first("finance", x -> true);
            String min = f == null || str(f.get("pa_min_withdraw")).isEmpty() ? MIN_WITHDRAW : str(f.get("pa_min_withdraw"));
            if (amount < Double.parseDouble(min)) {
                throw new StandInServer.Refuse("提现金额不能小于" + min);
            }
            payPass(u, r);
            pay(s, u, amount, "3", "提现到支付宝 " + r.s("ali_num"), "支付宝");
            return new StandInServer.Msg(map("result", u.get("account")), "提现申请已提交");
        });
        s.on("accountList", r -> {
            String uid = str(s.user(r).get("id"));
            String opt = r.s("opt_type");
            List<Map<String, Object>> rows = s.where("account_log",
                    l -> uid.equals(l.get("uid")) && (opt.isEmpty() || "0".equals(opt) || opt.equals(l.get("opt_type"))));
            Collections.reverse(rows);
            return map("list", page(rows, r, 10), "paginate", map("page_count", (rows.size() + 9) / 10));
        });
        s.on("accountDetail", r -> {
            String uid = str(s.user(r).get("id"));
            Map<String, Object> l = s.find("account_log", r.s("id"));
            if (l == null || !uid.equals(l.get("uid"))) {
                throw new StandInServer.Refuse("记录不存在");
            }
            return l;
        });
        // commission lines {uid, desc, amount, balance}, written where commissions are earned
        s.on("commissionList", r -> {
            String uid = str(s.user(r).get("id"));
            List<Map<String, Object>> rows = s.where("commissions", l -> uid.equals(l.get("uid")));
            Collections.reverse(rows);
            return map("list", page(rows, r, 10), "paginate", map("page_count", (rows.size() + 9) / 10));
        });

        // ---- points: users.integral is the total; lines in integral_log {uid, act 1 earned / 0 spent, integral_num, describe} ----
        s.on("myIntegral", r -> {
            String uid = str(s.user(r).get("id"));
            List<Map<String, Object>> rows = s.where("integral_log", l -> uid.equals(l.get("uid")));
            Collections.reverse(rows);
            return map("list", page(rows, r, 10), "paginate", map("page_count", (rows.size() + 9) / 10));
        });

        // ---- membership: seed table packages {name, price, days}; a member has users.is_vip "1" until users.expire_time ----
        s.on("indexhy", r -> map("package", s.where("packages", p -> true), "user_logo", s.user(r).get("user_logo")));
        s.on("payPackage", r -> {
            Map<String, Object> u = s.user(r);
            Map<String, Object> p = s.find("packages", r.s("id"));
            if (p == null) {
                throw new StandInServer.Refuse("请选择会员套餐");
            }
            String type = r.s("pay_type");
            if ("3".equals(type)) {
                payPass(u, r);
                pay(s, u, Double.parseDouble(str(p.get("price"))), "2", "开通会员：" + p.get("name"), "余额");
                Calendar end = Calendar.getInstance();
                try {
                    Date old = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str(u.get("expire_time")));
                    if ("1".equals(u.get("is_vip")) && old.after(end.getTime())) {
                        end.setTime(old);
                    }
                } catch (Exception e) {
                    // not a member yet
                }
                end.add(Calendar.DAY_OF_YEAR, Integer.parseInt(str(p.get("days"))));
                u.put("is_vip", "1");
                u.put("expire_time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime()));
                return new StandInServer.Msg(null, "支付成功");
            }
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new StandInServer.Refuse("请选择支付方式");
            }
            // third-party payment: an unpaid order handed to the payment stand-in; only its notice would make a member
            Map<String, Object> o = s.insert("vip_orders", map("uid", u.get("id"), "package_id", p.get("id"),
                    "price", p.get("price"), "pay_type", type, "status", "0"));
            if ("2".equals(type)) {
                return new StandInServer.Msg(map("result", "out_trade_no=VIP" + o.get("id") + "&total_fee=" + p.get("price")), "请支付");
            }
            return new StandInServer.Msg(map("wechat", map("appid", "wx-stand-in", "partnerid", "stand-in",
                    "prepayid", "VIP" + o.get("id"), "noncestr", String.valueOf(System.nanoTime()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "")), "请支付");
        });
    }

    /** Whether the user of the request has this item among the favourites: "1" or "0". */
    static String isCollect(StandInServer s, StandInServer.Req r, String type, String cid) {
        String uid = r.s("uid");
        return s.first("collects", c -> uid.equals(c.get("uid")) && type.equals(c.get("type")) && cid.equals(c.get("cid"))) == null ? "0" : "1";
    }

    /**
     * Takes an amount from the user's balance (users.account) and writes the statement line; refuses when the balance
     * is short. Other modules paying by balance may call it.
     */
    static Map<String, Object> pay(StandInServer s, Map<String, Object> u, double amount, String optType, String describe, String payType) {
        double balance = Double.parseDouble(str(u.get("account")).isEmpty() ? "0" : str(u.get("account")));
        if (amount <= 0 || amount > balance) {
            throw new StandInServer.Refuse(amount <= 0 ? "金额不正确" : "余额不足");
        }
        u.put("account", String.format(Locale.US, "%.2f", balance - amount));
        return s.insert("account_log", map("uid", u.get("id"), "opt_type", optType,
                "amount", String.format(Locale.US, "%.2f", amount), "balance", u.get("account"), "describe", describe,
                "pay_type", payType, "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
    }

    /** Refuses a request whose pay password is not set or does not match. */
    static void payPass(Map<String, Object> u, StandInServer.Req r) {
        if (str(u.get("pay_pass")).isEmpty() || "0".equals(u.get("pay_pass"))) {
            throw new StandInServer.Refuse("请先设置支付密码");
        }
        if (!str(u.get("pay_pass")).equals(r.s("pay_pass"))) {
            throw new StandInServer.Refuse("支付密码错误");
        }
    }

    /** A favourite as the lists show it: id is the favourite's, collect_id the item's. */
    private static Map<String, Object> collected(int type, Map<String, Object> c, Map<String, Object> item) {
        Map<String, Object> row = map("id", c.get("id"), "collect_id", item.get("id"));
        String[] fields = type == 3 ? new String[] {"mer_name", "address", "look_num", "cover"}
                : type == 4 ? new String[] {"goods_name", "goods_cover", "shop_price", "market_price"}
                : new String[] {"real_name", "user_logo", "sex", "self_intro", "price", "evl_score"};
        for (String f : fields) {
            if (!"shop_price".equals(f) || item.get(f) != null) {
                row.put(f, str(item.get(f)));
            }
        }
        if (type == 1) {
            row.put("desc", str(item.get("cart_brand")) + " " + str(item.get("cart_seat")) + "座");
        } else if (type == 2) {
            row.put("traveler_img", item.get("imgs") instanceof List ? item.get("imgs") : new ArrayList<>());
        }
        return row;
    }
}
