/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package com.selnolin.server;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.str;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Endpoints of shop, cart, addresses, goods orders, payment, reviews (jobs E1-E8).
 * Orders: order_status 1 unpaid, 2 paid, 3 closed (unpaid past 30 minutes), 4 cancelled, 5 shipped, 6 received.
 * pay_type 1 WeChat, 2 Alipay (both through the payment stand-ins, which never report back: the order stays
 * unpaid), 3 balance (users.account, checked against users.pay_pass).
 */
public final class ShopApi {

    static final long PAY_WINDOW = 30 * 60 * 1000L;
    private static final Random RANDOM = new Random();
    private static final Comparator<Map<String, Object>> BY_SALES = (a, b) -> num(b.get("sales_sum")).compareTo(num(a.get("sales_sum")));

    static void register(StandInServer s) throws Exception {
        s.seed("shop");

        s.on("Shop_index", r -> {
            List<Object> category = new ArrayList<>();
            List<Object> hot = new ArrayList<>();
            for (Map<String, Object> c : s.where("shop_categories", c -> "0".equals(c.get("parent_id")))) {
                category.add(map("id", c.get("id"), "name", c.get("name"), "icon", c.get("icon")));
                List<Map<String, Object>> goods = goodsOf(s, str(c.get("id")));
                goods.sort(BY_SALES);
                hot.add(map("c_id", c.get("id"), "c_name", c.get("name"), "goods", brief(goods.subList(0, Math.min(4, goods.size())))));
            }
            category.add(map("id", "0", "name", "全部分类", "icon", ""));
            return map("carousel", s.table("shop_carousel"), "category", category, "hot_goods", hot);
        });

        s.on("cartegory", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : s.where("shop_categories", c -> "0".equals(c.get("parent_id")))) {
                List<Object> cate = new ArrayList<>();
                for (Map<String, Object> sub : s.where("shop_categories", x -> str(c.get("id")).equals(x.get("parent_id")))) {
                    cate.add(map("id", sub.get("id"), "name", sub.get("name"), "cover", sub.get("cover")));
                }
                list.add(map("name", c.get("name"), "check", 0, "cate", cate));
            }
            return map("cart_count", cartCount(s, r.s("uid")), "list", list);
        });

        s.on("hotKeyword", r -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.table("searches"));
            rows.sort((a, b) -> num(b.get("count")).compareTo(num(a.get("count"))));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> k : rows.subList(0, Math.min(10, rows.size()))) {
                list.add(k.get("keyword"));
            }
            return map("list", list);
        });

        // order 1 overall, 2 price low to high, 3 price high to low, 4 sales; by cat_id (a category or its parent) or by key
        s.on("goodsList", r -> {
            String key = r.s("goods_name").trim();
            List<Map<String, Object>> rows = r.s("cat_id").isEmpty() ? new ArrayList<>(s.table("goods")) : goodsOf(s, r.s("cat_id"));
            if (!key.isEmpty()) {
                rows.removeIf(g -> !str(g.get("goods_name")).contains(key));
            }
            if (!key.isEmpty() && r.i("page", 1) == 1 && r.i("order", 1) == 1) { // a search, not a re-sort or a next page
                Map<String, Object> k = s.first("searches", x -> key.equals(x.get("keyword")));
                if (k == null) {
                    k = s.insert("searches", map("keyword", key, "count", "0"));
                }
                k.put("count", String.valueOf(num(k.get("count")).intValue() + 1));
            }
            switch (r.i("order", 1)) {
                case 2:
                    rows.sort((a, b) -> num(a.get("shop_price")).compareTo(num(b.get("shop_price"))));
                    break;
                case 3:
                    rows.sort((a, b) -> num(b.get("shop_price")).compareTo(num(a.get("shop_price"))));
                    break;
                case 4:
                    rows.sort(BY_SALES);
                    break;
                default:
                    break;
            }
            return map("list", brief(StandInServer.page(rows, r, 10)), "paginate", paginate(rows.size(), 10),
                    "cart_count", cartCount(s, r.s("uid")));
        });

        s.on("goodsInfo", r -> {
            Map<String, Object> g = goods(s, r.s("id"));
            List<Map<String, Object>> pj = reviews(s, str(g.get("id")));
            Map<String, Object> c = s.find("shop_categories", str(g.get("cat_id")));
            Map<String, Object> out = map("goods_img", g.get("goods_img"), "pj", pj.subList(0, Math.min(2, pj.size())),
                    "cart_count", cartCount(s, r.s("uid")), "cat_name", c == null ? "" : c.get("name"),
                    "collect", String.valueOf(s.where("collects", x -> "4".equals(x.get("type")) && g.get("id").equals(x.get("cid"))).size()),
                    "comment_count", String.valueOf(pj.size()), "is_collect", MoneyApi.isCollect(s, r, "4", str(g.get("id"))));
            for (String f : new String[]{"describe", "goods_cover", "goods_name", "market_price", "sales_sum", "shop_price", "store_count"}) {
                out.put(f, g.get(f));
            }
            return out;
        });

        s.on("shopPj", r -> map("list", StandInServer.page(reviews(s, r.s("id")), r, 10)));

        // ---- cart ----

        s.on("addShopCar", r -> {
            String uid = str(s.user(r).get("id"));
            Map<String, Object> g = goods(s, r.s("goods_id"));
            int n = r.i("goods_num", 0);
            if (n < 1) {
                throw new StandInServer.Refuse("请选择数量");
            }
            Map<String, Object> line = s.first("cart", c -> uid.equals(c.get("uid")) && g.get("id").equals(c.get("goods_id")));
            int total = n + (line == null ? 0 : num(line.get("goods_num")).intValue());
            if (total > num(g.get("store_count")).intValue()) {
                throw new StandInServer.Refuse("库存不足");
            }
            if (line == null) {
                line = s.insert("cart", map("uid", uid, "goods_id", g.get("id")));
            }
            line.put("goods_num", String.valueOf(total));
            return new StandInServer.Msg(map("result", cartCount(s, uid)), "加入购物车成功");
        });

        s.on("ShopCar", r -> {
            String uid = str(s.user(r).get("id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : s.where("cart", c -> uid.equals(c.get("uid")))) {
                Map<String, Object> g = s.find("goods", str(c.get("goods_id")));
                list.add(map("id", c.get("id"), "goods_cover", g.get("goods_cover"), "goods_name", g.get("goods_name"),
                        "goods_num", c.get("goods_num"), "shop_price", g.get("shop_price"), "market_price", g.get("market_price"), "check", 0));
            }
            return map("list", list);
        });

        s.on("editShopCart", r -> {
            Map<String, Object> line = cartLine(s, str(s.user(r).get("id")), r.s("id"));
            int n = r.i("goods_num", 0);
            if (n < 1) {
                throw new StandInServer.Refuse("数量不能少于1");
            }
            if (n > num(s.find("goods", str(line.get("goods_id"))).get("store_count")).intValue()) {
                throw new StandInServer.Refuse("库存不足");
            }
            line.put("goods_num", String.valueOf(n));
            return null;
        });

        s.on("delShopCart", r -> {
            String uid = str(s.user(r).get("id"));
            List<String> ids = ids(r.need("ids", "请选择商品"));
            s.table("cart").removeIf(c -> uid.equals(c.get("uid")) && ids.contains(str(c.get("id"))));
            return new StandInServer.Msg(null, "删除成功");
        });

        // ---- addresses ----

        s.on("myAddress", r -> {
            String uid = str(s.user(r).get("id"));
            List<Map<String, Object>> list = s.where("addresses", a -> uid.equals(a.get("uid")));
            Collections.reverse(list);
            return map("list", list);
        });

        // a new address, or the user's address "id" changed; province_id/city_id name places of prvCity's list
        s.on("saveAddress", r -> {
            String uid = str(s.user(r).get("id"));
            String name = r.need("name", "请输入收货人");
            String mobile = r.s("mobile").trim();
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.Refuse("请填写正确手机号");
            }
            String address = r.need("address", "请输入详细地址");
            Map<String, Object> a;
            if (r.s("id").isEmpty()) {
                a = s.insert("addresses", map("uid", uid, "province_name", "", "city_name", "", "district_name", ""));
            } else {
                a = s.first("addresses", x -> uid.equals(x.get("uid")) && r.s("id").equals(x.get("id")));
                if (a == null) {
                    throw new StandInServer.Refuse("地址不存在");
                }
            }
            if (!r.s("province_id").isEmpty()) {
                a.put("province_name", placeName(s, r.s("province_id")));
                a.put("city_name", placeName(s, r.s("city_id")));
                a.put("district_name", "");
            }
            a.put("name", name);
            a.put("mobile", mobile);
            a.put("address", address);
            return new StandInServer.Msg(map("result", a.get("id")), "保存成功");
        });

        // ---- orders ----

        // type 1: ids are cart lines; type 2: ids is one goods id bought at once, goods_num of it
        s.on("shopCartOrder", r -> {
            String uid = str(s.user(r).get("id"));
            List<Map<String, Object>> lines = chosen(s, r, uid);
            Map<String, Object> a = s.first("addresses", x -> uid.equals(x.get("uid")) && r.s("aid").equals(x.get("id")));
            List<Map<String, Object>> all = s.where("addresses", x -> uid.equals(x.get("uid")));
            if (a == null && !all.isEmpty()) {
                a = all.get(all.size() - 1);
            }
            Map<String, Object> out = map("is_address", a == null ? "0" : "1", "total_price", money(total(lines)),
                    "postage", money(postage(lines)), "list", lines);
            if (a != null) {
                out.put("address", map("id", a.get("id"), "name", a.get("name"), "mobile", a.get("mobile"),
                        "city", str(a.get("province_name")) + str(a.get("city_name")), "district", a.get("district_name"), "address", a.get("address")));
            }
            return out;
        });

        s.on("payShopOrder", r -> {
            Map<String, Object> u = s.user(r);
            String uid = str(u.get("id"));
            List<Map<String, Object>> lines = chosen(s, r, uid);
            Map<String, Object> a = s.first("addresses", x -> uid.equals(x.get("uid")) && r.s("aid").equals(x.get("id")));
            if (a == null) {
                throw new StandInServer.Refuse("请选择收货地址");
            }
            for (Map<String, Object> l : lines) {
                if (num(l.get("goods_num")).intValue() > num(s.find("goods", str(l.get("goods_id"))).get("store_count")).intValue()) {
                    throw new StandInServer.Refuse(l.get("goods_name") + "库存不足");
                }
            }
            BigDecimal price = total(lines);
            int payType = r.i("pay_type", 0);
            if (payType == 3) {
                MoneyApi.payPass(u, r);
                MoneyApi.pay(s, u, price.doubleValue(), "2", "商城购物", "余额");
            }
            long now = System.currentTimeMillis();
            Map<String, Object> o = s.insert("shop_orders", map("uid", uid, "order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (1000 + RANDOM.nextInt(9000)),
                    "order_status", "1", "price", money(price), "postage", money(postage(lines)), "user_note", r.s("user_note"),
                    "name", a.get("name"), "mobile", a.get("mobile"), "city_name", str(a.get("province_name")) + str(a.get("city_name")),
                    "district_name", str(a.get("district_name")), "address", a.get("address"), "pay_type", "0", "created", now, "create_time", time(now),
                    "shipping_code", "", "shipping_name", "", "shipping_no", ""));
            for (Map<String, Object> l : lines) {
                Map<String, Object> g = s.find("goods", str(l.get("goods_id")));
                g.put("store_count", String.valueOf(num(g.get("store_count")).intValue() - num(l.get("goods_num")).intValue()));
                s.insert("order_goods", map("order_id", o.get("id"), "uid", uid, "goods_id", g.get("id"), "goods_name", g.get("goods_name"),
                        "goods_cover", g.get("goods_cover"), "goods_price", g.get("shop_price"), "goods_num", l.get("goods_num"), "is_comment", "0"));
            }
            if ("1".equals(r.s("type"))) {
                List<String> ids = ids(r.s("ids"));
                s.table("cart").removeIf(c -> uid.equals(c.get("uid")) && ids.contains(str(c.get("id"))));
            }
            if (payType == 3) {
                paid(s, o, "3");
                return new StandInServer.Msg(map("result", o.get("id")), "支付成功");
            }
            return payment(o, payType);
        });

        // pays an unpaid order again; only goods orders come here (ShangPinDingDanInfoActivity)
        s.on("payUnpaid", r -> {
            Map<String, Object> u = s.user(r);
            Map<String, Object> o = order(s, r.s("id"));
            if (!u.get("id").equals(o.get("uid")) || !"1".equals(o.get("order_status"))) {
                throw new StandInServer.Refuse("订单不可支付");
            }
            int payType = r.i("pay_type", 0);
            if (payType == 3) {
                MoneyApi.payPass(u, r);
                MoneyApi.pay(s, u, num(o.get("price")).doubleValue(), "2", "商城购物", "余额");
                paid(s, o, "3");
                return new StandInServer.Msg(map("result", o.get("id")), "支付成功");
            }
            return payment(o, payType);
        });

        // order_status 0: all
        s.on("myOrders", r -> {
            String uid = str(s.user(r).get("id"));
            String status = r.s("order_status");
            List<Map<String, Object>> rows = s.where("shop_orders", o -> uid.equals(o.get("uid")) && !"1".equals(o.get("deleted")));
            rows.forEach(o -> close(o));
            rows.removeIf(o -> !"0".equals(status) && !status.equals(o.get("order_status")));
            Collections.reverse(rows);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : StandInServer.page(rows, r, 10)) {
                list.add(map("id", o.get("id"), "order_status", o.get("order_status"), "price", o.get("price"),
                        "order_detail", s.where("order_goods", l -> o.get("id").equals(l.get("order_id")))));
            }
            return map("list", list, "paginate", paginate(rows.size(), 10));
        });

        s.on("myOrderDetail", r -> {
            Map<String, Object> o = order(s, r.s("order_id"));
            if (!r.s("uid").equals(o.get("uid"))) {
                throw new StandInServer.Refuse("订单不存在");
            }
            close(o);
            Map<String, Object> out = new java.util.LinkedHashMap<>(o);
            long left = "1".equals(o.get("order_status")) ? (num(o.get("created")).longValue() + PAY_WINDOW - System.currentTimeMillis()) / 1000 : 0;
            out.put("residue", String.valueOf(Math.max(0, left)));
            out.put("pay_type", new String[]{"未支付", "微信支付", "支付宝支付", "余额支付"}[Integer.parseInt(str(o.get("pay_type")))]);
            out.put("list", s.where("order_goods", l -> o.get("id").equals(l.get("order_id"))));
            return out;
        });

        s.on("cancelOrder", r -> {
            Map<String, Object> o = order(s, r.s("order_id"));
            close(o);
            if (!"1".equals(o.get("order_status"))) {
                throw new StandInServer.Refuse("该订单不能取消");
            }
            o.put("order_status", "4");
            for (Map<String, Object> l : s.where("order_goods", l -> o.get("id").equals(l.get("order_id")))) {
                Map<String, Object> g = s.find("goods", str(l.get("goods_id")));
                g.put("store_count", String.valueOf(num(g.get("store_count")).intValue() + num(l.get("goods_num")).intValue()));
            }
            return new StandInServer.Msg(null, "订单已取消");
        });

        // type 2 confirms the receipt of a shipped order; type 1 deletes a closed or cancelled one
        s.on("actOrder", r -> {
            Map<String, Object> o = order(s, r.s("order_id"));
            close(o);
            String st = str(o.get("order_status"));
            if (r.i("type", 0) == 2 && "5".equals(st)) {
                o.put("order_status", "6");
                step(s, o, "已签收，感谢使用");
                return new StandInServer.Msg(null, "已确认收货");
            }
            if (r.i("type", 0) == 1 && ("3".equals(st) || "4".equals(st))) {
                o.put("deleted", "1");
                return new StandInServer.Msg(null, "订单已删除");
            }
            throw new StandInServer.Refuse("订单状态不允许此操作");
        });

        s.on("wuliu", r -> {
            String no = r.need("shipping_no", "暂无物流信息");
            Map<String, Object> o = s.first("shop_orders", x -> no.equals(x.get("shipping_no")) && r.s("shipping_code").equals(x.get("shipping_code")));
            if (o == null) {
                throw new StandInServer.Refuse("暂无物流信息");
            }
            List<Map<String, Object>> steps = s.where("shipping_steps", x -> o.get("id").equals(x.get("order_id")));
            Collections.reverse(steps);
            return map("list", steps);
        });

        // ---- reviews ----

        // type 1: goods of received orders, one row per order line; type 2: service orders (DriverApi)
        s.on("myPjs", r -> {
            String uid = str(s.user(r).get("id"));
            String done = r.s("is_comment");
            List<Map<String, Object>> rows;
            if ("2".equals(r.s("type"))) {
                rows = DriverLink.reviewable(s, uid, done);
            } else {
                rows = new ArrayList<>();
                for (Map<String, Object> l : s.where("order_goods", l -> uid.equals(l.get("uid")) && done.equals(l.get("is_comment")))) {
                    Map<String, Object> o = s.find("shop_orders", str(l.get("order_id")));
                    if ("6".equals(o.get("order_status"))) {
                        Map<String, Object> row = new java.util.LinkedHashMap<>(l);
                        row.put("total_price", money(num(l.get("goods_price")).multiply(num(l.get("goods_num")))));
                        rows.add(row);
                    }
                }
                Collections.reverse(rows);
            }
            return map("list", StandInServer.page(rows, r, 10), "paginate", paginate(rows.size(), 10));
        });

        // id: an order line (type 1) or a service order (type 2); score 1-5; is_hide_name 2 anonymous; photos img_1..img_9
        s.on("addPj", r -> {
            Map<String, Object> u = s.user(r);
            String uid = str(u.get("id"));
            boolean service = "2".equals(r.s("type"));
            Map<String, Object> line = null;
            if (service) {
                DriverLink.check(s, uid, r.s("id"));
            } else {
                line = s.first("order_goods", x -> uid.equals(x.get("uid")) && r.s("id").equals(x.get("id")));
                if (line == null || !"6".equals(s.find("shop_orders", str(line.get("order_id"))).get("order_status"))) {
                    throw new StandInServer.Refuse("收货后才能评价");
                }
                if ("1".equals(line.get("is_comment"))) {
                    throw new StandInServer.Refuse("已经评价过了");
                }
            }
            String content = r.need("content", "请输入评价内容");
            int score = (int) Math.round(r.d("score", 0));
            if (score < 1 || score > 5) {
                throw new StandInServer.Refuse("请选择评分");
            }
            List<String> imgs = new ArrayList<>();
            for (int i = 1; i <= 9; i++) {
                if (r.files.containsKey("img_" + i)) {
                    imgs.add(r.s("img_" + i));
                }
            }
            boolean hide = "2".equals(r.s("is_hide_name"));
            Map<String, Object> pj = map("ref", r.s("id"), "uid", uid, "user_nickname", hide ? "匿名用户" : u.get("user_nickname"),
                    "user_logo", hide ? "" : str(u.get("user_logo")), "rank_name", "", "score", String.valueOf(score), "content", content,
                    "imgs", imgs, "create_time", time(System.currentTimeMillis()));
            if (service) {
                DriverLink.reviewed(s, r.s("id"), pj);
            } else {
                line.put("is_comment", "1");
                pj.put("goods_id", line.get("goods_id"));
                s.insert("reviews", pj);
            }
            return new StandInServer.Msg(null, "评价成功");
        });

        s.on("pjDetail", r -> {
            Map<String, Object> p = s.first("2".equals(r.s("type")) ? "provider_pjs" : "reviews", x -> r.s("id").equals(x.get("ref")));
            if (p == null) {
                throw new StandInServer.Refuse("评价不存在");
            }
            return show(p);
        });

        // the reviews of one driver (type 1) or companion (type 2) service, by its server_id
        s.on("pjList", r -> map("list", StandInServer.page(DriverLink.reviews(s, r.s("type"), r.s("server_id")), r, 10)));
    }

    // ---- helpers ----

    /** The reviews of a goods, newest first, as lists show them. */
    static List<Map<String, Object>> reviews(StandInServer s, String goodsId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s.where("reviews", x -> goodsId.equals(x.get("goods_id")))) {
            out.add(0, show(p));
        }
        return out;
    }

    private static Map<String, Object> show(Map<String, Object> p) {
        Map<String, Object> out = map("goods_rank", p.get("score"), "imgs", p.containsKey("imgs") ? p.get("imgs") : new ArrayList<>());
        for (String f : new String[]{"user_nickname", "user_logo", "rank_name", "score", "content", "create_time"}) {
            out.put(f, str(p.get(f)));
        }
        return out;
    }

    /** The seller's side (no screen in this app): ships a paid order with an express company and waybill number. */
    public static void ship(StandInServer s, String orderId, String code, String name, String no) {
        synchronized (s) {
            Map<String, Object> o = order(s, orderId);
            o.put("order_status", "5");
            o.put("shipping_code", code);
            o.put("shipping_name", name);
            o.put("shipping_no", no);
            step(s, o, "商家已发货，" + name + " 运单号 " + no);
        }
    }

    private static void step(StandInServer s, Map<String, Object> o, String text) {
        s.insert("shipping_steps", map("order_id", o.get("id"), "context", text, "ftime", time(System.currentTimeMillis())));
    }

    private static void paid(StandInServer s, Map<String, Object> o, String payType) {
        o.put("order_status", "2");
        o.put("pay_type", payType);
        for (Map<String, Object> l : s.where("order_goods", l -> o.get("id").equals(l.get("order_id")))) {
            Map<String, Object> g = s.find("goods", str(l.get("goods_id")));
            g.put("sales_sum", String.valueOf(num(g.get("sales_sum")).intValue() + num(l.get("goods_num")).intValue()));
        }
        step(s, o, "订单已支付，等待商家发货");
    }

    /** Third-party payment: the stand-ins get what they need to start; nothing reports back, so the order stays unpaid. */
    private static Object payment(Map<String, Object> o, int payType) {
        if (payType == 1) {
            long t = System.currentTimeMillis() / 1000;
            return map("result", o.get("id"), "wechat", map("appid", "wx_hezhiyuanfang", "partnerid", "1900000001",
                    "prepayid", "wx" + o.get("order_no"), "noncestr", Long.toHexString(RANDOM.nextLong()), "timestamp", String.valueOf(t),
                    "package", "Sign=WXPay", "sign", Integer.toHexString((o.get("order_no") + "" + t).hashCode())));
        }
        if (payType == 2) {
            return map("result", "out_trade_no=" + o.get("order_no") + "&total_amount=" + o.get("price") + "&subject=商品订单");
        }
        throw new StandInServer.Refuse("请选择支付方式");
    }

    /** An unpaid order past its pay window is closed. */
    private static void close(Map<String, Object> o) {
        if ("1".equals(o.get("order_status")) && System.currentTimeMillis() - num(o.get("created")).longValue() > PAY_WINDOW) {
            o.put("order_status", "3");
        }
    }

    private static Map<String, Object> order(StandInServer s, String id) {
        Map<String, Object> o = s.find("shop_orders", id);
        if (o == null || "1".equals(o.get("deleted"))) {
            throw new StandInServer.Refuse("订单不存在");
        }
        return o;
    }

    /** The goods an order is being made of: {goods_id, goods_name, goods_cover, shop_price, goods_num, postage}. */
    private static List<Map<String, Object>> chosen(StandInServer s, StandInServer.Req r, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        if ("2".equals(r.s("type"))) {
            Map<String, Object> g = goods(s, r.s("ids"));
            out.add(line(g, r.i("goods_num", 1)));
        } else {
            for (String id : ids(r.need("ids", "请选择商品"))) {
                Map<String, Object> c = cartLine(s, uid, id);
                out.add(line(s.find("goods", str(c.get("goods_id"))), num(c.get("goods_num")).intValue()));
            }
        }
        if (out.get(0).get("goods_num").equals("0")) {
            throw new StandInServer.Refuse("请选择数量");
        }
        return out;
    }

    private static Map<String, Object> line(Map<String, Object> g, int n) {
        return map("goods_id", g.get("id"), "goods_name", g.get("goods_name"), "goods_cover", g.get("goods_cover"),
                "shop_price", g.get("shop_price"), "goods_num", String.valueOf(Math.max(0, n)), "postage", g.get("postage"));
    }

    private static BigDecimal postage(List<Map<String, Object>> lines) {
        BigDecimal p = BigDecimal.ZERO;
        for (Map<String, Object> l : lines) {
            p = p.max(num(l.get("postage")));
        }
        return p;
    }

    private static BigDecimal total(List<Map<String, Object>> lines) {
        BigDecimal t = postage(lines);
        for (Map<String, Object> l : lines) {
            t = t.add(num(l.get("shop_price")).multiply(num(l.get("goods_num"))));
        }
        return t;
    }

    private static Map<String, Object> cartLine(StandInServer s, String uid, String id) {
        Map<String, Object> c = s.first("cart", x -> uid.equals(x.get("uid")) && id.equals(x.get("id")));
        if (c == null) {
            throw new StandInServer.Refuse("购物车里没有该商品");
        }
        return c;
    }

    private static Map<String, Object> goods(StandInServer s, String id) {
        Map<String, Object> g = s.find("goods", id);
        if (g == null) {
            throw new StandInServer.Refuse("商品不存在");
        }
        return g;
    }

    /** Goods of a category, or of all subcategories of a top-level one. */
    private static List<Map<String, Object>> goodsOf(StandInServer s, String catId) {
        return s.where("goods", g -> catId.equals(g.get("cat_id"))
                || s.first("shop_categories", c -> c.get("id").equals(g.get("cat_id")) && catId.equals(c.get("parent_id"))) != null);
    }

    private static List<Object> brief(List<Map<String, Object>> goods) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            out.add(map("id", g.get("id"), "goods_name", g.get("goods_name"), "goods_cover", g.get("goods_cover"),
                    "shop_price", g.get("shop_price"), "market_price", g.get("market_price")));
        }
        return out;
    }

    private static String cartCount(StandInServer s, String uid) {
        return String.valueOf(s.where("cart", c -> uid.equals(c.get("uid"))).size());
    }

    private static Map<String, Object> paginate(int rows, int size) {
        return map("page_count", Math.max(1, (rows + size - 1) / size));
    }

    /** A place name of prvCity's province/city list, by id. */
    private static String placeName(StandInServer s, String id) {
        Map<String, Object> p = s.find(DriverLink.PLACES, id);
        return p == null ? "" : str(p.get("name"));
    }

    private static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    static BigDecimal num(Object o) {
        try {
            return new BigDecimal(str(o).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /**
     * Reviews of service orders (jobs C7/E8), kept in DriverApi's tables: "orders" (service orders; order_status 6
     * completed, 7 reviewed), "providers" (drivers / companions; uid is the server_id), "provider_pjs" (their reviews,
     * which DriverApi's info shows), "areas" (prvCity's places).
     */
    static final class DriverLink {
        static final String PLACES = "areas";

        /** The user's completed service orders, not yet reviewed ("0") or reviewed ("1"), as WoDePingJiaAdapterH shows them. */
        static List<Map<String, Object>> reviewable(StandInServer s, String uid, String done) {
            String status = "1".equals(done) ? "7" : "6";
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : s.where("orders", o -> uid.equals(o.get("uid")) && status.equals(o.get("order_status")))) {
                Map<String, Object> p = s.find("providers", str(o.get("pid")));
                out.add(0, map("id", o.get("id"), "user_logo", p == null ? "" : p.get("user_logo"), "real_name", p == null ? "" : p.get("real_name"),
                        "desc", p == null ? "" : "1".equals(p.get("type")) ? p.get("cart_brand") + " " + p.get("cart_seat") + "座" : str(p.get("speciality")),
                        "price", o.get("d_price"), "d_price", o.get("price"), "days", o.get("days"), "order_type", o.get("order_type"), "is_comment", done));
            }
            return out;
        }

        /** Refuses a review of a service order that is not the user's completed one. */
        static void check(StandInServer s, String uid, String orderId) {
            Map<String, Object> o = s.first("orders", x -> uid.equals(x.get("uid")) && orderId.equals(x.get("id")));
            if (o == null || !"6".equals(o.get("order_status")) && !"7".equals(o.get("order_status"))) {
                throw new StandInServer.Refuse("服务完成后才能评价");
            }
            if ("7".equals(o.get("order_status"))) {
                throw new StandInServer.Refuse("已经评价过了");
            }
        }

        /** The order counts as reviewed; the review joins the provider's list that DriverApi's info shows. */
        static void reviewed(StandInServer s, String orderId, Map<String, Object> pj) {
            Map<String, Object> o = s.find("orders", orderId);
            o.put("order_status", "7");
            pj.put("pid", o.get("pid"));
            s.insert("provider_pjs", pj);
        }

        /** The reviews of the provider of this type whose user is serverId, newest first. */
        static List<Map<String, Object>> reviews(StandInServer s, String type, String serverId) {
            Map<String, Object> p = s.first("providers", x -> serverId.equals(str(x.get("uid"))) && type.equals(str(x.get("type"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> j : p == null ? new ArrayList<Map<String, Object>>() : s.where("provider_pjs", x -> p.get("id").equals(x.get("pid")))) {
                out.add(0, show(j));
            }
            return out;
        }
    }
}
