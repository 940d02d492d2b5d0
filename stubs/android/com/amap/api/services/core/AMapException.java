// Stand-in for AMap's AMapException (com.amap.api.services.core; the served search jar asks AMap's
// servers): the result codes the search stand-ins deliver.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
}
