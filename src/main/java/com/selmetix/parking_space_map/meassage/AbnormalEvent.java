/*
 * Holds one abnormal-state string, set by the constructor and readable through the getter or the
 * public field.
 */
package com.selmetix.parking_space_map.meassage;

public class AbnormalEvent {
    public String abnormal   ;

    public String getAbnormal() {
        return abnormal;
    }




    public AbnormalEvent(String abnormal) {
        this.abnormal = abnormal;
    }

}
