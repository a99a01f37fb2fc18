/*
 * Handles activity results for three room screens: the invitation inbox, the player picker and the
 * waiting room. Each branch joins or creates a room through the Play Games real-time API, or
 * leaves the current room, and reports the outcome to Unity through RoomManager's log methods. An
 * unknown request code does nothing. A waiting-room result other than OK, cancel or 10005 also
 * does nothing.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

import java.util.ArrayList;

class RoomActivityResultTask implements Runnable {

    final RoomManager outer;

    private final int requestCode;
    private final int resultCode;
    private final Intent data;
    RoomActivityResultTask(RoomManager outer,
            int requestCode, int resultCode, Intent data){
        this.outer = outer;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

	public void run() {
		
		if (requestCode == PluginConstants.REQUEST_CODE_INVITATION_INBOX){
			if (resultCode != Activity.RESULT_OK) {
			    // user canceled
				outer.logInboxClosed();
			} else {
			    // Get the invitation out of the bundle
			    
			    Bundle extras = data.getExtras();
		        if (extras != null){
		        	try {
						// The inbox returns the chosen invitation as the "invitation" parcelable.
						// When it is null, the join is skipped, but the inbox is still reported
						// closed below.
						Invitation invitation = extras.getParcelable("invitation");
						
						if (invitation != null) {
							// accept invitation

	      	            	String inviter = null;
	      	            	Participant ip = invitation.getInviter();
	                		if (ip != null)
	                			inviter = ip.getParticipantId();
							
							RoomConfig roomConfig = outer.buildRoomConfig().setInvitationIdToAccept(
								invitation.getInvitationId()).build();

							Games.RealTimeMultiplayer.join(outer.callback.getApiClient(), roomConfig);
							
						    LogUtil.keepScreenOn();
						    
						    // Reports the inviter's participant id, not the invitation id. An
						    // invitation with no inviter passes null, and logInvitationAccepted
						    // then sends nothing.
						    outer.logInvitationAccepted(inviter);
						    
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }
		        
		        // Sent after any join attempt in this branch, including one that threw, because
		        // the exception above is only printed.
		        outer.logInboxClosed();
			}
			
		}
		else if (requestCode == PluginConstants.REQUEST_CODE_ROOM_SELECT_PLAYERS){
			
		    if (resultCode != Activity.RESULT_OK) {
		        // user canceled
		        outer.logRoomCreateFailed("USER_CANCELLED");
		    } else {

		        // get the invitee list
		        final ArrayList<String> invitees = data.getStringArrayListExtra("players");

		        // get automatch criteria
		        Bundle autoMatchCriteria;
		        int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
		        int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);

		        // Auto-match criteria are added only when the picker asked for at least one
		        // auto-matched player. The final 0 passes an empty exclusive bitmask.
		        if (minAutoMatchPlayers > 0) {
		            autoMatchCriteria = RoomConfig.createAutoMatchCriteria(
		                    minAutoMatchPlayers, maxAutoMatchPlayers, 0);
		        } else {
		            autoMatchCriteria = null;
		        }
		        
		        // create the room
		        RoomConfig.Builder roomConfigBuilder = outer.buildRoomConfig();
		        roomConfigBuilder.addPlayersToInvite(invitees);
		        if (autoMatchCriteria != null) {
		            roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
		        }
		        
		        RoomConfig roomConfig = roomConfigBuilder.build();
		        
		        try {
			        // The manager's invited list is cleared before it is filled, so it holds only
			        // this selection. A null or empty invitee list leaves it empty.
			        if (outer.invitedPlayerIds != null){
			        	if (outer.invitedPlayerIds.size() > 0){
			        		outer.invitedPlayerIds.clear();
			        	}
			        	
			        	if (invitees != null && invitees.size() > 0){
			        		outer.invitedPlayerIds.addAll(invitees);
			        	}
			        }
			        
			        Games.RealTimeMultiplayer.create(outer.callback.getApiClient(), roomConfig);
			        
				    LogUtil.keepScreenOn();
			        
				} catch (Exception e) {
					// A failed create reports the exception message and returns before the
					// progress message is shown.
					outer.logRoomCreateFailed(e.getMessage());
					return;
				}
		        
		        
				LogUtil.showProgress(LogUtil.getLocalizedString("com.evvivan.googlegpgs.roomwait",
		    			"Please wait while joining the room..."));
		    }
		
		}
		else if (requestCode == PluginConstants.REQUEST_CODE_WAITING_ROOM){
			if (resultCode == Activity.RESULT_OK) {
			    // (start game)
				outer.logStartGame();
			} 
			else if (resultCode == Activity.RESULT_CANCELED) {
				// Passing null makes leaveRoom fall back to the current room. Result code 10005
				// below is handled the same way.
				outer.leaveRoom(null);
			}
			else if (resultCode == 10005) {
				outer.leaveRoom(null);
			}
			
		}
	}

}
