/*
 * Receives Play Games invitation events for a MultiplayerManager. A non-null invitation is shown
 * by a ShowInvitationTask posted to the UI thread, and a removal is forwarded to the manager by
 * invitation id.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

class InvitationReceivedListener implements OnInvitationReceivedListener {

	final MultiplayerManager manager;

	InvitationReceivedListener(MultiplayerManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInvitationReceived(Invitation invitation) {
		if (invitation == null) {
			return;
		}
		manager.activity.runOnUiThread(new ShowInvitationTask(this, invitation));
	}

	@Override
	public void onInvitationRemoved(String invitationId) {
		manager.sendInvitationRemoved(invitationId);
	}
}
