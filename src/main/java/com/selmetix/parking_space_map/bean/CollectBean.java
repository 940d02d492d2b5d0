/*
 * Models a list of saved parking spaces. An int status sits beside a list of entries, and each
 * entry pairs a favorite id, a comment count and an average star value with one nested location
 * record. Every class only stores and returns its fields unchanged, so no value is checked,
 * defaulted or computed, and null lists or locations pass straight through to callers.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 车位收藏列表
 */

public class CollectBean {

    private int status;
    /**
     * The setter keeps the caller's list reference and the getter returns that same object, so
     * later changes through either side show in both; a null list stays null.
     */
    private List<ParkingListBean> parkingList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ParkingListBean> getParkingList() {
        return parkingList;
    }

    public void setParkingList(List<ParkingListBean> parkingList) {
        this.parkingList = parkingList;
    }

    /**
     * Inside CollectBean the simple name ParkingListBean means this nested class, shadowing the
     * top-level ParkingListBean of the same package; the two are unrelated types, so code outside
     * must qualify it as CollectBean.ParkingListBean.
     */
    public static class ParkingListBean {

        private int favoriteId;
        private int commentNum;
        /**
         * Stored beside commentNum but never derived from it, so a comment count of zero does not
         * force the average to any value here.
         */
        private double averageStars;
        /**
         * Null until set, so its coordinates and rent terms can be read only after a null check.
         */
        private ParkingLocBean parkingLoc;

        public int getFavoriteId() {
            return favoriteId;
        }

        public void setFavoriteId(int favoriteId) {
            this.favoriteId = favoriteId;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public double getAverageStars() {
            return averageStars;
        }

        public void setAverageStars(double averageStars) {
            this.averageStars = averageStars;
        }

        public ParkingLocBean getParkingLoc() {
            return parkingLoc;
        }

        public void setParkingLoc(ParkingLocBean parkingLoc) {
            this.parkingLoc = parkingLoc;
        }

        /**
         * Location and rent terms of one space: coordinates, distance and prices are doubles,
         * locId is a long and every rent field is a String, so no date, time or weekday parsing
         * happens in this class.
         */
        public static class ParkingLocBean {

            private String locFullAddress;
            /**
             * Latitude and longitude have no range check, and an unset primitive double reads 0.0,
             * which is also a valid coordinate, so a missing value looks like a real one.
             */
            private double pointLat;
            private double pointLon;
            /**
             * Stored as given; this class does not compute it from the coordinates or record its
             * unit.
             */
            private double distance;
            private String onRoad;
            private String pointLoc;
            private String lockMac;
            /**
             * A long, unlike the int parkingLocId in CreateOrderBean and ParkingRecordMode, so
             * passing it to an int needs an explicit cast that drops bits beyond the int range.
             */
            private long locId;
            /**
             * The base and overtime rates are independent doubles; no relation between them is
             * enforced and neither is checked for sign.
             */
            private double locPerPrice;
            private double locOvertimePerPrice;
            /**
             * The rent fields are raw strings; start and end values are never compared, so an end
             * before its start is kept as is.
             */
            private String rentType;
            private String rentStartMonth;
            private String rentEndMonth;
            private String rentStartTime;
            private String rentEndTime;
            private String rentInWeek;

            public String getLocFullAddress() {
                return locFullAddress;
            }

            public void setLocFullAddress(String locFullAddress) {
                this.locFullAddress = locFullAddress;
            }

            public double getPointLat() {
                return pointLat;
            }

            public void setPointLat(double pointLat) {
                this.pointLat = pointLat;
            }

            public double getPointLon() {
                return pointLon;
            }

            public void setPointLon(double pointLon) {
                this.pointLon = pointLon;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getOnRoad() {
                return onRoad;
            }

            public void setOnRoad(String onRoad) {
                this.onRoad = onRoad;
            }

            public String getPointLoc() {
                return pointLoc;
            }

            public void setPointLoc(String pointLoc) {
                this.pointLoc = pointLoc;
            }

            public String getLockMac() {
                return lockMac;
            }

            public void setLockMac(String lockMac) {
                this.lockMac = lockMac;
            }

            public long getLocId() {
                return locId;
            }

            public void setLocId(long locId) {
                this.locId = locId;
            }

            public double getLocPerPrice() {
                return locPerPrice;
            }

            public void setLocPerPrice(double locPerPrice) {
                this.locPerPrice = locPerPrice;
            }

            public double getLocOvertimePerPrice() {
                return locOvertimePerPrice;
            }

            public void setLocOvertimePerPrice(double locOvertimePerPrice) {
                this.locOvertimePerPrice = locOvertimePerPrice;
            }

            public String getRentType() {
                return rentType;
            }

            public void setRentType(String rentType) {
                this.rentType = rentType;
            }

            public String getRentStartMonth() {
                return rentStartMonth;
            }

            public void setRentStartMonth(String rentStartMonth) {
                this.rentStartMonth = rentStartMonth;
            }

            public String getRentEndMonth() {
                return rentEndMonth;
            }

            public void setRentEndMonth(String rentEndMonth) {
                this.rentEndMonth = rentEndMonth;
            }

            public String getRentStartTime() {
                return rentStartTime;
            }

            public void setRentStartTime(String rentStartTime) {
                this.rentStartTime = rentStartTime;
            }

            public String getRentEndTime() {
                return rentEndTime;
            }

            public void setRentEndTime(String rentEndTime) {
                this.rentEndTime = rentEndTime;
            }

            public String getRentInWeek() {
                return rentInWeek;
            }

            public void setRentInWeek(String rentInWeek) {
                this.rentInWeek = rentInWeek;
            }
        }
    }
}
