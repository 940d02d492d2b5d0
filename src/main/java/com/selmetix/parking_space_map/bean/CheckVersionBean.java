/*
 * Holds version-check data as four plain fields: an int status, an int version code, a version
 * name string and a download url string, each behind an unchecked getter and setter pair with no
 * logic between them.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 版本更新信息
 */
public class CheckVersionBean {

    private int status;
    private int versionCode;
    private String versionName;
    /**
     * Where the newer package is downloaded from.
     */
    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
