/*
 * Carries the result of a parking-space lookup: a status, message and timestamp plus a list of
 * ParkingInfoListBean entries, each describing one space. All methods are plain getters and
 * setters, with no checks, conversions or derived values. Unset fields keep Java defaults, so the
 * list, the strings and the boxed overtime price are null until set.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

public class FindParkingLocBean {

    private int status;
    private String message;
    private long timestamp;
    /**
     * Null until setParkingInfoList runs; the getter returns this same reference, so changes a
     * caller makes to the list show up here.
     */
    private List<ParkingInfoListBean> parkingInfoList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<ParkingInfoListBean> getParkingInfoList() {
        return parkingInfoList;
    }

    public void setParkingInfoList(List<ParkingInfoListBean> parkingInfoList) {
        this.parkingInfoList = parkingInfoList;
    }

    /**
     * Static nested, so entries can be built and added to the list without an outer instance.
     */
    public static class ParkingInfoListBean {

        /**
         * A long here, while the order beans use an int parkingLocId, so matching a space to an
         * order needs a widening or narrowing conversion.
         */
        private long locId;
        private String locProvince;
        private String locCity;
        private String locDistrict;
        private String locAddress;
        private String locFullAddress;
        private String onRoad;
        /**
         * Latitude and longitude are separate doubles defaulting to 0.0, a real coordinate, so an
         * unset position can't be told apart from one at 0,0.
         */
        private double pointLat;
        private double pointLon;
        /**
         * A string form of the location kept beside the numeric pair; nothing here keeps the two
         * in step.
         */
        private String pointLoc;
        //车位编号
        private String locNum;
        //车位隐藏编号[给用户看的编号]
        private String locHideNum;
        //每小时多少钱
        private double locPerPrice;
        //超时每小时多少钱
        private Double locOvertimePerPrice;
        //车位所带锁的id
        private String lockBindNumber;
        /**
         * Stored separately from locOvertimePerPrice; neither value is copied to or checked
         * against the other.
         */
        private double overtimeUnitPrice;//超时单价
        private String lockMac;
        /**
         * Declared as Object, so any type may be stored and callers must cast to use it.
         */
        private Object lockKey;
        /**
         * lockStatus and locStatus are distinct ints whose names differ by one letter; each has
         * its own getter and setter.
         */
        private int lockStatus;
        private int locStatus;
        private int category;
        private long createTime;
        private long modifyTime;
        /**
         * The rent schedule fields are plain strings; no time, weekday or month parsing or range
         * check happens here.
         */
        private String rentType;
        private String rentInWeek;
        private String rentStartTime;
        private String rentEndTime;
        private String rentStartMonth;
        private String rentEndMonth;
        /**
         * Stored as given; nothing in this class measures it from pointLat and pointLon.
         */
        private double distance;
        private String parkingOwnerPhone;
        private int commentNum;
        /**
         * A double, so fractional ratings survive; it is not derived from commentNum here.
         */
        private double averageStars;
        /**
         * Defaults to 0 when never set.
         */
        private int favoriteStatus;

        /**
         * Accessor for the primitive overtime price; it never returns null, unlike
         * getLocOvertimePerPrice.
         */
        public double getOvertimeUnitPrice() {
            return overtimeUnitPrice;
        }

        public void setOvertimeUnitPrice(double overtimeUnitPrice) {
            this.overtimeUnitPrice = overtimeUnitPrice;
        }

        public long getLocId() {
            return locId;
        }

        public void setLocId(long locId) {
            this.locId = locId;
        }

        public String getLocProvince() {
            return locProvince;
        }

        public void setLocProvince(String locProvince) {
            this.locProvince = locProvince;
        }

        public String getLocCity() {
            return locCity;
        }

        public void setLocCity(String locCity) {
            this.locCity = locCity;
        }

        public String getLocDistrict() {
            return locDistrict;
        }

        public void setLocDistrict(String locDistrict) {
            this.locDistrict = locDistrict;
        }

        public String getLocAddress() {
            return locAddress;
        }

        public void setLocAddress(String locAddress) {
            this.locAddress = locAddress;
        }

        public String getLocFullAddress() {
            return locFullAddress;
        }

        public void setLocFullAddress(String locFullAddress) {
            this.locFullAddress = locFullAddress;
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

        public String getPointLoc() {
            return pointLoc;
        }

        public void setPointLoc(String pointLoc) {
            this.pointLoc = pointLoc;
        }

        public String getLocNum() {
            return locNum;
        }

        public void setLocNum(String locNum) {
            this.locNum = locNum;
        }

        public String getLocHideNum() {
            return locHideNum;
        }

        public void setLocHideNum(String locHideNum) {
            this.locHideNum = locHideNum;
        }

        public double getLocPerPrice() {
            return locPerPrice;
        }

        public void setLocPerPrice(double locPerPrice) {
            this.locPerPrice = locPerPrice;
        }

        /**
         * Returns the boxed value, which may be null; see the field note on unboxing.
         */
        public  Double getLocOvertimePerPrice() {
            return locOvertimePerPrice;
        }

        public void setLocOvertimePerPrice(Double locOvertimePerPrice) {
            this.locOvertimePerPrice = locOvertimePerPrice;
        }

        public String getLockBindNumber() {
            return lockBindNumber;
        }

        public void setLockBindNumber(String lockBindNumber) {
            this.lockBindNumber = lockBindNumber;
        }

        public String getLockMac() {
            return lockMac;
        }

        public void setLockMac(String lockMac) {
            this.lockMac = lockMac;
        }

        public Object getLockKey() {
            return lockKey;
        }

        public void setLockKey(Object lockKey) {
            this.lockKey = lockKey;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public int getLocStatus() {
            return locStatus;
        }

        public void setLocStatus(int locStatus) {
            this.locStatus = locStatus;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getRentType() {
            return rentType;
        }

        public void setRentType(String rentType) {
            this.rentType = rentType;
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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getParkingOwnerPhone() {
            return parkingOwnerPhone;
        }

        public void setParkingOwnerPhone(String parkingOwnerPhone) {
            this.parkingOwnerPhone = parkingOwnerPhone;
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

        public int getFavoriteStatus() {
            return favoriteStatus;
        }

        public void setFavoriteStatus(int favoriteStatus) {
            this.favoriteStatus = favoriteStatus;
        }
    }
}
