// Backend replacement for the app's server (stand-in; see README).
// Renting a space: its details for the renter, favourites, orders (create, cancel the navigation,
// end, details, pay from the wallet balance with a coupon), ratings, problem reports and coupons.
package com.selmetix.backend;

import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.Call;
import com.selmetix.backend.BackendServer.Coupon;
import com.selmetix.backend.BackendServer.Favorite;
import com.selmetix.backend.BackendServer.Order;
import com.selmetix.backend.BackendServer.Space;
import com.selmetix.backend.BackendServer.User;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class RentHandlers {

    static final int IN_PROGRESS = 1;
    static final int UNPAID = 2;
    static final int ABNORMAL = 3;
    static final int PAID = 4;
    static final int CANCELLED = 5;
    static final long HOUR = 60L * 60 * 1000;
    /** How long the coupon a new user gets stays usable. */
    static final long COUPON_DAYS = 90;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String WEEK = "一二三四五六日";

    private RentHandlers() {
    }

    static void register(final BackendServer s) {

        s.handle("app/member/getParkingLocDetailInfo", c -> {
            Space p = SpaceHandlers.space(s, c.f("parkinglocId"));
            if (p == null) {
                return c.reply(SpaceHandlers.NOT_FOUND, "车位不存在");
            }
            User owner = s.users.get(p.ownerId);
            Favorite f = favorite(s, c.user, p.locId);
            JsonObject r = c.ok();
            r.addProperty("averageStars", p.averageStars);
            r.addProperty("commentNum", p.commentNum);
            r.addProperty("imagePath", owner == null ? "" : owner.headimg);
            r.addProperty("favoriteStatus", f != null && f.active ? 1 : 0);
            r.addProperty("locPerPrice", p.locPerPrice);
            r.addProperty("parkingOwnerPhone", owner == null ? "" : owner.phone);
            r.add("parkingLoc", SpaceHandlers.json(s, p));
            return r;
        });

        s.handle("app/member/toFavoriteAnParkingLoc", c -> {
            Space p = SpaceHandlers.space(s, c.f("parkingLocId"));
            if (p == null) {
                return c.reply(SpaceHandlers.NOT_FOUND, "车位不存在");
            }
            Favorite f = favorite(s, c.user, p.locId);
            if (f == null) {
                f = new Favorite(s.favorites.size() + 1, c.user.memberId, p.locId);
                s.favorites.add(f);
            }
            f.active = true;
            return c.reply(BackendServer.OK, "收藏成功");
        });

        s.handle("app/member/cancelFavoriteParkingLocByMemberIdAndLocIdAndStatus", c -> {
            Space p = SpaceHandlers.space(s, c.f("parkingLocId"));
            return unfavorite(c, p == null ? null : favorite(s, c.user, p.locId));
        });

        s.handle("app/member/cancelThisFavoriteParkingLoc", c -> {
            Favorite f = null;
            for (Favorite each : s.favorites) {
                if (String.valueOf(each.favoriteId).equals(c.f("favoriteId")) && each.memberId == c.user.memberId) {
                    f = each;
                }
            }
            return unfavorite(c, f);
        });

        s.handle("app/member/hasNotPayOrder", c -> {
            Order open = open(s, c.user);
            Space p = open == null ? null : s.spaces.get(open.parkingLocId);
            JsonObject r = c.ok();
            r.addProperty("locMac", p == null ? "" : p.lockMac);
            r.add("notPayOrder", open == null ? null : s.gson.toJsonTree(open));
            return r;
        });

        s.handle("app/member/createAnOrder", c -> {
            Space p = SpaceHandlers.space(s, c.f("parkingLocId"));
            LocalDateTime start = time(c.f("startTime"));
            double lat = SpaceHandlers.number(c.f("point_lat"));
            double lon = SpaceHandlers.number(c.f("point_lon"));
            if (p == null) {
                return c.reply(SpaceHandlers.NOT_FOUND, "车位不存在");
            }
            if (c.f("carNum").isEmpty() || start == null || Double.isNaN(lat) || Double.isNaN(lon)) {
                return c.reply(SpaceHandlers.BAD_INPUT, "订单信息不完整");
            }
            if (open(s, c.user) != null) {
                return c.reply(10011, "您有未完成的订单");
            }
            if (p.locStatus != 1) {
                return c.reply(10011, p.locStatus == 0 ? "车位已下架" : "车位已被租用");
            }
            // The server clock (which advanceTime moves), read once for the rental window and the order number.
            LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(c.now), SocialHandlers.ZONE);
            LocalDateTime deadline = deadline(p, now);
            if (deadline == null) {
                return c.reply(10011, "此车位不在租用时间范围内");
            }
            Order o = new Order();
            o.id = s.orders.size() + 1;
            o.orderId = "P" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", o.id);
            o.memberId = c.user.memberId;
            o.parkingLocId = p.locId;
            o.carNum = c.f("carNum");
            o.parkingLoc = p.locAddress;
            o.fromPoint = lat + "," + lon;
            o.endPoint = p.pointLat + "," + p.pointLon;
            o.rentStartTime = millis(start);
            o.parkingdeadline = millis(deadline);
            o.unitPrice = p.locPerPrice;
            o.overtimeUnitPrice = p.locOvertimePerPrice;
            o.orderStatus = IN_PROGRESS;
            o.navigationStatus = 1;
            o.createTime = c.now;
            o.modifyTime = c.now;
            s.orders.add(o);
            p.locStatus = 2;
            s.addMessage(p.ownerId, "车位通知", "您的车位" + p.locAddress + "已被预订，车牌号" + o.carNum);
            JsonObject params = new JsonObject();
            params.addProperty("orderId", o.orderId);
            params.addProperty("parkingLocId", p.locId);
            JsonObject r = c.ok();
            r.add("params", params);
            return r;
        });

        s.handle("app/member/cancelNavigationForDestination", c -> {
            Order o = order(s, c, IN_PROGRESS);
            if (o == null) {
                return c.reply(10011, "没有可取消的订单");
            }
            release(s, o, CANCELLED, c.now);
            return c.reply(BackendServer.OK, "导航已取消");
        });

        s.handle("app/member/confirmAnOrder", c -> {
            Order o = order(s, c, IN_PROGRESS);
            LocalDateTime end = time(c.f("endTime"));
            if (o == null) {
                return c.reply(10011, "没有进行中的订单");
            }
            if (end == null || millis(end) < o.rentStartTime) {
                return c.reply(SpaceHandlers.BAD_INPUT, "结束时间不正确");
            }
            // Whole hours, at least one: those up to the rental window's end at the price, the rest as overtime.
            o.rentEndTime = millis(end);
            long inWindow = Math.max(0, Math.min(o.rentEndTime, o.parkingdeadline) - o.rentStartTime);
            o.rentedTime = Math.max(1, (inWindow + HOUR - 1) / HOUR);
            o.overtime = o.rentEndTime > o.parkingdeadline ? (int) ((o.rentEndTime - o.parkingdeadline + HOUR - 1) / HOUR) : 0;
            o.normalAmount = WalletHandlers.cents(o.rentedTime * o.unitPrice);
            o.overtimeAmount = WalletHandlers.cents(o.overtime * o.overtimeUnitPrice);
            o.totalAmount = WalletHandlers.cents(o.normalAmount + o.overtimeAmount);
            o.realAmount = o.totalAmount;
            release(s, o, UNPAID, c.now);
            return c.reply(BackendServer.OK, "订单已结束");
        });

        s.handle("app/member/getParkingRecordDetailOrderInfo", c -> {
            Order o = order(s, c, 0);
            if (o == null) {
                return c.reply(SpaceHandlers.NOT_FOUND, "订单不存在");
            }
            JsonObject r = c.ok();
            r.add("memberOrderInfo", s.gson.toJsonTree(o));
            return r;
        });

        s.handle("app/pay/payForAnOrder", c -> {
            Order o = order(s, c, UNPAID);
            if (o == null) {
                return c.reply(10011, "没有待支付的订单");
            }
            Coupon coupon = null;
            if (!c.f("couponRecordId").isEmpty()) {
                for (Coupon each : c.user.coupons) {
                    if (String.valueOf(each.couponRecordId).equals(c.f("couponRecordId")) && usable(each, c.now)) {
                        coupon = each;
                    }
                }
                if (coupon == null) {
                    return c.reply(10011, "优惠券不可用");
                }
                if ("free".equals(coupon.category) && paidOrders(s, c.user) > 0) {
                    return c.reply(10011, "首次免单券仅限第一笔订单使用");
                }
            }
            double discount = coupon == null ? 0 : "free".equals(coupon.category) ? o.totalAmount
                    : "discount".equals(coupon.category) ? o.totalAmount * (1 - coupon.stretching)
                    : Math.min(coupon.stretching, o.totalAmount);
            double real = WalletHandlers.cents(o.totalAmount - discount);
            if (real > c.user.balance) {
                return c.reply(10011, "余额不足，请充值");
            }
            WalletHandlers.journal(c.user, 6, real, "停车支付", c.now);
            // The coupon is the platform's: the owner earns the whole amount.
            Space p = s.spaces.get(o.parkingLocId);
            WalletHandlers.journal(s.users.get(p.ownerId), 5, o.totalAmount, "车位收入", c.now);
            s.addMessage(p.ownerId, "订单通知", "您的车位" + p.locAddress + "的订单已支付，收入¥" + o.totalAmount);
            if (coupon != null) {
                coupon.status = 2;
                o.couponRecordId = coupon.couponRecordId;
            }
            o.discountAmount = WalletHandlers.cents(discount);
            o.realAmount = real;
            o.payTime = c.now;
            o.orderStatus = PAID;
            o.modifyTime = c.now;
            return c.reply(BackendServer.OK, "支付成功");
        });

        s.handle("app/member/createAnCommentForParking", c -> {
            Order o = order(s, c, PAID);
            int stars = c.f("stars").matches("[1-5]") ? Integer.parseInt(c.f("stars")) : 0;
            if (o == null || o.commentStatus == 1) {
                return c.reply(10011, "没有可评价的订单");
            }
            if (stars == 0) {
                return c.reply(SpaceHandlers.BAD_INPUT, "评分为1到5星");
            }
            Space p = s.spaces.get(o.parkingLocId);
            p.averageStars = (p.averageStars * p.commentNum + stars) / (p.commentNum + 1);
            p.commentNum++;
            o.stars = stars;
            o.commentStatus = 1;
            return c.reply(BackendServer.OK, "评价成功");
        });

        s.handle("app/member/userCreateAnQuestion", c -> {
            Order o = order(s, c, 0);
            if (c.f("content").isEmpty()) {
                return c.reply(SpaceHandlers.BAD_INPUT, "请描述您遇到的问题");
            }
            if (o == null || o.orderStatus != IN_PROGRESS && o.orderStatus != UNPAID) {
                return c.reply(10011, "没有进行中的订单");
            }
            // Under review by the service staff: the order waits as abnormal.
            o.problem = c.f("content");
            o.problemImages = c.f("images").isEmpty() ? 0 : c.f("images").split(",").length;
            o.orderStatus = ABNORMAL;
            o.modifyTime = c.now;
            return c.reply(BackendServer.OK, "问题已提交");
        });

        s.handle("app/member/showAllCouponByPhone", c -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (Coupon each : c.user.coupons) {
                int status = usable(each, c.now) ? 1 : each.status == 2 ? 2 : 3;
                if (c.f("status").equals(String.valueOf(status))) {
                    mine.add(s.gson.toJsonTree(each).getAsJsonObject());
                }
            }
            JsonObject records = new JsonObject();
            records.add("list", s.gson.toJsonTree(SpaceHandlers.page(mine, c)));
            JsonObject r = c.ok();
            r.add("couponRecords", records);
            return r;
        });
    }

    /** The coupon every new user holds: their first order free. */
    static void welcome(BackendServer s, User u, long now) {
        u.coupons.add(new Coupon(s.nextCouponId++, "free", 0, now + COUPON_DAYS * 24 * HOUR));
    }

    private static boolean usable(Coupon coupon, long now) {
        return coupon.status == 1 && coupon.expiredTime > now;
    }

    private static int paidOrders(BackendServer s, User u) {
        int n = 0;
        for (Order o : s.orders) {
            if (o.memberId == u.memberId && o.orderStatus == PAID) {
                n++;
            }
        }
        return n;
    }

    private static Favorite favorite(BackendServer s, User u, int locId) {
        for (Favorite f : s.favorites) {
            if (f.memberId == u.memberId && f.parkingLocId == locId) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject unfavorite(Call c, Favorite f) {
        if (f == null) {
            return c.reply(SpaceHandlers.NOT_FOUND, "没有这个收藏");
        }
        f.active = false;
        return c.reply(BackendServer.OK, "取消收藏成功");
    }

    /** The user's unfinished order (in progress, unpaid or abnormal), or null. */
    private static Order open(BackendServer s, User u) {
        for (Order o : s.orders) {
            if (o.memberId == u.memberId && o.orderStatus >= IN_PROGRESS && o.orderStatus <= ABNORMAL) {
                return o;
            }
        }
        return null;
    }

    /** The caller's order named by the field orderId, when it is in that state (0: any); or null. */
    private static Order order(BackendServer s, Call c, int status) {
        for (Order o : s.orders) {
            if (o.orderId.equals(c.f("orderId")) && o.memberId == c.user.memberId) {
                return status == 0 || o.orderStatus == status ? o : null;
            }
        }
        return null;
    }

    /** The order leaves its space (ended or cancelled): the space is for rent again. */
    private static void release(BackendServer s, Order o, int status, long now) {
        o.orderStatus = status;
        o.navigationStatus = 0;
        o.modifyTime = now;
        Space p = s.spaces.get(o.parkingLocId);
        if (p.locStatus == 2) {
            p.locStatus = 1;
        }
    }

    /** When the space's rental window around that moment ends, or null when the moment is outside it. */
    static LocalDateTime deadline(Space p, LocalDateTime at) {
        if (SpaceHandlers.LONG.equals(p.rentType)) {
            LocalDate from = LocalDate.parse(p.rentStartMonth);
            LocalDate to = LocalDate.parse(p.rentEndMonth);
            LocalDate day = at.toLocalDate();
            return day.isBefore(from) || day.isAfter(to) ? null : to.atTime(LocalTime.MAX.withNano(0));
        }
        DayOfWeek weekday = at.getDayOfWeek();
        String dayName = String.valueOf(WEEK.charAt(weekday.getValue() - 1));
        LocalTime from = LocalTime.parse(p.rentStartTime);
        LocalTime to = LocalTime.parse(p.rentEndTime);
        LocalTime time = at.toLocalTime();
        boolean inside = p.rentInWeek.contains(dayName) && !time.isBefore(from) && !time.isAfter(to);
        return inside ? at.toLocalDate().atTime(to) : null;
    }

    /** A time the app sends, "yyyy-MM-dd HH:mm:ss" in its own zone; null when it is none. */
    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static long millis(LocalDateTime t) {
        return t.atZone(SocialHandlers.ZONE).toInstant().toEpochMilli();
    }
}
