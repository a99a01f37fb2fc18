/*
 * Turns the asynchronous top-scores result for one leaderboard into text for the engine, with one
 * line per score. Each line holds nine pipe-separated fields: the url-encoded player id, display
 * name, icon URI, hi-res URI, display rank and display score, then the plain rank, raw score and
 * timestamp in milliseconds. Lines are joined with newlines and sent through sendTopScoresResult.
 * A null result, null status or unsuccessful status goes to sendTopScoresFailure instead.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

class LoadScoresCallback
        implements ResultCallback
{
    final LeaderboardBridge owner;
    /**
     * Leaderboard ID the scores are loaded for
     */
    private String leaderboardId;
    public LoadScoresCallback(LeaderboardBridge owner, String lbid){
        this.owner = owner;
        // The empty default keeps a null id out of the messages.
        leaderboardId = "";
        if(lbid != null){
            leaderboardId = lbid;
        }
    }

    /**
     * Handle the result of leaderboard scores load.
     * @param result The result
     */
    public void handleTopScoresResult(Leaderboards.LoadScoresResult result)
    {
        // null save
        if(result == null){
            owner.sendTopScoresFailure(leaderboardId, "");
            return;
        }
        // check result status
        Status status = result.getStatus();
        if(status == null){
            owner.sendTopScoresFailure(leaderboardId, "");
            result.release();
            return;
        }
        if (!status.isSuccess()) {
            owner.sendTopScoresFailure(leaderboardId, String.valueOf(status.getStatusCode()));
            result.release();
            return;
        }

        // get scores
        StringBuffer stringbuf = new StringBuffer();
        LeaderboardScoreBuffer scores = result.getScores();
        if(scores != null){
            // Null entries are skipped, but the newline test below still counts them, so a null
            // last entry leaves a trailing newline.
            for(int i = 0 ; i < scores.getCount(); ++i){
                LeaderboardScore score = scores.get(i);
                if(score == null){ continue; }

                // GPID
                String _GPID = "";
                Player scoreHolder = score.getScoreHolder();
                // A missing holder or player id produces an empty first field rather than dropping
                // the row.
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
                // Rank, raw score and timestamp are appended as plain numbers without
                // url-encoding.
                stringbuf.append( score.getRank() );
                stringbuf.append("|");
                stringbuf.append( score.getRawScore() );
                stringbuf.append("|");
                stringbuf.append( score.getTimestampMillis() );

                // split
                if(i < scores.getCount()-1){
                    stringbuf.append("\n");
                }
            }
        }
        scores.close();
        // The message that follows counts as success even when no rows were written, in which case
        // its payload is empty.
        result.release();

        // call back to game engine
        owner.sendTopScoresResult(leaderboardId, stringbuf.toString() );

    }

    @Override
    public void onResult(Result result) {
        handleTopScoresResult((Leaderboards.LoadScoresResult)result);
    }
}
