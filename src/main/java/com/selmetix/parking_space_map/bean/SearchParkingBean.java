/*
 * Holds the answer to a search for parking spaces by city or keyword: a status, a message, a
 * timestamp and the list of spaces found, each with its position, rent terms, prices, rating and
 * address. The class only has getters and setters. Nothing is checked or computed, so a missing
 * list stays null rather than becoming empty.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 按城市/关键字搜索车位的结果
 */
public class SearchParkingBean {

    private int status;
    private String message;
    private long timestamp;
    /**
     * Null until set, and nothing here swaps in an empty list, so any caller that iterates it must
     * check for null first.
     */
    private List<ParkingInfoDtoListBean> parkingInfoDtoList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<ParkingInfoDtoListBean> getParkingInfoDtoList() {
        return parkingInfoDtoList;
    }

    public void setParkingInfoDtoList(List<ParkingInfoDtoListBean> parkingInfoDtoList) {
        this.parkingInfoDtoList = parkingInfoDtoList;
    }

    /**
     * One space in the result. Fields that may be absent use wrapper types (distance, locId,
     * locPerPrice) and read back as null when unset. The primitive fields (coordinates,
     * averageStars, commentNum, locOvertimePerPrice) read back as 0 when unset, so a real zero
     * cannot be told apart from a missing value.
     */
    public static class ParkingInfoDtoListBean {
        /**
         * 到搜索点的距离（米）
         */
        private Integer distance;
        private String onRoad;
        /**
         * Both coordinates default to 0.0 when never set, which is a real point on the map rather
         * than an absent one.
         */
        private double pointLat;
        private double pointLon;
        private String lockMac;
        /**
         * The rent terms are kept as raw strings. Nothing here parses the months, weekday and
         * times or checks them against each other.
         */
        private String rentType;
        private String rentStartMonth;
        private String rentEndMonth;
        private String rentInWeek;
        private String rentStartTime;
        private String rentEndTime;
        private double averageStars;
        private int commentNum;
        private Long locId;
        private double locOvertimePerPrice;
        /**
         * Unlike locOvertimePerPrice, this price is boxed, so it can be null.
         */
        private Double locPerPrice;
        private String locAddress;

        /**
         * Unboxing a null distance into an int or a double throws NullPointerException, so callers
         * that need a number must check it first.
         */
        public Integer getDistance() {
            return distance;
        }

        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        public String getOnRoad() {
            return onRoad;
        }

        public void setOnRoad(String onRoad) {
            this.onRoad = onRoad;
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

        public String getLockMac() {
            return lockMac;
        }

        public void setLockMac(String lockMac) {
            this.lockMac = lockMac;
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

        public String getRentInWeek() {
            return rentInWeek;
        }

        public void setRentInWeek(String rentInWeek) {
            this.rentInWeek = rentInWeek;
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

        public double getAverageStars() {
            return averageStars;
        }

        public void setAverageStars(double averageStars) {
            this.averageStars = averageStars;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        /**
         * Null when unset. Appending it to a string then yields the text null rather than a
         * number.
         */
        public Long getLocId() {
            return locId;
        }

        public void setLocId(Long locId) {
            this.locId = locId;
        }

        public double getLocOvertimePerPrice() {
            return locOvertimePerPrice;
        }

        public void setLocOvertimePerPrice(double locOvertimePerPrice) {
            this.locOvertimePerPrice = locOvertimePerPrice;
        }

        public Double getLocPerPrice() {
            return locPerPrice;
        }

        public void setLocPerPrice(Double locPerPrice) {
            this.locPerPrice = locPerPrice;
        }

        public String getLocAddress() {
            return locAddress;
        }

        public void setLocAddress(String locAddress) {
            this.locAddress = locAddress;
        }
    }
}
