/*
 * Runs on the UI thread for each received invitation. It reads the game and inviter display names
 * and logs the invitation when an inviter is present. If showInvitationDialogs is set, it shows a
 * localized accept/decline dialog whose buttons go to an InvitationResponseHandler carrying the
 * invitation and inviter ID.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

class InvitationReceivedTask
  implements Runnable
{
  final RoomInvitationListener listener;
  private final Invitation invitation;
  
  InvitationReceivedTask(RoomInvitationListener listener, Invitation invitation)
  {
    this.listener = listener;
    this.invitation = invitation;
  }
  
  @Override
  public void run()
  {
    String inviterName = "";
    String gameName = "";
    Game game = this.invitation.getGame();
    if (game != null) {
      gameName = game.getDisplayName();
    }
    Participant inviter = this.invitation.getInviter();
    String inviterId;
    if (inviter != null)
    {
      inviterName = inviter.getDisplayName();
      inviterId = inviter.getParticipantId();
      // With no inviter, nothing is logged here, and inviterId stays null when it is handed to the
      // response handler.
      this.listener.roomManager.logInvitationReceived(this.invitation.getInvitationId(), inviterName, inviterId);
    }
    else
    {
      inviterId = null;
    }
    // Without invitation dialogs, no dialog is shown and the invitation is left unanswered.
    if (this.listener.roomManager.showInvitationDialogs)
    {
      // Only a null name triggers the fallback text. An empty display name is used as it is.
      String gameLabel = gameName == null ? "the game" : gameName;
      String inviterLabel = inviterName == null ? "Someone" : inviterName;
      // The placeholders are filled by plain text replacement. For example, inviter "Ann" and game
      // "Chess" give "Ann wants to invite you to play Chess."
      String message = LogUtil.getLocalizedString("com.evvivan.googlegpgs.invitemessage", "$inviter wants to invite you to play $game.").replace("$inviter", inviterLabel).replace("$game", gameLabel);
      String acceptLabel = LogUtil.getLocalizedString("com.evvivan.googlegpgs.accept", "Accept");
      String declineLabel = LogUtil.getLocalizedString("com.evvivan.googlegpgs.decline", "Decline");
      String title = LogUtil.getLocalizedString("com.evvivan.googlegpgs.newinvitation", "New Invitation");
      // The invitation ID doubles as the dialog ID. The literal 1 and a null neutral label are
      // passed through unchanged.
      LogUtil.showAlertDialog(this.invitation.getInvitationId(), 1, acceptLabel, null, declineLabel, title, message, new InvitationResponseHandler(this, this.invitation, inviterId));
    }
  }
}
