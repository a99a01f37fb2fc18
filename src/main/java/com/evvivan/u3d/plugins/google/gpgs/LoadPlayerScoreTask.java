/*
 * Maps the engine's integer options to Play Games variant constants and starts an asynchronous
 * load of the signed-in player's score on one leaderboard, with PlayerScoreCallback reporting the
 * outcome.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * This task will load the current player's score of a leaderboard
 */
class LoadPlayerScoreTask implements Runnable
{
    /**
     * Holds the leaderboard id
     */
    private final String leaderboardId;

    /**
     * Holds the time span
     */
    private final int timeSpan;

    /**
     * Holds the user's collection
     */
    private final int collection;

    final LeaderboardBridge owner;

    /**
     * Constructor.
     * @param id leaderboard the id that identify a leaderboard
     */
    LoadPlayerScoreTask(LeaderboardBridge owner, String id, int ts, int c){
        this.owner = owner;
        leaderboardId = id;
        timeSpan = ts;
        collection = c;
    }


    @Override
    public void run() {
        if(owner.client == null){
            return;
        }

        // A null or all-whitespace id is passed on as null rather than rejected, and
        // PlayerScoreCallback then reports it as an empty id.
        String lbid = leaderboardId;
        if(lbid != null){
            lbid = lbid.trim();
            if(lbid.length() == 0){
                lbid = null;
            }
        }

        // Get real time span
        int realSpan = LeaderboardVariant.TIME_SPAN_ALL_TIME;
        // A value of 1 selects daily and 2 selects weekly; any other value, including 0 and
        // negative numbers, falls back to all-time.
        if( timeSpan == 1 )
            realSpan = LeaderboardVariant.TIME_SPAN_DAILY;
        else if( timeSpan == 2 )
            realSpan = LeaderboardVariant.TIME_SPAN_WEEKLY;

        // Get real collection
        int realCollection = LeaderboardVariant.COLLECTION_PUBLIC;
        // A value of 1 selects the social collection, and every other value selects the public
        // one.
        if( collection == 1 )
            realCollection = LeaderboardVariant.COLLECTION_SOCIAL;

        // The client is not checked for a connection first; an exception from the call is reported
        // as NOT_CONNECTED.
        try{
            PendingResult<Leaderboards.LoadPlayerScoreResult> presps =
                    Games.Leaderboards.loadCurrentPlayerLeaderboardScore(owner.client.getApiClient(),
                            lbid,
                            realSpan,
                            realCollection);
            presps.setResultCallback( new PlayerScoreCallback( owner, lbid) );
        }catch(Exception e){
            owner.sendPlayerScoreFailure(lbid, "NOT_CONNECTED");
        }
    }
}
