/*
 * Holds one order-detail response as plain data: an outer envelope of message, status code and
 * timestamp, wrapping a single nested MemberOrderInfoBean with the order's identifiers, car and
 * parking location, rental times, prices and amounts. Neither class computes, validates or links
 * any value. Each getter returns exactly what its setter last stored, and unset fields keep Java
 * defaults (0, 0.0, or null for objects and strings). A caller fills the envelope, attaches the
 * nested bean through setMemberOrderInfo, and reads it back through getMemberOrderInfo.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 详情页面实体类
 */

public class ParkingRecordDetailOrderBean {

    private String message;
    /**
     * Stays null until setMemberOrderInfo is called, so readers of getMemberOrderInfo must handle
     * a missing nested order.
     */
    private MemberOrderInfoBean memberOrderInfo;
    /**
     * Envelope-level status, kept apart from the nested bean's own status and orderStatus fields;
     * the three are never compared or kept in step here.
     */
    private int status;
    private long timestamp;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MemberOrderInfoBean getMemberOrderInfo() {
        return memberOrderInfo;
    }

    public void setMemberOrderInfo(MemberOrderInfoBean memberOrderInfo) {
        this.memberOrderInfo = memberOrderInfo;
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

    /**
     * Static nested class, so it can be created without an outer instance and attached to any
     * envelope via setMemberOrderInfo.
     */
    public static class MemberOrderInfoBean {

        /**
         * Numeric id held alongside the string orderId; nothing here keeps the two consistent.
         */
        private int id;
        private String orderId;
        private int memberId;
        private int parkingLocId;
        private String carNum;
        private String parkingLoc;
        /**
         * This and the other long time fields (rentStartTime, rentEndTime, payTime, createTime,
         * modifyTime) are stored with no conversion or ordering check, so a rentEndTime earlier
         * than rentStartTime is accepted as is.
         */
        private long parkingdeadline;
        private long rentStartTime;
        private long rentEndTime;
        /**
         * Fractional duration stored as a double, while overtime below is an int; no code here
         * derives either from the start and end times.
         */
        private double rentedTime;
        private int overtime;
        private double unitPrice;
        private double overtimeUnitPrice;
        /**
         * The amount fields are independent doubles: totalAmount is not recomputed from
         * normalAmount, discountAmount or overtimeAmount, and realAmount is not checked against
         * them, so each must be set by the caller. Being doubles they carry binary rounding, so a
         * caller summing 0.1 and 0.2 gets 0.30000000000000004.
         */
        private double totalAmount;
        private double normalAmount;
        private double discountAmount;
        private double overtimeAmount;
        private double realAmount;
        private long payTime;
        private int orderStatus;
        private int status;
        /**
         * Declared as Object, so any value or null can be stored; callers must check its runtime
         * type before casting.
         */
        private Object navigationStatus;
        private int commentStatus;
        /**
         * Primitive int, so an order with no coupon set cannot be told apart from a coupon record
         * id of 0.
         */
        private int couponRecordId;
        /**
         * Start and end points are kept as opaque strings; nothing here parses them into
         * coordinates.
         */
        private String fromPoint;
        private String endPoint;
        private long createTime;
        private long modifyTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getParkingLocId() {
            return parkingLocId;
        }

        public void setParkingLocId(int parkingLocId) {
            this.parkingLocId = parkingLocId;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getParkingLoc() {
            return parkingLoc;
        }

        public void setParkingLoc(String parkingLoc) {
            this.parkingLoc = parkingLoc;
        }

        public long getParkingdeadline() {
            return parkingdeadline;
        }

        public void setParkingdeadline(long parkingdeadline) {
            this.parkingdeadline = parkingdeadline;
        }

        public long getRentStartTime() {
            return rentStartTime;
        }

        public void setRentStartTime(long rentStartTime) {
            this.rentStartTime = rentStartTime;
        }

        public long getRentEndTime() {
            return rentEndTime;
        }

        public void setRentEndTime(long rentEndTime) {
            this.rentEndTime = rentEndTime;
        }

        public double getRentedTime() {
            return rentedTime;
        }

        public void setRentedTime(double rentedTime) {
            this.rentedTime = rentedTime;
        }

        public int getOvertime() {
            return overtime;
        }

        public void setOvertime(int overtime) {
            this.overtime = overtime;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getOvertimeUnitPrice() {
            return overtimeUnitPrice;
        }

        public void setOvertimeUnitPrice(double overtimeUnitPrice) {
            this.overtimeUnitPrice = overtimeUnitPrice;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getNormalAmount() {
            return normalAmount;
        }

        public void setNormalAmount(double normalAmount) {
            this.normalAmount = normalAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getOvertimeAmount() {
            return overtimeAmount;
        }

        public void setOvertimeAmount(double overtimeAmount) {
            this.overtimeAmount = overtimeAmount;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored reference as is, with no copy or type conversion.
         */
        public Object getNavigationStatus() {
            return navigationStatus;
        }

        public void setNavigationStatus(Object navigationStatus) {
            this.navigationStatus = navigationStatus;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        public int getCouponRecordId() {
            return couponRecordId;
        }

        public void setCouponRecordId(int couponRecordId) {
            this.couponRecordId = couponRecordId;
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
    }
}
