/*
 * Carries two strings, a type and a time, set by the constructor; both fields are public, so
 * getters and direct reads see the same values.
 */
package com.selmetix.parking_space_map.meassage;

public class RentEvent {
    public   String type   ;
    public   String time   ;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }



    public RentEvent(String type  , String time) {

        this.type = type;
        this.time = time;

    }
}
