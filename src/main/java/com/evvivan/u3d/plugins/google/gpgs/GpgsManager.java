/*
 * Acts as the single entry point called from Unity. getInstance builds it lazily. The constructor
 * checks manifest meta-data, the INTERNET permission and Play services availability, and clears
 * the available flag on the first failure. showGamesOverlay queues SetUpClientTask on the UI
 * thread. Most other public methods forward to whichever bridge or manager field is set and do
 * nothing when that field is null. As the sign-in listener, it sends sign-in, failure and sign-out
 * messages to Unity through LogUtil, and after sign-in it loads the player icon and flushes work
 * the bridges queued.
 */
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
     * This is the single shared instance, assigned on the first getInstance call.
     */
    static GpgsManager instance = null;
    /**
     * The activity current when the instance is built is kept for every later UI-thread post and
     * file or image operation.
     */
    Activity activity = UnityPlayer.currentActivity;
    /**
     * Starts true and is cleared only by the constructor. showGamesOverlay is the only method that
     * reads it.
     */
    private boolean available = true;
    private boolean quietMode = false;

    /**
     * This and the component fields below are assigned outside this class. Each method that
     * forwards to them checks for null first, so calls made before assignment are dropped.
     */
    GameClient client = null;

    LeaderboardBridge leaderboards = null;

    AchievementsBridge achievements = null;

    RoomManager rooms = null;

    MultiplayerManager multiplayer = null;

    AppStateBridge appState = null;

    InvitationBridge invitations = null;

    private GpgsManager() {
        // Each failed requirement returns early, so only the first failure is logged and later
        // checks are skipped.
        if (!PluginUtil
                .requireMetaDataDeclared("com.google.android.gms.version",
                        true, "GPGS won't work")) {
            this.available = false;
            logError("MISSING_PLATFORM_CONFIG");
            return;
        }
        if (!PluginUtil.requirePermissionDeclared(
                "android.permission.INTERNET", true, "GPGS won't work")) {
            this.available = false;
            logError("MISSING_PLATFORM_CONFIG");
            return;
        }
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this.activity);
        // A nonzero result means Play services cannot be used. The manager logs the error and
        // posts PlayServicesErrorTask to the UI thread with that status.
        if (status != 0) {
            this.available = false;
            logError("GOOGLE_PLAY_SERVICES_UNAVAILABLE");
            this.activity.runOnUiThread(new PlayServicesErrorTask(this, status));
        }
    }

    public static GpgsManager getInstance() {
        if (instance == null) {
            // Construction, and therefore every configuration check, runs only on the first call.
            instance = new GpgsManager();
        }
        return instance;
    }

    /**
     * After sign-in: loads the player icon, then flushes pending work in the leaderboard and
     * achievement bridges and the room manager.
     */
    void refreshAfterSignIn() {
        // The Unity message is sent before the icon load and the flushes, with an empty payload.
        LogUtil.sendUnityMessage("a", "");
        if (this.client != null) {
            if (this.client.getApiClient() != null) {
                // The current player is looked up only when both the client and its API client
                // exist. If either is missing, the icon is skipped but the flushes below still
                // run.
                Player player = Games.Players
                        .getCurrentPlayer(this.client.getApiClient());
                if (player != null) {
                    loadPlayerIcon(player);
                }
            }
        }
        // Pending work is flushed in a fixed order: leaderboards, then achievements, then rooms,
        // each only if present.
        if (this.leaderboards != null) {
            this.leaderboards.flushPending();
        }
        if (this.achievements != null) {
            this.achievements.flushPending();
        }
        if (this.rooms != null) {
            this.rooms.flushPending();
        }
    }

    void loadPlayerIcon(Player player) {
        if (player != null) {
            // The icon loads asynchronously through ImageManager. PlayerIconLoader reports the
            // player fields when the image callback arrives.
            ImageManager.create(this.activity).loadImage(
                    new PlayerIconLoader(this, player), player.getIconImageUri());
        }
    }

    void logSignInFailed(String reason) {
        LogUtil.sendUnityMessage("b", reason);
    }

    void logSignOut() {
        LogUtil.sendUnityMessage("c", "");
    }

    void logError(String message) {
        LogUtil.sendUnityMessage("c2", message);
    }

    void logClientReady() {
        LogUtil.sendUnityMessage("b2", "");
    }

    public void onUnityPause() {
    }

    /**
     * Ignored when the manager is unavailable; quietMode is stored before the set-up task is
     * queued.
     */
    public void showGamesOverlay(String viewType, int popupPlacement, boolean showNotices,
            boolean showInvitationDialogs, boolean quietMode) {
        // When the manager is unavailable the call is dropped and no set-up task is queued.
        if (this.available) {
            this.quietMode = quietMode;
            this.activity.runOnUiThread(new SetUpClientTask(this, popupPlacement,
                    showInvitationDialogs, showNotices));
        }
    }

    /**
     * Returns an empty string when no room manager is set.
     */
    public String getSavedString(String roomId) {
        if (this.rooms != null) {
            // Returns the room manager's description for the given id, or empty text when there is
            // no room manager.
            return this.rooms.getRoomDescription(roomId);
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

    public boolean isSignedIn() {
        if (this.client != null) {
            return this.client.isConnected();
        }
        return false;
    }

    public void discardSnapshot(String invitationId) {
        if (this.rooms != null) {
            this.rooms.acceptInvitation(invitationId);
        }
    }

    public void saveSnapshot(String roomId, byte[] message) {
        if (this.rooms != null) {
            this.rooms.sendRealtimeMessage(roomId, message);
        }
    }

    public void updateSnapshot(String roomId, byte[] message) {
        if (this.rooms != null) {
            this.rooms.sendUnreliableMessage(roomId, message);
        }
    }

    public void loadSavedGames() {
        if (this.rooms != null) {
            this.rooms.showInvitationInbox();
        }
    }

    public void loadSnapshot(String roomId) {
        if (this.rooms != null) {
            this.rooms.leaveRoom(roomId);
        }
    }

    public void saveSnapshotWithDescription(String roomId,
            String participantId, byte[] message) {
        if (this.rooms != null) {
            this.rooms.sendReliableMessageTo(roomId, participantId,
                    message);
        }
    }

    public void openSnapshotPicker(int minPlayers, int maxPlayers, boolean allowAutoMatch) {
        if (this.rooms != null) {
            this.rooms.selectPlayers(minPlayers, maxPlayers, allowAutoMatch);
        }
    }

    public String getSnapshotMeta(String roomId) {
        // Returns the room manager's self participant id, or empty text when there is no room
        // manager.
        return this.rooms != null ? this.rooms
                .getSelfParticipantId(roomId) : "";
    }

    public void deleteSavedGame(String invitationId) {
        if (this.rooms != null) {
            this.rooms.declineInvitation(invitationId);
        }
    }

    public void saveSnapshotWithTags(String roomId, String[] recipients,
            byte[] message) {
        if (this.rooms != null) {
            this.rooms.sendMessageToRecipients(roomId, recipients,
                    message);
        }
    }

    public void setSnapshotLimits(int minPlayers, int maxPlayers) {
        if (this.rooms != null) {
            this.rooms.createAutoMatchRoom(minPlayers, maxPlayers);
        }
    }

    public void reportAchievement(String leaderboardId) {
        if (this.leaderboards != null) {
            this.leaderboards.showLeaderboard(leaderboardId);
        }
    }

    public void sendNamedRequest(int key, String resolvedVersion,
            byte[] data) {
        if (this.appState != null) {
            // Key, version and data are passed unchanged to the app-state bridge; nothing happens
            // without one.
            this.appState.resolveConflict(key, resolvedVersion, data);
        }
    }

    public void sendRequestData(int key, byte[] data, boolean retryOnConflict) {
        if (this.appState != null) {
            this.appState.updateState(key, data, retryOnConflict);
        }
    }

    public void cancelRequest(int key) {
        if (this.appState != null) {
            this.appState.loadState(key);
        }
    }

    public void setAchievementVisible(String leaderboardId, boolean forceReload) {
        if (this.leaderboards != null) {
            this.leaderboards.loadLeaderboardMetadata(leaderboardId, forceReload);
        }
    }

    public void loadAchievements() {
        if (this.leaderboards != null) {
            this.leaderboards.showAllLeaderboards();
        }
    }

    public void updateAchievementSteps(String leaderboardId, int timeSpan,
            int maxResults, int collection, boolean forceReload) {
        if (this.leaderboards != null) {
            // All five arguments go to the leaderboard bridge unchanged; nothing happens without
            // one.
            this.leaderboards.loadTopScores(leaderboardId, timeSpan, maxResults,
                    collection, forceReload);
        }
    }

    public void incrementAchievement(String leaderboardId, int timeSpan, int collection) {
        if (this.leaderboards != null) {
            this.leaderboards.loadCurrentPlayerScore(leaderboardId, timeSpan, collection);
        }
    }

    public void setMultiplayerLimits(int minPlayers, int maxPlayers,
            boolean allowAutoMatch) {
        if (this.multiplayer != null) {
            this.multiplayer.selectOpponents(minPlayers, maxPlayers, allowAutoMatch);
        }
    }

    public void leaveRoom() {
        if (this.multiplayer != null) {
            this.multiplayer.createQuickMatch();
        }
    }

    public void setQuestsEnabled(boolean forceReload) {
        if (this.achievements != null) {
            this.achievements.loadAchievements(forceReload);
        }
    }

    public void loadQuests() {
        if (this.achievements != null) {
            this.achievements.showAchievements();
        }
    }

    public void showAchievements() {
        // Unlike the forwarding methods, this and the next two UI calls post a task to the UI
        // thread without checking any field.
        this.activity.runOnUiThread(new ShowAchievementsUiTask(this));
    }

    public void showAllLeaderboards() {
        this.activity.runOnUiThread(new ShowAllLeaderboardsIfSignedInTask(this));
    }

    public void submitScore(String leaderboardId, long score) {
        if (this.leaderboards != null) {
            this.leaderboards.submitScore(leaderboardId, score);
        }
    }

    public void showLeaderboard(String encodedResult) {
        // The encoded string is handed unchanged to EncodedActivityResultTask on the UI thread.
        this.activity.runOnUiThread(new EncodedActivityResultTask(this,
                encodedResult));
    }

    public void handleActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Activity results are handled on the UI thread, not on the thread that delivered them.
        this.activity.runOnUiThread(new HandleActivityResultTask(this,
                requestCode, resultCode, data));
    }

    @Override
    public void onSignInFailed() {
        // The listener callback has no reason to pass on, so an empty string is sent.
        logSignInFailed("");
    }

    /**
     * Post-sign-in refresh runs before the listener registration and the newest invitation's join.
     */
    @Override
    public void onSignInSucceeded() {
        // refreshAfterSignIn returns once the icon load is requested, so registration and joining
        // do not wait for the icon.
        refreshAfterSignIn();
        if (this.invitations != null) {
            this.invitations.registerListener();
        }
        if (this.rooms != null) {
            this.rooms.joinNewestInvitation();
        }
    }

    @Override
    public void onSignOutSucceeded() {
        logSignOut();
    }

    public void incrementQuestEvent(String achievementId, int steps) {
        if (this.achievements != null) {
            // Without an achievements bridge nothing is sent or queued, and no failure report is
            // produced either.
            this.achievements.incrementAchievement(achievementId, steps);
        }
    }

    public void showQuest(String achievementId) {
        if (this.achievements != null) {
            // Unlocks are forwarded only when an achievements bridge is set; otherwise the request
            // is dropped without a report.
            this.achievements.unlockAchievement(achievementId);
        }
    }
}
