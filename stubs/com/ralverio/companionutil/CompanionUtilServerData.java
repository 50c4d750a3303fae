/*
 * Stand-in for the PS4 companion SDK (not available here): the answer to connectAndStartGame.
 */
package com.ralverio.companionutil;

public class CompanionUtilServerData {

    private final int error;
    private final String ipAddress;

    public CompanionUtilServerData(int error, String ipAddress) {
        this.error = error;
        this.ipAddress = ipAddress;
    }

    public int getError() {
        return error;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public String toString() {
        return "error=" + error + ", ipAddress=" + ipAddress;
    }
}
