// Backend replacement for the app's server (stand-in; see README).
// Messages, promotions and sharing: the member's message list (getMessageList), the promotions from
// the seed (getPromotions) and points for sharing the app (shareGetPoint, a few times a day).
package com.selmetix.backend;

import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.Message;
import com.selmetix.backend.BackendServer.User;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class SocialHandlers {

    static final int POINTS_PER_SHARE = 10;
    static final int SHARES_PER_DAY = 3;
    /** The day of a share is counted in the app's own time zone. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private SocialHandlers() {
    }

    static void register(final BackendServer s) {

        s.handle("app/member/getMessageList", c -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                Message m = s.messages.get(i);
                if (m.memberId == c.user.memberId) {
                    JsonObject o = new JsonObject();
                    o.addProperty("createtime", m.createtime);
                    o.addProperty("content", m.content);
                    o.addProperty("fromname", m.fromname);
                    mine.add(o);
                }
            }
            JsonObject r = c.ok();
            r.add("recordList", s.gson.toJsonTree(SpaceHandlers.page(mine, c)));
            return r;
        });

        s.handle("app/promotions/getPromotions", c -> {
            JsonObject r = c.ok();
            r.add("list", s.gson.toJsonTree(SpaceHandlers.page(s.promotions, c)));
            return r;
        });

        s.handle("app/member/shareGetPoint", c -> {
            User u = c.user;
            LocalDate today = day(c.now);
            int sharesToday = 0;
            for (long t : u.pointShares) {
                if (day(t).equals(today)) {
                    sharesToday++;
                }
            }
            if (sharesToday >= SHARES_PER_DAY) {
                return c.reply(10011, "获取积分的次数已达到上线，今天不能再获取了");
            }
            u.pointShares.add(c.now);
            JsonObject r = c.ok();
            r.addProperty("point", POINTS_PER_SHARE);
            return r;
        });
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }
}
