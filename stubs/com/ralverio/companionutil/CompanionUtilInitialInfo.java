/*
 * Stand-in for the PS4 companion SDK (not available here): the client's credentials and the
 * server to sign in against. An empty client id or secret is refused.
 */
package com.ralverio.companionutil;

public class CompanionUtilInitialInfo {

    /** Error code of a missing credential. */
    public static final int ERROR_EMPTY_VALUE = 1;

    private String clientId;
    private String clientSecret;
    private int server;

    public void setClientId(String clientId) throws CompanionUtilInitialInfoException {
        this.clientId = required("client id", clientId);
    }

    public void setClientSecret(String clientSecret) throws CompanionUtilInitialInfoException {
        this.clientSecret = required("client secret", clientSecret);
    }

    public void setServer(int server) {
        this.server = server;
    }

    public String getClientId() {
        return clientId;
    }

    public int getServer() {
        return server;
    }

    private static String required(String name, String value) throws CompanionUtilInitialInfoException {
        if (value == null || value.isEmpty()) {
            throw new CompanionUtilInitialInfoException("Empty " + name, ERROR_EMPTY_VALUE);
        }
        return value;
    }
}
