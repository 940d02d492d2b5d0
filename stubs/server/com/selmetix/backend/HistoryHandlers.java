// Backend replacement for the app's server (stand-in; see README).
// Favourites and parking history: the member's favourite spaces and the orders they parked with, newest
// first. Adding and cancelling a favourite and an order's details are RentHandlers'.
package com.selmetix.backend;

import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.Favorite;
import com.selmetix.backend.BackendServer.Order;
import com.selmetix.backend.BackendServer.Space;

import java.util.ArrayList;
import java.util.List;

final class HistoryHandlers {

    private HistoryHandlers() {
    }

    static void register(final BackendServer s) {

        s.handle("app/member/findAllFavoriteParkingLocByRegisterPhone", c -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (int i = s.favorites.size() - 1; i >= 0; i--) {
                Favorite f = s.favorites.get(i);
                Space p = s.spaces.get(f.parkingLocId);
                if (f.active && f.memberId == c.user.memberId && p != null) {
                    JsonObject loc = SpaceHandlers.json(s, p);
                    // No position comes with the request, so the distance is 0.
                    loc.addProperty("distance", 0);
                    JsonObject o = new JsonObject();
                    o.addProperty("favoriteId", f.favoriteId);
                    o.addProperty("commentNum", p.commentNum);
                    o.addProperty("averageStars", p.averageStars);
                    o.add("parkingLoc", loc);
                    mine.add(o);
                }
            }
            JsonObject r = c.ok();
            r.add("parkingList", s.gson.toJsonTree(SpaceHandlers.page(mine, c)));
            return r;
        });

        s.handle("app/member/findAllParkingRecordByRegisterPhone", c -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (int i = s.orders.size() - 1; i >= 0; i--) {
                Order o = s.orders.get(i);
                if (o.memberId == c.user.memberId && o.orderStatus != RentHandlers.CANCELLED) {
                    JsonObject record = new JsonObject();
                    record.addProperty("orderId", o.orderId);
                    record.addProperty("parkingLocId", o.parkingLocId);
                    record.addProperty("parkingLoc", o.parkingLoc);
                    // Hours: those charged once the order has ended, else those parked so far.
                    record.addProperty("parkingTime", o.rentEndTime > 0 ? o.rentedTime + o.overtime
                            : WalletHandlers.cents((c.now - o.rentStartTime) / (double) RentHandlers.HOUR));
                    record.addProperty("fromPoint", o.fromPoint);
                    record.addProperty("endPoint", o.endPoint);
                    mine.add(record);
                }
            }
            JsonObject r = c.ok();
            r.add("parkingList", s.gson.toJsonTree(SpaceHandlers.page(mine, c)));
            return r;
        });
    }
}
