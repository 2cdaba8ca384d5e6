/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.str;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of friends, chat names, work groups (jobs H1-H4).
 * Tables: "friends" {uid, to_uid, greet, status: 0 asked, 1 agreed, 2 ignored} (a request; agreed ones are the
 * friendships), "flocks" {name, icon, keyword, notice, prof_type, admin_uid} (work groups, catalogue in seed/friend.json),
 * "flock_members" {flock_id, uid, nickname}.
 */
final class FriendApi {

    /** Nearby people are those within this many km of the asker. */
    static final double NEAR_KM = 50;

    static void register(StandInServer s) throws Exception {
        s.seed("friend");

        // ---- friends ----
        s.on("friendList", r -> {
            Map<String, Object> me = s.user(r);
            double lat = r.d("lat", 0), lng = r.d("lng", 0);
            String sex = r.s("sex");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : s.where("users", u -> !me.get("id").equals(u.get("id")) && !str(u.get("lat")).isEmpty()
                    && !str(u.get("lng")).isEmpty())) {
                double km = km(lat, lng, Double.parseDouble(str(u.get("lat"))), Double.parseDouble(str(u.get("lng"))));
                if (km <= NEAR_KM && (sex.isEmpty() || "0".equals(sex) || sex.equals(str(u.get("sex"))))) {
                    Map<String, Object> p = person(u);
                    p.put("km", km);
                    p.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                    p.put("is_firend", friendship(s, str(me.get("id")), str(u.get("id"))) != null ? "1" : "0");
                    out.add(p);
                }
            }
            out.sort((a, b) -> Double.compare((Double) a.get("km"), (Double) b.get("km")));
            out.forEach(p -> p.remove("km"));
            return map("list", StandInServer.page(out, r, 10));
        });
        s.on("myAddFriend", r -> {
            String me = str(s.user(r).get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : s.where("friends", f -> me.equals(f.get("to_uid")) && !"2".equals(f.get("status")))) {
                Map<String, Object> p = person(s.find("users", str(f.get("uid"))));
                p.put("id", f.get("id"));
                p.put("greet", f.get("greet"));
                p.put("status", f.get("status"));
                out.add(p);
            }
            Collections.reverse(out);
            return map("list", StandInServer.page(out, r, 10));
        });
        s.on("myFriend", r -> {
            String me = str(s.user(r).get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : s.where("friends", f -> "1".equals(f.get("status"))
                    && (me.equals(f.get("uid")) || me.equals(f.get("to_uid"))))) {
                out.add(person(s.find("users", str(me.equals(f.get("uid")) ? f.get("to_uid") : f.get("uid")))));
            }
            return map("list", StandInServer.page(out, r, 10));
        });
        s.on("addFriend", r -> {
            String me = str(s.user(r).get("id"));
            String to = r.need("to_uid", "请选择好友");
            String greet = r.need("greet", "请输入内容");
            if (s.find("users", to) == null) {
                throw new StandInServer.Refuse("用户不存在");
            }
            if (me.equals(to)) {
                throw new StandInServer.Refuse("不能添加自己为好友");
            }
            if (friendship(s, me, to) != null) {
                throw new StandInServer.Refuse("你们已经是好友");
            }
            Map<String, Object> asked = s.first("friends", f -> me.equals(f.get("uid")) && to.equals(f.get("to_uid"))
                    && "0".equals(f.get("status")));
            if (asked != null) {
                asked.put("greet", greet);
            } else {
                s.insert("friends", map("uid", me, "to_uid", to, "greet", greet, "status", "0"));
            }
            return new StandInServer.Msg(null, "好友请求已发送");
        });
        s.on("agreeFriend", r -> {
            Map<String, Object> f = s.find("friends", r.s("id"));
            if (f == null) {
                throw new StandInServer.Refuse("好友请求不存在");
            }
            if (!"0".equals(f.get("status"))) {
                throw new StandInServer.Refuse("该请求已处理");
            }
            String act = r.s("is_act");
            if (!"1".equals(act) && !"2".equals(act)) {
                throw new StandInServer.Refuse("参数错误");
            }
            f.put("status", act);
            return new StandInServer.Msg(null, "1".equals(act) ? "已同意" : "已忽略");
        });
        s.on("delMyFriend", r -> {
            Map<String, Object> f = friendship(s, str(s.user(r).get("id")), r.s("fid"));
            if (f == null) {
                throw new StandInServer.Refuse("你们还不是好友");
            }
            s.table("friends").remove(f);
            return new StandInServer.Msg(null, "删除成功");
        });
        s.on("checkFriend", r -> map("result", friendship(s, str(s.user(r).get("id")), r.s("fid")) != null ? "1" : "0"));
        s.on("search", r -> {
            String key = r.need("mobile", "请输入手机号或昵称");
            Map<String, Object> u = s.first("users", x -> key.equals(x.get("mobile")));
            if (u == null) {
                u = s.first("users", x -> key.equals(x.get("user_nickname")));
            }
            if (u == null) {
                throw new StandInServer.Refuse("没有找到该用户");
            }
            return person(u);
        });

