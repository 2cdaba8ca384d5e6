/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of merchants, merchant applications, published stores (jobs D1-D4).
 * Tables: "mer_categories" {id, merchant_name, cover}; "merchants" {id, uid, source, is_auth, mer_name, cat_id, address,
 * lat, lng, phone, tel, intro, remark, cover, imgs, look_num, evl_score, service_pid, service_zone, create_time}:
 * source "0" a merchant (an application of regMerchant: is_auth "1" under review, "2" passed, "3" refused, with cause,
 * cat_name, service_name, license_img, storefront_img as RenZhengInfo's detail reads them), source "1" a store that a
 * user published (listed at once). Only rows with is_auth "2" are listed. regMerchant sets the user's is_merchant "1".
 */
final class MerchantApi {

    private static final int PAGE = 10;

    static void register(StandInServer s) throws Exception {
        s.seed("merchant");

        s.on("merCartegory", r -> map("list", s.table("mer_categories")));

        // nearest first from the lat and lng sent; cat_id and a part of mer_name narrow the list
        s.on("merchants", r -> {
            double lat = r.d("lat", 0);
            double lng = r.d("lng", 0);
            String cat = r.s("cat_id");
            String name = r.s("mer_name");
            List<Map<String, Object>> rows = s.where("merchants", m -> "2".equals(m.get("is_auth"))
                    && (cat.isEmpty() || cat.equals(m.get("cat_id"))) && str(m.get("mer_name")).contains(name));
            rows.sort(Comparator.comparingDouble(m -> km(lat, lng, m)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : StandInServer.page(rows, r, PAGE)) {
                Map<String, Object> row = map("id", m.get("id"), "uid", m.get("uid"), "mer_name", m.get("mer_name"),
                        "cat_id", m.get("cat_id"), "address", m.get("address"), "lat", m.get("lat"), "lng", m.get("lng"),
                        "phone", m.get("phone"), "cover", m.get("cover"), "source", m.get("source"),
                        "look_num", m.get("look_num"));
                row.put("distance", String.format(Locale.ROOT, "%.1fkm", km(lat, lng, m)));
                list.add(row);
            }
            return map("list", list, "paginate", map("page_count", pages(rows.size())));
        });

        // one merchant with its pictures; each look counts one view
        s.on("MerDetail", r -> {
            Map<String, Object> m = s.find("merchants", r.s("id"));
            if (m == null) {
                throw new StandInServer.Refuse("商家不存在");
            }
            m.put("look_num", String.valueOf(Integer.parseInt(str(m.get("look_num"))) + 1));
            Map<String, Object> d = map("uid", m.get("uid"), "mer_name", m.get("mer_name"), "address", m.get("address"),
                    "intro", m.get("intro"), "lat", m.get("lat"), "lng", m.get("lng"), "tel", m.get("tel"),
                    "phone", m.get("phone"), "remark", m.get("remark"), "source", m.get("source"), "imgs", m.get("imgs"));
            d.put("is_collect", MoneyApi.isCollect(s, r, "3", str(m.get("id"))));
            return d;
        });

        // an application to become a merchant, with its licence, storefront and shop photos
        s.on("regMerchant", r -> {
            Map<String, Object> u = s.user(r);
            String uid = str(u.get("id"));
            Map<String, Object> old = s.first("merchants", m -> uid.equals(m.get("uid")) && "0".equals(m.get("source")));
            if (old != null && !"3".equals(old.get("is_auth"))) {
                throw new StandInServer.Refuse("2".equals(old.get("is_auth")) ? "您已经是商家" : "您的申请正在审核中");
            }
            Map<String, Object> a = map("uid", uid, "source", "0", "is_auth", "1", "cause", "", "look_num", "0",
                    "evl_score", "0", "tel", "");
            fill(s, r, a);
            for (String need : new String[]{"mer_name", "cat_id", "phone", "lat", "lng"}) {
                if (str(a.get(need)).isEmpty()) {
                    throw new StandInServer.Refuse(missing(need));
                }
            }
            a.put("license_img", file(r, "license_img", "请上传营业执照"));
            a.put("storefront_img", file(r, "storefront_img", "请上传门头照"));
            List<String> imgs = imgs(r, null);
            if (imgs.size() < 3) {
                throw new StandInServer.Refuse("请上传照片");
            }
            putImgs(a, imgs);
            a.put("cat_name", catName(s, str(a.get("cat_id"))));
            a.put("service_name", areaName(s, str(a.get("service_pid")), str(a.get("service_zone"))));
            if (old != null) {
                s.table("merchants").remove(old);
            }
            s.insert("merchants", a);
            u.put("is_merchant", "1");
            return new StandInServer.Msg(null, "提交成功，请等待审核");
        });

        // a store the user publishes: listed among the merchants at once
        s.on("pubMerchant", r -> {
            String uid = str(s.user(r).get("id"));
            Map<String, Object> m = map("uid", uid, "source", "1", "is_auth", "2", "look_num", "0", "evl_score", "0",
                    "tel", "", "create_time", String.valueOf(System.nanoTime()));
            fill(s, r, m);
            for (String need : new String[]{"mer_name", "cat_id", "lat", "lng"}) {
                if (str(m.get(need)).isEmpty()) {
                    throw new StandInServer.Refuse(missing(need));
                }
            }
            List<String> imgs = imgs(r, null);
            if (imgs.isEmpty()) {
                throw new StandInServer.Refuse("请上传照片");
            }
            putImgs(m, imgs);
            s.insert("merchants", m);
            return new StandInServer.Msg(null, "发布成功");
        });

        // the owner changes a published store; fields left out keep their values
        s.on("editMerchant", r -> {
            String uid = str(s.user(r).get("id"));
            Map<String, Object> m = s.find("merchants", r.s("merchant_id"));
            if (m == null || !uid.equals(m.get("uid")) || !"1".equals(m.get("source"))) {
                throw new StandInServer.Refuse("只能编辑自己发布的发现");
            }
            @SuppressWarnings("unchecked")
            List<String> had = (List<String>) m.get("imgs");
            List<String> imgs = imgs(r, had);
            fill(s, r, m);
            if (!imgs.isEmpty()) {
                putImgs(m, imgs);
            }
            return new StandInServer.Msg(null, "修改成功");
        });

        // the stores a user published, newest first
        s.on("myPubList", r -> {
            String uid = str(s.user(r).get("id"));
            List<Map<String, Object>> rows = s.where("merchants", m -> uid.equals(m.get("uid")) && "1".equals(m.get("source")));
            rows.sort(Comparator.comparing((Map<String, Object> m) -> Long.parseLong(str(m.get("create_time")))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : StandInServer.page(rows, r, PAGE)) {
                list.add(map("id", m.get("id"), "mer_name", m.get("mer_name"), "cate_name", catName(s, str(m.get("cat_id"))),
                        "intro", m.get("intro"), "service_name", areaName(s, str(m.get("service_pid")), str(m.get("service_zone"))),
                        "lat", m.get("lat"), "lng", m.get("lng"), "address", m.get("address"), "phone", m.get("phone"),
                        "storefront_img", m.get("cover"), "imgs", m.get("imgs"), "look_num", m.get("look_num"),
                        "evl_score", m.get("evl_score")));
            }
            return map("list", list, "paginate", map("page_count", pages(rows.size())));
        });
    }

    /** Copies the store fields that the request carries. */
    private static void fill(StandInServer s, StandInServer.Req r, Map<String, Object> m) {
        for (String k : new String[]{"mer_name", "intro", "cat_id", "address", "phone", "tel", "lat", "lng", "service_pid", "service_zone"}) {
            if (!r.s(k).trim().isEmpty()) {
                m.put(k, r.s(k).trim());
            }
        }
        m.put("remark", m.get("mer_name"));
    }

    private static String missing(String field) {
        switch (field) {
            case "mer_name":
                return "请输入名称";
            case "cat_id":
                return "请选择类型";
            case "phone":
                return "请输入手机号";
            default:
                return "请选择经纬度";
        }
    }

    private static void putImgs(Map<String, Object> m, List<String> imgs) {
        m.put("imgs", imgs);
        m.put("cover", imgs.get(0));
    }

    /**
     * The pictures img_1, img_2, ... in order: an uploaded file gets its address on this server; a text value keeps
     * the picture among those the store had whose address ends with it (the app may send it without its first letter).
     */
    private static List<String> imgs(StandInServer.Req r, List<String> had) {
        List<String> out = new ArrayList<>();
        for (int i = 1; r.p.containsKey("img_" + i); i++) {
            String v = r.s("img_" + i);
            if (r.files.containsKey("img_" + i)) {
                out.add(v);
            } else {
                for (String h : had == null ? new ArrayList<String>() : had) {
                    if (!v.isEmpty() && h.endsWith(v)) {
                        out.add(h);
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static String file(StandInServer.Req r, String name, String msg) {
        if (!r.files.containsKey(name)) {
            throw new StandInServer.Refuse(msg);
        }
        return r.s(name);
    }


    private static String catName(StandInServer s, String id) {
        Map<String, Object> c = s.find("mer_categories", id);
        return c == null ? "" : str(c.get("merchant_name"));
    }

    /** Province and city names joined, as the app's area picker shows them. */
    private static String areaName(StandInServer s, String pid, String zone) {
        Map<String, Object> p = s.find("areas", pid);
        Map<String, Object> c = s.find("areas", zone);
        return (p == null ? "" : str(p.get("name"))) + (c == null ? "" : str(c.get("name")));
    }

    private static int pages(int rows) {
        return Math.max(1, (rows + PAGE - 1) / PAGE);
    }

    /** Distance in km between the point sent and a merchant. */
    private static double km(double lat, double lng, Map<String, Object> m) {
        double la = Math.toRadians(Double.parseDouble(str(m.get("lat"))));
        double lo = Math.toRadians(Double.parseDouble(str(m.get("lng"))));
        double a = Math.pow(Math.sin((la - Math.toRadians(lat)) / 2), 2)
                + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin((lo - Math.toRadians(lng)) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
