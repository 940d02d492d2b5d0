/*
 * Holds one space's rating summary, owner phone, avatar path, saved flag and a top-level price,
 * plus a nested location with its own address and price. All members are plain stored fields
 * behind getters and setters, with no logic or cross-checks between them.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 车位详情（评价、收藏、车主电话）
 */

public class CommentDetailsBean {

    private int status;
    private double averageStars;
    private int commentNum;
    private String parkingOwnerPhone;
    /**
     * 车主头像
     */
    private String imagePath;
    /**
     * 0 未收藏，1 已收藏
     */
    private int favoriteStatus;
    /**
     * This top-level price and parkingLoc's locPerPrice are two separate fields, and nothing here
     * keeps them equal, so callers must choose which one to show.
     */
    private double locPerPrice;
    /**
     * Null until set, so the nested address or price can be read only after checking it.
     */
    private ParkingLocBean parkingLoc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAverageStars() {
        return averageStars;
    }

    public void setAverageStars(double averageStars) {
        this.averageStars = averageStars;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getParkingOwnerPhone() {
        return parkingOwnerPhone;
    }

    public void setParkingOwnerPhone(String parkingOwnerPhone) {
        this.parkingOwnerPhone = parkingOwnerPhone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns the raw int; values outside the documented pair are stored and returned without
     * error.
     */
    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public double getLocPerPrice() {
        return locPerPrice;
    }

    public void setLocPerPrice(double locPerPrice) {
        this.locPerPrice = locPerPrice;
    }

    public ParkingLocBean getParkingLoc() {
        return parkingLoc;
    }

    public void setParkingLoc(ParkingLocBean parkingLoc) {
        this.parkingLoc = parkingLoc;
    }

    public static class ParkingLocBean {
        private String locAddress;
        private double locPerPrice;

        public String getLocAddress() {
            return locAddress;
        }

        public void setLocAddress(String locAddress) {
            this.locAddress = locAddress;
        }

        public double getLocPerPrice() {
            return locPerPrice;
        }

        public void setLocPerPrice(double locPerPrice) {
            this.locPerPrice = locPerPrice;
        }
    }
}
