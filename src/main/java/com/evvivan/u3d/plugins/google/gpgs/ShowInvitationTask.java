/*
 * Runs on the UI thread for one received invitation. It gathers the game name and inviter and
 * tells Unity that an invitation arrived. If the manager shows invitation dialogs, it also opens
 * an Accept/Decline alert whose payload is the invitation id and whose buttons go to
 * InvitationDialogCallback. All alert texts are localized strings with English defaults.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

class ShowInvitationTask implements Runnable {

	private final Invitation invitation;
	final InvitationReceivedListener owner;

	ShowInvitationTask(InvitationReceivedListener owner,
			Invitation invitation) {
		this.owner = owner;
		this.invitation = invitation;
	}

	public void run() {
		String gameName = "";
		String inviter = "";
		// This stays null when the invitation has no inviter, and the callback then reports a null
		// id.
		String inviterId = null;

		Game game = invitation.getGame();
		if (game != null) {
			gameName = game.getDisplayName();
		}

		Participant part = invitation.getInviter();
		if (part != null) {
			inviter = part.getDisplayName();
			inviterId = part.getParticipantId();
			// Sent only when the inviter is known, before any dialog.
			MultiplayerManager.sendInvitationReceived(invitation.getInvitationId(),
					inviter, inviterId);
		}

		// When invitations are disabled, only the message above is sent and no dialog is shown.
		if (owner.manager.showInvitationDialogs) {
			// Null display names get placeholder words, so the replace calls below never receive
			// null.
			if (gameName == null) {
				gameName = "the game";
			}
			if (inviter == null) {
				inviter = "Someone";
			}
			String message = LogUtil
					.getLocalizedString(
							"com.evvivan.googlegpgs.invitemessage",
							"$inviter wants to invite you to play $game.");
			// With the default template and both names null, this gives "Someone wants to invite
			// you to play the game."
			message = message.replace("$inviter", inviter);
			message = message.replace("$game", gameName);
			LogUtil.showAlertDialog(invitation.getInvitationId(), 1,
					LogUtil.getLocalizedString(
							"com.evvivan.googlegpgs.accept", "Accept"), null,
					LogUtil.getLocalizedString(
							"com.evvivan.googlegpgs.decline", "Decline"),
					LogUtil.getLocalizedString(
							"com.evvivan.googlegpgs.newinvitation",
							"New Invitation"), message,
					new InvitationDialogCallback(this, inviterId, invitation));
		}
	}
}
