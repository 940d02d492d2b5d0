package com.selmetix.parking_space_map.bean;

/**
 * 版本更新信息
 */
public class CheckVersionBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
