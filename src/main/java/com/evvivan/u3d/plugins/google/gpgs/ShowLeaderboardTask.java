package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

/**
 * This task will try to show a leaderboard
 */
class ShowLeaderboardTask implements Runnable
{
    /**
     * Holds the leaderboard id
     */
    private final String leaderboardId;

    final LeaderboardBridge owner;

    /**
     * Constructor.
     * @param id Leaderboard the id that identify a leaderboard
     */
    ShowLeaderboardTask(LeaderboardBridge owner, String id){
        this.owner = owner;
        leaderboardId = id;
    }

    @Override
    public void run() {

        if(owner.client.isConnected() == false)
        {
            // record the pending request and pop up the login UI
            owner.pendingLeaderboard = new PendingLeaderboard(owner);
            // A null id would make flushPending show all leaderboards, so the id is always stored
            // trimmed.
            owner.pendingLeaderboard.leaderboardId = leaderboardId.trim();
            owner.client.signIn(owner.activity);
        }
        else
        {

            // is connected, try to show data UI
            owner.activity.startActivityForResult(
                    Games.Leaderboards.getLeaderboardIntent(owner.client.getApiClient(), leaderboardId.trim()), PluginConstants.REQUEST_CODE_LEADERBOARDS);
        }

    }
}
