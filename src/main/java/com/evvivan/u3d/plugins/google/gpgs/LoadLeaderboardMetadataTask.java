/*
 * Checks a leaderboard id and starts an asynchronous metadata load, handing the pending result to
 * LeaderboardMetadataCallback. A blank id, a disconnected client or an exception from the call is
 * reported through sendMetadataFailure, while a null client makes it return with no message.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * This task will load the metadata of a leaderboard
 */
class LoadLeaderboardMetadataTask implements Runnable
{
    /**
     * Holds the leaderboard id
     */
    private final String leaderboardId;

    /**
     * Holds the the force reload value
     */
    private final boolean forceReload;

    final LeaderboardBridge owner;

    /**
     * Constructor.
     * @param id Leaderboard the id that identify a leaderboard
     */
    LoadLeaderboardMetadataTask(LeaderboardBridge owner, String id, boolean forceReload){
        this.owner = owner;
        leaderboardId = id;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {

        if (LogUtil.isBlank(leaderboardId)) {
            owner.sendMetadataFailure("", "INVALID_LEADERBOARD");
            return;
        }
        if(owner.client == null){
            return;
        }
        // Trimmed once, so the load and every later message use the same id; for example, " lb1 "
        // becomes "lb1".
        final String lbid = leaderboardId.trim();

        if(owner.client.isConnected() == false){
            // Unlike the submit and show tasks, this reports the failure instead of starting
            // sign-in.
            owner.sendMetadataFailure(lbid, "NOT_CONNECTED");
        }else{
            try{
                PendingResult<Leaderboards.LeaderboardMetadataResult> presld =
                        Games.Leaderboards.loadLeaderboardMetadata(owner.client.getApiClient(), lbid, forceReload);
                presld.setResultCallback( new LeaderboardMetadataCallback( owner, lbid) );
            }catch(Exception e){
                owner.sendMetadataFailure(lbid, "NOT_CONNECTED");
            }
        }
    }
}
