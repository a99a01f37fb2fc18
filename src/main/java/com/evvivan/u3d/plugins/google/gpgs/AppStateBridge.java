/*
 * Checks requests to load, resolve or update a cloud state key through AppStateManager, and
 * answers each request with a Unity message. A request that fails a check is reported at once
 * through a send method. A request that passes is posted to the UI thread as a task. The task's
 * result callback later calls the send methods of this same bridge. Each send method joins its
 * fields with PluginConstants.SEPARATOR under its own message key, so the field order of a method
 * is what the receiving side gets.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;

import com.google.android.gms.appstate.AppStateManager;
import com.unity3d.player.UnityPlayer;

class AppStateBridge {
	/**
	 * Task classes read owner.client again when they run. If this or its API client is null, every
	 * request method fails with NOT_INITIALIZED.
	 */
	GameClient client = null;
	/**
	 * Taken once from UnityPlayer.currentActivity at construction and used to post every task.
	 */
	private Activity activity = null;
	
	public AppStateBridge(GameClient client) {
		this.client = client;
		activity = UnityPlayer.currentActivity;
	}
	
	/**
	 * Reports a load failure through sendLoadFailed, not sendUpdateFailed, so callers see the G2
	 * message.
	 */
	void loadState(int key) {
		if (client == null || client.getApiClient() == null) {
			sendLoadFailed(String.valueOf(key), PluginConstants.ERROR_NOT_INITIALIZED);
			return;
		}
		// Keys run from 0 to getMaxNumKeys - 1, so with a maximum of 4 the keys 0 through 3 get
		// through.
		if (key < 0 || key >= AppStateManager.getMaxNumKeys(client.getApiClient())) {
			sendLoadFailed(String.valueOf(key), PluginConstants.ERROR_INVALID_STATE_KEY);
			return;
		}
		// Returns at once; the load message arrives later from StateLoadCallback.
		activity.runOnUiThread(new StateLoadTask(this, key));
	}	
	
	/**
	 * Failures use sendResolveFailed, which carries resolvedVersion (null is possible) in the code
	 * field.
	 */
	void resolveConflict(int key, String resolvedVersion, byte[] resolvedData) {
		if (client == null || client.getApiClient() == null) {
			sendResolveFailed(String.valueOf(key), resolvedVersion, PluginConstants.ERROR_NOT_INITIALIZED);
			return;
		}
		if (key < 0 || key >= AppStateManager.getMaxNumKeys(client.getApiClient())) {
			sendResolveFailed(String.valueOf(key), resolvedVersion, PluginConstants.ERROR_INVALID_STATE_KEY);
			return;
		}
		// Checked after the key, so a bad key is reported first. resolvedData itself is passed on
		// as given.
		if (LogUtil.isBlank(resolvedVersion)) {
			sendResolveFailed(String.valueOf(key), resolvedVersion, PluginConstants.ERROR_INVALID_RESOLVED_VERSION);
			return;
		}
		activity.runOnUiThread(new StateResolveTask(this, key, resolvedVersion, resolvedData));
	}
	
	/**
	 * Checks run in order (client, key range, empty data, size), and only the first failure is
	 * reported. If getMaxStateSize returned 1000, a 1000-byte array would pass and a 1001-byte
	 * array would get DATA_EXCEED_LIMIT.
	 */
	void updateState(int key, byte[] updateData, boolean retryOnConflict) {
		if (client == null || client.getApiClient() == null) {
			sendUpdateFailed(String.valueOf(key), PluginConstants.ERROR_NOT_INITIALIZED);
			return;
		}
		if (key < 0 || key >= AppStateManager.getMaxNumKeys(client.getApiClient())) {
			sendUpdateFailed(String.valueOf(key), PluginConstants.ERROR_INVALID_STATE_KEY);
			return;
		}
		if (updateData == null || updateData.length == 0) {
			sendUpdateFailed(String.valueOf(key), PluginConstants.ERROR_DATA_EMPTY);
			return;
		}
		if (updateData.length > AppStateManager.getMaxStateSize(client.getApiClient())) {
			sendUpdateFailed(String.valueOf(key), PluginConstants.ERROR_DATA_EXCEED_LIMIT);
			return;
		}
		// retryOnConflict is only carried along here; StateUpdateCallback acts on it.
		activity.runOnUiThread(new StateUpdateTask(this, key, updateData, retryOnConflict));
	}
	
	void sendUpdateFailed(String key_value, String msg_payload) {
		LogUtil.sendUnityMessage(PluginConstants.KEY_E2, LogUtil.join(PluginConstants.SEPARATOR, key_value, msg_payload));
	}

	void sendResolveFailed(String key_value, String code_value, String msg_payload) {
		LogUtil.sendUnityMessage(PluginConstants.KEY_I2, LogUtil.join(PluginConstants.SEPARATOR, key_value, code_value, msg_payload));
	}

	/**
	 * The conflict flag goes out as "1" or "0". A null byte array becomes an empty field instead
	 * of being encoded with MessageCodec.
	 */
	void sendUpdated(String key_value, boolean is_conflict, String version_value, byte[] current_data, byte[] remote_data) {
		LogUtil.sendUnityMessage(PluginConstants.KEY_D2, LogUtil.join(PluginConstants.SEPARATOR, 
				key_value, 
				is_conflict ? "1" : "0", 
				version_value, 
				current_data != null ? MessageCodec.encode(current_data) : "", 
				remote_data != null ? MessageCodec.encode(remote_data) : ""));
	}
	
	/**
	 * The field order differs from sendUpdated: here the version comes last, after both data
	 * fields.
	 */
	void sendLoaded(String key_value, boolean is_conflict, byte[] current_data, byte[] remote_data, String version_value) {
		LogUtil.sendUnityMessage(PluginConstants.KEY_F2, LogUtil.join(PluginConstants.SEPARATOR, 
				key_value, 
				is_conflict ? "1" : "0", 
				current_data != null ? MessageCodec.encode(current_data) : "",
				remote_data != null ? MessageCodec.encode(remote_data) : "",
				version_value));
	}	

	void sendLoadFailed(String key_value, String msg_payload) {
		LogUtil.sendUnityMessage(PluginConstants.KEY_G2, LogUtil.join(PluginConstants.SEPARATOR, key_value, msg_payload));
	}

	void sendResolved(String key_value, String version_value) {
		LogUtil.sendUnityMessage(PluginConstants.KEY_H2, LogUtil.join(PluginConstants.SEPARATOR, key_value, version_value));
	}
}
