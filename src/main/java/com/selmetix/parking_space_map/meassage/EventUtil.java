/*
 * Pairs a message string with a direction flag. Both values come only from the constructor, and
 * nothing in the class changes them afterwards.
 */
package com.selmetix.parking_space_map.meassage;

public class EventUtil {
    private    String msg   ;
    //消息发送或接受标志，true为接收，false为发送
    private    boolean isReceive   ;

    public boolean getReceive() {
        return isReceive;
    }

    public EventUtil(String msg , boolean isReceive) {
        this.msg = msg;
        this.isReceive = isReceive;
    }



    public String getMsg() {
        return msg;
    }
}
