package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * This task will load the top scores of a leaderboard
 */
class LoadTopScoresTask implements Runnable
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

    /**
     * Holds the max results
     */
    private final int maxResults;

    /**
     * Holds the force reload value
     */
    private final boolean forceReload;

    final LeaderboardBridge owner;


    /**
     * Constructor.
     * @param id leaderboard the id that identify a leaderboard
     */
    LoadTopScoresTask(LeaderboardBridge owner, String id, int ts, int c, int resultMax, boolean forceReload){
        this.owner = owner;
        leaderboardId = id;
        timeSpan = ts;
        collection = c;
        maxResults = resultMax;
        this.forceReload = forceReload;
    }


    @Override
    public void run() {

        if (LogUtil.isBlank(leaderboardId)) {
            owner.sendTopScoresFailure("", "INVALID_LEADERBOARD");
            return;
        }

        if(owner.client == null){
            return;
        }

        final String lbid = leaderboardId.trim();

        if(owner.client.isConnected() == false){
            owner.sendTopScoresFailure(lbid, "NOT_CONNECTED");
        }else{

            // Get real time span
            int realSpan = LeaderboardVariant.TIME_SPAN_ALL_TIME;
            // 1 means daily and 2 means weekly; any other value, including 0, falls back to
            // all-time.
            if( timeSpan == 1 )
                realSpan = LeaderboardVariant.TIME_SPAN_DAILY;
            else if( timeSpan == 2 )
                realSpan = LeaderboardVariant.TIME_SPAN_WEEKLY;

            // Get real collection
            int realCollection = LeaderboardVariant.COLLECTION_PUBLIC;
            // Only 1 selects social; every other value means public.
            if( collection == 1 )
                realCollection = LeaderboardVariant.COLLECTION_SOCIAL;

            // Get real result max count
            int realMax = maxResults;
            // Zero, negative and too-large counts become 25. For example, 0 gives 25, 10 stays 10
            // and 40 gives 25.
            if(maxResults <= 0 || maxResults > 25)
                realMax = 25;

            try{
                PendingResult<Leaderboards.LoadScoresResult> presls =
                        Games.Leaderboards.loadTopScores(owner.client.getApiClient(),
                                lbid,
                                realSpan,
                                realCollection,
                                realMax,
                                forceReload);
                presls.setResultCallback( new LoadScoresCallback( owner, lbid) );
            }catch(Exception e){
                owner.sendTopScoresFailure(lbid, "NOT_CONNECTED");
            }

        }

    }
}
