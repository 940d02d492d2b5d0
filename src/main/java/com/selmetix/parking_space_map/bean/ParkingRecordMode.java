/*
 * Models parking records beside an int status. Each record keeps a string order id, an int
 * location id, a location string, a double parking time, and start and end point strings, and its
 * getters and setters store and return each value unchanged.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 停车记录
 */

public class ParkingRecordMode {

    private int status;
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
     * Unrelated to the top-level ParkingListBean and to CollectBean's nested class of the same
     * name; inside this file the simple name refers to this nested type.
     */
    public static class ParkingListBean {

        private String orderId;
        private int parkingLocId;
        private String parkingLoc;
        /**
         * A double whose unit this class does not fix; it is not derived from fromPoint and
         * endPoint.
         */
        private double parkingTime;
        /**
         * Both points are plain strings with no parsing or ordering check between them.
         */
        private String fromPoint;
        private String endPoint;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getParkingLocId() {
            return parkingLocId;
        }

        public void setParkingLocId(int parkingLocId) {
            this.parkingLocId = parkingLocId;
        }

        public String getParkingLoc() {
            return parkingLoc;
        }

        public void setParkingLoc(String parkingLoc) {
            this.parkingLoc = parkingLoc;
        }

        public double getParkingTime() {
            return parkingTime;
        }

        public void setParkingTime(double parkingTime) {
            this.parkingTime = parkingTime;
        }

        public String getFromPoint() {
            return fromPoint;
        }

        public void setFromPoint(String fromPoint) {
            this.fromPoint = fromPoint;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }
    }
}
