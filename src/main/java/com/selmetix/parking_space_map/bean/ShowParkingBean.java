package com.selmetix.parking_space_map.bean;

/**
 * 车位信息: one space, in the shape of the owner's list (ParkingListBean).
 */
public class ShowParkingBean {

    private int status;
    private ParkingListBean.TParkingLocListBean parkingLoc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ParkingListBean.TParkingLocListBean getParkingLoc() {
        return parkingLoc;
    }

    public void setParkingLoc(ParkingListBean.TParkingLocListBean parkingLoc) {
        this.parkingLoc = parkingLoc;
    }
}
