/*
 * Handles an alert's positive button when it has a custom label. It dismisses the dialog and, if a
 * listener was given, reports a positive choice with the alert's payload.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

	private final InvitationDialogListener listener;
	private final String payload;
	final ShowAlertTask owner;

	PositiveClickListener(ShowAlertTask owner,
			InvitationDialogListener listener, String payload) {
		this.owner = owner;
		this.listener = listener;
		this.payload = payload;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (listener != null) {
			listener.onPositive(payload);
		}
	}
}
