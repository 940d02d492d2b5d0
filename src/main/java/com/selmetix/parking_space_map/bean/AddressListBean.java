/*
 * Holds a parsed address list reply: a status number and a data list. Each element of the list
 * describes one address with its id, receiver name and phone, and province, city, district and
 * street. Field names match the keys in the sample below, and all members are plain getters and
 * setters.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 收货地址列表
 */

public class AddressListBean {

    /**
     * status : 10010
     * data : [{"memberAddrId":1,"receiveName":"张三","receivePhone":"13800000000","province":"浙江省","city":"杭州市","district":"上城区","address":"解放路1号"}]
     */

    private int status;
    /**
     * Null until setData runs; nothing here replaces it with an empty list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so instances need no outer AddressListBean; there is one instance per element of the
     * data array.
     */
    public static class DataBean {

        /**
         * A long, so ids beyond the int range still fit.
         */
        private long memberAddrId;
        private String receiveName;
        private String receivePhone;
        private String province;
        private String city;
        private String district;
        /**
         * The street part only. Province, city and district are held separately, so a full address
         * means joining the four.
         */
        private String address;

        public long getMemberAddrId() {
            return memberAddrId;
        }

        public void setMemberAddrId(long memberAddrId) {
            this.memberAddrId = memberAddrId;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
