/*
 * Carries an int status and a params object holding the created order's string id and int parking
 * location id, each stored and returned unchanged through its getter and setter.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 创建订单
 */

public class CreateOrderBean {

    private int status;
    private ParamsBean params;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Null when params was never set, so callers can read the order id only after checking it.
     */
    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private String orderId;
        private int parkingLocId;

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
    }
}
