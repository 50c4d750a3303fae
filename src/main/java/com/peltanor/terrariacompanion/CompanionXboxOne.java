/*
 * Bridges native game code to the SmartGlass library for console sign-in, discovery, sessions and
 * title messaging. The constructor builds the hidden sign-in overlay and the listener objects.
 * configure must then succeed before the discovery, session and channel methods can reach their
 * managers; until then those fields are null, and each such call fails inside its own try block
 * and only logs. Library callbacks arrive in the inner listener classes, which filter or convert
 * their data and pass it to the native callbacks. Sign-in UI changes are posted to the activity's
 * UI thread, so callers may be on any thread.
 */
package com.peltanor.terrariacompanion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.normelor.games505.terrariacompanion.R;
import com.microsoft.xbox.smartglass.ActiveTitleLocation;
import com.microsoft.xbox.smartglass.ActiveTitleState;
import com.microsoft.xbox.smartglass.AuthInfo;
import com.microsoft.xbox.smartglass.ClientInformation;
import com.microsoft.xbox.smartglass.ClientResolution;
import com.microsoft.xbox.smartglass.ConnectionState;
import com.microsoft.xbox.smartglass.DeviceCapabilities;
import com.microsoft.xbox.smartglass.DeviceStatus;
import com.microsoft.xbox.smartglass.DiscoveryManager;
import com.microsoft.xbox.smartglass.DiscoveryManagerListener;
import com.microsoft.xbox.smartglass.Environment;
import com.microsoft.xbox.smartglass.JsonMessage;
import com.microsoft.xbox.smartglass.Message;
import com.microsoft.xbox.smartglass.MessageTarget;
import com.microsoft.xbox.smartglass.PrimaryDevice;
import com.microsoft.xbox.smartglass.ReconnectPolicy;
import com.microsoft.xbox.smartglass.SGPlatform;
import com.microsoft.xbox.smartglass.SGResult;
import com.microsoft.xbox.smartglass.SessionManager;
import com.microsoft.xbox.smartglass.SessionManagerListener;
import com.microsoft.xbox.smartglass.controls.MsaAuthenticatorListener;
import com.microsoft.xbox.smartglass.controls.MsaAuthenticatorView;
import com.microsoft.xbox.smartglass.controls.WebViewListener;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class CompanionXboxOne {

	/**
	 * Passed as the activity id for every channel that openChannel starts.
	 */
	private static final int ACTIVITY_ID = 0;

	protected static final String TAG = "CompanionXboxOne";

	String				clientID;
	TerrariaCompanion	activity;

	ClientResolution	clientResolution;

	DiscoveryManager	discoveryManager;
	SessionManager		sessionManager;

	AuthenticatorListener	listener;
	PresenceListener		presenceListener;
	BackListener			backListener;
	SpinnerListener			spinnerListener;
	SessionListener			sessionListener;

	View authLayout;
	View authSpinner;

	boolean initialized;


	MsaAuthenticatorView msaAuthView;

	/**
	 * Reports a sign-in result to native code only while the overlay is still showing. Once the
	 * back path has hidden the overlay and sent onAuthenticationCancel, a later completion is only
	 * logged.
	 */
	class AuthenticatorListener extends MsaAuthenticatorListener
	{
		public void onAuthenticationComplete(boolean isAuthenticated, boolean failed)
		{
			if(authLayout.getVisibility() != View.GONE)
			{
				hideSignInOut();
				Log.d(TAG, String.format("Authentication complete, authenticated: %s, failed: %s", isAuthenticated, failed));
				onAuthenticationDone(isAuthenticated, failed);
			}
			else
				Log.d(TAG, String.format("Authentication complete but cancelled, authenticated: %s, failed: %s", isAuthenticated, failed));
		}
	}

	/**
	 * One cancel path shared by the web view's back handling and the on-screen back button, which
	 * reaches it through onClick.
	 */
	class BackListener extends BackButtonListener implements View.OnClickListener
	{
		@Override
		public boolean onBackButtonPressed()
		{
			Log.d(TAG, "Canceling authentication");
			hideSignInOut();
			onAuthenticationCancel();
			return true;
		}

		@Override
		public void onClick(View v) {
			onBackButtonPressed();
		}
	}

	/**
	 * Passes only devices whose status is Available to native code; any other device is just
	 * logged.
	 */
	class PresenceListener extends DiscoveryManagerListener
	{
		@Override
		public void onPresenceUpdated(PrimaryDevice device)
		{
			if (device.status != DeviceStatus.Available) {
				Log.d(TAG, String.format("Found unavailable device '%s' at %s", device.name, device.host));
			}
			else {
				Log.d(TAG, String.format("Found device '%s' at %s", device.name, device.host));
				onConsoleDiscovered(device.name, device.host);
			}
		}

		@Override
		public void onDiscoverCompleted()
		{
			Log.d(TAG, "Finished discovering consoles");
			onDiscoveringDone();
		}
	}

	class SessionListener extends SessionManagerListener
	{
		@Override
		public void onConnectionStateChanged(ConnectionState state, SGResult result)
		{
			// Native code receives the enum ordinal, so its numbering follows the declaration
			// order of ConnectionState. The SGResult is not passed on.
			CompanionXboxOne.this.onConnectionStateChanged(state.ordinal());
		}

		@Override
		public void onTitleChanged(ActiveTitleState titleState)
		{
			CompanionXboxOne.this.onTitleChanged(titleState.titleId);
		}

		@Override
		public void onMessageReceived(Message message)
		{
			// The cast requires every incoming message to be a JsonMessage; any other Message
			// subtype throws ClassCastException here.
			JsonMessage jsonMessage = (JsonMessage)message;
			CompanionXboxOne.this.onMessageReceived(jsonMessage.text);
		}
	}

	/**
	 * Shows the spinner while the sign-in page navigates and hides it once loading completes.
	 */
	class SpinnerListener extends WebViewListener
	{
		@Override
		public void onNavigating(String url)
		{
			authSpinner.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadCompleted()
		{
			authSpinner.setVisibility(View.GONE);
		}
	}


    public CompanionXboxOne(TerrariaCompanion activity, FrameLayout parentLayout) {
    	// Stays empty until configure supplies the client id.
    	this.clientID = "";
    	this.activity = activity;

    	listener = new AuthenticatorListener();
    	presenceListener = new PresenceListener();
    	backListener = new BackListener();
    	spinnerListener = new SpinnerListener();
    	sessionListener = new SessionListener();

		addMsaAuthView(parentLayout);


		// Screen size and density are sent to the console on connect. Each value is narrowed to
		// short, so a float xdpi of 401.7 becomes 401, and values above 32767 would wrap.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		clientResolution = new ClientResolution(
				(short)metrics.widthPixels,
				(short)metrics.heightPixels,
				(short)metrics.xdpi,
				(short)metrics.ydpi);
    }

    @SuppressLint("InflateParams")
	void addMsaAuthView(FrameLayout parentLayout)
    {
		// Inflated without a parent and then attached, so the overlay sits in the activity's root
		// frame on top of the earlier children.
		authLayout = LayoutInflater.from(activity).inflate(R.layout.signin_layout, null);
		parentLayout.addView(authLayout);


		// The layout must provide authView, a MyWebView with id webview, authBackButton and
		// authSpinner, or these casts and later calls fail.
		msaAuthView = (MsaAuthenticatorView)authLayout.findViewById(R.id.authView);
		MyWebView wv = (MyWebView)msaAuthView.findViewById(R.id.webview);
		wv.setBackListener(backListener);
		wv.addListener(spinnerListener);


		Button backBtn = (Button)authLayout.findViewById(R.id.authBackButton);
		backBtn.setOnClickListener(backListener);

		// Starts hidden. The visibility of authLayout is also what AuthenticatorListener checks to
		// tell a live sign-in from a cancelled one.
		authLayout.setVisibility(View.GONE);

		authSpinner = authLayout.findViewById(R.id.authSpinner);
		authSpinner.setVisibility(View.GONE);
    }

    void localizeAuthTextWidgets()
    {
    	// Captions are fetched from native code each time the overlay is shown, so they follow
    	// whatever text the native side currently returns.
    	TextView backBtn = (TextView)authLayout.findViewById(R.id.authBackButton);
    	backBtn.setText(getBackCaption());

    	TextView title = (TextView)authLayout.findViewById(R.id.authTitle);
    	title.setText(getAuthTitle());
    }

    /**
     * Sets up the platform, then the sign-in view, then the two managers, and returns at the first
     * failure. If SGPlatform.initialize throws, initialized stays false. If only the sign-in view
     * fails, initialized is true, but discoveryManager and sessionManager stay null.
     */
    public void configure(String clientID, String appKey, String configuration, String sandboxId) {

    	this.clientID = clientID;
        ClientInformation clientInfo = new ClientInformation();
        clientInfo.appKey = appKey;
        clientInfo.configuration = configuration;
        // Advertises every capability the library defines. The OS major version is the API level,
        // for example 23, and the minor version is fixed at 0.
        clientInfo.capabilities = EnumSet.allOf(DeviceCapabilities.class);
        clientInfo.displayName = android.os.Build.MODEL;
        clientInfo.osMajorVersion = Build.VERSION.SDK_INT;
        clientInfo.osMinorVersion = 0;
        clientInfo.version = 2;

        try {
            SGPlatform.initialize(clientInfo, activity.getApplication());
    		initialized = true;
        }
        catch (Exception e) {
        	Log.e(TAG, "Failed to initialize SGPlatform: " + e.getMessage());
            return;
        }
        

        // Only the Production environment is mapped to the client id.
        HashMap<Environment, String> clientIds = new HashMap<Environment, String>();
        clientIds.put(Environment.Production, this.clientID);

        try {
        	msaAuthView.initialize(clientIds, AuthInfo.DefaultPolicy);
        	msaAuthView.setSandboxId(sandboxId);

        	msaAuthView.addListener(listener);
        }
        catch (Exception e) {
        	Log.e(TAG, "Failed to initialize authview: " + e.getMessage());
            return;
        }
        
        discoveryManager = SGPlatform.getDiscoveryManager();
        discoveryManager.addListener(presenceListener);
        
        sessionManager = SGPlatform.getSessionManager();
        sessionManager.addListener(sessionListener);
    }
    
    static native String getBackCaption();
    static native String getAuthTitle();
    /**
     * Posts the UI work so that signIn or signOut can be called from a non-UI thread. The spinner
     * is reset to hidden each time, and SpinnerListener shows it again when the page starts
     * navigating. Failures from login or logout are only logged.
     */
    void showSignInOut(final boolean signOut)
    {
		this.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				localizeAuthTextWidgets();
				authSpinner.setVisibility(View.GONE);
				authLayout.setVisibility(View.VISIBLE);
				msaAuthView.requestFocus();

				try {
					if(signOut) msaAuthView.logout();
					else msaAuthView.login();
				}
				catch(Exception e) {
					Log.e(TAG, "Could not call "+(signOut ? "logout()" : "login()")+" method: "+e.getMessage());
				}
			}
		});
    }

    void hideSignInOut() {
    	this.activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			authLayout.setVisibility(View.GONE);
    			// Gives input focus back to the GL view once the overlay is gone.
    			activity.focusGame();
    		}
    	});
    }
    
    public void signIn() {
        showSignInOut(false);
    }

    public void signOut() {
        showSignInOut(true);
    }
    
    public void discoverConsoles() {
        try {
        	discoveryManager.discover();
        }
        catch (Exception e) {
        	Log.e(TAG, "Failed to start discovering: " + e.getMessage());
            return;
        }
    }
    
    /**
     * Returns the manager's own result, or false when cancel throws or configure never set the
     * manager.
     */
    public boolean cancelDiscovery() {
        boolean success = false;
        try {
        	success = discoveryManager.cancel();
        }
        catch (Exception e) {
        	Log.e(TAG, "Failed to cancel discovering: " + e.getMessage());
        }
        return success;
    }
    
    /**
     * A true result means only that the connect call returned without throwing; the real outcome
     * arrives later through onConnectionStateChanged.
     */
    public boolean connect(String host) {
    	boolean success = false;
        try {
			sessionManager.connect(host, clientResolution, ReconnectPolicy.getDefault());
			success = true;
		} catch (Exception e) {
			Log.e(TAG, "Failed to connect to host: " + e.getMessage());
		}
        return success;
    }

    public boolean disconnect() {
        boolean success = false;
        try {
			sessionManager.disconnect();
			success = true;
		} catch (Exception e) {
			Log.e(TAG, "Failed to disconnect from host: " + e.getMessage());
		}
        return success;
    }
    
	public boolean openChannel(int titleId) {
    	boolean success = false;
    	try {
    		sessionManager.startChannel(new MessageTarget(titleId), ACTIVITY_ID);
    		success = true;
		} catch (Exception e) {
			Log.e(TAG, "Failed to open channel to title: " + e.getMessage());
		}
    	return success;
    }

    public boolean closeChannel(int titleId) {
    	boolean success = false;
    	try {
    		sessionManager.stopChannel(new MessageTarget(titleId));
    		success = true;
    	} catch (Exception e) {
    		Log.e(TAG, "Failed to close channel: " + e.getMessage());
    	}
    	return success;
    }
    
    public boolean sendMessage(int titleId, String message) {
    	Log.d(TAG, "Sending message");
    	boolean success = false;
    	try {
    		
    	    sessionManager.sendTitleMessage(message, new MessageTarget(titleId));
    		success = true;
		} catch (Exception e) {
			Log.e(TAG, "Failed to send message to title: " + e.getMessage());
		}
    	return success;
    }

    /**
     * Scans the session's active titles for a matching id. Returns false when none match or when
     * the lookup throws.
     */
    public boolean isActive(int titleId) {
    	boolean result = false;
    	try {
    		List<ActiveTitleState> titles = sessionManager.getActiveTitles();
    		for(ActiveTitleState title : titles) {
    			if(title.titleId == titleId) {
    				result = true;
    				break;
    			}
    		}
    	} catch (Exception e) {
			Log.e(TAG, "Failed to send message to title: " + e.getMessage());
		}
    	return result;
    }
    
    public boolean startTitle(int titleId) {
    	boolean result = false;
    	try {
    		// Launches the title with no extra launch parameter, in the Full location.
    		sessionManager.launch(titleId, null, ActiveTitleLocation.Full);
    		result = true;
    	} catch (Exception e) {
			Log.e(TAG, "Failed to send message to title: " + e.getMessage());
		}
    	return result;
    }
    
    /**
     * Uninitializes the platform only when initialize succeeded in configure.
     */
    public void destroy() {
    	if (initialized) {
	    	SGPlatform.uninitialize();
    	}
    }
    
    //
    // the following is implemented in native code
    //
    native void onAuthenticationDone(boolean isAuthenticated, boolean failed);
    native void onAuthenticationCancel();
    native void onConsoleDiscovered(String name, String host);
    native void onDiscoveringDone();
    native void onConnectionStateChanged(int state);
    native void onTitleChanged(int titleId);
    native void onMessageReceived(String message);

	public native void initBridge();
	public native void destroyBridge();
}
