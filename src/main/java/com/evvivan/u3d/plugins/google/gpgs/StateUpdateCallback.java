package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.appstate.AppStateManager.StateConflictResult;
import com.google.android.gms.appstate.AppStateManager.StateResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * A failed update with status 7 is retried through a plain update, but only when retryOnConflict
 * is set.
 */
class StateUpdateCallback implements ResultCallback {
	final AppStateBridge owner;
	private int stateKey = 0;
	private byte[] data = null;
	private boolean retryOnConflict = false;
	public StateUpdateCallback(AppStateBridge owner, int key, byte[] data, boolean retry) {
		super();
		this.owner = owner;
		this.stateKey = key;
		this.data = data;
		this.retryOnConflict = retry;
	}
	public void handleResult(StateResult stateResult) {
		if (stateResult == null) {
			owner.sendUpdateFailed(String.valueOf(stateKey), "");
			return;
		}
		Status status = stateResult.getStatus();
		if (status == null) {
			owner.sendUpdateFailed(String.valueOf(stateKey), "");
			return;
		}
		if (!status.isSuccess()) {
			// On status code 7, fall back to a plain (non-immediate) update when allowed; otherwise
			// the code is reported like any other failure
			if (status.getStatusCode() == 7 && retryOnConflict) {
				try {
					AppStateManager.update(owner.client.getApiClient(), stateKey, data);
					// A plain update gives no result: the library writes it later, so success
					// is reported once it is handed on.
					owner.sendUpdated(String.valueOf(stateKey), false, null, null, null);
				} catch (Exception e) {
					owner.sendUpdateFailed(String.valueOf(stateKey), e.getMessage());
				}
			} else {
				owner.sendUpdateFailed(String.valueOf(stateKey), String.valueOf(status.getStatusCode()));
			}
			return;
		} else {
			// A successful status can still carry a conflict; in that case both data sets and the
			// resolved version are passed to the caller.
			StateConflictResult resolverNeeded = stateResult.getConflictResult();
			if (resolverNeeded != null) {
				// conflict
				owner.sendUpdated(String.valueOf(stateKey), true, resolverNeeded.getResolvedVersion(), resolverNeeded.getLocalData(), resolverNeeded.getServerData());
			} else {
				// update success
				owner.sendUpdated(String.valueOf(stateKey), false, null, null, null);
			}
		}
	}
	@Override
	public void onResult(Result result) {
		handleResult((StateResult)result);
		if (result != null)
			((StateResult) result).release();
	}
}
