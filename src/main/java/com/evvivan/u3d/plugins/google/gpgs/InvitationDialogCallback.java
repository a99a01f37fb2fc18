/*
 * Acts on the buttons of the invitation alert raised by ShowInvitationTask and reaches the
 * MultiplayerManager through the task's owner chain. Accept keeps the screen on and reports the
 * inviter. Both the negative and the neutral button decline the invitation through the turn-based
 * API and then report the decline.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;

class InvitationDialogCallback implements InvitationDialogListener {

	private final String inviterId;
	private final Invitation invitation;
	final ShowInvitationTask owner;

	InvitationDialogCallback(ShowInvitationTask owner, String inviterId,
			Invitation invitation) {
		this.owner = owner;
		this.inviterId = inviterId;
		this.invitation = invitation;
	}

	public void onPositive(String payload) {
		LogUtil.keepScreenOn();
		owner.owner.manager.onInvitationAccepted(inviterId);
	}

	public void onNegative(String payload) {
		try {
			Games.TurnBasedMultiplayer.declineInvitation(
					owner.owner.manager.client.getApiClient(),
					invitation.getInvitationId());
			// Reported only if the decline call did not throw, since both share one try block.
			owner.owner.manager.onInvitationDeclined(inviterId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onNeutral(String payload) {
		try {
			Games.TurnBasedMultiplayer.declineInvitation(
					owner.owner.manager.client.getApiClient(),
					invitation.getInvitationId());
			owner.owner.manager.onInvitationDeclined(inviterId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
