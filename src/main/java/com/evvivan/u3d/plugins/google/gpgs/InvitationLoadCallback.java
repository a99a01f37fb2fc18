/*
 * Handles the result of loading pending invitations. It picks the invitation with the newest
 * creation timestamp, stores it on the room manager, joins a room by accepting it and logs the
 * acceptance with the inviter's participant ID. Each exit after a non-null result releases that
 * result.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class InvitationLoadCallback
  implements ResultCallback
{
  final RoomManager roomManager;
  
  InvitationLoadCallback(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  public void handleInvitations(Invitations.LoadInvitationsResult result)
  {
    if (result == null) {
      return;
    }
    Status status = result.getStatus();
    if (status == null)
    {
      result.release();
      return;
    }
    if (!status.isSuccess())
    {
      result.release();
      return;
    }
    InvitationBuffer invitations = result.getInvitations();
    if (invitations == null)
    {
      result.release();
      return;
    }
    // Timestamps are collected and sorted ascending, so the last element is the newest. For
    // example, 300, 100, 200 sort to 100, 200, 300, and the invitation created at 300 is picked.
    List<Long> timestamps = new ArrayList<Long>();
    Iterator<Invitation> iterator = invitations.iterator();
    while (iterator.hasNext())
    {
      Invitation invitation = iterator.next();
      if (invitation != null) {
        timestamps.add(Long.valueOf(invitation.getCreationTimestamp()));
      }
    }
    Collections.sort(timestamps);
    // Pick the most recently created invitation
    if (!timestamps.isEmpty())
    {
      // A second pass over the buffer finds the invitation with that timestamp. If two invitations
      // share it, the first in buffer order wins because of the break.
      iterator = invitations.iterator();
      while (iterator.hasNext())
      {
        Invitation invitation = iterator.next();
        if (invitation.getCreationTimestamp() == timestamps.get(timestamps.size() - 1).longValue())
        {
          this.roomManager.invitation = invitation;
          break;
        }
      }
    }
    // When the buffer held no invitations, the field keeps its earlier value. LoadInvitationsTask
    // clears it to null before loading, so in that case nothing is joined.
    if ((this.roomManager.invitation != null) && (this.roomManager.invitation.getInvitationId() != null))
    {
      RoomConfig.Builder builder = this.roomManager.buildRoomConfig();
      builder.setInvitationIdToAccept(this.roomManager.invitation.getInvitationId());
      Participant inviter = this.roomManager.invitation.getInviter();
      String inviterId = null;
      if (inviter != null) {
        inviterId = inviter.getParticipantId();
      }
      // A missing inviter is logged as an empty string rather than null.
      String str = inviterId == null ? "" : inviterId;
      Games.RealTimeMultiplayer.join(this.roomManager.callback.getApiClient(), builder.build());
      LogUtil.keepScreenOn();
      this.roomManager.logInvitationAccepted(str);
    }
    // The invitation buffer is closed before the result itself is released.
    invitations.close();
    result.release();
  }
  
  @Override
  public void onResult(Result result)
  {
    // The cast expects this callback to be registered only on a loadInvitations result.
    handleInvitations((Invitations.LoadInvitationsResult)result);
  }
}
