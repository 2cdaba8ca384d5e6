package com.selnolin.server;

import static com.selnolin.server.StandInServer.map;
import static com.selnolin.server.StandInServer.str;

/** Endpoints of account, withdrawals, statement, points, membership, favourites (jobs J1-J4). */
final class MoneyApi {

    private MoneyApi() {
    }

    static void register(StandInServer s) throws Exception {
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
    }

    /** Whether the user of the request has this item among the favourites: "1" or "0". */
    static String isCollect(StandInServer s, StandInServer.Req r, String type, String cid) {
        String uid = r.s("uid");
        return s.first("collects", c -> uid.equals(c.get("uid")) && type.equals(c.get("type")) && cid.equals(c.get("cid"))) == null ? "0" : "1";
    }
}
