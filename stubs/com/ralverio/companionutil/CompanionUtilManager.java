/*
 * Stand-in for the PS4 companion SDK (not available here; the console, the SDK's own screens and
 * its sign-in service are not rebuilt). Each request hands off to the SDK's screen with
 * startActivityForResult at the offset plus the request's base code; the host answers into the
 * activity's onActivityResult, and getResult reads that answer. The service posts remote
 * disconnects to the handler given to bindService.
 */
package com.ralverio.companionutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;

public class CompanionUtilManager {

    public static final int REQUEST_CONNECT_AND_START_GAME = 256;
    public static final int REQUEST_DISCONNECT = 258;
    public static final int REQUEST_BIND_SERVICE = 259;
    public static final int REQUEST_UNBIND_SERVICE = 260;
    public static final int REQUEST_SIGNIN_AS_ANOTHER_USER = 262;

    public static final String ACTION_PREFIX = "com.ralverio.companionutil.";
    public static final String EXTRA_TITLE_IDS = "titleIds";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_IP_ADDRESS = "ipAddress";
    public static final String EXTRA_ONLINE_ID = "onlineId";

    /** Kept for the console search; no traffic is sent to it here. */
    public static String mBroadCastAddress;

    private final int requestCodeOffset;
    private Activity activity;
    private Handler handler;
    private CompanionUtilInitialInfo initialInfo;
    private String onlineId;

    public CompanionUtilManager(int requestCodeOffset) {
        this.requestCodeOffset = requestCodeOffset;
    }

    public void bindService(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        request(REQUEST_BIND_SERVICE, "BIND_SERVICE");
    }

    public void unbindService() {
        request(REQUEST_UNBIND_SERVICE, "UNBIND_SERVICE");
    }

    public void connectAndStartGame(ArrayList<String> titleIds) {
        Intent intent = new Intent(ACTION_PREFIX + "CONNECT_AND_START_GAME");
        intent.putStringArrayListExtra(EXTRA_TITLE_IDS, titleIds);
        activity.startActivityForResult(intent, requestCodeOffset + REQUEST_CONNECT_AND_START_GAME);
    }

    public void disconnect() {
        request(REQUEST_DISCONNECT, "DISCONNECT");
    }

    public void signinAsAnotherUser() {
        request(REQUEST_SIGNIN_AS_ANOTHER_USER, "SIGNIN_AS_ANOTHER_USER");
    }

    public void setInitialInfo(CompanionUtilInitialInfo info) throws CompanionUtilException {
        this.initialInfo = info;
    }

    public CompanionUtilInitialInfo getInitialInfo() {
        return initialInfo;
    }

    public Handler getHandler() {
        return handler;
    }

    public Object getResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode - requestCodeOffset) {
            case REQUEST_CONNECT_AND_START_GAME:
                return new CompanionUtilServerData(error(data), data == null ? null : data.getStringExtra(EXTRA_IP_ADDRESS));
            case REQUEST_SIGNIN_AS_ANOTHER_USER:
                onlineId = data == null ? null : data.getStringExtra(EXTRA_ONLINE_ID);
                return new CompanionUtilSigninData(error(data));
            default:
                return Integer.valueOf(resultCode);
        }
    }

    public boolean isSignin() {
        return onlineId != null;
    }

    public String getOnlineId() {
        return onlineId;
    }

    private void request(int baseCode, String action) {
        activity.startActivityForResult(new Intent(ACTION_PREFIX + action), requestCodeOffset + baseCode);
    }

    private static int error(Intent data) {
        return data == null ? 0 : data.getIntExtra(EXTRA_ERROR, 0);
    }
}
