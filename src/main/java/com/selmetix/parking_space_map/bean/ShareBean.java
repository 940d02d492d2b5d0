package com.selmetix.parking_space_map.bean;

/**
 * 分享获取积分
 */

public class ShareBean {

    /**
     * 10010 points given; 10011 today's limit is reached.
     */
    private int status;
    /**
     * The points this share earned.
     */
    private int point;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
