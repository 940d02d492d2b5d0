/*
 * Holds an int status and an avatar image path string, exposed through getter and setter pairs
 * with no checks or logic.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 获取头像
 */

public class HeadBean {

    /**
     * status : 10010
     * imagePath : 头像地址
     */

    private int status;
    private String imagePath;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
