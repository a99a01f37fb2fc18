/*
 * Opens the all-leaderboards view under the leaderboard request code, so LeaderboardsResultTask
 * reports its closing. No connection check is made here; flushPending posts this task only after
 * it has seen an API client.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class ShowAllLeaderboardsTask implements Runnable
{

    final LeaderboardBridge owner;

    ShowAllLeaderboardsTask(LeaderboardBridge owner){
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.activity.startActivityForResult(
                Games.Leaderboards.getAllLeaderboardsIntent(owner.client.getApiClient()),
                PluginConstants.REQUEST_CODE_LEADERBOARDS);
    }
}
