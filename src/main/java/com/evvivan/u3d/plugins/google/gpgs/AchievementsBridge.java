/*
 * Forwards achievement requests from the game engine to Google Play Games Services. Most entry
 * points check their input and then post a Runnable task onto the activity's UI thread. The send*
 * methods report each outcome by passing a short key and a payload to LogUtil.sendUnityMessage.
 * Three pending fields can each hold one deferred request, and flushPending replays them in a
 * fixed order: unlock, then increment, then the achievements view. showAchievements,
 * unlockAchievement and incrementAchievement do nothing when the client is null, while
 * loadAchievements and onActivityResult post their tasks regardless.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.unity3d.player.UnityPlayer;

class AchievementsBridge {

    GameClient client = null;
    /**
     * Read once by the field initializer when the bridge is constructed; every task posted from
     * this bridge runs against this activity.
     */
    Activity activity = UnityPlayer.currentActivity;

    /**
     * Each pending slot holds a single request, so assigning a new one replaces the old;
     * flushPending replays each slot at most once and then resets it.
     */
    PendingAchievementUnlock pendingUnlock = null;
    PendingAchievementUpdate pendingIncrement = null;
    boolean pendingShowAchievements = false;

    /**
     * Constructor.
     */
    public AchievementsBridge(GameClient client) {
        this.client = client;
    }

    void showAchievements()
    {
        if(client != null){
            // With a null client nothing is posted and no message reaches the engine.
            activity.runOnUiThread(new ShowAchievementsTask(this));
        }
    }

    void onActivityResult(int reqCode, int respCode, Intent data){

        // Every activity result is forwarded whatever its codes; only the request code is handed
        // on, and respCode and data are not used.
        activity.runOnUiThread(new AchievementsResultTask(this, reqCode));

    }

    void unlockAchievement(String achivId){
        // An id that LogUtil.isBlank rejects is dropped silently, without any failure message.
        if(LogUtil.isBlank(achivId)){
            return;
        }

        if(client != null){
            activity.runOnUiThread(new UnlockAchievementTask(this, achivId));
        }
    }

    void incrementAchievement(String achivId, int step){
        if(LogUtil.isBlank(achivId)){
            return;
        }

        if(client != null){
            activity.runOnUiThread(new AchievementIncrementTask(this, achivId, step));
        }
    }

    // -----------------------------------------------------------------------------------------
    // Send results to listeners (called from callbacks)
    // -----------------------------------------------------------------------------------------

    void sendUnlockFailed(String achivId, String status){
        // The id and status are combined by LogUtil.join with a pipe separator.
        LogUtil.sendUnityMessage("s", LogUtil.join("|", achivId, status));
    }

    void loadAchievements(boolean forceReload){

        // Unlike the unlock, increment and show paths, this posts the task without checking the
        // client first.
        activity.runOnUiThread(new LoadAchievementsTask(this, forceReload));
    }

    /**
     * Process pending achievement actions
     */
    void flushPending(){

        // unlock a pending achievement
        if(pendingUnlock != null){
            // With no client or API client the call is skipped, yet the slot is still cleared
            // below, so the unlock is lost and no failure is sent.
            if(client != null && client.getApiClient() != null){
                try{
                    PendingResult<Achievements.UpdateAchievementResult> prst =
                            Games.Achievements.unlockImmediate(client.getApiClient(),
                                    pendingUnlock.achievementId);
                    // The outcome arrives later through AchievementUnlockCallback; the catch only
                    // sees exceptions thrown by the call itself, which it reports as
                    // NOT_CONNECTED.
                    prst.setResultCallback(
                            new AchievementUnlockCallback(this, pendingUnlock.achievementId) );
                }catch(Exception e){
                    sendUnlockFailed(pendingUnlock.achievementId, "NOT_CONNECTED");
                    e.printStackTrace();
                }
            }
            // Cleared whether or not the call ran, so a pending unlock is never retried.
            pendingUnlock = null;
        }

        // increment a pending achievement
        if(pendingIncrement != null){
            if(client != null && client.getApiClient() != null){
                try{
                    PendingResult<Achievements.UpdateAchievementResult> presu =
                            Games.Achievements.incrementImmediate(client.getApiClient(),
                                    pendingIncrement.achievementId, pendingIncrement.steps);
                    presu.setResultCallback(
                            new AchievementIncrementCallback(this, pendingIncrement.achievementId) );
                }catch(Exception e){
                    sendIncrementFailed(pendingIncrement.achievementId, "NOT_CONNECTED");
                }
            }
            pendingIncrement = null;
        }

        // show a pending achievements view
        if(pendingShowAchievements){
            if(client != null && client.getApiClient() != null){
                // The view is opened only when an API client exists; otherwise clearing the flag
                // below drops the request.
                activity.runOnUiThread(new ShowAchievementsIntentTask(this));
            }
            pendingShowAchievements = false;
        }

    }

    void sendAchievementsLoaded(String rows){
        LogUtil.sendUnityMessage("j", rows);
    }

    void sendIncrementFailed(String achivId, String status){
        LogUtil.sendUnityMessage("u", LogUtil.join("|", achivId, status));
    }

    void sendAchievementsClosed(){
        LogUtil.sendUnityMessage("n", "");
    }

    void sendAchievementsLoadFailed(String msg){
        LogUtil.sendUnityMessage("k", msg);
    }
    void sendAchievementFailure(String msg){
        LogUtil.sendUnityMessage("o", msg);
    }
    void sendUnlockSucceeded(String msg){
        LogUtil.sendUnityMessage("r", msg);
    }
    void sendIncrementSucceeded(String achivId){
        LogUtil.sendUnityMessage("t", achivId);
    }

}
