// Backend replacement for the app's server (stand-in; see README).
// WeChat's OAuth API as the app's WXEntryActivity calls it: GET /sns/oauth2/access_token and
// GET /sns/userinfo (query string in, WeChat's own JSON out, no status envelope).
// The authorization code comes from the app's WeChat stand-in: Base64 URL-safe, unpadded, of
// UTF-8 "openid|nickname". The same account always gives the same code, so codes are not one-time.
package com.selmetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.WxGrant;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

final class WeChatApi {

    static final long WX_TOKEN_TTL_MS = 7200L * 1000;

    private WeChatApi() {
    }

    static JsonObject serve(BackendServer s, String path, Map<String, String> q) {
        synchronized (s) {
            long now = s.now();
            if ("/sns/oauth2/access_token".equals(path)) {
                return accessToken(s, q, now);
            }
            if ("/sns/userinfo".equals(path)) {
                return userInfo(s, q, now);
            }
            return error(40066, "invalid url: " + path);
        }
    }

    private static JsonObject accessToken(BackendServer s, Map<String, String> q, long now) {
        // Only the presence of appid and secret is checked here, whereas WeChat also rejects an
        // appid or secret that does not match a registered app.
        if (isEmpty(q.get("appid"))) {
            return error(41002, "appid missing");
        }
        if (isEmpty(q.get("secret"))) {
            return error(41004, "appsecret missing");
        }
        if (!"authorization_code".equals(q.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        String[] account = decodeCode(q.get("code"));
        if (account == null) {
            return error(40029, "invalid code");
        }
        for (Iterator<WxGrant> it = s.wxGrants.values().iterator(); it.hasNext(); ) {
            if (it.next().expiresAt <= now) {
                it.remove();
            }
        }
        String token = s.randomHex(16);
        s.wxGrants.put(token, new WxGrant(account[0], account[1], now + WX_TOKEN_TTL_MS));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", WX_TOKEN_TTL_MS / 1000);
        // This refresh token is random and never stored, so nothing here can redeem it; WeChat's
        // refresh token can be used to renew the access token.
        o.addProperty("refresh_token", s.randomHex(16));
        o.addProperty("openid", account[0]);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", unionid(account[0]));
        return o;
    }

    private static JsonObject userInfo(BackendServer s, Map<String, String> q, long now) {
        WxGrant g = s.wxGrants.get(q.get("access_token") == null ? "" : q.get("access_token"));
        if (g == null || g.expiresAt <= now || !g.openid.equals(q.get("openid"))) {
            return error(40001, "invalid credential");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", g.openid);
        o.addProperty("nickname", g.nickname);
        // Sex and location are always 0 and empty strings here, whereas WeChat fills them from the
        // user's profile.
        o.addProperty("sex", 0);
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("country", "");
        o.addProperty("headimgurl", s.url() + "/img/wx-" + BackendServer.md5(g.openid).substring(0, 12) + ".png");
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", unionid(g.openid));
        return o;
    }

    /** {openid, nickname} from the code, or null when it does not decode to "openid|nickname". */
    static String[] decodeCode(String code) {
        if (isEmpty(code)) {
            return null;
        }
        String text;
        try {
            text = new String(Base64.getUrlDecoder().decode(code.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int bar = text.indexOf('|');
        if (bar <= 0 || bar == text.length() - 1) {
            return null;
        }
        return new String[]{text.substring(0, bar), text.substring(bar + 1)};
    }

    private static String unionid(String openid) {
        return "u" + BackendServer.md5("unionid:" + openid).substring(0, 27);
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
