/*
 * Shows an indeterminate progress dialog with the message, first dismissing any that is showing,
 * so LogUtil keeps only the newest.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.ProgressDialog;

class ShowProgressTask implements Runnable {

	private final String message;

	ShowProgressTask(String message) {
		this.message = message;
	}

	public void run() {
		if (LogUtil.progressDialog != null && LogUtil.progressDialog.isShowing()) {
			LogUtil.progressDialog.dismiss();
		}
		LogUtil.progressDialog = ProgressDialog.show(LogUtil.activity, "", message, true);
	}
}
