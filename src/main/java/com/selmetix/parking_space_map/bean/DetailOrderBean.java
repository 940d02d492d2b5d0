/*
 * Holds one parking order detail as a flat data object: a top-level message, status and timestamp
 * plus a nested MemberOrderInfoBean carrying the order itself. Every method is a plain getter or
 * setter with no validation, conversion or derived value, so each getter returns exactly what was
 * last set. Fields never set keep Java defaults: 0 for the numbers and null for the strings and
 * for memberOrderInfo.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 订单历史--停车订单详情
 */

public class DetailOrderBean {

    private String message;
    /**
     * Null until setMemberOrderInfo is called, so callers must check it before reading any order
     * field.
     */
    private MemberOrderInfoBean memberOrderInfo;
    /**
     * This status belongs to the response wrapper and is unrelated to the nested bean's own status
     * and orderStatus fields.
     */
    private int status;
    /**
     * Held as a long, so millisecond epoch values fit without overflow.
     */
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
     * Static nested, so it can be created and filled on its own without an outer DetailOrderBean
     * instance.
     */
    public static class MemberOrderInfoBean {

        private String carNum;
        /**
         * An int here, while NotPayOrderMode keeps couponRecordId as a long, so moving a value
         * from that class into this one needs a narrowing cast that can lose high bits.
         */
        private int couponRecordId;
        /**
         * createTime, modifyTime, parkingdeadline, rentStartTime and rentEndTime are all longs,
         * while rentedTime and overtime below are doubles.
         */
        private long createTime;
        private int id;
        private int memberId;
        private long modifyTime;
        /**
         * normalAmount, overtimeAmount, realAmount, totalAmount and discountAmount are stored
         * independently; nothing here computes one from the others or checks that they add up.
         */
        private double normalAmount;
        private double overtimeAmount;
        private String parkingLoc;
        private int parkingLocId;
        /**
         * The lowercase d is kept in the accessor names getParkingdeadline and setParkingdeadline,
         * so any code matching names to fields must use this exact spelling.
         */
        private long parkingdeadline;
        private double realAmount;
        private long rentEndTime;
        private long rentStartTime;
        private double rentedTime;
        /**
         * status, orderStatus, commentStatus and navigationStatus are four separate ints with no
         * link between them, and each defaults to 0 when never set.
         */
        private int status;
        private double totalAmount;
        private String orderId;
        private double overtime;
        private double unitPrice;
        private double overtimeUnitPrice;
        private double discountAmount;
        /**
         * A double here, unlike the long time fields above and unlike the long payTime in
         * NotPayOrderMode.
         */
        private double payTime;
        private int orderStatus;
        private int commentStatus;
        private int navigationStatus;
        /**
         * fromPoint and endPoint are kept as raw strings; no parsing into coordinates happens in
         * this class.
         */
        private String fromPoint;
        private String endPoint;
        /**
         * The accessors below follow a different order from the field list, and each maps
         * one-to-one to the field of the same name.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getOvertime() {
            return overtime;
        }

        public void setOvertime(double overtime) {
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

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getPayTime() {
            return payTime;
        }

        public void setPayTime(double payTime) {
            this.payTime = payTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        public int getNavigationStatus() {
            return navigationStatus;
        }

        public void setNavigationStatus(int navigationStatus) {
            this.navigationStatus = navigationStatus;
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
        /**
         * Returns the stored total as is; with no setter call it is 0.0, which cannot be told
         * apart from a real zero total.
         */
        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public int getCouponRecordId() {
            return couponRecordId;
        }

        public void setCouponRecordId(int couponRecordId) {
            this.couponRecordId = couponRecordId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public double getNormalAmount() {
            return normalAmount;
        }

        public void setNormalAmount(double normalAmount) {
            this.normalAmount = normalAmount;
        }

        public double getOvertimeAmount() {
            return overtimeAmount;
        }

        public void setOvertimeAmount(double overtimeAmount) {
            this.overtimeAmount = overtimeAmount;
        }

        public String getParkingLoc() {
            return parkingLoc;
        }

        public void setParkingLoc(String parkingLoc) {
            this.parkingLoc = parkingLoc;
        }

        public int getParkingLocId() {
            return parkingLocId;
        }

        public void setParkingLocId(int parkingLocId) {
            this.parkingLocId = parkingLocId;
        }

        /**
         * The getter for the lowercase-d field; see the field note on the spelling.
         */
        public long getParkingdeadline() {
            return parkingdeadline;
        }

        public void setParkingdeadline(long parkingdeadline) {
            this.parkingdeadline = parkingdeadline;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public long getRentEndTime() {
            return rentEndTime;
        }

        public void setRentEndTime(long rentEndTime) {
            this.rentEndTime = rentEndTime;
        }

        public long getRentStartTime() {
            return rentStartTime;
        }

        public void setRentStartTime(long rentStartTime) {
            this.rentStartTime = rentStartTime;
        }

        /**
         * Returned as a double, so fractional rental durations are kept rather than rounded.
         */
        public double getRentedTime() {
            return rentedTime;
        }

        public void setRentedTime(double rentedTime) {
            this.rentedTime = rentedTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
