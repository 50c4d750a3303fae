/*
 * Bridges the CompanionUtilManager library and a native layer. It binds the manager's service,
 * asks it to connect to a console and start a game, switch user or disconnect, and turns the
 * results into native callbacks. Results come back only when the host activity forwards its
 * onActivityResult calls here, so configure must run first to bind, and destroy last to unbind.
 * The bound, shuttingDown and rebindAttempt fields together decide whether an unbind leads to
 * another bind attempt.
 */
package com.peltanor.terrariacompanion;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.ralverio.companionutil.CompanionUtilException;
import com.ralverio.companionutil.CompanionUtilInitialInfo;
import com.ralverio.companionutil.CompanionUtilInitialInfoException;
import com.ralverio.companionutil.CompanionUtilManager;
import com.ralverio.companionutil.CompanionUtilServerData;
import com.ralverio.companionutil.CompanionUtilSigninData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class CompanionPS4 {

    protected static final String TAG = "CompanionPS4";

    /**
     * Maximum number of times to bind service before giving up
     */
    final static int MAX_REBIND_ATTEMPTS = 3;

    /**
     * Values used for the request code
     */
    private static final int REQUEST_CODE_OFFSET = 255;
    /**
     * Each code is the offset plus a fixed step, for example 255 + 256 = 511 here.
     * onActivityResult matches incoming request codes against these values, and the same offset
     * goes to the CompanionUtilManager constructor.
     */
    private static final int REQUEST_CONNECT_AND_START_GAME = REQUEST_CODE_OFFSET + 256;
    private static final int REQUEST_DISCONNECT = REQUEST_CODE_OFFSET + 258;
    private static final int REQUEST_BIND_SERVICE = REQUEST_CODE_OFFSET + 259;
    private static final int REQUEST_UNBIND_SERVICE = REQUEST_CODE_OFFSET + 260;
    private static final int REQUEST_SIGNIN = REQUEST_CODE_OFFSET + 261;
    private static final int REQUEST_SIGNIN_AS_ANOTHER_USER = REQUEST_CODE_OFFSET + 262;

    /**
     * These stay empty until configure runs, and while either is empty hasCredentials is false, so
     * no automatic rebind happens.
     */
    String clientID = "";
    String clientSecret = "";
    /**
     * Handed over in setInitialInfo; configure sets 1 when debug is true and 0 otherwise.
     */
    int server = 1;

    /**
     * bound is set when a REQUEST_BIND_SERVICE result arrives and cleared on
     * REQUEST_UNBIND_SERVICE. shuttingDown, once set by destroy, is never cleared, so it blocks
     * every later rebind.
     */
    boolean bound;
    boolean shuttingDown;
    int rebindAttempt;

    Activity activity;
    CompanionUtilManager companionManager;
    MyHandler handler;

    /**
     * Must run on a thread with a Looper, because MyHandler uses the no-argument Handler
     * constructor, which binds to the calling thread's Looper. The broadcast address goes into a
     * static CompanionUtilManager field, so every instance shares it.
     */
    public CompanionPS4(Activity activity, String broadcastAddress) {

        this.activity = activity;
        this.companionManager = new CompanionUtilManager(REQUEST_CODE_OFFSET);
        CompanionUtilManager.mBroadCastAddress = broadcastAddress;
        this.handler = new MyHandler(this);
    }

    /**
     * Binding completes later: the credentials reach the manager only in setInitialInfo, once the
     * REQUEST_BIND_SERVICE result is forwarded to onActivityResult.
     */
    public void configure(String clientID, String clientSecret, boolean debug) {

        this.clientID = clientID;
        this.clientSecret = clientSecret;
        this.server = debug ? 1 : 0;

        rebindAttempt = 0;
        companionManager.bindService(activity, handler);
    }

    /**
     * Connects to a PS4 and starts the game with one of the given title IDs.
     *
     * @param titleIDs String[]
     */
    public void connectAndStartGame(String[] titleIDs) {

        ArrayList<String> titleCodes = new ArrayList<>();

        for (String id : titleIDs) {
            titleCodes.add(id);
        }
        companionManager.connectAndStartGame(titleCodes);
    }

    //Switch PS4 account that the game is connected to
    public void switchUser() {

        companionManager.signinAsAnotherUser();
    }

    public void disconnect() {

        companionManager.disconnect();
    }


    /**
     * Helpers
     */
    private boolean hasCredentials() {

        return !clientID.isEmpty() && !clientSecret.isEmpty();
    }

    //Called on receiving REQUEST_BIND_SERVICE.
    private void setInitialInfo() {

        // Exceptions are only logged, and onActivityResult still marks the service bound
        // afterwards.
        try {
            CompanionUtilInitialInfo info = new CompanionUtilInitialInfo();
            info.setClientId(clientID);
            info.setClientSecret(clientSecret);
            info.setServer(server);
            companionManager.setInitialInfo(info);
        } catch (CompanionUtilInitialInfoException e) {
            Log.d(TAG, e.getMessage() + ":" + e.getError());
        } catch (CompanionUtilException e) {
            Log.e(TAG, "setInitailInfo() exception occured \n [message: " + e.getMessage() + "]");
        }
    }

    //Passes the online ID to the native layer as UTF-8 bytes
    public void onSigninSucceeded(String onlineId) {

        // This is the fallback if conversion fails: the letters of ERROR followed by a zero byte.
        // The converted UTF-8 array gets no zero byte appended.
        byte[] onlineIdBytes = {'E', 'R', 'R', 'O', 'R', 0};
        try {
            onlineIdBytes = onlineId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Failed to convert to online ID to UTF-8");
        }
        onSigninSucceeded(onlineIdBytes);
    }


    public void destroy() {

        // shuttingDown is set before unbinding so that the REQUEST_UNBIND_SERVICE result does not
        // start a rebind.
        if (bound) {
            shuttingDown = true;
            companionManager.unbindService();
        }
    }



    /**
     * Only the five request codes below are handled. Any other code passes through the switch with
     * no effect.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_SIGNIN_AS_ANOTHER_USER:  // Received sign in data.
                CompanionUtilSigninData signinData = (CompanionUtilSigninData) companionManager.getResult(requestCode,
                        resultCode, data);

                if (companionManager.isSignin()) { // Check sign in status.
                    // Signed in
                    Log.i(TAG, "Signed in with OnlineID:" + companionManager.getOnlineId());

                } else {
                    // Not signed in
                    Log.i(TAG, "Nobody signed in");
                }

                // Error 0 means cancel. For any other error value, the outcome follows the
                // manager's sign-in state, so success can be reported despite a nonzero error.
                if (signinData.getError() == 0) {
                    // If the user tapped "Cancel" on the PS4 sign in dialog.
                    Log.i(TAG, "Sign in canceled");
                    onSigninCanceled();

                } else {
                    // In case of all other errors.
                    if (companionManager.isSignin()) {
                        // Sign in is completed.
                        onSigninSucceeded(companionManager.getOnlineId());

                    } else {
                        // Sign in is not completed.
                        onSigninFailed();
                    }
                }


                break;

            case REQUEST_CONNECT_AND_START_GAME: { // Received server data.
                CompanionUtilServerData serverData = (CompanionUtilServerData) companionManager.getResult(
                        requestCode, resultCode, data);

                Log.d(TAG, "REQUEST_CONNECT_AND_START_GAME:" + String.valueOf(serverData));

                // -1 is success and 0 a cancel. Any other error value reports a failure.
                if (serverData.getError() == -1) { // Success.
                    // Connect & Launch successfully.
                    Log.i(TAG, "Found PS4 ip: " + serverData.getIpAddress());

                    String ipAddr = serverData.getIpAddress();
                    byte[] ip = new byte[4];
                    String[] tokens = ipAddr.split("\\.");
                    if (tokens.length != ip.length) {
                        onConnectionFailed();
                        // Leaves the switch so that onConnectionSuccess is not called as well.
                        break;
                    } else {
                        for (int i = 0; i < tokens.length; i++) {
                            ip[i] = (byte) Integer.parseInt(tokens[i]);
                        }
                    }
                    onConnectionSuccess(ip);

                } else if (serverData.getError() == 0) {
                    Log.i(TAG, "Connection aborted");
                    onConnectionCanceled();
                } else {
                    onConnectionFailed();
                }

                break;
            }
            case REQUEST_DISCONNECT: {
                Integer result = (Integer) companionManager.getResult(requestCode, resultCode, data);
                Log.d(TAG, "REQUEST_DISCONNECT:" + result.intValue());
                // Called whatever value the result holds.
                onDisconnected();
                break;
            }
            case REQUEST_BIND_SERVICE: {
                Integer result = (Integer) companionManager.getResult(requestCode, resultCode, data);
                Log.d(TAG, "REQUEST_BIND_SERVICE:" + result.intValue());
                // call setInitialInfo()
                setInitialInfo();
                rebindAttempt = 0;
                bound = true;
                break;
            }
            case REQUEST_UNBIND_SERVICE: {
                Integer result = (Integer) companionManager.getResult(requestCode, resultCode, data);
                Log.d(TAG, "REQUEST_UNBIND_SERVICE:" + result.intValue());
                bound = false;
                // With MAX_REBIND_ATTEMPTS = 3, consecutive unbinds with no successful bind in
                // between raise rebindAttempt to 1, 2 and 3. The fourth unbind logs a permanent
                // failure and stops retrying.
                if (!shuttingDown && hasCredentials()) {
                    if (rebindAttempt < MAX_REBIND_ATTEMPTS) {
                        rebindAttempt++;

                        Log.d(TAG, "Attempting to rebind the service");
                        companionManager.bindService(activity, handler);
                    } else {
                        Log.e(TAG, "Failed to bind the PS4 service permanently");
                    }
                }
                break;
            }
        }
    }

    /**
     * Implemented in native code. The package-private methods below are the callbacks through
     * which each result reaches the native layer.
     */
    public native void initBridge();

    public native void destroyBridge();

    native void onConnectionSuccess(byte[] ipAddress);

    native void onConnectionFailed();

    native void onConnectionCanceled();

    native void onDisconnected();

    native void onSigninSucceeded(byte[] onlineId);

    native void onSigninFailed();

    native void onSigninCanceled();

    native void onRemoteDisconnect();



    /**
     * Static, and holds its owner only through CompanionHandler's weak reference, so a queued
     * message does not keep the CompanionPS4 alive. Once the owner is collected, messages are
     * dropped.
     */
    private static class MyHandler extends CompanionHandler {

        public MyHandler(CompanionPS4 companion) {

            super(companion);
        }

        @Override
        public void handleMessage(Message message) {

            CompanionPS4 companion = (CompanionPS4) this.mObject.get();
            if (companion != null) {
                // Both messages are reported to the native layer as a remote disconnect.
                switch (message.what) {
                    // Codes other than 512 and 513 are ignored.
                    case 512: {
                        companion.onRemoteDisconnect();
                        break;
                    }
                    case 513: {
                        companion.onRemoteDisconnect();
                        break;
                    }
                }
            }
        }
    }
}
