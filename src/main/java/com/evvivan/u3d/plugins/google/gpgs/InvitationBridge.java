package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

/**
 * Invitation Bridge
 */
class InvitationBridge {

    // gpgs client
    private GameClient client = null;

    /**
     * Receives real-time invitations. Invitations of any other type go to multiplayerManager.
     */
    RoomManager           roomManager   = null;
    MultiplayerManager    multiplayerManager       = null;

    /**
     * Constructor
     * @param client The client module that contains connected Games client.
     */
    public InvitationBridge( GameClient client
            , RoomManager roomManager
            , MultiplayerManager multiplayerManager) {
        this.client = client;
        this.roomManager = roomManager;
        this.multiplayerManager = multiplayerManager;
    }

    /**
     * Register the invitation receiver.
     */
    void registerListener(){
        // Registration is skipped when no client is set, so invitations are not delivered in that
        // case.
        if(client != null){
            Games.Invitations.registerInvitationListener(client.getApiClient(), new InvitationListener(this));
        }
    }

    /**
     * Send the id of a removed invitation.
     * @param invitationId The removed invitation's id.
     */
    void sendInvitationRemoved(String invitationId)
    {
        // A null id is dropped instead of being sent as an empty message.
        if(invitationId != null){
            LogUtil.sendUnityMessage("a2", invitationId);
        }
    }



}
