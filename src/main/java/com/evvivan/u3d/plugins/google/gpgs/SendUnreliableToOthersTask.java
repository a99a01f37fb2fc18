/*
 * Sends an unreliable message to every other participant in the room. On STATUS_OK it reports r1
 * with the room id; on any other status it reports s1 with the room id and the numeric status.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.Room;

class SendUnreliableToOthersTask implements Runnable {

    final RoomManager outer;

    private final byte[] finalizedMessage;
    private final Room room;

    SendUnreliableToOthersTask(RoomManager outer, byte[] finalizedMessage, Room room){
        this.outer = outer;
        this.finalizedMessage = finalizedMessage;
        this.room = room;
    }

	public void run() {
        int opResult = Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(outer.callback.getApiClient(), finalizedMessage, room.getRoomId());

	    if (opResult == GamesStatusCodes.STATUS_OK)
	    	outer.logUnreliableSent(room.getRoomId());
	    else outer.logUnreliableFailed(room.getRoomId(), String.valueOf(opResult));
	}

}
