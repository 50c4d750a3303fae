/*
 * Stand-in for the PS4 companion SDK (not available here): the SDK's error, with its code.
 */
package com.ralverio.companionutil;

public class CompanionUtilException extends Exception {

    private final int error;

    public CompanionUtilException(String message, int error) {
        super(message);
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
