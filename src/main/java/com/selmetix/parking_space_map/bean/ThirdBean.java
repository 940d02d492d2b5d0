/*
 * Holds two login flags, one for QQ and one for WeChat, each false until its setter stores true.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 确认登录状态
 */

public class ThirdBean {

    private boolean qqStatus;
    private boolean wechat;

    public boolean isQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(boolean qqStatus) {
        this.qqStatus = qqStatus;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }
}
