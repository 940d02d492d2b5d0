// Stand-in for ViseBluetooth (com.vise.baseble, not served): a failed connection, write or timeout.
package com.vise.baseble.exception;

public class BleException extends Exception {

    public BleException(String description) {
        super(description);
    }

    public String getDescription() {
        return getMessage();
    }
}
