/*
 * Runs on the UI thread after AppStateBridge.updateState posts it and calls
 * AppStateManager.updateImmediate. The data and retry flag are handed to StateUpdateCallback, so
 * the callback can retry a failed immediate update as a plain update with the same bytes.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.appstate.AppStateManager.StateResult;
import com.google.android.gms.common.api.PendingResult;

class StateUpdateTask implements Runnable {
	final AppStateBridge owner;
	private final int key;
	private final byte[] data;
	private final boolean retryOnConflict;
	StateUpdateTask(AppStateBridge owner, int key, byte[] data, boolean retry) {
		this.owner = owner;
		this.key = key;
		this.data = data;
		this.retryOnConflict = retry;
	}
	@Override
	public void run() {
		PendingResult<StateResult> statePendingResult = AppStateManager.updateImmediate(owner.client.getApiClient(), key, data);
		statePendingResult.setResultCallback(new StateUpdateCallback(owner, key, data, retryOnConflict));
	}
}
