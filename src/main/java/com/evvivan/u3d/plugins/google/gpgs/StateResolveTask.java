/*
 * Runs on the UI thread after AppStateBridge.resolveConflict posts it. It sends the key, version
 * and data to AppStateManager.resolve, then hands the key and version to StateResolveCallback so
 * its message names the same request.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.appstate.AppStateManager.StateResult;
import com.google.android.gms.common.api.PendingResult;

class StateResolveTask implements Runnable {
	final AppStateBridge owner;
	private final int key;
	private final String version;
	/**
	 * The array reference is stored as passed, not copied.
	 */
	private final byte[] data;
	StateResolveTask(AppStateBridge owner, int key, String version, byte[] data) {
		this.owner = owner;
		this.key = key;
		this.version = version;
		this.data = data;
	}
	@Override
	public void run() {
		PendingResult<StateResult> statePendingResult = AppStateManager.resolve(owner.client.getApiClient(), key, version, data);
		statePendingResult.setResultCallback(new StateResolveCallback(owner, key, version));
	}
}
