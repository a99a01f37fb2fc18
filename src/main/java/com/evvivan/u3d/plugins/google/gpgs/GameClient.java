package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

/**
 * Holds the Play games API client that every bridge uses, and takes the player through sign-in and
 * sign-out; each outcome goes to the SignInListener.
 */
class GameClient implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * The sign-in resolution's request code, which nothing else uses.
	 */
	static final int RC_RESOLVE = PluginConstants.REQUEST_CODE_SIGN_IN_RESOLUTION;

	private final Activity activity;
	/**
	 * This stays null until configure runs. Only isConnected allows for that, so connect, signIn
	 * and disconnect need configure first.
	 */
	private GoogleApiClient apiClient = null;
	private SignInListener listener = null;
	/**
	 * Set while the player has asked to sign in, so that a failure with a resolution is resolved
	 * from this activity rather than reported.
	 */
	private Activity resolvingActivity = null;
	/**
	 * Kept so that a failed resolution still reports the connection error that started it.
	 */
	private int lastErrorCode = 0;

	GameClient(Activity activity) {
		this.activity = activity;
	}

	void configure(Games.GamesOptions options) {
		// This object is both the connection and the failure callback, so every connect attempt
		// ends in onConnected or onConnectionFailed.
		apiClient = new GoogleApiClient.Builder(activity, this, this)
				.addApi(Games.API, options).addScope(Games.SCOPE_GAMES)
				.addApi(AppStateManager.API).addScope(AppStateManager.SCOPE_APP_STATE)
				.build();
	}

	void setSignInListener(SignInListener listener) {
		this.listener = listener;
	}

	GoogleApiClient getApiClient() {
		return apiClient;
	}

	boolean isConnected() {
		return apiClient != null && apiClient.isConnected();
	}

	/**
	 * Connects quietly: a failure is reported, never resolved.
	 */
	void connect() {
		apiClient.connect();
	}

	/**
	 * The player asked to sign in.
	 */
	void signIn(Activity from) {
		// Set before connect so that onConnectionFailed sees the request.
		resolvingActivity = from;
		apiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Cleared on success so that a later failure is reported instead of opening a resolution
		// screen.
		resolvingActivity = null;
		listener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		lastErrorCode = result.getErrorCode();
		if (resolvingActivity != null && result.hasResolution()) {
			result.startResolutionForResult(resolvingActivity, RC_RESOLVE);
			// Cleared after the screen starts, so a second failure is reported rather than
			// resolved again. The retry comes through onActivityResult.
			resolvingActivity = null;
		} else {
			failSignIn(new SignInFailureReason(lastErrorCode));
		}
	}

	/**
	 * Acts on the sign-in resolution's result alone.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_RESOLVE) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			// resolvingActivity is already null at this point, so a failure on this reconnect is
			// reported, not resolved a second time.
			apiClient.connect();
		} else {
			// Both the original connection error and the screen's result code go into the reason.
			failSignIn(new SignInFailureReason(lastErrorCode, resultCode));
		}
	}

	private void failSignIn(SignInFailureReason reason) {
		resolvingActivity = null;
		Log.w(PluginConstants.LOG_TAG_GPGS, "Sign-in failed: " + reason);
		// The listener must be set before any connect, or this throws. SetUpClientTask sets it
		// right after configure.
		listener.onSignInFailed();
	}

	/**
	 * Signs out of games, then disconnects; a client that is not connected is signed out already.
	 */
	void signOut() {
		if (!isConnected()) {
			// The listener hears success without any call being made.
			listener.onSignOutSucceeded();
			return;
		}
		Games.signOut(apiClient).setResultCallback(new ResultCallback<Status>() {
			@Override
			public void onResult(Status status) {
				// The disconnect is posted to the UI thread, so onSignOutSucceeded can run before
				// the client is actually disconnected.
				activity.runOnUiThread(new DisconnectTask(GameClient.this));
				listener.onSignOutSucceeded();
			}
		});
	}

	/**
	 * With reconnect true, a connect starts right after the disconnect. That is the quiet path, so
	 * failures are reported.
	 */
	void disconnect(boolean reconnect) {
		apiClient.disconnect();
		if (reconnect) {
			apiClient.connect();
		}
	}

	void showAllLeaderboards() {
		// When the client is not connected, no screen opens and no result follows.
		if (isConnected()) {
			activity.startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(apiClient),
					PluginConstants.REQUEST_CODE_LEADERBOARDS);
		}
	}
}
