/*
 * Handles the asynchronous metadata result for one leaderboard. It searches the returned buffer
 * for the entry whose id matches exactly and reports that entry to LeaderboardBridge as one
 * pipe-separated record. The record holds the url-encoded id, display name and icon URI, followed
 * by the raw score-order number. Each failure path calls sendMetadataFailure with an empty code or
 * the numeric status code, and each path that received a result releases it.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

class LeaderboardMetadataCallback implements ResultCallback
{
    final LeaderboardBridge owner;

    /**
     * Leaderboard ID the metadata is loaded for
     */
    private String leaderboardId;
    public LeaderboardMetadataCallback(LeaderboardBridge owner, String lbid){
        this.owner = owner;
        // Defaults to an empty string, so a null id never appears in the engine messages.
        leaderboardId = "";
        if(lbid != null){
            leaderboardId = lbid;
        }
    }

    /**
     * Handle the result of leaderboard metadata load.
     * @param result The result
     */
    public void handleMetadataResult(Leaderboards.LeaderboardMetadataResult result)
    {
        // null save
        if(result == null){
            owner.sendMetadataFailure(leaderboardId, "");
            return;
        }
        // check result status
        Status status = result.getStatus();
        if(status == null){
            owner.sendMetadataFailure(leaderboardId, "");
            // Each early exit releases the result as well, not only the normal path at the end.
            result.release();
            return;
        }
        if (!status.isSuccess()) {
            owner.sendMetadataFailure(leaderboardId, String.valueOf(status.getStatusCode()));
            result.release();
            return;
        }
        // get result
        if(result.getLeaderboards() == null){
            owner.sendMetadataFailure(leaderboardId, "");
            result.release();
            return;
        }
        LeaderboardBuffer leaderboards = result.getLeaderboards();
        StringBuffer stringbuf = new StringBuffer();
        for(int i = 0 ; i < leaderboards.getCount(); ++i){
            Leaderboard leaderboard = leaderboards.get(i);
            if(leaderboard == null){ continue; }
            if(leaderboard.getLeaderboardId() == null){ continue; }
            // The match is exact and case-sensitive; LoadLeaderboardMetadataTask passes the id
            // already trimmed.
            if(!leaderboard.getLeaderboardId().equals(leaderboardId)){
                continue;
            }
            String _icon = "";
            // A missing icon becomes an empty field, so the record always has four fields.
            if(leaderboard.getIconImageUri() != null){
                _icon = leaderboard.getIconImageUri().toString();
            }
            stringbuf.append( LogUtil.urlEncode(leaderboard.getLeaderboardId()) );
            stringbuf.append("|");
            stringbuf.append( LogUtil.urlEncode(leaderboard.getDisplayName()) );
            stringbuf.append("|");
            stringbuf.append( LogUtil.urlEncode(_icon) );
            stringbuf.append("|");
            stringbuf.append( leaderboard.getScoreOrder() );

            // Only the first matching entry is written.
            break;
        }
        // Cleanup happens before reporting; if no entry matched, the engine still receives a
        // success message with an empty payload.
        leaderboards.close();
        result.release();

        // call back to engine
        owner.sendMetadataResult(leaderboardId, stringbuf.toString());
    }

    @Override
    public void onResult(Result result) {
        handleMetadataResult((Leaderboards.LeaderboardMetadataResult)result);
    }

}
