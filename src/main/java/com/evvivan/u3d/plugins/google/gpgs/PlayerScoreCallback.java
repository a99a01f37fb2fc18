/*
 * Formats the asynchronous result of loading the signed-in player's score on one leaderboard. A
 * successful result that has a score becomes one pipe-separated record: the raw leaderboard id,
 * then the nine fields LoadScoresCallback writes for each row. A success with no score sends an
 * empty record as a normal result. A null result, null status or unsuccessful status goes to
 * sendPlayerScoreFailure, and the unsuccessful case includes the numeric status code.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

class PlayerScoreCallback implements ResultCallback
{
    final LeaderboardBridge owner;

    /**
     * Leaderboard ID the score is loaded for
     */
    private String leaderboardId;

    public PlayerScoreCallback(LeaderboardBridge owner, String lbid){
        this.owner = owner;
        // The empty default keeps a null id out of the messages, including the case where
        // LoadPlayerScoreTask passed null for a blank id.
        leaderboardId = "";
        if(lbid != null){
            leaderboardId = lbid;
        }
    }

    /**
     * Handle the result of leaderboard score load.
     * @param result The result
     */
    public void handlePlayerScoreResult(Leaderboards.LoadPlayerScoreResult result)
    {
        // null save
        if(result == null){
            owner.sendPlayerScoreFailure(leaderboardId, "");
            return;
        }
        // check result status
        Status status = result.getStatus();
        if(status == null){
            owner.sendPlayerScoreFailure(leaderboardId, "");
            return;
        }
        if (!status.isSuccess()) {
            owner.sendPlayerScoreFailure(leaderboardId, String.valueOf(status.getStatusCode()));
            return;
        }
        // get score
        LeaderboardScore score = result.getScore();
        StringBuffer stringbuf = new StringBuffer();
        // With no score, the payload stays empty but is still sent as a result, not as a failure.
        if(score != null){
            Player scoreHolder = score.getScoreHolder();
            String _GPID = "";
            if(scoreHolder != null){
                if(scoreHolder.getPlayerId() != null){
                    _GPID = scoreHolder.getPlayerId();
                }
            }
            // score holder icon
            String _holderPhotoUrl = "";
            if(score.getScoreHolderIconImageUri() != null){
                _holderPhotoUrl = score.getScoreHolderIconImageUri().toString();
            }

            String _holderHiResUrl = "";
            if(score.getScoreHolderHiResImageUri() != null){
                _holderHiResUrl = score.getScoreHolderHiResImageUri().toString();
            }

            // The id is written without url-encoding, unlike the fields after it, and
            // sendPlayerScoreResult adds the id again before a newline.
            stringbuf.append(leaderboardId);
            stringbuf.append("|");
            stringbuf.append( LogUtil.urlEncode(_GPID) );
            stringbuf.append("|");
            stringbuf.append( LogUtil.urlEncode(score.getScoreHolderDisplayName()) );
            stringbuf.append("|");
            stringbuf.append( LogUtil.urlEncode(_holderPhotoUrl) );
            stringbuf.append("|");
            stringbuf.append( LogUtil.urlEncode(_holderHiResUrl) );
            stringbuf.append("|");
            stringbuf.append( LogUtil.urlEncode(score.getDisplayRank()) );
            stringbuf.append("|");
            stringbuf.append( LogUtil.urlEncode(score.getDisplayScore()) );
            stringbuf.append("|");
            // Rank, raw score and timestamp are appended as plain numbers without url-encoding.
            stringbuf.append( score.getRank() );
            stringbuf.append("|");
            stringbuf.append( score.getRawScore() );
            stringbuf.append("|");
            stringbuf.append( score.getTimestampMillis() );

        }

        // call back to game engine
        owner.sendPlayerScoreResult(leaderboardId, stringbuf.toString());

    }

    @Override
    public void onResult(Result result) {
        handlePlayerScoreResult((Leaderboards.LoadPlayerScoreResult)result);
    }
}
