/*
 * Carries a single message string, fixed at construction and exposed by a getter.
 */
package com.selmetix.parking_space_map.meassage;

public class EndEvent {
    private   String msg   ;

    public String getMsg() {
        return msg;
    }

    public EndEvent(String msg  ) {
        this.msg = msg;
    }
}
