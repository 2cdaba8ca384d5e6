/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.str;

/** Endpoints of start, home, city, mine, settings, help, feedback, update (jobs A1, A9, B1-B3). */
final class HomeApi {

    /** The fields of a users row (owned by AccountApi) that the profile model (ZhuCeM) reads, with their value when the row has none. */
    private static final String[] USER_FIELDS = {"id", "", "user_logo", "", "user_nickname", "", "real_name", "",
            "mobile", "", "pay_pass", "", "account", "0.00", "sex", "", "id_card", "", "id_card_img1", "",
            "id_card_img2", "", "is_auth", "0", "check_time", "", "check_opt", "", "cause", "", "integral", "0",
            "user_token", "", "last_login_time", "", "status", "1", "qq_key", "", "weixin_key", "",
            "is_chauffeur", "0", "is_traveller", "0", "is_merchant", "0", "is_vip", "0", "expire_time", "",
            "mood_cover", ""};

    static void register(StandInServer s) throws Exception {
        s.seed("home");

        // the home page: banners of the city nearest to lat/lng first, then those of all cities; the columns; the
        // newest routes and the newest events still open
        s.on("index", r -> {
            Map<String, Object> city = nearest(s, r.d("lat", 0), r.d("lng", 0));
            String cityId = city == null ? "-" : str(city.get("id"));
            List<Map<String, Object>> banners = s.where("banners", b -> cityId.equals(b.get("city_id")));
            banners.addAll(s.where("banners", b -> "0".equals(b.get("city_id"))));
            List<Object> carousel = new ArrayList<>();
            for (Map<String, Object> b : banners) {
                carousel.add(map("img", b.get("img"), "redirect_type", b.get("redirect_type"), "redirect", b.get("redirect")));
            }
            List<Object> column = new ArrayList<>();
            for (Map<String, Object> c : s.table("columns")) {
                column.add(map("id", c.get("id"), "name", c.get("name"), "logo", c.get("logo")));
            }
            List<Object> path = new ArrayList<>();
            for (Map<String, Object> p : latest(s.where("paths", p -> true), 4)) {
                path.add(map("id", p.get("id"), "title", p.get("title"), "cover", str(p.get("cover")),
                        "look_num", str(p.get("look_num")), "create_time", str(p.get("create_time"))));
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Object> activity = new ArrayList<>();
            for (Map<String, Object> a : latest(s.where("activities", a -> str(a.get("expire_time")).compareTo(today) >= 0), 4)) {
                int applied = 0;
                for (Map<String, Object> o : s.where("activity_orders", o -> str(a.get("id")).equals(str(o.get("a_id")))
                        && "2".equals(o.get("order_status")))) {
                    applied += Integer.parseInt(str(o.get("num")).isEmpty() ? "0" : str(o.get("num")));
                }
                activity.add(map("id", a.get("id"), "title", a.get("title"), "cover", str(a.get("cover")),
                        "price", str(a.get("price")), "apply_number", String.valueOf(applied),
                        "expire_time", str(a.get("expire_time"))));
            }
            return map("carousel", carousel, "column", column, "path", path, "activity", activity);
        });

        // the count of items behind each home column, in the columns' order ("table" or "table:field=value")
        s.on("column", r -> {
            List<Object> column = new ArrayList<>();
            for (Map<String, Object> c : s.table("columns")) {
                String[] counts = str(c.get("counts")).split("[:=]");
                column.add(map("id", c.get("id"), "count", s.where(counts[0],
                        x -> counts.length < 3 || counts[2].equals(str(x.get(counts[1])))).size()));
            }
            return map("column", column);
        });

        // whether the located city is served: by its full or short name
        s.on("checkCity", r -> {
            String name = r.need("name", "请先定位");
            Map<String, Object> c = s.first("cities", x -> name.equals(x.get("name")) || name.equals(x.get("short_name"))
                    || name.replace("市", "").equals(x.get("short_name")));
            if (c == null) {
                throw new StandInServer.Refuse("当前城市暂未开通");
            }
            return map("id", c.get("id"), "name", c.get("name"));
        });

        // served cities grouped by initial, and the hot ones
        s.on("cityList", r -> {
            Map<String, List<Object>> groups = new TreeMap<>();
            List<Object> hot = new ArrayList<>();
            for (Map<String, Object> c : s.table("cities")) {
                Map<String, Object> item = map("id", c.get("id"), "short_name", c.get("short_name"), "lat", c.get("lat"), "lng", c.get("lng"));
                groups.computeIfAbsent(str(c.get("pinyin")), k -> new ArrayList<>()).add(item);
                if ("1".equals(c.get("is_hot"))) {
                    hot.add(item);
                }
            }
            List<Object> cityList = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                cityList.add(map("pinyin", g.getKey(), "list", g.getValue()));
            }
            return map("city_list", cityList, "hot_list", hot);
        });

        // the user's position, which the nearby lists read
        s.on("setUserCoord", r -> {
            Map<String, Object> u = s.user(r);
            u.put("lat", r.need("lat", "位置错误"));
            u.put("lng", r.need("lng", "位置错误"));
            return null;
        });

        s.on("finance", r -> {
            Map<String, Object> f = s.table("finance").get(0);
            return map("pa_min_withdraw", f.get("pa_min_withdraw"), "pa_cancel_rate", f.get("pa_cancel_rate"),
                    "pa_service_tel", f.get("pa_service_tel"));
        });

        s.on("getNowTime", r -> map("scalar", String.valueOf(System.currentTimeMillis() / 1000)));

        // names and avatars for chat ids "12,g_7,30", in the order asked (g_ are work groups)
        s.on("getUserName", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.s("ids").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> row = id.startsWith("g_") ? s.find("flocks", id.substring(2)) : s.find("users", id.trim());
                if (row == null) {
                    list.add(map("user_nickname", "", "user_logo", ""));
                } else if (id.startsWith("g_")) {
                    list.add(map("user_nickname", str(row.get("name")), "user_logo", str(row.get("icon"))));
                } else {
                    list.add(map("user_nickname", str(row.get("user_nickname")), "user_logo", str(row.get("user_logo"))));
                }
            }
            return map("list", list);
        });

        // the users row as the profile model reads it; without a rank of its own the rank follows the points
        s.on("getUserInfo", r -> {
            Map<String, Object> u = s.user(r);
            Map<String, Object> out = new LinkedHashMap<>();
            for (int i = 0; i < USER_FIELDS.length; i += 2) {
                Object v = u.get(USER_FIELDS[i]);
                out.put(USER_FIELDS[i], v == null ? USER_FIELDS[i + 1] : v);
            }
            Map<String, Object> rank = rank(s, str(out.get("integral")));
            out.put("rank_id", u.containsKey("rank_id") ? u.get("rank_id") : rank.get("id"));
            out.put("rank_name", u.containsKey("rank_name") ? u.get("rank_name") : rank.get("name"));
            String uid = str(u.get("id"));
            out.put("add_friend_count", s.where("friends", f -> uid.equals(f.get("to_uid")) && "0".equals(f.get("status"))).size());
            // the orders the two lists of the mine tab show: paid service orders, goods orders not deleted
            out.put("order_count", String.valueOf(s.where("orders", o -> uid.equals(o.get("uid")) && !"1".equals(o.get("order_status"))).size()));
            out.put("shopOrder_count", String.valueOf(s.where("shop_orders", o -> uid.equals(o.get("uid")) && !"1".equals(o.get("deleted"))).size()));
            String invite = s.base() + "invite?uid=" + uid;
            out.put("share_url", invite);
            out.put("share_reg", invite);
            out.put("pa_share_desc", s.table("finance").get(0).get("pa_share_desc"));
            return out;
        });

        // the page an invitation link opens: who invites, and where to register
        s.on("invite", r -> {
            Map<String, Object> u = s.find("users", r.s("uid"));
            if (u == null) {
                throw new StandInServer.Refuse("邀请人不存在");
            }
            String who = str(u.get("user_nickname")).isEmpty() ? str(u.get("mobile")) : str(u.get("user_nickname"));
            String page = "<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body><h3>" + who
                    + " 邀请您加入合之远方</h3><p>" + s.table("finance").get(0).get("pa_share_desc") + "</p><p><a href=\""
                    + s.base() + "download?file=" + newest(s).get("file") + "\">下载合之远方，用手机号注册</a></p></body></html>";
            return new StandInServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });

        // the pages WebActivity shows: 1 user agreement, 2 points rules, 4 about us
        s.on("getContent", r -> {
            String type = r.need("type", "参数错误");
            Map<String, Object> c = s.first("contents", x -> type.equals(x.get("type")));
            if (c == null) {
                throw new StandInServer.Refuse("内容不存在");
            }
            return map("result", c.get("content"));
        });

        s.on("helpList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> h : StandInServer.page(s.table("helps"), r, 10)) {
                list.add(map("id", h.get("id"), "title", h.get("title")));
            }
            return map("list", list, "paginate", map("page_count", (s.table("helps").size() + 9) / 10));
        });

        s.on("helpDetail", r -> {
            Map<String, Object> h = s.find("helps", r.s("id"));
            if (h == null) {
                throw new StandInServer.Refuse("内容不存在");
            }
            return map("result", h.get("content"));
        });

        // a user's messages (type 1) and the replies (type 2), newest first, ten a page
        s.on("getFeedback", r -> {
            String uid = str(s.user(r).get("id"));
            List<Map<String, Object>> rows = s.where("feedback", f -> uid.equals(f.get("uid")));
            Collections.reverse(rows);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : StandInServer.page(rows, r, 10)) {
                list.add(map("type", f.get("type"), "content", f.get("content")));
            }
            return map("list", list);
        });

        s.on("addFeedback", r -> {
            String uid = str(s.user(r).get("id"));
            String content = r.need("content", "请输入您的意见");
            s.insert("feedback", map("uid", uid, "type", "1", "content", content,
                    "create_time", String.valueOf(System.currentTimeMillis() / 1000)));
            return new StandInServer.Msg(null, "提交成功，感谢您的反馈");
        });

        // the newest version, and its download
        s.on("CheckVersion", r -> {
            Map<String, Object> v = newest(s);
            return map("android", map("version_number", v.get("version_number"), "constraint", v.get("constraint"),
                    "content", v.get("content"), "version_url", s.base() + "download?file=" + v.get("file")));
        });
        // the package file of a version (the stand-in package holds only its version)
        s.on("download", r -> {
            Map<String, Object> v = s.first("versions", x -> r.s("file").equals(x.get("file")));
            if (v == null) {
                throw new StandInServer.Refuse("文件不存在");
            }
            return map("version_number", v.get("version_number"));
        });
    }

    private static Map<String, Object> newest(StandInServer s) {
        Map<String, Object> best = null;
        for (Map<String, Object> v : s.table("versions")) {
            if (best == null || newer(str(v.get("version_number")), str(best.get("version_number")))) {
                best = v;
            }
        }
        return best;
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static Map<String, Object> rank(StandInServer s, String integral) {
        double points = integral.isEmpty() ? 0 : Double.parseDouble(integral);
        Map<String, Object> best = s.table("ranks").get(0);
        for (Map<String, Object> k : s.table("ranks")) {
            if (points >= Double.parseDouble(str(k.get("integral")))) {
                best = k;
            }
        }
        return best;
    }

    /** The served city nearest to a position, or null without one. */
    static Map<String, Object> nearest(StandInServer s, double lat, double lng) {
        if (lat <= 0 && lng <= 0) {
            return null;
        }
        Map<String, Object> best = null;
        double bestD = Double.MAX_VALUE;
        for (Map<String, Object> c : s.table("cities")) {
            double dlat = Double.parseDouble(str(c.get("lat"))) - lat;
            double dlng = Double.parseDouble(str(c.get("lng"))) - lng;
            if (dlat * dlat + dlng * dlng < bestD) {
                bestD = dlat * dlat + dlng * dlng;
                best = c;
            }
        }
        return best;
    }

    /** The last rows added, newest first. */
    private static List<Map<String, Object>> latest(List<Map<String, Object>> rows, int n) {
        Collections.reverse(rows);
        return rows.subList(0, Math.min(n, rows.size()));
    }
}
