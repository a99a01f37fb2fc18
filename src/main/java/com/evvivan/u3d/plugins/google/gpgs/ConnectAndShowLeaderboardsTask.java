package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

/**
 * Connect And Show Leaderboards Task
 */
class ConnectAndShowLeaderboardsTask implements Runnable
{
    final LeaderboardBridge owner;

    ConnectAndShowLeaderboardsTask(LeaderboardBridge owner){
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if(owner.client.isConnected() == false)
        {
            // record the pending request and pop up the login UI
            owner.pendingLeaderboard = new PendingLeaderboard(owner);
            // Only the pending request is recorded here; flushPending replays it later.
            owner.client.signIn(owner.activity);
        }
        else
        {
            // is connected, try to show data UI
            owner.activity.startActivityForResult(
                    Games.Leaderboards.getAllLeaderboardsIntent(owner.client.getApiClient()), PluginConstants.REQUEST_CODE_LEADERBOARDS);
        }
    }
}
