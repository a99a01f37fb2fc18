/*
 * Routes leaderboard requests from the engine to Play Games Services by posting a task for each
 * request onto the activity's UI thread. When the client is not connected, SubmitScoreTask and
 * ShowLeaderboardTask park their request in pendingSubmit or pendingLeaderboard and start sign-in.
 * flushPending later replays the parked score submission first and the parked leaderboard view
 * second. Result callbacks report back through the send* methods, and each of these passes a fixed
 * short key and a pipe- or newline-joined payload to LogUtil.sendUnityMessage.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayer;

class LeaderboardBridge
{
    GameClient client = null;
    /**
     * Captured once at construction; every task built from this bridge uses it for UI work and
     * sign-in.
     */
    Activity activity = UnityPlayer.currentActivity;
    /**
     * Set by SubmitScoreTask before sign-in; it holds a single submission, so a second one made
     * before flushPending replaces the first.
     */
    PendingScoreSubmit pendingSubmit = null;
    /**
     * Set by the show tasks before sign-in; a null leaderboardId inside it selects the
     * all-leaderboards view rather than a single board.
     */
    PendingLeaderboard pendingLeaderboard = null;

    /**
     * Constructor.
     */
    public LeaderboardBridge(GameClient client) {
        this.client = client;
    }


    // -------------------------------------------------------------------------
    // Show the UI with all leaderboards
    // -------------------------------------------------------------------------
    void showAllLeaderboards()
    {
        // if client not cached, just pop up nothing
        if(client != null){
            // The task decides whether to start sign-in or open the view; with a null client
            // nothing happens and nothing is reported.
            activity.runOnUiThread(new ConnectAndShowLeaderboardsTask(this));
        }
    }

    void onActivityResult(int reqCode, int respCode, Intent data)
    {
        // Posted for every request code; LeaderboardsResultTask reacts only to the leaderboard
        // code.
        activity.runOnUiThread(new LeaderboardsResultTask(this, reqCode));
    }

    void showLeaderboard(String id)
    {
        // A blank id is reported as INVALID_LEADERBOARD before the client check, so the engine is
        // told even when there is no client.
        if (LogUtil.isBlank(id)) {
            sendLeaderboardError("INVALID_LEADERBOARD");
            return;
        }
        if(client != null){
            activity.runOnUiThread(new ShowLeaderboardTask(this, id));
        }
    }

    void loadCurrentPlayerScore(String leaderboardId, int timeSpan, int collection)
    {
        // No checks happen here; LoadPlayerScoreTask returns silently on a null client and passes
        // a blank id on as null.
        activity.runOnUiThread(new LoadPlayerScoreTask(this, leaderboardId, timeSpan, collection));
    }

    void loadTopScores(String leaderboardId, int span, int resultMax, int collection, boolean forceReload)
    {
        // The task constructor takes collection before the result count, so the arguments are
        // reordered here; the task replaces any count below 1 or above 25 with 25.
        activity.runOnUiThread(new LoadTopScoresTask(this, leaderboardId, span, collection, resultMax, forceReload));
    }

    void submitScore(String leaderboardId, long score)
    {
        if (LogUtil.isBlank(leaderboardId)) {
            // Reported with an empty id, because the blank input is not echoed back.
            sendSubmitScoreFailure("", "INVALID_LEADERBOARD");
            return;
        }
        if(client != null){
            activity.runOnUiThread(new SubmitScoreTask(this, leaderboardId, score));
        }
    }


    /**
     * Load metadata for a certain leaderboard
     * @param leaderboardId Leaderboard ID to get metadata for.
     * @param forceReload True to force metadata to be loaded from server. False to see if local cache is okay first.
     */
    void loadLeaderboardMetadata( String leaderboardId
            , boolean forceReload
    ){
        // The blank-id, null-client and connection checks all happen inside the task, which
        // reports them through sendMetadataFailure.
        activity.runOnUiThread(new LoadLeaderboardMetadataTask(this, leaderboardId, forceReload) );
    }



    /**
     * If there is a leaderboard action pending, resume and finish it
     */
    void flushPending()
    {
        // The parked submit is replayed before the parked view, and each runs at most once.
        if (pendingSubmit != null)
        {
            if(client != null && client.getApiClient() != null){
                try{
                    Games.Leaderboards.submitScoreImmediate(client.getApiClient(),
                            pendingSubmit.leaderboardId,
                            pendingSubmit.score)
                            .setResultCallback( new SubmitScoreCallback(this, pendingSubmit.leaderboardId) );
                }catch(Exception e){
                    // Only an exception thrown by the call lands here; a failed status arrives
                    // through SubmitScoreCallback instead.
                    sendSubmitScoreFailure(pendingSubmit.leaderboardId, "NOT_CONNECTED");
                }
            }
            // Cleared even when no API client was available, in which case the score is dropped
            // without any message.
            pendingSubmit = null;
        }
        if(pendingLeaderboard != null)
        {
            if(client != null && client.getApiClient() != null){
                // A null id comes from ConnectAndShowLeaderboardsTask, which never sets one;
                // ShowLeaderboardTask stores a trimmed id, which selects a single board.
                if(pendingLeaderboard.leaderboardId == null){
                    activity.runOnUiThread(new ShowAllLeaderboardsTask(this));
                }else{
                    activity.runOnUiThread(new ShowLeaderboardByIdTask(this, pendingLeaderboard.leaderboardId));
                }
            }
            pendingLeaderboard = null;
        }

    }

    // -----------------------------------------------------------------------------
    // Send results
    // -----------------------------------------------------------------------------


    void sendLeaderboardError(String msg){
        LogUtil.sendUnityMessage("m", msg);
    }

    // When callback to send player score
    void sendPlayerScoreResult(String leaderboardId, String msg)
    {
        // Joined with a newline rather than a pipe because the payload from PlayerScoreCallback is
        // itself pipe-separated and already starts with the id.
        LogUtil.sendUnityMessage("j2", LogUtil.join("\n", leaderboardId, msg));
    }

    void sendPlayerScoreFailure(String leaderboardId, String code)
    {
        LogUtil.sendUnityMessage("k2", LogUtil.join("|", leaderboardId, code));
    }

    // When callback to send closed callback
    void sendLeaderboardsClosed()
    {
        LogUtil.sendUnityMessage("l", "");
    }

    // When submit scores successfully
    void sendSubmitScoreSuccess(String leaderboardId)
    {
        LogUtil.sendUnityMessage("p", leaderboardId);
    }

    // When callback to send metadata
    void sendMetadataResult(String leaderboardId, String msg){
        LogUtil.sendUnityMessage("f", LogUtil.join("|", leaderboardId, msg));
    }
    void sendMetadataFailure(String leaderboardId, String code){
        LogUtil.sendUnityMessage("g", LogUtil.join("|", leaderboardId, code));
    }



    // When callback to send top score list
    void sendTopScoresResult(String leaderboardId, String msg)
    {
        // Joined with a newline, so the id reads as the first line and the payload follows as one
        // line per score.
        LogUtil.sendUnityMessage("h", LogUtil.join("\n", leaderboardId, msg));
    }

    void sendTopScoresFailure(String leaderboardId, String code)
    {
        LogUtil.sendUnityMessage("i", LogUtil.join("|", leaderboardId, code));
    }


    // When callback to send submit score failure
    void sendSubmitScoreFailure(String leaderboardId, String code)
    {
        LogUtil.sendUnityMessage("q", LogUtil.join("|", leaderboardId, code));
    }
}
