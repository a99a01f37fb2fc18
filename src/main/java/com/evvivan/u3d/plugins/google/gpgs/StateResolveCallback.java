/*
 * Reports the outcome of AppStateManager.resolve for one key. It always echoes the version it was
 * given, not one from the result. A missing result or status fails with an empty code. A status
 * that is not successful fails with its status code. Success sends the key and version.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.appstate.AppStateManager.StateResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class StateResolveCallback implements ResultCallback {
	final AppStateBridge owner;
	private int key = 0;
	private String version = null;
	public StateResolveCallback(AppStateBridge owner, int key, String version) {
		super();
		this.owner = owner;
		this.key = key;
		this.version = version;
	}
	public void handleResult(StateResult stateResult) {
		if (stateResult == null) {
			owner.sendResolveFailed(String.valueOf(key), version, "");
			return;
		}
		Status status = stateResult.getStatus();
		if (status == null) {
			owner.sendResolveFailed(String.valueOf(key), version, "");
			return;
		}
		// The success case carries no data, only the key and the echoed version.
		if (!status.isSuccess()) {
			owner.sendResolveFailed(String.valueOf(key), version, String.valueOf(status.getStatusCode()));
			return;
		} else {
			owner.sendResolved(String.valueOf(key), version);
		}
	}
	@Override
	public void onResult(Result result) {
		handleResult((StateResult)result);
	}
}
