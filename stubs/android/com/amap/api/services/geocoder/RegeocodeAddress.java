// Stand-in for AMap's RegeocodeAddress (com.amap.api.services.geocoder; the served search jar asks
// AMap's servers): the address found for a point, as one line ("" when none was found).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
