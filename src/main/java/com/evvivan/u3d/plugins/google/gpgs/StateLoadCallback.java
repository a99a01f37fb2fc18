/*
 * Turns the result of AppStateManager.load for one key into a single message through the owning
 * bridge. A missing result or status is a load failure with an empty code. A result with neither
 * loaded nor conflict data is a failure carrying the status code. Loaded data goes out with
 * conflict flag 0 and no version. Conflict data goes out with flag 1, local and server data, and
 * the resolved version.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.appstate.AppStateManager.StateConflictResult;
import com.google.android.gms.appstate.AppStateManager.StateLoadedResult;
import com.google.android.gms.appstate.AppStateManager.StateResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class StateLoadCallback implements ResultCallback {
	final AppStateBridge owner;
	/**
	 * The key this callback reports on, fixed when the load is started.
	 */
	private int key = 0;
	public StateLoadCallback(AppStateBridge owner, int key) {
		super();
		this.owner = owner;
		this.key = key;
	}
	public void handleResult(StateResult stateResult) {
		if (stateResult == null) {
			owner.sendLoadFailed(String.valueOf(key), "");
			return;
		}
		Status status = stateResult.getStatus();
		if (status == null) {
			owner.sendLoadFailed(String.valueOf(key), "");
			return;
		}
		StateLoadedResult loadedResult = stateResult.getLoadedResult();
		StateConflictResult conflictResult = stateResult.getConflictResult();
		if (loadedResult == null && conflictResult == null) {
			// failed
			owner.sendLoadFailed(String.valueOf(key), String.valueOf(status.getStatusCode()));
		} else if (loadedResult != null) {
			// loaded
			owner.sendLoaded(String.valueOf(key), false, loadedResult.getLocalData(), loadedResult.getLocalData(), null);
		} else if (conflictResult != null) {
			// conflict
			owner.sendLoaded(String.valueOf(key), true, conflictResult.getLocalData(), conflictResult.getServerData(), conflictResult.getResolvedVersion());
		}
	}
	/**
	 * Casts the result to StateResult without checking, so it relies on being attached only to
	 * load results, as StateLoadTask does.
	 */
	@Override
	public void onResult(Result result) {
		handleResult((StateResult)result);
	}
}
