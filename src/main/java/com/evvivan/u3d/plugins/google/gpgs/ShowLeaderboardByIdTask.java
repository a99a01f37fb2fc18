/*
 * Opens a single leaderboard's view by id under the leaderboard request code, so its closing is
 * reported like the all-leaderboards view. flushPending posts it with the trimmed id saved before
 * sign-in, and only after it has seen an API client, so no connection check is made here.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class ShowLeaderboardByIdTask implements Runnable
{
    /**
     * Holds the leaderboard id
     */
    private final String leaderboardId;

    final LeaderboardBridge owner;


    ShowLeaderboardByIdTask(LeaderboardBridge owner, String id){
        this.owner = owner;
        leaderboardId = id;
    }

    @Override
    public void run()
    {
        owner.activity.startActivityForResult(
                Games.Leaderboards.getLeaderboardIntent(owner.client.getApiClient(), leaderboardId),
                PluginConstants.REQUEST_CODE_LEADERBOARDS);
    }
}
