/*
 * Holds an int status and a list of promotions, each with a URL string and a description string,
 * kept as plain fields behind getters and setters.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 优惠活动
 */

public class PromotionsBean {

    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The page EventDetailsActivity shows.
         */
        private String promotionUrl;
        private String promotionDesc;

        /**
         * Returns the string exactly as stored; no URL parsing or scheme check happens here, so a
         * malformed or null value reaches the caller unchanged.
         */
        public String getPromotionUrl() {
            return promotionUrl;
        }

        public void setPromotionUrl(String promotionUrl) {
            this.promotionUrl = promotionUrl;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }
    }
}
