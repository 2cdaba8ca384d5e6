/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of drivers and companions, schedules, service orders, rental demands (jobs C1-C8).
 * Tables: areas {id, pid (0 for a province), name}; providers, the applications {uid, type 1 driver / 2 companion,
 * is_auth 1 under review / 2 approved / 3 refused, cause, price, self_intro, ..., imgs}; provider_pjs {pid, ...};
 * schedules {uid, schedule_date, s_type 1 booked by an order / 2 set by the provider, oid}; orders {uid, server_id,
 * pid, order_type, start_time, end_time, days, d_price, price, pay_type, order_status 1 unpaid / 2 to start /
 * 3 going on / 4 cancelled / 6 done / 7 reviewed}; cart_models; rentals.
 */
final class DriverApi {

    private static final int PAGE = 10;
    private static final String[] PAY = {"", "微信支付", "支付宝支付", "余额支付"};

    static void register(StandInServer s) throws Exception {
        s.seed("driver");

        s.on("prvCity", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : s.where("areas", a -> "0".equals(a.get("pid")))) {
                List<Object> cities = new ArrayList<>();
                for (Map<String, Object> c : s.where("areas", a -> p.get("id").equals(a.get("pid")))) {
                    cities.add(map("id", c.get("id"), "name", c.get("name")));
                }
                list.add(map("id", p.get("id"), "name", p.get("name"), "cityList", cities));
            }
            return map("list", list);
        });

        // type 1 drivers, 2 companions; distance "1" nearest first, price "1" cheapest first, service_zone a city id or "0"
        s.on("Chauffeur_travel", r -> {
            String type = r.s("type"), zone = r.s("service_zone");
            List<Map<String, Object>> rows = s.where("providers", p -> type.equals(p.get("type")) && "2".equals(p.get("is_auth"))
                    && ("0".equals(zone) || zone.isEmpty() || zone.equals(p.get("service_zone"))));
            if ("1".equals(r.s("distance"))) {
                rows.sort(Comparator.comparingDouble(p -> km(r, p)));
            } else if ("1".equals(r.s("price"))) {
                rows.sort(Comparator.comparingDouble(p -> Double.parseDouble(str(p.get("price")))));
            } else {
                rows.sort(Comparator.comparingDouble(p -> -Double.parseDouble(str(p.get("evl_score")))));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : rows) {
                list.add(item(s, r, p));
            }
            return map("list", StandInServer.page(list, r, PAGE), "paginate", paginate(list));
        });

        s.on("info", r -> {
            Map<String, Object> p = s.first("providers", x -> r.s("id").equals(x.get("id")) && r.s("type").equals(x.get("type"))
                    && "2".equals(x.get("is_auth")));
            if (p == null) {
                throw new StandInServer.Refuse("该服务者不存在");
            }
            Map<String, Object> b = item(s, r, p);
            b.put("server_id", p.get("uid"));
            b.put("interest", p.get("interest"));
            b.put("speciality", p.get("speciality"));
            b.put("remark", p.get("real_name"));
            b.put("is_collect", MoneyApi.isCollect(s, r, str(p.get("type")), str(p.get("id"))));
            b.put("count_collect", String.valueOf(s.where("collects", c -> p.get("type").equals(c.get("type")) && p.get("id").equals(c.get("cid"))).size()));
            b.put("self_img", p.get("imgs"));
            b.put("pj", s.where("provider_pjs", j -> p.get("id").equals(j.get("pid"))));
            return map("1".equals(p.get("type")) ? "chauffeur" : "traveler", b);
        });

        // server_id is the provider's user id
        s.on("schedule", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : s.where("schedules", d -> r.s("server_id").equals(d.get("uid")))) {
                list.add(map("schedule_date", d.get("schedule_date"), "s_type", d.get("s_type")));
            }
            return map("list", list);
        });

        // type 1 marks the dates as taken, 2 frees those the user had marked
        s.on("addDelSchedule", r -> {
            String uid = str(s.user(r).get("id"));
            String[] dates = r.need("dates", "请选择日期").split(",");
            for (String d : dates) {
                boolean mine = s.first("schedules", x -> uid.equals(x.get("uid")) && d.equals(x.get("schedule_date"))) != null;
                if (r.i("type", 1) == 1 && !mine) {
                    s.insert("schedules", map("uid", uid, "schedule_date", d, "s_type", "2"));
                } else if (r.i("type", 1) == 2) {
                    s.table("schedules").removeIf(x -> uid.equals(x.get("uid")) && d.equals(x.get("schedule_date")) && "2".equals(x.get("s_type")));
                }
            }
            return new StandInServer.Msg(null, r.i("type", 1) == 1 ? "档期设置成功" : "档期删除成功");
        });

        s.on("authSchedule", r -> {
            List<String> days = free(s, r.s("server_id"), r.s("start_time"), r.s("end_time"));
            return new StandInServer.Msg(map("result", String.valueOf(days.size())), "共" + days.size() + "天");
        });

        // pay_type 1 WeChat, 2 Alipay (the order waits for their payment), 3 balance with pay_pass
        s.on("addOrder", r -> {
            Map<String, Object> u = s.user(r);
            String type = r.s("type");
            Map<String, Object> p = s.first("providers", x -> r.s("server_id").equals(x.get("uid")) && type.equals(x.get("type"))
                    && "2".equals(x.get("is_auth")));
            if (p == null) {
                throw new StandInServer.Refuse("该服务者不存在");
            }
            List<String> days = free(s, r.s("server_id"), r.s("start_time"), r.s("end_time"));
            double price = days.size() * Double.parseDouble(str(p.get("price")));
            int pay = r.i("pay_type", 2);
            if (pay == 3) {
                MoneyApi.payPass(u, r);
                MoneyApi.pay(s, u, price, "2", "预约服务：" + p.get("real_name"), "余额");
            }
            Map<String, Object> o = s.insert("orders", map("uid", u.get("id"), "server_id", p.get("uid"), "pid", p.get("id"),
                    "order_type", type, "start_time", r.s("start_time"), "end_time", r.s("end_time"),
                    "days", String.valueOf(days.size()), "d_price", p.get("price"), "price", money(price),
                    "pay_type", String.valueOf(pay), "order_status", "1", "create_time", now("yyyy-MM-dd HH:mm:ss"), "pay_time", ""));
            o.put("order_no", "FW" + now("yyyyMMdd") + o.get("id"));
            if (pay == 3) {
                paid(s, o, days);
                return new StandInServer.Msg(map("result", o.get("id")), "支付成功");
            }
            // The WeChat fields are fixed values, not a prepay order that WeChat Pay created and
            // signed, so the WeChat SDK in the app cannot complete a payment with them, and the
            // order keeps order_status "1".
            Object wechat = pay == 1 ? map("appid", "wx_standin", "partnerid", "standin", "prepayid", o.get("order_no"),
                    "noncestr", o.get("id"), "timestamp", now("yyyyMMddHHmmss"), "package", "Sign=WXPay", "sign", "standin") : null;
            return new StandInServer.Msg(map("result", o.get("id"), "wechat", wechat), "下单成功");
        });

        s.on("cart", r -> map("list", s.table("cart_models")));

        s.on("renCart", r -> {
            Map<String, Object> u = s.user(r);
            String model = r.need("cart_model_id", "请选择车型");
            String zone = r.need("service_zone", "请选择服务区域");
            if (r.i("cart_seat", 0) <= 0) {
                throw new StandInServer.Refuse("请输入座椅数量");
            }
            s.insert("rentals", map("uid", u.get("id"), "user_nickname", str(u.get("user_nickname")), "user_logo", str(u.get("user_logo")),
                    "rent_mobile", r.s("rent_mobile"), "cart_model_id", model,
                    "cart_seat", String.valueOf(r.i("cart_seat", 0)), "service_zone", zone));
            return new StandInServer.Msg(null, "发布成功");
        });

        s.on("renCartList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> x : s.table("rentals")) {
                Map<String, Object> m = s.find("cart_models", str(x.get("cart_model_id")));
                list.add(0, map("id", x.get("id"), "user_nickname", x.get("user_nickname"), "user_logo", x.get("user_logo"),
                        "rent_mobile", x.get("rent_mobile"), "cart_model", m == null ? "" : m.get("param_value"),
                        "cart_seat", x.get("cart_seat"), "service_name", area(s, null, x.get("service_zone"))));
            }
            return map("list", StandInServer.page(list, r, PAGE), "paginate", paginate(list));
        });

        s.on("regChauffeur", r -> apply(s, r, "1"));
        s.on("regTraveler", r -> apply(s, r, "2"));

        // type 1 driver, 2 companion, 3 merchant, 4 real name
        s.on("editisAuth", r -> {
            Map<String, Object> u = s.user(r);
            String type = r.s("type");
            if ("4".equals(type)) {
                u.put("real_name", r.need("real_name", "请输入真实姓名"));
                if (r.need("id_card", "请输入正确的身份证号").length() != 18) {
                    throw new StandInServer.Refuse("请输入正确的身份证号");
                }
                u.put("id_card", r.s("id_card"));
                u.put("id_card_img1", r.need("id_card_img1", "请上传身份证正面照片"));
                u.put("id_card_img2", r.need("id_card_img2", "请上传身份证反面照片"));
                u.put("is_auth", "1");
                return new StandInServer.Msg(null, "提交成功，请等待审核");
            }
            Map<String, Object> p = "3".equals(type) ? s.first("merchants", m -> u.get("id").equals(m.get("uid")) && "0".equals(m.get("source")))
                    : s.first("providers", x -> u.get("id").equals(x.get("uid")) && type.equals(x.get("type")));
            if (p == null) {
                throw new StandInServer.Refuse("未找到您的申请");
            }
            for (String k : new String[]{"price", "self_intro", "interest", "speciality", "service_pid", "service_zone",
                    "mer_name", "intro", "phone", "tel", "cat_id", "address", "lat", "lng"}) {
                if (!r.s(k).trim().isEmpty()) {
                    p.put(k, r.s(k).trim());
                }
            }
            for (String k : new String[]{"drive_img", "cart_img", "license_img", "storefront_img"}) {
                if (r.files.containsKey(k)) {
                    p.put(k, r.s(k));
                }
            }
            List<String> imgs = imgs(r, (List<?>) p.get("imgs"));
            if (!imgs.isEmpty()) {
                p.put("imgs", imgs);
            }
            if ("3".equals(type)) {
                Map<String, Object> c = s.find("mer_categories", str(p.get("cat_id")));
                p.put("cat_name", c == null ? p.get("cat_name") : c.get("merchant_name"));
                p.put("service_name", area(s, p.get("service_pid"), p.get("service_zone")));
                p.put("remark", p.get("mer_name"));
                if (!imgs.isEmpty()) {
                    p.put("cover", imgs.get(0));
                }
            }
            return new StandInServer.Msg(null, "修改成功");
        });

        // type: order_status to list, "0" all paid orders
        s.on("fuwuorder", r -> {
            String uid = str(s.user(r).get("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : s.where("orders", o -> uid.equals(o.get("uid")))) {
                String st = status(o);
                if (!"1".equals(st) && ("0".equals(r.s("type")) || r.s("type").equals(st))) {
                    list.add(0, order(s, o));
                }
            }
            return map("list", StandInServer.page(list, r, PAGE), "paginate", paginate(list));
        });

        s.on("orderDetail", r -> {
            Map<String, Object> o = mine(s, r, "uid");
            Map<String, Object> m = order(s, o);
            m.put("c_t_id", o.get("pid"));
            m.put("order_no", o.get("order_no"));
            m.put("pay_time", o.get("pay_time"));
            m.put("start_time", o.get("start_time"));
            m.put("end_time", o.get("end_time"));
            m.put("pay_type", PAY[Integer.parseInt(str(o.get("pay_type")))]);
            return m;
        });

        s.on("orderAffirm", r -> {
            Map<String, Object> o = mine(s, r, "uid");
            if (!"3".equals(status(o))) {
                throw new StandInServer.Refuse("服务尚未开始，不能完成");
            }
            o.put("order_status", "6");
            return new StandInServer.Msg(null, "订单已完成");
        });

        s.on("orderCancel", r -> {
            Map<String, Object> o = mine(s, r, "uid");
            if (!"2".equals(status(o))) {
                throw new StandInServer.Refuse("订单当前不能取消");
            }
            o.put("order_status", "4");
            s.table("schedules").removeIf(d -> o.get("id").equals(d.get("oid")));
            if ("3".equals(o.get("pay_type"))) {
                Map<String, Object> u = s.user(r);
                u.put("account", money(Double.parseDouble(str(u.get("account"))) + Double.parseDouble(str(o.get("price")))));
            }
            return new StandInServer.Msg(null, "订单已取消");
        });

        s.on("orderDel", r -> {
            Map<String, Object> o = mine(s, r, "uid");
            String st = status(o);
            if (!"4".equals(st) && !"5".equals(st) && !"7".equals(st)) {
                throw new StandInServer.Refuse("订单当前不能删除");
            }
            s.table("orders").remove(o);
            return new StandInServer.Msg(null, "删除成功");
        });

        // orders placed with me; type 1 as driver, 2 as companion
        s.on("makeMeOrder", r -> {
            String uid = str(s.user(r).get("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : s.where("orders", o -> uid.equals(o.get("server_id")) && r.s("type").equals(o.get("order_type")))) {
                if (!"1".equals(status(o))) {
                    list.add(0, buyer(s, o));
                }
            }
            return map("list", StandInServer.page(list, r, PAGE), "paginate", paginate(list));
        });

        s.on("makeMeOrderDetail", r -> {
            Map<String, Object> o = mine(s, r, "server_id");
            Map<String, Object> m = buyer(s, o);
            for (String k : new String[]{"order_type", "order_no", "pay_time", "start_time", "end_time"}) {
                m.put(k, o.get(k));
            }
            m.put("pay_type", PAY[Integer.parseInt(str(o.get("pay_type")))]);
            return m;
        });
    }

    /** One row of the lists: the provider as ZuCheBanYouM's ListBean reads it. */
    static Map<String, Object> item(StandInServer s, StandInServer.Req r, Map<String, Object> p) {
        double km = km(r, p);
        int taken = s.where("orders", o -> p.get("uid").equals(o.get("server_id")) && !"1".equals(o.get("order_status"))).size();
        return map("id", p.get("id"), "user_logo", str(p.get("user_logo")), "real_name", str(p.get("real_name")), "sex", str(p.get("sex")),
                "distance", km == Double.MAX_VALUE ? "" : String.format(Locale.US, "%.1fkm", km), "self_intro", p.get("self_intro"),
                "price", p.get("price"), "evl_score", str(p.get("evl_score")), "traveler_img", p.get("imgs"),
                "desc", "1".equals(p.get("type")) ? p.get("cart_brand") + " " + p.get("cart_seat") + "座" : taken + "次",
                "service_name", area(s, p.get("service_pid"), p.get("service_zone")));
    }

    private static Object apply(StandInServer s, StandInServer.Req r, String type) {
        Map<String, Object> u = s.user(r);
        Map<String, Object> p = map("uid", u.get("id"), "type", type, "is_auth", "1", "cause", "",
                "real_name", str(u.get("real_name")), "sex", str(u.get("sex")), "user_logo", str(u.get("user_logo")),
                "lat", u.get("lat"), "lng", u.get("lng"), "evl_score", "5",
                "price", r.need("price", "请输入服务价格"), "self_intro", r.need("self_intro", "请输入个人介绍"),
                "service_pid", r.s("service_pid"), "service_zone", r.need("service_zone", "请选择服务区域"));
        if ("1".equals(type)) {
            p.put("cart_brand", r.need("cart_brand", "请输入车辆品牌"));
            p.put("cart_number", r.need("cart_number", "请输入车牌号"));
            p.put("cart_seat", r.need("cart_seat", "请输入座位数"));
            p.put("drive_img", r.need("drive_img", "请上传驾驶证照片"));
            p.put("cart_img", r.need("cart_img", "请上传车辆照片"));
        } else {
            p.put("interest", r.need("interest", "请输入兴趣爱好"));
            p.put("speciality", r.need("speciality", "请输入特长"));
        }
        Map<String, Object> had = s.first("providers", x -> u.get("id").equals(x.get("uid")) && type.equals(x.get("type")));
        List<String> imgs = imgs(r, had == null ? null : (List<?>) had.get("imgs"));
        if (imgs.size() < 3) {
            throw new StandInServer.Refuse("个人照片最少3张");
        }
        p.put("imgs", imgs);
        s.table("providers").removeIf(x -> u.get("id").equals(x.get("uid")) && type.equals(x.get("type")));
        s.insert("providers", p);
        u.put("1".equals(type) ? "is_chauffeur" : "is_traveller", "1");
        return new StandInServer.Msg(null, "提交成功，请等待审核");
    }

    /**
     * The pictures img_1, img_2, ... in order: an uploaded file gets its address on this server; a text value names
     * one of the pictures the application had by the end of its address (the app may send it without its first letter).
     */
    private static List<String> imgs(StandInServer.Req r, List<?> had) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            String v = r.s("img_" + i);
            if (r.files.containsKey("img_" + i)) {
                out.add(v);
            } else if (!v.isEmpty() && had != null) {
                had.stream().map(StandInServer::str).filter(h -> h.endsWith(v)).findFirst().ifPresent(out::add);
            }
        }
        return out;
    }


    private static String area(StandInServer s, Object pid, Object zone) {
        Map<String, Object> c = s.find("areas", str(zone));
        Map<String, Object> p = s.find("areas", c == null ? str(pid) : str(c.get("pid")));
        return (p == null ? "" : str(p.get("name"))) + (c == null ? "" : str(c.get("name")));
    }

    private static double km(StandInServer.Req r, Map<String, Object> p) {
        try {
            double la1 = Math.toRadians(r.d("lat", 0)), la2 = Math.toRadians(Double.parseDouble(str(p.get("lat"))));
            double dl = Math.toRadians(Double.parseDouble(str(p.get("lng"))) - r.d("lng", 0));
            return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    private static Map<String, Object> paginate(List<?> all) {
        return map("page_count", Math.max(1, (all.size() + PAGE - 1) / PAGE));
    }

    /** The days from start to end when none of them is taken; refuses otherwise. */
    private static List<String> free(StandInServer s, String uid, String start, String end) {
        List<String> days = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date from = f.parse(start), to = f.parse(end);
            if (to.before(from)) {
                throw new StandInServer.Refuse("结束日期不能早于开始日期");
            }
            for (Date d = from; !d.after(to); d = new Date(d.getTime() + 86400000L)) {
                String day = f.format(d);
                if (s.first("schedules", x -> uid.equals(x.get("uid")) && day.equals(x.get("schedule_date"))) != null) {
                    throw new StandInServer.Refuse(day + "档期已被占用");
                }
                days.add(day);
            }
        } catch (java.text.ParseException e) {
            throw new StandInServer.Refuse("请选择日期");
        }
        return days;
    }

    /** A paid order: waits for its start, and its days are taken in the provider's schedule. */
    private static void paid(StandInServer s, Map<String, Object> o, List<String> days) {
        o.put("order_status", "2");
        o.put("pay_time", now("yyyy-MM-dd HH:mm:ss"));
        for (String d : days) {
            s.insert("schedules", map("uid", o.get("server_id"), "schedule_date", d, "s_type", "1", "oid", o.get("id")));
        }
    }

    /** The status, moved on to "going on" once the first day has come. */
    private static String status(Map<String, Object> o) {
        if ("2".equals(o.get("order_status")) && str(o.get("start_time")).compareTo(now("yyyy-MM-dd")) <= 0) {
            o.put("order_status", "3");
        }
        return str(o.get("order_status"));
    }

    /** The order named by the request's id, if the user is its buyer (uid) or its provider (server_id). */
    private static Map<String, Object> mine(StandInServer s, StandInServer.Req r, String who) {
        String uid = str(s.user(r).get("id"));
        Map<String, Object> o = s.find("orders", r.s("id"));
        if (o == null || !uid.equals(o.get(who))) {
            throw new StandInServer.Refuse("订单不存在");
        }
        status(o);
        return o;
    }

    private static Map<String, Object> order(StandInServer s, Map<String, Object> o) {
        Map<String, Object> p = s.find("providers", str(o.get("pid")));
        Map<String, Object> m = p == null ? map() : item(s, new StandInServer.Req(), p);
        return map("id", o.get("id"), "real_name", m.get("real_name"), "user_logo", m.get("user_logo"), "desc", m.get("desc"),
                "evl_score", m.get("evl_score"), "d_price", o.get("d_price"), "days", o.get("days"), "price", o.get("price"),
                "order_type", o.get("order_type"), "order_status", o.get("order_status"));
    }

    private static Map<String, Object> buyer(StandInServer s, Map<String, Object> o) {
        Map<String, Object> u = s.find("users", str(o.get("uid")));
        if (u == null) {
            u = map();
        }
        String name = str(u.get("real_name")).isEmpty() ? str(u.get("user_nickname")) : str(u.get("real_name"));
        return map("id", o.get("id"), "user_logo", u.get("user_logo"), "name", name, "sex", str(u.get("sex")),
                "mobile", u.get("mobile"), "days", o.get("days"), "price", o.get("price"), "order_status", o.get("order_status"));
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
