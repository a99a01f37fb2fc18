/*
 * Accepts a real-time multiplayer invitation, joining the room with the manager's shared room
 * configuration, then keeps the screen on and reports the accepted id through the manager.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

class AcceptInvitationTask implements Runnable {

    final RoomManager outer;

    private final String invitationId;
    AcceptInvitationTask(RoomManager outer, String invitationId){
        this.outer = outer;
        this.invitationId = invitationId;
    }

	public void run() {
		// The trimmed id is used for both the join and the report.
		String inInvitationId = invitationId.trim();
		
		// accept the invitation
		RoomConfig.Builder roomConfigBuilder = outer.buildRoomConfig();
		roomConfigBuilder.setInvitationIdToAccept(inInvitationId);
		Games.RealTimeMultiplayer.join(outer.callback.getApiClient(), roomConfigBuilder.build());
		
	    LogUtil.keepScreenOn();
	    
	    outer.logInvitationAccepted(inInvitationId);
	}

}
