/*
 * Stand-in for the PS4 companion SDK (not available here): a refused value in the initial info.
 */
package com.ralverio.companionutil;

public class CompanionUtilInitialInfoException extends CompanionUtilException {

    public CompanionUtilInitialInfoException(String message, int error) {
        super(message, error);
    }
}
