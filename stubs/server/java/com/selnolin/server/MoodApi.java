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

/** Endpoints of moods circle and red lines (jobs I1-I2). */
final class MoodApi {

    static void register(StandInServer s) throws Exception {
        s.seed("mood");

        // ---- moods circle: tables moods {uid, content, imgs, lng, lat}, mood_praises {mood_id, uid},
        // mood_comments {mood_id, uid, to_uid, content}; the user's cover is users.mood_cover ----
        s.on("moodList", r -> {
            String uid = r.s("uid");
            List<Map<String, Object>> moods = s.where("moods", m -> true);
            Collections.reverse(moods);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : page(moods, r, 10)) {
                String id = str(m.get("id"));
                Map<String, Object> author = author(s, m.get("uid"));
                List<Object> praises = new ArrayList<>();
                for (Map<String, Object> p : s.where("mood_praises", p -> id.equals(p.get("mood_id")))) {
                    praises.add(map("from_uid", p.get("uid"), "user_nickname", author(s, p.get("uid")).get("user_nickname")));
                }
                List<Object> comments = new ArrayList<>();
                for (Map<String, Object> c : s.where("mood_comments", c -> id.equals(c.get("mood_id")))) {
                    comments.add(comment(s, c));
                }
                list.add(map("id", id, "uid", m.get("uid"), "user_logo", author.get("user_logo"),
                        "user_nickname", author.get("user_nickname"), "content", m.get("content"),
                        "create_time", m.get("create_time"), "distance", distance(r, m), "imgs", m.get("imgs"),
                        "is_praised", s.first("mood_praises", p -> id.equals(p.get("mood_id")) && uid.equals(p.get("uid"))) == null ? "0" : "1",
                        "praise_list", praises, "comment_list", comments));
            }
            return map("list", list);
        });
        s.on("publishmod", r -> {
            String uid = str(s.user(r).get("id"));
            String content = r.need("content", "请填写您的想法");
            s.insert("moods", map("uid", uid, "content", content, "imgs", images(r), "lng", r.s("lng"), "lat", r.s("lat"),
                    "create_time", now()));
            return new StandInServer.Msg(null, "发布成功");
        });
        s.on("delete", r -> {
            String uid = str(s.user(r).get("id"));
            String id = r.s("mood_id");
            Map<String, Object> m = s.find("moods", id);
            if (m == null || !uid.equals(m.get("uid"))) {
                throw new StandInServer.Refuse("不能删除这条心情");
            }
            s.table("moods").remove(m);
            s.table("mood_praises").removeIf(p -> id.equals(p.get("mood_id")));
            s.table("mood_comments").removeIf(c -> id.equals(c.get("mood_id")));
            return new StandInServer.Msg(null, "删除成功");
        });
        s.on("modifyCover", r -> {
            Map<String, Object> u = s.user(r);
            u.put("mood_cover", r.need("img", "请选择图片"));
            return new StandInServer.Msg(map("cover", u.get("mood_cover")), "修改成功");
        });
        s.on("moodPraise", r -> {
            String uid = str(s.user(r).get("id"));
            String id = mood(s, r);
            if (s.table("mood_praises").removeIf(p -> id.equals(p.get("mood_id")) && uid.equals(p.get("uid")))) {
                return new StandInServer.Msg(map("status", "0"), "已取消");
            }
            s.insert("mood_praises", map("mood_id", id, "uid", uid));
            return new StandInServer.Msg(map("status", "1"), "点赞成功");
        });
        s.on("addComment", r -> {
            String uid = str(s.user(r).get("id"));
            String id = mood(s, r);
            String content = r.need("content", "请输入评论内容");
            s.insert("mood_comments", map("mood_id", id, "uid", uid, "to_uid", r.s("to_uid"), "content", content,
                    "create_time", now()));
            return new StandInServer.Msg(null, "评论成功");
        });
        s.on("commentList", r -> {
            String id = mood(s, r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : page(s.where("mood_comments", c -> id.equals(c.get("mood_id"))), r, 10)) {
                Map<String, Object> row = comment(s, c);
                row.put("user_logo", author(s, c.get("uid")).get("user_logo"));
                row.put("create_time", c.get("create_time"));
                list.add(row);
            }
            return map("list", list);
        });

