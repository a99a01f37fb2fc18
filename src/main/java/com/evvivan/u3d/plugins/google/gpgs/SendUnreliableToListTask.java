/*
 * Sends one unreliable message to a chosen list of room participants, first removing the local
 * player from the list. The outcome is reported with the caller's original recipients, which still
 * include the local player: t1 on STATUS_OK, and u1 with the numeric status or the exception
 * message otherwise.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.Arrays;

class SendUnreliableToListTask implements Runnable {

    final RoomManager outer;

    private final Room room;
    private final String[] recipients;
    private final byte[] finalizedMessage;
    SendUnreliableToListTask(RoomManager outer, Room room,
            String[] recipients, byte[] finalizedMessage){
        this.outer = outer;
        this.room = room;
        this.recipients = recipients;
        this.finalizedMessage = finalizedMessage;
    }

	public void run() {

		String hostId = Games.Players.getCurrentPlayerId(outer.callback.getApiClient());
		if (hostId != null)
			hostId = room.getParticipantId(hostId);

		try {
			// Copied into an ArrayList because the list from Arrays.asList is fixed-size and its
			// remove would throw.
			ArrayList<String> receiverList = new ArrayList<String>(Arrays.asList(recipients));

			// hostId is null when there is no current player id or that player has no participant
			// in the room. Only the first match is removed.
			if (hostId != null && receiverList.contains(hostId)) {
				receiverList.remove(hostId);
			}

			int opResult = Games.RealTimeMultiplayer.sendUnreliableMessage(outer.callback.getApiClient(), finalizedMessage,
					room.getRoomId(), receiverList);

			if (opResult == GamesStatusCodes.STATUS_OK)
				outer.logSendTargets(room.getRoomId(), recipients);
			else
				outer.logSendError(room.getRoomId(), recipients, String.valueOf(opResult));

		} catch (Exception e) {
			outer.logSendError(room.getRoomId(), recipients, e.getMessage());
		}
	}

}
