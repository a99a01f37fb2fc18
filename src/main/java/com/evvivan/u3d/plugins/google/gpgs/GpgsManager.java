package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.unity3d.player.UnityPlayer;

public class GpgsManager implements SignInListener {
    /**
     * Lazily created, single shared instance; creation is not synchronized.
     */
    static GpgsManager instance = null;
    /**
     * Captured at field initialisation, so the activity current when the instance is built is used
     * for its lifetime.
     */
    Activity activity = UnityPlayer.currentActivity;
    private boolean available = true;
    private boolean quietMode = false;

    GameClient client = null;

    LeaderboardBridge progress = null;

    AchievementsBridge achievements = null;

    RoomManager snapshots = null;

    MultiplayerManager multiplayer = null;

    AppStateBridge requests = null;

    InvitationBridge postSignIn = null;

    /**
     * Checks run in order and the first failing configuration check stops the rest; availability
     * is false after any failure.
     */
    private GpgsManager() {
        String message;
        if (!PluginUtil
                .requireMetaDataDeclared("com.google.android.gms.version",
                        true, "GPGS won't work")) {
            this.available = false;
            message = "MISSING_PLATFORM_CONFIG";
            logError(message);
            return;
        }
        if (!PluginUtil.requirePermissionDeclared(
                "android.permission.INTERNET", true, "GPGS won't work")) {
            this.available = false;
            message = "MISSING_PLATFORM_CONFIG";
            logError(message);
            return;
        }
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this.activity);
        // Zero means Play services are usable; any other status is passed to the UI thread task
        // for handling.
        if (status != 0) {
            this.available = false;
            String errorMessage = "GOOGLE_PLAY_SERVICES_UNAVAILABLE";
            logError(errorMessage);
            this.activity.runOnUiThread(new PlayServicesErrorTask(this, status));
        }
    }

    /**
     * Callers share one instance; the constructor's checks run only once.
     */
    public static GpgsManager getInstance() {
        if (instance == null) {
            instance = new GpgsManager();
        }
        return instance;
    }

    /**
     * After sign-in: loads the player icon, then flushes pending work in the leaderboard and
     * achievement bridges and the room manager.
     */
    void refreshAfterSignIn() {
        String message = "";
        LogUtil.sendUnityMessage("a", message);
        // Each step is skipped when its client or bridge is absent.
        if (this.client != null) {
            if (this.client.getApiClient() != null) {
                Player player = Games.Players
                        .getCurrentPlayer(this.client.getApiClient());
                if (player != null) {
                    loadPlayerIcon(player);
                }
            }
        }
        if (this.progress != null) {
            this.progress.flushPending();
        }
        if (this.achievements != null) {
            this.achievements.flushPending();
        }
        if (this.snapshots != null) {
            this.snapshots.flushPending();
        }
    }

    void loadPlayerIcon(Player player) {
        if (player != null) {
            ImageManager.create(this.activity).loadImage(
                    new PlayerIconLoader(this, player), player.getIconImageUri());
        }
    }

    void logInfo(String objName) {
        LogUtil.sendUnityMessage("b", objName);
    }

    void logSignOut() {
        String objName = "";
        LogUtil.sendUnityMessage("c", objName);
    }

    void logError(String message) {
        LogUtil.sendUnityMessage("c2", message);
    }

    void logConnected() {
        String objName = "";
        LogUtil.sendUnityMessage("b2", objName);
    }

    public void onUnityPause() {
    }

    /**
     * Ignored when the manager is unavailable; quietMode is stored before the set-up task is
     * queued.
     */
    public void showGamesOverlay(String viewType, int gravity, boolean isShow,
            boolean customMsg, boolean quietMode) {
        if (this.available) {
            this.quietMode = quietMode;
            this.activity.runOnUiThread(new SetUpClientTask(this, gravity, customMsg,
                    isShow));
        }
    }

    /**
     * Returns an empty string when no snapshot bridge is set.
     */
    public String getSavedString(String data) {
        if (this.snapshots != null) {
            return this.snapshots.getRoomDescription(data);
        }
        return "";
    }

    public void signIn() {
        if (this.client != null) {
            this.client.signIn(this.activity);
        }
    }

    public void signOut() {
        if (this.client != null) {
            this.client.signOut();
        }
    }

    /**
     * Reports false when no client exists.
     */
    public boolean isSignedIn() {
        if (this.client != null) {
            return this.client.isConnected();
        }
        return false;
    }

    public void discardSnapshot(String goalId) {
        if (this.snapshots != null) {
            this.snapshots.acceptInvitation(goalId);
        }
    }

    public void saveSnapshot(String goalId, byte[] snapshotData) {
        if (this.snapshots != null) {
            this.snapshots.sendRealtimeMessage(goalId, snapshotData);
        }
    }

    public void updateSnapshot(String description, byte[] snapshotData) {
        if (this.snapshots != null) {
            this.snapshots.sendUnreliableMessage(description, snapshotData);
        }
    }

    public void loadSavedGames() {
        if (this.snapshots != null) {
            this.snapshots.refreshUi();
        }
    }

    public void loadSnapshot(String description) {
        if (this.snapshots != null) {
            this.snapshots.leaveRoom(description);
        }
    }

    public void saveSnapshotWithDescription(String description,
            String participantIds, byte[] snapshotData) {
        if (this.snapshots != null) {
            this.snapshots.sendReliableMessageTo(description, participantIds,
                    snapshotData);
        }
    }

    public void openSnapshotPicker(int minId, int maxId, boolean winId) {
        if (this.snapshots != null) {
            this.snapshots.handleLoadResult(minId, maxId, winId);
        }
    }

    public String getSnapshotMeta(String imageKey) {
        return this.snapshots != null ? this.snapshots
                .getSelfParticipantId(imageKey) : "";
    }

    public void deleteSavedGame(String goalId) {
        if (this.snapshots != null) {
            this.snapshots.declineInvitation(goalId);
        }
    }

    public void saveSnapshotWithTags(String description, String[] tags,
            byte[] snapshotData) {
        if (this.snapshots != null) {
            this.snapshots.sendMessageToRecipients(description, tags,
                    snapshotData);
        }
    }

    public void setSnapshotLimits(int maxSoftLimit, int maxHardLimit) {
        if (this.snapshots != null) {
            this.snapshots.onSignInResult(maxSoftLimit, maxHardLimit);
        }
    }

    public void reportAchievement(String goalId) {
        if (this.progress != null) {
            this.progress.showLeaderboard(goalId);
        }
    }

    public void sendNamedRequest(int requestId, String participantId,
            byte[] data) {
        if (this.requests != null) {
            this.requests.resolveConflict(requestId, participantId, data);
        }
    }

    public void sendRequestData(int requestId, byte[] data, boolean label) {
        if (this.requests != null) {
            this.requests.updateState(requestId, data, label);
        }
    }

    public void cancelRequest(int requestId) {
        if (this.requests != null) {
            this.requests.loadState(requestId);
        }
    }

    public void setAchievementVisible(String allLeaderboards, boolean revealed) {
        if (this.progress != null) {
            this.progress.loadLeaderboardMetadata(allLeaderboards, revealed);
        }
    }

    public void loadAchievements() {
        if (this.progress != null) {
            this.progress.showAllLeaderboards();
        }
    }

    public void updateAchievementSteps(String achievementId, int numSteps,
            int steps, int newState, boolean network) {
        if (this.progress != null) {
            this.progress.loadTopScores(achievementId, numSteps, steps,
                    newState, network);
        }
    }

    public void incrementAchievement(String goalId, int goalState, int value) {
        if (this.progress != null) {
            this.progress.loadCurrentPlayerScore(goalId, goalState, value);
        }
    }

    public void setMultiplayerLimits(int minPlayers, int maxPlayers,
            boolean supportChat) {
        if (this.multiplayer != null) {
            this.multiplayer.setLimits(minPlayers, maxPlayers, supportChat);
        }
    }

    public void leaveRoom() {
        if (this.multiplayer != null) {
            this.multiplayer.leaveRoom();
        }
    }

    public void setQuestsEnabled(boolean state) {
        if (this.achievements != null) {
            this.achievements.notifySignInChanged(state);
        }
    }

    public void loadQuests() {
        if (this.achievements != null) {
            this.achievements.onClientReady();
        }
    }

    /**
     * These UI calls are posted to the UI thread and do not check availability.
     */
    public void showAchievements() {
        this.activity.runOnUiThread(new ShowAchievementsUiTask(this));
    }

    public void showAllLeaderboards() {
        this.activity.runOnUiThread(new ShowAllLeaderboardsIfSignedInTask(this));
    }

    public void submitScore(String leaderboardId, long score) {
        if (this.progress != null) {
            this.progress.submitScore(leaderboardId, score);
        }
    }

    public void showLeaderboard(String leaderboardId) {
        this.activity.runOnUiThread(new EncodedActivityResultTask(this,
                leaderboardId));
    }

    public void handleActivityResult(int requestCode, int resultCode,
            Intent data) {
        this.activity.runOnUiThread(new HandleActivityResultTask(this,
                requestCode, resultCode, data));
    }

    @Override
    public void onSignInFailed() {
        String message = "";
        logInfo(message);
    }

    /**
     * Post-sign-in refresh runs before the listener registration and the snapshot step.
     */
    @Override
    public void onSignInSucceeded() {
        refreshAfterSignIn();
        if (this.postSignIn != null) {
            this.postSignIn.registerListener();
        }
        if (this.snapshots != null) {
            this.snapshots.abandonRoom();
        }
    }

    @Override
    public void onSignOutSucceeded() {
        logSignOut();
    }

    public void incrementQuestEvent(String questId, int increment) {
        if (this.achievements != null) {
            this.achievements.incrementAchievement(questId, increment);
        }
    }

    public void showQuest(String questId) {
        if (this.achievements != null) {
            this.achievements.revealAchievement(questId);
        }
    }
}
