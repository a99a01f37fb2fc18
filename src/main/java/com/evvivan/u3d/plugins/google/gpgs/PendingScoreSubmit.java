package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Store a pending score submit job
 */
class PendingScoreSubmit {

    final LeaderboardBridge owner;

    /**
     * The leaderboard id
     */
    public String leaderboardId;

    /**
     * The score
     */
    public long score;


    /**
     * Constructor.
     */
    PendingScoreSubmit(LeaderboardBridge owner){
        this.owner = owner;
        leaderboardId = null;
        score = 0;
    }
}
