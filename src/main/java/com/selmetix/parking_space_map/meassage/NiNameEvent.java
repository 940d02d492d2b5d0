/*
 * Wraps one message string given at construction and returned unchanged by its getter.
 */
package com.selmetix.parking_space_map.meassage;

public class NiNameEvent {
    private   String msg   ;


    public String getMsg() {
        return msg;
    }

    public NiNameEvent( String msg) {

        this.msg = msg;

    }
}
