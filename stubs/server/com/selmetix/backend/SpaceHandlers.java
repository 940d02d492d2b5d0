// Backend replacement for the app's server (stand-in; see README).
// Owners' spaces: add a space with its lock, list mine, edit (price, rental period, on/off shelf, a lock for a
// lock-less space), delete, and unbind the lock. Also the ParkingLoc JSON of a space and the seed's spaces.
package com.selmetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.Call;
import com.selmetix.backend.BackendServer.Space;
import com.selmetix.backend.BackendServer.User;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SpaceHandlers {

    static final String LONG = "长期出租";
    static final String SHORT = "短期出租";
    static final int NOT_FOUND = 10012;
    static final int BAD_INPUT = 10013;

    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final Pattern WEEK = Pattern.compile("[一二三四五六日](,[一二三四五六日])*");
    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d");
    private static final Pattern MAC = Pattern.compile("[0-9A-Fa-f]{12}");

    private SpaceHandlers() {
    }

    static void register(final BackendServer s) {

        s.handle("app/member/addParking", c -> {
            Space p = new Space();
            String problem = fill(p, c.f("address"), c.f("locNum"), c.f("unitPrice"), c.f("rentType"),
                    c.f("longPeriodInfo"), c.f("shortPeriodInfo"), c.f("locStatus"));
            double lat = number(c.f("point_lat"));
            double lon = number(c.f("point_lon"));
            if (problem == null && (!MAC.matcher(c.f("lockMac")).matches() || Double.isNaN(lat + lon))) {
                problem = "地锁或车位位置不正确";
            }
            if (problem != null) {
                return c.reply(BAD_INPUT, problem);
            }
            if (boundTo(s, c.f("lockMac")) != null) {
                return c.reply(10015, "此地锁已绑定其他车位");
            }
            p.lockMac = c.f("lockMac").toUpperCase();
            p.ownerId = c.user.memberId;
            p.locProvince = c.f("province");
            p.locCity = c.f("city");
            p.locDistrict = c.f("district");
            p.onRoad = c.f("onRoad");
            p.pointLat = lat;
            p.pointLon = lon;
            add(s, p, c.now);
            JsonObject r = c.ok();
            r.addProperty("locId", p.locId);
            r.addProperty("locHideNum", p.locHideNum);
            return r;
        });

        s.handle("app/member/findAllParkingList", c -> {
            List<Space> mine = new ArrayList<Space>();
            for (Space p : s.spaces.values()) {
                if (p.ownerId == c.user.memberId) {
                    mine.add(p);
                }
            }
            JsonArray list = new JsonArray();
            for (Space p : page(mine, c)) {
                list.add(json(s, p));
            }
            JsonObject r = c.ok();
            r.add("tParkingLocList", list);
            return r;
        });

        s.handle("app/member/editParkingLocInfo", c -> {
            Space p = mine(s, c, c.f("locId"));
            if (p == null) {
                return c.reply(NOT_FOUND, "车位不存在");
            }
            if (p.locStatus == 2) {
                return c.reply(10017, "车位处于租用中,不能编辑");
            }
            String mac = c.f("lockMac");
            boolean newLock = !mac.isEmpty() && !mac.equalsIgnoreCase(p.lockMac);
            if (newLock && (!p.lockMac.isEmpty() || !MAC.matcher(mac).matches())) {
                return c.reply(BAD_INPUT, "请先解绑原来的地锁");
            }
            if (newLock && boundTo(s, mac) != null) {
                return c.reply(10015, "此地锁已绑定其他车位");
            }
            String problem = fill(p, p.locAddress, p.locNum, c.f("unitPrice"), c.f("rentType"),
                    c.f("longPeriodInfo"), c.f("shortPeriodInfo"), c.f("locStatus"));
            if (problem != null) {
                return c.reply(BAD_INPUT, problem);
            }
            if (newLock) {
                p.lockMac = mac.toUpperCase();
            }
            p.modifyTime = c.now;
            return c.reply(BackendServer.OK, "编辑成功");
        });

        s.handle("app/member/deleteParkingByParkingLocId", c -> {
            Space p = mine(s, c, c.f("locId"));
            if (p == null) {
                return c.reply(NOT_FOUND, "车位不存在");
            }
            if (!p.lockMac.isEmpty() || p.locStatus == 2) {
                return c.reply(10011, "请先解绑地锁");
            }
            s.spaces.remove(p.locId);
            return c.reply(BackendServer.OK, "删除成功");
        });

        s.handle("app/member/unBundlingLockBindingNum", c -> {
            Space p = null;
            for (Space q : s.spaces.values()) {
                if (q.ownerId == c.user.memberId && q.locHideNum.equals(c.f("locHideNum"))) {
                    p = q;
                }
            }
            if (p == null) {
                return c.reply(NOT_FOUND, "车位不存在");
            }
            if (p.locStatus != 0) {
                return c.reply(10011, "请先下架车位");
            }
            if (p.lockMac.isEmpty()) {
                return c.reply(BAD_INPUT, "车位没有绑定地锁");
            }
            p.lockMac = "";
            p.modifyTime = c.now;
            return c.reply(BackendServer.OK, "解绑成功");
        });
    }

    /**
     * Checks the values the owner sends and, when all are good, puts them into the space; otherwise returns what is
     * wrong and leaves the space as it was. A period left empty keeps the stored one (the app sends only the period of
     * the rent type it shows), but the chosen type must have one. Periods come as "2024-01-01;2024-12-31" and
     * "一,三,五;08:00;18:00".
     */
    static String fill(Space p, String address, String locNum, String unitPrice, String rentType, String longInfo,
                       String shortInfo, String locStatus) {
        double price = number(unitPrice);
        List<String> dates = new ArrayList<String>();
        for (Matcher m = DATE.matcher(longInfo); m.find(); ) {
            dates.add(m.group());
        }
        String[] week = shortInfo.split(";");
        if (address.isEmpty() || locNum.isEmpty()) {
            return "车位地址和编号不能为空";
        }
        if (!(price > 0)) {
            return "金额不正确";
        }
        if (!LONG.equals(rentType) && !SHORT.equals(rentType)) {
            return "出租类型不正确";
        }
        if (!"0".equals(locStatus) && !"1".equals(locStatus)) {
            return "车位状态不正确";
        }
        if (!longInfo.isEmpty() && (dates.size() < 2 || dates.get(1).compareTo(dates.get(0)) < 0)) {
            return "出租日期不正确";
        }
        if (!shortInfo.isEmpty() && (week.length != 3 || !WEEK.matcher(week[0]).matches() || !TIME.matcher(week[1]).matches()
                || !TIME.matcher(week[2]).matches() || week[2].compareTo(week[1]) <= 0)) {
            return "出租时段不正确";
        }
        if (LONG.equals(rentType) ? longInfo.isEmpty() && p.rentStartMonth.isEmpty() : shortInfo.isEmpty() && p.rentInWeek.isEmpty()) {
            return "出租时间不能为空";
        }
        p.locAddress = address;
        p.locNum = locNum;
        p.locPerPrice = price;
        p.locOvertimePerPrice = price;
        p.rentType = rentType;
        p.locStatus = Integer.parseInt(locStatus);
        if (!longInfo.isEmpty()) {
            p.rentStartMonth = dates.get(0);
            p.rentEndMonth = dates.get(1);
        }
        if (!shortInfo.isEmpty()) {
            p.rentInWeek = week[0];
            p.rentStartTime = week[1];
            p.rentEndTime = week[2];
        }
        return null;
    }

    /** Numbers the space, stamps it and keeps it. */
    static void add(BackendServer s, Space p, long now) {
        p.locId = s.nextLocId++;
        p.locHideNum = String.format("SP%06d", p.locId);
        p.createTime = now;
        p.modifyTime = now;
        s.spaces.put(p.locId, p);
    }

    /** The space that holds this lock, or null. */
    static Space boundTo(BackendServer s, String mac) {
        for (Space p : s.spaces.values()) {
            if (!p.lockMac.isEmpty() && p.lockMac.equalsIgnoreCase(mac)) {
                return p;
            }
        }
        return null;
    }

    /** The space with this locId, or null. */
    static Space space(BackendServer s, String locId) {
        return locId.matches("\\d{1,9}") ? s.spaces.get(Integer.parseInt(locId)) : null;
    }

    /** The caller's space with this locId, or null. */
    static Space mine(BackendServer s, Call c, String locId) {
        Space p = space(s, locId);
        return p != null && p.ownerId == c.user.memberId ? p : null;
    }

    /** The page that pageNum (from 1) and pageSize (10 when absent) pick out of the list. */
    static <T> List<T> page(List<T> all, Call c) {
        int num = c.f("pageNum").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(c.f("pageNum"))) : 1;
        int size = c.f("pageSize").matches("\\d{1,4}") ? Math.max(1, Integer.parseInt(c.f("pageSize"))) : 10;
        int from = Math.min(all.size(), (num - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** A number the app typed or formatted ("5", "5.0", "3.0E1"); NaN for anything else. */
    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The space as the app's ParkingLoc (notes/server-contract.md 4.2), without the caller's distance or favourite. */
    static JsonObject json(BackendServer s, Space p) {
        User owner = s.users.get(p.ownerId);
        JsonObject o = s.gson.toJsonTree(p).getAsJsonObject();
        o.addProperty("locFullAddress", fullAddress(p));
        o.addProperty("pointLoc", p.pointLat + "," + p.pointLon);
        o.addProperty("overtimeUnitPrice", p.locOvertimePerPrice);
        o.addProperty("parkingOwnerPhone", owner == null ? "" : owner.phone);
        return o;
    }

    /** Province, city, district and estate, as the app shows a space's address. */
    static String fullAddress(Space p) {
        return p.locProvince + p.locCity + p.locDistrict + p.locAddress;
    }

    /** The seed's spaces: each names its owner by phone and gives its values in the forms addParking takes. */
    static void seed(BackendServer s, JsonArray seeds, long now) {
        if (seeds == null) {
            return;
        }
        for (JsonElement e : seeds) {
            JsonObject o = e.getAsJsonObject();
            Space p = new Space();
            String problem = fill(p, text(o, "address"), text(o, "locNum"), text(o, "unitPrice"), text(o, "rentType"),
                    text(o, "longPeriodInfo"), text(o, "shortPeriodInfo"), text(o, "locStatus"));
            User owner = s.userByPhone(text(o, "owner"));
            if (problem != null || owner == null) {
                throw new IllegalStateException("seed.json space " + o + ": " + (owner == null ? "no such owner" : problem));
            }
            p.ownerId = owner.memberId;
            p.locProvince = text(o, "province");
            p.locCity = text(o, "city");
            p.locDistrict = text(o, "district");
            p.onRoad = text(o, "onRoad");
            p.pointLat = number(text(o, "pointLat"));
            p.pointLon = number(text(o, "pointLon"));
            p.lockMac = text(o, "lockMac");
            p.averageStars = o.has("averageStars") ? o.get("averageStars").getAsDouble() : 0;
            p.commentNum = o.has("commentNum") ? o.get("commentNum").getAsInt() : 0;
            add(s, p, now);
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
