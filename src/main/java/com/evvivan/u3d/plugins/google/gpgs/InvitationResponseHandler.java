/*
 * Reacts to the invitation dialog's buttons, reaching the room manager through the task's
 * listener. The positive button accepts the invitation by joining its room, keeps the screen on
 * and logs the acceptance. The negative and neutral buttons each decline the invitation and log
 * the decline.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

class InvitationResponseHandler
  implements InvitationDialogListener
{
  final InvitationReceivedTask task;
  private final Invitation invitation;
  private final String inviterId;
  
  InvitationResponseHandler(InvitationReceivedTask task, Invitation invitation, String inviterId)
  {
    this.task = task;
    this.invitation = invitation;
    this.inviterId = inviterId;
  }
  
  @Override
  public void onPositive(String dialogId)
  {
    // The join path has no try block, so an exception from building the config or joining
    // propagates to whoever calls onPositive.
    RoomConfig.Builder builder = this.task.listener.roomManager.buildRoomConfig();
    builder.setInvitationIdToAccept(this.invitation.getInvitationId());
    Games.RealTimeMultiplayer.join(this.task.listener.roomManager.callback.getApiClient(), builder.build());
    LogUtil.keepScreenOn();
    this.task.listener.roomManager.logInvitationAccepted(this.inviterId);
  }
  
  @Override
  public void onNegative(String dialogId)
  {
    try
    {
      Games.RealTimeMultiplayer.declineInvitation(this.task.listener.roomManager.callback.getApiClient(), this.invitation.getInvitationId());
      // The decline is logged only when declineInvitation returns normally. If it throws, the
      // stack trace is printed and no log entry is written.
      this.task.listener.roomManager.logInvitationDeclined(this.inviterId);
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  @Override
  public void onNeutral(String dialogId)
  {
    try
    {
      // Same steps as onNegative, so the neutral button also counts as a decline.
      Games.RealTimeMultiplayer.declineInvitation(this.task.listener.roomManager.callback.getApiClient(), this.invitation.getInvitationId());
      this.task.listener.roomManager.logInvitationDeclined(this.inviterId);
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
