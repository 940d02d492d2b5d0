/*
 * Holds the reply for an unpaid order: status, message, timestamp, a lock MAC string and a nested
 * NotPayOrderBean with the order fields. Every method is a plain getter or setter with no checks
 * or derived values. Unset fields keep Java defaults, so notPayOrder and the strings are null and
 * the numbers 0.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 未支付订单
 */

public class NotPayOrderMode {

    private String message;
    /**
     * Null until setNotPayOrder runs, so callers must check it before reading order fields.
     */
    private NotPayOrderBean notPayOrder;
    private int status;
    private long timestamp;
    /**
     * Kept on the outer object rather than inside the nested order bean, so it survives even when
     * notPayOrder is null.
     */
    private String locMac;

    public NotPayOrderBean getNotPayOrder() {
        return notPayOrder;
    }

    public void setNotPayOrder(NotPayOrderBean notPayOrder) {
        this.notPayOrder = notPayOrder;
    }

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

    public String getLocMac() {
        return locMac;
    }

    public void setLocMac(String locMac) {
        this.locMac = locMac;
    }

    /**
     * Static nested, so it can be created and filled without an outer NotPayOrderMode.
     */
    public static  class NotPayOrderBean {

        private String carNum;
        private int commentStatus;
        /**
         * A long here, while DetailOrderBean keeps couponRecordId as an int; copying this value
         * there needs a narrowing cast.
         */
        private long couponRecordId;
        private long createTime;
        private long modifyTime;
        private double discountAmount;
        private String endPoint;
        private String fromPoint;
        private int id;
        private int memberId;
        private int navigationStatus;
        /**
         * The amount fields normalAmount, discountAmount, overtimeAmount, realAmount and
         * totalAmount are independent doubles; nothing computes or checks one from the others.
         */
        private double normalAmount;
        private String orderId;
        private String parkingLoc;
        private int parkingLocId;
        /**
         * The lowercase d carries into getParkingdeadline and setParkingdeadline, so name-based
         * mapping must use this spelling.
         */
        private long parkingdeadline;
        private double realAmount;
        private long rentEndTime;
        private long rentStartTime;
        /**
         * rentedTime and overtime are doubles, while the start, end, create and modify times are
         * longs.
         */
        private double rentedTime;
        private int status;
        private double totalAmount;
        private double unitPrice;
        /**
         * A long here but a double in DetailOrderBean, so moving payTime between the two beans
         * changes its type.
         */
        private long payTime;
        private double overtimeAmount;
        /**
         * orderStatus, status, navigationStatus and commentStatus are separate ints that each
         * default to 0 and are never linked.
         */
        private int orderStatus;
        private double overtime;
        private double overtimeUnitPrice;

        /**
         * The accessors list id and orderId first but otherwise map one-to-one to the fields
         * above, in a different order.
         */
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

        /**
         * Returns the long payTime; an unset value reads as 0.
         */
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

        public int getNavigationStatus() {
            return navigationStatus;
        }

        public void setNavigationStatus(int navigationStatus) {
            this.navigationStatus = navigationStatus;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        /**
         * Returns the long couponRecordId; values above the int range would not survive a copy
         * into DetailOrderBean.
         */
        public long getCouponRecordId() {
            return couponRecordId;
        }

        public void setCouponRecordId(long couponRecordId) {
            this.couponRecordId = couponRecordId;
        }

        public String getFromPoint() {
            return fromPoint;
        }

        public void setFromPoint(String fromPoint) {
            this.fromPoint = fromPoint;
        }

        /**
         * Returns the raw endPoint string, or null when it was never set.
         */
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
