package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class DeclineInvitationTask implements Runnable {

    final RoomManager outer;

    private final String invitationId;
    DeclineInvitationTask(RoomManager outer, String invitationId){
        this.outer = outer;
        this.invitationId = invitationId;
    }

	/**
	 * logInvitationDeclined is sent only if declineInvitation returns without throwing. A failure is only
	 * printed.
	 */
	public void run() {
		String inInvitationId = invitationId.trim();
		
        // decline the invitation
        try {
			Games.RealTimeMultiplayer.declineInvitation(outer.callback.getApiClient(), inInvitationId);
			outer.logInvitationDeclined(inInvitationId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
