/*
 * Shows the Google Play services error dialog for an error code on the manager's activity, tagged
 * with the play-services request code. When the library offers no dialog for that code, nothing is
 * shown.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Dialog;

import com.google.android.gms.common.GooglePlayServicesUtil;

class PlayServicesErrorTask implements Runnable {

	private final int errorCode;
	final GpgsManager owner;
	
	PlayServicesErrorTask(GpgsManager owner, int errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	}
	
	public void run() {
		int requestCode = PluginConstants.REQUEST_CODE_PLAY_SERVICES_ERROR;
		Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
				owner.activity, requestCode);
		if (dialog != null) {
			dialog.show();
		}
	}
}
