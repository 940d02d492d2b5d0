// Backend replacement for the app's server (stand-in; see README).
// Finding spaces (driver side): the spaces on shelf around a point for the home map
// (selectRoundParkingLoc) and the parking list's search in a city by name, sorted by distance,
// price or stars and paged (findParkingLocByCity). Each space found carries its distance in whole
// metres from the point the app sent.
package com.selmetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.Call;
import com.selmetix.backend.BackendServer.Space;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SearchHandlers {

    /** How far around its point the home map shows spaces. */
    static final double ROUND_METRES = 3000;
    static final double EARTH_METRES = 6371000;

    private SearchHandlers() {
    }

    /** A space on shelf and its distance from the point asked about. */
    private static final class Found {
        final Space space;
        final double distance;

        Found(Space space, double distance) {
            this.space = space;
            this.distance = distance;
        }
    }

    static void register(final BackendServer s) {

        s.handle("app/member/selectRoundParkingLoc", c -> {
            List<Found> found = onShelf(s, c);
            if (found == null) {
                return c.reply(SpaceHandlers.BAD_INPUT, "位置不正确");
            }
            found.removeIf(f -> f.distance > ROUND_METRES);
            found.sort(Comparator.comparingDouble(f -> f.distance));
            JsonObject r = c.ok();
            // The map asks for every space around it; a caller that sends pageSize gets pages.
            r.add("parkingInfoList", json(s, c.f("pageSize").isEmpty() ? found : SpaceHandlers.page(found, c)));
            return r;
        });

        s.handle("app/member/findParkingLocByCity", c -> {
            List<Found> found = onShelf(s, c);
            if (found == null) {
                return c.reply(SpaceHandlers.BAD_INPUT, "位置不正确");
            }
            String city = c.f("locCity");
            String name = c.f("nameLike");
            found.removeIf(f -> !city.isEmpty() && !city.equals(f.space.locCity)
                    || !(SpaceHandlers.fullAddress(f.space).contains(name) || f.space.onRoad.contains(name)));
            Comparator<Found> nearest = Comparator.comparingDouble(f -> f.distance);
            if ("2".equals(c.f("condition"))) {
                found.sort(Comparator.<Found>comparingDouble(f -> f.space.locPerPrice).thenComparing(nearest));
            } else if ("3".equals(c.f("condition"))) {
                found.sort(Comparator.<Found>comparingDouble(f -> -f.space.averageStars).thenComparing(nearest));
            } else {
                found.sort(nearest);
            }
            JsonObject r = c.ok();
            r.add("parkingInfoDtoList", json(s, SpaceHandlers.page(found, c)));
            return r;
        });
    }

    /** The spaces on shelf with their distance from pointLat/pointLon (or point_lat/point_lon); null without a point. */
    private static List<Found> onShelf(BackendServer s, Call c) {
        double lat = SpaceHandlers.number(c.f("pointLat").isEmpty() ? c.f("point_lat") : c.f("pointLat"));
        double lon = SpaceHandlers.number(c.f("pointLon").isEmpty() ? c.f("point_lon") : c.f("pointLon"));
        if (Double.isNaN(lat + lon)) {
            return null;
        }
        List<Found> found = new ArrayList<Found>();
        for (Space p : s.spaces.values()) {
            if (p.locStatus == 1) {
                found.add(new Found(p, metres(lat, lon, p.pointLat, p.pointLon)));
            }
        }
        return found;
    }

    /** Great-circle distance (haversine). */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_METRES * Math.asin(Math.sqrt(a));
    }

    private static JsonArray json(BackendServer s, List<Found> found) {
        JsonArray list = new JsonArray();
        for (Found f : found) {
            JsonObject o = SpaceHandlers.json(s, f.space);
            o.addProperty("distance", Math.round(f.distance));
            list.add(o);
        }
        return list;
    }
}
