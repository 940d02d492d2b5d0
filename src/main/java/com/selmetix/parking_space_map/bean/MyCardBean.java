/*
 * Models a coupon list: an int status, a wrapper object, and inside it a list of coupons, each
 * holding a double value, an int record id, a category string and a long expiry time. Reaching a
 * coupon goes through two nullable levels, getCouponRecords() and then getList(), with no defaults
 * supplied.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 我的卡券
 */

public class MyCardBean {

    private int status;
    private CouponRecordsBean couponRecords;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CouponRecordsBean getCouponRecords() {
        return couponRecords;
    }

    public void setCouponRecords(CouponRecordsBean couponRecords) {
        this.couponRecords = couponRecords;
    }

    public static class CouponRecordsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * 折扣券为折扣（0.8 即八折），现金券为金额（元）
             */
            private double stretching;
            private int couponRecordId;
            /**
             * free 首次免单，discount 折扣，cash 现金优惠
             */
            private String category;
            /**
             * Nothing here compares this long with the current time, so expired coupons are
             * returned like any other.
             */
            private long expiredTime;

            /**
             * Returns the raw double; its meaning depends on category, and this class neither
             * applies it to a price nor checks it against that category.
             */
            public double getStretching() {
                return stretching;
            }

            public void setStretching(double stretching) {
                this.stretching = stretching;
            }

            public int getCouponRecordId() {
                return couponRecordId;
            }

            public void setCouponRecordId(int couponRecordId) {
                this.couponRecordId = couponRecordId;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public long getExpiredTime() {
                return expiredTime;
            }

            public void setExpiredTime(long expiredTime) {
                this.expiredTime = expiredTime;
            }
        }
    }
}
