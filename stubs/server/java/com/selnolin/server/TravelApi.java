/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.str;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Endpoints of routes, travel notes, events and sign-ups (jobs F1-F3, G1-G4). */
final class TravelApi {

    /** An unpaid sign-up is closed when not paid within this many seconds. */
    static final long PAY_SECONDS = 30 * 60;

    static void register(StandInServer s) throws Exception {
        s.seed("travel");

        // ---- routes ----
        s.on("pathList", r -> {
            String key = r.s("title");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.where("paths", p -> str(p.get("title")).contains(key))) {
                rows.add(map("id", p.get("id"), "title", p.get("title"), "cover", p.get("cover"), "look_num", p.get("look_num"),
                        "create_time", p.get("create_time"), "is_must_member", p.get("is_must_member")));
            }
            return paged(rows, r, "list");
        });
        s.on("pathInfo", r -> {
            Map<String, Object> p = s.find("paths", r.s("id"));
            if (p == null) {
                throw new StandInServer.Refuse("路线不存在");
            }
            p.put("look_num", String.valueOf(num(p.get("look_num")) + 1));
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Map<String, Object> c : s.where("path_cities", c -> str(p.get("id")).equals(c.get("path_id")))) {
                cities.add(map("city_name", c.get("city_name"), "lat", c.get("lat"), "lng", c.get("lng")));
            }
            return map("title", p.get("title"), "author", p.get("author"), "look_num", p.get("look_num"), "create_time",
                    p.get("create_time"), "content", p.get("content"), "cover", p.get("cover"), "share_url", p.get("share_url"),
                    "citylist", cities);
        });

        // ---- travel notes ----
        s.on("travelList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : newest(s.where("travels", t -> "1".equals(t.get("is_check")) && "".equals(t.get("parent_id"))))) {
                rows.add(noteRow(s, t));
            }
            return paged(rows, r, "list");
        });
        s.on("myTravel", r -> {
            String uid = str(s.user(r).get("id"));
            String parent = r.s("parent_id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : newest(s.where("travels", t -> uid.equals(t.get("uid")) && parent.equals(t.get("parent_id"))))) {
                Map<String, Object> row = noteRow(s, t);
                row.put("is_check", t.get("is_check"));
                row.put("cause", t.get("cause"));
                row.put("count", s.where("travels", c -> str(t.get("id")).equals(c.get("parent_id"))).size());
                rows.add(row);
            }
            return paged(rows, r, "list");
        });
        s.on("travelInfo", r -> {
            Map<String, Object> t = note(s, r.s("id"));
            t.put("look_num", String.valueOf(num(t.get("look_num")) + 1));
            String uid = r.s("uid");
            String id = str(t.get("id"));
            Map<String, Object> author = s.find("users", str(t.get("uid")));
            StringBuilder html = new StringBuilder("<p>" + t.get("content") + "</p>");
            for (Object img : (List<?>) t.get("imgs")) {
                html.append("<img src=\"").append(img).append("\"/>");
            }
            List<String> likers = new ArrayList<>();
            for (Map<String, Object> p : s.where("praises", p -> id.equals(p.get("tid")))) {
                likers.add(str(s.find("users", str(p.get("uid"))).get("user_logo")));
            }
            Map<String, Object> travel = map("title", t.get("title"), "user_logo", str(author.get("user_logo")), "user_nickname",
                    author.get("user_nickname"), "content", html.toString(), "create_time", t.get("create_time"),
                    "look_num", t.get("look_num"), "praise_num", String.valueOf(likers.size()),
                    "pj_num", String.valueOf(comments(s, id).size()),
                    "is_praise", s.first("praises", p -> id.equals(p.get("tid")) && uid.equals(p.get("uid"))) == null ? "0" : "1",
                    "is_Pj", s.first("travel_pjs", p -> id.equals(p.get("tid")) && uid.equals(p.get("uid"))) == null ? "0" : "1",
                    "do_comment_id", t.get("do_comment_id"), "share_url", "https://www.hezhiyuanfang.example/travel/" + id);
            List<Map<String, Object>> pjs = comments(s, id);
            return map("travel", travel, "travelPj", pjs.subList(0, Math.min(3, pjs.size())), "praise", likers);
        });
        // praise_type 3: a travel note (to_uid is its id); is_act 1 likes, 0 takes the like back
        s.on("praise", r -> {
            String uid = str(s.user(r).get("id"));
            String id = str(note(s, r.s("to_uid")).get("id"));
            Map<String, Object> mine = s.first("praises", p -> id.equals(p.get("tid")) && uid.equals(p.get("uid")));
            if (r.i("is_act", 1) == 0) {
                s.table("praises").remove(mine);
                return new StandInServer.Msg(null, "取消点赞");
            }
            if (mine != null) {
                throw new StandInServer.Refuse("您已点过赞");
            }
            s.insert("praises", map("tid", id, "uid", uid));
            return new StandInServer.Msg(null, "点赞成功");
        });
        s.on("addTravelPj", r -> {
            String uid = str(s.user(r).get("id"));
            String id = str(note(s, r.s("id")).get("id"));
            String content = r.need("content", "请输入内容");
            if (s.first("travel_pjs", p -> id.equals(p.get("tid")) && uid.equals(p.get("uid"))) != null) {
                throw new StandInServer.Refuse("您已评价过这篇游记");
            }
            s.insert("travel_pjs", map("tid", id, "uid", uid, "content", content, "create_time", now()));
            return new StandInServer.Msg(null, "评价成功");
        });
        s.on("travelPj", r -> {
            note(s, r.s("id"));
            return map("list", StandInServer.page(comments(s, r.s("id")), r, 10));
        });
        s.on("delTravel", r -> {
            String uid = str(s.user(r).get("id"));
            Map<String, Object> t = s.find("travels", r.s("id"));
            if (t == null || !uid.equals(t.get("uid"))) {
                throw new StandInServer.Refuse("游记不存在");
            }
            String id = str(t.get("id"));
            s.table("travels").removeIf(x -> x == t || id.equals(x.get("parent_id")));
            s.table("travel_pjs").removeIf(x -> id.equals(x.get("tid")));
            s.table("praises").removeIf(x -> id.equals(x.get("tid")));
            return new StandInServer.Msg(null, "删除成功");
        });
        // a new note waits for review (is_check 0); parent_id makes it a follow-up of an approved note of the same user
        s.on("addTravel", r -> {
            String uid = str(s.user(r).get("id"));
            String title = r.need("title", "请输入标题");
            String content = r.need("content", "请输入内容");
            String parent = r.s("parent_id");
            if (!parent.isEmpty()) {
                Map<String, Object> p = s.find("travels", parent);
                if (p == null || !uid.equals(p.get("uid")) || !"1".equals(p.get("is_check"))) {
                    throw new StandInServer.Refuse("游记不存在");
                }
            }
            List<String> imgs = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                if (!r.s("img_" + i).isEmpty()) {
                    imgs.add(r.s("img_" + i));
                }
            }
            if (imgs.isEmpty()) {
                throw new StandInServer.Refuse("最少一张照片");
            }
            s.insert("travels", map("uid", uid, "parent_id", parent, "title", title, "content", content,
                    "digest", content.length() > 40 ? content.substring(0, 40) : content, "cover", imgs.get(0), "imgs", imgs,
                    "is_check", "0", "cause", "", "look_num", "0", "do_comment_id", "1", "create_time", now()));
            return new StandInServer.Msg(null, "发布成功，请等待审核");
        });
        s.on("report", r -> {
            String uid = str(s.user(r).get("id"));
            s.insert("reports", map("uid", uid, "content", r.need("content", "请输入举报原因"), "create_time", now()));
            return new StandInServer.Msg(null, "举报成功，我们会尽快处理");
        });

        // ---- events ----
        // type 1: events still open for sign-up; type 2: past ones
        s.on("activityList", r -> {
            boolean past = r.i("type", 1) == 2;
            String key = r.s("title");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.where("activities", a -> expired(a) == past && str(a.get("title")).contains(key))) {
                rows.add(map("id", a.get("id"), "title", a.get("title"), "cover", a.get("cover"), "price", a.get("price"),
                        "apply_number", String.valueOf(applied(s, a)), "expire_time", a.get("expire_time")));
            }
            return paged(rows, r, "list");
        });
        s.on("activityInfo", r -> {
            Map<String, Object> a = event(s, r.s("id"));
            List<Map<String, Object>> applies = applies(s, a);
            return map("title", a.get("title"), "content", a.get("content"), "imgs", a.get("imgs"), "price", a.get("price"),
                    "apply_number", String.valueOf(applied(s, a)), "number", a.get("number"), "expire_time", a.get("expire_time"),
                    "free_rank_id", a.get("free_rank_id"), "free_rank_name", a.get("free_rank_name"),
                    "is_close", close(s, a), "is_free", free(s, r, a) ? "1" : "0", "share_url", a.get("share_url"),
                    "applyList", applies.subList(0, Math.min(3, applies.size())));
        });
        s.on("papers", r -> map("papers", s.table("papers")));
        // the price is the server's: a free user alone pays nothing, otherwise every applicant pays the event's price
        s.on("applyOrder", r -> {
            Map<String, Object> u = s.user(r);
            Map<String, Object> a = event(s, r.s("a_id"));
            String mobile = r.s("activity_mobile").trim();
            if (mobile.length() != 11) {
                throw new StandInServer.Refuse("请填写正确手机号");
            }
            List<Map<String, Object>> detail;
            try {
                detail = StandInServer.GSON.fromJson(r.s("detail"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            } catch (RuntimeException e) {
                detail = null;
            }
            if (detail == null || detail.isEmpty() || str(detail.get(0).get("real_name")).isEmpty()) {
                throw new StandInServer.Refuse("请添加报名人信息");
            }
            if (!"0".equals(close(s, a))) {
                throw new StandInServer.Refuse("1".equals(close(s, a)) ? "报名已结束" : "报名人数已满");
            }
            if (applied(s, a) + detail.size() > num(a.get("number"))) {
                throw new StandInServer.Refuse("剩余名额不足");
            }
            BigDecimal total = free(s, r, a) && detail.size() == 1 ? BigDecimal.ZERO
                    : new BigDecimal(str(a.get("price"))).multiply(new BigDecimal(detail.size()));
            Map<String, Object> o = map("uid", str(u.get("id")), "a_id", a.get("id"), "activity_mobile", mobile,
                    "num", String.valueOf(detail.size()), "price", a.get("price"), "total_price", total.setScale(2).toPlainString(),
                    "order_status", "1", "pay_type", "", "detail", detail, "order_create_time", now(),
                    "created", System.currentTimeMillis());
            Object paid = pay(s, r, u, o);
            s.insert("activity_orders", o);
            o.put("order_no", "HD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.get("id"));
            return new StandInServer.Msg(paid == null ? map("result", o.get("id")) : paid, paid == null ? "报名成功" : "报名成功，请支付");
        });
        // type 1: unpaid sign-ups, 2: paid ones
        s.on("activityOrder", r -> {
            String uid = str(s.user(r).get("id"));
            String status = r.i("type", 1) == 2 ? "2" : "1";
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : newest(s.where("activity_orders", o -> uid.equals(o.get("uid")) && status.equals(fresh(o))))) {
                Map<String, Object> a = s.find("activities", str(o.get("a_id")));
                rows.add(map("id", o.get("id"), "title", a.get("title"), "cover", a.get("cover"), "expire_time", a.get("expire_time"),
                        "num", o.get("num"), "price", o.get("price"), "total_price", o.get("total_price"), "order_status", o.get("order_status")));
            }
            return paged(rows, r, "list");
        });
        s.on("activityOrderDetail", r -> {
            Map<String, Object> o = order(s, r);
            Map<String, Object> a = s.find("activities", str(o.get("a_id")));
            long left = "1".equals(o.get("order_status"))
                    ? PAY_SECONDS - (System.currentTimeMillis() - (Long) o.get("created")) / 1000 : 0;
            return map("title", a.get("title"), "cover", a.get("cover"), "expire_time", a.get("expire_time"), "price", o.get("price"),
                    "total_price", o.get("total_price"), "num", o.get("num"), "order_no", o.get("order_no"),
                    "order_create_time", o.get("order_create_time"), "order_status", o.get("order_status"),
                    "pay_type", o.get("pay_type"), "residue", String.valueOf(left), "detail", o.get("detail"));
        });
        s.on("payUnActivity", r -> {
            Map<String, Object> o = order(s, r);
            if (!"1".equals(o.get("order_status"))) {
                throw new StandInServer.Refuse("2".equals(o.get("order_status")) ? "订单已支付" : "订单已关闭");
            }
            Object paid = pay(s, r, s.user(r), o);
            return new StandInServer.Msg(paid == null ? map("result", o.get("id")) : paid, paid == null ? "支付成功" : "请完成支付");
        });
        s.on("applyList", r -> {
            List<Map<String, Object>> rows = applies(s, event(s, r.s("id")));
            return map("applyList", StandInServer.page(rows, r, 10), "paginate", map("page_count", pages(rows.size())));
        });
    }

    /**
     * Pays an order: nothing to pay, or pay_type 3 from the balance ("account" of the users row) after the pay
     * password, marks it paid and answers null; pay types 1 (WeChat) and 2 (Alipay) leave it unpaid and answer what
     * the payment SDK is given.
     */
    private static Object pay(StandInServer s, StandInServer.Req r, Map<String, Object> u, Map<String, Object> o) {
        BigDecimal total = new BigDecimal(str(o.get("total_price")));
        int type = r.i("pay_type", 0);
        if (total.signum() > 0 && type != 3) {
            if (type != 1 && type != 2) {
                throw new StandInServer.Refuse("请选择支付方式");
            }
            o.put("pay_type", type == 1 ? "微信支付" : "支付宝支付");
            return map("result", "out_trade_no=HD" + o.get("created") + "&total_amount=" + total.toPlainString(),
                    "wechat", map("appid", "wx-standin", "partnerid", "1000000", "prepayid", "HD" + o.get("created"),
                            "noncestr", String.valueOf(o.get("created")), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                            "package", "Sign=WXPay", "sign", "standin"));
        }
        if (total.signum() > 0) {
            MoneyApi.payPass(u, r);
            MoneyApi.pay(s, u, total.doubleValue(), "2", "活动报名：" + s.find("activities", str(o.get("a_id"))).get("title"), "余额支付");
        }
        o.put("pay_type", total.signum() > 0 ? "余额支付" : "免费");
        o.put("order_status", "2");
        return null;
    }

    /** The order status, closing an unpaid order whose time to pay has run out. */
    private static String fresh(Map<String, Object> o) {
        if ("1".equals(o.get("order_status")) && System.currentTimeMillis() - (Long) o.get("created") > PAY_SECONDS * 1000) {
            o.put("order_status", "3");
        }
        return str(o.get("order_status"));
    }

    private static Map<String, Object> order(StandInServer s, StandInServer.Req r) {
        String uid = str(s.user(r).get("id"));
        Map<String, Object> o = s.find("activity_orders", r.s("id"));
        if (o == null || !uid.equals(o.get("uid"))) {
            throw new StandInServer.Refuse("订单不存在");
        }
        fresh(o);
        return o;
    }

    private static Map<String, Object> event(StandInServer s, String id) {
        Map<String, Object> a = s.find("activities", id);
        if (a == null) {
            throw new StandInServer.Refuse("活动不存在");
        }
        return a;
    }

    private static boolean expired(Map<String, Object> a) {
        return str(a.get("expire_time")).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }

    /** is_close: "1" sign-up ended, "2" full, "0" open. */
    private static String close(StandInServer s, Map<String, Object> a) {
        return expired(a) ? "1" : applied(s, a) >= num(a.get("number")) ? "2" : "0";
    }

    /** Whether the user of the request reaches the event's free rank (free_rank_id 0: no free rank). */
    private static boolean free(StandInServer s, StandInServer.Req r, Map<String, Object> a) {
        Map<String, Object> u = s.find("users", r.s("uid"));
        int rank = num(a.get("free_rank_id"));
        return u != null && rank > 0 && num(u.get("rank_id")) >= rank;
    }

    /** The paid sign-ups of an event, one row each. */
    private static List<Map<String, Object>> applies(StandInServer s, Map<String, Object> a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : newest(s.where("activity_orders", o -> str(a.get("id")).equals(str(o.get("a_id"))) && "2".equals(o.get("order_status"))))) {
            Map<String, Object> u = s.find("users", str(o.get("uid")));
            rows.add(map("user_nickname", u.get("user_nickname"), "user_logo", str(u.get("user_logo")), "activity_mobile", o.get("activity_mobile")));
        }
        return rows;
    }

    /** The number of people signed up (paid) for an event. */
    private static int applied(StandInServer s, Map<String, Object> a) {
        int n = 0;
        for (Map<String, Object> o : s.where("activity_orders", o -> str(a.get("id")).equals(str(o.get("a_id"))) && "2".equals(o.get("order_status")))) {
            n += num(o.get("num"));
        }
        return n;
    }

    private static Map<String, Object> note(StandInServer s, String id) {
        Map<String, Object> t = s.find("travels", id);
        if (t == null) {
            throw new StandInServer.Refuse("游记不存在");
        }
        return t;
    }

    private static Map<String, Object> noteRow(StandInServer s, Map<String, Object> t) {
        Map<String, Object> u = s.find("users", str(t.get("uid")));
        return map("id", t.get("id"), "title", t.get("title"), "digest", t.get("digest"), "cover", t.get("cover"),
                "user_nickname", u.get("user_nickname"), "user_logo", str(u.get("user_logo")), "look_num", t.get("look_num"),
                "pj_num", String.valueOf(s.where("travel_pjs", p -> str(t.get("id")).equals(p.get("tid"))).size()),
                "create_time", t.get("create_time"));
    }

    /** The comments on a note, newest first. */
    private static List<Map<String, Object>> comments(StandInServer s, String id) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : newest(s.where("travel_pjs", p -> id.equals(p.get("tid"))))) {
            Map<String, Object> u = s.find("users", str(p.get("uid")));
            rows.add(map("user_nickname", u.get("user_nickname"), "user_logo", str(u.get("user_logo")),
                    "rank_name", str(u.get("rank_name")), "content", p.get("content"), "create_time", p.get("create_time")));
        }
        return rows;
    }

    private static <T> List<T> newest(List<T> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> paged(List<Map<String, Object>> rows, StandInServer.Req r, String key) {
        return map(key, StandInServer.page(rows, r, 10), "paginate", map("page_count", pages(rows.size())));
    }

    private static int pages(int rows) {
        return (rows + 9) / 10;
    }

    private static int num(Object o) {
        try {
            return Integer.parseInt(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
