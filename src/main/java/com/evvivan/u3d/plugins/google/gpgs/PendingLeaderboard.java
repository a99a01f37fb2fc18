package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Store a pending showing leaderboard task
 */
class PendingLeaderboard
{
    final LeaderboardBridge owner;

    /**
     * Null means "show all leaderboards"; a non-null value is a trimmed leaderboard id.
     */
    public String leaderboardId;

    PendingLeaderboard(LeaderboardBridge owner){
        this.owner = owner;
        leaderboardId = null;
    }
}
