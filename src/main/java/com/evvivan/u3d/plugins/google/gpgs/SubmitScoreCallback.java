/*
 * Reports the asynchronous outcome of one score submission. Success sends the leaderboard id
 * through sendSubmitScoreSuccess. A null result, null status or unsuccessful status sends
 * sendSubmitScoreFailure with an empty code or the numeric status code. Every path that received a
 * result releases it after reporting.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboards;

class SubmitScoreCallback
        implements ResultCallback
{
    final LeaderboardBridge owner;
    /**
     * Leaderboard id the score was submitted to
     */
    private String leaderboardId;
    public SubmitScoreCallback( LeaderboardBridge owner, String lbid){
        this.owner = owner;
        // The empty default keeps a null id out of the messages.
        leaderboardId = "";
        if(lbid != null){
            leaderboardId = lbid;
        }
    }

    /**
     * Handle the result of score submit.
     * @param result The result
     */
    public void handleSubmitResult(Leaderboards.SubmitScoreResult result)
    {
        if(result == null){
            owner.sendSubmitScoreFailure(leaderboardId, "");
            return;
        }

        Status status = result.getStatus();
        if(status == null){
            owner.sendSubmitScoreFailure(leaderboardId, "");
            result.release();
            return;
        }
        if (!status.isSuccess()) {
            owner.sendSubmitScoreFailure(leaderboardId, String.valueOf(status.getStatusCode()));
            result.release();
            return;
        }

        // Only the id is reported; nothing else in the result is read.
        owner.sendSubmitScoreSuccess(leaderboardId);
        result.release();
    }


    @Override
    public void onResult(Result result) {
        handleSubmitResult((Leaderboards.SubmitScoreResult) result);
    }
}