        // ---- work groups ----
        s.on("flocklist", r -> {
            String uid = r.s("uid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s.where("flocks", g -> r.s("prof_type").equals(g.get("prof_type")))) {
                String id = str(g.get("id"));
                out.add(map("flock_id", id, "name", g.get("name"), "icon", str(g.get("icon")),
                        "member_num", String.valueOf(members(s, id).size()), "keyword", str(g.get("keyword")),
                        "notice", str(g.get("notice")), "is_in", member(s, id, uid) != null ? "1" : "0"));
            }
            return map("flock_list", StandInServer.page(out, r, 10));
        });
        s.on("joinFlock", r -> {
            String uid = str(s.user(r).get("id"));
            Map<String, Object> g = flock(s, r);
            if (member(s, str(g.get("id")), uid) != null) {
                throw new StandInServer.Refuse("你已在该群中");
            }
            s.insert("flock_members", map("flock_id", g.get("id"), "uid", uid, "nickname", ""));
            return new StandInServer.Msg(null, "加群成功");
        });
        s.on("detail", r -> {
            Map<String, Object> g = flock(s, r);
            Map<String, Object> mine = mine(s, r, g);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : members(s, str(g.get("id")))) {
                Map<String, Object> u = s.find("users", str(m.get("uid")));
                list.add(map("f_name", name(m, u), "user_logo", str(u.get("user_logo"))));
            }
            return map("members", list, "flock_name", g.get("name"), "is_admin", admin(g, r) ? "1" : "0",
                    "member_counts", String.valueOf(list.size()), "notice", str(g.get("notice")),
                    "u_nick", name(mine, s.user(r)));
        });
        s.on("quit", r -> {
            Map<String, Object> g = flock(s, r);
            Map<String, Object> mine = mine(s, r, g);
            if (admin(g, r)) {
                throw new StandInServer.Refuse("群主不能退出本群");
            }
            s.table("flock_members").remove(mine);
            return new StandInServer.Msg(null, "已退出该群");
        });
        s.on("memberList", r -> {
            Map<String, Object> g = flock(s, r);
            mine(s, r, g);
            String id = str(g.get("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : members(s, id)) {
                if (!str(m.get("uid")).equals(g.get("admin_uid"))) {
                    list.add(memberInfo(s, m));
                }
            }
            Map<String, Object> adm = member(s, id, str(g.get("admin_uid")));
            return map("member_admin", adm != null ? memberInfo(s, adm)
                    : map("uid", "", "flock_id", id, "f_name", "", "sex", "0"),
                    "member_list", StandInServer.page(list, r, 10), "member_counts", String.valueOf(members(s, id).size()));
        });
        s.on("delMember", r -> {
            Map<String, Object> g = flock(s, r);
            if (!admin(g, r)) {
                throw new StandInServer.Refuse("只有群主可以移除成员");
            }
            Map<String, Object> m = member(s, str(g.get("id")), r.s("guid"));
            if (m == null || r.s("guid").equals(g.get("admin_uid"))) {
                throw new StandInServer.Refuse("该成员不在群中");
            }
            s.table("flock_members").remove(m);
            return new StandInServer.Msg(null, "已移除");
        });
        s.on("setNotice", r -> {
            Map<String, Object> g = flock(s, r);
            if (!admin(g, r)) {
                throw new StandInServer.Refuse("只有群主可以修改公告");
            }
            g.put("notice", r.need("notice", "请输入公告内容"));
            return new StandInServer.Msg(null, "公告已修改");
        });
        s.on("setFlockNickname", r -> {
            Map<String, Object> g = flock(s, r);
            Map<String, Object> mine = mine(s, r, g);
            mine.put("nickname", r.need("nickname", "请输入昵称"));
            return new StandInServer.Msg(null, "修改成功");
        });
    }

    /** A user as the people lists and the search show one. */
    static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> p = map("id", u.get("id"), "user_nickname", str(u.get("user_nickname")),
                "user_logo", str(u.get("user_logo")), "rank_name", str(u.get("rank_name")));
        for (String k : new String[]{"sex", "is_auth", "is_vip", "is_chauffeur", "is_traveller", "is_merchant",
                "chauffeur_id", "traveller_id", "merchant_id"}) {
            p.put(k, u.get(k) == null ? "0" : str(u.get(k)));
        }
        return p;
    }

    /** The agreed request between two users, either way round, or null. */
    static Map<String, Object> friendship(StandInServer s, String a, String b) {
        return s.first("friends", f -> "1".equals(f.get("status")) && (a.equals(f.get("uid")) && b.equals(f.get("to_uid"))
                || b.equals(f.get("uid")) && a.equals(f.get("to_uid"))));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static Map<String, Object> flock(StandInServer s, StandInServer.Req r) {
        Map<String, Object> g = s.find("flocks", r.s("flock_id"));
        if (g == null) {
            throw new StandInServer.Refuse("群不存在");
        }
        return g;
    }

    static List<Map<String, Object>> members(StandInServer s, String flockId) {
        return s.where("flock_members", m -> flockId.equals(m.get("flock_id")));
    }

    static Map<String, Object> member(StandInServer s, String flockId, String uid) {
        return s.first("flock_members", m -> flockId.equals(m.get("flock_id")) && uid.equals(m.get("uid")));
    }

    /** The asker's membership of the group; refused when not a member. */
    static Map<String, Object> mine(StandInServer s, StandInServer.Req r, Map<String, Object> g) {
        Map<String, Object> m = member(s, str(g.get("id")), str(s.user(r).get("id")));
        if (m == null) {
            throw new StandInServer.Refuse("你不在该群中");
        }
        return m;
    }

    static boolean admin(Map<String, Object> g, StandInServer.Req r) {
        return !r.s("uid").isEmpty() && r.s("uid").equals(g.get("admin_uid"));
    }

    /** A member's name in the group: the group nickname, else the user's nickname. */
    static String name(Map<String, Object> m, Map<String, Object> u) {
        String nick = str(m.get("nickname"));
        return nick.isEmpty() ? str(u.get("user_nickname")) : nick;
    }

    static Map<String, Object> memberInfo(StandInServer s, Map<String, Object> m) {
        Map<String, Object> u = s.find("users", str(m.get("uid")));
        Map<String, Object> p = person(u);
        return map("uid", u.get("id"), "flock_id", m.get("flock_id"), "f_name", name(m, u), "user_logo", p.get("user_logo"),
                "register_city", str(u.get("register_city")), "rank_name", p.get("rank_name"), "sex", p.get("sex"),
                "is_auth", p.get("is_auth"));
    }
}