        // ---- red lines: table redlines {uid, cour_type, birth_date, education, intro, phone, wx, qq, cover, photos,
        // status 0 in review / 1 published / 2 refused, reply}; the choices of education are the seed's educations ----
        s.on("eduction", r -> map("list", s.where("educations", e -> true)));
        s.on("lineList", r -> redlines(s, r, s.where("redlines", l -> "1".equals(l.get("status")))));
        s.on("myRedlineList", r -> {
            String uid = str(s.user(r).get("id"));
            return redlines(s, r, s.where("redlines", l -> uid.equals(l.get("uid"))));
        });
        s.on("publish", r -> {
            String uid = str(s.user(r).get("id"));
            s.insert("redlines", redline(s, r, map("uid", uid, "photos", images(r))));
            return new StandInServer.Msg(null, "发布成功，请等待审核");
        });
        s.on("edit", r -> {
            String uid = str(s.user(r).get("id"));
            Map<String, Object> l = s.find("redlines", r.s("id"));
            if (l == null || !uid.equals(l.get("uid"))) {
                throw new StandInServer.Refuse("不能修改这条情感红线");
            }
            List<String> photos = images(r);
            redline(s, r, l);
            if (!photos.isEmpty()) {
                l.put("photos", photos);
            }
            return new StandInServer.Msg(null, "修改成功，请等待审核");
        });
        s.on("details", r -> {
            Map<String, Object> l = s.find("redlines", r.s("redline_id"));
            if (l == null) {
                throw new StandInServer.Refuse("情感红线不存在");
            }
            Map<String, Object> row = line(s, l);
            row.put("uid", l.get("uid"));
            row.put("user_logo", author(s, l.get("uid")).get("user_logo"));
            row.put("qq", l.get("qq"));
            row.put("wx", l.get("wx"));
            return row;
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** The users row of a uid, or an empty row. */
    private static Map<String, Object> author(StandInServer s, Object uid) {
        Map<String, Object> u = s.find("users", str(uid));
        return u == null ? map() : u;
    }

    private static String mood(StandInServer s, StandInServer.Req r) {
        if (s.find("moods", r.s("mood_id")) == null) {
            throw new StandInServer.Refuse("心情不存在");
        }
        return r.s("mood_id");
    }

    private static Map<String, Object> comment(StandInServer s, Map<String, Object> c) {
        return map("from_uid", c.get("uid"), "user_nickname", author(s, c.get("uid")).get("user_nickname"),
                "replied_uid", c.get("to_uid"), "replied_user_nickname", author(s, c.get("to_uid")).get("user_nickname"),
                "comment", c.get("content"));
    }

    /** The uploaded pictures img_1, img_2, ... in order. */
    private static List<String> images(StandInServer.Req r) {
        List<String> imgs = new ArrayList<>();
        for (int i = 1; r.files.containsKey("img_" + i); i++) {
            imgs.add(r.s("img_" + i));
        }
        return imgs;
    }

    private static String distance(StandInServer.Req r, Map<String, Object> m) {
        double dx = (r.d("lng", 0) - Double.parseDouble(str(m.get("lng")).isEmpty() ? "0" : str(m.get("lng")))) * 85.4;
        double dy = (r.d("lat", 0) - Double.parseDouble(str(m.get("lat")).isEmpty() ? "0" : str(m.get("lat")))) * 111.0;
        return String.format(Locale.US, "%.1fkm", Math.sqrt(dx * dx + dy * dy));
    }

    /** Fills a red line from the form and sends it (back) to review. */
    private static Map<String, Object> redline(StandInServer s, StandInServer.Req r, Map<String, Object> l) {
        l.put("birth_date", r.need("birthdate", "请选择生日"));
        l.put("education", r.need("education", "请选择学历"));
        l.put("intro", r.need("intro", "请填写独白"));
        l.put("cour_type", "2".equals(r.s("type")) ? "2" : "1");
        l.put("phone", r.s("phone"));
        l.put("wx", r.s("wx"));
        l.put("qq", r.s("qq"));
        if (r.files.containsKey("cover")) {
            l.put("cover", r.s("cover"));
        }
        l.put("status", "0");
        l.put("reply", "");
        return l;
    }

    private static Map<String, Object> redlines(StandInServer s, StandInServer.Req r, List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> l : page(rows, r, 10)) {
            list.add(line(s, l));
        }
        return map("list", list, "paginate", map("page_count", (rows.size() + 9) / 10));
    }

    /** A red line as the lists show it, with its author's name, rank, sex and city. */
    private static Map<String, Object> line(StandInServer s, Map<String, Object> l) {
        Map<String, Object> u = author(s, l.get("uid"));
        String cover = str(l.get("cover")).isEmpty() ? str(u.get("user_logo")) : str(l.get("cover"));
        return map("id", l.get("id"), "user_nickname", u.get("user_nickname"), "rank_name", u.get("rank_name"),
                "sex", "1".equals(u.get("sex")) || "2".equals(u.get("sex")) ? u.get("sex") : "0", "age", age(str(l.get("birth_date"))),
                "location", str(u.get("city_name")),
                "birth_date", l.get("birth_date"), "education", l.get("education"), "cour_type", l.get("cour_type"),
                "intro", l.get("intro"), "phone", l.get("phone"), "cover", cover, "photos", l.get("photos"),
                "status", l.get("status"), "reply", l.get("reply"));
    }

    private static String age(String birth) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birth));
            Calendar n = Calendar.getInstance();
            int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            return String.valueOf(n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? age - 1 : age);
        } catch (Exception e) {
            return "";
        }
    }
}
