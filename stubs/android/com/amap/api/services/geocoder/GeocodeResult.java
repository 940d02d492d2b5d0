// Stand-in for AMap's GeocodeResult (com.amap.api.services.geocoder; the served search jar asks
// AMap's servers): only a type of GeocodeSearch.OnGeocodeSearchListener; the stand-in searches
// addresses of points (regeocode) alone.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
