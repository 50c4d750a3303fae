/*
 * Stand-in for the PS4 companion SDK (not available here): the answer to a sign-in request.
 */
package com.ralverio.companionutil;

public class CompanionUtilSigninData {

    private final int error;

    public CompanionUtilSigninData(int error) {
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
