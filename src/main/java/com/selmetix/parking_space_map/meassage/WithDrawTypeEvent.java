/*
 * Bundles three strings (bank name, tail number and card number), passed in that order to the
 * constructor and exposed both as public fields and through getters.
 */
package com.selmetix.parking_space_map.meassage;

public class WithDrawTypeEvent {
    public   String     bankName   ;
    public   String     tailNum   ;
    public   String     cardNum   ;



    public String getBankName() {
        return bankName;
    }

    public String getTailNum() {
        return tailNum;
    }

    public String getCardNum() {
        return cardNum;
    }


    /**
     * All three parameters are strings, so swapping tailNum and cardNum still compiles and goes
     * unnoticed.
     */
    public WithDrawTypeEvent(String bankName, String tailNum , String cardNum) {

        this.bankName = bankName;
        this.tailNum = tailNum;
        this.cardNum = cardNum;

    }
}
