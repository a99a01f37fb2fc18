/*
 * Dismisses LogUtil's shared progress dialog if it is showing; any exception from the dismiss is
 * printed rather than thrown.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class HideProgressTask implements Runnable {

	public void run() {
		try {
			if (LogUtil.progressDialog != null && LogUtil.progressDialog.isShowing()) {
				LogUtil.progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
