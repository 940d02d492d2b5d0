/*
 * Holds an int status and a boolean deposit flag; an unset flag reads as false, the Java default
 * for a primitive boolean.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 押金信息
 */
public class DepositBean {

    private int status;
    /**
     * true when the deposit is paid.
     */
    private boolean depositStatus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(boolean depositStatus) {
        this.depositStatus = depositStatus;
    }
}
