/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;

public class Invitations {
    public static final String ACTION_SHOW_INVITATIONS = "com.google.android.gms.games.SHOW_INVITATIONS";

    public static class LoadInvitationsResult extends StatusResult {
        private final InvitationBuffer invitations;

        LoadInvitationsResult(Status status, InvitationBuffer invitations) {
            super(status);
            this.invitations = invitations;
        }

        public InvitationBuffer getInvitations() {
            return invitations;
        }

        public void release() {
            invitations.close();
        }
    }

    public Intent getInvitationInboxIntent(GoogleApiClient client) {
        GamesServer.check(client);
        return new Intent(ACTION_SHOW_INVITATIONS);
    }

    /** The invitations still pending for the device's player. */
    public PendingResult<LoadInvitationsResult> loadInvitations(GoogleApiClient client) {
        GamesServer.check(client);
        return new PendingResult<LoadInvitationsResult>(new LoadInvitationsResult(
                new Status(GamesStatusCodes.STATUS_OK),
                new InvitationBuffer(new ArrayList<Invitation>(GamesServer.invitations.values()))));
    }

    public void registerInvitationListener(GoogleApiClient client,
            OnInvitationReceivedListener listener) {
        GamesServer.check(client);
        GamesServer.invitationListener = listener;
    }
}
