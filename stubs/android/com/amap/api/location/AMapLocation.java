// Stand-in for AMap's AMapLocation (com.amap.api.location; the served jar asks AMap's servers and
// never calls back here): a fix from android.location.LocationManager with the address fields an
// android.location.Geocoder gave for it, or an error code (12 no permission, 13 no provider
// enabled, 15 mock location refused).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

import com.amap.api.services.core.ServiceSettings;

public class AMapLocation extends Location {

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    int errorCode;
    String errorInfo = "success";
    int locationType;
    int gpsAccuracyStatus = -1;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    void setAddress(Address found) {
        address = ServiceSettings.formatAddress(found);
        country = text(found.getCountryName());
        province = text(found.getAdminArea());
        city = text(found.getLocality() != null ? found.getLocality() : found.getSubAdminArea());
        district = text(found.getSubLocality());
        street = text(found.getThoroughfare());
        streetNum = text(found.getSubThoroughfare());
        adCode = text(found.getPostalCode());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** Geocoder gives no city code, so it is always "". */
    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return adCode;
    }
}
