/*
 * Runs on the UI thread after AppStateBridge.loadState posts it. It starts AppStateManager.load
 * for the key and attaches a StateLoadCallback that reports the outcome for the same key.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.appstate.AppStateManager.StateResult;
import com.google.android.gms.common.api.PendingResult;

class StateLoadTask implements Runnable {
	final AppStateBridge owner;
	private final int key;
	StateLoadTask(AppStateBridge owner, int key) {
		this.owner = owner;
		this.key = key;
	}
	@Override
	public void run() {
		PendingResult<StateResult> statePendingResult = AppStateManager.load(owner.client.getApiClient(), key);
		statePendingResult.setResultCallback(new StateLoadCallback(owner, key));
	}
}
