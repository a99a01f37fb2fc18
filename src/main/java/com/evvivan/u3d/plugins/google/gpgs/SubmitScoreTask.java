package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * This task will try to submit score
 */
class SubmitScoreTask implements Runnable
{

    /**
     * Holds the leaderboard id
     */
    private final String leaderboardId;

    /**
     * Holds the score
     */
    private final long score;

    final LeaderboardBridge owner;



    /**
     * Constructor.
     * @param id leaderboard the id that identify a leaderboard
     */
    SubmitScoreTask(LeaderboardBridge owner, String id, long s){
        this.owner = owner;
        leaderboardId = id;
        score = s;
    }

    @Override
    public void run() {

        // Throws if the id is null; submitScore filters empty ids before posting the task.
        final String lbid = leaderboardId.trim();

        if(owner.client.isConnected() == false)
        {
            // save the pending thing here
            owner.pendingSubmit = new PendingScoreSubmit(owner);
            // The trimmed id is stored so that the replay in flushPending and the replies use the
            // same id.
            owner.pendingSubmit.leaderboardId = lbid;
            owner.pendingSubmit.score = score;
            // show login UI to try to signin for the latest pending thing
            owner.client.signIn(owner.activity);
        }
        else
        {
            // is connected, try to submit data
            try{
                PendingResult<Leaderboards.SubmitScoreResult> pressb =
                        Games.Leaderboards.submitScoreImmediate(owner.client.getApiClient(),
                                lbid,
                                score);
                pressb.setResultCallback( new SubmitScoreCallback(owner, lbid));
            }catch(Exception e){
                owner.sendSubmitScoreFailure(lbid, "NOT_CONNECTED");
            }

        }

    }
}
