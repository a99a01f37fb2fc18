package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;

class ShowWaitingRoomTask implements Runnable {

    final RoomManager outer;

    private final Room room;
    ShowWaitingRoomTask(RoomManager outer, Room room){
        this.outer = outer;
        this.room = room;
    }

	public void run() {
	    // minimum number of players required for our game
	    // For simplicity, we require everyone to join the game before we start it
	    // (this is signaled by Integer.MAX_VALUE).
	    final int MIN_PLAYERS = Integer.MAX_VALUE;
	    // The result comes back through handleActivityResult with request code 19774.
	    Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(outer.callback.getApiClient(), room, MIN_PLAYERS);

	    // show waiting room UI
	    outer.activity.startActivityForResult(i, PluginConstants.REQUEST_CODE_WAITING_ROOM);
	}

}
