package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

/**
 * Routes each incoming invitation by its type to the matching manager's own listener.
 */
class InvitationListener implements OnInvitationReceivedListener
{

    final InvitationBridge owner;

    /**
     * Constructor
     * @param owner The bridge that own this Listener.
     */
    InvitationListener(InvitationBridge owner){
        this.owner = owner;
    }

    // Called when your app has received an invitation. An invitation is valid until it has been
    // accepted or declined. The invitation is passed in as a parameter.
    @Override
    public void onInvitationReceived(Invitation invitation) {

        if(invitation != null){
            // Every type other than real-time, including unknown ones, falls through to the
            // secondary handler.
            if(invitation.getInvitationType() == Invitation.INVITATION_TYPE_REAL_TIME){

                // The invitation is dropped without a message when the target manager or its
                // listener is null.
                if( owner.roomManager != null && owner.roomManager.getInvitationListener()!= null){

                    owner.roomManager.getInvitationListener().onInvitationReceived(invitation);

                }

            }else{

                if( owner.multiplayerManager != null && owner.multiplayerManager.getInvitationListener() != null ){

                    owner.multiplayerManager.getInvitationListener().onInvitationReceived(invitation);

                }

            }
        }

    }

    // Called when an invitation has been removed. The invitation ID is passed in as a parameter.
    @Override
    public void onInvitationRemoved(String invitationId) {

        // Also guarded in sendInvitationRemoved; this check keeps the null from reaching the owner
        // at all.
        if(invitationId != null){
            owner.sendInvitationRemoved(invitationId);
        }

    }

}
