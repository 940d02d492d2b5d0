/*
 * Models a list of the user's parking spaces, each entry keeping a lock MAC, a status code, an
 * address, two numbers, rent terms, a price and an id. Apart from setLockMac every member has only
 * a getter, so the other fields can be filled only by code that writes fields directly, not
 * through setters.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 我的车位列表（findAllParkingList）
 */
public class ParkingListBean {

    private int status;
    private List<TParkingLocListBean> tParkingLocList;

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list reference itself, so changes to the returned list change this
     * object.
     */
    public List<TParkingLocListBean> getTParkingLocList() {
        return tParkingLocList;
    }

    public static class TParkingLocListBean {
        /**
         * 12 characters without colons; "" when no lock is bound
         */
        private String lockMac;
        /**
         * 0 下架, 1 待租中, 2 租用中
         */
        private int locStatus;
        private String locFullAddress;
        private String locNum;
        /**
         * The server's number of the space, used to unbind its lock
         */
        private String locHideNum;
        /**
         * 长期出租 or 短期出租
         */
        private String rentType;
        private String rentStartMonth;
        private String rentEndMonth;
        /**
         * Weekdays as 一,三,五
         */
        private String rentInWeek;
        private String rentStartTime;
        private String rentEndTime;
        private double locPerPrice;
        /**
         * An int id, while CollectBean keeps locId as a long, so passing a value from there needs
         * an explicit narrowing cast.
         */
        private int locId;

        public String getLockMac() {
            return lockMac;
        }

        /**
         * The only setter in this file; it stores the value as given, without removing colons or
         * checking its length.
         */
        public void setLockMac(String lockMac) {
            this.lockMac = lockMac;
        }

        public int getLocStatus() {
            return locStatus;
        }

        public String getLocFullAddress() {
            return locFullAddress;
        }

        public String getLocNum() {
            return locNum;
        }

        public String getLocHideNum() {
            return locHideNum;
        }

        public String getRentType() {
            return rentType;
        }

        public String getRentStartMonth() {
            return rentStartMonth;
        }

        public String getRentEndMonth() {
            return rentEndMonth;
        }

        public String getRentInWeek() {
            return rentInWeek;
        }

        public String getRentStartTime() {
            return rentStartTime;
        }

        public String getRentEndTime() {
            return rentEndTime;
        }

        public double getLocPerPrice() {
            return locPerPrice;
        }

        public int getLocId() {
            return locId;
        }
    }
}
