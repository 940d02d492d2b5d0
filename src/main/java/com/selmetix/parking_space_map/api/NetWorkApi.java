/*
 * Holds fixed service URLs; BASE_URL ends in a slash, which Retrofit requires of a base URL.
 */
package com.selmetix.parking_space_map.api;

public class NetWorkApi {
        public static final String BASE_URL = "https://www.app-service.example/mapi/";
    private static final String KEY_INVITE_FRIEND = "https://www.app-service.example/wx/web/B/html/share.html?inviteCode=";
    private static final String KEY_AUCTION = "https://www.app-service.example/wx/web/B/html/mallHome.html?token=";
}
