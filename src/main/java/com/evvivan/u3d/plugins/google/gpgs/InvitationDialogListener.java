/*
 * Callbacks for the three buttons of an alert, each given the alert's payload.
 */
package com.evvivan.u3d.plugins.google.gpgs;

interface InvitationDialogListener {
	void onPositive(String payload);

	void onNeutral(String payload);

	void onNegative(String payload);
}
